/*
 * Subclass that connects MandateDetailsActivity to the AndroidAnnotations view-binding flow.
 * onCreate installs this instance's notifier, and initialize registers the activity and reads the
 * "_jobID" value from the launching Intent. Each later setContentView call triggers onViewChanged,
 * which binds the layout's views, attaches the click handlers and finally calls
 * getListParamBuilder. The show, dismiss and hide overrides let the base class's dialog, toast,
 * loading and keyboard helpers be called from any thread: they run directly on the main thread and
 * are posted to it otherwise. setIntent reads the parameters again for a replacement Intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.mandate;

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
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so it can be passed to onViewChanged as the finder, and
 * OnViewChangedListener so the notifier can call it back after a layout is set.
 */
public final class MandateDetailsActivity_ extends MandateDetailsActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier owned by this instance; initialize registers the activity with it, and the
     * setContentView overrides fire it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    /**
     * Created when the field is initialized and bound to the main looper, so every Runnable it
     * posts runs on the UI thread whichever thread posted it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while annotationHelper is the current notifier (see onCreate), otherwise the
     * registration goes to a different notifier and onViewChanged is never called for this
     * activity.
     */
    private void initialize(Bundle savedInstanceState) {
        // The static registration targets whichever notifier replaceNotifier last installed, which
        // here is annotationHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Runs before super.onCreate, so jobId is already set if the base onCreate or the later
        // onViewChanged and getListParamBuilder read it.
        readIntentParams();
    }

    /**
     * Reads jobId first from the Intent's data URI query and then from its extras; a key that is
     * absent in both leaves jobId at its current value.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();

        // The size check skips URIs that have no query at all, so only a URI such as one ending in
        // "?_jobID=42" gets this far.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("_jobID")) {
                try {
                    // With "_jobID=42" jobId becomes 42; with "_jobID=abc" parseInt throws, the
                    // catch below prints the trace and jobId keeps its previous value.
                    this.jobId = Integer.parseInt(data.getQueryParameter("_jobID"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Extras are read after the URI, so when both carry "_jobID" the extra wins: URI value 42
        // and extra 7 give jobId 7.
        Bundle fragmentArguments = getIntent().getExtras();

        if (fragmentArguments != null) {
            if (fragmentArguments.containsKey("_jobID")) {
                // Bundle.getInt returns 0 when the stored value under this key is not an int, so a
                // string extra resets jobId to 0.
                this.jobId = fragmentArguments.getInt("_jobID");
            }
        }

    }

    /**
     * Same pattern as every wrapper below: on the main thread the base method runs at once and
     * synchronously; from any other thread it is posted and runs later, so the caller returns
     * before the dialog appears.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The parameters are final so the posted Runnable can capture them; it calls the base
            // implementation through the qualified super reference, which avoids re-entering this
            // override.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MandateDetailsActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    MandateDetailsActivity_.super.showLoading(strId, objects);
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
                    MandateDetailsActivity_.super.showToast(message, duration, icons);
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
                    MandateDetailsActivity_.super.showConfirm(title, message, listener);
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
                    MandateDetailsActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    MandateDetailsActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    MandateDetailsActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    MandateDetailsActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }

    }

    /**
     * Invoked through annotationHelper after each setContentView; it looks every view up in the
     * current layout, so fields are replaced on each call and become null for ids the layout
     * lacks.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        estateAddressView = (TextView) finder.findViewById(R.id.estate_address_tv);
        // These casts throw ClassCastException if a layout uses one of these ids for a different
        // view type.
        ownerNameView = (ShowInfoLinearLayout) finder.findViewById(R.id.owner_name_view);
        imageList = (HListView) finder.findViewById(R.id.img_hlistview);
        estateNameView = (TextView) finder.findViewById(R.id.estate_name_tv);
        orderIdView = (TextView) finder.findViewById(R.id.mandate_order_id_tv);
        ownerPhoneView = (ShowInfoLinearLayout) finder.findViewById(R.id.owner_phone_view);
        agentView = (ShowInfoLinearLayout) finder.findViewById(R.id.agent_view);
        startDateView = (ShowInfoLinearLayout) finder.findViewById(R.id.start_date_view);
        agentPhoneView = (ShowInfoLinearLayout) finder.findViewById(R.id.agent_phone_view);
        buildingAddressView = (ShowInfoLinearLayout) finder.findViewById(R.id.building_property_right_address_view);
        effectiveDateView = (ShowInfoLinearLayout) finder.findViewById(R.id.effective_date_view);

        // Each listener is attached only when its view exists, so a layout without the title bar
        // or the call button still binds without a NullPointerException.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        // The call button is looked up only to attach its listener; it is not kept in a field.
        View callOwnerTextView = finder.findViewById(R.id.call_owner_tv);
        if (callOwnerTextView != null) {
            callOwnerTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callOwner();
                }
            });
        }
        // Runs last, after all fields are bound and listeners attached, so getListParamBuilder sees the
        // views from this layout.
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
                    MandateDetailsActivity_.super.showMessages(messages);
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
                    MandateDetailsActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    /**
     * Unlike the other wrappers, this one always posts, even on the main thread, so the base
     * showDefaultLoading runs only after the current main-thread message finishes.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                MandateDetailsActivity_.super.showDefaultLoading(textIds);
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
                    MandateDetailsActivity_.super.showLoading();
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
                    MandateDetailsActivity_.super.hideConfirmDialog();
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
                    MandateDetailsActivity_.super.dismissConfirm();
                }
            });
        }

    }

    /**
     * The notifier swap brackets initialize and super.onCreate only.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations from other components out of
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for API levels below 5
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event still reaches the base handler on every API level, including after
        // onBackPressed has run.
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
                    MandateDetailsActivity_.super.dismissLoading();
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
                    MandateDetailsActivity_.super.hideKeyboard();
                }
            });
        }

    }

    /**
     * Each setContentView overload fires the notifier after the base call, so the views exist
     * before onViewChanged looks them up; each call also runs getListParamBuilder again.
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
     * Replacing the Intent re-reads its parameters; a new Intent without "_jobID" keeps the old
     * jobId, because readIntentParams assigns only keys that are present.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }
}
