/*
 * Builds one equal-width TextView tab per pager page inside a LinearLayout and listens to the
 * pager. Each scroll callback stores the page position and fraction, scrolls the strip, redraws
 * the indicator and then forwards to delegatePageListener. onDraw paints the indicator from those
 * two stored values, the state that scrolling and drawing share. setViewPager must come after the
 * pager has its adapter.
 */
package com.elvito.calrenia.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ui.TabScrollListener;

/**
 * One tab per page title of the pager; a tap on a tab selects its page, and an indicator under
 * the current tab follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    public LinearLayout tabsContainer;
    public ViewPager pager;
    public ViewPager.OnPageChangeListener delegatePageListener;
    public int currentPosition;
    public float currentPositionOffset;
    public Paint indicatorPaint = new Paint();
    public int indicatorHeight;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches tabsContainer to the strip's width, which the weight-1,
        // zero-width tabs then split equally.
        setFillViewport(true);
        // Without this the view group skips onDraw, and the indicator is never painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Three density-independent pixels, truncated by the cast: at density 1.5, 3 × 1.5 = 4.5
        // gives 4 px, and at density 2 it gives 6 px.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another PageListener and, further down, another layout listener, while
        // the tabs themselves are rebuilt from scratch.
        pager.addOnPageChangeListener(new PageListener());
        tabsContainer.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(Color.WHITE);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new TabScrollListener(this));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    public void setIndicatorColorResource(int resId) {
        indicatorPaint.setColor(getResources().getColor(resId));
        invalidate();
    }

    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        strip.scrollTo(strip.tabsContainer.getChildAt(position).getLeft() + offset, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        // The indicator is one tab wide and slides by the offset. With 120 px tabs at position 1
        // and offset 0.25, left = 120 + 0.25 × 120 = 150, so it is drawn from 150 to 270 px.
        float left = tab.getLeft() + currentPositionOffset * tab.getWidth();
        canvas.drawRect(left, getHeight() - indicatorHeight, left + tab.getWidth(), getHeight(),
                indicatorPaint);
    }

    public class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stored before invalidate so the following onDraw sees the current position and
            // fraction.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            scrollToChild(PagerSlidingTabStrip.this, position,
                    (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            // Forwarded only after the strip has updated itself, and only when a delegate was set.
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
