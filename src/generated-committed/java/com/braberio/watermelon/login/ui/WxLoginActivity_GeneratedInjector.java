/*
 * Declares the method a Dagger component implements to inject dependencies into a WxLoginActivity.
 */
package com.braberio.watermelon.login.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface WxLoginActivity_GeneratedInjector {
  void injectWxLoginActivity(WxLoginActivity wxLoginActivity);
}
