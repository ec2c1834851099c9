/*
 * Serializable description of one image item: title, content type and introduction, creator, usage
 * status, link and image URLs, channel, thumbnail code, editor content and a load status.
 * Accessors are plain get/set pairs with no checks, and toString renders every field on one line.
 * The fixed serialVersionUID keeps serialized forms readable as long as it is left unchanged.
 */
package com.telrador.service.dto.home;

import com.telrador.service.enums.ImageContentType;
import com.telrador.service.enums.LoadStatus;
import com.telrador.service.enums.UsageStatus;

import java.io.Serializable;

public class LottImage implements Serializable {

    /**
     * Changing this value makes earlier serialized LottImage instances fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = -8213647872867363278L;

    /**
     * The id is public as well as having getId and setId, so code can change it without going
     * through the setter.
     */
    public int id;
    private String title;
    private ImageContentType imageContentType;
    /**
     * A primitive int, so an unset creator reads as 0.
     */
    private int creator;
    private String imageContentIntroduce;
    private UsageStatus usageStatus;
    private String linkUrl;
    private String imgUrl;
    private String usageChannel;
    private String thumbnailCode;
    private String editorContent;
    /**
     * Typed as LoadStatus, unlike the field of the same name in HomeWindow, which is a
     * UsageStatus.
     */
    private LoadStatus trLoadStatus;


    public LoadStatus getTrLoadStatus() {
        return trLoadStatus;
    }

    public void setTrLoadStatus(LoadStatus trLoadStatus) {
        this.trLoadStatus = trLoadStatus;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes except usageChannel, and null fields print as
        // the text null; a fresh instance gives id=0, title='null', creator=0.
        return "LottImage{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", imageContentType=" + imageContentType +
                ", creator=" + creator +
                ", imageContentIntroduce='" + imageContentIntroduce + '\'' +
                ", usageStatus=" + usageStatus +
                ", linkUrl='" + linkUrl + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", usageChannel=" + usageChannel +
                ", thumbnailCode='" + thumbnailCode + '\'' +
                ", editorContent='" + editorContent + '\'' +
                ", trLoadStatus=" + trLoadStatus +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getImageContentIntroduce() {
        return imageContentIntroduce;
    }

    public void setImageContentIntroduce(String imageContentIntroduce) {
        this.imageContentIntroduce = imageContentIntroduce;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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
}
