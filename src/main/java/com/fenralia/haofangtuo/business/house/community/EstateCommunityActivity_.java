/*
 * Extends EstateCommunityActivity with its start-up wiring and main-thread dispatch. onCreate
 * registers this activity with a per-instance view-change notifier, stores App_.getInstance() in
 * app, and takes a parcelable community bean from the extras. It then sets
 * activity_estate_community as the layout. Setting the layout fires the notifier, whose
 * onViewChanged binds the title, description and list views, attaches the back and right click
 * handlers and runs initViews. The dialog, toast, loading and keyboard overrides reach the base
 * class on the main thread, directly when already on it and otherwise through a shared main-looper
 * Handler.
 */
package com.fenralia.haofangtuo.business.house.community;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EstateCommunityActivity_ extends EstateCommunityActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. It notifies only listeners that registered while it was the current
     * notifier, which here means this activity, registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in the order
     * posted. The posting thread never waits.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that init_ registers this activity with it.
        // The returned previous notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app and communityBean are set by the time the base
        // onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate and after the old notifier is restored. The notification
        // still reaches onViewChanged because it goes through onViewChangedNotifier_, with which
        // this activity is registered. So view binding and initViews first run once the base
        // onCreate has finished.
        setContentView(R.layout.activity_estate_community);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is in place so the lookups in onViewChanged can find the
        // views. Each call rebinds the fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Devices below API 5 do not route the back key to onBackPressed themselves
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // Base key handling always runs and provides the result, including for a back key already
        // routed to onBackPressed above.
        return super.onKeyDown(keyCode, event);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to the notifier that is current during onCreate, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readCommunityIntent();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the layout gives null, and the null checks below then leave that view
        // without a click handler.
        backTextView = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        descriptionTextView = ((TextView) hasViews.findViewById(R.id.community_description));
        profileListView = ((ListView) hasViews.findViewById(R.id.listview_community_profile));

        if (backTextView != null) {
            backTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EstateCommunityActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EstateCommunityActivity_.this.onRightClick();
                }
            });
        }
        // Called only after all view fields and both click handlers are set.
        initViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so communityBean follows the replacement intent.
        readCommunityIntent();
    }

    private void readCommunityIntent() {
        Uri intentData = getIntent().getData();
        if (intentData != null && intentData.getQueryParameterNames().size() > 0) {
        }
        // When the extras lack communitybean, communityBean keeps its earlier value. This matters
        // when setIntent supplies a new intent without it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("communitybean")) {
            communityBean = bundle.getParcelable("communitybean");
        }
    }

    // Always queued on the main thread, even when called from it
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // The post runs only after the current main-thread work. As a result, a dismissLoading
        // called directly on the main thread right after this call runs before the loading
        // appears.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EstateCommunityActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        // The same pattern holds for each method below. On the main thread super is called
        // immediately; from any other thread the call is posted, and the method returns before it
        // runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.hideConfirmDialog();
                }
            });
        }

    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            // From a worker thread, this dismissal queues behind any loading already posted to
            // mainHandler, so it runs after that loading.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.dismissLoading();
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
                    EstateCommunityActivity_.super.dismissConfirm();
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
                    EstateCommunityActivity_.super.hideKeyboard();
                }
            });
        }

    }

    @Override
    public void showDialog(final String title, final String message, final String positive,
                  final String negative, final View.OnClickListener pBtListener, final View.OnClickListener nBtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positive, negative, pBtListener, nBtListener);
        } else {
            // The arguments are final so this anonymous Runnable can capture them. The posted call
            // uses the texts and listeners passed at call time.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showDialog(title, message, positive, negative, pBtListener, nBtListener);
                }
            });
        }

    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String positive,
                  final String negative, final View.OnClickListener pBtListener, final View.OnClickListener nBtListener,
                  final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the dialog exists when this method returns; posted from
            // elsewhere, it exists only after the main thread reaches the message.
            super.showDialogCancelable(title, message, positive, negative, pBtListener, nBtListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showDialogCancelable(title, message, positive, negative, pBtListener, nBtListener, cancelable);
                }
            });
        }

    }

    @Override
    public void showConfirmDialog(final String title, final String message,
                  final View.OnClickListener pBtListener, final View.OnClickListener nBtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, pBtListener, nBtListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showConfirmDialog(title, message, pBtListener, nBtListener);
                }
            });
        }

    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // duration and icons are forwarded unchanged. When posted, the toast shows only once
            // the main thread processes the message.
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showToast(message, duration, icons);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message, final String positive,
                  final android.content.DialogInterface.OnClickListener pBtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both showConfirm overloads take a DialogInterface listener, unlike the View
            // listeners of showDialog. This overload adds the positive button text.
            super.showConfirm(title, message, positive, pBtListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showConfirm(title, message, positive, pBtListener);
                }
            });
        }

    }

    @Override
    public void showConfirm(final String title, final String message,
                  final android.content.DialogInterface.OnClickListener pBtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, pBtListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showConfirm(title, message, pBtListener);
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
                    EstateCommunityActivity_.super.showLoading();
                }
            });
        }

    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The array is passed by reference. When posted, the contents shown are whatever the
            // array holds when the post runs.
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showMessages(messages);
                }
            });
        }

    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // strId and objects pass through unchanged. Off the main thread the caller returns
            // before the loading view exists.
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showLoading(strId, objects);
                }
            });
        }

    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Forwards the cancelable flag in addition to strId and objects, unlike showLoading.
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }

    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String posContent,
                  final String negContent, final View.OnClickListener pBtListener,
                  final View.OnClickListener nBtListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same arguments as showDialog, but routed to the base class's
            // showDialogCancelableDefault.
            super.showDialogCancelableDefault(title, message, posContent, negContent, pBtListener, nBtListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    EstateCommunityActivity_.super.showDialogCancelableDefault(title, message, posContent, negContent, pBtListener, nBtListener);
                }
            });
        }

    }

}
