/*
 * Exposes every group with its letters as LiveData taken from the AppDatabase singleton; each call
 * goes back to groupDao instead of caching a result.
 */
package app.ui.groups;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.dao.GroupWithLetters;
import app.mellelin.writegreek.data.AppDatabase;

import java.util.List;

public class GroupsViewModel extends AndroidViewModel {

    public GroupsViewModel(Application app){
        super(app);
    }

    public LiveData<List<GroupWithLetters>> getGroupsWithLetters() {
        return AppDatabase.getInstance(getApplication()).groupDao().getGroupsWithLetters();
    }

}
