/*
 * Defines the sharing contract used with SnsPlatform and SnsMedia types, plus nested callbacks for
 * platform choice in a popup, dismissal and completion.
 */
package com.fenralia.haofangtuo.common.share;

import android.view.View;
import android.widget.PopupWindow;

import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;

public interface IShare {

    //新房，租房，二手房，小区，活动，好房帮，跨房通，推广
    enum ShareSourceType{
        /**
         * ShareEntity parcels this enum by ordinal, so inserting or reordering constants changes
         * how already-written parcels decode; new values belong at the end.
         */
        TYPE_NEW_HOUSE,TYPE_RENT,TYPE_ESF,TYPE_VILLAGE,TYPE_ACTIVE,
        TYPE_HFB,TYPE_KFT,TYPE_PROMOTE, TYPE_DYNAMIC,TYPE_OTHER,
        TYPE_OVERSEA
    }

    interface SharePlatformCallback {

        void onPlatformSelected(PopupWindow popup, View anchorView, SnsPlatform platform);
    }
    interface ShareDismissCallback {

        void onDismiss();
    }

    interface ShareCallback {

        void onCallback();
    }

    void release();

    void share(SnsPlatform snsPlatform, SnsMedia.SnsMediaType type);

    void shareWithPlatform(SnsPlatform snsPlatform, SnsMedia.SnsMediaType type);

    void onShareStatus(SnsPlatform snsPlatform, int stateCode);
}
