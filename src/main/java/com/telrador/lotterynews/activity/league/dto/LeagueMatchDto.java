/*
 * Holds one fixture's fields as plain strings, readable only through getters. Item type 1 places
 * it under the round headers of type 0 in the fixtures list.
 */
package com.telrador.lotterynews.activity.league.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One fixture (match row, item type 1); matchtime is "yyyy-MM-dd HH:mm:ss", scores are empty until
 * played.
 */
public class LeagueMatchDto implements MultiItemEntity {

    private String matchtime;
    private String homesxname;
    private String homelogo;
    private String homescore;
    private String awaysxname;
    private String awaylogo;
    private String awayscore;

    public String getMatchtime() {
        return matchtime;
    }

    public String getHomesxname() {
        return homesxname;
    }

    public String getHomelogo() {
        return homelogo;
    }

    public String getHomescore() {
        return homescore;
    }

    public String getAwaysxname() {
        return awaysxname;
    }

    public String getAwaylogo() {
        return awaylogo;
    }

    public String getAwayscore() {
        return awayscore;
    }

    /**
     * The constant 1 sets match rows apart from LeagueMatchOneItemDto headers, which return 0.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
