/*
 * Adds main-thread dispatch and view binding to the audit result screen, on top of
 * HftAuditResultActivity. Each inherited dialog, toast, loading and keyboard helper runs
 * immediately on the main thread, or is posted to a main-looper Handler when called from
 * elsewhere. During onCreate this activity's notifier is made current and the activity registers
 * with it; setContentView then fires it. That calls onViewChanged, which fills the three title-bar
 * fields and routes the two back controls and the right button to the parent's handlers.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftAuditResultActivity_ extends HftAuditResultActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-activity notifier. It is installed temporarily in onCreate, and each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, used by every wrapper that is called off the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers with whichever notifier is currently installed, which onCreate sets to this
     * activity's own before calling this.
     */
    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before the parent's onCreate so the parent's setup can use app.
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // This check decides between a direct call and a posted one. Only the posted path delays
        // the effect, and the caller cannot tell when it has taken place.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The class-qualified super form calls the parent's version from inside the
                    // Runnable, bypassing this override and its thread check.
                    HftAuditResultActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        // Same rule for the loading indicator that takes a string resource id and format objects.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAuditResultActivity_.super.showLoading(strId, objects);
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
                    HftAuditResultActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // The plain and custom-button showConfirm overloads each keep their own dispatch. Neither
        // forwards to the other.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAuditResultActivity_.super.showConfirm(title, message, listener);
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
                    HftAuditResultActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    HftAuditResultActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // All six arguments are captured as given. Null titles or listeners are passed through to
        // the parent untouched.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAuditResultActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        // Seven captured arguments, the cancelable flag included, reach the parent unchanged on
        // either path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAuditResultActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Lookups come first, listeners second. Views absent from activity_hft_audit_result stay null
     * and get no click handler.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // The title-bar views are looked up by id. A missing id leaves its field null, and a view
        // of a different class fails the cast.
        this.titleBackTv = ((TextView) (hasViews.findViewById(R.id.title_back_tv)));
        this.rightTv = ((TextView) (hasViews.findViewById(R.id.right_tv)));
        this.titlePageLabelTv = ((TextView) (hasViews.findViewById(R.id.title_pagelabel_tv)));
        this.titlePageLabelTv = titlePageLabelTv;
        // The right-hand title button calls onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAuditResultActivity_.this.onRightClick();
                }
            });
        }
        // The title back arrow calls onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAuditResultActivity_.this.onBackClick();
                }
            });
        }
        // The separate back button in the page body calls onBackButtonClick, a different method
        // from the title arrow's onBackClick. It is not stored in a field.
        View view = hasViews.findViewById(R.id.hft_audit_result_back_btn);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftAuditResultActivity_.this.onBackButtonClick();
                }
            });
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The messages array reference is shared with the posted Runnable rather than copied.
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAuditResultActivity_.super.showMessages(messages);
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
                    HftAuditResultActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always queued on the main thread, even when already on it.
    @Override
    public void showDefaultLoading(final String textIds[]) {
        // Always posted, so even a main-thread caller gets the loading view only after the current
        // message and any earlier queued ones have finished.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftAuditResultActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAuditResultActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // A dismissLoading from a worker thread runs after any loading display posted before it
        // through this handler, so show-then-dismiss order is kept.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftAuditResultActivity_.super.dismissLoading();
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
                    HftAuditResultActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The displaced notifier is kept so it can be reinstated once the parent's onCreate has
        // finished.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        // Views are bound during this call if the parent sets its content view, because the
        // setContentView overrides fire the installed notifier.
        super.onCreate(savedInstanceState);
        // The previous notifier is put back right after creation, limiting this activity's
        // registration to its own notifier.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back-key press calls onBackPressed only on platforms older than ECLAIR. Newer
        // platforms handle back through the framework.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The parent's onKeyDown always runs and supplies the return value, whether or not
        // onBackPressed was called above.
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
                    HftAuditResultActivity_.super.dismissConfirm();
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
                    HftAuditResultActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the parent sets the layout, so the findViewById calls in
        // onViewChanged see the new content.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The same post-layout notification for a ready-made view.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The same again when layout params accompany the view.
        injector.notifyViewChanged(this);
    }
}
