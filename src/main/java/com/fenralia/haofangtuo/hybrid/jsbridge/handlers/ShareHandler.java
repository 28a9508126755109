/*
 * Shares content described by the H5 page, either through the platform picker panel or straight to
 * one platform. handle maps the numeric snsPlatform parameter to a SnsPlatform and parses
 * shareJsonStr into a JsShareBean, which supplies the title, message, URL and icon in both paths.
 * With no matching platform it opens the six-platform panel, reports the chosen channel with the
 * bean's tracking fields and notifies the listener. With a platform it calls ShareHelper.share
 * directly, with no tracking and no listener call. The shareType parameter picks image or webpage
 * content, but each path uses a different code for image.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.base.BaseHftActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.ParamSetParser;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBase;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareEntity;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.hybrid.JsShareBean;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ShareHandler extends JsBridgeHandler {

    /**
     * This optional listener is called only from the panel path, after the click event has been
     * recorded.
     */
    private ShareChannelCallback listener;

    public interface ShareChannelCallback {
        void onShareChannel(String channel);
    }

    public void setListener(ShareChannelCallback listener) {
        this.listener = listener;
    }

    /**
     * Only a BaseHftActivity is accepted as the context.
     */
    public ShareHandler(BaseHftActivity context) {
        super(context);
    }

    @Override
    public void handle(String url, JsCallback callback) {
        final Uri uri = Uri.parse(url);
        // Both numbers are required: a missing or non-numeric snsPlatform or shareType makes
        // Integer.parseInt throw NumberFormatException before anything is shared.
        int sn = Integer.parseInt(uri.getQueryParameter("snsPlatform"));
        int shareType = Integer.parseInt(uri.getQueryParameter("shareType"));
        SnsPlatform snsPlatform = null;
        // Codes 1 to 6 select a platform directly. Any other value, such as 0, leaves snsPlatform
        // null and takes the panel branch below.
        switch (sn) {
            case 1:
                snsPlatform = SnsPlatform.WEIXIN;
                break;
            case 2:
                snsPlatform = SnsPlatform.WEIXIN_CIRCLE;
                break;
            case 3:
                snsPlatform = SnsPlatform.WEIBO;
                break;
            case 4:
                snsPlatform = SnsPlatform.QQ;
                break;
            case 5:
                snsPlatform = SnsPlatform.SMS;
                break;
            case 6:
                snsPlatform = SnsPlatform.COPY;
                break;
            default:
                break;
        }

        final String shareJsonStr = uri.getQueryParameter("shareJsonStr");
        if (snsPlatform == null) {
            // In this branch the bean's fields also feed the tracking map and the dismiss
            // callback.
            final JsShareBean jsShareBean = JsonUtil.parseObject(shareJsonStr,
                    JsShareBean.class);

            ShareBean shareBean = new ShareBean();
            shareBean.setShareTitle(jsShareBean.getsTitle());
            String shareIconUrl = jsShareBean.getsImg();
            // An empty sImg falls back to the bundled ic_haofang drawable.
            if (TextUtils.isEmpty(shareIconUrl)) {
                shareBean.setShareIconResId(R.drawable.ic_haofang);
            } else {
                shareBean.setShareIconUrl(shareIconUrl);
            }
            shareBean.setShareContent(jsShareBean.getsMsg());
            shareBean.setShareWebUrl(jsShareBean.getsUrl());
            SnsMedia.SnsMediaType shareContentType = SnsMedia.SnsMediaType.TYPE_WEBPAGE;
            // In the panel branch only shareType 4 means image; 1, 2, 3 and any other value share
            // a webpage. For example, snsPlatform 0 with shareType 4 opens the panel for an image.
            switch (shareType) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    shareContentType = SnsMedia.SnsMediaType.TYPE_IMAGE;
                    break;
            }
            IShare.ShareDismissCallback shareDismissCallback = null;
            // A dismiss callback is attached only when the bean has a share description. On
            // dismiss it records a click event and opens the /view/shareCopy route, passing that
            // text as share_copy_text.
            if (!TextUtils.isEmpty(jsShareBean.getShareDesc())) {
                shareDismissCallback = new IShare.ShareDismissCallback() {
                    @Override
                    public void onDismiss() {
                        // 点击统计
                        StatisHelper.onEventPa("PUBLIC_CLICK_SHARE_DWQUZFWA");

                        // 跳转复制分享文案页面
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/view/shareCopy")
                                .withString("share_copy_text", jsShareBean.getShareDesc())
                                .navigation();
                    }
                };
            }

            ShareViewIcons shareViewIcons = new ShareViewIcons(context);
            shareViewIcons.addPlatform(SnsPlatform.WEIXIN,
                    SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.QQ,
                    SnsPlatform.WEIBO, SnsPlatform.SMS, SnsPlatform.COPY);

            final ShareEntity shareEntity = new ShareEntity(shareViewIcons, shareBean, IShare.ShareSourceType.TYPE_OTHER);


            String fxName = jsShareBean.getFxEventname();//需要上报的事件名
            String fxParams = jsShareBean.getFxParams();//参数
            Set<Map.Entry<String, Object>> mapSet = null;
            if (!TextUtils.isEmpty(fxParams)) {
                try {
                    // The FX params are URL-decoded as UTF-8 and then parsed into entries. A
                    // decoding exception leaves mapSet null, so only the fields added below are
                    // reported.
                    mapSet = ParamSetParser.parseEntries(URLDecoder.decode(fxParams, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // This final copy lets the anonymous callback capture the set.
            final Set<Map.Entry<String, Object>> finalMapSet = mapSet;
            ShareHelper.share(context, shareEntity.getShareIcons(), shareEntity.getShareBeans(),
                    new IShare.SharePlatformCallback() {
                        @Override
                        public void onPlatformSelected(PopupWindow shareWindow, View view, SnsPlatform snsPlatform) {
                            StatisProxy.recordPageStart(context.getClass().getSimpleName());
                            HashMap<String, String> map = new HashMap<>();
                            if (finalMapSet != null) {
                                for (Map.Entry<String, Object> entry : finalMapSet) {
                                    map.put(entry.getKey().toString(), entry.getValue().toString());
                                }
                            }

                            // 上传选择分享渠道
                            if (!TextUtils.isEmpty(jsShareBean.getTourId())) {
                                // group_id is added only for a non-empty tour id. The two page id
                                // fields below are always put, possibly as null values, which
                                // HashMap accepts.
                                map.put("group_id", jsShareBean.getTourId());
                            }

                            // This is put after the FX entries, so it overrides any share_channel
                            // key from FX_params.
                            map.put("share_channel", ShareHelper.getPlatformCode(snsPlatform));
                            // 增加pageid referid
                            map.put("H5pageId", jsShareBean.getH5PageId());
                            map.put("H5referPageId", jsShareBean.getH5ReferPageId());

                            StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", map);
                            StatisProxy.recordPageEnd(context.getClass().getSimpleName());
                            StatisProxy.report();

                            if (listener != null) {
                                listener.onShareChannel(ShareHelper.getPlatformCode(snsPlatform));
                            }
                        }
                    },
                    new ShareBase.ShareResultListener() {
                        // Result codes from the panel share are ignored, and handle never answers
                        // the JS callback.
                        @Override
                        public void onResult(int resultCode, String msg) {

                        }
                    }, IShare.ShareSourceType.TYPE_OTHER, shareContentType, false,
                    shareDismissCallback);

        } else {
            final JsShareBean jsShareBean = JsonUtil.parseObject(shareJsonStr,
                    JsShareBean.class);

            ShareBean shareBean = new ShareBean();
            shareBean.setShareTitle(jsShareBean.getsTitle());
            String shareIconUrl = jsShareBean.getsImg();
            if (TextUtils.isEmpty(shareIconUrl)) {
                shareBean.setShareIconResId(R.drawable.ic_haofang);
            } else {
                shareBean.setShareIconUrl(shareIconUrl);
            }
            shareBean.setShareContent(jsShareBean.getsMsg());
            shareBean.setShareWebUrl(jsShareBean.getsUrl());
            SnsMedia.SnsMediaType shareContentType = SnsMedia.SnsMediaType.TYPE_WEBPAGE;
            // The direct branch maps shareType differently: only 1 means image. For example,
            // snsPlatform 2 with shareType 1 sends an image straight to WEIXIN_CIRCLE.
            switch (shareType) {
                case 1:
                    shareContentType = SnsMedia.SnsMediaType.TYPE_IMAGE;
                    break;
                case 2:
                    break;
                case 3:
                    break;
                case 4:
                    break;
            }

            // The share goes straight to the chosen platform, with no panel, no click event, no
            // listener call and no dismiss callback. The result listener ignores the outcome.
            ShareHelper.share(context, shareBean,
                    new ShareBase.ShareResultListener() {
                        @Override
                        public void onResult(int resultCode, String msg) {
                        }
                    }, IShare.ShareSourceType.TYPE_OTHER, shareContentType, snsPlatform, false);
        }
    }
}
