/*
 * Dagger factory exposing KeyModule's boolean: get boxes the value, and create returns one shared
 * instance on every call.
 */
package com.braberio.watermelon.control.viewmodel;

import dagger.internal.Factory;

public final class SaveKeyboardConfigViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SaveKeyboardConfigViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SaveKeyboardConfigViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the instance is built when create first touches this class, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final SaveKeyboardConfigViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SaveKeyboardConfigViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
