// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.LineDataSet: a line with its circles and fill.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode, fill, circle hole and horizontal highlight settings are only stored and the circle radius
 * is fixed by LineChart, whereas the library draws with them all.
 */
public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private float mLineWidth = 2.5f;
    private List<Integer> mCircleColors = new ArrayList<>();
    private boolean mDrawCircleHole = true;
    private int mCircleColorHole = Color.WHITE;
    private boolean mDrawFilled;
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawHorizontalHighlightIndicator = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public void setLineWidth(float width) { mLineWidth = width; }

    public float getLineWidth() { return mLineWidth; }

    public void setCircleColors(List<Integer> colors) { mCircleColors = colors; }

    public List<Integer> getCircleColors() { return mCircleColors; }

    /** The circle color of entry {@code index}: the colors repeat. */
    public int getCircleColor(int index) { return mCircleColors.get(index % mCircleColors.size()); }

    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }

    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

    public void setCircleColorHole(int color) { mCircleColorHole = color; }

    public int getCircleHoleColor() { return mCircleColorHole; }

    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }

    public boolean isDrawFilledEnabled() { return mDrawFilled; }

    public void setMode(Mode mode) { mMode = mode; }

    public Mode getMode() { return mMode; }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }

    public boolean isHorizontalHighlightIndicatorEnabled() { return mDrawHorizontalHighlightIndicator; }
}
