package com.telrador.service.dto.member;

/**
 * One VIP purchase of the member's VIP history.
 */
public class BuyVipOrderAppDto {

    private String source;
    private String createTime;
    /**
     * Integer rather than int, so a missing value is null and throws if unboxed unchecked.
     */
    private Integer vipDays;

    public String getSource() {
        return source;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getVipDays() {
        return vipDays;
    }
}
