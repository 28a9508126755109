/*
 * Declares CompressCallback, through which a screen hears that compressing a photo started,
 * produced a file, or failed.
 */
package com.fenralia.haofangtuo.base;

import java.io.File;

/**
 * Settings of the screens that share or send pictures: what they hear about a photo they took.
 */
public class ShareConfig {

    public interface CompressCallback {
        void onCompressStart();

        void onCompressSuccess(File compressFile);

        void onCompressFailed(String failedFile);
    }
}
