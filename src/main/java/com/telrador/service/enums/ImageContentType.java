/*
 * What an image leads to: an app page, rich-text content, an H5 page, or nothing (NOJUMP), each
 * with a Chinese display name.
 */
package com.telrador.service.enums;

/**
 * @Description: 内容类型
 */
public enum ImageContentType {
    APP("App页面"),
    EDITOR("富文本编辑"),
    H5PAGE("h5页面"),
    NOJUMP("不跳转");

    // 成员变量
    private final String typeName;

    // 构造方法
    ImageContentType(String typeName) {
        this.typeName = typeName;
    }

    // get 方法
    public String getTypeName() {
        return typeName;
    }
}
