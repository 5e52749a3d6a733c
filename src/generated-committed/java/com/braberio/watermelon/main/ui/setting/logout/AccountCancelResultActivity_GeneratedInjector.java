/*
 * Declares the member-injection hook through which a component injects the fields of an
 * AccountCancelResultActivity.
 */
package com.braberio.watermelon.main.ui.setting.logout;

public interface AccountCancelResultActivity_GeneratedInjector {
  void injectAccountCancelResultActivity(
      AccountCancelResultActivity accountCancelResultActivity);
}
