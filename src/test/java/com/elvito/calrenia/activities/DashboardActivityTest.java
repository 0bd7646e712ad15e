/*
 * Robolectric tests for the dashboard: the category grid, tile taps, the navigation drawer, the
 * options menu and the theme picker. Setup starts the app, opens the dashboard with the intent
 * AppRunner.start returns, and waits until the grid's animation adapter has items. Each test then
 * acts on the views of that one activity and reads the intents it started through its shadow.
 */
package com.elvito.calrenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.dialogs.ThemeListDialogFragment;
import app.utils.PrefsHelper;

import com.elvito.calrenia.AppRunner;
import com.elvito.calrenia.R;

import common.facts.app.utils.FactsData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /**
     * Opened fresh before each test, with its grid already filled.
     */
    DashboardActivity dashboard;

    @Before
    public void startApp() {
        Intent intent = AppRunner.start();
        dashboard = AppRunner.open(DashboardActivity.class, intent,
                activity -> activity.animationAdapter != null && activity.animationAdapter.getCount() > 0);
    }

    /**
     * Resolves a colour resource so it can be compared with the colours the views draw.
     */
    int color(int res) {
        return dashboard.getResources().getColor(res);
    }

    @Test
    public void gridShowsOneTilePerCategoryWithThePlainTileFirst() {
        // Builds the expected tiles from the raw data: the second field of each entry, split on
        // the separator, is its category, and the linked set keeps first-seen order without
        // duplicates, which is the order the adapter must match.
        LinkedHashSet<String> categories = new LinkedHashSet<>();
        for (String fact : FactsData.facts) {
            categories.add(fact.split("@seperator@")[1]);
        }
        assertEquals(new ArrayList<>(categories), dashboard.categoryAdapter.items);

        // Tile 0 is the plain tile: it has no icon, its background is the current theme colour
        // (theme 0 at start), and its overlay is hidden.
        View tile0 = dashboard.gridView.getChildAt(0);
        ImageView icon0 = tile0.findViewById(R.id.imgCategory);
        assertNull(icon0.getDrawable());
        assertEquals(color(R.color.theme_0), ((ColorDrawable) icon0.getBackground()).getColor());
        assertEquals(View.GONE, tile0.findViewById(R.id.imgTransparentOverLay).getVisibility());
        View tile1 = dashboard.gridView.getChildAt(1);
        // Later tiles carry an icon, and their label is the category at the same index.
        assertTrue(((ImageView) tile1.findViewById(R.id.imgCategory)).getDrawable() != null);
        assertEquals(categories.toArray()[1], ((TextView) tile1.findViewById(R.id.txtCategory)).getText().toString());
    }

    @Test
    public void tileTapOpensItsCategory() {
        // Tapping tile 2 must pass position 2 and that tile's category name to the category
        // screen.
        dashboard.gridView.performItemClick(dashboard.gridView.getChildAt(2), 2, 2);

        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(CategoryFactsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("selected_position", -1));
        assertEquals(dashboard.categoryAdapter.items.get(2), intent.getStringExtra("category_name"));
    }

    @Test
    public void drawerRowsAndMenuOpenTheirScreens() {
        // Opens the drawer without animation, so its six rows are laid out without waiting for the
        // slide.
        dashboard.drawerLayout.openDrawer(Gravity.START, false);
        ListView drawer = dashboard.findViewById(R.id.listDrawer);
        AppRunner.until(() -> drawer.getChildCount() == 6);

        String[] opened = new String[6];
        // Row 0 is skipped; each of rows 1 to 5 starts something. Each label holds the target's
        // short class name or, for an intent without a component, its action followed by its data
        // URI or, for a chooser, the wrapped intent's text.
        for (int row = 1; row < 6; row++) {
            drawer.getChildAt(row).performClick();
            Intent intent = shadowOf(dashboard).getNextStartedActivity();
            opened[row] = intent.getComponent() != null ? intent.getComponent().getShortClassName()
                    : intent.getAction() + " " + (intent.getData() != null ? intent.getData()
                    : ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
            if (row == 2) {
                // Row 2 opens the reader over every fact, load type 101.
                assertEquals(101, intent.getIntExtra("bundleLoadType", 0));
            }
        }
        assertEquals(".activities.ListActivity", opened[1]);
        assertEquals(".activities.FactsActivity", opened[2]);
        assertEquals(".activities.FavoritesActivity", opened[3]);
        assertEquals(Intent.ACTION_VIEW + " http://www.facebook.com/example.page", opened[4]);
        assertTrue(opened[5].startsWith(Intent.ACTION_CHOOSER + " Hi, try Calrenia app"));
        // Rows 1 to 3 show the loaded interstitial, and each close loads the next.
        assertEquals(3, dashboard.ad.shown);
        assertTrue(dashboard.ad.a());

        // The search menu item opens the search screen.
        shadowOf(dashboard).clickMenuItem(R.id.action_search);
        assertEquals(SearchResultActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickingASwatchStoresTheThemeAndRecoloursTheDashboard() {
        shadowOf(dashboard).clickMenuItem(R.id.action_theme);
        // The theme dialog is added under an empty tag, so the test looks it up by that tag once
        // the menu click has added it.
        AppRunner.until(() -> dashboard.getSupportFragmentManager().findFragmentByTag("") != null);
        ThemeListDialogFragment dialog = (ThemeListDialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("");
        // Ten swatches are offered.
        assertEquals(10, dialog.themeHolder.getChildCount());

        // Picking swatch 3 dismisses the dialog and stores index 3; the status bar, the plain tile
        // and the drawer's first row title then take theme 3's colours.
        dialog.themeHolder.getChildAt(3).findViewById(R.id.imgTheme).performClick();
        AppRunner.until(() -> !dialog.isAdded());

        assertFalse(dialog.isAdded());
        assertEquals(3, PrefsHelper.getInstance(dashboard).getThemeIndex());
        assertEquals(color(R.color.theme_dark_3), dashboard.getWindow().getStatusBarColor());
        ImageView icon0 = dashboard.gridView.getChildAt(0).findViewById(R.id.imgCategory);
        assertEquals(color(R.color.theme_3), ((ColorDrawable) icon0.getBackground()).getColor());
        ListView drawer = dashboard.findViewById(R.id.listDrawer);
        assertEquals(color(R.color.theme_3),
                ((TextView) drawer.getChildAt(0).findViewById(R.id.txtTitle)).getCurrentTextColor());
    }
}
