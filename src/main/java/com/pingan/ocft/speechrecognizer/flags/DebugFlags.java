/*
 * Holds one process-wide debug switch, on by default and rewritten by
 * EnvironmentConfig.setEnvironment.
 */
package com.pingan.ocft.speechrecognizer.flags;

final public class DebugFlags {
	public static boolean enabled = true;
}
