/*
 * Shows one match's detail screen: a header with teams, logos, status and score, a tab pager of AI
 * and QM fragments, and an optional embedded live web stream. init reads the LiveMatchDto extra
 * and registers on EventBus, setAdapter builds the tabs and stores match URLs on the shared
 * WebEnum constants, and initData sends two HttpDataService requests whose replies return through
 * setMsg. setMsg fills the header via setData or appends a live tab, so it relies on titles,
 * mFragmentList and mAdapter already existing from setAdapter. The back button and back key first
 * close an open live panel and only then leave the screen.
 */
package com.telrador.lotterynews.activity.home;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.NoticeAdapter;
import com.telrador.lotterynews.base.BaseFragmentActivity;
import com.telrador.lotterynews.event.MatchEvent;
import com.telrador.lotterynews.fragment.AIFragment;
import com.telrador.lotterynews.fragment.QMFragment;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.web.WebEnum;
import com.telrador.lotterynews.web.WebStting;
import com.telrador.lotterynews.web.WebUrl;
import com.telrador.lotterynews.web.WebViewFragment;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.home.MatchDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchDetailActivity extends BaseFragmentActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.spring_indicator)
    ScrollIndicatorView mSpringIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tvMatch)
    TextView tvMatch;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvGuest)
    TextView tvGuest;
    @BindView(R.id.imgHome)
    ImageView imgHome;
    @BindView(R.id.imgGuest)
    ImageView imgGuest;
    @BindView(R.id.tvHalfMatch)
    TextView tvHalfMatch;
    @BindView(R.id.tvMatchTime)
    TextView tvMatchTime;
    @BindView(R.id.tvTime)
    TextView tvTime;
    private LiveMatchDto mData;
    private String flag;
    @BindView(R.id.tvLive)
    TextView tvLive;
    @BindView(R.id.wbLive)
    WebView wbLive;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.llLive)
    RelativeLayout llLive;
    @BindView(R.id.rl_tbz)
    RelativeLayout mRlTbz;
    @BindView(R.id.iv_tbz_close)
    ImageView mIvTbzClose;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.btn_load_tbz)
    Button mBtnLoadTbz;
    private MatchDto matchDto;

    List<Fragment> mFragmentList;

    @Override
    protected void init() {
        // mData is dereferenced without a null check here and in later methods, so the "data"
        // extra must be present. An explicit "flag" extra wins; otherwise status 2 sets
        // "matchend", and any other status leaves flag null.
        mData = (LiveMatchDto) getIntent().getSerializableExtra("data");
        if (getIntent().getStringExtra("flag") != null) {
            flag = getIntent().getStringExtra("flag");
        } else if (mData.getMatch_status() == 2) {
            flag = "matchend";
        }
        // Registration lasts until onDestroy, so titleSize receives MatchEvent posts for the whole
        // life of the screen.
        EventBus.getDefault().register(this);
        // Both branches leave the rl_tbz panel hidden at this point.
        if (WSUtil.isShowTbz && UserUtil.isLogin() && UserUtil.getUser() != null && UserUtil.getUser().getWhitelist() != null && UserUtil.getUser().getWhitelist()) {
            mRlTbz.setVisibility(View.GONE);
        } else {
            mRlTbz.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // the live stream plays again only while its panel is open
        if (llLive.getVisibility() == View.VISIBLE) {
            wbLive.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused whether or not the panel is open, so a stream already loaded by setData stops
        // when the screen is left.
        wbLive.onPause();
    }

    @Override
    protected void onDestroy() {
        // out of its panel first, and before super unbinds the views
        llLive.removeView(wbLive);
        wbLive.destroy();
        super.onDestroy();
        // Matches the register call in init, so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setAdapter() {
        //设置可滚动的视图指示器
        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                TextView textView = (TextView) tabItemView.findViewById(R.id.tv);
                return textView;
            }
        }.setColor(Color.parseColor("#DFA868"), Color.BLACK));
        // The bottom slide bar uses the same colour as selected tab text and is 7 thick.
        mSpringIndicator.setScrollBar(new ColorBar(this, Color.parseColor("#DFA868"), 7, ScrollBar.Gravity.BOTTOM));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mViewPager);
        mFragmentList = new ArrayList<>();
        // Each URL appends the match id as a query, e.g. id 42 gives LIVE_URL + "?matchId=42".
        // They are stored on WebEnum constants, which setMsg later passes to WebViewFragment for
        // the live tab.
        String matchDataUrl = WebUrl.MATCH_DATA + "?matchId=" + mData.getMatch_id();
        String matchOddsUrl = WebUrl.MATCH_ODDS + "?matchId=" + mData.getMatch_id();
        String matchLiveUrl = WebUrl.LIVE_URL + "?matchId=" + mData.getMatch_id();
        WebEnum.MATCH_DATA.setUrl(matchDataUrl);
        WebEnum.MATCH_ODDS.setUrl(matchOddsUrl);
        WebEnum.MATCH_LIVE.setUrl(matchLiveUrl);

        mFragmentList.add(AIFragment.getInstance(mData.getMatch_id()));
        // matchDto is passed as whatever it holds now, which is null unless a STATUS_SUCCESS reply
        // has arrived; assigning the field later does not change this argument.
        mFragmentList.add(QMFragment.getInstance(mData, matchDto));

        // Index 0 is the AI tab title, which titleSize rewrites.
        titles = new ArrayList<>();

        titles.add("球米AI");
        titles.add("QM分析");
        // The same list objects are handed over, and setMsg later appends to them before calling
        // notifyDataSetChanged to show a third tab.
        mAdapter = new NoticeAdapter(getSupportFragmentManager(), this, (ArrayList) mFragmentList, titles);
        indicatorViewPager.setAdapter(mAdapter);
    }

    NoticeAdapter mAdapter;
    ArrayList<String> titles;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void titleSize(MatchEvent event) {
        // A count of 5 turns the first tab title into "预测  (5)"; titles and mAdapter must already
        // be built by setAdapter.
        titles.set(0, "预测  (" + event.getCount() + ")");
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initData() {
        // Both replies come back to the same handler and are told apart by msg.what in setMsg.
        HttpDataService.getLiveMatch(mData.getMatch_id(), messageHandler);
        //判断是否有直播地址
        HttpDataService.getMatchLiveDetail(mData.getMatch_id(), messageHandler);
    }

    public void setData() {
        // Keeps characters 5 to 15 of the match time string, then the match description; a string
        // shorter than 16 characters throws StringIndexOutOfBoundsException.
        tvMatchTime.setText(matchDto.getMatchTimeDetail().substring(5, 16) + "  " + matchDto.getMatchDesc());
        mTvTitle.setText("预测详情");
        tvHome.setText(matchDto.getHostName());
        tvGuest.setText(matchDto.getAwayName());
        if (!TextUtils.isEmpty(matchDto.getHostTeamImage())) {
            GlideUtil.getInstance().loadCircleImg(matchDto.getHostTeamImage(), imgHome);
        } else {
            imgHome.setImageResource(R.drawable.default_avatar);
        }

        if (!TextUtils.isEmpty(matchDto.getAwayTeamImage())) {
            GlideUtil.getInstance().loadCircleImg(matchDto.getAwayTeamImage(), imgGuest);
        } else {
            imgGuest.setImageResource(R.drawable.default_avatar);
        }
        // Status 2 shows final and half-time scores, status 1 shows live scores and the live
        // description, and any other status shows "未开赛" with no half-time line.
        if (matchDto.getMatchStatus() == 2) {
            flag = "matchend";
            tvHalfMatch.setText("(半场" + matchDto.getHostHalfScore() + ":" + matchDto.getAwayHalfScore() + ")");
            tvMatch.setText(matchDto.getHostScore() + ":" + matchDto.getAwayScore());
            tvHalfMatch.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.INVISIBLE);
        } else if (matchDto.getMatchStatus() == 1) {
            if (!TextUtils.isEmpty(matchDto.getLiveDesc())) {
                tvTime.setVisibility(View.VISIBLE);
                // The setText after this chain writes liveDesc in every branch, so only the
                // visibility chosen here persists; "完" hides the time.
                if (matchDto.getLiveDesc().equals("完")) {
                    tvTime.setVisibility(View.INVISIBLE);
                } else if (matchDto.getLiveDesc().equals("中场")) {
                    tvTime.setText("中场");
                } else {
                    tvTime.setText(matchDto.getLiveDesc());
                }
                tvTime.setText(matchDto.getLiveDesc());

            } else {
                tvTime.setVisibility(View.INVISIBLE);
            }
            tvMatch.setText(matchDto.getHostScore() + ":" + matchDto.getAwayScore());
            tvHalfMatch.setText("(半场" + matchDto.getHostHalfScore() + ":" + matchDto.getAwayHalfScore() + ")");
            tvHalfMatch.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.INVISIBLE);
            tvMatch.setText("未开赛");
            tvHalfMatch.setVisibility(View.GONE);
        }
        // The stream loads while the panel is still hidden, and the tvLive button reveals it.
        if (matchDto.isHaveLiveUrl() && !TextUtils.isEmpty(matchDto.getH5LiveUrl())) {
            tvLive.setVisibility(View.VISIBLE);
            WebStting.webStting(wbLive.getSettings(), wbLive);
            wbLive.loadUrl(matchDto.getH5LiveUrl());
        } else {
            tvLive.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tvLive, R.id.ivBack, R.id.iv_tbz_close, R.id.btn_load_tbz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLive:
                // Opening the panel hides the header and resumes the WebView paused in onPause or
                // on closing.
                ll_top.setVisibility(View.GONE);
                llLive.setVisibility(View.VISIBLE);
                wbLive.onResume();
                break;
            case R.id.ivBack:
                // Closing the panel re-runs initData, refetching both the header and the live
                // detail before showing the header again.
                if (llLive.getVisibility() == View.VISIBLE) {
                    initData();
                    ll_top.setVisibility(View.VISIBLE);
                    llLive.setVisibility(View.GONE);
                    wbLive.onPause();
                } else {
                    finish();
                }
                break;
            case R.id.iv_tbz_close:
                mRlTbz.setVisibility(View.GONE);
                // Clearing the shared flag keeps the panel from being offered again wherever
                // WSUtil.isShowTbz is checked.
                WSUtil.isShowTbz = false;
                break;
            case R.id.btn_load_tbz:
                mRlTbz.setVisibility(View.GONE);
                // An installed app is launched directly; otherwise the flag is cleared and the
                // download page opens in a browser.
                if (isPkgInstalled(WSUtil.TBZ_PACKAGE_NAME)) {
                    PackageManager packageManager = getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage(WSUtil.TBZ_PACKAGE_NAME);
                    startActivity(intent);
                } else {
                    WSUtil.isShowTbz = false;
                    final Uri uri = Uri.parse("http://downloads.example/tbz?tbzDown=1");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; the catch leaves pi null,
     * so the method returns false.
     */
    private boolean isPkgInstalled(String pkgName) {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi != null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the back key closes the live panel, result stays false and super is not called, so
        // the activity stays open.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (llLive.getVisibility() == View.VISIBLE) {
                initData();
                ll_top.setVisibility(View.VISIBLE);
                llLive.setVisibility(View.GONE);
                wbLive.onPause();
            } else {
                result = super.onKeyDown(keyCode, event);
            }

        } else {
            // Every other key falls through to the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_match_detail;
    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                // A MatchDto reply replaces the stored one and redraws the whole header.
                matchDto = (MatchDto) msg.obj;
                setData();
                break;
            case HandlerMsgParam.STATUS_COMM_SUCCESS:
                // The reply text is searched for "match_live_detail" to decide whether the live
                // tab belongs.
                if (msg.obj.toString().contains("match_live_detail")) {
                    // initData runs again each time the panel closes, and this check stops a
                    // second "直播" tab from being added on each refetch.
                    if (!titles.contains("直播")) {
                        titles.add("直播");
                        mFragmentList.add(WebViewFragment.getInstance(WebEnum.MATCH_LIVE));
                        mAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
