/*
 * Wraps another BaseAdapter and forwards count, items, ids and views to it unchanged, so the grid
 * shows exactly decoratedAdapter's data. getView also hands each view it gets back, with its
 * position, to animator. Until animator is assigned, the wrapper is a plain pass-through.
 */
package app.calrenia.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the items of decoratedAdapter and lets animator animate each one the first time it shows.
 */
public class ItemAnimationAdapter extends BaseAdapter {
    public final BaseAdapter decoratedAdapter;
    public GridViewWrapper wrapper;
    public ViewAnimator animator;

    public ItemAnimationAdapter(BaseAdapter decoratedAdapter) {
        this.decoratedAdapter = decoratedAdapter;
    }

    @Override
    public int getCount() {
        return decoratedAdapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return decoratedAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return decoratedAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = decoratedAdapter.getView(position, convertView, parent);
        // A null animator means no animation, but the view is still returned as decoratedAdapter
        // built it.
        if (animator != null) {
            animator.animateViewIfNecessary(position, view);
        }
        return view;
    }
}
