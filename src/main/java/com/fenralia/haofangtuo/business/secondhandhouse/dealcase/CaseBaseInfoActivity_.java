/*
 * Binds this activity's layout views and click handlers, reads an order number from the launching
 * Intent, and moves the base class's dialog, toast, loading and keyboard calls onto the main
 * thread. onCreate makes activityHelper the current OnViewChangedNotifier. initialize then
 * registers this activity as its listener and reads the Intent, and super.onCreate runs after
 * that. Each setContentView override notifies activityHelper, which calls onViewChanged to fill
 * the view fields and attach click handlers. setIntent reads the order number again, so a new
 * Intent updates orderNo. The UI overrides share mainHandler, which posts work to the main looper
 * when they are called from another thread.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import com.fenralia.haofangtuo.widget.FullListView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets activityHelper pass this activity to onViewChanged, which looks up every view
 * through it. Being final, the class cannot be extended further.
 */
public final class CaseBaseInfoActivity_ extends CaseBaseInfoActivity implements HasViews, OnViewChangedListener {
    /**
     * Each instance has its own notifier. It receives this activity's listener registration during
     * onCreate, and every setContentView override notifies it.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it. Every thread-switching override below shares this handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs inside onCreate while activityHelper is the current notifier, so the static
     * registration attaches this activity to activityHelper. It also sets app and orderNo before
     * super.onCreate runs.
     */
    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.app = App_.getInstance();
        readOrderNoFromIntent();
    }

    /**
     * Reads orderNo in two passes: first the order_no query parameter of the data URI, then the
     * order_no extra. Extras win when both are present, so a URI ending ?order_no=A1 with an extra
     * order_no=B2 leaves orderNo as B2. If neither source has the key, orderNo keeps its earlier
     * value.
     */
    private void readOrderNoFromIntent() {
        Uri data = getIntent().getData();
        // The negated OR is equivalent to requiring all three: the URI exists, it has at least one
        // query parameter, and order_no is among them.
        if (!(data == null || data.getQueryParameterNames().size() <= 0 || !data.getQueryParameterNames().contains("order_no"))) {
            // An exception from the lookup is printed and orderNo stays unchanged, so the extras
            // pass below still runs.
            try {
                this.orderNo = data.getQueryParameter("order_no");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        // Bundle.getString returns null when the key maps to a non-String value, so such an extra
        // sets orderNo to null and replaces any value taken from the URI.
        if (extras != null && extras.containsKey("order_no")) {
            this.orderNo = extras.getString("order_no");
        }
    }

    /**
     * On the main thread the base method runs at once. From any other thread it is posted to
     * mainHandler, so the caller returns before the dialog appears. The arguments are final so the
     * Runnable can capture them. Each later override that checks the current thread follows this
     * same pattern.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call skips this override and reaches the base
                    // implementation directly from inside the anonymous Runnable.
                    CaseBaseInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * This runs each time setContentView notifies activityHelper. It rebinds every view field and
     * its click listeners. A view missing from
     * the layout leaves its field null and gets no click listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type, so a view with this id but of another class
        // throws ClassCastException here.
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.dealSourceText = (TextView) hasViews.findViewById(R.id.train_source_ct);
        this.managerInfoIc = (TextView) hasViews.findViewById(R.id.manager_info_ic);
        this.originalNoText = (TextView) hasViews.findViewById(R.id.house_number_ct);
        this.houseInfoIc = (TextView) hasViews.findViewById(R.id.tv_houseinfo_ic);
        // Kept as a plain View, so no cast is applied and any view class with this id is accepted.
        this.networkErrorView = hasViews.findViewById(R.id.network_err_ly);
        this.affiliatedStoreText = (TextView) hasViews.findViewById(R.id.affiliated_store);
        this.sellerList = (FullListView) hasViews.findViewById(R.id.list_saller);
        this.buyerList = (FullListView) hasViews.findViewById(R.id.list_buyer);
        this.certificateNoText = (TextView) hasViews.findViewById(R.id.certificate_address_num);
        this.certificateAddressText = (TextView) hasViews.findViewById(R.id.certificate_address_ct);
        this.dealerNameText = (TextView) hasViews.findViewById(R.id.dealer_name);
        this.regionalPlateText = (TextView) hasViews.findViewById(R.id.regional_plate_ct);
        this.buildingAreaText = (TextView) hasViews.findViewById(R.id.pro_license_size_ct);
        this.propertyAddressText = (TextView) hasViews.findViewById(R.id.property_address_ct);
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseBaseInfoActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseBaseInfoActivity_.this.onRightClick();
                }
            });
        }
        // Both roots share one handler. onSectionClick receives the clicked view to tell them
        // apart.
        View houseRoot = hasViews.findViewById(R.id.house_root);
        if (houseRoot != null) {
            houseRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseBaseInfoActivity_.this.onSectionClick(view);
                }
            });
        }
        View managerRoot = hasViews.findViewById(R.id.manager_root);
        if (managerRoot != null) {
            managerRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CaseBaseInfoActivity_.this.onSectionClick(view);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Because the post is unconditional, the messages appear only after the current
        // main-thread task returns, even when called from the main thread.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CaseBaseInfoActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. The helper is swapped in before initialize so that the listener
        // registration lands on it. The previous notifier is restored after super.onCreate, whose
        // setContentView reaches onViewChanged through activityHelper directly.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below ECLAIR does the first back press (repeat count 0) call
        // onBackPressed here; on later levels this branch never runs. In both cases the event
        // still goes to super.onKeyDown, and its result is returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CaseBaseInfoActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Notifies only after super.setContentView, so the new layout is attached before onViewChanged
     * looks views up. The other two overloads do the same, so every way of setting content rebinds
     * the fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Calls super first so that getIntent returns the new Intent before it is read. Keys
        // missing from the new Intent leave orderNo at its earlier value.
        super.setIntent(newIntent);
        readOrderNoFromIntent();
    }
}
