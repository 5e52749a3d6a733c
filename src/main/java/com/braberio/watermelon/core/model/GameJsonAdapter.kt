/*
 * Converts Game objects to and from JSON objects with Moshi, pairing 103 JSON keys with Game's
 * constructor arguments by position. A read walks the object once and hands each recognised key to
 * a delegate adapter, one shared per value type. It records which keys appeared by clearing bits
 * in four Int masks. When every key has appeared, the primary constructor is called directly.
 * Otherwise Kotlin's defaults constructor is looked up once by reflection, cached, and told
 * through the masks which arguments to take from Game's defaults. A write emits every property
 * under the same keys in the same order, so written output reads back through the same key table.
 */
package com.braberio.watermelon.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Game 的 JSON 序列化与反序列化适配器。
 */
class GameJsonAdapter(moshi: Moshi) : JsonAdapter<Game>() {

    /**
     * The position of a name in this list is the number selectName returns. Each entry's index
     * must therefore equal the when branch that reads it and the mask bit that branch clears. For
     * example, "bounce_title" sits at index 40, which branch 40 handles by clearing bit 8 of
     * mask1. Inserting or reordering a key shifts every later branch and bit. Options prepares the
     * names once, so matching a key needs no new String per read. toJson writes the same
     * spellings, so both places change together.
     */
    private val options = JsonReader.Options.of(
        "ID",
        "CreatedAt",
        "UpdatedAt",
        "DeletedAt",
        "config_id",
        "logo",
        "name",
        "status",
        "channel",
        "tecent_game_id",
        "tecent_switch",
        "config_type",
        "game_introduction1",
        "game_introduction2",
        "game_archive_paths",
        "logo_detail",
        "logo_detail2",
        "logo_detail3",
        "key_word",
        "game_path",
        "index",
        "key_board_id",
        "handle_id",
        "key_kind",
        "GameTags",
        "android_qq_number",
        "android_qq_link",
        "high_config_area_flag",
        "display_model",
        "android_apk_download_url",
        "android_apk_name",
        "platform_win",
        "platform_android",
        "game_platform_type",
        "vpn_server_list",
        "vpn_switch",
        "vpn_auto_switch",
        "correlate_game_one",
        "correlate_game_two",
        "bounce_switch",
        "bounce_title",
        "bounce_text",
        "score",
        "assistant_switch",
        "no_account_switch",
        "account_switch",
        "no_account_path",
        "account_path",
        "assistant_path",
        "no_account_sort",
        "account_sort",
        "assistant_sort",
        "is_cloud_pc",
        "pic_vertical",
        "screen_width",
        "screen_height",
        "open_assistant_archive",
        "open_account_archive",
        "open_no_account_archive",
        "awards_image_url",
        "recommand_rate",
        "score_num",
        "svip",
        "app_channel",
        "pusher_name",
        "pusher_image",
        "no_reboot_dev",
        "close_game_shell",
        "config_url",
        "peration",
        "handle_id_arr",
        "storage",
        "storag_enter",
        "storage_url",
        "easyplayer_game_id",
        "easyplayer_switch",
        "belong_platform",
        "support_virtual",
        "delay_switch",
        "delay_min",
        "delay_max",
        "kao_pu_swith",
        "kao_pu_id",
        "tx_param",
        "yidian_param",
        "kaopu_param",
        "setup_path",
        "clear_switch",
        "remark",
        "clear_dir",
        "clear_script",
        "youyun_switch",
        "save_switch",
        "save_dir",
        "put_mode",
        "is_new",
        "clear_time",
        "game_cost",
        "housekeeper_id",
        "housekeeper_switch",
        "privilio_switch",
        "privilio_game_id",
        "privilio_param"
    )

    /**
     * One Int? delegate serves every Int property, in fromJson and toJson alike. The "ID" argument
     * only names the first property of that type for Moshi's error text. Because the delegate is
     * nullable, a JSON null yields null instead of an exception. In fromJson that null still
     * clears the field's bit, so it replaces Game's default rather than triggering it.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "ID")

    /**
     * Shared delegate for every nullable String property. A JSON null comes back as null and is
     * kept as an explicit value, not treated as a request for the default.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "CreatedAt")

    /**
     * The parameterized List<GameTag> type makes Moshi build a list adapter whose element adapter
     * is the one registered for GameTag. Only the "GameTags" key uses it, on both read and write.
     */
    private val nullableListOfGameTagAdapter = moshi.adapter<List<GameTag>?>(
        Types.newParameterizedType(List::class.java, GameTag::class.java),
        emptySet(),
        "gameTags"
    )

