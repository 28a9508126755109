/*
 * Shares SnsMedia to Weibo through the Weibo SDK, logging in first when the saved account does not
 * yield a valid token. share checks the token built from the account ShareBase loads; if it is not
 * valid, login runs SSO authorization, AuthListener saves the new account and reports to the
 * listener that share passed in, which then sends the media. shareMedia checks the installed
 * client and its API level to choose a multi-message or a text-only request. The hosting activity
 * has to forward onActivityResult so the SSO handler sees the auth result, and pass the Weibo
 * response intent to handleResponse, which shows a toast and finishes the activity it was given.
 */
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
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

@Instrumented
public class WeiboShare extends ShareBase implements IWeiboHandler.Response {
    /**
     * Created with the app key and registered in the constructor; used for client checks and to
     * send every request.
     */
    IWeiboShareAPI shareApi;

    /**
     * Static, so onActivityResult on any WeiboShare instance forwards to the handler of the latest
     * login; it stays null until login has run.
     */
    private static SsoHandler ssoHandler;
    public WeiboShare(Activity activity, SnsPlatform platform) {
        super(activity, platform);
        shareApi = WeiboShareSDK.createWeiboAPI(activity, AppKeys.weiboAppKey);
        shareApi.registerApp();
    }


    /**
     * The callback is stored in loginCallback before authorizing because AuthListener reports only
     * to that field; a second login before the first finishes replaces it.
     */
    public void login(final SnsFacade.ShareListener callback) {
        loginCallback = callback;
        callback.onStart();
        AuthInfo auth = new AuthInfo(activity
                , AppKeys.weiboAppKey
                , AppKeys.weiboRedirectUrl
                , AppKeys.weiboScope);
        ssoHandler = new SsoHandler(activity, auth);
        ssoHandler.authorize(new AuthListener());
    }

    /**
     * The caller's callback gets onStart at once and afterwards only codeFailure or codeCancel
     * from a failed or cancelled login; the outcome of the send itself is shown only as a toast.
     */
    @Override
    public void share(final SnsMedia media, final SnsFacade.ResultCallback callback) {
        callback.onStart();
        if (isAuthorized()) {
            shareMedia(media);
        } else {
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
                    callback.onResult(codeFailure, "");
                }

                @Override
                public void onCancel() {
                    callback.onResult(codeCancel, "");
                }
            });
        }

    }

    /**
     * A missing client or one without SDK support ends with a toast and no request, and no caller
     * callback is notified in either case.
     */
    private void shareMedia(SnsMedia media) {
        if (!shareApi.isWeiboAppInstalled()){
            Toast.makeText(activity, activity.getString(R.string.weibo_not_install), Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareApi.isWeiboAppSupportAPI()) {
            // clients from API level 10351 take text and image in one request
            if (shareApi.getWeiboAppSupportAPI() >= 10351 ) {
                sendMedia(media, true);
            } else {
                sendMedia(media, false);
            }

        } else {
            Toast.makeText(activity, "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When feature2013 is true a WeiboMultiMessage carries optional text plus one image; when
     * false only the text is sent, so older clients never receive an image.
     */
    private void sendMedia(SnsMedia media, boolean feature2013) {
        if (feature2013) {
            WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

            TextObject text = new TextObject();
            ImageObject image = new ImageObject();
            // Content is used, or the title when content is null or empty, then two spaces and the
            // link; e.g. empty content, title "Hi" and webpageUrl "u" give "Hi  u".
            text.text = (!TextUtils.isEmpty(media.content) ? media.content : media.title) + "  " + media.webpageUrl;
            // Image sources in order: raw bytes, then the local path, then the app launcher icon
            // decoded from resources, so a multi message always has an image.
            if (media.getImageData() != null) {
                image.imageData = media.getImageData();
            } else {
                if (!TextUtils.isEmpty(media.getLocalImageUrl())) {
                    image.imagePath = media.getLocalImageUrl();
                } else {
                    image.setImageObject(BitmapFactoryInstrumentation.decodeResource(activity.getResources(), R.drawable.ic_launcher));   //设置图片
                }

            }

            // Image-type media sends the image alone; every other type also attaches the text.
            if( media.mediaType != SnsMedia.SnsMediaType.TYPE_IMAGE){
                weiboMessage.textObject = text;
            }
            weiboMessage.imageObject = image;

            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
            // The current time in milliseconds is the request's transaction id.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
            shareApi.sendRequest(activity, request);
        } else {
            WeiboMessage weiboMessage = new WeiboMessage();
            TextObject text = new TextObject();
            text.text = (!TextUtils.isEmpty(media.content) ? media.content : media.title) + "  " + media.webpageUrl;
            weiboMessage.mediaObject = text;

            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.message = weiboMessage;
            shareApi.sendRequest(activity, request);
        }
    }


    /**
     * Decided by the SDK token's own session check on the token built from the saved account.
     */
    public boolean isAuthorized() {

        Oauth2AccessToken token = buildAccessToken();
        return token.isSessionValid();
    }

    /**
     * Copies access token, expiry time and uid from the saved account; with nothing saved the
     * returned token has none of them set.
     */
    private Oauth2AccessToken buildAccessToken() {
        SnsAccount account = loadAccount();
        Oauth2AccessToken token = new Oauth2AccessToken();
        if (account != null) {
            token.setToken(account.getAccessToken());
            token.setExpiresTime(account.getExpriedIn());
            token.setUid(account.getOpenId());
        }
        return token;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results that arrive before any login in this process have no handler and are dropped.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * If the SDK does not dispatch the intent to onResponse, the error-code extra picks the toast,
     * a missing extra counting as 2 (failure). The given activity is finished either way, while
     * toasts use the share's own activity.
     */
    public void handleResponse(Intent intent ,Activity activity) {
        // results the SDK does not handle are shown from the error code extra
        if(!shareApi.handleWeiboResponse(intent,this)){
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

    /**
     * Called by the SDK from handleWeiboResponse; codes 0, 1 and 2 show success, cancel and
     * failure toasts, and any other code shows nothing.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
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

    /**
     * Receives the SSO result of login and reports only through loginCallback.
     */
    class AuthListener implements WeiboAuthListener {



        @Override
        public void onComplete(Bundle values) {
            // A valid token is saved through ShareBase under this share's platform key and
            // reported as codeSuccess with the bundle's text; otherwise the auth-failure text is
            // reported with an error code.
            Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);

            if(token.isSessionValid()){
                SnsAccount account = new SnsAccount(token.getToken(),token.getExpiresTime(),token.getUid());
                saveAccount(account);
                loginCallback.onResult(codeSuccess, String.valueOf(values));
            }else{
                String error = activity.getString(R.string.auth_failure);
                int errorCode = codeFailure;

                try{
                    // A missing or non-numeric "code" value throws here and leaves codeFailure
                    // (101) in place.
                    errorCode = Integer.parseInt(values.getString("code"));
                }catch (Exception e){
                    // keeps the default failure code
                }
                loginCallback.onResult(errorCode, error);
            }
        }

        @Override
        public void onCancel() {
            loginCallback.onCancel();
        }

        @Override
        public void onWeiboException(WeiboException error) {
            loginCallback.onError(error);
        }
    }
}
