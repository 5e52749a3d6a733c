/*
 * Holds the current language and its config level as statics behind one singleton. An update is
 * accepted only for a recognised config whose level band is not above the current band. On success
 * both values change and ResourceManager is switched to the new language.
 */
package com.privilin.hmcp.language;

import com.privilin.hmcp.beans.Language;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.utils.LogUtils;

/**
 * 语言环境管理，在语言环境设置的时候调用。更新 sCurrentLanguageConfigLevel 和 sCurrentLanguage
 */
class LanguageManager extends AbsLanguageManager {

    private final static String TAG = "LanguageManager";

    /**
     * An eagerly created singleton returned by getImpl; the private constructor keeps it the only
     * instance.
     */
    private static final LanguageManager INSTANCE = new LanguageManager();

    private LanguageManager() {
    }

    static AbsLanguageManager getImpl() {
        return INSTANCE;
    }

    /**
     * volatile so a reader on another thread sees the latest value written by updateLanguage.
     */
    private volatile static Language sCurrentLanguage = Language.getDefaultLanguage();

    /** sCurrentLanguageConfigLevel 默认为 40 */
    private volatile static int sCurrentLanguageConfigLevel = 40;

    @Override
    public Language getCurrentLanguage() {
        return sCurrentLanguage;
    }

    @Override
    public int getCurrentLanguageConfigLevel() {
        LogUtils.d(TAG, "sCurrentLanguageConfigLevel = " + sCurrentLanguageConfigLevel);
        return sCurrentLanguageConfigLevel;
    }

    @Override
    public boolean updateLanguage(String languageConfig,String from,int languageConfigLevel) {
        // A config that getLanguageByConfig does not recognise yields null and takes the failure
        // branch whatever the level.
        Language language = Language.getLanguageByConfig(languageConfig);
        // 只有 levelBase 不大于当前 levelBase 时才更新
        if (language != null
                && (languageConfigLevel / LanguageConfig.COMPARISON_BASE) <= (sCurrentLanguageConfigLevel / LanguageConfig.COMPARISON_BASE)) {
            LogUtils.d(TAG, from + " updateLanguage success,origin " + sCurrentLanguage + " update to " + language + "sCurrentLanguageConfigLevel " + sCurrentLanguageConfigLevel + " ,languageConfigLevel = " + languageConfigLevel);
            // The new level is stored as given, so after a success its band, languageConfigLevel /
            // COMPARISON_BASE, becomes the ceiling that later calls are compared against.
            sCurrentLanguageConfigLevel = languageConfigLevel;
            sCurrentLanguage = language;
            // Resources are switched only on success, after both statics hold the new values.
            ResourceManager.getInstance().updateLanguage(language);
            return true;
        } else {
            LogUtils.d(TAG, from + " updateLanguage fail,languageConfig is : " + languageConfig + " not Support or languageConfigLevel " + languageConfigLevel + " > sCurrentLanguageConfigLevel " + sCurrentLanguageConfigLevel);
            return false;
        }
    }


}
