/*
 * Reports the agent's own version strings; both are fixed in the code, not read at run time.
 */
package com.welvilio.agent.android;

/** The agent's version numbers. */
public final class Agent {
    public static String getAgentVersion() {
        return "3.6.1.0";
    }

    /** Version of the build step that put the agent's calls into the app's classes. */
    public static String getClassRewriterVersion() {
        return "3.6.1";
    }
}
