/*
 * Shows the share-target dialog and, when a target is tapped, completes the share parameters and
 * forwards them to the live SDK's action listener. showShareDialog stores the param in mParam. The
 * dialog callback writes the chosen way into it and calls shareToSNS, which fills defaults and
 * builds the link before dispatching. Callers that call shareToSNS directly must set both way and
 * type first, since both are switched on.
 */
package com.pingan.jar.widget.share;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.jar.utils.UrlUtils;
import com.pingan.jar.utils.ZNLog;
import com.pingan.jar.widget.ViewHelper;
import com.pingan.jar.widget.dialog.ShareWaySelectionDialog;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.io.UnsupportedEncodingException;

public class ShareViewHelper extends ViewHelper {
	private static final String TAG = ShareViewHelper.class.getSimpleName();
	
	private ShareParam mParam = null;
	/**
	 * Reads mParam, so it relies on showShareDialog having stored a param before the dialog can
	 * call back.
	 */
	private ShareWaySelectionDialog.ShareWayListener mShareWayListener = new ShareWaySelectionDialog.ShareWayListener() {
		@Override
		public void onClick(ShareParam.ShareWay type) {
			mParam.setWay(type);
			shareToSNS(mParam);
		}
	};

	public ShareViewHelper(Context context) {
		super(context);
	}
	
	public ShareParam getParam() {
		return mParam;
	}

	public void showShareDialog(ShareParam param) {
		
		mParam = param;
		ShareWaySelectionDialog.show(mContext, R.layout.share_wx_layout, mShareWayListener);
	}
	
	/**
	 * Defaults run first so that a filled-in default description is also encoded into the intro
	 * parameter of the URL.
	 */
	private void handleShareParam(ShareParam param) {
		genDefaultParam(param);
		genShareUrlParam(param);
	}
	
	private void genShareUrlParam(ShareParam param) {
		String url = null;
		switch (param.getWay()) {
		case WEIXIN_FRIEND:
		case WEIXIN_TIMELINE:
			if (param.getType() == ShareParam.ShareType.LIVE) {
				url = ZNLiveSDK.getInstance().getLiveConfig().getLiveShareUrl();
			} else {
				url = ZNLiveSDK.getInstance().getLiveConfig().getWxShareUrl();
			}
			break;
		}
		
		// appid is appended for every way, after the base URL has been chosen.
		url = UrlUtils.addUrlParam(url, ShareParam.URI_APPID, ZNLiveSDK.getInstance().getLiveConfig().getAppId());
		switch (param.getType()) {
		case LIVE:
			url = UrlUtils.addUrlParam(url, ShareParam.URI_PARAMETER_SOURCE, ShareParam.SCHEME_LIVE_ROOM);
			url = UrlUtils.addUrlParam(url, ShareParam.URI_LIVE_ROOM_ID, param.getId());
			break;
		}

		// Each non-null field is encoded through UrlUtils before it is appended. If encoding
		// throws, the remaining fields are skipped, but the URL built so far is still stored
		// below.
		try {
			if (param.getTitle() != null) {
				url = UrlUtils.addUrlParam(url, ShareParam.URI_TITLE, UrlUtils.getEncodeUrl(param.getTitle()));
			}
			if (param.getThumbUrl() != null) {
				url = UrlUtils.addUrlParam(url, ShareParam.URI_IMG_URL, UrlUtils.getEncodeUrl(param.getThumbUrl()));
			}
			if (param.getDesc() != null){
				url = UrlUtils.addUrlParam(url, ShareParam.URI_DESC, UrlUtils.getEncodeUrl(param.getDesc()));
			}
		} catch (UnsupportedEncodingException e) {
			ZNLog.printStacktrace(e);
		}
		param.setUrl(url);
	}
	
	private void genDefaultParam(ShareParam param) {
		String desc = null;
		int resId = 0;
		// Only LIVE has defaults; every other type leaves desc null and resId 0.
		switch (param.getType()) {
		case LIVE:
			desc = $(R.string.pcif_to_zn);
			resId = R.drawable.icon;
			break;
		}
		
		// A caller-supplied description wins; the default only replaces a null or empty one.
		if (TextUtils.isEmpty(param.getDesc())) {
			param.setDesc(desc);
		}
		// Always overwrites defResId, so any value the caller set beforehand is replaced.
		param.setDefResId(resId);
	}
	
	public void shareToSNS(ShareParam param) {
		handleShareParam(param);
		
		// Other ways end after the URL is built and are not dispatched anywhere.
		switch (param.getWay()) {
		case WEIXIN_FRIEND:
		case WEIXIN_TIMELINE:
			ZNLiveSDK.getInstance().getLiveActionListener().onLiveShare(mContext, param);
			break;
		}
	}

}
