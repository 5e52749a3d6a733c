/*
 * Declares one method that performs member injection into an InsufficientBalanceDialog instance.
 */
package com.braberio.watermelon.game.detail.ui.dialog;

public interface InsufficientBalanceDialog_GeneratedInjector {
  void injectInsufficientBalanceDialog(InsufficientBalanceDialog insufficientBalanceDialog);
}
