/*
 * Implements a Room database holding one table, FileEntity, at schema version 1. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, validates and opens the schema, then
 * passes it to the configured SQLite open-helper factory. The invalidation tracker watches
 * FileEntity so observers learn of changes. fileDao lazily creates one FileDao_Impl bound to this
 * database, and clearAllTables empties the table and then compacts the file.
 */
package com.pelveno.editor.viewer.pdfreader.pdfviewer.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so even concurrent first calls to fileDao() share a
   * single DAO instance.
   */
  private val _fileDao: Lazy<FileDao> = lazy {
    FileDao_Impl(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 1 is the schema version that RoomOpenHelper compares with the file's stored version to
    // choose between creating, migrating or dropping the tables.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // These columns must match the TableInfo in onValidateSchema exactly, because validation
        // compares that declaration with what is read back from the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `type` INTEGER NOT NULL, `isFavourite` INTEGER NOT NULL, `recentTime` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Records the identity hash, which RoomOpenHelper checks on later opens against the
        // expected hash passed in below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cd2b004613fb903becdf071f0a97302b')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `FileEntity`")
        // Registered callbacks are told about the destructive drop. The list is null when none
        // were added, hence the check.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The database reference and invalidation tracker are set up before the user callbacks
        // run, so a callback that queries or observes finds them ready.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drops any FTS content-sync triggers before a migration runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsFileEntity: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        // Each Column gives name, type, not-null, primary-key position and default. For example,
        // id is at position 1 and the other columns are at 0. Any difference from the file fails
        // validation.
        _columnsFileEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileEntity.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileEntity.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFileEntity.put("isFavourite", TableInfo.Column("isFavourite", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFileEntity.put("recentTime", TableInfo.Column("recentTime", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFileEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesFileEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFileEntity: TableInfo = TableInfo("FileEntity", _columnsFileEntity,
            _foreignKeysFileEntity, _indicesFileEntity)
        val _existingFileEntity: TableInfo = TableInfo.read(db, "FileEntity")
        // A mismatch returns false with the expected and found descriptions. RoomOpenHelper then
        // raises an error instead of opening a table with the wrong shape.
        if (!_infoFileEntity.equals(_existingFileEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |FileEntity(com.pelveno.editor.viewer.pdfreader.pdfviewer.model.FileEntity).
              | Expected:
              |""".trimMargin() + _infoFileEntity + """
              |
              | Found:
              |""".trimMargin() + _existingFileEntity)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "cd2b004613fb903becdf071f0a97302b", "9a15b693a0a57cb8e108e7c04ef88060")
    // The callback built above is attached here, so it runs whenever the factory's helper creates,
    // upgrades or opens the file.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Only FileEntity is tracked. There are no shadow or view tables, so both maps are empty.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "FileEntity")
  }

  public override fun clearAllTables() {
    // Fails on the main thread, because the delete, checkpoint and VACUUM are blocking disk work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `FileEntity`")
      super.setTransactionSuccessful()
    } finally {
      // The finally block ends the transaction even when the delete throws. The checkpoint then
      // moves write-ahead-log pages into the main file.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when this is called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    // FileDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(FileDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so this method and getAutoMigrations both return empty
   * collections.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out
        AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Every call returns the same lazily created DAO.
   */
  public override fun fileDao(): FileDao = _fileDao.value
}
