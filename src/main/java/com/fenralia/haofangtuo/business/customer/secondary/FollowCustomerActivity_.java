/*
 * Builds the follow-customer screen on top of its parent activity, using the AndroidAnnotations
 * view-notifier API. During onCreate it takes the app instance and the customer record from the
 * launching intent, then inflates the layout; every setContentView call fires the notifier, which
 * binds the view fields, attaches click handlers and calls setupViews. Most inherited UI callbacks
 * are wrapped so the parent's code runs on the main thread: calls already there pass straight
 * through, and calls from any other thread are queued on a main-looper Handler. The shared state
 * is the customer, the app reference and the bound view fields, all of which the parent reads.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.secondary.SecondaryCtrDetailBean;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look up views through this activity, and
 * OnViewChangedListener so it receives the callback that binds them.
 */
public final class FollowCustomerActivity_
    extends FollowCustomerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; registration in init_ targets it only because onCreate installs it as
     * the current notifier first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so a Runnable posted from any thread runs later on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run before super.onCreate so that app and customer are already set when the parent's
     * onCreate runs; savedInstanceState is accepted but not read here.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers this activity on whichever notifier is current, which during onCreate is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        loadCustomerFromIntent();
    }

    /**
     * Copies the parcelable under "customer_infor" into customer. If there are no extras or the
     * key is absent, customer keeps its previous value: null on first launch, or the old record
     * when called again from setIntent.
     */
    @SuppressWarnings("unchecked")
    private void loadCustomerFromIntent() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("customer_infor")) {
                // getParcelable returns whatever object is stored under the key, so a value of
                // another type would fail this cast with a ClassCastException.
                this.customer = ((SecondaryCtrDetailBean) extras_.getParcelable("customer_infor"));
            }
        }
    }

    /**
     * When called off the main thread, this returns before the parent's handler has run. Because
     * the captured arrays are passed by reference, later changes to permissions by the caller are
     * seen by the queued call.
     */
    @Override
    public void onRequestResultPerms(final int requestCode, final boolean granted, final String[] permissions) {
        // Identity check against the main looper's thread decides between a direct call and a
        // posted one; the same test appears in every wrapper below that has a branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRequestResultPerms(requestCode, granted, permissions);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onRequestResultPerms(requestCode, granted, permissions);
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsDenied(requestCode, permissions);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onPermissionsDenied(requestCode, permissions);
                }
            });
        }
    }

    /**
     * act is captured and held until the posted Runnable runs, so the parent receives that same
     * Activity reference even after a thread hop.
     */
    @Override
    public void onStartActivityResult(final Activity act, final int requestCode, final String[] perm) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStartActivityResult(act, requestCode, perm);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onStartActivityResult(act, requestCode, perm);
                }
            });
        }
    }

    /**
     * Posts with no thread check, so even on the main thread the parent's handler runs on a later
     * pass of the message loop, after the current call stack has unwound.
     */
    @Override
    public void onFragmentAttached(final Fragment fragment) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FollowCustomerActivity_ .super.onFragmentAttached(fragment);
            }
        });
    }

    /**
     * Queued like onFragmentAttached, so the fragment and tag reach the parent only after the
     * caller returns.
     */
    @Override
    public void onFragmentAddedTag(final Fragment fragment, final String tag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FollowCustomerActivity_ .super.onFragmentAddedTag(fragment, tag);
            }
        });
    }

    /**
     * v and tag are captured as given; the parent sees exactly the view and int that the caller
     * passed.
     */
    @Override
    public void onViewAction(final View v, final int tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onViewAction(v, tag);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onViewAction(v, tag);
                }
            });
        }
    }

    /**
     * Runs each time setContentView notifies. A missing id makes findViewById return null, which
     * leaves the matching field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.followCtrNumberTv = ((TextView) hasViews.findViewById(R.id.follow_ctr_number_tv));
        this.commissionNumberTv = ((TextView) hasViews.findViewById(R.id.customer_commission_number_tv));
        this.customerNameTv = ((TextView) hasViews.findViewById(R.id.customer_name_tv));
        this.followCustomerRg = ((RadioGroup) hasViews.findViewById(R.id.follow_customer_rg));
        this.customerIntentionContentTv = ((TextView) hasViews.findViewById(R.id.customer_Intention_content_tv));
        this.followCustomerEt = ((EditText) hasViews.findViewById(R.id.follow_customer_et));
        this.customerTypeTv = ((TextView) hasViews.findViewById(R.id.customer_type_tv));
        this.followCustomerCommitBtn = ((Button) hasViews.findViewById(R.id.follow_customer_commit_btn));
        // Listeners are attached only to views that were found, so a layout without one of these
        // ids skips that handler instead of throwing.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FollowCustomerActivity_.this.onBackClicked();
                }
            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FollowCustomerActivity_.this.onRightClicked();
                }
            });
        }
        if (followCustomerCommitBtn!= null) {
            followCustomerCommitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FollowCustomerActivity_.this.onCommitClicked();
                }
            });
        }
        // Runs last, after every field is bound and every listener attached, so setupViews can
        // rely on them; it runs again on any later setContentView call.
        setupViews();
    }

    /**
     * icons is kept by reference until the queued call runs, so changes the caller makes to the
     * array in the meantime are what the parent displays.
     */
    @Override
    public void showIconDialog(final String title, final int imageRes, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconDialog(title, imageRes, icons);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showIconDialog(title, imageRes, icons);
                }
            });
        }
    }

    /**
     * On a background thread the dialog appears only after the main loop processes the post, so
     * the caller cannot assume it is visible when this returns.
     */
    @Override
    public void showDialog(final String strTitle, final String btnText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(strTitle, btnText, listener);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showDialog(strTitle, btnText, listener);
                }
            });
        }
    }

    @Override
    public void showTwoButtonDialog(final String strTitle, final String clickBtnText, final View.OnClickListener listener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(strTitle, clickBtnText, listener, negativeListener);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showTwoButtonDialog(strTitle, clickBtnText, listener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showTitledDialog(final String strTitle, final String strMsg, final String btnText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitledDialog(strTitle, strMsg, btnText, listener);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showTitledDialog(strTitle, strMsg, btnText, listener);
                }
            });
        }
    }

    @Override
    public void showCustomDialog(final String strTitle, final String strMsg, final String negativeText, final String clickText, final View.OnClickListener negativeListener, final View.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomDialog(strTitle, strMsg, negativeText, clickText, negativeListener, clickListener);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showCustomDialog(strTitle, strMsg, negativeText, clickText, negativeListener, clickListener);
                }
            });
        }
    }

    /**
     * isCancelable is a captured primitive, so the queued call keeps the value from the moment of
     * posting.
     */
    @Override
    public void showCancelableCustomDialog(final String strTitle, final String strMsg, final String negativeText, final String clickText, final View.OnClickListener negativeListener, final View.OnClickListener clickListener, final boolean isCancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelableCustomDialog(strTitle, strMsg, negativeText, clickText, negativeListener, clickListener, isCancelable);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showCancelableCustomDialog(strTitle, strMsg, negativeText, clickText, negativeListener, clickListener, isCancelable);
                }
            });
        }
    }

    /**
     * e is handed on unchanged; any null or empty array is left to the parent's handling.
     */
    @Override
    public void showErrorMessages(final String[] e) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorMessages(e);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showErrorMessages(e);
                }
            });
        }
    }

    @Override
    public void updateDialog(final String title, final String strVersion, final String btnText, final String negatText, final View.OnClickListener listener, final View.OnClickListener negaListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateDialog(title, strVersion, btnText, negatText, listener, negaListener);
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.updateDialog(title, strVersion, btnText, negatText, listener, negaListener);
                }
            });
        }
    }

    /**
     * Always queued, with no main-thread shortcut, so warnings appear after the current call
     * finishes even when invoked on the UI thread.
     */
    @Override
    public void showWarnings(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FollowCustomerActivity_ .super.showWarnings(messages);
            }
        });
    }

    /**
     * A queued refresh reads the view and data state at the time it runs, not at the time of the
     * call.
     */
    @Override
    public void refreshView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshView();
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.refreshView();
                }
            });
        }
    }

    /**
     * If showLoading and hideLoading are called from different threads, the order in which the
     * parent sees them follows the order they reach the main loop.
     */
    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.hideLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.showLoading();
                }
            });
        }
    }

    /**
     * Lets completion be reported from any thread while the parent's handling stays on the UI
     * thread.
     */
    @Override
    public void onDataLoaded() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDataLoaded();
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onDataLoaded();
                }
            });
        }
    }

    @Override
    public void onNetworkError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNetworkError();
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onNetworkError();
                }
            });
        }
    }

    /**
     * From a background thread this returns before the parent's success handling has run.
     */
    @Override
    public void onSaveSuccess() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSaveSuccess();
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onSaveSuccess();
                }
            });
        }
    }

    /**
     * Order matters: the notifier swap makes init_'s registration land on this instance's
     * notifier. The previous notifier is restored after super.onCreate, and the layout is set
     * last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the one it replaced, so
        // that one can be put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView still works, because setContentView notifies through the
        // onViewChangedNotifier_ field directly rather than the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation triggers notifyViewChanged, which runs onViewChanged and then setupViews;
        // before this point every view field is still unset.
        setContentView(R.layout.activity_follow_customer_layout);
    }

    /**
     * On SDK levels below 5, a first back-key press, with a repeat count of 0, calls
     * onBackPressed; held-key repeats are ignored. super.onKeyDown still runs in every case and
     * supplies the return value.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Follows the same thread rule as the other wrappers, so submit completion may run after the
     * caller returns.
     */
    @Override
    public void onSubmitFinished() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSubmitFinished();
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowCustomerActivity_ .super.onSubmitFinished();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has inflated the content, so findViewById in
        // onViewChanged can find the new views.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Same rebind as the layout-id overload; a View set this way must contain the expected ids, or
     * those fields become null.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * Replacing the intent re-reads the customer from it, but a new intent without the
     * "customer_infor" key leaves the earlier customer in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadCustomerFromIntent();
    }

}
