/*
 * Picks camera preview and picture sizes from a device's supported list, and logs supported sizes
 * and focus modes. Both pickers make two passes. The first pass looks only at sizes whose
 * width/height ratio is within 0.1 of the target and keeps the height nearest the target height.
 * If nothing matches, the second pass looks at all sizes by height alone. getInstance creates one
 * instance on first use and shares it from then on.
 */
package com.pingan.live.utils;

import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.util.Log;

import java.util.Comparator;
import java.util.List;

public class CamParaUtil {
	
	private static final String TAG = "camtag";
	private CameraSizeComparator sizeComparator = new CameraSizeComparator();
	
	private static CamParaUtil myCamPara = null;
	private CamParaUtil(){
		
	}
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static CamParaUtil getInstance(){
		if(myCamPara == null){
			myCamPara = new CamParaUtil();
			return myCamPara;
		}
		else{
			return myCamPara;
		}
	}
	
	// Picks the size whose aspect ratio matches tw/th and whose height is closest to th;
	// falls back to the closest height if no aspect ratio matches.
	public Size getPropPreviewSize(List<Size> list, int th, int tw) {
		// Computed before the null check. The cast to double means a th of 0 gives Infinity rather
		// than an exception, so no size passes the ratio test. For example, th=720 and tw=1280
		// give 1.78, so 1280x720 matches and 640x480 (1.33) does not.
		double ratio = (double)tw / th;
		
		if(list == null)
			return null;
		double previewDisparity = Double.MAX_VALUE;
		double ratioDisparity = Double.MAX_VALUE;
		Size size = null;
		for(int i = 0; i < list.size(); i++){
			Size s = list.get(i);
			double curRatio = (double)s.width / s.height;
			// The strict < in the next test keeps the earliest of several sizes that are equally
			// close in height.
			if(Math.abs(curRatio - ratio) <= 0.1){
				if(Math.abs(s.height - th) < ratioDisparity){
					ratioDisparity = Math.abs(s.height - th);
					size = s;
				}
			}
		}
		// The fallback pass runs only when no ratio matched; an empty list leaves size null after
		// both passes, so null is returned.
		if(size != null){
			return size;
		}else
			for(int i = 0; i < list.size(); i++){
				Size s = list.get(i);
				if(Math.abs(s.height - th) < previewDisparity){
					previewDisparity = Math.abs(s.height - th);
					size = s;
				}
			}
		
		if(size == null)
			return null;
		return size;
	}
	
	// Picks the size whose aspect ratio matches rate_x/rate_y and whose height is closest to rate_y;
	// falls back to the closest height if no aspect ratio matches.
	public Size getPropPictureSize(List<Size> list, int rate_x, int rate_y){
		// rate_y is both the ratio's divisor and the target height. For example, rate_x=4 and
		// rate_y=3 target ratio 1.33 and height 3, so among the 4:3 sizes the smallest height
		// wins.
		double ratio = (double)rate_x / rate_y;
		if(list == null)
			return null;
		double previewDisparity = Double.MAX_VALUE;
		double ratioDisparity = Double.MAX_VALUE;
		Size size = null;
		for(int i = 0; i < list.size(); i++){
			Size s = list.get(i);
			double curRatio = (double)s.width / s.height;
			if(Math.abs(curRatio - ratio) <= 0.1){
				if(Math.abs(s.height - rate_y) < ratioDisparity){
					ratioDisparity = Math.abs(s.height - rate_y);
					size = s;
				}
			}
		}
		if(size != null){
			return size;
		}else
		for(int i = 0; i < list.size(); i++){
			Size s = list.get(i);
			if(Math.abs(s.height - rate_y) < previewDisparity){
				previewDisparity = Math.abs(s.height - rate_y);
				size = s;
			}
		}
		
		if(size == null)
			return null;
		return size;
	}
	
	/**
	 * Orders sizes by width only, so two sizes with equal widths compare as equal whatever their
	 * heights.
	 */
	public class CameraSizeComparator implements Comparator<Size>{
		@Override
		public int compare(Size lhs, Size rhs) {
			if(lhs.width == rhs.width){
				return 0;
			}
			else if(lhs.width > rhs.width){
				return 1;
			}
			else{
				return -1;
			}
		}
		
	}
	
	/**
	 * Uses a tighter tolerance (0.03) than the pickers' 0.1. For example, 1280x720 gives 1.778,
	 * which matches a rate of 1.77 but not 1.7.
	 */
	public boolean equalRate(Size s, float rate){
		float rat = (float)(s.width) / (float)(s.height);
		if(Math.abs(rat - rate) <= 0.03)
		{
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Logs each supported preview size at info level under the camtag tag.
	 */
	public void printSupportPreviewSize(Parameters params){
		List<Size> previewSizes = params.getSupportedPreviewSizes();
		for(int i=0; i< previewSizes.size(); i++){
			Size size = previewSizes.get(i);
			Log.i(TAG, "previewSizes:width = "+size.width
					+" height = "+size.height);
		}
		
	}
	
	public void printSupportPictureSize (Parameters params){
		List<Size> pictureSizes = params.getSupportedPictureSizes();
		for(int i=0; i< pictureSizes.size(); i++){
			Size size = pictureSizes.get(i);
			Log.i(TAG, "pictureSizes:width = "+size.width
					+" height = "+size.height);
		}
	}
	
	public void printSupportFocusMode (Parameters params){
		List<String> focusModes = params.getSupportedFocusModes();
		for(String mode : focusModes){
			Log.i(TAG, "focusModes--" + mode);
		}
	}

}
