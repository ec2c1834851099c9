package com.telrador.lotterynews.activity.league.dto;

import java.util.ArrayList;

/**
 * Match response whose values shape depends on rettype, so it is re-serialized and parsed again
 * once the shape is known.
 */
public class LeagueMatchBaseDto {

    private String rettype;
    private ArrayList<String> sort;
    // either a map keyed by the entries of sort or a plain list, depending on rettype
    private Object values;

    public ArrayList<String> getSort() {
        return sort;
    }

    public void setSort(ArrayList<String> sort) {
        this.sort = sort;
    }

    public String getRettype() {
        return rettype;
    }

    public void setRettype(String rettype) {
        this.rettype = rettype;
    }

    public Object getValues() {
        return values;
    }

    public void setValues(Object values) {
        this.values = values;
    }
}
