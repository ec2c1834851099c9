/*
 * Binds a flat list of matches, one LiveMatchDto per row: league, teams, logos, kickoff time, a
 * status button, an optional handicap, ranking labels and scores. Match status chooses the button,
 * the optional match model drives the handicap and ranking labels, and scores appear only when
 * both are known.
 */
package com.telrador.lotterynews.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.lotterynews.util.WSUtil;
import com.telrador.service.dto.home.LiveMatchDto;

import java.util.List;

public class TodayLiveMatchAdapter extends BaseQuickAdapter<LiveMatchDto,BaseViewHolder> {

    public TodayLiveMatchAdapter(int layoutResId, @Nullable List<LiveMatchDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveMatchDto data) {
        helper.setText(R.id.tv_league_name,data.getMatch_desc());

        helper.setBackgroundRes(R.id.tv_league_name, WSUtil.getLeagueNameBgId(mContext));

        final TextView tvMatchId = helper.getView(R.id.tv_matchid);
        String matchWeek = data.getMatch_week();
        if(TextUtils.isEmpty(matchWeek)){
            tvMatchId.setVisibility(View.GONE);
        }else{
            tvMatchId.setVisibility(View.GONE);
            helper.setText(R.id.tv_matchid,data.getMatch_week()+data.getMatch_sn());
        }

        helper.setText(R.id.tv_host_name,data.getHost_name());
        helper.setText(R.id.tv_away_name,data.getAway_name());

        GlideUtil.getInstance().loadNormalImg(data.getHost_team_image(),(ImageView) helper.getView(R.id.iv_host_icon));
        GlideUtil.getInstance().loadNormalImg(data.getAway_team_image(),(ImageView) helper.getView(R.id.iv_away_icon));

        // match_time_detail needs at least 16 characters; characters 11 to 15, HH:mm in a
        // yyyy-MM-dd HH:mm layout, give the kickoff time.
        helper.setText(R.id.tv_date,data.getMatch_time_detail().substring(11,16));

        // Status 2 shows a plain 详情 button on a transparent background with no icon. Other
        // statuses, null included, show the live description in a fixed hex colour, or blank text
        // with the naozhong drawable when there is no description.
        if(data.getMatch_status()!=null && data.getMatch_status()==2){
            helper.setText(R.id.btn_status,"详情");
            helper.setTextColor(R.id.btn_status,mContext.getResources().getColor(R.color.txt_normalcolor));
            helper.setBackgroundColor(R.id.btn_status,mContext.getResources().getColor(R.color.transparent));
            TextView tv = helper.getView(R.id.btn_status);
            tv.setCompoundDrawables(null,null,null,null);
        }else{

            if(!TextUtils.isEmpty(data.getLive_desc())){
                helper.setText(R.id.btn_status,data.getLive_desc());
                helper.setTextColor(R.id.btn_status,Color.parseColor("#01D0C0"));
                TextView tv = helper.getView(R.id.btn_status);
                tv.setCompoundDrawables(null,null,null,null);
            }else{
                helper.setText(R.id.btn_status,"");
                Drawable drawable= mContext.getResources().getDrawable(R.drawable.naozhong);
                // setCompoundDrawables uses the drawable's own bounds, so they are sized to its
                // minimum first, or the icon would draw at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView tv = helper.getView(R.id.btn_status);
                tv.setCompoundDrawables(drawable,null,null,null);
            }
        }

        // A missing model or zero handicap hides the label. A positive value gets an explicit
        // leading +, a negative one keeps its minus sign, and 球 follows either way.
        if(data.getMatchModel()==null || data.getMatchModel().getHandicap()==0){
            helper.setVisible(R.id.tv_handicap,false);
        }else{
            helper.setText(R.id.tv_handicap,(data.getMatchModel().getHandicap()>0?"+"+data.getMatchModel().getHandicap():data.getMatchModel().getHandicap())+"球");
            helper.setVisible(R.id.tv_handicap,true);
        }

        // Each ranking label is visible only when the model exists and holds a non-empty value for
        // that side.
        helper.setVisible(R.id.tv_home_pm,(data.getMatchModel()!=null && !TextUtils.isEmpty(data.getMatchModel().getHome())));
        helper.setVisible(R.id.tv_guest_pm,(data.getMatchModel()!=null && !TextUtils.isEmpty(data.getMatchModel().getGuest())));

        // The first two chars of home/guest are dropped, so each must have at least 2 chars; an
        // empty one is hidden and keeps its recycled text.
        if(data.getMatchModel()!=null && !TextUtils.isEmpty(data.getMatchModel().getHome())){
            helper.setText(R.id.tv_home_pm,"["+data.getMatchModel().getHome().substring(2)+"]");
        }
        if(data.getMatchModel()!=null && !TextUtils.isEmpty(data.getMatchModel().getGuest())){
            helper.setText(R.id.tv_guest_pm,"["+data.getMatchModel().getGuest().substring(2)+"]");
        }

        // setGone takes a visible flag: both score views show only when both scores are non-null,
        // and only then are their texts refreshed.
        helper.setGone(R.id.tv_home_score,!(data.getHost_score()==null || data.getAway_score()==null));
        helper.setGone(R.id.tv_away_score,!(data.getHost_score()==null || data.getAway_score()==null));

        if(data.getHost_score()!=null && data.getAway_score()!=null){
            helper.setText(R.id.tv_home_score,""+data.getHost_score());
            helper.setText(R.id.tv_away_score,""+data.getAway_score());
        }
    }
}
