/*
 * Adds the AndroidAnnotations plumbing to the contract deal appointment screen: it reads the order
 * id from the launch intent, binds about thirty text views and five click handlers, and moves UI
 * helper calls onto the main thread. onCreate makes this activity's notifier current and calls
 * initState, which registers the activity, sets app and reads order_id. The parent onCreate then
 * runs, the previous notifier is restored, and setContentView inflates the layout. Each
 * setContentView overload fires the notifier, which runs onViewChanged to bind views, attach
 * listeners and call initViews. The dialog, toast, loading and keyboard overrides share one
 * main-looper Handler and either call the parent method directly or post it.
 */
package com.fenralia.haofangtuo.business.order;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class HeTongDealYuYueActivity_
    extends HeTongDealYuYueActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier that receives this activity as its listener during initState, because onCreate has
     * made it the current notifier first.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = (new org.androidannotations.api.view.OnViewChangedNotifier());
    /**
     * Created in the constructor on the main looper, so Runnables posted by the overrides below
     * always run on the UI thread.
     */
    private Handler mainHandler;

    public HeTongDealYuYueActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initState(Bundle bundle) {
        // Attaches the activity to the current notifier, which at this point is helper because
        // onCreate swapped it in just before.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Filled before the parent onCreate is called, so the inherited app field is set by the
        // time that method runs.
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Reads orderId from the data URI's query parameters and then from the extras, so an extra
     * overrides the URI value. When neither source has order_id, orderId is left as it was.
     */
    private void readIntentParams() {
        android.net.Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("order_id")) {
                try {
                    // Only the data URI is read here; no parsing happens, so the catch only covers
                    // failures from getQueryParameter itself.
                    orderId = uri.getQueryParameter("order_id");
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        Bundle bundle = getIntent().getExtras();
        // Both conditions are in one test: a null bundle short-circuits before containsKey is
        // called.
        if (bundle != null && bundle.containsKey("order_id")) {
            // Example: a URI with order_id=12 plus an extra order_id of "15" leaves orderId "15".
            // getString returns null if the key holds a non-string value, and that null replaces
            // any value read from the URI.
            orderId = bundle.getString("order_id");
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The back view is stored as backTv here, and the right-hand title view as rightTv, for
        // the parent to use.
        backTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        cityDoorTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_city_door);
        telTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_tel);
        totalCommissionTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_total_commission);
        housePriceTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_house_price);
        spaceTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_space);
        sellerAgentNameTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_seller_agent_name);
        commissionSellerFirstTv = (TextView) hasViews.findViewById(R.id.commission_seller_first);
        commissionTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_commission);
        sellerNameTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_seller_name);
        rentingTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_renting);
        mortgageTypeTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_mortgage_type);
        picTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_pic);
        addressTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_address);
        commissionBuyerEndTv = (TextView) hasViews.findViewById(R.id.commission_buyer_end);
        commissionBuyerFirstTv = (TextView) hasViews.findViewById(R.id.commission_buyer_first);
        dateTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_date);
        commissionBiliTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_commission_bili);
        paymentPayEndTv = (TextView) hasViews.findViewById(R.id.payment_pay_end);
        mortgageMoneyTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_mortgage_money);
        cityTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_city);
        buyerNameTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_buyer_name);
        paymentPaySecondTv = (TextView) hasViews.findViewById(R.id.payment_pay_second);
        commissionSellerSecondTv = (TextView) hasViews.findViewById(R.id.commission_seller_second);
        timeTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_time);
        paymentPayFirstTv = (TextView) hasViews.findViewById(R.id.payment_pay_first);
        commissionSellerEndTv = (TextView) hasViews.findViewById(R.id.commission_seller_end);
        commissionBuyerSecondTv = (TextView) hasViews.findViewById(R.id.commission_buyer_second);
        taxTypeTv = (TextView) hasViews.findViewById(R.id.hetong_deal_yuyue_tax_type);
        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        if (backTv != null) {
            backTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        // The reject, phone and agree views are looked up as locals only to attach click handlers;
        // they are not kept in fields.
        View rejectButton = hasViews.findViewById(R.id.reject_bt);
        if (rejectButton != null) {
            rejectButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRejectClick();
                }
            });
        }
        // The whole phone row is clickable, not just telTv, so a tap anywhere on it reaches
        // onTelClick.
        View telLayout = hasViews.findViewById(R.id.hetong_deal_yuyue_tel_layout);
        if (telLayout != null) {
            telLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTelClick();
                }
            });
        }
        // Each of the five handlers takes no arguments, so every action needs its own listener
        // rather than one shared handler that inspects the view.
        View agreeButton = hasViews.findViewById(R.id.agree_bt);
        if (agreeButton != null) {
            agreeButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onAgreeClick();
                }
            });
        }
        // Last step, so initViews runs with every field bound and every listener in place.
        initViews();
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super calls the parent from inside the anonymous Runnable; a
                    // plain call would re-enter this override.
                    HeTongDealYuYueActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calling the override here instead of the parent would post again each time and
                // never reach the parent method.
                HeTongDealYuYueActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message,
                                final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt,
                                     final String cancelTxt, final android.view.View.OnClickListener listenerYes,
                                     final android.view.View.OnClickListener listenerNo,
                                     final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt,
                    listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt,
                            listenerYes, listenerNo, cancelable);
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
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.dismissConfirm();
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
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm,
                                 final String cancel, final android.view.View.OnClickListener listenerYes,
                                 final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm,
                               final String cancel, final android.view.View.OnClickListener listenerYes,
                               final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    HeTongDealYuYueActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText,
                                 final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message,
                                    final android.view.View.OnClickListener listenerYes,
                                    final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeTongDealYuYueActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        initState(bundle);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hetong_deal_yuyue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent) {
        // onBackPressed exists from API level 5 (ECLAIR); before that, the first non-repeated back
        // key press calls it here, and every key event still goes to super.onKeyDown.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This notification is what runs onViewChanged; all three overloads do it, so views are
        // rebound however the content is set.
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        super.setContentView(view, layoutparams);
        helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // After super.setIntent, getIntent returns the new intent, so orderId is re-read from it
        // and keeps its old value if the new intent lacks order_id.
        super.setIntent(intent);
        readIntentParams();
    }

}
