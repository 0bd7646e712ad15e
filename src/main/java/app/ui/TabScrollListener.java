package app.ui;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

import com.elvito.calrenia.customui.PagerSlidingTabStrip;

/**
 * One-shot layout listener. It removes itself on the first callback so later layouts don't reset
 * the strip's scroll.
 */
public class TabScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final PagerSlidingTabStrip tabStrip;

  public TabScrollListener(PagerSlidingTabStrip slidingTabStrip) {
    tabStrip = slidingTabStrip;
  }

  /**
   * removeOnGlobalLayoutListener needs API 16, hence the NewApi suppression.
   */
  @SuppressLint("NewApi") @Override public void onGlobalLayout() {
    // Runs once after layout: sync with the pager's page and scroll the strip to it.
    tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
    PagerSlidingTabStrip.scrollToChild(tabStrip, tabStrip.currentPosition, 0);
  }
}
