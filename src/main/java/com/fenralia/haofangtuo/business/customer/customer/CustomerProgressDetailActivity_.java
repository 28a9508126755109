/*
 * Sets up the customer progress screen so that its view binding, intent parameters and UI updates
 * are wired before and around the base activity logic. onCreate makes this instance's
 * OnViewChangedNotifier the current one, reads the intent extras into inherited fields and runs
 * the base onCreate. It then inflates the layout. Each setContentView overload fires
 * onViewChanged, which looks up the widgets, attaches click handlers and finally calls setupViews.
 * The remaining overrides route UI calls to the main thread through one shared main-looper
 * Handler: most run at once when already on that thread, while a few are always queued.
 */
package com.fenralia.haofangtuo.business.customer.customer;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.house.CustomerProgressListBean;
import com.fenralia.haofangtuo.api.customer.house.CustomerProgressOrderBean;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;

public final class CustomerProgressDetailActivity_ extends BaseCustomerProgressActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Holds the listener registered in initialize and calls it whenever a setContentView overload
     * finishes; it only receives that listener because onCreate makes it the current notifier
     * before initialize runs.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, one at a time
     * and in posting order, whichever thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewHelper is the current notifier, otherwise this activity's onViewChanged
     * would be registered with a different notifier and would not run after layout inflation.
     * savedInstanceState is not read here.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Assigned before super.onCreate so the base class can already use app during its own
        // creation.
        app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Copies int extras into inherited fields. A field is overwritten only when its key is
     * present; a missing key leaves the current value, and an intent without extras changes
     * nothing. Example: extras holding only customerId=12 and orderId=7 set those two fields and
     * leave tag, loupanId, dkId and houseId as they were.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("tag")) {
                this.tag = extras.getInt("tag");
            }
            if (extras.containsKey("loupanId")) {
                this.loupanId = extras.getInt("loupanId");
            }
            if (extras.containsKey("dkId")) {
                this.dkId = extras.getInt("dkId");
            }
            if (extras.containsKey("customerId")) {
                this.customerId = extras.getInt("customerId");
            }
            if (extras.containsKey("houseId")) {
                this.houseId = extras.getInt("houseId");
            }
            if (extras.containsKey("orderId")) {
                this.orderId = extras.getInt("orderId");
            }
        }
    }

    @Override
    public void notifyStatus(final int status, final boolean success, final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.notifyStatus(status, success, messages);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.notifyStatus(status, success, messages);
                }
            });
        }
    }

    @Override
    public void showMessage(final int code, final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(code, messages);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showMessage(code, messages);
                }
            });
        }
    }

    @Override
    public void onPermissions(final Activity caller, final int code, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissions(caller, code, permissions);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.onPermissions(caller, code, permissions);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomerProgressDetailActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomerProgressDetailActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void setViewVisibility(final View view, final int visibility) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visibility);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.setViewVisibility(view, visibility);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews host) {
        View view;
        this.pageLabelTv = (TextView) host.findViewById(R.id.title_pagelabel_tv);
        this.backTv = (TextView) host.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) host.findViewById(R.id.right_tv);
        this.loupanNameTv = (TextView) host.findViewById(R.id.loupan_name);
        // titleTv and backView alias the same widgets as pageLabelTv and backTv, so base-class
        // code using either name acts on one view.
        this.titleTv = this.pageLabelTv;
        this.customerNameTv = (TextView) host.findViewById(R.id.customer_name);
        this.statusListView = (ListView) host.findViewById(R.id.dt_ctr_status_listview);
        this.backView = this.backTv;
        if (this.backTv != null) {
            this.backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerProgressDetailActivity_.this.goBack();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerProgressDetailActivity_.this.onRightClick();
                }
            });
        }
        // The phone icon is not stored in a field; only its click handler, which calls callPhone,
        // is attached.
        view = host.findViewById(R.id.call_phone_icon_tv);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerProgressDetailActivity_.this.callPhone();
                }
            });
        }
        // Called last so setupViews sees every widget field already assigned. Calling
        // setContentView again repeats the lookups, replaces the click listeners and runs
        // setupViews once more.
        setupViews();
    }

    @Override
    public void showOrder(final CustomerProgressOrderBean order) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomerProgressDetailActivity_.super.showOrder(order);
            }
        });
    }

    @Override
    public void showTitleIcons(final String title, final int iconFlag, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitleIcons(title, iconFlag, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showTitleIcons(title, iconFlag, icons);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String msg, final DialogInterface.OnClickListener posBtClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, msg, posBtClickListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showDialog(title, msg, posBtClickListener);
                }
            });
        }
    }

    @Override
    public void showActionBar(final String leftText, final String rightText, final View.OnClickListener leftClickListener, final View.OnClickListener rightClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActionBar(leftText, rightText, leftClickListener, rightClickListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showActionBar(leftText, rightText, leftClickListener, rightClickListener);
                }
            });
        }
    }

    @Override
    public void showTitledDialog(final String title, final String msg, final String button, final DialogInterface.OnClickListener clickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitledDialog(title, msg, button, clickListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showTitledDialog(title, msg, button, clickListener);
                }
            });
        }
    }

    @Override
    public void showTwoButtonDialog(final String title, final String msg, final String cancelBt, final String confirmBt, final View.OnClickListener cancelClickListener, final View.OnClickListener confirmClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(title, msg, cancelBt, confirmBt, cancelClickListener, confirmClickListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showTwoButtonDialog(title, msg, cancelBt, confirmBt, cancelClickListener, confirmClickListener);
                }
            });
        }
    }

    @Override
    public void showCancelableDialog(final String title, final String message, final String bt1, final String bt2, final View.OnClickListener listener1, final View.OnClickListener listener2, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelableDialog(title, message, bt1, bt2, listener1, listener2, cancelable);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showCancelableDialog(title, message, bt1, bt2, listener1, listener2, cancelable);
                }
            });
        }
    }

    @Override
    public void showProgressList(final ArrayList<CustomerProgressListBean> progressList) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomerProgressDetailActivity_.super.showProgressList(progressList);
            }
        });
    }

    @Override
    public void showErrors(final String[] errorMessages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrors(errorMessages);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showErrors(errorMessages);
                }
            });
        }
    }

    @Override
    public void showActionDialog(final String message, final String detail, final String positiveText, final String negativeText, final View.OnClickListener posClickListener, final View.OnClickListener negClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActionDialog(message, detail, positiveText, negativeText, posClickListener, negClickListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showActionDialog(message, detail, positiveText, negativeText, posClickListener, negClickListener);
                }
            });
        }
    }

    @Override
    public void showWarnings(final String[] warnings) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomerProgressDetailActivity_.super.showWarnings(warnings);
            }
        });
    }

    @Override
    public void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.refreshData();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void clearData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearData();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.clearData();
                }
            });
        }
    }

    @Override
    public void reload() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.reload();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.reload();
                }
            });
        }
    }

    @Override
    public void onLoadFinished() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadFinished();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.onLoadFinished();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_customer_progress_detail_layout);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4 && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideProgress();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity_.super.hideProgress();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void loadDetail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomerProgressDetailActivity_.super.loadDetail();
            }
        });
    }
}
