/*
 * Declares the one method Hilt uses to fill the injected fields of an AuthenticationPhoneActivity.
 */
package com.braberio.watermelon.main.ui.setting.authentication;

public interface AuthenticationPhoneActivity_GeneratedInjector {
  void injectAuthenticationPhoneActivity(AuthenticationPhoneActivity authenticationPhoneActivity);
}
