/*
 * An InputFilter that trims inserted text so the whole field never exceeds maxUnits.
 */
package com.telrador.lotterynews.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits a name by display units: a Chinese (non-ASCII) character counts 2, any other 1.
 */
public class NameLengthFilter implements InputFilter {
    private final int maxUnits;

    public NameLengthFilter(int maxUnits) {
        this.maxUnits = maxUnits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Units of the text that stays: dest without the span being replaced.
        int kept = units(dest, 0, dstart) + units(dest, dend, dest.length());
        int i = start;
        while (i < end) {
            int u = unit(source.charAt(i));
            // Stops at the first character that does not fit. With maxUnits 10, a field holding
            // two Chinese characters (4 units) and pasted "abcdefgh" keeps "abcdef" and drops the
            // rest.
            if (kept + u > maxUnits) {
                break;
            }
            kept += u;
            i++;
        }
        if (i == end) {
            return null; // everything fits
        }
        return source.subSequence(start, i);
    }

    private static int units(CharSequence s, int from, int to) {
        int n = 0;
        for (int i = from; i < to; i++) {
            n += unit(s.charAt(i));
        }
        return n;
    }

    private static int unit(char c) {
        // Each char is counted on its own, so a character stored as a surrogate pair counts 4.
        return c < 128 ? 1 : 2;
    }
}
