/*
 * Declares one void method that takes a SearchActivity instance to inject.
 */
package com.braberio.watermelon.main.ui.activity;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity data);
}
