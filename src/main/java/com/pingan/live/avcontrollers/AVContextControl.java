/*
 * Holds one AVContext and its start state. setAVConfig must run before startContext, because the
 * values it stores go straight into start. The asynchronous result sets inited and answers any
 * callback left waiting by checkAVContextInited, and stopContext stops the context and clears
 * inited.
 */
package com.pingan.live.avcontrollers;

import android.content.Context;

import com.pingan.av.sdk.AVCallback;
import com.pingan.av.sdk.AVContext;
import com.pingan.jar.utils.ZNLog;

/**
 * Starts and stops the audio/video context for the signed-in user. A callback handed to
 * checkAVContextInited is told once the context has started (at once if it already has);
 * null drops a waiting one.
 */
public class AVContextControl {
    private static final String TAG = "AVContextControl";
    private final Context context;
    private AVContext avContext;
    private String appId;
    private String accountType;
    private String identifier;
    private String userSig;
    private boolean inited;
    private boolean inStartContext;
    private boolean inStopContext;
    /**
     * Only one waiter is kept; a later checkAVContextInited replaces an earlier one, which is then
     * never called.
     */
    private AVContextCallback pendingCallback;

    public AVContextControl(Context context) {
        this.context = context;
    }

    public void setAVConfig(String appId, String accountType, String identifier, String userSig) {
        this.appId = appId;
        this.accountType = accountType;
        this.identifier = identifier;
        this.userSig = userSig;
    }

    public int startContext() {
        // Always returns 0; while a start is pending or after it succeeded, a call does nothing.
        if (inited || inStartContext) {
            return 0;
        }
        inStartContext = true;
        // started keeps this instance so the callback can tell whether stopContext cleared
        // avContext in the meantime.
        final AVContext started = AVContext.createInstance(context);
        avContext = started;
        avContext.start(appId, accountType, identifier, userSig, new AVCallback() {
            @Override
            public void onComplete(int code, String msg) {
                inStartContext = false;
                // Success needs code 0 and the same context still current; after stopContext
                // during a start, avContext is null and inited stays false.
                inited = code == 0 && avContext == started;
                ZNLog.d(TAG, "start context " + code + " " + msg);
                // The waiter is taken and cleared before it is called, so each waiter is answered
                // at most once.
                AVContextCallback callback = pendingCallback;
                pendingCallback = null;
                if (callback != null) {
                    if (inited) {
                        callback.onSuccess();
                    } else {
                        callback.onFail();
                    }
                }
            }
        });
        return 0;
    }

    public void stopContext() {
        if (avContext == null) {
            return;
        }
        // inStartContext and pendingCallback are left as they are; a start still pending finishes
        // later with inited false.
        inStopContext = true;
        avContext.stop();
        avContext = null;
        inited = false;
        inStopContext = false;
    }

    public void checkAVContextInited(AVContextCallback callback) {
        if (callback == null) {
            pendingCallback = null;
        } else if (inited) {
            callback.onSuccess();
        } else {
            pendingCallback = callback;
        }
    }

    public boolean hasAVContext() {
        return avContext != null;
    }

    public String getSelfIdentifier() {
        // The identifier from setAVConfig, or null before it is called.
        return identifier;
    }

    public boolean isInited() {
        return inited;
    }

    public boolean getIsInStartContext() {
        return inStartContext;
    }

    public boolean getIsInStopContext() {
        return inStopContext;
    }

    public AVContext getAVContext() {
        return avContext;
    }
}
