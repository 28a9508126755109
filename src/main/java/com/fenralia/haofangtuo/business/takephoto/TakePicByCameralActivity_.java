/*
 * Wraps TakePicBaseActivity so that its UI calls end up on the main thread, its camera opening and
 * bitmap saving run on a background executor, and its views are looked up and wired to click
 * handlers once a layout is set. onCreate makes this instance's notifier current, registers the
 * activity with it and sets app, runs the base onCreate, restores the previous notifier, and then
 * sets the layout. Every setContentView override fires the notifier, so onViewChanged binds the
 * title texts, the preview surface and the buttons, attaches click handlers, and then calls
 * setupViews. Most UI methods run at once on the main thread and are posted to uiHandler from any
 * other thread; showFragment, showFragmentWithTag and showStringsLater are always posted.
 */
package com.fenralia.haofangtuo.business.takephoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TakePicByCameralActivity_ extends TakePicBaseActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-activity notifier. onCreate makes it the current notifier only long enough for
     * registrations to attach to it, and each setContentView override fires it directly, so
     * onViewChanged runs after every content change.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Built on the main looper, so every Runnable posted here runs on the UI thread no matter
     * which thread posts it. Posts are handled in the order they were made, after the message the
     * UI thread is currently handling.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate while this.viewInjector is the current notifier, so the static register
     * call attaches this activity to this instance's notifier. app is assigned before
     * super.onCreate, so it is already set when the base onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.app = App_.getInstance();
    }

    @Override
    public void showItems(final int requestCode, final boolean flag, final String[] permissions) {
        // On the main thread the base method runs synchronously and has finished when this
        // returns. From any other thread it is only queued, and this returns before it runs, so
        // the caller can't count on its effect yet. Most of the overrides below use this same
        // rule.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItems(requestCode, flag, permissions);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super is needed inside the anonymous Runnable; a bare super
                    // there would refer to the Runnable's own superclass, not to
                    // TakePicBaseActivity.
                    TakePicByCameralActivity_.super.showItems(requestCode, flag, permissions);
                }
            });
        }
    }

    @Override
    public void showLabels(final int requestCode, final String[] permissions) {
        // The request code and permission array are captured as finals, so the queued call uses
        // the values passed at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLabels(requestCode, permissions);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showLabels(requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void startActivityFor(final Activity activity, final int requestCode, final String[] permissions) {
        // Starting another activity from a worker thread happens only when the UI thread reaches
        // the posted message, possibly after other queued UI work.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.startActivityFor(activity, requestCode, permissions);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.startActivityFor(activity, requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void saveBitmap(final Bitmap bitmap) {
        // The base save runs as a BackgroundExecutor task with the id savebitMap and zero delay,
        // off the UI thread, and this method returns at once without a result. The bitmap is
        // captured by reference, so it has to stay usable until the task runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0, "") {
            @Override
            public void execute() {
                try {
                    TakePicByCameralActivity_.super.saveBitmap(bitmap);
                } catch (Throwable e) {
                    // Any Throwable from the base save, errors included, is passed to the default
                    // uncaught exception handler together with the executor thread, rather than
                    // disappearing inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // No thread check here: even a call made on the main thread is deferred to a later
        // message, so the fragment is not yet shown when this method returns.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TakePicByCameralActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
        // Deferred in the same way as showFragment; the fragment and its tag are captured together
        // and passed on in the later message.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TakePicByCameralActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void setViewVisibility(final View view, final int visibility) {
        // A visibility change requested from a worker thread is applied later, so reading the
        // view's visibility right after such a call may still return the old value.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visibility);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.setViewVisibility(view, visibility);
                }
            });
        }
    }

    /**
     * Runs through viewInjector after each setContentView. A view id that the current layout lacks
     * leaves its field null, and the null checks below then skip attaching that click handler.
     */
    @Override
    public void onViewChanged(HasViews viewHost) {
        this.titlePageLabelTv = (TextView) viewHost.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) viewHost.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) viewHost.findViewById(R.id.right_tv);
        this.takePicSurface = (SurfaceView) viewHost.findViewById(R.id.take_pic_surface);
        // takeButton is kept as a plain View, so no cast is made here whatever widget type the
        // layout uses for that id.
        this.takeButton = viewHost.findViewById(R.id.take_pic_camera_take);
        this.backTv = (TextView) viewHost.findViewById(R.id.back_tv);

        // Clicks on the title back text go to onBackClicked, while backTv further down goes to
        // onBackTvClicked; the two back views are handled separately.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TakePicByCameralActivity_.this.onBackClicked();
                }
            });
        }

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TakePicByCameralActivity_.this.onRightClicked();
                }
            });
        }

        if (this.backTv != null) {
            this.backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TakePicByCameralActivity_.this.onBackTvClicked();
                }
            });
        }

        // The complete view is not kept in a field. It is looked up only to attach
        // onCompleteClicked, and if it is missing no handler is set.
        View completeview = viewHost.findViewById(R.id.complete);
        if (completeview != null) {
            completeview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TakePicByCameralActivity_.this.onCompleteClicked();
                }
            });
        }

        // setupViews runs last, after all fields above are assigned and the listeners attached.
        // Because each setContentView repeats this method, setupViews runs again, and listeners
        // are set again, on every content change.
        this.setupViews();
    }

    @Override
    public void showIcons(final String title, final int color, final Icon[] icons) {
        // The title, color and icon array are captured as they are at call time; from a worker
        // thread the icons are shown later on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIcons(title, color, icons);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showIcons(title, color, icons);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final DialogInterface.OnClickListener dialogClickListener) {
        // The dialog listener is only passed on here; it is invoked later through the base dialog,
        // never by this method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, dialogClickListener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showDialog(title, message, dialogClickListener);
                }
            });
        }
    }

    @Override
    public void showButtons(final String title, final String message, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1) {
        // Both click listeners are passed through unchanged, in the same order as received.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showButtons(title, message, onClickListener, onClickListener1);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showButtons(title, message, onClickListener, onClickListener1);
                }
            });
        }
    }

    @Override
    public void showDialogWithTitle(final String title, final String message, final String which, final DialogInterface.OnClickListener dialogClickListener) {
        // Posting keeps title, message, which and listener together, so a queued dialog shows the
        // arguments from its own call even if more dialogs are requested meanwhile.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogWithTitle(title, message, which, dialogClickListener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showDialogWithTitle(title, message, which, dialogClickListener);
                }
            });
        }
    }

    @Override
    public void showTwoButtonDialog(final String title, final String message, final String menu, final String message1, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showTwoButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
                }
            });
        }
    }

    @Override
    public void showTwoButtonDialogWithFlag(final String title, final String message, final String menu, final String message1,
                                            final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1, final boolean cancelable) {
        // cancelable travels with both listeners. From a worker thread the dialog appears only
        // once the UI thread reaches the posted message.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialogWithFlag(title, message, menu, message1, onClickListener, onClickListener1, cancelable);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showTwoButtonDialogWithFlag(title, message, menu, message1, onClickListener, onClickListener1, cancelable);
                }
            });
        }
    }

    @Override
    public void showStrings(final String[] message) {
        // The message array is captured by reference, so changes the caller makes to it before the
        // posted call runs would be seen by the base method.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showStrings(message);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showStrings(message);
                }
            });
        }
    }

    @Override
    public void showButtonDialog(final String title, final String message, final String menu, final String message1, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.showButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
                }
            });
        }
    }

    @Override
    public void showStringsLater(final String[] message) {
        // Always posted, even from the main thread, so the strings are shown only after the
        // current message and anything already queued on the main looper.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                TakePicByCameralActivity_.super.showStringsLater(message);
            }
        });
    }

    @Override
    public void onShowSafe() {
        // The lifecycle hooks ending in Safe all follow the same rule: they run inline on the main
        // thread and are queued otherwise. Calls made from worker threads therefore reach the base
        // class in the order they were posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onShowSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onShowSafe();
                }
            });
        }
    }

    @Override
    public void onHideSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onHideSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onHideSafe();
                }
            });
        }
    }

    @Override
    public void onStartSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStartSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onStartSafe();
                }
            });
        }
    }

    @Override
    public void onRestartSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRestartSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onRestartSafe();
                }
            });
        }
    }

    @Override
    public void onDestroySafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDestroySafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onDestroySafe();
                }
            });
        }
    }

    @Override
    public void onResumeSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onResumeSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onResumeSafe();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier, which this local (shadowing the
        // field) keeps so it can be restored after super.onCreate. Between the two calls,
        // this.viewInjector is current, so listeners registered during init and during the base
        // onCreate attach to it.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        // The layout is set after the old notifier is restored, but setContentView fires
        // this.viewInjector directly, so onViewChanged and setupViews still run before onCreate
        // returns.
        this.setContentView(R.layout.activity_take_pic_by_cameral);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, an unrepeated back key press (KeyEvent.KEYCODE_BACK is 4) calls
        // onBackPressed here. In every case the event is still passed to super.onKeyDown, and its
        // result is returned.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPauseSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPauseSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onPauseSafe();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base content is set first so that the findViewById calls in onViewChanged see the
        // new views; the other two overloads follow the same order.
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onStopSafe() {
        // Stopping is handled with the same inline-or-post rule as the other Safe hooks.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStopSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TakePicByCameralActivity_.super.onStopSafe();
                }
            });
        }
    }

    @Override
    public void openCamera() {
        // The camera is opened as a BackgroundExecutor task with the id openCameral and zero
        // delay, so this method returns before the camera is open. Any Throwable goes to the
        // default uncaught exception handler, the same as in saveBitmap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("openCameral", 0, "") {
            @Override
            public void execute() {
                try {
                    TakePicByCameralActivity_.super.openCamera();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }
}
