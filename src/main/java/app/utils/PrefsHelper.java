package app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the selected theme, the last viewed fact and the tips flag.
 */
public class PrefsHelper {

    public SharedPreferences preferences;
    public String lastIdKey = "last_id";
    public String tipsShownKey = "tips_shown";

    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("calrenia_prefs", Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    /**
     * The index of the selected theme, 0..9, stored under "selected_theme".
     */
    public int getThemeIndex() {
        return preferences.getInt("selected_theme", 0);
    }

    /**
     * Stores the id of the fact FactsActivity opens on.
     */
    public void setLastId(int id) {
        preferences.edit().putInt(lastIdKey, id).commit();
    }
}
