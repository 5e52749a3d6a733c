/*
 * Declares the Dagger component method that injects dependencies into a MainActivity.
 */
package com.braberio.watermelon.main;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
