/*
 * Extends ContractDetailActivity to read a type and a contract id from the launching Intent and
 * look up 25 TextViews, attaching click handlers to two of them. It also moves the parent's
 * dialog, loading, toast and keyboard helpers onto the main thread. In onCreate the instance's
 * notifier is made current while the activity registers itself and parses the Intent. The parent's
 * onCreate then runs, the previous notifier comes back and the detail layout is set. Each
 * setContentView calls onViewChanged, which fills the view fields, attaches the handlers and
 * finally calls initViews. Helpers called off the main thread are posted to a main-looper Handler
 * and return immediately.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractDetailActivity_ extends ContractDetailActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Becomes the current notifier during onCreate, so the static registration in initComponents
     * adds this activity to it; the setContentView overrides then fire it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Main-looper Handler shared by every helper below. Posts made from one thread run on the UI
     * thread in the order they were made.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Runs before the parent's onCreate, so app, type and contractId already hold their Intent
     * values when that method starts.
     */
    private void initComponents(Bundle savedInstanceState) {
        // register this activity for view change callbacks
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        parseIntentParams();
    }

    /**
     * Handles two keys from two sources: the data URI's query parameters first, then the extras,
     * each key on its own. With data ending ?type=2&contract_id=7 and an int extra type=5, type
     * ends as 5 and contractId as 7, because the extras overwrite only type.
     */
    private void parseIntentParams() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("type")) {
                // A non-numeric or out-of-range value makes parseInt throw. The exception is
                // printed and type keeps its prior value. contract_id is still tried next because
                // each key has its own try.
                try{type = Integer.parseInt(data.getQueryParameter("type"));}catch(Exception ex){ex.printStackTrace();}
            }
            if (data.getQueryParameterNames().contains("contract_id")) {
                try{contractId = Integer.parseInt(data.getQueryParameter("contract_id"));}catch(Exception ex){ex.printStackTrace();}
            }
        }
        // Extras are read second, so for a key present in both places the Intent extra wins over
        // the URI parameter.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                // Here type is the field; in showLoadingDialog below, a parameter of the same name
                // hides it.
                type = extras_.getInt("type");
            }
            if (extras_.containsKey("contract_id"))
            {
                // getInt yields 0 if the extra was stored under another type, for example the
                // String "7", and that 0 replaces any value taken from the URI.
                contractId = extras_.getInt("contract_id");
            }


        }
    }

    @Override
    public void showLoadingDialog(final int type, final boolean checkExist, final String[] requestedItems) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(type, checkExist, requestedItems);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                // The outer-class super call makes the posted Runnable invoke the parent body
                // rather than this override.
                ContractDetailActivity_.super.showLoadingDialog(type, checkExist, requestedItems);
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
                ContractDetailActivity_.super.showLoading(resId, args);
            }
        });
    }

    /**
     * The icons array is captured by reference: if the caller changes its elements after a
     * background call but before the post runs, the toast uses the changed elements.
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
                ContractDetailActivity_.super.showToast(prefix, sizePx, icons);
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
                ContractDetailActivity_.super.showConfirm(title, message, okListener);
            }
        });
    }

    /**
     * Called from a background thread, this returns before the dialog is shown, so code after the
     * call cannot assume the dialog is visible.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener onOkListener, final View.OnClickListener onCancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, onOkListener, onCancelListener);
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                ContractDetailActivity_.super.showConfirmDialog(title, message, onOkListener, onCancelListener);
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
                ContractDetailActivity_.super.showConfirm(title, message, buttonName, okListener);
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
                ContractDetailActivity_.super.showDialog(title, message, positiveButton, negativeButton, onOkListener, onCancelListener);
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
                ContractDetailActivity_.super.showDialogCancelable(title, message, positiveButton, negativeButton, onOkListener, onCancelListener, cancelable);
            }
        });
    }

    /**
     * Assigns all 25 view fields before initViews runs, so initViews can fill them. Any id missing
     * from the current layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) finder.findViewById(R.id.right_tv);
        this.ownerUserPhoneTv = (TextView) finder.findViewById(R.id.owner_user_phone);
        this.agentUserPhoneTv = (TextView) finder.findViewById(R.id.agent_user_phone);
        this.ctrUserNameTv = (TextView) finder.findViewById(R.id.ctr_user_name);
        this.unitIdTv = (TextView) finder.findViewById(R.id.unit_id);
        this.loupanNameTv = (TextView) finder.findViewById(R.id.loupan_name);
        this.ctrUserPhoneTv = (TextView) finder.findViewById(R.id.ctr_user_phone);
        this.firstPartyNameTv = (TextView) finder.findViewById(R.id.first_party_name);
        this.ctrUserCardIdTv = (TextView) finder.findViewById(R.id.ctr_user_card_id);
        this.ownerUserCardIdTv = (TextView) finder.findViewById(R.id.owner_user_card_id);
        this.ownerUserNameTv = (TextView) finder.findViewById(R.id.owner_user_name);
        this.startDateTv = (TextView) finder.findViewById(R.id.start_date);
        this.secondPartyNameTv = (TextView) finder.findViewById(R.id.second_party_name);
        this.priceTv = (TextView) finder.findViewById(R.id.price);
        this.roomIdTv = (TextView) finder.findViewById(R.id.room_id);
        this.agentUserCardIdTv = (TextView) finder.findViewById(R.id.agent_user_card_id);
        this.monthTv = (TextView) finder.findViewById(R.id.month);
        this.rentTypeTv = (TextView) finder.findViewById(R.id.rent_type);
        this.agentUserNameTv = (TextView) finder.findViewById(R.id.agent_user_name);
        this.payTypeStrTv = (TextView) finder.findViewById(R.id.pay_type_str);
        this.buildingNoTv = (TextView) finder.findViewById(R.id.building_no);
        this.addressTv = (TextView) finder.findViewById(R.id.address);
        this.thirdPartyNameTv = (TextView) finder.findViewById(R.id.third_party_name);
        // The guard lets a layout without right_tv skip the listener instead of throwing
        // NullPointerException.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ContractDetailActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ContractDetailActivity_.this.onBackClick();
                }
            });
        }
        // The last step, after every field and listener is set. It reruns whenever setContentView
        // is called again.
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
                ContractDetailActivity_.super.showDefaultLoading(msgs);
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
                ContractDetailActivity_.super.showDialogCancelableDefault(title, message, positiveButton, negativeButton, onOkListener, onCancelListener);
            }
        });
    }

    /**
     * No thread check here: even on the main thread the parent call goes to a later message, so it
     * runs only after the caller's current work returns.
     */
    @Override
    public void showMessages(final String[] errors) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                ContractDetailActivity_.super.showMessages(errors);
            }
        });
    }

    /**
     * A showLoading and a dismissLoading posted from the same background thread stay in order on
     * the one handler, so the dismissal never runs before the show.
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
                ContractDetailActivity_.super.dismissLoading();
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
                ContractDetailActivity_.super.hideConfirmDialog();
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
                ContractDetailActivity_.super.dismissConfirm();
            }
        });
    }

    /**
     * The notifier swap wraps only initComponents and the parent's onCreate. setContentView runs
     * after the old notifier is restored, yet still reaches onViewChanged because the override
     * notifies viewInjector directly.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier _viewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(_viewInjector);
        // Setting the contract detail layout last binds the views and runs initViews via
        // onViewChanged before onCreate returns.
        setContentView(R.layout.activity_contract_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // At API level 4, a back press with repeat count 0 calls onBackPressed and then falls
        // through to the parent. With repeat count 1 the else returns the parent's result without
        // calling onBackPressed. On API 5 and later, or for any other key, only the parent runs.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
                else {
                    return super.onKeyDown(keyCode, event);
                }
            }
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
                ContractDetailActivity_.super.showLoading();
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
                ContractDetailActivity_.super.hideKeyboard();
            }
        });
    }

    /**
     * The parent runs first so findViewById sees the new hierarchy; the notification then drives
     * onViewChanged.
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
     * Re-parses type and contract_id for the new Intent. Keys the new Intent lacks keep their old
     * values, and nothing here refreshes the displayed views.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseIntentParams();
    }

}
