/*
 * Robolectric tests for the fact reader. The helper open stores a fact's id as the last id in the
 * preferences, then starts the reader with a load type and an optional category and waits for its
 * cursor, so the reader opens on that stored fact. The tests cover opening and the seen mark, a
 * reader with no facts, wrap-around paging, toggling the favourite mark and sharing.
 */
package com.elvito.calrenia.activities;

import static com.elvito.calrenia.AppRunner.infos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.loader.app.LoaderManager;

import app.utils.PrefsHelper;

import com.elvito.calrenia.AppRunner;
import com.elvito.calrenia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FactsActivityTest {
    static final String ANIMALS = "விலங்குகள்";
    /**
     * Every fact, in the order infos returns them, read once the app has started.
     */
    List<String> all;

    @Before
    public void startApp() {
        AppRunner.start();
        all = infos(null);
    }

    /** Opens the reader on the fact with the given text. */
    FactsActivity open(int loadType, String category, String info) {
        // Takes the id as the list index plus one, which holds while ids run 1, 2, 3 in that
        // order; a text missing from the list gives index -1 and so id 0.
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setLastId(all.indexOf(info) + 1);
        Intent intent = new Intent().putExtra("bundleLoadType", loadType).putExtra("extra", category);
        return AppRunner.open(FactsActivity.class, intent, activity -> activity.cursor != null);
    }

    @Test
    public void opensOnTheStoredFactAndMarksItSeen() {
        List<String> animals = infos("category=?", ANIMALS);
        // Load type 105 with ANIMALS limits the cursor to that category; the reader shows the
        // second animal fact and its category name.
        FactsActivity reader = open(105, ANIMALS, animals.get(1));

        assertEquals(animals.size(), reader.cursor.getCount());
        assertEquals(animals.get(1), reader.factsText.getText().toString());
        assertEquals(ANIMALS, reader.categoryText.getText().toString());
        // The seen mark may be written after the fact is shown, so the test polls the table for
        // it.
        assertTrue(AppRunner.until(() -> infos("is_seen=1").contains(animals.get(1))));
    }

    @Test
    public void aReaderWithNoFactsIgnoresItsButtons() {
        Intent intent = new Intent().putExtra("bundleLoadType", 102);
        // Load type 102 with no extra leaves the reader without facts; the wait is on loader 14
        // existing with no loader still running, rather than on the cursor.
        FactsActivity reader = AppRunner.open(FactsActivity.class, intent, activity ->
                LoaderManager.getInstance(activity).getLoader(14) != null
                        && !LoaderManager.getInstance(activity).hasRunningLoaders());
        // Random, next and favourite must all do nothing here, so the fact text stays empty.
        reader.findViewById(R.id.btnRandom).performClick();
        reader.findViewById(R.id.btnRight).performClick();
        shadowOf(reader).clickMenuItem(R.id.action_favorite);
        assertEquals("", reader.factsText.getText().toString());
    }

    @Test
    public void nextAndPreviousWrapAround() {
        // Starting on the last fact, next wraps to the first and previous wraps back to the last.
        FactsActivity reader = open(101, null, all.get(all.size() - 1));
        reader.findViewById(R.id.btnRight).performClick();
        assertEquals(all.get(0), reader.factsText.getText().toString());
        reader.findViewById(R.id.btnLeft).performClick();
        assertEquals(all.get(all.size() - 1), reader.factsText.getText().toString());
    }

    @Test
    public void favouriteItemTogglesTheStoredMark() {
        FactsActivity reader = open(101, null, all.get(4));
        // The first click marks fact 4 as a favourite and retitles the item to un-favourite; the
        // second clears the mark, so no fact is a favourite, and restores the title.
        shadowOf(reader).clickMenuItem(R.id.action_favorite);
        assertTrue(AppRunner.until(() -> infos("is_favorite=1").contains(all.get(4))));
        assertEquals(reader.getString(R.string.action_un_favorite), reader.favoriteItem.getTitle().toString());

        shadowOf(reader).clickMenuItem(R.id.action_favorite);
        assertTrue(AppRunner.until(() -> infos("is_favorite=1").isEmpty()));
        assertEquals(reader.getString(R.string.action_favorite), reader.favoriteItem.getTitle().toString());
    }

    @Test
    public void shareSendsTheFactAndShowsTheLoadedAd() {
        FactsActivity reader = open(101, null, all.get(3));
        shadowOf(reader).clickMenuItem(R.id.action_share);

        Intent chooser = shadowOf(reader).getNextStartedActivity();
        // The shared text is a heading, the fact and a store link, sent through a chooser that
        // wraps the send intent.
        assertEquals("தெரியுமா? \n\n" + all.get(3) + "\n\nமேலும் படிக்க: https://play.google.com/store/apps/details?id=com.elvito.calrenia",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The ad was shown, and its close loaded the next one.
        assertEquals(1, reader.adHelper.shown);
        assertTrue(reader.adHelper.a());
    }
}
