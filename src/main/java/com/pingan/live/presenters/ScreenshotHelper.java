/*
 * Wraps a GLRootView screenshot so the caller's callback fires once, either with the captured file
 * or with null if six seconds pass first. Each call stores a fresh token in mRequest. The timeout
 * runnable and the capture callback both check that token and mCallback, and both clear mCallback,
 * so whichever runs second is dropped, and so is any reply from an older request.
 */
package com.pingan.live.presenters;

import com.pingan.avlive.sdk.GLRootView;
import com.pingan.jar.utils.ZNLog;

import java.io.File;

public class ScreenshotHelper {
	private GLRootView mGLRootView;
	private GLRootView.TakeScreenshotCallback mCallback; 
	private Object mRequest;
	/**
	 * Timeout in milliseconds, passed to postDelayed.
	 */
	private static final long SCREENSHOT_TIMEOUT = 6000;

	public ScreenshotHelper(GLRootView glRootView) {
		this.mGLRootView = glRootView;
	}

	public void takeScreenshot(GLRootView.TakeScreenshotCallback callback) {
		mCallback = callback;
		final Object request = new Object();
		mRequest = request;

		mGLRootView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mCallback != null && mRequest == request) {
					ZNLog.d("ScreenshotHelper", "cdy SCREENSHOT_TIMEOUT");
					mCallback.onScreenShotTaked(null);
					mCallback = null;
					// 超时后，取消截屏回调
					mGLRootView.cancelScreenshot();
				}
			}
		}, SCREENSHOT_TIMEOUT);

		mGLRootView.takeScreenshot(new GLRootView.TakeScreenshotCallback() {
			@Override
			public void onScreenShotTaked(final File file) {
				// 切换到主线程执行回调
				mGLRootView.post(new Runnable() {
					@Override
					public void run() {
						if (mCallback != null && mRequest == request) {
							mCallback.onScreenShotTaked(file);
							mCallback = null;
						}
					}
					
				});
			}
		});
	}
}
