/*
 * Wraps a LiveMatchDto as a MultiItemEntity list item whose type is always 1.
 */
package com.telrador.service.dto.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.telrador.service.dto.home.LiveMatchDto;

public class MatchTwoItemDto implements MultiItemEntity {

    private LiveMatchDto data;

    public MatchTwoItemDto(LiveMatchDto liveMatchDto){
        this.data = liveMatchDto;
    }

    @Override
    public int getItemType() {
        // Because this is a constant, an adapter keyed on item type shows every wrapper with the
        // same layout.
        return 1;
    }

    public LiveMatchDto getData() {
        return data;
    }

    public void setData(LiveMatchDto data) {
        this.data = data;
    }
}
