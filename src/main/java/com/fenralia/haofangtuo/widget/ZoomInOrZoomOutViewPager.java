/*
 * Shows a list of image URLs as zoomable PhotoView pages, keeps a text label at "current/total",
 * and reports flings past the first or last page through albumJump. setData must be called first
 * because it builds the adapter and installs the page listener. The page listener and the gesture
 * listener share two static flags, isFisrt and isLast, which mark whether the pager is on an edge
 * page. Every touch reaches the GestureDetector in dispatchTouchEvent before ViewPager handles it.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.ArrayList;

public class ZoomInOrZoomOutViewPager extends ViewPager{
	private ZoomInOrZoomOutViewPagerAdapter mInOrZoomOutViewPagerAdapter;
	private PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener;
	private ArrayList<String> mPicUrls;
	private TextView mPageIndex;
	
	private GestureDetector mGDetector;
	/**
	 * Minimum horizontal travel in pixels and minimum fling speed in pixels per second for an edge
	 * fling to trigger albumJump.
	 */
	private static final int FLING_MIN_DISTANCE = 120;
	private static final int FLING_MIN_VELOCITY = 200;
	
	/**
	 * Static, so these flags are shared by every instance of this pager.
	 */
	public static boolean isLast = false;
	public static boolean isFisrt = false;
	/**
	 * -1 means unset; sized loading is used only when both width and height are set.
	 */
	private int imag_width = -1;
	private int imag_height = -1;

	public ZoomInOrZoomOutViewPager(Context context) {
		super(context);
		init();
	}

	public ZoomInOrZoomOutViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mGDetector = new GestureDetector(new GuideViewTouch());
	}

	
	private albumJump albumJump;
	public void setJumpListener(albumJump listener) {
		this.albumJump = listener;
	}

	public void setData(ArrayList<String> picUrls, int curIndex,PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener,TextView pageIndex) {
		this.mPicUrls = picUrls;
		this.onPhotoTapListener = onPhotoTapListener;
		this.mPageIndex = pageIndex;
		this.mInOrZoomOutViewPagerAdapter = new ZoomInOrZoomOutViewPagerAdapter();
		setAdapter(mInOrZoomOutViewPagerAdapter);
		// Keeps one page on each side of the current one alive.
		setOffscreenPageLimit(1);
		// With five URLs the label starts as 1/5. An empty list shows a no-images message and
		// leaves the flags as they were.
		if(picUrls.size()>0){
			mPageIndex.setText(String.valueOf(1)+ "/"+String.valueOf(mPicUrls.size()));
			isLast = false;
			isFisrt = true;
		}else{
			mPageIndex.setText(String.valueOf("当前无图片"));
		}
		this.setOnPageChangeListener(mOnPageChangeListener);
	}
	
	
	public OnPageChangeListener getOnPageChangeListener(){
		return mOnPageChangeListener;
	}
	
	private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
		public void onPageScrollStateChanged(int state) {
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}


		public void onPageSelected(int position) {
			CrashTrail.getInstance().onPageSelectedEnter(position, ZoomInOrZoomOutViewPager.class);
			// The last-page test comes first, so with a single image, position 0 sets isLast
			// rather than isFisrt.
			if (position == (mInOrZoomOutViewPagerAdapter.getCount() - 1)) {
				//当前为最后一张图片，设置isLast标志
				isLast = true;
				isFisrt = false;
			}else if(position == 0){
				isFisrt = true;
				isLast = false;
			} else {
				isLast = false;
				isFisrt = false;
			}
			mInOrZoomOutViewPagerAdapter.notifyDataSetChanged();
			// Position 2 of five URLs shows 3/5.
			mPageIndex.setText(String.valueOf(position+1)+ "/"+String.valueOf(mPicUrls.size()));
		}
	};
	
	class ZoomInOrZoomOutViewPagerAdapter extends PagerAdapter {

		public int getCount() {
			return mPicUrls.size();
		}

		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the PhotoView itself as the page key, so an identity
			// comparison is enough.
			return view == object;
		}

		public View instantiateItem(ViewGroup container, int position) {
			Context context = container.getContext();
			PhotoView photoView = new PhotoView(context);
			if(imag_height != -1 && imag_width != -1){
				ImageLoader.displayImage(photoView,mPicUrls.get(position),R.drawable.lib_default_img_big, imag_width, imag_height, false);
			}else{
				ImageLoader.displayImage(photoView,  mPicUrls.get(position),R.drawable.lib_default_img_big);
			}
			
			container.addView(photoView, FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			photoView.setOnPhotoTapListener(onPhotoTapListener);
			return photoView;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// An IllegalArgumentException from ViewPager is printed and treated as not intercepting.
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean suRun = mGDetector.onTouchEvent(ev);

		// When the detector reports the event handled, the same event object becomes ACTION_CANCEL
		// before ViewPager and its children see it.
		if (suRun) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(ev);
	}
	
	private class GuideViewTouch extends
			GestureDetector.SimpleOnGestureListener {
		// 重写手势识别的方法,当手指滑动图片时识别手势方向切换界面
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			float x1 = e1.getX();
			float x2 = e2.getX();
			// Example: a down at x 500 and an up at x 350 travel 150, which is over 120, so with
			// enough speed jumpToNext fires. Clearing the flag allows one jump until
			// onPageSelected sets it again.
			if(isLast && albumJump != null){
				if (x1 - x2 > FLING_MIN_DISTANCE
						&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
					isLast = false;
					albumJump.jumpToNext();

				}
			}else if(isFisrt && albumJump != null){
				if (x2 - x1 > FLING_MIN_DISTANCE// 从左向右滑动
						&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
					isFisrt = false;
					albumJump.jumpToPrevious();
				}
			}
			// Returning false leaves the fling unconsumed.
			return false;
		}

	}
	
	
	public static interface albumJump{
		public void jumpToNext();
		public void jumpToPrevious();
	}


	/**
	 * @return the imag_width
	 */
	public int getImag_width() {
		return imag_width;
	}

	/**
	 * @param imag_width the imag_width to set
	 */
	public void setImag_width(int imag_width) {
		// Read in instantiateItem, so a new size applies only to pages created afterwards.
		this.imag_width = imag_width;
	}

	/**
	 * @return the imag_height
	 */
	public int getImag_height() {
		return imag_height;
	}

	/**
	 * @param imag_height the imag_height to set
	 */
	public void setImag_height(int imag_height) {
		this.imag_height = imag_height;
	}
	
	
	
}
