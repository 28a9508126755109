/*
 * Extends the album activity so that its fields, intent parameters and click handlers are wired
 * around the base class's own setup, and so that its dialog, loading, toast and keyboard helpers
 * run on the main thread. onCreate installs a private view notifier, sets the app reference and
 * reads the intent, then runs the superclass. Each setContentView then calls onViewChanged, which
 * looks up the views, attaches listeners and finally calls initViews. setIntent reads the intent
 * again, so a new intent can replace roomNum, maxSelected and housingEstate. The helpers run
 * directly on the main thread and are otherwise posted to a main-looper handler, except
 * showMessages, which is always posted.
 */
package com.fenralia.haofangtuo.business.secondary;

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
import android.view.ViewStub;
import android.widget.GridView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.SdkVersionHelper;

public final class HftSecondaryHouseTypeAlbumActivity_ extends HftSecondaryHouseTypeAlbumActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered in initialize; the setContentView overrides call
     * notifyViewChanged on it, so onViewChanged runs after every content change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper whichever thread builds the activity, so posted runnables always
     * run on the UI thread, in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    // Query parameters of the data URI are read first; intent extras override them.
    private void readIntentParams() {
        Uri data = getIntent().getData();
        // Example: with a URI query of roomNum=3 and an int extra roomNum=2, roomNum ends as 2,
        // because the extras are read afterwards.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("roomNum")) {
                // A non-numeric value such as "abc" throws NumberFormatException, which is caught
                // and printed, so the field keeps whatever value it held before.
                try {
                    roomNum = Integer.parseInt(data.getQueryParameter("roomNum"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("maxSelected")) {
                try {
                    maxSelected = Integer.parseInt(data.getQueryParameter("maxSelected"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The estate value comes only from the extras, never from the URI. A missing key leaves
        // its field unchanged, so after setIntent any value the new intent omits carries over from
        // the earlier intent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("roomNum")) {
                // Bundle.getInt returns 0 when the key holds a value of another type, so a wrongly
                // typed extra sets roomNum to 0 rather than leaving it alone.
                roomNum = extras_.getInt("roomNum");
            }
            if (extras_.containsKey("maxSelected")) {
                maxSelected = extras_.getInt("maxSelected");
            }
            if (extras_.containsKey("estate")) {
                housingEstate = extras_.getParcelable("estate");
            }
        }
    }
    /**
     * Must run while onCreate has viewNotifier installed as the current notifier, because
     * registerOnViewChangedListener adds this activity to whichever notifier is current at that
     * moment.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate runs, so the base class's creation code already sees a
        // non-null app.
        app = App_.getInstance();
        readIntentParams();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        emptyStub = (ViewStub) finder.findViewById(R.id.empty_stub);
        houseTypeGrid = (GridView) finder.findViewById(R.id.house_type_gv);
        submitButton = (TextView) finder.findViewById(R.id.submit_button);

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
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnSelectedResult();
                }
            });
        }
        // Runs last, so initViews sees every view field assigned and every click listener
        // attached. It runs again on each later setContentView call.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Compares thread identity with the main looper's thread. When called from another thread
        // the call only queues the work, so the method returns before anything is shown; arrays
        // passed in are captured by reference and can still be changed before the runnable runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm,
            final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // Same dispatch as above. Because the listeners are captured, the dialog's buttons call
        // whatever listener objects were passed, even when the post runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showDialog(title, message, confirm, cancel,
                            listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Posting even when already on the main thread means the messages appear only after the
        // current main-thread work returns.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftSecondaryHouseTypeAlbumActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        // When posted, this runs after any show call posted earlier from a background thread,
        // since the handler keeps post order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss called directly on the main thread can run before a show that a background
        // thread posted but that has not yet run, which leaves the loading view visible.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.dismissLoading();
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
                    HftSecondaryHouseTypeAlbumActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    HftSecondaryHouseTypeAlbumActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // Values the toast needs, such as duration and icons, are captured, so calls from a worker
        // thread show exactly the arguments given.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // The two showConfirm overloads differ only by the button text argument; each uses the
        // same main-thread dispatch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showConfirm(title, message, listener);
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
                    HftSecondaryHouseTypeAlbumActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText,
            final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm,
            final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel,
                            listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt,
            final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo,
            final boolean cancelable) {
        // The cancelable flag is passed through unchanged to the superclass in both branches.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt,
                            listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Restoring it afterwards
        // stops views or beans created later from registering with this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initialize(savedInstanceState);
        // Any setContentView made during the superclass's onCreate triggers onViewChanged, because
        // the listener is already registered and the fields are already read.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    // Back key handling for platform versions without onBackPressed dispatch.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ECLAIR is API level 5. Below it the framework does not route the back key to
        // onBackPressed, so it is done here; the repeat-count check fires it once per press rather
        // than for each repeat of a held key.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        // The superclass still receives every key, including a back key already handled above.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch as the dialog helpers: runs directly on the main thread and is
            // otherwise posted.
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same dispatch: runs directly on the main thread and is otherwise posted to the
            // main-looper handler.
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondaryHouseTypeAlbumActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super.setContentView, so findViewById in onViewChanged searches the newly
        // installed hierarchy.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same ordering as the layout-id overload.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Same ordering; the layout params are applied by the superclass before the views are
        // looked up.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Must follow super.setIntent because readIntentParams reads getIntent(), which only
        // returns the new intent after that call.
        readIntentParams();
    }

}
