/*
 * Enabled or disabled state with a Chinese label; DISABLE is declared first, so it has ordinal 0.
 */
package com.telrador.service.enums;

/**
 * @Description: 启用状态
 */
public enum UsageStatus {
    DISABLE("禁用"),
    ENABLE("启用");

    // 成员变量
    private String description;

    // 构造函数
    UsageStatus(String description) {
        this.description = description;
    }

    // get 方法
    public String getDescription() {
        return description;
    }
}
