/*
 * Declares one void method that takes a TestActivity instance to inject.
 */
package com.braberio.watermelon.main.ui;

public interface TestActivity_GeneratedInjector {
  void injectTestActivity(TestActivity data);
}
