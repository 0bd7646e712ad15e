/*
 * Drawer toggle for the dashboard that invalidates the dashboard activity's options menu each time
 * the drawer finishes opening or closing, so the menu is rebuilt for the new drawer state.
 */
package calrenia.ui.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elvito.calrenia.activities.DashboardActivity;

public class DashboardDrawerToggle extends ActionBarDrawerToggle {
    public final DashboardActivity activity;

    /**
     * toggleActivity goes to the toggle itself; activity is kept only to invalidate its options menu.
     */
    public DashboardDrawerToggle(DashboardActivity activity, Activity toggleActivity, DrawerLayout drawerLayout, int open, int close) {
        // The superclass gets the open and close string resource ids, which it uses as
        // accessibility descriptions for the drawer states.
        super(toggleActivity, drawerLayout, open, close);
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerOpened(View drawerView) {
        activity.invalidateOptionsMenu();
    }

    @SuppressLint("NewApi")
    @Override
    public void onDrawerClosed(View drawerView) {
        activity.invalidateOptionsMenu();
    }
}
