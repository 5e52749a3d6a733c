/*
 * Declares the one method Hilt uses to fill the injected fields of a SystemSettingActivity.
 */
package com.braberio.watermelon.main.ui.setting;

public interface SystemSettingActivity_GeneratedInjector {
  void injectSystemSettingActivity(SystemSettingActivity systemSettingActivity);
}
