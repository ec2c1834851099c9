/*
 * Typed form of the standings response that LeagueIntegrateFragment parses with Gson when rettype
 * is "object". sort lists the group keys in display order, and values maps each key to that
 * group's rows. The fragment walks sort and looks up each key in values, so every key in sort must
 * be present there.
 */
package com.telrador.lotterynews.activity.league.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeagueIntegrateBaseDto {

    private String rettype;
    private List<?> desc;
    private List<String> sort;
    private HashMap<String,ArrayList<LeagueIntegrateDto>> values;

    public HashMap<String,ArrayList<LeagueIntegrateDto>> getValues() {
        return values;
    }

    public void setValues(HashMap<String,ArrayList<LeagueIntegrateDto>>  values) {
        this.values = values;
    }

    public String getRettype() {
        return rettype;
    }

    public void setRettype(String rettype) {
        this.rettype = rettype;
    }

    public List<?> getDesc() {
        return desc;
    }

    public void setDesc(List<?> desc) {
        this.desc = desc;
    }

    public List<String> getSort() {
        return sort;
    }

    public void setSort(List<String> sort) {
        this.sort = sort;
    }
}
