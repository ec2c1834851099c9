/*
 * Records one virtual coin ledger line for a card: the order number and type, the amount, the
 * remaining balance, a remark and a creation time. Each field is a plain holder with matching
 * accessors and no computation.
 */
package com.telrador.service.dto.member;

import com.telrador.service.enums.OrderType;

import java.io.Serializable;

public class VirtualCoinBlotterDto implements Serializable {

    private static final long serialVersionUID = -1312729099910692924L;
    private String orderNo;
    private String cardCode;
    private OrderType orderType;
    /**
     * A string kept beside the OrderType enum field; the two are set separately, and nothing here
     * keeps them consistent.
     */
    private String trOrderType;
    /**
     * The amount and remaining balance are Integer, so they hold whole numbers only and are null
     * until set.
     */
    private Integer amounts;
    private Integer remBalance;
    private String remark;
    /**
     * The creation time is text, not a date type.
     */
    private String createTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public String getTrOrderType() {
        return trOrderType;
    }

    public void setTrOrderType(String trOrderType) {
        this.trOrderType = trOrderType;
    }

    public Integer getAmounts() {
        return amounts;
    }

    public void setAmounts(Integer amounts) {
        this.amounts = amounts;
    }

    public Integer getRemBalance() {
        return remBalance;
    }

    public void setRemBalance(Integer remBalance) {
        this.remBalance = remBalance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
