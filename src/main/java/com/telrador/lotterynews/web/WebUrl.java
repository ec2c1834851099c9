/*
 * Holds the app's web addresses as mutable static strings, with page URLs built from the HEADURL
 * host and WEB_ENUM as the key under which screens pass a WebEnum.
 */
package com.telrador.lotterynews.web;

public class WebUrl {

    //外网地址
    public static String HEADURL = "http://news-api.example:19998";

    //内网地址
    public static String H5ZJSCHEMEURL = "http://192.168.165.38:8080/#/number";
    public static String H5SZCSCHEMEURL = "http://192.168.165.38:8080/#/mynumber";
    public static String H5ZJSCWEBURL = "http://192.168.165.38:8080/#/number";
    public static String H5SZCWEB = "http://192.168.165.38:8080/#/mynumber";


    /**
     * Concatenated once at class initialization, so reassigning HEADURL later leaves these derived
     * URLs unchanged.
     */
    public static String MATCH_DATA = HEADURL + "/h5App/matchPredict.html"; // 数据库
    public static String MATCH_ODDS = HEADURL + "/h5App/price.html"; // 赔率
    public static String SHARE  ="http://www.apppark.cn/privacy.html"; // 分享
    public static String SHARE_URL  =HEADURL+"/h5App/down/jzhqRegister.html?shareCardCode=";//分享
    public static String FIND_URL  =HEADURL+"/h5App/find/find.html";//发现
    public static String LIVE_URL  =HEADURL+"/h5App/predictLiveBroadcast.html";//发现直播
    public static String WEB_ENUM  ="webEnum";

}
