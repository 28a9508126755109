/*
 * A HandlerThread whose thread name is the given name with the fixed prefix "BR-" in front.
 */
package com.welvilio.agent.android.util;

import android.os.HandlerThread;

/** A handler thread named after the agent part it serves. */
public class NamedHandlerThread extends HandlerThread {
    public NamedHandlerThread(String name) {
        super("BR-" + name);
    }
}
