/*
 * Describes one home page module: its code and name, order, height, on/off state, whether it
 * renders natively or as a web page, and how and where it jumps. All fields are plain holders; a
 * new object starts with index 0, height 0 and opening true.
 */
package com.telrador.service.dto.newhome;

public class HomePageConfig {
    private static final long serialVersionUID = 9078807651597157246L;
    private String moduleCode;//模块编码
    private String moduleName;//模块名称
    private Integer moduleIndex = 0;//模块顺序
    private Integer moduleHeight = 0;//模块高度
    private Boolean opening = true;//模块是否开启
    /**
     * Typed by HomePageType, whose PROTOGENESIS and WEB_VIEW constants sit at ordinals 0 and 1,
     * matching the codes in this comment. JumpType likewise has LINKURL at 0 and APPCODE at 1.
     */
    private HomePageType pageType;//类型0原生 1链接
    private JumpType jumpType;//跳转类型0链接1原生页面
    private String skipUrl;//跳转目录

    /**
     * A primitive boolean, so it is false unless set, unlike the boxed opening flag, which starts
     * true.
     */
    private boolean refresh;//是否可以刷新

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Integer getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(Integer moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public Integer getModuleHeight() {
        return moduleHeight;
    }

    public void setModuleHeight(Integer moduleHeight) {
        this.moduleHeight = moduleHeight;
    }

    public HomePageType getPageType() {
        return pageType;
    }

    public void setPageType(HomePageType pageType) {
        this.pageType = pageType;
    }

    public JumpType getJumpType() {
        return jumpType;
    }

    public void setJumpType(JumpType jumpType) {
        this.jumpType = jumpType;
    }

    public Boolean getOpening() {
        return opening;
    }

    public void setOpening(Boolean opening) {
        this.opening = opening;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
