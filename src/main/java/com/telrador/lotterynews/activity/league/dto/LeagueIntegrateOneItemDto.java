package com.telrador.lotterynews.activity.league.dto;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group title row of the standings (top level, item type 0) holding the group's team lines.
 */
public class LeagueIntegrateOneItemDto extends AbstractExpandableItem<LeagueIntegrateDto> implements MultiItemEntity {

    private String title;

    public LeagueIntegrateOneItemDto(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLevel() {
        // Level 0 makes this a top row that expands to its team lines.
        return 0;
    }

    @Override
    public int getItemType() {
        // Type 0 differs from the team lines' 1 so the title row gets its own layout.
        return 0;
    }
}
