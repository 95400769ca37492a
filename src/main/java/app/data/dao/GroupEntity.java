package app.data.dao;

/**
 * A row of the groups table; only its id is kept.
 */
public class GroupEntity {

    /**
     * The unique identifier for this Group.
     */
    public int groupId;

}
