package calrenia.ui.listeners;

import androidx.viewpager.widget.ViewPager;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final TabbedListFragment fragment;

    public PageChangeListener(TabbedListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onPageScrollStateChanged reacts to page events; the other two callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging closes the action mode of the "All" list, any other state that of "Unseen".
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // If the fragment or its action mode is absent, nothing happens. Every state other
            // than dragging, including idle and settling, targets the "Unseen" list.
            if (fragment.allListFragment == null ||
                    fragment.allListFragment.actionMode == null) {
                return;
            }
            fragment.allListFragment.actionMode.finish();
        } else {
            if (fragment.unseenListFragment == null ||
                    fragment.unseenListFragment.actionMode == null) {
                return;
            }
            fragment.unseenListFragment.actionMode.finish();
        }
    }
}
