/*
 * Activity channels, from registration, login, recharge and spending through timed, system and
 * standing recharge activities, each carrying a fixed Chinese display label.
 */
package com.telrador.service.enums;

/**
 * @Description: 活动渠道
 */
public enum ActivityChannel {
    REGISTER_CHANNEL("注册活动"),
    LOGIN_CHANNEL("登录活动"),
    RECHARGE_CHANNEL("充值活动"),
    CONSUME_CHANNEL("消费活动"),
    TIMING_CHANNEL("定时活动"),
    SYSTEM("系统活动"),
    RECHARGE_RESIDENT("常驻充值活动");
    // 成员变量
    private String description;

    // 构造方法
    ActivityChannel(String description) {
        // The label is set only here and no setter exists, so it cannot change at runtime.
        this.description = description;
    }

    // get 方法
    public String getDescription() {
        return description;
    }
}
