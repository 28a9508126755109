/*
 * Shares SnsMedia to a WeChat chat or the timeline through WeixinApi, with isCircle supplied by
 * the subclass. It returns a code when WeChat is missing or the timeline is unsupported, stores
 * the callback in SnsWXEntryActivity's static field, then calls shareImage or shareWebpage
 * according to the media type.
 */
package com.fenralia.sns.share.base;

import android.app.Activity;
import android.content.Intent;

import com.fenralia.sharelibrary.library.R;
import com.fenralia.sns.SnsFacade;
import com.fenralia.sns.entity.SnsMedia;
import com.fenralia.sns.entity.SnsPlatform;
import com.fenralia.sns.util.WeixinApi;
import com.fenralia.sns.wxapi.SnsWXEntryActivity;

public abstract class WeixinShareBase extends ShareBase {

    public WeixinApi weixinApi;


    public WeixinShareBase(Activity activity, SnsPlatform platform) {
        super(activity, platform);
        weixinApi = new WeixinApi(activity);
    }


    /**
     * Codes 4099 (not installed) and 4100 (timeline unsupported) go to the callback without
     * onStart; after onStart any further result reaches the caller only through the stored
     * callback.
     */
    public void share(SnsMedia media, final SnsFacade.ResultCallback callback, boolean isCircle) {
        if (!weixinApi.isInstalled()) {
            callback.onResult(4099, activity.getString(R.string.wexin_not_install));
            return;
        }
        if ( isCircle &&  !weixinApi.isTimelineSupported()) {//timeline
            callback.onResult( 4100, activity.getString(R.string.wexin_circle_not_support));
            return;
        }
        callback.onStart();

        // Stored statically before sending, so a later share overwrites the callback of an earlier
        // one.
        SnsWXEntryActivity.resultCallback = callback;
        if (media.mediaType == SnsMedia.SnsMediaType.TYPE_IMAGE) {
            // For image media, raw bytes take precedence over the bitmap.
            if (media.getImageData() != null) {
                weixinApi.shareImage(media.getImageData(),media.title, media.content, isCircle );
            } else if (media.getThumbBitmap()!= null) {
                weixinApi.shareImage(media.getThumbBitmap(),media.title, media.content, isCircle);
            }else if (!media.getLocalImageUrl().isEmpty()) {

            }else if (!media.getNetImageUrl().isEmpty()) {

            }
        }

        if(  media.mediaType == SnsMedia.SnsMediaType.TYPE_WEBPAGE ) {

            // Raw bytes are the webpage thumbnail when present; otherwise the bitmap is passed
            // even if it is null.
            if (media.getImageData()!= null) {
                weixinApi.shareWebpage(media.getImageData(),media.webpageUrl, media.title, media.content, isCircle);
            }else {
                weixinApi.shareWebpage(media.getThumbBitmap(),media.webpageUrl, media.title, media.content, isCircle);
            }
        }
        if( media.mediaType == SnsMedia.SnsMediaType.TYPE_VEDIO){

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
