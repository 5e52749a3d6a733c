/*
 * Stores per-game keyboard on/off flags in MMKV as a single JSON object string keyed by game ID.
 * Each write decodes the whole map, changes one entry and re-encodes all of it, so entries for
 * other games survive.
 */
package com.braberio.watermelon.control.utils

import com.tencent.mmkv.MMKV
import org.json.JSONObject

object KeybordControlUtils {

    private const val KEY_ALL = "keyboard_state_map"

    private val kv: MMKV = MMKV.defaultMMKV()

    /**
     * 设置某款游戏键盘是否开启
     */
    fun setKeyboardOpen(gameId: String, isOpen: Boolean) {
        // Writes start from the full decoded map; encoding only the new entry would erase every
        // other game's flag.
        val map = getAllStates().toMutableMap()
        map[gameId] = isOpen
        kv.encode(KEY_ALL, JSONObject(map).toString())
    }

    /**
     * 获取某款游戏键盘是否开启
     */
    fun isKeyboardOpen(gameId: String): Boolean {
        // A game that was never saved reads as closed.
        return getAllStates()[gameId] ?: false
    }

    /**
     * 获取所有游戏的键盘开关状态
     */
    private fun getAllStates(): Map<String, Boolean> {
        // The "{}" default means the first read parses to an empty map, not a failure.
        val json = kv.decodeString(KEY_ALL, "{}")
        val obj = JSONObject(json)
        val map = mutableMapOf<String, Boolean>()
        // Values that are not booleans come back as false through optBoolean.
        obj.keys().forEach { key ->
            map[key] = obj.optBoolean(key, false)
        }
        return map
    }
}
