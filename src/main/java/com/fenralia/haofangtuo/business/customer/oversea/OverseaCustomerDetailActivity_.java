/*
 * Sets up the overseas customer detail screen: it binds widgets, reads the customer id from the
 * launching intent and keeps UI callbacks on the main thread. onCreate installs this instance's
 * OnViewChangedNotifier, registers the activity with it, loads the intent extra and runs the base
 * onCreate. It then inflates the layout. Every setContentView overload triggers onViewChanged,
 * which assigns the inherited widget fields, attaches click handlers and calls setupViews last. A
 * single main-looper Handler is shared by the thread-routing overrides: most run directly on the
 * main thread and post from other threads, while the fragment and warning methods always post.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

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
import com.fenralia.haofangtuo.api.customer.detail.HwIntentionLp;
import com.melbetor.android.library.util.icon.Icon;

import java.util.List;

public final class OverseaCustomerDetailActivity_ extends BaseOverseaCustomerActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Receives the listener registered by initialize and notifies it after content is set; it is
     * the active notifier only between the two replaceNotifier calls in onCreate.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tied to the main looper: posted Runnables execute on the UI thread in the order they were
     * posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Relies on onCreate having made viewHelper current; registration here is what later lets
     * setContentView reach onViewChanged. The bundle argument is unused.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Done before super.onCreate, so the base activity's creation code can already read app.
        app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Only one extra is read. If the intent has no extras, or lacks key_customer_id, customerId
     * keeps whatever value it already had; otherwise it is replaced by the stored int.
     */
    private void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("key_customer_id")) {
            this.customerId = extras.getInt("key_customer_id");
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
                    OverseaCustomerDetailActivity_.super.notifyStatus(status, success, messages);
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
                    OverseaCustomerDetailActivity_.super.showMessage(code, messages);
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
                    OverseaCustomerDetailActivity_.super.onPermissions(caller, code, permissions);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OverseaCustomerDetailActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OverseaCustomerDetailActivity_.super.showFragmentWithTag(fragment, tag);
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
                    OverseaCustomerDetailActivity_.super.setViewVisibility(view, visibility);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews host) {
        this.backTv = (TextView) host.findViewById(R.id.title_back_tv);
        this.pageLabelTv = (TextView) host.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) host.findViewById(R.id.right_tv);
        this.statusListView = (ListView) host.findViewById(R.id.dt_ctr_status_listview);
        this.mobileTv = (TextView) host.findViewById(R.id.ctr_mobile);
        this.intentionTv = (TextView) host.findViewById(R.id.ctr_intention);
        this.fixMenuTv = (TextView) host.findViewById(R.id.menu_customer_fix);
        this.nameTv = (TextView) host.findViewById(R.id.ctr_name);
        this.insertIntentionTv = (TextView) host.findViewById(R.id.dt_ctr_insert_intention_tv);
        this.updateTimeTv = (TextView) host.findViewById(R.id.ctr_update_time);
        if (this.backTv != null) {
            this.backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverseaCustomerDetailActivity_.this.goBack();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverseaCustomerDetailActivity_.this.onRightClick();
                }
            });
        }
        // A tap on this view calls insertIntention on this activity.
        if (this.insertIntentionTv != null) {
            this.insertIntentionTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OverseaCustomerDetailActivity_.this.insertIntention();
                }
            });
        }
        // Runs after all ten widget fields are assigned. Setting content again repeats every
        // lookup, replaces the listeners and calls setupViews again.
        setupViews();
    }

    @Override
    public void showTitleIcons(final String title, final int iconFlag, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitleIcons(title, iconFlag, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OverseaCustomerDetailActivity_.super.showTitleIcons(title, iconFlag, icons);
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
                    OverseaCustomerDetailActivity_.super.showDialog(title, msg, posBtClickListener);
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
                    OverseaCustomerDetailActivity_.super.showActionBar(leftText, rightText, leftClickListener, rightClickListener);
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
                    OverseaCustomerDetailActivity_.super.showTitledDialog(title, msg, button, clickListener);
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
                    OverseaCustomerDetailActivity_.super.showTwoButtonDialog(title, msg, cancelBt, confirmBt, cancelClickListener, confirmClickListener);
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
                    OverseaCustomerDetailActivity_.super.showCancelableDialog(title, message, bt1, bt2, listener1, listener2, cancelable);
                }
            });
        }
    }

    @Override
    public void showIntentions(final List<HwIntentionLp> intentions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIntentions(intentions);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OverseaCustomerDetailActivity_.super.showIntentions(intentions);
                }
            });
        }
    }

    @Override
    public void showErrors(final String[] errorMessages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrors(errorMessages);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OverseaCustomerDetailActivity_.super.showErrors(errorMessages);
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
                    OverseaCustomerDetailActivity_.super.showActionDialog(message, detail, positiveText, negativeText, posClickListener, negClickListener);
                }
            });
        }
    }

    @Override
    public void showWarnings(final String[] warnings) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OverseaCustomerDetailActivity_.super.showWarnings(warnings);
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
                    OverseaCustomerDetailActivity_.super.refreshData();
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
                    OverseaCustomerDetailActivity_.super.dismissLoading();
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
                    OverseaCustomerDetailActivity_.super.showLoading();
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
                    OverseaCustomerDetailActivity_.super.clearData();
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
                    OverseaCustomerDetailActivity_.super.reload();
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
                    OverseaCustomerDetailActivity_.super.onLoadFinished();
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
        setContentView(R.layout.activity_oversea_ctr_detail_layout);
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
                    OverseaCustomerDetailActivity_.super.hideProgress();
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
    public void callPhone() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.callPhone();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    OverseaCustomerDetailActivity_.super.callPhone();
                }
            });
        }
    }
}
