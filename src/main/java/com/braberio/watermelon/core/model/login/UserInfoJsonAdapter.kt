/*
 * Converts JSON objects to and from UserInfo instances through Moshi, mapping fourteen JSON keys
 * to constructor parameters and properties. fromJson reads keys in any order into local variables,
 * rejects explicit nulls and absent values for the non-null fields, and picks between a direct
 * constructor call and a cached reflective constructor depending on whether both avatar and
 * unionID were present. toJson writes the same fourteen keys back in a fixed order. The only state
 * shared across calls is the lazily cached reflective constructor; the value adapters are fetched
 * once when the adapter is built.
 */
package com.braberio.watermelon.core.model.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInfo>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, so
     * reordering or inserting names must be matched by the when branches; index 0 is the key
     * userID, stored into the userId variable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userID",
        "nickname", "phone", "openID", "level", "duration", "inviteCode", "realName", "idCard",
        "expires", "orders", "channelCode", "avatar", "unionID")

    /**
     * Used for userID, avatar and unionID, the only fields whose JSON null is accepted and kept as
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    /**
     * Although typed non-null, its fromJson result is still checked with an elvis, and a JSON null
     * there ends parsing with unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "nickname")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "expires")

    /**
     * Starts null and is filled on the first fromJson call that needs defaults; two threads may
     * both perform the lookup, and whichever stores last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<UserInfo>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): UserInfo {
        // Starts with every bit set; bit 12 is cleared when avatar is read and bit 13 when unionID
        // is read, and these are the only bits this method clears.
        var _mask0: Int = -1
        var nickname: String? = null
        var phone: String? = null
        var openID: String? = null
        var level: Int? = null
        var duration: Int? = null
        var inviteCode: String? = null
        var realName: String? = null
        var idCard: String? = null
        var expires: Long? = null
        var orders: Int? = null
        var channelCode: String? = null
        var userId: String? = null
        var avatar: String? = null
        var unionID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice is read twice and the later value overwrites the earlier
            // one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
                0 -> {
                    // userId takes no mask bit, so an absent userID is passed to the constructor
                    // as null rather than left to any default.
                    userId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
                            "nickname", reader)
                }
                2 -> {
                    phone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone",
                            "phone", reader)
                }
                3 -> {
                    openID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openID",
                            "openID", reader)
                }
                4 -> {
                    level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level",
                            "level", reader)
                }
                5 -> {
                    duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
                            "duration", reader)
                }
                6 -> {
                    inviteCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteCode",
                            "inviteCode", reader)
                }
                7 -> {
                    realName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realName",
                            "realName", reader)
                }
                8 -> {
                    idCard = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idCard",
                            "idCard", reader)
                }
                9 -> {
                    expires = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expires",
                            "expires", reader)
                }
                10 -> {
                    orders = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders",
                            "orders", reader)
                }
                11 -> {
                    channelCode = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("channelCode", "channelCode", reader)
                }
                12 -> {
                    avatar = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 12 records that avatar was supplied, even when its JSON value
                    // was null.
                    _mask0 = _mask0 and 0x1000.inv()
                }
                13 -> {
                    unionID = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 0x2000.inv()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed, so an absent key
        // fails with missingProperty while an explicit null fails earlier inside the loop.
        reader.endObject()
        // 0xffffcfff is -1 with bits 12 and 13 cleared. For example, JSON holding avatar but no
        // unionID leaves the mask at 0xffffefff, which does not match, so the else branch runs and
        // unionID falls back to its default.
        if (_mask0 == 0xffffcfff.toInt()) {
            // Both defaulted parameters were present, so the constructor can be called directly
            return UserInfo(
                userId = userId,
                nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                openID = openID ?: throw Util.missingProperty("openID", "openID", reader),
                level = level ?: throw Util.missingProperty("level", "level", reader),
                duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
                inviteCode = inviteCode ?: throw Util.missingProperty("inviteCode", "inviteCode"
                        , reader),
                realName = realName ?: throw Util.missingProperty("realName", "realName", reader),
                idCard = idCard ?: throw Util.missingProperty("idCard", "idCard", reader),
                expires = expires ?: throw Util.missingProperty("expires", "expires", reader),
                orders = orders ?: throw Util.missingProperty("orders", "orders", reader),
                channelCode = channelCode ?: throw Util.missingProperty("channelCode",
                    "channelCode", reader),
                avatar = avatar,
                unionID = unionID
            )
        } else {
            // The parameter list is the fourteen UserInfo parameters in declaration order,
            // followed by an Int bitmask and the marker type; if UserInfo's parameters change,
            // this list has to change with them or the lookup throws.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<UserInfo> = this.constructorRef ?:
            UserInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.java, Int::class.java,
                    String::class.java, String::class.java, String::class.java,
                    Long::class.java, Int::class.java, String::class.java, String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                // Caching avoids a reflective lookup on every parse that omits avatar or unionID.
                this.constructorRef = it
            }
            // The trailing mask tells the constructor which parameters to replace with their
            // defaults: a set bit 12 or 13 means that key was absent. The final null fills the
            // marker slot.
            return localConstructor.newInstance(
                userId,
                nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
                phone ?: throw Util.missingProperty("phone", "phone", reader),
                openID ?: throw Util.missingProperty("openID", "openID", reader),
                level ?: throw Util.missingProperty("level", "level", reader),
                duration ?: throw Util.missingProperty("duration", "duration", reader),
                inviteCode ?: throw Util.missingProperty("inviteCode", "inviteCode", reader),
                realName ?: throw Util.missingProperty("realName", "realName", reader),
                idCard ?: throw Util.missingProperty("idCard", "idCard", reader),
                expires ?: throw Util.missingProperty("expires", "expires", reader),
                orders ?: throw Util.missingProperty("orders", "orders", reader),
                channelCode ?: throw Util.missingProperty("channelCode", "channelCode", reader),
                avatar,
                unionID,
                _mask0,
                null
            )
        }
    }

    /**
     * Writes every key, the three nullable ones included, in the order declared in options;
     * reading does not depend on that order.
     */
    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        if (value_ == null) {
            // A null value is rejected instead of written as JSON null; callers that need nulls
            // wrap this adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("userID")
        nullableStringAdapter.toJson(writer, value_.userId)

        writer.name("nickname")
        stringAdapter.toJson(writer, value_.nickname)

        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)

        writer.name("openID")
        stringAdapter.toJson(writer, value_.openID)

        writer.name("level")
        intAdapter.toJson(writer, value_.level)

        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)

        writer.name("inviteCode")
        stringAdapter.toJson(writer, value_.inviteCode)

        writer.name("realName")
        stringAdapter.toJson(writer, value_.realName)

        writer.name("idCard")
        stringAdapter.toJson(writer, value_.idCard)

        writer.name("expires")
        longAdapter.toJson(writer, value_.expires)

        writer.name("orders")
        intAdapter.toJson(writer, value_.orders)

        writer.name("channelCode")
        stringAdapter.toJson(writer, value_.channelCode)

        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)

        writer.name("unionID")
        nullableStringAdapter.toJson(writer, value_.unionID)

        writer.endObject()
    }
}
