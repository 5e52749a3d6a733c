/*
 * Keeps a set of skipped version names in the default MMKV store; saving adds one name to the
 * stored set, and checking tests whether a name is in it.
 */
package com.braberio.watermelon.core.common.manage

import com.tencent.mmkv.MMKV

object SkipVersionManage {

    const val MMKV_KEY = "skipVersion"
    fun saveSkipVersion(skipVersionName: String) {
        val mmkv = getMMKV()
        // Reads the current set, adds the name and writes the whole set back; a name that is
        // already present leaves the set unchanged.
        val skipVersionSet = mmkv.getStringSet(MMKV_KEY, mutableSetOf())
        skipVersionSet?.add(skipVersionName)
        mmkv.putStringSet(MMKV_KEY, skipVersionSet)
    }

    fun getSkipVersionSet(): Set<String> {
        val mmkv = getMMKV()
        return mmkv.getStringSet(MMKV_KEY, mutableSetOf()) ?: mutableSetOf()
    }


    fun checkVersionSkip(versionName:String):Boolean{
        val mmkv = getMMKV()
        val skipVersionSet = mmkv.getStringSet(MMKV_KEY, mutableSetOf())
        return skipVersionSet?.contains(versionName) ?: false
    }

    private fun getMMKV(): MMKV {
        return MMKV.defaultMMKV()
    }
}
