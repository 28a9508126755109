/*
 * Shuts the agent down; with an enabled shutdown guard, saved upload data is handled first.
 */
package com.welvilio.config;

import com.welvilio.activity.ShutdownGuard;
import com.welvilio.agent.android.util.ActionRunner;
import com.welvilio.agent.android.util.NamedTask;

final class ExitTask extends NamedTask {
	final AgentContext owner;
	
	ExitTask(AgentContext ctx, String name) {
		super(name);
		this.owner = ctx;
	}
	
	@Override
	public final void run() {
		this.owner.logger.verbose("Bye...");
		
		if (this.owner.shutdownGuard != null && ShutdownGuard.isEnabled()) {
			// With nothing saved, upload data is cleared and the task returns without calling
			// exit.
			if (!this.owner.uploadController.getUploader().hasSavedData()) {
				this.owner.logger.verbose("Exit, clear saved datas and return");
				this.owner.uploadController.getUploader().clearUploadDatas();
				return;
			}
			
			// Otherwise a type 1 upload runs and the exit time is saved before exit.
			new ActionRunner(200, new ExitCallback(this)).execute();
			this.owner.uploadController.saveExitTime();
		}
		
		this.owner.exit();
	}
}
