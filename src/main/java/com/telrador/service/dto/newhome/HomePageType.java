/*
 * Lists the two ways a home page module can be shown, each carrying a display name.
 */
package com.telrador.service.dto.newhome;

public enum HomePageType {
    PROTOGENESIS("原生"),
    WEB_VIEW("h5页面");

    private final String typeName;

    private HomePageType(String typeName){
        this.typeName = typeName;
    }

    /**
     * 获取类型名称
     */
    public String getTypeName() {
        return typeName;
    }
}
