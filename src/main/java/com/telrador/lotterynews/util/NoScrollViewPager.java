package com.telrador.lotterynews.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages only through setCurrentItem (tabs), never by swiping.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // It never intercepts, so child views still receive every touch.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // It consumes nothing, so drags pass through and the page never moves by swiping.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // No page-sliding animation either: a tab switch jumps straight to the page.
        super.setCurrentItem(item, false);
    }
}
