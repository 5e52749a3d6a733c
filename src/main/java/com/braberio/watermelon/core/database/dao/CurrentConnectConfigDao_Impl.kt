/*
 * Persists and reads back a single connection-configuration row through Room's SQLite driver API.
 * Writes go through an insert adapter that flattens the entity, including its six nullable nested
 * objects, into 42 positional parameters. The read selects the row with id 0 and rebuilds the same
 * nested objects from those flat columns. Both directions depend on the same column names and
 * order. The platform type crosses the boundary as its constant name through a pair of private
 * converters. A read before any row with id 0 has been written throws rather than returning null,
 * so a write must come first.
 */
package com.braberio.watermelon.core.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.braberio.watermelon.core.common.dispatch.PlatformType
import com.braberio.watermelon.core.database.entity.PriviLioExtra
import com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity
import com.braberio.watermelon.core.database.entity.DispatchEntity
import com.braberio.watermelon.core.database.entity.DispatchQueueEntity
import com.braberio.watermelon.core.database.entity.HmcpExtra
import com.braberio.watermelon.core.database.entity.KaoPuCloudExtra
import com.braberio.watermelon.core.model.game.Archives
import kotlin.reflect.KClass

/**
 * Unchecked casts and deprecated API use are silenced for the whole class, so warnings about
 * either will not surface here.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CurrentConnectConfigDao_Impl(
  __db: RoomDatabase,
) : CurrentConnectConfigDao {
  /**
   * Database handle shared by both public methods; each insert and query borrows a connection from
   * it through performBlocking instead of holding one.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused for every insert; it owns the SQL text and the mapping from
   * entity fields to parameter positions.
   */
  private val __insertAdapterOfCurrentConnectConfigEntity: EntityInsertAdapter<CurrentConnectConfigEntity>

  init {
    this.__db = __db
    // insert() on this adapter prepares the statement from createQuery, calls bind with the entity
    // and executes it, so the SQL and the binding order live side by side.
    this.__insertAdapterOfCurrentConnectConfigEntity = object : EntityInsertAdapter<CurrentConnectConfigEntity>() {
      // INSERT OR REPLACE makes a row that clashes on a unique constraint be deleted and replaced
      // instead of raising an error, so writing the same id again overwrites the earlier
      // configuration. The 42 column names and 42 placeholders must stay in step with the bind
      // positions below.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `CurrentConnectConfigEntity` (`id`,`platform_type`,`game_id`,`server_config_id`,`server_room_id`,`is_reconnect`,`is_queue`,`start_queue_time`,`finish_queue_time`,`coturn`,`business`,`device_host_name`,`webrtc_address`,`webrtc_address_backup`,`irdc_ws_address`,`irdc_ws_address_backup`,`ping_value`,`cluster_id`,`tencent_game_local_session`,`tencent_game_server_session`,`target`,`dispatch_name`,`dispatch_address`,`dispatch_address_bak`,`is_use_fast_queue_prop`,`last_user_wait_second`,`total_num`,`wait_fast_queue_num`,`wait_num`,`wait_second`,`wait_vip_num`,`kao_pu_session`,`kao_pu_token`,`package_name`,`privilio_package_name`,`privilio_param`,`cid`,`downLoadUrl`,`createdTime`,`fileMD5`,`source`,`format`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions are 1-based and follow the column list in createQuery exactly; inserting a
      // column means renumbering every later bind here and adding a placeholder.
      protected override fun bind(statement: SQLiteStatement, entity: CurrentConnectConfigEntity) {
        statement.bindLong(1, entity.id.toLong())
        // Stored as the constant's name, not its ordinal, so reordering PlatformType leaves stored
        // rows readable but renaming a constant does not.
        statement.bindText(2, __PlatformType_enumToString(entity.platformType))
        statement.bindLong(3, entity.gameId.toLong())
        statement.bindLong(4, entity.serverConfigId.toLong())
        statement.bindLong(5, entity.serverRoomId.toLong())
        // Booleans are written as 1 or 0; the read side treats any nonzero value as true.
        val _tmp: Int = if (entity.isReconnect) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        val _tmp_1: Int = if (entity.isQueue) 1 else 0
        statement.bindLong(7, _tmp_1.toLong())
        statement.bindLong(8, entity.startQueueTime)
        statement.bindLong(9, entity.finishQueueTime)
        statement.bindText(10, entity.coturn)
        statement.bindLong(11, entity.business.toLong())
        statement.bindText(12, entity.deviceHostName)
        statement.bindText(13, entity.webrtcAddress)
        statement.bindText(14, entity.webrtcAddressBackup)
        statement.bindText(15, entity.irdcWSAddress)
        statement.bindText(16, entity.irdcWSAddressBackup)
        // The Float is widened to Double for binding. Widening is exact, so reading back with
        // toFloat returns the same value; for example, 12.5f stays 12.5f.
        statement.bindDouble(17, entity.pingValue.toDouble())
        statement.bindLong(18, entity.clusterId.toLong())
        statement.bindText(19, entity.tencentGameLocalSession)
        statement.bindText(20, entity.tencentGameServerSession)
        statement.bindText(21, entity.target)
        // Each nullable nested object maps to its own group of columns. A null object writes NULL
        // to every column of its group, which is how the read side recognises it as absent.
        val _tmpDispatchEntity: DispatchEntity? = entity.dispatchEntity
        if (_tmpDispatchEntity != null) {
          statement.bindText(22, _tmpDispatchEntity.name)
          statement.bindText(23, _tmpDispatchEntity.dispatchAddress)
          statement.bindText(24, _tmpDispatchEntity.dispatchAddressBackUp)
        } else {
          statement.bindNull(22)
          statement.bindNull(23)
          statement.bindNull(24)
        }
        // Positions 25 to 31 carry the queue counters; the Boolean member follows the same 1/0
        // convention as the top-level flags.
        val _tmpDispatchQueueEntity: DispatchQueueEntity? = entity.dispatchQueueEntity
        if (_tmpDispatchQueueEntity != null) {
          val _tmp_2: Int = if (_tmpDispatchQueueEntity.isUseFastQueueProp) 1 else 0
          statement.bindLong(25, _tmp_2.toLong())
          statement.bindLong(26, _tmpDispatchQueueEntity.lastUserWaitSecond.toLong())
          statement.bindLong(27, _tmpDispatchQueueEntity.totalNum.toLong())
          statement.bindLong(28, _tmpDispatchQueueEntity.waitFastQueueNum.toLong())
          statement.bindLong(29, _tmpDispatchQueueEntity.waitNum.toLong())
          statement.bindLong(30, _tmpDispatchQueueEntity.waitSecond.toLong())
          statement.bindLong(31, _tmpDispatchQueueEntity.waitVipNum.toLong())
        } else {
          statement.bindNull(25)
          statement.bindNull(26)
          statement.bindNull(27)
          statement.bindNull(28)
          statement.bindNull(29)
          statement.bindNull(30)
          statement.bindNull(31)
        }
        val _tmpKaoPuGameExtra: KaoPuCloudExtra? = entity.kaoPuGameExtra
        if (_tmpKaoPuGameExtra != null) {
          statement.bindText(32, _tmpKaoPuGameExtra.kaoPuSession)
          statement.bindText(33, _tmpKaoPuGameExtra.kaoPuToken)
        } else {
          statement.bindNull(32)
          statement.bindNull(33)
        }
        // This group has a single column, so on read the object's presence depends on package_name
        // alone.
        val _tmpHmcpExtra: HmcpExtra? = entity.hmcpExtra
        if (_tmpHmcpExtra != null) {
          statement.bindText(34, _tmpHmcpExtra.packageName)
        } else {
          statement.bindNull(34)
        }
        // Uses privilio_package_name and privilio_param at 35 and 36, separate from package_name
        // at 34, even though both objects call their field packageName.
        val _tmpPrivilioExtra: PriviLioExtra? = entity.priviLioExtra
        if (_tmpPrivilioExtra != null) {
          statement.bindText(35, _tmpPrivilioExtra.packageName)
          statement.bindText(36, _tmpPrivilioExtra.param)
        } else {
          statement.bindNull(35)
          statement.bindNull(36)
        }
        // Six columns, 37 to 42; createdTime is the only numeric member.
        val _tmpArchives: Archives? = entity.archives
        if (_tmpArchives != null) {
          statement.bindText(37, _tmpArchives.cid)
          statement.bindText(38, _tmpArchives.downLoadUrl)
          statement.bindLong(39, _tmpArchives.createdTime)
          statement.bindText(40, _tmpArchives.fileMD5)
          statement.bindText(41, _tmpArchives.source)
          statement.bindText(42, _tmpArchives.format)
        } else {
          statement.bindNull(37)
          statement.bindNull(38)
          statement.bindNull(39)
          statement.bindNull(40)
          statement.bindNull(41)
          statement.bindNull(42)
        }
      }
    }
  }

  /**
   * Runs synchronously on the calling thread; the flags mark the work as a write executed inside a
   * transaction. Repeated calls with the same id leave one row, and only a row with id 0 is
   * visible to getCurrentConnectConfig.
   */
  public override fun insertCurrentConnectConfig(pokemonInfo: CurrentConnectConfigEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCurrentConnectConfigEntity.insert(_connection, pokemonInfo)
  }

  /**
   * Reads the row whose id is 0 and rebuilds the entity. It never returns null: with no such row
   * it throws IllegalStateException, so callers must write that row first or catch the exception.
   */
  public override fun getCurrentConnectConfig(): CurrentConnectConfigEntity {
    val _sql: String = "select * from CurrentConnectConfigEntity where id = 0"
    // Marked read-only and run outside a transaction, since a single SELECT needs neither.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement whether mapping succeeds or throws partway
      // through.
      try {
        // Indices are looked up by name instead of assumed from position, because select * returns
        // columns in table order. A missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPlatformType: Int = getColumnIndexOrThrow(_stmt, "platform_type")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "game_id")
        val _columnIndexOfServerConfigId: Int = getColumnIndexOrThrow(_stmt, "server_config_id")
        val _columnIndexOfServerRoomId: Int = getColumnIndexOrThrow(_stmt, "server_room_id")
        val _columnIndexOfIsReconnect: Int = getColumnIndexOrThrow(_stmt, "is_reconnect")
        val _columnIndexOfIsQueue: Int = getColumnIndexOrThrow(_stmt, "is_queue")
        val _columnIndexOfStartQueueTime: Int = getColumnIndexOrThrow(_stmt, "start_queue_time")
        val _columnIndexOfFinishQueueTime: Int = getColumnIndexOrThrow(_stmt, "finish_queue_time")
        val _columnIndexOfCoturn: Int = getColumnIndexOrThrow(_stmt, "coturn")
        val _columnIndexOfBusiness: Int = getColumnIndexOrThrow(_stmt, "business")
        val _columnIndexOfDeviceHostName: Int = getColumnIndexOrThrow(_stmt, "device_host_name")
        val _columnIndexOfWebrtcAddress: Int = getColumnIndexOrThrow(_stmt, "webrtc_address")
        val _columnIndexOfWebrtcAddressBackup: Int = getColumnIndexOrThrow(_stmt, "webrtc_address_backup")
        val _columnIndexOfIrdcWSAddress: Int = getColumnIndexOrThrow(_stmt, "irdc_ws_address")
        val _columnIndexOfIrdcWSAddressBackup: Int = getColumnIndexOrThrow(_stmt, "irdc_ws_address_backup")
        val _columnIndexOfPingValue: Int = getColumnIndexOrThrow(_stmt, "ping_value")
        val _columnIndexOfClusterId: Int = getColumnIndexOrThrow(_stmt, "cluster_id")
        val _columnIndexOfTencentGameLocalSession: Int = getColumnIndexOrThrow(_stmt, "tencent_game_local_session")
        val _columnIndexOfTencentGameServerSession: Int = getColumnIndexOrThrow(_stmt, "tencent_game_server_session")
        val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "dispatch_name")
        val _columnIndexOfDispatchAddress: Int = getColumnIndexOrThrow(_stmt, "dispatch_address")
        val _columnIndexOfDispatchAddressBackUp: Int = getColumnIndexOrThrow(_stmt, "dispatch_address_bak")
        val _columnIndexOfIsUseFastQueueProp: Int = getColumnIndexOrThrow(_stmt, "is_use_fast_queue_prop")
        val _columnIndexOfLastUserWaitSecond: Int = getColumnIndexOrThrow(_stmt, "last_user_wait_second")
        val _columnIndexOfTotalNum: Int = getColumnIndexOrThrow(_stmt, "total_num")
        val _columnIndexOfWaitFastQueueNum: Int = getColumnIndexOrThrow(_stmt, "wait_fast_queue_num")
        val _columnIndexOfWaitNum: Int = getColumnIndexOrThrow(_stmt, "wait_num")
        val _columnIndexOfWaitSecond: Int = getColumnIndexOrThrow(_stmt, "wait_second")
        val _columnIndexOfWaitVipNum: Int = getColumnIndexOrThrow(_stmt, "wait_vip_num")
        val _columnIndexOfKaoPuSession: Int = getColumnIndexOrThrow(_stmt, "kao_pu_session")
        val _columnIndexOfKaoPuToken: Int = getColumnIndexOrThrow(_stmt, "kao_pu_token")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        // The _1 suffix separates this privilio_package_name index from the package_name index used
        // for HmcpExtra. Both map to a field called packageName.
        val _columnIndexOfPackageName_1: Int = getColumnIndexOrThrow(_stmt, "privilio_package_name")
        val _columnIndexOfParam: Int = getColumnIndexOrThrow(_stmt, "privilio_param")
        val _columnIndexOfCid: Int = getColumnIndexOrThrow(_stmt, "cid")
        val _columnIndexOfDownLoadUrl: Int = getColumnIndexOrThrow(_stmt, "downLoadUrl")
        val _columnIndexOfCreatedTime: Int = getColumnIndexOrThrow(_stmt, "createdTime")
        val _columnIndexOfFileMD5: Int = getColumnIndexOrThrow(_stmt, "fileMD5")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _result: CurrentConnectConfigEntity
        // step() advances to the first matching row; only that row is mapped.
        if (_stmt.step()) {
          // Nested objects are rebuilt first. Each one is null only when every one of its columns
          // is NULL; if any column in the group holds a value, the object is constructed by
          // reading all of them.
          val _tmpDispatchEntity: DispatchEntity?
          if (_stmt.isNull(_columnIndexOfName) && _stmt.isNull(_columnIndexOfDispatchAddress) && _stmt.isNull(_columnIndexOfDispatchAddressBackUp)) {
            _tmpDispatchEntity = null
          } else {
            val _tmpEntity: DispatchEntity
            val _tmpName: String
            _tmpName = _stmt.getText(_columnIndexOfName)
            val _tmpDispatchAddress: String
            _tmpDispatchAddress = _stmt.getText(_columnIndexOfDispatchAddress)
            val _tmpDispatchAddressBackUp: String
            _tmpDispatchAddressBackUp = _stmt.getText(_columnIndexOfDispatchAddressBackUp)
            _tmpEntity = DispatchEntity(_tmpName,_tmpDispatchAddress,_tmpDispatchAddressBackUp)
            _tmpDispatchEntity = _tmpEntity
          }
          // All seven columns must be NULL for the queue object to be null. Integer columns are
          // read as Long and narrowed with toInt, which keeps values written from Int fields
          // intact; a larger stored value such as 3000000000 would wrap to -1294967296.
          val _tmpDispatchQueueEntity: DispatchQueueEntity?
          if (_stmt.isNull(_columnIndexOfIsUseFastQueueProp) && _stmt.isNull(_columnIndexOfLastUserWaitSecond) && _stmt.isNull(_columnIndexOfTotalNum) && _stmt.isNull(_columnIndexOfWaitFastQueueNum) && _stmt.isNull(_columnIndexOfWaitNum) && _stmt.isNull(_columnIndexOfWaitSecond) && _stmt.isNull(_columnIndexOfWaitVipNum)) {
            _tmpDispatchQueueEntity = null
          } else {
            val _tmpEntity_1: DispatchQueueEntity
            val _tmpIsUseFastQueueProp: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfIsUseFastQueueProp).toInt()
            _tmpIsUseFastQueueProp = _tmp != 0
            val _tmpLastUserWaitSecond: Int
            _tmpLastUserWaitSecond = _stmt.getLong(_columnIndexOfLastUserWaitSecond).toInt()
            val _tmpTotalNum: Int
            _tmpTotalNum = _stmt.getLong(_columnIndexOfTotalNum).toInt()
            val _tmpWaitFastQueueNum: Int
            _tmpWaitFastQueueNum = _stmt.getLong(_columnIndexOfWaitFastQueueNum).toInt()
            val _tmpWaitNum: Int
            _tmpWaitNum = _stmt.getLong(_columnIndexOfWaitNum).toInt()
            val _tmpWaitSecond: Int
            _tmpWaitSecond = _stmt.getLong(_columnIndexOfWaitSecond).toInt()
            val _tmpWaitVipNum: Int
            _tmpWaitVipNum = _stmt.getLong(_columnIndexOfWaitVipNum).toInt()
            _tmpEntity_1 = DispatchQueueEntity(_tmpIsUseFastQueueProp,_tmpLastUserWaitSecond,_tmpTotalNum,_tmpWaitFastQueueNum,_tmpWaitNum,_tmpWaitSecond,_tmpWaitVipNum)
            _tmpDispatchQueueEntity = _tmpEntity_1
          }
          // Unlike the constructor-built groups, this object is created empty and filled through
          // its mutable properties.
          val _tmpKaoPuGameExtra: KaoPuCloudExtra?
          if (_stmt.isNull(_columnIndexOfKaoPuSession) && _stmt.isNull(_columnIndexOfKaoPuToken)) {
            _tmpKaoPuGameExtra = null
          } else {
            val _tmpKaoPuExtraTarget: KaoPuCloudExtra
            _tmpKaoPuExtraTarget = KaoPuCloudExtra()
            _tmpKaoPuExtraTarget.kaoPuSession = _stmt.getText(_columnIndexOfKaoPuSession)
            _tmpKaoPuExtraTarget.kaoPuToken = _stmt.getText(_columnIndexOfKaoPuToken)
            _tmpKaoPuGameExtra = _tmpKaoPuExtraTarget
          }
          // The check is inverted compared with the other groups: a non-NULL package_name builds
          // the object, and a NULL one leaves it null.
          val _tmpHmcpExtra: HmcpExtra?
          if (!_stmt.isNull(_columnIndexOfPackageName)) {
            val _tmpHmcpExtraTarget: HmcpExtra
            _tmpHmcpExtraTarget = HmcpExtra()
            _tmpHmcpExtraTarget.packageName = _stmt.getText(_columnIndexOfPackageName)
            _tmpHmcpExtra = _tmpHmcpExtraTarget
          } else {
            _tmpHmcpExtra = null
          }
          // Reads privilio_package_name through the _1 index; using the plain package_name index
          // here would copy the other object's value.
          val _tmpPrivilioExtra: PriviLioExtra?
          if (_stmt.isNull(_columnIndexOfPackageName_1) && _stmt.isNull(_columnIndexOfParam)) {
            _tmpPrivilioExtra = null
          } else {
            val _tmpPriviLioExtraTarget: PriviLioExtra
            _tmpPriviLioExtraTarget = PriviLioExtra()
            _tmpPriviLioExtraTarget.packageName = _stmt.getText(_columnIndexOfPackageName_1)
            _tmpPriviLioExtraTarget.param = _stmt.getText(_columnIndexOfParam)
            _tmpPrivilioExtra = _tmpPriviLioExtraTarget
          }
          // Archives is rebuilt through its constructor, taking its arguments in the same order in
          // which the six columns were bound on insert.
          val _tmpArchives: Archives?
          if (_stmt.isNull(_columnIndexOfCid) && _stmt.isNull(_columnIndexOfDownLoadUrl) && _stmt.isNull(_columnIndexOfCreatedTime) && _stmt.isNull(_columnIndexOfFileMD5) && _stmt.isNull(_columnIndexOfSource) && _stmt.isNull(_columnIndexOfFormat)) {
            _tmpArchives = null
          } else {
            val _tmpEntity_2: Archives
            val _tmpCid: String
            _tmpCid = _stmt.getText(_columnIndexOfCid)
            val _tmpDownLoadUrl: String
            _tmpDownLoadUrl = _stmt.getText(_columnIndexOfDownLoadUrl)
            val _tmpCreatedTime: Long
            _tmpCreatedTime = _stmt.getLong(_columnIndexOfCreatedTime)
            val _tmpFileMD5: String
            _tmpFileMD5 = _stmt.getText(_columnIndexOfFileMD5)
            val _tmpSource: String
            _tmpSource = _stmt.getText(_columnIndexOfSource)
            val _tmpFormat: String
            _tmpFormat = _stmt.getText(_columnIndexOfFormat)
            _tmpEntity_2 = Archives(_tmpCid,_tmpDownLoadUrl,_tmpCreatedTime,_tmpFileMD5,_tmpSource,_tmpFormat)
            _tmpArchives = _tmpEntity_2
          }
          // The outer entity is built with its no-argument constructor and then filled property by
          // property, so its fields must stay mutable for this mapping to compile.
          _result = CurrentConnectConfigEntity()
          _result.id = _stmt.getLong(_columnIndexOfId).toInt()
          // Throws IllegalArgumentException if the stored name matches no current constant, for
          // example after a rename.
          _result.platformType = __PlatformType_stringToEnum(_stmt.getText(_columnIndexOfPlatformType))
          _result.gameId = _stmt.getLong(_columnIndexOfGameId).toInt()
          _result.serverConfigId = _stmt.getLong(_columnIndexOfServerConfigId).toInt()
          _result.serverRoomId = _stmt.getLong(_columnIndexOfServerRoomId).toInt()
          // Any nonzero stored value reads as true, not just 1.
          _result.isReconnect = (_stmt.getLong(_columnIndexOfIsReconnect).toInt() != 0)
          _result.isQueue = (_stmt.getLong(_columnIndexOfIsQueue).toInt() != 0)
          _result.startQueueTime = _stmt.getLong(_columnIndexOfStartQueueTime)
          _result.finishQueueTime = _stmt.getLong(_columnIndexOfFinishQueueTime)
          _result.coturn = _stmt.getText(_columnIndexOfCoturn)
          _result.business = _stmt.getLong(_columnIndexOfBusiness).toInt()
          _result.deviceHostName = _stmt.getText(_columnIndexOfDeviceHostName)
          _result.webrtcAddress = _stmt.getText(_columnIndexOfWebrtcAddress)
          _result.webrtcAddressBackup = _stmt.getText(_columnIndexOfWebrtcAddressBackup)
          _result.irdcWSAddress = _stmt.getText(_columnIndexOfIrdcWSAddress)
          _result.irdcWSAddressBackup = _stmt.getText(_columnIndexOfIrdcWSAddressBackup)
          _result.pingValue = _stmt.getDouble(_columnIndexOfPingValue).toFloat()
          _result.clusterId = _stmt.getLong(_columnIndexOfClusterId).toInt()
          _result.tencentGameLocalSession = _stmt.getText(_columnIndexOfTencentGameLocalSession)
          _result.tencentGameServerSession = _stmt.getText(_columnIndexOfTencentGameServerSession)
          _result.target = _stmt.getText(_columnIndexOfTarget)
          _result.dispatchEntity = _tmpDispatchEntity
          _result.dispatchQueueEntity = _tmpDispatchQueueEntity
          _result.kaoPuGameExtra = _tmpKaoPuGameExtra
          _result.hmcpExtra = _tmpHmcpExtra
          _result.priviLioExtra = _tmpPrivilioExtra
          _result.archives = _tmpArchives
        } else {
          // An empty result counts as a broken precondition rather than a missing value, because
          // the declared return type is non-null.
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity'.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The when covers every PlatformType constant and has no else branch, so adding a constant stops
   * compilation until a mapping is added here.
   */
  private fun __PlatformType_enumToString(_value: PlatformType): String = when (_value) {
    PlatformType.UN_KNOW -> "UN_KNOW"
    PlatformType.BUKA_CLOUD_PC -> "BUKA_CLOUD_PC"
    PlatformType.BUKA_CLOUD_GAME -> "BUKA_CLOUD_GAME"
    PlatformType.TENCENT_CLOUD_GAME -> "TENCENT_CLOUD_GAME"
    PlatformType.TENCENT_PHONE_GAME -> "TENCENT_PHONE_GAME"
    PlatformType.EASY_PLAYER_CLOUD_GAME -> "EASY_PLAYER_CLOUD_GAME"
    PlatformType.KAO_PU_PLAYER_CLOUD_GAME -> "KAO_PU_PLAYER_CLOUD_GAME"
    PlatformType.HAI_MA_PLAYER_CLOUD_GAME -> "HAI_MA_PLAYER_CLOUD_GAME"
    PlatformType.AN_TONG_PLAYER_CLOUD_GAME -> "AN_TONG_PLAYER_CLOUD_GAME"
    PlatformType.DIS_PATCH_CENTER -> "DIS_PATCH_CENTER"
  }

  /**
   * Does the reverse of the function above, matching exact, case-sensitive names. Because of the
   * else branch, a new constant compiles without a case here and then fails at read time with
   * IllegalArgumentException.
   */
  private fun __PlatformType_stringToEnum(_value: String): PlatformType = when (_value) {
    "UN_KNOW" -> PlatformType.UN_KNOW
    "BUKA_CLOUD_PC" -> PlatformType.BUKA_CLOUD_PC
    "BUKA_CLOUD_GAME" -> PlatformType.BUKA_CLOUD_GAME
    "TENCENT_CLOUD_GAME" -> PlatformType.TENCENT_CLOUD_GAME
    "TENCENT_PHONE_GAME" -> PlatformType.TENCENT_PHONE_GAME
    "EASY_PLAYER_CLOUD_GAME" -> PlatformType.EASY_PLAYER_CLOUD_GAME
    "KAO_PU_PLAYER_CLOUD_GAME" -> PlatformType.KAO_PU_PLAYER_CLOUD_GAME
    "HAI_MA_PLAYER_CLOUD_GAME" -> PlatformType.HAI_MA_PLAYER_CLOUD_GAME
    "AN_TONG_PLAYER_CLOUD_GAME" -> PlatformType.AN_TONG_PLAYER_CLOUD_GAME
    "DIS_PATCH_CENTER" -> PlatformType.DIS_PATCH_CENTER
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  public companion object {
    /**
     * Empty because the only custom conversion, PlatformType, is handled by the private functions
     * in this class rather than by a separate converter class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
