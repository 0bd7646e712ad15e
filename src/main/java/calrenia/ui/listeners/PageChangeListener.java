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
            if (fragment.allSelectionMode == null ||
                    fragment.allSelectionMode.actionMode == null) {
                return;
            }
            fragment.allSelectionMode.actionMode.finish();
        } else {
            if (fragment.unseenSelectionMode == null ||
                    fragment.unseenSelectionMode.actionMode == null) {
                return;
            }
            fragment.unseenSelectionMode.actionMode.finish();
        }
    }
}
