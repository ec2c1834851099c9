/*
 * Bundles the result string of a recharge request with the channel and order it used, plus a flag
 * telling whether the result is HTML.
 */
package com.telrador.service.dto.recharge;

public class RechargeDto {
    private boolean isHtml;
    /**
     * These three fields are public and also have accessors, so callers can set them either way.
     */
    public String result;
    public ChannelWeightDto channel;
    public LowerRechargeParam order;

    public boolean isHtml() {
        return isHtml;
    }

    public void setHtml(boolean html) {
        isHtml = html;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public ChannelWeightDto getChannel() {
        return channel;
    }

    public void setChannel(ChannelWeightDto channel) {
        this.channel = channel;
    }

    public LowerRechargeParam getOrder() {
        return order;
    }

    public void setOrder(LowerRechargeParam order) {
        this.order = order;
    }
}
