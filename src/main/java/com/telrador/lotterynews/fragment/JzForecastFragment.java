/*
 * Shows today's forecast matches and a summary of yesterday's results. Requests go through
 * HttpDataService and come back as Messages to setMsg on messageHandler. Each list reply starts a
 * chain: the list is filled, then the football schedule is requested and matched to entries by
 * week plus serial number, and only after that are the latest odds requested and attached to
 * entries that got a schedule model. mPage decides whether a list reply replaces or extends the
 * list the adapter holds. When the host is MainActivity, the title bar is shown in a dark style.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.MainActivity;
import com.telrador.lotterynews.activity.home.FinishListMatchActivity;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.adapter.TodayLiveMatchAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.util.http.CaipiaoServiceJcMatchImpl;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.home.TodayInventoeyDto;
import com.telrador.service.dto.match.JCZQMatchModel;
import com.telrador.service.dto.match.JCZQSPModel;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JzForecastFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tv_sence)
    TextView mTvSence;
    @BindView(R.id.tv_sence_txt)
    TextView mTvSenceTxt;
    @BindView(R.id.tv_hit_ratio)
    TextView mTvHitRatio;
    @BindView(R.id.tv_hit_ratio_txt)
    TextView mTvHitRatioTxt;
    @BindView(R.id.tv_earnings_rate)
    TextView mTvEarningsRate;
    @BindView(R.id.tv_earnings_rate_txt)
    TextView mTvEarningsRateTxt;
    @BindView(R.id.ll_yesterday_record)
    LinearLayout mLlYesterdayRecord;
    @BindView(R.id.rv_forecast_today)
    RecyclerView mRvForecastToday;
    @BindView(R.id.tv_yesterday_record)
    TextView mTvYesterdayRecord;
    @BindView(R.id.tv_tody_forecast)
    TextView mTvTodyForecast;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    /**
     * The adapter holds this same list, so replies change it in place and then notify the adapter.
     */
    private List<LiveMatchDto> mForecastTodayDataList = new ArrayList<>();
    private TodayLiveMatchAdapter mLiveMatchAdapter;

    @Override
    protected void init() {
        mTvTitle.setText("竞彩预测");
        // The title bar, today's heading, the divider and the yesterday-record row start hidden.
        // Only the title bar can be shown again below.
        mView.findViewById(R.id.rlTitle).setVisibility(View.GONE);
        mView.findViewById(R.id.tv_tody_forecast).setVisibility(View.GONE);
        mView.findViewById(R.id.view).setVisibility(View.GONE);
        mLlYesterdayRecord.setVisibility(View.GONE);

        mSwpeRefreshLayout.setOnRefreshListener(this);
        mSwpeRefreshLayout.setOnLoadmoreListener(this);
        // This compares exact classes, so a subclass of MainActivity does not get the visible
        // title bar.
        if (mActivity.getClass().equals(MainActivity.class)) {
            mView.findViewById(R.id.rlTitle).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.rlTitle).setBackgroundColor(Color.parseColor("#1F1E23"));
            mTvTitle.setText("今日");
            mTvTitle.setTextColor(Color.WHITE);
        }
    }

    /**
     * Two separate requests share one handler, and their replies may come back in either order.
     * setMsg tells them apart by msg.what.
     */
    private void getServiceData() {
        HttpDataService.getTodayInventory(messageHandler);
        HttpDataService.listTodayLiveMatch(mPage, mPageSize, messageHandler);
    }

    @Override
    protected void setAdapter() {
        mLiveMatchAdapter = new TodayLiveMatchAdapter(R.layout.item_today_live_match_new, mForecastTodayDataList);
        new RecyclerViewUtil(mRvForecastToday).setLinearLayoutManager(LinearLayoutManager.VERTICAL).setNoScrollView().setAdapter(mLiveMatchAdapter, false);
        mLiveMatchAdapter.setOnItemClickListener(this);
    }

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void initData() {
        // Forecast pages start at 1, and page 1 is the one that clears the list.
        mPage = 1;
        getServiceData();
        // The base config is requested only when it is missing, or when it has no home page
        // configs.
        if (WSUtil.appConfigInfo == null || WSUtil.appConfigInfo.getHomePageConfigs() == null) {
            (new HttpDataService()).getAppBaseConfig(messageHandler);
        }
    }

    @Override
    public void setMsg(Message msg) {
        // The whole handler is wrapped, so a failed cast or a missing field only prints a stack
        // trace. The refresh indicators were already stopped by then.
        try {
            // Both indicators are stopped for every message type, including the summary, so a
            // spinner does not keep running whichever reply arrives first.
            mSwpeRefreshLayout.finishRefresh();
            mSwpeRefreshLayout.finishLoadmore();
            switch (msg.what) {
                case HandlerMsgParam.STATUS_GETTODAYINVENTORY_SUCCESS:
                    //今日概况
                    TodayInventoeyDto todayInventoryBean = (TodayInventoeyDto) msg.obj;
                    // Each of the three summary cells takes its label from a part's title and its
                    // value from that part's data.
                    TodayInventoeyDto.InventoryDateDto inventoryBean = todayInventoryBean.getInventory();
                    mTvSenceTxt.setText(inventoryBean.getYesterday_hit().getTitle());
                    mTvSence.setText(inventoryBean.getYesterday_hit().getData());

                    mTvHitRatioTxt.setText(inventoryBean.getPlay_status().getTitle());
                    mTvHitRatio.setText(inventoryBean.getPlay_status().getData());

                    mTvEarningsRateTxt.setText(inventoryBean.getLeague_status().getTitle());
                    mTvEarningsRate.setText(inventoryBean.getLeague_status().getData());
                    break;
                case HandlerMsgParam.STATUS_LISTTODAYLIVEMATCH_SUCCESS:
                    //今日预测
                    mTvEmpty.setVisibility(View.GONE);
                    switch (mPage) {
                        case 1:
                            mForecastTodayDataList.clear();
                            if (!WSUtil.isEmptyData(msg.obj.toString())) {
                                mForecastTodayDataList.addAll((List<LiveMatchDto>) msg.obj);
                            } else {
                                mTvEmpty.setVisibility(View.VISIBLE);
                            }
                            break;
                        default:
                            if (!WSUtil.isEmptyData(msg.obj.toString())) {
                                mForecastTodayDataList.addAll((List<LiveMatchDto>) msg.obj);
                            }
                            break;
                    }
                    mLiveMatchAdapter.notifyDataSetChanged();
                    (new CaipiaoServiceJcMatchImpl()).getJczqMatchs("data/getJczqMatch", null, messageHandler);
                    break;
                case HandlerMsgParam.STATUES_GETMATCHSP_SUCCES:
                    //竞彩足球最新赔率信息
                    try {
                        List<JCZQSPModel> spList = (List<JCZQSPModel>) msg.obj;
                        // Odds are keyed by match key followed by play type. The lookup below
                        // appends "SPF", so only that play type's odds reach the list.
                        Map<String, JCZQSPModel> map = new LinkedHashMap<String, JCZQSPModel>();
                        for (JCZQSPModel model : spList) {
                            map.put(model.getMatchkey() + model.getPlayType(), model);
                        }
                        // Entries with no match model are skipped. The schedule step must
                        // therefore run before this one for any odds to be attached.
                        for (LiveMatchDto liveMatchBean : mForecastTodayDataList) {
                            if (liveMatchBean.getMatchModel() != null) {
                                JCZQSPModel spmodel = map.get(liveMatchBean.getMatchModel().getMatchKey() + "SPF");
                                if (spmodel != null) {
                                    liveMatchBean.setSpMidel(spmodel);
                                }
                            }
                        }
                        mLiveMatchAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case HandlerMsgParam.STATUES_GETMATCH_SUCCES:
                    //竞彩足球赛程信息
                    if (!WSUtil.isEmptyData(msg.obj.toString())) {
                        List<JCZQMatchModel> matchlist = (List<JCZQMatchModel>) msg.obj;
                        Map<String, JCZQMatchModel> map = new LinkedHashMap<String, JCZQMatchModel>();
                        for (JCZQMatchModel jczqMatchModel : matchlist) {
                            // If two schedule entries share a line id, the later one wins, because
                            // put replaces the earlier value.
                            map.put(jczqMatchModel.getLineId(), jczqMatchModel);
                        }
                        for (LiveMatchDto liveMatchBean : mForecastTodayDataList) {
                            // An entry is matched only when its week followed by its serial number
                            // equals a schedule line id exactly. Unmatched entries keep any model
                            // they already had.
                            if (map.get(liveMatchBean.getMatch_week() + liveMatchBean.getMatch_sn()) != null) {
                                liveMatchBean.setMatchModel(map.get(liveMatchBean.getMatch_week() + liveMatchBean.getMatch_sn()));
                            }
                        }
                        CaipiaoServiceJcMatchImpl caipiaoServiceJcMatch = new CaipiaoServiceJcMatchImpl();
                        // Odds are requested only after the models are attached, because the odds
                        // step finds its entries through those models.
                        caipiaoServiceJcMatch.getJczqSpDetails("data/getJczqSp", messageHandler);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter is checked so that only clicks from the forecast list open a detail screen,
        // with the clicked entry passed as "data".
        if (adapter.equals(mLiveMatchAdapter)) {
            startActivity(new Intent(mActivity, MatchDetailActivity.class).putExtra("data", mForecastTodayDataList.get(position)));
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is raised first, because getServiceData sends mPage with the list request.
        mPage++;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The summary and page 1 are fetched again. The page 1 reply then replaces the list.
        mPage = 1;
        getServiceData();
    }

    @OnClick(R.id.ll_yesterday_record)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_yesterday_record:
                //昨日记录，竞彩完赛
                startActivity(new Intent(mActivity, FinishListMatchActivity.class));
                break;
        }
    }
}
