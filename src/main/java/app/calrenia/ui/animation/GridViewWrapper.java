package app.calrenia.ui.animation;

import android.widget.GridView;

/**
 * The grid whose items are animated.
 */
public class GridViewWrapper {
    public final GridView gridView;

    public GridViewWrapper(GridView gridView) {
        this.gridView = gridView;
    }
}
