// Stand-in for shizhefei ViewPagerIndicator's Indicator: a tab strip fed by an IndicatorAdapter, with a
// scroll bar under the selected tab and a transition listener styling each tab.
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setScrollBar(ScrollBar scrollBar);

    void setOnTransitionListener(OnTransitionListener listener);

    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    void setOnItemSelectListener(OnItemSelectedListener listener);

    /**
     * This stub only passes 0 or 1; the library also passes values in between while a page
     * scrolls.
     */
    interface OnTransitionListener {
        /** selectPercent: 1 for the selected tab, 0 for the others. */
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    abstract class IndicatorAdapter {
        private Runnable observer;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        void setObserver(Runnable observer) {
            this.observer = observer;
        }

        public void notifyDataSetChanged() {
            if (observer != null) observer.run();
        }
    }
}
