/*
 * Subclass that connects MandateTaskActivity to the AndroidAnnotations view-binding flow and fills
 * jobId and taskState from the launching Intent. onCreate installs this instance's notifier, and
 * initialize registers the activity and reads the parameters before the base onCreate runs. Each
 * setContentView call then notifies onViewChanged, which binds the title bar, tab layout and pager
 * and attaches the two title-bar click handlers. The UI helper overrides run the base
 * implementation on the main thread, directly when already there and posted otherwise;
 * showDefaultLoading is always posted.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import java.util.Set;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as both the view finder passed to onViewChanged and the listener the notifier calls.
 */
public final class MandateTaskActivity_ extends MandateTaskActivity implements HasViews, OnViewChangedListener {
    /**
     * Per-instance notifier, registered with in initialize and fired by the setContentView
     * overrides.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, used by the thread-switching wrappers to queue base calls onto
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from onCreate while annotationHelper is installed, so this activity is registered
     * with its own notifier and the parameters are set before the base onCreate.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * URI query values are read first and extras second, so an extra overrides the same key from
     * the URI; a key missing from both leaves its field unchanged.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();

        if (data != null) {
            // The set is fetched once and reused for the size check and both key lookups.
            Set<String> queryParameterNames = data.getQueryParameterNames();
            if (queryParameterNames.size() > 0) {
                if (queryParameterNames.contains("_jobID")) {
                    try {
                        // jobId is a String here, so the query value is stored as given without
                        // parsing.
                        this.jobId = data.getQueryParameter("_jobID");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (queryParameterNames.contains("_taskState")) {
                    try {
                        // "_taskState=3" gives taskState 3; a value that is not an integer throws,
                        // the catch prints it and taskState keeps its previous value.
                        taskState = Integer.parseInt(data.getQueryParameter("_taskState"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


        // Extras override the URI: URI "_taskState=1" with extra 2 leaves taskState at 2.
        Bundle fragmentArguments = getIntent().getExtras();

        if (fragmentArguments != null) {
            if (fragmentArguments.containsKey("_jobID")) {
                // Bundle.getString returns null when the value stored under this key is not a
                // String, which then replaces any jobId taken from the URI.
                this.jobId = fragmentArguments.getString("_jobID");
            }
            if (fragmentArguments.containsKey("_taskState")) {
                // Bundle.getInt returns 0 when the stored value is not an int.
                taskState = fragmentArguments.getInt("_taskState");
            }
        }

    }

    /**
     * On the main thread the base method runs synchronously; from another thread it is posted to
     * mainHandler and runs later, after the caller has returned. The wrappers below follow the
     * same rule.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The final parameters are captured by the Runnable, and the qualified super call
            // reaches the base implementation directly instead of this override.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    MandateTaskActivity_.super.showLoading(strId, objects);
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
                    MandateTaskActivity_.super.showToast(message, duration, icons);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showConfirm(title, message, listener);
                }
            });
        }

    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }

    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }

    }

    /**
     * No listeners are attached here to tabLayout or viewPager; they stay as bound,
     * possibly null if the layout lacks them.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // Each view is looked up in the layout just set, so fields are reassigned on every
        // setContentView and become null for ids the layout does not contain.
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        // The casts throw ClassCastException if a layout reuses these ids for other view types.
        tabLayout = (TabLayout) finder.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) finder.findViewById(R.id.view_pager);

        // Listeners are attached only to views that exist, so a layout without a title bar binds
        // without a NullPointerException.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }

        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showMessages(messages);
                }
            });
        }

    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    /**
     * Always posts, even when already on the main thread, so the base call is deferred until the
     * current main-thread message completes.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {

        // Posting from the main thread still queues the Runnable rather than running it inline.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                MandateTaskActivity_.super.showDefaultLoading(textIds);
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
                    MandateTaskActivity_.super.showLoading();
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
                    MandateTaskActivity_.super.hideConfirmDialog();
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
                    MandateTaskActivity_.super.dismissConfirm();
                }
            });
        }

    }

    /**
     * The notifier is swapped for initialize and super.onCreate, then restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current before is saved so it can be reinstated once creation is
        // done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Without this restore, later registrations by other components would land on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for API levels below 5
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The event is passed to the base handler in every case, whether or not onBackPressed was
        // called above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateTaskActivity_.super.dismissLoading();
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
                    MandateTaskActivity_.super.hideKeyboard();
                }
            });
        }

    }

    /**
     * The notifier fires after the base setContentView, so the new layout's views exist when
     * onViewChanged looks them up; the other two overloads do the same.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged(this);
    }

    /**
     * A replacement Intent is parsed at once; keys it lacks keep their earlier values, since
     * readIntentParams assigns only keys that are present.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }
}
