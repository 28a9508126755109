/*
 * Extends CommonSMSActivity to bind its views, read its intent arguments and keep UI calls on the
 * main thread. In onCreate it installs its own OnViewChangedNotifier while initInjection registers
 * this activity as a listener, takes the App_ instance and reads the intent arguments; it then
 * restores the previous notifier and sets the SMS layout. Each setContentView overload notifies
 * the listeners, which runs onViewChanged to look up views, attach click handlers and call
 * setupViews. The dialog, toast, loading and keyboard overrides call the parent method directly on
 * the main thread and otherwise post it to a main-looper Handler, except showDefaultLoading, which
 * always posts. setIntent re-reads the arguments when a new intent arrives.
 */
package com.fenralia.haofangtuo.business;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets the notifier look up views through this activity, and OnViewChangedListener
 * receives the callback that binds them.
 */
public final class CommonSMSActivity_ extends CommonSMSActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance: it is installed as the current notifier during onCreate so that
     * registration reaches it, and each setContentView call fires it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them; the posted work runs later, after the caller has returned.
     */
    private android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

    /**
     * On a background thread the arguments are copied into finals for the Runnable and the dialog
     * is shown asynchronously, so the caller cannot assume it is visible when this returns.
     */
    @Override
    public void showConfirmDialog(String title, String message, View.OnClickListener position, View.OnClickListener negative) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, position, negative);
        } else {
            final String alertTitle = title;
            final String button = message;
            final View.OnClickListener positive = position;
            final View.OnClickListener negativeLis = negative;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call from inside the anonymous Runnable reaches the
                    // parent implementation instead of re-entering this override.
                    CommonSMSActivity_.super.showConfirmDialog(alertTitle, button, positive, negativeLis);
                }
            });
        }
    }

    /**
     * Uses the same main-thread routing for the three-argument confirm; the listener is captured
     * as it is, so it is invoked later on the UI thread.
     */
    @Override
    public void showConfirm(String title, String message, DialogInterface.OnClickListener lis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, lis);
        } else {
            final String alertTitle = title;
            final String alertMessage = message;
            final DialogInterface.OnClickListener listener = lis;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showConfirm(alertTitle, alertMessage, listener);
                }
            });
        }
    }

    /**
     * Six-argument dialog routed like the others: run at once on the main thread, posted
     * otherwise.
     */
    @Override
    public void showDialog(String title, String subTitle, String message, String button, View.OnClickListener posLis, View.OnClickListener negLis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, subTitle, message, button, posLis, negLis);
        } else {
            final String alertTitle = title;
            final String alertSubTitle = subTitle;
            final String alertMessage = message;
            final String button2Text = button;
            final View.OnClickListener positiveLis = posLis;
            final View.OnClickListener negativeLis = negLis;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showDialog(alertTitle, alertSubTitle, alertMessage, button2Text, positiveLis, negativeLis);
                }
            });
        }
    }

    /**
     * The cancelable flag is copied along with the strings and listeners so the posted call sees
     * the value passed in.
     */
    @Override
    public void showDialogCancelable(String title, String subTitle, String message, String button, View.OnClickListener posLis, View.OnClickListener negLis, boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, subTitle, message, button, posLis, negLis, cancelable);
        } else {
            final String alertTitle = title;
            final String alertSubTitle = subTitle;
            final String alertMessage = message;
            final String button2Text = button;
            final View.OnClickListener positiveLis = posLis;
            final View.OnClickListener negativeLis = negLis;
            final boolean cancelableB = cancelable;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showDialogCancelable(alertTitle, alertSubTitle, alertMessage, button2Text, positiveLis, negativeLis, cancelableB);
                }
            });
        }
    }

    /**
     * There is no thread check here: even a call made on the main thread is posted, so the loader
     * appears only after the current main-thread work finishes.
     */
    @Override
    public void showDefaultLoading(final String[] msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CommonSMSActivity_.super.showDefaultLoading(msg);
            }
        });
    }

    /**
     * On the main thread this runs at once, while showDefaultLoading always posts, so a dismiss
     * issued on the main thread right after a show runs before that show; a dismiss from another
     * thread queues behind it in posting order.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * The icon array is captured by reference, so changes made to it before the posted run are
     * what the toast uses.
     */
    @Override
    public void showToast(String str, int val, Icon[] iconArray) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(str, val, iconArray);
        } else {
            final String info = str;
            final int number = val;
            final Icon[] icons = iconArray;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showToast(info, number, icons);
                }
            });
        }
    }

    /**
     * msg is already final, so it is captured directly with no copy.
     */
    @Override
    public void showMessages(final String[] msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showMessages(msg);
                }
            });
        }
    }

    /**
     * Both arguments are carried into the posted call when this runs off the main thread.
     */
    @Override
    public void showLoading(int requestCode, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(requestCode, permissions);
        } else {
            final int requestCodeCP = requestCode;
            final String[] permissionsCP = permissions;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showLoading(requestCodeCP, permissionsCP);
                }
            });
        }
    }

    /**
     * The no-argument loading call follows the same direct-or-post rule.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Hiding goes through the same route as showing, so from a background thread it queues after
     * any show posted earlier.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The request code, finished flag and messages are passed through unchanged to the parent
     * implementation.
     */
    @Override
    public void showLoadingDialog(int requestCode, boolean finished, String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(requestCode, finished, messages);
        } else {
            final int requestCodeFinal = requestCode;
            final boolean finishedFinal = finished;
            final String[] messagesFinal = messages;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showLoadingDialog(requestCodeFinal, finishedFinal, messagesFinal);
                }
            });
        }
    }

    /**
     * Order matters: the listener must be registered while viewInjector is the current notifier,
     * and the layout must be set after that, or onViewChanged never runs and the view fields stay
     * null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, so it can be put back once
        // registration is done.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier does not unhook this activity, because setContentView
        // notifies viewInjector directly.
        OnViewChangedNotifier.replaceNotifier(previous);
        // This triggers the viewInjector notification, which runs onViewChanged and binds the
        // layout's views.
        setContentView(R.layout.activity_hft_common_sms);
    }

    /**
     * findViewById returns null for an id the current layout lacks, so each click handler is
     * attached only when its view was found.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        // titleView, rightView and backView are set after the views they alias have been looked
        // up; moving them earlier would store stale or null references.
        this.titleView = titlePageLabelTv;
        submitBtn = (Button) finder.findViewById(R.id.hft_common_sms_submit_btn);
        this.rightView = rightTv;
        authCodeBtn = (TimerButton) finder.findViewById(R.id.hft_common_sms_get_auth_code_btn);
        mobileText = (TextView) finder.findViewById(R.id.hft_common_sms_edit_text_mobile);
        mobileLabel = (TextView) finder.findViewById(R.id.hft_common_sms_label_mobile);
        this.backView = titleBackTv;
        authCodeEditText = (EditText) finder.findViewById(R.id.hft_common_sms_edit_text_auth_code);
        authCodeLabel = (TextView) finder.findViewById(R.id.hft_common_sms_label_auth_code);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonSMSActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonSMSActivity_.this.onBackClick();
                }
            });
            // A View keeps a single click listener, so this second registration replaces the
            // first; either way one click calls onBackClick once.
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonSMSActivity_.this.onBackClick();
                }
            });
        }
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonSMSActivity_.this.onSubmitClick();
                }
            });
        }
        // Runs last, so setupViews sees every field and listener already bound.
        setupViews();
    }

    /**
     * Non-cancelable-flag variant of the cancelable dialog, routed to the main thread in the same
     * way.
     */
    @Override
    public void showDialogCancelableDefault(String title, String subTitle, String message, String button, View.OnClickListener posLis, View.OnClickListener negLis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, subTitle, message, button, posLis, negLis);
        } else {
            final String alertTitle = title;
            final String alertSubTitle = subTitle;
            final String alertMessage = message;
            final String button2Text = button;
            final View.OnClickListener positiveLis = posLis;
            final View.OnClickListener negativeLis = negLis;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showDialogCancelableDefault(alertTitle, alertSubTitle, alertMessage, button2Text, positiveLis, negativeLis);
                }
            });
        }
    }

    /**
     * Four-argument confirm with a subtitle, captured and posted like the three-argument form.
     */
    @Override
    public void showConfirm(String title, String subtTitle, String message, DialogInterface.OnClickListener lis) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, subtTitle, message, lis);
        } else {
            final String alertTitle = title;
            final String subTitle = subtTitle;
            final String alertMessage = message;
            final DialogInterface.OnClickListener listenner = lis;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.showConfirm(alertTitle, subTitle, alertMessage, listenner);
                }
            });
        }
    }

    /**
     * Dismissing a confirm from a background thread is queued behind any confirm posted earlier.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * Called before super.onCreate, so the app field and intent arguments are already set when the
     * parent's onCreate runs.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentArguments();
    }

    // Reads arguments from the intent's URI query first; extras, if present, take precedence.
    private void readIntentArguments() {
        Uri data = getIntent().getData();
        // Only parameters present by name are read; any field whose key is missing keeps its
        // current value, which matters when setIntent re-reads.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("customerName")) {
                try {
                    customerName = data.getQueryParameter("customerName");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("customer_id")) {
                try {
                    // A non-numeric value such as "abc" throws NumberFormatException, which is
                    // caught and printed, leaving customerId as it was.
                    customerId = Integer.parseInt(data.getQueryParameter("customer_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("mobile")) {
                try {
                    mobile = data.getQueryParameter("mobile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Extras are read after the query, so a key found in both ends up with the extras value.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("customerName")) {
                customerName = extras.getString("customerName");
            }
            if (extras.containsKey("customer_id")) {
                // Bundle.getInt returns 0 when the stored value is not an int, so a customer_id
                // put in as a String gives 0 here.
                customerId = extras.getInt("customer_id");
            }
            if (extras.containsKey("mobile")) {
                mobile = extras.getString("mobile");
            }
            // houseIDs comes only from extras; the URI query is never checked for it.
            if (extras.containsKey("houseIDs")) {
                houseIds = extras.getStringArrayList("houseIDs");
            }
        }
    }

    /**
     * Below ECLAIR, the first press of the back key calls onBackPressed and is still passed to
     * super; on newer SDKs every key goes straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
                result = super.onKeyDown(keyCode, event);
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Keyboard hiding is routed to the main thread like the dialog calls.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonSMSActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Every overload notifies, so replacing the content runs onViewChanged again: views are
     * rebound, listeners reattached and setupViews called once more.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the new intent is stored updates only the fields present in it; the
        // rest keep the values from the previous intent.
        super.setIntent(newIntent);
        readIntentArguments();
    }
}
