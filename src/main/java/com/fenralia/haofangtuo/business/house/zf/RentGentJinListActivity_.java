/*
 * Extends RentGentJinListActivity with view binding, intent reading and main-thread dispatch of
 * its UI calls. onCreate makes a private OnViewChangedNotifier current while injectFromBundle
 * registers this activity, fetches the app instance and reads an integer HouseId from the intent.
 * It then restores the previous notifier after super.onCreate and sets the layout. Each
 * setContentView override fires viewInjector, which calls onViewChanged to look up the title
 * views, the SwipeRefreshRecyclerView and noDataLayout, attach click handlers and call initViews.
 * The UI overrides call the superclass directly on the main thread or post to mainHandler, except
 * showDefaultLoading, which always posts.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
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

/**
 * The app, houseId and view fields assigned here, and the initViews, onBackClick and onRightClick
 * hooks, are all inherited from RentGentJinListActivity.
 */
public final class RentGentJinListActivity_
    extends RentGentJinListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * While onCreate runs injection, this is the current notifier, so registration attaches this
     * activity to it. Each setContentView override fires it to rebind the views.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Created on the main looper in the constructor, so work posted from a background thread runs
     * on the UI thread.
     */
    private Handler mainHandler;

    public RentGentJinListActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called before super.onCreate. The saved-state bundle is ignored, and houseId is taken only
     * from the current intent.
     */
    private void injectFromBundle(Bundle bundle) {
        // Registration goes to the notifier that is current right now, which onCreate has just set
        // to viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readHouseIdFromIntent();
    }

    /**
     * Reads houseId from two sources in turn: first a "HouseId" query parameter on the intent's
     * data URI, then a "HouseId" int extra. The extra is read second and wins when both are
     * present. For example, a URI ending in ?HouseId=42 with extra HouseId=7 leaves houseId at 7.
     * When neither is present, houseId keeps its current value.
     */
    private void readHouseIdFromIntent() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("HouseId")) {
            try {
                // Integer.parseInt throws on text that is not a decimal int, such as "abc", a
                // blank value or a number beyond int range. The catch prints the stack trace and
                // leaves houseId unchanged, so a bad query value never stops the activity.
                houseId = Integer.parseInt(data.getQueryParameter("HouseId"));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("HouseId")) {
            // The containsKey guard matters because getInt returns 0 for a missing key. Without
            // the guard, an intent lacking the extra would overwrite a value parsed from the URI
            // with 0.
            houseId = extras.getInt("HouseId");
        }
    }

    /**
     * Pattern shared by the wrappers below. Code already on the main looper calls the superclass
     * directly. Code on any other thread posts the identical call to mainHandler and returns at
     * once.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super reaches the superclass method from inside the anonymous
                    // Runnable instead of re-entering this override.
                    RentGentJinListActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[]) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RentGentJinListActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * The message and icons are captured when the call is made. A mutable icons array is read only
     * when the posted runnable runs.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RentGentJinListActivity_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RentGentJinListActivity_.super.showConfirm(title, message, listener);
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
                    RentGentJinListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    RentGentJinListActivity_.super.showConfirm(title, message, sureText, listener);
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
                    RentGentJinListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    RentGentJinListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * Fired by viewInjector after each setContentView. The list view and noDataLayout are looked
     * up by id, and any id missing from the current layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTextView = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        listView = (SwipeRefreshRecyclerView)hasViews.findViewById(R.id.rent_house_genjin_listview);
        noDataLayout = (LinearLayout)hasViews.findViewById(R.id.have_no_data_layout);
        // Listeners are attached only to views that were found, so a layout without the title back
        // or right view binds without a NullPointerException.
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
        // initViews is called after every field assignment above, so it sees the bound list view
        // and noDataLayout. It is repeated on every later setContentView.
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
                    RentGentJinListActivity_.super.showMessages(messages);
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
                    RentGentJinListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * This wrapper posts unconditionally, even on the main thread. The loading display is deferred
     * until the current main-thread message completes.
     */
    @Override
    public void showDefaultLoading(final String textIds[]) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                RentGentJinListActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    @Override
    public void dismissLoading() {
        if (android.os.Looper.getMainLooper() == Looper.myLooper()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RentGentJinListActivity_.super.dismissLoading();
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
                    RentGentJinListActivity_.super.showLoading();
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
                    RentGentJinListActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * The private notifier is current only from here until super.onCreate returns, so
     * injectFromBundle registers with it. The layout is set after the restore, and the
     * setContentView override fires viewInjector directly, so views still bind.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        injectFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.layout_renthosue_genjin_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, onBackPressed is invoked manually for
        // the first press only; repeats are skipped. The event still goes to super.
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
                    RentGentJinListActivity_.super.dismissConfirm();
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
                    RentGentJinListActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * Each overload fires viewInjector after the superclass installs the content, so onViewChanged
     * searches the new hierarchy. Removing the notify would leave the view fields unbound.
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
     * A replacement intent is parsed for HouseId again, with the same precedence of extra over
     * URI. If it carries neither, houseId keeps the earlier value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readHouseIdFromIntent();
    }
}
