/*
 * Declares the sharing contract. It has two entry points that take the icons, share data, item
 * listener, source type, an optional platform and a UI adapter. It also has calls for start,
 * cancel and finish, plus the source-type enum and the item-click callback used by the popup
 * window.
 */
package com.fenralia.palibrary.contentshare;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.fenralia.share.sns.ShareSdk;
import com.fenralia.share.sns.SharePlatform;

public interface IShare {
	void share(Context context,
			ShareViewIcons icons, ShareBean shareData, OnSnsItemClicked onSns,
			ShareSourceType shareSourceType, SharePlatform mSharePlatform,
			CustomizedUIAdapter customizedUIAdapter);

	void shareStart(SharePlatform sns);

	void hftShare(Context context, ShareViewIcons icons,
			ShareBean shareData, OnSnsItemClicked onSns,
			ShareSourceType shareSourceType, SharePlatform mSharePlatform,
			ShareSdk.ShareCallback shareCallback, CustomizedUIAdapter customizedUIAdapter,
			boolean rentIsRoommate);

	void hftShareStart(SharePlatform sns, ShareSdk.ShareCallback shareCallback);

	void shareCancel();

	void shareFinish(SharePlatform sns, int status);

	/**
	 * ShareEntity writes these constants to a Parcel by ordinal, so inserting or reordering them
	 * changes how parcels that were already written are read back.
	 */
	public enum ShareSourceType {

		TYPE_NEW_HOUSE, TYPE_RENT, TYPE_ESF, TYPE_VILLAGE, TYPE_ACTIVE, TYPE_HFB
		, TYPE_KFT,TYPE_PROMOTE,TYPE_DYNAMIC,TYPE_OTHER,TYPE_OVERSEA
	}

	/**
	 * HftSharePopupWindow calls this before it dismisses itself, passing its PopupWindow, the
	 * tapped icon view and the chosen platform.
	 */
	public interface OnSnsItemClicked {
		void onItemClick(PopupWindow popwin, View share_ll, SharePlatform sns);
	}
}
