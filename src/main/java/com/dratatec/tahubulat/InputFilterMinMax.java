package com.dratatec.tahubulat;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the whole text after it is a number from min to max, both
 * inclusive. Anything else, such as an edit that leaves the box empty, is dropped.
 */
public class InputFilterMinMax implements InputFilter {
    private long min, max;

    public InputFilterMinMax(String min, String max) {
        resetMinMax(min, max);
    }

    public void resetMinMax(String min, String max) {
        this.min = Long.parseLong(min);
        this.max = Long.parseLong(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String hasil = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            long input = Long.parseLong(hasil);
            if (input >= min && input <= max) return null;
        } catch (NumberFormatException e) {
        }
        return "";
    }
}
