/*
 * One-shot layout listener that sets up the dashboard's category grid once the grid has a measured
 * width. It splits that width into per-column widths, builds an empty category adapter wrapped by
 * an animation adapter, wires a grid wrapper into both, sets the adapter, starts loader 7 with the
 * activity as callbacks, then unregisters itself.
 */
package calrenia.ui.listeners;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;

import androidx.loader.app.LoaderManager;

import app.adapters.CategoryAdapter;
import app.calrenia.ui.animation.GridViewWrapper;
import app.calrenia.ui.animation.ItemAnimationAdapter;
import app.calrenia.ui.animation.ViewAnimator;
import app.calrenia.ui.animation.WrapperAwareAdapter;
import app.utils.PrefsHelper;

import com.elvito.calrenia.activities.DashboardActivity;

import java.util.ArrayList;

public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final DashboardActivity activity;

    public GridLayoutListener(final DashboardActivity activity) {
        this.activity = activity;
    }


    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Integer division drops the remainder, so 1080 px over 3 columns gives 360, and over 7
        // gives 154 with 2 px left unused; columnCount must be nonzero or this throws.
        final int width = activity.gridView.getWidth();
        activity.columnWidth = width / activity.columnCount;
        activity.categoryAdapter = new CategoryAdapter(activity,
                new ArrayList<>(),
                activity.columnWidth,
                PrefsHelper.getInstance(activity).getThemeIndex());
        ItemAnimationAdapter animationAdapter = new ItemAnimationAdapter(activity.categoryAdapter);
        activity.animationAdapter = animationAdapter;
        // Attach the grid to the animation adapter and to the adapter it decorates.
        GridViewWrapper wrapper = new GridViewWrapper(activity.gridView);
        animationAdapter.wrapper = wrapper;
        BaseAdapter decorated = animationAdapter.decoratedAdapter;
        // Only a decorated adapter that implements WrapperAwareAdapter receives the wrapper; any
        // other adapter is left as is.
        if (decorated instanceof WrapperAwareAdapter) {
            ((WrapperAwareAdapter) decorated).setWrapper(wrapper);
        }
        animationAdapter.animator = new ViewAnimator(wrapper);
        // Set before the grid receives the adapter, so the first items shown already use this
        // delay.
        activity.animationAdapter.animator.animationDelay = 300;
        activity.gridView.setAdapter(activity.animationAdapter);
        LoaderManager.getInstance(activity).initLoader(7, null, activity);
        // Removing itself stops later layout passes from rebuilding the adapters and calling
        // initLoader again.
        activity.gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
