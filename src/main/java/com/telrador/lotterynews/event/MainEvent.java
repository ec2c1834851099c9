package com.telrador.lotterynews.event;

/**
 * Asks MainActivity to switch to a bottom tab (0 首页, 1 今日, 2 看点, 3 我的).
 */
public class MainEvent {
    private final int page;

    /**
     * The page index is stored as given; nothing here checks that it lies in 0 to 3.
     */
    public MainEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
