/*
 * Builds the JSON text messages this client sends over a WebSocket, and holds the key names,
 * command names, gamepad bit masks and reason strings those messages use. Most builders follow one
 * pattern. Each creates a fresh org.json JSONObject and puts a command name under CMD. Some also
 * add a numeric CMD_ID, and many add a nested BODY object holding the arguments. The result is
 * returned as toString(). No state is kept between calls, so the builders have no required call
 * order and nothing here sends anything; each builder only returns a string. The TENCENT_ gamepad
 * builders differ: they write a top-level TYPE plus flat fields, with no CMD or BODY envelope.
 */
package com.braberio.watermelon.core.base.mobileirdc.manage

import com.braberio.watermelon.core.base.utils.EncodeUtils
import org.json.JSONObject

/**
 * Holds only constants and stateless builders, so it needs no instance and every member is reached
 * through the object name. Several constants share a value. TYPE and TENCENT_type are both "type",
 * and RUN_OUT_OF_TIME equals the top-level REASON_RUN_OUT_OF_TIME, so either name reads or writes
 * the same key.
 */
object MobileirdcWebSocketData {
    /**
     * cmd
     */
    const val CMD = "cmd"

    /**
     * cmd_id
     */
    const val CMD_ID = "cmd_id"

    /**
     * body
     */
    const val BODY = "body"

    /**
     * code
     */
    const val CODE = "code"

    /**
     * type
     */
    const val TYPE = "type"

    /**
     * 手柄控制
     */
    const val GAME_PAD_CONTROL = "game_pad_control"

    /**
     * game_notification
     */
    const val GAME_NOTIFICATION = "game_notification"

    /**
     * 创建桌面
     */
    const val CREATE_DESKTOP = "create_desktop"

    /**
     * new_webrtc
     */
    const val NEW_WEBRTC = "new_webrtc"

    /**
     * 挂机
     */
    const val HANGUP = "hangup"

    /**
     * 卡件丢失
     */
    const val DESKTOP_LOST = "desktop_lost"

    /**
     * 指令行
     */
    const val COMMAND_LINE = "command_line"

    /**
     * command
     */
    const val COMMAND = "command"

    /**
     * tell_me
     */
    const val TELL_ME = "tell_me"

    /**
     * phone
     */
    const val PHONE = "phone"

    /**
     * speed_switch
     */
    const val SPEED_SWITCH = "speed_switch"

    /**
     * dev_success
     */
    const val DEV_SUCCESS = "dev_success"

    /**
     * on_queue
     */
    const val ON_QUEUE = "on_queue"

    /**
     * dc_list
     */
    const val DC_LIST = "dc_list"

    /**
     * ontrial
     */
    const val ONTRIAL = "ontrial"

    /**
     * change_resolution
     */
    const val CHANGE_RESOLUTION = "change_resolution"

    /**
     * change_bitrate
     */
    const val CHANGE_BITRATE = "change_bitrate"

    /**
     * width
     */
    const val WIDTH = "width"

    /**
     * height
     */
    const val HEIGHT = "height"

    /**
     * fps
     */
    const val FPS = "fps"

    /**
     * bps
     */
    const val BPS = "bps"

    /**
     * This is the only body key of getChangeBitrateEventByKaoPu, which sends a level instead of
     * the fps and bps pair used by the other CHANGE_BITRATE builders.
     */
    const val LEVEL = "level"

    /**
     * keyboard
     */
    const val KEYBOARD = "keyboard"

    /**
     * key_event
     */
    const val KEY_EVENT = "key_event"

    /**
     * mouse_abs_event
     */
    const val MOUSE_ABS_EVENT = "mouse_abs_event"

    /**
     * mouse_wheel
     */
    const val MOUSE_WHEEL = "mouse_wheel"

    /**
     * mouse_status
     */
    const val MOUSE_STATUS = "mouse_status"

    /**是否是鼠标左键**/
    const val IS_LEFT = "is_left"

    /**是否是按下**/
    const val IS_KEY_DOWN = "is_key_down"

    /**滚轮滚动的值**/
    const val WHEEL_VALUE = "wheel_value"

    /**X轴坐标点**/
    const val POS_X = "pos_x"

    /**Y轴坐标点**/
    const val POS_Y = "pos_y"

    /**
     * start_cloud_game
     */
    const val START_CLOUD_GAME = "start_cloud_game"

    /**
     * start_fc_game
     */
    const val START_FC_GAME = "start_fc_game"

    /**
     * mode_path
     */
    const val MODE_PATH = "mode_path"

    /**
     * game_platform
     */
    const val GAME_PLATFORM = "game_platform"

    /**
     * reboot_and_release
     */
    const val REBOOT_AND_RELEASE = "reboot_and_release"

    /**
     * unexpect
     */
    const val UNEXPECT = "unexpect"

    /**
     * HandShake
     */
    const val HANDSHAKE = "handshake"

    /**
     * Login
     */
    const val LOGIN = "login"

    /**
     *  logout
     */
    const val LOGOUT = "logout"

    /**
     *  goodbye
     */
    const val GOODBYE = "goodbye"

    /**
     *  heartbeat
     */
    const val HEARTBEAT = "heartbeat"

    /**
     *  request_dev
     */
    const val REQUEST_DEV = "request_dev"

    /**
     *  request_last_dev
     */
    const val REQUEST_LAST_DEV = "request_last_dev"

    /**
     *  run_out_of_time
     */
    const val RUN_OUT_OF_TIME = "run_out_of_time"

    /**
     * token
     */
    const val TOKEN = "token"

    /**
     * uid
     */
    const val UID = "uid"

    /**
     * username
     */
    const val USERNAME = "username"

    /**
     * password
     */
    const val PASSWORD = "password"

    /**
     * 释放session
     */
    const val RELEASE_SESSION = "release_session"

    /**
     * 创建session
     */
    const val CREATE_SESSION = "create_session"

    /**
     *    游戏加载中
     */
    const val CLOUDPC_LOADING = "cloudpc_loading"


    /**
     * 获取session
     */
    const val GET_SESSION_INFO = "get_session_info"

    /**
     * 上报云手机用户信息
     */
    const val REPORT_USER_INFO = "report_user_info"

    /**
     * client_session
     */
    const val CLIENT_SESSION = "client_session"

    /**
     * game_id
     */
    const val GAME_ID = "game_id"

    /**
     * tx_game_id
     */
    const val TX_GAME_ID = "tx_game_id"

    /**
     * tx_group_id
     */
    const val TX_GROUP_ID = "tx_group_id"

    /**
     * dc_id
     */
    const val DC_ID = "dc_id"

