/*
 * Shows one list of facts picked by the integer argument given to newInstance, loaded by a cursor
 * loader into FactsCursorAdapter. onCreate registers a receiver for the refresh action that
 * restarts the loader, and onDestroy unregisters it. onCreateView builds the list, sets the click
 * listeners and starts the loader. A tap stores the row's _id through PrefsHelper and opens
 * FactsActivity, while a long press starts multi-selection under a contextual action mode whose
 * share item joins the info text of the chosen rows. The fields activity, loadType and bundle are
 * shared by these callbacks, so onCreate must run before onCreateView.
 */
package app.facts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapters.FactsCursorAdapter;
import app.loaders.FactsCursorLoader;
import app.utils.ColorPalette;
import app.utils.PrefsHelper;
import app.utils.ShareUtils;
import app.utils.ThemeUtils;

import b.c.b.a.a.i;

import com.elvito.calrenia.R;
import com.elvito.calrenia.activities.FactsActivity;

/**
 * A {@link Fragment} subclass to load a list with facts.
 */
public class FactListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
   /**
    * Set in onCreate from getActivity(). Every loader call, receiver registration and started
    * activity in this class goes through it, so it is null before onCreate runs.
    */
   public AppCompatActivity activity;
    public TextView emptyView;
    public ListView listView;
    public ActionMode actionMode;
    /**
     * Created in onCreateView with no cursor, and filled later by onLoadFinished. Its selected
     * array holds the multi-selection that toggleSelection and the action mode read and reset.
     */
    public FactsCursorAdapter factsAdapter;
    public BroadcastReceiver broadcastReceiver;
    public i adController;
/**
 * Query id copied from the arguments. It picks the loader id, the FactsCursorLoader query and the
 * empty-list message.
 */
public int loadType;
/**
 * Kept so that a tap can pass the same arguments on to FactsActivity.
 */
