/*
 * Holds the settings assembled by LivePlayBuild: play and push URLs, a GLRootView, a front-camera
 * flag and the Context. The Context is held only through a weak reference. Instances come only
 * from the package-private createInstance factory.
 */
package com.common.livestream.liveplay;

import android.content.Context;

import com.pingan.avlive.sdk.GLRootView;

import java.lang.ref.WeakReference;

/**
 * 推流/拉流 Config配置类
 *
 */
public class LivePlayConfig {
    private LivePlayConfig() {

    }

    /**
     * Package-private, so code outside this package gets configs through LivePlayBuild.
     */
    static final LivePlayConfig createInstance() {
        return new LivePlayConfig();
    }


    /**
     * Weak so the config does not keep the Context alive; once it is collected, getContext returns
     * null.
     */
    private WeakReference<Context> contextWeakReference;
    private String playUrl;
    private String pushUrl;
    private GLRootView glRootView;
    private boolean isFrontCamera;

    public GLRootView getGlRootView() {
        return glRootView;
    }

    public void setGlRootView(GLRootView glRootView) {
        this.glRootView = glRootView;
    }

    public Context getContext() {
        // Returns null both when no context was ever set and when the referenced context has been
        // collected.
        return contextWeakReference != null && contextWeakReference.get() != null ? contextWeakReference.get() : null;
    }

    public void setContext(Context context) {
        // A null argument still creates a wrapper, whose get() then returns null.
        this.contextWeakReference = new WeakReference<>(context);
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public void setFrontCamera(boolean frontCamera) {
        isFrontCamera = frontCamera;
    }
}
