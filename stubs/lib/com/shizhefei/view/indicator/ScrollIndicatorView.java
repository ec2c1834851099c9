// Stand-in for shizhefei ViewPagerIndicator's ScrollIndicatorView: a horizontally scrolling strip of
// the adapter's tab views (spread over the width when they fit); a tap selects a tab, the selected tab
// gets setSelected(true), its text styled by the transition listener and the scroll bar drawn under it.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private IndicatorAdapter mAdapter;
    private ScrollBar mScrollBar;
    private OnTransitionListener mTransitionListener;
    private OnItemSelectedListener mSelectListener;
    private int mCurrent;

    public ScrollIndicatorView(Context context) {
        this(context, null);
    }

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        mTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        mSelectListener = listener;
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        mAdapter = adapter;
        adapter.setObserver(this::rebuild);
        rebuild();
    }

    private void rebuild() {
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < mTabs.getChildCount() ? mTabs.getChildAt(i) : null;
            View tab = mAdapter.getView(i, old, mTabs);
            if (tab != old) {
                if (old != null) mTabs.removeViewAt(i);
                if (tab.getParent() != null) ((ViewGroup) tab.getParent()).removeView(tab);
                mTabs.addView(tab, i, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
            final int position = i;
            tab.setOnClickListener(v -> {
                int pre = mCurrent;
                setCurrentItem(position);
                if (mSelectListener != null) mSelectListener.onItemSelected(v, position, pre);
            });
        }
        while (mTabs.getChildCount() > count) mTabs.removeViewAt(count);
        if (mCurrent >= count) mCurrent = Math.max(0, count - 1);
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item) {
        if (item < 0 || item >= mTabs.getChildCount()) return;
        mCurrent = item;
        updateTabs();
        View tab = mTabs.getChildAt(item);
        smoothScrollTo(tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2, 0);
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            View tab = mTabs.getChildAt(i);
            tab.setSelected(i == mCurrent);
            // The stub passes only 0 or 1 as selectPercent and draws the bar straight under the
            // chosen tab, whereas the library passes in-between fractions while the pager scrolls.
            if (mTransitionListener != null) mTransitionListener.onTransition(tab, i, i == mCurrent ? 1 : 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mScrollBar == null || mCurrent >= mTabs.getChildCount()) return;
        View tab = mTabs.getChildAt(mCurrent);
        int w = mScrollBar.getWidth(tab.getWidth()), h = mScrollBar.getHeight(tab.getHeight());
        int left = mTabs.getLeft() + tab.getLeft() + (tab.getWidth() - w) / 2;
        int top = mScrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0 : getHeight() - h;
        mPaint.setColor(mScrollBar.getColor());
        canvas.drawRect(left, top, left + w, top + h, mPaint);
    }
}
