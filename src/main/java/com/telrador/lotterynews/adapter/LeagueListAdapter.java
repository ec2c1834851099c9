/*
 * Lists leagues as buttons labelled with their name and live count. The one whose id matches the
 * league passed in at construction is marked as selected.
 */
package com.telrador.lotterynews.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telrador.lotterynews.R;
import com.telrador.service.dto.home.HotLeagueDto;

import java.util.List;

/**
 * 联赛列表适配器
 */
public class LeagueListAdapter extends BaseQuickAdapter<HotLeagueDto, BaseViewHolder> {
    /**
     * Set once in the constructor; nothing in this class changes it afterwards.
     */
    HotLeagueDto mSelectedLeague;

    public LeagueListAdapter(int layoutResId, @Nullable List<HotLeagueDto> data, HotLeagueDto hotLeagueDto) {
        super(layoutResId, data);
        mSelectedLeague = hotLeagueDto;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotLeagueDto item) {
        helper.addOnClickListener(R.id.btn_league_name);
        // A league named A with 5 live matches reads A(5), and taps on this button reach the
        // item-child click listener.
        helper.setText(R.id.btn_league_name, item.getName() + "(" + item.getLiveCount() + ")");
        View view = helper.getView(R.id.btn_league_name);
        // The row matching the given league's id is shown selected; mSelectedLeague must be non-null and
        // each item needs a non-null id.
        if (item.getLeaguesId().equals(mSelectedLeague.getLeaguesId())) {
            view.setSelected(true);
        } else {
            // Clearing the flag is needed because a recycled row may still be selected from an
            // earlier item.
            view.setSelected(false);
        }
    }
}
