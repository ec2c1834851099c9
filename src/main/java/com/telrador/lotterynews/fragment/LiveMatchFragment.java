/*
 * Lists the current user's matches for one category. The category number is passed in through
 * getInstance's arguments and sent with each request. getServiceData asks HttpDataService for a
 * page using the user's card code, mPage, mPageSize and that number. The reply comes to setMsg,
 * which replaces the list on page 1 and appends on later pages. An empty first page shows an empty
 * message and a button that posts a MainEvent and closes the host activity.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.adapter.LiveMatchAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.event.MainEvent;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveMatchFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.btn_goshop)
    Button mBtnGoshop;
    @BindView(R.id.main)
    RelativeLayout mMain;
    private List<LiveMatchDto> mDataList = new ArrayList<>();
    private LiveMatchAdapter mAdapter;
    /**
     * Holds the category number read from the arguments in init, and it is sent with every
     * request.
     */
    private int mItem;

    /**
     * The category number travels in the arguments bundle under "item", so it survives the
     * fragment being recreated from those arguments.
     */
    public static LiveMatchFragment getInstance(int item) {
        LiveMatchFragment fragment = new LiveMatchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("item", item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_live_match, null);
    }

    @Override
    protected void initData() {
        mPage = 1;
        getServiceData();
    }

    @Override
    protected void setAdapter() {
        mAdapter = new LiveMatchAdapter(R.layout.item_live_match, mDataList);
        // The adapter holds mDataList itself, so setMsg only changes the list and notifies.
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(LinearLayoutManager.VERTICAL).setAdapter(mAdapter, true);
        mSwpeRefreshLayout.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        // The arguments are set in getInstance. A fragment created without them has null
        // arguments, and this call then throws.
        mItem = getArguments().getInt("item");
    }

    @Override
    public void setMsg(Message msg) {
        // The indicators are stopped and the empty views hidden for every message, so the success
        // branch only has to show the empty views again.
        mSwpeRefreshLayout.finishRefresh();
        mSwpeRefreshLayout.finishLoadmore();
        mTvEmpty.setVisibility(View.GONE);
        mBtnGoshop.setVisibility(View.GONE);
        switch (msg.what) {
            // Only the success code is handled. Any other code leaves the list unchanged with the
            // empty views hidden.
            case HandlerMsgParam.STATUS_SUCCESS:
                switch (mPage) {
                    case 1:
                        mDataList.clear();
                        // A null first page shows the empty state; the adapter is still notified
                        // below, so the cleared rows leave the screen.
                        if (msg.obj == null) {
                            mTvEmpty.setVisibility(View.VISIBLE);
                            mBtnGoshop.setVisibility(View.VISIBLE);
                            break;
                        }
                        if (!WSUtil.isEmptyData(msg.obj.toString())) {
                            mDataList.addAll((List<LiveMatchDto>) msg.obj);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                            mBtnGoshop.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // Later pages also check for null, and a null or empty page just leaves
                        // the loaded rows as they are.
                        if (msg.obj != null && !WSUtil.isEmptyData(msg.obj.toString())) {
                            mDataList.addAll((List<LiveMatchDto>) msg.obj);
                        }
                        break;
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised before the request, so the reply arrives with mPage already on the
        // new page and is appended.
        mPage++;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getServiceData();
    }

    private void getServiceData() {
        // The user's card code is read again on each request, so a user must be present whenever a
        // page is fetched.
        HttpDataService.getMyMatch(UserUtil.getUser().getCardCode(), mPage, mPageSize, mItem, messageHandler);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击进入赛事详情
        LiveMatchDto liveMatchBean = mDataList.get(position);
        // The "flag" extra marks the detail screen as opened from this list of the user's own
        // matches.
        startActivity(new Intent(mActivity, MatchDetailActivity.class).putExtra("data", liveMatchBean).putExtra("flag", "myMatch"));
    }

    @OnClick(R.id.btn_goshop)
    public void onViewClicked() {
        //去大厅
        EventBus.getDefault().post(new MainEvent(1));
        mActivity.finish();
    }
}
