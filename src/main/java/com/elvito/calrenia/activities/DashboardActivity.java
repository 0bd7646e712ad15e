/*
 * Shows the categories in a grid with a navigation drawer, a theme and search menu, and an ad
 * object built at start. Category names come from a type-104 FactsCursorLoader and are copied into
 * categoryAdapter.items in onLoadFinished, while redraws go through animationAdapter. A tapped
 * tile opens CategoryFactsActivity with its position and name, and applyTheme colours the bars and
 * tiles from the stored theme index.
 */
package com.elvito.calrenia.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.adapters.CategoryAdapter;
import app.adapters.NavigationAdapter;
import app.calrenia.ui.animation.ItemAnimationAdapter;
import app.dialogs.ThemeListDialogFragment;
import app.loaders.FactsCursorLoader;
import app.utils.ColorPalette;
import app.utils.PrefsHelper;
import app.utils.ThemeUtils;

import b.c.b.a.a.d;
import b.c.b.a.a.i;

import calrenia.ui.listeners.DashboardCallback;
import calrenia.ui.listeners.DashboardDrawerToggle;
import calrenia.ui.listeners.GridLayoutListener;

import com.elvito.calrenia.R;

/**
 * The grid of categories, with the drawer and the theme and search menu.
 */
public class DashboardActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    public DrawerLayout drawerLayout;
    public DashboardDrawerToggle drawerToggle;
    public NavigationAdapter navigationAdapter;
    public GridView gridView;
    public int columnWidth, columnCount;
    public CategoryAdapter categoryAdapter;
    public ItemAnimationAdapter animationAdapter;
    public i ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        ListView drawerList = (ListView) findViewById(R.id.listDrawer);
        navigationAdapter = new NavigationAdapter(this, R.layout.navigation_list_row,
                getResources().getStringArray(R.array.drawer_titles));
        drawerList.setAdapter(navigationAdapter);
        drawerToggle = new DashboardDrawerToggle(this, this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        gridView = (GridView) findViewById(R.id.gridView);
        columnCount = getResources().getInteger(R.integer.grid_columns);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
        // The position indexes categoryAdapter.items, which onLoadFinished fills in cursor order,
        // so tile n opens the nth category. The two extra names are the ones CategoryFactsActivity
        // passes on to its fragment.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DashboardActivity.this, CategoryFactsActivity.class);
                intent.putExtra("selected_position", position);
                intent.putExtra("category_name", categoryAdapter.items.get(position));
                startActivity(intent);
            }
        });

        // The ad object receives, in this order, the interstitial_ad_unit_id string, a
        // DashboardCallback for this activity and a built d.a_2 object.
        ad = new i(this);
        ad.a(getResources().getString(R.string.interstitial_ad_unit_id));
        ad.a(new DashboardCallback(this));
        ad.a(new d.a_2().a());

        // Called at the end of creation. The method is public and reads the stored index on every
        // call, so a later call picks up a newly chosen theme.
        applyTheme();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Deferred to onPostCreate so the toggle is synced after the activity's state has been
        // restored.
        drawerToggle.syncState();
    }

    /**
     * Colours the action bar, the status bar and tile 0 with the stored theme.
     */
    public void applyTheme() {
        int theme = PrefsHelper.getInstance(this).getThemeIndex();
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(ColorPalette.actionBarColors[theme])));
        ThemeUtils.setStatusBarColor(this, getResources().getColor(ColorPalette.statusBarColors[theme]));
        // Tiles are recoloured only when the adapters exist. colorIndex takes the theme index, and
        // notifying animationAdapter makes the grid ask for its views again.
        if (categoryAdapter != null) {
            categoryAdapter.colorIndex = theme;
            animationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called after a drawer row opened a screen.
     */
    public void onNavigated() {
        if (ad.a()) {
            ad.b();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_dashboard, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer toggle sees the item first, and when it claims the item nothing else runs.
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case R.id.action_search:
                startActivity(new Intent(this, SearchResultActivity.class));
                break;
            case R.id.action_theme:
                new ThemeListDialogFragment().show(getSupportFragmentManager(), "");
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // id and args are ignored, so every loader this activity asks for is type 104. That loader
        // returns one row per category with its lowest _id, ordered by first appearance.
        return new FactsCursorLoader(this, 104);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The list is rebuilt from scratch on each delivery, so a reloaded cursor never duplicates
        // names. For example, facts with categories A, B, A, C arrive as the three rows A, B, C.
        categoryAdapter.items.clear();
        for (data.moveToFirst(); !data.isAfterLast(); data.moveToNext()) {
            categoryAdapter.items.add(data.getString(data.getColumnIndex("category")));
        }
        animationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
