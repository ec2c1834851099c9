// Stand-in for SmartRefreshLayout 1.0.x (old "Loadmore" names): a container laying out its content
// full size; pulling the content down while it cannot scroll further up (refresh) or up while it
// cannot scroll further down (load more) moves it by half the finger travel, and releasing it at 40dp
// or more calls the listener, as do autoRefresh() and autoLoadmore(). One refresh / load-more at a time, until finishRefresh() / finishLoadmore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private boolean mEnableRefresh = true, mEnableLoadmore = true, mRefreshing, mLoading;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private int mPullDirection; // 1 = pulling down (refresh), -1 = pulling up (load more)

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return;
        mRefreshing = true;
        // The listener is called at once, with no header shown; the library first opens its header
        // and then calls it.
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    @Override
    public void autoLoadmore() {
        if (!mEnableLoadmore || mRefreshing || mLoading) return;
        mLoading = true;
        if (mLoadmoreListener != null) mLoadmoreListener.onLoadmore(this);
    }

    @Override
    public void finishRefresh() {
        // This only clears the flag; the library also hides its header.
        mRefreshing = false;
    }

    @Override
    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            w = Math.max(w, child.getMeasuredWidth());
            h = Math.max(h, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child fills the whole layout, so a header or footer child would cover the content;
        // the library places the header above the content and the footer below it.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, r - l, b - t);
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (canScroll(((ViewGroup) view).getChildAt(i), direction)) return true;
        return false;
    }

    /**
     * Watches every touch before the content sees it: once a move past the touch slop pulls the
     * content down at its top (or up at its end), the content gets a cancel and the pull is handled here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mPullDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE && mPullDirection == 0 && getChildCount() > 0 && !mRefreshing && !mLoading) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !canScroll(getChildAt(0), -1)) mPullDirection = 1;
            else if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(getChildAt(0), 1)) mPullDirection = -1;
            if (mPullDirection != 0) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (mPullDirection == 0) return super.dispatchTouchEvent(ev) || action == MotionEvent.ACTION_DOWN;
        float offset = (ev.getY() - mDownY) / 2;
        offset = mPullDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
        if (action == MotionEvent.ACTION_MOVE) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(0);
            if (action == MotionEvent.ACTION_UP && Math.abs(offset) >= 40 * getResources().getDisplayMetrics().density) {
                if (mPullDirection > 0) autoRefresh(); else autoLoadmore();
            }
            mPullDirection = 0;
        }
        return true;
    }
}
