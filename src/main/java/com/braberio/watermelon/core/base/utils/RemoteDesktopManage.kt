/*
 * Turns local mouse and keyboard input into encoded events and hands them to a listener for
 * sending. Mouse button events and key-state changes go as JSON strings into a MouseTask or
 * KeyTask queue. Each task's callback posts its JSON to mHandler, which decodes it, builds the
 * event through MobileirdcWebSocketData, Base64-encodes it and calls sendDataByText. Pressed keys
 * live in two lists that addKeyEventMessage, the rocker methods and resetAllCode edit before
 * notifyQueue snapshots them, while moveMouseByAbsolute sends moves at once using the shared
 * button flags. Until setRemoteDesktopManageListener is called every send is skipped, and
 * release() stops both queues.
 */
package com.braberio.watermelon.core.base.utils

import android.os.Handler
import android.os.Message

import com.braberio.watermelon.core.base.mobileirdc.key.KeyCommandMappingByWebRTC
import com.braberio.watermelon.core.base.mobileirdc.manage.MobileirdcWebSocketData
import com.braberio.watermelon.core.base.mobileirdc.task.key.KeyTask
import com.braberio.watermelon.core.base.mobileirdc.task.key.KeyTaskQueue
import com.braberio.watermelon.core.base.mobileirdc.task.key.KeyTaskStateListener
import com.braberio.watermelon.core.base.mobileirdc.task.mouse.MouseTask
import com.braberio.watermelon.core.base.mobileirdc.task.mouse.MouseTaskQueue

import org.json.JSONArray
import org.json.JSONObject

import kotlin.experimental.or

class RemoteDesktopManage private constructor() {
    // 键鼠任务队列
    private var mKeyTaskQueue: KeyTaskQueue? = null
    private var mMouseTaskQueue: MouseTaskQueue? = null
    // 数据发送回调
    private var mRemoteDesktopManageListener: RemoteDesktopManageListener? = null

    /**
     * Button flags kept across messages: each mouse message updates only the button it names, and
     * every outgoing mouse event, queued or direct, carries all three flags.
     */
    private var mouseLeftKeyIsPress = false
    private var mouseRightKeyIsPress = false
    private var mouseMiddleKeyIsPress = false
    private var currentIsCloudGame = false
    private var mouseAbsEventState = false
    // 键鼠消息处理Handler
    private var mHandler = Handler { msg ->
        when (msg.what) {
            HANDLER_MESSAGE_WHAT_SEND_MOUSE_MESSAGE -> {
                val jsonObject = JSONObject(msg.obj as String)
                val mouseLeftKey = jsonObject.getInt(JSON_MOUSELEFTKEY)
                val keyIsPress = jsonObject.getInt(JSON_KEYISPRESS)
                val pointX = jsonObject.getInt(JSON_POINTX)
                val pointY = jsonObject.getInt(JSON_POINTY)
                // 0 右键, 1 左键, 2 中键
                when(mouseLeftKey) {
                    0 -> {
                        mouseRightKeyIsPress = keyIsPress == 1
                    }
                    1 -> {
                        mouseLeftKeyIsPress = keyIsPress == 1
                    }
                    2 -> {
                        mouseMiddleKeyIsPress = keyIsPress == 1
                    }
                }
                val mouseMoveEvent = MobileirdcWebSocketData.getMouseAbsEvent2(
                    mouseLeftKeyIsPress, mouseRightKeyIsPress, mouseMiddleKeyIsPress,
                    pointX, pointY
                )
                mRemoteDesktopManageListener?.sendDataByText(
                    MobileirdcWebSocketData.base64Encode2String(mouseMoveEvent).toByteArray()
                )
            }
            HANDLER_MESSAGE_WHAT_SEND_KEY_MESSAGE -> {
                val jsonObject = JSONObject(msg.obj as String)
                jsonObject.getInt(JSON_ID)
                // Holds the bytes of defaultPressKeyList as notifyQueue wrote them.
                val defaultKeyCodeArray = jsonObject.get(JSON_KEYCODE) as JSONArray
                val specialKyeCode = jsonObject.getInt(JSON_SPECIAL_KYECODE)
                val keyboardBodyJsonObject = JSONObject()
                keyboardBodyJsonObject.put("ctrl_key", specialKyeCode)
                    // Always fills key_0 to key_5; optInt gives 0 past the array's end, so with
                    // two held keys key_2 to key_5 are 0, and entries after the sixth are dropped.
                    for (i in 0 .. 5){
                        keyboardBodyJsonObject.put("key_$i",defaultKeyCodeArray.optInt(i).toByte())
                    }
                val keyboardEvent = MobileirdcWebSocketData.getKeyboardEvent(keyboardBodyJsonObject)
                mRemoteDesktopManageListener?.sendDataByText(
                    MobileirdcWebSocketData.base64Encode2String(keyboardEvent)
                        .toByteArray()
                )
            }
        }
        false
    }

