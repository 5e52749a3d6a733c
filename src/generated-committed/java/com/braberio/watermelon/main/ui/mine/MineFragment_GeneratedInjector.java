/*
 * Declares one method that takes a MineFragment to inject; implementers supply the body.
 */
package com.braberio.watermelon.main.ui.mine;

public interface MineFragment_GeneratedInjector {
  void injectMineFragment(MineFragment mineFragment);
}
