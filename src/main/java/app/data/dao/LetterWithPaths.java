/*
 * Pairs one letter with the list of its path rows.
 */
package app.data.dao;

import java.util.List;

public class LetterWithPaths {
    public LetterEntity letter;
    public List<LetterPath> paths;
}
