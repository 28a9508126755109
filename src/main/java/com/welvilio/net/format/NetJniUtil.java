/*
 * Loads the native network library once, when the class is first used, and declares the native
 * entry points that install, remove and reset its hooks.
 */
package com.welvilio.net.format;

import android.content.Context;

/**
 * The Java side of the agent's native network hooks (library "welvilio-net"). Where the library is
 * not in the app, the native calls throw UnsatisfiedLinkError and net capture stays off.
 */
public final class NetJniUtil {
    static {
        try {
            // Any failure is swallowed so that a missing library does not fail class
            // initialization.
            System.loadLibrary("welvilio-net");
        } catch (Throwable e) {
            // no native hooks in this build
        }
    }

    /**
     * The context is not used.
     */
    public NetJniUtil(Context context) {
    }

    /** Installs the hooks for the app; 0 when they are in place. */
    public native int DB559E062E10D35448AC161EE6542097(Context context, int mode);

    /** Removes the hooks. */
    public native void A73B6E14A665E8A0757D352AB7D5CD06();

    public native String getSoVersion();

    public native void clearDnsMsg();

    public native void clearSocketMsg();
}
