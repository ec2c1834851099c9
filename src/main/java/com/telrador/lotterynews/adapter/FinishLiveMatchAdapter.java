/*
 * Binds a finished match to a row. It shows the league name over a background picked by WSUtil,
 * team names and logos loaded through GlideUtil, the final scores and the match date. When the
 * result label reports hits, it also shows a hit-rate badge.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.home.LiveMatchDto;

import java.util.List;

/**
 * 已完成赛事适配器
 */
public class FinishLiveMatchAdapter extends BaseQuickAdapter<LiveMatchDto, BaseViewHolder> {

    public FinishLiveMatchAdapter(int layoutResId, @Nullable List<LiveMatchDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMatchDto item) {
        helper.setText(R.id.tv_league_name, item.getMatch_desc());
        helper.setBackgroundRes(R.id.tv_league_name, WSUtil.getLeagueNameBgId(mContext));
        helper.setText(R.id.tv_host_name, item.getHost_name());
        helper.setText(R.id.tv_away_name, item.getAway_name());
        GlideUtil.getInstance().loadNormalImg(item.getHost_team_image(), (ImageView) helper.getView(R.id.iv_host_icon));
        GlideUtil.getInstance().loadNormalImg(item.getAway_team_image(), (ImageView) helper.getView(R.id.iv_away_icon));
        // The score panel is always shown for finished matches.
        helper.setVisible(R.id.ll_right, true);
        helper.setText(R.id.tv_top, "" + item.getHost_score());
        helper.setText(R.id.tv_bottom, "" + item.getAway_score());
        // substring(5, 10) needs a match time of at least 10 characters or it throws.
        helper.setText(R.id.tv_title_date, item.getMatch_time_detail().substring(5, 10));
        // The badge icon and text appear only when the label is non-empty, is not 未中 and contains
        // 中. The same test is repeated for the text view and for the block below.
        helper.setVisible(R.id.iv_mz, !TextUtils.isEmpty(item.getMatch_result_label()) && !item.getMatch_result_label().equals("未中") && item.getMatch_result_label().contains("中"));
        helper.setVisible(R.id.tv_mz, !TextUtils.isEmpty(item.getMatch_result_label()) && !item.getMatch_result_label().equals("未中") && item.getMatch_result_label().contains("中"));
        if (!TextUtils.isEmpty(item.getMatch_result_label()) && !item.getMatch_result_label().equals("未中") && item.getMatch_result_label().contains("中")) {
            if (item.getMatch_result_label().equals("全中")) {
                helper.setText(R.id.tv_mz, "100%");
            } else {
                // The label is split on 中, the second number is divided by the first, and the
                // result is truncated. For example, 3中2 gives 2 / 3 * 100 = 66.6, shown as 66%.
                // Both parts must parse as numbers or parseDouble throws.
                String[] split = item.getMatch_result_label().split("中");
                helper.setText(R.id.tv_mz, (int) ((Double.parseDouble(split[1]) / Double.parseDouble(split[0])) * 100) + "%");
            }
        }
    }
}
