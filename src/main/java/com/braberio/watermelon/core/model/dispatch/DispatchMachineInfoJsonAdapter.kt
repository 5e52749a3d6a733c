/*
 * Converts between JSON objects and DispatchMachineInfo values using Moshi. Reading matches each
 * key against a fixed table of 40 names, decodes the value into a local nullable slot, and builds
 * the object only after the whole JSON object is consumed, failing if any slot stayed empty.
 * Writing emits the same 40 keys in the same table order. Three shared element adapters (Int,
 * String and List<String>) are obtained once from the Moshi instance at construction and reused
 * for every matching property in both directions.
 */
package com.braberio.watermelon.core.model.dispatch

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Holds no per-call state, so one instance can serve any number of reads and writes. The moshi
 * argument is used only during construction, to resolve the three element adapters.
 */
class DispatchMachineInfoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DispatchMachineInfo>() {
    /**
     * The position of each name here is the index selectName returns, so it must line up with the
     * numbered branches in fromJson: "android" is 0, "Busy" is 4, "wss_bak_addr" is 39. Inserting
     * or reordering a name without renumbering the branches sends values into the wrong
     * properties. Matching is exact and case-sensitive, so a payload key "busy" would not hit
     * index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android", "app_speed_addr",
            "app_speed_bak_addr", "belonging_area", "Busy", "chinamobile_bandwidth",
            "chinatelecom_bandwidth", "chinaunicom_bandwidth", "config_id", "coturn",
            "dispatch_addr", "easyplayer_game_switch", "id", "ios", "isp_bandwidth_switch",
            "kaopuyun_switch", "mac", "machine_configuration", "machine_pattern",
            "mobile_game_switch", "name", "other_bandwidth", "ott", "ping_check", "ping_host",
            "status", "supplier", "support_isp", "support_region", "tecent_switch", "web",
            "webrtc_addr", "webrtc_bak_addr", "webrtcss_addr", "webrtcss_bak_addr", "windows",
            "ws_addr", "ws_bak_addr", "wss_addr", "wss_bak_addr")

    /**
     * One Int adapter serves every integer property, not only android. The third argument is just
     * the name Moshi reports if the adapter lookup fails.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "android")

    /**
     * Shared by every String property; "appSpeedAddr" is only the label used if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appSpeedAddr")

    /**
     * Built from a parameterized List<String> type so element types survive at runtime. It is
     * shared by supportIsp and supportRegion.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "supportIsp")

    /**
     * The capacity 41 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 19 for "DispatchMachineInfo" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("DispatchMachineInfo").append(')')
    }

    /**
     * Reads exactly one JSON object and returns a fully populated DispatchMachineInfo or throws.
     * Every property is required and non-null: a key whose decoded value is null fails at once
     * through unexpectedNull, and a key never seen fails after the object ends through
     * missingProperty. Both name the Kotlin property and the JSON key. If a key appears twice, the
     * later value overwrites the earlier one, since each branch simply reassigns its slot.
     */
    override fun fromJson(reader: JsonReader): DispatchMachineInfo {
        // Each slot starts as null to mean "not seen yet". That is why a present-but-null value
        // must be rejected inside the loop: letting null through would make it indistinguishable
        // from an absent key.
        var android: Int? = null
        var appSpeedAddr: String? = null
        var appSpeedBakAddr: String? = null
        var belongingArea: String? = null
        var busy: Int? = null
        var chinamobileBandwidth: Int? = null
        var chinatelecomBandwidth: Int? = null
        var chinaunicomBandwidth: Int? = null
        var configId: Int? = null
        var coturn: String? = null
        var dispatchAddr: String? = null
        var easyplayerGameSwitch: Int? = null
        var id: Int? = null
        var ios: Int? = null
        var ispBandwidthSwitch: Int? = null
        var kaopuyunSwitch: Int? = null
        var mac: Int? = null
        var machineConfiguration: Int? = null
        var machinePattern: Int? = null
        var mobileGameSwitch: Int? = null
        var name: String? = null
        var otherBandwidth: Int? = null
        var ott: Int? = null
        var pingCheck: String? = null
        var pingHost: String? = null
        var status: Int? = null
        var supplier: String? = null
        // The two list slots keep whatever List instance the list adapter returns; no copy is made
        // here.
        var supportIsp: List<String>? = null
        var supportRegion: List<String>? = null
        var tecentSwitch: Int? = null
        var web: Int? = null
        var webrtcAddr: String? = null
        var webrtcBakAddr: String? = null
        var webrtcssAddr: String? = null
        var webrtcssBakAddr: String? = null
        var windows: Int? = null
        var wsAddr: String? = null
        var wsBakAddr: String? = null
        var wssAddr: String? = null
        var wssBakAddr: String? = null
        // Must come before hasNext, which then reports whether another name/value pair remains
        // inside this object.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns an index into options or -1 when the key is not in the table.
            // Example: for {"id": 7, "extra": 1}, "id" gives 12 and sets id to 7, while "extra"
            // gives -1 and is skipped.
            when (reader.selectName(options)) {
                0 -> {
                    // The elvis throw turns a null result from the element adapter into a data
                    // error for this property instead of storing null.
                    android = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android",
                            "android", reader)
                }
                1 -> {
                    appSpeedAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("appSpeedAddr", "app_speed_addr", reader)
                }
                2 -> {
                    appSpeedBakAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("appSpeedBakAddr", "app_speed_bak_addr", reader)
                }
                3 -> {
                    belongingArea = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("belongingArea", "belonging_area", reader)
                }
                // This is the only JSON key with a capital letter, so the payload must send "Busy"
                // exactly. A lowercase "busy" falls into the -1 branch and later triggers
                // missingProperty for busy.
                4 -> {
                    busy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("busy", "Busy",
                            reader)
                }
                5 -> {
                    chinamobileBandwidth = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chinamobileBandwidth", "chinamobile_bandwidth",
                                    reader)
                }
                6 -> {
                    chinatelecomBandwidth = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chinatelecomBandwidth", "chinatelecom_bandwidth",
                                    reader)
                }
                7 -> {
                    chinaunicomBandwidth = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("chinaunicomBandwidth", "chinaunicom_bandwidth",
                                    reader)
                }
                8 -> {
                    configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
                            "config_id", reader)
                }
                9 -> {
                    coturn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coturn",
                            "coturn", reader)
                }
                10 -> {
                    dispatchAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("dispatchAddr", "dispatch_addr", reader)
                }
                11 -> {
                    easyplayerGameSwitch = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("easyplayerGameSwitch", "easyplayer_game_switch",
                                    reader)
                }
                12 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                13 -> {
                    ios = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ios", "ios",
                            reader)
                }
                14 -> {
                    ispBandwidthSwitch = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("ispBandwidthSwitch", "isp_bandwidth_switch",
                                    reader)
                }
                15 -> {
                    kaopuyunSwitch = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("kaopuyunSwitch", "kaopuyun_switch", reader)
                }
                16 -> {
                    mac = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mac", "mac",
                            reader)
                }
                17 -> {
                    machineConfiguration = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("machineConfiguration", "machine_configuration",
                                    reader)
                }
                18 -> {
                    machinePattern = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("machinePattern", "machine_pattern", reader)
                }
                19 -> {
                    mobileGameSwitch = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("mobileGameSwitch", "mobile_game_switch", reader)
                }
                20 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                21 -> {
                    otherBandwidth = intAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("otherBandwidth", "other_bandwidth", reader)
                }
                22 -> {
                    ott = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ott", "ott",
                            reader)
                }
                23 -> {
                    pingCheck = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pingCheck", "ping_check", reader)
                }
                24 -> {
                    pingHost = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("pingHost", "ping_host", reader)
                }
                25 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                26 -> {
                    supplier = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("supplier", "supplier", reader)
                }
                27 -> {
                    // An empty JSON array is accepted and stored as an empty list; only a null
                    // result is rejected.
                    supportIsp = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("supportIsp", "support_isp", reader)
                }
                28 -> {
                    supportRegion = listOfStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("supportRegion", "support_region", reader)
                }
                29 -> {
                    tecentSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tecentSwitch", "tecent_switch", reader)
                }
                30 -> {
                    web = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web", "web",
                            reader)
                }
                31 -> {
                    webrtcAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("webrtcAddr", "webrtc_addr", reader)
                }
                32 -> {
                    webrtcBakAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("webrtcBakAddr", "webrtc_bak_addr", reader)
                }
                33 -> {
                    webrtcssAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("webrtcssAddr", "webrtcss_addr", reader)
                }
                34 -> {
                    webrtcssBakAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("webrtcssBakAddr", "webrtcss_bak_addr", reader)
                }
                35 -> {
                    windows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("windows",
                            "windows", reader)
                }
                36 -> {
                    wsAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wsAddr",
                            "ws_addr", reader)
                }
                37 -> {
                    wsBakAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wsBakAddr", "ws_bak_addr", reader)
                }
                38 -> {
                    wssAddr = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wssAddr",
                            "wss_addr", reader)
                }
                39 -> {
                    wssBakAddr = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("wssBakAddr", "wss_bak_addr", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // then its value, including any nested object or array. Skipping only one of
                    // them would leave the reader misaligned for the next hasNext and selectName
                    // calls.
                    reader.skipValue()
                }
            }
        }
        // Closes the object before any missing-property checks, so the reader has consumed the
        // whole object before construction is attempted.
        reader.endObject()
        // Each argument either unwraps its slot or throws, and they are checked in argument order.
        // The first absent key in that order is the one reported. For example, if both "android"
        // and "id" were missing, the error names android.
        return DispatchMachineInfo(
                android = android ?: throw Util.missingProperty("android", "android", reader),
                appSpeedAddr = appSpeedAddr ?: throw Util.missingProperty("appSpeedAddr",
                        "app_speed_addr", reader),
                appSpeedBakAddr = appSpeedBakAddr ?: throw Util.missingProperty("appSpeedBakAddr",
                        "app_speed_bak_addr", reader),
                belongingArea = belongingArea ?: throw Util.missingProperty("belongingArea",
                        "belonging_area", reader),
                busy = busy ?: throw Util.missingProperty("busy", "Busy", reader),
                chinamobileBandwidth = chinamobileBandwidth ?: throw
                        Util.missingProperty("chinamobileBandwidth", "chinamobile_bandwidth",
                                reader),
                chinatelecomBandwidth = chinatelecomBandwidth ?: throw
                        Util.missingProperty("chinatelecomBandwidth", "chinatelecom_bandwidth",
                                reader),
                chinaunicomBandwidth = chinaunicomBandwidth ?: throw
                        Util.missingProperty("chinaunicomBandwidth", "chinaunicom_bandwidth",
                                reader),
                configId = configId ?: throw Util.missingProperty("configId", "config_id", reader),
                coturn = coturn ?: throw Util.missingProperty("coturn", "coturn", reader),
                dispatchAddr = dispatchAddr ?: throw Util.missingProperty("dispatchAddr",
                        "dispatch_addr", reader),
                easyplayerGameSwitch = easyplayerGameSwitch ?: throw
                        Util.missingProperty("easyplayerGameSwitch", "easyplayer_game_switch",
                                reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                ios = ios ?: throw Util.missingProperty("ios", "ios", reader),
                ispBandwidthSwitch = ispBandwidthSwitch ?: throw
                        Util.missingProperty("ispBandwidthSwitch", "isp_bandwidth_switch", reader),
                kaopuyunSwitch = kaopuyunSwitch ?: throw Util.missingProperty("kaopuyunSwitch",
                        "kaopuyun_switch", reader),
                mac = mac ?: throw Util.missingProperty("mac", "mac", reader),
                machineConfiguration = machineConfiguration ?: throw
                        Util.missingProperty("machineConfiguration", "machine_configuration",
                                reader),
                machinePattern = machinePattern ?: throw Util.missingProperty("machinePattern",
                        "machine_pattern", reader),
                mobileGameSwitch = mobileGameSwitch ?: throw
                        Util.missingProperty("mobileGameSwitch", "mobile_game_switch", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                otherBandwidth = otherBandwidth ?: throw Util.missingProperty("otherBandwidth",
                        "other_bandwidth", reader),
                ott = ott ?: throw Util.missingProperty("ott", "ott", reader),
                pingCheck = pingCheck ?: throw Util.missingProperty("pingCheck", "ping_check",
                        reader),
                pingHost = pingHost ?: throw Util.missingProperty("pingHost", "ping_host", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                supplier = supplier ?: throw Util.missingProperty("supplier", "supplier", reader),
                supportIsp = supportIsp ?: throw Util.missingProperty("supportIsp", "support_isp",
                        reader),
                supportRegion = supportRegion ?: throw Util.missingProperty("supportRegion",
                        "support_region", reader),
                tecentSwitch = tecentSwitch ?: throw Util.missingProperty("tecentSwitch",
                        "tecent_switch", reader),
                web = web ?: throw Util.missingProperty("web", "web", reader),
                webrtcAddr = webrtcAddr ?: throw Util.missingProperty("webrtcAddr", "webrtc_addr",
                        reader),
                webrtcBakAddr = webrtcBakAddr ?: throw
                        Util.missingProperty("webrtcBakAddr", "webrtc_bak_addr", reader),
                webrtcssAddr = webrtcssAddr ?: throw Util.missingProperty("webrtcssAddr",
                        "webrtcss_addr", reader),
                webrtcssBakAddr = webrtcssBakAddr ?: throw
                        Util.missingProperty("webrtcssBakAddr", "webrtcss_bak_addr", reader),
                windows = windows ?: throw Util.missingProperty("windows", "windows", reader),
                wsAddr = wsAddr ?: throw Util.missingProperty("wsAddr", "ws_addr", reader),
                wsBakAddr = wsBakAddr ?: throw Util.missingProperty("wsBakAddr", "ws_bak_addr",
                        reader),
                wssAddr = wssAddr ?: throw Util.missingProperty("wssAddr", "wss_addr", reader),
                wssBakAddr = wssBakAddr ?: throw Util.missingProperty("wssBakAddr", "wss_bak_addr",
                        reader)
        )
    }

    /**
     * Writes every property on each call; there is no omission of defaults or empty values. The
     * keys match the options table entry for entry, including "Busy", so output read back through
     * fromJson maps every value to the same property.
     */
    override fun toJson(writer: JsonWriter, value_: DispatchMachineInfo?) {
        // A null top-level value is refused rather than written as JSON null. As the message says,
        // callers who need null output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name call is followed immediately by one value written through the matching element
        // adapter. The writer expects that strict alternation between beginObject and endObject.
        writer.beginObject()
        writer.name("android")
        intAdapter.toJson(writer, value_.android)
        writer.name("app_speed_addr")
        stringAdapter.toJson(writer, value_.appSpeedAddr)
        writer.name("app_speed_bak_addr")
        stringAdapter.toJson(writer, value_.appSpeedBakAddr)
        writer.name("belonging_area")
        stringAdapter.toJson(writer, value_.belongingArea)
        // Kept capitalized to match the key fromJson recognizes at index 4; changing it here alone
        // would break reading this output back.
        writer.name("Busy")
        intAdapter.toJson(writer, value_.busy)
        writer.name("chinamobile_bandwidth")
        intAdapter.toJson(writer, value_.chinamobileBandwidth)
        writer.name("chinatelecom_bandwidth")
        intAdapter.toJson(writer, value_.chinatelecomBandwidth)
        writer.name("chinaunicom_bandwidth")
        intAdapter.toJson(writer, value_.chinaunicomBandwidth)
        writer.name("config_id")
        intAdapter.toJson(writer, value_.configId)
        writer.name("coturn")
        stringAdapter.toJson(writer, value_.coturn)
        writer.name("dispatch_addr")
        stringAdapter.toJson(writer, value_.dispatchAddr)
        writer.name("easyplayer_game_switch")
        intAdapter.toJson(writer, value_.easyplayerGameSwitch)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("ios")
        intAdapter.toJson(writer, value_.ios)
        writer.name("isp_bandwidth_switch")
        intAdapter.toJson(writer, value_.ispBandwidthSwitch)
        writer.name("kaopuyun_switch")
        intAdapter.toJson(writer, value_.kaopuyunSwitch)
        writer.name("mac")
        intAdapter.toJson(writer, value_.mac)
        writer.name("machine_configuration")
        intAdapter.toJson(writer, value_.machineConfiguration)
        writer.name("machine_pattern")
        intAdapter.toJson(writer, value_.machinePattern)
        writer.name("mobile_game_switch")
        intAdapter.toJson(writer, value_.mobileGameSwitch)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("other_bandwidth")
        intAdapter.toJson(writer, value_.otherBandwidth)
        writer.name("ott")
        intAdapter.toJson(writer, value_.ott)
        writer.name("ping_check")
        stringAdapter.toJson(writer, value_.pingCheck)
        writer.name("ping_host")
        stringAdapter.toJson(writer, value_.pingHost)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("supplier")
        stringAdapter.toJson(writer, value_.supplier)
        // Writes the list as a JSON array through the shared list adapter; supportRegion below
        // uses the same adapter.
        writer.name("support_isp")
        listOfStringAdapter.toJson(writer, value_.supportIsp)
        writer.name("support_region")
        listOfStringAdapter.toJson(writer, value_.supportRegion)
        writer.name("tecent_switch")
        intAdapter.toJson(writer, value_.tecentSwitch)
        writer.name("web")
        intAdapter.toJson(writer, value_.web)
        writer.name("webrtc_addr")
        stringAdapter.toJson(writer, value_.webrtcAddr)
        writer.name("webrtc_bak_addr")
        stringAdapter.toJson(writer, value_.webrtcBakAddr)
        writer.name("webrtcss_addr")
        stringAdapter.toJson(writer, value_.webrtcssAddr)
        writer.name("webrtcss_bak_addr")
        stringAdapter.toJson(writer, value_.webrtcssBakAddr)
        writer.name("windows")
        intAdapter.toJson(writer, value_.windows)
        writer.name("ws_addr")
        stringAdapter.toJson(writer, value_.wsAddr)
        writer.name("ws_bak_addr")
        stringAdapter.toJson(writer, value_.wsBakAddr)
        writer.name("wss_addr")
        stringAdapter.toJson(writer, value_.wssAddr)
        writer.name("wss_bak_addr")
        stringAdapter.toJson(writer, value_.wssBakAddr)
        // Closes the object opened at the start. The enclosing output is complete only if no
        // earlier write threw.
        writer.endObject()
    }
}
