/*
 * Serializable view of one match: team names and images, league, descriptive texts, full-time and
 * half-time scores, status, a probability index, hot count, odds, week and date labels, and
 * live-stream data. All members are get/set pairs with no logic, so related fields are not kept in
 * step by this class. The numeric scores and the score string, or h5LiveUrl and haveLiveUrl, have
 * to be set together by the caller.
 */
package com.telrador.service.dto.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field makes older serialized copies unreadable.
 */
public class MatchDto implements Serializable {

    private String matchSn;
    private String leagueId;
    private String hostName;
    private String awayName;
    private String hostTeamImage;
    private String awayTeamImage;
    private String matchDesc;
    private String matchTimeDetail;
    private String liveDesc;
    /**
     * Scores, status and hot count are Integer rather than int, so null can stand for a value not
     * yet known; unboxing a null one into an int throws NullPointerException.
     */
    private Integer hostScore;
    private Integer awayScore;
    private Integer hostHalfScore;
    private Integer awayHalfScore;
    /**
     * A separate string, not computed from hostScore and awayScore.
     */
    private String score;
    private Integer matchStatus;
    /**
     * A primitive float, so an unset index reads as 0.0 and never null, unlike the Integer fields
     * around it.
     */
    private float probabilityIndex;
    private Integer hotNum;
    private String plateOdds;
    /**
     * matchId and matchSn are two independent string identifiers; nothing here relates one to the
     * other.
     */
    private String matchId;
    private String matchWeek;
    private String matchResultLabel;
    /**
     * The date, week and time detail are all unparsed strings, so no format is enforced.
     */
    private String matchDate;
    private String h5LiveUrl;
    /**
     * A primitive boolean that defaults to false; the getter is named isHaveLiveUrl by the boolean
     * getter convention.
     */
    private boolean haveLiveUrl;

    public String getMatchWeek() {
        return matchWeek;
    }

    public void setMatchWeek(String matchWeek) {
        this.matchWeek = matchWeek;
    }

    public String getMatchSn() {
        return matchSn;
    }

    public void setMatchSn(String matchSn) {
        this.matchSn = matchSn;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getHostTeamImage() {
        return hostTeamImage;
    }

    public void setHostTeamImage(String hostTeamImage) {
        this.hostTeamImage = hostTeamImage;
    }

    public String getAwayTeamImage() {
        return awayTeamImage;
    }

    public void setAwayTeamImage(String awayTeamImage) {
        this.awayTeamImage = awayTeamImage;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(String leagueId) {
        this.leagueId = leagueId;
    }

    public String getMatchDesc() {
        return matchDesc;
    }

    public void setMatchDesc(String matchDesc) {
        this.matchDesc = matchDesc;
    }

    public String getMatchTimeDetail() {
        return matchTimeDetail;
    }

    public void setMatchTimeDetail(String matchTimeDetail) {
        this.matchTimeDetail = matchTimeDetail;
    }

    public String getLiveDesc() {
        return liveDesc;
    }

    public void setLiveDesc(String liveDesc) {
        this.liveDesc = liveDesc;
    }

    public Integer getHostScore() {
        return hostScore;
    }

    public void setHostScore(Integer hostScore) {
        this.hostScore = hostScore;
    }

    public Integer getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(Integer awayScore) {
        this.awayScore = awayScore;
    }

    public Integer getHostHalfScore() {
        return hostHalfScore;
    }

    public void setHostHalfScore(Integer hostHalfScore) {
        this.hostHalfScore = hostHalfScore;
    }

    public Integer getAwayHalfScore() {
        return awayHalfScore;
    }

    public void setAwayHalfScore(Integer awayHalfScore) {
        this.awayHalfScore = awayHalfScore;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public Integer getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(Integer matchStatus) {
        this.matchStatus = matchStatus;
    }

    public float getProbabilityIndex() {
        return probabilityIndex;
    }

    public void setProbabilityIndex(float probabilityIndex) {
        this.probabilityIndex = probabilityIndex;
    }

    public String getPlateOdds() {
        return plateOdds;
    }

    public void setPlateOdds(String plateOdds) {
        this.plateOdds = plateOdds;
    }

    public Integer getHotNum() {
        return hotNum;
    }

    public void setHotNum(Integer hotNum) {
        this.hotNum = hotNum;
    }

    public String getMatchResultLabel() {
        return matchResultLabel;
    }

    public void setMatchResultLabel(String matchResultLabel) {
        this.matchResultLabel = matchResultLabel;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getH5LiveUrl() {
        return h5LiveUrl;
    }

    public void setH5LiveUrl(String h5LiveUrl) {
        this.h5LiveUrl = h5LiveUrl;
    }

    public boolean isHaveLiveUrl() {
        return haveLiveUrl;
    }

    public void setHaveLiveUrl(boolean haveLiveUrl) {
        this.haveLiveUrl = haveLiveUrl;
    }
}