    /**
     * channel
     */
    const val CHANNEL = "channel"

    /**
     * game_user
     */
    const val GAME_USER = "game_user"

    /**
     * game_pwd
     */
    const val GAME_PWD = "game_pwd"

    /**
     * uploadFile
     */
    const val UPLOAD_FILE_ACTION = "oss_upload_file"

    /**
     * use_fast_queue_prop
     */
    const val USE_FAST_QUEUE_PROP = "use_fast_queue_prop"

    /**
     * 用户充值分钟数，使用币
     */
    const val USER_CHARGE2_USE_COIN = "user_charge2_use_coin"

    /**
     * 获取历史session信息
     */
    const val TX_GET_HISTORY_SESSION = "tx_get_history_session"

    /**
     * Body key for the host name that getRequestDevMessage sends next to UID.
     */
    const val HOSTNAME = "hostname"

    /***重启游戏**/
    const val RESTART_GAME = "restart_cloud_game"

    /**
     *JOYPAD_keyboard
     */

    const val JOYPAD_KEYBOARD = "JOYPAD_keyboard"

    /**
     *oss_check_change_file
     */

    const val OSS_CHECK_CHANGE_FILE = "oss_check_change_file"

    /**
     *oss_begin_upload
     */

    const val OSS_BEGIN_UPLOAD = "oss_begin_upload"

    /**
     * Key "user_id", used by the login, report, fast queue and play game builders.
     * getHandshakeMessageByDispatch writes the same text as a literal, so renaming this value
     * would not change that message.
     */
    const val USER_ID = "user_id"

    /**
     *游戏按键控制
     */
    const val BUTTONS = "buttons"
    /**
     * These trigger and thumb-stick keys go into the GAME_PAD_CONTROL body next to BUTTONS.
     * getGamePadControlEvent writes all seven keys every time, with 0 for any value the caller
     * leaves out. The THUMB_ values keep upper-case LX, LY, RX and RY, so a lower-case key would
     * be a different field.
     */
    const val LEFT_TRIGGER = "left_trigger"
    const val RIGHT_TRIGGER = "right_trigger"
    const val THUMB_LX = "thumb_LX"
    const val THUMB_LY = "thumb_LY"
    const val THUMB_RX = "thumb_RX"
    const val THUMB_RY = "thumb_RY"
    const val FROM_CHANNEL = "from_channel"
    /**
     * These three keys carry the state of every mouse button in each MOUSE_ABS_EVENT_2 message
     * built by getMouseAbsEvent2.
     */
    const val IS_LEFT_KEY_DOWN = "is_left_keydown"
    const val IS_RIGHT_KEY_DOWN = "is_right_keydown"
    const val IS_MIDDLE_KEY_DOWN = "is_middle_keydown"
    /**
     * Boolean body field written by getForzenQueueStatusEvent under the FROZEN_QUEUE_STATUS
     * command.
     */
    const val IS_FROZEN_QUEUE = "is_frozen_queue"
    const val MOUSE_ABS_EVENT_2 = "mouse_abs_event_2"

    //是否处于防冻结队列
    const val FROZEN_QUEUE_STATUS = "frozen_queue_status"
    /**
     * Command of getChangeOssArchiveStatusMessage; its body carries the token and an is_open flag.
     */
    const val CHANGE_OSS_ARCHIVE_STATUS = "change_oss_archive_status"
    /**
     * Command of getSetDevFreeTimeoutMessage. Its body holds token, vip_level and duration, and
     * duration is sent exactly as passed, with no unit conversion.
     */
    const val SET_DEV_FREE_TIMEOUT = "set_dev_free_timeout"


    /**用户上报用户机型信息类型**/
    const val REPORT_DEV_TYPE = "report_dev_type"

    /**动态相应码率**/
    const val DYNAMIC_RATE = "dynamic_rate"
    const val TOO_LONG_NOT_CONTROL = "too_long_not_control"

    /**check_dc_list**/
    const val CHECK_DC_LIST = "check_dc_list"
    /**
     * Command sent with no body by getThirdPartyToken.
     */
    const val GET_THIRD_PARTY_TOKEN = "get_third_party_token"


    // XInput 手柄按键位
    const val XINPUT_GAMEPAD_DPAD_UP = 0x0001

    /**
     * Each mask is a single bit, so held buttons are combined with or. For example, DPAD_UP or A
     * is 0x0001 or 0x1000 = 0x1001 (4097), which is the value to pass as buttons.
     */
    const val XINPUT_GAMEPAD_DPAD_DOWN = 0x0002

    const val XINPUT_GAMEPAD_DPAD_LEFT = 0x0004

    const val XINPUT_GAMEPAD_DPAD_RIGHT = 0x0008

    const val XINPUT_GAMEPAD_START = 0x0010

    const val XINPUT_GAMEPAD_BACK = 0x0020

    const val XINPUT_GAMEPAD_LEFT_THUMB = 0x0040

    const val XINPUT_GAMEPAD_RIGHT_THUMB = 0x0080

    const val XINPUT_GAMEPAD_LEFT_SHOULDER = 0x0100

    const val XINPUT_GAMEPAD_RIGHT_SHOULDER = 0x0200

    /**
     * Bits 0x0400 and 0x0800 get no name here, so the face buttons A to Y start at 0x1000.
     */
    const val XINPUT_GAMEPAD_A = 0x1000

    const val XINPUT_GAMEPAD_B = 0x2000

    const val XINPUT_GAMEPAD_X = 0x4000

    /**
     * 0x8000 (32768) still fits a positive Int. The or of all fourteen XINPUT_ masks is 0xF3FF
     * (62463), and the TENCENT_KEY_CODE_ masks below repeat exactly the same bit values.
     */
    const val XINPUT_GAMEPAD_Y = 0x8000


    // 腾讯云游戏手柄数据

    /**
     * 事件类型
     */
    const val TENCENT_type = "type"

    /**
     * 按键类型
     */
    const val TENCENT_KEY = "key"

    /**
     * 按键状态
     */
    const val TENCENT_DOWN = "down"

    /**
     * X轴事件
     */
    const val TENCENT_X = "x"

    /**
     * Y轴事件
     */
    const val TENCENT_Y = "y"

    /**
     * L2
     */
    const val TENCENT_LT = "lt"

    /**
     * R2
     */
    const val TENCENT_RT = "rt"

    /**
     * 游戏手柄连接
     */
    const val TENCENT_GAME_PAD_CONNECT = "gamepadconnect"

    /**
     * 游戏手柄断开连接
     */
    const val TENCENT_GAME_PAD_DIS_CONNECT = "gamepaddisconnect"

