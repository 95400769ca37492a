package app.data.dao;

/**
 * A row of the letters table.
 */
public class LetterEntity {

    /**
     * The unique identifier for this Letter.
     */
    public int letterId;

    /**
     * The group to which Letter is assigned. Allows for selective reading of letters from the Database.
     */
    public int groupId;

    public String letterText;

    public String pronounce;

}
