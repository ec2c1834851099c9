/*
 * Shows one day's finished matches in a paged, pull-to-refresh list, with a header that shows two
 * stats from today's inventory. The date text in mTvDate drives everything: the arrow buttons step
 * it one day, the picker sets it within the last 30 days, and refreshText enables or disables the
 * arrows at those bounds. getServiceData sends a match-list request and an inventory request to
 * the same messageHandler, and setMsg tells the replies apart by msg.what. mPage is shared by
 * refresh, load-more and date changes, and setMsg reads it to decide whether a reply replaces the
 * list or appends to it.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.adapter.FinishLiveMatchAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.DateUtils;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.home.TodayInventoeyDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public class FinishListMatchFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvRight)
    TextView mTvRight1;
    @BindView(R.id.tvLeft)
    TextView mTvLeft1;
    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;
    private FinishLiveMatchAdapter mAdapter;
    /**
     * The adapter is built over this same list, so it is only changed in place (clear or addAll)
     * and then notifyDataSetChanged is called; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<LiveMatchDto> mDataList = new ArrayList<>();
    /**
     * Stays null until setAdapter runs, and the inventory branch of setMsg writes through it, so
     * that reply must not arrive before setAdapter.
     */
    private ViewHolder mHolder;

    @Override
    protected void init() {
        mTvTitle.setText("完场列表");
        mRlTitle.setVisibility(View.GONE);
        // refreshText compares this text for exact equality, so every string written to mTvDate
        // must use the same format as DateUtils.
        mTvDate.setText(DateUtils.getCurrentDate());
        refreshText();
    }

    private void refreshText() {
        // On today the right arrow is greyed and disabled, so it can never step into the future.
        if (mTvDate.getText().equals(DateUtils.getCurrentDate())) {
            mTvRight.setTextColor(getResources().getColor(R.color.txt_normalcolor));
            mTvRight.setEnabled(false);
        } else {
            mTvRight.setTextColor(getResources().getColor(R.color.txt_importantcolor));
            mTvRight.setEnabled(true);
        }
        // The left arrow locks only when the text exactly equals the date 30 days back, the same
        // lower bound the picker uses. For example, with today as day D, stepping left from D
        // reaches D-30 after 30 taps and stops there.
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
        mAdapter = new FinishLiveMatchAdapter(R.layout.item_finish_live_match, mDataList);
        View headView = LayoutInflater.from(mActivity).inflate(R.layout.head_finish_match, null);
        mHolder = new ViewHolder(headView);
        mAdapter.addHeaderView(headView);
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(RecyclerView.VERTICAL)
                .setAdapter(mAdapter, true);
        mSwpeRefreshLayout.setOnRefreshLoadmoreListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return LayoutInflater.from(mActivity).inflate(R.layout.activity_finish_list_match, null);
    }

    @Override
    protected void initData() {
        mPage = 1;
        getServiceData();
    }

    private void getServiceData() {
        // Always asks for the date currently shown, with whatever mPage the caller set; mPage and
        // mPageSize come from BaseFragment.
        HttpDataService.listEndLiveMatch(mTvDate.getText().toString(), mPage, mPageSize, messageHandler);
        // The inventory is fetched again with every list request, including each load-more, so the
        // header is refreshed each time.
        HttpDataService.getTodayInventory(messageHandler);
    }

    @Override
    public void setMsg(Message msg) {
        // Both finish calls run on every reply, so whichever of refresh or load-more is spinning
        // stops. The empty text is hidden on each match page and shown again only for an empty
        // first page; the inventory reply leaves it as it is.
        mSwpeRefreshLayout.finishRefresh();
        mSwpeRefreshLayout.finishLoadmore();
        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                mTvEmpty.setVisibility(View.GONE);
                // A page-1 reply replaces the list, whether it came from init, refresh or a date
                // change. Any later page is appended.
                switch (mPage) {
                    case 1:
                        mDataList.clear();
                        // Emptiness is judged on the reply's toString() through WSUtil, before the
                        // cast to a collection.
                        if (!WSUtil.isEmptyData(msg.obj.toString())) {
                            mDataList.addAll((Collection<? extends LiveMatchDto>) msg.obj);
                        } else {
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        // An empty later page adds nothing, but mPage has already been
                        // incremented, so the next load-more asks for the page after it.
                        if (!WSUtil.isEmptyData(msg.obj.toString())) {
                            mDataList.addAll((Collection<? extends LiveMatchDto>) msg.obj);
                        }
                        break;
                }
                mAdapter.notifyDataSetChanged();
                break;
            case HandlerMsgParam.STATUS_GETTODAYINVENTORY_SUCCESS:
                TodayInventoeyDto dto = (TodayInventoeyDto) msg.obj;
                TodayInventoeyDto.InventoryDateDto inventoryDate = dto.getInventory();
                // The header title is shown with "命中率" replaced by "准确率"; the other three fields
                // are shown as received.
                mHolder.mTvHitRatioTxt.setText(inventoryDate.getPlay_status().getTitle().replace("命中率", "准确率"));
                mHolder.mTvHitRatio.setText(inventoryDate.getPlay_status().getData());
                mHolder.mTvEarningsRateTxt.setText(inventoryDate.getLeague_status().getTitle());
                mHolder.mTvEarningsRate.setText(inventoryDate.getLeague_status().getData());
                break;
        }
    }

    @OnClick({2131755266, 2131755234, 2131755235, 2131755236})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Parses the shown text back into a Date and steps one day back. refreshDate then
                // reloads page 1 and updates which arrows are enabled.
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
        }
    }

    private void selectorDate() {
        // The picker range runs from 30 days ago to today, the same bounds refreshText enforces on
        // the arrows.
        String beginDate = DateUtils.getOldDate(new Date(), -30);
        Date date = DateUtils.stringToDate(beginDate);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // One is subtracted from the month because Calendar months are zero-based, while the code
        // treats DateUtils' month value as one-based.
        startDate.set(DateUtils.getYearOfDate(date), DateUtils.getMonthOfDate(date) - 1, DateUtils.getDayOfDate(date));
        Calendar endDate = Calendar.getInstance();
        Date endData = new Date();
        endDate.set(DateUtils.getYearOfDate(endData), DateUtils.getMonthOfDate(endData) - 1, DateUtils.getDayOfDate(endData));
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Writes the pick as yyyy-MM-dd, so it must match the DateUtils format that
                // refreshText compares against.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String format = simpleDateFormat.format(date);
                mTvDate.setText(format);
                refreshDate();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(mActivity.getResources().getColor(R.color.main_color))
                .setCancelColor(mActivity.getResources().getColor(R.color.main_color))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTime.show();
    }

    /**
     * Resets to page 1 so the reply replaces the list rather than appending; the progress dialog
     * is shown after the requests are sent.
     */
    private void refreshDate() {
        mPage = 1;
        refreshText();
        getServiceData();
        ShowProgressDialog("加载中");
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Increments before requesting, so setMsg sees mPage > 1 and appends the reply.
        mPage++;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getServiceData();
    }

    /**
     * Passes the LiveMatchDto at the given position to MatchDetailActivity as the "data" extra.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //查看详情
        startActivity(new Intent(mActivity, MatchDetailActivity.class)
                .putExtra("data", mDataList.get(position)));
    }

    /**
     * Binds the header view's fields through ButterKnife; setMsg fills them from the inventory
     * reply.
     */
    static class ViewHolder {
        @BindView(R.id.tv_hit_ratio_txt)
        TextView mTvHitRatioTxt;
        @BindView(R.id.tv_hit_ratio)
        TextView mTvHitRatio;
        @BindView(R.id.tv_earnings_rate_txt)
        TextView mTvEarningsRateTxt;
        @BindView(R.id.tv_earnings_rate)
        TextView mTvEarningsRate;
        @BindView(R.id.ll_yesterday_record)
        LinearLayout mLlYesterdayRecord;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
