/*
 * Extends BillManagementListActivity to bind its views, read a contract id from the launching
 * Intent and move the parent's dialog, loading, toast and keyboard helpers onto the main thread.
 * onCreate makes this instance's notifier current, then registers the activity and parses the
 * Intent. It then runs the parent's onCreate, restores the previous notifier and sets the layout.
 * Every setContentView then calls onViewChanged, which looks up the views, attaches the two click
 * handlers and calls initViews. A helper called on the main thread runs at once; from any other
 * thread it is posted through the shared main-looper Handler.
 */
package com.fenralia.haofangtuo.business.contract;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BillManagementListActivity_ extends BillManagementListActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Holds the listeners registered while it is the current notifier, this activity included, and
     * the setContentView overrides fire it after each layout change.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so Runnables posted from any thread run on the UI thread in the
     * order they were posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs while viewInjector is current (see onCreate), so the static registration lands on this
     * instance's notifier. app and contractId are also set before the parent's onCreate starts.
     */
    private void initComponents(Bundle savedInstanceState) {
        // register this activity for view change callbacks
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Application singleton stored in the inherited field.
        app = App_.getInstance();
        parseIntentParams();
    }

    /**
     * Reads contract_id from the data URI's query first and from the extras second, and the later
     * source overwrites the earlier one. For a URI ending ?contract_id=12 plus an int extra
     * contract_id=34, the field ends as 34. If neither source has the key, contractId keeps its
     * current value.
     */
    private void parseIntentParams() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("contract_id")) {
                // A value that is not a decimal int, such as "abc" or "3000000000" (above
                // Integer.MAX_VALUE), throws NumberFormatException. The exception is printed and
                // contractId is left unchanged.
                try{contractId = Integer.parseInt(data.getQueryParameter("contract_id"));}catch(Exception ex){ex.printStackTrace();}
            }
        }
        // Extras are checked after the URI, so a value passed with putExtra wins over one in the
        // query string.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("contract_id")) {
                // Bundle.getInt returns 0 when the key holds a non-int value such as the String
                // "34", and that 0 replaces any value parsed from the URI.
                contractId = extras_.getInt("contract_id");
            }
        }
    }

    /**
     * All helpers below, except showMessages, follow one pattern: on the main thread the parent
     * runs immediately and the method returns. Otherwise the call is posted and this method
     * returns before anything appears. Parameters are final so the Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int type, final boolean checkExist, final String[] requestedItems) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(type, checkExist, requestedItems);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call makes the posted Runnable run the parent body directly
                // rather than re-entering this override.
                BillManagementListActivity_.super.showLoadingDialog(type, checkExist, requestedItems);
            }
        });
    }

    @Override
    public void showLoading(final int resId, final String[] args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(resId, args);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showLoading(resId, args);
            }
        });
    }

    /**
     * The icons array is captured by reference, so if the caller changes its elements before the
     * posted Runnable runs, the toast sees the changed elements.
     */
    @Override
    public void showToast(final String prefix, final int sizePx, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(prefix, sizePx, icons);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showToast(prefix, sizePx, icons);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, okListener);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showConfirm(title, message, okListener);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener onOkListener, final View.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, onOkListener, onCancelListener);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showConfirmDialog(title, message, onOkListener, onCancelListener);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonName, final DialogInterface.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonName, okListener);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showConfirm(title, message, buttonName, okListener);
            }
        });
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveButton, final String negativeButton, final View.OnClickListener onOkListener, final View.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveButton, negativeButton, onOkListener, onCancelListener);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showDialog(title, message, positiveButton, negativeButton, onOkListener, onCancelListener);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveButton, final String negativeButton, final View.OnClickListener onOkListener, final View.OnClickListener onCancelListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, positiveButton, negativeButton, onOkListener, onCancelListener, cancelable);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showDialogCancelable(title, message, positiveButton, negativeButton, onOkListener, onCancelListener, cancelable);
            }
        });
    }

    /**
     * Called after every setContentView; each lookup returns null when the current layout has no
     * view with that id. All fields are assigned before initViews, so that method can use them.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.rightTv = (TextView) finder.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        this.emptyLayout = (LinearLayout) finder.findViewById(R.id.bill_management_list_empty_layout);
        this.listView = (ListView) finder.findViewById(R.id.bill_management_list);
        // Without this check, a layout lacking title_back_tv would throw NullPointerException
        // here; with it, no back handler is attached.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BillManagementListActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    BillManagementListActivity_.this.onRightClick();
                }
            });
        }
        // Runs on every notification, so setting the content view again reruns initViews against
        // the newly found views.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(msgs);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showDefaultLoading(msgs);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String positiveButton, final String negativeButton, final View.OnClickListener onOkListener, final View.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, positiveButton, negativeButton, onOkListener, onCancelListener);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showDialogCancelableDefault(title, message, positiveButton, negativeButton, onOkListener, onCancelListener);
            }
        });
    }

    /**
     * Unlike the other helpers there is no thread check: even a main-thread caller has the parent
     * call deferred until the current message finishes.
     */
    @Override
    public void showMessages(final String[] errors) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showMessages(errors);
            }
        });
    }

    /**
     * When one background thread calls showLoading and then dismissLoading, both go through the
     * same handler in order, so the dismissal cannot overtake the show it follows.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.dismissLoading();
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.hideConfirmDialog();
            }
        });
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.dismissConfirm();
            }
        });
    }

    /**
     * replaceNotifier returns the previously current notifier and installs viewInjector. The
     * registration in initComponents, and anything the parent's onCreate does, therefore report to
     * this instance. The old notifier is put back afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier _viewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_viewInjector);
        // Setting the layout last fires onViewChanged through the override below, so views are
        // bound and initViews has run before onCreate returns.
        setContentView(R.layout.activity_bill_management_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed appeared in API level 5 (ECLAIR), so on older platforms a first,
        // non-repeated back press is routed to it here. The key event is still passed on to the
        // parent afterwards.
        if (
            (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                    && (keyCode == KeyEvent.KEYCODE_BACK)
                    && (event.getRepeatCount() == 0)
            ) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                BillManagementListActivity_.super.hideKeyboard();
            }
        });
    }

    /**
     * Each overload calls the parent first so the new view hierarchy exists, then notifies
     * viewInjector, which calls onViewChanged on this activity.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    /**
     * Re-reads contract_id whenever the Intent is replaced. A new Intent without the key leaves
     * the previous contractId in place, and nothing here refreshes the views.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseIntentParams();
    }

}
