/*
 * Shows league standings as a grouped list. Type 0 rows are LeagueIntegrateOneItemDto headers that
 * show only a title, and type 1 rows are LeagueIntegrateDto team rows. A team row fills rank,
 * logo, short name, total, win/draw/lost, the jq/sq pair, js and score, and turns each numeric
 * field into text before display.
 */
package com.telrador.lotterynews.activity.league.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.dto.LeagueIntegrateDto;
import com.telrador.lotterynews.activity.league.dto.LeagueIntegrateOneItemDto;
import com.telrador.lotterynews.util.GlideUtil;

import java.util.List;

public class LeagueIntegrateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public LeagueIntegrateAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_group_league_integrate);
        addItemType(TYPE_LEVEL_1, R.layout.item_child_league_integrate);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                helper.setText(R.id.tv_title, ((LeagueIntegrateOneItemDto)item).getTitle());
                break;
            case TYPE_LEVEL_1:
                LeagueIntegrateDto dto = (LeagueIntegrateDto) item;
                // Appending "" turns the value into a string. An int value is then shown as text
                // rather than passed to the setText overload that treats an int as a string
                // resource id.
                helper.setText(R.id.tv_index,dto.getOrder()+"");
                GlideUtil.getInstance().loadNormalImg(dto.getTeamlogo(),(ImageView) helper.getView(R.id.iv_match_logo));
                helper.setText(R.id.tv_match_name,dto.getTeamsxname());
                helper.setText(R.id.tv_s,dto.getTotal()+"");
                // The three counts are joined with slashes, so 5, 2 and 1 show as "5/2/1".
                helper.setText(R.id.tv_spf,dto.getWin()+"/"+dto.getDraw()+"/"+dto.getLost());
                helper.setText(R.id.tv_js,dto.getJq()+"/"+dto.getSq());
                helper.setText(R.id.tv_j,dto.getJs()+"");
                helper.setText(R.id.tv_jf,dto.getScore()+"");
                break;
        }
    }
}
