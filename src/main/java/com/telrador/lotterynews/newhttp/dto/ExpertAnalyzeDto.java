/*
 * Read-only holder for an expert's paid analysis, filled by field name from a JSON reply, so the
 * field names must stay equal to the keys.
 */
package com.telrador.lotterynews.newhttp.dto;

/**
 * An expert's paid analysis; prices are in 红豆, stopTime is "yyyy-MM-dd HH:mm:ss".
 */
public class ExpertAnalyzeDto {

    private String analyzeTitle;
    /**
     * Both prices are Integer and stay null when the key is absent; unboxing them to int would
     * then throw.
     */
    private Integer sellingPrice;
    private Integer originalPrice;
    private String lotteryName;
    private String issueNumber;
    private String stopTime;

    public String getAnalyzeTitle() {
        return analyzeTitle;
    }

    public Integer getSellingPrice() {
        return sellingPrice;
    }

    public Integer getOriginalPrice() {
        return originalPrice;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public String getStopTime() {
        return stopTime;
    }
}
