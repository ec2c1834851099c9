/*
 * Content forms a notice can take, matching ImageContentType except that TEXT replaces NOJUMP.
 */
package com.telrador.service.enums;

public enum NoticeType {
    APP("App页面"),
    EDITOR("富文本编辑"),
    H5PAGE("h5页面"),
    TEXT("纯文本");

    private final String typeName;

    NoticeType(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }
}
