/*
 * Drives the home tab: a summary of yesterday's record, a paged list of today's live matches and
 * an optional popup advert. Every request passes messageHandler, and its reply comes back into
 * setMsg, which branches on msg.what to fill the views. The page counter mPage is shared between
 * the refresh and load-more callbacks and setMsg: page 1 replaces the match list, and any later
 * page appends to it. setMsg relies on mLiveMatchAdapter and the bound views already existing when
 * replies arrive.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.home.FinishListMatchActivity;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.adapter.LiveMatchAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.LotteryCommConfig;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.home.HomeWindow;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.home.TodayInventoeyDto;
import com.telrador.service.enums.ImageContentType;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;
import com.telrador.service.http.NoticeBannerHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as its own pull-to-refresh, load-more and list-item click listener, so the three user
 * actions all route back into this class.
 */
public class HomeFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tv_sence)
    TextView mTvSence;
    @BindView(R.id.tv_sence_txt)
    TextView mTvSenceTxt;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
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
    @BindView(R.id.tv_league_name)
    TextView mTvLeagueName;
    @BindView(R.id.tv_yesterday_record)
    TextView mTvYesterdayRecord;
    @BindView(R.id.tv_tody_forecast)
    TextView mTvTodyForecast;
    private LiveMatchAdapter mLiveMatchAdapter;
    /**
     * Backs mLiveMatchAdapter directly, so setMsg edits it in place and then notifies the adapter.
     * Reassigning it would disconnect the list from what is displayed.
     */
    private List<LiveMatchDto> mForecastTodayDataList = new ArrayList<>();
    private View mInflate;

    @Override
    protected View getMyView(LayoutInflater inflater) {
        // Inflates with no parent, so the layout root's own layout parameters are not applied
        // against a container.
        mInflate = inflater.inflate(R.layout.fragment_home, null);
        return mInflate;
    }

    @Override
    protected void initData() {
        // Starts at page 1 so the first match reply clears the list rather than appending to it.
        mPage = 1;
        getServiceData();
        // Fetches the app base configuration only when WSUtil holds none, or holds one without
        // home page configs.
        if (WSUtil.appConfigInfo == null || WSUtil.appConfigInfo.getHomePageConfigs() == null) {
            new HttpDataService().getAppBaseConfig(messageHandler);
        }


    }

    /**
     * Sends two independent requests. Their replies may arrive in either order, and each is
     * handled by its own setMsg case. The inventory summary is re-requested on every refresh and
     * every load-more, not just on page 1.
     */
    private void getServiceData() {
        HttpDataService.getTodayInventory(messageHandler);
        HttpDataService.listTodayLiveMatch(mPage, mPageSize, messageHandler);

    }

    @Override
    protected void setAdapter() {
        mLiveMatchAdapter = new LiveMatchAdapter(R.layout.item_live_match, mForecastTodayDataList);
        // The list sits inside a NestedScrollView, which is why it is configured through
        // setNoScrollView here.
        new RecyclerViewUtil(mRvForecastToday)
                .setLinearLayoutManager(RecyclerView.VERTICAL)
                .setNoScrollView()
                .setAdapter(mLiveMatchAdapter, false);
        mLiveMatchAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        mSwpeRefreshLayout.setOnRefreshListener(this);
        mSwpeRefreshLayout.setOnLoadmoreListener(this);

        TextView[] textViews = {mTvLeagueName, mTvYesterdayRecord, mTvTodyForecast};
        WSUtil.setTypeface(mActivity, textViews);

        initHomeWindowData();

    }

    /**
     * 首页弹窗广告的初始化
     */
    private void initHomeWindowData() {
        // Builds the request parameters for the popup lookup. The reply is tagged
        // STATUS_HOMEWINDOW_SUCCESS and parsed as a HomeWindow, which routes it into the popup
        // branch of setMsg.
        Map<String, String> map = new TreeMap<>();
        map.put("appPost", String.valueOf(0));
        NoticeBannerHttpUtil.post("/app/homePage/byChannel", HandlerMsgParam.STATUS_HOMEWINDOW_SUCCESS, 1, map, messageHandler, HomeWindow.class);

    }

    @Override
    public void setMsg(Message msg) {
        try {
            // Both indicators are stopped on every message, whatever its type, so a spinner cannot
            // stay stuck once any reply arrives.
            mSwpeRefreshLayout.finishRefresh();
            mSwpeRefreshLayout.finishLoadmore();

            switch (msg.what) {
                case HandlerMsgParam.STATUS_GETTODAYINVENTORY_SUCCESS:
                    // Assumes a non-null inventory and non-null title and data pairs. A missing
                    // part throws, the catch below swallows it, and the labels remain unchanged.
                    TodayInventoeyDto data = (TodayInventoeyDto) msg.obj;
                    TodayInventoeyDto.InventoryDateDto inventory = data.getInventory();
                    mTvSenceTxt.setText(inventory.getYesterday_hit().getTitle());
                    mTvSence.setText(inventory.getYesterday_hit().getData());
                    mTvHitRatioTxt.setText(inventory.getPlay_status().getTitle());
                    mTvHitRatio.setText(inventory.getPlay_status().getData());
                    mTvEarningsRateTxt.setText(inventory.getLeague_status().getTitle());
                    mTvEarningsRate.setText(inventory.getLeague_status().getData());
                    break;
                case HandlerMsgParam.STATUS_LISTTODAYLIVEMATCH_SUCCESS:
                    // When WSUtil.jzycFlag is false, match replies are ignored, and both the list
                    // and the empty label stay as they were.
                    if (WSUtil.jzycFlag) {
                        mTvEmpty.setVisibility(View.GONE);
                        // For example, after a refresh (mPage 1) that returns nothing, the list is
                        // cleared and the empty label is shown. If load-more then reaches page 2
                        // and gets nothing back, the empty label is hidden again, no rows are
                        // added, and mPage stays at 2.
                        switch (mPage) {
                            case 1:
                                mForecastTodayDataList.clear();
                                // Emptiness is judged by WSUtil.isEmptyData on the reply's string
                                // form, not on the list size.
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
                    }
                    break;
                case HandlerMsgParam.STATUS_HOMEWINDOW_SUCCESS:

                    HomeWindow homeWindow = (HomeWindow) msg.obj;

                    // The popup is skipped only when isIndexTime is true and a flag has been
                    // stored under this image URL. For example, with isIndexTime true it shows the
                    // first time and sets the flag on dismiss, so later replies with the same URL
                    // skip it. With isIndexTime false, it shows on every reply.
                    if (!homeWindow.isIndexTime() || !SpUtil.getBoolean(mActivity, homeWindow.getImgUrl(), false)) {
                        showHomeWindowPop(homeWindow);
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页弹窗
     * @param homeWindow
     */
    private void showHomeWindowPop(HomeWindow homeWindow) {
        View contentView = View.inflate(mActivity, R.layout.pop_home_window, null);
        // The final true makes the popup focusable, so it takes touch and key input while it is
        // open.
        PopupWindow mWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setContentView(contentView);
        RelativeLayout rl_red = (RelativeLayout) contentView.findViewById(R.id.rl_red);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            //关闭
            @Override
            public void onClick(View v) {
                rl_red.setVisibility(View.GONE);
                mWindow.dismiss();
            }
        });
        ImageView ivImg = (ImageView) contentView.findViewById(R.id.ivImg);
        // Loads with this fragment as the Glide owner, so the image request follows the fragment's
        // lifecycle.
        Glide.with(this).load(homeWindow.getImgUrl()).into(ivImg);

        Button btnJump = (Button) contentView.findViewById(R.id.btnJump);
        btnJump.setText(homeWindow.getButtonText());
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener below, which restores the background
                // and stores the shown flag, before any navigation starts.
                mWindow.dismiss();
                ImageContentType imageContentType = homeWindow.getImageContentType();
                switch (imageContentType) {
                    case APP:

                        // APP content navigates through LotteryCommConfig using the window's
                        // thumbnail code. EDITOR and H5PAGE content open WebViewActivity with the
                        // window's name and link set on the matching WebEnum constant. Any other
                        // type only closes the popup.
                        LotteryCommConfig.addIntent(mActivity, homeWindow.getThumbnailCode());

                        break;
                    case EDITOR:
                        WebEnum editor = WebEnum.EDITOR;
                        editor.setTitle(homeWindow.getWindowName());
                        editor.setUrl(homeWindow.getLinkUrl());
                        mActivity.startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, editor));

                        break;
                    case H5PAGE:
                        WebEnum h5page = WebEnum.H5PAGE;
                        h5page.setTitle(homeWindow.getWindowName());
                        h5page.setUrl(homeWindow.getLinkUrl());
                        mActivity.startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, h5page));
                        break;
                    default:
                        break;
                }

            }
        });
        // A freshly inflated home layout is passed as the anchor. With CENTER gravity and zero
        // offsets, the popup is centred on screen.
        View view = View.inflate(mActivity, R.layout.fragment_home, null);
        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //设置背景半透明  
        setBackgroundAlpha(0.5f);
        // Runs on every dismissal path: the close icon, the jump button, or a touch outside the
        // focusable window.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹出窗口关闭时，恢复屏幕全亮  
                rl_red.setVisibility(View.GONE);
                setBackgroundAlpha(1.0f);
                // The URL flag is written only for index-time windows, which matches the check in
                // setMsg.
                if (homeWindow.isIndexTime()){
                    SpUtil.putBoolean(mActivity, homeWindow.getImgUrl(), true);
                }
            }
        });
    }

    @OnClick(R.id.ll_yesterday_record)
    public void onViewClicked() {
        startActivity(new Intent(mActivity, FinishListMatchActivity.class));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The counter is advanced before fetching, and nothing decrements it. A failed page is
        // therefore not retried by the next load-more.
        mPage++;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes the next match reply clear the list, so a refresh replaces the rows
        // instead of duplicating them.
        mPage = 1;
        getServiceData();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(mLiveMatchAdapter)) {
            // position indexes the same list the adapter displays, so it selects the tapped match,
            // which is passed as the "data" extra.
            startActivity(new Intent(mActivity, MatchDetailActivity.class).putExtra("data", mForecastTodayDataList.get(position)));
        }
    }

}
