/*
 * Holds the cloud-control settings for operation delay reporting: enabled flag, report interval,
 * maximum delay, correction (salt) and debug logging. reset sets every value to its default.
 * parseConfig loads the "rtc_operation_delay_sdk" entry through the base-class loadData, with
 * "enable:0" when it is absent, and then reads each setting from the parser. If parsing throws,
 * the feature is disabled and a statistics event is recorded.
 */
package org.webrtc.haima;

import org.webrtc.Logging;
import org.webrtc.utils.FiledStringParser;
import org.webrtc.haima.countly.RtcCountlyUtil;

/**
 * 操作时延功能云控配置
 */
public class HmOperationDelayConfig extends HMRTConfig {
    private static final String TAG = "HmOperationDelayCloudConfig";

    /**
     * 云控里的HMRTC配置参数名
     */
    private static final String HMRTC_KEY = "rtc_operation_delay_sdk";

    /**
     * Used when the cloud result has no entry for HMRTC_KEY, which leaves the feature disabled.
     */
    private static final String DEFAULT_CFG = "enable:0";

    private static final boolean DEFAULT_ENABLE = false;
    private static final String INTERVAL_MS_KEY = "interval_ms";
    private static final int DEFAULT_INTERVAL_MS = 1000;
    private static final String MAX_DELAY_MS_KEY = "max_delay_ms";
    private static final int DEFAULT_MAX_DELAY_MS = 300;
    /**
     * The salt value is read from the key "cor".
     */
    private static final String SALT_KEY = "cor";
    private static final int DEFAULT_SALT_MS = 20;
    private static final String DEBUG_LOG_KEY = "debug_log";
    private static final boolean DEFAULT_DEBUG_LOG = false;

    /**
     * 时延输出间隔，单位毫秒
     */
    private int mIntervalMs;

    public int getMaxDelayMs() {
        return mMaxDelayMs;
    }

    /**
     * 限制最大输出时延，单位毫秒
     */
    private int mMaxDelayMs;
    /**
     * 修正值，单位毫秒
     */
    private int mSaltMs;
    private boolean isDebugLog;

    public HmOperationDelayConfig() {
        super(false);
        reset();
    }

    public void reset() {
        // mEnable belongs to the base class. Resetting it here keeps the feature off until a
        // successful parse turns it on.
        mEnable = DEFAULT_ENABLE;
        mIntervalMs = DEFAULT_INTERVAL_MS;
        mMaxDelayMs = DEFAULT_MAX_DELAY_MS;
        mSaltMs = DEFAULT_SALT_MS;
        isDebugLog = DEFAULT_DEBUG_LOG;
    }

    public void parseConfig(String result) {
        try {
            loadData(result, HMRTC_KEY, DEFAULT_CFG, DEFAULT_ENABLE);

            FiledStringParser parser = getFieldParser();
            extractValue(parser);

            Logging.i(TAG, String.format("parseConfig, enable:%b, interval:%d, maxDelay:%d, salt:%d, debugLog:%b",
                    mEnable, mIntervalMs, mMaxDelayMs, mSaltMs, isDebugLog));
        } catch (Exception ex) {
            // Only the enable flag is forced off. Values already read before the exception keep
            // whatever was parsed.
            mEnable = false;
            Logging.w(TAG, "because of crashed:" + ex.toString());
            RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ": parse Exception:" + ex.toString());
        }
    }

    private void extractValue(FiledStringParser parser) {
        // Each missing key falls back on its own default. A config that sets only interval_ms
        // keeps maxDelay 300 and salt 20.
        mIntervalMs = mParser.getIntValue(INTERVAL_MS_KEY, DEFAULT_INTERVAL_MS);
        mMaxDelayMs = mParser.getIntValue(MAX_DELAY_MS_KEY, DEFAULT_MAX_DELAY_MS);
        mSaltMs = mParser.getIntValue(SALT_KEY, DEFAULT_SALT_MS);
        isDebugLog = mParser.getBoolValue(DEBUG_LOG_KEY, DEFAULT_DEBUG_LOG);
    }

    public int getIntervalMs() {
        return mIntervalMs;
    }

    public int getSaltMs() {
        return mSaltMs;
    }

    public boolean isDebugLog() {
        return isDebugLog;
    }
}
