/*
 * Ways parameters are obtained: by certificate, H5 page, scanning or a requested URL, each with a
 * display label.
 */
package com.telrador.service.enums;

/**
 * @Description: 参数获取方式
 */
public enum PullMethod {
    CERTIFICATE("证书"),
    H5("H5"),
    SCANNING("扫码"),
    URL("请求链接");

    // 成员变量
    private String description;

    // get 方法
    public String getDescription() {
        return description;
    }

    // 构造方法
    PullMethod(String description) {
        this.description = description;
    }
}
