package app.loaders;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.loader.content.AsyncTaskLoader;

import app.database.DatabaseHolder;

/**
 * Loads facts by type: 101 all, 102 favourites (latest marked first), 103 unseen, 104 the
 * categories in the order they first appear, 105 the facts of category filter, 106 the facts
 * whose info contains filter.
 */
public class FactsCursorLoader extends AsyncTaskLoader<Cursor> {

    public final int type;
    public String filter;
    public Cursor cursor;

    public FactsCursorLoader(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onStartLoading() {
        if (cursor == null) {
            forceLoad();
        }
    }

    @Override
    public Cursor loadInBackground() {
        SQLiteDatabase db = DatabaseHolder.instance.helper.getReadableDatabase();
        switch (type) {
            case 102:
                cursor = db.query("facts", null, "is_favorite=?", new String[]{"1"}, null, null,
                        "favorite_updated_timestamp DESC");
                break;
            case 103:
                cursor = db.query("facts", null, "is_seen=?", new String[]{"0"}, null, null, null);
                break;
            case 104:
                cursor = db.rawQuery("SELECT MIN(_id) AS _id, category FROM facts"
                        + " GROUP BY category ORDER BY MIN(_id)", null);
                break;
            case 105:
                cursor = db.query("facts", null, "category=?", new String[]{filter}, null, null, null);
                break;
            case 106:
                cursor = db.query("facts", null, "instr(info, ?) > 0", new String[]{filter}, null, null, null);
                break;
            default:
                cursor = db.query("facts", null, null, null, null, null, null);
        }
        // Fills the cursor's window here, off the main thread.
        cursor.getCount();
        return cursor;
    }
}
