package com.telrador.lotterynews.event;

/**
 * Number of predictions loaded for a match, shown in MatchDetailActivity's first tab title.
 */
public class MatchEvent {
    private final int count;

    /**
     * The count is stored as given; 0 means no predictions were loaded.
     */
    public MatchEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
