/*
 * Runs a share: initShare either shows a ShareDialog, passing this object as its share handler, or
 * shares at once with the given platform. Each share first swaps in the ShareBean returned by the
 * subclass's buildShareBean. SMS and COPY send only the text content locally. Other platforms load
 * an icon bitmap on a worker thread and then send a message to a main-looper Handler, which builds
 * an SnsMedia and passes it to SnsFacade.share. Results go through handleResult, which shows a
 * toast, calls onShareStatus (this recycles the icon) and tells the optional ShareResultListener.
 */
package com.fenralia.haofangtuo.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.fenralia.haofangtuo.common.R;
import com.fenralia.imagelibrary.core.ImageLoader;
import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsMedia.SnsMediaType;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.LogUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

public abstract class ShareBase implements IShare {

    protected Context context;
    private ShareBean shareBean;

    private ShareSourceType sourceType;
    private Bitmap shareIcon;
    /**
     * Bound to the main looper so sendToSdk runs on the UI thread; msg.obj carries the platform
     * and what == 1 selects an image share, any other value a webpage share.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            SnsPlatform snsPlatform = (SnsPlatform) msg.obj;
            sendToSdk(snsPlatform,msg.what == 1 ? SnsMediaType.TYPE_IMAGE : SnsMediaType.TYPE_WEBPAGE);
        }
    };
    private ShareResultListener resultListener;

    public void setResultListener(ShareResultListener resultListener){
        this.resultListener = resultListener;
    }

    /**
     * A null context throws IllegalArgumentException. The resultListener parameter is a dismiss
     * callback given to the dialog as its copy listener, not the ShareResultListener field.
     */
    public void initShare(Context context, ShareViewIcons shareIcons, ShareBean shareBean, SharePlatformCallback shareCallback, ShareSourceType sourceType, SnsPlatform platform, SnsMediaType type, ShareStyle style, boolean isComeFromOtherApp, ShareDismissCallback resultListener, ShareCallback shareListener) {
        this.context = context;
        if (this.context == null) {
            throw new IllegalArgumentException(getClass().getName() + "`s Context is null");
        }
        this.shareBean = shareBean;
        this.sourceType = sourceType;
        // The dialog is shown when icons are given or no platform is named; for example, null
        // icons with SMS skip the dialog and go straight to shareWithPlatform, while null icons
        // with a null platform show the dialog.
        if (shareIcons != null || platform == null) {
            ShareDialog shareDialog = new ShareDialog(this.context);
            shareDialog.setShareListener(shareCallback);
            shareDialog.setShareHandler(this);
            shareDialog.setCopyListener(resultListener);
            shareDialog.setMediaType(type);
            shareDialog.setCloseListener(shareListener);
            shareDialog.show(shareIcons);
        } else {
            shareWithPlatform(platform, type);
        }
    }

    public abstract ShareBean buildShareBean(SnsPlatform platform, ShareBean shareBean, ShareSourceType sourceType);

    @Override
    public void release() {
    }