    /**
     * 游戏手柄按键事件
     */
    const val TENCENT_GAME_PAD_KEY = "gamepadkey"

    /**
     * 左摇杆
     */
    const val TENCENT_AXIS_LEFT = "axisleft"

    /**
     * 右摇杆
     */
    const val TENCENT_AXIS_RIGHT = "axisright"

    /**
     * DPAD UP
     */
    const val TENCENT_KEY_CODE_UP = 0x0001

    /**
     * DPAD DOWN
     */
    const val TENCENT_KEY_CODE_DOWN = 0x0002

    /**
     * DPAD LEFT
     */
    const val TENCENT_KEY_CODE_LEFT = 0x0004

    /**
     * DPAD RIGHT
     */
    const val TENCENT_KEY_CODE_RIGHT = 0x0008

    /**
     * START
     */
    const val TENCENT_KEY_CODE_START = 0x0010

    /**
     * SELECT
     */
    const val TENCENT_KEY_CODE_SELECT = 0x0020

    /**
     * LS
     */
    const val TENCENT_KEY_CODE_LS = 0x0040

    /**
     * RS
     */
    const val TENCENT_KEY_CODE_RS = 0x0080

    /**
     * L1
     */
    const val TENCENT_KEY_CODE_L1 = 0x0100

    /**
     * R1
     */
    const val TENCENT_KEY_CODE_R1 = 0x0200

    /**
     * A
     */
    const val TENCENT_KEY_CODE_A = 0x1000

    /**
     * B
     */
    const val TENCENT_KEY_CODE_B = 0x2000

    /**
     * X
     */
    const val TENCENT_KEY_CODE_X = 0x4000

    /**
     * Y
     */
    const val TENCENT_KEY_CODE_Y = 0x8000


    /**
     * 获取基础的心跳包数据
     * @param cmdId Int
     * @return String
     */
    fun getHeartBeatMessage(cmdId: Int = 9999): String {
        // Only CMD and CMD_ID are set, with no body. With no argument the id is 9999, so every
        // default heartbeat carries cmd "heartbeat" and cmd_id 9999.
        val heartBeatJsonObject = JSONObject()
        heartBeatJsonObject.put(CMD, HEARTBEAT)
        heartBeatJsonObject.put(CMD_ID, cmdId)
        return heartBeatJsonObject.toString()
    }

    /**
     * 获取登录信息
     * @param token String
     * @param userId String
     * @return String
     */
    fun getLoginMessage(token: String, userId: String): String {
        // Token and user id sit in the nested body, not at top level, and this message has no
        // cmd_id, unlike the heartbeat and the dispatch handshake.
        val loginMsgJsonObject = JSONObject()
        loginMsgJsonObject.put(CMD, LOGIN)
        val loginBodyJsonObject = JSONObject()
        loginBodyJsonObject.put(TOKEN, token)
        loginBodyJsonObject.put(USER_ID, userId)
        loginMsgJsonObject.put(BODY, loginBodyJsonObject)
        return loginMsgJsonObject.toString()
    }

    /**
     * 获取握手信息
     * @param isClodPc Boolean
     * @return String
     */
    fun getHandshakeMessage(
        isClodPc: Boolean,
        gameId: Int = 0,
        modelName: String,
        sn: String,
        cpuName: String,
    ): String {
        // dev is fixed to "android" and type to 1; only the cloud flag, game id and device details
        // come from the arguments.
        val handshakeMsgJsonObject = JSONObject()
        handshakeMsgJsonObject.put(CMD, HANDSHAKE)
        val handshakeBodyJsonObject = JSONObject()
        handshakeBodyJsonObject.put("dev", "android")
        handshakeBodyJsonObject.put("type", 1)
        // The flag is the inverse of isClodPc. Passing isClodPc = true sends is_cloud_game false
        // and omits game_id. Passing false with gameId 12 sends is_cloud_game true and game_id 12.
        handshakeBodyJsonObject.put("is_cloud_game", !isClodPc)
        if (!isClodPc) {
            handshakeBodyJsonObject.put("game_id", gameId)
        }
        // The device object is serialised with toString() before it is put in the body.
        // dev_info_json therefore arrives as a JSON string holding escaped JSON, not as a nested
        // object, so the receiver must parse it a second time.
        val devInfoJsonObject = JSONObject().apply {
            put("model_name", modelName)
            put("sn", sn)
            put("cpu", cpuName)
        }.toString()
        handshakeBodyJsonObject.put("dev_info_json", devInfoJsonObject)
        handshakeMsgJsonObject.put(BODY, handshakeBodyJsonObject)
        return handshakeMsgJsonObject.toString()
    }

    /**
     * 获取握手信息
     * @param token String
     * @param userId String
     * @return String
     */
    fun getHandshakeMessageByDispatch(
        token: String,
        userId: String,
        platform: String = "android",
        business: Int,
        cmdId: Int = 9999,
        modelName: String,
        sn: String,
        cpuName: String,
    ): String {
        // This variant carries cmd_id at top level and puts token, user_id, platform (default
        // "android") and business in the body. The literal keys "token" and "user_id" equal TOKEN
        // and USER_ID.
        val handshakeMsgJsonObject = JSONObject()
        handshakeMsgJsonObject.put(CMD, HANDSHAKE)
        handshakeMsgJsonObject.put(CMD_ID, cmdId)
        handshakeMsgJsonObject.put(BODY, JSONObject().apply {
            put("token", token)
            put("user_id", userId)
            put("platform", platform)
            put("business", business)
            // As in getHandshakeMessage, the device details become a string before being stored,
            // so dev_info_json is text, not an object.
            val devInfoJson = JSONObject().apply {
                put("model_name", modelName)
                put("sn", sn)
                put("cpu", cpuName)
            }.toString()
            put("dev_info_json", devInfoJson)
        })

        return handshakeMsgJsonObject.toString()
    }

    /**
     * 获取请求连接设备信息
     * @param uid Long
     * @return String
     */
    fun getRequestDevMessage(
        uid: Long,
        hostName: String,
    ): String {
        // uid is written as a JSON number from the Long, and the host name is written under
        // HOSTNAME.
        val requestDevMsgJsonObject = JSONObject()
        requestDevMsgJsonObject.put(CMD, REQUEST_DEV)
        requestDevMsgJsonObject.put(BODY, JSONObject().apply {
            put(UID, uid)
            put(HOSTNAME, hostName)
        })
        return requestDevMsgJsonObject.toString()
    }

