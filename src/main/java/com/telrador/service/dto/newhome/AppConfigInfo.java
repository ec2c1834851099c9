/*
 * Groups app layout settings: a list of bottom bar entries, a list of home page modules and one
 * bottom bar colour. Both lists start null rather than empty, and each setter stores the list
 * reference exactly as it is passed in.
 */
package com.telrador.service.dto.newhome;

import java.util.List;

public class AppConfigInfo {
    private static final long serialVersionUID = -2925960770190674852L;
    private List<BottomConfig> bottomConfigs;
    private List<HomePageConfig> homePageConfigs;
    private String appBottomColour;

    public List<BottomConfig> getBottomConfigs() {
        return bottomConfigs;
    }

    public void setBottomConfigs(List<BottomConfig> bottomConfigs) {
        this.bottomConfigs = bottomConfigs;
    }

    public List<HomePageConfig> getHomePageConfigs() {
        return homePageConfigs;
    }

    public void setHomePageConfigs(List<HomePageConfig> homePageConfigs) {
        this.homePageConfigs = homePageConfigs;
    }

    public String getAppBottomColour() {
        return appBottomColour;
    }

    public void setAppBottomColour(String appBottomColour) {
        this.appBottomColour = appBottomColour;
    }
}
