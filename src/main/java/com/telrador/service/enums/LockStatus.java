/*
 * Locked or unlocked state with a Chinese label; the description field is not final but has no
 * setter, so it stays fixed.
 */
package com.telrador.service.enums;

/**
 * @Description: 锁定状态
 */
public enum LockStatus {
    UN_LOCK("未锁定"),
    LOCK("锁定");
    // 成员变量
    private String description;

    // 构造方法
    LockStatus(String description) {
        this.description = description;
    }

    // get 方法
    public String getDescription() {
        return description;
    }
}
