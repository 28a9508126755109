/*
 * A Runnable that keeps a name and, when start() is called, runs itself on a new thread carrying
 * that name.
 */
package com.welvilio.agent.android.util;

/** A task run on a thread of its own name. */
public abstract class NamedTask implements Runnable {
    private final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void start() {
        // Every call creates another thread, so calling start twice runs the task twice, at the
        // same time.
        new Thread(this, name).start();
    }
}
