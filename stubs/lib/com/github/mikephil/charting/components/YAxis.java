// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.YAxis: y-axis settings.
package com.github.mikephil.charting.components;

/**
 * Stored only: this stub draws no y labels, whatever the position.
 */
public class YAxis extends AxisBase {
    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition pos) { mPosition = pos; }

    public YAxisLabelPosition getLabelPosition() { return mPosition; }
}
