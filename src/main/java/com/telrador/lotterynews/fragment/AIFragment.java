/*
 * Shows an AI prediction bar chart for one match, and a radio group switches it between the "胜平负"
 * play and the "两队均得分" play. initData either shows a login prompt or requests the match's
 * predictions. setMsg stores the DTOs for the two plays and redraws the chart for the checked
 * button. For a play whose prediction info is empty, it calls buyPredict, and that call's success
 * message runs initData again to refetch. setBarData parses the prediction JSON into bars, and
 * initData relies on matchId, which only init assigns.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.BarChartUtils;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.dto.match.MatchPredictDto;
import com.telrador.service.dto.match.PredictionInfo;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.HttpDataService;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AIFragment extends BaseFragment {
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.rg_play_type)
    RadioGroup mRgPlayType;


    /**
     * mSpfDto holds the "胜平负" entry and mDfDto the "两队均得分" entry; both stay null until a
     * STATUS_OWNPREDIC_SUCCESS message arrives, and setBarData returns early on null, so toggling
     * before then draws nothing.
     */
    private MatchPredictDto mSpfDto;
    private MatchPredictDto mDfDto;
    private String matchId;
    /**
     * The same code is sent with both the ownMatchPredict and the buyPredict requests.
     */
    private String cardCode = "10000108";

    /**
     * Passing matchId through the arguments Bundle lets Android restore it if the fragment is
     * recreated.
     */
    public static AIFragment getInstance(String matchId) {
        AIFragment fragment = new AIFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", matchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_ai, null);
    }

    @Override
    protected void init() {
        mTvTwo.setText(Html.fromHtml("2家机构<font color=\"#F74B4B\">1.5</font>，11家机构<font color=\"#F74B4B\">1.5/2</font>"));
        matchId = getArguments().getString("matchId");
        mRgPlayType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_spf selects the "胜平负" DTO; any other checked id selects the "两队均得分" one.
                setBarData(checkedId == R.id.rb_spf ? mSpfDto : mDfDto);
            }
        });
    }

    @Override
    protected void initData() {
        if (UserUtil.isLogin()) {
            mView.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.rl_login).setVisibility(View.GONE);
            // 获取该赛事的ai数据
            HttpDataService.ownMatchPredict(matchId, cardCode, messageHandler);
        } else {
            mView.findViewById(R.id.ll_main).setVisibility(View.GONE);
            mView.findViewById(R.id.rl_login).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                }
            });
        }
    }

    @Override
    protected void setAdapter() {

    }

    @Override
    public void setMsg(Message msg) {
        switch (msg.what) {
            // After a purchase succeeds, fetching again brings back the unlocked prediction info
            // in a new STATUS_OWNPREDIC_SUCCESS message.
            case HandlerMsgParam.STATUS_BUYPRE_SUCCESS:
                initData();
                break;
            case HandlerMsgParam.STATUS_OWNPREDIC_SUCCESS:
                List<MatchPredictDto> obj = (List<MatchPredictDto>) msg.obj;
                boolean isHaveSpf = false;
                for (MatchPredictDto matchPredictDto : obj) {
                    // Only these two play names are handled; any other entry in the list is
                    // skipped.
                    if (!matchPredictDto.getPlayName().equals("胜平负") && !matchPredictDto.getPlayName().equals("两队均得分")) {
                        continue;
                    }
                    if (matchPredictDto.getPlayName().equals("胜平负")) {
                        isHaveSpf = true;
                        mSpfDto = matchPredictDto;
                    } else {
                        mDfDto = matchPredictDto;
                    }
                    // Empty info triggers a purchase request for that prediction id instead of a
                    // redraw.
                    if (!TextUtils.isEmpty(matchPredictDto.getPredictionInfo())) {
                        if (matchPredictDto.getPlayName().equals("胜平负")) {
                            EventBus.getDefault().post(mSpfDto);
                        }
                        // Draws only the DTO for the currently checked button, so data for the
                        // other play is stored but not shown until the user toggles.
                        refreshChartData();
                    } else {
                        UserInfoService.buyPredict(cardCode, matchPredictDto.getPredictionId(), messageHandler);
                    }
                }
                // Visibility depends only on whether a "胜平负" entry arrived; without one, an empty
                // DTO is posted and the empty view is shown, even if "两队均得分" data exists.
                if (isHaveSpf) {
                    mView.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                    mView.findViewById(R.id.tvEmpty).setVisibility(View.GONE);
                } else {
                    EventBus.getDefault().post(new MatchPredictDto());
                    mView.findViewById(R.id.ll_main).setVisibility(View.GONE);
                    mView.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void refreshChartData() {
        if (mRgPlayType.getCheckedRadioButtonId() == R.id.rb_spf) {
            if (mSpfDto != null && mSpfDto.getPredictionInfo() != null) {
                setBarData(mSpfDto);
            }
        } else {
            if (mDfDto != null && mDfDto.getPredictionInfo() != null) {
                if (mDfDto != null && mDfDto.getPredictionInfo() != null) {
                    setBarData(mDfDto);
                }
            }
        }
    }

    private void setBarData(MatchPredictDto spfDto) {
        if (spfDto == null) {
            return;
        }
        BarChartUtils barChartUtils = new BarChartUtils(mActivity, mBarChart);
        List<PredictionInfo> list = new Gson().fromJson(spfDto.getPredictionInfo(), new TypeToken<List<PredictionInfo>>() {
        }.getType());
        if (list == null) {
            return;
        }
        // isZt records whether any entry has is_pre equal to 1; it changes the probability split
        // only when there are exactly two entries.
        boolean isZt = false;
        for (PredictionInfo predictionInfo : list) {
            if (predictionInfo.getIs_pre() == 1) {
                isZt = true;
                break;
            }
        }
        // 对list重新排序
        Collections.sort(list, new Comparator<PredictionInfo>() {
            @Override
            public int compare(PredictionInfo o1, PredictionInfo o2) {
                // Returns 1 only when o2 has is_pre 1 and o1 has 0, which places o1 after o2;
                // every other pair returns -1, which places o1 first.
                return o2.getIs_pre() == 1 && o1.getIs_pre() == 0 ? 1 : -1;
            }
        });
        if (spfDto.getPlayName().equals("胜平负")) {
            // The names already in the list are removed, and what remains labels the bars that the
            // prediction does not cover.
            List<String> name = new ArrayList<String>() {{
                add("主胜");
                add("主负");
                add("平");
            }};

            // For example, a list of [主胜] leaves [主负, 平], giving labels "", 主胜, 主负, 平; a list of
            // [主胜, 平] leaves [主负], giving "", 主胜, 平, 主负.
            if (list.size() == 1) {
                name.remove(list.get(0).getName());
            } else {
                name.remove(list.get(0).getName());
                name.remove(list.get(1).getName());
            }
            barChartUtils.initChartView(new String[]{"", list.get(0).getName(), list.size() > 1 ? list.get(1).getName() : name.get(0), list.size() > 1 ? name.get(0) : name.get(1)});
            int index = 0;
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            // A zero-height bar at x=0 matches the empty first label, so real bars start at x=1.
            barEntries.add(new BarEntry(index, 0));
            for (PredictionInfo predictionInfo : list) {
                int i;
                // With probability "60" and two entries where isZt is true, the is_pre entry gets
                // 60/3*2=40 and the other gets 60/3=20. Otherwise each entry gets 60/size, for
                // example 30 each for two entries. All of this is integer division, and parseInt
                // throws on a value such as "60.5".
                if (isZt && list.size() == 2) {
                    if (predictionInfo.getIs_pre() == 1) {
                        i = (Integer.parseInt(spfDto.getProbability()) / (list.size() + 1)) * list.size();
                    } else {
                        i = (Integer.parseInt(spfDto.getProbability()) / (list.size() + 1));
                    }
                } else {
                    i = Integer.parseInt(spfDto.getProbability()) / list.size();
                }
                index = list.indexOf(predictionInfo);
                // The entry's position in the sorted list plus one puts its bar under the matching
                // label.
                BarEntry entry = new BarEntry(index + 1, i);
                barEntries.add(entry);
            }

            // 补齐剩余选项的柱子
            if (barEntries.size() == 2) {
                barEntries.add(new BarEntry(2, (100 - barEntries.get(1).getY()) / 2));
                barEntries.add(new BarEntry(3, (100 - barEntries.get(1).getY()) / 2));
            } else if (barEntries.size() == 3) {
                barEntries.add(new BarEntry(3, 100 - barEntries.get(1).getY() - barEntries.get(2).getY()));
            }
            barChartUtils.addDataSet(barEntries, "");
        } else {
            List<String> name = new ArrayList<String>() {{
                add("是");
                add("否");
            }};

            // Only the first entry is used; its name labels the first bar, and the other of 是/否
            // labels the second.
            name.remove(list.get(0).getName());

            barChartUtils.initChartView(new String[]{"", list.get(0).getName(), name.get(0)});
            int index = 0;
            ArrayList<BarEntry> barEntries = new ArrayList<>();
            barEntries.add(new BarEntry(index, 0));

            // The whole probability goes on that first bar, for example 70.
            BarEntry entry = new BarEntry(index + 1, Integer.parseInt(spfDto.getProbability()));
            barEntries.add(entry);

            // Exactly two entries exist at this point, so the complement bar is always added:
            // 100-70=30.
            if (barEntries.size() == 2) {
                barEntries.add(new BarEntry(2, 100 - barEntries.get(1).getY()));
            }
            barChartUtils.addDataSet(barEntries, "");
        }
    }
}
