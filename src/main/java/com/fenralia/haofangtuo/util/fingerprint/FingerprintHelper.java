/*
 * Static methods answer whether the device has a sensor, whether fingers are enrolled, and whether
 * the user turned fingerprint login on in preferences. An instance is configured only through
 * FingerprintBuilder and runs one sensor session per authenticate call. The session counts misses
 * in failedTimes against maxTryTimes and forwards hints to the callback adapter. cancel() stops
 * the latest session through its CancellationSignal; the listener must be set before authenticate,
 * since the callbacks call it without a null check.
 */
package com.fenralia.haofangtuo.util.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import com.fenralia.util.PreferenceHelper;

/**
 * Fingerprint login: whether the device can do it and the user turned it on, and one check of a
 * finger on the sensor, reported to the listener.
 */
public class FingerprintHelper {

    /**
     * Preference key holding the user's on/off choice for fingerprint login.
     */
    private static final String KEY_LOGIN_ENABLED = "fingerprint_login_enabled";

    private Context context;
    private Handler handler;
    /**
     * Misses allowed before onNotMatch reports a lock; the builder can change it from 3.
     */
    private int maxTryTimes = 3;
    /**
     * Passed unchanged as the flags argument of FingerprintManager.authenticate.
     */
    private int authLevel;
    private FingerprintCore.FingerprintListener listener;
    private FingerprintCallbackAdapter callback = new FingerprintCallbackAdapter();
    private CancellationSignal cancellationSignal;
    /**
     * Misses in the current session only; reset by each authenticate call.
     */
    private int failedTimes;

    /**
     * Can return null where the system has no fingerprint service, which is why every caller
     * checks for null.
     */
    private static FingerprintManager manager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public static boolean isHardwareDetected(Context context) {
        FingerprintManager manager = manager(context);
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasEnrolledFingerprints(Context context) {
        FingerprintManager manager = manager(context);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    /**
     * defValue is returned until setFingerprintLoginEnabled has stored a choice.
     */
    public static boolean isFingerprintLoginEnabled(Context context, boolean defValue) {
        return PreferenceHelper.getInstance(context).getBoolean(KEY_LOGIN_ENABLED, defValue);
    }

    public static void setFingerprintLoginEnabled(Context context, boolean enabled) {
        PreferenceHelper.getInstance(context).putBoolean(KEY_LOGIN_ENABLED, enabled);
    }

    /**
     * Case-insensitive name match; a null manufacturer is never a match.
     */
    public static boolean isManufacturer(String manufacturer, String name) {
        return manufacturer != null && manufacturer.equalsIgnoreCase(name);
    }

    /** Starts listening to the sensor; a finger not enrolled counts a try, the last try locks. */
    public void authenticate(Activity activity) {
        failedTimes = 0;
        // A fresh signal per session, so cancel() acts only on the latest one.
        cancellationSignal = new CancellationSignal();
        // The builder's context is preferred over the activity. No crypto object is passed, and
        // callbacks run on the builder's handler.
        manager(context != null ? context : activity).authenticate(null, cancellationSignal, authLevel, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                listener.onAuthenticateSucceed();
            }

            @Override
            public void onAuthenticationFailed() {
                failedTimes++;
                // With maxTryTimes 3, the first two misses report false and the third and later
                // ones report true.
                listener.onNotMatch(failedTimes >= maxTryTimes);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Lockout goes to onLocked. A cancel, such as one from cancel(), is ignored. Other
                // errors report the tries left: one miss of 3 gives 2, and the value is clamped at
                // 0.
                if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                    listener.onLocked();
                } else if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                    listener.onAuthenticateError(Math.max(0, maxTryTimes - failedTimes));
                }
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                // Hints go to the adapter, which does nothing unless a subclass was given to the
                // builder.
                callback.onAuthenticationHelp(helpCode, helpString);
            }
        }, handler);
    }

    public void cancel() {
        // Safe to call before any authenticate, and calling it twice cancels only once.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
    }

    /** Hears the sensor's hints (e.g. "finger moved too fast"); does nothing unless overridden. */
    public static class FingerprintCallbackAdapter {
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }
    }

    /**
     * Writes straight into one helper created with the builder; build returns that same instance
     * every time, so later setter calls still change it.
     */
    public static class FingerprintBuilder {
        private final FingerprintHelper helper = new FingerprintHelper();

        public FingerprintBuilder setAuthLevel(int authLevel) {
            helper.authLevel = authLevel;
            return this;
        }

        public FingerprintBuilder setMaxTryTimes(int maxTryTimes) {
            helper.maxTryTimes = maxTryTimes;
            return this;
        }

        public FingerprintBuilder setContext(Context context) {
            helper.context = context;
            return this;
        }

        public FingerprintBuilder setHandler(Handler handler) {
            helper.handler = handler;
            return this;
        }

        public FingerprintBuilder setListener(FingerprintCore.FingerprintListener listener) {
            helper.listener = listener;
            return this;
        }

        public FingerprintBuilder setCallback(FingerprintCallbackAdapter callback) {
            helper.callback = callback;
            return this;
        }

        public FingerprintHelper build() {
            return helper;
        }
    }
}
