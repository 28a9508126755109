/*
 * Forwards messages to Android's Log under fixed tags, filtered by a numeric threshold where a
 * higher level lets more through. Every method first checks the agent config's enabled flag and
 * drops the message while it is off. The default threshold of 3 prints info, DHX, BFC, warning and
 * error output. Verbose output needs 4 and debug output needs exactly 5.
 */
package com.welvilio.log;

import android.util.Log;

import com.welvilio.config.AgentConfig;

public final class AgentLogger implements Logger {
    private int level = 3;

    @Override
    public final void setLogLevel(int level) {
        // Only 1 to 5 are accepted. Zero, negative values and values above 5 throw and leave the
        // current level unchanged.
        if (level > 5 || level <= 0) {
            throw new IllegalArgumentException("Log level is not between ERROR and DEBUG");
        }
        this.level = level;
    }

    @Override
    public final void logDebug(String message) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        if (level == 5) {
            Log.d("BRSDK-Agent", message);
        }
    }

    @Override
    public final void logError(String message, Throwable tr) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        // setLogLevel rejects values below 1 and the default is 3, so this check passes for every
        // stored level. Error output is therefore gated only by the enabled flag.
        if (level > 0) {
            Log.e("BRSDK-Agent", message, tr);
        }
    }

    @Override
    public final void logVerbose(String message) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        if (level >= 4) {
            Log.v("BRSDK-Agent", message);
        }
    }

    @Override
    public final void logInfo(String message) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        if (level >= 3) {
            Log.i("BRSDK-Agent", message);
        }
    }

    @Override
    public final void logDhx(String message) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        // DHX and BFC output use their own tags but the same threshold as info.
        if (level >= 3) {
            Log.i("DHX", message);
        }
    }

    @Override
    public final void logBfc(String message) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        if (level >= 3) {
            Log.i("BFC", message);
        }
    }

    @Override
    public final void logWarn(String message) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        if (level >= 2) {
            Log.w("BRSDK-Agent", message);
        }
    }

    @Override
    public final void logErrorMessage(String message) {
        if (!AgentConfig.getInstance().isEnabled()) {
            return;
        }
        if (level > 0) {
            Log.e("BRSDK-Agent", message);
        }
    }
}
