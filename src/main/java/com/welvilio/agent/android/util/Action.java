/*
 * One method that returns an object; ActionRunner calls it on a new thread.
 */
package com.welvilio.agent.android.util;

/** A piece of work whose result is handed back to the runner. */
public interface Action {
    Object invoke();
}
