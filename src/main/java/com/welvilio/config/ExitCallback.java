/*
 * Action that, when invoked, runs a type 1 upload on the exit task's context.
 */
package com.welvilio.config;

import com.welvilio.agent.android.util.Action;

final class ExitCallback implements Action {
	private ExitTask exitTask;
	
	ExitCallback(ExitTask e) {
		this.exitTask = e;
	}
	
	@Override
	public final Object invoke() {
		this.exitTask.owner.uploadController.upload(1);
		return null;
	}
}
