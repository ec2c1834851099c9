/*
 * Shows a flat list of LeagueMatchDto rows without headers. Each row binds the same logos, names,
 * trimmed time and score cell as the match rows of the grouped fixtures adapter.
 */
package com.telrador.lotterynews.activity.league.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.dto.LeagueMatchDto;
import com.telrador.lotterynews.util.GlideUtil;

import java.util.List;

public class LeagueMatchArrayAdapter extends BaseQuickAdapter<LeagueMatchDto, BaseViewHolder> {


    public LeagueMatchArrayAdapter(int layoutResId, @Nullable List<LeagueMatchDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueMatchDto dto) {

        GlideUtil.getInstance().loadNormalImg(dto.getHomelogo(),(ImageView) helper.getView(R.id.iv_home_logo));
        GlideUtil.getInstance().loadNormalImg(dto.getAwaylogo(),(ImageView) helper.getView(R.id.iv_guest_logo));
        // Shows characters 5 to 15 of matchtime. A null value, or one shorter than 16 characters,
        // throws here.
        helper.setText(R.id.tv_title,dto.getMatchtime().substring(5,16));
        helper.setText(R.id.tv_home_name,dto.getHomesxname());
        helper.setText(R.id.tv_guest_name,dto.getAwaysxname());
        // Both scores must be null or empty for the "vs" style. With one score set, the other side
        // prints as empty, or as "null" when it is null.
        if (TextUtils.isEmpty(dto.getHomescore())&&TextUtils.isEmpty(dto.getAwayscore())){
            helper.setText(R.id.tv_vs,"vs");
            // Text colour and background are reset in both branches because views are recycled and
            // would otherwise keep the previous row's score styling.
            helper.setTextColor(R.id.tv_vs,mContext.getResources().getColor(R.color.txt_normalcolor));
            helper.setBackgroundColor(R.id.tv_vs,mContext.getResources().getColor(R.color.transparent));
        }else{
            helper.setText(R.id.tv_vs,dto.getHomescore()+" : "+dto.getAwayscore());
            helper.setTextColor(R.id.tv_vs,mContext.getResources().getColor(R.color.txt_importantcolor));
            helper.setBackgroundRes(R.id.tv_vs,R.drawable.shape_corner_gray);
        }
    }
}
