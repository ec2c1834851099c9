/*
 * Shows the signed-in member's VIP purchase records as a paged, pull-to-refresh list. Pull-down
 * resets mPage to 1 and pull-up increments it, and both call vipRecord with the member's card
 * code. Replies arrive in setMsg, which replaces the list on page 1 and appends on later pages,
 * then notifies the adapter. The adapter is built over vList itself, so changes to that list are
 * what the RecyclerView displays.
 */
package com.telrador.lotterynews.activity.my;

import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.HisVipAdapter;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.member.BuyVipOrderAppDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HisVipActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    /**
     * Shared with the adapter by reference; it is never reassigned, only cleared and appended to.
     */
    List<BuyVipOrderAppDto> vList = new ArrayList<>();
    HisVipAdapter mAdapter;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    @Override
    protected void init() {
        mTvTitle.setText("VIP记录");
    }

    @Override
    protected void setAdapter() {
        mAdapter = new HisVipAdapter(R.layout.item_hisvip, vList);
        new RecyclerViewUtil(mRecycle)
                .setLinearLayoutManager(RecyclerView.VERTICAL).setAdapter(mAdapter, false);
        mSwpeRefreshLayout.setOnRefreshListener(this);
        mSwpeRefreshLayout.setOnLoadmoreListener(this);
    }

    @Override
    protected void initData() {
        // The first load uses whatever mPage and mPageSize hold on entry and sends the same
        // request as getServiceData.
        UserInfoService.vipRecord(UserUtil.getUser().getCardCode(), mPage, mPageSize, messageHandler);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void setMsg(Message msg) {
        // Both indicators are stopped on every reply, success or failure, so neither spinner is
        // left running.
        mSwpeRefreshLayout.finishRefresh();
        mSwpeRefreshLayout.finishLoadmore();
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                switch (mPage) {
                    // Page 1 replaces the list: it is cleared first, and the empty view is shown
                    // when the reply carries no data.
                    case 1:
                        vList.clear();
                        mTvEmpty.setVisibility(View.GONE);
                        if (msg.obj == null) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                            break;
                        }
                        // obj is checked as text before it is cast to a collection of records, so
                        // an empty reply never reaches the cast.
                        if (!WSUtil.isEmptyData(msg.obj.toString())) {
                            vList.addAll((Collection<? extends BuyVipOrderAppDto>) msg.obj);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // Later pages only append; an empty page leaves both the list and the
                        // empty view as they are.
                        if (msg.obj != null && !WSUtil.isEmptyData(msg.obj.toString())) {
                            vList.addAll((Collection<? extends BuyVipOrderAppDto>) msg.obj);
                        }
                        break;
                }
                mAdapter.notifyDataSetChanged();
                break;
            case HandlerMsgParam.STATUS_FAIL:
                // A failed later page steps mPage back, so the next pull-up asks for the same page
                // again; for example, a failure on page 3 leaves mPage at 2.
                if (mPage == 1)
                    mTvEmpty.setVisibility(View.VISIBLE);
                else
                    mPage--;
                break;
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPage++;
        getServiceData();
    }

    private void getServiceData() {
        UserInfoService.vipRecord(UserUtil.getUser().getCardCode(), mPage, mPageSize, messageHandler);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getServiceData();
    }
}
