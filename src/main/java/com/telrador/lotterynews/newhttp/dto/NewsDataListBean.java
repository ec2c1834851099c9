/*
 * Read-only page of news as parsed from the moreNews reply. The result array becomes a list of
 * ResultBean items, and result is null when the key is absent.
 */
package com.telrador.lotterynews.newhttp.dto;

import java.util.List;

/**
 * A page of news (/app/news/cyb/moreNews).
 */
public class NewsDataListBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One news item; newsTime is "yyyy-MM-dd..." (the first 10 characters are shown).
     */
    public static class ResultBean {

        private String title;
        private String newsTime;
        /**
         * Integer, so an absent count stays null instead of reading as 0.
         */
        private Integer visitNum;
        private String titleImgUrl;
        private String linkUrl;

        public String getTitle() {
            return title;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public Integer getVisitNum() {
            return visitNum;
        }

        public String getTitleImgUrl() {
            return titleImgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
