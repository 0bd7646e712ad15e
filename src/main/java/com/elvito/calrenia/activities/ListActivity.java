package com.elvito.calrenia.activities;

import a.b.k.j;
import a.k.a.k;
import a.k.a.s;

import android.os.Bundle;
import android.view.MenuItem;

import app.dialogs.TipsDialogFragment;
import calrenia.ui.listeners.TabbedListFragment;
import app.core.base.utils.PrefsHelper;

import com.elvito.calrenia.R;

/**
 * Activity to display the list of facts
 */
public class ListActivity extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        j().c(true);
        j().a(0.0F);
        // The list fragment is added on every onCreate, including after recreation.
        k mFragmentManager = (k) g();
        s mFragmentTransaction = new a.k.a.a_2(mFragmentManager);
        mFragmentTransaction.a(R.id.main_content, new TabbedListFragment(), null, 2);
        mFragmentTransaction.b();

        // Show the tips dialog until it has been marked as shown
        PrefsHelper prefs = PrefsHelper.getInstance(this);
        // A missing key reads as false, so the dialog shows on first launch. This class never sets
        // the flag.
        if (!prefs.preferences.getBoolean(prefs.tipsShownKey, false)) {
            new TipsDialogFragment().a(g(), "");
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
