/*
 * Abstract Handler base that binds each of the agent's handlers to the looper passed to its
 * constructor.
 */
package com.welvilio.agent.android.util;

import android.os.Handler;
import android.os.Looper;

/** Base of the agent's handlers on its own threads. */
public abstract class MessageHandler extends Handler {
    public MessageHandler(Looper looper) {
        super(looper);
    }
}
