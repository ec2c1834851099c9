/*
 * Describes one recharge channel: its platform and recharge type, channel code and name, display
 * text, two totals, a gift ratio, pull method, use location, display order and whether it starts
 * selected. Most members are plain holders. The exception is the list of recharge and gift tiers,
 * whose getter fills in a default set when none was supplied, so callers going through the getter
 * see at least one tier.
 */
package com.telrador.service.dto.recharge;

import com.telrador.service.enums.PullMethod;
import com.telrador.service.enums.UseLocation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChannelWeightDto {
    private String platformName;
    private String platformCode;
    private Long platId;
    private PullMethod pullMethod;
    private String rechargeTypeCode;
    private String rechargeTypeName;
    private Long typeId;
    private String channelName;
    private String channelCode;
    private String typeDescribe;//描述 类型的显示文字
    /**
     * The totals are boxed Doubles and stay null until set.
     */
    private Double smallTotal;//小额充值总额
    private Double bigTotal;//大额充值总额
    private Integer rechargeRatio;//赠送比例
    private UseLocation useLocation;
    /**
     * This field has no modifier, so it is package-private. Code in the same package can read it
     * directly and bypass the defaulting in getHandselList.
     */
    List<RechargeHandselDto> handselList;
    private Integer showOrder;
    /**
     * A primitive boolean, so it is false unless set.
     */
    private boolean checked;//初始化选择那个

    public List<RechargeHandselDto> getHandselList() {
        // Null and empty are treated the same way. Either one makes the getter build and store a
        // fresh default list, so a list set to empty through setHandselList is replaced on the
        // next read.
        if(this.handselList==null || this.handselList.size()<=0){
            this.handselList = new ArrayList<>();
            // Builds six default tiers with recharge amounts 100, 200, 500, 1000, 5000 and 10000,
            // each with a gift of 0. On a new object, the first call returns these six entries.
            RechargeHandselDto rDto1 = new RechargeHandselDto();
            rDto1.setRecharge(new BigDecimal("100"));
            rDto1.setHandsel(new BigDecimal("0"));
            RechargeHandselDto rDto2 = new RechargeHandselDto();
            rDto2.setRecharge(new BigDecimal("200"));
            rDto2.setHandsel(new BigDecimal("0"));
            RechargeHandselDto rDto3 = new RechargeHandselDto();
            rDto3.setRecharge(new BigDecimal("500"));
            rDto3.setHandsel(new BigDecimal("0"));
            RechargeHandselDto rDto4 = new RechargeHandselDto();
            rDto4.setRecharge(new BigDecimal("1000"));
            rDto4.setHandsel(new BigDecimal("0"));
            RechargeHandselDto rDto5 = new RechargeHandselDto();
            rDto5.setRecharge(new BigDecimal("5000"));
            rDto5.setHandsel(new BigDecimal("0"));
            RechargeHandselDto rDto6 = new RechargeHandselDto();
            rDto6.setRecharge(new BigDecimal("10000"));
            rDto6.setHandsel(new BigDecimal("0"));
            // The tiers are added in ascending order of amount, and callers receive them in that
            // order.
            this.handselList.add(rDto1);
            this.handselList.add(rDto2);
            this.handselList.add(rDto3);
            this.handselList.add(rDto4);
            this.handselList.add(rDto5);
            this.handselList.add(rDto6);
        }
        // Returns the stored list itself, not a copy. A second call returns the same list object,
        // and changes made through it persist on this instance.
        return this.handselList;
    }

    public void setHandselList(List<RechargeHandselDto> handselList) {
        this.handselList = handselList;
    }

    public String getRechargeTypeCode() {
        return rechargeTypeCode;
    }

    public void setRechargeTypeCode(String rechargeTypeCode) {
        this.rechargeTypeCode = rechargeTypeCode;
    }

    public String getRechargeTypeName() {
        return rechargeTypeName;
    }

    public void setRechargeTypeName(String rechargeTypeName) {
        this.rechargeTypeName = rechargeTypeName;
    }

    public PullMethod getPullMethod() {
        return pullMethod;
    }

    public void setPullMethod(PullMethod pullMethod) {
        this.pullMethod = pullMethod;
    }

    public UseLocation getUseLocation() {
        return useLocation;
    }

    public void setUseLocation(UseLocation useLocation) {
        this.useLocation = useLocation;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getRechargeRatio() {
        return rechargeRatio;
    }

    public void setRechargeRatio(Integer rechargeRatio) {
        this.rechargeRatio = rechargeRatio;
    }

    public Long getPlatId() {
        return platId;
    }

    public void setPlatId(Long platId) {
        this.platId = platId;
    }

    public Integer getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Integer showOrder) {
        this.showOrder = showOrder;
    }

    public String getTypeDescribe() {
        return typeDescribe;
    }

    public void setTypeDescribe(String typeDescribe) {
        this.typeDescribe = typeDescribe;
    }

    public Double getBigTotal() {
        return bigTotal;
    }

    public void setBigTotal(Double bigTotal) {
        this.bigTotal = bigTotal;
    }

    public Double getSmallTotal() {
        return smallTotal;
    }

    public void setSmallTotal(Double smallTotal) {
        this.smallTotal = smallTotal;
    }
}
