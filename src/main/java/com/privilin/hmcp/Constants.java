package com.privilin.hmcp;

import com.privilin.hmcp.enums.TouchMode;

/**
 * SDK 常量与配置项。CONFIG_ 开头的值由服务端下发的配置覆盖，这里是未下发时的默认值。
 */
public class Constants {
    public static final String TAG = "hmcp";
    public static boolean IS_DEBUG = false;
    public static boolean IS_RTC_LOG_ENABLE = false;
    public static final int ANDROID_TYPE = 1;

    /** 加密相关：接口密钥前缀，完整密钥 = PK + 响应中的 random */
    public static final String PK = "hmcp";
    public static boolean USE_ENCRYPT = true;
    private static boolean sCbcMode = false;

    public static boolean isCbcMode() {
        return sCbcMode;
    }

    /** 播放状态 */
    public static final int STATUS_START_PLAY = 1;
    public static final int STATUS_FIRST_FRAME_ARRIVAL = 2;
    public static boolean PLAY_PREPARE = false;

    /** 超时与重试 */
    public static final long FIRST_FRAME_TIMEOUT = 15000L;
    public static long wertcConnectTimeout = 15000L;
    public static int webrtcSignalTimeout = 10000;
    public static int webrtcSignalReconnectionDelayMax = 5000;
    public static int webrtcSignalReconnectionAttempts = 3;
    public static int REFRESH_STOKEN_DELAY = 5;
    public static int REFRESH_STOKEN_MAX_TIMES = 3;
    public static int SAAS_WS_MAX_TIMES = 3;
    public static String RETRY_CONFIG = "";
    public static String CUSTOM_RETRY_CONFIG = "";
    public static String CUSTOM_ERROR_RETRY_CONFIG = "";
    public static boolean cloudpcNeedRetryConnect = false;

    /** 码率与解码 */
    public static final String MINIMUM_BITRATE = "minimum_bitrate";
    public static boolean rtmpUseSoftwareDecoder = false;
    public static boolean ENABLE_SKIP_LOOP_FILTER = false;
    public static int USE_SURFACE_TEXTURE_FLAG = 0;

    /** 录音/录像模式 */
    public static final int RECORD_MODE_AUTO = 1;
    public static int CONFIG_RECORD_MODE = 0;
    public static final int VIDEO_RECORD_MODE_AUTO = 1;
    public static final int VIDEO_RECORD_MODE_APP = 2;
    public static int CONFIG_VIDEO_RECORD_MODE = 0;

    /** 输入 */
    public static final TouchMode DEFAULT_TOUCH_MODE = TouchMode.TOUCH_MODE_SCREEN;
    public static final int KEYBOARD_RX = 0;
    public static final int KEYBOARD_RY = 0;
    public static final float JOYSTICK_DEAD_ZONE = 0.1F;
    public static final long TRACK_BALL_TASK_TIMER = 50L;
    public static int CONFIG_IME_TYPE = 0;

    /** 服务端下发的开关 */
    public static boolean CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION = true;
    public static boolean CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE = false;
    public static boolean CONFIG_NETWORK_DIAGNOSIS_SWITCH = false;
    public static String CONFIG_NETWORK_DIAGNOSIS_PUBLIC_URL = "";
    public static int CONFIG_RTC_RETRY_COUNT = 3;
    public static boolean CONFIG_RTC_CONNECT_FAILURE_TO_RTMP_SWITCH = false;
    public static boolean CONFIG_ACC_CONNECT_ENABLE = false;
    public static boolean CONFIG_IS_ADAPTIVE_RES = false;
    public static boolean CONFIG_FORCE_H264 = false;
    public static boolean CONFIG_FILL_SCREEN_RATIO_CLOSE = false;
    public static boolean CONFIG_IS_UPLOAD_PATH_CONTAINS_NAME = false;
    public static boolean CONFIG_IS_SINGLE_GAMEPAD_MODE = false;
    public static boolean CONFIG_IS_GAME_SUPPORT_GAMEPAD_HOT_SWAP = false;
    public static boolean CONFIG_IS_SHOW_GAMEPAD_KEYBOARD_HINT = false;
    public static String CONFIG_GAMEPAD_PS_VENDOR_IDS = "";
    public static String CONFIG_SPLITTER_GAMEPAD_DEVICE_NAME_PATTERNS = "";
    public static boolean CONFIG_VIRTUAL_KEYBOARD_OVERLAP_SWITCH = false;
    public static int CONFIG_VIRTUAL_KEYBOARD_SCALE_MIN_SIZE = 40;
    public static long CONFIG_SENSOR_SEND_INTERVAL_MS = 20L;
    public static int CONFIG_SENSOR_SAMPLING_INTERVAL_US = 20000;
    public static float CONFIG_GYROSCOPE_SENSOR_X_SENSITIVITY = 1.0F;
    public static float CONFIG_GYROSCOPE_SENSOR_Y_SENSITIVITY = 1.0F;
    public static float CONFIG_GYROSCOPE_SENSOR_DEGREE_THRESHOLD = 0.5F;
}
