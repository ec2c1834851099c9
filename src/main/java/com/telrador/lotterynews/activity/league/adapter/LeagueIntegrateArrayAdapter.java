/*
 * Shows a flat list of team standings rows without group headers, using the same fields as the
 * grouped standings adapter. Before the row is filled, the rank cell gets a background colour from
 * the dto's colour string. The cell falls back to transparent when that string is empty or cannot
 * be applied.
 */
package com.telrador.lotterynews.activity.league.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.dto.LeagueIntegrateDto;
import com.telrador.lotterynews.util.GlideUtil;

import java.util.List;

public class LeagueIntegrateArrayAdapter extends BaseQuickAdapter<LeagueIntegrateDto, BaseViewHolder> {


    public LeagueIntegrateArrayAdapter(int layoutResId, @Nullable List<LeagueIntegrateDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueIntegrateDto dto) {

        // The rank is turned into text by appending "", so an int is not taken as a string
        // resource id.
        helper.setText(R.id.tv_index,dto.getOrder()+"");
        try {
            // A null or empty colour string means no tint, so the cell is set to transparent.
            // Setting it explicitly also clears any colour left by the row this recycled view
            // showed before.
            if (TextUtils.isEmpty(dto.getColor())){
                helper.setBackgroundColor(R.id.tv_index,mContext.getResources().getColor(R.color.transparent));
            }else{
                // parseColor throws on a malformed string. The catch leaves that row untinted and
                // keeps the row bound.
                helper.setBackgroundColor(R.id.tv_index, Color.parseColor(dto.getColor()));
            }
        }
        catch(Exception e){
            e.printStackTrace();
            helper.setBackgroundColor(R.id.tv_index,mContext.getResources().getColor(R.color.transparent));
        }
        GlideUtil.getInstance().loadNormalImg(dto.getTeamlogo(),(ImageView) helper.getView(R.id.iv_match_logo));
        helper.setText(R.id.tv_match_name,dto.getTeamsxname());
        helper.setText(R.id.tv_s,dto.getTotal()+"");
        helper.setText(R.id.tv_spf,dto.getWin()+"/"+dto.getDraw()+"/"+dto.getLost());
        helper.setText(R.id.tv_js,dto.getJq()+"/"+dto.getSq());
        helper.setText(R.id.tv_j,dto.getJs()+"");
        helper.setText(R.id.tv_jf,dto.getScore()+"");
    }
}
