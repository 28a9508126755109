/*
 * Keeps the text in the form 3-4-4 digits separated by spaces. On each change the watcher strips
 * non-digits, rebuilds the grouped string, and writes it back only if it differs. A flag stops the
 * write-back from formatting again.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A mobile number input that shows the number as "138 0000 0000"; getPhoneText gives the digits.
 */
public class HftPhoneEditText extends EditText {

    private boolean formatting;

    public HftPhoneEditText(Context context) {
        this(context, null);
    }

    public HftPhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 13 characters is 11 digits plus the two spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The replace below fires this watcher again, and the flag makes that nested call
                // return at once.
                if (formatting) return;
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder formatted = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Spaces go before the fourth and eighth digits, so "13800000000" becomes "138
                    // 0000 0000".
                    if (i == 3 || i == 7) formatted.append(' ');
                    formatted.append(digits.charAt(i));
                }
                // Writing only when the text differs avoids an endless round of changes and leaves
                // the cursor alone when nothing changes.
                if (!formatted.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    public String getPhoneText() {
        // Any non-digit is stripped, so "138 0000 0000" gives "13800000000".
        return getText().toString().replaceAll("\\D", "");
    }
}