    companion object {
        const val JSON_ID = "id"
        const val JSON_MOUSELEFTKEY = "mouseLeftKey"
        const val JSON_KEYISPRESS = "keyIsPress"
        const val JSON_POINTX = "pointX"
        const val JSON_POINTY = "pointY"
        const val JSON_KEYCODE = "keyCode"
        const val JSON_SPECIAL_KYECODE = "specialKyeCode"
        const val HANDLER_MESSAGE_WHAT_SEND_MOUSE_MESSAGE = 999
        const val HANDLER_MESSAGE_WHAT_SEND_KEY_MESSAGE = 998
        const val MOUSE_SLEEP_TIME = 10
        /**
         * Lazy singleton; the constructor is private, so get() is the only way to reach it.
         */
        private val instance: RemoteDesktopManage by lazy {
            RemoteDesktopManage()
        }

        @Synchronized
        fun get() = instance
    }

    /**
     * Only stores the flags; currentIsCloudGame turns on the combination blocking in
     * addKeyEventMessage.
     */
    fun build(currentIsCloudGame: Boolean, mouseAbsEventState: Boolean) {
        this.currentIsCloudGame = currentIsCloudGame
        this.mouseAbsEventState = mouseAbsEventState
    }

    /**
     * Clears the listener first, so handler callbacks that still run send nothing while the queues
     * stop, then drops pending handler messages. The pressed-key lists and mouse button flags keep
     * their values.
     */
    fun release() {
        mRemoteDesktopManageListener = null
        if (mMouseTaskQueue != null) {
            mMouseTaskQueue?.stop()
            mMouseTaskQueue = null
        }
        if (mKeyTaskQueue != null) {
            mKeyTaskQueue?.stop()
            mKeyTaskQueue = null
        }
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only records the button change; the flags are updated and the event sent later on the
     * handler's thread, when the task's callback posts the JSON.
     */
    @Synchronized
    fun addMouseBtnMessage(id: Long, mouseLeftKey: Int, keyIsPress: Int, x: Int, y: Int) {
        if (mMouseTaskQueue == null) {
            mMouseTaskQueue = MouseTaskQueue(1)
            mMouseTaskQueue!!.start()
        }
        val jsonObject = JSONObject()
        jsonObject.apply {
            put(JSON_ID, id)
            put(JSON_MOUSELEFTKEY, mouseLeftKey)
            put(JSON_KEYISPRESS, keyIsPress)
            put(JSON_POINTX, x)
            put(JSON_POINTY, y)
        }
        val printTask = MouseTask(jsonObject.toString()
        ) { json: String ->
            val msg = Message()
            msg.what = HANDLER_MESSAGE_WHAT_SEND_MOUSE_MESSAGE
            msg.obj = json
            mHandler.sendMessage(msg)
        }

        mMouseTaskQueue?.add(printTask)
    }

    /**
     * Wraps single codes in one-element arrays; a zero special code is still added to the special
     * list, where it leaves the OR in notifyQueue unchanged.
     */
    @Synchronized
    fun addKeyEventMessage(id: Long, isPress: Int, keyCode: Byte, specialKyeCode: Byte) {
        addKeyEventMessage(id, isPress, byteArrayOf(keyCode), byteArrayOf(specialKyeCode))
    }


    /**
     * Held normal keys in press order, capped at six by addKeyEventMessage; specialPressKeyList
     * holds the special codes that notifyQueue ORs together, and rockerKeyCodeList records which
     * entries of defaultPressKeyList came from the rocker.
     */
    private val defaultPressKeyList = ArrayList<Byte>()
    private val specialPressKeyList = ArrayList<Byte>()
    private val rockerKeyCodeList = ArrayList<Byte>()

    /**
     * 键盘事件, 维护当前按下的按键, 状态有变化时加入队列
     */
    @Synchronized
    fun addKeyEventMessage(
        id: Long,
        isPress: Int,
        defaultKeyCodeArray: ByteArray?,
        specialKyeCodeArray: ByteArray?
    ) {
        if (mKeyTaskQueue == null) {
            mKeyTaskQueue = KeyTaskQueue(1)
            mKeyTaskQueue!!.start()
        }
        // Ends at 1 if any code was newly added or removed, at 0 if every code was already in the
        // wanted state, and stays -1 if both arrays are null or empty; only 1 queues an event.
        var keyStateChange = -1//-1 为默认, 0 为无更改, 1 为有更改并发送通知

        // 最多保留6个同时按下的普通按键, 超出时移除最早按下的
        // 操作 1按压 其余为抬起
        if (isPress == 1) {
            // 判断该按键是否已经被按压
            defaultKeyCodeArray?.forEach { defaultKeyCode ->
                if (defaultPressKeyList.contains(defaultKeyCode).not()) {
                    // With six keys held, pressing a seventh removes the earliest one, so the list
                    // stays six long and the new key goes last.
                    if (defaultPressKeyList.size == 6) {
                        defaultPressKeyList.removeAt(0)
                    }
                    defaultPressKeyList.add(defaultKeyCode)
                    keyStateChange = 1
                } else if (keyStateChange == -1) {
                    keyStateChange = 0
                }
            }
            specialKyeCodeArray
                ?.forEach {
                    if (specialPressKeyList.contains(it).not()) {
                        specialPressKeyList.add(it)
                        keyStateChange = 1
                    } else if (keyStateChange == -1) {
                        keyStateChange = 0
                    }
                }
        } else {
            defaultKeyCodeArray?.forEach { defaultKeyCode ->
                if (defaultPressKeyList.contains(defaultKeyCode)) {
                    defaultPressKeyList.remove(defaultKeyCode)
                    keyStateChange = 1
                } else if (keyStateChange == -1) {
                    keyStateChange = 0
                }
            }
            specialKyeCodeArray?.forEach {
                if (specialPressKeyList.contains(it)) {
                    specialPressKeyList.remove(it)
                    keyStateChange = 1
                } else if (keyStateChange == -1) {
                    keyStateChange = 0
                }
            }
        }
        // Each check runs on the updated lists and clears both lists when it matches. Clearing
        // queues nothing by itself; if this call changed state, notifyQueue then sends an event
        // with no keys held, so pressing the last key of a blocked combination sends an
        // all-released event instead of the combination.
        if (currentIsCloudGame) {
            // 屏蔽WIN
            if (checkHasWINCode(specialPressKeyList)) {
                defaultPressKeyList.clear()
                specialPressKeyList.clear()
            }
            // 屏蔽ALT+TAB
            if (checkHasALtAndTabCode(defaultPressKeyList, specialPressKeyList)) {
                defaultPressKeyList.clear()
                specialPressKeyList.clear()
            }
            // 屏蔽ALT+F4
            if (checkHasALtAndF4Code(defaultPressKeyList, specialPressKeyList)) {
                defaultPressKeyList.clear()
                specialPressKeyList.clear()
            }
            // 屏蔽CTRL+ALT+DEL
            if (checkHasCtrlAndAltAndDelCode(defaultPressKeyList, specialPressKeyList)) {
                defaultPressKeyList.clear()
                specialPressKeyList.clear()
            }
        }
        if (keyStateChange == 1)
            notifyQueue(id, isPress)
    }

    /**
     * 摇杆键盘事件, 替换上一次的摇杆按键并以按下状态通知
     */
    fun addRockerKeyEventMessage(
        rockerKeyCodeArray: ByteArray
    ) {
        // removeAll drops every occurrence of the previous rocker codes, including ones also held
        // as normal keys. New codes are added without the six-key cap, so the handler forwards
        // only the first six entries of the list.
        defaultPressKeyList.removeAll(rockerKeyCodeList)
        rockerKeyCodeList.clear()
        defaultPressKeyList.addAll(rockerKeyCodeArray.toList())
        rockerKeyCodeList.addAll(rockerKeyCodeArray.toList())

        notifyQueue(System.currentTimeMillis(), 1)
    }

    /**
     * 相当于停止摇杆
     */
    fun remoteAllRockerKeyEventMessage() {
        // With both arrays null, addKeyEventMessage changes no key and queues nothing, but it
        // still applies the cloud-game blocking; the notifyQueue that follows then sends whatever
        // keys remain held.
        defaultPressKeyList.removeAll(rockerKeyCodeList)
        rockerKeyCodeList.clear()
        addKeyEventMessage(System.currentTimeMillis(), 0, null, null)
        notifyQueue(System.currentTimeMillis(), 0)
    }

    /**
     * 清空所有按下的按键并发送抬起通知
     */
    fun resetAllCode() {
        // Sends an event even when nothing was held; the id is the current time in milliseconds.
        defaultPressKeyList.clear()
        specialPressKeyList.clear()
        notifyQueue(System.currentTimeMillis(), 0)
    }

    /**
     * Snapshots both lists into JSON for a KeyTask, and the event is built only when the task's
     * onSuccess posts it to mHandler. Special codes are merged with bitwise OR, so 0x02 and 0x04
     * give 0x06. isPress is stored but the handler reads only the codes. If mKeyTaskQueue is null,
     * before the first addKeyEventMessage or after release(), nothing is queued.
     */
    private fun notifyQueue(id: Long, isPress: Int) {
        var shiftCode: Byte = 0
        specialPressKeyList.forEach {
            shiftCode = (shiftCode or it.toByte())
        }

        val jsonObject = JSONObject()
        jsonObject.apply {
            put(JSON_ID, id)
            put(JSON_KEYISPRESS, isPress)
            put(JSON_KEYCODE, JSONArray(defaultPressKeyList))
            put(JSON_SPECIAL_KYECODE, shiftCode)
        }
        val printTask = KeyTask(jsonObject.toString(), object : KeyTaskStateListener {
            override fun onSuccess(json: String) {
                val msg = Message()
                msg.what = HANDLER_MESSAGE_WHAT_SEND_KEY_MESSAGE
                msg.obj = json
                mHandler.sendMessage(msg)
            }
        })

        mKeyTaskQueue?.add(printTask)
    }

    /**
     * 直接按坐标发送鼠标移动事件
     *
     * is_x_relative	true表示按相对位移处理，false表示按绝对位移处理
     * is_y_relative	true表示按相对位移处理，false表示按绝对位移处理
     */
    fun moveMouseByAbsolute(moveX: Int, moveY: Int, is_x_relative: Boolean = false, is_y_relative: Boolean = false) {
        // Bypasses both queues and the handler, so it runs on the caller's thread and is not
        // ordered with queued mouse messages.
        val mouseMoveEvent = MobileirdcWebSocketData.getMouseAbsEvent2(
            mouseLeftKeyIsPress, mouseRightKeyIsPress,
            mouseMiddleKeyIsPress, moveX, moveY, is_x_relative, is_y_relative
        )
        mRemoteDesktopManageListener?.sendDataByText(
            MobileirdcWebSocketData.base64Encode2String(mouseMoveEvent).toByteArray()
        )
    }

    /**
     * These three setters only change a flag; nothing is sent until the next mouse event, which
     * carries it.
     */
    fun changeMouseLeftKeyState(mouseLeftKeyIsPress: Boolean) {
        this.mouseLeftKeyIsPress = mouseLeftKeyIsPress
    }

    fun changeMouseRightKeyState(mouseRightKeyIsPress: Boolean) {
        this.mouseRightKeyIsPress = mouseRightKeyIsPress
    }

    fun changeMouseMiddleKeyState(mouseMiddleKeyIsPress: Boolean) {
        this.mouseMiddleKeyIsPress = mouseMiddleKeyIsPress
    }

    fun setRemoteDesktopManageListener(remoteDesktopManageListener: RemoteDesktopManageListener) {
        mRemoteDesktopManageListener = remoteDesktopManageListener
    }

    /**
     * This class calls only the ByteArray overload, always with the bytes of the Base64 text.
     */
    interface RemoteDesktopManageListener {
        fun sendDataByText(byteStr: String)
        fun sendDataByText(byteArray: ByteArray)
    }

    /**
    判断是否存在winkey键
     */
    private fun checkHasWINCode(specialKyeCodeArray: List<Byte>): Boolean {
        // Compares each special code with two keyCommand entries; the !! throws a
        // NullPointerException if either entry is missing.
        specialKyeCodeArray.forEach {
            if (it == KeyCommandMappingByWebRTC.keyCommand[53]!!.toByte()
                || it == KeyCommandMappingByWebRTC.keyCommand[90]!!.toByte()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否存在ALT+TAB
     */
    private fun checkHasALtAndTabCode(defaultPressKeyList: List<Byte>, specialPressKeyList: List<Byte>): Boolean {
        // Matches only when the default list holds the keyCommand[50] code and the special list
        // holds either of two codes; checkHasALtAndF4Code below works the same way with
        // keyCommand[40].
        var hasAltKey = false
        var hasTabKey = false
        defaultPressKeyList.forEach {
            if (it == KeyCommandMappingByWebRTC.keyCommand[50]!!.toByte()) {
                hasTabKey = true
            }
        }
        specialPressKeyList.forEach {
            if (it == KeyCommandMappingByWebRTC.keyCommand[81]!!.toByte()
                || it == KeyCommandMappingByWebRTC.keyCommand[89]!!.toByte()
            ) {
                hasAltKey = true
            }
        }
        return hasAltKey && hasTabKey
    }

    private fun checkHasALtAndF4Code(defaultPressKeyList: List<Byte>, specialPressKeyList: List<Byte>): Boolean {
        var hasAltKey = false
        var hasF4Key = false
        defaultPressKeyList.forEach {
            if (it == KeyCommandMappingByWebRTC.keyCommand[40]!!.toByte()) {
                hasF4Key = true
            }
        }
        specialPressKeyList.forEach {
            if (it == KeyCommandMappingByWebRTC.keyCommand[81]!!.toByte()
                || it == KeyCommandMappingByWebRTC.keyCommand[89]!!.toByte()
            ) {
                hasAltKey = true
            }
        }
        return hasAltKey && hasF4Key
    }

    /**
     * Needs a default-list code from one pair of entries plus special-list codes from two other
     * pairs; both special pairs are tested on every code, so separate entries can satisfy them.
     */
    fun checkHasCtrlAndAltAndDelCode(defaultPressKeyList: List<Byte>, specialPressKeyList: List<Byte>): Boolean {
        var hasAltKey = false
        var hasCtrlKey = false
        var hasDelKey = false
        defaultPressKeyList.forEach {
            if (it == KeyCommandMappingByWebRTC.keyCommand[61]!!.toByte()
                || it == KeyCommandMappingByWebRTC.keyCommand[86]!!.toByte()
            ) {
                hasDelKey = true
            }
        }
        specialPressKeyList.forEach {
            if (it == KeyCommandMappingByWebRTC.keyCommand[81]!!.toByte()
                || it == KeyCommandMappingByWebRTC.keyCommand[89]!!.toByte()
            ) {
                hasAltKey = true
            }
            if (it == KeyCommandMappingByWebRTC.keyCommand[51]!!.toByte()
                || it == KeyCommandMappingByWebRTC.keyCommand[88]!!.toByte()
            ) {
                hasCtrlKey = true
            }
        }
        return hasAltKey && hasCtrlKey && hasDelKey
    }
}