    // 在后台线程加载分享图标，完成后交给主线程发送
    private void loadShareIcon(final SnsPlatform snsPlatform, final SnsMediaType sbj) {
        // Icon sources are tried in order: URL, then raw resource id above 0, then a bitmap held
        // by the bean. If none is set, shareIcon keeps whatever it held, which is null after
        // recycleIcon. A null shareBean throws a NullPointerException, which is caught below as a
        // RuntimeException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String iconUrl = null;
                    int iconResId = 0;
                    Bitmap iconById = null;
                    iconUrl = shareBean.getShareIconUrl();
                    iconResId = shareBean.getShareIconResId();
                    iconById = shareBean.getShareIcon();
                    if (!TextUtils.isEmpty(iconUrl)) {
                        shareIcon = ImageLoader.loadBitmap(iconUrl);
                    } else if (iconResId > 0) {
                        shareIcon = BitmapFactoryInstrumentation.decodeStream(context.getResources().openRawResource(iconResId));
                    } else if (iconById != null) {
                        shareIcon = iconById;
                    }
                    Message message = new Message();
                    message.obj = snsPlatform;
                    // Encodes the media type the way handleMessage decodes it: 1 for image, 0 for
                    // everything else.
                    message.what = sbj == SnsMediaType.TYPE_IMAGE?1:0;
                    // Only sent when loading succeeds. On an exception the share ends as failed
                    // (code 101) on the main thread, so the user and the result listener hear of it.
                    handler.sendMessage(message);
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                    // Posted to the handler because handleResult shows a toast and runs listeners,
                    // which must happen on the main thread.
                    handler.post(() -> handleResult(snsPlatform, 101, e.getMessage()));
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(() -> handleResult(snsPlatform, 101, e.getMessage()));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    handler.post(() -> handleResult(snsPlatform, 101, e.getMessage()));
                }

            }
        }).start();
    }

    @Override
    public void share(SnsPlatform snsPlatform, SnsMediaType sbj) {
        // The bean is rebuilt for the chosen platform before either path reads it;
        // shareWithPlatform repeats these same steps.
        this.shareBean = buildShareBean(snsPlatform, shareBean, sourceType);
        if(snsPlatform == SnsPlatform.SMS
                || snsPlatform == SnsPlatform.COPY){
            shareTextByPlatform(snsPlatform);
        }else{
            loadShareIcon(snsPlatform, sbj);
        }
    }

    @Override
    public void shareWithPlatform(SnsPlatform snsPlatform, SnsMediaType sbj) {
        this.shareBean = buildShareBean(snsPlatform, shareBean, sourceType);
        if(snsPlatform == SnsPlatform.SMS
                || snsPlatform == SnsPlatform.COPY){
            shareTextByPlatform(snsPlatform);
        }else{
            loadShareIcon(snsPlatform, sbj);
        }
    }

    @Override
    public void onShareStatus(SnsPlatform snsPlatform, int stateCode) {
        // Called by handleResult only for codes 200, 101 and 102, and directly after SMS or COPY,
        // so other codes leave the icon in place.
        recycleIcon();
    }

    // 短信/复制 直接分享
    private void shareTextByPlatform(SnsPlatform snsPlatform) {
        // With no bean, nothing is sent, no status is reported and the listener is not called.
        if (shareBean == null) {
            return;
        }
        String content = shareBean.getShareContent();
        if(snsPlatform == SnsPlatform.SMS){
            sendSms(content);
        }else if(snsPlatform == SnsPlatform.COPY){
            copyText(content);
        }
        // Reports 200 straight to onShareStatus without going through handleResult, so SMS and
        // COPY show no result toast and the ShareResultListener is not called. This happens even
        // when empty content made the send or copy return early.
        onShareStatus(snsPlatform, 200);
    }

    // 复制
    @SuppressLint("NewApi")
    protected void copyText(String content) {
        // Empty or null content does nothing and shows no toast.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //剪贴板管理器
        if (LogUtil.hasHoneycomb()) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("url", content);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        } else {
            android.text.ClipboardManager cm = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content);
        }
        showToast(context.getString(R.string.pub_share_platform_copy_url_success));
    }

    // 短信
    protected void sendSms(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The URI names no recipient; the message body travels in the sms_body extra.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("smsto:"));
        smsIntent.putExtra("sms_body", content);
        context.startActivity(smsIntent);
    }

    // 发送数据到第三方进行分享
    private void sendToSdk(final SnsPlatform snsPlatform,final SnsMediaType sbj) {
        final SnsMedia media = buildMedia(snsPlatform, sbj);
        // The context must be an Activity, or this cast throws ClassCastException. The SDK's
        // onResult is passed on to handleResult.
        SnsFacade.share((Activity) context, snsPlatform, media, new SnsFacade.ResultCallback() {
            @Override
            public void onStart() {
                LogUtil.log("sam.lee", "===========share onStart================" + context + " " + snsPlatform + " " + media.toString());
            }

            @Override
            public void onResult(int statusCode, String msg) {
                LogUtil.log("sam.lee", "===========share onComplete statusCode msg================" + statusCode + " " + msg);
                handleResult(snsPlatform, statusCode, msg);
            }
        });
    }

    /**
     * When the icon came from the bean's own bitmap, that same object is recycled here.
     */
    protected void recycleIcon() {
        // Recycles the bitmap and clears the field so a later share never passes it on.
        if (shareIcon != null)
            shareIcon.recycle();
        shareIcon = null;
    }

    //构造发送对象
    private SnsMedia buildMedia(SnsPlatform snsPlatform, SnsMediaType sbj) {
        SnsMedia snsMedia;
        // Any type other than TYPE_IMAGE is sent as a webpage.
        if(sbj == SnsMediaType.TYPE_IMAGE){
            snsMedia = new SnsMedia(SnsMediaType.TYPE_IMAGE);
        }else{
            snsMedia = new SnsMedia(SnsMediaType.TYPE_WEBPAGE);
        }

        snsMedia.title = shareBean.getShareTitle();
        snsMedia.content = shareBean.getShareContent();
        // Null when no icon source was set and no earlier icon remained.
        snsMedia.thumbBitmap = this.shareIcon;
        snsMedia.webpageUrl = shareBean.getShareWebUrl();
        return snsMedia;
    }

    //分享结果提示
    private void handleResult(SnsPlatform snsPlatform, int code, String msg) {
        // 200 shows a success toast and 101 a failure toast. 102 reports status with no toast. Any
        // other code skips onShareStatus, so the icon is not recycled. The listener below receives
        // every code.
        switch (code) {
            case 200:
                showToast(context.getString(R.string.pub_share_success));
                onShareStatus(snsPlatform, 200);
                break;
            case 101:
                showToast(context.getString(R.string.pub_share_failure));
                onShareStatus(snsPlatform, code);
                break;
            case 102:
                onShareStatus(snsPlatform, code);
                break;
            default:
                break;
        }
        if(resultListener != null){
            resultListener.onResult(code, msg);
        }
    }

    // 显示提示
    protected void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public interface ShareResultListener{
        void onResult(int status, String msg);
    }
}
