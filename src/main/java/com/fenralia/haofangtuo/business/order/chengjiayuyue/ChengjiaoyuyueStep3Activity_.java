/*
 * Extends ChengjiaoyuyueStep3Activity to fill its fields from the launching intent, bind its views
 * and click handlers, and send UI calls to the main thread. onCreate installs this instance's
 * OnViewChangedNotifier and registers the activity on it. It then reads showToast, isSecondCome,
 * orderId and a SavePriceAndYongJinBean from the intent's data URI and extras, and calls the
 * parent onCreate. Finally it restores the previous notifier and sets the layout. Each
 * setContentView override fires the notifier, which runs onViewChanged to look up the views,
 * attach listeners and call initViews. Most show, hide and dismiss methods run the parent version
 * at once on the main thread and post it otherwise.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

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
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SavePriceAndYongJinBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Instances are created by the platform through the public no-argument constructor, so everything
 * in this class hangs off lifecycle callbacks and setContentView rather than constructor
 * arguments.
 */
public final class ChengjiaoyuyueStep3Activity_
    extends ChengjiaoyuyueStep3Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in initBindings while this notifier was installed;
     * setContentView notifies it so onViewChanged runs after each layout change.
     */
    private final OnViewChangedNotifier viewListeners = new OnViewChangedNotifier();
    /**
     * Bound to the main looper and used to post UI calls made from other threads.
     */
    private Handler mainHandler;

    public ChengjiaoyuyueStep3Activity_() {
        // The handler takes Looper.getMainLooper() explicitly, so it targets the main thread
        // whichever thread constructs the activity.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * URI query parameters are read first and extras second, so an extra with the same key wins: a
     * URI with orderId=5 plus an int extra orderId=7 leaves orderId at 7. Keys that are absent
     * leave the field's current value untouched.
     */
    private void readIntentParams() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // The same three checks guard every URI key; an intent without data or without query
            // parameters skips the key entirely.
            if (uri.getQueryParameterNames().size() > 0) {
                if (uri.getQueryParameterNames().contains("showToast")) {
                    try {
                        // Boolean.parseBoolean does not throw; any value other than "true" in any
                        // letter case, such as "1" or "yes", gives false.
                        showToast = Boolean.parseBoolean(uri.getQueryParameter("showToast"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (uri != null) {
            if (uri.getQueryParameterNames().size() > 0) {
                // The URI and extra key is "mIsSecondCome" while the field is isSecondCome; both
                // names must stay in step with the caller.
                if (uri.getQueryParameterNames().contains("mIsSecondCome")) {
                    try {
                        // A non-numeric or out-of-range value makes Integer.parseInt throw
                        // NumberFormatException, which is printed and leaves isSecondCome
                        // unchanged.
                        isSecondCome = Integer.parseInt(uri.getQueryParameter("mIsSecondCome"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (uri != null) {
            if (uri.getQueryParameterNames().size() > 0) {
                if (uri.getQueryParameterNames().contains("orderId")) {
                    try {
                        // Same rule as above: "abc" or a value beyond int range keeps the previous
                        // orderId.
                        orderId = Integer.parseInt(uri.getQueryParameter("orderId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // getExtras is null when the intent carries no extras, so every block below checks for
        // null first.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("showToast")) {
                showToast = extras.getBoolean("showToast");
            }
        }
        Bundle extras2 = getIntent().getExtras();
        if (extras2!= null) {
            if (extras2.containsKey("bean")) {
                // The bean comes only from extras, never from the URI, because a Parcelable cannot
                // travel as a query string.
                savePriceBean = (com.fenralia.haofangtuo.api.chengjiayuyueapi.SavePriceAndYongJinBean) extras2
                    .getParcelable("bean");
            }
        }
        Bundle extras3 = getIntent().getExtras();
        if (extras3!= null) {
            if (extras3.containsKey("mIsSecondCome")) {
                // getInt is called only after containsKey succeeds, so the default of 0 is not
                // applied to an absent key.
                isSecondCome = extras3.getInt("mIsSecondCome");
            }
        }
        Bundle extras4 = getIntent().getExtras();
        if (extras4!= null) {
            if (extras4.containsKey("orderId")) {
                orderId = extras4.getInt("orderId");
            }
        }
    }

    /**
     * Must run while viewListeners is the installed notifier: registerOnViewChangedListener adds
     * this activity to whichever notifier is current, and that is what later lets setContentView
     * reach onViewChanged.
     */
    private void initBindings(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        // Reading intent values here, before super.onCreate, lets the parent's onCreate already
        // see orderId, showToast, isSecondCome and savePriceBean.
        readIntentParams();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs synchronously; from any other thread the call is
        // queued and returns before the dialog appears. The arguments are final so the Runnable
        // can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    // The qualified super call reaches the parent implementation from inside the
                    // anonymous Runnable instead of re-entering this override.
                    ChengjiaoyuyueStep3Activity_.super.showLoadingDialog(strId, cancelable, objects);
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
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Called through viewListeners after each setContentView. findViewById returns null for ids
     * the current layout lacks, so any of these fields can be null, and each cast assumes the view
     * in the layout has that type.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.labelTv = ((TextView) hasViews.findViewById(R.id.label_tv));
        this.mendianNameMore = ((TextView) hasViews.findViewById(R.id.mendian_name_more));
        this.startYuyueBtn = ((Button) hasViews.findViewById(R.id.start_yuyue_btn));
        this.daodianTimeEt = ((TextView) hasViews.findViewById(R.id.daodian_time_et));
        this.mendianNameRly = ((RelativeLayout) hasViews.findViewById(R.id.mendian_name_rly));
        this.daodianDateEt = ((TextView) hasViews.findViewById(R.id.daodian_date_et));
        this.mendianTimeMore = ((TextView) hasViews.findViewById(R.id.mendian_time_more));
        this.addressInfo = ((TextView) hasViews.findViewById(R.id.address_info));
        this.cityAddress = ((TextView) hasViews.findViewById(R.id.city_address));
        this.mendianNameEt = ((TextView) hasViews.findViewById(R.id.mendian_name_et));
        this.backTv = ((TextView) hasViews.findViewById(R.id.back_tv));
        this.daodianDateMore = ((TextView) hasViews.findViewById(R.id.daodian_date_more));
        {
            // Each listener block looks the view up again and skips it when it is missing, so a
            // layout without one of these ids still binds the rest.
            View view = hasViews.findViewById(R.id.title_back_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.onBackClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.right_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.onRightClick();
                    }
                });
            }
        }
        {
            // daodian_time_rly and daodian_date_rly get click handlers but are not kept in fields;
            // only their text views are.
            View view = hasViews.findViewById(R.id.daodian_time_rly);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.onDaodianTimeClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.mendian_name_rly);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.onMendianClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.daodian_date_rly);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.onDaodianDateClick();
                    }
                });
            }
        }
        {
            // back_btn closes the page through closePage, while title_back_tv and back_tv go
            // through onBackClick.
            View view = hasViews.findViewById(R.id.back_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.closePage();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.save_info_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.saveInfo();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.back_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.onBackClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.start_yuyue_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ChengjiaoyuyueStep3Activity_.this.startYuyue();
                    }
                });
            }
        }
        // initViews runs last, after every field and listener above is set, so it can rely on
        // them.
        initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other overrides this one always posts, even on the main thread, so the parent's
     * showDefaultLoading runs on a later pass of the message queue rather than before this method
     * returns.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {
            public void run() {
                ChengjiaoyuyueStep3Activity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.showLoading();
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
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.hideConfirmDialog();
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
                public void run() {
                    ChengjiaoyuyueStep3Activity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * The steps must stay in this order: install the notifier, register and read the intent, run
     * the parent, restore the notifier, then set the layout so onViewChanged fires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which is kept so it can be
        // put back.
        OnViewChangedNotifier previousViewListeners = OnViewChangedNotifier.replaceNotifier(viewListeners);
        initBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier limits later registrations to other objects; this
        // activity stays registered on viewListeners, which keeps working for setContentView.
        OnViewChangedNotifier.replaceNotifier(previousViewListeners);
        // Setting the layout triggers notifyViewChanged and so binds views and calls initViews
        // once onCreate has done its other work.
        setContentView(R.layout.chengjiaoyuyue_step3_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level ECLAIR (5), and only for the first BACK key event (repeat count 0),
        // is onBackPressed called here. The key is then passed to the parent in every case, and
        // its result is returned.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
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
                    ChengjiaoyuyueStep3Activity_.super.dismissConfirm();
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
                    ChengjiaoyuyueStep3Activity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The three setContentView overrides call the parent first so the views exist when
     * notifyViewChanged runs onViewChanged. A second call rebinds every field and listener and
     * runs initViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewListeners.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewListeners.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewListeners.notifyViewChanged(this);
    }

    /**
     * Re-reading on setIntent updates only the fields whose keys the new intent carries. Views are
     * not rebound, so anything initViews already drew from the old values stays as it was.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
