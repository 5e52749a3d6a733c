/*
 * A single instance snapshots the language settings, serialises itself to JSON and records that
 * JSON as an analytics event. Fields are first set when the class loads, and report() refreshes
 * the ones that can change before sending.
 */
package com.privilin.hmcp.beans;

import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;

import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

public class LanguageReport {
    public static final String LANGUAGE_REPORT_ID = "15488";

    private final static String TAG = "LanguageReport";
    /**
     * Created eagerly; its field initialisers read Language, which forces Language's static list
     * to be built first.
     */
    private static LanguageReport sInstance = new LanguageReport();

    public String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);

    public String language = Language.getCurrentLanguage().getConfig();
    public int languageConfigLevel = Language.getCurrentLanguageConfigLevel();
    public final String sdkDefaultLanguage = Language.getDefaultLanguage().getConfig();
    public String systemLanguage = Locale.getDefault().toString();
    public final String versionName = "master-7.51.1-1f9b9fc4";
    /**
     * The same set instance Language holds, so each report serialises its current contents.
     */
    public final HashSet<String> supportedLanguageConfigSet;

    public boolean isPlayBy211 = true;

    private LanguageReport() {
        supportedLanguageConfigSet = Language.getSupportedLanguageConfigSet();
    }

    public static LanguageReport getInstance() {
        return sInstance;
    }

    @Override
    public String toString() {
        return JsonUtil.toJsonString(this);
    }

    /**
     * Returns this so a caller can chain it with report(); the value persists for later reports.
     */
    public LanguageReport updateIsPlayBy211(boolean isPlayBy211) {
        this.isPlayBy211 = isPlayBy211;
        return this;
    }

    /**
     * Refreshes time zone, language, level and system locale. The JSON from toString is the event
     * payload.
     */
    public void report() {
        timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US);
        language = Language.getCurrentLanguage().getConfig();
        languageConfigLevel = Language.getCurrentLanguageConfigLevel();
        systemLanguage = Locale.getDefault().toString();
        LogUtils.d(TAG, "report " + this);
        CountlyUtil.recordEvent(LANGUAGE_REPORT_ID, toString());
    }


}
