/*
 * Shows a league's fixtures as a list in which type 0 rows are LeagueMatchOneItemDto headers with
 * only a title and type 1 rows are LeagueMatchDto matches. Both types inflate item_league_match,
 * so a header row reuses the match layout and sets only tv_title. A match row shows both team
 * logos and short names, a time cut from matchtime, and a middle cell. That cell holds "vs" or the
 * score, styled by whether scores are present.
 */
package com.telrador.lotterynews.activity.league.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrador.lotterynews.R;
import com.telrador.lotterynews.activity.league.dto.LeagueMatchDto;
import com.telrador.lotterynews.activity.league.dto.LeagueMatchOneItemDto;
import com.telrador.lotterynews.util.GlideUtil;

import java.util.List;

public class LeagueMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public LeagueMatchAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_league_match);
        addItemType(TYPE_LEVEL_1, R.layout.item_league_match);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                helper.setText(R.id.tv_title, ((LeagueMatchOneItemDto)item).getTitle());
                break;
            case TYPE_LEVEL_1:
                LeagueMatchDto dto = (LeagueMatchDto) item;
                GlideUtil.getInstance().loadNormalImg(dto.getHomelogo(),(ImageView) helper.getView(R.id.iv_home_logo));
                GlideUtil.getInstance().loadNormalImg(dto.getAwaylogo(),(ImageView) helper.getView(R.id.iv_guest_logo));
                // Keeps characters 5 through 15 of matchtime, 11 characters in all. matchtime must
                // be non-null and at least 16 characters long, or substring throws.
                helper.setText(R.id.tv_title,dto.getMatchtime().substring(5,16));
                helper.setText(R.id.tv_home_name,dto.getHomesxname());
                helper.setText(R.id.tv_guest_name,dto.getAwaysxname());
                // The plain "vs" style is used only when both scores are null or empty. If just
                // one is present, the score branch runs and the missing side prints as empty, or
                // as "null" when it is null.
                if (TextUtils.isEmpty(dto.getHomescore())&&TextUtils.isEmpty(dto.getAwayscore())){
                    helper.setText(R.id.tv_vs,"vs");
                    helper.setTextColor(R.id.tv_vs,mContext.getResources().getColor(R.color.txt_normalcolor));
                    // Each branch sets text, colour and background together, since a recycled row
                    // may still carry the other branch's styling.
                    helper.setBackgroundColor(R.id.tv_vs,mContext.getResources().getColor(R.color.transparent));
                }else{
                    helper.setText(R.id.tv_vs,dto.getHomescore()+" : "+dto.getAwayscore());
                    helper.setTextColor(R.id.tv_vs,mContext.getResources().getColor(R.color.txt_importantcolor));
                    helper.setBackgroundRes(R.id.tv_vs,R.drawable.shape_corner_gray);
                }
                break;
        }
    }
}
