/*
 * Shows the share panel for an H5 page, building the share content from flat bundle keys rather
 * than from a JSON payload. getShareEntity turns the bundle into a ShareEntity of six platform
 * icons plus one ShareBean. onHandle passes it to hftshare with a click listener that logs an
 * analytics event for the tapped platform, while the completion listener does nothing.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.fenralia.share.sns.SharePlatform;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.icon.BusinessIconCodes;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.palibrary.JsonParserUtil;
import com.fenralia.palibrary.contentshare.IShare;
import com.fenralia.palibrary.contentshare.ShareBean;
import com.fenralia.palibrary.contentshare.ShareContentUtil;
import com.fenralia.palibrary.contentshare.ShareEntity;
import com.fenralia.palibrary.contentshare.ShareManager;
import com.fenralia.palibrary.contentshare.ShareViewIcons;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ShowSnsPad extends BaseHftH5ServiceHandler {

	/**
	 * Returns null only when the bundle is null; otherwise title, message, url and image are
	 * copied across, with the url possibly extended by the share parameters.
	 */
	private static ShareEntity getShareEntity(final Context context, final Bundle bundle) {

		ShareEntity shareEntity = null;

		if (null != bundle) {
			ShareBean shareBean = new ShareBean();
			shareBean.setShareTitle(bundle.getString("sTitle"));
			shareBean.setShareContent(bundle.getString("sMsg"));
			String sUrl = bundle.getString("sUrl");
			if (sUrl != null) {
				String sShare = bundle.getString("sShare");
				String sChannel = bundle.getString("sChannel");
				String sActivity = bundle.getString("sActivity");
				// append the share parameters to the shared url
				if (!TextUtils.isEmpty(sShare) || !TextUtils.isEmpty(sChannel) || !TextUtils.isEmpty(sActivity)) {
					if (sUrl.contains("?")) {
						sUrl += "&share=" + (sShare == null ? "" : sShare);
					}else{
						sUrl += "?share=" + (sShare == null ? "" : sShare);
					}
					sUrl += "&sChannel=" + (sChannel == null ? "" : sChannel);
					sUrl += "&sActivity=" + (sActivity == null ? "" : sActivity);
				}
			}
			shareBean.setShareWebUrl(sUrl);
			String sImg = bundle.getString("sImg");
			// A null or empty sImg falls back to the bundled app icon resource instead of an icon
			// url.
			if (TextUtils.isEmpty(sImg)) {
				shareBean.setShareIconResId(R.drawable.ic_haofang);
			} else {
				shareBean.setShareIconUrl(sImg);
			}
			ShareViewIcons shareIcons = new ShareViewIcons(context);
			shareIcons.addIcon(SharePlatform.WEIXIN, BusinessIconCodes.WEIXIN);
			shareIcons.addIcon(SharePlatform.WEIXIN_CIRCLE, BusinessIconCodes.WEIXIN_CIRCLE);
			shareIcons.addIcon(SharePlatform.QQ, BusinessIconCodes.QQ);
			shareIcons.addIcon(SharePlatform.WEIBO, BusinessIconCodes.WEIBI);
			shareIcons.addIcon(SharePlatform.SMS, BusinessIconCodes.SHARE_MESSAGR);
			shareIcons.addIcon(SharePlatform.COPY, BusinessIconCodes.COPY_LINK);
			shareEntity = new ShareEntity(shareIcons, shareBean, IShare.ShareSourceType.TYPE_OTHER);
		}

		return shareEntity;
	}

	@Override
	public void onHandle(final Context context, final Bundle args) {
		final ShareEntity shareEntity = getShareEntity(context, args);
        final String eventName = args.getString("FX_eventName");
        final String params = args.getString("FX_params");
        Set<Map.Entry<String, Object>> hashSet = null;
        // FX_params is URL-decoded as UTF-8 before being parsed as a JSON object; if it is empty
        // or decoding throws, the set stays null and the click event carries only the channel.
        if (!TextUtils.isEmpty(params)) {
            try {
                hashSet = JsonParserUtil.parseJsonObjectToSet(URLDecoder.decode(params, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // A final copy is needed so the anonymous click listener can capture it.
        final Set<Map.Entry<String, Object>> finalHashSet = hashSet;
		ShareContentUtil.hftshare(context, shareEntity.getShareIcons(), shareEntity.getShareBeans(),
				new IShare.OnSnsItemClicked() {
                    @Override
                    public void onItemClick(PopupWindow dialog, View tv, SharePlatform platform) {
                        HashMap<String, String> map = new HashMap<>();
						if (finalHashSet != null) {
							for (Map.Entry<String, Object> entry : finalHashSet) {
								map.put(entry.getKey().toString(), entry.getValue().toString());
							}
						}
                        // Added after the params, so fxchnl overrides a param of the same key; an
                        // empty FX_eventName falls back to CLICK_FX_CHANNEL.
                        map.put("fxchnl", ShareContentUtil.getEventValueByPlatform(platform));
                        StatisHelper.onEventWithParams(TextUtils.isEmpty(eventName) ? "CLICK_FX_CHANNEL" : eventName, map);
                    }
                }, new ShareManager.ShareManagerListener() {
                    @Override
                    public void onComplete(int code, String msg) {
                    }
                });
	}
}
