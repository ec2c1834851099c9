/*
 * Abstract fragment that ties a RecyclerView with pull-to-refresh and load-more to subclass hooks.
 * setAdapter builds the adapter from getAdapter plus optional header and footer views, attaches it
 * through RecyclerViewUtil and registers this fragment for item, child and refresh events.
 * initData, onRefresh and onLoadmore set the inherited mPage before calling getServiceData. Each
 * result reaching setMsg hides the empty-text view, stops both refresh animations and is then
 * handed to setData.
 */
package com.telrador.lotterynews.base;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.RecyclerViewUtil;

/**
 * 使用recycleview的公用Fragment
 */

public abstract class BaseRecycleFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    protected @BindView(R.id.recycle)
    RecyclerView mRecycle;
    protected @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    protected @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    protected BaseQuickAdapter mAdapter;
    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public BaseRecycleFragment() {
        // Required empty public constructor
    }

    @Override
    protected void init() {

    }

    @Override
    protected void setAdapter() {
        // getHeaderView runs before getAdapter here, so a header override cannot rely on mAdapter
        // already being set.
        View mHeaderView = getHeaderView();
        mAdapter = getAdapter();
        if (mHeaderView != null)
            mAdapter.addHeaderView(mHeaderView);
        View mFootView = getFootView();
        if (mFootView != null)
            mAdapter.addFooterView(mFootView);
        mRecycle.setLayoutManager(getlayoutManager());
        // The adapter is attached through RecyclerViewUtil instead of directly on mRecycle.
        RecyclerViewUtil recyclerViewUtil = new RecyclerViewUtil(mRecycle);
        recyclerViewUtil.setAdapter(mAdapter, true);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        mSwpeRefreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        mPage = 1;
        getServiceData();
    }

    @Override
    protected View getMyView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout parameters are not resolved against a
        // container.
        return inflater.inflate(R.layout.fragment_public_recycle, null);
    }

    @Override
    public void setMsg(Message msg) {
        // The empty-text view is hidden on every response before setData, so a subclass that finds
        // no items must show it again itself.
        if (mTvEmpty != null)
            mTvEmpty.setVisibility(View.GONE);
        if (mSwpeRefreshLayout != null) {
            mSwpeRefreshLayout.finishLoadmore();
            mSwpeRefreshLayout.finishRefresh();
        }
        setData(msg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request, so getServiceData fetches the page after the last one
        // loaded.
        mPage++;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getServiceData();
    }

    /**
     * 单击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    /**
     * 子控件单击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 获取头部视图
     */
    public View getHeaderView() {
        return null;
    }

    /**
     * 获取底部视图
     */
    public View getFootView() {
        return null;
    }

    /**
     * 使用的adapter
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * 使用的layoutManager
     */
    protected abstract RecyclerView.LayoutManager getlayoutManager();


    /**
     * 获取网络请求数据
     */
    public abstract void getServiceData();

    /**
     * 设置请求的数据
     */
    protected abstract void setData(Message msg);

}
