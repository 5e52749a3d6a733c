/*
 * Holds an on/off flag read from a field string through FiledStringParser under the key "enable".
 * A null string is replaced by the supplied default configuration string before parsing, and
 * defEnable is passed to the parser as the fallback. getSystemProp reads an Android system
 * property by reflection.
 */
package org.webrtc.haima;

import java.lang.reflect.Method;

import org.webrtc.utils.FiledStringParser;

public class HMRTConfig {

    protected FiledStringParser mParser;
    private static final String FIELD_NAME_ENABLE = "enable";

    protected boolean mEnable;


    /**
     * Leaves mParser null, so getFieldParser returns null for objects built this way.
     */
    public HMRTConfig(boolean defEnable)
    {
        mEnable = defEnable;
    }

    public HMRTConfig(String value,final String configName, final String defConfigValue,boolean defEnable) {
        if(value == null) {
            value = defConfigValue;
        }
        mParser = new FiledStringParser(value);
        mEnable = mParser.getBoolValue(FIELD_NAME_ENABLE,defEnable);
    }

    /**
     * Repeats the parsing constructor's steps so a subclass can reload both the parser and the
     * flag later.
     */
    protected void loadData(String value,final String configName, final String defConfigValue,boolean defEnable){
        if(value == null) {
            value = defConfigValue;
        }
        mParser = new FiledStringParser(value);
        mEnable = mParser.getBoolValue(FIELD_NAME_ENABLE,defEnable);
    }

    public boolean isEnable() {
        return mEnable;
    }

    protected void setEnable(boolean enable) {
        mEnable = enable;
    }

    public String ToString() {
        // Produces "enable:1" or "enable:0".
        String ret = "enable:" + (mEnable? "1":"0");
        return ret;
    }

    FiledStringParser getFieldParser() {
        return mParser;
    }

    /**
     * Calls the static get(String) of android.os.SystemProperties by reflection. Any failure is
     * printed and "" is returned.
     */
    public static String getSystemProp(final String key) {
        String result = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            result = (String) get.invoke(c, key);
        } catch (Exception  e) {
            e.printStackTrace();
        }
        return result;
    }
}
