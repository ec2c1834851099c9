/*
 * Binds one live-match row per LiveMatchDto in a single-layout list: league, kickoff date and
 * time, odds, team names and logos, and a live-progress label. The match status then chooses
 * between a not-ended block holding the row index and an ended block with scores and a result
 * badge. An empty view stands in when an ended match has no result label.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.service.dto.home.LiveMatchDto;

import java.util.List;

public class LiveMatchAdapter extends BaseQuickAdapter<LiveMatchDto,BaseViewHolder> {
    public LiveMatchAdapter(int layoutResId, @Nullable List<LiveMatchDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMatchDto item) {
        helper.setText(R.id.tv_league_name,item.getMatch_desc());

        // match_time_detail must hold at least 16 characters or substring throws; in a yyyy-MM-dd
        // HH:mm layout, characters 5 to 9 give MM-dd for the title date and characters 11 to 15
        // give HH:mm for the time below.
        helper.setText(R.id.tv_title_date,item.getMatch_time_detail().substring(5,10));
        helper.setText(R.id.tv_odds,"亚盘 "+item.getOdds());
        helper.setText(R.id.tv_date,item.getMatch_time_detail().substring(11,16));

        final TextView tvMatchId = helper.getView(R.id.tv_matchid);
        String matchWeek = item.getMatch_week();
        if(TextUtils.isEmpty(matchWeek)){
            tvMatchId.setVisibility(View.GONE);
        }else{
            tvMatchId.setVisibility(View.GONE);
            helper.setText(R.id.tv_matchid,item.getMatch_week()+item.getMatch_sn());
        }

        helper.setText(R.id.tv_host_name,item.getHost_name());
        helper.setText(R.id.tv_away_name,item.getAway_name());

        GlideUtil.getInstance().loadNormalImg(item.getHost_team_image(),(ImageView) helper.getView(R.id.iv_host_icon));
        GlideUtil.getInstance().loadNormalImg(item.getAway_team_image(),(ImageView) helper.getView(R.id.iv_away_icon));

        RelativeLayout rlNoEnd = helper.getView(R.id.rl_noend);
        RelativeLayout rlEnd = helper.getView(R.id.rl_end);
        // The live label is hidden when there is no description or when it equals the finished
        // marker 完; in every other case it is shown, and its text is rewritten below.
        if(TextUtils.isEmpty(item.getLive_desc()) || item.getLive_desc().equals("完")){
            helper.setVisible(R.id.tv_live_desc,false);
        }else{
            helper.setVisible(R.id.tv_live_desc,true);
            // 中场 becomes 中场休息, a description with an apostrophe minute marker such as 67' becomes
            // 进行到67', and any other text is shown unchanged.
            if(item.getLive_desc().equals("中场")){
                helper.setText(R.id.tv_live_desc,"中场休息");
            }else if(item.getLive_desc().contains("'")){
                helper.setText(R.id.tv_live_desc,"进行到"+item.getLive_desc());
            }else{
                helper.setText(R.id.tv_live_desc,item.getLive_desc());
            }
        }

        // tv_empty is hidden first so a recycled row never keeps it; only the ended case with no
        // result label turns it back on.
        helper.setVisible(R.id.tv_empty,false);

        // Statuses other than 0, 1 or 2 change neither block, so a recycled row keeps its previous
        // visibility. A null status counts as not finished, as in the other match adapters.
        switch (item.getMatch_status() == null ? 0 : item.getMatch_status()){
            case 0:
            case 1:
                rlNoEnd.setVisibility(View.VISIBLE);
                rlEnd.setVisibility(View.GONE);

                helper.setText(R.id.tv_index,""+item.getIndex());
                helper.setTextColor(R.id.tv_league_name,mContext.getResources().getColor(R.color.red));
                break;
            case 2:
                // Ended matches colour the league name with the main colour and always hide the
                // not-ended block; the ended block appears only when there is a result label to
                // show.
                helper.setTextColor(R.id.tv_league_name,mContext.getResources().getColor(R.color.main_color));
                rlNoEnd.setVisibility(View.GONE);

                if(TextUtils.isEmpty(item.getMatch_result_label())){
                    rlEnd.setVisibility(View.GONE);
                    helper.setVisible(R.id.tv_empty,true);
                }else{
                    rlEnd.setVisibility(View.VISIBLE);
                }

                helper.setText(R.id.tv_home_score,""+item.getHost_score());
                helper.setText(R.id.tv_away_score,""+item.getAway_score());

                View view = helper.getView(R.id.btn_status);
                helper.setText(R.id.btn_status,item.getMatch_result_label());
                // The badge is selected for any label other than 未中; equals is called on the
                // literal, so a null label also counts as selected.
                view.setSelected(!"未中".equals(item.getMatch_result_label()));
                break;
        }
    }
}
