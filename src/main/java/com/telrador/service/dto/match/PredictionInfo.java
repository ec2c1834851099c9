package com.telrador.service.dto.match;

/**
 * One option of a prediction (element of MatchPredictDto.predictionInfo): is_pre 1 = recommended,
 * hit 1 = came true.
 */
public class PredictionInfo {

    private String name;
    /**
     * Kept as the text the server sends, so no number parsing or rounding happens here.
     */
    private String odd;
    /**
     * An int rather than a boxed value, so a field missing from the JSON reads as 0 (not
     * recommended, not hit).
     */
    private int is_pre;
    private int hit;

    public String getName() {
        return name;
    }

    public String getOdd() {
        return odd;
    }

    public int getIs_pre() {
        return is_pre;
    }

    public int getHit() {
        return hit;
    }
}
