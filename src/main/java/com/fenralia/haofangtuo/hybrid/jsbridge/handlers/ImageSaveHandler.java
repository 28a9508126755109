/*
 * Saves an image sent from H5 to device storage and returns the outcome to the JS callback as a
 * JSON HftH5CallbackEntity. handle takes either base64 data, which is decoded to a Bitmap at once,
 * or an image URL, which Picasso loads asynchronously into a Target. Both paths save through
 * AssetUtils.saveImage and toast the result when the context is a BaseHftActivity. On error they
 * set code 1 with a failure message.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.permission.BitmapDecoder;
import com.fenralia.haofangtuo.hybrid.HftH5CallbackEntity;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;
import com.fenralia.util.AssetUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

public class ImageSaveHandler extends JsBridgeHandler {

    /**
     * The set is static, so every instance and every concurrent load share it.
     */
    private static final Set<Target> sTargets = new HashSet<>();

    public ImageSaveHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String url, final JsCallback callback) {
        final Uri uri = Uri.parse(url);
        // base64 wins when both parameters are given. If both are empty, handle returns without
        // answering the callback.
        final String base64 = uri.getQueryParameter("base64");
        final String imageUrl = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(base64)) {
            // If decoding returns null, saveBitmap reports it as a failure.
            Bitmap bitmap = BitmapDecoder.decode(base64);
            saveBitmap(context,bitmap,callback);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            saveImageFromUrl(context, imageUrl, callback);
        }
    }
    /**
     * 将base64方式传递的数据保存
     */
    private void saveBitmap(final Context context, final Bitmap bitmap, JsCallback callback) {
        // Only the failure paths change this entity, so a successful save returns it as
        // constructed.
        HftH5CallbackEntity callbackEntity = new HftH5CallbackEntity();
        if (bitmap != null) {
            // A non-null result from saveImage means the image was saved. The nanoTime suffix
            // gives repeated saves different file names.
            if (AssetUtils.saveImage(context, bitmap, "", "image_" + System.nanoTime()) != null) {
                if(context instanceof BaseHftActivity){
                    ((BaseHftActivity) context).showToast("图片保存成功");
                }
                // The bitmap is recycled after both outcomes, so it cannot be used once saveBitmap
                // returns.
                bitmap.recycle();
            } else {
                if(context instanceof  BaseHftActivity){
                    ((BaseHftActivity) context).showToast("图片保存失败");
                }
                callbackEntity.setCode(1);
                callbackEntity.setMsg("图片保存失败");
                bitmap.recycle();
            }
        } else {
            if(context instanceof BaseHftActivity){
                ((BaseHftActivity) context).showToast("图片保存失败");
            }
            callbackEntity.setCode(1);
            callbackEntity.setMsg("图片保存失败");
        }
        callback.onResult(JSON.toJSONString(callbackEntity));
    }

    private void saveImageFromUrl(final Context context, String url, final JsCallback callback) {

        // Picasso holds its Target only weakly, so the Target is kept here until loading ends.
        Target target = new Target() {
            // Each Target has its own result entity.
            HftH5CallbackEntity callbackEntity = new HftH5CallbackEntity();
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (bitmap != null) {
                    if (AssetUtils.saveImage(context, bitmap, "", "image_" + System.nanoTime()) != null) {
                        if(context instanceof BaseHftActivity){
                            ((BaseHftActivity) context).showToast("图片保存成功");
                        }
                    } else {
                        if(context instanceof  BaseHftActivity){
                            ((BaseHftActivity) context).showToast("图片保存失败");
                        }
                        callbackEntity.setCode(1);
                        callbackEntity.setMsg("图片保存失败");
                    }
                } else {
                    if(context instanceof BaseHftActivity){
                        ((BaseHftActivity) context).showToast("图片保存失败");
                    }
                    callbackEntity.setCode(1);
                    callbackEntity.setMsg("图片保存失败");
                }
                // The Target is removed before answering, which ends the strong reference. This
                // bitmap came from Picasso and is not recycled here.
                sTargets.remove(this);
                callback.onResult(JSON.toJSONString(callbackEntity));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                if(context instanceof BaseHftActivity){
                    ((BaseHftActivity) context).showToast("图片保存失败");
                }
                callbackEntity.setCode(1);
                callbackEntity.setMsg("图片保存失败");
                // The failure path also clears the Target, so failed loads are not kept in the
                // set.
                sTargets.remove(this);
                callback.onResult(JSON.toJSONString(callbackEntity));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // The Target is added before into() because Picasso can deliver a memory-cached bitmap
        // synchronously inside that call.
        sTargets.add(target);
        Picasso.with(context).load(url).into(target);
    }
}
