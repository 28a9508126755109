/*
 * The JVM creates INSTANCE once, when this holder is first used.
 */
package com.welvilio.activity;

/** Holds the one page tracker. */
final class ActivityTrackerHolder {
    static final ActivityTracker INSTANCE = new ActivityTracker((byte) 0);
}
