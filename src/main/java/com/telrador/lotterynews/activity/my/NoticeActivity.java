/*
 * Shows the user's messages as two swipeable tabs, system and personal, each a NoticeFragment,
 * under a scrolling tab indicator. setAdapter styles the indicator, builds the fragment list and
 * the titles in matching order, and joins them through IndicatorViewPager with a NoticeAdapter.
 * The fragment list is kept as a field because finish later picks the fragment on the visible page
 * and clears its red count, so setAdapter must have run before finish is called.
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
import com.telrador.lotterynews.fragment.NoticeFragment;

import java.util.ArrayList;

/**
 * 我的消息界面
 */
public class NoticeActivity extends BaseActivity {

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
     * Raw list of NoticeFragment pages whose index matches the ViewPager position: index 0 is the
     * system tab and index 1 the personal tab.
     */
    private ArrayList mFragmentList;

    @Override
    protected void init() {
        mTvTitle.setText("我的消息");
    }

    @Override
    protected void setAdapter() {
        //设置头部滑块
        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener() {
            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv);
            }
        }.setColor(getResources().getColor(R.color.red), Color.BLACK));
        // Red bar of size 7 pinned to the bottom edge of the selected tab, with its width fixed at
        // 90 rather than following the tab.
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.red), 7, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(90);
        mSpringIndicator.setScrollBar(colorBar);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mViewPager);

        mFragmentList = new ArrayList();
        // The argument 0 or 1 picks which kind of message each page holds, and this order must
        // match the titles added below.
        mFragmentList.add(NoticeFragment.newInstance(0));
        mFragmentList.add(NoticeFragment.newInstance(1));
        ArrayList<String> titles = new ArrayList<>();
        titles.add("系统消息");
        titles.add("个人消息");
        NoticeAdapter mAdapter = new NoticeAdapter(getSupportFragmentManager(), this, mFragmentList, titles);
        indicatorViewPager.setAdapter(mAdapter);


    }

    @Override
    protected void initData() {
        // Nothing is fetched here; this only closes a progress dialog the base class may have
        // opened.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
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
        // Runs after super.finish: the fragment on the current page, for example page 1 for
        // personal messages, clears its red count; this needs mFragmentList to have been built by
        // setAdapter.
        NoticeFragment fragment = (NoticeFragment) mFragmentList.get(mViewPager.getCurrentItem());
        fragment.cleanRedNum();
    }
}
