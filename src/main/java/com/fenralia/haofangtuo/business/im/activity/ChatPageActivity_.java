/*
 * Extends ChatPageActivity with AndroidAnnotations wiring for intent parameters, view binding and
 * main-thread dispatch of UI calls. onCreate installs this instance's notifier, registers the
 * activity with it, reads the intent into fields, runs the parent onCreate and restores the
 * previous notifier. It then sets the chat layout, which fires onViewChanged to bind views, attach
 * click handlers and call updateViews. setIntent rereads the intent into the same fields. Most
 * dialog, loading, toast and keyboard methods run the parent version at once on the main thread
 * and post it to mainHandler otherwise; showMessages always posts.
 */
package com.fenralia.haofangtuo.business.im.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

public final class ChatPageActivity_
        extends ChatPageActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; the setContentView overrides call its notifyViewChanged,
     * which is how onViewChanged is reached.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each runnable posted here runs on the UI thread, in posting
     * order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while annotationHelper is the current notifier, because
     * registerOnViewChangedListener attaches this activity to whichever notifier is current at
     * that moment; onCreate arranges that swap. It runs before the parent onCreate, so the intent
     * fields are already set when that runs.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        appComponent = App_.getInstance();
        parseIntentParams();
    }

    /**
     * Reads the data URI query first and the extras second, so a key present in both ends with the
     * extras value: URI ?userID=7 with extras userID 9 leaves userId 9. A field is assigned only
     * when its key is present, so absent keys keep earlier values. room, user and houseInfo come
     * only from the extras.
     */
    private void parseIntentParams() {
        // getData() is null for an intent that carries no URI; then only the extras are read.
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
                if (params.contains("userID")) {
                    // A non-numeric userID such as "abc" makes parseInt throw; the catch prints
                    // the trace and userId keeps its prior value.
                    try {
                        this.userId = Integer.parseInt(uri.getQueryParameter("userID"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (params.contains("unreadMessageCount")) {
                    try {
                        // Same handling as userID: a value that does not parse leaves
                        // unreadMessageCount unchanged.
                        this.unreadMessageCount = Integer.parseInt(uri.getQueryParameter("unreadMessageCount"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // houseInfo is filled only from the extras key "hoseInfo", so a sender must use that
            // exact key.
            if (extras.containsKey("hoseInfo")) {
                this.houseInfo = (IMHouseInfoBean) extras
                        .getParcelable("hoseInfo");
            }
            if (extras.containsKey("type")) {
                // If "type" is present but mapped to null, type becomes null and replaces any
                // value taken from the URI.
                this.type = extras.getString(("type"));
            }
            if (extras.containsKey("room")) {
                this.room = (GotyeRoom) extras.getSerializable(("room"));
            }
            if (extras.containsKey("userID")) {
                // Bundle.getInt returns 0 when the key holds a non-int value, which would replace
                // a userId read from the URI.
                this.userId = extras.getInt("userID");
            }
            if (extras.containsKey("unreadMessageCount")) {
                this.unreadMessageCount = extras.getInt("unreadMessageCount");
            }
            if(extras.containsKey("user")){
                this.user = (GotyeUser) extras.getSerializable("user");
            }
        }
    }

    @Override
    public void hideConfirmDialog() {
        // Pattern shared by the UI overrides below: on the main thread the parent runs
        // synchronously. From any other thread the call is queued, and this method returns before
        // the dialog is actually hidden.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            // The qualified ChatPageActivity_.super call inside the runnable reaches the parent
            // method directly, without passing through this override's thread check again.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.hideConfirmDialog();
                }
            });
        }

    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            // The parameters are final so the queued runnable can still use them after this method
            // has returned.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // initInjection and the parent onCreate have run.
        final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Runs after the previous notifier is restored. The listener is already registered on
        // annotationHelper, so the notifyViewChanged in setContentView still reaches
        // onViewChanged.
        setContentView(R.layout.activity_chat_page);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed() by itself
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        // Every key, including a back key handled above, still goes to the parent, and its result
        // is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView lets findViewById in onViewChanged see the new
        // layout. Each later call rebinds the fields, adds fresh listeners and reruns updateViews.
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
    public void setIntent(Intent newIntent) {
        // super.setIntent comes first because parseIntentParams reads getIntent(). Keys missing
        // from the new intent leave the old values in place.
        super.setIntent(newIntent);
        parseIntentParams();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it
    @Override
    public void showMessages(final String[] messages) {
            // The call is queued even on the main thread, so a direct UI call made right after it,
            // such as dismissLoading, takes effect before the messages are shown.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showMessages(messages);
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
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChatPageActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the current layout leaves its field null. Only rightTv, titleBackTv
        // and albumBackTv get click handlers, each behind a null check.
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        agentIconTv = (TextView) hasViews.findViewById(R.id.agent_icon);
        albumBackTv = (TextView) hasViews.findViewById(R.id.album_back_tv);
        albumPageLabelTv = (TextView) hasViews.findViewById(R.id.album_page_label_tv);
        errorTipLayout = (RelativeLayout) hasViews
                .findViewById(R.id.rl_error_tip);
        loadingBar = (ProgressBar) hasViews.findViewById(R.id.loading);
        errorTipText = (TextView) hasViews.findViewById(R.id.showText);
        errorTipIcon = (ImageView) hasViews.findViewById(R.id.error_tip_icon);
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
        // Called last so updateViews runs with every view field already assigned.
        updateViews();
    }
}
