/*
 * Saves an image the page supplies to local storage and answers with an H5Reply: code 0 and
 * "success", or code 1 with a failure message. It also shows a toast when the context is a
 * BaseHftActivity. A base64 payload is decoded and saved at once; otherwise a url is loaded
 * through Picasso and saved from its Target callback. The static target set keeps each pending
 * Target reachable until Picasso reports back.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.hybrid.H5Reply;
import com.fenralia.haofangtuo.common.permission.BitmapDecoder;
import com.fenralia.router.interfaces.IPaRouterReplyDataCallback;
import com.melbetor.android.library.util.FileUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class SaveImage extends BaseHftH5ServiceHandler {

    /**
     * Holds pending Targets strongly. Picasso keeps targets only by weak reference, so without
     * this set an anonymous Target could be collected before its callback runs. Each Target
     * removes itself on load or on failure.
     */
    private static final Set<Target> sTargets = new HashSet<>();

    /**
     * Synchronous path. It saves the decoded bitmap, recycles it after any save attempt, and
     * replies once. A null bitmap from a failed decode goes straight to the failure reply.
     */
    private void saveBase64Img(Context context, Bitmap bitmap, IPaRouterReplyDataCallback<H5Reply> callback) {
        final JSONObject data = new JSONObject();
        H5Reply reply = new H5Reply();
        if (bitmap != null) {
            // System.nanoTime gives repeated saves distinct file names; a null path means the
            // write failed.
            String filePath = FileUtil.saveBitmap(context, bitmap, "", "image_" + System.nanoTime());
            if (filePath != null) {
                if (context instanceof BaseHftActivity) {
                    ((BaseHftActivity) context).showToast("图片保存成功");
                }
                reply.setCode(0);
                reply.setMessage("success");
                reply.setData(data);
                bitmap.recycle();
            } else {
                if (context instanceof BaseHftActivity) {
                    ((BaseHftActivity) context).showToast("图片保存失败");
                }
                reply.setCode(1);
                reply.setMessage("图片保存失败");
                reply.setData(data);
                bitmap.recycle();
            }
        } else {
            if (context instanceof BaseHftActivity) {
                ((BaseHftActivity) context).showToast("图片保存失败");
            }
            reply.setCode(1);
            reply.setMessage("图片保存失败");
            reply.setData(data);
        }
        callback.replyToH5(reply);
    }

    /**
     * Asynchronous path: the reply is sent from whichever Target callback Picasso calls, after
     * this method has returned or during into().
     */
    private void saveUrlImg(final Context context, final String url, final IPaRouterReplyDataCallback<H5Reply> callback) {
        Target target = new Target() {

            JSONObject data = new JSONObject();
            H5Reply reply = new H5Reply();

            @Override
            public void onBitmapFailed(Drawable drawable) {
                if (context instanceof BaseHftActivity) {
                    ((BaseHftActivity) context).showToast("图片保存失败");
                }
                reply.setCode(1);
                reply.setMessage("图片保存失败");
                reply.setData(data);
                sTargets.remove(this);
                callback.replyToH5(reply);
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                if (bitmap != null) {
                    // The bitmap Picasso supplies is saved but, unlike the base64 path, not
                    // recycled here.
                    String filePath = FileUtil.saveBitmap(context, bitmap, "", "image_" + System.nanoTime());
                    if (filePath != null) {
                        if (context instanceof BaseHftActivity) {
                            ((BaseHftActivity) context).showToast("图片保存成功");
                        }
                        reply.setCode(0);
                        reply.setMessage("success");
                        reply.setData(data);
                    } else {
                        if (context instanceof BaseHftActivity) {
                            ((BaseHftActivity) context).showToast("图片保存失败");
                        }
                        reply.setCode(1);
                        reply.setMessage("图片保存失败");
                        reply.setData(data);
                    }
                } else {
                    if (context instanceof BaseHftActivity) {
                        ((BaseHftActivity) context).showToast("图片保存失败");
                    }
                    reply.setCode(1);
                    reply.setMessage("图片保存失败");
                    reply.setData(data);
                }
                sTargets.remove(this);
                callback.replyToH5(reply);
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {

            }
        };
        // Added before into(), since Picasso may call onBitmapLoaded synchronously on a
        // memory-cache hit. Adding it afterwards would leave that Target in the set for good.
        sTargets.add(target);
        Picasso.with(context).load(url).into(target);
    }

    @Override
    public void onReplyData(final Context context, Bundle bundle, IPaRouterReplyDataCallback<H5Reply> callback) {
        String base64 = bundle.getString("base64");
        String url = bundle.getString("url");
        // base64 wins when both keys are present. When neither is present, no save happens and the
        // page gets no reply.
        if (!TextUtils.isEmpty(base64)) {
            Bitmap bitmap = BitmapDecoder.decode(base64);
            saveBase64Img(context, bitmap, callback);
        } else if (!TextUtils.isEmpty(url)) {
            saveUrlImg(context, url, callback);
        }
    }
}
