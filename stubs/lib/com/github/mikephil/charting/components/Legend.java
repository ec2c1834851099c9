// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.components.Legend: legend settings (not drawn).
package com.github.mikephil.charting.components;

/**
 * Only stored: no chart here draws the legend, unlike the library.
 */
public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    private LegendForm mForm = LegendForm.SQUARE;
    private float mXEntrySpace = 6f;

    public void setForm(LegendForm form) { mForm = form; }

    public LegendForm getForm() { return mForm; }

    public void setXEntrySpace(float space) { mXEntrySpace = space; }

    public float getXEntrySpace() { return mXEntrySpace; }
}
