package persistence;

/** database.Database under the name the event DAO and its write adapters hold it by. */
public abstract class Database extends database.Database {
}
