/*
 * Holds a member's sign-in state as two strings, a sign flag and a day count, with no parsing or
 * validation; each stays null until set.
 */
package com.telrador.service.dto.member;

import java.io.Serializable;

public class SignInfo implements Serializable {

    private static final long serialVersionUID = 1607357439453428720L;
    private String isSign;
    private String singDays;

    public String getSingDays() {
        return singDays;
    }

    public void setSingDays(String singDays) {
        this.singDays = singDays;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }
}
