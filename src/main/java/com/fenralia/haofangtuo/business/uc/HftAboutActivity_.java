/*
 * Adds main-thread dispatch, view binding and click wiring to the about screen through the
 * AndroidAnnotations runtime. Each UI helper inherited from HftAboutActivity runs at once when
 * called on the main thread and is otherwise posted to a main-looper Handler. onCreate makes this
 * class's notifier the current one, registers the activity with it, and sets app before the
 * parent's onCreate runs. Every setContentView overload then fires the notifier, which calls
 * onViewChanged to look up the title, QR code, service phone and version views and attach their
 * click handlers.
 */
package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftAboutActivity_ extends HftAboutActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this activity. onCreate registers the activity as its listener, and each
     * setContentView overload fires it so that onViewChanged runs against the new content.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so work posted from a background thread runs on the UI thread. It
     * is shared by every wrapper below.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while the notifier is the current one. registerOnViewChangedListener adds the
     * listener to whichever notifier replaceNotifier last installed, which onCreate arranges
     * beforehand.
     */
    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the parent's onCreate can already read app.
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Compares the calling thread with the main looper's thread. On the main thread the parent
        // method runs synchronously. From any other thread it is queued and runs later, so the
        // caller returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The parameters are final so the anonymous Runnable can capture them. The posted call
            // sees the same argument references the caller passed.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super is needed here because plain super inside the Runnable
                    // would refer to the Runnable's own superclass. This form reaches
                    // HftAboutActivity's implementation directly and skips this thread check.
                    HftAboutActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        // Same dispatch rule as showLoadingDialog: direct on the main thread, posted otherwise.
        // Calls posted through the one handler run in the order they were posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // A toast requested from a worker thread is shown only once the main looper reaches the
        // posted Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // There are two showConfirm overloads. This one has no button text, and each overload
        // forwards only to its own parent counterpart.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showConfirm(title, message, listener);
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
                    HftAboutActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // The six arguments are captured unchanged. Nothing is checked or defaulted here, so null
        // handling is left entirely to the parent.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        // The cancelable flag is passed through as given, on both the direct path and the posted
        // path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Binds view fields and click listeners. A view missing from the layout leaves its field null
     * and gets no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the declared field type. A view with this id but a different
        // class would throw ClassCastException. A missing id yields null.
        this.titlePageLabelTv = ((TextView) (hasViews.findViewById(R.id.title_pagelabel_tv)));
        this.titleBackTv = ((TextView) (hasViews.findViewById(R.id.title_back_tv)));
        this.rightTv = ((TextView) (hasViews.findViewById(R.id.right_tv)));
        // The QR code image and the version text are only stored here and get no listener. The
        // parent class decides what to show in them.
        this.qrCodeImage = ((ImageView) (hasViews.findViewById(R.id.hft_about_qrcode_iv)));
        this.titlePageLabelTv = titlePageLabelTv;
        // This id is spelled with an htf prefix, unlike the hft prefix of its siblings. It must
        // match the layout exactly or the field stays null.
        this.serviceTellText = ((TextView) (hasViews.findViewById(R.id.htf_about_serviceTell)));
        this.versionText = ((TextView) (hasViews.findViewById(R.id.hft_about_version_tv)));
        this.titleBackTv = titleBackTv;
        this.rightTv = rightTv;
        // Title-bar right button, routed to onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAboutActivity_.this.onRightClick();
                }
            });
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAboutActivity_.this.onRightClick();
                }
            });
        }
        // The back arrow in the title bar calls onBackClick, which the parent class implements.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAboutActivity_.this.onBackClick();
                }
            });
        }
        // The check layout is looked up only to wire its click to onVersionCheckClick. No field
        // keeps a reference to it.
        View view = hasViews.findViewById(R.id.check_layout);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAboutActivity_.this.onVersionCheckClick();
                }
            });
        }
        // Tapping the service phone text calls onServiceTellClick.
        if (serviceTellText != null) {
            serviceTellText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAboutActivity_.this.onServiceTellClick();
                }
            });
        }
        // The welcome row opens the guide through openGuide. Like the check layout, it is kept
        // only as a local variable.
        View welcomeLayout = hasViews.findViewById(R.id.welcome_layout);
        if (welcomeLayout != null) {
            welcomeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAboutActivity_.this.openGuide();
                }
            });
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        // The messages array is handed over as is. A caller that changes it after a posted call
        // may change what is eventually shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // Same dispatch pattern, for the cancelable default dialog variant.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always queued on the main thread, even when already on it.
    @Override
    public void showDefaultLoading(final String textIds[]) {
        // Because the call is always posted, showDefaultLoading returns before the loading view
        // appears, even when called from the main thread. It also runs after any Runnables already
        // waiting on the main looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftAboutActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        // Hide and dismiss calls follow the same rule. A hide posted from a worker thread runs
        // after any show posted earlier through the same handler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.hideConfirmDialog();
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
                    HftAboutActivity_.super.dismissLoading();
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
                    HftAboutActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this activity's notifier as the current one and returns the one
        // it displaced. That previous notifier is kept so it can be put back afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        // If the parent's onCreate calls setContentView, the override below fires the notifier and
        // onViewChanged binds the views before this call returns.
        super.onCreate(savedInstanceState);
        // Restores the displaced notifier, so registrations made later elsewhere do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only below SDK ECLAIR, and only to the first back-key event (repeat count 0).
        // Held-key repeats never call onBackPressed here.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event still reaches the parent even after onBackPressed has run, so the default
        // handling is not suppressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAboutActivity_.super.dismissConfirm();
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
                    HftAboutActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires only after the parent has set the content, so the view lookups in
        // onViewChanged can find the new layout.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same ordering for a content view passed in directly.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same ordering when layout params are supplied.
        injector.notifyViewChanged(this);
    }
}
