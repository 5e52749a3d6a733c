/*
 * Declares one void method that takes a BindChannelActivity instance to inject.
 */
package com.braberio.watermelon.main.ui.activity;

public interface BindChannelActivity_GeneratedInjector {
  void injectBindChannelActivity(BindChannelActivity data);
}
