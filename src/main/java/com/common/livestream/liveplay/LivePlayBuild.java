/*
 * Fluent builder that collects a context, play and push URLs, a GLRootView and a camera-facing
 * flag, then copies them into a new LivePlayConfig when build() is called. Each setter returns the
 * same builder so calls chain, and only setContext checks its argument.
 */
package com.common.livestream.liveplay;

import android.content.Context;

import com.pingan.avlive.sdk.GLRootView;

/**
 * 推流/拉流Config构造类
 *
 */

public class LivePlayBuild {
    private LivePlayBuild() {
    }

    /**
     * Returns a fresh builder on every call rather than a shared one, so settings never carry over
     * from one build to the next.
     */
    public static LivePlayBuild getInstance() {
        return new LivePlayBuild();
    }

    private Context context;
    private String playUrl;
    private String pushUrl;
    private GLRootView glRootView;
    /**
     * The front camera is the default when setFrontCamera is never called.
     */
    private boolean isFrontCamera = true;

    public LivePlayBuild setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
        return this;
    }

    public LivePlayBuild setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        return this;
    }

    public LivePlayBuild setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
        return this;
    }

    public LivePlayBuild setContext(Context context) {
        if (context != null) {
            this.context = context;
            return this;
        } else {
            // A null context throws at once, so the builder's context is either unset or non-null.
            throw new RuntimeException("sdk---setContext()" + "fail!!!  reason: setContext=" + null);
        }
    }

    public LivePlayBuild setGLRootView(GLRootView glRootView) {
        this.glRootView = glRootView;
        return this;
    }

    /**
     * Fields left unset pass through as null with no checks, and the same builder can build
     * several separate configs from the same values.
     */
    public LivePlayConfig build() {
        LivePlayConfig config = LivePlayConfig.createInstance();
        config.setFrontCamera(isFrontCamera);
        config.setPlayUrl(playUrl);
        config.setPushUrl(pushUrl);
        config.setContext(context);
        config.setGlRootView(glRootView);
        return config;
    }

}
