/*
 * Shows a themed splash screen, adds any facts from FactsData that the facts table lacks, then
 * animates the app name and opens DashboardActivity. onCreate binds the views, builds two chained
 * animations and starts an AsyncTask. Its background step counts the rows in the facts table and
 * inserts entries from FactsData starting at that count. Progress reaches the UI thread through
 * publishProgress in two forms: a maximum in slot 1, then running counts in slot 0. When the task
 * ends, onPostExecute plays either the slide-then-shake sequence or, if rows were inserted, the
 * shake alone, and the shake's end listener opens the dashboard.
 */
package com.elvito.calrenia.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.database.DatabaseHolder;
import app.database.FactsDatabaseHelper;

import app.utils.ColorPalette;
import common.facts.app.utils.FactsData;
import app.utils.FontHelper;
import app.utils.PrefsHelper;
import common.facts.app.utils.StringLookup;

import com.elvito.calrenia.R;

import java.util.ArrayList;

public class SplashActivity extends Activity {
    public RelativeLayout loadingLayout;
    public ProgressBar progressBar;
    public TextView loadingText;

    public LinearLayout splashLayout;

    public RelativeLayout appNameLayout;

    public TextView appNameText;

    public TextView questionText;

    /**
     * The slide moves questionText; the shake runs on appNameText and is the last step on both
     * paths.
     */
    public TranslateAnimation slideAnimation;
    public Animation shakeAnimation;
    public FontHelper fontHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        loadingLayout =(RelativeLayout) this.findViewById(R.id.relLoadingView);
        progressBar = (ProgressBar)findViewById(R.id.progress_horizontal);
        loadingText = (TextView) this.findViewById(R.id.txtLoading);

