/*
 * Shows a tabbed league browser with six pages, each a LeagueFragment created with an index from 0
 * to 5 and labelled by a matching title. init only sets the screen title, while setAdapter builds
 * the tab strip, the red sliding bar and the pager adapter. IndicatorViewPager joins the tabs and
 * the pager, so swiping and tapping stay in step. The back arrow is wired through a ButterKnife
 * click binding that closes the screen.
 */
package com.telrador.lotterynews.activity.league;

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
import com.telrador.lotterynews.activity.league.fragment.LeagueFragment;
import com.telrador.lotterynews.adapter.NoticeAdapter;
import com.telrador.lotterynews.base.BaseActivity;

import java.util.ArrayList;

public class LeagueMainActivity extends BaseActivity {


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
    /**
     * Raw list of the six page fragments. Only setAdapter fills and reads it, and a second
     * setAdapter call would replace it with fresh fragment instances.
     */
    private ArrayList mFragmentList;

    @Override
    protected void init() {
        mTvTitle.setText("资料库");
    }

    @Override
    protected void setAdapter() {

        // The text view with id tv in each tab item turns red when its tab is selected and black
        // otherwise.
        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener() {

            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv);
            }
        }.setColor(getResources().getColor(R.color.red), Color.BLACK));

        // The bar is red and drawn at the bottom, with size 7 and width 90 in the indicator
        // library's units.
        ColorBar colorBar = new ColorBar(this, this.getResources().getColor(R.color.red), 7, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(90);
        mSpringIndicator.setScrollBar(colorBar);

        final IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mViewPager);
        mFragmentList = new ArrayList();
        // The index passed to getInstance is the page position. Fragment i is shown under
        // titles.get(i), so both lists must keep the same order and the same count of six.
        mFragmentList.add(LeagueFragment.getInstance(0));
        mFragmentList.add(LeagueFragment.getInstance(1));
        mFragmentList.add(LeagueFragment.getInstance(2));
        mFragmentList.add(LeagueFragment.getInstance(3));
        mFragmentList.add(LeagueFragment.getInstance(4));
        mFragmentList.add(LeagueFragment.getInstance(5));
        ArrayList<String> titles = new ArrayList<>();
        titles.add("热门");
        titles.add("欧洲");
        titles.add("亚洲");
        titles.add("美洲");
        titles.add("非洲");
        titles.add("国际");
        // IndicatorViewPager drives both the pager pages and the tab labels from this one adapter,
        // which is built from the fragment manager and both lists.
        NoticeAdapter mAdapter = new NoticeAdapter(getSupportFragmentManager(), this, mFragmentList, titles);
        indicatorViewPager.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_league_main;
    }

    @Override
    public void setMsg(Message msg) {

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * ButterKnife binds this method to clicks on ivBack when the views are bound, so the back
     * arrow closes the screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        finish();
    }
}
