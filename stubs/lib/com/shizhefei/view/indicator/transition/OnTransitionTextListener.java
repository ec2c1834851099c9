// Stand-in for shizhefei ViewPagerIndicator's OnTransitionTextListener: colours the TextView that
// getTextView finds in each tab view with the selected or unselected colour.
package com.shizhefei.view.indicator.transition;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;

public abstract class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private int selectColor = Color.RED, unSelectColor = Color.BLACK;

    public abstract TextView getTextView(View tabItemView, int position);

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        // Picks one colour; the library blends both by percent.
        if (textView != null) textView.setTextColor(selectPercent >= 0.5f ? selectColor : unSelectColor);
    }
}
