/*
 * Builds a system crop intent from chained options and starts it for a result. getOutput later
 * finds the written file from the result intent or, failing that, from the output remembered at
 * start.
 */
package com.fenralia.haofangtuo.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Crops a picture in the device's crop screen: a square or free shape, at most the given size,
 * written to the output; the result comes back to the activity with REQUEST_CROP.
 */
public class ImageCropper {

    public static final int REQUEST_CROP = 6709;

    /** The output of the last crop started; crop screens that do not echo it back still wrote there. */
    private static Uri lastOutput;

    private final Uri source;
    private Uri output;
    private boolean square;
    private int maxWidth;
    private int maxHeight;

    public ImageCropper(Uri source) {
        this.source = source;
    }

    public ImageCropper output(Uri output) {
        this.output = output;
        return this;
    }

    public ImageCropper asSquare() {
        this.square = true;
        return this;
    }

    public ImageCropper withMaxSize(int width, int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        if (square) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // Both limits must be positive; if either is 0 or below, no output size is requested.
        if (maxWidth > 0 && maxHeight > 0) {
            intent.putExtra("outputX", maxWidth);
            intent.putExtra("outputY", maxHeight);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The picture is not returned in the result; it is read back from the output URI.
        intent.putExtra("return-data", false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // This is static, so a crop started later by any instance replaces it before an earlier
        // result is read.
        lastOutput = output;
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** Where the cropped picture was written. */
    public static Uri getOutput(Intent result) {
        // A null result, as when the crop screen returns no data, still falls back to lastOutput.
        Uri uri = result == null ? null : (Uri) result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        return uri != null ? uri : lastOutput;
    }
}
