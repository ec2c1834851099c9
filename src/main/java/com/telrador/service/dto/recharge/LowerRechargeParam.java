/*
 * Carries one recharge order for a lower channel: the order number, the account number, the
 * channel identifier and the cost. Each field is a plain holder with accessors.
 */
package com.telrador.service.dto.recharge;

import java.io.Serializable;
import java.math.BigDecimal;

public class LowerRechargeParam implements Serializable {
    private static final long serialVersionUID = 2954672310157467447L;
    private String orderNo;
    private String accountNo;
    private String lowerChannel;
    /**
     * The cost is a BigDecimal, so decimal amounts are held exactly, unlike the double used in
     * PaySuccessInfo.
     */
    private BigDecimal rechargeCost;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public BigDecimal getRechargeCost() {
        return rechargeCost;
    }

    public void setRechargeCost(BigDecimal rechargeCost) {
        this.rechargeCost = rechargeCost;
    }

    public String getLowerChannel() {
        return lowerChannel;
    }

    public void setLowerChannel(String lowerChannel) {
        this.lowerChannel = lowerChannel;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }
}
