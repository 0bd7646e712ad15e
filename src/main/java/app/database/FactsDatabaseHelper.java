/*
 * Manages the SQLite store of facts. onCreate builds the facts table, updateFavorite sets a row's
 * favorite flag along with a timestamp, and readInfos turns a cursor into a list of info strings.
 * When the database version rises, onUpgrade first copies the info text of seen rows and favorite
 * rows into the public seenFacts and favoriteFacts lists. It then deletes every row, so once it
 * returns those two lists are the only record of the user's marks.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;

public class FactsDatabaseHelper extends SQLiteOpenHelper {

    /**
     * The defaults of 0 mean a newly inserted fact is neither favorite nor seen, and it has no
     * favorite timestamp until updateFavorite sets one.
     */
    public String createTableSql = "CREATE TABLE IF NOT EXISTS facts (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +

            "info TEXT," +
            "category TEXT," +
            "is_favorite INTEGER DEFAULT 0," +
            "favorite_updated_timestamp LONG DEFAULT 0," +
            "is_seen INTEGER DEFAULT 0)";
    /**
     * Set by onUpgrade to null when its query threw or matched no rows, so readers must check for
     * null.
     */
    public ArrayList<String> favoriteFacts;
    public ArrayList<String> seenFacts;

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //store favorites and seen fact
        Cursor cursor = null;
        try {
            cursor = db.query("facts", null,
                    "is_seen=?", new String[]{String.valueOf(1)}, null, null, null);
            Log.v("DB:", "facts fetched from DB");
            seenFacts = readInfos(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            seenFacts = null;
        } finally {
            if (cursor != null) {
                Log.v("DB:", "Cursor closed");
                cursor.close();
            }
        }

        // Reset so that if the second query throws, the finally block does not close the first
        // cursor a second time.
        cursor = null;
        try {
            cursor = db.query("facts", null,
                    "is_favorite=?", new String[]{String.valueOf(1)}, null, null, null);
            Log.v("DB:", "facts fetched from DB");
            favoriteFacts = readInfos(cursor);
        } catch (Exception e) {
            e.printStackTrace();
            favoriteFacts = null;
        } finally {
            if (cursor != null) {
                Log.v("DB:", "Cursor closed");
                cursor.close();
            }
        }

        //delete all facts.
        db.delete("facts", null, null);
    }

    public FactsDatabaseHelper(Context context) {
        // With version 4, an installed database at a lower version triggers onUpgrade the next
        // time it is opened.
        super(context, "calrenia.db", null, 4);
    }

    public final ArrayList<String> readInfos(Cursor cursor) {
        // Stays null unless the cursor has at least one row, so an empty result gives null rather
        // than an empty list.
        ArrayList<String> infos = null;

        if (cursor != null && cursor.moveToFirst()) {

            infos = new ArrayList<String>();

            do {
                // Reads only the info column, so any cursor passed in must include it.
                infos.add(cursor.getString(cursor.getColumnIndex("info")));
            } while (cursor.moveToNext());
        }
        return infos;
    }

    public void updateFavorite(int factId, int value) {
        ContentValues values = new ContentValues();
        values.put("is_favorite", value);
        // Stamps the change time in milliseconds since the epoch, both when the flag is set and
        // when it is cleared.
        values.put("favorite_updated_timestamp", new Date().getTime());

        SQLiteDatabase db = getWritableDatabase();
        // Matches at most the one row with this _id; the logged count is 0 when no such id exists.
        int rows = db.update("facts", values, "_id=" + factId, null);
        Log.e("DatabaseHelper", "updated rows : " + rows);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }
}
