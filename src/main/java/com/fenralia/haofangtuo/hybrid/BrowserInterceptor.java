/*
 * Routes requests for the "/view/webview" path either to the device browser or to the in-app web
 * page, and lets every other route continue unchanged. process reads the postcard's extras, parses
 * any JSON share data, and hands off to jumpToBrowser. That method builds the final URL, gathers
 * display options from underscore-prefixed query parameters or from the extras, then either opens
 * the browser or rewrites the extras. Two fields are shared: app, captured in init, and bundle,
 * which process stores so the later steps can edit the very extras the target page will receive.
 */
package com.fenralia.haofangtuo.hybrid;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareEntity;
import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 类功能描述:使用webview展示url,或直接使用浏览器打开
 */
@Interceptor(priority = 2, name = "WebView拦截器")
public class BrowserInterceptor implements IInterceptor {

    /**
     * Set only when init receives the App instance, otherwise it stays null; it is passed to
     * openInBrowser and getUserInfo.
     */
    App app;
    /**
     * Extras of the postcard being processed, stored by process so that jumpToBrowser and
     * jumpToNewInnerBrowser read and write the same Bundle the target page receives.
     */
    Bundle bundle;

    @Override
    public void process(final Postcard postcard, final InterceptorCallback callback) {
        if (!postcard.getPath().equals("/view/webview")) {
            callback.onContinue(postcard);
            return;
        }
        bundle = postcard.getExtras();
        Uri originUrl = postcard.getUri();
        String url = originUrl != null ? originUrl.toString() : "haofangtuo:/" + postcard.getPath();
        // The page type defaults to 1 when the caller set none.
        int webviewFlag = bundle.getInt("type", 1);
        String shareDataString = bundle.getString("share_data");
        ShareEntity shareEntity = null;
        if (!TextUtils.isEmpty(shareDataString)) {
            shareEntity = JsonUtil.parseObject(shareDataString, ShareEntity.class);
        }
        // True means the browser was opened, so the navigation is interrupted; false means the
        // extras were rewritten and the in-app page opens.
        boolean isJump = jumpToBrowser(url, bundle, webviewFlag, shareEntity);
        if (!isJump) {
            callback.onContinue(postcard);
        } else {
            callback.onInterrupt(new RuntimeException("Has open default browser!"));
        }
    }

    @Override
    public void init(Context context) {
        if (context instanceof App) {
            app = (App) context;
        }
    }

