package com.dratatec.tahubulat;

import android.content.Context;
import android.widget.EditText;

/**
 * A text box of JavaHelper. It sits above the visible area and only collects keyboard input,
 * which the game reads back through JavaHelper's getCurrentTextBox methods.
 */
public class TextBoxNama extends EditText {
    public TextBoxNama(Context context) {
        super(context);
    }
}
