/*
 * Adds intent reading, view binding and main-thread dispatch to the find-password screen it
 * extends. onCreate makes viewInjector the current notifier and registers the activity with it. It
 * then sets app and mobile, runs the parent onCreate, and restores the previous notifier. After
 * that, each setContentView call fires onViewChanged, which fills the view fields and attaches
 * click handlers. The dialog, toast, loading and keyboard overrides check the calling thread: on
 * the main thread they run the parent method at once, and from any other thread they post it to
 * uiHandler.
 */
package com.fenralia.haofangtuo.business.uc;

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
import android.widget.EditText;
import android.widget.TextView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.TimerButton;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftFindPasswordActivity_ extends HftFindPasswordActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while it is the current notifier, which here is this activity
     * through initInjection. The setContentView overrides call notifyViewChanged on it, and that
     * call is what runs onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread, in the
     * order they were posted.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewInjector is the current notifier (see onCreate). Otherwise the
     * registration goes to whichever notifier is current, and onViewChanged never fires for this
     * activity. savedInstanceState is not read here.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before the parent onCreate runs, so the parent can already use app.
        app = App_.getInstance();
        readIntentData();
    }

    /**
     * Fills mobile from the data URI's query string first and then from the extras, so an extra
     * wins when both are present. Example: a URI with mobile=a plus an extra mobile=b leaves
     * mobile as b. When neither source has the key, mobile keeps its previous value, which matters
     * when setIntent calls this again.
     */
    private void readIntentData() {
        final Uri _uri = getIntent().getData();
        if (_uri != null && _uri.getQueryParameterNames().size() > 0 && _uri.getQueryParameterNames().contains("mobile")) {
            try {
                // getQueryParameter returns the decoded value of the first mobile parameter.
                mobile = _uri.getQueryParameter("mobile");
            } catch (Exception e) {
                // A failure is only printed, and mobile keeps whatever value it had before.
                e.printStackTrace();
            }
        }
        final Bundle _extra = getIntent().getExtras();
        if (_extra != null) {
            // containsKey is true even for an extra put with a null value, and then mobile becomes
            // null. getString also yields null when the key holds a non-String value.
            if (_extra.containsKey("mobile")) {
                mobile = _extra.getString("mobile");
            }
        }
    }

    /**
     * Sets the pattern every wrapper below follows. On the main thread the parent runs
     * synchronously. From any other thread the call is queued on uiHandler and this method returns
     * at once, so the dialog appears only after the main thread handles the message. The
     * parameters are final so the anonymous Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call goes straight to the parent method. An unqualified
                    // showLoadingDialog here would resolve to this override and run the thread
                    // check again.
                    HftFindPasswordActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Looks up each view by id in the current content and rebinds the fields, so a view missing
     * from the layout leaves its field null. Listeners are attached only to views that were found,
     * so a layout without right_tv, for example, does not throw. Because this runs on every
     * setContentView, replacing the content replaces the listeners too.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titlePageLabelTv = titlePageLabelTv;
        titleBackTv = titleBackTv;
        authCodeLabel = (TextView) hasViews.findViewById(R.id.hft_find_password_label_auth_code);
        authCodeButton = (TimerButton) hasViews.findViewById(R.id.hft_find_password_get_auth_code_btn);
        mobileLabel = (TextView) hasViews.findViewById(R.id.hft_find_password_label_mobile);
        mobileEdit = (IconEditText) hasViews.findViewById(R.id.hft_find_password_edit_text_mobile);
        newPasswordLabel = (TextView) hasViews.findViewById(R.id.hft_find_password_label_new_password);
        newPasswordEdit = (IconEditText) hasViews.findViewById(R.id.hft_find_password_new_psw);
        authCodeEdit = (EditText) hasViews.findViewById(R.id.hft_find_password_edit_text_auth_code);
        eyeIcon = (IconFontTextView) hasViews.findViewById(R.id.eye_icon_tv);
        submitButton = (Button) hasViews.findViewById(R.id.hft_find_password_submit_btn);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFindPasswordActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFindPasswordActivity_.this.onBackClick();
                }
            });
        }
        // The submit button's click goes to submit().
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFindPasswordActivity_.this.submit();
                }
            });
        }
        if (eyeIcon != null) {
            eyeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFindPasswordActivity_.this.getListParamBuilder();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers, this one always posts, even from the main thread. The messages
     * are therefore shown after the current main-thread work finishes, not before this method
     * returns.
     */
    @Override
    public void showMessages(final String[] messages) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftFindPasswordActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * replaceNotifier returns the notifier that was current so it can be put back afterwards.
     * Between the two calls, any registerOnViewChangedListener call, including the one in
     * initInjection, attaches to viewInjector. Running initInjection before super.onCreate means
     * app and mobile are already set when the parent's onCreate runs. This method does not set a
     * layout itself, so the view fields stay null until some setContentView variant runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier __previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(__previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key still goes to the parent, so normal key handling follows the manual
        // onBackPressed call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFindPasswordActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant re-runs onViewChanged, so view fields and click listeners
        // are rebound each time the content is replaced.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * After the parent call, getIntent returns newIntent, so readIntentData reads the new URI and
     * extras. Fields whose keys are absent from the new intent keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentData();
    }
}
