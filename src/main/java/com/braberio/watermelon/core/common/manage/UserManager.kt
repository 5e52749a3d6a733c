/*
 * Stores the user and app info as parcelables in one MMKV instance and pushes each save to
 * LiveData. Reads always decode from storage, while LiveData only carries values posted when an
 * observer exists.
 */
package com.braberio.watermelon.core.common.manage

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.braberio.watermelon.core.model.login.AppInfo
import com.braberio.watermelon.core.model.login.UserInfo
import com.tencent.mmkv.MMKV

object UserManager {
    val userInfo: UserInfo? @JvmName("userInfo") get() = getUserInfo()
    /**
     * This is fetched once, when the object is first used, so MMKV must be initialized before any
     * UserManager call.
     */
    private var mmkv: MMKV = MMKV.defaultMMKV()
    private val _userLiveData = MutableLiveData<UserInfo?>()
    val userLiveData: LiveData<UserInfo?>
        get() = _userLiveData
    private val _appLiveData = MutableLiveData<AppInfo?>()
    val appLiveData: LiveData<AppInfo?>
        get() = _appLiveData

    fun saveAppInfo(info: AppInfo?) {
        val result = mmkv.encode("app_info_data", info)

        Log.d("getAppInfo", "encode result = $result")
        // Posts only while something observes. With no observer, the LiveData keeps its old value,
        // so a later observer sees that old value and not this save.
        if (_appLiveData.hasObservers())
            _appLiveData.postValue(info)
    }

    fun getAppInfo(): AppInfo? {
        return mmkv.decodeParcelable(
            "app_info_data",
            AppInfo::class.java
        ).also {
            Log.d("MMKV", "UserManager.getAppInfo: $it")
        }
    }

    fun saveUserInfo(user: UserInfo?) {
        val result = mmkv.encode(
            "user_info_data",
            user
        )

        Log.d("getUserInfo", "encode result = $result")
        if (_userLiveData.hasObservers())
            _userLiveData.postValue(user)
    }

    fun getUserInfo(): UserInfo? {
        return mmkv.decodeParcelable(
            "user_info_data",
            UserInfo::class.java
        ).also {
            Log.d("MMKV", "UserManager.getUserInfo: $it")
        }
    }

    fun clearUserInfo() {
        // Overwrites the user key with an empty string instead of removing it, then posts null to
        // observers.
        mmkv.encode(
            "user_info_data",
            ""
        )

        if (_userLiveData.hasObservers())
            _userLiveData.postValue(null)
    }
}
