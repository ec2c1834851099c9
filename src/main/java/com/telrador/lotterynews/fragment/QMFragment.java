/*
 * Shows one match's header and its win-draw-lose prediction as a bar chart and two sets of three
 * progress bars. getInstance writes the match into the arguments that init reads; initData shows
 * the main content or a login prompt depending on UserUtil.isLogin. The prediction arrives as a
 * MatchPredictDto on the EventBus, received between setAdapter and onDestroyView, or as a handler
 * message in setMsg; both lead to setBarData, which builds labels and percentages, and
 * setProgressData, which mirrors them on the bars. A prediction without data is bought first, and
 * the purchase reply reruns initData.
 */
package com.telrador.lotterynews.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.my.LoginActivity;
import com.telrador.lotterynews.base.BaseFragment;
import com.telrador.lotterynews.util.BarChartUtils;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.UserUtil;
import com.telrador.service.dto.home.LiveMatchDto;
import com.telrador.service.dto.home.MatchDto;
import com.telrador.service.dto.match.MatchPredictDto;
import com.telrador.service.dto.match.PredictionInfo;
import com.telrador.service.http.HandlerMsgParam;
import com.telrador.service.http.UserInfoService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QMFragment extends BaseFragment {
    /**
     * 队伍1名字
     */
    @BindView(R.id.tv_home_name)
    TextView mTvHomeName;
    /**
     * 队伍1logo
     */
    @BindView(R.id.iv_home_logo)
    ImageView mIvHomeLogo;
    /**
     * 比分
     */
    @BindView(R.id.tv_result)
    TextView mTvResult;
    /**
     * 队伍2名字
     */
    @BindView(R.id.tv_guest_name)
    TextView mTvGuestName;
    /**
     * 队伍2logo
     */
    @BindView(R.id.iv_guest_logo)
    ImageView mIvGuestLogo;
    /**
     * 胜平负进度条
     */
    @BindView(R.id.pb_1)
    QMUIProgressBar mPb1;
    @BindView(R.id.pb_2)
    QMUIProgressBar mPb2;
    @BindView(R.id.pb_3)
    QMUIProgressBar mPb3;
    @BindView(R.id.pb_4)
    QMUIProgressBar mPb4;
    @BindView(R.id.pb_5)
    QMUIProgressBar mPb5;
    @BindView(R.id.pb_6)
    QMUIProgressBar mPb6;
    /**
     * 胜平负chart
     */
    @BindView(R.id.bar_chart)
    BarChart mBarChart;
    /**
     * Match shown in the header, read from the "matchId" argument.
     */
    private LiveMatchDto match;
    /**
     * Win-draw-lose prediction last received, from the event bus or from setMsg; setBarData draws
     * from it.
     */
    private MatchPredictDto mSpfDto;
    /**
     * Card code sent with every buyPredict request made from setMsg.
     */
    private String cardCode = "10000108";

    @Override
    protected View getMyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_qm, null);
    }


    @Override
    protected void initData() {
        // Logged-out users see only the login prompt and its button; this check runs again
        // whenever a purchase reply reaches setMsg.
        if (UserUtil.isLogin()) {
            mView.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.rl_login).setVisibility(View.GONE);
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
    protected void init() {
        // Both arguments come from getInstance; init dereferences match straight away, so it
        // must not be null.
        match = (LiveMatchDto) getArguments().getSerializable("matchId");
        MatchDto matchDto = (MatchDto) getArguments().getSerializable("matchDto");
        mTvHomeName.setText(match.getHost_name());
        mTvGuestName.setText(match.getAway_name());
        //加载队伍logo
        GlideUtil.getInstance().loadNormalImg(match.getHost_team_image(), mIvHomeLogo);
        GlideUtil.getInstance().loadNormalImg(match.getAway_team_image(), mIvGuestLogo);
        // The score reads host:away, for example 2:1, only when both scores are present; otherwise
        // the score view is hidden.
        if (match.getHost_score() != null && match.getAway_score() != null) {
            String resultString = match.getHost_score() + ":" + match.getAway_score();
            mTvResult.setText(resultString);
        } else {
            mTvResult.setVisibility(View.GONE);
        }


    }


    public static QMFragment getInstance(LiveMatchDto match, MatchDto matchDto) {
        QMFragment qmFragment = new QMFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("matchId", match);
        bundle.putSerializable("matchDto", matchDto);
        qmFragment.setArguments(bundle);
        return qmFragment;
    }

    @Override
    protected void setAdapter() {
        // Registering here pairs with the unregister in onDestroyView, so events are delivered
        // only while this fragment's view exists.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each MatchPredictDto posted on the default bus. The dto replaces
     * mSpfDto before the check, and a null match id shows the empty label instead of the chart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSpfDto(MatchPredictDto spfDto) {
        this.mSpfDto = spfDto;
        if (mSpfDto.getMatchId() != null) {
            mView.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.tvEmpty).setVisibility(View.GONE);
            refreshChartData();
        } else {
            mView.findViewById(R.id.ll_main).setVisibility(View.GONE);
            mView.findViewById(R.id.tvEmpty).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setMsg(Message msg) {

        switch (msg.what) {
            // A completed purchase only reruns the login visibility check in initData.
            case HandlerMsgParam.STATUS_BUYPRE_SUCCESS:
                initData();
                break;
            case HandlerMsgParam.STATUS_OWNPREDIC_SUCCESS:
                // Only entries whose play name is 胜平负 are handled and the rest are skipped. Each
                // handled entry becomes mSpfDto and is drawn at once if it carries prediction
                // info, or is bought first with cardCode and its prediction id, whose reply comes
                // back here as STATUS_BUYPRE_SUCCESS.
                List<MatchPredictDto> matchPredBeans = (List<MatchPredictDto>) msg.obj;
                for (MatchPredictDto matchPredictDto : matchPredBeans
                        ) {
                    if (matchPredictDto.getPlayName().equals("胜平负")) {
                        if (matchPredictDto.getPlayName().equals("胜平负")) {
                            mSpfDto = matchPredictDto;
                        }
                    } else {
                        continue;
                    }
                    //没有预测数据时先购买
                    if (!TextUtils.isEmpty(matchPredictDto.getPredictionInfo())) {
                        refreshChartData();
                    } else {
                        UserInfoService.buyPredict(cardCode, matchPredictDto.getPredictionId(), messageHandler);
                    }
                }
                break;
        }

    }

    private void refreshChartData() {
        setBarData(mSpfDto);
    }

    /**
     * Parses the JSON prediction list, puts entries with is_pre equal to 1 first, then fills four
     * chart slots: slot 0 is an empty placeholder and slots 1 to 3 hold the three outcomes, listed
     * entries first. The list must be non-empty, because entry 0 is always read.
     */
    private void setBarData(final MatchPredictDto spfDto) {
        BarChartUtils utils = new BarChartUtils(mActivity, mBarChart);
        List<PredictionInfo> predictionInfo = new Gson().fromJson(spfDto.getPredictionInfo(), new TypeToken<List<PredictionInfo>>() {
        }.getType());
        // isZt is true when any entry has is_pre equal to 1; with two entries it makes the
        // probability split two-to-one instead of evenly.
        boolean isZt = false;
        for (PredictionInfo predictionInfo1 : predictionInfo) {
            if (predictionInfo1.getIs_pre() == 1) {
                isZt = true;
                break;
            }
        }
        //预测项排在前面
        Collections.sort(predictionInfo, new Comparator<PredictionInfo>() {
            @Override
            public int compare(PredictionInfo predictionInfo, PredictionInfo t1) {
                if (t1.getIs_pre() == 1 && predictionInfo.getIs_pre() == 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        if (spfDto.getPlayName().equals("胜平负")) {
            // The three outcome names; names already given by the prediction entries are removed
            // so the remainder fills the later slots.
            final List<String> strings2 = new ArrayList<String>() {{
                add("主胜");
                add("主负");
                add("平");
            }};
            if (predictionInfo.size() == 1) {
                strings2.remove(predictionInfo.get(0).getName());
            } else {
                strings2.remove(predictionInfo.get(0).getName());
                strings2.remove(predictionInfo.get(1).getName());
            }
            // Example: a single entry 平 leaves 主胜 and 主负, giving labels "", 平, 主胜, 主负; entries 主胜
            // and 平 leave 主负, giving "", 主胜, 平, 主负.
            final String[] strings = new String[]{"", predictionInfo.get(0).getName(), predictionInfo.size() > 1 ? predictionInfo.get(1).getName() : strings2.get(0), predictionInfo.size() > 1 ? strings2.get(0) : strings2.get(1)};
            utils.initChartView(strings);
            final ArrayList<BarEntry> barEntries = new ArrayList<>();
            barEntries.add(new BarEntry(0, 0));
            // Values use integer division of the probability. With isZt, two entries and
            // probability 80, the is_pre entry gets 80 / 3 * 2 = 52 and the other 80 / 3 = 26;
            // otherwise each entry gets the probability divided by the entry count, so one entry
            // with 70 gets 70.
            for (PredictionInfo bean : predictionInfo) {
                int value;
                if (isZt && predictionInfo.size() == 2) {
                    if (bean.getIs_pre() == 1) {
                        value = (Integer.parseInt(spfDto.getProbability()) / (predictionInfo.size() + 1)) * predictionInfo.size();
                    } else {
                        value = Integer.parseInt(spfDto.getProbability()) / (predictionInfo.size() + 1);
                    }
                } else {
                    value = Integer.parseInt(spfDto.getProbability()) / predictionInfo.size();
                }
                // x positions follow the sorted list, starting at 1 after the placeholder at 0.
                BarEntry barEntry = new BarEntry(predictionInfo.indexOf(bean) + 1, value);
                barEntries.add(barEntry);
            }
            // Slots not covered by entries are filled so the three outcomes add up to 100: one
            // entry of 70 leaves 15 and 15, and the 52 and 26 above leave 22 for slot 3.
            if (barEntries.size() == 2) {
                barEntries.add(new BarEntry(2, (100 - barEntries.get(1).getY()) / 2));
                barEntries.add(new BarEntry(3, (100 - barEntries.get(1).getY()) / 2));
            } else if (barEntries.size() == 3) {
                barEntries.add(new BarEntry(3, 100 - barEntries.get(1).getY() - barEntries.get(2).getY()));
            }
            utils.addDataSet(barEntries, "");
            setProgressData(barEntries, strings);
        }

    }

    /**
     * Expects at least four entries, the placeholder at index 0 and outcomes at 1 to 3, matched to
     * labels at the same indexes. mPb1 to mPb3 get layout weights equal to their percentages, so
     * they share one row in proportion, for example 52, 26 and 22; mPb4 to mPb6 take the
     * percentages truncated to int as their progress.
     */
    private void setProgressData(final ArrayList<BarEntry> barEntries, final String[] strings) {
        mPb1.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, barEntries.get(1).getY()));
        mPb1.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                // The text ignores the bar's own value and maxValue and shows the name, then the
                // percentage as a float, such as 主胜52.0%.
                return strings[1] + barEntries.get(1).getY() + "%";
            }
        });
        mPb2.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, barEntries.get(2).getY()));
        mPb2.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return strings[2] + barEntries.get(2).getY() + "%";
            }
        });
        mPb3.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, barEntries.get(3).getY()));
        mPb3.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return strings[3] + barEntries.get(3).getY() + "%";
            }
        });

        mPb4.setProgress((int) barEntries.get(1).getY());
        mPb4.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                // These bars put the percentage above the outcome name, separated by a newline.
                return barEntries.get(1).getY() + "%\n" + strings[1];
            }
        });
        mPb5.setProgress((int) barEntries.get(2).getY());
        mPb5.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return barEntries.get(2).getY() + "%\n" + strings[2];
            }
        });
        mPb6.setProgress((int) barEntries.get(3).getY());
        mPb6.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
            @Override
            public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                return barEntries.get(3).getY() + "%\n" + strings[3];
            }
        });
    }
}
