/*
 * Loads remote or local images into ImageViews through the Universal Image Loader singleton and
 * also decodes, samples, rotates and saves bitmaps with plain BitmapFactory calls. The display
 * methods each rebuild the shared options field and pass it to displayImage, mostly with the
 * first-display listener, which fades in each URI once and forwards completion or failure to the
 * static cancelListener. The file helpers are static: selectPhotoPath turns a picker result into a
 * path, getBitmapFromFile decodes that path with a sample size and EXIF rotation, and
 * compressBitmap writes a bitmap out as a JPEG.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

@Instrumented
public class WebImageCache {
    /**
     * Created lazily by getInstance; every instance method reads its fields through this
     * reference.
     */
    private static WebImageCache gWebImage;
    /**
     * Static hook checked by the first-display listener on every completed or failed load, so one
     * value serves all loads in flight.
     */
    public static ImageLoadingCancellListener cancelListener;
    /**
     * RGB_565 stores 2 bytes per pixel and has no alpha channel, half the memory of ARGB_8888.
     */
    public static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;//==需要减少内存的，建议使用该配置
    /**
     * Shared by all display methods; each one overwrites it before calling displayImage, so it
     * holds only the most recent configuration.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    String sDir;
    private AnimateFirstDisplayListener animateFirstDisplayListener ;
    /**
     * Limit, in pixels, on the longer side used by the private int-only calculateInSampleSize.
     */
    public static final int REQWIDTH = 1500; //发送图片的时候，将图片裁剪成的宽度大小
    public static final int JPEG_COMPRESS = 100;

    /**
     * Builds the instance once, attaching the listener and the ImageLoader singleton; later calls
     * return the same object.
     */
    public static WebImageCache getInstance()
    {
        if(gWebImage == null){
            gWebImage = new WebImageCache();
            gWebImage.animateFirstDisplayListener = new AnimateFirstDisplayListener();
            gWebImage.imageLoader = ImageLoader.getInstance();
        }
        return gWebImage;
    }

    public void clearMemoryCache(){
        gWebImage.imageLoader.clearMemoryCache();
    }

    public void loadBitmap(ImageView imageView, String uri, int defaultImageDraw) {
        // Clearing the hook stops completions from this point on from calling an earlier caller's
        // cancel or failure callbacks.
        cancelListener = null;
        loadBitmap(imageView, uri, defaultImageDraw, CMGlobal.mWidth, CMGlobal.mHeight);
    }
    public void loadBitmap(ImageView imageView, String uri, Drawable draw) {
        cancelListener = null;
        loadBitmap(imageView, uri, draw, CMGlobal.mWidth, CMGlobal.mHeight);
    }
    //显示圆角图片
    public void loadRoundBitmap(ImageView imageView, String uri, int defaultImageDraw,int roundPixels,int margin){
        WebImageCache.gWebImage.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageDraw)
                .showImageForEmptyUri(defaultImageDraw)
                .showImageOnFail(defaultImageDraw)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(bitmapConfig)
                .displayer(new RoundedBitmapDisplayer(roundPixels,margin))
                .build();
        imageLoader.displayImage(uri, imageView, WebImageCache.gWebImage.options, WebImageCache.gWebImage.animateFirstDisplayListener);
    }

    /**
     * Fades the image in over 300 ms through the displayer, and the shared listener may also fade
     * it on a URI's first display.
     */
    public void loadBitmap(ImageView imageView, String uri, int defaultImageDraw, int inputwidth, int inputheight){
        WebImageCache.gWebImage.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageDraw)
                .showImageForEmptyUri(defaultImageDraw)
                .showImageOnFail(defaultImageDraw)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)

                .bitmapConfig(bitmapConfig)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        imageLoader.displayImage(uri, imageView, WebImageCache.gWebImage.options, WebImageCache.gWebImage.animateFirstDisplayListener);
    }
    /**
     * Picks the scale type from the screen's pixel count: 1080x1920 gives 2073600, above 921600,
     * so NONE decodes at full size; 480x800 gives 384000, so EXACTLY_STRETCHED is used.
     */
    public void justLoadBitmap(ImageView imageView, String uri, int defaultImageDraw, int inputwidth, int inputheight){
        int reqwidth ; //屏幕的像素总数
        reqwidth = CMGlobal.mWidth * CMGlobal.mHeight ;
        ImageScaleType type ;
        if(reqwidth > 921600){
            type = ImageScaleType.NONE ;
        } else {
            type = ImageScaleType.EXACTLY_STRETCHED ;
        }


        WebImageCache.gWebImage.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageDraw)
                .showImageForEmptyUri(defaultImageDraw)
                .showImageOnFail(defaultImageDraw)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(type)
                .bitmapConfig(bitmapConfig)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        imageLoader.displayImage(uri, imageView, WebImageCache.gWebImage.options, WebImageCache.gWebImage.animateFirstDisplayListener);
    }

    /**
     * Hands every callback to the caller's listener instead of the shared one, so neither the
     * first-display fade nor cancelListener applies.
     */
    public void loadBitmap(ImageView imageView, String uri, int defaultImageDraw, ImageLoadingListener imgLoadListener) {
        WebImageCache.gWebImage.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageDraw)
                .showImageForEmptyUri(defaultImageDraw)
                .showImageOnFail(defaultImageDraw)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .considerExifParams(true)

                .bitmapConfig(bitmapConfig)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        imageLoader.displayImage(uri, imageView, WebImageCache.gWebImage.options, imgLoadListener);
    }
    /**
     * The type argument is set after IN_SAMPLE_INT, and the builder keeps the last value, so the
     * caller's type is the one used.
     */
    public void loadBitmap(ImageView imageView, String uri, int defaultImageDraw, ImageLoadingListener imgLoadListener, ImageScaleType type) {
        WebImageCache.gWebImage.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImageDraw)
                .showImageForEmptyUri(defaultImageDraw)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .showImageOnFail(defaultImageDraw)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(type)

                .bitmapConfig(bitmapConfig)
                .displayer(new SimpleBitmapDisplayer())
                .build();
        imageLoader.displayImage(uri, imageView, WebImageCache.gWebImage.options, imgLoadListener);
    }

    public void loadBitmap(ImageView imageView, String uri, Drawable draw, int inputwidth, int inputheight){
        WebImageCache.gWebImage.options = new DisplayImageOptions.Builder()
                .showImageOnLoading(draw)
                .showImageForEmptyUri(draw)
                .showImageOnFail(draw)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .considerExifParams(true)

                .bitmapConfig(bitmapConfig)
                .displayer(new SimpleBitmapDisplayer())
                .build();

        imageLoader.displayImage(uri, imageView, WebImageCache.gWebImage.options, WebImageCache.gWebImage.animateFirstDisplayListener);
    }

    /**
     * Blocks the calling thread until ImageLoader has loaded and decoded the image.
     */
    public Bitmap getBitmapSync (String uri) {
        return this.imageLoader.loadImageSync(uri);
    }

    /**
     * Fades an image in for 500 ms only the first time its URI completes, then notifies
     * cancelListener if one is set.
     */
    static class AnimateFirstDisplayListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {

        /**
         * Synchronized because callbacks may arrive from different loads; it grows by one entry
         * per distinct URI and is never trimmed.
         */
        List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
            if (null != cancelListener) {
                cancelListener.cancelLoading();
                ZNLog.d("WebImageCache", "图片加载onLoadingComplete！！！！");
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            if (null != cancelListener) {
                cancelListener.failedLoading();
                ZNLog.d("WebImageCache", "图片加载失败了！！！！");
            }
            // The superclass call comes after the hook so cancelListener learns of the failure
            // first.
            super.onLoadingFailed(imageUri, view, failReason);
        }
    }

    /**
     * Names a file by the URL's hash; for a hashCode of Integer.MIN_VALUE, Math.abs returns it
     * unchanged, so the name starts with a minus sign.
     */
    private static String urlToLocal(String url) {

        String local = "" + Math.abs(url.hashCode());

        return local;
    }

    /**
     * Sample size from the bounds in options: with reqHeight 0 only width counts, with reqWidth 0
     * only height counts. For 3000x2000 with 1000x1000 requested, height ratio 2 and width ratio 3
     * give 2. If both requests are 0, width/0f is infinite and rounds to Integer.MAX_VALUE.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (reqHeight == 0) {
            if (width > reqWidth) {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        } else if (reqWidth == 0) {
            if (height > reqHeight) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            }
        } else {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Two passes: a bounds-only decode fills outWidth and outHeight, then a fresh Options with the
     * computed sample size decodes the pixels. When both requests are 0 it decodes once at full
     * size, so calculateInSampleSize never divides by two zeros. Returns null if the file cannot
     * be opened.
     */
    private static Bitmap decodeFile(File f, int reqWidth, int reqHeight) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = 1;
        boolean needSample = true;

        if (reqHeight == 0 && reqWidth == 0) {
            needSample = false;
        }

        try {
            if (needSample) {
                // decode image size
                o.inJustDecodeBounds = true;
                BitmapFactoryInstrumentation.decodeStream(new FileInputStream(f), null, o);

                // calculate inSampleSize
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = calculateInSampleSize(o, reqWidth, reqHeight);

                return BitmapFactoryInstrumentation.decodeStream(new FileInputStream(f), null, o2);
            } else {
                return BitmapFactoryInstrumentation.decodeStream(new FileInputStream(f), null, o);
            }

        } catch (FileNotFoundException e) {
            ZNLog.printStacktrace(e);
        }
        return null;
    }

    /**
     * Copies the stream through a 1024-byte buffer until read returns -1. Null input gives null;
     * on IOException the bytes read before the error are still returned.
     */
    public static byte[] readStream(InputStream inStream) {
        if (inStream == null) {
            return null;
        } else {
            byte[] buffer = new byte[1024];
            int len = -1;
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            try {
                while ((len = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                outStream.close();
                inStream.close();
            } catch (IOException e) {
                ZNLog.printStacktrace(e);
            }
            return outStream.toByteArray();
        }
    }

    /**
     * Returns null for null bytes, and also when decoding runs out of memory, since that error is
     * caught and logged.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null) {
            Bitmap bmp = null;
            try {
                if (null != opts) {
                    bmp = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length, opts);
                } else {
                    bmp = BitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
                }
            } catch (OutOfMemoryError e) {
                ZNLog.printStacktrace(e);
            }
            return bmp;
        }
        return null;
    }
    //==将图片压缩保存为JPEG，返回按时间格式化好的文件路径
    public static String compressBitmap(Bitmap bmp){

        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeSrc = sdf.format(date);

        String sampleImage = null;
        sampleImage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/myUplodImages/"+ timeSrc + ".jpg";
        File appDir = new File(sampleImage);
        if (!appDir.exists()) {
            // Creates the folder under external storage on first use, so the output stream can be
            // opened.
            appDir.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(appDir);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            ZNLog.printStacktrace(e);
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    ZNLog.printStacktrace(e);
                }
            }
        }
        return sampleImage;
    }
    // 按压缩规则解码图片文件，并按EXIF信息旋转
    public static Bitmap getBitmapFromFile(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(filePath, options);

        options.inSampleSize = ImageUtil.CompressionRulesImage(options.outWidth, options.outHeight);//==按照处理的比例进行计算缩放
        options.inJustDecodeBounds = false;
        File targetFile=new File(filePath);
        Bitmap bitmap = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(targetFile);
            bitmap = BitmapFactoryInstrumentation.decodeFileDescriptor(inputStream.getFD(), null,
                    options);
            int degree = readPictureDegree(filePath);
            if(degree > 0){
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);
            }

        } catch (FileNotFoundException e) {
            ZNLog.printStacktrace(e);
        } catch (IOException e) {
            ZNLog.printStacktrace(e);
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError, any bitmap already built is recycled and null is returned.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
            System.gc();
        } finally {
            try {
                // If the file never opened, inputStream is null and the resulting exception is
                // caught and logged here, so the method still returns null.
                inputStream.close();
            } catch (Exception e) {
                ZNLog.printStacktrace(e);
            }
        }
        return bitmap;
    }

    // 从选图结果中取出图片路径并解码
    public static Bitmap getBitmapFromIntent(Intent data, Context context){
        String imagePath = selectPhotoPath(data, context);
        return getBitmapFromFile(imagePath);
    }
    /**
     * Scales the longer side down toward REQWIDTH: 4000x3000 gives 4000/1500 = 2.67, which rounds
     * to 3; sides of 1500 or less give 1.
     */
    private static int calculateInSampleSize(int mBitmapWidth, int mBitmapHeight){
        int sample = 1;
        if(mBitmapHeight > REQWIDTH || mBitmapWidth > REQWIDTH){
            if (mBitmapWidth > mBitmapHeight) {
                sample = Math.round((float) mBitmapWidth / REQWIDTH);
            } else {
                sample = Math.round((float) mBitmapHeight / REQWIDTH);
            }
        }
        return sample;
    }
    /**
     * Returns an empty string when the intent has no URI or no row is found. Before KitKat, and
     * for non-document URIs that are not file URIs, it reads the DATA column of the URI itself.
     * Document URIs are resolved by their media ID.
     */
    public static String selectPhotoPath(Intent data,Context mContext) {
        String ret = "";
        Uri mLastOutputFileUri2 = data.getData();
        if (mLastOutputFileUri2 == null) {
            return "";
        }
        String picturePath = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Uri originalUri = data.getData();
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = mContext.getContentResolver().query(originalUri, proj, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                picturePath = cursor.getString(column_index);
                cursor.close();
            }
        } else if (DocumentsContract.isDocumentUri(mContext, mLastOutputFileUri2)) {
            String wholeID = DocumentsContract.getDocumentId(mLastOutputFileUri2);
            if (wholeID != null && !wholeID.equals("") && wholeID.contains(":")) {
                // For a document ID such as "image:42", the part after the colon, "42", is the row
                // ID searched in external images.
                String id = wholeID.split(":")[1];
                String[] projImg = { MediaStore.Images.Media.DATA };
                String selection = MediaStore.Images.Media._ID + "=?";
                Cursor cursorImg = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projImg, selection,
                        new String[] { id }, null);
                if (cursorImg != null && cursorImg.getCount() > 0) {
                    int columnIndex = cursorImg.getColumnIndex(projImg[0]);
                    if (cursorImg.moveToFirst()) {
                        picturePath = cursorImg.getString(columnIndex);
                    }
                    cursorImg.close();
                }
            }
        }else if ("file".equalsIgnoreCase(mLastOutputFileUri2.getScheme()))
        {
            // A file URI already carries the filesystem path.
            picturePath = mLastOutputFileUri2.getPath();
        } else {
            Uri originalUri = data.getData();
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = mContext.getContentResolver().query(originalUri, proj, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                picturePath = cursor.getString(column_index);
                cursor.close();
            }
        }
        ret = picturePath;
        return ret;
    }
    /*
         * 读取图片属性：旋转的角度
         * @param path 图片绝对路径
         * @return degree旋转的角度
         */
    public static int readPictureDegree(String path) {
        int degree  = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            ZNLog.e("path", path);
            int orientation = exifInterface.getAttributeInt( ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            ZNLog.e("orientation", orientation + "");
            // Any other orientation, including the mirrored ones and a missing tag, leaves 0,
            // which is also returned when the file cannot be read.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            ZNLog.printStacktrace(e);
        }
        return degree;
    }

    /**
     * Drops every memory-cache key derived from the URL, then deletes the disk-cache file if
     * present; the local named diskCache holds the memory cache.
     */
    public static void removeCache(String url) {
        try {
            com.nostra13.universalimageloader.cache.memory.MemoryCache diskCache = ImageLoader.getInstance().getMemoryCache();
            File f;
            for (String s : com.nostra13.universalimageloader.utils.MemoryCacheUtils.findCacheKeysForImageUri(url, diskCache)) {
                diskCache.remove(s);
            }

            f = ImageLoader.getInstance().getDiskCache().get(url);
            if(f == null){
                // No disk entry means only memory keys are removed.
                return;
            }
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Implemented by callers that set cancelListener; the first-display listener calls
     * cancelLoading on completion and failedLoading on failure.
     */
    public interface ImageLoadingCancellListener {
        void cancelLoading();

        void failedLoading();
    }
}
