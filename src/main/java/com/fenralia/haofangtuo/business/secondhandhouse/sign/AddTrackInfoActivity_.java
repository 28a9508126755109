/*
 * Binds the add-track-info screen to its parent activity class. During onCreate, before the
 * parent's onCreate, it registers this activity for view-change callbacks, sets the app reference
 * and reads a reserve id from the intent. For each content view it looks up the title bar and the
 * input view, wires the back, right and commit clicks, and then calls getListParamBuilder. Its
 * dialog, toast, loading and keyboard helpers all run on the main thread: directly when called
 * there, otherwise posted to a main-looper handler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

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
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import java.util.Set;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The activity serves both as the HasViews provider and as the listener that viewHelper calls with
 * it, so onViewChanged finds views through this same instance.
 */
public final class AddTrackInfoActivity_
        extends AddTrackInfoActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier; it reaches only the listeners registered while it was
     * the static current notifier during onCreate.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * The handler is tied to the main looper at construction, so posted work always runs on the UI
     * thread, first posted first run.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from onCreate before the parent's onCreate, so app and reserveId are ready for that
     * onCreate and for any view callback it triggers. savedInstanceState is ignored.
     */
    private void initInjection(Bundle savedInstanceState) {
        // Registers with the current static notifier. Because onCreate has swapped viewHelper in
        // just before this call, it is viewHelper that later calls onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readReserveIdFromIntent();
    }

    /**
     * Reads the key "_reserveID", with exactly this capitalisation, first from the data URI's
     * query string and then from the int extras. The later read wins, so data "?_reserveID=3" with
     * an extra of 9 ends with reserveId 9. If the key is absent from both, reserveId is left as it
     * was.
     */
    private void readReserveIdFromIntent() {
        Intent intent_ = getIntent();
        Uri intentData_ = intent_.getData();
        if (null != intentData_ && (intentData_.getQueryParameterNames().size() > 0)) {
            Set<String> paramsName_ = intentData_.getQueryParameterNames();
            if (paramsName_.contains("_reserveID")) {
                try {
                    // Non-numeric or empty text throws NumberFormatException. The exception is
                    // caught and printed, and reserveId keeps its prior value unless the extras
                    // set it next.
                    reserveId = Integer.parseInt(intentData_.getQueryParameter("_reserveID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("_reserveID")) {
                // If the extra exists but is not an int, Bundle.getInt gives 0, so reserveId
                // becomes 0.
                reserveId = extras_.getInt("_reserveID");
            }

        }
    }


    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs right away and finishes before this method returns.
        // From any other thread the call is queued on mainHandler, and this method returns first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The final parameters are captured by the anonymous Runnable; the objects array is
            // held by reference, not copied.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call keeps the Runnable from re-entering this override
                    // and looping through the thread check again.
                    AddTrackInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    AddTrackInfoActivity_.super.showLoading(strId, objects);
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
                    AddTrackInfoActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * This is the three-argument showConfirm; the buttonText overload below has its own identical
     * dispatch to the matching parent method.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showConfirm(title, message, listener);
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
                    AddTrackInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    AddTrackInfoActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * cancelable and the other six arguments are forwarded unchanged, whichever path is taken.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * viewHelper calls this after every setContentView overload. Ids missing from the layout yield
     * null fields, and an id on a view of the wrong type makes its cast throw ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews provider_) {
        rightTv = ((TextView) provider_.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) provider_.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) provider_.findViewById(R.id.title_back_tv));
        // The cast requires the view with this id to be a PaBasicInputView.
        trackInfoInput = ((PaBasicInputView) provider_.findViewById(R.id.sign_reserve_add_track_info));
        // Each click listener is attached only when its view exists, so a missing view leaves that
        // click unbound without an exception.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddTrackInfoActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AddTrackInfoActivity_.this.onRightClick();
                }
            });
        }
        // The commit button is held only in a local variable, long enough to attach its listener;
        // no field keeps it.
        View sign_reserve_add_track_info_commit_btn_ = provider_.findViewById(R.id.sign_reserve_add_track_info_commit_btn);
        if (sign_reserve_add_track_info_commit_btn_ != null) {
            sign_reserve_add_track_info_commit_btn_.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Each tap on the commit button calls submitTrackInfo directly; the listener
                    // adds no other step.
                    AddTrackInfoActivity_.this.submitTrackInfo();
                }
            });
        }
        // Called after all fields and listeners are set, so getListParamBuilder can use them.
        getListParamBuilder();
    }

    /**
     * showMessages hands the messages array to the parent by reference, on whichever path is
     * taken.
     */
    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.showMessages(messages);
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
                    AddTrackInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Since this method always posts, a dismissLoading called on the main thread right afterwards
     * runs before the queued show.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Always deferred to the main looper, even when already on it
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddTrackInfoActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // A main-thread call runs immediately, ahead of any calls other threads have already
        // queued, so calls from different threads can take effect out of the order in which they
        // were made.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.dismissLoading();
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
                    AddTrackInfoActivity_.super.showLoading();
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
                    AddTrackInfoActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The steps must stay in this order. Swap in viewHelper, inject, run the parent onCreate, then
     * restore the previous notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is saved here so it can be restored after the parent's
        // onCreate.
        OnViewChangedNotifier viewHelperPrevious_ = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjection(savedInstanceState);
        // If the parent onCreate sets a content view, viewHelper is notified and onViewChanged,
        // including getListParamBuilder, finishes inside this call.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewHelperPrevious_);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Platforms before API level 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first back press is handled; held-key repeats with a nonzero repeat count
            // are ignored by this branch.
            onBackPressed();
        }
        // super.onKeyDown always receives the event, even after onBackPressed has run.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * dismissConfirm uses the same thread check; calls posted from a worker thread close the
     * dialog only when the main thread runs them.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AddTrackInfoActivity_.super.dismissConfirm();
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
                    AddTrackInfoActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The parent's setContentView runs first so the views exist before viewHelper calls
     * onViewChanged; this order is the same in all three overloads.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the reserve id again from the new intent. Without a "_reserveID" key in it, the
        // previous reserveId stays in place.
        readReserveIdFromIntent();
    }
}
