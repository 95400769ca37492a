/*
 * Holds the dataString of one letter_paths row, the only column the DAO keeps.
 */
package app.data.dao;

public class LetterPath {

    public String dataString;

}
