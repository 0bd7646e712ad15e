/*
 * Sets an activity's status bar to an already resolved colour int, after adding the window flag
 * that lets the window draw system bar backgrounds.
 */
package app.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ThemeUtils {

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }
}
