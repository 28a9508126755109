/*
 * Extends the modify-price activity with view binding, intent reading and main-thread dispatch of
 * its UI calls. In onCreate, a private OnViewChangedNotifier is made current while
 * injectFromBundle registers this activity, fetches the app instance and reads the parcelable
 * stored under "HOUSEBEAN". The previous notifier is then restored and the layout is set. Each
 * setContentView override fires viewInjector, which calls onViewChanged to look up the title, list
 * and button views, attach click handlers and call initViews. The dialog, toast, loading and
 * keyboard overrides call the superclass directly on the main thread and otherwise post to
 * mainHandler, except showDefaultLoading, which always posts.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.zf.HftZfOnlineHouseBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The fields assigned here (app, houseBean and the view fields) and the hooks called here
 * (initViews, onBackClick, onRightClick, onTitleLeftClicked) are inherited, so renaming them in
 * the superclass breaks this class.
 */
public final class HftRentHouseOnlineModifyPriceActivity_
    extends HftRentHouseOnlineModifyPriceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. onCreate makes it the current notifier only while injection runs, so
     * registerOnViewChangedListener attaches this activity to it. Every setContentView override
     * fires it to rebind views.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, so a runnable posted from any thread runs on
     * the UI thread. The UI wrappers below use it to change threads.
     */
    private Handler mainHandler;

    public HftRentHouseOnlineModifyPriceActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs before super.onCreate. The saved-state bundle passed in is not consulted, and house
     * data comes from getIntent() instead.
     */
    private void injectFromBundle(Bundle bundle) {
        // Registers with whichever notifier is current at this moment. onCreate has just swapped
        // in viewInjector, so calling this outside that window would attach the activity to a
        // different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readHouseBeanFromIntent();
    }

    /**
     * Copies the HftZfOnlineHouseBean parcelable stored under the "HOUSEBEAN" extra into
     * houseBean. When there are no extras, or the key is absent, houseBean keeps whatever value it
     * already holds. Called at creation and again from setIntent.
     */
    private void readHouseBeanFromIntent() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0) {
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("HOUSEBEAN")) {
            houseBean = (HftZfOnlineHouseBean)extras.getParcelable("HOUSEBEAN");
        }
    }

    /**
     * Shared pattern for the wrappers below. If the main looper is the caller's looper, the
     * superclass runs at once. Otherwise the same call is posted to mainHandler, so the caller
     * returns before the UI work happens and gets no exception from it.
     */
    @Override
    public void showLoadingDialog(int strId, boolean cancelable, String[] objects) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches the superclass implementation from inside
                    // the anonymous Runnable. A plain call would go back through this override and
                    // repeat its thread check.
                    HftRentHouseOnlineModifyPriceActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    @Override
    public void showLoading(int strId, String[] objects) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * Two showConfirm overloads exist, one with a sureText argument. Each one posts only its own
     * matching superclass overload.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showConfirm(title, message, listener);
                }

            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showConfirm(title, message, sureText, listener);
                }

            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * Fired by viewInjector after each setContentView. findViewById returns null for ids missing
     * from the current layout, so each click listener is attached only when its view was found.
     * The other looked-up fields may also stay null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTextView = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        confirmTextView = (TextView)hasViews.findViewById(R.id.confirm);
        modifyPriceList = (RecyclerView)hasViews.findViewById(R.id.modify_price_list);
        titleLeftTextView = (TextView)hasViews.findViewById(R.id.ablwf_title_left_tv);
        cancelTextView = (TextView)hasViews.findViewById(R.id.cancel);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
        }
        if (titleLeftTextView != null) {
            titleLeftTextView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTitleLeftClicked();
                }

            });
        }
        // initViews runs last, after every view field and listener is set, so it can rely on them.
        // It runs again on each later setContentView call.
        initViews();
    }

    @Override
    public void showMessages(final String messages[]) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showMessages(messages);
                }

            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Unlike the other wrappers, this one posts even when already on the main thread. The
     * superclass call therefore runs only after the current main-thread message finishes, not
     * before this method returns.
     */
    @Override
    public void showDefaultLoading(final String textIds[]) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HftRentHouseOnlineModifyPriceActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * Calls made from a background thread are queued in order on mainHandler. A dismissLoading
     * posted after a showLoading therefore runs after it.
     */
    @Override
    public void dismissLoading() {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.dismissLoading();
                }

            });
        }
    }

    @Override
    public void showLoading() {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.showLoading();
                }

            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * The order is required. The notifier is swapped in before injectFromBundle so registration
     * lands on viewInjector, and the previous notifier is restored after super.onCreate.
     * setContentView then fires viewInjector directly through the override below, so onViewChanged
     * still runs after the restore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // If super.onCreate itself calls setContentView, views are bound once for that content and
        // then bound again here for this layout.
        setContentView(R.layout.online_house_modify_price_operation_dialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 there is no onBackPressed dispatch, so
        // it is triggered here for the first press only, because repeats are ignored. The event is
        // still passed to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.dismissConfirm();
                }

            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftRentHouseOnlineModifyPriceActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * The superclass installs the view before the notify, so onViewChanged searches the new
     * hierarchy. Without the notify, the view fields and listeners would stay unbound.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * A replacement intent is read again for HOUSEBEAN. If the new intent lacks that extra,
     * houseBean keeps the value from the earlier intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readHouseBeanFromIntent();
    }
}
