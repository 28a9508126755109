/*
 * Extends the cancel-reason screen to read taskType and jobId from the launching intent, bind its
 * views and click handlers by resource id, and run its UI helper calls on the main thread.
 * onCreate installs this instance's notifier and calls init, which registers the listener, sets
 * app and reads the intent, before the base onCreate runs. Every setContentView then fires the
 * notifier, whose onViewChanged fills the view fields, attaches listeners and calls
 * getListParamBuilder last. The dialog, toast, loading and keyboard overrides share mainHandler:
 * on the main thread they call the base method at once, and from any other thread they post that
 * same call to it.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.cancletask;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;

public final class SecondHandHouseCancleReasonActivity_ extends SecondHandHouseCancleReasonActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Owned by this instance. onCreate makes it the current notifier so the registration in init
     * attaches this activity to it, and each setContentView override fires it to run
     * onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tied to the main looper, so every Runnable the helper overrides post runs its base call on
     * the UI thread, in the order it was posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so app, taskType and jobId are already set when the base class's
     * onCreate runs.
     */
    private void init(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Reads the two ids from the URI query first and from the extras second, so an extra overrides
     * a query value with the same key. A key found in neither leaves its field untouched. Example:
     * a URI with _taskType=3 plus an extra _taskType of 5 ends with taskType 5.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();

        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("_taskType")) {
                try {
                    // Query values are text. A non-numeric one such as _jobID=abc makes parseInt
                    // throw NumberFormatException, which is caught and printed, so the field keeps
                    // its earlier value and the extras are still read.
                    taskType = Integer.parseInt(data.getQueryParameter("_taskType"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (data.getQueryParameterNames().contains("_jobID")) {
                try {
                    jobId = Integer.parseInt(data.getQueryParameter("_jobID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // containsKey guards each read because getInt returns 0 for a missing key, which would
            // otherwise overwrite a value taken from the URI.
            if (extras.containsKey("_taskType")) {
                taskType = extras.getInt("_taskType");
            }
            if (extras.containsKey("_jobID")) {
                jobId = extras.getInt("_jobID");
            }
        }
    }

    /**
     * The check compares the current thread with the main looper's thread. On the main thread the
     * base method runs before this returns. From any other thread it is queued on mainHandler, so
     * the caller returns before the dialog shows.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation, not this override,
                    // so the posted Runnable does not go through the thread check again.
                    SecondHandHouseCancleReasonActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // Uses the same routing as showLoadingDialog. A toast requested from a worker thread
        // appears only once the main thread reaches the posted Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message,
            final DialogInterface.OnClickListener listener) {
        // Both showConfirm overloads and the dialog variants below follow this routing. The
        // listeners are passed through unchanged, so their callbacks run wherever the base dialog
        // invokes them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message,
            final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message,
            final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message,
            final String confirm, final String cancel, final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message,
            final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo, final boolean cancelable) {
        // cancelable is captured as a final copy, so a posted call uses the value given at call
        // time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs each time injector is notified, that is, after each setContentView. findViewById yields
     * null for an id missing from the current layout, which is why a null check comes before each
     * listener is attached.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // Each cast throws ClassCastException if the layout holds a view of another type under
        // that id. networkErrLayout is kept as a plain View and needs no cast.
        rightTv = (TextView) views.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) views.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) views.findViewById(R.id.title_back_tv);
        networkErrLayout = views.findViewById(R.id.network_err_ly);
        inputView = (PaBasicInputView) views.findViewById(R.id.pabasicinputview);
        emptyView = (LinearLayout) views.findViewById(R.id.common_empty_view);
        contentLayout = (LinearLayout) views.findViewById(R.id.content_layout);
        cancleReasonList = (ListView) views.findViewById(R.id.secondhandhouse_canclereason_list);

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SecondHandHouseCancleReasonActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SecondHandHouseCancleReasonActivity_.this.onRightClick();
                }
            });
        }
        // The commit button is looked up only to attach its handler and is not stored in a field.
        View viewById = views.findViewById(R.id.commitButton);
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SecondHandHouseCancleReasonActivity_.this.handleClick(view);
                }
            });
        }
        // The empty view shares handleClick with the commit button, so that handler must tell
        // the two apart by the view it receives.
        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    SecondHandHouseCancleReasonActivity_.this.handleClick(view);
                }
            });
        }
        // getListParamBuilder runs only after every field above is assigned, so it may rely on those views
        // being set, or null where the layout lacks them.
        getListParamBuilder();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm,
            final String cancel, final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Unlike the other helpers, this always posts, even from the main thread. The loading view
        // therefore appears only after the current message finishes and after anything posted
        // earlier.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SecondHandHouseCancleReasonActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        // Routed like the show helpers, so a hide from a worker thread is queued behind any show
        // that thread posted earlier and cannot overtake it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Keyboard hiding follows the same routing, so a call from a worker thread takes
            // effect only when the posted Runnable runs.
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // use this activity's notifier while the base class is created, then restore the previous one
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // init sits between the swap and super.onCreate so its registration attaches to injector.
        // A setContentView inside the base onCreate then reaches onViewChanged while the fields
        // from init are already set.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by hand only when the value from SdkVersionHelper.getSdkInt() is below 5, and
        // only on the first press, not on key repeats; the event is still passed to the base class
        // afterwards.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss made on the main thread runs at once, so it can take effect before a
        // showLoading that a worker thread posted earlier and that is still waiting in
        // mainHandler's queue.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondHandHouseCancleReasonActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding runs after every setContentView overload, so replacing the layout binds the
        // views and listeners again and calls getListParamBuilder again.
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
