package com.fenralia.haofangtuo.business.secondhandhouse;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Subclass that binds views, wires click handlers, reads the house id from the launching intent
 * and moves UI calls onto the main thread before handing them to FollowRecordActivity.
 */
public final class FollowRecordActivity_
    extends FollowRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate runs; it is notified each time setContentView
     * replaces the layout.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Built in the constructor so that every override can post to the main looper, whatever thread
     * it is called from.
     */
    private Handler mainHandler;

    public FollowRecordActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs before super.onCreate, so the base class can use app and houseId during its own
     * onCreate.
     */
    private void initAppState(Bundle savedInstanceState) {
        // Goes into viewBinder only because onCreate has made it the current notifier first;
        // otherwise this activity's onViewChanged would never be called.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readHouseIdFromIntent();
    }

    /**
     * Extras win over the URI: if both carry house_id, the extras value is read last and
     * overwrites the one from the URI.
     */
    private void readHouseIdFromIntent() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // With no URI, or a URI with no query string, this part is skipped and houseId keeps its
        // old value.
        if (data!= null&&(data.getQueryParameterNames().size()> 0)) {
            if (data.getQueryParameterNames().contains("house_id")) {
                // A non-numeric value such as house_id=abc throws NumberFormatException; it is
                // only logged and houseId stays unchanged.
                try {
                    houseId = Integer.parseInt(data.getQueryParameter("house_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey("house_id")) {
                // A key whose value is not an int gives getInt's default of 0 rather than leaving
                // houseId as it was.
                houseId = extras.getInt("house_id");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int messageResId, final boolean isLong, final String[] vars) {
        // On the main thread the call runs at once; from any other thread it is queued and runs
        // later, so callers must not rely on it having finished.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(messageResId, isLong, vars);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showLoadingDialog(messageResId, isLong, vars);
                }
            });
        }
    }

    @Override
    public void showLoading(final int messageResId, final String[] vars) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(messageResId, vars);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showLoading(messageResId, vars);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int icon, final Icon[] contents) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, icon, contents);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showToast(title, icon, contents);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String negativeText, final DialogInterface.OnClickListener negOnClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, negativeText, negOnClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showConfirm(title, negativeText, negOnClickListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String leftText, final String rightText, final View.OnClickListener clickListener, final View.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(leftText, rightText, clickListener, onClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showConfirmDialog(leftText, rightText, clickListener, onClickListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String leftOptionName, final DialogInterface.OnClickListener positiveClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, leftOptionName, positiveClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showConfirm(title, message, leftOptionName, positiveClickListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String from, final String to, final View.OnClickListener leftClickListener, final View.OnClickListener rightClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, from, to, leftClickListener, rightClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showDialog(title, message, from, to, leftClickListener, rightClickListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String from, final String to, final View.OnClickListener leftClickListener, final View.OnClickListener rightClickListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, from, to, leftClickListener, rightClickListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showDialogCancelable(title, message, from, to, leftClickListener, rightClickListener, cancelable);
                }
            });
        }
    }

    /**
     * Called after every setContentView, so the fields and listeners are refreshed whenever the
     * layout is swapped; setupViews always runs last, once the fields are bound.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // Fields are null when the current layout has no view with that id; the click wiring below
        // checks for this.
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        recyclerView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.all_reviews_list));
        networkErrorView = finder.findViewById(R.id.network_err_ly);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowRecordActivity_.this.onRightClick();
                }

            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FollowRecordActivity_.this.onBackClick();
                }

            });
        }
        // Runs after binding and listener wiring, so setupViews can rely on the views and their
        // click handlers being present.
        setupViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String titleex, final String messageex, final View.OnClickListener onClickListenerpos, final View.OnClickListener cancelClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, titleex, messageex, onClickListenerpos, cancelClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showDialogCancelableDefault(title, message, titleex, messageex, onClickListenerpos, cancelClickListener);
                }
            });
        }
    }

    /**
     * Unlike the other methods this always posts, even from the main thread, so the toast shows
     * only after the current main-thread work is done.
     */
    @Override
    public void showDefaultLoading(final String[] vars) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FollowRecordActivity_.super.showDefaultLoading(vars);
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
                    FollowRecordActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.dismissLoading();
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
                    FollowRecordActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is swapped back after super.onCreate, so registrations made during
        // creation stay with this instance.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initAppState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API 5 there was no onBackPressed dispatch, so a first, non-repeated back press is
        // routed to it by hand. The event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    FollowRecordActivity_.super.dismissConfirm();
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
                    FollowRecordActivity_.super.hideKeyboard();
                }

            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The views must be attached before they are looked up, so the notification comes after
        // super.setContentView.
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    /**
     * Rereads house_id from the new intent. If it has no house_id, houseId keeps its old value.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Needed because houseId is otherwise read only once, in initAppState.
        readHouseIdFromIntent();
    }

}
