// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.LineChart: straight lines with point circles.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws straight segments and solid fixed-size circles; the set's mode, fill and circle hole are
 * ignored, unlike the library.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                if (!visible(x)) continue;
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(set.getColor(i));
                    mPaint.setStrokeWidth(set.getLineWidth() * mDensity);
                    canvas.drawLine(px(p.getX()), py(p.getY()), x, py(e.getY()), mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, py(e.getY()), 4 * mDensity, mPaint);
                drawValue(canvas, set, s, e);
            }
        }
    }
}
