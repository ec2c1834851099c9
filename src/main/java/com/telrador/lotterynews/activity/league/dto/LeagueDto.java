/*
 * Holds one league's ids, season, names, iscup value and logo as strings. It is Serializable so
 * that LeagueIntegrateFragment.getInstance and LeagueMatchFragment.getInstance can put it into a
 * fragment's argument Bundle under "leagueDto". Each fragment reads it back when it builds its
 * adapter and puts leagueid and iscup into request URLs. In a multi-type list it reports item type
 * 1.
 */
package com.telrador.lotterynews.activity.league.dto;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class LeagueDto implements MultiItemEntity, Serializable {

    private String leagueid;
    private String seasonid;
    private String seasonyear;
    private String seasongbname;
    private String matchenname;
    private String matchgbname;
    private String simplegbname;
    /**
     * Both fragments compare this with "1" to pick their starting adapter and send it as the iscup
     * request parameter. It must be set before either fragment builds its adapter, because they
     * call equals on it.
     */
    private String iscup;
    private String matchlogo;


    public String getLeagueid() {
        return leagueid;
    }

    public void setLeagueid(String leagueid) {
        this.leagueid = leagueid;
    }

    public String getSeasonid() {
        return seasonid;
    }

    public void setSeasonid(String seasonid) {
        this.seasonid = seasonid;
    }

    public String getSeasonyear() {
        return seasonyear;
    }

    public void setSeasonyear(String seasonyear) {
        this.seasonyear = seasonyear;
    }

    public String getSeasongbname() {
        return seasongbname;
    }

    public void setSeasongbname(String seasongbname) {
        this.seasongbname = seasongbname;
    }

    public String getMatchenname() {
        return matchenname;
    }

    public void setMatchenname(String matchenname) {
        this.matchenname = matchenname;
    }

    public String getMatchgbname() {
        return matchgbname;
    }

    public void setMatchgbname(String matchgbname) {
        this.matchgbname = matchgbname;
    }

    public String getSimplegbname() {
        return simplegbname;
    }

    public void setSimplegbname(String simplegbname) {
        this.simplegbname = simplegbname;
    }

    public String getIscup() {
        return iscup;
    }

    public void setIscup(String iscup) {
        this.iscup = iscup;
    }

    public String getMatchlogo() {
        return matchlogo;
    }

    public void setMatchlogo(String matchlogo) {
        this.matchlogo = matchlogo;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
