/*
 * Entry points for starting a share. getEventValueByPlatform turns a platform into a short event
 * code. Each shorter hftshare overload fills in defaults and hands off down a chain that ends in
 * the nine-argument version. That version builds its own HftShareBusiness for each call, attaches
 * the ShareManagerListener and starts hftShare with a null customized UI adapter.
 */
package com.fenralia.palibrary.contentshare;

import android.content.Context;

import com.fenralia.share.sns.ShareSdk;
import com.fenralia.share.sns.SharePlatform;

/**
 * 分享工具类
 */
public class ShareContentUtil {


	/**
	 * Compares by identity against seven platforms and returns the matching fixed code; any other
	 * platform, and null, gives an empty string.
	 */
	public static String getEventValueByPlatform(SharePlatform platform) {
		String platformStr = "";
		if (platform == SharePlatform.WEIXIN) {
			platformStr = "wxhy";
		} else if (platform == SharePlatform.WEIXIN_CIRCLE) {
			platformStr = "pyq";
		} else if (platform == SharePlatform.QQ) {
			platformStr = "qq";
		} else if (platform == SharePlatform.QZONE) {
			platformStr = "qqkj";
		} else if (platform == SharePlatform.COPY) {
			platformStr = "kb";
		} else if (platform == SharePlatform.SMS) {
			platformStr = "dx";
		} else if (platform == SharePlatform.WEIBO) {
			platformStr = "wb";
		}
		return platformStr;
	}

	/**
	 * Called by ShareActivity. It passes null icons and a null item listener, and reorders the
	 * callback and platform arguments into the full signature.
	 */
	public static void hftshare(Context context, ShareBean shareData,
			ShareManager.ShareManagerListener managerListener, IShare.ShareSourceType shareSourceType,
			ShareSdk.ShareCallback shareCallback, SharePlatform mSharePlatform,
			boolean rentIsRoommate) {
		hftshare(context, null, shareData, null, managerListener,
				shareSourceType, shareCallback,mSharePlatform, rentIsRoommate);
	}

	/**
	 * Fills in TYPE_OTHER. A call here reaches the full version through three more overloads,
	 * ending with rentIsRoommate false, a null callback and a null platform.
	 */
	public static void hftshare(Context context,
			ShareViewIcons shareViewIcons, ShareBean shareData,
			IShare.OnSnsItemClicked onSnsItemClicked, ShareManager.ShareManagerListener managerListener) {
		hftshare(context, shareViewIcons, shareData, onSnsItemClicked, managerListener,
				IShare.ShareSourceType.TYPE_OTHER);
	}

	public static void hftshare(Context context,
			ShareViewIcons shareViewIcons, ShareBean shareData,
			IShare.OnSnsItemClicked onSnsItemClicked, ShareManager.ShareManagerListener managerListener,
			IShare.ShareSourceType shareSourceType) {

		hftshare(context, shareViewIcons, shareData, onSnsItemClicked,
				managerListener, shareSourceType, false);
	}

	public static void hftshare(Context context,
			ShareViewIcons shareViewIcons, ShareBean shareData,
			IShare.OnSnsItemClicked onSnsItemClicked, ShareManager.ShareManagerListener managerListener,
			IShare.ShareSourceType shareSourceType, boolean rentIsRoommate) {

		hftshare(context, shareViewIcons, shareData, onSnsItemClicked,
				managerListener, shareSourceType, null, rentIsRoommate);
	}

	public static void hftshare(Context context, ShareViewIcons shareViewIcons,
			ShareBean shareData, IShare.OnSnsItemClicked onSnsItemClicked,
			ShareManager.ShareManagerListener managerListener, IShare.ShareSourceType shareSourceType,
			ShareSdk.ShareCallback shareCallback, boolean rentIsRoommate) {
		hftshare(context, shareViewIcons, shareData, onSnsItemClicked,
				managerListener, shareSourceType, shareCallback, null, rentIsRoommate);
	}

	public static void hftshare(Context context, ShareViewIcons shareViewIcons,
			ShareBean shareData, IShare.OnSnsItemClicked onSnsItemClicked,
			ShareManager.ShareManagerListener managerListener, IShare.ShareSourceType shareSourceType,
			ShareSdk.ShareCallback shareCallback,
			SharePlatform mSharePlatform, boolean rentIsRoommate) {
		// Each call creates its own HftShareBusiness and sets this call's listener on it.
		HftShareBusiness mHftShareBusiness = new HftShareBusiness();
		mHftShareBusiness.setManagerListener(managerListener);
		// A null source type from any overload becomes TYPE_OTHER before it reaches
		// HftShareBusiness.
		if (shareSourceType == null) {
			shareSourceType = IShare.ShareSourceType.TYPE_OTHER;
		}
		mHftShareBusiness.hftShare(context, shareViewIcons, shareData,
				onSnsItemClicked, shareSourceType, mSharePlatform, shareCallback, null,
				rentIsRoommate);

	}
}
