/*
 * Runs the first add-customer step on top of BaseAddCustomerActivity, filling four int fields from
 * the intent extras and binding the layout's views and click handlers. onCreate swaps in this
 * activity's OnViewChangedNotifier, registers the activity, reads the extras and runs the base
 * onCreate. It then restores the previous notifier and sets the layout, which fires onViewChanged
 * and so initViews. Twenty overrides, including updateTypeView, run inline on the main thread and
 * post to a main-looper Handler otherwise. showFragment, showDialogFragment and confirmPermissions
 * always post. setIntent rereads the extras.
 */
package com.fenralia.haofangtuo.business.customer;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews makes this activity the root that onViewChanged searches, and OnViewChangedListener is
 * the hook the notifier calls after each layout change.
 */
public final class AddCustomerStep1Activity_ extends BaseAddCustomerActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Scoped to this instance. It is the static current notifier only between the two
     * replaceNotifier calls in onCreate, and it is fired by every setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    /**
     * Posting to the main looper means Runnables run one after another on the UI thread, never
     * during the message that posted them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Has to run while this.injector is current, or the registration would land on another
     * notifier and onViewChanged would not fire when setContentView runs.
     */
    private void initInjection(Bundle savedBundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before the base onCreate runs.
        app = App_.getInstance();
        readExtras();
    }

    /**
     * Each int field is assigned only when its key is present, so missing keys leave earlier
     * values in place. If the extras Bundle is null, all four fields keep their values.
     */
    private void readExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("customer_id")) {
                // If the value stored under this key is not an int, Bundle.getInt returns 0
                // instead of throwing, so customerId would become 0.
                customerId = args.getInt("customer_id");
            }
            if (args.containsKey("immediate_add_esf_customer")) {
                immediateAddEsfCustomer = args.getInt("immediate_add_esf_customer");
            }
            // type and customer_type are read as separate keys into separate fields, each under
            // its own containsKey check.
            if (args.containsKey("type")) {
                type = args.getInt("type");
            }
            if (args.containsKey("customer_type")) {
                customerType = args.getInt("customer_type");
            }
        }
    }

    /**
     * Permission results run synchronously on the UI thread. From any other thread they are
     * queued, so the work has not happened when this method returns.
     */
    @Override
    public void onPermissionsResult(final int permissionReqCode, final boolean hasAll, final String[] deniedPerms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsResult(permissionReqCode, hasAll, deniedPerms);
        } else {
            // The final parameters are captured by the Runnable and kept until the main thread
            // runs it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call runs the base implementation; an unqualified call
                    // would resolve to this override again.
                    AddCustomerStep1Activity_.super.onPermissionsResult(permissionReqCode, hasAll, deniedPerms);
                }
            });
        }
    }

    @Override
    public void onPermissionsDenied(final int requestCode, final String[] deniedPerms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionsDenied(requestCode, deniedPerms);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.onPermissionsDenied(requestCode, deniedPerms);
                }
            });
        }
    }

    @Override
    public void askPermissions(final Activity activity, final int requestCode, final String[] deniedPerms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.askPermissions(activity, requestCode, deniedPerms);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.askPermissions(activity, requestCode, deniedPerms);
                }
            });
        }
    }

    /**
     * Posted in every case. Even on the UI thread, the fragment is shown only after the current
     * message completes.
     */
    @Override
    public void showFragment(final Fragment fragment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerStep1Activity_.super.showFragment(fragment);
            }
        });
    }

    /**
     * Deferred like showFragment; the dialog is shown under tag only when the posted Runnable
     * runs.
     */
    @Override
    public void showDialogFragment(final Fragment cancelableDialog, final String tag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerStep1Activity_.super.showDialogFragment(cancelableDialog, tag);
            }
        });
    }

    /**
     * The visibility change is applied on the main thread, now or when the post runs; visible is
     * forwarded unchanged.
     */
    @Override
    public void setViewVisibility(final View view, final int visible) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visible);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.setViewVisibility(view, visible);
                }
            });
        }
    }

    /**
     * Runs after each setContentView. It rebinds all eleven fields and attaches three click
     * listeners, to back, right and next step. Fields such as typeLl, typeTv and the house-type
     * views get no listener here. Any id absent from the layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews root) {
        pageLabelTv = ((TextView) root.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) root.findViewById(R.id.right_tv));
        backTv = ((TextView) root.findViewById(R.id.title_back_tv));
        typeTv = ((TextView) root.findViewById(R.id.type_tv));
        customerNameEt = ((EditText) root.findViewById(R.id.customer_name_et));
        newHouseTypeTv = ((TextView) root.findViewById(R.id.new_house_type_tv));
        customerMobileEt = ((EditText) root.findViewById(R.id.customer_mobile_et));
        foreignHouseTypeTv = ((TextView) root.findViewById(R.id.foreign_house_type_tv));
        nextStepBtn = ((Button) root.findViewById(R.id.next_step_btn));
        secondHandHouseTypeTv = ((TextView) root.findViewById(R.id.second_hand_house_type_tv));
        typeLl = ((LinearLayout) root.findViewById(R.id.type_ll));
        // Null checks mean a layout lacking one of these views simply has no click handler for it.
        if (backTv != null) {
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCustomerStep1Activity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCustomerStep1Activity_.this.onRightClick();
                }
            });
        }
        // The next-step button leads to onNextStepClick; it is the only listener in this step that
        // is not in the title bar.
        if (nextStepBtn != null) {
            nextStepBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddCustomerStep1Activity_.this.onNextStepClick();
                }
            });
        }
        // initViews comes after every lookup, so it sees the complete set of assigned or null
        // fields.
        initViews();
    }

    /**
     * The icons array reference is passed to the base method as is, on the main thread.
     */
    @Override
    public void showIconMessage(final String text, final int permissionReqCode, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconMessage(text, permissionReqCode, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showIconMessage(text, permissionReqCode, icons);
                }
            });
        }
    }

    /**
     * Each dialog overload is wrapped on its own, so whichever variant is called, the dialog is
     * built on the UI thread.
     */
    @Override
    public void showAlertDialog(final String title, final String message, final DialogInterface.OnClickListener fun) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, message, fun);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showAlertDialog(title, message, fun);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String content, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, positiveListener, negativeListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showConfirmDialog(title, content, positiveListener, negativeListener);
                }
            });
        }
    }

    @Override
    public void showAlertDialog(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener fun) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, message, buttonText, fun);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showAlertDialog(title, message, buttonText, fun);
                }
            });
        }
    }

    /**
     * The explicit button texts are forwarded together with both listeners, in the same order as
     * they were received.
     */
    @Override
    public void showConfirmDialog(final String title, final String content, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    /**
     * The cancelable flag is captured by value, so the posted call uses the value given at call
     * time.
     */
    @Override
    public void showConfirmDialog(final String title, final String content, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showConfirmDialog(title, content, positiveText, negativeText, positiveListener, negativeListener, cancelable);
                }
            });
        }
    }

    /**
     * perms is checked immediately on the UI thread, and only after the post runs when called from
     * another thread.
     */
    @Override
    public void checkPermissions(final String[] perms) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(perms);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.checkPermissions(perms);
                }
            });
        }
    }

    @Override
    public void showMessageDialog(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessageDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showMessageDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
        }
    }

    /**
     * Always queued through the handler, unlike checkPermissions, even when the caller is already
     * on the main thread.
     */
    @Override
    public void confirmPermissions(final String[] perms) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerStep1Activity_.super.confirmPermissions(perms);
            }
        });
    }

    /**
     * Inline or posted according to the calling thread; the state-display methods below (loading,
     * content, empty, error) follow the same rule.
     */
    @Override
    public void refreshUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshUi();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.refreshUi();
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
                    AddCustomerStep1Activity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.hideLoading();
                }
            });
        }
    }

    @Override
    public void showContent() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContent();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showContent();
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmpty();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showEmpty();
                }
            });
        }
    }

    @Override
    public void showError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.showError();
                }
            });
        }
    }

    /**
     * replaceNotifier hands back the previous notifier so it can be restored once super.onCreate
     * has run. The layout is set after the restore; setContentView fires this.injector directly,
     * so the restored static notifier does not affect the view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_add_customer_step1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed by itself
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // Handling then continues in super.onKeyDown, whose result this method returns.
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * resetUi runs immediately only when called on the UI thread; otherwise it waits for the
     * handler.
     */
    @Override
    public void resetUi() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetUi();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.resetUi();
                }
            });
        }
    }

    /**
     * Each setContentView overload lets the platform set the content first and then fires the
     * notifier, which is what triggers onViewChanged and the view binding.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    /**
     * After the new intent is stored, readExtras overwrites only the fields whose keys it carries.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    /**
     * updateTypeView runs on the UI thread either way: directly when already there, otherwise
     * through the main-looper handler.
     */
    @Override
    public void updateTypeView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateTypeView();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AddCustomerStep1Activity_.super.updateTypeView();
                }
            });
        }
    }

}
