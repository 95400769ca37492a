/*
 * Splash screen that opens the database, registers itself as AppDatabase's static callback and
 * reads every row of the letters table in a background AsyncTask. The rows are built into
 * LetterEntity objects, but only their count is returned. When the read finishes, a
 * SplashToMainRunnable holding the task is posted to run 300 ms later.
 */
package app.mellelin.writegreek;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.ads.SplashToMainRunnable;
import app.data.dao.LetterEntity;
import app.data.dao.LetterPathDao;
import app.mellelin.writegreek.data.AppDatabase;

import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity implements AppDatabase.Callback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDatabase.getInstance(this);
        AppDatabase.callback = this;
        new LoadLettersTask().execute("db");
    }

    @Override
    public void onDestroy() {
        // The static field would keep this destroyed activity reachable.
        if (AppDatabase.callback == this) {
            AppDatabase.callback = null;
        }
        super.onDestroy();
    }

    public class LoadLettersTask extends AsyncTask<String, Integer, Integer> {
        public final SplashActivity splashActivity = SplashActivity.this;

        @Override
        public Integer doInBackground(String[] params) {
            AppDatabase db = AppDatabase.getInstance(SplashActivity.this);
            LetterPathDao dao = (LetterPathDao) db.letterDao();

            // The query has no bind arguments, hence 0, and it is released in finally so it goes
            // back to Room's pool.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM letters", 0);
            // Room rejects this blocking read while a suspending transaction is open.
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            ArrayList<LetterEntity> letters;
            try {
                // Column indexes are looked up once by name; a missing column throws before any
                // row is read, and the finally still closes the cursor.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupId");
                int letterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "letter");
                int pronounceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pronounce");
                int translationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "translation");
                // Sized from getCount, so the list does not grow while rows are added.
                letters = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    LetterEntity entity = new LetterEntity();
                    entity.letterId = cursor.getInt(idIndex);
                    entity.groupId = cursor.getInt(groupIdIndex);
                    entity.letterText = cursor.getString(letterIndex);
                    entity.pronounce = cursor.getString(pronounceIndex);
                    cursor.getString(translationIndex);
                    letters.add(entity);
                }
            } finally {
                cursor.close();
                query.release();
            }
            Log.d("splash", "load DB completed");
            // The result is the row count; an empty table gives 0 and still leads on to the next
            // step.
            return letters.size();
        }


        @Override
        public void onProgressUpdate(Integer[] values) {
        }

        @Override
        public void onPostExecute(Integer result) {
            // This Handler is created on the main thread, where onPostExecute runs, so the
            // runnable also runs there after 300 ms.
            new Handler().postDelayed(new SplashToMainRunnable(this), 300);
        }
    }
}
