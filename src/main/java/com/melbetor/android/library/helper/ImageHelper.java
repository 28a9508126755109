/*
 * Downloads a picture over HTTP and decodes it into a Bitmap; every caller shares one instance,
 * created on the first request.
 */
package com.melbetor.android.library.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.github.kevinsawicki.http.HttpRequest;

import java.io.IOException;

/**
 * Fetches pictures by URL (share icons and the like).
 */
public class ImageHelper {

    private static ImageHelper instance;

    private ImageHelper() {
    }

    /**
     * Synchronized so that two threads asking at the same moment still get the same instance.
     */
    public static synchronized ImageHelper getInstance(Context context) {
        if (instance == null) instance = new ImageHelper();
        return instance;
    }

    /** The picture at the URL; null when the server answers with an error or no picture. */
    public Bitmap loadImage(String url) throws IOException {
        HttpRequest request = HttpRequest.get(url);
        // Any status other than 200 gives null without reading the body; decodeByteArray also
        // gives null when the bytes are not a picture it can read.
        if (!request.ok()) return null;
        byte[] bytes = request.bytes();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
