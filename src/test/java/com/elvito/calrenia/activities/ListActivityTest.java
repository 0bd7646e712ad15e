/*
 * Robolectric tests for the tabbed fact list and the favourites screen. Helpers find the tabs
 * fragment, open the list activity once both its all and unseen tabs have cursors, and mark rows
 * seen by writing the table directly. The tests check the contents of the tabs and their refresh,
 * the tips dialog across a recreation and after its OK, and a row's star reaching the favourites
 * list.
 */
package com.elvito.calrenia.activities;

import static com.elvito.calrenia.AppRunner.infos;
import static com.elvito.calrenia.AppRunner.infosIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.database.DatabaseHolder;
import app.dialogs.TipsDialogFragment;
import app.facts.FactListFragment;
import app.utils.PrefsHelper;

import calrenia.ui.listeners.TabbedListFragment;

import com.elvito.calrenia.AppRunner;
import com.elvito.calrenia.R;
import com.elvito.calrenia.customui.FlipImageView;
import com.elvito.calrenia.customui.PagerSlidingTabStrip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Before
    public void startApp() {
        AppRunner.start();
    }

    /**
     * A list counts as loaded only when the fragment, its adapter and the adapter's cursor all
     * exist; any of them can still be missing while the screen starts.
     */
    static boolean loaded(FactListFragment list) {
        return list != null && list.factsAdapter != null && list.factsAdapter.getCursor() != null;
    }

    static TabbedListFragment tabs(ListActivity activity) {
        return (TabbedListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Waits for both tabs, since the tests read both cursors straight away.
     */
    static ListActivity openList() {
        return AppRunner.open(ListActivity.class, null,
                a -> loaded(tabs(a).allListFragment) && loaded(tabs(a).unseenListFragment));
    }

    /**
     * Sets is_seen to 1 on the rows matching where; a null where marks every row.
     */
    static void markSeen(String where) {
        ContentValues seen = new ContentValues();
        seen.put("is_seen", 1);
        DatabaseHolder.instance.helper.getWritableDatabase().update("facts", seen, where, null);
    }

    @Test
    public void allAndUnseenTabsListTheirFacts() {
        // Marking ids above 5 as seen leaves ids 1 to 5 unseen, which gives the five rows in the
        // unseen tab.
        markSeen("_id > 5");
        ListActivity activity = openList();
        TabbedListFragment tabs = tabs(activity);
        assertEquals(infos(null), infosIn(tabs.allListFragment.factsAdapter.getCursor()));

        assertEquals(infos("is_seen=0"), infosIn(tabs.unseenListFragment.factsAdapter.getCursor()));
        assertEquals(5, infosIn(tabs.unseenListFragment.factsAdapter.getCursor()).size());

        PagerSlidingTabStrip strip = activity.findViewById(R.id.tabs);
        // Tapping the second tab header moves the pager to page 1.
        strip.tabsContainer.getChildAt(1).performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());

        // With every row seen, the refresh broadcast empties the unseen tab, which then shows its
        // no-unseen label.
        markSeen(null);
        activity.sendBroadcast(new Intent("com.elvito.calrenia.refreshcursor"));
        assertTrue(AppRunner.until(() -> tabs.unseenListFragment.emptyView.getVisibility() == View.VISIBLE));
        assertEquals(activity.getString(R.string.lbl_no_unseen_quotes), tabs.unseenListFragment.emptyView.getText().toString());

        // Tapping position 4 opens the reader over every fact, and the stored last id is 5, one
        // more than the position, since ids start at 1.
        tabs.allListFragment.listView.performItemClick(null, 4, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FactsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("bundleLoadType", 0));
        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        assertEquals(5, prefs.preferences.getInt(prefs.lastIdKey, -1));
    }

    @Test
    public void tipsShowUntilTheirOkIsPressed() {
        // Turning the screen restores the tips and the tabs; neither is added a second time.
        ActivityController<ListActivity> turned = Robolectric.buildActivity(ListActivity.class).setup().recreate();
        // Counts only tips and tabs fragments, so other restored fragments do not affect the total
        // of two.
        assertEquals(2, turned.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TipsDialogFragment || f instanceof TabbedListFragment).count());

        ListActivity activity = openList();
        // The tips dialog sits under an empty tag; pressing its OK records tipsShownKey, after
        // which a new list screen adds no tips dialog.
        DialogFragment tips = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        ((AlertDialog) tips.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        PrefsHelper prefs = PrefsHelper.getInstance(activity);
        assertTrue(AppRunner.until(() -> prefs.preferences.getBoolean(prefs.tipsShownKey, false)));

        assertNull(openList().getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void aRowsStarAddsItsFactToTheFavourites() {
        FavoritesActivity favourites = AppRunner.open(FavoritesActivity.class, null,
                a -> loaded((FactListFragment) a.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
        FactListFragment favouriteList = (FactListFragment) favourites.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // The favourites screen starts empty and shows its no-favourites label.
        assertEquals(View.VISIBLE, favouriteList.emptyView.getVisibility());
        assertEquals(favourites.getString(R.string.lbl_no_favorites), favouriteList.emptyView.getText().toString());

        ListView all = tabs(openList()).allListFragment.listView;
        // Child 2 of the all list holds fact id 3; clicking its star flips it and adds that fact,
        // so the favourites list that is already open reloads to exactly that row and hides its
        // empty view.
        FlipImageView star = all.getChildAt(2).findViewById(R.id.checkBoxFavorite);
        star.performClick();

        assertTrue(star.flipped);
        assertTrue(AppRunner.until(() -> favouriteList.factsAdapter.getCount() == 1));
        assertEquals(infos("_id=3"), infosIn(favouriteList.factsAdapter.getCursor()));
        assertEquals(View.GONE, favouriteList.emptyView.getVisibility());

        // Back finishes the favourites screen.
        favourites.onBackPressed();
        assertTrue(favourites.isFinishing());
    }
}
