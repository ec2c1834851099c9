// Stand-in for QMUI's QMUIProgressBar (rect type; the served QMUI is on AndroidX): a bar filled to
// value/maxValue in the progress colour over the background colour (default transparent, so the
// view's own android:background is the track), with the generator's text (lines
// split at '\n') centred on it. From XML it reads, by attribute name, qmui_max_value, qmui_value,
// qmui_background_color, qmui_progress_color, qmui_text_color and qmui_text_size when the app
// declares them.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws only the rect type with no animation, so setProgress repaints at once, where the library
 * can also draw a circle and animates progress by default.
 */
public class QMUIProgressBar extends View {
    public interface QMUIProgressBarTextGenerator {
        String generateText(QMUIProgressBar progressBar, int value, int maxValue);
    }

    private int mMaxValue = 100, mValue;
    private int mBackgroundColor = Color.TRANSPARENT, mProgressColor = 0xFF00B7EE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private QMUIProgressBarTextGenerator mTextGenerator;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int attr = attrs.getAttributeNameResource(i);
            if (attr == 0 || !name.startsWith("qmui_")) continue;
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            if (name.equals("qmui_max_value")) mMaxValue = a.getInt(0, mMaxValue);
            else if (name.equals("qmui_value")) mValue = a.getInt(0, mValue);
            else if (name.equals("qmui_background_color")) mBackgroundColor = a.getColor(0, mBackgroundColor);
            else if (name.equals("qmui_progress_color")) mProgressColor = a.getColor(0, mProgressColor);
            else if (name.equals("qmui_text_color")) mTextPaint.setColor(a.getColor(0, Color.BLACK));
            else if (name.equals("qmui_text_size")) mTextPaint.setTextSize(a.getDimension(0, mTextPaint.getTextSize()));
            a.recycle();
        }
    }

    public void setProgress(int progress) {
        mValue = Math.max(0, Math.min(progress, mMaxValue));
        invalidate();
    }

    public void setQMUIProgressBarTextGenerator(QMUIProgressBarTextGenerator generator) {
        mTextGenerator = generator;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight(), left = getPaddingLeft(), top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        mPaint.setColor(mBackgroundColor);
        canvas.drawRect(left, top, left + w, bottom, mPaint);
        mPaint.setColor(mProgressColor);
        canvas.drawRect(left, top, left + (mMaxValue > 0 ? w * mValue / mMaxValue : 0), bottom, mPaint);
        String text = mTextGenerator == null ? null : mTextGenerator.generateText(this, mValue, mMaxValue);
        if (text == null || text.isEmpty()) return;
        String[] lines = text.split("\n");
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float y = (top + bottom) / 2f - lineHeight * lines.length / 2f - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, left + w / 2f, y, mTextPaint);
            y += lineHeight;
        }
    }
}
