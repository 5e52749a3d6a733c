/*
 * Reads the "hm_rtc_av_delay_sdk" cloud config entry and turns its per-stage
 * "maxThreshold-saltValue" strings into AVDelayTuneValue pairs inside a caller-owned
 * AVDelayParameters. parseAVDelayCloudConfig drives the flow: loadData and extractValue fill the
 * raw string fields, GetParameters splits and validates each of ten stages, and then the debug-log
 * and capture-to-decoded values are copied across. Any invalid stage calls setEnable(false), which
 * makes every later GetParameters call return early and leaves the enable flag false.
 * calculateParameters later applies a stored pair to a measured value and compresses only the part
 * above maxThreshold.
 */
package org.webrtc.haima;

import android.text.TextUtils;

import org.webrtc.Logging;
import org.webrtc.utils.FiledStringParser;
import org.webrtc.haima.countly.RtcCountlyUtil;

public class HmAVDelayCloudConfig extends HMRTConfig {
    private static final String TAG = "HmAVDelayCloudConfig";
    /**
     * Key of this feature's entry in the cloud config data; it is also prefixed to every reported
     * event text.
     */
    private static final String HMRTC_KEY = "hm_rtc_av_delay_sdk";
    /**
     * Field names looked up by extractValue; ToString prints the first ten of them with their raw
     * values.
     */
    private static final String AUDIO_CAPTURE = "a_cap";
    private static final String AUDIO_ENCODE = "a_enc";
    private static final String AUDIO_DECODE = "a_dec";
    private static final String AUDIO_PLAY = "a_play";
    private static final String VIDEO_CAPTURE = "v_cap";
    private static final String VIDEO_ENCODE = "v_enc";
    private static final String VIDEO_DECODE = "v_dec";
    private static final String VIDEO_PLAY = "v_play";
    private static final String NET_LOSS = "n_loss";
    private static final String NET_JITTER = "n_jitter";
    private static final String DEBUG_LOG = "debug_log";
    /**
     * Fallback config text handed to loadData together with DEFAULT_ENABLE.
     */
    private static final String DEFAULT_CFG = "enable:0";
    private static final String VIDEO_CAP_TO_DECODED = "n_cap_to_decoded";
    private static final Boolean DEFAULT_ENABLE = false;

    /**
     * Raw strings as read from the config, e.g. "200-50"; empty when the field is absent.
     */
    private String mAudioCapture;
    private String mAudioEncode;
    private String mAudioDecode;
    private String mAudioPlay;
    private String mVideoCapture;
    private String mVideoEncode;
    private String mVideoDecode;
    private String mVideoPlay;
    private String mNetLoss;
    private String mNetJitter;
    private String mDebugLog;
    private String mCapToDecoded;
    /**
     * Set after the first validation failure is reported, so an instance sends at most one such
     * event from GetParameters.
     */
    private boolean hasCountLyRecorded;

    public static String getHMRTCName() {
        return HMRTC_KEY;
    }

    /**
     * Passes DEFAULT_ENABLE (false) to the base config.
     */
    public HmAVDelayCloudConfig() {
        super(DEFAULT_ENABLE);
    }

