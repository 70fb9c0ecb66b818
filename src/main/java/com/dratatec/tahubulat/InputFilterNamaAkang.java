package com.dratatec.tahubulat;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps only the letters, digits and spaces of what is typed into the name box.
 */
public class InputFilterNamaAkang implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder hasil = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == ' ') hasil.append(c);
        }
        // null keeps the source as it is when nothing was dropped.
        return hasil.length() == end - start ? null : hasil;
    }
}
