package com.braberio.watermelon.core.database

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao
import com.braberio.watermelon.core.database.dao.CurrentConnectConfigDao_Impl
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LePlayDatabase_Impl : LePlayDatabase() {
  private val _currentConnectConfigDao: Lazy<CurrentConnectConfigDao> = lazy {
    CurrentConnectConfigDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(10,
        "c6c628d9fa68dfe2c3a1e201d72bdebd", "50bd3d3dd6cf28ce346de7a6f2a6fd46") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `CurrentConnectConfigEntity` (`id` INTEGER NOT NULL, `platform_type` TEXT NOT NULL, `game_id` INTEGER NOT NULL, `server_config_id` INTEGER NOT NULL, `server_room_id` INTEGER NOT NULL, `is_reconnect` INTEGER NOT NULL, `is_queue` INTEGER NOT NULL, `start_queue_time` INTEGER NOT NULL, `finish_queue_time` INTEGER NOT NULL, `coturn` TEXT NOT NULL, `business` INTEGER NOT NULL, `device_host_name` TEXT NOT NULL, `webrtc_address` TEXT NOT NULL, `webrtc_address_backup` TEXT NOT NULL, `irdc_ws_address` TEXT NOT NULL, `irdc_ws_address_backup` TEXT NOT NULL, `ping_value` REAL NOT NULL, `cluster_id` INTEGER NOT NULL, `tencent_game_local_session` TEXT NOT NULL, `tencent_game_server_session` TEXT NOT NULL, `target` TEXT NOT NULL, `dispatch_name` TEXT, `dispatch_address` TEXT, `dispatch_address_bak` TEXT, `is_use_fast_queue_prop` INTEGER, `last_user_wait_second` INTEGER, `total_num` INTEGER, `wait_fast_queue_num` INTEGER, `wait_num` INTEGER, `wait_second` INTEGER, `wait_vip_num` INTEGER, `kao_pu_session` TEXT, `kao_pu_token` TEXT, `package_name` TEXT, `privilio_package_name` TEXT, `privilio_param` TEXT, `cid` TEXT, `downLoadUrl` TEXT, `createdTime` INTEGER, `fileMD5` TEXT, `source` TEXT, `format` TEXT, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c6c628d9fa68dfe2c3a1e201d72bdebd')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `CurrentConnectConfigEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsCurrentConnectConfigEntity: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsCurrentConnectConfigEntity.put("id", TableInfo.Column(
            "id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("platform_type", TableInfo.Column(
            "platform_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("game_id", TableInfo.Column(
            "game_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("server_config_id", TableInfo.Column(
            "server_config_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("server_room_id", TableInfo.Column(
            "server_room_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("is_reconnect", TableInfo.Column(
            "is_reconnect", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("is_queue", TableInfo.Column(
            "is_queue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("start_queue_time", TableInfo.Column(
            "start_queue_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("finish_queue_time", TableInfo.Column(
            "finish_queue_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("coturn", TableInfo.Column(
            "coturn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("business", TableInfo.Column(
            "business", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("device_host_name", TableInfo.Column(
            "device_host_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("webrtc_address", TableInfo.Column(
            "webrtc_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("webrtc_address_backup", TableInfo.Column(
            "webrtc_address_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("irdc_ws_address", TableInfo.Column(
            "irdc_ws_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("irdc_ws_address_backup", TableInfo.Column(
            "irdc_ws_address_backup", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("ping_value", TableInfo.Column(
            "ping_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("cluster_id", TableInfo.Column(
            "cluster_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("tencent_game_local_session", TableInfo.Column(
            "tencent_game_local_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("tencent_game_server_session", TableInfo.Column(
            "tencent_game_server_session", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("target", TableInfo.Column(
            "target", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("dispatch_name", TableInfo.Column(
            "dispatch_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("dispatch_address", TableInfo.Column(
            "dispatch_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("dispatch_address_bak", TableInfo.Column(
            "dispatch_address_bak", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("is_use_fast_queue_prop", TableInfo.Column(
            "is_use_fast_queue_prop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("last_user_wait_second", TableInfo.Column(
            "last_user_wait_second", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("total_num", TableInfo.Column(
            "total_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("wait_fast_queue_num", TableInfo.Column(
            "wait_fast_queue_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("wait_num", TableInfo.Column(
            "wait_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("wait_second", TableInfo.Column(
            "wait_second", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("wait_vip_num", TableInfo.Column(
            "wait_vip_num", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("kao_pu_session", TableInfo.Column(
            "kao_pu_session", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("kao_pu_token", TableInfo.Column(
            "kao_pu_token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("package_name", TableInfo.Column(
            "package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("privilio_package_name", TableInfo.Column(
            "privilio_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("privilio_param", TableInfo.Column(
            "privilio_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("cid", TableInfo.Column(
            "cid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("downLoadUrl", TableInfo.Column(
            "downLoadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("createdTime", TableInfo.Column(
            "createdTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("fileMD5", TableInfo.Column(
            "fileMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("source", TableInfo.Column(
            "source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentConnectConfigEntity.put("format", TableInfo.Column(
            "format", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurrentConnectConfigEntity: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        val _indicesCurrentConnectConfigEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCurrentConnectConfigEntity: TableInfo = TableInfo("CurrentConnectConfigEntity",
            _columnsCurrentConnectConfigEntity, _foreignKeysCurrentConnectConfigEntity,
            _indicesCurrentConnectConfigEntity)
        val _existingCurrentConnectConfigEntity: TableInfo =
            read(connection, "CurrentConnectConfigEntity")
        if (!_infoCurrentConnectConfigEntity.equals(_existingCurrentConnectConfigEntity)) {
          return ValidationResult(false,
              "CurrentConnectConfigEntity(com.braberio.watermelon.core.database.entity.CurrentConnectConfigEntity).\n Expected:\n" +
              _infoCurrentConnectConfigEntity + "\n Found:\n" + _existingCurrentConnectConfigEntity)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "CurrentConnectConfigEntity")
  }

  public override fun clearAllTables() {
    super.performClear(false, "CurrentConnectConfigEntity")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CurrentConnectConfigDao::class,
        CurrentConnectConfigDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun currentConnectConfigDao(): CurrentConnectConfigDao =
      _currentConnectConfigDao.value
}
