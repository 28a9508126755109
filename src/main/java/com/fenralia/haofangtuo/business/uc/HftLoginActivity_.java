/*
 * Adds intent reading, view binding, background login and main-thread dispatch to the login screen
 * it extends. onCreate registers the activity with viewInjector and sets app, mobile and
 * fromRegister before the parent onCreate. It then restores the previous notifier and sets the
 * login layout. Setting the layout triggers onViewChanged, which binds views and click handlers
 * and then calls initAfterViews. onLoginTask moves the parent's login work onto
 * BackgroundExecutor. The dialog, toast, loading and keyboard overrides post to uiHandler when
 * called off the main thread, which lets code running in that background task call them.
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
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftLoginActivity_ extends HftLoginActivity implements HasViews, OnViewChangedListener {

    /**
     * Tied to the main looper, so work posted from the login background thread runs on the UI
     * thread in posting order.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * The activity registers itself here in initInjection. Each setContentView variant notifies
     * it, which runs onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Reads two keys, mobile and isFromRegister, from the data URI's query string first and then
     * from the extras, so extras win. Example: a URI with isFromRegister=true plus an extra
     * isFromRegister=false leaves fromRegister false. A key absent from both sources leaves its
     * field unchanged, which matters when setIntent calls this again.
     */
    private void readIntentData() {
        final Uri _uri = getIntent().getData();
        if (_uri != null && _uri.getQueryParameterNames().size() > 0) {

            if (_uri.getQueryParameterNames().contains("mobile")) {
                try {
                    mobile = _uri.getQueryParameter("mobile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (_uri.getQueryParameterNames().contains("isFromRegister")) {
                try {
                    // parseBoolean gives true only for "true" in any letter case. "1", "yes", an
                    // empty value or null all give false.
                    fromRegister = Boolean.parseBoolean(_uri.getQueryParameter("isFromRegister"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        final Bundle _extra = getIntent().getExtras();
        if (_extra != null) {
            if (_extra.containsKey("mobile")) {
                mobile = _extra.getString("mobile");
            }

            if (_extra.containsKey("isFromRegister")) {
                // getBoolean returns false when the stored value is not a boolean. An extra put as
                // the string "true" therefore reads as false.
                fromRegister = _extra.getBoolean("isFromRegister");
            }
        }
    }

    /**
     * Must run while viewInjector is the current notifier, as arranged in onCreate, or the
     * registration lands on a different notifier. savedInstanceState is not used.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentData();
    }

    /**
     * Queues the parent's onLoginTask on BackgroundExecutor and returns immediately, with no
     * result or completion signal for the caller. Because the work runs off the main thread, any
     * UI calls it makes depend on the thread-checking wrappers below.
     */
    @Override
    public void onLoginTask() {
        // Runs the login work off the main thread
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call is needed. An unqualified onLoginTask would resolve
                    // to this override and queue another task instead of doing the work.
                    HftLoginActivity_.super.onLoginTask();
                } catch (Throwable e) {
                    // Every Throwable, errors included, is handed to the process-wide default
                    // handler together with the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * On the main thread the parent runs synchronously. From any other thread, such as the login
     * task's, the call is posted to uiHandler and returns before the dialog shows. The same
     * check-then-post pattern repeats in every wrapper below except showMessages.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftLoginActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    HftLoginActivity_.super.showLoading(strId, objects);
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
                    HftLoginActivity_.super.showToast(message, duration, icons);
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
                    HftLoginActivity_.super.showConfirm(title, message, listener);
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
                    HftLoginActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    HftLoginActivity_.super.showConfirm(title, message, sureText, listener);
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
                    HftLoginActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    HftLoginActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Rebinds every field from the current content by id, so a view absent from the layout leaves
     * its field null and gets no listener. Listeners are attached before initAfterViews, so that
     * method runs with all fields and click handlers in place.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        backView = (TextView) hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        passwordEdit = (EditText) hasViews.findViewById(R.id.hft_login_edit_text_password);
        loginIcon = (TextView) hasViews.findViewById(R.id.hft_login_ic);
        registerView = (TextView) hasViews.findViewById(R.id.hft_register_tv);
        serviceView = (TextView) hasViews.findViewById(R.id.hft_call_customerService_tv);
        passwordIcon = (TextView) hasViews.findViewById(R.id.hft_password_ic);
        nameEdit = (IconEditText) hasViews.findViewById(R.id.hft_login_edit_text_name);
        loginButton = (TextView) hasViews.findViewById(R.id.hft_login_btn);
        logoIcon = (TextView) hasViews.findViewById(R.id.logo_tv_icon);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftLoginActivity_.this.onRightClick();
                }
            });
        }
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftLoginActivity_.this.onBackClick();
                }
            });
        }
        // The forget-password view is not kept in a field. It is looked up only to attach its
        // click handler.
        View view = hasViews.findViewById(R.id.hft_login_forget_password_tv);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftLoginActivity_.this.onForgetPasswordClick();
                }
            });
        }
        if (registerView != null) {
            registerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftLoginActivity_.this.onRegisterClick();
                }
            });
        }
        if (serviceView != null) {
            serviceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftLoginActivity_.this.onServiceClick();
                }
            });
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftLoginActivity_.this.onLoginClick();
                }
            });
        }
        // Runs on every notification, so initAfterViews runs again each time any setContentView
        // variant is called, not just once.
        initAfterViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftLoginActivity_.super.showDefaultLoading(textIds);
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
                    HftLoginActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Always posts, even when already on the main thread. The messages therefore appear only after
     * the current main-thread work completes.
     */
    @Override
    public void showMessages(final String[] messages) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftLoginActivity_.super.showMessages(messages);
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
                    HftLoginActivity_.super.dismissLoading();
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
                    HftLoginActivity_.super.showLoading();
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
                    HftLoginActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * The notifier is swapped only around initInjection and the parent onCreate. The final
     * setContentView still reaches this activity because notifyViewChanged is called on the
     * viewInjector field directly, where the activity is already registered. The chain is:
     * setContentView(R.layout.activity_hft_login), then the parent setContentView, then
     * viewInjector.notifyViewChanged(this), then onViewChanged, then initAfterViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier __previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(__previous);
        setContentView(R.layout.activity_hft_login);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms before API 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key is still forwarded to the parent after the manual onBackPressed call.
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
                    HftLoginActivity_.super.hideConfirmDialog();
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
                    HftLoginActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each variant calls the parent first so the new views exist before the notifier asks
     * onViewChanged to look them up. Every call therefore rebinds the fields and listeners and
     * reruns initAfterViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * getIntent returns newIntent after the parent call, so readIntentData reads the new intent.
     * Keys missing from it leave mobile and fromRegister as they were.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentData();
    }
}
