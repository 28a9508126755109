/*
 * Loads a bitmap for one ImageView off the UI thread by trying a memory cache, then a disk cache,
 * then ImageHelper's loader, and writes a newly loaded bitmap back to both caches. The task is
 * tied to its view through the AsyncDrawable the view holds, so cancelPotentialWork and
 * getAttachedImageView compare the view's current task with this one before cancelling or
 * displaying. When the task finishes, onPostExecute shows the image, fading in from a loading
 * placeholder scaled to the result's size if fading is on. It then removes the task from
 * ImageLoaderOrigin's shared task queue and notifies the listener.
 */
package com.melbetor.android.library.helper.imageloader.depend;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.melbetor.android.library.helper.ImageHelper;
import com.melbetor.android.library.helper.imageloader.ImageLoaderOrigin;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.http.depend.HttpRequest;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.apache.http.client.ClientProtocolException;

public class BitmapWorkerTask extends LibAsyncTask<Void, Void, Bitmap> {

	private String mFilePathOrUrl;

	private Context mContext;
	protected Resources mResources;

	private int mWidth;
	private int mHeight;
	private boolean mIsNeedCut;
	/**
	 * Identifies a cutting processing
	 */
	static final int InSampleAndCut = 2;
	/**
	 * Identifies a sampling processing
	 */
	static final int InSample = 1;
	/**
	 * Identifies a normal processing
	 */
	static final int Nomal = 0;

	private final WeakReference<ImageView> imageViewReference;

	private ImageMemCache mImageMemCache;
	private DiskLruCache mDiskCache;
	private ImageLoaderOrigin.ImageLoaderEvent mImageLoaderEvent;
	private static final int FADE_IN_TIME = 300; // ms
	private boolean mFadeInBitmap = true;

	/**
	 * Placeholder that is the first layer of the fade; doInBackground replaces it with a copy
	 * scaled to the loaded bitmap's size.
	 */
	private LibBitmapDrawable mLoadingBitmapDrawable;

	/**
	 * The imageView must be non-null because its context is read at once; initBitmap becomes the
	 * loading placeholder.
	 */
	public BitmapWorkerTask(String filePathOrUrl, ImageView imageView,
			Bitmap initBitmap, ImageMemCache imageMemCache,
			DiskLruCache diskCache, int width, int height, boolean isNeedCut,
			ImageLoaderOrigin.ImageLoaderEvent imageLoaderEvent) {
		mFilePathOrUrl = filePathOrUrl;
		mContext = imageView.getContext();
		mResources = mContext.getResources();
		mLoadingBitmapDrawable = new LibBitmapDrawable(mResources, initBitmap);
		// Use a WeakReference to ensure the ImageView can be garbage collected
		imageViewReference = new WeakReference<ImageView>(imageView);
		mImageMemCache = imageMemCache;
		mDiskCache = diskCache;
		mWidth = width;
		mHeight = height;
		mIsNeedCut = isNeedCut;
		mImageLoaderEvent = imageLoaderEvent;
	}