public Bundle bundle;


    public FactListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(
                R.layout.fragment_list, container, false);
        listView = (ListView) view.findViewById(R.id.listView1);
        emptyView = (TextView) view.findViewById(R.id.txtEmpty);
        // With a null cursor the list shows no rows until the loader delivers data.
        factsAdapter = new FactsCursorAdapter(getActivity(), null, 0);

        // adController is built, then given a string from the interstitial_ad_unit_id resource,
        // the adCallback listener and a request object. The share action calls it again later.
        adController = new i(getActivity());

        adController.a(getResources().getString(R.string.interstitial_ad_unit_id));
        adController.a(adCallback);

        b.c.b.a.a.d adRequest = new b.c.b.a.a.d.a_2()

                .a();


        adController.a(adRequest);
        // The adapter is set before a loader starts, since onLoadFinished swaps cursors into
        // factsAdapter and may run as soon as initLoader returns.
        listView.setAdapter(factsAdapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        // The fragment's arguments, as set in newInstance
        bundle = getArguments();

        // 102 lists the favourites, 103 the unseen facts
        loadType = bundle.getInt("bundleLoadType");
        // loadType picks the loader id to start: 102 starts 3, 103 starts 1 and 101 starts 0. Any
        // other value starts nothing, so the list stays empty. The receiver set up in onCreate(Bundle)
        // must use the same mapping.
        if(loadType == 102){
            LoaderManager.getInstance(activity).initLoader(3, null, this);
        }
        else if(loadType == 103){
            LoaderManager.getInstance(activity).initLoader(1, null, this);
        }
        else if(loadType == 101){
            LoaderManager.getInstance(activity).initLoader(0, null, this);

        }

        return view;
    }

    //Creates new instance for the fragment
    public static FactListFragment newInstance(int queryId) {
        // The query id is the only argument. onCreateView reads it back under "bundleLoadType", so both
        // keys must stay the same.
        FactListFragment fragment = new FactListFragment();
        Bundle b = new Bundle();
        b.putInt("bundleLoadType",queryId);
        // Arguments set through setArguments are restored when the framework recreates the
        // fragment, unlike constructor parameters. That is why the constructor stays empty.
        fragment.setArguments(b);
        return fragment;
    }

    //Listener for item click
    public android.widget.AdapterView.OnItemClickListener itemClickListener = new android.widget.AdapterView.OnItemClickListener() {
        @Override
        //Handle single item click in ListView
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // While a contextual action mode is active, a tap only changes the selection and opens
            // nothing.
            if (actionMode == null) {

                // A CursorAdapter returns its cursor moved to the requested row, so _id here
                // belongs to the tapped fact.
                Cursor cr=(Cursor)parent.getItemAtPosition(position);
                PrefsHelper ph=PrefsHelper.getInstance(activity);
                // The tapped id goes through PrefsHelper instead of the intent, which carries only
                // the list's arguments bundle.
                ph.setLastId(cr.getInt(cr.getColumnIndex("_id")));


                Intent i = new Intent(activity,FactsActivity.class);
                i.putExtras(bundle);
                activity.startActivity(i);

            } else {
                //add/remove selection of an item from the listview
                toggleSelection(position);
            }
        }
    };
    //Handles long-click on ListView - Enters item Selection mode
    public android.widget.AdapterView.OnItemLongClickListener itemLongClickListener = new android.widget.AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view,
                                       int position, long id) {

            toggleSelection(position);
            // Returning true consumes the long press, so onItemClick does not also run for it.
            return true;
        }
    };

    //Toggles the selection of an item and starts or finishes the action mode
    private void toggleSelection(int position) {
        factsAdapter.toggleSelection(position);
        boolean hasCheckedItems = factsAdapter.getSelectedCount() > 0;

        // The action mode follows the selection count: the first selected item starts it, and
        // clearing the last one finishes it. Finishing runs onDestroyActionMode, which sets
        // actionMode back to null.
        if (hasCheckedItems && actionMode == null)
            // actionmode is not yet initiated so create new instance
            actionMode = getActivity().startActionMode(new ActionCallback());
        else if (!hasCheckedItems && actionMode != null)
            // actionmode is on, finish the multiselect mode.
            actionMode.finish();

        // Example: with three rows selected, the title reads "3 selected".
        if (actionMode != null)
            actionMode.setTitle(String
                    .valueOf(factsAdapter.getSelectedCount()) + " selected");

    }
    /**
     * Handles the contextual bar that toggleSelection opens. Only the share item is handled, and
     * any other item returns false.
     */
    public class ActionCallback implements ActionMode.Callback {


        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            Cursor cr=factsAdapter.getCursor();
            SparseBooleanArray arr;
            StringBuffer buffer = new StringBuffer();
            switch (item.getItemId()) {


                case R.id.menu_share:

                    //Start the Interstitial when the user clicks on share button
                    if(adController.a())
                        adController.b();

             // Keys of selected are list positions. Entries whose value is false are skipped, and
             // the rest are visited in ascending key order because SparseBooleanArray keeps its
             // keys sorted.
             arr=factsAdapter.selected;

                    buffer.append("தெரியுமா?" + "\n\n");
                    for (int i = 0; i < arr.size(); i++) {

                        if(arr.valueAt(i) == true) {
                            // The adapter's own cursor is moved to each selected row before its
                            // info column is read, so the cursor is left at the last selected row.
                            cr.moveToPosition(arr.keyAt(i));
                            buffer.append("* "+cr.getString(cr.getColumnIndex("info")));
                            buffer.append("\n");
                            buffer.append("\n");

                        }
                    }

                    // A fixed closing line follows the last fact.
                    buffer.append("மேலும் படிக்க: https://play.google.com/store/apps/details?id=com.elvito.calrenia");


                // Example: with two facts selected, the text is the heading line, a blank line,
                // then each fact as a "* " line followed by a blank line, then the closing line.
                ShareUtils.share(activity,"", buffer.toString());

                    // Finishing the mode after sharing clears the selection through
                    // onDestroyActionMode.
                    mode.finish();
                    return true;

                default:
                    return false;
            }

        }


        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.context_main,
                    menu);

            // The status bar takes the contextual tint while the mode is shown, and
            // onDestroyActionMode sets the theme colour back.
            ThemeUtils.setStatusBarColor(getActivity(),getResources().getColor(R.color.action_cab_tint));

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            PrefsHelper prf=PrefsHelper.getInstance(getActivity());
            int theme_id=prf.getThemeIndex();

            // The theme index from PrefsHelper indexes ColorPalette.actionBarColors, so it has to
            // fall within that array.
            int actionBarColor = ColorPalette.actionBarColors[theme_id];
              ThemeUtils.setStatusBarColor(getActivity(), (getResources().getColor(actionBarColor)));


            // A new empty array drops every selection, and notifyDataSetChanged makes the list
            // redraw its rows.
            factsAdapter.selected = new SparseBooleanArray();
            factsAdapter.notifyDataSetChanged();

            // Resetting the field lets the next long press start a new action mode in
            // toggleSelection.
            actionMode = null;
        }
    }

    //Loads a new interstitial after the shown one is closed
    public b.c.b.a.a.b_2 adCallback = new b.c.b.a.a.b_2() {
        @Override
        public void d() {

            Log.v("ListAllFragment","Ad finished loading");

        }
        @Override
        public void a() {

            Log.v("ListAllFragment","onAdClosed");
            // When a() is called on this callback, a new request object is built and passed to
            // adController, in the same steps as in onCreateView.
            b.c.b.a.a.d adRequest = new b.c.b.a.a.d.a_2()

                    .a();


            adController.a(adRequest);



        }
    };

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The id argument is not read; loadType alone picks the query, and any value other than
        // 101, 102 or 103 returns null.
        Loader<Cursor> loader = null;
        if(loadType == 102){
            loader = new FactsCursorLoader(activity, 102);
        }
        else if(loadType == 103){
            loader = new FactsCursorLoader(activity, 103);
        }
        else if(loadType == 101){
            loader = new FactsCursorLoader(activity, 101);
        }
        return loader;

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A non-empty cursor hides the message. An empty or null result shows the unseen-facts
        // message for 103 and the favourites message for 102, while 101 leaves emptyView
        // unchanged.
        if(data != null){
            if(data.getCount() > 0) {
                emptyView.setVisibility(View.GONE);
            }
            else if (loadType == 103) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getResources().getString(R.string.lbl_no_unseen_quotes));
            }
            else if(loadType == 102)    {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getResources().getString(R.string.lbl_no_favorites));
            }
            // swapCursor hands back the previous cursor without closing it, so it is closed here.
            Cursor old = factsAdapter.swapCursor(data);
            if(old != null){
                old.close();
            }
        }
        else{
            if(loadType == 103){
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(activity.getResources().getString(R.string.lbl_no_unseen_quotes));
            }
            else if(loadType == 102){
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText(getResources().getString(R.string.lbl_no_favorites));
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Dropping the cursor on reset keeps the adapter from reading a cursor that the loader
        // releases.
        factsAdapter.swapCursor(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate(Bundle). Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first, because the receiver below and onCreateView both use activity.
        activity = (AppCompatActivity) getActivity();
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // The refresh broadcast reloads using the same id mapping as onCreateView, plus 105,
                // which maps to id 4.
                if(loadType == 102){
                    LoaderManager.getInstance(activity).restartLoader(3, null, FactListFragment.this);
                }
                else if(loadType == 103){
                    LoaderManager.getInstance(activity).restartLoader(1, null, FactListFragment.this);
                }
                else if(loadType == 101){
                    LoaderManager.getInstance(activity).restartLoader(0, null, FactListFragment.this);
                }
                else if(loadType == 105){
                    LoaderManager.getInstance(activity).restartLoader(4, null, FactListFragment.this);
                }
}


        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvito.calrenia.refreshcursor");
        // Registered once for each fragment creation and undone in onDestroy, so refreshes are
        // received even while the fragment has no view.
        activity.registerReceiver(broadcastReceiver, filter);
    }

}
