// Stand-in for shizhefei ViewPagerIndicator's ScrollBar: what the tab strip draws under (or over) the
// selected tab.
package com.shizhefei.view.indicator.slidebar;

public interface ScrollBar {
    enum Gravity { TOP, BOTTOM }

    Gravity getGravity();

    int getColor();

    /** Bar width for a tab this wide. */
    int getWidth(int tabWidth);

    /** Bar height for a tab this high. */
    int getHeight(int tabHeight);
}
