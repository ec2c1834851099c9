/*
 * Read-only match record inside an ExpertMatchsDto plan, filled by Gson from the
 * expert/expertPlanList result by field name.
 */
package com.telrador.lotterynews.newhttp.dto;

/**
 * A match inside an expert plan. matchTime is "yyyy-MM-dd HH:mm:ss" (characters 5 to 15 are shown).
 */
public class MatchsDto {

    private String matchid;
    private String leagueName;
    /**
     * Characters 5 to 15 of "yyyy-MM-dd HH:mm:ss" are "MM-dd HH:mm": month, day, hour and minute,
     * without the year or the seconds.
     */
    private String matchTime;
    private String homeTeam;
    private String homeTeamIcon;
    private String guestTeam;
    private String guestTeamIcon;

    public String getMatchid() {
        return matchid;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getHomeTeamIcon() {
        return homeTeamIcon;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getGuestTeamIcon() {
        return guestTeamIcon;
    }
}
