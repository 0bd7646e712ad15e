/*
 * Robolectric tests for the screen that lists one category's facts under an image header. Each
 * test starts the app, then opens the activity with an intent carrying the tile position and the
 * category name, and waits until the list fragment's adapter holds a cursor before checking
 * anything. The tests cover the listed rows and the refresh broadcast, the header scrolling with
 * the action bar fading, a tap handing off to the reader with the tapped fact's id stored, and
 * sharing several selected rows through the contextual action mode.
 */
package com.elvito.calrenia.activities;

import static com.elvito.calrenia.AppRunner.infos;
import static com.elvito.calrenia.AppRunner.infosIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.view.ActionMode;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.DatabaseHolder;
import app.facts.CategoryFactsListFragment;
import app.utils.PrefsHelper;

import com.elvito.calrenia.AppRunner;
import com.elvito.calrenia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryFactsActivityTest {
    /**
     * ALL is the name passed with tile position 0, whose list is checked against every row in the
     * table; ANIMALS is a real category, used with position 1.
     */
    static final String ALL = "பொது அறிவு", ANIMALS = "விலங்குகள்";

    @Before
    public void startApp() {
        // Runs before each test, so the facts table that DatabaseHolder and AppRunner.infos read
        // is in place for the queries below.
        AppRunner.start();
    }

    /**
     * Opens the category screen and returns its list fragment; the wait predicate needs both the
     * adapter and its cursor, so no assertion ever reads a list that has not been filled yet.
     */
    CategoryFactsListFragment open(int position, String category) {
        Intent intent = new Intent().putExtra("selected_position", position).putExtra("category_name", category);
        CategoryFactsActivity activity = AppRunner.open(CategoryFactsActivity.class, intent, a -> {
            CategoryFactsListFragment f = (CategoryFactsListFragment) a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            return f.adapter != null && f.adapter.getCursor() != null;
        });
        return (CategoryFactsListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void listsTheCategoryUnderItsHeaderAndReloadsOnRefresh() {
        CategoryFactsListFragment fragment = open(1, ANIMALS);
        // The list must hold exactly the rows of the category query, in the same order.
        assertEquals(infos("category=?", ANIMALS), infosIn(fragment.adapter.getCursor()));
        assertEquals(ANIMALS, ((TextView) fragment.headerView.findViewById(android.R.id.title)).getText().toString());
        ImageView image = fragment.headerView.findViewById(R.id.imgCategory);
        // The header image may not be set yet when the list is filled, so the test polls until it
        // is.
        assertTrue(AppRunner.until(() -> image.getDrawable() != null));

        // Inserts a fact straight into the table, outside the screen, so only the refresh
        // broadcast can bring it into the list.
        ContentValues values = new ContentValues();
        values.put("info", "new fact");
        values.put("category", ANIMALS);
        DatabaseHolder.instance.helper.getWritableDatabase().insert("facts", null, values);
        fragment.getActivity().sendBroadcast(new Intent("com.elvito.calrenia.refreshcursor"));
        // Waits for the count after the insert; the assertion below then checks that the new fact
        // is in the reloaded cursor.
        AppRunner.until(() -> fragment.adapter.getCount() == 4);
        assertEquals(infos("category=?", ANIMALS), infosIn(fragment.adapter.getCursor()));

        // Position 0 is the all-facts tile: its list holds every fact, whatever category name
        // comes with it.
        assertEquals(infos(null), infosIn(open(0, ALL).adapter.getCursor()));

    }

    @Test
    public void scrollingMovesTheHeaderAndFadesTheBar() {
        CategoryFactsListFragment fragment = open(0, ALL);
        CategoryFactsActivity activity = (CategoryFactsActivity) fragment.getActivity();
        // The bar starts fully transparent, alpha 0, while the header sits at the top.
        assertEquals(0, activity.actionBarHelper.alpha);

        // Jumping to row 20 scrolls the header fully off: it is moved up by its own height, the
        // bar turns opaque at 255, and the title shows the category name.
        fragment.listView.setSelection(20);
        AppRunner.until(() -> activity.actionBarHelper.alpha == 255);
        assertEquals(-fragment.mHeaderHeight, (int) fragment.headerView.getTranslationY());
        assertEquals(ALL, activity.getSupportActionBar().getTitle());

        // Back at row 0 the header returns to its place, the bar fades to 0 and the title is
        // blanked.
        fragment.listView.setSelection(0);
        AppRunner.until(() -> activity.actionBarHelper.alpha == 0);
        assertEquals(0, (int) fragment.headerView.getTranslationY());
        assertEquals("", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void factTapOpensTheReaderOnIt() {
        CategoryFactsListFragment fragment = open(1, ANIMALS);
        // List position 2 is cursor row 1, because the header takes position 0; that is why the
        // stored id below is read from cursor row 1.
        fragment.listView.performItemClick(null, 2, 0);

        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(FactsActivity.class.getName(), intent.getComponent().getClassName());
        // Load type 105, with the category as the extra, starts the reader on this category only.
        assertEquals(105, intent.getIntExtra("bundleLoadType", 0));
        assertEquals(ANIMALS, intent.getStringExtra("extra"));
        Cursor cursor = fragment.adapter.getCursor();
        cursor.moveToPosition(1);
        PrefsHelper prefs = PrefsHelper.getInstance(fragment.getActivity());
        assertEquals(cursor.getInt(cursor.getColumnIndex("_id")), prefs.preferences.getInt(prefs.lastIdKey, -1));

        // Tile 0 lists every fact, so the reader it starts lists every fact too.
        CategoryFactsListFragment all = open(0, ALL);
        Cursor allCursor = all.adapter.getCursor();
        allCursor.moveToPosition(10);
        // The row at cursor 10 has a category other than ALL, so the 101 below shows that the load
        // type follows the tile, not the tapped row; list position 11 is that row after the
        // header.
        assertNotEquals(ALL, allCursor.getString(allCursor.getColumnIndex("category")));
        all.listView.performItemClick(null, 11, 0);
        assertEquals(101, shadowOf(all.getActivity()).getNextStartedActivity().getIntExtra("bundleLoadType", 0));
    }

    @Test
    public void selectedRowsAreSharedTogether() {
        CategoryFactsListFragment fragment = open(0, ALL);
        // A long press on position 1 (cursor row 0) starts the action mode and selects that row;
        // the plain tap on position 3 (cursor row 2) then adds to the selection instead of opening
        // the reader.
        fragment.listView.getOnItemLongClickListener().onItemLongClick(fragment.listView, null, 1, 0);
        fragment.listView.performItemClick(null, 3, 0);
        ActionMode mode = fragment.actionMode;
        assertEquals("2 selected", mode.getTitle().toString());
        // While the mode is active, the status bar takes the action tint.
        assertEquals(fragment.getResources().getColor(R.color.action_cab_tint), fragment.getActivity().getWindow().getStatusBarColor());
        int grey = fragment.getResources().getColor(R.color.divider_grey);
        // Child 0 is the header, so child 1 is the first selected row; selected rows get the grey
        // divider colour and unselected ones stay opaque white, which is -1 as an ARGB int.
        AppRunner.until(() -> ((ColorDrawable) fragment.listView.getChildAt(1).getBackground()).getColor() == grey);
        assertEquals(grey, ((ColorDrawable) fragment.listView.getChildAt(1).getBackground()).getColor());
        assertEquals(-1, ((ColorDrawable) fragment.listView.getChildAt(2).getBackground()).getColor());

        fragment.new ActionModeCallback().onActionItemClicked(mode, mode.getMenu().findItem(R.id.menu_share));

        Intent chooser = shadowOf(fragment.getActivity()).getNextStartedActivity();
        List<String> all = infos(null);
        // The shared text lists the selected facts in row order, each behind a bullet, between a
        // fixed heading and a store link; cursor rows 0 and 2 of the all list are the first and
        // third facts.
        assertEquals("தெரியுமா?\n\n* " + all.get(0) + "\n\n* " + all.get(2) + "\n\n"
                        + "மேலும் படிக்க: https://play.google.com/store/apps/details?id=com.elvito.calrenia",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // Sharing shows one interstitial and ends the mode: the selection is cleared, actionMode
        // is null again, and the status bar is back to theme 0's dark colour.
        assertEquals(1, fragment.adController.shown);
        assertNull(fragment.actionMode);
        assertEquals(0, fragment.adapter.getSelectedCount());
        assertEquals(fragment.getResources().getColor(R.color.theme_dark_0), fragment.getActivity().getWindow().getStatusBarColor());
    }
}