    /**
     * 请求上次连接过的设备信息
     * @param uid Long
     * @return String
     */
    fun getRequestLastDevMessage(uid: Long): String {
        // Same shape as getRequestDevMessage, but with only UID in the body and the
        // REQUEST_LAST_DEV command.
        val requestDevMsgJsonObject = JSONObject()
        requestDevMsgJsonObject.put(CMD, REQUEST_LAST_DEV)
        requestDevMsgJsonObject.put(BODY, JSONObject().apply {
            put(UID, uid)
        })
        return requestDevMsgJsonObject.toString()
    }

    /**
     * 获取试用事件
     * @return String
     */
    fun getOntrialEvent(): String {
        // The command name alone makes up the whole message. getCreateSessionMessage,
        // getTencentReleaseSessionMessage, getLogoutEvent, getSessionInfo, uploadFileEvent,
        // getOssCheckChangeFile, restartGame and getThirdPartyToken build messages of the same
        // bodiless shape.
        val onTrialJsonObject = JSONObject()
        onTrialJsonObject.put(CMD, ONTRIAL)
        return onTrialJsonObject.toString()
    }

    /**
     * 获取创建桌面信息
     * @param uid Long
     * @return String
     */
    fun getCreateDesktopMessage(uid: Long, newWebRTCState: Boolean = false): String {
        val requestDevMsgJsonObject = JSONObject()
        requestDevMsgJsonObject.put(CMD, CREATE_DESKTOP)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(UID, uid)
        // new_webrtc is always written, false by default, so the receiver sees an explicit false
        // rather than a missing key.
        bodyJsonObject.put(NEW_WEBRTC, newWebRTCState)
        requestDevMsgJsonObject.put(BODY, bodyJsonObject)
        return requestDevMsgJsonObject.toString()
    }

    /**
     * 获取腾讯云游戏session
     * @param txGameId String
     * @param clintSession String
     * @param gameUser String
     * @param gamePwd String
     * @return String
     */
    fun getTencentCreateSessionMessage(
        txGameId: String,
        gameId: String,
        clintSession: String,
        gameUser: String,
        gamePwd: String,
    ): String {
        // Shares CREATE_SESSION with the bodiless getCreateSessionMessage; only this variant fills
        // a body. Here game_id is a String, while getCheckDcList writes it as an Int.
        val createSessionMsgJsonObject = JSONObject()
        createSessionMsgJsonObject.put(CMD, CREATE_SESSION)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(TX_GAME_ID, txGameId)
        bodyJsonObject.put(GAME_ID, gameId)
        bodyJsonObject.put(CLIENT_SESSION, clintSession)
        bodyJsonObject.put(GAME_USER, gameUser)
        bodyJsonObject.put(GAME_PWD, gamePwd)
        createSessionMsgJsonObject.put(BODY, bodyJsonObject)
        return createSessionMsgJsonObject.toString()
    }

    /**
     * 创建 session
     * @return String
     */
    fun getCreateSessionMessage(): String {
        val createSessionMsgJsonObject = JSONObject()
        createSessionMsgJsonObject.put(CMD, CREATE_SESSION)
        return createSessionMsgJsonObject.toString()
    }

    /**
     * 释放session
     * @return String
     */
    fun getTencentReleaseSessionMessage(): String {
        // Despite the local name, this message carries RELEASE_SESSION, not CREATE_SESSION.
        val createSessionMsgJsonObject = JSONObject()
        createSessionMsgJsonObject.put(CMD, RELEASE_SESSION)
        return createSessionMsgJsonObject.toString()
    }

    /**
     * 开始fc游戏
     * @param phone String
     * @param gameName String
     * @return String
     */
    fun startFcGame(phone: String, gameName: String): String {
        val requestStartFcGameJsonObject = JSONObject()
        requestStartFcGameJsonObject.put(CMD, START_FC_GAME)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(PHONE, phone)
        bodyJsonObject.put("game_name", gameName)
        // video_codec is always "VP8"; the caller cannot choose it.
        bodyJsonObject.put("video_codec", "VP8")
        requestStartFcGameJsonObject.put(BODY, bodyJsonObject)
        return requestStartFcGameJsonObject.toString()
    }

    /**
     * 获取上报游戏连接设备信息的类型
     * @param channel String
     * @param userId String
     * @param registerDay Long
     * @param registerChannel String
     * @param registerPlatform String
     * @return String
     */
    fun getReportDevTypeMessage(
        channel: String,
        userId: String,
        registerDay: Long,
        registerChannel: String,
        registerPlatform: String,
    ): String {
        // TYPE is fixed to "android". registerDay is a Long here but an Int in
        // getReportUserInfoMessage, and both are written as JSON numbers.
        val reportUserInfoMsgJsonObject = JSONObject()
        reportUserInfoMsgJsonObject.put(CMD, REPORT_DEV_TYPE)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(TYPE, "android")
        bodyJsonObject.put(USER_ID, userId)
        bodyJsonObject.put(CHANNEL, channel)
        bodyJsonObject.put("register_day", registerDay)
        bodyJsonObject.put("register_channel", registerChannel)
        bodyJsonObject.put("register_platform", registerPlatform)
        reportUserInfoMsgJsonObject.put(BODY, bodyJsonObject)
        return reportUserInfoMsgJsonObject.toString()
    }

    /**
     * 上报用户信息
     * @return String
     */
    fun getReportUserInfoMessage(
        channel: String,
        phone: String,
        user_id: String,
        vip_level: Int,
        register_day: Int,
        register_channel: String,
        register_platform: String,
        isCloudGame: Boolean,
    ): String {
        // The body mixes constant keys (TYPE, PHONE, USER_ID, CHANNEL) with literal snake_case
        // keys. is_cloud_game is taken as given, whereas getHandshakeMessage inverts its flag.
        val reportUserInfoMsgJsonObject = JSONObject()
        reportUserInfoMsgJsonObject.put(CMD, REPORT_USER_INFO)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(TYPE, "android")
        bodyJsonObject.put(PHONE, phone)
        bodyJsonObject.put(USER_ID, user_id)
        bodyJsonObject.put("vip_level", vip_level)
        bodyJsonObject.put("register_day", register_day)
        bodyJsonObject.put("register_channel", register_channel)
        bodyJsonObject.put("register_platform", register_platform)
        bodyJsonObject.put(CHANNEL, channel)
        bodyJsonObject.put("is_cloud_game", isCloudGame)
        reportUserInfoMsgJsonObject.put(BODY, bodyJsonObject)
        return reportUserInfoMsgJsonObject.toString()
    }

