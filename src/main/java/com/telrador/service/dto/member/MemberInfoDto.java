package com.telrador.service.dto.member;

/**
 * The signed-in member (/member/memberInfo); kept as JSON in the preferences by UserUtil.
 */
public class MemberInfoDto {

    private String cardCode;
    private String mobile;
    private String nickname;
    private String headUrl;
    /** "yyyy-MM-dd HH:mm:ss", empty when never VIP. */
    private String VIPEndTime;
    /**
     * Boxed Boolean: null when the server leaves the field out, so unboxing it directly can throw;
     * compare with Boolean.TRUE.equals.
     */
    private Boolean expired;
    /** Coin (红豆) balance. */
    private Integer virtualCoin;
    private Boolean whitelist;

    public String getCardCode() {
        return cardCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getVIPEndTime() {
        return VIPEndTime;
    }

    public Boolean getExpired() {
        return expired;
    }

    /**
     * Null when absent; unboxing a missing balance throws.
     */
    public Integer getVirtualCoin() {
        return virtualCoin;
    }

    public Boolean getWhitelist() {
        return whitelist;
    }
}
