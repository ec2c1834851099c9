/*
 * Configures an MPAndroidChart LineChart as a non-interactive chart and adds line series to it.
 * initChartView must be called first, because it styles the axes and installs an empty LineData,
 * and addDataSet does nothing while the chart has no data. Every series is drawn as a filled,
 * smoothed grey line with green points and values. The chart is redrawn after each addition.
 */
package com.telrador.lotterynews.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class LineChartUtils {

    private int[] mColors = new int[]{
            Color.parseColor("#5abdfc"),
            Color.parseColor("#eb73f6")
    };
    LineChart mLineChart;
    Context mContext;

    public LineChartUtils(Context context, LineChart lineChart) {
        this.mLineChart = lineChart;
        mContext = context;
    }

    /**
     * xLabels must be non-empty; the label formatter takes its index modulo the array length.
     */
    public void initChartView(final String[] xLabels) {

        // disable the drawing of gridlines
        mLineChart.setDrawGridBackground(false);
        // no description text
        mLineChart.setDescription(null);
        mLineChart.setBorderWidth(1);
        // disable touch gestures
        mLineChart.setTouchEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);
        mLineChart.setDragEnabled(false);
        mLineChart.setScaleEnabled(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#b3b3b3"));
        xAxis.enableGridDashedLine(10f, 10f, 0f);  //网格虚线

        xAxis.setAxisMinimum(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Example: with 7 labels, an x of 9 maps to xLabels[2]; fractional x values are
                // truncated toward zero first.
                return xLabels[(int) value % xLabels.length];
            }
        });
        // 设置X轴线宽
        xAxis.setAxisLineWidth(1f);
        // 显示X轴 线
        xAxis.setDrawAxisLine(true);
        //显示X轴 的标记
        xAxis.setDrawLabels(true);
        // 设置X轴 的值个数
        xAxis.setLabelCount(xLabels.length);
        xAxis.setTextColor(Color.parseColor("#252526"));
        xAxis.setDrawGridLines(false);

        mLineChart.getAxisLeft().setEnabled(true);

        mLineChart.getAxisRight().setEnabled(false);

//		左部y轴坐标
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(true); // 画轴脊线 左部y坐标 的 分割线
        leftAxis.setAxisLineWidth(1f);  // 左部y坐标 的 分割线 线宽

        leftAxis.setDrawLabels(false);  // 左部y坐标 不显示标志
        leftAxis.setAxisLineColor(Color.parseColor("#b3b3b3"));

        leftAxis.setDrawGridLines(false); // 不画 网格线
        leftAxis.resetAxisMinimum();
        leftAxis.setAxisMinimum(0f); // 左部y坐标 从0开始
        // 标签画在图表内部
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(Color.parseColor("#b3b3b3"));

        // An empty LineData is installed so that addDataSet finds data to add to.
        mLineChart.setData(new LineData());
    }

    public void addDataSet(ArrayList<Entry> entryList, String dataSetName) {
        LineData data = mLineChart.getData();
        if (data != null) {
            int count = (data.getDataSetCount());
            LineDataSet set = new LineDataSet(entryList, dataSetName);
            set.setLineWidth(1f);
            int color = mColors[count % mColors.length];
            // Every series is drawn with this same grey line.
            set.setColor(Color.parseColor("#8d8d8d"));
            // 第一个点透明，其余点为绿色
            ArrayList<Integer> circleColors = new ArrayList<>();
            // One circle color per entry, by entry index: for three entries the list is
            // transparent, green, green, so the first point shows no visible circle.
            for (int i = 0; i < entryList.size(); i++) {
                if(i==0){
                    circleColors.add(Color.parseColor("#00000000"));
                }else {
                    circleColors.add(Color.parseColor("#12C792"));
                }
            }
            set.setCircleColors(circleColors);
            set.setDrawCircleHole(false);
            set.setCircleColorHole(Color.parseColor("#12C792"));
            set.setValueTextSize(7.5f);
            set.setDrawValues(true);   //显示线上数值

            set.setValueTextColor(Color.parseColor("#12C792"));
            set.setDrawFilled(true);
            // Cubic Bezier mode draws smooth curves through the points instead of straight
            // segments.
            set.setMode(LineDataSet.Mode.CUBIC_BEZIER); // cubic lines

            set.setDrawHorizontalHighlightIndicator(false); //去掉横向高亮线


            data.addDataSet(set);

            data.notifyDataChanged();
            mLineChart.notifyDataSetChanged();
            // The visible window is capped at 7 x units, and with touch off it can't be dragged to
            // show more.
            mLineChart.setVisibleXRangeMaximum(7);
            mLineChart.invalidate();
        }
    }
}