    /**
     * set_dev_free_timeout
     * @param token  String
     * @param vip_level  Int
     * @param duration  Int
     * @return String
     */
    fun getSetDevFreeTimeoutMessage(
        token: String,
        vip_level: Int,
        duration: Int,
    ): String {
        val setFreeTimeoutMsgJsonObject = JSONObject()
        setFreeTimeoutMsgJsonObject.put(CMD, SET_DEV_FREE_TIMEOUT)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(TOKEN, token)
        bodyJsonObject.put("vip_level", vip_level)
        bodyJsonObject.put("duration", duration)
        setFreeTimeoutMsgJsonObject.put(BODY, bodyJsonObject)
        return setFreeTimeoutMsgJsonObject.toString()
    }

    /**
     * oss归档状态有变更
     * @param token  String
     * @param is_open  Boolean
     * @return String
     */
    fun getChangeOssArchiveStatusMessage(
        token: String,
        is_open: Boolean,
    ): String {
        val changeOssArchiveMsgJsonObject = JSONObject()
        changeOssArchiveMsgJsonObject.put(CMD, CHANGE_OSS_ARCHIVE_STATUS)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(TOKEN, token)
        bodyJsonObject.put("is_open", is_open)
        changeOssArchiveMsgJsonObject.put(BODY, bodyJsonObject)
        return changeOssArchiveMsgJsonObject.toString()
    }

    /**
     * Sends the state of all three buttons together with the position in one MOUSE_ABS_EVENT_2
     * message. The two relative flags default to false, and each axis can be flagged on its own,
     * for example is_x_relative true while is_y_relative stays false.
     */
    fun getMouseAbsEvent2(
        isLeftKeyDown: Boolean,
        isRightKeyDown: Boolean,
        isMiddleKeyDown: Boolean,
        posX: Int,
        posY: Int,
        is_x_relative: Boolean = false,
        is_y_relative: Boolean = false,
    ): String {
        val mouseAbsMsgJsonObject = JSONObject()
        mouseAbsMsgJsonObject.put(CMD, MOUSE_ABS_EVENT_2)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(IS_LEFT_KEY_DOWN, isLeftKeyDown)
        bodyJsonObject.put(IS_RIGHT_KEY_DOWN, isRightKeyDown)
        bodyJsonObject.put(IS_MIDDLE_KEY_DOWN, isMiddleKeyDown)
        bodyJsonObject.put(POS_X, posX)
        bodyJsonObject.put(POS_Y, posY)
        bodyJsonObject.put("is_x_relative", is_x_relative)
        bodyJsonObject.put("is_y_relative", is_y_relative)
        mouseAbsMsgJsonObject.put(BODY, bodyJsonObject)
        return mouseAbsMsgJsonObject.toString()
    }

    /**
     * 鼠标滑动事件
     * @param wheelValue Int
     * @return String
     */
    fun getMouseWheelEvent(wheelValue: Int): String {
        // wheelValue is passed through unscaled, so its sign and step size are whatever the caller
        // supplies.
        val mouseWheelMsgJsonObject = JSONObject()
        mouseWheelMsgJsonObject.put(CMD, MOUSE_WHEEL)
        val mouseWheelBodyJsonObject = JSONObject()
        mouseWheelBodyJsonObject.put(WHEEL_VALUE, wheelValue)
        mouseWheelMsgJsonObject.put(BODY, mouseWheelBodyJsonObject)
        return mouseWheelMsgJsonObject.toString()
    }

    /**
     * 键盘事件回调
     * @param keyboardEventJsonObject JSONObject
     * @return String
     */
    fun getKeyboardEvent(keyboardEventJsonObject: JSONObject): String {
        // The caller's object becomes the body as-is and is serialised at once. Changes made to it
        // after this call do not alter the returned string.
        val keyboardEventMsgJsonObject = JSONObject()
        keyboardEventMsgJsonObject.put(CMD, KEY_EVENT)
        keyboardEventMsgJsonObject.put(BODY, keyboardEventJsonObject)
        return keyboardEventMsgJsonObject.toString()
    }

    /**
     * 获取任务管理器事件
     * @return String
     */
    fun getTaskManagerEvent(): String {
        // The body command is the fixed text "taskmgr.exe"; no caller value enters this message.
        val taskManagerMsgJsonObject = JSONObject()
        taskManagerMsgJsonObject.put(CMD, COMMAND_LINE)

        val commandLineBodyObject = JSONObject()
        commandLineBodyObject.put(COMMAND, "taskmgr.exe")
        taskManagerMsgJsonObject.put(BODY, commandLineBodyObject)
        return taskManagerMsgJsonObject.toString()
    }

    /**
     * 获取发送用户手机号事件
     * @return String
     */
    fun getSendUserNumberEvent(phone: String): String {
        // The local names come from the command-line builder, but this message sends TELL_ME with
        // only the phone number in the body.
        val taskManagerMsgJsonObject = JSONObject()
        taskManagerMsgJsonObject.put(CMD, TELL_ME)

        val commandLineBodyObject = JSONObject()
        commandLineBodyObject.put(PHONE, phone)
        taskManagerMsgJsonObject.put(BODY, commandLineBodyObject)
        return taskManagerMsgJsonObject.toString()
    }

    /**
     * 切换卡件分辨率
     * @param width Int
     * @param height Int
     * @return String
     */
    fun getChangeResolutionEvent(width: Int, height: Int): String {
        // Width and height are sent as given; nothing here checks or scales them.
        val changeResolutionMsgJsonObject = JSONObject()
        changeResolutionMsgJsonObject.put(CMD, CHANGE_RESOLUTION)

        val changeResolutionJsonObject = JSONObject()
        changeResolutionJsonObject.put(WIDTH, width)
        changeResolutionJsonObject.put(HEIGHT, height)

        changeResolutionMsgJsonObject.put(BODY, changeResolutionJsonObject)

        return changeResolutionMsgJsonObject.toString()
    }

    /**
     * 切换画面渲染码率
     * @param fps Int
     * @param bps Int
     * @return String
     */
    fun getChangeBitrateEvent(fps: Int, bps: Int): String {
        val changeBitrateMsgJsonObject = JSONObject()
        changeBitrateMsgJsonObject.put(CMD, CHANGE_BITRATE)

        val changeBitrateJsonObject = JSONObject()
        changeBitrateJsonObject.put(FPS, fps)
        // bps is multiplied by 1000 before sending, so 8000 becomes 8000000. Values above 2147483
        // overflow Int and wrap to a negative number.
        changeBitrateJsonObject.put(BPS, bps * 1000)

        changeBitrateMsgJsonObject.put(BODY, changeBitrateJsonObject)
        return changeBitrateMsgJsonObject.toString()
    }

