/*
 * Stores the selected environment in a static field; changing it re-derives the endpoints and
 * switches the shared debug flag.
 */
package com.pingan.ocft.speechrecognizer.environment;

import com.pingan.ocft.speechrecognizer.OCFTEnvironmentType;
import com.pingan.ocft.speechrecognizer.endpoint.ApiEndpoints;
import com.pingan.ocft.speechrecognizer.flags.DebugFlags;

final public class EnvironmentConfig {
	/**
	 * Defaults to Prod, but ApiEndpoints is re-derived from this field only inside setEnvironment.
	 */
	public static OCFTEnvironmentType environment = OCFTEnvironmentType.Prod;

	public static String host;
	public static String openApiPath;
	public static String voiceprintPath;
	public static String tokenPath;
	public static String extraPath;

	public static void setEnvironment(OCFTEnvironmentType environmentType) {
		if (environmentType != null) {
			environment = environmentType;
			ApiEndpoints.updateEndpoints();
		}

		// Runs even for null: a null type leaves the environment and endpoints unchanged but still
		// turns DebugFlags off, because only Test enables them.
		if (environmentType == OCFTEnvironmentType.Test) {
			DebugFlags.enabled = true;
		} else {
			DebugFlags.enabled = false;
		}
	}
}
