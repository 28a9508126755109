/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.welvilio.agent.android.util;

/** A failure inside the agent. */
public class AgentException extends RuntimeException {
    public AgentException(String message) {
        super(message);
    }
}
