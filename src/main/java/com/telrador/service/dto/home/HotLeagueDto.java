package com.telrador.service.dto.home;

/**
 * A hot league with the number of its matches on sale.
 */
public class HotLeagueDto {

    private String leaguesId;
    private String name;
    private String image;
    /**
     * This is an Integer, so an absent count stays null rather than 0.
     */
    private Integer liveCount;

    public String getLeaguesId() {
        return leaguesId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public Integer getLiveCount() {
        return liveCount;
    }
}
