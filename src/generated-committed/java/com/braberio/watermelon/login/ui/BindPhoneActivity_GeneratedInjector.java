/*
 * Declares the method a Dagger component implements to inject dependencies into a
 * BindPhoneActivity.
 */
package com.braberio.watermelon.login.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface BindPhoneActivity_GeneratedInjector {
  void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
