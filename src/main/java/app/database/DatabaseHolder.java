/*
 * Wraps a FactsDatabaseHelper, with a static field that can hold one holder instance.
 */
package app.database;

public class DatabaseHolder {

    public FactsDatabaseHelper helper;

    public static DatabaseHolder instance;

    public DatabaseHolder(FactsDatabaseHelper helper) {
        this.helper = helper;
    }

}
