/*
 * Converts between JSON objects with snake_case keys and UseDetailData values through Moshi.
 * fromJson walks the object once and matches each key against a fixed options table. It stores
 * each value in a local and records in a bit mask whether the one parameter with a default was
 * supplied. After the object closes, it checks the required fields and builds the value either by
 * a direct constructor call or through a cached reflective constructor that applies the default.
 * toJson writes all sixteen properties back under the same keys, and the three value adapters are
 * shared by every field of their type.
 */
package com.braberio.watermelon.core.model.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UseDetailDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UseDetailData>() {
  /**
   * The order of these names must match the when branches in fromJson, because selectName returns
   * a position in this list; inserting or reordering a name shifts every index after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("config_id",
      "config_name", "connect_id", "duration", "residue_coin", "time_value", "used_coin",
      "user_id", "user_name", "used_cy_coin", "residue_cy_coin", "card_status", "vip_time",
      "free_time", "vip_residue_time", "user_charge2_is_use_coin")

  /**
   * One adapter serves all nine Int fields, both when reading and when writing.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "configId")

  /**
   * Shared by the five String fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "configName")

  /**
   * Shared by the two Long fields, timeValue and freeTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timeValue")

  @Volatile
  private var constructorRef: Constructor<UseDetailData>? = null

  /**
   * The builder capacity of 35 equals the exact length of the text appended.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("UseDetailData").append(')')
  }

  /**
   * Every field starts null and is filled when its key appears, and a later duplicate key
   * overwrites an earlier one. An explicit JSON null for any known key throws at once through
   * unexpectedNull. A key that never appears throws through missingProperty only after the whole
   * object has been consumed.
   */
  override fun fromJson(reader: JsonReader): UseDetailData {
    var configId: Int? = null
    var configName: String? = null
    var connectId: String? = null
    var duration: String? = null
    var residueCoin: Int? = null
    var timeValue: Long? = null
    var usedCoin: Int? = null
    var userId: String? = null
    var userName: String? = null
    var usedCyCoin: Int? = null
    var residueCyCoin: Int? = null
    var cardStatus: Int? = null
    var vipTime: Int? = null
    var freeTime: Long? = null
    var vipResidueTime: Int? = null
    // Starts at 0 rather than null because this parameter has a default; when the key is absent,
    // this placeholder is passed but ignored, since the mask tells the constructor to compute the
    // default instead.
    var userCharge2IsUseCoin: Int = 0
    // Bit i set means parameter i should take its default; -1 sets every bit, and only bit 15
    // (userCharge2IsUseCoin, the sixteenth parameter) is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the index of the matching options entry, or -1 for an unrecognised key.
      when (reader.selectName(options)) {
        0 -> configId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
            "config_id", reader)
        1 -> configName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configName",
            "config_name", reader)
        2 -> connectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectId",
            "connect_id", reader)
        3 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        4 -> residueCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("residueCoin",
            "residue_coin", reader)
        5 -> timeValue = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeValue",
            "time_value", reader)
        6 -> usedCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedCoin",
            "used_coin", reader)
        7 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "user_id", reader)
        8 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
            "user_name", reader)
        9 -> usedCyCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("usedCyCoin",
            "used_cy_coin", reader)
        10 -> residueCyCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("residueCyCoin",
            "residue_cy_coin", reader)
        11 -> cardStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cardStatus",
            "card_status", reader)
        12 -> vipTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipTime",
            "vip_time", reader)
        13 -> freeTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeTime",
            "free_time", reader)
        14 -> vipResidueTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vipResidueTime",
            "vip_residue_time", reader)
        15 -> {
          userCharge2IsUseCoin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCharge2IsUseCoin",
              "user_charge2_is_use_coin", reader)
          // Clears bit 15: 0xffff7fff is -1 with only that bit off, so -1 and 0xffff7fff gives
          // 0xffff7fff (decimal -32769).
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key, so extra
          // fields in the input are tolerated.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when bit 15 was cleared, meaning user_charge2_is_use_coin was present; every
    // argument is then known, so the plain constructor is used and reflection is avoided. If the
    // key was absent, mask0 stays -1 and the else branch runs.
    if (mask0 == 0xffff7fff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return UseDetailData(
          configId = configId ?: throw Util.missingProperty("configId", "config_id", reader),
          configName = configName ?: throw Util.missingProperty("configName", "config_name",
              reader),
          connectId = connectId ?: throw Util.missingProperty("connectId", "connect_id", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
          residueCoin = residueCoin ?: throw Util.missingProperty("residueCoin", "residue_coin",
              reader),
          timeValue = timeValue ?: throw Util.missingProperty("timeValue", "time_value", reader),
          usedCoin = usedCoin ?: throw Util.missingProperty("usedCoin", "used_coin", reader),
          userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
          userName = userName ?: throw Util.missingProperty("userName", "user_name", reader),
          usedCyCoin = usedCyCoin ?: throw Util.missingProperty("usedCyCoin", "used_cy_coin",
              reader),
          residueCyCoin = residueCyCoin ?: throw Util.missingProperty("residueCyCoin",
              "residue_cy_coin", reader),
          cardStatus = cardStatus ?: throw Util.missingProperty("cardStatus", "card_status",
              reader),
          vipTime = vipTime ?: throw Util.missingProperty("vipTime", "vip_time", reader),
          freeTime = freeTime ?: throw Util.missingProperty("freeTime", "free_time", reader),
          vipResidueTime = vipResidueTime ?: throw Util.missingProperty("vipResidueTime",
              "vip_residue_time", reader),
          userCharge2IsUseCoin = userCharge2IsUseCoin
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UseDetailData> = this.constructorRef ?:
          UseDetailData::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.java, Long::class.java,
          Int::class.java, String::class.java, String::class.java, Int::class.java, Int::class.java,
          Int::class.java, Int::class.java, Long::class.java, Int::class.java, Int::class.java,
          Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow declaration order, then the mask, then a null marker. The
      // missing-property checks run left to right, so the first absent field in declaration order
      // is the one reported. Exceptions thrown inside the constructor arrive wrapped in
      // InvocationTargetException.
      return localConstructor.newInstance(
          configId ?: throw Util.missingProperty("configId", "config_id", reader),
          configName ?: throw Util.missingProperty("configName", "config_name", reader),
          connectId ?: throw Util.missingProperty("connectId", "connect_id", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          residueCoin ?: throw Util.missingProperty("residueCoin", "residue_coin", reader),
          timeValue ?: throw Util.missingProperty("timeValue", "time_value", reader),
          usedCoin ?: throw Util.missingProperty("usedCoin", "used_coin", reader),
          userId ?: throw Util.missingProperty("userId", "user_id", reader),
          userName ?: throw Util.missingProperty("userName", "user_name", reader),
          usedCyCoin ?: throw Util.missingProperty("usedCyCoin", "used_cy_coin", reader),
          residueCyCoin ?: throw Util.missingProperty("residueCyCoin", "residue_cy_coin", reader),
          cardStatus ?: throw Util.missingProperty("cardStatus", "card_status", reader),
          vipTime ?: throw Util.missingProperty("vipTime", "vip_time", reader),
          freeTime ?: throw Util.missingProperty("freeTime", "free_time", reader),
          vipResidueTime ?: throw Util.missingProperty("vipResidueTime", "vip_residue_time",
              reader),
          userCharge2IsUseCoin,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Writes every property, including userCharge2IsUseCoin even when it holds its default, under
   * the same keys and in the same order as the options table. A null value is rejected rather than
   * written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UseDetailData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config_id")
    intAdapter.toJson(writer, value_.configId)
    writer.name("config_name")
    stringAdapter.toJson(writer, value_.configName)
    writer.name("connect_id")
    stringAdapter.toJson(writer, value_.connectId)
    writer.name("duration")
    stringAdapter.toJson(writer, value_.duration)
    writer.name("residue_coin")
    intAdapter.toJson(writer, value_.residueCoin)
    writer.name("time_value")
    longAdapter.toJson(writer, value_.timeValue)
    writer.name("used_coin")
    intAdapter.toJson(writer, value_.usedCoin)
    writer.name("user_id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("user_name")
    stringAdapter.toJson(writer, value_.userName)
    writer.name("used_cy_coin")
    intAdapter.toJson(writer, value_.usedCyCoin)
    writer.name("residue_cy_coin")
    intAdapter.toJson(writer, value_.residueCyCoin)
    writer.name("card_status")
    intAdapter.toJson(writer, value_.cardStatus)
    writer.name("vip_time")
    intAdapter.toJson(writer, value_.vipTime)
    writer.name("free_time")
    longAdapter.toJson(writer, value_.freeTime)
    writer.name("vip_residue_time")
    intAdapter.toJson(writer, value_.vipResidueTime)
    writer.name("user_charge2_is_use_coin")
    intAdapter.toJson(writer, value_.userCharge2IsUseCoin)
    writer.endObject()
  }
}
