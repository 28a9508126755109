/*
 * Runs two repeating loops on one Handler. CMD_START uploads all pooled data and reschedules
 * itself, while CMD_RATE samples send statistics every second. CMD_STOP does a final upload and
 * cancels both loops. Disabling clears every queued message and blocks new starts, and changed
 * intervals apply from the next scheduling.
 */
package com.common.livestream.monitor;

import android.os.Handler;
import android.os.Message;

import com.common.livestream.jni.MediaRecorderUtils;

public class MonitorService {
	private final static int CMD_START = 1;
	private final static int CMD_STOP = 2;
	private final static int CMD_RATE = 3;

	private static int rate_timeInterval = 1000;
	private static int upload_timeInterval = 60000;
	private static int factor = 1;
	private static boolean isEnable = true;

	public static void setUploadInterval(int timeInterval) {
		upload_timeInterval = timeInterval;
	}

	public static void setFactor(int uploadFactor) {
		factor = uploadFactor;
	}

	public static void enableMonitor(boolean enable) {
		isEnable = enable;
		if (!enable)
			mTask.removeCallbacksAndMessages(null);
		MessageFactory.setEnable(enable);
	}
	public static void startMonitor() {
		if (!isEnable)
			return;
		// Dropping a queued start first means repeated calls keep a single upload loop.
		mTask.removeMessages(CMD_START);
		mTask.sendEmptyMessage(CMD_START);

	}

	public static void stopMonitor() {
		mTask.removeMessages(CMD_START);
		mTask.sendEmptyMessage(CMD_STOP);
	}

	public static void startRateControl() {
		if (!isEnable)
			return;
		mTask.removeMessages(CMD_RATE);
		mTask.sendEmptyMessageDelayed(CMD_RATE, rate_timeInterval);
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that initializes this
	 * class, so that thread needs a Looper.
	 */
	private static Handler mTask = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CMD_START:
				if (isEnable) {
					MessageConsumer.upLoadRoomInfo();
					MessageConsumer.upLoadNetworkEvent();
					MessageConsumer.upLoadRates();
					MessageConsumer.upLoadBlocks();
				}

				// Reschedules regardless of isEnable. With the defaults, 60000 ms times factor 1,
				// the next upload comes one minute later.
				mTask.sendEmptyMessageDelayed(CMD_START,
						(upload_timeInterval * factor));
				break;
			case CMD_STOP:

				if (isEnable) {
					MessageConsumer.upLoadRoomInfo();
					MessageConsumer.upLoadNetworkEvent();
					MessageConsumer.upLoadRates();
					MessageConsumer.upLoadBlocks();
				}
				mTask.removeMessages(CMD_START);
				mTask.removeMessages(CMD_RATE);
				break;
			case CMD_RATE:

				int byteRate = MediaRecorderUtils.getSendBytesPerSec();
				int frameRate = MediaRecorderUtils.getSendFrameRatePerSec();
				// Converts bytes per second to KB, truncated to two decimals. For example, 1500
				// gives 100*1500/1024 = 146 in integer math, then 146/100f = 1.46.
				float bitrate = ((100 * byteRate / 1024) / (float) 100);
				if (isEnable) {
					MessageFactory.createRate(MessageFactory.getStreamName(),
							bitrate, frameRate, 0);
				}
				mTask.sendEmptyMessageDelayed(CMD_RATE, rate_timeInterval);
				break;
			}
		}
	};

}
