/*
 * Carries one update record: mostly strings, plus one Integer and one Boolean, with plain getters
 * and setters and no checks or defaults. When Gson maps a JSON object into it, as UpdateHttpUtil
 * does for any non-String target type, each field is filled from the JSON key with the same name.
 * Keys with no matching field are dropped, so renaming a field changes which key it reads. Fields
 * absent from the JSON stay null.
 */
package com.garratix.xaonlyupdate.dto;

import java.io.Serializable;

public class VersionUpdateDto implements Serializable {

    private String channelCode;
    private String packageCode;
    private String subversionCode;
    private String versionCode;
    /**
     * Boxed, so it is null when unset rather than zero, and unboxing it into an int would throw.
     */
    private Integer miniVersion;
    private String downloadCode;

    /**
     * The fields from here on are display text, links and flags; none is validated, and any of
     * them may be null.
     */
    private String showType;
    private String updateTitle;
    private String updateExplain;
    private String buttonText;
    private String buttonSkipType;
    private String buttonSkipUrl;
    private String pageUrl;
    /**
     * Boxed Boolean with three states, true, false or null, so a check on it has to handle null on
     * its own.
     */
    private Boolean coerce;
    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public String getSubversionCode() {
        return subversionCode;
    }

    public void setSubversionCode(String subversionCode) {
        this.subversionCode = subversionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public Integer getMiniVersion() {
        return miniVersion;
    }

    public void setMiniVersion(Integer miniVersion) {
        this.miniVersion = miniVersion;
    }

    public Boolean getCoerce() {
        return coerce;
    }

    public void setCoerce(Boolean coerce) {
        this.coerce = coerce;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getUpdateTitle() {
        return updateTitle;
    }

    public void setUpdateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
    }

    public String getUpdateExplain() {
        return updateExplain;
    }

    public void setUpdateExplain(String updateExplain) {
        this.updateExplain = updateExplain;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonSkipType() {
        return buttonSkipType;
    }

    public void setButtonSkipType(String buttonSkipType) {
        this.buttonSkipType = buttonSkipType;
    }

    public String getButtonSkipUrl() {
        return buttonSkipUrl;
    }

    public void setButtonSkipUrl(String buttonSkipUrl) {
        this.buttonSkipUrl = buttonSkipUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getDownloadCode() {
        return downloadCode;
    }

    public void setDownloadCode(String downloadCode) {
        this.downloadCode = downloadCode;
    }


}
