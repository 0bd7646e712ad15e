package calrenia.ui.listeners;

public class PageChangeListener implements androidx.viewpager.widget.ViewPager.OnPageChangeListener {
    public final TabbedListFragment fragment;

    public PageChangeListener(TabbedListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only onPageScrollStateChanged reacts to page events; the other two callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // State 1 closes the action mode of the "All" list, any other state that of "Unseen".
        if (i == 1) {
            // If the fragment or its action mode is absent, nothing happens. Every state other
            // than 1, including 0 and 2, targets the "Unseen" list.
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
