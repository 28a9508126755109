/*
 * Extends the agreement screen so that view lookup, click wiring and intent reading happen around
 * the parent's lifecycle, and so that dialog, toast, loading and keyboard calls reach the main
 * thread. onCreate swaps in this activity's notifier, registers the activity as its listener and
 * reads the user info extra, then runs the parent's onCreate. When the parent sets its content
 * view, the notifier calls onViewChanged, which fills the view fields and attaches click handlers.
 * The earlier notifier is put back once the parent's onCreate returns. Each UI wrapper runs the
 * parent method at once on the main thread and otherwise posts it to mainHandler, so a caller on
 * another thread returns before the UI changes.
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
import com.tencent.smtt.sdk.WebView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AgentAgreementActivity_ extends AgentAgreementActivity implements HasViews, OnViewChangedListener {

    /**
     * This activity is added to this notifier's listener list during onCreate; each setContentView
     * overload calls notifyViewChanged on it so onViewChanged runs against the layout just set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    // Forwards UI calls made from background threads to the main thread.
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs from initialize before the parent's onCreate and again from setIntent, so userInfo
     * follows whichever intent getIntent currently returns.
     */
    private void parseIntent() {
        Uri data = getIntent().getData();
        if (data != null) {
            if (data.getQueryParameterNames().size() > 0) {
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The containsKey guard means an intent without the extra leaves userInfo as it was;
            // for example, a later setIntent whose intent has no key_hft_user keeps the user info
            // from the first launch.
            if (extras.containsKey("key_hft_user")) {
                // The extra must be a parcelable of type HftUserInfo; any other parcelable stored
                // under this key makes the cast throw ClassCastException.
                userInfo = (HftUserInfo) extras.getParcelable("key_hft_user");
            }
        }
    }

    /**
     * Both steps run before the parent's onCreate, so the parent can already use app and userInfo,
     * and its setContentView call finds this listener registered and triggers onViewChanged.
     */
    private void initialize(Bundle savedInstanceState) {
        // The static register call adds to whichever notifier is current, which during onCreate is
        // viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseIntent();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Compares the calling thread with the main looper's thread: on the main thread the parent
        // runs synchronously, and from any other thread the call is queued, so this method returns
        // before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call makes the runnable reach the parent implementation
                    // rather than this override.
                    AgentAgreementActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showLoading(strId, objects);
                }
            });
    }

    /**
     * The icons array reference is captured, not copied, so changes the caller makes to it before
     * the posted runnable runs are seen by the toast.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showToast(message, duration, icons);
                }
            });
    }

    /**
     * Whichever thread calls this, the parent method always receives the title, message and
     * listener on the main thread.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showConfirm(title, message, listener);
                }
            });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
    }

    /**
     * Runs each time a content view is set. A view missing from the current layout leaves its
     * field null, and the null checks below then skip attaching a handler to it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type; a layout that uses a different widget class
        // under one of these ids makes the cast throw ClassCastException.
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.agreeTextView = (TextView) hasViews.findViewById(R.id.activity_agreement_agree_tv);
        this.webView = (WebView) hasViews.findViewById(R.id.activity_agreement_wv);
        this.checkedIcon = (IconFontTextView) hasViews.findViewById(R.id.activity_agreement_checked_ck);
        rightTv = rightTv;
        titlePageLabelTv = titlePageLabelTv;
        // bottomLayout is only looked up here; it gets no click handler.
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.activity_bottom_ll);
        // The title bar's right text delegates to onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentAgreementActivity_.this.onRightClick();
                }
            });
        }
        // The title bar's back text delegates to onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentAgreementActivity_.this.onBackClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentAgreementActivity_.this.onBackClick();
                }
            });
        }
        // Tapping the agree text calls agreeAgreement, while the check icon below separately flips
        // the agreed state through toggleAgreeChecked.
        if (agreeTextView != null) {
            agreeTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentAgreementActivity_.this.agreeAgreement();
                }
            });
        }
        if (checkedIcon != null) {
            checkedIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AgentAgreementActivity_.this.toggleAgreeChecked();
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showMessages(messages);
                }
            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    /**
     * Unlike the other wrappers, this one posts even when called on the main thread, so the
     * loading view shows only after the current main-thread task finishes.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AgentAgreementActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.hideConfirmDialog();
                }
            });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.dismissConfirm();
                }
            });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.showLoading();
                }
            });
    }

    /**
     * The steps run in a fixed order: install the notifier, register and parse, run the parent,
     * restore the notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is kept in previous so it
        // can be restored below.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        // If the parent's onCreate calls setContentView, the overrides below notify viewInjector,
        // so the view fields are filled before this call returns.
        super.onCreate(savedInstanceState);
        // After this, listeners registered through the static call no longer land in viewInjector.
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below ECLAIR, where the framework does not route the back key to
        // onBackPressed, the first press (repeat count 0) is sent there; held-key repeats are not.
        // The event still goes to super in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.dismissLoading();
                }
            });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AgentAgreementActivity_.super.hideKeyboard();
                }
            });
    }

    /**
     * The parent sets the layout first so the listeners can find the new views; notifying before
     * super would make every lookup return null.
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
     * super runs first so that getIntent already returns newIntent when parseIntent reads it.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseIntent();
    }
}
