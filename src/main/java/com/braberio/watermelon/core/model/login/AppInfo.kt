/*
 * Carries app details read from JSON, and can be passed between Android components as a
 * Parcelable.
 */
package com.braberio.watermelon.core.model.login

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Setting generator tells Moshi's own code generator to skip this class, so its adapter must come
 * from another generator.
 */
@JsonClass(generateAdapter = true, generator = "committed")
@Parcelize
data class AppInfo(val appName: String?, val appType: String?, val appKey: String,
        val loginMethod: List<String>?, val paymentMethods: List<String>?, val status: Int, val logo: String,
        val wLogo: String) : Parcelable
