/*
 * Converts UserCard objects to and from JSON objects with Moshi, mapping 32 snake_case keys onto
 * UserCard's properties. The options table, the when branches in fromJson and the bits of mask0
 * all use one index order, so key i is read by branch i and clears bit i. When every key is
 * present, fromJson calls the primary constructor directly. Otherwise it calls UserCard's
 * default-argument constructor, which it finds by reflection and caches in constructorRef. toJson
 * writes all 32 keys in that same order, using three shared value adapters for the Int, String and
 * Float properties.
 */
package com.braberio.watermelon.core.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds no per-parse state: every value read lives in fromJson's locals, and the only mutable
 * field is the cached reflective constructor.
 */
class UserCardJsonAdapter(moshi: Moshi) : JsonAdapter<UserCard>() {

    /**
     * selectName reports key i of this list as index i, so this order fixes both the when branch
     * and the mask bit for each key; inserting a key anywhere but the end shifts every later
     * branch and bit. Matching is exact, so a key spelled differently, such as "activeId", counts
     * as unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "active_id", "buy_time", "card_id", "card_status", "cdkey", "cost_gold_count",
        "create_time", "detail", "game_ids", "game_names", "id", "image", "immediately_use",
        "ios_product_id", "is_delete", "kind", "name", "origin_price", "produce_num",
        "release_time", "second_in_num", "status", "up_status", "update_time", "use_day",
        "use_max", "use_num", "user_id", "valid_day", "valid_end", "valid_start", "valid_time"
    )

    /**
     * One primitive-int adapter serves all 18 Int properties; the property name passed here is
     * just the first one that needed this type, not a limit on which properties use it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "activeId")
    /**
     * Shared by the 13 String properties; it yields null for a JSON null, which fromJson then
     * rejects.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "buyTime")
    /**
     * Used only by cost_gold_count, the single Float property.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "costGoldCount")

    /**
     * Gives a fixed description naming the target type; the capacity of 30 only presizes the
     * builder.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("UserCard").append(')')
    }

    @Volatile
    private var constructorRef: Constructor<UserCard>? = null

    override fun fromJson(reader: JsonReader): UserCard? {
        // Defaults handed to the synthetic constructor for fields missing from the JSON
        var activeIdInt: Int? = 0
        // String placeholders start as null; when a key is absent this null is passed into the
        // default-argument constructor, which replaces it because that key's mask bit is still
        // set.
        var buyTimeString: String? = null
        var cardIdInt: Int? = 0
        var cardStatusInt: Int? = 0
        var cdkeyString: String? = null
        var costGoldCountFloat: Float? = 0f
        var createTimeString: String? = null
        var detailString: String? = null
        var gameIdsString: String? = null
        var gameNamesString: String? = null
        var idInt: Int? = 0
        var imageString: String? = null
        var immediatelyUseInt: Int? = 0
        var iosProductIdString: String? = null
        var isDeleteInt: Int? = 0
        var kindInt: Int? = 0
        var nameString: String? = null
        var originPriceInt: Int? = 0
        var produceNumInt: Int? = 0
        var releaseTimeString: String? = null
        var secondInNumInt: Int? = 0
        var statusInt: Int? = 0
        var upStatusInt: Int? = 0
        var updateTimeString: String? = null
        var useDayInt: Int? = 0
        var useMaxInt: Int? = 0
        var useNumInt: Int? = 0
        var userIdString: String? = null
        var validDayInt: Int? = 0
        var validEndInt: Int? = 0
        var validStartInt: Int? = 0
        var validTimeString: String? = null

        // All 32 bits start set, and bit i stays set while key i is missing. Example: a body with
        // only "id" (index 10) clears bit 10, leaving 0xFFFFFBFF, so the parse takes the
        // reflective path; a body with all 32 keys brings the mask to 0.
        var mask0 = -0x1

        // beginObject fails if the next token is not an object, so a top-level array or a JSON
        // null is rejected here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes the key and returns its index when it matches an option; on no
            // match it returns -1 without consuming it, which is why the -1 branch still has to
            // skip the name.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null gives null here and aborts the whole parse, so a key that is
                    // present can never fall back to its default. A value of the wrong type, such
                    // as a string, fails inside the adapter.
                    activeIdInt = intAdapter.fromJson(reader)
                    if (activeIdInt == null) {
                        throw Util.unexpectedNull("activeId", "active_id", reader)
                    }
                    // Clears bit 0. If the key appears twice, the later value overwrites the
                    // earlier one and the bit is simply cleared again.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    buyTimeString = stringAdapter.fromJson(reader)
                    if (buyTimeString == null) {
                        throw Util.unexpectedNull("buyTime", "buy_time", reader)
                    }
                    // Each branch clears the bit whose value is 1 shl index: here index 1 gives
                    // bit 0x2, and index 5 gives 0x20.
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cardIdInt = intAdapter.fromJson(reader)
                    if (cardIdInt == null) {
                        throw Util.unexpectedNull("cardId", "card_id", reader)
                    }
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    cardStatusInt = intAdapter.fromJson(reader)
                    if (cardStatusInt == null) {
                        throw Util.unexpectedNull("cardStatus", "card_status", reader)
                    }
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    cdkeyString = stringAdapter.fromJson(reader)
                    if (cdkeyString == null) {
                        throw Util.unexpectedNull("cdkey", "cdkey", reader)
                    }
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // cost_gold_count is the only key read as a Float; an integral JSON number
                    // such as 5 is accepted and becomes 5.0f.
                    costGoldCountFloat = floatAdapter.fromJson(reader)
                    if (costGoldCountFloat == null) {
                        throw Util.unexpectedNull("costGoldCount", "cost_gold_count", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    createTimeString = stringAdapter.fromJson(reader)
                    if (createTimeString == null) {
                        throw Util.unexpectedNull("createTime", "create_time", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    detailString = stringAdapter.fromJson(reader)
                    if (detailString == null) {
                        throw Util.unexpectedNull("detail", "detail", reader)
                    }
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    gameIdsString = stringAdapter.fromJson(reader)
                    if (gameIdsString == null) {
                        throw Util.unexpectedNull("gameIds", "game_ids", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    gameNamesString = stringAdapter.fromJson(reader)
                    if (gameNamesString == null) {
                        throw Util.unexpectedNull("gameNames", "game_names", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    // id gets the same null check as every other key; nothing here requires id, or
                    // any other key, to be present.
                    idInt = intAdapter.fromJson(reader)
                    if (idInt == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    imageString = stringAdapter.fromJson(reader)
                    if (imageString == null) {
                        throw Util.unexpectedNull("image", "image", reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    immediatelyUseInt = intAdapter.fromJson(reader)
                    if (immediatelyUseInt == null) {
                        throw Util.unexpectedNull("immediatelyUse", "immediately_use", reader)
                    }
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    iosProductIdString = stringAdapter.fromJson(reader)
                    if (iosProductIdString == null) {
                        throw Util.unexpectedNull("iosProductId", "ios_product_id", reader)
                    }
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    isDeleteInt = intAdapter.fromJson(reader)
                    if (isDeleteInt == null) {
                        throw Util.unexpectedNull("isDelete", "is_delete", reader)
                    }
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    kindInt = intAdapter.fromJson(reader)
                    if (kindInt == null) {
                        throw Util.unexpectedNull("kind", "kind", reader)
                    }
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    nameString = stringAdapter.fromJson(reader)
                    if (nameString == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    originPriceInt = intAdapter.fromJson(reader)
                    if (originPriceInt == null) {
                        throw Util.unexpectedNull("originPrice", "origin_price", reader)
                    }
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    produceNumInt = intAdapter.fromJson(reader)
                    if (produceNumInt == null) {
                        throw Util.unexpectedNull("produceNum", "produce_num", reader)
                    }
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    releaseTimeString = stringAdapter.fromJson(reader)
                    if (releaseTimeString == null) {
                        throw Util.unexpectedNull("releaseTime", "release_time", reader)
                    }
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    secondInNumInt = intAdapter.fromJson(reader)
                    if (secondInNumInt == null) {
                        throw Util.unexpectedNull("secondInNum", "second_in_num", reader)
                    }
                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    statusInt = intAdapter.fromJson(reader)
                    if (statusInt == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    upStatusInt = intAdapter.fromJson(reader)
                    if (upStatusInt == null) {
                        throw Util.unexpectedNull("upStatus", "up_status", reader)
                    }
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    updateTimeString = stringAdapter.fromJson(reader)
                    if (updateTimeString == null) {
                        throw Util.unexpectedNull("updateTime", "update_time", reader)
                    }
                    mask0 = mask0 and 0x800000.inv()
                }
                24 -> {
                    useDayInt = intAdapter.fromJson(reader)
                    if (useDayInt == null) {
                        throw Util.unexpectedNull("useDay", "use_day", reader)
                    }
                    mask0 = mask0 and 0x1000000.inv()
                }
                25 -> {
                    useMaxInt = intAdapter.fromJson(reader)
                    if (useMaxInt == null) {
                        throw Util.unexpectedNull("useMax", "use_max", reader)
                    }
                    mask0 = mask0 and 0x2000000.inv()
                }
                26 -> {
                    useNumInt = intAdapter.fromJson(reader)
                    if (useNumInt == null) {
                        throw Util.unexpectedNull("useNum", "use_num", reader)
                    }
                    mask0 = mask0 and 0x4000000.inv()
                }
                27 -> {
                    userIdString = stringAdapter.fromJson(reader)
                    if (userIdString == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask0 = mask0 and 0x8000000.inv()
                }
                28 -> {
                    validDayInt = intAdapter.fromJson(reader)
                    if (validDayInt == null) {
                        throw Util.unexpectedNull("validDay", "valid_day", reader)
                    }
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    validEndInt = intAdapter.fromJson(reader)
                    if (validEndInt == null) {
                        throw Util.unexpectedNull("validEnd", "valid_end", reader)
                    }
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    validStartInt = intAdapter.fromJson(reader)
                    if (validStartInt == null) {
                        throw Util.unexpectedNull("validStart", "valid_start", reader)
                    }
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    validTimeString = stringAdapter.fromJson(reader)
                    if (validTimeString == null) {
                        throw Util.unexpectedNull("validTime", "valid_time", reader)
                    }
                    // Index 31 is the sign bit, so clearing it is written as 0x7fffffff instead of
                    // 0x80000000.inv(); the effect is the same as in every other branch.
                    mask0 = mask0 and 0x7fffffff
                }
                -1 -> {
                    // Unknown keys are dropped: the name and its whole value, including any nested
                    // object or array, are skipped, and no bit changes.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Once hasNext is false the reader sits at the closing brace, which endObject requires.
        reader.endObject()
        // Zero means all 32 keys were read with non-null values, so every !! below holds and no
        // Kotlin default value is consulted.
        if (mask0 == 0x0) {
            return UserCard(
                activeIdInt!!,
                buyTimeString!!,
                cardIdInt!!,
                cardStatusInt!!,
                cdkeyString!!,
                costGoldCountFloat!!,
                createTimeString!!,
                detailString!!,
                gameIdsString!!,
                gameNamesString!!,
                idInt!!,
                imageString!!,
                immediatelyUseInt!!,
                iosProductIdString!!,
                isDeleteInt!!,
                kindInt!!,
                nameString!!,
                originPriceInt!!,
                produceNumInt!!,
                releaseTimeString!!,
                secondInNumInt!!,
                statusInt!!,
                upStatusInt!!,
                updateTimeString!!,
                useDayInt!!,
                useMaxInt!!,
                useNumInt!!,
                userIdString!!,
                validDayInt!!,
                validEndInt!!,
                validStartInt!!,
                validTimeString!!
            )
        } else {
            // Reached when at least one key was absent; each absent property takes UserCard's
            // declared default instead of the placeholder set at the top of fromJson.
            var localConstructor = this@UserCardJsonAdapter.constructorRef
            if (localConstructor == null) {
                // There are 34 slots: the 32 properties in JSON-key order, then an Int bit mask,
                // then the DefaultConstructorMarker that Kotlin appends to default-argument
                // constructors.
                val constructorParameterTypes = arrayOfNulls<Class<*>>(34)
                val intPrimitive = Int::class.javaPrimitiveType
                // These types must follow UserCard's primary constructor parameter order exactly.
                // A mismatch in order or type makes getDeclaredConstructor throw
                // NoSuchMethodException on the first parse that omits a key, while documents with
                // every key keep working.
                constructorParameterTypes[0] = intPrimitive
                constructorParameterTypes[1] = String::class.java
                constructorParameterTypes[2] = intPrimitive
                constructorParameterTypes[3] = intPrimitive
                constructorParameterTypes[4] = String::class.java
                constructorParameterTypes[5] = Float::class.javaPrimitiveType
                constructorParameterTypes[6] = String::class.java
                constructorParameterTypes[7] = String::class.java
                constructorParameterTypes[8] = String::class.java
                constructorParameterTypes[9] = String::class.java
                constructorParameterTypes[10] = intPrimitive
                constructorParameterTypes[11] = String::class.java
                constructorParameterTypes[12] = intPrimitive
                constructorParameterTypes[13] = String::class.java
                constructorParameterTypes[14] = intPrimitive
                constructorParameterTypes[15] = intPrimitive
                constructorParameterTypes[16] = String::class.java
                constructorParameterTypes[17] = intPrimitive
                constructorParameterTypes[18] = intPrimitive
                constructorParameterTypes[19] = String::class.java
                constructorParameterTypes[20] = intPrimitive
                constructorParameterTypes[21] = intPrimitive
                constructorParameterTypes[22] = intPrimitive
                constructorParameterTypes[23] = String::class.java
                constructorParameterTypes[24] = intPrimitive
                constructorParameterTypes[25] = intPrimitive
                constructorParameterTypes[26] = intPrimitive
                constructorParameterTypes[27] = String::class.java
                constructorParameterTypes[28] = intPrimitive
                constructorParameterTypes[29] = intPrimitive
                constructorParameterTypes[30] = intPrimitive
                constructorParameterTypes[31] = String::class.java
                // Slot 32 is the mask parameter: a set bit i tells the constructor to replace
                // argument i with its default expression.
                constructorParameterTypes[32] = intPrimitive
                // The marker type sets this constructor's signature apart from any other; its
                // argument is always passed as null.
                constructorParameterTypes[33] = Util.DEFAULT_CONSTRUCTOR_MARKER
                // Resolved only while constructorRef is still null; later parses with missing keys
                // go straight to building arguments.
                val constructor = UserCard::class.java.getDeclaredConstructor(*constructorParameterTypes)
                this@UserCardJsonAdapter.constructorRef = constructor
                localConstructor = constructor
            }
            val constructor = localConstructor
            // Argument i must line up with parameter type i above; Int and Float locals are boxed
            // here and unboxed by reflection into the primitive parameters.
            val constructorArgs = arrayOfNulls<Any>(34)
            // A present key passes its parsed value; an absent one passes its placeholder, which
            // the constructor overwrites because the key's bit is still set.
            constructorArgs[0] = activeIdInt
            constructorArgs[1] = buyTimeString
            constructorArgs[2] = cardIdInt
            constructorArgs[3] = cardStatusInt
            constructorArgs[4] = cdkeyString
            constructorArgs[5] = costGoldCountFloat
            constructorArgs[6] = createTimeString
            constructorArgs[7] = detailString
            constructorArgs[8] = gameIdsString
            constructorArgs[9] = gameNamesString
            constructorArgs[10] = idInt
            constructorArgs[11] = imageString
            constructorArgs[12] = immediatelyUseInt
            constructorArgs[13] = iosProductIdString
            constructorArgs[14] = isDeleteInt
            constructorArgs[15] = kindInt
            constructorArgs[16] = nameString
            constructorArgs[17] = originPriceInt
            constructorArgs[18] = produceNumInt
            constructorArgs[19] = releaseTimeString
            constructorArgs[20] = secondInNumInt
            constructorArgs[21] = statusInt
            constructorArgs[22] = upStatusInt
            constructorArgs[23] = updateTimeString
            constructorArgs[24] = useDayInt
            constructorArgs[25] = useMaxInt
            constructorArgs[26] = useNumInt
            constructorArgs[27] = userIdString
            constructorArgs[28] = validDayInt
            constructorArgs[29] = validEndInt
            constructorArgs[30] = validStartInt
            constructorArgs[31] = validTimeString
            // mask0 can be passed unchanged because bit i maps to constructor parameter i for all
            // 32 properties, and 32 properties exactly fill one Int mask.
            constructorArgs[32] = mask0
            // The marker argument is always null.
            constructorArgs[33] = null
            // Any exception thrown while UserCard initializes reaches the caller wrapped by
            // reflection rather than directly.
            return constructor.newInstance(*constructorArgs) as UserCard
        }
    }


    /**
     * Writes one object holding every property and never omits a key, so output from here that
     * fromJson reads back clears all 32 bits and takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value: UserCard?) {
        // A null UserCard is refused instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options table. Each literal must equal its
        // matching option string, or the written key would be skipped as unknown when read back.
        writer.name("active_id")
        intAdapter.toJson(writer, value.activeId)
        writer.name("buy_time")
        stringAdapter.toJson(writer, value.buyTime)
        writer.name("card_id")
        intAdapter.toJson(writer, value.cardId)
        writer.name("card_status")
        intAdapter.toJson(writer, value.cardStatus)
        writer.name("cdkey")
        stringAdapter.toJson(writer, value.cdkey)
        writer.name("cost_gold_count")
        // The Float goes through the shared Float adapter; a non-finite value such as NaN may be
        // refused unless the writer is lenient.
        floatAdapter.toJson(writer, value.costGoldCount)
        writer.name("create_time")
        stringAdapter.toJson(writer, value.createTime)
        writer.name("detail")
        stringAdapter.toJson(writer, value.detail)
        writer.name("game_ids")
        stringAdapter.toJson(writer, value.gameIds)
        writer.name("game_names")
        stringAdapter.toJson(writer, value.gameNames)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("immediately_use")
        intAdapter.toJson(writer, value.immediatelyUse)
        writer.name("ios_product_id")
        stringAdapter.toJson(writer, value.iosProductId)
        writer.name("is_delete")
        intAdapter.toJson(writer, value.isDelete)
        writer.name("kind")
        intAdapter.toJson(writer, value.kind)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("origin_price")
        intAdapter.toJson(writer, value.originPrice)
        writer.name("produce_num")
        intAdapter.toJson(writer, value.produceNum)
        writer.name("release_time")
        stringAdapter.toJson(writer, value.releaseTime)
        writer.name("second_in_num")
        intAdapter.toJson(writer, value.secondInNum)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("up_status")
        intAdapter.toJson(writer, value.upStatus)
        writer.name("update_time")
        stringAdapter.toJson(writer, value.updateTime)
        writer.name("use_day")
        intAdapter.toJson(writer, value.useDay)
        writer.name("use_max")
        intAdapter.toJson(writer, value.useMax)
        writer.name("use_num")
        intAdapter.toJson(writer, value.useNum)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("valid_day")
        intAdapter.toJson(writer, value.validDay)
        writer.name("valid_end")
        intAdapter.toJson(writer, value.validEnd)
        writer.name("valid_start")
        intAdapter.toJson(writer, value.validStart)
        // valid_time comes last both here and in the options table, which keeps the write order
        // aligned with index 31.
        writer.name("valid_time")
        stringAdapter.toJson(writer, value.validTime)
        writer.endObject()
    }
}
