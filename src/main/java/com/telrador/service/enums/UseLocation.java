/*
 * Places where an item is used; the recharge page is the only location, labelled through
 * getDescription.
 */
package com.telrador.service.enums;

/**
 * @Description: 使用位置
 */
public enum UseLocation {
    RECHARGE("充值页面");

    // 成员变量
    private String description;

    // get 方法
    public String getDescription() {
        return description;
    }

    UseLocation(String description) {
        this.description = description;

    }
}
