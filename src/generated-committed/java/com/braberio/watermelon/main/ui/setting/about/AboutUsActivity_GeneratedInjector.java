/*
 * Declares the one method Hilt uses to fill the injected fields of an AboutUsActivity.
 */
package com.braberio.watermelon.main.ui.setting.about;

public interface AboutUsActivity_GeneratedInjector {
  void injectAboutUsActivity(AboutUsActivity aboutUsActivity);
}
