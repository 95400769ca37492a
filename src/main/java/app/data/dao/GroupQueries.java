package app.data.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The group queries of the database: every group, or one by id, each with its letters.
 */
public interface GroupQueries {

    /**
     * Both return LiveData, so results arrive only through an observer.
     */
    LiveData<List<GroupWithLetters>> getGroupsWithLetters();

    LiveData<GroupWithLetters> getGroupWithLetters(int groupId);
}
