package com.braberio.watermelon.core.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true, generator = "committed")
data class SpareadRecords(
    val ID: Int? = null,
    val CreatedAt: String? = null,
    val UpdatedAt: String? = null,
    val DeletedAt: String? = null,
    @Json(name = "sparead_id") val spareadId: Int? = null,
    @Json(name = "Sparead") val sparead: Sparead? = null,
    @Json(name = "sparead_model_id") val spareadModelId: Int? = null,
    @Json(name = "SpareadModule") val spareadModule: SpareadModule?,
    @Json(name = "game_id") val gameId: Int? = null,
    @Json(name = "Game") val game: Game? = null,
    @Json(name = "show_kind") val showKind: Int? = null,
    @Json(name = "show_h5_url") val showH5Url: String? = null,
    val tag: String? = null,
    val index: Int? = null,
    @Json(name = "game_info") val gameInfo: String? = null,
    @Json(name = "game_pic") val gamePic: String? = null,
    val status: Int? = null,
    val channel: String? = null,
    @Json(name = "degree_heat") val degreeHeat: Int? = null,
    @Json(name = "module_type") val moduleType: Int? = null,
    @Json(name = "on_line_time") val onLineTime: String? = null,
    @Json(name = "pic_vertical") val picVertical: String? = null,
    @Json(name = "on_time") val onTime: String? = null,
    @Json(name = "off_time") val offTime: String? = null,
    @Json(name = "platform_win") val platformWin: Int? = null,
    @Json(name = "platform_android") val platformAndroid: Int? = null,
    @Json(name = "platform_mac") val platformMac: Int? = null,
    @Json(name = "platform_ott") val platformOtt: Int? = null,
    @Json(name = "platform_web") val platformWeb: Int? = null,
    @Json(name = "platform_ios") val platformIos: Int? = null,
    @Json(name = "compilation_id") val compilationId: Int? = null,
    val kinds: String? = null,
    val channels: String? = null,
    @Json(name = "channel_ids") val channelIds: String? = null,
    @Json(name = "channel_switch") val channelSwitch: Int? = null,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each field as a value (null, Int, String or Parcelable), in the order CREATOR reads them.
        listOf<Any?>(
            ID, CreatedAt, UpdatedAt, DeletedAt, spareadId, sparead, spareadModelId, spareadModule, gameId, game,
            showKind, showH5Url, tag, index, gameInfo, gamePic, status, channel, degreeHeat, moduleType, onLineTime,
            picVertical, onTime, offTime, platformWin, platformAndroid, platformMac, platformOtt, platformWeb,
            platformIos, compilationId, kinds, channels, channelIds, channelSwitch,
        ).forEach { parcel.writeValue(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpareadRecords> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SpareadRecords {
            val loader = SpareadRecords::class.java.classLoader
            fun <T> read(): T = parcel.readValue(loader) as T
            return SpareadRecords(
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(), read(),
                read(), read(), read(), read(), read(), read(), read(), read(), read()
            )
        }

        override fun newArray(size: Int): Array<SpareadRecords?> {
            return arrayOfNulls(size)
        }
    }
}
