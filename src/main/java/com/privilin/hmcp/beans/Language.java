/*
 * Builds the supported-language list once, when the class loads. US English comes first unless the
 * build's config array is non-null and empty, then simplified Chinese is always added. After that
 * comes each distinct config from the build array that is not already covered. A config is a
 * "language_country" string such as "zh_CN", split on "_" to make a Locale. Lookups try three
 * tiers in order: an exact match, then the first two parts rebuilt as "language_country", then any
 * supported config containing the language part. The current language and its level are delegated
 * to an AbsLanguageManager instance.
 */
package com.privilin.hmcp.beans;

import android.text.TextUtils;

import com.privilin.hmcp.BuildConfig;
import com.privilin.hmcp.language.AbsLanguageManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

public class Language {
    public static final String LANGUAGE_CONFIG = "language_config";

    private final String mName;
    private final String mConfig;
    private final Locale mLocale;
    private static final String TAG = "Language";
    //语言列表
    private static final ArrayList<Language> SUPPORTED_LANGUAGES = new ArrayList<>();

    /**
     * An anonymous subclass with no overrides, so every call uses AbsLanguageManager's own
     * behaviour.
     */
    private static final AbsLanguageManager LANGUAGE_MANAGER = new AbsLanguageManager() {};

    /**
     * 本SDK支持的语言
     */
    private static final HashSet<String> SUPPORTED_LANGUAGE_CONFIG_SET = new HashSet<>();

    static {
        // getAmericanEnglishConfig returns "en_US", so US English is skipped only when the array
        // is non-null and has no entries.
        if (BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY != null && BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY.length < 1 && !TextUtils.equals(getAmericanEnglishConfig(), "zh_CN")) {
            LogUtils.d(TAG, "BuildConfig.SDK_DEFAULT_LANGUAGE " + "zh_CN" + " , BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY " + JsonUtil.toJsonString(BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY));
        } else {
            SUPPORTED_LANGUAGES.add(new Language(Locale.US.getDisplayName(Locale.US), getAmericanEnglishConfig(), Locale.US));
        }
        LogUtils.d(TAG, "BuildConfig.SDK_DEFAULT_LANGUAGE " + "zh_CN" + " , BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY " + JsonUtil.toJsonString(BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY));
        // Simplified Chinese is always added, whatever the build array holds, and duplicates in
        // the array collapse in the HashSet. HashSet order is unspecified, so the order of the
        // languages added after US English and simplified Chinese is not fixed.
        SUPPORTED_LANGUAGE_CONFIG_SET.add(getSimplifiedChineseConfig());
        SUPPORTED_LANGUAGES.add(new Language(Locale.SIMPLIFIED_CHINESE.getDisplayName(Locale.SIMPLIFIED_CHINESE), getSimplifiedChineseConfig(), Locale.SIMPLIFIED_CHINESE));
        Collections.addAll(SUPPORTED_LANGUAGE_CONFIG_SET, BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY);
        for (String config : SUPPORTED_LANGUAGE_CONFIG_SET) {
            if (TextUtils.isEmpty(config)) {
                continue;
            }
            // Checks against the list built so far, including the fuzzy tier. So "zh_CN" is
            // skipped as already present, and a config sharing a language part with a listed
            // entry, such as "zh_TW" with "zh_CN", is skipped too.
            if (SUPPORTED_LANGUAGES.contains(getLanguageByConfig(config))) {
                continue;
            }
            String[] languageAndCountry = config.split("_");
            if (languageAndCountry == null) {
                LogUtils.d(TAG, "languageAndCountry == null,continue");
                continue;
            }
            // "fr" gives Locale("fr", ""); a three-part config such as "a_b_c" also leaves country
            // empty because only a length of exactly two sets it.
            String language = languageAndCountry[0];
            String country = "";
            if (languageAndCountry.length == 2) {
                country = languageAndCountry[1];
            }
            LogUtils.d(TAG, " languageAndCountry " + JsonUtil.toJsonString(languageAndCountry));
            Locale locale = new Locale(language, country);
            // The display name is in the locale's own language; for Locale.US it is "English
            // (United States)".
            Language supportedLanguage = new Language(locale.getDisplayName(locale), config, locale);
            LogUtils.d(TAG, "static init SupportedLanguages by BuildConfig.SUPPORT_LANGUAGE_CONFIG_ARRAY " + supportedLanguage);
            SUPPORTED_LANGUAGES.add(supportedLanguage);
        }
        LogUtils.d(TAG, "static init SupportedLanguages " + JsonUtil.toJsonString(SUPPORTED_LANGUAGES));
    }

