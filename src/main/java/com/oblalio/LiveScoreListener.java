/*
 * Callback given the context, topic name and action whenever points are earned.
 */
package com.oblalio;

import android.content.Context;

/**
 * Told when an action in the live module earns the user points of a topic.
 */
public interface LiveScoreListener {
    void onAddScore(Context context, String topicName, String action);
}
