package com.telrador.lotterynews.newhttp.dto;

import java.util.List;

/**
 * One plan of an expert: the expert and the matches the plan covers.
 */
public class ExpertMatchsDto {

    /**
     * This is an int, so a plan without "planid" parses as 0.
     */
    private int planid;
    private ExpertDto expert;
    /**
     * This is null when the reply has no "matchs" key.
     */
    private List<MatchsDto> matchs;

    public int getPlanid() {
        return planid;
    }

    public ExpertDto getExpert() {
        return expert;
    }

    public List<MatchsDto> getMatchs() {
        return matchs;
    }
}
