/*
 * Names the pages the web view activity can open, each with a title, a URL and a flag for whether
 * the title bar shows.
 */
package com.telrador.lotterynews.web;

public enum WebEnum {
    /**赛事数据*/
    MATCH_DATA("赛事数据", WebUrl.MATCH_DATA, false),
    /**发现*/
    FIND("发现", WebUrl.FIND_URL, false),
    /**赛事赔率*/
    MATCH_ODDS("赛事赔率", WebUrl.MATCH_ODDS, false),
    /**赛事直播*/
    MATCH_LIVE("赛事直播", WebUrl.LIVE_URL, false),
    /**分享**/
    SHARE("分享",WebUrl.SHARE,false),
    /**H5页面**/
    H5PAGE("",WebUrl.MATCH_ODDS,false),

    /**编辑器**/
    EDITOR("",WebUrl.MATCH_ODDS,true),

    /**H5 Scheme**/
    H5ZJSCHEME("",WebUrl.H5ZJSCHEMEURL,false),


    /**H5 Scheme**/
    H5SZCSCHEME("",WebUrl.H5SZCSCHEMEURL,false),

    /**H5网页**/
    H5ZJSCWEB("",WebUrl.H5ZJSCWEBURL,false),

    /**H5网页**/
    H5SZCWEB("",WebUrl.H5ZJSCWEBURL,false),
    ;

    private String mTitle;
    private String mUrl;
    private boolean isShowTitle;

    WebEnum(String title, String url,boolean isShowTitle) {
        mTitle = title;
        mUrl = url;
        this.isShowTitle=isShowTitle;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The setters change the single shared constant, so a new value stays visible to every later
     * use of that constant in the process. WebMethod.startWebViewActivity relies on this before
     * passing the constant as an intent extra.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }
}
