/*
 * Binds native encoder calls to the openh264api library, which the static block loads when the
 * class is first initialized.
 */
package com.pingan.media.codec.openh264;

public class OpenH264Api {
    static {
        System.loadLibrary("openh264api");
    }

    public native void config(EncoderConfig config);

    public native void init();

    public native void encode(byte[] data, int size);

    public native void unInit();

    public native void setCallback(Callback2 callback2);

    public interface Callback2 {

    }
}