    /**
     * 切换画面渲染码率
     * @param level Int
     * @return String
     */
    fun getChangeBitrateEventByKaoPu(level: Int): String {
        // Uses the same CHANGE_BITRATE command as the other overloads, but the body holds only
        // LEVEL.
        val changeBitrateMsgJsonObject = JSONObject()
        changeBitrateMsgJsonObject.put(CMD, CHANGE_BITRATE)

        val changeBitrateJsonObject = JSONObject()
        changeBitrateJsonObject.put(LEVEL, level)

        changeBitrateMsgJsonObject.put(BODY, changeBitrateJsonObject)
        return changeBitrateMsgJsonObject.toString()
    }

    /**
     * 切换画面渲染码率
     * @param width Int
     * @param height Int
     * @param fps Int
     * @param bps Int
     * @param dynamicRate Int
     * @return String
     */
    fun getChangeBitrateEvent(width: Int, height: Int, fps: Int, bps: Int, dynamicRate: Int): String {
        val changeBitrateMsgJsonObject = JSONObject()
        changeBitrateMsgJsonObject.put(CMD, CHANGE_BITRATE)

        val changeBitrateJsonObject = JSONObject()
        changeBitrateJsonObject.put(WIDTH, width)
        changeBitrateJsonObject.put(HEIGHT, height)
        changeBitrateJsonObject.put(FPS, fps)
        // Same scaling by 1000 as the two-argument overload, so bps 5000 is sent as 5000000.
        // dynamicRate and the other fields are sent unchanged.
        changeBitrateJsonObject.put(BPS, bps * 1000)
        changeBitrateJsonObject.put(DYNAMIC_RATE, dynamicRate)

        changeBitrateMsgJsonObject.put(BODY, changeBitrateJsonObject)
        return changeBitrateMsgJsonObject.toString()
    }

    /**
     * 切换画面渲染码率
     * @param jsonObject JSONObject
     * @return String
     */
    fun getChangeBitrateEvent(jsonObject: JSONObject): String {
        val changeBitrateMsgJsonObject = JSONObject()
        changeBitrateMsgJsonObject.put(CMD, CHANGE_BITRATE)
        // Unlike the other CHANGE_BITRATE builders, nothing is multiplied by 1000 here, so the
        // caller's object must already hold the final bps value.
        changeBitrateMsgJsonObject.put(BODY, jsonObject)
        return changeBitrateMsgJsonObject.toString()
    }

    /**
     * 退出登录
     * @return String
     */
    fun getLogoutEvent(): String {
        val logoutMsgJsonObject = JSONObject()
        logoutMsgJsonObject.put(CMD, LOGOUT)
        return logoutMsgJsonObject.toString()
    }

    /**
     * Sends GOODBYE with cmd_id (9999 by default) and no body. The shape matches the heartbeat;
     * only the command name differs.
     */
    fun getGoodByteEvent(cmdId: Int = 9999): String {
        val goodByteMsgJsonObject = JSONObject()
        goodByteMsgJsonObject.put(CMD, GOODBYE)
        goodByteMsgJsonObject.put(CMD_ID, cmdId)
        return goodByteMsgJsonObject.toString()
    }

    /**
     * 查看session
     * @return String
     */
    fun getSessionInfo(): String {
        val sessionInfo = JSONObject()
        sessionInfo.put(CMD, GET_SESSION_INFO)
        return sessionInfo.toString()
    }

    /**
     * 编码
     * @param message String
     * @return String
     */
    fun base64Encode2String(message: String): String = base64Encode2String(message.toByteArray())

    /**
     * 编码
     * @param byteArray ByteArray
     * @return String
     */
    fun base64Encode2String(byteArray: ByteArray): String = EncodeUtils.base64Encode2String(byteArray)

    /**
     * 开始云游戏id
     * @param gameId Int
     * @return String
     */
    fun getStartCloudGameEvent(gameId: Int): String {
        val startCloudGameMsgJsonObject = JSONObject()
        startCloudGameMsgJsonObject.put(CMD, START_CLOUD_GAME)
        val bodyJsonObject = JSONObject()
        // The Int id is converted to text, so gameId 42 is sent as "42". This matches
        // startCloudGameEvent, which already takes a String.
        bodyJsonObject.put(GAME_ID, gameId.toString())
        startCloudGameMsgJsonObject.put(BODY, bodyJsonObject)
        return startCloudGameMsgJsonObject.toString()
    }

    /**
     * Puts only the IS_FROZEN_QUEUE flag in the body of a FROZEN_QUEUE_STATUS command.
     */
    fun getForzenQueueStatusEvent(isForzen: Boolean): String {
        val frozenQueueStatusJsonObject = JSONObject()
        frozenQueueStatusJsonObject.put(CMD, FROZEN_QUEUE_STATUS)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(IS_FROZEN_QUEUE, isForzen)
        frozenQueueStatusJsonObject.put(BODY, bodyJsonObject)
        return frozenQueueStatusJsonObject.toString()
    }

    /**
     * 请求开始云游戏
     * @param gameId String
     * @param username String
     * @param password String
     * @param modePath String
     * @param gamePlatform String
     * @return String
     */
    fun startCloudGameEvent(
        gameId: String,
        username: String,
        password: String,
        modePath: String,
        gamePlatform: String,
    ): String {
        // Same START_CLOUD_GAME command as getStartCloudGameEvent, but this body also carries
        // username, password, mode path and platform, all written as given.
        val startCloudGameMsgJsonObject = JSONObject()
        startCloudGameMsgJsonObject.put(CMD, START_CLOUD_GAME)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(GAME_ID, gameId)
        bodyJsonObject.put(USERNAME, username)
        bodyJsonObject.put(PASSWORD, password)
        bodyJsonObject.put(MODE_PATH, modePath)
        bodyJsonObject.put(GAME_PLATFORM, gamePlatform)
        startCloudGameMsgJsonObject.put(BODY, bodyJsonObject)
        return startCloudGameMsgJsonObject.toString()
    }

    /**
     * uploadFile
     * @return String
     */
    fun uploadFileEvent(): String {
        val uploadFileMsgJsonObject = JSONObject()
        uploadFileMsgJsonObject.put(CMD, UPLOAD_FILE_ACTION)
        return uploadFileMsgJsonObject.toString()
    }

    /**
     * use_fast_queue_prop
     * @return String
     */
    fun useFastQueueProp(token: String, userId: String): String {
        // The body holds token and user id, the same pair getPlayGame sends.
        val userFastQueuePropJsonObject = JSONObject()
        userFastQueuePropJsonObject.put(CMD, USE_FAST_QUEUE_PROP)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(TOKEN, token)
        bodyJsonObject.put(USER_ID, userId)
        userFastQueuePropJsonObject.put(BODY, bodyJsonObject)
        return userFastQueuePropJsonObject.toString()
    }

