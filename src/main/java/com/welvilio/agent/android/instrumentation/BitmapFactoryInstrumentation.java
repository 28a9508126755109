/*
 * Drop-in versions of the BitmapFactory decode calls that time each call in uptime milliseconds
 * and report it through MethodConfig.recordMethod as BitmapFactory/ plus the call name. Overloads
 * share a name, so both decodeFile forms report as BitmapFactory/decodeFile.
 */
package com.welvilio.agent.android.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.SystemClock;

import com.welvilio.lifecycle.MethodConfig;

import java.io.FileDescriptor;
import java.io.InputStream;

/** Image decoding timed for the agent. */
public final class BitmapFactoryInstrumentation {
    /**
     * The decode has already run when this is called, since its result is an argument, so the end
     * time taken here covers it; the bitmap, null included, is passed back unchanged.
     */
    private static Bitmap timed(String what, long start, Bitmap b) {
        MethodConfig.recordMethod("BitmapFactory/" + what, start, SystemClock.uptimeMillis());
        return b;
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        // The start is taken before the decode so the report spans the whole call, e.g. start 1000
        // and end 1040 are passed for a 40 ms decode.
        long t = SystemClock.uptimeMillis();
        return timed("decodeByteArray", t, BitmapFactory.decodeByteArray(data, offset, length));
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length, BitmapFactory.Options opts) {
        long t = SystemClock.uptimeMillis();
        return timed("decodeByteArray", t, BitmapFactory.decodeByteArray(data, offset, length, opts));
    }

    public static Bitmap decodeFile(String path) {
        long t = SystemClock.uptimeMillis();
        // If a decode throws, timed never runs and nothing is reported.
        return timed("decodeFile", t, BitmapFactory.decodeFile(path));
    }

    public static Bitmap decodeFile(String path, BitmapFactory.Options opts) {
        long t = SystemClock.uptimeMillis();
        return timed("decodeFile", t, BitmapFactory.decodeFile(path, opts));
    }

    public static Bitmap decodeFileDescriptor(FileDescriptor fd, Rect outPadding, BitmapFactory.Options opts) {
        long t = SystemClock.uptimeMillis();
        return timed("decodeFileDescriptor", t, BitmapFactory.decodeFileDescriptor(fd, outPadding, opts));
    }

    public static Bitmap decodeResource(Resources res, int id) {
        long t = SystemClock.uptimeMillis();
        return timed("decodeResource", t, BitmapFactory.decodeResource(res, id));
    }

    public static Bitmap decodeStream(InputStream is) {
        long t = SystemClock.uptimeMillis();
        return timed("decodeStream", t, BitmapFactory.decodeStream(is));
    }

    public static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        long t = SystemClock.uptimeMillis();
        return timed("decodeStream", t, BitmapFactory.decodeStream(is, outPadding, opts));
    }
}
