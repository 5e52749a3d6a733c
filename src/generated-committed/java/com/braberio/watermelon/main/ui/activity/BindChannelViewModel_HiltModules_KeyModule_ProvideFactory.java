/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. create() returns one shared instance,
 * and get() boxes the constant true that the static provide() forwards.
 */
package com.braberio.watermelon.main.ui.activity;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BindChannelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BindChannelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BindChannelViewModel_HiltModules.KeyModule.provide();
  }

  // The instance is built when create() first touches this holder, and JVM class initialization
  // creates it only once.
  private static final class InstanceHolder {
    static final BindChannelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BindChannelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
