/*
 * Declares the member-injection hook through which a component injects the fields of a
 * WebActivity.
 */
package com.braberio.watermelon.main.ui.web;

public interface WebActivity_GeneratedInjector {
  void injectWebActivity(WebActivity webActivity);
}
