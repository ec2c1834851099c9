/*
 * Lists the two jump target kinds, link or app page, each with a display name.
 */
package com.telrador.service.dto.newhome;

public enum JumpType {
    LINKURL("链接"),
    APPCODE("APP页面");
    private final String typeName;

    private JumpType(String typeName){
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
