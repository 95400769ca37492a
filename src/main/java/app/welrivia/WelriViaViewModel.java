package app.welrivia;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.dao.GroupWithLetters;
import app.mellelin.writegreek.data.AppDatabase;

/**
 * Holds the id of the group whose letters are shown, across configuration changes.
 */
public class WelriViaViewModel extends AndroidViewModel {

    public int groupId;

    public WelriViaViewModel(Application application) {
        super(application);
    }

    public LiveData<GroupWithLetters> getGroupWithLetters() {
        return AppDatabase.getInstance(getApplication()).groupDao().getGroupWithLetters(groupId);
    }
}
