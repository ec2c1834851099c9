package com.telrador.lotterynews.activity.league.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One team line of the standings (child row, item type 1): rank, played, won/drawn/lost, goals
 * for (jq) / against (sq), goal difference (js), points, and an optional rank colour "#rrggbb".
 */
public class LeagueIntegrateDto implements MultiItemEntity {

    /**
     * Every field is kept as the string received, and none is parsed to a number.
     */
    private String order;
    private String teamlogo;
    private String teamsxname;
    private String total;
    private String win;
    private String draw;
    private String lost;
    private String jq;
    private String sq;
    private String js;
    private String score;
    /**
     * Null or empty when the rank has no colour.
     */
    private String color;

    public String getOrder() {
        return order;
    }

    public String getTeamlogo() {
        return teamlogo;
    }

    public String getTeamsxname() {
        return teamsxname;
    }

    public String getTotal() {
        return total;
    }

    public String getWin() {
        return win;
    }

    public String getDraw() {
        return draw;
    }

    public String getLost() {
        return lost;
    }

    public String getJq() {
        return jq;
    }

    public String getSq() {
        return sq;
    }

    public String getJs() {
        return js;
    }

    public String getScore() {
        return score;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int getItemType() {
        // Type 1 marks a team line; group title rows use 0, and the two must stay different.
        return 1;
    }
}
