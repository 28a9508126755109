/*
 * Sends a web-page route either to the system browser or to the in-app web view. It is reached
 * from ARouter's interceptor chain through process and from the second router interface through
 * onInterceptRouterEvent. Both entry points store the route's extras in the shared bundle field
 * and then call jumpToBrowser. That method builds the final URL and collects page options from
 * underscore-prefixed query parameters or from bundle extras. It then either opens the system
 * browser and returns true, which makes process interrupt the route, or writes its results back
 * into that same bundle for the web view page.
 */
package com.fenralia.haofangtuo.business.pub.interceptors;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.business.pub.entity.ShareBean;
import com.fenralia.haofangtuo.business.pub.util.UrlUtil;
import com.fenralia.palibrary.contentshare.IShare;
import com.fenralia.palibrary.contentshare.ShareEntity;
import com.melbetor.android.library.DeviceInfo;
import com.fenralia.util.JsonUtil;
import com.fenralia.router.interfaces.IPaRouterInterceptor;

import java.util.HashMap;
import java.util.Set;

/**
 * 拦截、打开浏览器
 * 打开系统浏览器时返回 true 并中断路由，其他情况整理参数后继续路由
 */
public class BrowserInterceptor implements IInterceptor, IPaRouterInterceptor {

    /**
     * Only init sets this field, and only when it is given an App. jumpToBrowser reads the user
     * token from it for internal URLs.
     */
    App app;
    /**
     * This holds the current route's own extras and is replaced on each entry call.
     * jumpToNewInnerBrowser writes into it, so an entry point must set it first.
     */
    Bundle bundle;