    /**
     * 获取腾讯云游戏历史session信息
     * @return String
     */
    fun getTencentHistorySession(
        txGameId: String,
        clintSession: String,
        gameUser: String,
        gamePwd: String,
    ): String {
        // Same body as getTencentCreateSessionMessage, except that game_id is left out.
        val tencentHistorySessionJsonObject = JSONObject()
        tencentHistorySessionJsonObject.put(CMD, TX_GET_HISTORY_SESSION)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(TX_GAME_ID, txGameId)
        bodyJsonObject.put(CLIENT_SESSION, clintSession)
        bodyJsonObject.put(GAME_USER, gameUser)
        bodyJsonObject.put(GAME_PWD, gamePwd)
        tencentHistorySessionJsonObject.put(BODY, bodyJsonObject)
        return tencentHistorySessionJsonObject.toString()
    }

    /**
     * 获取游戏手柄控制事件
     * @param buttons Int
     * @param leftTrigger Int
     * @param rightTrigger Int
     * @param thumbLX Int
     * @param thumbLY Int
     * @param thumbRX Int
     * @param thumbRY Int
     * @return String
     */
    fun getGamePadControlEvent(
        buttons: Int = 0,
        leftTrigger: Int = 0,
        rightTrigger: Int = 0,
        thumbLX: Int = 0,
        thumbLY: Int = 0,
        thumbRX: Int = 0,
        thumbRY: Int = 0,
    ): String {
        // Every field is written, with 0 as the default. Holding A and B with the left trigger at
        // 255 gives buttons 0x3000 (12288), left_trigger 255 and every other field 0.
        val gamePadControlJsonObject = JSONObject()
        gamePadControlJsonObject.put(CMD, GAME_PAD_CONTROL)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(BUTTONS, buttons)
        bodyJsonObject.put(LEFT_TRIGGER, leftTrigger)
        bodyJsonObject.put(RIGHT_TRIGGER, rightTrigger)
        bodyJsonObject.put(THUMB_LX, thumbLX)
        bodyJsonObject.put(THUMB_LY, thumbLY)
        bodyJsonObject.put(THUMB_RX, thumbRX)
        bodyJsonObject.put(THUMB_RY, thumbRY)
        gamePadControlJsonObject.put(BODY, bodyJsonObject)
        return gamePadControlJsonObject.toString()
    }

    /**
     * 获取fc游戏键盘事件
     * @param keyboard Int
     * @return String
     */
    fun getFCGameKeyControlEvent(keyboard: Int = 0): String {
        // keyboard defaults to 0 and is written under KEYBOARD. The command value
        // "JOYPAD_keyboard" keeps its mixed case.
        val fcGamePadControlJsonObject = JSONObject()
        fcGamePadControlJsonObject.put(CMD, JOYPAD_KEYBOARD)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(KEYBOARD, keyboard)
        fcGamePadControlJsonObject.put(BODY, bodyJsonObject)
        return fcGamePadControlJsonObject.toString()
    }

    fun getOssCheckChangeFile(): String {
        val ossCheckChangeJsonObject = JSONObject()
        ossCheckChangeJsonObject.put(CMD, OSS_CHECK_CHANGE_FILE)
        return ossCheckChangeJsonObject.toString()
    }


    /**
     * checkDClist
     * @param cmdId Int
     * @return String
     */
    fun getCheckDcList(cmdId: Int = 9999, gameId: Int = 0): String {
        // game_id is written as an Int and defaults to 0; cmd_id defaults to 9999.
        val checkDcListJsonObject = JSONObject()
        checkDcListJsonObject.put(CMD, CHECK_DC_LIST)
        checkDcListJsonObject.put(CMD_ID, cmdId)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(GAME_ID, gameId)
        checkDcListJsonObject.put(BODY, bodyJsonObject)
        return checkDcListJsonObject.toString()
    }

    /**
     * checkDClist
     * @param cmdId Int
     * @return String
     */
    fun getCheckDcListByCloudPc(
        cmdId: Int = 9999,
        dcId: Int,
        txGroupId: String,
        tvGameId: String,
    ): String {
        // game_id is always 0 here, dcId fills DC_ID, and the tvGameId parameter fills TX_GAME_ID.
        val checkDcListJsonObject = JSONObject()
        checkDcListJsonObject.put(CMD, CHECK_DC_LIST)
        checkDcListJsonObject.put(CMD_ID, cmdId)
        val bodyJsonObject = JSONObject()
        bodyJsonObject.put(GAME_ID, 0)
        bodyJsonObject.put(DC_ID, dcId)
        bodyJsonObject.put(TX_GROUP_ID, txGroupId)
        bodyJsonObject.put(TX_GAME_ID, tvGameId)
        checkDcListJsonObject.put(BODY, bodyJsonObject)
        return checkDcListJsonObject.toString()
    }

    /**
     * No cmd envelope: the whole message is a single TYPE key with the value "gamepadconnect".
     */
    fun tencentGamePadConnect(): String {
        val tencentGamePadJsonObject = JSONObject()
        tencentGamePadJsonObject.put(TYPE, TENCENT_GAME_PAD_CONNECT)
        return tencentGamePadJsonObject.toString()
    }

    /**
     * Same one-key shape as tencentGamePadConnect, with the value "gamepaddisconnect".
     */
    fun tencentGamePadDisConnect(): String {
        val tencentGamePadJsonObject = JSONObject()
        tencentGamePadJsonObject.put(TYPE, TENCENT_GAME_PAD_DIS_CONNECT)
        return tencentGamePadJsonObject.toString()
    }

    /**
     * 获取腾讯云游戏按键编码，未知扫描码返回 -1
     * @param scanCode Int
     * @return Int?
     */
    fun getScanCodeForTencentCloudComputing(scanCode: Int): Int? {
        // Maps the ten listed scan codes to TENCENT_KEY_CODE_ bits, for example 25 gives
        // TENCENT_KEY_CODE_A (0x1000). Any other code, including 28, 29 and 31, gives -1, so this
        // method never returns null even though its type allows it.
        return when (scanCode) {
            20 -> TENCENT_KEY_CODE_RS

            21 -> TENCENT_KEY_CODE_LS

            22 -> TENCENT_KEY_CODE_X

            23 -> TENCENT_KEY_CODE_Y

            24 -> TENCENT_KEY_CODE_B

            25 -> TENCENT_KEY_CODE_A

            26 -> TENCENT_KEY_CODE_START

            27 -> TENCENT_KEY_CODE_SELECT

            30 -> TENCENT_KEY_CODE_L1

            32 -> TENCENT_KEY_CODE_R1

            else -> -1
        }
    }

