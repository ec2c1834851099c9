/*
 * Binds a flat list of LeagueDto rows into the row layout the caller passes in, showing each
 * league's logo through GlideUtil and its name.
 */
package com.telrador.lotterynews.activity.league.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.dto.LeagueDto;
import com.telrador.lotterynews.util.GlideUtil;

import java.util.List;

public class LeagueAdapter extends BaseQuickAdapter<LeagueDto,BaseViewHolder> {

    /**
     * The layout given here must contain iv_league_logo and tv_league_name, since convert looks up
     * both in every row.
     */
    public LeagueAdapter(int layoutResId, @Nullable List<LeagueDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LeagueDto leagueDto) {
        GlideUtil.getInstance().loadNormalImg(leagueDto.getMatchlogo(),(ImageView) baseViewHolder.getView(R.id.iv_league_logo));
        baseViewHolder.setText(R.id.tv_league_name,leagueDto.getMatchgbname());
    }
}
