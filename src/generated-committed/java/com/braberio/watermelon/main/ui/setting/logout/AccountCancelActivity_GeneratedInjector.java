/*
 * Declares the member-injection hook through which a component injects the fields of an
 * AccountCancelActivity.
 */
package com.braberio.watermelon.main.ui.setting.logout;

public interface AccountCancelActivity_GeneratedInjector {
  void injectAccountCancelActivity(AccountCancelActivity accountCancelActivity);
}
