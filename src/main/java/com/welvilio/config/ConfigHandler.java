/*
 * Drives the agent's config and upload flow as messages on one looper thread, sharing state
 * through the owning ConfigController. Message 4 stamps times and posts 1, which waits for config
 * and then starts periodic message 3 uploads or posts 10 to exit.
 */
package com.welvilio.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import com.welvilio.status.AgentStatus;
import com.welvilio.upload.UploadController;

final class ConfigHandler extends Handler {
	/**
	 * Message 2 writes requestTime here and message 4 reads it.
	 */
	private ConfigController owner;
	
	ConfigHandler(ConfigController owner, Looper l) {
		super(l);
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.owner.context.resetSession();
			break;
		
		case 3:
			// While the agent is active the tick is skipped and not re-posted, so the periodic
			// chain stops until message 3 is posted again.
			if (!AgentStatus.isActive()) {
				this.updateState(3);
			}
			break;
			
		case 2:
			this.owner.requestTime = SystemClock.uptimeMillis();
			this.updateState(2);
			break;
			
		case 1: {
			// Sleeps on this looper thread; a timeout or exception gives false and leads to exit
			// via message 10.
			boolean start = this.waitForConfig();
			
			if (!start) {
				this.sendEmptyMessage(10);
			}
			
			if (!this.owner.context.isReady() && start) {
				UploadController up = this.owner.context.getUploadController();
				
				// Periodic uploads start only with an active, idle session; otherwise the agent
				// exits.
				if (up.getSessionCount() >= 0 && up.hasActiveSession() && up.isSessionIdle()) {
					this.sendEmptyMessageDelayed(3, up.getConfigInterval());
				} else {
					this.sendEmptyMessage(10);
				}
				
				break;
			}
			
			break;
		}
		
		case 10:
			this.owner.context.exit();
			break;
		
		case 4: {
			// Example: requestTime 100000 and now 120000 give 20000, within 30000, so the queue is
			// cleared and the helper recovered instead of refetching.
			if ((SystemClock.uptimeMillis() - this.owner.requestTime) <= 30000) {
				this.owner.logger.debug("Less than 30000ms, recover response state");
				this.owner.context.getUploadController().getUploader().clearRequestQueue();
				this.owner.context.getUploadController().getUploader().getUploadHelper().recover();
				SessionReplace.log.info("Less than 30000ms, recover response state");
				break;
			}
			
			if (!UploadController.shouldFetchConfig(this.owner.context.getContext())) {
				this.owner.logger.debug("Welvilio not need sendConfig,stop");
				SessionReplace.log.debug("Welvilio not need sendConfig,stop");
				return;
			}
			
			this.owner.logger.debug("CONFIG_MSG_COMMON");
			SessionReplace.log.info("MSG_CONFIG_COMMON");
			SessionReplace.reset();
			SessionReplace.setRequestTime(SystemClock.uptimeMillis());
			SessionReplace.reset();
			SessionReplace.setElapsedTime(SystemClock.elapsedRealtime());
			this.sendEmptyMessage(1);
			break;
		}
			
		case 8:
			// Drops further queued 8 messages so repeated clear requests collapse into one.
			this.removeMessages(8);
			this.owner.context.getUploadController().getUploader().clearUploadDatas();
			break;
		}
	}
	
	/**
	 * 等待配置加载完成，每 10 秒检查一次，超过一小时则放弃
	 */
	private boolean waitForConfig() {
		try {
			long startTime = SystemClock.elapsedRealtime();
			
			while (!this.owner.context.isReady() && !this.owner.context.getConfig().getState().isLoaded()) {
				if (SystemClock.elapsedRealtime() - startTime > 3600000) {
					return false;
				}
				
				Thread.sleep(10000);
			}
			
			return true;
		} catch (Exception e) {
			this.owner.logger.error("ConfigThread", e);
			return false;
		}
	}
	
	private void updateState(int msg) {
		// Keeps one pending tick per what. Type 3 uploads as 3, 2 as 2, others as 0; only 3
		// reschedules, and only when canUpload holds.
		this.removeMessages(msg);
		UploadController loader = this.owner.context.getUploadController();
		if (loader.getUploader().canUpload()) {
			int what = 0;
			if (msg == 3) {
				what = 3;
			} else if (msg == 2) {
				what = 2;
			}
			
			loader.upload(what);
			
			if (msg == 3) {
				this.sendEmptyMessageDelayed(3, loader.getConfigInterval());
			}
		}
	}
}
