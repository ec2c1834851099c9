package com.telrador.lotterynews.activity.league.dto;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Header row of the fixtures (top level, item type 0) holding that round's matches.
 */
public class LeagueMatchOneItemDto extends AbstractExpandableItem<LeagueMatchDto> implements MultiItemEntity {

    private String title;

    public LeagueMatchOneItemDto(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getLevel() {
        // Level 0 makes this a top row that expands to its matches.
        return 0;
    }

    @Override
    public int getItemType() {
        // Type 0 differs from the match rows' 1 so the header gets its own layout.
        return 0;
    }
}