    /**
     * 判断是否跳转到手机浏览器
     */
    private boolean jumpToBrowser(String url, Bundle bundle, int webviewFlag, ShareEntity entity) {
        // A non-http route URL is replaced by the "_url" extra; if that extra is absent, tempURL
        // is null and the version and token steps are skipped.
        String originURL = bundle.getString("_url");
        String tempURL = url;
        if (!url.startsWith("http") && !url.startsWith("https")) {
            tempURL = originURL;
        }
        if (tempURL != null) {
            if (!tempURL.contains("sVersion")) {
                if (tempURL.contains("?")) {
                    tempURL = tempURL + "&sVersion=" + AppConstants.APP_VERSION;
                } else {
                    tempURL = tempURL + "?sVersion=" + AppConstants.APP_VERSION;
                }
            }
            // The token goes only to URLs that UrlUtil.isInternalUrl accepts and that do not
            // already contain "token" anywhere.
            if (!tempURL.contains("token") && UrlUtil.isInternalUrl(tempURL)) {
                tempURL = tempURL + "&token=" + UserManager.getInstance().getUserInfo(app).getsToken();
            }
        }
        String auto_id = null;
        String needsNavigationReturnFunc = null;
        String title = "";
        ShareEntity shareEntity = null;
        QuestionBean questionBean = null;
        String questionAnswer = null;

        String openWith = null;
        String needsNavigationBar = null;
        String _NB = null;
        if (UrlNavigator.hasNativeParams(tempURL)) {
            // Splits the URL at its first "?" into the base URL and the query string.
            int pos = tempURL.indexOf("?");
            if (pos <= 0) {
                pos = 0;
            }
            String params = tempURL.substring(pos + 1);
            tempURL = tempURL.substring(0, pos);

            // 请求参数供Webview等特殊情况使用
            Map<String, String> nativeParams = null;
            // 请求参数
            Map<String, String> reqParams = null;

            String[] paramKVArr = params.split("&");
            if (paramKVArr != null && paramKVArr.length != 0) {
                nativeParams = new HashMap<String, String>();
                reqParams = new HashMap<String, String>();
                for (String item : paramKVArr) {
                    try {
                        String[] kv = item.split("=");
                        // Pairs that do not split into exactly two parts, such as "a" or "a=b=c",
                        // are dropped; keys starting with "_" are kept only as native options and
                        // are not sent to the page.
                        if (2 == kv.length) {
                            nativeParams.put(kv[0], Uri.decode(kv[1]));
                            if (!kv[0].startsWith("_")) {
                                reqParams.put(kv[0], Uri.decode(kv[1]));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // 设置请求参数
            if (reqParams != null && reqParams.size() != 0) {
                // The query is rebuilt from the decoded, re-encoded values, so "?a=1&_title=X"
                // becomes "?a=1"; HashMap order means the parameter order may change.
                if (!tempURL.endsWith("?")) {
                    tempURL = tempURL + "?";
                }
                int i = 0;
                for (String key : reqParams.keySet()) {
                    tempURL += (i++ == 0 ? "" : "&") + key + "=" + Uri.encode(reqParams.get(key));
                }
            }
            if (nativeParams != null && nativeParams.size() != 0) {
                openWith = nativeParams.get("_openWith"); // 打开方式(browser=浏览器打开)
                title = nativeParams.get("_title"); // 标题
                needsNavigationBar = nativeParams.get("_needsNavigationBar");
                _NB = nativeParams.get("_NB");
                String shareMessage = nativeParams.get("_shareMessage");
                questionAnswer = nativeParams.get("_questionAnswer");
                // The "autoid" value is read only in this URL branch; when the options come from
                // the extras it stays null.
                auto_id = nativeParams.get("autoid");
                needsNavigationReturnFunc = nativeParams.get("_needsNavigationReturnFunc");
                // The share JSON is mapped field by field onto a ShareBean, with the event name
                // and parameters set on the entity.
                if (!TextUtils.isEmpty(shareMessage)) {
                    JsShareBean jsShareBean = JsonUtil.parseObject(shareMessage, JsShareBean.class);
                    ShareBean shareBean = new ShareBean();
                    shareBean.setShareTitle(jsShareBean.getsTitle());
                    shareBean.setShareWebUrl(jsShareBean.getsUrl());
                    shareBean.setShareIconUrl(jsShareBean.getsImg());
                    shareBean.setShareContent(jsShareBean.getsMsg());
                    shareEntity = new ShareEntity(null, shareBean, IShare.ShareSourceType.TYPE_OTHER);
                    shareEntity.setShareEventName(jsShareBean.getFxEventname());
                    shareEntity.setShareParamData(jsShareBean.getFxParams());
                }
                if (!TextUtils.isEmpty(questionAnswer)) {
                    questionBean = JsonUtil.parseObject(questionAnswer, QuestionBean.class);
                }
            }
        } else {
            // Without native parameters, the same options come from extras keys of the same names.
            openWith = this.bundle.getString("_openWith"); // 打开方式(browser=浏览器打开)
            title = this.bundle.getString("_title");// 标题
            needsNavigationBar = this.bundle.getString("_needsNavigationBar");
            _NB = this.bundle.getString("_NB");
            String shareMessage = this.bundle.getString("_shareMessage");
            questionAnswer = this.bundle.getString("_questionAnswer");
            if (!TextUtils.isEmpty(shareMessage)) {
                JsShareBean jsShareBean = JsonUtil.parseObject(shareMessage, JsShareBean.class);
                ShareBean shareBean = new ShareBean();
                shareBean.setShareTitle(jsShareBean.getsTitle());
                shareBean.setShareWebUrl(jsShareBean.getsUrl());
                shareBean.setShareIconUrl(jsShareBean.getsImg());
                shareBean.setShareContent(jsShareBean.getsMsg());
                shareEntity = new ShareEntity(null, shareBean, IShare.ShareSourceType.TYPE_OTHER);
                shareEntity.setShareEventName(jsShareBean.getFxEventname());
                shareEntity.setShareParamData(jsShareBean.getFxParams());
            }
        }
        // Any value other than "browser", including this default, leads to the in-app page.
        if (TextUtils.isEmpty(openWith)) {
            openWith = "webView_Keep";
        }
        // 标题取分享数据时，未解析到分享信息则使用传入的分享数据
        ShareEntity titleShareEntity = shareEntity != null ? shareEntity : entity;
        if (!TextUtils.isEmpty(questionAnswer)) {
            questionBean = JsonUtil.parseObject(questionAnswer, QuestionBean.class);
        }
        //获取分享标题
        if (webviewFlag == 0 && titleShareEntity != null && titleShareEntity.getShareBeans() != null) {
            title = titleShareEntity.getShareBeans().getShareTitle();
        } else if (6 == webviewFlag && titleShareEntity != null && titleShareEntity.getShareBeans() != null) {
            title = titleShareEntity.getShareBeans().getShareTitle();
        }

        // On this path the extras are left untouched.
        if ("browser".equals(openWith)) {
            UrlNavigator.openInBrowser(app, tempURL);
            return true;
        }

        // The bar is hidden when either "_needsNavigationBar" or "_NB" equals "0"; null or any
        // other value shows it. Only the share entity parsed from "_shareMessage" is passed here,
        // not the one from share_data.
        jumpToNewInnerBrowser(originURL, title, webviewFlag, auto_id, needsNavigationReturnFunc, shareEntity, questionBean, !("0".equals(needsNavigationBar) || "0".equals(_NB)));
        return false;
    }

    /**
     * 填充内置浏览器的跳转参数
     * 
     * @param webUrl
     *            跳转URL
     * @param pageName
     *            页面名称
     * @param urlType
     *            urlType
     */
    public void jumpToNewInnerBrowser(String webUrl, String pageName, int urlType, String autoId,
                                      String needsNavigationReturnFunc, ShareEntity shareEntity, QuestionBean questionBean, boolean needsNavigationBar) {
        // Overwrites keys in the shared extras: "share_data" changes from a JSON string to a
        // Parcelable, and "_needsNavigationBar" is stored as 1 or 0 instead of a string.
        bundle.putString("_url", webUrl);
        bundle.putString("_title", pageName);
        bundle.putInt("type", urlType);
        bundle.putString("auto_id", autoId);
        bundle.putString("_needsNavigationReturnFunc", needsNavigationReturnFunc);
        bundle.putParcelable("share_data", shareEntity);
        bundle.putParcelable("help_data", questionBean);
        bundle.putInt("_needsNavigationBar", needsNavigationBar ? 1 : 0);
    }

}
