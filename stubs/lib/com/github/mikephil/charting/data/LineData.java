// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.LineData: line data sets.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
