/*
 * Turns a share request from an H5 page into a native share, using the platform code, share type
 * and JSON share payload read from the argument bundle. When the platform code maps to no known
 * platform, it builds a six-icon share panel and logs an analytics event for whichever icon is
 * tapped. Otherwise it shares straight to the mapped platform with no panel. Both paths build the
 * library ShareBean from the payload the same way, and both completion listeners do nothing.
 */
package com.fenralia.haofangtuo.hybrid.H5ServiceHandlers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.fenralia.share.sns.ShareSdk;
import com.fenralia.share.sns.SharePlatform;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.business.icon.BusinessIconCodes;
import com.fenralia.haofangtuo.business.pub.entity.ShareBean;
import com.fenralia.haofangtuo.hybrid.BaseHftH5ServiceHandler;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.palibrary.JsonParserUtil;
import com.fenralia.palibrary.contentshare.IShare;
import com.fenralia.palibrary.contentshare.ShareContentUtil;
import com.fenralia.palibrary.contentshare.ShareEntity;
import com.fenralia.palibrary.contentshare.ShareManager;
import com.fenralia.palibrary.contentshare.ShareViewIcons;
import com.fenralia.util.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class Share extends BaseHftH5ServiceHandler {

	@Override
	public void onHandle(Context context, Bundle args) {
		// Both codes arrive as strings, so a missing or non-numeric value makes Integer.parseInt
		// throw NumberFormatException before anything is shown.
		int iSnsPlatform = Integer.parseInt(args.getString("snsPlatform"));
		int shareType = Integer.parseInt(args.getString("shareType"));
		SharePlatform platform = null;
		// Codes 1 to 6 select a platform; any other code, such as 0, leaves platform null and so
		// opens the panel instead of sharing directly.
		switch (iSnsPlatform) {
			case 1:
				platform = SharePlatform.WEIXIN; //微信
				break;
			case 2:
				platform = SharePlatform.WEIXIN_CIRCLE;  //朋友圈
				break;
			case 3:
				platform = SharePlatform.WEIBO;  //微博
				break;
			case 4:
				platform = SharePlatform.QQ;  //QQ
				break;
			case 5:
				platform = SharePlatform.SMS;  //短信
				break;
			case 6:
				platform = SharePlatform.COPY;  //复制
				break;
			default:
				platform = null;
				break;
		}
		String shareJsonStr = args.getString("shareJsonStr");

		// no platform given: show the share panel; otherwise share straight to that platform
		if (null == platform) {
			final ShareBean shareBeanO = JsonUtil.parseObject(shareJsonStr, ShareBean.class);
			// The payload is parsed into the business ShareBean and then copied field by field
			// into the palibrary ShareBean, which is written fully qualified because both classes
			// have the same simple name.
			com.fenralia.palibrary.contentshare.ShareBean shareBean = new com.fenralia.palibrary.contentshare.ShareBean();
			shareBean.setShareTitle(shareBeanO.getsTitle());
			String sImg = shareBeanO.getsImg();
			// A null or empty image falls back to the bundled app icon resource, so the share has
			// an icon in either case.
			if (TextUtils.isEmpty(sImg)) {
				shareBean.setShareIconResId(R.drawable.ic_haofang);
			} else {
				shareBean.setShareIconUrl(sImg);
			}
			shareBean.setShareContent(shareBeanO.getsMsg());
			shareBean.setShareWebUrl(shareBeanO.getsUrl());

			ShareSdk.ShareCallback tagetType;
			// Only shareType 1 shares as an image; every other value, such as 0 or 2, shares as a
			// web page.
			if (shareType == 1) {
				tagetType = ShareSdk.ShareCallback.TYPE_IMAGE;
			} else {
				tagetType = ShareSdk.ShareCallback.TYPE_WEBPAGE;
			}
			ShareViewIcons shareIcons = new ShareViewIcons(context);
			shareIcons.addIcon(SharePlatform.WEIXIN, BusinessIconCodes.WEIXIN);
			shareIcons.addIcon(SharePlatform.WEIXIN_CIRCLE, BusinessIconCodes.WEIXIN_CIRCLE);
			shareIcons.addIcon(SharePlatform.QQ, BusinessIconCodes.QQ);
			shareIcons.addIcon(SharePlatform.WEIBO, BusinessIconCodes.WEIBI);
			shareIcons.addIcon(SharePlatform.SMS, BusinessIconCodes.SHARE_MESSAGR);
			shareIcons.addIcon(SharePlatform.COPY, BusinessIconCodes.COPY_LINK);
			ShareEntity shareEntity = new ShareEntity(shareIcons, shareBean, IShare.ShareSourceType.TYPE_OTHER);

			final String eventName = shareBeanO.getFxEventname();
            String params = shareBeanO.getFxParams();
            Set<Map.Entry<String, Object>> hashSet = null;
            // fxParams is URL-decoded as UTF-8 and then parsed as a JSON object into its entries;
            // when it is empty, or decoding throws, the set stays null and a click logs only the
            // channel.
            if (!TextUtils.isEmpty(params)){

				try {
					hashSet = JsonParserUtil.parseJsonObjectToSet(URLDecoder.decode(params, "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
            }
            // A final copy is needed because the anonymous click listener below can only capture
            // effectively final variables.
            final Set<Map.Entry<String, Object>> finalHashSet = hashSet;
			ShareContentUtil.hftshare(context, shareEntity.getShareIcons(), shareEntity.getShareBeans(),
					new IShare.OnSnsItemClicked() {
						@Override
						public void onItemClick(PopupWindow dialog, View tv, SharePlatform platform) {
							HashMap<String, String> map = new HashMap<>();
                            if (finalHashSet != null){
                                for (Map.Entry<String, Object> entry : finalHashSet) {
                                    map.put(entry.getKey().toString(), entry.getValue().toString());
                                }
                            }
							// fxchnl is put after the decoded params, so it overrides a param with
							// the same key; the event name falls back to CLICK_FX_CHANNEL when
							// fxEventname is empty.
							map.put("fxchnl",ShareContentUtil.getEventValueByPlatform(platform));
							StatisHelper.onEventWithParams(TextUtils.isEmpty(eventName) ? "CLICK_FX_CHANNEL" : eventName , map);
						}
					}, new ShareManager.ShareManagerListener() {
						@Override
						public void onComplete(int code, String msg) {
						}
					}, IShare.ShareSourceType.TYPE_OTHER, tagetType, false);
		} else {
			final ShareBean shareBeanO = JsonUtil.parseObject(shareJsonStr, ShareBean.class);
			com.fenralia.palibrary.contentshare.ShareBean shareBean = new com.fenralia.palibrary.contentshare.ShareBean();
			shareBean.setShareTitle(shareBeanO.getsTitle());
			String sImg = shareBeanO.getsImg();
			if (TextUtils.isEmpty(sImg)) {
				shareBean.setShareIconResId(R.drawable.ic_haofang);
			} else {
				shareBean.setShareIconUrl(sImg);
			}
			shareBean.setShareContent(shareBeanO.getsMsg());
			shareBean.setShareWebUrl(shareBeanO.getsUrl());
			ShareSdk.ShareCallback tagetType;
			if (shareType == 1) {
				tagetType = ShareSdk.ShareCallback.TYPE_IMAGE;
			} else {
				tagetType = ShareSdk.ShareCallback.TYPE_WEBPAGE;
			}

			// The chosen platform is passed to hftshare, so this path builds no icon panel and
			// logs no click event.
			ShareContentUtil.hftshare(context, shareBean, new ShareManager.ShareManagerListener() {
				@Override
				public void onComplete(int code, String msg) {
				}
			}, IShare.ShareSourceType.TYPE_OTHER, tagetType, platform, false);

		}
	}

}
