/*
 * Drives a home screen assembled from several independent network replies: a banner, a popup
 * window, hot leagues, today's live matches, a short news list and up to eight expert slots.
 * getServiceData sends the requests. Every reply except the news one comes back as a Message to
 * setMsg, which dispatches on msg.what and fills views or the lists behind the two RecyclerViews.
 * Expert slots are filled one at a time: the recommended-expert reply stores the expert list and
 * resets index, and each plan-list reply fills slot index and then requests the next expert's
 * plans. Pull to refresh resets mPage to 1 and repeats the same requests. Taps open match, expert,
 * news or web pages, or post MainEvent values on EventBus.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.activity.league.LeagueMainActivity;
import com.telrador.lotterynews.activity.my.JzForecastActivity;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.activity.my.OpenVIPActivity;
import com.telrador.lotterynews.adapter.InformationAdapter;
import com.telrador.lotterynews.adapter.TodayLiveMatchAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.event.MainEvent;
import com.telrador.lotterynews.newhttp.HeadUrl;
import com.telrador.lotterynews.newhttp.NewHttpDataService;
import com.telrador.lotterynews.newhttp.dto.ExpertDto;
import com.telrador.lotterynews.newhttp.dto.ExpertMatchsDto;
import com.telrador.lotterynews.newhttp.dto.MatchsDto;
import com.telrador.lotterynews.newhttp.dto.NewsDataListBean;
import com.telrador.lotterynews.util.BannerUtil;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.LotteryCommConfig;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.SpUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebNewViewActivity;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewActivity;
import com.telrador.service.dto.home.HomeWindow;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.enums.BannerType;
import com.telrador.service.enums.ImageContentType;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;
import com.telrador.service.http.NoticeBannerHttpUtil;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class HomeNewFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener, android.widget.AdapterView.OnItemClickListener {
    @BindView(R.id.banner)
    Banner mBanner;
    private BannerUtil mBannerUtil;
    @BindView(R.id.tvHomeBF1)
    TextView tvHomeBF1;
    @BindView(R.id.tvGuestBF1)
    TextView tvGuestBF1;
    @BindView(R.id.tvExpert1)
    TextView tvExpert1;
    @BindView(R.id.tvExpert2)
    TextView tvExpert2;
    @BindView(R.id.tvExpert3)
    TextView tvExpert3;
    @BindView(R.id.tvState1)

    TextView tvState1;
    @BindView(R.id.tvState2)
    TextView tvState2;
    @BindView(R.id.tvState3)
    TextView tvState3;
    @BindView(R.id.tvMatch1)
    TextView tvMatch1;
    @BindView(R.id.tvMatch2)
    TextView tvMatch2;
    @BindView(R.id.tvMatch3)
    TextView tvMatch3;
    @BindView(R.id.imgExpert1)
    ImageView imgExpert1;
    @BindView(R.id.imgExpert2)
    ImageView imgExpert2;
    @BindView(R.id.imgExpert3)
    ImageView imgExpert3;
    @BindView(R.id.tvExpert4)

    TextView tvExpert4;
    @BindView(R.id.imgHome1)

    ImageView imgHome1;
    @BindView(R.id.imgGuest1)

    ImageView imgGuest1;
    @BindView(R.id.tvHomeName1)

    TextView tvHomeName1;
    @BindView(R.id.tvGuestName1)

    TextView tvGuestName1;
    @BindView(R.id.tvHomeBF2)

    TextView tvHomeBF2;
    @BindView(R.id.tvGuestBF2)

    TextView tvGuestBF2;
    @BindView(R.id.imgHome2)

    ImageView imgHome2;
    @BindView(R.id.tvHomeName2)

    TextView tvHomeName2;
    @BindView(R.id.imgGuest2)

    ImageView imgGuest2;
    @BindView(R.id.tvGuestName2)

    TextView tvGuestName2;
    @BindView(R.id.tvHomeBF3)

    TextView tvHomeBF3;
    @BindView(R.id.tvGuestBF3)

    TextView tvGuestBF3;
    @BindView(R.id.imgHome3)

    ImageView imgHome3;
    @BindView(R.id.tvHomeName3)

    TextView tvHomeName3;
    @BindView(R.id.imgGuest3)

    ImageView imgGuest3;
    @BindView(R.id.tvGuestName3)

    TextView tvGuestName3;
    @BindView(R.id.imgExpert4)

    ImageView imgExpert4;
    @BindView(R.id.tvState4)

    TextView tvState4;
    /**
     * Match ids shown in the first three expert slots. initInfo writes them, and a tap on llMatch1
     * to llMatch3 appends them to the match expert list URL.
     */
    private String matchsId1, matchsId2, matchsId3;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.rv_forecast_today)
    RecyclerView mRvForecastToday;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;

    @BindView(R.id.rl_downorup)
    RelativeLayout mRlDownorup;
    @BindView(R.id.ll_two)
    LinearLayout mLlTwo;
    @BindView(R.id.ic_downorup)
    ImageView mIcDownorup;
    @BindView(R.id.imgExpert5)
    ImageView mImgExpert5;
    @BindView(R.id.tvExpert5)
    TextView mTvExpert5;
    @BindView(R.id.tvState5)
    TextView mTvState5;
    @BindView(R.id.imgExpert6)
    ImageView mImgExpert6;
    @BindView(R.id.tvExpert6)
    TextView mTvExpert6;
    @BindView(R.id.tvState6)
    TextView mTvState6;
    @BindView(R.id.imgExpert7)
    ImageView mImgExpert7;
    @BindView(R.id.tvExpert7)
    TextView mTvExpert7;
    @BindView(R.id.tvState7)
    TextView mTvState7;
    @BindView(R.id.imgExpert8)
    ImageView mImgExpert8;
    @BindView(R.id.tvExpert8)
    TextView mTvExpert8;
    @BindView(R.id.tvState8)
    TextView mTvState8;
    @BindView(R.id.tvAllExpert)
    ImageView tvAllExpert;
    @BindView(R.id.tvAllSzc)
    ImageView tvAllSzc;
    @BindView(R.id.tvAllQmkd)
    ImageView tvAllQmkd;
    @BindView(R.id.llExpert1)
    LinearLayout llExpert1;
    @BindView(R.id.llExpert2)
    LinearLayout llExpert2;
    @BindView(R.id.llExpert3)
    LinearLayout llExpert3;
    @BindView(R.id.llExpert4)
    LinearLayout llExpert4;
    @BindView(R.id.llExpert5)
    LinearLayout mLlExpert5;
    @BindView(R.id.llExpert6)
    LinearLayout mLlExpert6;
    @BindView(R.id.llExpert7)
    LinearLayout mLlExpert7;
    @BindView(R.id.llExpert8)
    LinearLayout mLlExpert8;
    @BindView(R.id.llMatch1)
    LinearLayout llMatch1;
    @BindView(R.id.llMatch2)
    LinearLayout llMatch2;
    @BindView(R.id.llExpert)
    LinearLayout mLlExpert;
    @BindView(R.id.llMatch)
    LinearLayout mLlMatch;
    @BindView(R.id.llMatch3)
    LinearLayout mLlMatch3;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_rmss)
    LinearLayout ll_rmss;
    @BindView(R.id.ll_jcyc)
    LinearLayout ll_jcyc;
    @BindView(R.id.ll_kjxx)
    LinearLayout ll_kjxx;
    @BindView(R.id.rv_notice)
    RecyclerView listView;
    Unbinder unbinder;
    private View mInflate;
    /**
     * Backs mLiveMatchAdapter and is changed only in place by clear and addAll, so the adapter
     * built on it keeps seeing the current rows.
     */
    private List<LiveMatchDto> mForecastTodayDataList = new ArrayList<>();
    private TodayLiveMatchAdapter mLiveMatchAdapter;
    /**
     * Last plan-list reply; only its first element is read.
     */
    private List<ExpertMatchsDto> expertMatchsDtoList;
    /**
     * Recommended experts in slot order. Expert i is shown in slot i and opened by jumpWebView(i).
     */
    private List<ExpertDto> expertDtoList;

    private InformationAdapter mAdapter;

    @Override
    protected View getMyView(LayoutInflater inflater) {
        // Inflated without a parent, so the root view is not attached here; the result is kept in
        // mInflate.
        mInflate = inflater.inflate(R.layout.fragment_newhome, null);
        return mInflate;
    }

    /**
     * Starts the page analytics timer that hideView ends, sets page 1 and sends all home requests.
     * getServiceData uses mBannerUtil, so init must already have run.
     */
    @Override
    protected void initData() {
        JAnalyticsInterface.onPageStart(mActivity, "进入首页");
        mPage = 1;
        getServiceData();
        // The app base config is requested only while WSUtil holds no config or no home page
        // configs, so a config loaded once is reused.
        if (WSUtil.appConfigInfo == null || WSUtil.appConfigInfo.getHomePageConfigs() == null) {
            new HttpDataService().getAppBaseConfig(messageHandler);
        }
    }

    @Override
    protected void hideView() {
        super.hideView();
        JAnalyticsInterface.onPageEnd(mActivity, "退出首页");
    }

    /**
     * Load-more is switched off here, so the layout does not raise onLoadmore by pulling up.
     */
    @Override
    protected void setAdapter() {
        mSwpeRefreshLayout.setEnableLoadmore(false);
        mLiveMatchAdapter = new TodayLiveMatchAdapter(R.layout.item_today_live_match_new, mForecastTodayDataList);
        // Both lists sit inside the NestedScrollView with their own scrolling turned off. Both
        // adapters report clicks to this fragment, and onItemClick tells them apart by adapter
        // identity.
        new RecyclerViewUtil(mRvForecastToday).setLinearLayoutManager(LinearLayoutManager.VERTICAL).setNoScrollView().setAdapter(mLiveMatchAdapter, false);
        mLiveMatchAdapter.setOnItemClickListener(this);
        mAdapter = new InformationAdapter(R.layout.item_hot_news, dataList);
        new RecyclerViewUtil(listView).setLinearLayoutManager(LinearLayoutManager.VERTICAL).setNoScrollView().setAdapter(mAdapter, false);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Creates mBannerUtil with a default banner before any request can use it and registers this
     * fragment for refresh and load-more. It also asks for the popup window, a request that
     * refresh never repeats because getServiceData leaves it out.
     */
    @Override
    protected void init() {
        mBannerUtil = new BannerUtil(mBanner, BannerType.HOME);
        mBannerUtil.setDrfaultBanner();
        mSwpeRefreshLayout.setOnRefreshListener(this);
        mSwpeRefreshLayout.setOnLoadmoreListener(this);
        initHomeWindowData();
    }

    private void initHomeWindowData() {
        Map<String, String> params = new TreeMap<>();
        params.put("appPost", String.valueOf(0));
        // The parsed HomeWindow comes back to messageHandler under STATUS_HOMEWINDOW_SUCCESS and
        // is handled in setMsg.
        NoticeBannerHttpUtil.post("/app/homePage/byChannel", HandlerMsgParam.STATUS_HOMEWINDOW_SUCCESS, 1, params, messageHandler, HomeWindow.class);
    }

    /**
     * Stops both refresh indicators on every reply, so the spinner ends at the first reply of any
     * kind, not when all requests are done. An exception in any branch is caught in the branch or
     * by the outer try and is only printed.
     */
    @Override
    public void setMsg(Message msg) {
        try {
            mSwpeRefreshLayout.finishRefresh();
            mSwpeRefreshLayout.finishLoadmore();
            switch (msg.what) {
                case HandlerMsgParam.STATUS_HOMEWINDOW_SUCCESS:
                  // A window with index time is shown until a flag keyed by its image URL is
                  // stored, which onDismiss does. A new image URL therefore shows again. Other
                  // windows show on every reply.
                  HomeWindow homeWindow = (HomeWindow) msg.obj;
                    if (homeWindow.isIndexTime()) {
                        if (!SpUtil.getBoolean(mActivity, homeWindow.getImgUrl(), false)) {
                            showHomeWindowPop(homeWindow);
                        }
                    } else {
                        showHomeWindowPop(homeWindow);
                    }
                    break;
                case HandlerMsgParam.STATUS_SUCCESS:
                    // Hot leagues go into the static WSUtil field and are not shown by this
                    // fragment.
                    WSUtil.mLeagueDataList = (List) msg.obj;
                    break;

                // Plan list of the expert at position index: initInfo fills slot index from its
                // first entry, then requests the next expert.
                case 202:
                    try {
                        expertMatchsDtoList = (List<ExpertMatchsDto>) msg.obj;
                        initInfo(expertMatchsDtoList.get(0).getExpert(), expertMatchsDtoList.get(0).getMatchs(), index, expertMatchsDtoList.get(0).getPlanid());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // this expert's slot stays empty; the chain goes on with the next expert
                        if (index < 7 && ++index < expertDtoList.size()) {
                            NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                        }
                    }
                    break;
                case HandlerMsgParam.STATUS_LISTTODAYLIVEMATCH_SUCCESS:
                    try {
                        // Only page 1 replaces the rows. Later pages leave the list as it is and
                        // only notify the adapter.
                        switch (mPage) {
                            case 1:
                                mForecastTodayDataList.clear();
                                // The empty check runs on the string form of the reply. A reply
                                // judged empty leaves the list cleared.
                                if (!WSUtil.isEmptyData(msg.obj.toString())) {
                                    mForecastTodayDataList.addAll((Collection<LiveMatchDto>) msg.obj);
                                }
                                break;
                            default:
                                break;
                        }
                        mLiveMatchAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 206:

                    try {
                        // Resets index to slot 0 and starts the chain with the first expert. An
                        // empty list throws on get(0), and the catch leaves every slot unchanged.
                        expertDtoList = (List<ExpertDto>) msg.obj;
                        index = 0;
                        NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(0).getExpertid());
                    } catch (Exception e) {
                        e.printStackTrace();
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
     * Slot currently being filled by the expert chain, which is also the position in expertDtoList
     * of the expert whose plans were requested last.
     */
    private int index = 0;

    /**
     * Fills slot homeindex: slots 0 to 2 show expert, match and both teams, and slots 3 to 7 show
     * only the expert. The first match is read for every slot, so an empty match list throws even
     * for slots that show no match, and the 202 catch skips that slot. Slots 0 to 6 advance index
     * and request the next expert's plans. Slot 7 requests nothing, which ends the chain at eight.
     */
    private void initInfo(ExpertDto expertDto, List<MatchsDto> matchsDto1, int homeindex, int id) {
        MatchsDto matchsDto = matchsDto1.get(0);
        switch (homeindex) {
            case 0:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), imgExpert1);
                tvExpert1.setText(expertDto.getAuthName());
                tvState1.setText(expertDto.getStatemeno());
                // substring(5, 16) needs at least 16 characters. For a time laid out as yyyy-MM-dd
                // HH:mm:ss it keeps MM-dd HH:mm, dropping the year and the seconds.
                tvMatch1.setText(matchsDto.getLeagueName() + "\n" + matchsDto.getMatchTime().substring(5, 16));
                // Kept for the llMatch1 tap in onViewClicked.
                matchsId1 = matchsDto.getMatchid();
                GlideUtil.getInstance().loadNormalImg(matchsDto.getHomeTeamIcon(), imgHome1);
                tvHomeName1.setText(matchsDto.getHomeTeam());
                GlideUtil.getInstance().loadNormalImg(matchsDto.getHomeTeamIcon(), imgHome1);
                tvGuestName1.setText(matchsDto.getGuestTeam());
                GlideUtil.getInstance().loadNormalImg(matchsDto.getGuestTeamIcon(), imgGuest1);
                index++;

                NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                break;
            case 1:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), imgExpert2);
                tvExpert2.setText(expertDto.getAuthName());
                tvState2.setText(expertDto.getStatemeno());
                tvMatch2.setText(matchsDto.getLeagueName() + "\n" + matchsDto.getMatchTime().substring(5, 16));
                matchsId2 = matchsDto.getMatchid();
                GlideUtil.getInstance().loadNormalImg(matchsDto.getHomeTeamIcon(), imgHome2);
                tvHomeName2.setText(matchsDto.getHomeTeam());
                GlideUtil.getInstance().loadNormalImg(matchsDto.getHomeTeamIcon(), imgHome2);
                tvGuestName2.setText(matchsDto.getGuestTeam());
                GlideUtil.getInstance().loadNormalImg(matchsDto.getGuestTeamIcon(), imgGuest2);

                index++;
                NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                break;
            case 2:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), imgExpert3);
                tvExpert3.setText(expertDto.getAuthName());
                tvState3.setText(expertDto.getStatemeno());
                tvMatch3.setText(matchsDto.getLeagueName() + "\n" + matchsDto.getMatchTime().substring(5, 16));
                matchsId3 = matchsDto.getMatchid();
                tvHomeName3.setText(matchsDto.getHomeTeam());
                GlideUtil.getInstance().loadNormalImg(matchsDto.getHomeTeamIcon(), imgHome3);
                tvGuestName3.setText(matchsDto.getGuestTeam());
                GlideUtil.getInstance().loadNormalImg(matchsDto.getGuestTeamIcon(), imgGuest3);
                index++;
                NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                break;
            case 3:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), imgExpert4);
                tvExpert4.setText(expertDto.getAuthName());
                tvState4.setText(expertDto.getStatemeno());
                // From slot 3 on only the expert is shown, but index still advances so slot
                // numbers stay equal to list positions.
                index++;
                NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                break;
            case 4:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), mImgExpert5);
                mTvExpert5.setText(expertDto.getAuthName());
                mTvState5.setText(expertDto.getStatemeno());
                index++;
                NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                break;
            case 5:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), mImgExpert6);
                mTvExpert6.setText(expertDto.getAuthName());
                mTvState6.setText(expertDto.getStatemeno());
                index++;
                NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                break;
            case 6:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), mImgExpert7);
                mTvExpert7.setText(expertDto.getAuthName());
                mTvState7.setText(expertDto.getStatemeno());
                index++;
                NewHttpDataService.getexpertplanlist(messageHandler, expertDtoList.get(index).getExpertid());
                break;
            case 7:
                GlideUtil.getInstance().loadCircleImg(expertDto.getAuthheadImlUrl(), mImgExpert8);
                mTvExpert8.setText(expertDto.getAuthName());
                mTvState8.setText(expertDto.getStatemeno());
                break;
        }

    }

    /**
     * Sends five independent requests whose replies may arrive in any order. None of them is given
     * mPage; mPage only changes how setMsg and the news callback store what comes back.
     */
    private void getServiceData() {
        NewHttpDataService.getrecommendexpert(messageHandler);
        HttpDataService.getHotLeagues(messageHandler);
        HttpDataService.listTodayLiveMatch(0, 3, messageHandler);
        getNoticeData();
        mBannerUtil.getBannerData();
    }

    /**
     * Backs mAdapter and is read by both onItemClick methods; each news reply replaces its
     * contents in place.
     */
    private List<NewsDataListBean.ResultBean> dataList = new ArrayList<>();

    /**
     * Fetches page 0 with page size 3 and parses the body itself instead of going through
     * messageHandler.
     */
    private void getNoticeData() {
        String url = NoticeBannerHttpUtil.BANNERHEADURL + "/app/news/cyb/moreNews?usageChannel=3&page=0&pageSize=3";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the indicators stop, and dataList keeps its previous
                        // items.
                        mSwpeRefreshLayout.finishRefresh();
                        mSwpeRefreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        mSwpeRefreshLayout.finishRefresh();
                        mSwpeRefreshLayout.finishLoadmore();

                        // The server returns the JSON wrapped in a quoted, escaped string; unwrap it
                        String substring = response.substring(1, response.length() - 1);
                        // The escaped newline is parked as $$ before backslashes are turned into
                        // quotes, since the next step would otherwise turn its backslashes into
                        // quotes as well.
                        String waitReplaceStr = substring.replace("\\\\n", "$$");
                        // Every quote is dropped, every backslash becomes a quote, and a run of
                        // three quotes, which came from an escaped inner quote, becomes
                        // backslash-quote again. Example: {\"t\":\"hi\"} loses its quotes to
                        // {\t\:\hi\} and then reads {"t":"hi"}. This relies on every quote that
                        // belongs to the JSON being preceded by a backslash.
                        String waitParseStr = waitReplaceStr.replace("\"", "").replace("\\", "\"").replace("\"\"\"", "\\\"");
                        // $$ turns back into backslash n, a JSON newline escape that Gson reads as
                        // a line break.
                        String sucBackContents = waitParseStr.replace("$$", "\\n");
                        try {
                            NewsDataListBean newsDataListBean;
                            // fromJson runs before clear in both branches, so a body Gson rejects
                            // leaves the old items in place. The adapter is notified either way.
                            switch (mPage) {
                                case 0:
                                    newsDataListBean = new Gson().fromJson(sucBackContents, NewsDataListBean.class);
                                    dataList.clear();
                                    // Keeps at most the first three results here; the default
                                    // branch takes all of them.
                                    if (newsDataListBean.getResult().size() > 3) {
                                        dataList.addAll(newsDataListBean.getResult().subList(0, 3));
                                    } else {
                                        dataList.addAll(newsDataListBean.getResult());
                                    }
                                    break;

                                default:
                                    newsDataListBean = new Gson().fromJson(sucBackContents, NewsDataListBean.class);
                                    dataList.clear();
                                    dataList.addAll(newsDataListBean.getResult());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Shows a full-width, focusable popup in the middle of the screen with the window's image and
     * button text. The screen is dimmed to half alpha while it shows and restored in onDismiss.
     */
    private void showHomeWindowPop(HomeWindow homeWindow) {
        final View contentView = View.inflate(mActivity, R.layout.pop_home_window, null);
        PopupWindow mWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setContentView(contentView);
        final RelativeLayout rl_red = contentView.findViewById(R.id.rl_red);
        final ImageView ivClose = contentView.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the inner layout before dismissing; onDismiss hides it as well, so every
                // way out ends the same.
                rl_red.setVisibility(View.GONE);
                mWindow.dismiss();
            }
        });
        ImageView ivImg = contentView.findViewById(R.id.ivImg);
        Glide.with(this).load(homeWindow.getImgUrl()).into(ivImg);
        Button btnJump = contentView.findViewById(R.id.btnJump);
        btnJump.setText(homeWindow.getButtonText());
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first lets onDismiss restore the background and store the shown flag
                // on this path too.
                mWindow.dismiss();
                ImageContentType imageContentType = homeWindow.getImageContentType();
                // APP windows hand the thumbnail code to LotteryCommConfig. EDITOR and H5PAGE open
                // WebViewActivity with the window name as title and the link URL. Any other type
                // only closes the popup.
                switch (imageContentType) {
                    case APP:
                        LotteryCommConfig.addIntent(mActivity, homeWindow.getThumbnailCode());
                        break;
                    case EDITOR:
                        // WebEnum values are enum constants, so these setters change state shared
                        // with every other use of the same constant. Values not set here keep
                        // whatever an earlier use left.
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
                }
            }
        });
        View view = View.inflate(mActivity, R.layout.fragment_home, null);
        mWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);
        // Registered in the same call that shows the popup, so it is in place for any dismissal,
        // by button or otherwise.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rl_red.setVisibility(View.GONE);
                setBackgroundAlpha(1f);
                if (homeWindow.isIndexTime()) {
                    //如果是首页展示时间
                    SpUtil.putBoolean(mActivity, homeWindow.getImgUrl(), true);
                }
            }
        });
    }

    /**
     * ll_kjxx posts MainEvent(2) and tvAllSzc posts MainEvent(1) on the default EventBus for
     * whichever subscriber handles MainEvent. ll_vip opens OpenVIPActivity for a logged-in user
     * and LoginActivity otherwise.
     */
    @OnClick({R.id.ll_rmss,R.id.ll_jcyc,R.id.ll_kjxx,R.id.ll_vip,R.id.tvAllSzc,R.id.llMatch1, R.id.llMatch2, R.id.llMatch3, R.id.tvAllExpert, R.id.llExpert1, R.id.llExpert2, R.id.llExpert3, R.id.llExpert4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_rmss:
                startActivity(new Intent(mActivity, LeagueMainActivity.class));
                break;
            case R.id.ll_jcyc:
                // Opens the forecast screen with extra page set to 1.
                mActivity.startActivity(new Intent(mActivity, JzForecastActivity.class)
                        .putExtra("page", 1));
                break;
            case R.id.ll_kjxx:
                EventBus.getDefault().post(new MainEvent(2));
                break;
            case R.id.ll_vip:
                if (UserUtil.isLogin()){
                    startActivity(new Intent(mActivity, OpenVIPActivity.class));
                }else {
                    startActivity(new Intent(mActivity, LoginActivity.class));

                }

                break;
            case R.id.tvAllSzc:
                 EventBus.getDefault().post(new MainEvent(1));
                break;
            case R.id.llMatch1:
                WebEnum we1 = WebEnum.EDITOR;
                // Title visibility and URL are set on every use because EDITOR is shared. Here
                // they point at the match expert list for the id stored by initInfo, opened in
                // WebNewViewActivity.
                we1.setShowTitle(false);
                we1.setUrl(HeadUrl.expertNew + "expert/match-expert-list?id=" + matchsId1);
                mActivity.startActivity(new Intent(mActivity, WebNewViewActivity.class)
                        .putExtra(WebUrl.WEB_ENUM, we1));
                break;
            case R.id.llMatch2:
                WebEnum we2 = WebEnum.EDITOR;
                we2.setShowTitle(false);
                we2.setUrl(HeadUrl.expertNew + "expert/match-expert-list?id=" + matchsId2);
                mActivity.startActivity(new Intent(mActivity, WebNewViewActivity.class)
                        .putExtra(WebUrl.WEB_ENUM, we2));
                break;
            case R.id.llMatch3:
                WebEnum we3 = WebEnum.EDITOR;
                we3.setShowTitle(false);
                we3.setUrl(HeadUrl.expertNew + "expert/match-expert-list?id=" + matchsId3);
                mActivity.startActivity(new Intent(mActivity, WebNewViewActivity.class)
                        .putExtra(WebUrl.WEB_ENUM, we3));
                break;
            // The full expert plan list uses HeadUrl.expert and WebViewActivity, unlike the match
            // pages, which use HeadUrl.expertNew and WebNewViewActivity.
            case R.id.tvAllExpert:
                WebEnum we = WebEnum.EDITOR;
                we.setShowTitle(false);
                we.setUrl(HeadUrl.expert + "expert/moreplan?source=top");
                mActivity.startActivity(new Intent(mActivity, WebViewActivity.class)
                        .putExtra(WebUrl.WEB_ENUM, we));
                break;
            // Expert slots 1 to 4 open experts 0 to 3. Slots 5 to 8 are handled in
            // onViewClickedTwo.
            case R.id.llExpert1:
                jumpWebView(0);
                break;
            case R.id.llExpert2:
                jumpWebView(1);
                break;
            case R.id.llExpert3:
                jumpWebView(2);
                break;
            case R.id.llExpert4:
                jumpWebView(3);
                break;
        }
    }

    /**
     * Advances mPage and resends the same requests. With mPage above 1, the live match branch then
     * only notifies its adapter, while the news reply still replaces dataList.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        mPage++;
        getServiceData();
    }

    /**
     * Back to page 1, so the live match reply replaces its rows again.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getServiceData();
    }

    /**
     * A live match row opens MatchDetailActivity with its LiveMatchDto as extra data. Any other
     * adapter is treated as the news list, and its row opens the item's link in WebViewActivity
     * with the title shown.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.equals(mLiveMatchAdapter)) {
            startActivity(new Intent(mActivity, MatchDetailActivity.class)
                    .putExtra("data", mForecastTodayDataList.get(position)));
        } else {
            if (dataList != null) {
                NewsDataListBean.ResultBean resultBean = dataList.get(position);
                WebEnum we = WebEnum.EDITOR;
                we.setShowTitle(true);
                we.setTitle("资讯详情");
                we.setUrl(resultBean.getLinkUrl());
                startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, we));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same news handling as the adapter branch above; position indexes dataList directly.
        if (dataList != null) {
            NewsDataListBean.ResultBean resultBean = dataList.get(position);
            WebEnum we = WebEnum.EDITOR;
            we.setShowTitle(true);
            we.setTitle("资讯详情");
            we.setUrl(resultBean.getLinkUrl());
            startActivity(new Intent(mActivity, WebViewActivity.class).putExtra(WebUrl.WEB_ENUM, we));
        }
    }

    /**
     * Covers expert slots 5 to 8, the button that posts MainEvent(2), and the toggle for mLlTwo.
     */
    @OnClick({R.id.rl_downorup, R.id.llExpert5, R.id.llExpert6, R.id.llExpert7, R.id.llExpert8, R.id.tvAllQmkd})
    public void onViewClickedTwo(View view) {
        switch (view.getId()) {
            case R.id.tvAllQmkd:
                EventBus.getDefault().post(new MainEvent(2));
                break;
            case R.id.llExpert5:
                jumpWebView(4);
                break;
            case R.id.llExpert6:
                jumpWebView(5);
                break;
            case R.id.llExpert7:
                jumpWebView(6);
                break;
            case R.id.llExpert8:
                jumpWebView(7);
                break;
            case R.id.rl_downorup:
                // Each tap flips mLlTwo between shown and gone, and the icon follows: ic_down
                // while hidden, ic_up while shown.
                if (mLlTwo.getVisibility() == View.VISIBLE) {
                    mLlTwo.setVisibility(View.GONE);
                    mIcDownorup.setImageResource(R.drawable.ic_down);
                } else {
                    mLlTwo.setVisibility(View.VISIBLE);
                    mIcDownorup.setImageResource(R.drawable.ic_up);
                }
                break;
        }
    }

    /**
     * Opens the home page of expert i in WebNewViewActivity. Does nothing before the expert list
     * arrives or when fewer than i+1 experts came back. Example: with 5 experts, jumpWebView(6)
     * from slot 7 returns without opening anything.
     */
    private void jumpWebView(int i) {
        if (expertDtoList != null && i < expertDtoList.size()) {
            WebEnum we = WebEnum.EDITOR;
            we.setShowTitle(false);
            we.setUrl(HeadUrl.expert + "expert/experthome?id=" + expertDtoList.get(i).getExpertid());
            mActivity.startActivity(new Intent(mActivity, WebNewViewActivity.class)
                    .putExtra(WebUrl.WEB_ENUM, we));
        }
    }
}
