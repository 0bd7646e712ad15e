/*
 * Shows one fact at a time from a cursor that FactsCursorLoader builds for the load type passed in
 * the intent, with left, right and random buttons and horizontal swipes moving through it.
 * onLoadFinished caches each row's favourite flag in a list indexed by cursor position and jumps
 * to the fact whose _id was saved last. showCurrentFact then shows that row, syncs the favourite
 * icon and marks the fact seen. Favourite toggles and seen marks are written to the database on a
 * background thread, followed by a refresh broadcast. The loader starts only once the menu exists,
 * and onPause saves the current _id for the next visit.
 */
package com.elvito.calrenia.activities;

import androidx.appcompat.app.AppCompatActivity;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.database.DatabaseHolder;
import app.loaders.FactsCursorLoader;
import app.utils.ColorPalette;
import app.utils.FontHelper;
import app.utils.PrefsHelper;
import app.utils.ShareUtils;
import app.utils.ThemeUtils;

import b.c.b.a.a.b_2;
import b.c.b.a.a.d;
import b.c.b.a.a.i;

import com.bumptech.glide.Glide;
import com.elvito.calrenia.R;

import java.util.ArrayList;
import java.util.Random;

public class FactsActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Null until the loader delivers a non-empty result; each navigation step moves its position,
     * and that position is the only record of which fact is on screen.
     */
    public Cursor cursor;
    public Animation nextAnim, prevAnim, randomAnim;
    public ImageView randomButton, rightButton, leftButton, backgroundView;
    public MenuItem favoriteItem;

    public String extra, factText = "";
    /**
     * One entry per cursor row, in cursor order, so index cursor.getPosition() gives the current
     * fact's flag; setFavorite updates it at once instead of waiting for a reload.
     */
    public ArrayList<Boolean> favorites;
    /**
     * position is the row chosen when loading finishes, theme indexes the ColorPalette arrays and
     * the accent choice, and loadType selects the loader query.
     */
    public int position, theme, loadType;

    public TextView factsText, categoryText;
    public FontHelper textStyler;
    public ViewGroup gestureLayout;
    public GestureDetector gestureDetector;
    /**
     * The _id read from preferences at start, or -1 when none was saved.
     */
    public int lastViewedId;
    public int factId;
    public i adHelper;


    public ScrollView scrollView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Slide-in transition that pairs with the slide-out played by onBackPressed and the home
        // button.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

        setContentView(R.layout.activity_facts);
        textStyler = FontHelper.getInstance(this);

        theme = PrefsHelper.getInstance(this).getThemeIndex();

        PrefsHelper prefs = PrefsHelper.getInstance(this);
        lastViewedId = prefs.preferences.getInt(prefs.lastIdKey, -1);
        // The detector receives every touch through dispatchTouchEvent, so swipes work even over
        // the scrolling text.
        gestureDetector = new GestureDetector(new FlingListener());
        gestureLayout = (ViewGroup) findViewById(R.id.relGestureLayout);
        gestureLayout.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

        prevAnim = AnimationUtils.loadAnimation(this, R.anim.left_to_right);
        nextAnim = AnimationUtils.loadAnimation(this, R.anim.right_to_left);
        randomAnim = AnimationUtils.loadAnimation(this, R.anim.zoom_out);

        Bundle extras = getIntent().getExtras();
        // Callers must supply a bundle with bundleLoadType; extra is read only by load type 105,
        // where it becomes the loader filter.
        loadType = extras.getInt("bundleLoadType");
        if (extras.containsKey("extra"))
            extra = extras.getString("extra");

        getSupportActionBar().setTitle("");
        getSupportActionBar().setElevation(10.0F);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        factsText = (TextView) findViewById(R.id.txtFacts);
        categoryText = (TextView) findViewById(R.id.txtCategory);

        backgroundView = (ImageView) findViewById(R.id.imgBg);

        randomButton = (ImageView) findViewById(R.id.btnRandom);
        leftButton = (ImageView) findViewById(R.id.btnLeft);
        rightButton = (ImageView) findViewById(R.id.btnRight);

        // adHelper gets its unit id and adListener before the first request is passed to it.
        adHelper = new i(this);
        adHelper.a(getResources().getString(R.string.interstitial_ad_unit_id));
        adHelper.a(adListener);
        d adRequest = new d.a_2()
                .a();
        adHelper.a(adRequest);

        randomButton.setOnClickListener(navClickListener);
        leftButton.setOnClickListener(navClickListener);
        rightButton.setOnClickListener(navClickListener);

        textStyler.applyFont(factsText, 105);
        textStyler.applyFont(categoryText, 106);

        // The background drawable is chosen by the orientation at the time onCreate runs.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Glide.with(this)
                    .load(R.drawable.collage_bg_land)
                    .into(backgroundView);
        } else {
            Glide.with(this)
                    .load(R.drawable.collage_bg)
                    .into(backgroundView);
        }

        // A transparent action bar lets the background image show through behind it.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Themes 0 and 3 use the pink accent, all others the red one
        if (theme == 0 || theme == 3) {
            categoryText.setTextColor(getResources().getColor(R.color.accent_pink));
        } else {
            categoryText.setTextColor(getResources().getColor(R.color.accent_red));
        }

        // theme must be a valid index into ColorPalette.statusBarColors.
        ThemeUtils.setStatusBarColor(this, getResources().getColor(ColorPalette.statusBarColors[theme]));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_facts_activity, menu);
        favoriteItem = menu.findItem(R.id.action_favorite);

        // The loader is started here rather than in onCreate so that favoriteItem already exists
        // when onLoadFinished calls showCurrentFact, which sets its icon.
        LoaderManager.getInstance(FactsActivity.this).initLoader(14, null, this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
        FactsCursorLoader factsLoader = null;
        // Each supported type is passed straight to FactsCursorLoader; only 105 also sets the
        // filter, taken from the intent's extra string.
        if (loadType == 101) {
            factsLoader = new FactsCursorLoader(this, 101);
        } else if (loadType == 103) {
            factsLoader = new FactsCursorLoader(this, 103);
        } else if (loadType == 102) {
            factsLoader = new FactsCursorLoader(this, 102);
        } else if (loadType == 105) {
            factsLoader = new FactsCursorLoader(this, 105);
            factsLoader.filter = extra;
        }
        return factsLoader;

    }

    @Override
    public void onLoadFinished(Loader<Cursor> arg0, Cursor data) {
        // A null or empty result leaves cursor and favorites as they were and shows nothing.
        if (data != null && data.moveToFirst()) {
            cursor = data;
        } else {
            return;
        }

        // Cache the favourite flags and find the last viewed fact
        favorites = new ArrayList<Boolean>();

        // One pass over all rows; for example, with lastViewedId 42 stored at row 7, position
        // becomes 7, and if no row matches, position keeps its earlier value, which is 0 on the
        // first load.
        do {
            favorites.add(cursor.getInt(cursor
                    .getColumnIndex("is_favorite")) == 1);
            if (lastViewedId == data.getInt(data
                    .getColumnIndex("_id"))) {
                position = data.getPosition();
            }
        } while (cursor.moveToNext());
        // The loop leaves the cursor past the last row, so it must be moved back before any column
        // is read.
        cursor.moveToPosition(position);
        showCurrentFact();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> arg0) {
    }

    public View.OnClickListener navClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View currentView) {
            // The buttons do nothing until a cursor with at least one row has arrived.
            if (cursor == null)
                return;
            switch (currentView.getId()) {
                case R.id.btnRandom:
                    int count = cursor.getCount();
                    Random rand = new Random();
                    // count is at least 1 here, so the bound is valid; with 20 rows num is 0 to 19
                    // and may be the current row.
                    int num = rand.nextInt(count);
                    Log.v("FactsActivity", "num " + num);
                    cursor.moveToPosition(num);
                    scrollView.startAnimation(randomAnim);
                    showCurrentFact();
                    break;
                case R.id.btnLeft:
                    movePrevious(FactsActivity.this);
                    break;
                case R.id.btnRight:
                    moveNext(FactsActivity.this);
                    break;
            }
        }
    };

    /**
     * The database update and the refresh broadcast run on a background thread, while the cached
     * flag and the menu icon change at once on the main thread. The cursor must still be on the
     * row for id.
     */
    public final void setFavorite(int id, final int isFavorite) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... arg0) {
                DatabaseHolder.instance.helper.updateFavorite(id, isFavorite);
                sendBroadcast(new Intent("com.elvito.calrenia.refreshcursor"));
                return null;
            }
        }.execute();
        favorites.set(cursor.getPosition(), isFavorite == 1);
        updateFavoriteIcon(isFavorite);
    }

    /**
     * A value of 1 shows the filled icon in the theme's accent colour and offers un-favourite as
     * the title; any other value shows the grey icon and offers favourite.
     */
    public final void updateFavoriteIcon(int isFav) {
        if (isFav == 1) {
            if (theme == 0 || theme == 3) {
                favoriteItem.setIcon(R.drawable.ic_favorite_pink);
            } else {
                favoriteItem.setIcon(R.drawable.ic_favorite_red);
            }
            favoriteItem.setTitle(getResources().getString(
                    R.string.action_un_favorite));
        } else {
            favoriteItem.setIcon(R.drawable.ic_favorite_grey);
            favoriteItem.setTitle(getResources()
                    .getString(R.string.action_favorite));
        }
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {

        // The detector runs before normal dispatch, and since onFling returns false the touch
        // usually goes on to the child views.
        if (gestureDetector != null && this.gestureDetector.onTouchEvent(ev))
            return true;
        else
            return super.dispatchTouchEvent(ev);
    }

    /**
     * Wraps from the last row to the first; the animation starts after the new text is set.
     */
    public static void moveNext(FactsActivity activity) {
        if (!activity.cursor.moveToNext()) {
            activity.cursor.moveToFirst();
        }
        activity.showCurrentFact();
        activity.scrollView.startAnimation(activity.nextAnim);

    }

    /**
     * Wraps from the first row to the last.
     */
    public static void movePrevious(FactsActivity activity) {
        if (!activity.cursor.moveToPrevious()) {
            activity.cursor.moveToLast();
        }
        activity.showCurrentFact();
        activity.scrollView.startAnimation(activity.prevAnim);
    }

    public class FlingListener extends

            GestureDetector.SimpleOnGestureListener implements

            GestureDetector.OnGestureListener {

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2,
                               float velocityX, float velocityY) {
            // Exceptions from the moves, such as one from a null cursor before loading, are
            // swallowed, so a swipe never ends the activity.
            try {
                // Mostly vertical motion is rejected: more than 250 px of vertical drift between
                // the two events cancels the swipe.
                if (Math.abs(event1.getY() - event2.getY()) > 250) {
                    return false;
                }

                // right to left swipe
                if (event1.getX() - event2.getX() > 120
                        && Math.abs(velocityX) > 200) {
                    // Example: a touch down at x=400 and up at x=250 gives 150 > 120, and a
                    // velocityX of -800 has magnitude 800 > 200, so the view advances.
                    moveNext(FactsActivity.this);
                    return false;
                }

                // left to right swipe
                else if (event2.getX() - event1.getX() > 120
                        && Math.abs(velocityX) > 200) {
                    // Mirror case: the finger moved right by more than 120 px fast enough, so the
                    // view goes back one fact.
                    movePrevious(FactsActivity.this);
                }
            } catch (Exception e) {
            }
            return false;
        }

    }

    /**
     * Reads _id, info and category from the current row and keeps the text in factText for
     * sharing. The icon comes from the cached flag rather than the row, so a toggle made since the
     * load still shows.
     */
    public final void showCurrentFact() {
        factId = cursor
                .getInt(cursor.getColumnIndex("_id"));
        factText = (cursor.getString(cursor
                .getColumnIndex("info")));
        factsText.setText(factText);
        categoryText.setText(cursor.getString(cursor
                .getColumnIndex("category")));

        int isFav = (favorites.get(cursor.getPosition())) ? 1 : 0;
        updateFavoriteIcon(isFav);
        int isSeen = cursor.getInt(cursor
                .getColumnIndex("is_seen"));

        // Only unseen rows trigger a write; id is copied so that the background task updates the
        // fact shown now even if the cursor moves on.
        if (isSeen != 1) {
            int id = factId;
            // Mark the fact as seen in the background
            new AsyncTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... arg0) {
                    SQLiteOpenHelper helper = DatabaseHolder.instance.helper;
                    ContentValues values = new ContentValues();
                    values.put("is_seen", 1);
                    // The returned row count is only logged; the update matches on _id.
                    Log.e("updated rows", " updated "
                            + helper.getWritableDatabase().update("facts", values, "_id=" + id, null));
                    // The broadcast lets other screens, such as SearchResultActivity, reload their
                    // cursors.
                    sendBroadcast(new Intent("com.elvito.calrenia.refreshcursor"));
                    return null;
                }
            }.execute();
        }
    }

    /**
     * Handed to adHelper in onCreate; d() only logs, while a() logs and calls loadAd to pass a
     * fresh request to adHelper.
     */
    public b_2 adListener = new b_2() {

        @Override
        public void d() {
            Log.v("FactsActivity", "Ad finished loading");
        }

        @Override
        public void a() {
            Log.v("FactsActivity", "onAdClosed");
            loadAd(FactsActivity.this);
        }

    };

    /**
     * Builds a new request the same way onCreate does and hands it to adHelper.
     */
    public static void loadAd(FactsActivity activity) {
        d adRequest = new d.a_2()
                .a();
        activity.adHelper.a(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.action_favorite:
                // Without a loaded cursor the toggle is ignored.
                if (cursor == null)
                    break;
                int id, favorite;
                // The new value is the opposite of the cached flag: a favourite becomes 0, and
                // anything else becomes 1.
                if (favorites.get(cursor.getPosition())) {
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    favorite = 0;
                } else {
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    favorite = 1;
                }
                setFavorite(id, favorite);
                break;
            case R.id.action_share:
                // factText holds the text last shown, wrapped between a fixed heading and a fixed
                // closing line.
                String shareString = new StringBuilder("தெரியுமா? \n\n").append(factText).append("\n\nமேலும் படிக்க: ").append("https://play.google.com/store/apps/details?id=com.elvito.calrenia").toString();
                if (cursor != null) {
                    ShareUtils.share(this, "", shareString);
                }

                if (adHelper.a()) {
                    adHelper.b();
                }
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current fact's _id so that the next start, through lastViewedId, reopens at
        // this fact.
        if (cursor != null)
            PrefsHelper.getInstance(FactsActivity.this).setLastId(
                    cursor.getInt(cursor.getColumnIndex("_id")));
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        // Touches that no view consumes also reach the detector here.
        return gestureDetector.onTouchEvent(touchEvent);
    }
}
