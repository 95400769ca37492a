/*
 * Holds one group row and the letter rows whose groupId matches it.
 */
package app.data.dao;

import java.util.List;

public class GroupWithLetters {
    public GroupEntity group;

    public List<LetterEntity> letters;

}
