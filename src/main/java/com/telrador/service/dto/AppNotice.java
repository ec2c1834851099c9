package com.telrador.service.dto;

import com.telrador.service.enums.NoticeType;

/**
 * A notice of the notice list; the id is also the key of its read flag. releaseTime is
 * "yyyy-MM-dd..." (the first 10 characters are shown).
 */
public class AppNotice {

    /**
     * This is a Long, so a notice without an id gives null and has no usable read-flag key.
     */
    private Long id;
    private String title;
    private String content;
    /**
     * Showing the first 10 characters needs a text at least that long.
     */
    private String releaseTime;
    private NoticeType type;
    private String thumbnailCode;
    private String linkUrl;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public NoticeType getType() {
        return type;
    }

    public String getThumbnailCode() {
        return thumbnailCode;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
