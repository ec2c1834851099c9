/*
 * Drives a two-level expandable list of countries and their leagues on top of
 * BaseMultiItemQuickAdapter. Each entity's item type picks the layout. Type 0 rows are
 * CountryLeagueDto headers with a logo, name, league count and arrow, and type 1 rows are
 * LeagueDto children with a logo and name. Tapping a header calls the base class's expand or
 * collapse at the row's current position, which inserts or removes its child rows. The arrow
 * follows isExpanded whenever the header is bound.
 */
package com.telrador.lotterynews.activity.league.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.dto.CountryLeagueDto;
import com.telrador.lotterynews.activity.league.dto.LeagueDto;
import com.telrador.lotterynews.util.GlideUtil;

import java.util.List;

public class CountryMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Type 0 marks a country header and type 1 a league child. Entities must report these values
     * from getItemType so the right layout and the right branch of convert are used.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public CountryMatchAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_league_new);
        addItemType(TYPE_LEVEL_1, R.layout.item_country_league);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                // Final so the click listener below can capture this row's group. Each bind
                // replaces the listener, so a recycled view always toggles the group it currently
                // shows.
                final CountryLeagueDto oneItemDto = (CountryLeagueDto) item;
                GlideUtil.getInstance().loadNormalImg(oneItemDto.getCountrylogo(),(ImageView) helper.getView(R.id.iv_league_logo));
                helper.setText(R.id.tv_league_name,oneItemDto.getCountryname());

                TextView tvRight = (TextView) helper.getView(R.id.tv_right);
                // setCompoundDrawables draws with the drawable's own bounds, so both arrows get
                // bounds from their minimum size first; without bounds the icon would have no
                // size.
                Drawable drawableDown = mContext.getResources().getDrawable(R.drawable.arrow_down);
                drawableDown.setBounds(0,0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
                Drawable drawableUp = mContext.getResources().getDrawable(R.drawable.arrow_up);
                drawableUp.setBounds(0,0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
                // The count is the size of the group's league list, so a group of three leagues
                // shows "3" followed by the suffix. A null list throws here.
                helper.setText(R.id.tv_right, oneItemDto.getLeaguelist().size()+"个赛事")
                        .setVisible(R.id.tv_right, true);
                if (oneItemDto.isExpanded()) {
                    tvRight.setCompoundDrawables(null, null, drawableUp, null);
                } else {
                    tvRight.setCompoundDrawables(null, null, drawableDown, null);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing other groups shifts rows after this one was bound.
                        int pos = helper.getAdapterPosition();
                        if (oneItemDto.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                LeagueDto data = (LeagueDto) item;
                GlideUtil.getInstance().loadNormalImg(data.getMatchlogo(),(ImageView) helper.getView(R.id.iv_league_logo));
                helper.setText(R.id.tv_league_name,data.getMatchgbname());
                break;
        }
    }
}
