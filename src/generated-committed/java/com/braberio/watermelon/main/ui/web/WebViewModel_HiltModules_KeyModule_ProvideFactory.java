package com.braberio.watermelon.main.ui.web;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory for the boolean that KeyModule contributes under the WebViewModel class
 * key. Each get() call delegates through the static provide() to KeyModule.provide(), so the value
 * is always true.
 */
public final class WebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance; the JVM creates it the first time InstanceHolder is
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WebViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
