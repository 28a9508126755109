/*
 * Holds the three SDK listener slots and guarantees callers a non-null listener: each getter
 * lazily installs an Empty* implementation when its slot is null. Setting a slot to null is
 * allowed and only makes the next get install a fresh default. A listener set later replaces the
 * default.
 */
package com.pingan.livesdk.core;

import com.pingan.livesdk.ILiveActionListener;
import com.pingan.livesdk.ILiveSupportListener;
import com.pingan.livesdk.ILiveSystemListener;
import com.pingan.livesdk.core.listener.EmptyLiveActionListener;
import com.pingan.livesdk.core.listener.EmptyLiveSupportListener;
import com.pingan.livesdk.core.listener.EmptyLiveSystemListener;

public class LiveManager {

    private ILiveActionListener actionListener = null;
    private ILiveSystemListener systemListener = null;
    private ILiveSupportListener supportListener = null;

    public LiveManager() {
    }

    public ILiveActionListener getActionListener() {
        if (actionListener == null) {
            actionListener = new EmptyLiveActionListener();
        }

        return actionListener;
    }

    /**
     * Stores the reference as given, null included, with no check.
     */
    public void setActionListener(ILiveActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public ILiveSystemListener getSystemListener() {
        if (systemListener == null) {
            systemListener = new EmptyLiveSystemListener();
        }

        return systemListener;
    }

    public void setSystemListener(ILiveSystemListener systemListener) {
        this.systemListener = systemListener;
    }

    public ILiveSupportListener getSupportListener() {
        if (supportListener == null) {
            supportListener = new EmptyLiveSupportListener();
        }

        return supportListener;
    }

    public void setSupportListener(ILiveSupportListener supportListener) {
        this.supportListener = supportListener;
    }
}
