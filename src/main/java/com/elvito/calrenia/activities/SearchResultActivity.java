/*
 * Lists facts matching a submitted search text, using FactsCursorLoader with load type 106 and
 * query as its filter. Submitting text restarts the loader, and onLoadFinished then swaps the new
 * cursor into the adapter and updates the result count and the empty-state layout. A receiver for
 * the refresh broadcast that FactsActivity sends reloads the results. Tapping a row saves its _id
 * and opens FactsActivity at that fact.
 */
package com.elvito.calrenia.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import app.adapters.FactsCursorAdapter;
import app.loaders.FactsCursorLoader;
import app.utils.ColorPalette;
import app.utils.PrefsHelper;
import app.utils.ThemeUtils;

import com.elvito.calrenia.R;

public class SearchResultActivity extends AppCompatActivity implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

	public FactsCursorAdapter adapter;
	public ListView listView;
	public LinearLayout noSearchLayout;
	public BroadcastReceiver refreshReceiver;

	/**
	 * Starts empty, so the first load, started from onCreate, runs with an empty filter.
	 */
	public String query = "";
	public TextView resultsText;
	public PrefsHelper prefsHelper;
	public ActionBar actionBar;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		prefsHelper = PrefsHelper.getInstance(this);

		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setTitle("");

		listView = (ListView) findViewById(R.id.listView1);
		noSearchLayout = (LinearLayout) findViewById(R.id.linNoSearch);
		resultsText = (TextView) findViewById(R.id.txtSearchResults);
		// The adapter has no cursor until the first load finishes.
		adapter = new FactsCursorAdapter(this, null, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// onCreateLoader ignores the id, so this loader (2) and the one restarted as 8 both build
		// the same search with the current query.
		LoaderManager.getInstance(this).initLoader(2, null, this);

		int theme = prefsHelper.getThemeIndex();
		actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(
				ColorPalette.actionBarColors[theme])));
		ThemeUtils.setStatusBarColor(this, getResources().getColor(
				ColorPalette.statusBarColors[theme]));

		// Reload the results whenever the facts change
		refreshReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context loadContext, Intent intent) {
				System.out.println(new StringBuilder("Action Received For-->")
						.append(intent.getAction()).toString());
				// Restarting rebuilds the loader so that it reads the current query again.
				LoaderManager.getInstance(SearchResultActivity.this).restartLoader(8,
						null, SearchResultActivity.this);
			}

		};
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("com.elvito.calrenia.refreshcursor");
		// The receiver stays registered for the whole life of the activity; onDestroy unregisters
		// it.
		registerReceiver(refreshReceiver, mIntentFilter);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		Log.v("SearchResultActivity", "OnCreateLoader");
		FactsCursorLoader loader = new FactsCursorLoader(this, 106);
		loader.filter = query;
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> arg0, Cursor cursor) {
		Log.v("SearchResultActivity", "OnLoadFinishes");
		if (cursor != null) {
			Log.v("SearchResultActivity", "cursor has values");
			Log.v("SearchResultActivity", "cursor Count-->"
					+ cursor.getCount());
			// Example: 3 rows give the label followed by (3); zero rows show the no-results layout
			// and the bare label.
			if (cursor.getCount() > 0) {
				noSearchLayout.setVisibility(View.GONE);
				resultsText.setText(getResources().getString(
						R.string.lbl_search_results)
						+ " (" + cursor.getCount() + ")");
			} else {
				noSearchLayout.setVisibility(View.VISIBLE);
				resultsText.setText(getResources().getString(
						R.string.lbl_search_results));
			}
			// The adapter is given the cursor even when it has no rows, so the list empties.
			adapter.swapCursor(cursor);
		} else {
			Log.v("SearchResultActivity", "Cursor null");
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		Log.v("SearchResultActivity", "onLoaderReset");
		// Drops the adapter's reference to the cursor the loader is releasing.
		adapter.swapCursor(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.search_activity_actions, menu);
		MenuItem searchItem = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) searchItem.getActionView();
		// The search field opens at once so the user can type straight away.
		searchView.setIconified(false);
		searchView.setQueryHint(getResources().getString(
				R.string.hint_search_hint));
		searchView
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

					@Override
					public boolean onQueryTextChange(String arg0) {
						return false;
					}

					@Override
					public boolean onQueryTextSubmit(String queryString) {
						// query is stored before the restart so that onCreateLoader picks it up.
						query = queryString;
						// An empty submission clears the list instead of running a query.
						if (queryString.isEmpty()) {
							noSearchLayout.setVisibility(View.VISIBLE);
							adapter.swapCursor(null);
						} else {
							LoaderManager.getInstance(SearchResultActivity.this).restartLoader(8, null,
									SearchResultActivity.this);
						}

						return false;
					}

				});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(refreshReceiver);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int position,
			long arg3) {
		// The item at a position is the adapter's cursor moved to the tapped row.
		Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
		PrefsHelper.getInstance(this).setLastId(
				cursor.getInt(cursor.getColumnIndex("_id")));
		Intent intent = new Intent(this, FactsActivity.class);
		Bundle bundle = new Bundle();
		// Opens FactsActivity with load type 101, which finds the saved _id among that loader's
		// rows and starts there; extra is null, and type 101 does not read it.
		bundle.putInt("bundleLoadType", 101);
		bundle.putString("extra", null);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// Up finishes without the transition that back plays.
			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
