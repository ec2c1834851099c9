/*
 * Configures an MPAndroidChart BarChart and adds percentage bar series to it. initChartView must
 * run first, because it sets up the axes and installs an empty BarData, and addDataSet does
 * nothing while the chart has no data. Each added series is colored bar by bar from mColors and
 * labeled with whole-number percentages. The chart is redrawn after every addition.
 */
package com.telrador.lotterynews.util;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;

/**
 * 柱状图
 */
public class BarChartUtils {

    /**
     * Bars take these colors by entry index, so the first entry's bar is transparent; together
     * with the formatter that blanks x 0, an entry at x 0 placed first shows neither bar nor text.
     */
    private int[] mColors = new int[]{
            Color.parseColor("#00000000"),
            Color.parseColor("#F74B4B"),
            Color.parseColor("#89D64A"),
            Color.parseColor("#4B91F3")
    };
    BarChart mBarChart;
    Context mContext;

    public BarChartUtils(Context context, BarChart barChart) {
        this.mBarChart = barChart;
        mContext = context;
    }

    /**
     * xLabels gives the x-axis labels; it must be non-empty or the label formatter divides by
     * zero.
     */
    public void initChartView(final String[] xLabels) {
        Legend l = mBarChart.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        l.setXEntrySpace(40f);

        // disable the drawing of gridlines
        mBarChart.setDrawGridBackground(false);
        // no description text
        mBarChart.setDescription(null);
        mBarChart.setBorderWidth(1);
        // enable touch gestures
        mBarChart.setTouchEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mBarChart.setPinchZoom(true);
        mBarChart.setDragEnabled(true);
        // Scaling is off and dragging is on, so the chart is browsed by dragging through the
        // window capped in addDataSet.
        mBarChart.setScaleEnabled(false);

//		XAxis
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(Color.parseColor("#00000000"));
        xAxis.enableGridDashedLine(10f, 10f, 0f);  //网格虚线

        // With the minimum at 0 and the default granularity of 1, labels fall on whole x values,
        // each mapped to an xLabels entry.
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularityEnabled(true);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The index wraps, so with 3 labels an x of 4 shows xLabels[1]. A negative x would
                // give a negative index.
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
        xAxis.setTextColor(Color.parseColor("#878787"));
        xAxis.setDrawGridLines(false);

        mBarChart.getAxisLeft().setEnabled(true);

        mBarChart.getAxisRight().setEnabled(false);

//		左部y轴坐标
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawAxisLine(true); // 画轴脊线 左部y坐标 的 分割线
        leftAxis.setAxisLineWidth(1f);  // 左部y坐标 的 分割线 线宽

        leftAxis.setDrawLabels(false);  // 左部y坐标 不显示标志
        // The left axis shows no labels and a transparent line, so only the bars and their value
        // texts convey size.
        leftAxis.setAxisLineColor(Color.parseColor("#00000000"));

        leftAxis.setDrawGridLines(false); // 不画 网格线
        leftAxis.resetAxisMinimum();
        // A fixed minimum of 0 keeps every bar rising from the baseline rather than from the
        // smallest value.
        leftAxis.setAxisMinimum(0f); // 左部y坐标 从0开始
        // 标签画在图表内部
        leftAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        leftAxis.setTextColor(Color.parseColor("#b3b3b3"));

        // An empty BarData is installed so that addDataSet finds data to add to.
        mBarChart.setData(new BarData());
    }

    public void addDataSet(ArrayList<BarEntry> entryList, String dataSetName) {
        BarData data = mBarChart.getData();
        if (data != null) {
            int count = data.getDataSetCount();
            // Bar width is in x units, so each bar fills half the space between neighboring x
            // values.
            data.setBarWidth(0.5f);
            BarDataSet set = new BarDataSet(entryList, dataSetName);
            int color = mColors[count % mColors.length];
            // The whole array is applied, so each series cycles through all four colors bar by
            // bar; entry 4 wraps back to transparent.
            set.setColors(mColors);
            set.setValueTextSize(7.5f);

            set.setHighlightEnabled(false); //不显示高亮线
            set.setDrawValues(true); //显示数值
            // 数值显示为百分比，x为0的项不显示
            set.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // The cast truncates, so 37.8 shows as "37%".
                    String calcdecimal = ((int) value) + "%";
                    if (entry.getX() == 0) {
                        calcdecimal = "";
                    }
                    return calcdecimal;
                }
            });
            set.setValueTextColor(Color.parseColor("#202020"));

            data.addDataSet(set);

            data.notifyDataChanged();
            mBarChart.notifyDataSetChanged();
            // At most 6 x units show at once; the rest are reached by dragging.
            mBarChart.setVisibleXRangeMaximum(6);
            mBarChart.invalidate();
        }
    }
}