    // 私有构造
    private Language(String name, String config, Locale locale) {
        mName = name;
        mConfig = config;
        mLocale = locale;
    }

    // Getter
    public String getName() {
        return mName;
    }

    public String getConfig() {
        return mConfig;
    }

    public Locale getLocale() {
        return mLocale;
    }

    // 复写 toString
    @Override
    public String toString() {
        return "Language{" + "name='" + mName + '\'' + ", config='" + mConfig + '\'' + ", Locale=" + mLocale + '}';
    }

    /**
     * Returns the live static list, not a copy, so a caller that changes it changes every later
     * lookup.
     */
    public static ArrayList<Language> getSupportedLanguages() {
        return SUPPORTED_LANGUAGES;
    }

    /**
     * "zh_CN" is always in the list, so the exact tier finds the simplified Chinese entry.
     */
    public static Language getDefaultLanguage() {
        return getLanguageByConfig(getSimplifiedChineseConfig());
    }

    public static String getSimplifiedChineseConfig() {
        return "zh_CN";
    }

    public static String getAmericanEnglishConfig() {
        return "en_US";
    }

    /**
     * Runs all three tiers without stopping early and returns true if any matched. For "zh", tier
     * two tries "zh_" and fails, then tier three finds "zh_CN" containing "zh".
     */
    public static boolean isSupportConfig(String languageConfig) {
        boolean result = false;
        if(TextUtils.isEmpty(languageConfig)){
            return false;
        }
        for (Language supportedLanguage : getSupportedLanguages()) {
            if(TextUtils.equals(supportedLanguage.mConfig, languageConfig)) {
                LogUtils.d(TAG,languageConfig+" is exact match");
                result = true;
                break;
            }
        }
        String[] split = languageConfig.split("_");
        // A config made only of "_" splits to an empty array, so only the exact-match result
        // counts.
        if (split == null||split.length<1) {
            LogUtils.d(TAG,languageConfig+" split end is empty or null,return "+result);
            return result;
        }
        String languageSplit = split[0];
        String countrySplit = "";
        if(split.length>1){
            countrySplit = split[1];
        }
        for (Language supportedLanguage : getSupportedLanguages()) {
            if(TextUtils.equals(supportedLanguage.mConfig, languageSplit+"_"+countrySplit)) {
                LogUtils.d(TAG,languageConfig+" is exact match");
                result = true;
                break;
            }
        }
        for (Language supportedLanguage : getSupportedLanguages()) {
            // contains tests for a substring, not a prefix; for example, "n" matches "en_US".
            if(supportedLanguage.mConfig.contains(languageSplit)) {
                LogUtils.d(TAG,languageConfig+" is fuzzy match");
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns null for null, empty or unsupported input. Otherwise it returns the first entry, in
     * list order, that matches in the earliest tier.
     */
    public static Language getLanguageByConfig(String languageConfig) {
        Language result = null;
        if(isSupportConfig(languageConfig)){
            String languageSplit = "";
            String countrySplit = "";
            String[] split = languageConfig.split("_");
            languageSplit = split[0];
            if(split.length>1){
                countrySplit = split[1];
            }
            for (Language supportedLanguage : getSupportedLanguages()) {
                if(TextUtils.equals(supportedLanguage.mConfig, languageConfig)) {
                    LogUtils.d(TAG,languageConfig+" is matched");
                    return supportedLanguage;
                }
            }
            for (Language supportedLanguage : getSupportedLanguages()) {
                if(TextUtils.equals(supportedLanguage.mConfig, languageSplit+"_"+countrySplit)) {
                    LogUtils.d(TAG,languageConfig+" is matched by "+languageSplit+"_"+countrySplit);
                    return supportedLanguage;
                }
            }
            // An empty language part, as in "_CN", is contained in every config, so the first list
            // entry is returned.
            for (Language supportedLanguage : getSupportedLanguages()) {
                if(supportedLanguage.mConfig.contains(languageSplit)) {
                    LogUtils.d(TAG,languageConfig+" is fuzzy matched by "+languageSplit);
                    return supportedLanguage;
                }
            }
        }
        return result;
    }

    public static Language getCurrentLanguage() {
        return LANGUAGE_MANAGER.getCurrentLanguage();
    }

    /**
     * 当前语言配置level
     */
    public static int getCurrentLanguageConfigLevel() {
        return LANGUAGE_MANAGER.getCurrentLanguageConfigLevel();
    }

    /**
     * @return 本SDK支持的语言集合
     */
    public static HashSet<String> getSupportedLanguageConfigSet() {
        // Returns the live set. It can hold entries the list lacks, such as empty strings or
        // configs skipped as already covered.
        return SUPPORTED_LANGUAGE_CONFIG_SET;
    }


}
