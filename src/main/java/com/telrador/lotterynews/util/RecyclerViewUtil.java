package com.telrador.lotterynews.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * RecyclerView 工具类
 * <p>
 * NestedScrollView + RecyclerView 卡顿的解决方案
 * RecyclerView.setNestedScrollingEnabled(false)
 */
public class RecyclerViewUtil {
    /**
     * Every setter returns this so calls can be chained, and each replaces whatever layout manager
     * was set before.
     */
    private RecyclerView mRecyclerView;
    private final Context mContext;

    public RecyclerViewUtil(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
        this.mContext = mRecyclerView.getContext();
    }

    /**
     * 设置 RecyclerView 为 LinearLayoutManager 布局管理器
     *
     * @param mOrientation 布局方向 如：VERTICAL、HORIZONTAL
     * @return RecyclerViewUtil
     */
    public RecyclerViewUtil setLinearLayoutManager(int mOrientation) {
        // The third argument false means items are laid out from the start, not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, mOrientation, false));
        return this;
    }

    /**
     * 设置 RecyclerView 为 GridLayoutManager 布局管理器
     *
     * @param spanCount 布局间的跨度，如：竖向的时候 spanCount 代表列数
     * @return RecyclerViewUtil
     */
    public RecyclerViewUtil setGridLayoutManager(int spanCount) {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        return this;
    }

    /**
     * 设置 RecyclerView 为 StaggeredGridLayoutManager 布局管理器
     *
     * @param spanCount   布局间的跨度，如：竖向的时候 spanCount 代表列数
     * @param mOrientation 布局方向 如：VERTICAL、HORIZONTAL
     * @return RecyclerViewUtil
     */
    public RecyclerViewUtil setStaggeredGridLayoutManager(int spanCount, int mOrientation) {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, mOrientation));
        return this;
    }

    /**
     * 设置 RecyclerView 为 NoScrollView (滑动失效)
     *
     * @return RecyclerViewUtil
     */
    public RecyclerViewUtil setNoScrollView() {
        // Turning off nested scrolling lets an enclosing NestedScrollView do the scrolling, which
        // is what the class note recommends for smooth scrolling.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        return this;
    }

    /**
     * 设置 RecyclerView 的适配器
     *
     * @param mAdapter    具体适配器
     * @param isAnimation 是否需要设置动画
     * @return RecyclerViewUtil
     */
    public RecyclerViewUtil setAdapter(BaseQuickAdapter mAdapter, boolean isAnimation) {
        // The animation must be chosen before the adapter is attached so it applies to the first
        // items bound.
        if (isAnimation)
            mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(mAdapter);
        return this;
    }
}
