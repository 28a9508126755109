/*
 * Package-private click handler that reads the number and the text view of the phone view it was
 * built with, then asks that view to dial.
 */
package com.fenralia.haofangtuo.widget;

import android.text.TextUtils;
import android.view.View;

/**
 * A tap on a phone view opens the dialer with its number (the number set on it, else its text).
 */
class PhoneClickListener implements View.OnClickListener {

    private final PhoneTextView phoneView;

    PhoneClickListener(PhoneTextView phoneView) {
        this.phoneView = phoneView;
    }

    @Override
    public void onClick(View v) {
        // A set number takes precedence over the displayed text; if both are empty, the tap does
        // nothing.
        String phone = TextUtils.isEmpty(phoneView.phoneNumber) ? phoneView.textView.getText().toString() : phoneView.phoneNumber;
        if (!TextUtils.isEmpty(phone)) {
            phoneView.dialPhone(phone);
        }
    }
}
