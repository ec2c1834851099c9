package com.telrador.service.dto.recharge;

/**
 * A VIP plan: duration in days (1 = the one-day offer), price for new members, renewals for
 * current ones, in 红豆.
 */
public class VipRuleDto {

    private Long id;
    private Integer duration;
    /**
     * price applies to new members and renewals to current ones; both are whole 红豆 and may be
     * null.
     */
    private Integer price;
    private Integer renewals;

    public Long getId() {
        return id;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getRenewals() {
        return renewals;
    }
}
