/*
 * Exposes the language settings. Reads go to the single LanguageManager instance, and updates go
 * through only when the calling object's toString contains the SDK package name; otherwise
 * updateLanguage returns false.
 */
package com.privilin.hmcp.language;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.Language;
import com.privilin.hmcp.utils.LogUtils;

public abstract class AbsLanguageManager {
    private static final String TAG = "AbsLanguageManager";
    /**
     * The package name is taken from HmcpManager's class and used as the substring test in
     * updateLanguage.
     */
    private final static String SDK_PACKAGE = HmcpManager.class.getPackage().getName();
    public static boolean IS_AUTO_BY_SYSTEM = true;

    private AbsLanguageManager getInstance() {
        return LanguageManager.getImpl();
    }

    public Language getCurrentLanguage() {
        return getInstance().getCurrentLanguage();
    }

    public int getCurrentLanguageConfigLevel() {
        return getInstance().getCurrentLanguageConfigLevel();
    }

    public boolean updateLanguage(String languageConfig, String from, int languageConfigLevel) {
        LogUtils.d(TAG, from + " updateLanguage: languageConfig = " + languageConfig + " ,languageManager = " + this + " ,languageConfigLevel = " + languageConfigLevel);
        // With the default Object.toString this is the class name plus a hash, so the test checks
        // the subclass's package. LanguageManager overrides this method and never reaches the
        // check.
        String this_toString = AbsLanguageManager.this.toString();
        // 只有 SDK 包内的实例才能更新语言
        if (this_toString.contains(SDK_PACKAGE)) {
            return getInstance().updateLanguage(languageConfig, from, languageConfigLevel);
        }
        return false;
    }
}
