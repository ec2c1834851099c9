/*
 * Mutable holder for one window entry: button text, name, image and link, a display period held as
 * two strings, status enums, a creator and editor content. Every field has a matching getter and
 * setter with no validation or derived state, so values come back exactly as set. Unlike
 * LottImage, it is not Serializable.
 */
package com.telrador.service.dto.home;

import com.telrador.service.enums.ImageContentType;
import com.telrador.service.enums.UsageStatus;

public class HomeWindow {
    private String buttonText;
    private String windowName;
    private String imgUrl;
    /**
     * A primitive boolean, so it reads false when never set; the getter is named isIndexTime by
     * the boolean getter convention.
     */
    private boolean indexTime;
    /**
     * Start and end are kept as raw strings, so neither their format nor their order is checked
     * here.
     */
    private String startTime;
    private String endTime;
    private String usageChannel;
    private String thumbnailCode;
    private String editorContent;
    private UsageStatus usageStatus;
    private String linkUrl;
    /**
     * The image type, link, image URL, thumbnail, channel and editor fields match those on
     * LottImage.
     */
    private ImageContentType imageContentType;
    /**
     * A primitive int, so an unset creator reads as 0 rather than null.
     */
    private int creator;
    /**
     * Typed as UsageStatus here, whereas LottImage types its trLoadStatus as LoadStatus, so the
     * value cannot be assigned directly between the two.
     */
    private UsageStatus trLoadStatus;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isIndexTime() {
        return indexTime;
    }

    public void setIndexTime(boolean indexTime) {
        this.indexTime = indexTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUsageChannel() {
        return usageChannel;
    }

    public void setUsageChannel(String usageChannel) {
        this.usageChannel = usageChannel;
    }

    public String getThumbnailCode() {
        return thumbnailCode;
    }

    public void setThumbnailCode(String thumbnailCode) {
        this.thumbnailCode = thumbnailCode;
    }

    public String getEditorContent() {
        return editorContent;
    }

    public void setEditorContent(String editorContent) {
        this.editorContent = editorContent;
    }

    public UsageStatus getUsageStatus() {
        return usageStatus;
    }

    public void setUsageStatus(UsageStatus usageStatus) {
        this.usageStatus = usageStatus;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public ImageContentType getImageContentType() {
        return imageContentType;
    }

    public void setImageContentType(ImageContentType imageContentType) {
        this.imageContentType = imageContentType;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public UsageStatus getTrLoadStatus() {
        return trLoadStatus;
    }

    public void setTrLoadStatus(UsageStatus trLoadStatus) {
        this.trLoadStatus = trLoadStatus;
    }
}
