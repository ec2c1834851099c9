package com.telrador.lotterynews.newhttp;

/**
 * Bases of the expert service. Callers append paths without a leading slash, so each ends with "/".
 */
public class HeadUrl {

    /** API base of NewHttpDataService; MyApplication moves it onto the lottery.server setting. */
    public static String HEADURL = "https://expert-api.example:18080/";

    /** Expert web pages shown in WebViews (expert/moreplan, expert/experthome). */
    public static String expert = "http://expert-h5.example/";

    /** Newer expert web pages shown in WebViews (expert/match-expert-list). */
    public static String expertNew = "http://expert-h5.example/new/";
}
