/*
 * Holds five strings that callers fill only through setters; with no getters, the values leave the
 * object only through its fields, as when a JSON serializer reads them, and any field left unset
 * stays null.
 */
package com.telrador.service.dto.member;

/**
 * The app and user facts handed to web pages as JSON (WebMethod.getUserInfoJson).
 */
public class UserInfoJson {

    private String versionCode;
    private String channelCode;
    private String cardCode;
    private String mobile;
    private String token;

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
