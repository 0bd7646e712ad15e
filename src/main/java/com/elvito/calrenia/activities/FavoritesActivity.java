/*
 * Hosts a FactListFragment created with load type 102, with the action bar and status bar coloured
 * for the saved theme, slide transitions and an up button.
 */
package com.elvito.calrenia.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import app.facts.FactListFragment;
import app.utils.ColorPalette;
import app.utils.PrefsHelper;
import app.utils.ThemeUtils;

import com.elvito.calrenia.R;

/**
 * Activity for Favourites
 */
public class FavoritesActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate and matches the push-right animation that
        // onBackPressed plays.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        int theme = PrefsHelper.getInstance(this).getThemeIndex();
        // theme indexes both ColorPalette arrays, so it must be within their bounds.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorPalette.actionBarColors[theme])));

        ThemeUtils.setStatusBarColor(this, getResources().getColor(ColorPalette.statusBarColors[theme]));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(
                    R.id.content_frame,
                    FactListFragment.newInstance(102),
                    null);
            mFragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes without the push-right transition that back plays.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
