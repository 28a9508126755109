/*
 * Serves as a JavaScript bridge object whose @JavascriptInterface methods are called from page
 * script on a WebView background thread, not the UI thread. The simple getters return app
 * constants or fields of the hosting activity's userInfo, so the context passed in must be a
 * BaseHftActivity or the cast throws. Methods that touch UI either post to mHandler on the main
 * looper or, for image download and sharing, do their work on a background thread and then hop
 * back to the main thread. Results reach the page only through InnerBrowserActivity calls, which
 * are skipped when the host is any other activity.
 */
package com.fenralia.haofangtuo.hybrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.fenralia.haofangtuo.api.h5.H5ResponsBean;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.broadcast.TokenInvalidReceiver;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBase;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.AssetUtils;
import com.fenralia.haofangtuo.common.permission.BitmapDecoder;
import com.fenralia.util.JsonUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Hybrid JS 桥接类
 * <p>Android JS bridge
 */
public class HybridJsApi {

    Context mContext;

    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread the
     * JavaScript call arrived on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    public HybridJsApi(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 获取userID
     */
    @JavascriptInterface
    public int getUserId() {
        // Read on every call rather than cached, so the page sees whatever userInfo the activity
        // holds at that moment.
        return ((BaseHftActivity) this.mContext).userInfo.getiUserID();
    }

    @JavascriptInterface
    public String getToken() {
        return ((BaseHftActivity) this.mContext).userInfo.getsToken();
    }

    @JavascriptInterface
    public String version() {
        return AppConstants.VERSION;
    }

    @JavascriptInterface
    public String uniqueid() {
        return AppConstants.UNIQUE_ID;
    }

    @JavascriptInterface
    public String appchannel() {
        return AppConstants.APP_CHANNEL;
    }

    @JavascriptInterface
    public String platform() {
        return "Android";
    }

    @JavascriptInterface
    public int cityid() {
        return ((BaseHftActivity) this.mContext).userInfo.getiCityID();
    }

    @JavascriptInterface
    public void login() {
        // Login is requested by broadcasting the token-invalid action; the receiver of
        // TOKEN_ACTION decides what happens, and nothing is returned to the page.
        Intent intent = new Intent(TokenInvalidReceiver.TOKEN_ACTION);
        this.mContext.sendBroadcast(intent);
    }

    @JavascriptInterface
    public String getSystemVer() {
        // Returns the API level as a decimal string, for example "28", not the release name.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * 上传图片
     */
    @JavascriptInterface
    public void uploadimage(final String field, final String callback, final int requestCode) {
        // Posted to the main thread because the activity's setUploadCallback must run there;
        // field, callback and requestCode are passed through unchanged.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext instanceof InnerBrowserActivity) {
                    ((InnerBrowserActivity) mContext).setUploadCallback(field, callback, requestCode);
                }
            }
        });
    }

    @JavascriptInterface
    public void downloadImage(final String url) {
        // A null or empty url returns at once, and the page gets no callback at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Decoding and saving run on the io scheduler; the finished bean is then delivered on the
        // main thread for callbackToJs.
        io.reactivex.Flowable.just(url)
                .map(new Function<String, H5ResponsBean>() {
                    @Override
                    public H5ResponsBean apply(@NonNull String s) {
                        H5ResponsBean bean = new H5ResponsBean();
                        // A null bitmap means decoding failed and takes the same failure path as a
                        // failed save: code 1 plus an error message.
                        Bitmap bitmap = BitmapDecoder.decode(s);
                        if (bitmap != null) {
                            // saveBitmap returning null counts as failure; System.nanoTime() in
                            // the file name gives repeated downloads distinct names.
                            if (AssetUtils.saveBitmap(mContext, bitmap, "", "image_" + System.nanoTime()) != null) {
                                // showToast posts to the main thread itself, so calling it from
                                // this io thread is allowed.
                                showToast("图片保存成功");
                                bean.setMethodname("downloadImage");
                            } else {
                                showToast("图片下载失败");
                                bean.setMethodname("downloadImage");
                                bean.setCode(1);
                                bean.setErrmsg("图片下载失败");
                            }
                            // Recycled in both the success and failure branches, because only the
                            // bean is needed after the save attempt.
                            bitmap.recycle();
                        } else {
                            showToast("图片下载失败");
                            bean.setMethodname("downloadImage");
                            bean.setCode(1);
                            bean.setErrmsg("图片下载失败");
                        }
                        return bean;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<H5ResponsBean>() {
                    @Override
                    public void accept(H5ResponsBean bean) {
                        // Only InnerBrowserActivity can return the bean to the page; in any other
                        // host the result is dropped.
                        if (mContext instanceof InnerBrowserActivity) {
                            ((InnerBrowserActivity) mContext).callbackToJs(bean);
                        }
                    }
                });
    }

    @JavascriptInterface
    public void requstLocation() {
        // Same main-thread hop as uploadimage; any location result is sent by
        // InnerBrowserActivity.requestLocation, not returned from here.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mContext instanceof InnerBrowserActivity) {
                    ((InnerBrowserActivity) mContext).requestLocation();
                }
            }
        });
    }

    /**
     * js 分享调用
     *
     * @param iShareType 分享平台
     * @param json       分享内容
     */
    @JavascriptInterface
    public void nativeShare(int iShareType, final String json) {
        SnsPlatform targetPlatform;
        // Maps the page's share code 1 to 6 onto a SnsPlatform; any other value, such as 0 or 7,
        // leaves null and the call returns without sharing.
        switch (iShareType) {
            case 1:
                targetPlatform = SnsPlatform.WEIXIN;
                break;
            case 2:
                targetPlatform = SnsPlatform.WEIXIN_CIRCLE;
                break;
            case 3:
                targetPlatform = SnsPlatform.WEIBO;
                break;
            case 4:
                targetPlatform = SnsPlatform.QQ;
                break;
            case 5:
                targetPlatform = SnsPlatform.SMS;
                break;
            case 6:
                targetPlatform = SnsPlatform.COPY;
                break;
            default:
                targetPlatform = null;
                break;
        }
        if (targetPlatform == null)
            return;
        final SnsPlatform finalTargetPlatform = targetPlatform;

        // JSON parsing runs on a plain new thread, then building and sending the share is handed
        // to the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                final JsShareBean bean = JsonUtil.fromJson(json, JsShareBean.class);
                final ShareBean shareBean = new ShareBean();
                shareBean.setShareTitle(bean.getsTitle());
                shareBean.setShareContent(bean.getsMsg());
                shareBean.setShareWebUrl(bean.getsUrl());
                ((BaseHftActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The icon is only ever set by URL here; nativeShareForAndroid can attach
                        // a decoded bitmap instead.
                        shareBean.setShareIconUrl(bean.getsImg());
                        // bigImg equal to 1 shares as an image; any other value, including 0,
                        // shares as a web page.
                        SnsMedia.SnsMediaType mediaType = bean.getBigImg() == 1 ? SnsMedia.SnsMediaType.TYPE_IMAGE : SnsMedia.SnsMediaType.TYPE_WEBPAGE;
                        // The result listener is empty, so the page is never told whether sharing
                        // succeeded.
                        ShareHelper.share(mContext, shareBean, new ShareBase.ShareResultListener() {
                            @Override
                            public void onResult(int result, String errorMsg) {
                            }
                        }, IShare.ShareSourceType.TYPE_OTHER, mediaType, finalTargetPlatform, false);
                    }
                });

            }

        }).start();
    }

    /**
     * js 分享调用（android专用）
     *
     * @param iShareType   分享平台
     * @param callback     分享内容
     * @param isNativeBlob 是否为base64图片
     */
    @JavascriptInterface
    public void nativeShareForAndroid(int iShareType, final String callback, final String isNativeBlob) {
        // Same 1 to 6 platform mapping as nativeShare, kept as a separate copy, so both switches
        // must be changed together.
        SnsPlatform targetPlatform;
        switch (iShareType) {
            case 1:
                targetPlatform = SnsPlatform.WEIXIN;
                break;
            case 2:
                targetPlatform = SnsPlatform.WEIXIN_CIRCLE;
                break;
            case 3:
                targetPlatform = SnsPlatform.WEIBO;
                break;
            case 4:
                targetPlatform = SnsPlatform.QQ;
                break;
            case 5:
                targetPlatform = SnsPlatform.SMS;
                break;
            case 6:
                targetPlatform = SnsPlatform.COPY;
                break;
            default:
                targetPlatform = null;
                break;
        }
        if (targetPlatform == null)
            return;
        final SnsPlatform finalTargetPlatform = targetPlatform;

        new Thread(new Runnable() {

            @Override
            public void run() {
                // callback holds the share JSON here and is parsed exactly as json is in
                // nativeShare.
                final JsShareBean bean = JsonUtil.fromJson(callback, JsShareBean.class);
                final ShareBean shareBean = new ShareBean();
                shareBean.setShareTitle(bean.getsTitle());
                shareBean.setShareContent(bean.getsMsg());
                shareBean.setShareWebUrl(bean.getsUrl());
                // Any non-empty isNativeBlob, even the text "false", triggers decoding of getsBlob
                // on this background thread; a null or empty one skips decoding.
                final Bitmap bitmap = TextUtils.isEmpty(isNativeBlob) ? null
                        : BitmapDecoder.decode(bean.getsBlob());
                ((BaseHftActivity) mContext).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A decoded bitmap takes priority over the image URL; when decoding yields
                        // null the share falls back to getsImg.
                        if (bitmap != null) {
                            shareBean.setShareIcon(bitmap);
                        } else {
                            shareBean.setShareIconUrl(bean.getsImg());
                        }

                        SnsMedia.SnsMediaType mediaType = bean.getBigImg() == 1 ? SnsMedia.SnsMediaType.TYPE_IMAGE : SnsMedia.SnsMediaType.TYPE_WEBPAGE;
                        ShareHelper.share(mContext, shareBean, new ShareBase.ShareResultListener() {
                            @Override
                            public void onResult(int result, String errorMsg) {
                            }
                        }, IShare.ShareSourceType.TYPE_OTHER, mediaType, finalTargetPlatform, false);
                    }
                });

            }

        }).start();

    }

    private void showToast(final String text) {
        // Skips quietly when the handler or context is null; otherwise the activity shows the text
        // on the main thread, so callers may be on any thread.
        if (mHandler != null && mContext != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    ((BaseHftActivity) mContext).showToast(text);
                }
            });
        }
    }

}
