/*
 * Extends HftIDAuthActivity to fill its view fields, read its launch arguments and move UI calls
 * onto the main thread. onCreate installs this class's own OnViewChangedNotifier, registers the
 * activity with it, stores the App_ instance and reads the Intent before calling super.onCreate.
 * Each setContentView overload then fires the notifier, so onViewChanged looks up the views and
 * attaches click handlers. Arguments are read from the data URI's query string first and from the
 * Intent's Bundle extras second. Most dialog, toast and loading methods call the parent directly
 * on the main thread and otherwise post the call to uiHandler.
 */
package com.fenralia.haofangtuo.business.user;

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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class HftIDAuthActivity_ extends HftIDAuthActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered while it is the current notifier during onCreate.
     * setContentView fires it, so onViewChanged runs only after a layout has been set.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread. They run later, not
     * before the posting method returns.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the same four keys in two passes, and the Bundle pass runs last, so extras win.
     * Example: a data URI with ?user_id=5 plus an extra user_id=7 leaves userId at 7. A key that
     * is absent or fails to parse leaves its field unchanged.
     */
    private void readIntentExtras() {
        Uri data = getIntent().getData();
        // The URI pass runs only when there is a data URI and its query has at least one
        // parameter.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("from_extry")) {
                try {
                    // Integer.parseInt throws NumberFormatException for text such as "abc" or for
                    // a null value. The catch only prints the stack trace, so fromExtry keeps its
                    // previous value.
                    this.fromExtry = Integer.parseInt(data.getQueryParameter("from_extry"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("user_id")) {
                try {
                    this.userId = Integer.parseInt(data.getQueryParameter("user_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("show_skip")) {
                try {
                    // Boolean.parseBoolean does not throw. Any text other than "true", ignoring
                    // case, yields false, so show_skip=1 sets showSkip to false.
                    this.showSkip = Boolean.parseBoolean(data.getQueryParameter("show_skip"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_authStatus")) {
                try {
                    this.authStatus = Integer.parseInt(data.getQueryParameter("_authStatus"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Applied after the URI values so that explicit extras override query parameters.
        // Bundle.getInt returns 0 when the stored value is not an int.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("from_extry")) {
                this.fromExtry = extras.getInt("from_extry");
            }
            if (extras.containsKey("user_id")) {
                this.userId = extras.getInt("user_id");
            }
            if (extras.containsKey("show_skip")) {
                this.showSkip = extras.getBoolean("show_skip");
            }
            if (extras.containsKey("_authStatus")) {
                this.authStatus = extras.getInt("_authStatus");
            }
        }
    }

    /**
     * Must run while viewHelper is the current notifier. registerOnViewChangedListener adds this
     * activity to whichever notifier is current at that moment.
     */
    private void initAndReadArgs(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so that the parent's onCreate can already use app and the
        // argument fields.
        this.app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Unlike most wrappers here, this one posts even when called on the main thread, so the
     * parent's showLoading runs after the current message has finished.
     */
    @Override
    public void showLoading() {
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftIDAuthActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Runs the parent method at once when already on the main thread. Otherwise it posts to
        // uiHandler, so the dialog appears after this call returns, and the captured arguments
        // must not change meanwhile. The other wrappers with this check follow the same rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Called by viewHelper each time content is set. It replaces every view field with the result
     * of findViewById. An id missing from the layout gives null, and the null checks below then
     * skip attaching that handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.brokerLayout = (RelativeLayout) hasViews.findViewById(R.id.real_name_approve_rl_broker);
        this.idCardImageView = (CompseSquaredUpView) hasViews.findViewById(R.id.real_name_approve_squared_view_id);
        this.uploadButton = (Button) hasViews.findViewById(R.id.hft_upload_btn);
        this.otherAuthLayout = hasViews.findViewById(R.id.real_name_approve_ll_other_auth);
        this.idCardInput = (PaBasicInputView) hasViews.findViewById(R.id.real_name_approve_inputview_id);
        this.titleBackTv = this.titleBackTv;
        this.tipsText = (TextView) hasViews.findViewById(R.id.real_name_approve_tips);
        this.brokerRightText = (TextView) hasViews.findViewById(R.id.real_name_approve_tv_broker_right);
        this.avatarImageView = (CompseSquaredUpView) hasViews.findViewById(R.id.real_name_approve_squared_view_avatar);
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.brokerStatusText = (TextView) hasViews.findViewById(R.id.real_name_approve_tv_broker_status);
        this.transactionStatusText = (TextView) hasViews.findViewById(R.id.real_name_approve_tv_transaction_status);
        this.transactionRightText = (TextView) hasViews.findViewById(R.id.real_name_approve_tv_transaction_right);
        this.brokerQuestionIcon = (IconFontTextView) hasViews.findViewById(R.id.real_name_approve_tv_broker_question);
        this.transactionQuestionIcon = (IconFontTextView) hasViews.findViewById(R.id.real_name_approve_tv_transaction_question);
        this.rightTv = this.rightTv;
        this.nameInput = (PaBasicInputView) hasViews.findViewById(R.id.real_name_approve_inputview_name);
        this.transactionLayout = (RelativeLayout) hasViews.findViewById(R.id.real_name_approve_rl_transaction);
        // setOnClickListener keeps only the last listener, so a click calls onRightClick once.
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.onRightClick();
                }
            });
            // The second listener replaces the first one
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.onBackClick();
                }
            });
            // The second listener replaces the first one
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.onBackClick();
                }
            });
        }
        // Tapping the broker row calls openAgentAuth, and tapping the transaction row calls
        // openTradeAuth.
        if (this.brokerLayout != null) {
            this.brokerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.openAgentAuth();
                }
            });
        }
        // The question icons and the upload button have their own handlers:
        // transactionQuestionIcon calls openCamera, brokerQuestionIcon calls showLandscapeWarning,
        // and uploadButton calls hasCamera.
        if (this.transactionQuestionIcon != null) {
            this.transactionQuestionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.openCamera();
                }
            });
        }
        if (this.brokerQuestionIcon != null) {
            this.brokerQuestionIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.showLandscapeWarning();
                }
            });
        }
        if (this.uploadButton != null) {
            this.uploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.hasCamera();
                }
            });
        }
        if (this.transactionLayout != null) {
            this.transactionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftIDAuthActivity_.this.openTradeAuth();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * showMessages and showToast(String) always post, like showLoading(), even from the main
     * thread.
     */
    @Override
    public void showMessages(final String[] messages) {
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftIDAuthActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showToast(final String message) {
        this.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftIDAuthActivity_.super.showToast(message);
            }
        });
    }

    /**
     * The hide and dismiss wrappers below also post when called off the main thread. A hide
     * requested from a worker thread therefore runs after any show calls that were posted before
     * it.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current, so it can be put back afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initAndReadArgs(bundle);
        // If the parent's onCreate sets content, onViewChanged runs inside this call with the
        // views of that layout.
        super.onCreate(bundle);
        // Restores the earlier notifier, so that listeners registered later do not land in this
        // activity's viewHelper.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back key handling for API levels below 5
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            // Applies only below API level 5, when keyCode 4 has a repeat count of 0. Even then
            // the event still reaches super.onKeyDown afterwards.
            switch (keyCode) {
                case 4:
                    if (keyEvent.getRepeatCount() == 0) {
                        onBackPressed();
                        break;
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftIDAuthActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each overload notifies after super.setContentView has returned, so findViewById in
     * onViewChanged sees the new view tree. A second call rebinds all the fields and handlers.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewHelper.notifyViewChanged(this);
    }

    /**
     * Re-reads the arguments from the new Intent. Keys it lacks keep their earlier values instead
     * of being reset.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }
}
