/*
 * Lists the finished matches for one day, chosen with arrows or a date picker, within the window
 * from 30 days ago up to today. It pages through the results from HttpDataService. The text in
 * mTvDate is the only record of the chosen day: it is sent as the query, compared with DateUtils
 * strings to enable the arrows, and rewritten by each navigation step. Each change of day goes
 * through refreshDate, which resets to page 1, while pull-to-refresh and load-more set mPage.
 * setMsg then replaces or appends rows depending on that page, and tapping a row opens
 * MatchDetailActivity.
 */
package com.telrador.lotterynews.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.adapter.LiveMatchAdapter;
import com.telrador.lotterynews.base.BaseActivity;
import com.telrador.lotterynews.util.DateUtils;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

//完场列表
public class FinishListMatchActivity extends BaseActivity implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvLeft)
    TextView mTvLeft1;
    @BindView(R.id.tvRight)
    TextView mTvRight1;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;

    /**
     * The adapter renders this list directly, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<LiveMatchDto> mDataList = new ArrayList<>();
    private LiveMatchAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        mTvTitle.setText("完场列表");
        // Starts on today, so the refreshText call below disables the right arrow.
        mTvDate.setText(DateUtils.getCurrentDate());
        refreshText();
    }

    /**
     * Greys out and disables the right arrow when the shown day is today, and the left arrow when
     * it is exactly 30 days back, which keeps navigation inside the picker's range. The checks are
     * plain string equality, so mTvDate must hold the same format that DateUtils produces.
     */
    private void refreshText() {
        if (mTvDate.getText().equals(DateUtils.getCurrentDate())) {
            mTvRight.setTextColor(getResources().getColor(R.color.txt_normalcolor));
            mTvRight.setEnabled(false);
        } else {
            mTvRight.setTextColor(getResources().getColor(R.color.txt_importantcolor));
            mTvRight.setEnabled(true);
        }

        if (mTvDate.getText().equals(DateUtils.getOldDate(new Date(), -30))) {
            mTvLeft.setEnabled(false);
            mTvLeft.setTextColor(getResources().getColor(R.color.txt_normalcolor));
        } else {
            mTvLeft.setTextColor(getResources().getColor(R.color.txt_importantcolor));
            mTvLeft.setEnabled(true);
        }
    }

    @Override
    protected void setAdapter() {
        mAdapter = new LiveMatchAdapter(R.layout.item_live_match, mDataList);
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(LinearLayoutManager.VERTICAL).setAdapter(mAdapter, true);

        mSwpeRefreshLayout.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        // mPage and mPageSize come from BaseActivity; the first request always asks for page 1 of
        // today's list.
        mPage = 1;
        getServiceData();
    }

    private void getServiceData() {
        // The reply comes back through messageHandler into setMsg.
        HttpDataService.listEndLiveMatch(mTvDate.getText().toString(), mPage, mPageSize, messageHandler);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_finish_list_match;
    }

    @Override
    public void setMsg(Message msg) {
        // Both indicators are stopped on every reply, whichever of refresh or load-more started
        // the request.
        mSwpeRefreshLayout.finishRefresh();
        mSwpeRefreshLayout.finishLoadmore();

        mTvEmpty.setVisibility(View.GONE);

        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                // Page 1 replaces the list and shows the empty label when nothing came back. Later
                // pages only append, so an empty later page leaves the rows as they were and keeps
                // the empty label hidden.
                switch (mPage) {
                    case 1:
                        mDataList.clear();
                        if (!WSUtil.isEmptyData(msg.obj.toString())) {
                            // The success payload is cast to a collection of LiveMatchDto.
                            mDataList.addAll((Collection<? extends LiveMatchDto>) msg.obj);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        if (!WSUtil.isEmptyData(msg.obj.toString())) {
                            mDataList.addAll((Collection<? extends LiveMatchDto>) msg.obj);
                        }
                        break;
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_date, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Steps the shown date one day back here, or one day forward in the next case, by
                // parsing the text and writing the shifted date back. refreshDate then reloads
                // page 1 and updates the arrows.
                mTvDate.setText(DateUtils.getOldDate(DateUtils.stringToDate(mTvDate.getText().toString()), -1));
                refreshDate();
                break;
            case R.id.tv_right:
                mTvDate.setText(DateUtils.getOldDate(DateUtils.stringToDate(mTvDate.getText().toString()), 1));
                refreshDate();
                break;
            case R.id.tv_date:
                selectorDate();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void selectorDate() {
        // The picker range runs from 30 days ago to today, which matches the limits that
        // refreshText sets on the arrows.
        String beginDate = DateUtils.getOldDate(new Date(), -30);
        Date date = DateUtils.stringToDate(beginDate);
        // Left at the current time, so the picker always opens on today rather than on the date
        // being shown.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months count from zero, so the month from DateUtils is reduced by one; for
        // example, 3 becomes index 2 for March.
        startDate.set(DateUtils.getYearOfDate(date), DateUtils.getMonthOfDate(date) - 1, DateUtils.getDayOfDate(date));
        Calendar endDate = Calendar.getInstance();
        Date endData = new Date();
        endDate.set(DateUtils.getYearOfDate(endData), DateUtils.getMonthOfDate(endData) - 1, DateUtils.getDayOfDate(endData));

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String type = "yyyy-MM-dd";
                SimpleDateFormat format1 = new SimpleDateFormat(type);
                // The picked day is formatted as yyyy-MM-dd before it goes into mTvDate, because
                // both the arrows and the request read the date from that text.
                String strTime = format1.format(date);
                mTvDate.setText(strTime);
                refreshDate();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.main_color))//取消按钮文字颜色
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒的标签
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * Shared by all three ways of changing the day. It resets to page 1 so that setMsg replaces
     * rows instead of appending them, updates the arrows, requests the data and shows a loading
     * dialog.
     */
    private void refreshDate() {
        mPage = 1;
        refreshText();
        getServiceData();
        ShowProgressDialog("加载中");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more asks for the next page, and setMsg appends its rows because mPage is no longer
        // 1.
        mPage += 1;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh reloads the same day from page 1 without the loading dialog.
        mPage = 1;
        getServiceData();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped LiveMatchDto as the "data" extra; position indexes mDataList directly
        // because the adapter displays that same list.
        startActivity(new Intent(this, MatchDetailActivity.class).putExtra("data", mDataList.get(position)));
    }
}