    private boolean jumpToBrowser(String url, Bundle bundle, int type, ShareEntity share) {

        // An http or https url argument overrides the _url extra. For a non-web URI such as the
        // one process builds, the page address comes from _url.
        String _url = bundle.getString("_url");
        if(url.startsWith("http")||url.startsWith("https")){
            _url=url;
        }
        if(_url!=null){
            if(!_url.contains("sVersion")){
                if(_url.contains("?")){

                    _url= _url+"&sVersion="+ DeviceInfo.VersionName;
                }else{
                    _url= _url+"?sVersion="+ DeviceInfo.VersionName;
                }
            }
            // The token is added only to URLs that UrlUtil treats as internal and that do not
            // already carry one.
            if(!_url.contains("token") && UrlUtil.isInternalUrl(_url)){
                _url= _url+"&token="+app.getUserInfo().getsToken();
            }
        }
        QuestionBean question = null;

        boolean needsNavigationBar = true;
        String nb = null;
        String openWith = null;
        String title = "";
        String questionAnswer = null;
        ShareEntity share1 = null;
        QuestionBean question1 = null;

        //1、从 url 获取参数；
        if (UrlUtil.isInternalUrl(_url)) {
            int qMarkIndex = _url.indexOf("?");
            qMarkIndex = qMarkIndex <= 0 ? 0 : qMarkIndex;
            String query = _url.substring(qMarkIndex + 1);
            _url = _url.substring(0, qMarkIndex);
            String[] args = query.split("&");
            HashMap<String, String> params = null;
            HashMap<String, String> tmpArg = null;
            if (args != null && args.length != 0) {
                tmpArg = new HashMap<>();
                params = new HashMap<>();
                for (String arg : args) {
                    try {
                        String[] arr = arg.split("=");
                        // A piece without exactly one "=" is skipped, for example "flag" or
                        // "a=b=c". Values are Uri-decoded before they are stored.
                        if (2 == arr.length) {
                            if (arr[0].startsWith("_")){
                                tmpArg.put(arr[0], Uri.decode(arr[1]));
                            }else {
                                params.put(arr[0], Uri.decode(arr[1]));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //根据params的参数，拼接返回新的url
            if (params != null && params.size() != 0) {
                // The query is rebuilt only from the non-underscore parameters, with values
                // re-encoded. Because they come from a HashMap, their order may differ from the
                // input.
                String newUrl = _url;
                if (!newUrl.endsWith("?")) {
                    newUrl = newUrl + "?";
                }
                Set<String> keys = params.keySet();
                int i = 0;
                for (String key : keys) {
                    newUrl = newUrl + (i == 0 ? "" : "&") + key + "=" + Uri.encode(params.get(key));
                    i++;
                }
                _url = newUrl;
            }


            if (tmpArg != null && tmpArg.size() != 0) {
                HashMap<String, String> arg = tmpArg;
                openWith = arg.get("_openWith");
                title = arg.get("_title");
                // Only an explicit "0" hides the navigation bar. A missing value or any other
                // value keeps it.
                needsNavigationBar = !"0".equals(arg.get("_needsNavigationBar"));
                nb = arg.get("_NB");
                String shareString = arg.get("_shareMessage");
                if (!TextUtils.isEmpty(shareString)) {
                    // The app's ShareBean is converted into the library ShareBean, wrapped in a
                    // TYPE_OTHER ShareEntity, and its FX fields go along as the event name and
                    // parameter data.
                    ShareBean shareBean = JsonUtil.parseObject(shareString, ShareBean.class);

                    com.fenralia.palibrary.contentshare.ShareBean shareBean1 = new com.fenralia.palibrary.contentshare.ShareBean();
                    shareBean1.setShareTitle(shareBean.getsTitle());
                    shareBean1.setShareWebUrl(shareBean.getsUrl());
                    shareBean1.setShareIconUrl(shareBean.getsImg());
                    shareBean1.setShareContent(shareBean.getsMsg());
                    share1 = new ShareEntity(null, shareBean1, IShare.ShareSourceType.TYPE_OTHER);
                    share1.setShareEventName(shareBean.getFxEventname());
                    share1.setShareParamData(shareBean.getFxParams());
                }

                questionAnswer = arg.get("_questionAnswer");
                question1 = TextUtils.isEmpty(questionAnswer) ? null : JsonUtil.parseObject(questionAnswer, QuestionBean.class);

            }
        } else {
            // For URLs that are not internal, the same options come from the bundle extras. The
            // question JSON is parsed later, in step 2.
            openWith = bundle.getString("_openWith");
            title = bundle.getString("_title");
            needsNavigationBar = !"0".equals(bundle.getString("_needsNavigationBar"));
            nb = bundle.getString("_NB");
            String shareString = bundle.getString("_shareMessage");
            if (!TextUtils.isEmpty(shareString)){
                ShareBean shareBean = JsonUtil.parseObject(shareString, ShareBean.class);
                com.fenralia.palibrary.contentshare.ShareBean shareBean1 = new com.fenralia.palibrary.contentshare.ShareBean();
                shareBean1.setShareTitle(shareBean.getsTitle());
                shareBean1.setShareWebUrl(shareBean.getsUrl());
                shareBean1.setShareIconUrl(shareBean.getsImg());
                shareBean1.setShareContent(shareBean.getsMsg());
                share1 = new ShareEntity(null, shareBean1, IShare.ShareSourceType.TYPE_OTHER);
                share1.setShareEventName(shareBean.getFxEventname());
                share1.setShareParamData(shareBean.getFxParams());
            }

            questionAnswer = bundle.getString("_questionAnswer");
        }

        //2、获取参数
        openWith = TextUtils.isEmpty(openWith) ? "webView_Keep" : openWith;
        // A share built from _shareMessage takes precedence over the share_data passed in.
        share = share1 == null ? share  : share1;
        // Whenever _questionAnswer is non-empty it is parsed here. Otherwise question1 is used,
        // which is then null as well.
        question = TextUtils.isEmpty(questionAnswer) ? question1 : JsonUtil.parseObject(questionAnswer, QuestionBean.class);
        // For type 0 or 6, when share data exists, the share title replaces any _title option.
        if (0 == type && share != null && share.getShareBeans() != null) {
            title = share.getShareBeans().getShareTitle();
        } else if (6 == type && share != null && share.getShareBeans() != null) {
            title = share.getShareBeans().getShareTitle();
        }

        //3、根据参数打开页面
        boolean openDefaultBrowser = false;
        if ("browser".equals(openWith)) {
            openDefaultBrowser = true;
            UrlUtil.openInBrowser(app, _url);
        } else{
            // The bar is shown only when neither _needsNavigationBar nor _NB is "0".
            boolean flags=needsNavigationBar && !"0".equals(nb);
            jumpToNewInnerBrowser(_url, title, type, share, question, flags);
        }
        return openDefaultBrowser;
    }

    @Override
    public void init(Context context) {
        if (context instanceof App){
            app= (App) context;
        }
    }

    /**
     * Nothing is opened here. The results are written into the route's extras, and the route then
     * carries them to its target page. The navigation flag is stored as int 1 or 0, while it is
     * read in as a string.
     */
    public void jumpToNewInnerBrowser(String url, String title, int type, ShareEntity share, QuestionBean question, boolean needsNavigationBar) {
        bundle.putString("_url", url);
        bundle.putString("_title", title);
        bundle.putInt("type", type);
        bundle.putParcelable("share_data", share);
        bundle.putParcelable("help_data", question);
        bundle.putInt("_needsNavigationBar", needsNavigationBar?1:0);
    }

    /** PaRouter's "webview" entry (Module_app_view) hands its args here, as ARouter's /view/webview does to process(). */
    @Override
    public boolean onInterceptRouterEvent(Context context, Bundle bundle) {
        // The application context is passed so that init can set app. The bundle is stored before
        // jumpToBrowser because jumpToNewInnerBrowser writes into it. type defaults to 1.
        init(context.getApplicationContext());
        this.bundle = bundle;
        return jumpToBrowser(bundle.getString("_url", ""), bundle, bundle.getInt("type", 1), shareData(bundle));
    }

    /**
     * share_data is expected as a JSON string. When it is missing or empty, the result is null.
     */
    private static ShareEntity shareData(Bundle bundle) {
        String shareString = bundle.getString("share_data");
        return TextUtils.isEmpty(shareString) ? null : JsonUtil.parseObject(shareString, ShareEntity.class);
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {

        // Routes with any other path pass straight to onContinue.
        if (postcard.getPath().equals("/view/webview")) {
            bundle = postcard.getExtras();
            Uri uri = postcard.getUri();
            // Without a URI, the synthetic address does not start with "http", so jumpToBrowser
            // takes the page address from the _url extra.
            String url = uri == null ? "haofangtuo:/" + postcard.getPath() : uri.toString();
            int type = bundle.getInt("type", 1);

            //获取分享信息
            ShareEntity share1 = shareData(bundle);

            // When the system browser was opened, the route is stopped. Otherwise it continues
            // with the extras that jumpToNewInnerBrowser filled in.
            if (jumpToBrowser(url, bundle, type, share1)) {
                callback.onInterrupt(new RuntimeException("Has open default browser!"));
                return;
            }
        }
        callback.onContinue(postcard);
    }


}
