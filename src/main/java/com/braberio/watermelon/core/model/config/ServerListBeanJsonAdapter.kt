/*
 * Converts ServerListBean objects to and from JSON with Moshi. Reading walks the object once and
 * keeps each recognized value in a local. It records in a bitmask which parameters with defaults
 * were present. It then builds the bean through the plain constructor, or through Kotlin's
 * synthetic defaults constructor found by reflection and cached. Four values that are not
 * constructor parameters are assigned afterwards, and the bean keeps its own values for any that
 * are absent. Writing emits every field under the same keys and in the same order that reading
 * matches.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The only state shared between calls is the cached constructor in constructorRef; every other
 * value fromJson gathers lives in locals.
 */
class ServerListBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServerListBean>() {
  /**
   * The position of each name is the index that selectName returns and the when branches match.
   * For indices 0 to 23 it also equals the constructor parameter position and the mask0 bit
   * number. Inserting or reordering a key therefore shifts the branches, the bit numbers and the
   * comparison value together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "room_ip", "status",
      "app_link_ip", "busy", "webrtc_addr", "ws_addr", "supplier", "wss_addr", "webrtc_bak_addr",
      "ws_bak_addr", "wss_bak_addr", "tecent_switch", "mobile_game_switch", "app_speed_addr",
      "app_speed_bak_addr", "tencent_cloud_key", "tencent_cloud_group", "coturn", "custom_field",
      "easyplayer_game_switch", "kaopuyun_switch", "kaopuyun_channel_id", "pingValue", "isReconnect",
      "isCloudGame", "configId")

  /**
   * One non-null Int adapter serves id, status, busy, the switch keys and configId; the String,
   * Float and Boolean adapters below are likewise shared by every key of their type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Only room_ip and kaopuyun_channel_id go through nullable adapters, so they are the only keys
   * whose JSON null is stored rather than rejected.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "roomIp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "kaoPuYunChannelId")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "pingValue")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isReconnect")

  /**
   * Filled on the first read that needs the defaults constructor. Volatile makes the stored value
   * visible to other threads, and two threads racing here only repeat the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ServerListBean>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ServerListBean").append(')') }

  /**
   * Consumes exactly one JSON object. beginObject and endObject fail if the reader is not
   * positioned at an object or the object is not closed.
   */
  override fun fromJson(reader: JsonReader): ServerListBean {
    // Every local starts null, so after the loop null means the key was absent. For roomIp and
    // kaoPuYunChannelId, null may also mean an explicit JSON null.
    var id: Int? = null
    var name: String? = null
    var roomIp: List<String>? = null
    var status: Int? = null
    var app_link_ip: String? = null
    var busy: Int? = null
    var webrtcAddress: String? = null
    var wsAddress: String? = null
    var supplier: String? = null
    var wssAddress: String? = null
    var webrtcBakAddress: String? = null
    var wsBakAddress: String? = null
    var wssBakAddress: String? = null
    var tecentSwitch: Int? = null
    var mobileGameSwitch: Int? = null
    var appSpeedAddress: String? = null
    var appSpeedBackAddress: String? = null
    var tencentCloudKey: String? = null
    var tencentCloudGroup: String? = null
    var coturn: String? = null
    var customField: String? = null
    var easyPlayerGameSwitch: Int? = null
    var kaoPuYunSwitch: Int? = null
    var kaoPuYunChannelId: String? = null
    var pingValue: Float? = null
    var isReconnect: Boolean? = null
    var isCloudGame: Boolean? = null
    var configId: Int? = null
    // Each cleared bit marks a parameter with a default value that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for an unknown key. If a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key fails at once with unexpectedNull, naming both
        // the Kotlin property and the JSON key, before the rest of the object is read.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // roomIp has no default and accepts null. It never touches mask0, and an absent key simply
        // passes null to the constructor.
        2 -> roomIp = nullableListOfStringAdapter.fromJson(reader)
        3 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        4 -> app_link_ip = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("app_link_ip", "app_link_ip", reader)
        5 -> busy = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("busy", "busy", reader)
        6 -> webrtcAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("webrtcAddress", "webrtc_addr", reader)
        7 -> wsAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wsAddress",
            "ws_addr", reader)
        8 -> supplier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supplier",
            "supplier", reader)
        9 -> wssAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wssAddress",
            "wss_addr", reader)
        10 -> webrtcBakAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("webrtcBakAddress", "webrtc_bak_addr", reader)
        11 -> wsBakAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wsBakAddress", "ws_bak_addr", reader)
        12 -> wssBakAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("wssBakAddress", "wss_bak_addr", reader)
        13 -> tecentSwitch = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tecentSwitch",
            "tecent_switch", reader)
        14 -> mobileGameSwitch = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("mobileGameSwitch", "mobile_game_switch", reader)
        15 -> appSpeedAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appSpeedAddress", "app_speed_addr", reader)
        16 -> appSpeedBackAddress = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appSpeedBackAddress", "app_speed_bak_addr", reader)
        // The branches that clear a mask0 bit (17, 18, 19, 20 and 23) are exactly the parameters
        // with defaults. The cleared bit tells the synthetic constructor to use the passed value
        // instead of the default.
        17 -> {
          tencentCloudKey = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tencentCloudKey", "tencent_cloud_key", reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          tencentCloudGroup = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("tencentCloudGroup", "tencent_cloud_group", reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          coturn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coturn", "coturn",
              reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          customField = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("customField", "custom_field", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> easyPlayerGameSwitch = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("easyPlayerGameSwitch", "easyplayer_game_switch", reader)
        22 -> kaoPuYunSwitch = intAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("kaoPuYunSwitch", "kaopuyun_switch", reader)
        // An explicit null still clears bit 23. A JSON null therefore overrides the default with
        // null instead of falling back to it.
        23 -> {
          kaoPuYunChannelId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 23).inv()
        }
        // pingValue through configId are not constructor parameters. They clear no bit and are
        // applied only after the bean is built.
        24 -> pingValue = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingValue",
            "pingValue", reader)
        25 -> isReconnect = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isReconnect", "isReconnect", reader)
        26 -> isCloudGame = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isCloudGame", "isCloudGame", reader)
        27 -> configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
            "configId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Required keys are checked only while the bean is being built. A missing key is therefore
    // reported by missingProperty after the whole object has been consumed.
    reader.endObject()
    // Starting from -1, with all bits set, clearing bits 17 to 20 turns the byte for bits 16 to 23
    // from 0xff into 0xe1, and clearing bit 23 turns it into 0x61, giving 0xff61ffff. Only when
    // all five defaulted keys were read does the plain constructor run. The four as String casts
    // then hold, because a cleared bit for those keys means a non-null value was stored.
    val result: ServerListBean = if (mask0 == 0xff61ffff.toInt()) {
      // All parameters with defaults were present, so the primary constructor is called directly.
      ServerListBean(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        roomIp = roomIp,
        status = status ?: throw Util.missingProperty("status", "status", reader),
        app_link_ip = app_link_ip ?: throw Util.missingProperty("app_link_ip", "app_link_ip", reader),
        busy = busy ?: throw Util.missingProperty("busy", "busy", reader),
        webrtcAddress = webrtcAddress ?: throw Util.missingProperty("webrtcAddress", "webrtc_addr",
            reader),
        wsAddress = wsAddress ?: throw Util.missingProperty("wsAddress", "ws_addr", reader),
        supplier = supplier ?: throw Util.missingProperty("supplier", "supplier", reader),
        wssAddress = wssAddress ?: throw Util.missingProperty("wssAddress", "wss_addr", reader),
        webrtcBakAddress = webrtcBakAddress ?: throw Util.missingProperty("webrtcBakAddress",
            "webrtc_bak_addr", reader),
        wsBakAddress = wsBakAddress ?: throw Util.missingProperty("wsBakAddress", "ws_bak_addr",
            reader),
        wssBakAddress = wssBakAddress ?: throw Util.missingProperty("wssBakAddress", "wss_bak_addr",
            reader),
        tecentSwitch = tecentSwitch ?: throw Util.missingProperty("tecentSwitch", "tecent_switch",
            reader),
        mobileGameSwitch = mobileGameSwitch ?: throw Util.missingProperty("mobileGameSwitch",
            "mobile_game_switch", reader),
        appSpeedAddress = appSpeedAddress ?: throw Util.missingProperty("appSpeedAddress",
            "app_speed_addr", reader),
        appSpeedBackAddress = appSpeedBackAddress ?: throw
            Util.missingProperty("appSpeedBackAddress", "app_speed_bak_addr", reader),
        tencentCloudKey = tencentCloudKey as String,
        tencentCloudGroup = tencentCloudGroup as String,
        coturn = coturn as String,
        customField = customField as String,
        easyPlayerGameSwitch = easyPlayerGameSwitch ?: throw
            Util.missingProperty("easyPlayerGameSwitch", "easyplayer_game_switch", reader),
        kaoPuYunSwitch = kaoPuYunSwitch ?: throw Util.missingProperty("kaoPuYunSwitch",
            "kaopuyun_switch", reader),
        kaoPuYunChannelId = kaoPuYunChannelId
      )
    } else {
      // Some defaults are needed, so the synthetic defaults constructor is called reflectively.
      val localConstructor: Constructor<ServerListBean> = this.constructorRef
          ?: ServerListBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, List::class.java, Int::class.javaPrimitiveType, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The looked-up signature is the 24 parameters followed by the Int mask and Kotlin's
      // DefaultConstructorMarker. If the bean's constructor changes without a matching change
      // here, getDeclaredConstructor throws NoSuchMethodException. For each parameter whose mask0
      // bit is still set, the passed value (null) is ignored and the declared default is used. The
      // final null fills the marker slot.
      localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name ?: throw Util.missingProperty("name", "name", reader),
        roomIp,
        status ?: throw Util.missingProperty("status", "status", reader),
        app_link_ip ?: throw Util.missingProperty("app_link_ip", "app_link_ip", reader),
        busy ?: throw Util.missingProperty("busy", "busy", reader),
        webrtcAddress ?: throw Util.missingProperty("webrtcAddress", "webrtc_addr", reader),
        wsAddress ?: throw Util.missingProperty("wsAddress", "ws_addr", reader),
        supplier ?: throw Util.missingProperty("supplier", "supplier", reader),
        wssAddress ?: throw Util.missingProperty("wssAddress", "wss_addr", reader),
        webrtcBakAddress ?: throw Util.missingProperty("webrtcBakAddress", "webrtc_bak_addr",
            reader),
        wsBakAddress ?: throw Util.missingProperty("wsBakAddress", "ws_bak_addr", reader),
        wssBakAddress ?: throw Util.missingProperty("wssBakAddress", "wss_bak_addr", reader),
        tecentSwitch ?: throw Util.missingProperty("tecentSwitch", "tecent_switch", reader),
        mobileGameSwitch ?: throw Util.missingProperty("mobileGameSwitch", "mobile_game_switch",
            reader),
        appSpeedAddress ?: throw Util.missingProperty("appSpeedAddress", "app_speed_addr", reader),
        appSpeedBackAddress ?: throw Util.missingProperty("appSpeedBackAddress",
            "app_speed_bak_addr", reader),
        tencentCloudKey,
        tencentCloudGroup,
        coturn,
        customField,
        easyPlayerGameSwitch ?: throw Util.missingProperty("easyPlayerGameSwitch",
            "easyplayer_game_switch", reader),
        kaoPuYunSwitch ?: throw Util.missingProperty("kaoPuYunSwitch", "kaopuyun_switch", reader),
        kaoPuYunChannelId,
        mask0,
        null
      )
    }
    // The elvis keeps whatever the bean was constructed with when the key was absent. For example,
    // JSON without pingValue leaves result.pingValue unchanged, while "pingValue": 12.5 overwrites
    // it. These assignments need the four properties to be mutable.
    return result.apply {
      this.pingValue = pingValue ?: this.pingValue
      this.isReconnect = isReconnect ?: this.isReconnect
      this.isCloudGame = isCloudGame ?: this.isCloudGame
      this.configId = configId ?: this.configId
    }
  }

  /**
   * When every written key is read back, fromJson sees all five defaulted keys and takes the
   * direct-constructor path. A null kaoPuYunChannelId may be left out if the writer does not
   * serialize nulls. In that case reading it back applies the default instead of null.
   */
  override fun toJson(writer: JsonWriter, value_: ServerListBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("room_ip")
    // roomIp and kaoPuYunChannelId are the only properties passed to nullable adapters. Every
    // other delegate here expects a non-null value.
    nullableListOfStringAdapter.toJson(writer, value_.roomIp)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("app_link_ip")
    stringAdapter.toJson(writer, value_.app_link_ip)
    writer.name("busy")
    intAdapter.toJson(writer, value_.busy)
    writer.name("webrtc_addr")
    stringAdapter.toJson(writer, value_.webrtcAddress)
    writer.name("ws_addr")
    stringAdapter.toJson(writer, value_.wsAddress)
    writer.name("supplier")
    stringAdapter.toJson(writer, value_.supplier)
    writer.name("wss_addr")
    stringAdapter.toJson(writer, value_.wssAddress)
    writer.name("webrtc_bak_addr")
    stringAdapter.toJson(writer, value_.webrtcBakAddress)
    writer.name("ws_bak_addr")
    stringAdapter.toJson(writer, value_.wsBakAddress)
    writer.name("wss_bak_addr")
    stringAdapter.toJson(writer, value_.wssBakAddress)
    writer.name("tecent_switch")
    intAdapter.toJson(writer, value_.tecentSwitch)
    writer.name("mobile_game_switch")
    intAdapter.toJson(writer, value_.mobileGameSwitch)
    writer.name("app_speed_addr")
    stringAdapter.toJson(writer, value_.appSpeedAddress)
    writer.name("app_speed_bak_addr")
    stringAdapter.toJson(writer, value_.appSpeedBackAddress)
    writer.name("tencent_cloud_key")
    stringAdapter.toJson(writer, value_.tencentCloudKey)
    writer.name("tencent_cloud_group")
    stringAdapter.toJson(writer, value_.tencentCloudGroup)
    writer.name("coturn")
    stringAdapter.toJson(writer, value_.coturn)
    writer.name("custom_field")
    stringAdapter.toJson(writer, value_.customField)
    writer.name("easyplayer_game_switch")
    intAdapter.toJson(writer, value_.easyPlayerGameSwitch)
    writer.name("kaopuyun_switch")
    intAdapter.toJson(writer, value_.kaoPuYunSwitch)
    writer.name("kaopuyun_channel_id")
    nullableStringAdapter.toJson(writer, value_.kaoPuYunChannelId)
    writer.name("pingValue")
    // The four post-construction properties are written like the rest. A round trip restores them
    // through the assignments at the end of fromJson rather than through the constructor.
    floatAdapter.toJson(writer, value_.pingValue)
    writer.name("isReconnect")
    booleanAdapter.toJson(writer, value_.isReconnect)
    writer.name("isCloudGame")
    booleanAdapter.toJson(writer, value_.isCloudGame)
    writer.name("configId")
    intAdapter.toJson(writer, value_.configId)
    writer.endObject()
  }
}