        splashLayout = (LinearLayout)this.findViewById(R.id.lin_splash_view);
        // The background colour comes from ColorPalette.actionBarColors, indexed by the saved
        // theme index, so that index must lie within the array.
        splashLayout.setBackgroundColor(this.getResources().getColor(ColorPalette.actionBarColors[PrefsHelper.getInstance(this).getThemeIndex()]));

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The start offset is minus the screen width: on a display 1080 pixels wide, the view
        // starts 1080 pixels above its place and settles at 0.
        int fromYDelta = -metrics.widthPixels;
        slideAnimation = new TranslateAnimation(0,0,fromYDelta,0);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_animation);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Finishing right after starting the dashboard takes the splash off the back
                // stack, so Back does not return here.
                Intent intent = new Intent(SplashActivity.this, DashboardActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        });

        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // onPostExecute hides the question mark before starting the slide, so it appears
                // only once the drop begins.
                questionText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chaining here makes the shake, and therefore the move to the dashboard, wait
                // until the slide has finished.
                appNameText.startAnimation(shakeAnimation);
            }
        });


        // The listeners above read these fields only when an animation runs, and that happens
        // after this point.
        appNameLayout = (RelativeLayout) this.findViewById(R.id.relAppName);
        appNameText = (TextView)this.findViewById(R.id.txtAppName);
        questionText = (TextView)this.findViewById(R.id.txtQuestion);

        fontHelper = FontHelper.getInstance(this);
        fontHelper.applyFont(appNameText, 104);
        fontHelper.applyFont(questionText, 104);
        // The literal goes through StringLookup with key 1, and the returned text is shown as the
        // app name.
        String thriyumaStr = StringLookup.lookup(1,"தெரியுமா");
        appNameText.setText(thriyumaStr);
        questionText.setText("?");

        ImageView splashImageView = (ImageView)this.findViewById(R.id.imgSplash);
        Glide.with(this)
                .load(R.drawable.splash)
                .into(splashImageView);

            // Progress values travel as two Integer slots, and exactly one of them is non-null in
            // each call.
            new AsyncTask<Void, Integer, Void>() {

                public boolean isInserting;
                public boolean showLoadingText;
                public int maxProgress;
                public String loadingMessage;
                public long facts_no;
                public int totalFacts;

                @Override
                public Void doInBackground(Void... objects) {

                    SQLiteDatabase db = DatabaseHolder.instance.helper.getWritableDatabase();

                    // The row count is both the test and the index of the first entry to insert.
                    // This assumes the existing rows match the first facts_no entries of
                    // FactsData.facts.
                    this.facts_no = DatabaseUtils.queryNumEntries(db, "facts");
                    Log.v("SplashActivity", "no : " + facts_no);
                    totalFacts = FactsData.facts.length;
                    // Insert only the facts that are not in the database yet
                    if(facts_no != totalFacts) {
                        this.showLoadingText = true;
                        isInserting = true;
                        // A null first slot tells onProgressUpdate to treat the second slot as the
                        // new maximum. For example, with 10 rows and 25 facts, the maximum is 15.
                        this.publishProgress(null, (int)(totalFacts-facts_no));
                        int progressCount = 0;
                        // If the table holds more rows than FactsData, the loop body never runs,
                        // but isInserting is still true.
                        for (int i = (int) facts_no; i < totalFacts; i++) {
                            // Index 1 is read, so each entry must contain the marker at least
                            // once, with the text before it and the category after it.
                            String[] facts_sep = FactsData.facts[i].split("@seperator@");
                            String info = facts_sep[0];
                            String cat = facts_sep[1];
                            FactsDatabaseHelper helper = DatabaseHolder.instance.helper;
                            ContentValues values = new ContentValues();
                            values.put("info", info);
                            values.put("category", cat);
                            // Carry over the seen and favorite marks known for this fact
                            ArrayList<String> seenFacts = helper.seenFacts;
                            // Flags are matched by exact fact text. A null list adds no flag, so
                            // the row gets no is_seen or is_favorite value from this code.
                            if (seenFacts != null && seenFacts.contains(info)) {
                                values.put("is_seen", 1);
                            }
                            ArrayList<String> favoriteFacts = helper.favoriteFacts;
                            if (favoriteFacts != null && favoriteFacts.contains(info)) {
                                values.put("is_favorite", 1);
                            }
                            helper.getWritableDatabase().insert("facts", null, values);
                            // Pre-increment reports the count including this insert, so the last
                            // update equals the maximum.
                            this.publishProgress(++progressCount, null);
                        }
                    }
                    return null;
                }

                @Override
                public void onPreExecute() {
                    loadingLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgressUpdate(Integer... progress) {
                    super.onProgressUpdate(progress);
                    // A non-null first slot is a running count. Otherwise the second slot resets
                    // the bar to a new maximum at zero.
                    if(progress[0] != null) {
                        progressBar.setProgress(progress[0]);

                    } else if(progress[1] != null) {
                        this.maxProgress = progress[1];
                        progressBar.setMax(progress[1]);
                        progressBar.setProgress(0);
                    }
                    // After the maximum arrives, the message reads "0 of 15". It then counts up to
                    // "15 of 15" in the example above.
                    if (this.showLoadingText) {
                        this.loadingMessage = "Loading Facts...\n" +
                                (progress[0] != null ? progress[0] : 0) + " of " +
                                this.maxProgress + "\nIt will take just a few seconds. Please wait";
                        loadingText.setText(this.loadingMessage);
                    }
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    // No insert means a first-time or unchanged database, which gets the full
                    // slide-then-shake sequence.
                    if(!isInserting) {
                        loadingLayout.setVisibility(View.INVISIBLE);
                        appNameLayout.setVisibility(View.VISIBLE);
                        questionText.setVisibility(View.INVISIBLE);
                        // The slide uses fillAfter, so the question mark stays where the drop
                        // ends. Clearing first drops any earlier animation on that view.
                        questionText.clearAnimation();

                        slideAnimation.setDuration(2000);
                        slideAnimation.setFillAfter(true);
                        slideAnimation.setInterpolator(new BounceInterpolator());
                        questionText.startAnimation(slideAnimation);
                    }else {
                        // After inserting, the slide is skipped and the shake starts at once, so
                        // the question mark stays hidden.
                        loadingLayout.setVisibility(View.INVISIBLE);
                        appNameLayout.setVisibility(View.VISIBLE);
                        questionText.setVisibility(View.INVISIBLE);

                        appNameText.startAnimation(shakeAnimation);
                    }
                }
            }.execute();
    }
}
