/*
 * Kinds of reward that can be given, VIP privilege or virtual currency, each with a display name.
 */
package com.telrador.service.enums;

public enum GiveType {
    VIP("VIP特权"),
    COIN("红豆");
    private final String typeName;

    GiveType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
