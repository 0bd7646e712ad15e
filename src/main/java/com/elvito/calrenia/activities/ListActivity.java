package com.elvito.calrenia.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Bundle;
import android.view.MenuItem;

import app.dialogs.TipsDialogFragment;
import calrenia.ui.listeners.TabbedListFragment;
import app.utils.PrefsHelper;

import com.elvito.calrenia.R;

/**
 * Activity to display the list of facts
 */
public class ListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        // After recreation the fragment manager restores the list and the tips, so adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {
            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.main_content, new TabbedListFragment(), null);
            mFragmentTransaction.commitAllowingStateLoss();
        }

        // Show the tips dialog until it has been marked as shown
        PrefsHelper prefs = PrefsHelper.getInstance(this);
        // A missing key reads as false, so the dialog shows on first launch. This class never sets
        // the flag.
        if (savedInstanceState == null && !prefs.preferences.getBoolean(prefs.tipsShownKey, false)) {
            new TipsDialogFragment().show(getSupportFragmentManager(), "");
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
