/*
 * Reads string values from the app's manifest meta-data.
 */
package com.braberio.watermelon.core.base.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object MetaDataUtils {
    fun getDataFromMateData(context: Context, key: String): String? {
        val ai: ApplicationInfo = context.packageManager.getApplicationInfo(context.packageName,
            PackageManager.GET_META_DATA)
        // getString returns null for an absent key or for a value stored as another type.
        return ai.metaData.getString(key)
    }

    fun getAppID(context: Context): String? {
        return getDataFromMateData(context, "APP_ID")
    }
}