    /**
     * 获取腾讯云游戏按键事件
     * @param key Int
     * @param down Boolean
     * @return String
     */
    fun getTencentGamePadButtonEvent(key: Int, down: Boolean): String {
        // Flat message with TYPE "gamepadkey", key and down. key is written unchecked, so -1 from
        // getScanCodeForTencentCloudComputing would be sent as-is.
        val tencentGamePadJsonObject = JSONObject()
        tencentGamePadJsonObject.put(TYPE, TENCENT_GAME_PAD_KEY)
        tencentGamePadJsonObject.put(TENCENT_KEY, key)
        tencentGamePadJsonObject.put(TENCENT_DOWN, down)
        return tencentGamePadJsonObject.toString()
    }

    /**
     * 获取腾讯云左摇杆事件
     * @param x Int
     * @param y Int
     * @return String
     */
    fun getTencentGamePadAxisLeft(x: Int, y: Int): String {
        // The left stick's x and y go in flat fields next to TYPE "axisleft"; no range check or
        // scaling happens here.
        val tencentGamePadJsonObject = JSONObject()
        tencentGamePadJsonObject.put(TYPE, TENCENT_AXIS_LEFT)
        tencentGamePadJsonObject.put(TENCENT_X, x)
        tencentGamePadJsonObject.put(TENCENT_Y, y)
        return tencentGamePadJsonObject.toString()
    }

    /**
     * 获取腾讯云右摇杆事件
     * @param x Int
     * @param y Int
     * @return String
     */
    fun getTencentGamePadAxisRight(x: Int, y: Int): String {
        // Same as the left-stick builder except that TYPE is "axisright".
        val tencentGamePadJsonObject = JSONObject()
        tencentGamePadJsonObject.put(TYPE, TENCENT_AXIS_RIGHT)
        tencentGamePadJsonObject.put(TENCENT_X, x)
        tencentGamePadJsonObject.put(TENCENT_Y, y)
        return tencentGamePadJsonObject.toString()
    }

    /**
     * 获取腾讯云L2
     * @param x Int
     * @param down Boolean
     * @return String
     */
    fun getTencentGamePadL2(x: Int, down: Boolean): String {
        // The trigger value is sent under the TENCENT_X key ("x") together with the down flag,
        // under TYPE "lt".
        val tencentGamePadL2 = JSONObject()
        tencentGamePadL2.put(TYPE, TENCENT_LT)
        tencentGamePadL2.put(TENCENT_X, x)
        tencentGamePadL2.put(TENCENT_DOWN, down)
        return tencentGamePadL2.toString()
    }

    /**
     * 获取腾讯云R2
     * @param x Int
     * @param down Boolean
     * @return String
     */
    fun getTencentGamePadR2(x: Int, down: Boolean): String {
        // Mirrors getTencentGamePadL2, with TYPE "rt".
        val tencentGamePadR2 = JSONObject()
        tencentGamePadR2.put(TYPE, TENCENT_RT)
        tencentGamePadR2.put(TENCENT_X, x)
        tencentGamePadR2.put(TENCENT_DOWN, down)
        return tencentGamePadR2.toString()
    }

    /**
     * 获取重启游戏事件
     * @return String
     */
    fun restartGame(): String {
        val restartGameMsgJsonObject = JSONObject()
        restartGameMsgJsonObject.put(CMD, RESTART_GAME)
        return restartGameMsgJsonObject.toString()
    }

    /**
     * 获取第三方token
     * @return String
     */
    fun getThirdPartyToken(): String {
        val thirdPartyTokenMsgJsonObject = JSONObject()
        thirdPartyTokenMsgJsonObject.put(CMD, GET_THIRD_PARTY_TOKEN)
        return thirdPartyTokenMsgJsonObject.toString()
    }

    /**
     * 获取挂机event
     * @return String
     */
    fun getHangupMessage(hangupTime: Long): String {
        val hangupJsonObject = JSONObject()
        hangupJsonObject.put(CMD, HANGUP)
        val hangupBodyJsonObject = JSONObject()
        // hangupTime is sent as given under the literal key "hangup_second"; no unit conversion
        // happens here.
        hangupBodyJsonObject.put("hangup_second", hangupTime)
        hangupJsonObject.put(BODY, hangupBodyJsonObject)
        return hangupJsonObject.toString()
    }

    /**
     * Despite the name, the command is USER_CHARGE2_USE_COIN. It carries cmd_id (9999 by default)
     * and a body with token and user id.
     */
    fun getPlayGame(cmdId: Int = 9999, token: String, userId: String): String {
        val userCharge2UseCoinMsgJsonObject = JSONObject()
        userCharge2UseCoinMsgJsonObject.put(CMD, USER_CHARGE2_USE_COIN)
        userCharge2UseCoinMsgJsonObject.put(CMD_ID, cmdId)
        val tokenBodyJsonObject = JSONObject()
        tokenBodyJsonObject.put(TOKEN, token)
        tokenBodyJsonObject.put(USER_ID, userId)
        userCharge2UseCoinMsgJsonObject.put(BODY, tokenBodyJsonObject)
        return userCharge2UseCoinMsgJsonObject.toString()
    }
}

/**
 * websocket 相关的定义
 */
const val REASON_DESKTOP_LOST = "reason_desktop_lost"//模拟器连接中断
/**
 * The value equals the RUN_OUT_OF_TIME command string, so a comparison against either constant
 * matches the same text.
 */
const val REASON_RUN_OUT_OF_TIME = "run_out_of_time"//云手机连接时间到
const val REASON_REQUEST_LAST_DEV_ERROR = "request_last_dev_error"//获取历史dev失败
const val REASON_REQUEST_DEV_ERROR = "request_dev_error"//获取dev失败
const val REASON_LOGIN_ERROR = "login_error"//web登陆失败
const val REASON_EMPTY_DC_LIST = "empty_dc_list"//登陆成功，但是拿不到dc inc_id
const val REASON_CREATE_DESKTOP_ERROR = "create_desktop_error"//服务端创建模拟器失败
const val REASON_CREATE_DESKTOP_TIMEOUT = "create_desktop_timeout"//web 创建模拟器超时
const val REASON_CREATE_SESSION_TIMEOUT_LOGOUT = "create_session_timeout_logout"//web创建会话超时
const val REASON_CREATE_SESSION_ERROR = "create_session_error"//创建会话失败
const val REASON_GET_THIRD_PARTY_TOKEN_ERROR = "get_third_party_token_error"//获取TPT失败
