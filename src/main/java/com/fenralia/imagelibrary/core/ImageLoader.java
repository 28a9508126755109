package com.fenralia.imagelibrary.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fenralia.imagelibrary.cache.CacheInterceptor;
import com.fenralia.imagelibrary.cache.UriCache;
import com.fenralia.imagelibrary.core.disk.ImageCache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载: Picasso 负责内存缓存、缩放和占位图, 下载走 OkHttp 并写入磁盘缓存(ImageCache).
 * url 中带签名的查询串(anhouse)不进入缓存key, 请求时再补回(UriCache, CacheInterceptor).
 * 请求以url为tag, 可按url暂停/恢复.
 */
public final class ImageLoader {
    private static Context context;
    private static ImageCache imageCache;
    private static Picasso picasso;

    private ImageLoader() {
    }

    public static synchronized void init(Context c) {
        if (context == null && c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
    }

    public static Context getContext() {
        return context;
    }

    private static synchronized Picasso picasso(Context c) {
        init(c);
        if (picasso == null) {
            imageCache = new ImageCache(context);
            final OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new CacheInterceptor(context, imageCache)).build();
            picasso = new Picasso.Builder(context).downloader(new Downloader() {
                @Override
                public Response load(Uri uri, int networkPolicy) throws IOException {
                    File cached = imageCache.getFile(uri.toString());
                    if (cached != null) {
                        return new Response(new java.io.FileInputStream(cached), true, cached.length());
                    }
                    okhttp3.Response r = client.newCall(new Request.Builder().url(uri.toString()).build()).execute();
                    if (!r.isSuccessful()) {
                        r.close();
                        throw new ResponseException(r.code() + " " + r.message(), networkPolicy, r.code());
                    }
                    return new Response(r.body().byteStream(), false, r.body().contentLength());
                }

                @Override
                public void shutdown() {
                    client.dispatcher().executorService().shutdown();
                }
            }).build();
        }
        return picasso;
    }

    private static String key(String url) {
        if (url.startsWith("/")) return Uri.fromFile(new File(url)).toString(); // a file on the device (the album's photos)
        return UriCache.stripAnhouseQuery(Uri.parse(url)).toString();
    }

    private static void load(final ImageView view, final String url, int placeholder, int width, int height, boolean fade,
                             final ImageLoadCallback callback) {
        if (view == null) return;
        Picasso p = picasso(view.getContext());
        if (TextUtils.isEmpty(url)) {
            p.cancelRequest(view);
            if (placeholder != 0) view.setImageResource(placeholder);
            if (callback != null) callback.onError();
            return;
        }
        final String key = key(url);
        RequestCreator r = p.load(key).tag(key);
        if (placeholder != 0) r.placeholder(placeholder).error(placeholder);
        if (width > 0 && height > 0) r.resize(width, height).centerCrop();
        if (!fade) r.noFade();
        r.into(view, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                File f = imageCache.getFile(key);
                Bitmap b = view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                        ? ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap() : null;
                callback.onSuccess(url, f == null ? null : f.getAbsolutePath(), b);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url, 0, 0, 0, true, null);
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, 0, 0, true, null);
    }

    public static void loadImage(ImageView view, String url, boolean fade) {
        load(view, url, 0, 0, 0, fade, null);
    }

    public static void loadImage(ImageView view, String url, boolean fade, ImageLoadCallback callback) {
        load(view, url, 0, 0, 0, fade, callback);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int width, int height, boolean fade) {
        load(view, url, placeholder, width, height, fade, null);
    }

    public static void loadImage(ImageView view, String url, int placeholder, int width, int height, boolean fade,
                                 ImageLoadCallback callback) {
        load(view, url, placeholder, width, height, fade, callback);
    }

    /** Shows a drawable resource. */
    public static void loadImage(ImageView view, int resId) {
        if (view == null) return;
        picasso(view.getContext()).load(resId).into(view);
    }

    public static void loadImageResource(ImageView view, int resId) {
        loadImage(view, resId);
    }

    public static void displayDrawable(ImageView view, int resId) {
        loadImage(view, resId);
    }

    public static void displayImage(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, 0, 0, true, null);
    }

    public static void displayImage(ImageView view, String url, int placeholder, int width, int height, boolean fade) {
        load(view, url, placeholder, width, height, fade, null);
    }

    /** A null placeholder shows nothing while loading. */
    public static void display(ImageView view, String url, Integer placeholder) {
        load(view, url, placeholder == null ? 0 : placeholder, 0, 0, true, null);
    }

    public static void display(ImageView view, String url, int placeholder, int width, int height, boolean fade,
                               ImageLoadCallback callback) {
        load(view, url, placeholder, width, height, fade, callback);
    }

    public static void loadWithPlaceholder(ImageView view, String url, int placeholder) {
        load(view, url, placeholder, 0, 0, true, null);
    }

    public static void load(ImageView view, String url) {
        load(view, url, 0, 0, 0, true, null);
    }

    /** Loads on the calling thread (not the main one); a failed download throws IOException. */
    public static Bitmap loadBitmap(String url) throws IOException {
        if (TextUtils.isEmpty(url) || context == null) return null;
        return picasso(context).load(key(url)).get();
    }

    /** Fetches into the caches without showing. */
    public static void preloadImage(String url) {
        if (TextUtils.isEmpty(url) || context == null) return;
        String key = key(url);
        picasso(context).load(key).tag(key).fetch();
    }

    public static void pauseRequest(String url) {
        if (!TextUtils.isEmpty(url) && context != null) picasso(context).pauseTag(key(url));
    }

    public static void resumeRequest(String url) {
        if (!TextUtils.isEmpty(url) && context != null) picasso(context).resumeTag(key(url));
    }

    public static void cancelDisplay(ImageView view) {
        if (view != null) picasso(view.getContext()).cancelRequest(view);
    }

    /** Stops the loader and frees its memory cache; the next request starts a new one. */
    public static synchronized void release() {
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
    }
}
