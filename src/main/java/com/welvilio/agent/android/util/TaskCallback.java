/*
 * The work a TimeoutTask runs on its own thread; run() ignores the value it returns.
 */
package com.welvilio.agent.android.util;

/** Work run by a {@link TimeoutTask}. */
public interface TaskCallback {
    Object call();
}
