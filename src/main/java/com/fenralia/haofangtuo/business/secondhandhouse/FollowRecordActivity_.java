/*
 * Extends the follow-record screen so that its views are bound and wired each time a content view
 * is set, its house id is read from the launching intent, and its dialog, toast, loading and
 * keyboard calls can be made from any thread. During onCreate the activity's own notifier is
 * installed and the activity registers itself with it, and app and houseId are filled in before
 * the superclass creates the screen. Each setContentView overload then fires that notifier, which
 * calls onViewChanged to look up views, attach click handlers and run setupViews. The UI wrappers
 * run the superclass method at once on the main thread and otherwise post it to mainHandler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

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

public final class FollowRecordActivity_
    extends FollowRecordActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity: initAppState registers the activity with it, and the three
     * setContentView overloads fire it to reach onViewChanged.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, one at a time
     * and in posting order, after the current message finishes.
     */
    private Handler mainHandler;

    public FollowRecordActivity_() {
        // Created at construction, so the handler exists before any wrapper below can be called.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewBinder is the installed notifier, because registerOnViewChangedListener
     * adds this to whichever notifier is current at call time; onCreate arranges that.
     */
    private void initAppState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Read here, before super.onCreate, so houseId is already set while the superclass builds
        // the screen.
        readHouseIdFromIntent();
    }

    /**
     * Reads two sources in order: a house_id query parameter on the data URI, then an int extra
     * with the same key, which wins when both exist. Example: data "...?house_id=12" with extra
     * house_id=34 leaves houseId at 34. When neither is present, houseId keeps its previous value.
     */
    private void readHouseIdFromIntent() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // The size check skips URIs that have no query parameters before the key lookup.
        if (data!= null&&(data.getQueryParameterNames().size()> 0)) {
            if (data.getQueryParameterNames().contains("house_id")) {
                // A value such as "abc" makes parseInt throw NumberFormatException, and so does a
                // missing value. The exception is printed and houseId stays unchanged, so the
                // extras below are still checked.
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
                // Bundle.getInt returns 0 when the stored value is not an int, so a mistyped extra
                // sets houseId to 0 and overrides any id taken from the URI.
                houseId = extras.getInt("house_id");
            }
        }
    }

    /**
     * The identity test on the current thread picks the path. On the UI thread the superclass runs
     * before this returns. On any other thread the call is queued and returns at once, so the
     * caller cannot assume the dialog is showing yet.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the superclass version from inside the
                    // anonymous Runnable and passes this override by.
                    FollowRecordActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    FollowRecordActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * The icons array is captured by reference, not copied. Changes the caller makes to it before
     * the posted Runnable runs are what the toast uses.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * This three-argument confirm passes its DialogInterface listener through unchanged on either
     * path.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    /**
     * The yes and no listeners are forwarded in the same order they arrive.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * This overload adds buttonText and uses the same main-thread test as the three-argument
     * version.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    /**
     * All six arguments are final, so their values at call time are the ones the posted Runnable
     * uses.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The cancelable flag is captured at call time along with the texts and listeners.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
        // findViewById gives null for ids missing from the current layout, so any of these fields
        // may be null. A view of another class under one of these ids would make the cast throw
        // ClassCastException.
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        recyclerView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.all_reviews_list));
        networkErrorView = finder.findViewById(R.id.network_err_ly);
        // A new listener is created on each layout change and replaces the one the view had. The
        // null checks let a layout leave out either title button.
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
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FollowRecordActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers, this one always posts, even from the UI thread. The loading view
     * therefore appears only after the current message finishes, and a dismissLoading made on the
     * UI thread right after this call would run first.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                FollowRecordActivity_.super.showDefaultLoading(textIds);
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

    /**
     * From a background thread, the dismiss is queued behind any loading call posted earlier to
     * mainHandler, so a show followed by a dismiss from one worker keeps its order.
     */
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
        // replaceNotifier installs viewBinder and returns the notifier it displaced, which is kept
        // so it can be put back once creation is done.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initAppState(savedInstanceState);
        // Any setContentView made during super.onCreate lands in the overrides below, which fire
        // viewBinder with this activity already registered.
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps registrations made after onCreate from going to
        // this activity's binder.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    /**
     * Below API level 5 (ECLAIR), a first back press with repeat count 0 is sent to onBackPressed
     * here. On every level the superclass still handles the key and its result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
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
        // The superclass call comes first so the new hierarchy exists before onViewChanged looks
        // up views in it.
        super.setContentView(layoutResID);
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

    @Override
    public void setIntent(Intent newIntent) {
        // The superclass call comes first so getIntent inside readHouseIdFromIntent returns
        // newIntent. houseId is not reset, so a new intent without house_id keeps the old id.
        super.setIntent(newIntent);
        readHouseIdFromIntent();
    }

}
