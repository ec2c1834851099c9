package com.telrador.service.dto.match;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Date header row of the schedule (top level, item type 0); its sub-items are the day's match
 * rows (MatchTwoItemDto).
 */
public class MatchOneItemDto extends AbstractExpandableItem<MatchTwoItemDto> implements MultiItemEntity {

    private String date;
    private int count;

    /**
     * count is stored as given and is never checked against the number of sub-items added later.
     */
    public MatchOneItemDto(String date, int count) {
        this.date = date;
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public int getCount() {
        return count;
    }

    /**
     * Level 0 makes this the top level that expands into the match rows.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * The multi-item adapter picks the header layout by this type, so a match row must not also
     * report 0.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
