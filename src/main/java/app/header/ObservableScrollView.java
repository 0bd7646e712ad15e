package app.header;

import android.content.Context;
import android.widget.ScrollView;

/**
 * This ScrollView reports its vertical scroll position to a single listener. Setting a new
 * listener replaces the old one.
 */
public class ObservableScrollView extends ScrollView {
    public OnScrollChangedListener scrollListener;
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the new vertical position t is passed on, and the call is skipped when no listener
        // is set.
        if(this.scrollListener != null) {
            this.scrollListener.onScrollChanged(t);
        }

    }

    /**
     * @see android.widget.ScrollView#ScrollView(Context)
     */
    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * @see android.view.View#getBottomFadingEdgeStrength()
     */
    @Override
    public float getBottomFadingEdgeStrength() {
        return super.getBottomFadingEdgeStrength();
    }

    /**
     * @see android.view.View#getTopFadingEdgeStrength()
     */
    @Override
    public float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }

    /**
     * Set the {@link OnScrollChangedListener} for this view.
     *
     * @param l The {@link OnScrollChangedListener} to use.
     */
    public void setOnScrollChangedListener(OnScrollChangedListener l) {
        this.scrollListener = l;
    }

    public boolean fadingEdges = true;

    /**
     * Listener that handles an observed scroll event.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollY);
    }
}
