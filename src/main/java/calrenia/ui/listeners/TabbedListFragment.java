/*
 * Fragment showing two fact lists, "All" and "Unseen", in a ViewPager with a sliding tab strip and
 * a fading shadow view. onCreate captures the hosting ListActivity, onCreateView builds the pager
 * and tabs with it, and onResume recolors the action bar, status bar and tabs from the saved theme
 * index. The inner adapter stores each page fragment it creates in the outer fields, which
 * PageChangeListener reads to finish their action modes.
 */
package calrenia.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.facts.FactListFragment;
import app.utils.ColorPalette;
import app.utils.PrefsHelper;
import app.utils.ThemeUtils;

import com.elvito.calrenia.R;
import com.elvito.calrenia.activities.ListActivity;
import com.elvito.calrenia.customui.PagerSlidingTabStrip;

public class TabbedListFragment extends Fragment {

    /**
     * Set in onCreate; the cast throws if the host activity is not a ListActivity.
     */
    public ListActivity activity;
    /**
     * Each stays null until the adapter creates that page, and is replaced whenever getItem runs
     * again for its position.
     */
    public FactListFragment allListFragment;
    public FactListFragment unseenListFragment;

    public TabPagerAdapter adapter;
    public ViewPager viewPager;

    public PagerSlidingTabStrip tabStrip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout parameters are not resolved against
        // container.
        final View rootView = inflater.inflate(R.layout.fragment_all_list, null);
        tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        final View view = rootView.findViewById(R.id.viewShadow);
        // The shadow fades top to bottom in one grey with alpha ff, then 50, then 00, ending fully
        // transparent.
        final GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.parseColor("#ffa0a0a0"), Color.parseColor("#50a0a0a0"), Color.parseColor("#00a0a0a0")});
        view.setBackgroundDrawable(gradientDrawable);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // activity is assigned in onCreate(Bundle), so that must run before this method or this line
        // throws.
        adapter = new TabPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // 4 dp converted to pixels for the screen density, e.g. 4 at density 2.0 gives 8 px; the
        // cast truncates any fraction.
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        tabStrip.setViewPager(viewPager);
        // The listener is attached to the tab strip, so page changes reach it through the strip.
        tabStrip.setOnPageChangeListener(new PageChangeListener(this));
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (ListActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is used as an index into actionBarColors, statusBarColors and indicatorColors,
        // so it must be in range for all three arrays.
        final int theme = PrefsHelper.getInstance(activity).getThemeIndex();
        activity.getSupportActionBar().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(ColorPalette.actionBarColors[theme])));
        ThemeUtils.setStatusBarColor(activity, getResources().getColor(ColorPalette.statusBarColors[theme]));
        tabStrip.setIndicatorColorResource(ColorPalette.indicatorColors[theme]);
        tabStrip.setBackgroundColor(getResources().getColor(ColorPalette.actionBarColors[theme]));
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Its length fixes the page count at two, and its order matches getItem's positions 0 and
         * 1.
         */
        public final String[] titles = new String[]{"All", "Unseen"};

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the All list, created with 101; any other position gives the Unseen
            // list, created with 103.
            if (position == 0) {
                allListFragment = FactListFragment.newInstance(101);
                return allListFragment;
            }
            unseenListFragment = FactListFragment.newInstance(103);
            return unseenListFragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws for any position other than 0 or 1.
            return titles[position];
        }
    }
}
