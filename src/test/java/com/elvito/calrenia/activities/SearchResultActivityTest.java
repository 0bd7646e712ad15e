/*
 * Robolectric tests for the search screen. Setup opens it once its options menu exists and its
 * adapter has a cursor, then takes the SearchView out of the search menu item. Each test submits a
 * query through that view or its listener and checks the results list, the results count and the
 * no-results panel.
 */
package com.elvito.calrenia.activities;

import static com.elvito.calrenia.AppRunner.infos;
import static com.elvito.calrenia.AppRunner.infosIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.utils.PrefsHelper;

import com.elvito.calrenia.AppRunner;
import com.elvito.calrenia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    SearchResultActivity search;
    SearchView searchView;

    @Before
    public void openSearch() {
        AppRunner.start();
        search = AppRunner.open(SearchResultActivity.class, null,
                a -> shadowOf(a).getOptionsMenu() != null && a.adapter.getCursor() != null);
        searchView = (SearchView) shadowOf(search).getOptionsMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void aQueryListsTheFactsThatContainIt() {
        searchView.setQuery("உலக", true);
        // The expected rows are those whose info contains the query anywhere, in the order infos
        // returns them.
        List<String> expected = infos("info LIKE ?", "%உலக%");
        AppRunner.until(() -> search.adapter.getCursor() != null && search.adapter.getCount() == expected.size());

        // More than one match is needed, so that tapping position 1 picks a row other than the
        // first.
        assertTrue(expected.size() > 1);
        assertEquals(expected, infosIn(search.adapter.getCursor()));
        // The heading is the results label followed by the match count in parentheses.
        assertEquals(search.getString(R.string.lbl_search_results) + " (" + expected.size() + ")",
                search.resultsText.getText().toString());
        assertEquals(View.GONE, search.noSearchLayout.getVisibility());

        // Position 1 is result 1, so the stored last id must be the id of that fact.
        search.listView.performItemClick(null, 1, 0);
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(101, intent.getIntExtra("bundleLoadType", 0));
        PrefsHelper prefs = PrefsHelper.getInstance(search);
        assertEquals(expected.get(1), infos("_id=?", String.valueOf(prefs.preferences.getInt(prefs.lastIdKey, -1))).get(0));
    }

    @Test
    public void aQueryWithoutMatchesShowsThePanel() {
        // A query matching nothing leaves the adapter empty and shows the panel.
        searchView.setQuery("xyzzy", true);
        assertTrue(AppRunner.until(() -> search.noSearchLayout.getVisibility() == View.VISIBLE));
        assertEquals(0, search.adapter.getCount());
    }

    @Test
    public void anEmptySubmitShowsThePanel() throws Exception {
        // SearchView itself never submits an empty query, so its listener is called directly.
        Field listener = SearchView.class.getDeclaredField("mOnQueryChangeListener");
        listener.setAccessible(true);
        ((SearchView.OnQueryTextListener) listener.get(searchView)).onQueryTextSubmit("");

        assertEquals(View.VISIBLE, search.noSearchLayout.getVisibility());
        // An empty submit shows the panel and leaves no cursor, rather than running a search.
        assertNull(search.adapter.getCursor());
    }
}
