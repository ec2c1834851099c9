/*
 * Describes one recharge tier: recharge amounts with minimum and maximum values, the gift given
 * with it, a payment channel type, and the type and platform ids. The amounts are BigDecimal and
 * stay null until set.
 */
package com.telrador.service.dto.recharge;

import com.telrador.service.enums.PayInfoType;

import java.io.Serializable;
import java.math.BigDecimal;

public class RechargeHandselDto implements Serializable{
    private static final long serialVersionUID = -8224824220848190756L;
    private Long typeId;
    private Long platId;
    private BigDecimal recharge;
    private BigDecimal rechargeMin;
    private BigDecimal rechargeMax;
    private PayInfoType rechargeChannel;
    /**
     * The gift paired with a tier; the default tiers built in ChannelWeightDto set it to 0.
     */
    private BigDecimal handsel;

    public PayInfoType getRechargeChannel() {
        return rechargeChannel;
    }

    public void setRechargeChannel(PayInfoType rechargeChannel) {
        this.rechargeChannel = rechargeChannel;
    }

    public BigDecimal getRecharge() {
        return rechargeMin;
    }

    public void setRecharge(BigDecimal recharge) {
        this.rechargeMin = recharge;
    }

    public BigDecimal getHandsel() {
        return handsel;
    }

    public void setHandsel(BigDecimal handsel) {
        this.handsel = handsel;
    }
}
