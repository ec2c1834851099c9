// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.DataSet: entries, label and value-drawing settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores entries, colours and value-text settings; the highlight flag is only stored, since no
 * chart here handles touch, unlike the library.
 */
public abstract class DataSet<T extends Entry> {
    private final List<T> mValues;
    private final String mLabel;
    private final List<Integer> mColors = new ArrayList<>();
    private float mValueTextSize = 17f;
    private int mValueTextColor = Color.BLACK;
    private boolean mDrawValues = true;
    private boolean mHighlightEnabled = true;
    private IValueFormatter mValueFormatter;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
    }

    public List<T> getValues() { return mValues; }

    public int getEntryCount() { return mValues.size(); }

    public T getEntryForIndex(int index) { return mValues.get(index); }

    public String getLabel() { return mLabel; }

    public void setColors(int... colors) {
        mColors.clear();
        for (int c : colors) mColors.add(c);
    }

    public void setColor(int color) { setColors(color); }

    public List<Integer> getColors() { return mColors; }

    /** The color of entry {@code index}: the colors repeat. */
    public int getColor(int index) { return mColors.get(index % mColors.size()); }

    public void setValueTextSize(float sizeDp) { mValueTextSize = sizeDp; }

    public float getValueTextSize() { return mValueTextSize; }

    public void setValueTextColor(int color) { mValueTextColor = color; }

    public int getValueTextColor() { return mValueTextColor; }

    public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

    public boolean isDrawValuesEnabled() { return mDrawValues; }

    public void setHighlightEnabled(boolean enabled) { mHighlightEnabled = enabled; }

    public boolean isHighlightEnabled() { return mHighlightEnabled; }

    public void setValueFormatter(IValueFormatter f) { mValueFormatter = f; }

    /** The app's formatter, or one printing the value with one decimal. */
    public IValueFormatter getValueFormatter() {
        return mValueFormatter != null ? mValueFormatter : (value, entry, i, vph) -> String.format("%.1f", value);
    }
}
