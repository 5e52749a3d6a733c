/*
 * Builds the fixed choices shown on the screen settings page: four definition levels, two frame
 * rates, two resolutions and two picture-size modes. It uses no injection and keeps no state.
 * Every call returns a newly built mutable list, so a caller can change its copy without affecting
 * later calls.
 */
package com.braberio.watermelon.control.viewmodel

import androidx.lifecycle.ViewModel
import com.braberio.watermelon.control.data.bean.ResolutionBean
import com.braberio.watermelon.control.data.bean.ScreenSettingBean
import com.braberio.watermelon.control.data.bean.ScreenSettingForVipBean

class ScreenSettingsFragmentViewModel : ViewModel() {

    /**
     * Labels are listed with their values in ascending order, from 500 to 8000. Every entry has 1
     * as its third argument.
     */
    fun getDefinitionModeList(): MutableList<ScreenSettingForVipBean> {
        val definitionModeList = mutableListOf<ScreenSettingForVipBean>()
        definitionModeList.add(
            ScreenSettingForVipBean(
                "流畅",
                500,
                1
            )
        )
        definitionModeList.add(ScreenSettingForVipBean("标准", 1500, 1))
        definitionModeList.add(
            ScreenSettingForVipBean(
                "高清",
                3000,
                1
            )
        )
        definitionModeList.add(
            ScreenSettingForVipBean(
                "蓝光",
                8000,
                1
            )
        )
        return definitionModeList
    }



    /**
     * Each label is the text form of its number, so "30" pairs with 30.
     */
    fun getFpsModeList(): MutableList<ScreenSettingForVipBean> {
        val fpsModeList = mutableListOf<ScreenSettingForVipBean>()
        fpsModeList.add(
            ScreenSettingForVipBean(
                "30",
                30,
                1
            )
        )
        fpsModeList.add(
            ScreenSettingForVipBean(
                "60",
                60,
                1
            )
        )
        return fpsModeList
    }

    fun getResolutionList(): MutableList<ResolutionBean> {
        val resolutionList = mutableListOf<ResolutionBean>()
        // The id joins the width and height digits: 1920 and 1080 become 19201080, and 1280 and
        // 720 become 1280720.
        resolutionList.add(
            ResolutionBean("1920x1080",
                19201080,
                1920,
                1080))
        resolutionList.add(
            ResolutionBean("1280x720",
                1280720,
                1280,
                720))
        return resolutionList
    }
    /**
     * Two entries, each a label paired with its numeric value as written.
     */
    fun getPictureSizeList(): MutableList<ScreenSettingBean> {
        val pictureSizeList = mutableListOf<ScreenSettingBean>()
        pictureSizeList.add(
            ScreenSettingBean(
                "适应",
                2049
            )
        )
        pictureSizeList.add(
            ScreenSettingBean(
                "拉伸",
                2050
            )
        )
        return pictureSizeList
    }
}
