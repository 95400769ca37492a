package app.data.dao;

/**
 * The database's letter DAO; it declares no members, and LetterPathDao holds the queries.
 */
public interface LetterDao {
}
