package app.calrenia.ui.animation;

import android.view.View;

/**
 * Fades each item in the first time it is shown, one grid row after another, animationDelay ms
 * apart.
 */
public class ViewAnimator {
    public final GridViewWrapper wrapper;
    public int animationDelay;
    public int lastAnimatedPosition = -1;

    public ViewAnimator(GridViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void animateViewIfNecessary(int position, View view) {
        if (position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        int row = (position - wrapper.gridView.getFirstVisiblePosition())
                / wrapper.gridView.getNumColumns();
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(animationDelay).setStartDelay((long) row * animationDelay);
    }
}
