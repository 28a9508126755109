package com.fenralia.sns.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.sharelibrary.library.R;
import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.config.AppKeys;
import com.fenralia.sns.entity.SnsAccount;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.share.base.ShareBase;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.share.i;
import com.sina.weibo.sdk.api.share.m;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Shares to Weibo through the SDK client, logging in first when no valid stored token exists, and
 * reports share results as toasts.
 */
@Instrumented
public class WeiboShare extends ShareBase implements com.sina.weibo.sdk.api.share.e.a {
    com.sina.weibo.sdk.api.share.f shareApi;

    /**
     * Static so that onActivityResult on a later instance can still forward the SSO result to the
     * handler a login started.
     */
    private static SsoHandler ssoHandler;
    public WeiboShare(Activity activity, SnsPlatform platform) {
        super(activity, platform);
        shareApi = m.a(activity, AppKeys.weiboAppKey);
        shareApi.d();
    }


    /**
     * Replaces any earlier loginCallback, so only the most recent caller hears about this login.
     */
    public void login(final SnsFacade.ShareListener callback) {
        loginCallback = callback;
        callback.onStart();
        com.sina.weibo.sdk.auth.a auth = new com.sina.weibo.sdk.auth.a(activity
                , AppKeys.weiboAppKey
                , AppKeys.weiboRedirectUrl
                , AppKeys.weiboScope);
        ssoHandler = new SsoHandler(activity, auth);
        ssoHandler.b(new AuthListener());
    }

    @Override
    public void share(final SnsMedia media, final SnsFacade.ResultCallback callback) {
        callback.onStart();
        if (isAuthorized()) {
            shareMedia(media);
        } else {
            // When no valid token is stored, the share waits on a login; onResult shares even for
            // a non-success state code.
            login(new SnsFacade.ShareListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onResult(int state, String result) {
                    shareMedia(media);
                }

                @Override
                public void onError(Exception e) {
                    // Login failures and cancels go to the share callback as codeFailure or
                    // codeCancel with an empty message.
                    callback.onResult(codeFailure, "");
                }

                @Override
                public void onCancel() {
                    callback.onResult(codeCancel, "");
                }
            });
        }

    }

    private void shareMedia(SnsMedia media) {
        // Shows a toast and returns without calling the callback when the client check fails.
        if (!shareApi.a()){
            Toast.makeText(activity, activity.getString(R.string.weibo_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareApi.b()) {
            // clients from API level 10351 take text and image in one request
            if (shareApi.c() >= 10351 ) {
                sendMedia(media, true);
            } else {
                sendMedia(media, false);
            }

        } else {
            Toast.makeText(activity, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendMedia(SnsMedia media, boolean feature2013) {
        if (feature2013) {
            com.sina.weibo.sdk.api.b weiboMessage = new com.sina.weibo.sdk.api.b();

            TextObject text = new TextObject();
            ImageObject image = new ImageObject();
            text.text = (!TextUtils.isEmpty(media.content) ? media.content : media.title) + "  " + media.webpageUrl;
            // Image source order is raw bytes, then local path, then the launcher icon, so an
            // image is always attached.
            if (media.getImageData() != null) {
                image.imageData = media.getImageData();
            } else {
                if (media.getLocalImageUrl() != null) {
                    image.imagePath = media.getLocalImageUrl();
                } else {
                    image.setImageObject(BitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.ic_launcher));   //设置图片
                }

            }

            // Image-only media leaves out the text object and sends just the picture.
            if( media.mediaType != SnsMedia.SnsMediaType.TYPE_IMAGE){
                weiboMessage.a = text;
            }
            weiboMessage.b = image;

            i request = new i();
            // The current time in milliseconds serves as the request transaction id.
            request.a = String.valueOf(System.currentTimeMillis());
            request.b = weiboMessage;
            shareApi.a(activity, request);
        } else {
            com.sina.weibo.sdk.api.a weiboMessage = new com.sina.weibo.sdk.api.a();
            TextObject text = new TextObject();
            text.text = (!TextUtils.isEmpty(media.content) ? media.content : media.title) + "  " + media.webpageUrl;
            weiboMessage.a = text;

            com.sina.weibo.sdk.api.share.g request = new com.sina.weibo.sdk.api.share.g();
            request.a = String.valueOf(System.currentTimeMillis());
            request.b = weiboMessage;
            shareApi.a(activity, request);
        }
    }


    public boolean isAuthorized() {

        com.sina.weibo.sdk.auth.b token = buildAccessToken();
        // Without a stored account the token is empty, and its check decides whether login is
        // needed.
        return token.a();
    }

    private com.sina.weibo.sdk.auth.b buildAccessToken() {
        SnsAccount account = loadAccount();
        com.sina.weibo.sdk.auth.b token = new com.sina.weibo.sdk.auth.b();
        if (account != null) {
            token.b(account.getAccessToken());
            token.a(account.getExpriedIn());
            token.a(account.getOpenId());
        }
        return token;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (ssoHandler != null) {
            ssoHandler.a(requestCode, resultCode, data);
        }
    }

    /**
     * Always finishes the given activity, whether or not the SDK handled the response.
     */
    public void handleResponse(Intent intent ,Activity activity) {
        // results the SDK does not handle are shown from the error code extra
        if(!shareApi.a(intent,this)){
            // A missing error code defaults to 2 and shows the failure toast; codes other than 0,
            // 1 and 2 show nothing.
            switch (intent.getIntExtra("_weibo_resp_errcode", 2)) {
                case 0:
                    Toast.makeText(this.activity, "分享成功", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    Toast.makeText(this.activity, "取消分享", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(this.activity, "分享失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
        activity.finish();
    }

    @Override
    public void a(com.sina.weibo.sdk.api.share.c baseResponse) {
        // The same code-to-toast mapping as handleResponse: 0 success, 1 cancel, 2 failure.
        switch (baseResponse.b) {
            case 0:
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity, "取消分享", Toast.LENGTH_SHORT).show();
                break;
            case 2:

                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    class AuthListener implements com.sina.weibo.sdk.auth.c {



        @Override
        public void a(Bundle values) {
            com.sina.weibo.sdk.auth.b token = com.sina.weibo.sdk.auth.b.a(values);

            // Only a valid token is saved; otherwise the "code" value from the bundle is reported,
            // or codeFailure when it is absent or not a number.
            if(token.a()){
                SnsAccount account = new SnsAccount(token.c(),token.d(),token.b());
                saveAccount(account);
                loginCallback.onResult(codeSuccess, String.valueOf(values));
            }else{
                String error = activity.getString(R.string.auth_failure);
                int errorCode = codeFailure;

                try{
                    errorCode = Integer.parseInt(values.getString("code"));
                }catch (Exception e){
                    // keeps the default failure code
                }
                loginCallback.onResult(errorCode, error);
            }
        }

        @Override
        public void a() {
            loginCallback.onCancel();
        }

        @Override
        public void a(WeiboException error) {
            loginCallback.onError(error);
        }
    }
}
