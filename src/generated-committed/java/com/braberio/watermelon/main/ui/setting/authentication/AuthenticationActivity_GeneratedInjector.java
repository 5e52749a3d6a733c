/*
 * Declares the one method Hilt uses to fill the injected fields of an AuthenticationActivity.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

public interface AuthenticationActivity_GeneratedInjector {
  void injectAuthenticationActivity(AuthenticationActivity authenticationActivity);
}
