/*
 * Holds nine plain values, all strings except one Integer, each with a getter and setter and no
 * validation or defaults. When Gson serializes it, each non-null field is written under its Java
 * field name and null fields are left out, so renaming a field changes the JSON key a server sees.
 */
package com.garratix.xaonlyupdate.dto;

import java.io.Serializable;

public class CheckUpdateDto implements Serializable {

    private String channelCode;
    private String keyCode;
    private String cardCode;

    private String mobile;

    private String appDeviceType;
    private String appSubversionCode;
    private String appVersionCode;
    /**
     * Boxed, so it stays null until set, and Gson then omits it from the JSON rather than sending
     * zero.
     */
    private Integer appMiniVersion;
    private String iosCredential;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAppDeviceType() {
        return appDeviceType;
    }

    public void setAppDeviceType(String appDeviceType) {
        this.appDeviceType = appDeviceType;
    }

    public String getAppSubversionCode() {
        return appSubversionCode;
    }

    public void setAppSubversionCode(String appSubversionCode) {
        this.appSubversionCode = appSubversionCode;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public Integer getAppMiniVersion() {
        return appMiniVersion;
    }

    public void setAppMiniVersion(Integer appMiniVersion) {
        this.appMiniVersion = appMiniVersion;
    }

    public String getIosCredential() {
        return iosCredential;
    }

    public void setIosCredential(String iosCredential) {
        this.iosCredential = iosCredential;
    }


}
