/*
 * Applies a picked theme. It saves the row's index as the selected_theme preference and re-themes
 * the dashboard. It then points the navigation adapter at the same color index so its rows redraw
 * to match, and closes the picker.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import app.adapters.NavigationAdapter;

import app.utils.PrefsHelper;

/**
 * Each theme row gets its own listener. themeIndex is that row's position in
 * ColorPalette.actionBarColors.
 */
public class ThemeClickListener implements View.OnClickListener {

    public final ThemeListDialogFragment fragment;
    public final int themeIndex;

    public ThemeClickListener(ThemeListDialogFragment fragment, int themeIndex) {
        this.fragment = fragment;
        this.themeIndex = themeIndex;
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View view) {

        PrefsHelper prefs = PrefsHelper.getInstance(fragment.dashboard);
        // commit writes synchronously, so the new index is already stored when applyTheme runs.
        prefs.preferences.edit().putInt("selected_theme", themeIndex).commit();
        fragment.dashboard.applyTheme();
        NavigationAdapter navigationAdapter = fragment.dashboard.navigationAdapter;
        navigationAdapter.colorIndex = themeIndex;
        navigationAdapter.notifyDataSetChanged();
        fragment.dismiss();
    }
}
