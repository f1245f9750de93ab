/*
 * Builds one centred TextView tab per ViewPager page inside a horizontal LinearLayout and keeps
 * tabs and pager in step both ways. A tab click sets the pager's current item, and the pager's
 * page-selected callback calls select. select marks the chosen tab, takes the underline colour
 * from the colorizer, scrolls the tab into view and redraws. dispatchDraw then paints the
 * underline under that tab. setDistributeEvenly has to come before setViewPager, because tab
 * widths are fixed while the tabs are built.
 */
package com.rendavel.photowriter.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, with a line of the colorizer's colour under the
 * selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Supplies the underline colour per page. Without one, no underline is drawn.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private TabColorizer tabColorizer;
    /**
     * Index of the selected tab, shared by select and dispatchDraw.
     */
    private int selected;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        // 3 dp converted to pixels, so on a density-2 screen the underline is 6 px tall.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        tabStrip = new LinearLayout(context);
        // The strip matches the parent and fillViewport is set, so evenly weighted tabs can
        // stretch across the full width.
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        this.tabColorizer = tabColorizer;
        // Re-runs select so the new colorizer's colour shows at once on the current tab.
        select(selected);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Clearing first means a second call rebuilds the tabs instead of appending to the old
        // ones.
        tabStrip.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        View.OnClickListener tabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tabs are added in page order, so a tab's index in the strip is its page number.
                viewPager.setCurrentItem(tabStrip.indexOfChild(v));
            }
        };
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(tabClick);
            // Width 0 with weight 1 splits the strip's width equally among the tabs. Otherwise
            // each tab is as wide as its title plus the 12 dp padding.
            tabStrip.addView(tab, distributeEvenly
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the marking and underline with the page the pager already shows.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // Without a colorizer the paint keeps its old colour, but dispatchDraw skips the underline
        // anyway.
        if (tabColorizer != null) {
            indicatorPaint.setColor(tabColorizer.getIndicatorColor(position));
        }
        // getChildAt gives null for a position with no tab, for example before any tabs exist, and
        // then nothing scrolls.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabStrip.getChildAt(selected);
        if (tab != null && tabColorizer != null) {
            // Drawn after super so the bar lies over the tabs, covering the bottom indicatorHeight
            // pixels between the tab's left and right edges.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
