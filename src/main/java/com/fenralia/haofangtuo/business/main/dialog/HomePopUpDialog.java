/*
 * Shows a pop-up ad for the first entry of a home page banner. It loads the ad image, closes
 * itself after the entry's show time, and on an image tap logs an analytics event and opens the
 * ad's URL. A tap, the close button, the timer, the back key and dismiss all report through one
 * OnCloseListener. The closed flag stops the timer and dismiss from reporting again after an
 * earlier path has already reported. None of these paths dismisses the dialog by itself.
 */
package com.fenralia.haofangtuo.business.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.mainpage.HomePageBannerBean;
import com.fenralia.haofangtuo.business.pub.util.UrlNavigator;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenralia.imagelibrary.core.ImageLoader;

import java.util.HashMap;

/**
 * The dialog holds the banner only as read-only input and reads just entry 0 of its list.
 */
public class HomePopUpDialog extends Dialog {

    private RoundedImageView adImage;
    private IconFontTextView closeButton;
    /**
     * The theme is fixed for every instance and handed to the Dialog constructor.
     */
    private static int dialogTheme = R.style.PADialog;

    private Context context;
    private HomePageBannerBean banner;

    private String jumpUrl = "";
    private String imgUrl = "";

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener listener;

    /**
     * Set to true just before the listener is told by a tap, the close button or the timer. Later
     * timer messages and dismiss calls check it so that they do not report a second time.
     */
    private boolean closed = false;

    public HomePopUpDialog(@NonNull Context context, HomePageBannerBean banner) {
        super(context, dialogTheme);
        this.context = context;
        this.banner = banner;
    }

    /**
     * The layout must be set before findViewById can find the views, and bindAd needs both views
     * found first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_pop_up);
        closeButton = (IconFontTextView)findViewById(R.id.icf_close_button);
        adImage = (RoundedImageView)findViewById(R.id.iv_ad);

        bindAd();
    }

    /**
     * The banner list must hold at least one entry here, because get(0) runs before any check. The
     * timer is started first, so a showTime of 5 posts message 1 after 5000 ms. The timer runs
     * even when no listener is set yet.
     */
    public void bindAd () {
        // close automatically once the ad's show time (seconds) has passed
        handler.sendEmptyMessageDelayed(1, banner.getList().get(0).getShowTime() * 1000L);
        imgUrl = banner.getList().get(0).getImgUrl();
        jumpUrl = banner.getList().get(0).getJumpUrl();
        closeButton.setText(R.string.ic_cancel);
        ImageLoader.loadImage(adImage, imgUrl, R.drawable.default_img);

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HomePopUpDialog.class);
                // This null and empty check only protects the analytics block. jumpUrl was already
                // copied from entry 0 when bindAd ran.
                if (null != banner && null != banner.getList() && banner.getList().size() > 0) {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("autoid", String.valueOf(banner.getList().get(0).getAutoid()));
                    maps.put("readid", banner.getList().get(0).getReadid());
                    maps.put("index", String.valueOf(banner.getList().get(0).getIndex()));
                    maps.put("jump_url", banner.getList().get(0).getJumpUrl());
                    StatisHelper.onEventWithParams("HOME_CLICK_POPAD", maps);
                }
                UrlNavigator.openUrl(context, jumpUrl, -1);
                // The URL is opened even when no listener is set. Without a listener, closed stays
                // false and the dialog stays open.
                if (null != listener) {
                    closed = true;
                    listener.onClose();
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HomePopUpDialog.class);
                if (null != listener) {
                    closed = true;
                    listener.onClose();
                }
            }
        });
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * This handler is created during construction, so it is bound to the looper of the thread that
     * builds the dialog and runs handleMessage on that thread. Only message 1 is handled, and it
     * is ignored once closed is true.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && !closed) {
                if (null != listener) {
                    closed = true;
                    listener.onClose();
                }
            }
        }

    };

    /**
     * After the dialog is dismissed, the listener is told only if no other path has already
     * reported, so a close that is followed by dismiss reports once.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != listener && !closed) {
            listener.onClose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not cancel the
        // dialog. The listener is called whether or not it was already told, and closed is not set
        // here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (null != listener) {
                listener.onClose();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
