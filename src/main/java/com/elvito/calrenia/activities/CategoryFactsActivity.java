/*
 * Hosts a CategoryFactsListFragment in the content frame and passes on the launching intent's
 * extras to it. It also themes both bars from the stored theme index, handing the action bar's
 * colour drawable to FadingActionBarHelper instead of setting it on the bar.
 */
package com.elvito.calrenia.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import app.facts.CategoryFactsListFragment;
import app.header.FadingActionBarHelper;
import app.utils.ColorPalette;
import app.utils.PrefsHelper;
import app.utils.ThemeUtils;

import com.elvito.calrenia.R;

/**
 * One category's facts under a header whose scrolling fades in the theme-coloured action bar.
 */
public class CategoryFactsActivity extends AppCompatActivity {

    public FadingActionBarHelper actionBarHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        // One index read drives both palette lookups, so the action bar and the status bar always
        // belong to the same theme.
        int theme = PrefsHelper.getInstance(this).getThemeIndex();
        actionBarHelper = new FadingActionBarHelper(getSupportActionBar(),
                new ColorDrawable(getResources().getColor(ColorPalette.actionBarColors[theme])));
        ThemeUtils.setStatusBarColor(this, getResources().getColor(ColorPalette.statusBarColors[theme]));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and a replace here would throw away the restored fragment's state.
        if (savedInstanceState == null) {
            CategoryFactsListFragment fragment = new CategoryFactsListFragment();
            // Carries selected_position and category_name.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up just finishes, returning to whatever screen started this one rather than to a fixed
        // parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
