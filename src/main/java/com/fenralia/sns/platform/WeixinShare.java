/*
 * Shares to a WeChat chat by calling WeixinShareBase.share with isCircle false, which skips the
 * timeline-support check and passes false to weixinApi.
 */
package com.fenralia.sns.platform;

import android.app.Activity;

import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.share.base.WeixinShareBase;

public class WeixinShare extends WeixinShareBase  {

    public WeixinShare(Activity activity, SnsPlatform platform) {
        super(activity, platform);
    }

    @Override
    public void share(final SnsMedia media, final SnsFacade.ResultCallback callback) {
        super.share(media, callback, false);
    }

}
