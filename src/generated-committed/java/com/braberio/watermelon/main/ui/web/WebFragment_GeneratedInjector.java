/*
 * Declares the member-injection hook through which a component injects the fields of a
 * WebFragment.
 */
package com.braberio.watermelon.main.ui.web;

public interface WebFragment_GeneratedInjector {
  void injectWebFragment(WebFragment webFragment);
}
