/*
 * Runs a SyncTask on the test thread while a second thread blocks in awaitCompletion, with a
 * callback that throws, and checks that the second thread is released anyway.
 */
package com.fenralia.http.thread;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** A network thread waiting for its answer's callback on the main thread. */
public class SyncTaskTest {

    /** The callback throws: the waiting network thread still goes on, instead of waiting for good. */
    @Test
    public void theWaitingThreadGoesOnWhenTheCallbackThrows() throws Exception {
        final SyncTask task = new SyncTask(new Runnable() {
            @Override
            public void run() {
                throw new IllegalStateException("the screen's callback failed");
            }
        });
        Thread network = new Thread(new Runnable() {
            @Override
            public void run() {
                task.awaitCompletion();
            }
        });
        // A daemon thread cannot keep the test JVM alive if its wait never ends.
        network.setDaemon(true);
        network.start();
        // The pause lets the network thread reach awaitCompletion before execute runs, so the case
        // covered is a waiter that is already blocked.
        Thread.sleep(100);
        try {
            task.execute();
        } catch (IllegalStateException expected) {
            // the main thread gets the callback's exception
        }
        // Capping join at 2000 ms keeps the test from hanging, and isAlive then tells whether the
        // waiter was released.
        network.join(2000);
        assertFalse(network.isAlive());
    }
}
