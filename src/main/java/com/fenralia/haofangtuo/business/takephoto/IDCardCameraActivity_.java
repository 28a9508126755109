/*
 * Extends IDCardCameraActivity with AndroidAnnotations wiring around a camera screen. onCreate
 * sets the app field, runs the parent setup, restores the previous notifier and then inflates
 * activity_idcamera. The setContentView override fires the activity's own notifier, so
 * onViewChanged binds the title bar, the button, the mask view and the surface view, and then
 * calls initViews. The UI helper methods run on the main thread: they call the parent directly
 * there and post to mainHandler from any other thread.
 */
package com.fenralia.haofangtuo.business.takephoto;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.MaskView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Suppresses lint's API-level warnings for the whole class; it has no effect at runtime.
 */
@SuppressLint("NewApi")
public final class IDCardCameraActivity_
        extends IDCardCameraActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initialize and is fired by each setContentView overload,
     * including the call made after the notifier has been restored.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, created with the activity object; posted Runnables run in FIFO
     * order on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Runs while viewNotifier_ is current, so the registration targets this activity's notifier;
     * savedInstanceState is not read.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the field is set during the parent's setup.
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int resId, final boolean flag, final String[] args) {
        // On the main thread the parent runs synchronously; from any other thread it runs later,
        // and the caller cannot tell when the dialog has appeared.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(resId, flag, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Qualified super reaches the parent's method; a plain super here would mean
                    // the Runnable's superclass.
                    IDCardCameraActivity_.super.showLoadingDialog(resId, flag, args);
                }
            });
        }
    }

    @Override
    public void showLoading(final int resId, final String[] args) {
        // args is captured by reference, so a queued call sees the array contents as they are when
        // the Runnable runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showLoading(resId, args);
                }
            });
        }
    }

    @Override
    public void showToast(final String text, final int duration, final Icon[] icons) {
        // A toast asked for off the main thread shows only once the main looper reaches this
        // Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(text, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showToast(text, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String text, final DialogInterface.OnClickListener listener) {
        // The listener is passed to the parent unchanged, immediately or after posting.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, text, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showConfirm(title, text, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String text, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, text, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showConfirmDialog(title, text, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String text, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, text, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showConfirm(title, text, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String text, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, text, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showDialog(title, text, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String text, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean cancelable) {
        // cancelable is copied into the Runnable as a value, so the queued call uses the flag
        // given at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, text, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showDialogCancelable(title, text, positiveText, negativeText, positiveListener, negativeListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup yields null if activity_idcamera or a later layout lacks that id; each cast
        // assumes the id, when present, has the matching view type.
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.button = (Button) hasViews.findViewById(R.id.myButton);
        // maskView and surfaceView are only assigned here and get no listeners; their use is left
        // to the parent.
        this.maskView = (MaskView) hasViews.findViewById(R.id.view_maskview);
        this.surfaceView = (SurfaceView) hasViews.findViewById(R.id.mSurfaceView);

        // Null checks let a layout omit the right or back view without this binding throwing.
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IDCardCameraActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IDCardCameraActivity_.this.onBackClick();
                }
            });
        }
        // The button is kept in the button field and its clicks call onSubmitClicked; with no
        // myButton view nothing is wired.
        if (this.button != null) {
            this.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmitClicked();
                }
            });
        }
        // Called after all six fields are set, and again on every later notification from a
        // setContentView overload.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showDefaultLoading(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String text, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, text, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showDialogCancelableDefault(title, text, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Because this always posts, even a main-thread call runs after the current main-thread
        // work, so a dismissLoading() made right after it on the main thread runs first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IDCardCameraActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Off the main thread the dismiss queues behind earlier posted calls, so a show posted
            // before it is already on screen when it runs.
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.hideConfirmDialog();
                }
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier while it is being created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier_);
        // Must follow replaceNotifier, so registerOnViewChangedListener adds this activity to
        // viewNotifier_.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the restore yet still triggers onViewChanged, because the override notifies
        // viewNotifier_, where initialize registered this activity.
        setContentView(R.layout.activity_idcamera);
    }

    // On very old platforms the back key is mapped to onBackPressed() by hand.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // First presses only: getRepeatCount() == 0 filters out key repeats, and the event still
        // goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
            onBackPressed();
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
                    IDCardCameraActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A hide requested from a worker thread takes effect only when the main looper runs
            // this Runnable.
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    IDCardCameraActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires the notifier after the parent attaches the layout, so the lookups in onViewChanged
        // find the newly inflated views.
        this.viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same rebinding as the resource overload, for a view passed in directly.
        this.viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Layout params are passed to the parent as given; the rebinding and the initViews call
        // are the same as in the other overloads.
        this.viewNotifier_.notifyViewChanged(this);
    }
}
