/*
 * Maps a text-kind code to a built-in typeface and style. Codes 104, 105 and 106 each get their
 * own choice, and every other code, 101 included, falls to sans-serif normal.
 */
package app.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives each kind of text its typeface: 101 drawer rows, 104 the splash name, 105 fact texts,
 * 106 category names.
 */
public class FontHelper {

    public static FontHelper instance;

    /**
     * Creates the shared instance lazily on the first call, without synchronization; context is
     * not used.
     */
    public static FontHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FontHelper();
        }
        return instance;
    }

    public void applyFont(TextView textView, int code) {
        switch (code) {
            case 104:
                textView.setTypeface(Typeface.SERIF, Typeface.BOLD);
                break;
            case 105:
                textView.setTypeface(Typeface.SERIF, Typeface.NORMAL);
                break;
            case 106:
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                break;
            default:
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }
}
