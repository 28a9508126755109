/*
 * Extends the review-list activity so that its view fields are bound and its click handlers wired
 * once a layout is set. It also reads a loupanId from the launching intent and runs every UI
 * helper call on the main thread. onCreate makes bridgeHelper the current notifier, registers this
 * activity and parses the intent, then runs the base onCreate. Each setContentView override then
 * fires bridgeHelper, which calls onViewChanged to bind the views and finally initViews. setIntent
 * re-reads the intent so that loupanId follows a newly delivered intent.
 */
package com.fenralia.haofangtuo.business.newhouse.allreviews;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllReviewsActivity_
    extends AllReviewsActivity implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate makes it the current notifier, so the registration
     * in initialize lands on it, and the setContentView overrides use it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier bridgeHelper = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, shared by all the thread-hopping overrides below. A Runnable
     * posted to it runs on a later pass of the main loop, not inside the caller.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads loupanId first from a "mLoupanId" query parameter of the intent's data URI, then from
     * an int extra with the same key. The extra therefore wins when both exist: a URI with
     * mLoupanId=12 plus an extra of 30 leaves loupanId at 30. When neither is present, loupanId
     * keeps whatever value it already had.
     */
    private void parseIntentParams() {
        Uri data = getIntent().getData();
        if (data!= null
                && data.getQueryParameterNames().size()> 0
                && data.getQueryParameterNames().contains("mLoupanId")) {
            // A non-numeric value such as "abc" makes parseInt throw. The exception is only
            // printed, and loupanId stays unchanged unless the extras below set it.
            try {
                loupanId = Integer.parseInt(data.getQueryParameter("mLoupanId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null
                 && extras.containsKey("mLoupanId")) {
            // Bundle.getInt falls back to 0 when the value stored under this key is not an int.
            loupanId = extras.getInt("mLoupanId");
        }

    }

    /**
     * Called from onCreate before the base onCreate, so app and loupanId are set before any base
     * onCreate code runs.
     */
    private void initialize(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current. onCreate has just made that
        // bridgeHelper, so this activity receives the onViewChanged callbacks that bridgeHelper
        // sends.
        OnViewChangedNotifier.registerOnViewChangedListener(this);app = App_.getInstance();
        parseIntentParams();
    }

    /**
     * Like the other show and hide overrides, calls the base directly when already on the main
     * thread and otherwise posts the same call to mainHandler. In the posted case the caller
     * returns before the dialog appears.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AllReviewsActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                 public void run() {
                     AllReviewsActivity_.super.showLoading(strId, objects);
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
                 public void run() {
                     AllReviewsActivity_.super.showToast(message, duration, icons);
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
                 public void run() {
                     AllReviewsActivity_.super.showConfirm(title, message, listener);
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
                 public void run() {
                     AllReviewsActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                 }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AllReviewsActivity_.super.showConfirm(title, message, sureText, listener);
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
                 public void run() {
                     AllReviewsActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                 }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AllReviewsActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                 }
            });
        }
    }

    /**
     * Invoked through bridgeHelper after each setContentView. Looks up each view by id and casts
     * it; an id missing from the layout gives null, and the null checks then skip wiring that
     * listener. A second setContentView rebinds every field to the new views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        emptyView = (LinearLayout) hasViews.findViewById(R.id.common_empty_view);
        networkErrorView = hasViews.findViewById(R.id.network_err_ly);
        reviewsList = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.all_reviews_list);

        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AllReviewsActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AllReviewsActivity_.this.onBackClick();
                }
            });
        }
        // Tapping the empty placeholder retries the load by calling loadReviews.
        if (emptyView!= null) {
            emptyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                     AllReviewsActivity_.this.loadReviews();
                }
            });
        }
        // Runs last so that initViews sees every field above already bound.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AllReviewsActivity_.super.showDefaultLoading(textIds);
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
                 public void run() {
                     AllReviewsActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                 }
            });
        }
    }

    /**
     * Unlike the other UI helpers, this one posts even when already on the main thread. The
     * messages therefore always appear on a later loop pass, never within the caller.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
             public void run() {
                 AllReviewsActivity_.super.showMessages(messages);
             }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AllReviewsActivity_.super.hideConfirmDialog();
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
                 public void run() {
                     AllReviewsActivity_.super.dismissConfirm();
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
                 public void run() {
                     AllReviewsActivity_.super.hideKeyboard();
                 }
            });
        }
    }

    /**
     * The order matters. Swap in bridgeHelper, register, run the base onCreate, restore the
     * previous notifier. The base's setContentView triggers onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is put back at the end.
        // Without that restore, later registrations anywhere would keep landing on this activity's
        // bridgeHelper.
        OnViewChangedNotifier originalHelper = OnViewChangedNotifier.replaceNotifier(bridgeHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originalHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is forwarded to onBackPressed only on SDK levels below Eclair, and only for
        // the first, non-repeated press. On newer levels the platform calls onBackPressed itself.
        // Either way the event still goes on to the base.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                 public void run() {
                     AllReviewsActivity_.super.dismissLoading();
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
                 public void run() {
                     AllReviewsActivity_.super.showLoading();
                 }
            });
        }
    }

    /**
     * Each setContentView variant calls the base first so that the views exist, then notifies
     * bridgeHelper so that onViewChanged can find them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bridgeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bridgeHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bridgeHelper.notifyViewChanged(this);
    }

    /**
     * Re-parses after the base stores the new intent. Keys that the new intent lacks leave the
     * earlier values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseIntentParams();
    }

}
