/*
 * Describes one sign-in reward rule: the day value it applies to, what kind of gift it gives and
 * how many, plus a sign flag.
 */
package com.telrador.service.dto.member;

import com.telrador.service.enums.GiveType;

import java.io.Serializable;

public class SignRule implements Serializable {

    private static final long serialVersionUID = 1607357439453428720L;
    private String days;
    private GiveType giveType;//赠送类型
    private Integer giveCount;
    /**
     * Read and written through getSign and setSign, and boxed, so it may be null.
     */
    private Boolean isSign;

    public Boolean getSign() {
        return isSign;
    }

    public void setSign(Boolean sign) {
        isSign = sign;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public GiveType getGiveType() {
        return giveType;
    }

    public void setGiveType(GiveType giveType) {
        this.giveType = giveType;
    }

    public Integer getGiveCount() {
        return giveCount;
    }

    public void setGiveCount(Integer giveCount) {
        this.giveCount = giveCount;
    }
}
