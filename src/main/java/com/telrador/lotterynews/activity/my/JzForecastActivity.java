/*
 * Hosts three match tabs (today's forecast, results and schedule) in a ViewPager driven by a
 * scrollable indicator. init reads the starting tab from the intent, and setAdapter builds the
 * tabs, styles the indicator and jumps to that tab, so init must run before setAdapter. The screen
 * requests no data itself and ignores handler messages.
 */
package com.telrador.lotterynews.activity.my;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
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
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.fragment.FinishListMatchFragment;
import com.telrador.lotterynews.fragment.JzForecastFragment;
import com.telrador.lotterynews.fragment.MatchFragment;

import java.util.ArrayList;

/**
 * 竞彩预测
 */

public class JzForecastActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvLeft)
    TextView mTvLeft;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.spring_indicator)
    ScrollIndicatorView mSpringIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Index of the tab to open first, taken from the "page" extra and 0 if the extra is absent.
     */
    private int mPage;
    private ArrayList mFragmentList;

    @Override
    protected void init() {
        mTvTitle.setText("竞彩预测");
        mPage = getIntent().getIntExtra("page", 0);
    }

    @Override
    protected void setAdapter() {

        // Tab text comes from the view with id tv in each tab item; it is coloured #FFC000 when
        // selected and black otherwise.
        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv);
            }
        }.setColor(Color.parseColor("#FFC000"), Color.BLACK));
        //设置滚动条
        ColorBar colorBar = new ColorBar(this, Color.parseColor("#FFC000"), 7, ScrollBar.Gravity.BOTTOM);
        // The underline bar uses the same colour as the selected text, is 7 high and 90 wide, and
        // sits at the bottom of the indicator.
        colorBar.setWidth(90);
        mSpringIndicator.setScrollBar(colorBar);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mViewPager);
        mFragmentList = new ArrayList();
        mFragmentList.add(new JzForecastFragment());
        mFragmentList.add(new FinishListMatchFragment());
        mFragmentList.add(new MatchFragment());
        // Titles pair with fragments by index, so both lists must keep the same order and length:
        // tab 0 is JzForecastFragment, 1 is FinishListMatchFragment and 2 is MatchFragment.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("今日赛事");
        titles.add("赛果");
        titles.add("赛程安排");
        NoticeAdapter mAdapter = new NoticeAdapter(getSupportFragmentManager(), this, mFragmentList, titles);
        indicatorViewPager.setAdapter(mAdapter);
        // Runs after the adapter is set so the page exists; for example, "page" = 2 opens the
        // schedule tab.
        mViewPager.setCurrentItem(mPage);
    }

    @Override
    protected void initData() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_notice;
    }

    @Override
    public void setMsg(Message msg) {

    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