    /**
     * With a null avDelayParameters nothing is parsed. Stages that are absent or skipped are not
     * written and keep whatever they held before, so a caller that reuses the object should call
     * reset() first.
     */
    public void parseAVDelayCloudConfig(String cloudConfigData, AVDelayParameters avDelayParameters) {
        if (avDelayParameters == null) {
            Logging.w(TAG, "AVDelayParameters is null");
            return;
        }

        try {
            // Called with the key, the fallback text and the default enable flag; extractValue
            // then copies the named fields into the m* strings.
            loadData(cloudConfigData, HMRTC_KEY, DEFAULT_CFG, DEFAULT_ENABLE);
            extractValue(getFieldParser());

            // Stages are parsed in this order. Once one fails validation, GetParameters disables
            // the config and every later stage returns at its first check, while earlier stages
            // keep their parsed pairs.
            if (isEnable()) {
                GetParameters(AUDIO_CAPTURE, mAudioCapture, avDelayParameters.mAudioCaptureParameters);
                GetParameters(AUDIO_ENCODE, mAudioEncode, avDelayParameters.mAudioEncodeParameters);
                GetParameters(AUDIO_DECODE, mAudioDecode, avDelayParameters.mAudioDecodeParameters);
                GetParameters(AUDIO_PLAY, mAudioPlay, avDelayParameters.mAudioPlayParameters);
                GetParameters(VIDEO_CAPTURE, mVideoCapture, avDelayParameters.mVideoCaptureParameters);
                GetParameters(VIDEO_ENCODE, mVideoEncode, avDelayParameters.mVideoEncodeParameters);
                GetParameters(VIDEO_DECODE, mVideoDecode, avDelayParameters.mVideoDecodeParameters);
                GetParameters(VIDEO_PLAY, mVideoPlay, avDelayParameters.mVideoPlayParameters);
                GetParameters(NET_LOSS, mNetLoss, avDelayParameters.mNetLossParameters);
                GetParameters(NET_JITTER, mNetJitter, avDelayParameters.mNetJitterParameters);
            }

            // Read after the stage parsing, so a failed stage turns the whole feature off here.
            avDelayParameters.enable = isEnable();

            // Only the exact integer 1 turns debug logging on; "0" or "2" leave the flag as it
            // was, and non-numeric text throws into the catch below and disables the feature.
            if (mDebugLog != null && !mDebugLog.isEmpty()) {
                if (Integer.parseInt(mDebugLog) == 1) {
                    avDelayParameters.isDebugLog = true;
                    Logging.d(TAG, "isDebugLog parseAVDelayCloudConfig:" + avDelayParameters.isDebugLog);
                }
            }

            // Defaults to 5 through extractValue; a non-integer value throws NumberFormatException
            // and lands in the catch, which disables the feature.
            if (mCapToDecoded != null && !mCapToDecoded.isEmpty()) {
                avDelayParameters.videoFromCapToDecodedThreshold = Integer.parseInt(mCapToDecoded);
                Logging.d(TAG, "videoFromCapToDecodedThreshold parseAVDelayCloudConfig:" + avDelayParameters.videoFromCapToDecodedThreshold);
            }

            Logging.d(TAG, HMRTC_KEY + " is:" + avDelayParameters.enable);
        } catch (Exception e) {
            // Any exception, including NumberFormatException from any parseInt, disables both the
            // base config and the caller's flag and is reported as event 13339.
            setEnable(false);
            avDelayParameters.enable = false;
            Logging.w(TAG, "because of crashed:" + e.toString());
            RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ": parse Exception:" + e.toString());
        }
    }

    /**
     * Defaults are an empty string for the ten stage fields, so their GetParameters calls only log
     * and return, "0" for the debug flag and "5" for the capture-to-decoded threshold; all values
     * are read from mParser.
     */
    private void extractValue(FiledStringParser filedStringParser) {
        mAudioCapture = mParser.getStringValue(AUDIO_CAPTURE, "");
        mAudioEncode = mParser.getStringValue(AUDIO_ENCODE, "");
        mAudioDecode = mParser.getStringValue(AUDIO_DECODE, "");
        mAudioPlay = mParser.getStringValue(AUDIO_PLAY, "");

        mVideoCapture = mParser.getStringValue(VIDEO_CAPTURE, "");
        mVideoEncode = mParser.getStringValue(VIDEO_ENCODE, "");
        mVideoDecode = mParser.getStringValue(VIDEO_DECODE, "");
        mVideoPlay = mParser.getStringValue(VIDEO_PLAY, "");

        mNetLoss = mParser.getStringValue(NET_LOSS, "");
        mNetJitter = mParser.getStringValue(NET_JITTER, "");
        mDebugLog = mParser.getStringValue(DEBUG_LOG, "0");
        mCapToDecoded = mParser.getStringValue(VIDEO_CAP_TO_DECODED, "5");
    }

    /**
     * Parses parametersStr as "maxThreshold-saltValue" into avDelayTuneValue. It does nothing
     * while the config is disabled or when the string or the target is missing.
     */
    void GetParameters(String name, String parametersStr, AVDelayTuneValue avDelayTuneValue) {
        if (!isEnable()) {
            return;
        }

        if (parametersStr == null || parametersStr.isEmpty() || avDelayTuneValue == null) {
            Logging.w(TAG, name + ": input is null or empty");
            return;
        }

        // The search starts at index 1 so a leading minus sign is not taken as the separator:
        // "200-50" gives pos 3, and "-5-10" gives pos 2 and a maxThreshold of -5 that is rejected
        // below.
        int pos = parametersStr.indexOf("-", 1);
        Logging.d(TAG, "pos:" + pos);
        if (pos < 0) {
            Logging.w(TAG, "can not find Separator between maxThreshold and saltValue");
            // A missing separator, as in "200", disables the whole config, not just this stage.
            setEnable(false);
            if (!hasCountLyRecorded) {
                RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ": can not find Separator between maxThreshold and saltValue:name:" + name + ",value:" + parametersStr);
                hasCountLyRecorded = true;
            }
            return;
        }

        // Everything after the first separator is the salt text, so "200-50-1" reaches parseInt as
        // "50-1" and throws to the caller's catch.
        String maxThresholdStr = parametersStr.substring(0, pos);
        String saltValueStr = parametersStr.substring(pos + 1);

        // 验证maxThreshold
        int maxThreshold = Integer.parseInt(maxThresholdStr);
        // maxThreshold is written only when it is non-negative; on failure the target keeps its
        // previous value. Non-integer text has already thrown NumberFormatException to the caller.
        if (maxThreshold < 0) {
            Logging.w(TAG, "maxThreshold(" + maxThreshold + ") of " + name + " is not a non-negative integer");
            setEnable(false);
            if (!hasCountLyRecorded) {
                RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ":maxThreshold(" + maxThreshold + ") of " + name + " is not a non-negative integer");
                hasCountLyRecorded = true;
            }
            return;
        }
        avDelayTuneValue.maxThreshold = maxThreshold;

        // 验证saltValue
        int saltValue = Integer.parseInt(saltValueStr);
        // A negative saltValue, from text such as "200--5", disables the config but is still
        // stored on the line after this check.
        if (saltValue < 0) {
            Logging.w(TAG, "saltValue(" + saltValue + ") of " + name + " is not a non-negative integer");
            setEnable(false);
            if (!hasCountLyRecorded) {
                RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ":saltValue(" + saltValue + ") of " + name + " is not a non-negative integer");
                hasCountLyRecorded = true;
            }
        }
        avDelayTuneValue.saltValue = saltValue;
    }

    /**
     * Applies a stage's pair to a measured value. Unset pairs (either field -1) and values at or
     * below maxThreshold come back unchanged; above it only the excess is scaled by saltValue
     * percent and truncated toward zero. Example: maxThreshold 200, saltValue 50, rawvalue 300
     * gives 200 + (int)(100 * 0.5) = 250; saltValue 0 caps the result at 200, and 100 leaves 300.
     */
    public static int calculateParameters(int rawvalue, AVDelayTuneValue avDelayTuneValue) {
        if (avDelayTuneValue.maxThreshold < 0 || avDelayTuneValue.saltValue < 0) {
            return rawvalue;
        }
        if (rawvalue <= avDelayTuneValue.maxThreshold) {
            return rawvalue;
        }

        return avDelayTuneValue.maxThreshold + (int) ((rawvalue - avDelayTuneValue.maxThreshold) * (avDelayTuneValue.saltValue / 100.0F));
    }

    @Override
    public String ToString() {
        // Appends only the non-empty raw stage strings, e.g. ",a_cap:200-50"; the debug and
        // capture-to-decoded fields are not included.
        String result = super.ToString();
        if (!TextUtils.isEmpty(mAudioCapture)) {
            result += "," + AUDIO_CAPTURE + ":" + mAudioCapture;
        }

        if (!TextUtils.isEmpty(mAudioEncode)) {
            result += "," + AUDIO_ENCODE + ":" + mAudioEncode;
        }

        if (!TextUtils.isEmpty(mAudioDecode)) {
            result += "," + AUDIO_DECODE + ":" + mAudioDecode;
        }

        if (!TextUtils.isEmpty(mAudioPlay)) {
            result += "," + AUDIO_PLAY + ":" + mAudioPlay;
        }

        if (!TextUtils.isEmpty(mVideoCapture)) {
            result += "," + VIDEO_CAPTURE + ":" + mVideoCapture;
        }

        if (!TextUtils.isEmpty(mVideoEncode)) {
            result += "," + VIDEO_ENCODE + ":" + mVideoEncode;
        }

        if (!TextUtils.isEmpty(mVideoDecode)) {
            result += "," + VIDEO_DECODE + ":" + mVideoDecode;
        }

        if (!TextUtils.isEmpty(mVideoPlay)) {
            result += "," + VIDEO_PLAY + ":" + mVideoPlay;
        }

        if (!TextUtils.isEmpty(mNetLoss)) {
            result += "," + NET_LOSS + ":" + mNetLoss;
        }

        if (!TextUtils.isEmpty(mNetJitter)) {
            result += "," + NET_JITTER + ":" + mNetJitter;
        }

        return result;
    }

    /**
     * One stage's pair; -1 in either field marks it as unset, which calculateParameters treats as
     * a pass-through.
     */
    public static class AVDelayTuneValue {
        public int maxThreshold = -1;
        public int saltValue = -1;

        public void reset() {
            maxThreshold = -1;
            saltValue = -1;
        }
    }

    /**
     * Output of parseAVDelayCloudConfig, owned by the caller: one tune pair per stage plus the
     * global flags.
     */
    public static class AVDelayParameters {
        public boolean enable;
        public boolean isDebugLog;
        public AVDelayTuneValue mAudioCaptureParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mAudioEncodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mAudioDecodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mAudioPlayParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoCaptureParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoEncodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoDecodeParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mVideoPlayParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mNetLossParameters = new AVDelayTuneValue();
        public AVDelayTuneValue mNetJitterParameters = new AVDelayTuneValue();
        /**
         * Same default as the "5" that extractValue uses when the field is absent.
         */
        public int videoFromCapToDecodedThreshold = 5;

        /**
         * Restores every field to its constructed default. This is needed before a re-parse
         * because parseAVDelayCloudConfig only writes the stages it parses and never clears
         * isDebugLog.
         */
        public void reset() {
            mAudioCaptureParameters.reset();
            mAudioEncodeParameters.reset();
            mAudioDecodeParameters.reset();
            mAudioPlayParameters.reset();
            mVideoCaptureParameters.reset();
            mVideoEncodeParameters.reset();
            mVideoDecodeParameters.reset();
            mVideoPlayParameters.reset();
            mNetLossParameters.reset();
            mNetJitterParameters.reset();
            enable = false;
            isDebugLog = false;
            videoFromCapToDecodedThreshold = 5;
            Logging.d(TAG, "isDebugLog reset:" + isDebugLog);
        }
    }
}
