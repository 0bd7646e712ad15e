package com.elvito.calrenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import app.database.DatabaseHolder;

import com.elvito.calrenia.activities.SplashActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs the app in tests: the main looper and the background work it waits for.
 */
public final class AppRunner {

    /** Runs the app until the condition holds, for at most 10 s of real time; returns it. */
    public static boolean until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return condition.getAsBoolean();
    }

    /** Starts the app from its splash and returns the intent of the screen it opens next. */
    public static Intent start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the screen and runs it until the condition holds. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent, Predicate<T> ready) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        until(() -> ready.test(activity));
        return activity;
    }

    /** The infos of the facts that match the selection, in _id order. */
    public static List<String> infos(String selection, String... args) {
        try (Cursor cursor = DatabaseHolder.instance.helper.getReadableDatabase()
                .query("facts", new String[]{"info"}, selection, args, null, null, "_id")) {
            return infosIn(cursor);
        }
    }

    /** The infos of the cursor's rows. */
    public static List<String> infosIn(Cursor cursor) {
        List<String> infos = new ArrayList<>();
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            infos.add(cursor.getString(cursor.getColumnIndex("info")));
        }
        return infos;
    }

}
