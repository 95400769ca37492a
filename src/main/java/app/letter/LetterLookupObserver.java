/*
 * Handles the result of a letter lookup for the fragment. A found letter becomes the fragment's
 * selection and is loaded. When no letter comes back, it looks up the first letter of the group
 * after the current one and passes that result to NextLetterObserver.
 */
package app.letter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import app.data.dao.LetterEntity;
import app.data.dao.LetterLoader;
import app.data.dao.LetterPathDao;
import app.mellelin.writegreek.data.AppDatabase;
import app.mellelin.writegreek.ui.letter.LetterFragment;

public class LetterLookupObserver implements Observer {

    public final LetterFragment fragment;

    public LetterLookupObserver(LetterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object object) {
        LetterEntity letter = (LetterEntity) object;
        if (letter != null) {

            //update selected as the new letter
            fragment.letterId = letter.letterId;
            LetterFragment.loadLetter(fragment);
        } else {

            //find next group
            AndroidViewModel viewModel = fragment.viewModel;
            // This needs fragment.currentLetter to be set already; a current group of 3 gives 4.
            int nextGroupId = fragment.currentLetter.letter.groupId + 1;
            LetterPathDao letterDao = (LetterPathDao) AppDatabase.getInstance(viewModel.getApplication()).letterDao();
            // first letter of the next group, observed as live data
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM letters WHERE groupId = ? LIMIT 1", 1);
            query.bindLong(1, nextGroupId);
            // Room runs the LetterLoader query again whenever the letters table changes. Because
            // the fragment is the lifecycle owner, delivery stops when the fragment's lifecycle
            // ends.
            letterDao.database.getInvalidationTracker().createLiveData(new String[]{"letters"}, true, new LetterLoader(letterDao, query)).observe(fragment, new NextLetterObserver(this));
        }
    }
}
