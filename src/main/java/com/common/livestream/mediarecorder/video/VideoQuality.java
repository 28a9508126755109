/*
 * Holds one shared set of video encoding settings: camera capture size, preview surface size,
 * frame rate, bitrate, and the encoder output size sent to the server. Setters change the
 * singleton in place and return it so calls can be chained. parseQuality fills the same fields
 * from a dash-separated string. The static helpers choose a camera preview fps range from
 * Camera.Parameters.
 */
package com.common.livestream.mediarecorder.video;

import android.hardware.Camera;
import android.util.Log;

import com.common.livestream.protocol.LiveSDKConfigManage;

import java.util.Iterator;
import java.util.List;

public class VideoQuality {
	public final static String TAG = "VideoQuality";
	/**
	 * Created eagerly and returned by getInstance, so every setter changes state that all callers
	 * share.
	 */
	private static VideoQuality videoQuality = new VideoQuality();
	public int framerate = 20;
	/**
	 * The default bitrate is read from the SDK config manager once, when the class is initialised.
	 */
	public int bitrate = LiveSDKConfigManage.getInstance().getVideoQualityMid();
	public int resX = 0;
	public int resY = 0;

	public int surfaceViewWidth = 0;
	public int surfaceViewHeight = 0;

	//编码向后台传输的图像大小
	public int outputWidth = 368;
	public int outputHeight = 640;

	private VideoQuality() {
	}

	public static VideoQuality getInstance() {
		return videoQuality;
	}

	/**
	 * Keeps the capture size and the surface view size identical; the encoder output size is left
	 * alone and only setVideoQuality changes it.
	 */
	public VideoQuality setResolution(int width, int height) {
		this.resX = width;
		this.resY = height;

		this.surfaceViewWidth = width;
		this.surfaceViewHeight = height;
		return this;
	}
	public VideoQuality setResolutionAndConfig(int width, int height, int fps, int bitrate) {
        this.framerate = fps;
        this.bitrate = bitrate;

        this.surfaceViewWidth = width;
        this.surfaceViewHeight = height;

        resX = width;
        resY = height;
	    return this;
    }

	/**
	 * Sets the four encoding fields only; the surface view and output sizes keep their field
	 * defaults.
	 */
	private VideoQuality(int resX, int resY,
						 int framerate, int bitrate) {
		this.framerate = framerate;
		this.bitrate = bitrate;
		this.resX = resX;
		this.resY = resY;
	}

	/**
	 * Takes a VideoQuality rather than Object, so it overloads equals instead of overriding it,
	 * and collections calling equals(Object) do not use it. It compares resolution, frame rate and
	 * bitrate, but not the surface or output sizes.
	 */
	public boolean equals(VideoQuality quality) {
		if (quality == null)
			return false;
		return (quality.resX == this.resX
				& quality.resY == this.resY
				& quality.framerate == this.framerate
				& quality.bitrate == this.bitrate);
	}

	/**
	 * Expects "kbps-fps-width-height". For example, "500-20-640-480" gives bitrate 500000,
	 * framerate 20, resX 640 and resY 480. With fewer parts, the fields before the missing index
	 * are updated and the rest keep their old values. A non-numeric part throws
	 * NumberFormatException, which is not caught here.
	 */
	public VideoQuality parseQuality(String quality) {
		if (quality != null) {
			String[] config = quality.split("-");
			try {
				bitrate = Integer.parseInt(config[0]) * 1000;
				framerate = Integer.parseInt(config[1]);
				resX = Integer.parseInt(config[2]);
				resY = Integer.parseInt(config[3]);

			} catch (IndexOutOfBoundsException ignore) {
			}
		}
		return this;
	}

	/**
	 * Android reports fps ranges scaled by 1000, so desiredFps must use the same scale. Only
	 * ranges whose upper bound reaches desiredFps qualify. m is twice the distance from the range
	 * midpoint to the target. With desired 20000, [15000,30000] scores 5000 and [20000,20000]
	 * scores 0, so the second wins. Ties go to the smaller upper bound.
	 */
	public static int[] determineClosestSupportedFramerate(
			Camera.Parameters parameters, int desiredFps) {
		int[] closestRange = new int[2];
		int measure = 1000 * 600;
		int min = 0;
		for (int[] range : parameters.getSupportedPreviewFpsRange()) {
			if (range[1] >= desiredFps) {
				int m = Math.abs(range[1] + range[0] - 2 * desiredFps);
				if (m < measure) {
					min = range[1] - desiredFps;
					closestRange = range;
					measure = m;
				} else if (m == measure) {
					int m2 = range[1] - desiredFps;
					if (min > m2) {
						min = m2;
						closestRange = range;
					}
				}
			}
			// While no qualifying range has been chosen, the maximum range is used as a fallback.
			// measure is left unchanged, so a later qualifying range can still replace it.
			if (closestRange[1] == 0)
				if (closestRange[1] == 0) {
					closestRange = determineMaximumSupportedFramerate(parameters);
				}
		}
		return closestRange;
	}

	/**
	 * Picks the range with the highest upper bound, breaking ties by the higher lower bound, and
	 * logs every range in whole fps. An empty list returns {0,0}.
	 */
	private static int[] determineMaximumSupportedFramerate(
			Camera.Parameters parameters) {
		int[] maxFps = new int[]{0, 0};
		StringBuilder sb = new StringBuilder();
		List<int[]> listFps = parameters.getSupportedPreviewFpsRange();
		for (Iterator<int[]> it = listFps.iterator(); it.hasNext();) {
			int[] fps = it.next();
			sb.append(fps[0] / 1000).append("-").append(fps[1] / 1000)
					.append("fps").append(it.hasNext() ? ", " : "");
			if (fps[1] > maxFps[1] || (fps[0] > maxFps[0] && fps[1] == maxFps[1])) {
				maxFps = fps;
			}
		}
		Log.v(TAG, "Supported frame rates: " + sb.toString());
		return maxFps;
	}

	/**
	 * Sets only the encoder output size, independently of resX/resY.
	 */
	public void setVideoQuality(int width, int height) {
		this.outputWidth = width;
		this.outputHeight = height;
	}

	@Override
	public String toString() {
		return "resX:" + resX + "  resY:" + resY + "  :framerate:" + framerate + "  bitrate:" + bitrate + "  ViewWidth:" + surfaceViewWidth + "  ViewHeight:" + surfaceViewHeight;
	}
}
