/*
 * Builds a plain-text ACTION_SEND intent carrying the subject and body, and starts it through a
 * chooser titled "Share".
 */
package app.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The app's share helper.
 */
public class ShareUtils {

    /**
     * Sends text through a share chooser.
     */
    public static void share(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the user pick a target app on every share.
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
