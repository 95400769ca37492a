package app.data.dao;

import app.mellelin.writegreek.data.AppDatabase_Impl;

import b.t.h_2;
import b.t.o.d_2;
import b.u.a.b_2;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates and validates the letters, groups and letter_paths tables.
 */
public class AppDatabaseCallback extends h_2.a_2 {

    public final AppDatabase_Impl database;

    public AppDatabaseCallback(AppDatabase_Impl database, int version){
        super(version);
        this.database = database;
    }

    @Override
    public void a(b_2 db) {
        b.u.a.f.a_2 sqlite = (b.u.a.f.a_2) db;
        // The IF NOT EXISTS clauses let this run against a file that already has some of the
        // tables.
        sqlite.d.execSQL("CREATE TABLE IF NOT EXISTS `letters` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `letter` TEXT, `pronounce` TEXT, `translation` TEXT, PRIMARY KEY(`id`))");
        sqlite.d.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER NOT NULL, `numStrokes` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        sqlite.d.execSQL("CREATE TABLE IF NOT EXISTS `letter_paths` (`id` INTEGER NOT NULL, `letterId` INTEGER NOT NULL, `dataString` TEXT, PRIMARY KEY(`id`))");
        // The master table holds one row with id 42 whose hash identifies this schema; a schema
        // change needs a new hash here.
        sqlite.d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        sqlite.d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9d36b76691faeab0940da6b6dd88ece7')");
    }

    @Override
    public b.t.h_2.b_2 b(b_2 db) {
        final HashMap<String, d_2.a_2> _columnsLetters = new HashMap<>(5);
        // The arguments give name, type, not-null flag and primary key position; only id has a
        // nonzero position, matching its PRIMARY KEY.
        _columnsLetters.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLetters.put("groupId", new d_2.a_2("groupId", "INTEGER", true, 0, null, 1));
        _columnsLetters.put("letter", new d_2.a_2("letter", "TEXT", false, 0, null, 1));
        _columnsLetters.put("pronounce", new d_2.a_2("pronounce", "TEXT", false, 0, null, 1));
        _columnsLetters.put("translation", new d_2.a_2("translation", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysLetters = new HashSet<>(0);
        final HashSet<d_2.d_3> _indicesLetters = new HashSet<>(0);
        final d_2 _infoLetters = new d_2("letters", _columnsLetters, _foreignKeysLetters, _indicesLetters);
        final d_2 _existingLetters = d_2.a(db, "letters");
        // Any difference in columns, foreign keys or indices fails validation, with both schemas
        // in the message.
        if (!_infoLetters.equals(_existingLetters)) {
            return new b.t.h_2.b_2(false, "letters(app.mellelin.writegreek.data.Letter).\n"
                    + " Expected:\n" + _infoLetters + "\n"
                    + " Found:\n" + _existingLetters);
        }
        final HashMap<String, d_2.a_2> _columnsGroups = new HashMap<>(3);
        _columnsGroups.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsGroups.put("numStrokes", new d_2.a_2("numStrokes", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("name", new d_2.a_2("name", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysGroups = new HashSet<>(0);
        final HashSet<d_2.d_3> _indicesGroups = new HashSet<>(0);
        final d_2 _infoGroups = new d_2("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final d_2 _existingGroups = d_2.a(db, "groups");
        if (!_infoGroups.equals(_existingGroups)) {
            return new b.t.h_2.b_2(false, "groups(app.mellelin.writegreek.data.Group).\n"
                    + " Expected:\n" + _infoGroups + "\n"
                    + " Found:\n" + _existingGroups);
        }
        final HashMap<String, d_2.a_2> _columnsLetterPaths = new HashMap<>(3);
        _columnsLetterPaths.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLetterPaths.put("letterId", new d_2.a_2("letterId", "INTEGER", true, 0, null, 1));
        _columnsLetterPaths.put("dataString", new d_2.a_2("dataString", "TEXT", false, 0, null, 1));
        final HashSet<d_2.b_2> _foreignKeysLetterPaths = new HashSet<>(0);
        final HashSet<d_2.d_3> _indicesLetterPaths = new HashSet<>(0);
        final d_2 _infoLetterPaths = new d_2("letter_paths", _columnsLetterPaths, _foreignKeysLetterPaths, _indicesLetterPaths);
        final d_2 _existingLetterPaths = d_2.a(db, "letter_paths");
        if (!_infoLetterPaths.equals(_existingLetterPaths)) {
            return new b.t.h_2.b_2(false, "letter_paths(app.mellelin.writegreek.data.LetterPath).\n"
                    + " Expected:\n" + _infoLetterPaths + "\n"
                    + " Found:\n" + _existingLetterPaths);
        }
        // Reached only when all three tables match.
        return new b.t.h_2.b_2(true, null);
    }
}
