/*
 * Serializable prediction record for one match: play code and name, hot count, index and
 * probability as strings, amounts, a result-matching value, order number, prediction text and
 * match status. It has only get/set pairs and does no validation.
 */
package com.telrador.service.dto.match;

import java.io.Serializable;

/**
 * 比赛预测实体
 */
public class MatchPredictDto implements Serializable{

    /**
     * Serialized instances stay readable only while this ID is unchanged; editing it breaks older
     * copies.
     */
    private static final long serialVersionUID = -8999233642025553114L;

    private String matchId;
    private String predictionId;
    private String playCode;
    private String playName;
    /**
     * These Integer wrappers may be null when unset, and assigning a null one to an int unboxes it
     * and throws NullPointerException.
     */
    private Integer hotNum;
    /**
     * predictIndex and probability are strings, so the caller must parse them before any numeric
     * use.
     */
    private String predictIndex;
    private String probability;
    private Integer rowAmount;
    private Integer amount;
    private Integer resultMatching;
    private String orderNo;
    private String predictionInfo;
    /**
     * A primitive int that defaults to 0, unlike MatchDto, where matchStatus is an Integer that
     * can be null.
     */
    private int matchStatus;

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getPredictionId() {
        return predictionId;
    }

    public void setPredictionId(String predictionId) {
        this.predictionId = predictionId;
    }

    public String getPlayCode() {
        return playCode;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public Integer getHotNum() {
        return hotNum;
    }

    public void setHotNum(Integer hotNum) {
        this.hotNum = hotNum;
    }

    public String getPredictIndex() {
        return predictIndex;
    }

    public void setPredictIndex(String predictIndex) {
        this.predictIndex = predictIndex;
    }

    public String getProbability() {
        return probability;
    }

    public void setProbability(String probability) {
        this.probability = probability;
    }

    public Integer getRowAmount() {
        return rowAmount;
    }

    public void setRowAmount(Integer rowAmount) {
        this.rowAmount = rowAmount;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getResultMatching() {
        return resultMatching;
    }

    public void setResultMatching(Integer resultMatching) {
        this.resultMatching = resultMatching;
    }

    public String getPredictionInfo() {
        return predictionInfo;
    }

    public void setPredictionInfo(String predictionInfo) {
        this.predictionInfo = predictionInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
