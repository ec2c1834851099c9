/*
 * initData either reuses the cached league list or requests it on its own handler. showLeagues
 * then copies that list and selects its first entry. selectLeague rebuilds the strip, resets the
 * page and calls getServiceData. That request is answered on the base messageHandler, which hands
 * it to setData. There, page 1 replaces the rows and later pages append to them.
 */
package com.telrador.lotterynews.activity.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.LeagueListAdapter;
import com.telrador.lotterynews.adapter.TodayLiveMatchAdapter;
import com.telrador.lotterynews.base.BaseRecycleActivity;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.home.HotLeagueDto;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 联赛赛事列表 (page code A015): a strip of the hot leagues (WSUtil.mLeagueDataList, fetched when
 * not cached yet) and the paged matches of the selected one (/data/listLiveMatchByLeague). The
 * first league is selected at start; a match row opens MatchDetailActivity. Paging, refresh and
 * load-more come from BaseRecycleActivity.
 */
public class MatchByLeagueActivity extends BaseRecycleActivity {
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rv_league)
    RecyclerView mRvLeague;

    /**
     * mLeagues is the strip's copy of the league list. mLeague is the selected league, which stays
     * null until a list arrives, and getServiceData checks for that.
     */
    private final List<HotLeagueDto> mLeagues = new ArrayList<>();
    private final List<LiveMatchDto> mDataList = new ArrayList<>();
    private HotLeagueDto mLeague;

    @Override
    protected void init() {
        mTvTitle.setText("联赛赛事");
        mRvLeague.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return new TodayLiveMatchAdapter(R.layout.item_today_live_match_new, mDataList);
    }

    @Override
    protected RecyclerView.LayoutManager getlayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void initData() {
        // The cached list must be non-empty because showLeagues reads element 0.
        if (WSUtil.mLeagueDataList != null && !WSUtil.mLeagueDataList.isEmpty()) {
            showLeagues(WSUtil.mLeagueDataList);
            return;
        }
        // The league list also answers 200, so it has its own handler to keep it apart from the
        // match replies on messageHandler.
        HttpDataService.getHotLeagues(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A reply that arrives after the screen is finishing is dropped, so the views are
                // not touched.
                if (isFinishing()) {
                    return;
                }
                // An empty list counts as a failure, because selecting its first element would
                // throw.
                if (msg.what == HandlerMsgParam.STATUS_SUCCESS && msg.obj instanceof List && !((List) msg.obj).isEmpty()) {
                    WSUtil.mLeagueDataList = (List<HotLeagueDto>) msg.obj;
                    showLeagues(WSUtil.mLeagueDataList);
                } else {
                    // This handler is not messageHandler, so the loading dialog that the base
                    // handler would close has to be closed here.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    mTvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showLeagues(List<HotLeagueDto> leagues) {
        mLeagues.clear();
        mLeagues.addAll(leagues);
        selectLeague(mLeagues.get(0));
    }

    /** The strip adapter marks the selected league at construction, so a new one is set each time. */
    private void selectLeague(HotLeagueDto league) {
        mLeague = league;
        mTvTitle.setText(league.getName());
        LeagueListAdapter leagueAdapter = new LeagueListAdapter(R.layout.item_league_name, mLeagues, league);
        leagueAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The comparison is by reference. Tapping the league already selected does
                // nothing, while any other league rebuilds the strip and reloads.
                if (mLeagues.get(position) != mLeague) {
                    selectLeague(mLeagues.get(position));
                }
            }
        });
        mRvLeague.setAdapter(leagueAdapter);
        // Going back to page 1 makes setData clear the previous league's matches before it adds
        // the new ones.
        mPage = 1;
        getServiceData();
    }

    @Override
    protected void getServiceData() {
        if (mLeague == null) {
            // No league yet (the list failed): a pull to refresh asks for the leagues again.
            mSwpeRefreshLayout.finishRefresh();
            mSwpeRefreshLayout.finishLoadmore();
            // Only a request at page 1 asks for the leagues again. A load-more just stops.
            if (mPage == 1) {
                initData();
            }
            return;
        }
        // The league id is sent as a string. The reply comes to messageHandler and ends in
        // setData.
        HttpDataService.listLiveMatchByLeague(mPage, mPageSize, String.valueOf(mLeague.getLeaguesId()), messageHandler);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_match_by_league;
    }

    @Override
    protected void setData(Message msg) {
        mTvEmpty.setVisibility(View.GONE);
        // A reply counts as data only when it reports success, carries a non-null object and
        // WSUtil.isEmptyData rejects the object's string form.
        boolean hasData = msg.what == HandlerMsgParam.STATUS_SUCCESS && msg.obj != null && !WSUtil.isEmptyData(msg.obj.toString());
        // Page 1 replaces the rows and later pages append. For example, 10 matches on page 1 and
        // 10 on page 2 give 20 rows. A failed page 1 leaves the list empty, so the empty view
        // shows.
        if (mPage == 1) {
            mDataList.clear();
        }
        if (hasData) {
            mDataList.addAll((Collection<? extends LiveMatchDto>) msg.obj);
        }
        if (mDataList.isEmpty()) {
            mTvEmpty.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes mDataList, the list the match adapter was built on.
        startActivity(new Intent(this, MatchDetailActivity.class).putExtra("data", mDataList.get(position)));
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
