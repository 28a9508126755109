/*
 * Opens the share panel for an H5 page, built entirely from query parameters of the bridge URL.
 * buildShareEntity turns sTitle, sMsg, sUrl, sImg and the sShare, sChannel and sActivity values
 * into a ShareEntity with six fixed platforms. handle passes its icons and bean to
 * ShareHelper.share. When the user picks a platform, the FX_params entries plus the platform code
 * are reported as a PUBLIC_CLICK_SHARE_CHANNEL event, and the optional listener is told the
 * channel code.
 */
package com.fenralia.haofangtuo.hybrid.jsbridge.handlers;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.permission.ParamSetParser;
import com.fenralia.haofangtuo.common.share.IShare;
import com.fenralia.haofangtuo.common.share.ShareBase;
import com.fenralia.haofangtuo.common.share.ShareBean;
import com.fenralia.haofangtuo.common.share.ShareEntity;
import com.fenralia.haofangtuo.common.share.ShareHelper;
import com.fenralia.haofangtuo.common.share.ShareViewIcons;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsBridgeHandler;
import com.fenralia.haofangtuo.hybrid.jsbridge.JsCallback;
import com.fenralia.sns.entity.SnsPlatform;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ShareEntityHandler extends JsBridgeHandler {

    /**
     * This listener is optional: it is set through setListener and checked for null before use, so
     * the panel works without one.
     */
    private H5ShareChannelCallback listener;

    public void setListener(H5ShareChannelCallback listener) {
        this.listener = listener;
    }

    public interface H5ShareChannelCallback {
        void onShareChannel(String channel);
    }

    public ShareEntityHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(String url, JsCallback callback) {
        final Uri uri = Uri.parse(url);
        ShareEntity shareEntity = buildShareEntity(context, uri);


        String fxName = uri.getQueryParameter("FX_eventName");//需要上报的事件名
        String fxParams = uri.getQueryParameter("FX_params");//参数

        Set<Map.Entry<String, Object>> mapSet = null;
        if (!TextUtils.isEmpty(fxParams)) {
            try {
                // FX_params is URL-decoded as UTF-8 before parsing. If decoding throws, mapSet
                // stays null and the event carries only share_channel.
                mapSet = ParamSetParser.parseEntries(URLDecoder.decode(fxParams, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The set is copied into a final local so the anonymous callback below can capture it.
        final Set<Map.Entry<String, Object>> finalMapSet = mapSet;
        ShareHelper.share(context, shareEntity.getShareIcons(), shareEntity.getShareBeans(),
                new IShare.SharePlatformCallback() {
                    @Override
                    public void onPlatformSelected(PopupWindow shareWindow, View view, SnsPlatform snsPlatform) {
                        // The event is recorded between a page start and a page end, both named
                        // after the context's class, and then report() is called.
                        StatisProxy.recordPageStart(context.getClass().getSimpleName());
                        HashMap<String, String> map = new HashMap<>();
                        if (finalMapSet != null) {
                            for (Map.Entry<String, Object> entry : finalMapSet) {
                                // Keys and values are stored as their toString() text.
                                map.put(entry.getKey().toString(), entry.getValue().toString());
                            }
                        }
                        // This is put after the FX_params entries, so the selected platform's code
                        // overwrites any share_channel key that came from FX_params.
                        map.put("share_channel", ShareHelper.getPlatformCode(snsPlatform));
                        StatisHelper.onEventWithParams("PUBLIC_CLICK_SHARE_CHANNEL", map);
                        StatisProxy.recordPageEnd(context.getClass().getSimpleName());
                        StatisProxy.report();

                        if (listener != null) {
                            // The listener receives the same platform code that was just reported.
                            listener.onShareChannel(ShareHelper.getPlatformCode(snsPlatform));
                        }
                    }
                }, new ShareBase.ShareResultListener() {
                    @Override
                    public void onResult(int resultCode, String msg) {

                    }
                });
    }

    private static ShareEntity buildShareEntity(Context context, Uri uri) {
        ShareEntity shareEntity = null;
        if (uri != null) {
            ShareBean shareBean = new ShareBean();
            String sTitle = uri.getQueryParameter("sTitle");
            shareBean.setShareTitle(sTitle);
            String sMsg = uri.getQueryParameter("sMsg");
            shareBean.setShareContent(sMsg);
            String sUrl = uri.getQueryParameter("sUrl");
            if (sUrl != null) {
                String sShare = uri.getQueryParameter("sShare");
                String sChannel = uri.getQueryParameter("sChannel");
                String sActivity = uri.getQueryParameter("sActivity");
                if (!TextUtils.isEmpty(sShare)
                        || !TextUtils.isEmpty(sChannel)
                        || !TextUtils.isEmpty(sActivity)) {
                    // The three tracking values are appended only when at least one of them is
                    // non-empty, and null ones become empty. For example, sUrl page?id=3 with
                    // sShare 1 and sActivity x gives page?id=3&share=1&sChannel=&sActivity=x. A
                    // URL with no ? gets ?share= first. The values are appended as received,
                    // without re-encoding.
                    sUrl = sUrl.contains("?") ? sUrl + "&share=" + ((sShare == null) ? "" : sShare)
                            : sUrl + "?share=" + ((sShare == null) ? "" : sShare);
                    sUrl += "&sChannel=" + ((sChannel == null) ? "" : sChannel);
                    sUrl += "&sActivity=" + ((sActivity == null) ? "" : sActivity);
                }
            }
            shareBean.setShareWebUrl(sUrl);
            String shareIconUrl = uri.getQueryParameter("sImg");
            // Without sImg, the bundled ic_haofang drawable becomes the share icon.
            if (TextUtils.isEmpty(shareIconUrl)) {
                shareBean.setShareIconResId(R.drawable.ic_haofang);
            } else {
                shareBean.setShareIconUrl(shareIconUrl);
            }
            ShareViewIcons shareViewIcons = new ShareViewIcons(context);
            // The panel always offers these six platforms, in this order.
            shareViewIcons.addPlatform(SnsPlatform.WEIXIN,
                    SnsPlatform.WEIXIN_CIRCLE, SnsPlatform.QQ,
                    SnsPlatform.WEIBO, SnsPlatform.SMS, SnsPlatform.COPY);

            shareEntity = new ShareEntity(shareViewIcons, shareBean, IShare.ShareSourceType.TYPE_OTHER);
        }
        return shareEntity;
    }
}
