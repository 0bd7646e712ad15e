/*
 * Robolectric tests for the splash screen, which fills the facts table from FactsData, then starts
 * the dashboard and finishes. The first test starts with no database, the second after
 * AppRunner.start, and the third from a version 3 database holding old rows; together they check
 * the first copy, that nothing is copied a second time, and that marks carry across the upgrade.
 */
package com.elvito.calrenia.activities;

import static com.elvito.calrenia.AppRunner.infos;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;

import android.database.sqlite.SQLiteDatabase;

import com.elvito.calrenia.AppRunner;

import common.facts.app.utils.FactsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunCopiesTheFactsThenOpensTheDashboard() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a first run the loading text appears with its heading line, and the dashboard starts
        // once the copy is done, leaving one row per data entry.
        AppRunner.until(() -> splash.loadingText.getText().length() > 0);
        assertTrue(splash.loadingText.getText().toString().startsWith("Loading Facts...\n"));
        AppRunner.until(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(FactsData.facts.length, infos(null).size());
    }

    @Test
    public void laterStartsCopyNothing() {
        AppRunner.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRunner.until(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(DashboardActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A later start shows no loading text and keeps the row count, so nothing is copied again.
        assertEquals("", splash.loadingText.getText().toString());
        assertEquals(FactsData.facts.length, infos(null).size());
    }

    @Test
    public void upgradeKeepsSeenAndFavouriteMarks() {
        // The field before the separator is a data entry's fact text.
        String seen = FactsData.facts[2].split("@seperator@")[0];
        String favourite = FactsData.facts[7].split("@seperator@")[0];
        // Builds an old database by hand under the app's file name, with the facts columns and
        // three rows: a seen fact, a favourite fact, and a seen and favourite row whose text is
        // not in the data.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("calrenia.db"), null);
        old.execSQL("CREATE TABLE facts (_id INTEGER PRIMARY KEY AUTOINCREMENT, info TEXT, category TEXT,"
                + " is_favorite INTEGER DEFAULT 0, favorite_updated_timestamp LONG DEFAULT 0, is_seen INTEGER DEFAULT 0)");
        for (String[] row : new String[][]{{seen, "1", "0"}, {favourite, "0", "1"}, {"gone", "1", "1"}}) {
            ContentValues values = new ContentValues();
            values.put("info", row[0]);
            values.put("is_seen", row[1]);
            values.put("is_favorite", row[2]);
            old.insert("facts", null, values);
        }
        // Version 3 makes the app's next open an upgrade of this file.
        old.setVersion(3);
        old.close();

        AppRunner.start();

        // After the upgrade the table holds as many rows as the data has facts, the row with
        // unknown text is gone, and the seen and favourite marks stay on the facts whose text
        // matches.
        assertEquals(FactsData.facts.length, infos(null).size());
        assertEquals(singletonList(seen), infos("is_seen=1"));
        assertEquals(singletonList(favourite), infos("is_favorite=1"));
    }
}
