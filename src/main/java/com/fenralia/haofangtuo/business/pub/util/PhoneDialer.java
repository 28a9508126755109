/*
 * Dials phone numbers after cleaning them up, and gives the current time as a seconds string.
 */
package com.fenralia.haofangtuo.business.pub.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class PhoneDialer {
    /**
     * Strips spaces and dashes and turns each 转 into a comma before dialling. For example,
     * "010-1234 转 56" becomes "0101234,56", then "0101234,,56" after the commas are doubled. Empty
     * or null input returns at once.
     */
    public static void dialPhone(Activity context, String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        number = number.replace(" ", "");
        if (number.contains("-")) {
            number = number.replace("-", "");
        }
        if (number.contains("转")) {
            number = number.replace("转", ",");
        }

        if(number.contains(",")){
            // Every comma is doubled, so each separator becomes two pause characters in the tel
            // URI.
            number = number.replace(",", ",,");
        }

        intent.setData(Uri.parse("tel:" + number));
        // ACTION_CALL places the call directly. Any exception from startActivity is caught and
        // dropped, so a failed dial is silent; that includes a missing handler, or a security
        // error when the call permission is absent.
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Integer division truncates the milliseconds, so 1700000000999 ms gives "1700000000".
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

}
