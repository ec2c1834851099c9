/*
 * Returns a paid amount and a message. The amount is a primitive double, so it reads 0.0 when
 * unset and is never null.
 */
package com.telrador.service.dto.recharge;

public class PaySuccessInfo {
    private double rechargeCost;//充值金额
    private String message;//提示


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getRechargeCost() {
        return rechargeCost;
    }

    public void setRechargeCost(double rechargeCost) {
        this.rechargeCost = rechargeCost;
    }
}