    /**
     * Boolean delegate used only by vpn_switch and vpn_auto_switch. javaObjectType asks for
     * java.lang.Boolean, so a JSON null is accepted and stored as null.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "vpnSwitch")

    /**
     * Float delegate used only by game_cost. It reads and writes a JSON number.
     */
    private val nullableFloatAdapter = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "gameCost")

    /**
     * This non-null String adapter is used only for privilio_game_id and privilio_param. A null result
     * at those call sites is turned into an error with Util.unexpectedNull.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "priviLioGameID")

    /**
     * Cache for the synthetic constructor that takes the four masks. It stays null until the first
     * read that misses at least one key. Volatile makes a value stored by one thread visible to
     * others. Two threads racing on first use may each do the reflective lookup and store an
     * equivalent constructor.
     */
    @Volatile private var constructorRef: Constructor<Game>? = null

    /**
     * The capacity of 26 equals the finished length: 21 characters for "GeneratedJsonAdapter(", 4
     * for "Game" and 1 for the closing parenthesis.
     */
    override fun toString() = buildString(26) {
        append("GeneratedJsonAdapter(").append("Game").append(')')
    }

    /**
     * 从 JSON 流解析对象，缺失字段使用构造函数默认值。
     */
    override fun fromJson(reader: JsonReader): Game {
        // Each local starts null and receives its key's decoded value when that key appears. Null
        // alone cannot tell a missing key from an explicit JSON null, which is why the masks below
        // track presence separately.
        var ID: Int? = null
        var CreatedAt: String? = null
        var UpdatedAt: String? = null
        var DeletedAt: String? = null
        var configId: Int? = null
        var logo: String? = null
        var name: String? = null
        var status: Int? = null
        var channel: String? = null
        var tecentGameId: String? = null
        var tecentSwitch: Int? = null
        var configType: Int? = null
        var gameIntroduction1: String? = null
        var gameIntroduction2: String? = null
        var gameArchivePaths: String? = null
        var logoDetail: String? = null
        var logoDetail2: String? = null
        var logoDetail3: String? = null
        var keyWord: String? = null
        var gamePath: String? = null
        var index: Int? = null
        var keyBoardId: Int? = null
        var handleId: Int? = null
        var keyKind: Int? = null
        // Holds whatever list the GameTag list delegate returns. The constructor lookup below
        // names this parameter as MutableList, which erases to the same java.util.List as the List
        // type used here.
        var gameTags: List<GameTag>? = null
        var androidQqNumber: String? = null
        var androidQqLink: String? = null
        var highConfigAreaFlag: Int? = null
        var displayModel: Int? = null
        var androidApkDownloadUrl: String? = null
        var androidApkName: String? = null
        var platformWin: Int? = null
        var platformAndroid: Int? = null
        var gamePlatformType: Int? = null
        var vpnServerList: String? = null
        var vpnSwitch: Boolean? = null
        var vpnAutoSwitch: Boolean? = null
        var correlateGameOne: Int? = null
        var correlateGameTwo: Int? = null
        var bounceSwitch: Int? = null
        var bounceTitle: String? = null
        var bounceText: String? = null
        var score: String? = null
        var assistantSwitch: Int? = null
        var noAccountSwitch: Int? = null
        var accountSwitch: Int? = null
        var noAccountPath: String? = null
        var accountPath: String? = null
        var assistantPath: String? = null
        var noAccountSort: Int? = null
        var accountSort: Int? = null
        var assistantSort: Int? = null
        var isCloudPc: Int? = null
        var picVertical: String? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var openAssistantArchive: Int? = null
        var openAccountArchive: Int? = null
        var openNoAccountArchive: Int? = null
        var awardsImageUrl: String? = null
        var recommandRate: String? = null
        var scoreNum: Int? = null
        var svip: String? = null
        var appChannel: String? = null
        var pusherName: String? = null
        var pusherImage: String? = null
        var noRebootDev: Int? = null
        var closeGameShell: String? = null
        var configUrl: String? = null
        var peration: String? = null
        var handleIdArr: String? = null
        var storage: Int? = null
        var storagEnter: Int? = null
        var storageUrl: String? = null
        var easyplayerGameId: String? = null
        var easyplayerSwitch: Int? = null
        var belongPlatform: String? = null
        var supportVirtual: Int? = null
        var delaySwitch: Int? = null
        var delayMin: Int? = null
        var delayMax: Int? = null
        var kaoPuSwith: Int? = null
        var kaoPuId: String? = null
        var txParam: String? = null
        var yidianParam: String? = null
        var kaopuParam: String? = null
        var setupPath: String? = null
        var clearSwitch: Int? = null
        var remark: String? = null
        var clearDir: String? = null
        var clearScript: String? = null
        var youyunSwitch: Int? = null
        var saveSwitch: Int? = null
        var saveDir: String? = null
        var putMode: Int? = null
        var isNew: Int? = null
        var clearTime: String? = null
        var gameCost: Float? = null
        var housekeeperId: String? = null
        var housekeeperSwitch: Int? = null
        var priviLioSwitch: Int? = null
        // This local is nullable even though the value finally given to Game must be a non-null
        // String. That lets an absent key be represented until the masks decide whether Game's
        // default applies.
        var priviLioGameID: String? = null
        var priviLioParam: String? = null
        // There is one presence mask per 32 keys: mask0 covers indexes 0 to 31, mask1 covers 32 to
        // 63, mask2 covers 64 to 95 and mask3 covers 96 to 102. Starting at -1 sets all 32 bits,
        // meaning every argument still wants its default. Reading key i clears bit (i mod 32) of
        // mask (i / 32). Example: key 97, game_cost, lands in mask3 at bit 1 and is cleared with
        // 0xfffffffd.
        var mask0 = -1
        var mask1 = -1
        var mask2 = -1
        var mask3 = -1

        // beginObject throws if the next token is not the start of an object. A JSON array or
        // primitive therefore fails here before any field is read.
        reader.beginObject()
        // Visits every name/value pair until the closing brace. Keys may arrive in any order,
        // because each branch only fills its own local and bit.
        while (reader.hasNext()) {
            // selectName consumes the name only when it matches an entry in options, and then
            // returns that entry's index. On no match it returns -1 and leaves the name unread, so
            // the -1 branch must skip the name before skipping its value. If the reader was set to
            // fail on unknown names, skipName throws instead. Otherwise unknown keys and their
            // whole values, nested objects included, are dropped.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // A key seen twice is decoded twice: the later value overwrites the earlier one,
                // and clearing a bit that is already clear changes nothing. Here mask0 starts at
                // -1, and ANDing with 0xfffffffe leaves only bit 0 cleared, marking ID as present.
                0 -> { ID = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> { CreatedAt = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { UpdatedAt = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffb.toInt() }
                3 -> { DeletedAt = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffff7.toInt() }
                // config_id sits at index 4, so it clears bit 4. The value 1 shl 4 is 0x10, and
                // its complement is the 0xffffffef used here.
                4 -> { configId = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffffffef.toInt() }
                5 -> { logo = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffdf.toInt() }
                6 -> { name = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffbf.toInt() }
                7 -> { status = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffffff7f.toInt() }
                8 -> { channel = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffeff.toInt() }
                9 -> { tecentGameId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffdff.toInt() }
                10 -> { tecentSwitch = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xfffffbff.toInt() }
                11 -> { configType = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xfffff7ff.toInt() }
                12 -> { gameIntroduction1 = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffefff.toInt() }
                13 -> { gameIntroduction2 = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffdfff.toInt() }
                14 -> { gameArchivePaths = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffffbfff.toInt() }
                // While the index is below 32, the bit number equals the branch number. For
                // logo_detail at index 15, 1 shl 15 is 0x8000, and 0xffff7fff is its complement.
                15 -> { logoDetail = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffff7fff.toInt() }
                16 -> { logoDetail2 = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffeffff.toInt() }
                17 -> { logoDetail3 = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffdffff.toInt() }
                18 -> { keyWord = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffbffff.toInt() }
                19 -> { gamePath = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfff7ffff.toInt() }
                20 -> { index = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffefffff.toInt() }
                21 -> { keyBoardId = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffdfffff.toInt() }
                22 -> { handleId = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffbfffff.toInt() }
                23 -> { keyKind = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xff7fffff.toInt() }
                24 -> {
                    // A JSON null for GameTags yields a null list and still clears bit 24, so Game
                    // receives null rather than its default. If the GameTag delegate rejects any
                    // array element, the whole parse fails.
                    gameTags = nullableListOfGameTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfeffffff.toInt() // 0b1111_1110_1111_1111_1111_1111_1111_1111
                }

                25 -> {
                    androidQqNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt() // 0b1111_1101_1111_1111_1111_1111_1111_1111
                }

                26 -> {
                    androidQqLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfbffffff.toInt() // 0b1111_1011_1111_1111_1111_1111_1111_1111
                }

                27 -> {
                    highConfigAreaFlag = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xf7ffffff.toInt() // 0b1111_0111_1111_1111_1111_1111_1111_1111
                }

                28 -> {
                    displayModel = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xefffffff.toInt() // 0b1110_1111_1111_1111_1111_1111_1111_1111
                }

                29 -> {
                    androidApkDownloadUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xdfffffff.toInt() // 0b1101_1111_1111_1111_1111_1111_1111_1111
                }

                30 -> {
                    androidApkName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xbfffffff.toInt() // 0b1011_1111_1111_1111_1111_1111_1111_1111
                }

                31 -> {
                    platformWin = nullableIntAdapter.fromJson(reader)
                    // Bit 31 is the sign bit, so this mask is the positive Int 0x7fffffff and
                    // needs no toInt(). Once every key from index 0 to 31 has been seen, mask0
                    // reaches exactly 0.
                    mask0 = mask0 and 0x7fffffff // 0b0111_1111_1111_1111_1111_1111_1111_1111
                }

                32 -> {
                    // Index 32 starts the second mask. 32 / 32 is 1, which selects mask1, and 32
                    // mod 32 is 0, which selects bit 0. platform_android therefore clears the same
                    // bit pattern that ID clears in mask0.
                    platformAndroid = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1110
                }

                33 -> {
                    gamePlatformType = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1101
                }

                34 -> {
                    vpnServerList = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1011
                }

                35 -> {
                    // vpn_switch must be a JSON boolean or null. Moshi's nextBoolean rejects a
                    // number such as 1 with a JsonDataException instead of converting it.
                    vpnSwitch = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_0111
                }

                36 -> {
                    vpnAutoSwitch = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt() // 0b1111_1111_1111_1111_1111_1111_1110_1111
                }

                37 -> {
                    correlateGameOne = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt() // 0b1111_1111_1111_1111_1111_1111_1101_1111
                }

                38 -> {
                    correlateGameTwo = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt() // 0b1111_1111_1111_1111_1111_1111_1011_1111
                }

                39 -> {
                    bounceSwitch = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt() // 0b1111_1111_1111_1111_1111_1111_0111_1111
                }

                40 -> {
                    bounceTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt() // 0b1111_1111_1111_1111_1111_1110_1111_1111
                }

                41 -> {
                    bounceText = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt() // 0b1111_1111_1111_1111_1111_1101_1111_1111
                }

                42 -> {
                    score = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt() // 0b1111_1111_1111_1111_1111_1011_1111_1111
                }

                43 -> {
                    assistantSwitch = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt() // 0b1111_1111_1111_1111_1111_0111_1111_1111
                }

                44 -> {
                    noAccountSwitch = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt() // 0b1111_1111_1111_1111_1110_1111_1111_1111
                }

                45 -> {
                    accountSwitch = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt() // 0b1111_1111_1111_1111_1101_1111_1111_1111
                }

                46 -> {
                    noAccountPath = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt() // 0b1111_1111_1111_1111_1011_1111_1111_1111
                }

                47 -> {
                    accountPath = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt() // 0b1111_1111_1111_1111_0111_1111_1111_1111
                }

                48 -> {
                    assistantPath = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt() // 0b1111_1111_1111_1110_1111_1111_1111_1111
                }

                49 -> {
                    noAccountSort = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt() // 0b1111_1111_1111_1101_1111_1111_1111_1111
                }

                50 -> {
                    accountSort = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt() // 0b1111_1111_1111_1011_1111_1111_1111_1111
                }

                51 -> {
                    assistantSort = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt() // 0b1111_1111_1111_0111_1111_1111_1111_1111
                }

                52 -> {
                    isCloudPc = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt() // 0b1111_1111_1110_1111_1111_1111_1111_1111
                }

                53 -> {
                    picVertical = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt() // 0b1111_1111_1101_1111_1111_1111_1111_1111
                }

                54 -> {
                    // Moshi's nextInt also accepts a quoted integer such as "1080". A fractional
                    // value such as 1.5, or one beyond Int range, throws JsonDataException and
                    // aborts the whole read.
                    screenWidth = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffbfffff.toInt() // 0b1111_1111_1011_1111_1111_1111_1111_1111
                }

                55 -> {
                    screenHeight = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt() // 0b1111_1111_0111_1111_1111_1111_1111_1111
                }

                56 -> {
                    openAssistantArchive = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt() // 0b1111_1110_1111_1111_1111_1111_1111_1111
                }

                57 -> {
                    openAccountArchive = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt() // 0b1111_1101_1111_1111_1111_1111_1111_1111
                }

                58 -> {
                    openNoAccountArchive = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt() // 0b1111_1011_1111_1111_1111_1111_1111_1111
                }

                59 -> {
                    awardsImageUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xf7ffffff.toInt() // 0b1111_0111_1111_1111_1111_1111_1111_1111
                }

                60 -> {
                    recommandRate = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt() // 0b1110_1111_1111_1111_1111_1111_1111_1111
                }

                61 -> {
                    scoreNum = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xdfffffff.toInt() // 0b1101_1111_1111_1111_1111_1111_1111_1111
                }

                62 -> {
                    // svip is read through the String delegate. Moshi's nextString also accepts a
                    // JSON number and returns its text, so a numeric 1 arrives as "1".
                    svip = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt() // 0b1011_1111_1111_1111_1111_1111_1111_1111
                }

                63 -> {
                    appChannel = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x7fffffff // 0b0111_1111_1111_1111_1111_1111_1111_1111
                }

                64 -> {
                    pusherName = nullableStringAdapter.fromJson(reader)
                    // pusher_name opens mask2 at index 64, since 64 / 32 is 2 and 64 mod 32 is 0.
                    mask2 = mask2 and 0xfffffffe.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1110
                }

                65 -> {
                    pusherImage = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1101
                }

                66 -> {
                    noRebootDev = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffb.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1011
                }

                67 -> {
                    closeGameShell = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffff7.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_0111
                }

                68 -> {
                    configUrl = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffef.toInt() // 0b1111_1111_1111_1111_1111_1111_1110_1111
                }

                69 -> {
                    peration = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffdf.toInt() // 0b1111_1111_1111_1111_1111_1111_1101_1111
                }

                70 -> {
                    handleIdArr = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffffbf.toInt() // 0b1111_1111_1111_1111_1111_1111_1011_1111
                }

                71 -> {
                    storage = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffff7f.toInt() // 0b1111_1111_1111_1111_1111_1111_0111_1111
                }

                72 -> {
                    storagEnter = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffeff.toInt() // 0b1111_1111_1111_1111_1111_1110_1111_1111
                }

                73 -> {
                    storageUrl = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffdff.toInt() // 0b1111_1111_1111_1111_1111_1101_1111_1111
                }

                74 -> {
                    easyplayerGameId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffbff.toInt() // 0b1111_1111_1111_1111_1111_1011_1111_1111
                }

                75 -> {
                    easyplayerSwitch = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffff7ff.toInt() // 0b1111_1111_1111_1111_1111_0111_1111_1111
                }

                76 -> {
                    belongPlatform = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffefff.toInt() // 0b1111_1111_1111_1111_1110_1111_1111_1111
                }

                77 -> {
                    supportVirtual = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffdfff.toInt() // 0b1111_1111_1111_1111_1101_1111_1111_1111
                }

                78 -> {
                    delaySwitch = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffffbfff.toInt() // 0b1111_1111_1111_1111_1011_1111_1111_1111
                }

                79 -> {
                    delayMin = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffff7fff.toInt() // 0b1111_1111_1111_1111_0111_1111_1111_1111
                }

                80 -> {
                    delayMax = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffeffff.toInt() // 0b1111_1111_1111_1110_1111_1111_1111_1111
                }

                81 -> {
                    kaoPuSwith = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffdffff.toInt() // 0b1111_1111_1111_1101_1111_1111_1111_1111
                }

                82 -> {
                    kaoPuId = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffbffff.toInt() // 0b1111_1111_1111_1011_1111_1111_1111_1111
                }

                83 -> {
                    txParam = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfff7ffff.toInt() // 0b1111_1111_1111_0111_1111_1111_1111_1111
                }

                84 -> {
                    yidianParam = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffefffff.toInt() // 0b1111_1111_1110_1111_1111_1111_1111_1111
                }

                85 -> {
                    kaopuParam = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffdfffff.toInt() // 0b1111_1111_1101_1111_1111_1111_1111_1111
                }

                86 -> {
                    setupPath = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffbfffff.toInt() // 0b1111_1111_1011_1111_1111_1111_1111_1111
                }

                87 -> {
                    clearSwitch = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xff7fffff.toInt() // 0b1111_1111_0111_1111_1111_1111_1111_1111
                }

                88 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfeffffff.toInt() // 0b1111_1110_1111_1111_1111_1111_1111_1111
                }

                89 -> {
                    clearDir = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfdffffff.toInt() // 0b1111_1101_1111_1111_1111_1111_1111_1111
                }

                90 -> {
                    clearScript = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfbffffff.toInt() // 0b1111_1011_1111_1111_1111_1111_1111_1111
                }

                91 -> {
                    youyunSwitch = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xf7ffffff.toInt() // 0b1111_0111_1111_1111_1111_1111_1111_1111
                }

                92 -> {
                    saveSwitch = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xefffffff.toInt() // 0b1110_1111_1111_1111_1111_1111_1111_1111
                }

                93 -> {
                    saveDir = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xdfffffff.toInt() // 0b1101_1111_1111_1111_1111_1111_1111_1111
                }

                94 -> {
                    putMode = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xbfffffff.toInt() // 0b1011_1111_1111_1111_1111_1111_1111_1111
                }

                95 -> {
                    isNew = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0x7fffffff // 0b0111_1111_1111_1111_1111_1111_1111_1111
                }

                96 -> {
                    clearTime = nullableStringAdapter.fromJson(reader)
                    // clear_time opens mask3 at index 96. Only bits 0 to 6 of mask3 are ever
                    // cleared, because the keys stop at index 102.
                    mask3 = mask3 and 0xfffffffe.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1110
                }

                97 -> {
                    // game_cost accepts any JSON number and narrows it to Float. Digits beyond
                    // Float precision are lost, and toJson later writes that narrowed value.
                    gameCost = nullableFloatAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffffd.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1101
                }

                98 -> {
                    housekeeperId = nullableStringAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffffb.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_1011
                }

                99 -> {
                    housekeeperSwitch = nullableIntAdapter.fromJson(reader)
                    mask3 = mask3 and 0xfffffff7.toInt() // 0b1111_1111_1111_1111_1111_1111_1111_0111
                }

                100 -> {
                    priviLioSwitch = nullableIntAdapter.fromJson(reader)
                    mask3 = mask3 and 0xffffffef.toInt() // 0b1111_1111_1111_1111_1111_1111_1110_1111
                }

                101 -> {
                    // An explicit JSON null under privilio_game_id fails the whole parse here
                    // instead of being stored. If the key is absent, the local stays null and bit
                    // 5 of mask3 stays set, so the constructor default is used instead.
                    priviLioGameID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priviLioGameID", "privilio_game_id", reader)
                    mask3 = mask3 and 0xffffffdf.toInt() // 0b1111_1111_1111_1111_1111_1111_1101_1111
                }

                102 -> {
                    // This follows the same rule as privilio_game_id: an explicit null throws, and
                    // an absent key falls back to the default through bit 6 of mask3.
                    priviLioParam = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priviLioParam", "privilio_param", reader)
                    mask3 = mask3 and 0xffffffbf.toInt() // 0b1111_1111_1111_1111_1111_1111_1011_1111
                }
            }
        }
        // endObject consumes the closing brace. Afterwards the reader sits on whatever follows
        // this object, which matters when Game is nested inside a larger document.
        reader.endObject()
        // This is the only case with no defaults to fill. All 96 bits of mask0 to mask2 must be
        // cleared, and mask3 must have exactly its low seven bits (indexes 96 to 102) cleared,
        // leaving 0xffffff80. If even one key is missing, for example clear_time, mask3 is
        // 0xffffff81 and control goes to the reflective branch.
        if (mask0 == 0 && mask1 == 0 && mask2 == 0 && mask3 == 0xffffff80.toInt()) {
            // With every key present, the primary constructor is called directly and no reflection
            // is needed. Each argument is the decoded value, explicit nulls included. The two as
            // String casts cannot fail here: reaching this branch means branches 101 and 102 both
            // ran, and each throws rather than store null.
            return Game(
                ID = ID,
                CreatedAt = CreatedAt,
                UpdatedAt = UpdatedAt,
                DeletedAt = DeletedAt,
                configId = configId,
                logo = logo,
                name = name,
                status = status,
                channel = channel,
                tecentGameId = tecentGameId,
                tecentSwitch = tecentSwitch,
                configType = configType,
                gameIntroduction1 = gameIntroduction1,
                gameIntroduction2 = gameIntroduction2,
                gameArchivePaths = gameArchivePaths,
                logoDetail = logoDetail,
                logoDetail2 = logoDetail2,
                logoDetail3 = logoDetail3,
                keyWord = keyWord,
                gamePath = gamePath,
                index = index,
                keyBoardId = keyBoardId,
                handleId = handleId,
                keyKind = keyKind,
                gameTags = gameTags,
                androidQqNumber = androidQqNumber,
                androidQqLink = androidQqLink,
                highConfigAreaFlag = highConfigAreaFlag,
                displayModel = displayModel,
                androidApkDownloadUrl = androidApkDownloadUrl,
                androidApkName = androidApkName,
                platformWin = platformWin,
                platformAndroid = platformAndroid,
                gamePlatformType = gamePlatformType,
                vpnServerList = vpnServerList,
                vpnSwitch = vpnSwitch,
                vpnAutoSwitch = vpnAutoSwitch,
                correlateGameOne = correlateGameOne,
                correlateGameTwo = correlateGameTwo,
                bounceSwitch = bounceSwitch,
                bounceTitle = bounceTitle,
                bounceText = bounceText,
                score = score,
                assistantSwitch = assistantSwitch,
                noAccountSwitch = noAccountSwitch,
                accountSwitch = accountSwitch,
                noAccountPath = noAccountPath,
                accountPath = accountPath,
                assistantPath = assistantPath,
                noAccountSort = noAccountSort,
                accountSort = accountSort,
                assistantSort = assistantSort,
                isCloudPc = isCloudPc,
                picVertical = picVertical,
                screenWidth = screenWidth,
                screenHeight = screenHeight,
                openAssistantArchive = openAssistantArchive,
                openAccountArchive = openAccountArchive,
                openNoAccountArchive = openNoAccountArchive,
                awardsImageUrl = awardsImageUrl,
                recommandRate = recommandRate,
                scoreNum = scoreNum,
                svip = svip,
                appChannel = appChannel,
                pusherName = pusherName,
                pusherImage = pusherImage,
                noRebootDev = noRebootDev,
                closeGameShell = closeGameShell,
                configUrl = configUrl,
                peration = peration,
                handleIdArr = handleIdArr,
                storage = storage,
                storagEnter = storagEnter,
                storageUrl = storageUrl,
                easyplayerGameId = easyplayerGameId,
                easyplayerSwitch = easyplayerSwitch,
                belongPlatform = belongPlatform,
                supportVirtual = supportVirtual,
                delaySwitch = delaySwitch,
                delayMin = delayMin,
                delayMax = delayMax,
                kaoPuSwith = kaoPuSwith,
                kaoPuId = kaoPuId,
                txParam = txParam,
                yidianParam = yidianParam,
                kaopuParam = kaopuParam,
                setupPath = setupPath,
                clearSwitch = clearSwitch,
                remark = remark,
                clearDir = clearDir,
                clearScript = clearScript,
                youyunSwitch = youyunSwitch,
                saveSwitch = saveSwitch,
                saveDir = saveDir,
                putMode = putMode,
                isNew = isNew,
                clearTime = clearTime,
                gameCost = gameCost,
                housekeeperId = housekeeperId,
                housekeeperSwitch = housekeeperSwitch,
                priviLioSwitch = priviLioSwitch,
                priviLioGameID = priviLioGameID as String,
                priviLioParam = priviLioParam as String
            )
        } else {
            // This branch runs when at least one key was missing. The lookup names Game's
            // synthetic defaults constructor: the property types in declaration order, then one
            // primitive int per 32 parameters (four masks here), then the DefaultConstructorMarker
            // class. Nullable Int and Boolean must use javaObjectType to match the boxed
            // parameters. If Game's properties are reordered, added or retyped, this list must
            // change with them, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<Game> = this.constructorRef ?:
                Game::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    MutableList::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply { this@GameJsonAdapter.constructorRef = this }
            // In the synthetic constructor, a set mask bit makes Game use the default for that
            // parameter and ignore the value passed in. A cleared bit keeps the passed value, even
            // a null one. Missing keys therefore pass their null locals, which are ignored. Bits 7
            // to 31 of mask3 are still set, but no parameter reads them. The final null fills the
            // DefaultConstructorMarker slot. An exception thrown inside Game's constructor reaches
            // the caller wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                ID,
                CreatedAt,
                UpdatedAt,
                DeletedAt,
                configId,
                logo,
                name,
                status,
                channel,
                tecentGameId,
                tecentSwitch,
                configType,
                gameIntroduction1,
                gameIntroduction2,
                gameArchivePaths,
                logoDetail,
                logoDetail2,
                logoDetail3,
                keyWord,
                gamePath,
                index,
                keyBoardId,
                handleId,
                keyKind,
                gameTags,
                androidQqNumber,
                androidQqLink,
                highConfigAreaFlag,
                displayModel,
                androidApkDownloadUrl,
                androidApkName,
                platformWin,
                platformAndroid,
                gamePlatformType,
                vpnServerList,
                vpnSwitch,
                vpnAutoSwitch,
                correlateGameOne,
                correlateGameTwo,
                bounceSwitch,
                bounceTitle,
                bounceText,
                score,
                assistantSwitch,
                noAccountSwitch,
                accountSwitch,
                noAccountPath,
                accountPath,
                assistantPath,
                noAccountSort,
                accountSort,
                assistantSort,
                isCloudPc,
                picVertical,
                screenWidth,
                screenHeight,
                openAssistantArchive,
                openAccountArchive,
                openNoAccountArchive,
                awardsImageUrl,
                recommandRate,
                scoreNum,
                svip,
                appChannel,
                pusherName,
                pusherImage,
                noRebootDev,
                closeGameShell,
                configUrl,
                peration,
                handleIdArr,
                storage,
                storagEnter,
                storageUrl,
                easyplayerGameId,
                easyplayerSwitch,
                belongPlatform,
                supportVirtual,
                delaySwitch,
                delayMin,
                delayMax,
                kaoPuSwith,
                kaoPuId,
                txParam,
                yidianParam,
                kaopuParam,
                setupPath,
                clearSwitch,
                remark,
                clearDir,
                clearScript,
                youyunSwitch,
                saveSwitch,
                saveDir,
                putMode,
                isNew,
                clearTime,
                gameCost,
                housekeeperId,
                housekeeperSwitch,
                priviLioSwitch,
                priviLioGameID,
                priviLioParam,
                mask0,
                mask1,
                mask2,
                mask3,
                null)
        }
    }

    /**
     * Writes every Game property as one JSON object. The key order matches options, so output
     * produced here parses back through fromJson with the same key indexes.
     */
    override fun toJson(writer: JsonWriter, value: Game?) {
        // A null Game is rejected rather than written as JSON null. nullSafe() returns a wrapping
        // adapter that writes null itself and calls this method only for non-null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written unconditionally. With the writer's serializeNulls left at its
        // default of false, a null property drops both its name and its null. A later fromJson
        // then sees that key as missing and applies Game's default instead of null.
        writer.beginObject()
        writer.name("ID")
        // ID is written under the capitalised key exactly as fromJson expects. selectName matches
        // names case-sensitively, so "id" would not be recognised.
        nullableIntAdapter.toJson(writer, value.ID)
        writer.name("CreatedAt")
        nullableStringAdapter.toJson(writer, value.CreatedAt)
        writer.name("UpdatedAt")
        nullableStringAdapter.toJson(writer, value.UpdatedAt)
        writer.name("DeletedAt")
        nullableStringAdapter.toJson(writer, value.DeletedAt)
        writer.name("config_id")
        nullableIntAdapter.toJson(writer, value.configId)
        writer.name("logo")
        nullableStringAdapter.toJson(writer, value.logo)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.name("channel")
        nullableStringAdapter.toJson(writer, value.channel)
        writer.name("tecent_game_id")
        nullableStringAdapter.toJson(writer, value.tecentGameId)
        writer.name("tecent_switch")
        nullableIntAdapter.toJson(writer, value.tecentSwitch)
        writer.name("config_type")
        nullableIntAdapter.toJson(writer, value.configType)
        writer.name("game_introduction1")
        nullableStringAdapter.toJson(writer, value.gameIntroduction1)
        writer.name("game_introduction2")
        nullableStringAdapter.toJson(writer, value.gameIntroduction2)
        writer.name("game_archive_paths")
        nullableStringAdapter.toJson(writer, value.gameArchivePaths)
        writer.name("logo_detail")
        nullableStringAdapter.toJson(writer, value.logoDetail)
        writer.name("logo_detail2")
        nullableStringAdapter.toJson(writer, value.logoDetail2)
        writer.name("logo_detail3")
        nullableStringAdapter.toJson(writer, value.logoDetail3)
        writer.name("key_word")
        nullableStringAdapter.toJson(writer, value.keyWord)
        writer.name("game_path")
        nullableStringAdapter.toJson(writer, value.gamePath)
        writer.name("index")
        nullableIntAdapter.toJson(writer, value.index)
        writer.name("key_board_id")
        nullableIntAdapter.toJson(writer, value.keyBoardId)
        writer.name("handle_id")
        nullableIntAdapter.toJson(writer, value.handleId)
        writer.name("key_kind")
        nullableIntAdapter.toJson(writer, value.keyKind)
        writer.name("GameTags")
        // The list delegate writes a JSON array and calls the GameTag adapter once per element. A
        // null list follows the serializeNulls rule described above.
        nullableListOfGameTagAdapter.toJson(writer, value.gameTags)
        writer.name("android_qq_number")
        nullableStringAdapter.toJson(writer, value.androidQqNumber)
        writer.name("android_qq_link")
        nullableStringAdapter.toJson(writer, value.androidQqLink)
        writer.name("high_config_area_flag")
        nullableIntAdapter.toJson(writer, value.highConfigAreaFlag)
        writer.name("display_model")
        nullableIntAdapter.toJson(writer, value.displayModel)
        writer.name("android_apk_download_url")
        nullableStringAdapter.toJson(writer, value.androidApkDownloadUrl)
        writer.name("android_apk_name")
        nullableStringAdapter.toJson(writer, value.androidApkName)
        writer.name("platform_win")
        nullableIntAdapter.toJson(writer, value.platformWin)
        writer.name("platform_android")
        nullableIntAdapter.toJson(writer, value.platformAndroid)
        writer.name("game_platform_type")
        nullableIntAdapter.toJson(writer, value.gamePlatformType)
        writer.name("vpn_server_list")
        nullableStringAdapter.toJson(writer, value.vpnServerList)
        writer.name("vpn_switch")
        // The two VPN switches are written as JSON true or false. Every other key ending in
        // _switch holds an Int.
        nullableBooleanAdapter.toJson(writer, value.vpnSwitch)
        writer.name("vpn_auto_switch")
        nullableBooleanAdapter.toJson(writer, value.vpnAutoSwitch)
        writer.name("correlate_game_one")
        nullableIntAdapter.toJson(writer, value.correlateGameOne)
        writer.name("correlate_game_two")
        nullableIntAdapter.toJson(writer, value.correlateGameTwo)
        writer.name("bounce_switch")
        nullableIntAdapter.toJson(writer, value.bounceSwitch)
        writer.name("bounce_title")
        nullableStringAdapter.toJson(writer, value.bounceTitle)
        writer.name("bounce_text")
        nullableStringAdapter.toJson(writer, value.bounceText)
        writer.name("score")
        nullableStringAdapter.toJson(writer, value.score)
        writer.name("assistant_switch")
        nullableIntAdapter.toJson(writer, value.assistantSwitch)
        writer.name("no_account_switch")
        nullableIntAdapter.toJson(writer, value.noAccountSwitch)
        writer.name("account_switch")
        nullableIntAdapter.toJson(writer, value.accountSwitch)
        writer.name("no_account_path")
        nullableStringAdapter.toJson(writer, value.noAccountPath)
        writer.name("account_path")
        nullableStringAdapter.toJson(writer, value.accountPath)
        writer.name("assistant_path")
        nullableStringAdapter.toJson(writer, value.assistantPath)
        writer.name("no_account_sort")
        nullableIntAdapter.toJson(writer, value.noAccountSort)
        writer.name("account_sort")
        nullableIntAdapter.toJson(writer, value.accountSort)
        writer.name("assistant_sort")
        nullableIntAdapter.toJson(writer, value.assistantSort)
        writer.name("is_cloud_pc")
        nullableIntAdapter.toJson(writer, value.isCloudPc)
        writer.name("pic_vertical")
        nullableStringAdapter.toJson(writer, value.picVertical)
        writer.name("screen_width")
        nullableIntAdapter.toJson(writer, value.screenWidth)
        writer.name("screen_height")
        nullableIntAdapter.toJson(writer, value.screenHeight)
        writer.name("open_assistant_archive")
        nullableIntAdapter.toJson(writer, value.openAssistantArchive)
        writer.name("open_account_archive")
        nullableIntAdapter.toJson(writer, value.openAccountArchive)
        writer.name("open_no_account_archive")
        nullableIntAdapter.toJson(writer, value.openNoAccountArchive)
        writer.name("awards_image_url")
        nullableStringAdapter.toJson(writer, value.awardsImageUrl)
        writer.name("recommand_rate")
        nullableStringAdapter.toJson(writer, value.recommandRate)
        writer.name("score_num")
        nullableIntAdapter.toJson(writer, value.scoreNum)
        writer.name("svip")
        nullableStringAdapter.toJson(writer, value.svip)
        writer.name("app_channel")
        nullableStringAdapter.toJson(writer, value.appChannel)
        writer.name("pusher_name")
        nullableStringAdapter.toJson(writer, value.pusherName)
        writer.name("pusher_image")
        nullableStringAdapter.toJson(writer, value.pusherImage)
        writer.name("no_reboot_dev")
        nullableIntAdapter.toJson(writer, value.noRebootDev)
        writer.name("close_game_shell")
        nullableStringAdapter.toJson(writer, value.closeGameShell)
        writer.name("config_url")
        nullableStringAdapter.toJson(writer, value.configUrl)
        writer.name("peration")
        nullableStringAdapter.toJson(writer, value.peration)
        writer.name("handle_id_arr")
        nullableStringAdapter.toJson(writer, value.handleIdArr)
        writer.name("storage")
        nullableIntAdapter.toJson(writer, value.storage)
        // Each key string must match its options entry exactly, as "storag_enter" does in both
        // places. Otherwise fromJson routes the value to the -1 branch and drops it.
        writer.name("storag_enter")
        nullableIntAdapter.toJson(writer, value.storagEnter)
        writer.name("storage_url")
        nullableStringAdapter.toJson(writer, value.storageUrl)
        writer.name("easyplayer_game_id")
        nullableStringAdapter.toJson(writer, value.easyplayerGameId)
        writer.name("easyplayer_switch")
        nullableIntAdapter.toJson(writer, value.easyplayerSwitch)
        writer.name("belong_platform")
        nullableStringAdapter.toJson(writer, value.belongPlatform)
        writer.name("support_virtual")
        nullableIntAdapter.toJson(writer, value.supportVirtual)
        writer.name("delay_switch")
        nullableIntAdapter.toJson(writer, value.delaySwitch)
        writer.name("delay_min")
        nullableIntAdapter.toJson(writer, value.delayMin)
        writer.name("delay_max")
        nullableIntAdapter.toJson(writer, value.delayMax)
        writer.name("kao_pu_swith")
        nullableIntAdapter.toJson(writer, value.kaoPuSwith)
        writer.name("kao_pu_id")
        nullableStringAdapter.toJson(writer, value.kaoPuId)
        writer.name("tx_param")
        nullableStringAdapter.toJson(writer, value.txParam)
        writer.name("yidian_param")
        nullableStringAdapter.toJson(writer, value.yidianParam)
        writer.name("kaopu_param")
        nullableStringAdapter.toJson(writer, value.kaopuParam)
        writer.name("setup_path")
        nullableStringAdapter.toJson(writer, value.setupPath)
        writer.name("clear_switch")
        nullableIntAdapter.toJson(writer, value.clearSwitch)
        writer.name("remark")
        nullableStringAdapter.toJson(writer, value.remark)
        writer.name("clear_dir")
        nullableStringAdapter.toJson(writer, value.clearDir)
        writer.name("clear_script")
        nullableStringAdapter.toJson(writer, value.clearScript)
        writer.name("youyun_switch")
        nullableIntAdapter.toJson(writer, value.youyunSwitch)
        writer.name("save_switch")
        nullableIntAdapter.toJson(writer, value.saveSwitch)
        writer.name("save_dir")
        nullableStringAdapter.toJson(writer, value.saveDir)
        writer.name("put_mode")
        nullableIntAdapter.toJson(writer, value.putMode)
        writer.name("is_new")
        nullableIntAdapter.toJson(writer, value.isNew)
        writer.name("clear_time")
        nullableStringAdapter.toJson(writer, value.clearTime)
        writer.name("game_cost")
        // A non-finite gameCost such as NaN makes Moshi's writer throw IllegalArgumentException
        // unless the writer is lenient.
        nullableFloatAdapter.toJson(writer, value.gameCost)
        writer.name("housekeeper_id")
        nullableStringAdapter.toJson(writer, value.housekeeperId)
        writer.name("housekeeper_switch")
        nullableIntAdapter.toJson(writer, value.housekeeperSwitch)
        writer.name("privilio_switch")
        nullableIntAdapter.toJson(writer, value.priviLioSwitch)
        writer.name("privilio_game_id")
        // These two properties are non-null in Game, so the non-null delegate suffices. Unlike the
        // nullable fields, these two keys are always written with a string value and never
        // dropped.
        stringAdapter.toJson(writer, value.priviLioGameID)
        writer.name("privilio_param")
        stringAdapter.toJson(writer, value.priviLioParam)
        // Closes the object opened at the start of this method. beginObject and endObject must
        // stay paired, or the writer reports a nesting error.
        writer.endObject()
    }
}
