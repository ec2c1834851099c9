/*
 * Shows the user's purchased forecasts as two swipeable tabs, unfinished and finished matches,
 * each a LiveMatchFragment, under a scrolling tab indicator. setAdapter styles the indicator,
 * builds the pages and their titles in matching order, and joins them through IndicatorViewPager
 * with a NoticeAdapter. The activity itself fetches nothing: initData only closes a progress
 * dialog, and setMsg does nothing with any message.
 */
package com.telrador.lotterynews.activity.my;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.Fragment;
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
import com.telrador.lotterynews.base.BaseFragmentActivity;
import com.telrador.lotterynews.fragment.LiveMatchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购预测
 */
public class PurchasedForecastActivity extends BaseFragmentActivity {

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

    @Override
    protected void init() {
        mTvTitle.setText("已购预测");
    }

    @Override
    protected void setAdapter() {
        // Selected and unselected tab text are both black, so only the red bar marks the current
        // tab.
        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv);
            }
        }.setColor(getResources().getColor(R.color.black), Color.BLACK));
        // Red bar of size 7 at the bottom edge, as wide as the win_width dimension converted to
        // pixels.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.red), 7, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(getResources().getDimensionPixelSize(R.dimen.win_width));
        mSpringIndicator.setScrollBar(colorBar);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mViewPager);

        List<Fragment> mFragmentList = new ArrayList();
        // Arguments 0 and 1 select the unfinished and finished pages, in the same order as the
        // titles below.
        mFragmentList.add(LiveMatchFragment.getInstance(0));
        mFragmentList.add(LiveMatchFragment.getInstance(1));
        ArrayList<String> titles = new ArrayList<>();
        titles.add("未完场");
        titles.add("已完场");
        // The cast holds because the list was created as an ArrayList.
        NoticeAdapter mAdapter = new NoticeAdapter(getSupportFragmentManager(), this, (ArrayList<Fragment>) mFragmentList, titles);
        indicatorViewPager.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        // Only closes a progress dialog the base class may have opened.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_purchased_forecast;
    }

    @Override
    public void setMsg(Message msg) {
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
