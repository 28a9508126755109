/*
 * Extends the task list screen with view binding, intent parsing and main-thread dispatch of its
 * UI helpers. During onCreate this activity's own OnViewChangedNotifier is made current, so the
 * activity registers with it as listener. Each setContentView then notifies it, and onViewChanged
 * looks up the title bar views and the refreshable list and attaches the back and right click
 * handlers. The filter type is read from the launching intent's URI query and extras before
 * super.onCreate runs, and again whenever setIntent replaces the intent. Each dialog, toast,
 * loading and keyboard helper runs its parent version directly on the main thread and otherwise
 * posts it to a main-looper handler.
 */
package com.fenralia.haofangtuo.business.task;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyTaskActivity_
    extends MyTaskActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that receives this activity as listener in initFromBundle and is fired
     * by each setContentView override.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public MyTaskActivity_() {
    }

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in posting
     * order, whichever thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Called from onCreate while injector is the current notifier, which is why
     * registerOnViewChangedListener attaches to it. The app field is set here, before
     * super.onCreate, so parent setup code can already use it; the bundle argument itself is not
     * read.
     */
    private void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readFilterType();
    }

    /**
     * Extras are read after the URI query, so they win: a URI ending in ?filter_type=2 with an
     * extra filter_type of 5 leaves filterType at 5. When neither source has the key, filterType
     * keeps whatever value it had, which matters when setIntent calls this again.
     */
    private void readFilterType() {
        Uri data = getIntent().getData();
        if ((data!= null) && (data.getQueryParameterNames().size()> 0)) {
            {
                if (data.getQueryParameterNames().contains("filter_type")) {
                    try {
                        // A non-numeric value such as "abc" throws NumberFormatException, which is
                        // printed and swallowed, leaving filterType unchanged.
                        filterType = Integer.parseInt(data.getQueryParameter("filter_type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        Bundle bundle = getIntent().getExtras();
        if ((bundle!= null)
            &&bundle.containsKey("filter_type")) {
            filterType = bundle.getInt("filter_type");
        }
    }

    @Override
    public void showLoadingDialog(final int code, final boolean useCache, final String[] typeParams) {
        // Comparing against the main looper's thread decides between a synchronous call and a
        // queued one; from a worker thread this method returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(code, useCache, typeParams);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified super call skips this override, so the posted task does not
                    // pass through the thread check again. The typeParams array is captured by
                    // reference, so changes the caller makes to it before the task runs are
                    // visible to it.
                    MyTaskActivity_.super.showLoadingDialog(code, useCache, typeParams);
                }
            });
        }
    }

    @Override
    public void showLoading(final int code, final String[] typeParams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(code, typeParams);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showLoading(code, typeParams);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int color, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, color, icons);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showToast(title, color, icons);
                }
            });
        }
    }

    /**
     * Takes message before title, the reverse of the four-argument overload further down; the same
     * thread rule applies.
     */
    @Override
    public void showConfirm(final String message, final String title, final DialogInterface.OnClickListener okButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(message, title, okButtonListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showConfirm(message, title, okButtonListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String message, final String title, final View.OnClickListener lftListener, final View.OnClickListener rhtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(message, title, lftListener, rhtListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showConfirmDialog(message, title, lftListener, rhtListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String okText, final DialogInterface.OnClickListener okButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, okText, okButtonListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showConfirm(title, message, okText, okButtonListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String lftText, final String rhtText, final View.OnClickListener lftListener, final View.OnClickListener rhtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, lftText, rhtText, lftListener, rhtListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showDialog(title, message, lftText, rhtText, lftListener, rhtListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String lftText, final String rhtText, final View.OnClickListener lftListener, final View.OnClickListener rhtListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, lftText, rhtText, lftListener, rhtListener, cancelable);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showDialogCancelable(title, message, lftText, rhtText, lftListener, rhtListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // Each lookup yields null when the current layout lacks that id, so the listener wiring
        // below is guarded and simply skipped for missing views.
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        refreshRecyclerView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.my_task_recycler_view));
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A click on the title bar back view goes to onBackClick, not to the system
                    // back handling.
                    onBackClick();
                }
            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] typeParams) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(typeParams);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showMessages(typeParams);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String lftText, final String rhtText, final View.OnClickListener lftListener, final View.OnClickListener rhtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, lftText, rhtText, lftListener, rhtListener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showDialogCancelableDefault(title, message, lftText, rhtText, lftListener, rhtListener);
                }
            });
        }
    }

    // Always queued on the main thread, even when already on it
    @Override
    public void showDefaultLoading(final String[] typeParams) {
        // Because this is always deferred, a dismissLoading called directly on the main thread
        // right after it runs before the loading view is shown.
        handler.post(new Runnable() {


            @Override
            public void run() {
                MyTaskActivity_.super.showDefaultLoading(typeParams);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Mixed callers can reorder work: if a worker thread posts showLoading and the main
            // thread then calls this directly, the dismissal runs before the queued show.
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current before, kept here so it can be
        // restored at the end.
        OnViewChangedNotifier listener = OnViewChangedNotifier.replaceNotifier(injector);
        // Must come before super.onCreate: the listener has to be registered and filterType read
        // before any setContentView call made during the parent's onCreate reaches onViewChanged.
        initFromBundle(bundle);
        super.onCreate(bundle);
        // Restoring the previous notifier stops later registrations elsewhere from attaching to
        // this activity's injector.
        OnViewChangedNotifier.replaceNotifier(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below ECLAIR is the first back key press (repeat count 0) turned into
        // onBackPressed; held-key repeats are ignored, and the event is still passed to the parent
        // either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    MyTaskActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int resID) {
        // The layout must be in place before notifying, since onViewChanged looks views up through
        // this activity; each call rebinds all view fields.
        super.setContentView(resID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps filterType in step with the new intent; an intent without filter_type
        // leaves the earlier value in place.
        readFilterType();
    }

}
