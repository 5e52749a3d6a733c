/*
 * Declares one void method that takes a MessageCenterActivity instance to inject.
 */
package com.braberio.watermelon.main.ui.activity.message;

public interface MessageCenterActivity_GeneratedInjector {
  void injectMessageCenterActivity(MessageCenterActivity data);
}
