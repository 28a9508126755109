package com.fenralia.haofangtuo.business.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gotye.api.GotyeRoom;
import com.gotye.api.GotyeUser;
import com.pingan.im.imlibrary.bean.IMHouseInfoBean;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import java.util.Set;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass: injects views, reads launch parameters and forces UI callbacks onto the main
 * thread.
 */
public final class ChatPageActivity_
        extends ChatPageActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private void initInjection(Bundle savedInstanceState) {
        // Must run while annotationHelper is the current notifier, so this activity is registered
        // with it and not with another one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appComponent = App_.getInstance();
        // Runs before super.onCreate so the base class already sees type, room, user and the ids.
        parseIntentParams();
    }

    /**
     * URI query values are read first and Bundle extras second, so an extra with the same key
     * overrides the query value.
     */
    private void parseIntentParams() {
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            Set<String> params = uri.getQueryParameterNames();
            if (params.size() > 0) {
                if (params.contains("type")) {
                    try {
                        type = uri.getQueryParameter("type");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A non-numeric userID, e.g. "12a", makes parseInt throw; it is logged and the
                // previous userId is kept.
                if (params.contains("userID")) {
                    try {
                        int userIdTemp = Integer.parseInt(uri.getQueryParameter("userID"));
                        this.userId = userIdTemp;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (params.contains("unreadMessageCount")) {
                    try {
                        int unreadMessageCount = Integer.parseInt(uri.getQueryParameter("unreadMessageCount"));
                        this.unreadMessageCount = unreadMessageCount;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Bundle bru = getIntent().getExtras();
        if (bru != null) {
            // The key is spelled "hoseInfo"; callers must put the parcelable under exactly this
            // name.
            if (bru.containsKey("hoseInfo")) {
                this.houseInfo = (IMHouseInfoBean) bru
                        .getParcelable("hoseInfo");
            }
            if (bru.containsKey("type")) {
                this.type = bru.getString(("type"));
            }
            if (bru.containsKey("room")) {
                this.room = (GotyeRoom) bru.getSerializable(("room"));
            }
            if (bru.containsKey("userID")) {
                this.userId = bru.getInt("userID");
            }
            if (bru.containsKey("unreadMessageCount")) {
                this.unreadMessageCount = bru.getInt("unreadMessageCount");
            }
            if(bru.containsKey("user")){
                this.user = (GotyeUser) bru.getSerializable("user");
            }
        }
    }

    @Override
    public void hideConfirmDialog() {
        // Each UI method below runs at once on the main thread and otherwise is posted there; a
        // posted call runs later, after the caller has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.hideConfirmDialog();
                }
            });
        }

    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final boolean connectError) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, leftText, rightText, leftListener, rightListener, connectError);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDialogCancelable(title, message, leftText, rightText, leftListener, rightListener, connectError);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, leftText, rightText, leftListener, rightListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDialog(title, message, leftText, rightText, leftListener, rightListener);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the earlier notifier, which is put back after super.onCreate so
        // nested injections are not mixed up.
        final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout is set after the notifier is restored; the notification still goes to this
        // instance's own annotationHelper.
        setContentView(R.layout.activity_chat_page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed() by itself
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant triggers onViewChanged so the view fields are bound to the
        // new hierarchy.
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent, e.g. from onNewIntent, is parsed again so fields follow the latest launch
        // parameters.
        parseIntentParams();
    }

    @Override
    public void showDefaultLoading(final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDefaultLoading(items);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String resId, final String resItem1, final String item2, final String item3, final View.OnClickListener okAction, final View.OnClickListener action) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(resId, resItem1, item2, item3, okAction, action);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDialogCancelableDefault(resId, resItem1, item2, item3, okAction, action);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it
    @Override
    public void showMessages(final String[] items) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showMessages(items);
                }
            });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int flags, final boolean bShow, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(flags, bShow, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showLoadingDialog(flags, bShow, items);
                }
            });
        }
    }

    @Override
    public void showLoading(final int resId, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, items);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showLoading(resId, items);
                }
            });
        }
    }

    @Override
    public void showToast(final String src, final int resMenuSrc, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(src, resMenuSrc, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showToast(src, resMenuSrc, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String msg, final String htmlLink, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(msg, htmlLink, clickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showConfirm(msg, htmlLink, clickListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String src, final String resId, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(src, resId, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showConfirmDialog(src, resId, listener1, listener2);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String src, final String resId, final String str1, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(src, resId, str1, clickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showConfirm(src, resId, str1, clickListener);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null for ids missing from the current layout, hence the null checks
        // before listeners are attached.
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        agentIconTv = (TextView) finder.findViewById(R.id.agent_icon);
        albumBackTv = (TextView) finder.findViewById(R.id.album_back_tv);
        albumPageLabelTv = (TextView) finder.findViewById(R.id.album_page_label_tv);
        errorTipLayout = (RelativeLayout) finder
                .findViewById(R.id.rl_error_tip);
        loadingBar = (ProgressBar) finder.findViewById(R.id.loading);
        errorTipText = (TextView) finder.findViewById(R.id.showText);
        errorTipIcon = (ImageView) finder.findViewById(R.id.error_tip_icon);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (albumBackTv != null) {
            albumBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAlbumBackClick();
                }
            });
        }
        // Runs after all fields are bound, so updateViews can use them.
        updateViews();
    }
}
