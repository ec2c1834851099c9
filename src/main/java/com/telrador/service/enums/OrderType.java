/*
 * Order kinds, each pairing a Chinese description with a short code, such as RECHARGE with JHRE.
 */
package com.telrador.service.enums;

/**
 * @Description: 订单类型
 */
public enum OrderType {
    RECHARGE("充值", "JHRE"),
    BUY_VIP("购买VIP", "BYVIP"),
    BUY_PREDICT("购买预测", "BYPI"),
    SIGN_GIVE("签到赠送虚拟币", "SG"),//签到赠送虚拟币
    SIGN_GIVE_VIP("签到赠送VIP", "SGV"),//签到赠送VIP
    ACTIVITY_GIVE("活动赠送虚拟币", "ACT"),//活动赠送虚拟币
    ACTIVITY_GIVE_VIP("活动赠送VIP", "ACTV"),//活动赠送VIP
    THIRD_BUY_VIP("购买VIP", "THIBYVIP"),//第三方支付购买VIP
    THIRD_BUY_PREDICT("购买预测", "THIBYPI"),//第三方支付购买预测
    THIRD_BUY_ANALYZE("购买专家预测", "THIBYAN"),//购买专家预测
    THIRD_ORDER("三方订单", "THIOR");

    // 成员变量
    private String description;
    /**
     * Short codes differ across all eleven constants, but descriptions do not: BUY_VIP and
     * THIRD_BUY_VIP share one, so only shortName or the constant itself identifies the type.
     */
    private String shortName;


    // 构造方法
    OrderType(String description, String shortName) {
        this.description = description;
        this.shortName = shortName;
    }

    // get 方法
    public String getDescription() {
        return description;
    }

    public String getShortName() {
        return shortName;
    }
}
