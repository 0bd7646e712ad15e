package com.elvito.calrenia.activities;

import a.b.k.j;
import a.k.a.k;
import a.k.a.s;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import app.facts.FactListFragment;
import app.core.base.utils.ColorPalette;
import app.core.base.utils.PrefsHelper;
import app.core.base.utils.ThemeUtils;

import com.elvito.calrenia.R;

/**
 * Activity for Favourites
 */
public class FavoritesActivity extends j {

    @Override
    public void onBackPressed() {
        BackHelper.handleBack();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter transition is set before super.onCreate, unlike FactsActivity.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        int theme = PrefsHelper.getInstance(this).getThemeIndex();
        // theme indexes both actionBarColors and statusBarColors, so it must be valid for both
        // arrays.
        j().a(new ColorDrawable(getResources().getColor(ColorPalette.actionBarColors[theme])));

        ThemeUtils.setStatusBarColor(this, getResources().getColor(ColorPalette.statusBarColors[theme]));
        j().c(true);
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            k mFragmentManager = (k) g();
            s mFragmentTransaction = new a.k.a.a_2(mFragmentManager);
            mFragmentTransaction.a(
                    R.id.content_frame,
                    FactListFragment.newInstance(102),
                    null, 2);
            mFragmentTransaction.a();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
