/*
 * Lists the facts of one category, or all facts, under a scrolling header. onAttach reads the
 * arguments and starts LoadTask, whose callbacks toggle the loading view and then call initList.
 * initList installs a cursor adapter behind a header spacer and starts loader 7, whose cursor
 * arrives in onLoadFinished. A refresh broadcast restarts that loader. Clicks open the fact
 * screen, while long presses build a multi-selection with a contextual action mode that can share
 * the chosen facts as text.
 */
package app.facts;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapters.FactsCursorAdapter;
import app.header.ScrollHeaderFragment;
import app.loaders.FactsCursorLoader;
import app.utils.ColorPalette;
import app.utils.FontHelper;
import app.utils.PrefsHelper;
import app.utils.ShareUtils;
import app.utils.ThemeUtils;

import com.elvito.calrenia.R;
import com.elvito.calrenia.activities.FactsActivity;

import java.lang.ref.WeakReference;

@SuppressLint("NewApi")
public class CategoryFactsListFragment extends  ScrollHeaderFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    public FactsCursorAdapter adapter;
    public ListView listView;
    public ActionMode actionMode;
    public boolean dataLoaded;
    public LoadTask loadTask;
    public FrameLayout loadingView;
    public View headerView;
    public String categoryName;
    public FontHelper fontHelper;
    /**
     * A value of 0 means every fact (load type 101); any other value filters by categoryName (load
     * type 105).
     */
    public int selectedPosition;
    public b.c.b.a.a.i adController;
    public BroadcastReceiver refreshReceiver;

    public b.c.b.a.a.b_2 adCallback = new b.c.b.a.a.b_2() {
        @Override
        public void a() {
            b.c.b.a.a.d adRequest;
            adRequest = new b.c.b.a.a.d.a_2()
                    .a();

            adController.a(adRequest);
        }
    };

    @SuppressLint("NewApi")
    @TargetApi(19)
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // getArguments must be non-null and carry both keys, or attaching fails.
        selectedPosition = getArguments().getInt("selected_position");
        categoryName = getArguments().getString("category_name");

        mFadeMode = 1;
        mCallback = new HeaderScrollCallback() {

        };

        // Cancels any earlier task so only one reaches initList; a cancelled AsyncTask skips
        // onPostExecute even if its background work has finished.
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        loadTask = new LoadTask(this);
        loadTask.execute();

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // restartLoader discards the current loader 7 and builds a new one through
                // onCreateLoader, which queries the facts again.
                LoaderManager.getInstance(getActivity()).restartLoader(7, null, CategoryFactsListFragment.this);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvito.calrenia.refreshcursor");
        // Registered here and unregistered in onDestroy(). The two must stay paired, or the receiver leaks
        // or the unregister call throws.
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onAttach.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onDetach() {
        if (loadTask != null) {
            loadTask.cancel(false);
        }
        super.onDetach();
    }
    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {

        FactsCursorLoader loader = null;
        if (selectedPosition != 0) {
            loader = new FactsCursorLoader(getActivity(), 105);
            loader.filter = categoryName;
        } else {
            loader = new FactsCursorLoader(getActivity(), 101);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // A null result leaves the current cursor on screen. This relies on initList having
        // created the adapter, which it does before starting the loader.
        if (data != null) {
            Log.v(CategoryFactsListFragment.class.getSimpleName(), "count : " + data.getCount());
            // swapCursor hands back the previous cursor without closing it, so it is closed here.
            Cursor oldCursor = adapter.swapCursor(data);
            if (oldCursor != null) {
                oldCursor.close();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's hold on the cursor the loader is releasing.
        adapter.swapCursor(null);
    }

    /**
     * Holds the fragment only weakly, so a pending task does not keep a detached fragment alive.
     * The background step returns an empty array; only the pre and post hooks do work.
     */
    public static class LoadTask extends AsyncTask<Void, Void, String[]> {

        public final WeakReference<CategoryFactsListFragment> fragmentRef;

        public LoadTask(CategoryFactsListFragment fragment) {
            this.fragmentRef = new WeakReference<CategoryFactsListFragment>(fragment);
        }

        @Override
        public String[] doInBackground(Void... voids) {
            return new String[0];
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            CategoryFactsListFragment fragment = fragmentRef.get();

            // Views may not exist yet when the task starts, so each one is guarded separately.
            if (fragment.listView != null) {
                fragment.listView.setVisibility(View.INVISIBLE);
            }
            if (fragment.loadingView != null) {
                fragment.loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPostExecute(String[] infos) {
            super.onPostExecute(infos);

            CategoryFactsListFragment fragment = fragmentRef.get();
            if (fragment != null) {
                if (fragment.loadingView != null) {
                    fragment.loadingView.setVisibility(View.GONE);
                }
                fragment.initList();
            }
        }
    }

    public final void initList() {
        // Set even when there is no list view yet, in which case no adapter or loader is created.
        dataLoaded = true;

        if (listView == null) {
            return;
        }

        // Starts with no cursor; onLoadFinished supplies one once loader 7 delivers.
        adapter = new FactsCursorAdapter(getActivity(), null, 0);
        mListView = adapter == null;

        // Clearing the adapter first keeps the header change ahead of setAdapter, as older
        // ListView versions require. Removing the spacer before adding it stops repeated calls
        // from stacking spacers.
        listView.setAdapter(null);
        listView.removeHeaderView(mHeaderSpacer);
        listView.addHeaderView(mHeaderSpacer);
        listView.setAdapter(adapter);
        listView.setVisibility(View.VISIBLE);

        LoaderManager.getInstance(getActivity()).initLoader(7, null, this);
    }

    /**
     * Selection positions are adapter indexes. For example, the first pick makes the count 1,
     * starts the action mode and titles it "1 selected"; unpicking that row drops the count to 0
     * and finishes the mode.
     */
    public static void toggleSelection(CategoryFactsListFragment fragment, int position) {
        fragment.adapter.toggleSelection(position);
        boolean hasChecked = fragment.adapter.getSelectedCount() > 0;

        if (hasChecked && fragment.actionMode == null) {
            fragment.actionMode = fragment.getActivity().startActionMode(fragment.new ActionModeCallback());
        } else if (!hasChecked && fragment.actionMode != null) {
            fragment.actionMode.finish();
        }

        if (fragment.actionMode != null) {
            fragment.actionMode.setTitle(String.valueOf(fragment.adapter.getSelectedCount()) + " selected");
        }
    }

    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            // Subtracts 1 because the header spacer takes list position 0, so list position 1 is
            // adapter row 0.
            toggleSelection(CategoryFactsListFragment.this, position - 1);
            return true;
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            if (actionMode == null) {
                // getItemAtPosition takes the raw list position because the list adjusts for its
                // header itself.
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);

                if (getActivity() != null && isAdded()) {
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(getActivity());
                    int selectedFactId = cursor.getInt(cursor.getColumnIndex("_id"));
                    prefsHelper.setLastId(selectedFactId);

                    Intent intent = new Intent(getActivity(), FactsActivity.class);
                    // The load type repeats the choice made in onCreateLoader, so the fact screen
                    // receives the same set of facts.
                    intent.putExtra("bundleLoadType", selectedPosition == 0 ? 101 : 105);
                    intent.putExtra("extra", categoryName);
                    intent.putExtra("selected_position", selectedPosition);

                    startActivity(intent);
                }
            } else {
                // While the action mode is open, a tap changes the selection instead of opening
                // the fact.
                toggleSelection(CategoryFactsListFragment.this, position - 1);
            }
        }
    };

    public class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_main, menu);

            int color = getResources().getColor(R.color.action_cab_tint);
            ThemeUtils.setStatusBarColor(getActivity(), color);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu never changes after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            Cursor cursor = adapter.getCursor();
            StringBuffer shareText = new StringBuffer();

            switch (item.getItemId()) {
                case R.id.menu_share:

                    if(adController.a()){
                        adController.b();
                    }

                    SparseBooleanArray selected = adapter.selected;

                    shareText.append("தெரியுமா?\n\n");
                    // Skips entries left at false by unselecting. Each key is an adapter position,
                    // which is also the cursor position.
                    for (int i = 0; i < selected.size(); i++) {
                        if (selected.valueAt(i)) {

                            cursor.moveToPosition(selected.keyAt(i));
                            String facts = cursor.getString(cursor.getColumnIndex("info"));

                            // Each fact becomes a "* " line followed by a blank line, placed
                            // between a fixed heading and a fixed closing line.
                            shareText.append("* ");
                            shareText.append(facts);
                            shareText.append("\n");
                            shareText.append("\n");
                        }
                    }

                    shareText.append("மேலும் படிக்க: https://play.google.com/store/apps/details?id=com.elvito.calrenia");

                    ShareUtils.share(getActivity(), "", shareText.toString());
                    // Finishing the mode runs onDestroyActionMode, which clears the selection.
                    mode.finish();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            ThemeUtils.setStatusBarColor(getActivity(),
                    getResources().getColor(ColorPalette.statusBarColors[PrefsHelper.getInstance(getActivity()).getThemeIndex()]));
            adapter.selected = new SparseBooleanArray();
            adapter.notifyDataSetChanged();
            // Clearing this lets the next selection start a new mode and lets taps open facts
            // again.
            actionMode = null;
        }
    }

}
