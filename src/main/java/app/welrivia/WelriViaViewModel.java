package app.welrivia;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.dao.GroupWithLetters;
import app.mellelin.writegreek.data.AppDatabase;

/**
 * Holds which group entry is selected across configuration changes.
 */
public class WelriViaViewModel extends AndroidViewModel {

    public int selectedIndex;

    public WelriViaViewModel(Application application) {
        super(application);
    }

    public LiveData<GroupWithLetters> getGroupWithLetters() {
        return AppDatabase.getInstance(getApplication()).groupDao().getGroupWithLetters(selectedIndex);
    }
}
