package com.telrador.service.dto.home;

import com.telrador.service.dto.match.JCZQMatchModel;
import com.telrador.service.dto.match.JCZQSPModel;

import java.io.Serializable;

/**
 * A match of the match lists (snake_case JSON names as the server sends them). Serializable: it
 * travels in Intents and Bundles. matchModel and spModel are attached on the client from the
 * lottery-data server (matched on match_week + match_sn).
 */
public class LiveMatchDto implements Serializable {

    /**
     * These names must keep the snake_case of the server's JSON keys, or the fields stay null.
     */
    private String match_id;
    private String match_sn;
    private String match_week;
    private String match_desc;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String match_time_detail;
    private String host_name;
    private String away_name;
    private String host_team_image;
    private String away_team_image;
    /** null until the match has a score. */
    private Integer host_score;
    /**
     * This is null until the match has a score, like host_score.
     */
    private Integer away_score;
    private String live_desc;
    /** 0/1 not finished, 2 finished. */
    private Integer match_status;
    private String match_result_label;
    /**
     * index and odds are kept as text, exactly as the server sends them.
     */
    private String index;
    private String odds;
    /** "yyyyMMdd", the grouping key of the schedule. */
    private String matchDate;
    /**
     * When they are set, JCZQMatchModel and JCZQSPModel must be Serializable too, or writing this
     * match into an Intent or Bundle fails.
     */
    private JCZQMatchModel matchModel;
    private JCZQSPModel spModel;

    public String getMatch_id() {
        return match_id;
    }

    public String getMatch_sn() {
        return match_sn;
    }

    public String getMatch_week() {
        return match_week;
    }

    public String getMatch_desc() {
        return match_desc;
    }

    public String getMatch_time_detail() {
        return match_time_detail;
    }

    public String getHost_name() {
        return host_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public String getHost_team_image() {
        return host_team_image;
    }

    public String getAway_team_image() {
        return away_team_image;
    }

    public Integer getHost_score() {
        return host_score;
    }

    public Integer getAway_score() {
        return away_score;
    }

    public String getLive_desc() {
        return live_desc;
    }

    public Integer getMatch_status() {
        return match_status;
    }

    public String getMatch_result_label() {
        return match_result_label;
    }

    public String getIndex() {
        return index;
    }

    public String getOdds() {
        return odds;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public JCZQMatchModel getMatchModel() {
        return matchModel;
    }

    public void setMatchModel(JCZQMatchModel matchModel) {
        this.matchModel = matchModel;
    }

    /**
     * spModel is set only through this method.
     */
    public void setSpMidel(JCZQSPModel spModel) {
        this.spModel = spModel;
    }
}
