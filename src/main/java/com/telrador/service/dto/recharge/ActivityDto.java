package com.telrador.service.dto.recharge;

import com.telrador.service.enums.ActivityChannel;

/**
 * The running recharge offer; for RECHARGE_RESIDENT, description is the price factor (e.g. "0.8").
 */
public class ActivityDto {

    private ActivityChannel activityChannel;
    /**
     * Text, not a number; parse it only for RECHARGE_RESIDENT. For example, "0.8" on a price of
     * 100 gives 80.
     */
    private String description;

    public ActivityChannel getActivityChannel() {
        return activityChannel;
    }

    public String getDescription() {
        return description;
    }
}
