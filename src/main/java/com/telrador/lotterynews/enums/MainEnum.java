package com.telrador.lotterynews.enums;

import com.telrador.lotterynews.R;

/**
 * The four bottom tabs of MainActivity, in page order. Icons are state-selected selectors.
 */
public enum MainEnum {
    /**
     * Tabs follow declaration order, so moving or adding a constant moves its page too.
     */
    HOME("首页", R.drawable.selector_tab_home),
    TODAY("今日", R.drawable.selector_tab_today),
    NEWS("看点", R.drawable.selector_tab_news),
    MY("我的", R.drawable.selector_tab_my);

    private final String name;
    private final int drawableId;

    MainEnum(String name, int drawableId) {
        this.name = name;
        this.drawableId = drawableId;
    }

    /**
     * The tab label; Enum.name() gives the constant's identifier instead, such as HOME.
     */
    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
