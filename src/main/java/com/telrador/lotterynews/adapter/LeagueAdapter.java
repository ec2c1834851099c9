/*
 * Shows each hot league as an icon and a name, loading the icon URL through GlideUtil.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.util.GlideUtil;
import com.telrador.service.dto.home.HotLeagueDto;

import java.util.List;

/**
 * 热门联赛适配器
 */
public class LeagueAdapter extends BaseQuickAdapter<HotLeagueDto, BaseViewHolder> {
    public LeagueAdapter(int layoutResId, @Nullable List<HotLeagueDto> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLeagueDto item) {
        // An empty or null image URL falls back to the bundled league_icon. Setting an image in
        // both branches stops a recycled row from showing the previous league's logo.
        if (!TextUtils.isEmpty(item.getImage())) {
            GlideUtil.getInstance().loadNormalImg(item.getImage(), (ImageView) helper.getView(R.id.iv_league_icon));
        } else {
            helper.setImageResource(R.id.iv_league_icon, R.drawable.league_icon);
        }
        helper.setText(R.id.tv_league_name, item.getName());
    }
}
