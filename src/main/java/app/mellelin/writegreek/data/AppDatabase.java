/*
 * Gives the app one shared Room database, which is filled from a bundled copy of its file, and
 * exposes a letter DAO and a group DAO whose implementations Room's generated subclass supplies.
 */
package app.mellelin.writegreek.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.data.dao.GroupQueries;
import app.data.dao.LetterDao;

public abstract class AppDatabase extends RoomDatabase {

    public static final Object lock = new Object();
    public static Callback callback;
    public static volatile AppDatabase instance;

    public abstract GroupQueries groupDao();

    public abstract LetterDao letterDao();

    public interface Callback {

    }

    public static AppDatabase buildDatabase(Context context){
        // The database is copied from the bundled asset on first open
        return Room.databaseBuilder(context, AppDatabase.class,
                "writegreek_v2.db")
                .addCallback(new RoomDatabase.Callback() {
                })
                .createFromAsset("db/writegreek_v2.db")
                .build();
    }

    /**
     * The null check and the build both run under lock, so concurrent first callers share one
     * database; later calls return it whatever Context they pass.
     */
    public static AppDatabase getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = buildDatabase(context);
            }
            return instance;
        }
    }
}
