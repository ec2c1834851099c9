package com.telrador.lotterynews.activity.league.dto;

import java.util.List;

/**
 * Standings response when rettype is not "object": values is one flat list of team lines.
 */
public class LeagueIntegrateBaseArrayDto {

    /**
     * Null when the reply has no values field, since Gson leaves it unset.
     */
    private List<LeagueIntegrateDto> values;

    public List<LeagueIntegrateDto> getValues() {
        return values;
    }
}
