/*
 * Converts PayEntranceAppBean to and from a JSON object whose snake_case keys map onto its
 * eighteen properties, using one Int adapter and one String adapter shared across them. Reading
 * matches each key by its index in options and stores the value in a local variable. After the
 * object closes, the bean is built through the constructor directly, or through a cached
 * reflective default-argument constructor when "sort" was absent. Every property except sort must
 * appear with a non-null value, and sort may be omitted but not set to null. Writing emits all
 * eighteen keys in the same order as options.
 */
package com.braberio.watermelon.core.model.pay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * PayEntranceAppBean 的 moshi codegen 风格 JsonAdapter。
 */
class PayEntranceAppBeanJsonAdapter(moshi: Moshi) : JsonAdapter<PayEntranceAppBean>() {
    /**
     * The position of each key in this list is the index selectName returns in fromJson, so
     * inserting or reordering a key means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "position",
        "pay_kind",
        "pay_url",
        "pay_picture_id",
        "platform",
        "status",
        "active_id",
        "pay_name",
        "channel_ids",
        "user_type",
        "primary_status",
        "channel",
        "create_time",
        "update_time",
        "url",
        "name",
        "sort",
    )

    /**
     * Shared by all eight Int properties, for both reading and writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    /**
     * Shared by all ten String properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "payUrl")

    @Volatile
    private var constructorRef: Constructor<PayEntranceAppBean>? = null

    /**
     * Labels the adapter when it is printed; 40 is only the builder's starting capacity.
     */
    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(")
            append("PayEntranceAppBean")
            append(')')
        }
    }

    /**
     * Reads one JSON object. A repeated key overwrites the earlier value, and errors from the
     * reader propagate unchanged.
     */
    override fun fromJson(reader: JsonReader): PayEntranceAppBean {
        var id: Int? = null
        var position: Int? = null
        var payKind: Int? = null
        var payUrl: String? = null
        var pay_picture_id: Int? = null
        var platform: String? = null
        var status: Int? = null
        var activeId: Int? = null
        var payName: String? = null
        var channelIds: String? = null
        var userType: String? = null
        var primaryStatus: Int? = null
        var channel: String? = null
        var createTime: String? = null
        var updateTime: String? = null
        var url: String? = null
        var name: String? = null
        // Starts at 0 rather than null so the reflective call has an int to pass when "sort" never
        // appears; that placeholder is not used, because the mask still marks sort as defaulted.
        var sort: Int? = 0
        // Bitmask for Kotlin's default-argument constructor, where a set bit means "use the
        // declared default" for the parameter at that index; it starts with all 32 bits set, and
        // only bit 17, sort's parameter index, is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The key is not in options, so both the name and its value, including any
                    // nested object or array, are discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = intAdapter.fromJson(reader)
                    // A key present with JSON null fails here with unexpectedNull, which names
                    // both the Kotlin property and the JSON key; a key that never appears is
                    // caught later by missingProperty.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    position = intAdapter.fromJson(reader)
                    position ?: throw Util.unexpectedNull("position", "position", reader)
                }

                2 -> {
                    payKind = intAdapter.fromJson(reader)
                    payKind ?: throw Util.unexpectedNull("payKind", "pay_kind", reader)
                }

                3 -> {
                    payUrl = stringAdapter.fromJson(reader)
                    payUrl ?: throw Util.unexpectedNull("payUrl", "pay_url", reader)
                }

                4 -> {
                    pay_picture_id = intAdapter.fromJson(reader)
                    pay_picture_id
                        ?: throw Util.unexpectedNull("pay_picture_id", "pay_picture_id", reader)
                }

                5 -> {
                    platform = stringAdapter.fromJson(reader)
                    platform ?: throw Util.unexpectedNull("platform", "platform", reader)
                }

                6 -> {
                    status = intAdapter.fromJson(reader)
                    status ?: throw Util.unexpectedNull("status", "status", reader)
                }

                7 -> {
                    activeId = intAdapter.fromJson(reader)
                    activeId ?: throw Util.unexpectedNull("activeId", "active_id", reader)
                }

                8 -> {
                    payName = stringAdapter.fromJson(reader)
                    payName ?: throw Util.unexpectedNull("payName", "pay_name", reader)
                }

                9 -> {
                    channelIds = stringAdapter.fromJson(reader)
                    channelIds ?: throw Util.unexpectedNull("channelIds", "channel_ids", reader)
                }

                10 -> {
                    userType = stringAdapter.fromJson(reader)
                    userType ?: throw Util.unexpectedNull("userType", "user_type", reader)
                }

                11 -> {
                    primaryStatus = intAdapter.fromJson(reader)
                    primaryStatus
                        ?: throw Util.unexpectedNull("primaryStatus", "primary_status", reader)
                }

                12 -> {
                    channel = stringAdapter.fromJson(reader)
                    channel ?: throw Util.unexpectedNull("channel", "channel", reader)
                }

                13 -> {
                    createTime = stringAdapter.fromJson(reader)
                    createTime ?: throw Util.unexpectedNull("createTime", "create_time", reader)
                }

                14 -> {
                    updateTime = stringAdapter.fromJson(reader)
                    updateTime ?: throw Util.unexpectedNull("updateTime", "update_time", reader)
                }

                15 -> {
                    url = stringAdapter.fromJson(reader)
                    url ?: throw Util.unexpectedNull("url", "url", reader)
                }

                16 -> {
                    name = stringAdapter.fromJson(reader)
                    name ?: throw Util.unexpectedNull("name", "name", reader)
                }

                17 -> {
                    sort = intAdapter.fromJson(reader)
                    sort ?: throw Util.unexpectedNull("sort", "sort", reader)
                    // Clears bit 17 (0x00020000), so once "sort" has been read mask0 equals
                    // 0xfffdffff, which is -131073.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
            }
        }
        // Absent properties are checked only after the whole object is consumed, so the error
        // names the first missing property in constructor order, not in the order the keys appear
        // in the JSON.
        reader.endObject()
        // For example, an object containing "sort": 3 leaves mask0 at 0xfffdffff and takes this
        // branch, which calls the constructor directly with sort 3. Without "sort", mask0 stays -1
        // and the else branch lets the class supply its own default.
        if (mask0 == 0xfffdffff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return PayEntranceAppBean(
                id ?: throw Util.missingProperty("id", "id", reader),
                position ?: throw Util.missingProperty("position", "position", reader),
                payKind ?: throw Util.missingProperty("payKind", "pay_kind", reader),
                payUrl ?: throw Util.missingProperty("payUrl", "pay_url", reader),
                pay_picture_id ?: throw Util.missingProperty(
                    "pay_picture_id",
                    "pay_picture_id",
                    reader,
                ),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                activeId ?: throw Util.missingProperty("activeId", "active_id", reader),
                payName ?: throw Util.missingProperty("payName", "pay_name", reader),
                channelIds ?: throw Util.missingProperty("channelIds", "channel_ids", reader),
                userType ?: throw Util.missingProperty("userType", "user_type", reader),
                primaryStatus ?: throw Util.missingProperty(
                    "primaryStatus",
                    "primary_status",
                    reader,
                ),
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
                updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                sort as Int,
            )
        } else {
            // Looks up Kotlin's synthetic default-argument constructor: the eighteen property
            // types in declaration order, then the int mask, then the marker type. If
            // PayEntranceAppBean's parameters change, this list must change with them, or
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor =
                this.constructorRef ?: PayEntranceAppBean::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the same order as the lookup: the eighteen values, then mask0, then
            // null in the marker slot.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                position ?: throw Util.missingProperty("position", "position", reader),
                payKind ?: throw Util.missingProperty("payKind", "pay_kind", reader),
                payUrl ?: throw Util.missingProperty("payUrl", "pay_url", reader),
                pay_picture_id ?: throw Util.missingProperty(
                    "pay_picture_id",
                    "pay_picture_id",
                    reader,
                ),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                activeId ?: throw Util.missingProperty("activeId", "active_id", reader),
                payName ?: throw Util.missingProperty("payName", "pay_name", reader),
                channelIds ?: throw Util.missingProperty("channelIds", "channel_ids", reader),
                userType ?: throw Util.missingProperty("userType", "user_type", reader),
                primaryStatus ?: throw Util.missingProperty(
                    "primaryStatus",
                    "primary_status",
                    reader,
                ),
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                createTime ?: throw Util.missingProperty("createTime", "create_time", reader),
                updateTime ?: throw Util.missingProperty("updateTime", "update_time", reader),
                url ?: throw Util.missingProperty("url", "url", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                sort,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property unconditionally, so the output always holds all eighteen keys, and
     * fromJson accepts what this writes.
     */
    override fun toJson(writer: JsonWriter, value_: PayEntranceAppBean?) {
        // A null bean is rejected here; callers that need null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key spellings must match the strings in options exactly, or a written object would not
        // read back.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("pay_kind")
        intAdapter.toJson(writer, value_.payKind)
        writer.name("pay_url")
        stringAdapter.toJson(writer, value_.payUrl)
        writer.name("pay_picture_id")
        intAdapter.toJson(writer, value_.pay_picture_id)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("active_id")
        intAdapter.toJson(writer, value_.activeId)
        writer.name("pay_name")
        stringAdapter.toJson(writer, value_.payName)
        writer.name("channel_ids")
        stringAdapter.toJson(writer, value_.channelIds)
        writer.name("user_type")
        stringAdapter.toJson(writer, value_.userType)
        writer.name("primary_status")
        intAdapter.toJson(writer, value_.primaryStatus)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("create_time")
        stringAdapter.toJson(writer, value_.createTime)
        writer.name("update_time")
        stringAdapter.toJson(writer, value_.updateTime)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sort")
        intAdapter.toJson(writer, value_.sort)
        writer.endObject()
    }
}
