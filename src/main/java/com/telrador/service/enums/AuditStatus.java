/*
 * Audit states of a record, from initialization through pending review to approval or rejection,
 * each with a Chinese label.
 */
package com.telrador.service.enums;

public enum AuditStatus {
    INIT("审核初始化"),
    AUDITING("待审核"),
    AUDITED("审批通过"),
    AUDIT_REJECT("审批驳回");

    private final String statusName;

    AuditStatus(String statusName) {
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }
}
