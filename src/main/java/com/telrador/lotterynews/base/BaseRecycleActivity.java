/*
 * Abstract activity that ties a RecyclerView with pull-to-refresh and load-more to subclass hooks.
 * setAdapter builds the adapter from getAdapter plus optional header and footer views and
 * registers this activity for item, child and refresh events. initData, onRefresh and onLoadmore
 * set the inherited mPage counter before calling getServiceData. Results arriving through setMsg
 * stop both refresh animations and then go to setData, so subclasses only fetch and render.
 */
package com.telrador.lotterynews.base;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;

/**
 * 使用recycleview的公用Activity
 */

public abstract class BaseRecycleActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    protected @BindView(R.id.recycle)
    RecyclerView mRecycle;
    protected @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    protected @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    protected BaseQuickAdapter mAdapter;
    private View mHeaderView;

    @Override
    protected void init() {

    }

    @Override
    protected void setAdapter() {
        // getAdapter must return a non-null adapter, because header, footer and listeners are
        // attached to it at once.
        mAdapter = getAdapter();
        View headerView = getHeaderView();
        if (headerView != null)
            mAdapter.addHeaderView(headerView);
        View mFootView = getFootView();
        if (mFootView != null)
            mAdapter.addFooterView(mFootView);
        // RecyclerView lays out nothing without a layout manager, so the subclass must supply one.
        mRecycle.setLayoutManager(getlayoutManager());
        mRecycle.setAdapter(mAdapter);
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
    public int getContentViewId() {
        return R.layout.activity_public_recycle;
    }

    @Override
    public void setMsg(Message msg) {
        // Both finish calls are made because the message does not tell which gesture started the
        // request; the null check covers a view that was never bound.
        if (mSwpeRefreshLayout != null) {
            mSwpeRefreshLayout.finishLoadmore();
            mSwpeRefreshLayout.finishRefresh();
        }
        setData(msg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page advances before the request, so getServiceData reads the next page: after the
        // first load at 1, a load-more asks for page 2.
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
    protected abstract void getServiceData();

    /**
     * 设置请求的数据
     */
    protected abstract void setData(Message msg);

}
