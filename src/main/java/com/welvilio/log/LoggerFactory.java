/*
 * Creates one AgentLogger at class load and returns it to every caller.
 */
package com.welvilio.log;

/** Hands out the agent's one logger. */
public final class LoggerFactory {
    private static final Logger LOGGER = new AgentLogger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
