/*
 * Builds a league detail screen from a LeagueDto passed in the launching Intent under the key
 * "leagueDto". The dto's matchgbname becomes the title, and the same dto goes to two fragments
 * that fill a two-page ViewPager. IndicatorViewPager joins the ViewPager to a ScrollIndicatorView
 * that supplies the tabs. A RadioGroup in the layout gives a second way to switch between the two
 * pages. All view setup happens in init; setAdapter and setMsg are empty, and initData only
 * dismisses the inherited progress dialog.
 */
package com.telrador.lotterynews.activity.league;

import android.graphics.Color;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.dto.LeagueDto;
import com.telrador.lotterynews.activity.league.fragment.LeagueIntegrateFragment;
import com.telrador.lotterynews.activity.league.fragment.LeagueMatchFragment;
import com.telrador.lotterynews.adapter.NoticeAdapter;
import com.telrador.lotterynews.base.BaseActivity;

import java.util.ArrayList;

public class LeagueDetailActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.spring_indicator)
    ScrollIndicatorView mSpringIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @Override
    protected void init() {
        // The extra must be present and hold a LeagueDto. A missing extra gives null and the next
        // line throws, and an extra of another serialized type fails the cast.
        LeagueDto dto = (LeagueDto) getIntent().getSerializableExtra("leagueDto");
        mTvTitle.setText(dto.getMatchgbname());
        mIvBack.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The listener finds the text view with id tv inside each tab item and recolours it as the
        // tabs change: red for the selected tab and black for the rest.
        mSpringIndicator.setOnTransitionListener(new OnTransitionTextListener() {

            @Override
            public TextView getTextView(View tabItemView, int position) {
                return (TextView) tabItemView.findViewById(R.id.tv);
            }
        }.setColor(getResources().getColor(R.color.red), Color.BLACK));

        // The bar is drawn at the bottom of the tabs in red, with size 7 and width 90 in the
        // indicator library's units.
        ColorBar colorBar = new ColorBar(this, this.getResources().getColor(R.color.red), 7, ScrollBar.Gravity.BOTTOM);
        colorBar.setWidth(90);
        mSpringIndicator.setScrollBar(colorBar);

         // IndicatorViewPager keeps the tab strip and the pager in step, so a swipe moves the
         // highlighted tab and a tab tap moves the page. It is final so the radio listener below
         // can reach it.
         final IndicatorViewPager indicatorViewPager = new IndicatorViewPager(mSpringIndicator, mViewPager);
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(LeagueIntegrateFragment.getInstance(dto));
        mFragmentList.add(LeagueMatchFragment.getInstance(dto));
        // Titles pair with fragments by index, so the first title labels the integrate fragment
        // and the second labels the match fragment. Both lists must keep the same length and
        // order.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("积分");
        titles.add("赛程");
        NoticeAdapter mAdapter = new NoticeAdapter(getSupportFragmentManager(), this, mFragmentList, titles);
        indicatorViewPager.setAdapter(mAdapter);

        RadioGroup rgsele = (RadioGroup) findViewById(R.id.rg_sele);
        rgsele.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rb_jf selects page 0. Any other checked id goes to page 1, including -1
                // when the group is cleared, and the move is smooth-scrolled.
                indicatorViewPager.setCurrentItem(checkedId==R.id.rb_jf?0:1,true);
            }
        });

    }

    @Override
    protected void setAdapter() {

    }

    @Override
    protected void initData() {
        // progressDialog comes from the base class and may be unset, so it is dismissed only when
        // it exists.
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_league_detail;
    }

    @Override
    public void setMsg(Message msg) {

    }

}
