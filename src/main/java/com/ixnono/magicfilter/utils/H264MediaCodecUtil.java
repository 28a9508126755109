/*
 * Finds the color format the device's H.264 encoder accepts and caches it in a static field and in
 * the h264 SharedPreferences. getVideoEncoder checks the field first, then the stored value. Only
 * if both are 0 does it scan MediaCodecList for the first AVC encoder, taking the highest format
 * code in the YUV420 planar to semi-planar range.
 */
package com.ixnono.magicfilter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.common.livestream.env.Env;

public class H264MediaCodecUtil {
    private static final String VCODEC = "video/avc";

    /**
     * 0 means both "not yet known" and "no match", so on a device with no matching format the
     * codec list is scanned on every call.
     */
    private static int vcolor = 0;

    public H264MediaCodecUtil() {
    }

    public static int getVideoEncoder() {
        if (vcolor == 0) {
            SharedPreferences preferences = Env.getContext().getSharedPreferences("h264", Context.MODE_PRIVATE);
            int color = preferences.getInt("vcolor", 0);
            vcolor = color;
            if (vcolor == 0) {
                vcolor = chooseVideoEncoder();
                // commit writes synchronously, and a nonzero result is reused on later launches
                // without scanning again.
                preferences.edit().putInt("vcolor", vcolor).commit();
            }
        }

        return vcolor;
    }

    /** @return the encoder color format or 0 if none was found. */
    private static int chooseVideoEncoder() {
        // choose the encoder "video/avc": select the first one when type matched.
        MediaCodecInfo.CodecCapabilities capabilities = H264MediaCodecUtil
                .chooseVideoEncoder(null, null).getCapabilitiesForType(VCODEC);
        int matchedColorFormat = 0;
        int maxColor = 0;
        for (int i = 0; i < capabilities.colorFormats.length; i++) {
            int cf = capabilities.colorFormats[i];

            // The range between the planar and semi-planar constants is inclusive; the largest
            // matching value wins, whatever its position in colorFormats.
            if (cf >= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar
                    && cf <= MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                    && cf > maxColor) {
                maxColor = cf;
            }
        }
        matchedColorFormat = maxColor;
        return matchedColorFormat;
    }

    /**
     * Returns the first encoder, in MediaCodecList order, that lists video/avc ignoring case; a
     * non-null name also requires it to occur in the codec name. def is returned when nothing
     * matches.
     */
    private static MediaCodecInfo chooseVideoEncoder(String name, MediaCodecInfo def) {
        int nbCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            if (!mci.isEncoder()) {
                continue;
            }

            String[] types = mci.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(VCODEC)) {
                    if (name == null) {
                        return mci;
                    }

                    if (mci.getName().contains(name)) {
                        return mci;
                    }
                }
            }
        }

        return def;
    }
}
