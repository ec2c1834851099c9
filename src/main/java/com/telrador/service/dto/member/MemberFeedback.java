/*
 * Carries one member's feedback entry together with its reply: the card code identifying the
 * member, the feedback and reply text, a score, an editor id, a reply time and a remark. It holds
 * data only, with one plain getter and setter per field and no checks linking one field to
 * another.
 */
package com.telrador.service.dto.member;

import java.io.Serializable;

public class MemberFeedback implements Serializable {

    private String cardCode;
    private String feedbackContent;
    private String replyContent;
    private Long editor;
    /**
     * The read and replied flags are boxed Booleans, so each can be null as well as true or false
     * until a setter fills it.
     */
    private Boolean readed;
    private Boolean reply;
    private Integer fkscore;
    /**
     * The reply time is kept as text, so its format is whatever the caller stores.
     */
    private String replyTime;
    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }
    private String remark;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public Long getEditor() {
        return editor;
    }

    public void setEditor(Long editor) {
        this.editor = editor;
    }

    public Boolean getReaded() {
        return readed;
    }

    public void setReaded(Boolean readed) {
        this.readed = readed;
    }

    public Boolean getReply() {
        return reply;
    }

    public void setReply(Boolean reply) {
        this.reply = reply;
    }

    public Integer getFkscore() {
        return fkscore;
    }

    public void setFkscore(Integer fkscore) {
        this.fkscore = fkscore;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
