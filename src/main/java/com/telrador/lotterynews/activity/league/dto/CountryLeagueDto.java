/*
 * Model for one country row in an expandable league list. It is a top-level group whose children
 * are typed as LeagueDto, and it holds the country's name, logo, index and league list as plain
 * fields.
 */
package com.telrador.lotterynews.activity.league.dto;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CountryLeagueDto extends AbstractExpandableItem<LeagueDto> implements MultiItemEntity {

    private String countryname;
    private String countrylogo;
    private String countryindex;
    private List<LeagueDto> leaguelist;

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getCountrylogo() {
        return countrylogo;
    }

    public void setCountrylogo(String countrylogo) {
        this.countrylogo = countrylogo;
    }

    public String getCountryindex() {
        return countryindex;
    }

    public void setCountryindex(String countryindex) {
        this.countryindex = countryindex;
    }

    public List<LeagueDto> getLeaguelist() {
        return leaguelist;
    }

    public void setLeaguelist(List<LeagueDto> leaguelist) {
        this.leaguelist = leaguelist;
    }

    @Override
    public int getLevel() {
        // Level 0 marks this as the outermost expandable group.
        return 0;
    }

    @Override
    public int getItemType() {
        // Item type 0 tells country rows apart from LeagueDto rows, which report 1, so a
        // multi-type adapter can choose a layout for each row.
        return 0;
    }
}
