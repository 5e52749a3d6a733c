/*
 * Declares the one method a component implements to inject a GameDetailActivity's members.
 */
package com.braberio.watermelon.detail;

public interface GameDetailActivity_GeneratedInjector {
  void injectGameDetailActivity(GameDetailActivity gameDetailActivity);
}
