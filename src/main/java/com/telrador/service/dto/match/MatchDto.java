package com.telrador.service.dto.match;

import com.telrador.service.dto.home.LiveMatchDto;

import java.util.List;

/**
 * The matches of one day ("yyyyMMdd"), built on the client when the schedule is grouped.
 */
public class MatchDto {

    /**
     * Null until setDate is called; nothing here checks that the text has the "yyyyMMdd" shape.
     */
    private String date;
    /**
     * Null until setDataList is called; callers must check before iterating.
     */
    private List<LiveMatchDto> dataList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<LiveMatchDto> getDataList() {
        return dataList;
    }

    public void setDataList(List<LiveMatchDto> dataList) {
        this.dataList = dataList;
    }
}
