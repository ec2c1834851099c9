/*
 * Shows the match schedule as date headers with expandable match rows, and fills each row in over
 * three chained server replies that all arrive in setMsg through messageHandler. First a
 * live-match page request returns the matches, which setData groups by match date into the flat
 * list the adapter displays. That reply then triggers a schedule request, whose models are
 * attached to rows by line id. Only after a non-empty schedule reply is the odds request sent, and
 * its entries are attached through each row's schedule match key. So the odds step depends on the
 * schedule step having run first.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.home.MatchDetailActivity;
import com.telrador.lotterynews.adapter.MatchAdapter;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.RecyclerViewUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.lotterynews.util.http.CaipiaoServiceJcMatchImpl;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.match.JCZQMatchModel;
import com.telrador.service.dto.match.JCZQSPModel;
import com.telrador.service.dto.match.MatchDto;
import com.telrador.service.dto.match.MatchOneItemDto;
import com.telrador.service.dto.match.MatchTwoItemDto;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 比赛页面
 */
public class MatchFragment extends BaseFragment implements OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rlTitle)
    RelativeLayout mRlTitle;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.main)
    RelativeLayout mMain;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.swpeRefreshLayout)
    SmartRefreshLayout mSwpeRefreshLayout;
    @BindView(R.id.tvEmpty)
    TextView mTvEmpty;

    /**
     * The latest page of matches from the live-match reply; setData groups whatever this holds.
     */
    private List<LiveMatchDto> mList;
    private MatchAdapter mAdapter;
    /**
     * The list the adapter shows: date headers (MatchOneItemDto) with match rows (MatchTwoItemDto)
     * as their sub items, rebuilt from scratch on every setData.
     */
    private List<MultiItemEntity> mDataList = new ArrayList<>();
    /**
     * Parallel to mMatchDateList: the group at index i holds the matches whose date is the date at
     * index i, both in first-seen order.
     */
    private List<MatchDto> mMatchataList = new ArrayList<>();
    private List<String> mMatchDateList = new ArrayList<>();

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_match, null);
    }

    @Override
    protected void initData() {
        // Page 1 makes the reply handler clear earlier groups before grouping the new matches.
        mPage = 1;

        getServiceData();
    }

    /**
     * 接口请求数据
     */
    private void getServiceData() {
        // A page size of 1000 asks for the whole schedule in one request.
        HttpDataService.listLiveMatch(mPage, 1000, messageHandler);
    }

    @Override
    protected void setAdapter() {
        mAdapter = new MatchAdapter(mDataList);
        new RecyclerViewUtil(mRecycle).setLinearLayoutManager(OrientationHelper.VERTICAL).setAdapter(mAdapter, true);
        mSwpeRefreshLayout.setOnRefreshLoadmoreListener(this);
        // Load-more is switched off, so in practice only pull-to-refresh starts a new request from
        // the layout.
        mSwpeRefreshLayout.setEnableLoadmore(false);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void init() {
        mRlTitle.setVisibility(View.GONE);
        mTvTitle.setText("比赛");
    }

    @Override
    public void setMsg(Message msg) {
        // Both indicators are stopped for every reply, including the schedule and odds replies, so
        // a spinner never stays open whichever request answered last.
        if (mSwpeRefreshLayout != null) {
            mSwpeRefreshLayout.finishLoadmore();
            mSwpeRefreshLayout.finishRefresh();
        }

        switch (msg.what) {
            case HandlerMsgParam.STATUS_SUCCESS:
                // The empty view is hidden for each page only: the schedule and odds replies
                // leave it as the page set it.
                if (mTvEmpty != null)
                    mTvEmpty.setVisibility(View.GONE);
                switch (mPage) {
                    case 1:
                        // Only the first page resets the date grouping; later pages add their
                        // matches to the groups already built.
                        mMatchataList.clear();
                        mMatchDateList.clear();
                        if (!WSUtil.isEmptyData(msg.obj.toString())) {
                            mList = (List<LiveMatchDto>) msg.obj;
                        } else {
                            // no earlier page's matches are grouped again
                            mList = new ArrayList<>();
                            mTvEmpty.setVisibility(View.VISIBLE);
                        }
                        break;

                    default:
                        if (!WSUtil.isEmptyData(msg.obj.toString()))
                            mList = (List<LiveMatchDto>) msg.obj;
                        break;
                }
                // Grouping must finish before the schedule request, because its reply walks
                // mDataList to attach models to the rows created here.
                setData();
                mAdapter.notifyDataSetChanged();
                new CaipiaoServiceJcMatchImpl().getJczqMatchs("data/getJczqMatch", null, messageHandler);
                break;
            case HandlerMsgParam.STATUES_GETMATCH_SUCCES:
                //第一份赛程数据
                if (!WSUtil.isEmptyData(msg.obj.toString())) {
                    List<JCZQMatchModel> modelList = (List<JCZQMatchModel>) msg.obj;
                    // Keyed by line id; if two models share a line id, the later one wins.
                    Map<String, JCZQMatchModel> map = new LinkedHashMap<>();
                    for (JCZQMatchModel jczqMatchModel : modelList) {
                        map.put(jczqMatchModel.getLineId(), jczqMatchModel);
                    }
                    for (MultiItemEntity multiItemEntity : mDataList) {
                        if (multiItemEntity.getItemType() == MatchAdapter.TYPE_LEVEL_1) {
                            LiveMatchDto liveMatchDto = ((MatchTwoItemDto) multiItemEntity).getData();
                            // A row finds its schedule model through the key built from its match
                            // week and match serial; rows with no matching line id keep whatever
                            // model they had.
                            if (map.get(liveMatchDto.getMatch_week() + liveMatchDto.getMatch_sn()) != null) {
                                liveMatchDto.setMatchModel(map.get(liveMatchDto.getMatch_week() + liveMatchDto.getMatch_sn()));
                            }
                        }
                    }
                    // Odds are requested only here, after the schedule models are attached, since
                    // their lookup needs each row's match key.
                    new CaipiaoServiceJcMatchImpl().getJczqSpDetails("data/getJczqSp", messageHandler);
                }

                break;
            case HandlerMsgParam.STATUES_GETMATCHSP_SUCCES:
                //第二份赛程数据
                try {
                    List<JCZQSPModel> spModelList = (List<JCZQSPModel>) msg.obj;
                    Map<String, JCZQSPModel> map = new LinkedHashMap<>();
                    for (JCZQSPModel jczqspModel : spModelList) {
                        // Odds are keyed by match key plus play type, so one match can have
                        // several entries, one per play type.
                        map.put(jczqspModel.getMatchkey() + jczqspModel.getPlayType(), jczqspModel);
                    }
                    for (MultiItemEntity multiItemEntity : mDataList) {
                        if (multiItemEntity.getItemType() == MatchAdapter.TYPE_LEVEL_1) {
                            LiveMatchDto liveMatchDto = ((MatchTwoItemDto) multiItemEntity).getData();
                            // Rows without a schedule model from the schedule reply have no match key and
                            // cannot be matched to odds.
                            if (liveMatchDto.getMatchModel() == null)
                                continue;
                            // Only the entry whose play type is "SPF" is attached to a row.
                            JCZQSPModel jczqspModel = map.get(liveMatchDto.getMatchModel().getMatchKey() + "SPF");
                            if (jczqspModel != null) {
                                liveMatchDto.setSpMidel(jczqspModel);
                            }
                        }
                    }
                    // A bad reply, such as a payload that is not a list of odds, ends up in the
                    // catch below and leaves the rows as they were.
                    mAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Groups mList by match date and rebuilds the adapter list. For example, matches dated A, B, A
     * give group A with 2 matches and group B with 1, and so headers A(2) and B(1).
     */
    private void setData() {
        if (mList == null)
            return;
        for (LiveMatchDto liveMatchDto : mList) {
            // The date list and the group list share indices, so indexOf on a date finds that
            // date's group.
            if (mMatchDateList.contains(liveMatchDto.getMatchDate())) {
                mMatchataList.get(mMatchDateList.indexOf(liveMatchDto.getMatchDate()))
                        .getDataList().add(liveMatchDto);
            } else {
                mMatchDateList.add(liveMatchDto.getMatchDate());
                MatchDto bean = new MatchDto();
                bean.setDate(liveMatchDto.getMatchDate());
                ArrayList<LiveMatchDto> list = new ArrayList<>();
                list.add(liveMatchDto);
                bean.setDataList(list);
                mMatchataList.add(bean);
            }
        }
        // The flat list is cleared and rebuilt from all groups, so earlier pages' groups stay
        // visible after a later page is added.
        mDataList.clear();
        for (MatchDto matchDto : mMatchataList) {
            // The header carries its date and the number of matches under it.
            MatchOneItemDto oneItemDto = new MatchOneItemDto(matchDto.getDate(), matchDto.getDataList().size());
            for (LiveMatchDto liveMatchDto : matchDto.getDataList()) {
                oneItemDto.addSubItem(new MatchTwoItemDto(liveMatchDto));
            }
            mDataList.add(oneItemDto);
        }
        mAdapter.notifyDataSetChanged();
        // Expanding puts every match row into the adapter's flat list straight after its header,
        // so onItemClick can read rows by adapter position.
        mAdapter.expandAll();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances to the next page; the reply handler then adds to the groups instead of clearing
        // them.
        mPage++;
        getServiceData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPage = 1;
        getServiceData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = mAdapter.getItemViewType(position);
        switch (type) {
            case MatchAdapter.TYPE_LEVEL_1:
                // With all groups expanded, the position indexes mDataList directly; only match
                // rows open the detail screen, and header taps are ignored.
                MatchTwoItemDto bean = (MatchTwoItemDto) mDataList.get(position);
                startActivity(new Intent(mActivity, MatchDetailActivity.class).putExtra("data", bean.getData()));
                break;
        }
    }
}
