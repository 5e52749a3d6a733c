/*
 * Declares the Dagger component method that injects dependencies into a LoginActivity.
 */
package com.braberio.watermelon.login.ui;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
