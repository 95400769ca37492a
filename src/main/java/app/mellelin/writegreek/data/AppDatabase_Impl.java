/*
 * Room's concrete database class builds the SQLite open helper from the schema identity and
 * version, and lists the letters and groups tables for change tracking. It empties both tables on
 * request and creates each DAO once, on first use. onCreated and onOpened record the open handle
 * and run any callbacks added on the builder.
 */
package app.mellelin.writegreek.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AppDatabaseCallback;
import app.data.dao.GroupDaoImpl;
import app.data.dao.GroupQueries;
import app.data.dao.LetterPathDao;
import app.data.dao.LetterDao;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile LetterDao _letterDao;

  public volatile GroupQueries _groupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper checks the stored schema against these two hash strings when the database
    // opens; the callback gets this database and version 1.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new AppDatabaseCallback(this, 1), "9d36b76691faeab0940da6b6dd88ece7", "581e88089e9e240b117eca0be8c54cb3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "letters","groups");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so a failure empties neither table.
      _db.execSQL("DELETE FROM `letters`");
      _db.execSQL("DELETE FROM `groups`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, the checkpoint moves the deletes from the write-ahead log into
      // the file. VACUUM, which SQLite refuses inside a transaction, then shrinks the file only
      // when no outer transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Room's steps on create and on open, handed on from AppDatabaseCallback because the database,
   * the invalidation tracker and the callbacks are protected here.
   */
  public void onCreated(SupportSQLiteDatabase _db) {
    if (mCallbacks != null) {
      for (RoomDatabase.Callback _callback : mCallbacks) {
        _callback.onCreate(_db);
      }
    }
  }

  public void onOpened(SupportSQLiteDatabase _db) {
    mDatabase = _db;
    internalInitInvalidationTracker(_db);
    if (mCallbacks != null) {
      for (RoomDatabase.Callback _callback : mCallbacks) {
        _callback.onOpen(_db);
      }
    }
  }

  @Override
  public LetterDao letterDao() {
    // Double-checked lazy creation: the volatile field lets later calls skip the lock, and the
    // second check inside it stops two threads each making a LetterPathDao.
    if (_letterDao != null) {
      return _letterDao;
    } else {
      synchronized(this) {
        if(_letterDao == null) {
          _letterDao = new LetterPathDao(this);
        }
        return _letterDao;
      }
    }
  }

  @Override
  public GroupQueries groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }
}
