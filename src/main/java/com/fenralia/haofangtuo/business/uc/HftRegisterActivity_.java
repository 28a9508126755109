/*
 * Sets up an activity whose layout views are bound to fields and wired to the superclass's click
 * handlers, and makes sure the superclass's UI helpers run on the main thread. onCreate makes this
 * activity's notifier current and registers the activity as its listener. It also stores the App_
 * instance and reads the "isFromLogin" and "mobile" extras before the superclass onCreate runs,
 * then sets the layout. Setting the layout fires the notifier, so onViewChanged looks up the
 * views, attaches listeners and finally calls initRegisterViews. Most helper overrides call the
 * superclass directly on the main thread and otherwise post to a main-looper Handler, while
 * showProgressMessages, both showFragment overloads and refreshRegisterViews always post.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;
import com.melbetor.android.library.widget.TimerButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftRegisterActivity_ extends ProjectBaseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. onCreate makes it the current notifier so that the
     * registration in setUp lands here, and each setContentView overload fires it after the
     * content is set.
     */
    private final OnViewChangedNotifier activityScope = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread. All wrappers share
     * this one Handler, so work posted from one thread runs in the order it was posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The order matters: the notifier must be current before setUp registers the listener, and it
     * is restored afterwards. The layout is set only after the superclass onCreate, so view fields
     * are not yet bound by onViewChanged while the superclass onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.activityScope);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so later registrations on this thread no longer go to
        // this activity's scope.
        OnViewChangedNotifier.replaceNotifier(previous);
        // This resolves to the override below, so inflating the layout also fires onViewChanged,
        // which binds the fields and calls initRegisterViews.
        setContentView(R.layout.activity_hft_register);
    }

    /**
     * Runs before the superclass onCreate, so app, fromLogin and mobile are already set when the
     * superclass code runs.
     */
    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Each of the three overloads notifies only after the superclass has installed the content, so
     * findViewById in onViewChanged sees the new views. A second call rebinds every field and runs
     * initRegisterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityScope.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityScope.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityScope.notifyViewChanged(this);
    }

    /**
     * Copies the optional extras into fields. For example, an intent carrying only mobile "x" sets
     * mobile to "x" and leaves fromLogin at whatever value it already had.
     */
    private void loadIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();

        // With no extras at all, neither field is touched.
        if (extras_ != null) {
            // containsKey guards each read, so a missing key keeps the earlier value instead of
            // resetting it to false or null.
            if (extras_.containsKey("isFromLogin")) {
                this.fromLogin = extras_.getBoolean("isFromLogin");
            }
            if (extras_.containsKey("mobile")) {
                this.mobile = extras_.getString("mobile");
            }
        }
    }

    /**
     * On the main thread the dialog is shown before this returns. From any other thread the call
     * is posted, so it returns at once and the alert appears later, after anything already queued
     * on mainHandler.
     */
    @Override
    public void showAlert(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlert(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showAlert(title, message, listener);
                }

            });
        }
    }

    /**
     * Same thread handling as the three-argument showAlert, with the extra button text passed
     * through unchanged.
     */
    @Override
    public void showAlert(final String title, final String message, final String buttonText,
            final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlert(title, message, buttonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showAlert(title, message, buttonText, listener);
                }

            });
        }
    }

    /**
     * The listener arguments are captured by the posted Runnable, so they are the ones used when
     * it later runs on the main thread.
     */
    @Override
    public void showConfirm(final String title, final String message,
            final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positiveListener, negativeListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showConfirm(title, message, positiveListener, negativeListener);
                }

            });
        }
    }

    /**
     * Same main-thread check as the other showConfirm overloads, forwarding the two button labels
     * as well.
     */
    @Override
    public void showConfirm(final String title, final String message, final String positiveText,
            final String negativeText, final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showConfirm(title, message, positiveText, negativeText,
                            positiveListener, negativeListener);
                }

            });
        }
    }

    /**
     * cancelable is forwarded as it stands to the superclass overload that takes it.
     */
    @Override
    public void showConfirm(final String title, final String message, final String positiveText,
            final String negativeText, final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positiveText, negativeText, positiveListener, negativeListener,
                    cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showConfirm(title, message, positiveText, negativeText,
                            positiveListener, negativeListener, cancelable);
                }

            });
        }
    }

    /**
     * Same pattern: runs directly on the UI thread, otherwise posts to mainHandler.
     */
    @Override
    public void showPrompt(final String title, final String message, final String positiveText,
            final String negativeText, final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPrompt(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showPrompt(title, message, positiveText, negativeText,
                            positiveListener, negativeListener);
                }

            });
        }
    }

    /**
     * Called from a background thread, the keyboard is hidden only once the main looper gets to
     * the posted Runnable.
     */
    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * Posts from a background thread keep FIFO order on mainHandler. A showLoadingProgress
     * followed by closeLoadingProgress from the same worker therefore runs in that order.
     */
    @Override
    public void closeAlert()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeAlert();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.closeAlert();
                }

            });
        }
    }

    @Override
    public void showNetworkError()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNetworkError();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showNetworkError();
                }

            });
        }
    }

    /**
     * Off the main thread, closePage is deferred, so code after the call still runs while the page
     * is open.
     */
    @Override
    public void closePage()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePage();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.closePage();
                }

            });
        }
    }

    /**
     * The activity, request code and permission array are captured as given and forwarded
     * unchanged to the superclass.
     */
    @Override
    public void requestActivityPermissions(final Activity activity, final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestActivityPermissions(activity, requestCode, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.requestActivityPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    /**
     * Same main-thread dispatch as closeAlert.
     */
    @Override
    public void closeLoadingProgress()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.closeLoadingProgress();
                }

            });
        }
    }

    @Override
    public void showKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showKeyboard();
                }

            });
        }
    }

    @Override
    public void hideNetworkError()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideNetworkError();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.hideNetworkError();
                }

            });
        }
    }

    /**
     * requestCode and the array reference are captured by the Runnable when the call is posted.
     */
    @Override
    public void checkPermissions(final int requestCode, final String permissions[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(requestCode, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.checkPermissions(requestCode, permissions);
                }

            });
        }
    }

    /**
     * Unlike most wrappers, there is no thread check: it always posts, even on the main thread. A
     * main-thread caller therefore returns before the messages are shown, and the superclass
     * method runs only after the current callback finishes.
     */
    @Override
    public void showProgressMessages(final String messages[])
    {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftRegisterActivity_.super.showProgressMessages(messages);
            }
        });
    }

    /**
     * Checks the thread first, unlike showProgressMessages: on the main thread the progress is
     * shown synchronously.
     */
    @Override
    public void showLoadingProgress(final String messages[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messages);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showLoadingProgress(messages);
                }

            });
        }
    }

    /**
     * Forwards the permission result to the superclass, posting it when the call comes from a
     * background thread.
     */
    @Override
    public void onPermissionResult(final int requestCode, final boolean granted, final String permissions[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionResult(requestCode, granted, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.onPermissionResult(requestCode, granted, permissions);
                }

            });
        }
    }

    /**
     * visibility is passed through as given to the superclass.
     */
    @Override
    public void setViewVisibility(final View view, final int visibility)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visibility);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.setViewVisibility(view, visibility);
                }

            });
        }
    }

    /**
     * Always posts, even on the main thread, so the fragment is shown only after the current
     * main-thread work and any earlier posts have run.
     */
    @Override
    public void showFragment(final Fragment fragment, final String tag)
    {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftRegisterActivity_.super.showFragment(fragment, tag);
            }

        });
    }

    /**
     * Same always-post behaviour as the two-argument overload.
     */
    @Override
    public void showFragment(final Fragment fragment)
    {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftRegisterActivity_.super.showFragment(fragment);
            }

        });
    }

    /**
     * Always deferred through mainHandler, so a main-thread caller does not see refreshed views
     * until its own callback has returned.
     */
    @Override
    public void refreshRegisterViews() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HftRegisterActivity_.super.refreshRegisterViews();
            }

        });
    }


    /**
     * Shown directly on the main thread, otherwise posted together with the message, type and icon
     * array.
     */
    @Override
    public void showToast(final String message, final int msgType, final Icon[] replaceIcons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, msgType, replaceIcons);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftRegisterActivity_.super.showToast(message, msgType, replaceIcons);
                }

            });
        }
    }

    /**
     * Calling setIntent re-reads the extras, so fromLogin and mobile follow the new intent. Keys
     * the new intent lacks keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    /**
     * Runs each time the content view is set. Each findViewById returns null when the layout lacks
     * that id, so listeners are attached only to views that exist.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.realNameLabel = ((TextView) hasViews.findViewById(R.id.hft_register_label_real_name));
        this.realNameEdit = ((EditText) hasViews.findViewById(R.id.hft_register_edit_text_real_name));
        this.pageTitle = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        // titleLabel and pageTitle point to the same TextView.
        this.titleLabel = this.pageTitle;
        this.mobileEdit = ((IconEditText) hasViews.findViewById(R.id.hft_register_edit_text_mobile));
        this.authCodeButton = ((TimerButton) hasViews.findViewById(R.id.hft_register_get_auth_code_btn));
        this.authCodeEdit = ((EditText) hasViews.findViewById(R.id.hft_register_edit_text_auth_code));
        this.backView = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.authCodeLabel = ((TextView) hasViews.findViewById(R.id.hft_register_label_auth_code));
        this.cityView = ((TextView) hasViews.findViewById(R.id.hft_register_city));
        this.districtView = ((TextView) hasViews.findViewById(R.id.hft_register_text_view_district));
        this.companyView = ((TextView) hasViews.findViewById(R.id.hft_register_company_tv));
        this.storeView = ((TextView) hasViews.findViewById(R.id.hft_register_store_tv));
        this.passwordEdit = ((EditText) hasViews.findViewById(R.id.hft_register_edit_text_password));
        this.confirmPasswordEdit = ((EditText) hasViews.findViewById(R.id.hft_register_edit_text_confirm_password));
        this.agreementCheckBox = ((CheckBox) hasViews.findViewById(R.id.hft_register_agreement_check_box));
        this.registerButton = ((Button) hasViews.findViewById(R.id.hft_register_btn));
        this.districtLabel = ((TextView) hasViews.findViewById(R.id.hft_register_label_district));
        this.rightView = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.passwordLabel = ((TextView) hasViews.findViewById(R.id.hft_register_label_password));
        this.confirmPasswordLabel = ((TextView) hasViews.findViewById(R.id.hft_register_label_confirm_password));
        this.mobileLabel = ((TextView) hasViews.findViewById(R.id.hft_register_label_mobile));
        // backTitle and rightTitle point to the same views as backView and rightView.
        this.backTitle = this.backView;
        this.rightTitle = this.rightView;
        if (this.backView != null) {
            this.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onBackClick();
                }
            });
            // setOnClickListener keeps only one listener, so this replaces the one set just above,
            // and a back tap calls only onRegisterBackClick.
            this.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onRegisterBackClick();
                }
            });
        }

        if (this.rightView != null) {
            this.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onRightClick();
                }
            });
            // Likewise this replaces the previous listener, so a tap on the right view calls only
            // onRegisterRightClick.
            this.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onRegisterRightClick();
                }
            });
        }

        // The agreement text, city, company and store containers are looked up here only to attach
        // listeners and are not kept in fields.
        View agreementTextView = hasViews.findViewById(R.id.hft_register_agreement_tv);
        if (agreementTextView != null) {
            agreementTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onAgreementClick();
                }
            });
        }
        View cityContainerView = hasViews.findViewById(R.id.hft_register_city_layout);
        if (cityContainerView != null) {
            cityContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onCityClick();
                }
            });
        }
        View companyContainerView = hasViews.findViewById(R.id.hft_register_company_ll);
        if (companyContainerView != null) {
            companyContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onCompanyClick();
                }
            });
        }
        // Unlike city, company and store, the district click is attached to the bound TextView
        // itself rather than to a container layout.
        if (this.districtView != null) {
            this.districtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onDistrictClick();
                }
            });
        }
        View storeContainerView = hasViews.findViewById(R.id.hft_register_store_ll);
        if (storeContainerView != null) {
            storeContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onStoreClick();
                }
            });
        }
        if (this.registerButton != null) {
            this.registerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRegisterActivity_.this.onRegisterClick();
                }
            });
        }
        // Runs last, after every field and listener is set, and runs even when some views were not
        // found.
        this.initRegisterViews();
    }

    /**
     * On API levels below 5 the platform does not route the back key to onBackPressed, so a first
     * press of keyCode 4 (KeyEvent.KEYCODE_BACK) is forwarded by hand. The event still reaches the
     * superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

}
