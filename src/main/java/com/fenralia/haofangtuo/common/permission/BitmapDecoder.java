package com.fenralia.haofangtuo.common.permission;

import android.graphics.Bitmap;
import android.util.Base64;

import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;

@Instrumented
public class BitmapDecoder {
    /**
     * Returns null when the string is not valid Base64 or the bytes do not decode to an image.
     */
    public static Bitmap decode(String encodedString) {
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(encodedString, Base64.DEFAULT);
            bitmap = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
