// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.charts.BarLineChartBase (with Chart): a View keeping the
// data, axes, legend and settings the app gives it, drawing plain x labels, axis lines and the data (in subclasses).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Lays out the content between a top margin and the x labels, then draws only the x labels, the x
 * and left axis lines and the subclass data. The legend, description, grid, y labels and right
 * axis are kept but never drawn, and the touch, drag, scale and pinch flags are only stored,
 * whereas the library draws and handles all of these.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private boolean mDrawGridBackground = true, mTouchEnabled = true, mPinchZoom, mDragEnabled = true, mScaleEnabled = true;
    private float mBorderWidth = 1f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float mDensity;
    protected float mSlot;
    private float mXMin, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setData(T data) { mData = data; notifyDataSetChanged(); }

    public T getData() { return mData; }

    /** Recomputes the data bounds and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    public XAxis getXAxis() { return mXAxis; }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public Legend getLegend() { return mLegend; }

    public void setDescription(Description d) { mDescription = d; }

    public Description getDescription() { return mDescription; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setBorderWidth(float width) { mBorderWidth = width; }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public boolean isTouchEnabled() { return mTouchEnabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }

    public boolean isPinchZoomEnabled() { return mPinchZoom; }

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }

    public boolean isDragEnabled() { return mDragEnabled; }

    public void setScaleEnabled(boolean enabled) { mScaleEnabled = enabled; }

    public boolean isScaleEnabled() { return mScaleEnabled; }

    /** How many x units show at once (the first ones: no scrolling here). */
    public void setVisibleXRangeMaximum(float max) { mVisibleXRangeMaximum = max; invalidate(); }

    public float getVisibleXRangeMaximum() { return mVisibleXRangeMaximum; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        float text = 10 * mDensity;
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        RectF r = mViewPortHandler.getContentRect();
        r.set(getPaddingLeft(), getPaddingTop() + 2 * text, getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - (xLabels ? 2 * text : 0));
        if (mData == null || mData.getDataSetCount() == 0 || r.width() <= 0 || r.height() <= 0) return;
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin();
        int slots = (int) Math.max(1, Math.min(Math.floor(mData.getXMax() - mXMin) + 1, mVisibleXRangeMaximum));
        mSlot = r.width() / slots;
        // Unless a minimum is set, the y range starts at 0 or below with no spacing above or
        // below, unlike the library's automatic range.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        mYMax = Math.max(mData.getYMax(), mYMin + 1f);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(text);
        if (xLabels) {
            mPaint.setColor(mXAxis.getTextColor());
            for (int i = 0; i < slots; i++) {
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(mXMin + i, mXAxis), px(mXMin + i), r.bottom + 1.5f * text, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            axisPaint(mXAxis.getAxisLineColor(), mXAxis.getAxisLineWidth());
            canvas.drawLine(r.left, r.bottom, r.right, r.bottom, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            axisPaint(mAxisLeft.getAxisLineColor(), mAxisLeft.getAxisLineWidth());
            canvas.drawLine(r.left, r.top, r.left, r.bottom, mPaint);
        }
        drawData(canvas);
    }

    private void axisPaint(int color, float widthDp) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(widthDp * mDensity);
    }

    /** Pixel x of the centre of x value {@code x}. */
    protected float px(float x) {
        // Each x unit gets one slot and points sit at slot centres, so the first point is half a
        // slot in from the left, unlike the library's line chart, which maps the x range to the
        // content edges.
        return mViewPortHandler.getContentRect().left + (x - mXMin + 0.5f) * mSlot;
    }

    /** Pixel y of value {@code y} (clamped to the axis minimum). */
    protected float py(float y) {
        RectF r = mViewPortHandler.getContentRect();
        return r.bottom - (Math.max(y, mYMin) - mYMin) / (mYMax - mYMin) * r.height();
    }

    protected boolean visible(float pixelX) {
        RectF r = mViewPortHandler.getContentRect();
        return pixelX >= r.left && pixelX <= r.right;
    }

    /** Draws the set's formatted value above the point, if the set draws values. */
    protected void drawValue(Canvas canvas, DataSet<?> set, int setIndex, Entry e) {
        if (!set.isDrawValuesEnabled()) return;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(set.getValueTextSize() * mDensity);
        String s = set.getValueFormatter().getFormattedValue(e.getY(), e, setIndex, mViewPortHandler);
        canvas.drawText(s, px(e.getX()), py(e.getY()) - 4 * mDensity, mPaint);
    }
}
