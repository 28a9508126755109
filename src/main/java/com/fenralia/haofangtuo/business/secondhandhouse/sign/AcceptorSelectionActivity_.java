/*
 * Binds the acceptor selection screen to its parent activity class. During onCreate, before the
 * parent's onCreate runs, it registers this activity for view-change callbacks, sets the app
 * reference and reads a reserve id from the launching intent. Each time a content view is set, the
 * views are looked up, the two title-bar clicks are wired and initViews runs. Its dialog, toast,
 * loading and keyboard helpers all end up on the main thread: they call the parent directly when
 * already there, or post the call to a main-looper handler.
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
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import java.util.Set;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The activity is both the HasViews provider handed to onViewChanged and the OnViewChangedListener
 * that receives it, so view lookups in onViewChanged go through this same instance.
 */
public final class AcceptorSelectionActivity_
        extends AcceptorSelectionActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Each instance has its own notifier. Only listeners registered while it is the current static
     * notifier are called by notifyViewChanged in the setContentView overrides.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper when constructed, so anything posted here runs on
     * the UI thread whichever thread posts it. Posted runnables run in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate ahead of the parent's onCreate, so app and reserveId are already set
     * when that onCreate, and any view callback it triggers, reads them. savedInstanceState is not
     * used here.
     */
    private void initInjection(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current. onCreate has just swapped in
        // viewHelper, and that is what links later setContentView calls to onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readReserveIdFromIntent();
    }

    /**
     * Looks up the key "_reserveid" in two places in turn: the data URI's query string, then the
     * int extras. The extra is read second, so it wins when both are present; for example, data
     * ending "?_reserveid=5" plus an extra of 7 leaves reserveId at 7. When neither is present,
     * reserveId keeps whatever value it had.
     */
    private void readReserveIdFromIntent() {
        Intent intent_ = getIntent();
        Uri intentData_ = intent_.getData();
        if (null != intentData_ && (intentData_.getQueryParameterNames().size() > 0)) {
            Set<String> paramsName_ = intentData_.getQueryParameterNames();
            if (paramsName_.contains("_reserveid")) {
                try {
                    // A value such as "abc", or an empty one from "?_reserveid=", makes parseInt
                    // throw NumberFormatException. The exception is caught and printed, reserveId
                    // is left unchanged, and the extras step can still set it.
                    reserveId = Integer.parseInt(intentData_.getQueryParameter("_reserveid"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("_reserveid")) {
                // Bundle.getInt returns 0 when the key maps to a value that is not an int, so a
                // string extra sets reserveId to 0 rather than being parsed.
                reserveId = extras_.getInt("_reserveid");
            }

        }
    }


    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Compares the calling thread with the main looper's thread. On the main thread the parent
        // runs synchronously before this method returns. On any other thread the call is queued,
        // and this method returns before anything appears on screen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The parameters are final so the anonymous Runnable can capture them. The objects
            // array is captured by reference, so if the caller changes its contents before the
            // runnable runs, the runnable sees the new contents.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches the parent implementation from inside the
                    // Runnable. An unqualified showLoadingDialog call would re-enter this override
                    // instead.
                    AcceptorSelectionActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    AcceptorSelectionActivity_.super.showLoading(strId, objects);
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
                    AcceptorSelectionActivity_.super.showToast(message, duration, icons);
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
                    AcceptorSelectionActivity_.super.showConfirm(title, message, listener);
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
                    AcceptorSelectionActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * This overload differs from the three-argument showConfirm only by buttonText. Each overload
     * keeps its own thread check and forwards to the matching parent overload.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    AcceptorSelectionActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * All seven arguments, including cancelable, reach the parent unchanged; the wrapper adds no
     * defaults of its own.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * viewHelper calls this after each setContentView overload. findViewById returns null for ids
     * missing from the current layout, so any of these fields can be null. A cast throws
     * ClassCastException if an id belongs to a view of a different type.
     */
    @Override
    public void onViewChanged(HasViews provider_) {
        rightTv = ((TextView) provider_.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) provider_.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) provider_.findViewById(R.id.title_pagelabel_tv));
        searchEditText = ((IconEditText) provider_.findViewById(R.id.hft_search_text_name));
        cancelSearchView = ((TextView) provider_.findViewById(R.id.cancel_page_search_tv));
        acceptorListView = ((SwipeRefreshRecyclerView) provider_.findViewById(R.id.search_customer_resource_list_view));
        // networkErrView is kept as a plain View, so no cast is applied and any view type may
        // carry this id.
        networkErrView = provider_.findViewById(R.id.network_err_ly);
        // The listener is attached only when the view exists, so a layout without right_tv or
        // title_back_tv simply gets no click handler for it instead of failing.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AcceptorSelectionActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    AcceptorSelectionActivity_.this.onBackClick();
                }
            });
        }
        // initViews runs last, after every field above has been assigned. It runs again each time
        // a content view is set.
        initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showMessages(messages);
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
                    AcceptorSelectionActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Because this method always posts, a dismissLoading made on the main thread straight after it
     * runs first, and the queued show then runs after it.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Always deferred to the main looper, even when already on it
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AcceptorSelectionActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // A call made on the main thread runs at once, while calls queued earlier from other
        // threads are still waiting. Across threads, the order on screen can therefore differ from
        // the order of the calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.dismissLoading();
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
                    AcceptorSelectionActivity_.super.showLoading();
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
                    AcceptorSelectionActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The order matters. The notifier is swapped in so initInjection registers against viewHelper.
     * It is restored after super.onCreate so other activities are not affected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and that value is kept so it can
        // be put back afterwards.
        OnViewChangedNotifier viewHelperPrevious_ = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initInjection(savedInstanceState);
        // If the parent onCreate sets a content view, the setContentView override notifies
        // viewHelper, so onViewChanged runs before this call returns.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewHelperPrevious_);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Platforms before API level 5 do not route the back key to onBackPressed
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first press is handled; auto-repeat events, which have a nonzero repeat
            // count, skip this branch.
            onBackPressed();
        }
        // The event is passed to super.onKeyDown in every case, including after onBackPressed has
        // run above.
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
                    AcceptorSelectionActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            // Keyboard hiding from a worker thread takes effect only when the main thread reaches
            // the posted runnable.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each overload calls the parent first so the new views exist, then notifies viewHelper, which
     * calls onViewChanged with this activity as the provider.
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
        // Re-reads reserveId from the new intent. Values are written only when the key is present,
        // so an intent without "_reserveid" leaves the id from the earlier intent in place.
        readReserveIdFromIntent();
    }
}