	/**
	 * Returns true if the current download has been canceled or if there was no download in progress on this image view.
	 * Returns false if the download in progress deals with the same url. The download is not stopped in that case.
	 */
	public static boolean cancelPotentialWork(String data, ImageView imageView) {
		// Example: if the view's task is loading "a.png" and data is "b.png", that task is
		// cancelled and dequeued and true is returned; if data is also "a.png", false is returned
		// and it keeps running. A task with a null path is always cancelled.
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);
		if (bitmapWorkerTask != null) {
			final String bitmapData = bitmapWorkerTask.mFilePathOrUrl;
			if (bitmapData == null || !bitmapData.equals(data)) {
				bitmapWorkerTask.cancel(true);
				removeFromImageLoader(bitmapWorkerTask);
			} else
				return false;
		}
		return true;
	}

	/**
	 * Only a view whose drawable is an AsyncDrawable has a task; a null view or any other drawable
	 * gives null.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}
		return null;
	}

	/**
	 * Renders the drawable at its intrinsic size. Non-opaque drawables get ARGB_8888 to keep
	 * alpha, opaque ones RGB_565 at half the memory. Bitmap.createBitmap rejects a width or height
	 * of zero or less, so the drawable needs a positive intrinsic size.
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		final int width = drawable.getIntrinsicWidth();
		final int height = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(
				width,
				height,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		DevUtil.v("imgdebug", String.format("loadingbitmap - create new bitmap: %s", String.valueOf(bitmap)));
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Returns the ImageView associated with this task as long as the ImageView's task still points to this task as well. Returns null otherwise.
	 */
	private ImageView getAttachedImageView() {
		final ImageView imageView = imageViewReference.get();
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		// If the view was rebound to another task after this one started, it returns null so a
		// stale result cannot overwrite the newer image.
		if (this == bitmapWorkerTask) {
			return imageView;
		}
		return null;
	}
	
	/**
	 * remove task from image loader
	 * 
	 * @param task
	 */
	private static void removeFromImageLoader(BitmapWorkerTask task) {
		final WeakHashMap<BitmapWorkerTask, BitmapWorkerTask> taskQueue = ImageLoaderOrigin
				.getMTaskQueue();
		if (taskQueue != null) {
			// The queue maps each task to itself, so get returns the stored entry; a task that is
			// not queued leaves the map unchanged.
			final BitmapWorkerTask waitRemoveTask = taskQueue.get(task);
			if (waitRemoveTask != null) {
				synchronized (taskQueue) {
					taskQueue.remove(waitRemoveTask);
				}
			}
		}
	}

	private void setImageBitmap(ImageView imageView, Bitmap bmp) {
		// The TransitionDrawable crossfades from the placeholder layer to the new bitmap over
		// FADE_IN_TIME.
		if (mFadeInBitmap) {
			final TransitionDrawable td = new TransitionDrawable(
					new Drawable[] {
							mLoadingBitmapDrawable,
							new LibBitmapDrawable(mResources, bmp) 
					});
			imageView.setImageDrawable(td);
			td.startTransition(FADE_IN_TIME);
		} else
			imageView.setImageDrawable(new LibBitmapDrawable(mContext.getResources(), bmp));
	}

	/**
	 * Scales each axis separately to w by h. Example: a 100x100 drawable with w=200, h=50 gives
	 * scales 2.0 and 0.5. The intermediate rendering is recycled once the scaled bitmap is made
	 * from it.
	 */
	private LibBitmapDrawable  zoomDrawable(Drawable drawable, int w, int h){  
		int width = drawable.getIntrinsicWidth();   
		int height = drawable.getIntrinsicHeight();
		Bitmap oldbmp = drawableToBitmap(drawable);
		Matrix matrix = new Matrix(); 
		float scaleWidth = ((float)w / width);   
		float scaleHeight = ((float)h / height);   
		matrix.postScale(scaleWidth, scaleHeight); 
		Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
		DevUtil.v("imgdebug", String.format("loadingbitmap - create new bitmap: %s", String.valueOf(newbmp)));
		DevUtil.v("imgdebug", String.format("loadingbitmap  zoomDrawable - recycle bitmap: %s", String.valueOf(oldbmp)));
		oldbmp.recycle();
		LibBitmapDrawable zoomDraw = new LibBitmapDrawable(mContext.getResources(), newbmp);
		return zoomDraw;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		DevUtil.v("imgdebug", String.format("BitmapWorkerTask-(%s) doInBackground", hashCode()));
			// Skips all cache and network work if the task was cancelled before it started.
			if (isCancelled())
				return null;
			// Try to get bitmap from mem cache
			final String memCacheKey = ImageLoaderOrigin.generateMemCacheKey(mFilePathOrUrl, mWidth, mHeight, mIsNeedCut);

			
			// The key includes width, height and the cut flag, so one path requested at different
			// sizes gets separate entries.
			Bitmap bmp = mImageMemCache.get(memCacheKey);
			
			// Try to get bitmap from disk cache
			if (null == bmp) {
				final String cacheKey = ImageLoaderOrigin.generateDiskCacheKey(mFilePathOrUrl, mWidth, mHeight, mIsNeedCut);
				if (null != mDiskCache) {
					bmp = mDiskCache.get(cacheKey);
				}
				// A disk hit is copied into the memory cache so the next request for it avoids
				// disk.
				if (bmp != null)
					mImageMemCache.put(memCacheKey, bmp);
			}
			
			if (null == bmp) {
				try {
					// Any of the three loader exceptions is logged and treated as no bitmap, and
					// then neither cache is written.
					bmp = ImageHelper.getInstance(mContext).loadImage(mFilePathOrUrl, mWidth, mHeight, mIsNeedCut);
					
				} catch (ClientProtocolException e) {
					e.printStackTrace();
					bmp = null;
				} catch (IOException e) {
					e.printStackTrace();
					bmp = null;
				} catch (HttpRequest.HttpRequestException e) {
					e.printStackTrace();
					bmp = null;
				}
				if (bmp != null) {
					mImageMemCache.put(memCacheKey, bmp);
					
					final String cacheKey = ImageLoaderOrigin.generateDiskCacheKey(mFilePathOrUrl, mWidth, mHeight, mIsNeedCut);
					// Only a live bitmap with a key and an available disk cache is written to
					// disk.
					if (null != bmp
							&& !bmp.isRecycled() && cacheKey != null && null != mDiskCache)
						mDiskCache.put(cacheKey, bmp);
				}
			}
		
				
			if (bmp != null){		
				DevUtil.v("imgdebug", String.format("BitmapWorkerTask-(%s) zoomDrawable ->width=%s - height=%s ", hashCode(), bmp.getWidth(), bmp.getHeight()));
				// Resizes the placeholder to the result's size so both layers of the crossfade
				// match.
				mLoadingBitmapDrawable = zoomDrawable(mLoadingBitmapDrawable, bmp.getWidth(), bmp.getHeight());
				// The key joins the placeholder's hash and the size; a hash of 777 with a 200x50
				// result gives "777_200_50".
				final String loadingBitmapKey = String.format("%s_%s_%s", mLoadingBitmapDrawable.getBitmap().hashCode(), bmp.getWidth(), bmp.getHeight());
				mImageMemCache.put(loadingBitmapKey, mLoadingBitmapDrawable.getBitmap());
			}
		
		return bmp;
	}
	
	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * A result that arrives after cancellation is discarded here with no image or event.
	 */
	@Override
	protected void onCancelled(Bitmap bitmap) {
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		DevUtil.v("imgdebug", String.format("BitmapWorkerTask-(%s) ImageLoader.getMTaskQueue() size = %s",hashCode(),ImageLoaderOrigin.getMTaskQueue().size()));
		// A cancelled task only leaves the queue; no image is set and the listener is not called.
		if (isCancelled()) {
			removeFromImageLoader(this);
		} else {

			DevUtil.v("imgdebug", String.format("BitmapWorkerTask-(%s) onPostExecute", hashCode()));
			final ImageView imageView = getAttachedImageView();
			if (null != bitmap && imageView != null) {
				setImageBitmap(imageView, bitmap);
			}
			// The task leaves the queue whether or not a bitmap arrived. The listener receives
			// null on failure, but only while the view is still bound to this task.
			removeFromImageLoader(this);
			if (mImageLoaderEvent != null && imageView != null)
				mImageLoaderEvent.onImageFinish(imageView, bitmap);
		}
	}

	/**
	 * Defaults to true; it must be set before onPostExecute runs to change how the result is
	 * shown.
	 */
	public void setIsFadeInBitmap(boolean isFadeIn) {
		this.mFadeInBitmap = isFadeIn;
	}

}
