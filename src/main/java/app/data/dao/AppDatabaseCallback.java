/*
 * Room open-helper delegate for a three-table schema. createAllTables and dropAllTables run raw
 * DDL, and onCreate and onOpen hand the database to AppDatabase_Impl. onValidateSchema rebuilds
 * the expected TableInfo for each table and compares it with what TableInfo.read finds on disk.
 * The DDL strings and the column descriptions in onValidateSchema describe the same schema and
 * must change together, or validation reports a mismatch on open.
 */
package app.data.dao;

import app.mellelin.writegreek.data.AppDatabase_Impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates and validates the letters, groups and letter_paths tables.
 */
public class AppDatabaseCallback extends RoomOpenHelper.Delegate {

    public final AppDatabase_Impl database;

    /**
     * Passes version up to RoomOpenHelper.Delegate; database is the Room implementation that
     * receives the create and open callbacks.
     */
    public AppDatabaseCallback(AppDatabase_Impl database, int version){
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Each table keys on a NOT NULL integer id and its text columns allow NULL; IF NOT EXISTS
        // makes a repeated call leave existing tables and rows alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS `letters` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `letter` TEXT, `pronounce` TEXT, `translation` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER NOT NULL, `numStrokes` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `letter_paths` (`id` INTEGER NOT NULL, `letterId` INTEGER NOT NULL, `dataString` TEXT, PRIMARY KEY(`id`))");
        // The master table holds one fixed row with the schema's identity hash. INSERT OR REPLACE
        // overwrites that row rather than adding a second, and RoomOpenHelper reads it on later
        // opens to check the identity of the on-disk schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d36b76691faeab0940da6b6dd88ece7')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `letters`");
        db.execSQL("DROP TABLE IF EXISTS `groups`");
        db.execSQL("DROP TABLE IF EXISTS `letter_paths`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Called by RoomOpenHelper after createAllTables on a fresh database; the remaining work
        // is left to AppDatabase_Impl.
        database.onCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each Column is given its name, SQL type, not-null flag and primary-key position. id and
        // groupId are NOT NULL and only id has primary-key position 1, while text columns are
        // nullable with position 0, mirroring the DDL.
        final HashMap<String, TableInfo.Column> _columnsLetters = new HashMap<>(5);
        _columnsLetters.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLetters.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0, null, 1));
        _columnsLetters.put("letter", new TableInfo.Column("letter", "TEXT", false, 0, null, 1));
        _columnsLetters.put("pronounce", new TableInfo.Column("pronounce", "TEXT", false, 0, null, 1));
        _columnsLetters.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, 1));
        // Empty sets declare that the table is expected to carry no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetters = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesLetters = new HashSet<>(0);
        final TableInfo _infoLetters = new TableInfo("letters", _columnsLetters, _foreignKeysLetters, _indicesLetters);
        final TableInfo _existingLetters = TableInfo.read(db, "letters");
        // The first mismatching table returns a failed result with both descriptions, and the
        // tables after it are not checked.
        if (!_infoLetters.equals(_existingLetters)) {
            return new RoomOpenHelper.ValidationResult(false, "letters(app.mellelin.writegreek.data.Letter).\n"
                    + " Expected:\n" + _infoLetters + "\n"
                    + " Found:\n" + _existingLetters);
        }
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<>(3);
        _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroups.put("numStrokes", new TableInfo.Column("numStrokes", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(db, "groups");
        if (!_infoGroups.equals(_existingGroups)) {
            return new RoomOpenHelper.ValidationResult(false, "groups(app.mellelin.writegreek.data.Group).\n"
                    + " Expected:\n" + _infoGroups + "\n"
                    + " Found:\n" + _existingGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsLetterPaths = new HashMap<>(3);
        _columnsLetterPaths.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLetterPaths.put("letterId", new TableInfo.Column("letterId", "INTEGER", true, 0, null, 1));
        _columnsLetterPaths.put("dataString", new TableInfo.Column("dataString", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLetterPaths = new HashSet<>(0);
        final HashSet<TableInfo.Index> _indicesLetterPaths = new HashSet<>(0);
        final TableInfo _infoLetterPaths = new TableInfo("letter_paths", _columnsLetterPaths, _foreignKeysLetterPaths, _indicesLetterPaths);
        final TableInfo _existingLetterPaths = TableInfo.read(db, "letter_paths");
        if (!_infoLetterPaths.equals(_existingLetterPaths)) {
            return new RoomOpenHelper.ValidationResult(false, "letter_paths(app.mellelin.writegreek.data.LetterPath).\n"
                    + " Expected:\n" + _infoLetterPaths + "\n"
                    + " Found:\n" + _existingLetterPaths);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
