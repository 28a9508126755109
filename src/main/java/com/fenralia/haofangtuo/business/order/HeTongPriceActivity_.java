/*
 * Binds the contract-price screen's views and click handlers into HeTongPriceActivity, reads an
 * order_id from the launching Intent, and moves UI calls such as dialogs, toasts, loading
 * indicators and keyboard hiding onto the main thread. onCreate installs viewInjector as the
 * current OnViewChangedNotifier, registers this activity on it, runs the parent onCreate, restores
 * the previous notifier and only then sets the layout. Setting the layout fires notifyViewChanged,
 * which calls onViewChanged to look up each view and attach listeners before setupViews runs.
 * orderId is filled before the parent onCreate and again on every setIntent, and all UI wrappers
 * share one main-Looper Handler.
 */
package com.fenralia.haofangtuo.business.order;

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

/**
 * Final subclass that adds view binding, Intent parsing and main-thread dispatch on top of
 * HeTongPriceActivity, overriding its UI helpers so callers on any thread can use them.
 */
public final class HeTongPriceActivity_
    extends HeTongPriceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier, here this activity, and
     * calls their onViewChanged each time a content view is set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper in the constructor, so it exists before any wrapper can post;
     * posted work runs on a later pass of the main message queue, after the caller has returned.
     */
    private Handler mainHandler;

    public HeTongPriceActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads orderId in two steps: the order_id query parameter of the data URI, then an order_id
     * extra. The extra wins when both exist because it is assigned last, and when neither exists
     * orderId keeps its previous value. Example: data with ?order_id=7 plus extra order_id=9
     * leaves orderId as 9.
     */
    private void loadOrderId() {
        Uri data = getIntent().getData();
        // Both query checks must pass before the lookup; a URI with no query, or without an
        // order_id key, leaves orderId untouched here.
        if (data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("order_id"))
        {
            try
            {
                orderId = data.getQueryParameter("order_id");
            }
            catch (Exception e)
            {
                // Any exception from the lookup is printed and swallowed, so orderId keeps
                // whatever it held before.
                e.printStackTrace();
            }
        }
        Bundle bundle = getIntent().getExtras();
        // Bundle.getString gives null when order_id is stored with a non-String value, and that
        // null replaces any value taken from the URI.
        if (bundle != null && bundle.containsKey("order_id"))
        {
            orderId = bundle.getString("order_id");
        }
    }

    /**
     * Must run while viewInjector is the current notifier, because the static register call
     * attaches this activity to whichever notifier is installed at that moment. The bundle
     * argument is not read.
     */
    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app and orderId are set before the parent onCreate runs, so they are already available
        // to it.
        app = App_.getInstance();
        loadOrderId();
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier;
        // replaceNotifier returns the notifier that was current so it can be put back once setup
        // ends; registrations made in between attach to viewInjector.
        previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(bundle);
        // The parent onCreate runs before any layout is set, so the view fields are still null at
        // that point.
        super.onCreate(bundle);
        // Restoring first closes registration, but notifyViewChanged on viewInjector still reaches
        // the listeners already attached.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which triggers onViewChanged and with it setupViews.
        setContentView(R.layout.activity_hetong_price);
    }

    /**
     * Each overload calls the parent first so the new hierarchy exists, then notifies;
     * onViewChanged and setupViews rerun on every content change and rebind all view fields.
     */
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    public void setIntent(Intent intent)
    {
        // Re-reads order_id from the new Intent; an Intent without it leaves the old orderId in
        // place.
        super.setIntent(intent);
        loadOrderId();
    }

    /**
     * Looks up each view by id and casts it to its field type; an id absent from the layout gives
     * null, and a view of another class under that id throws ClassCastException. Listeners go only
     * on views that were found, and setupViews runs last so it sees every bound field.
     */
    public void onViewChanged(HasViews hasViews)
    {
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        commissionBuyerFirstTv = (TextView)hasViews.findViewById(R.id.commission_buyer_first);
        hetongPriceCityTv = (TextView)hasViews.findViewById(R.id.hetong_price_city);
        hetongPriceTimeTv = (TextView)hasViews.findViewById(R.id.hetong_price_time);
        hetongPriceDoorNameTv = (TextView)hasViews.findViewById(R.id.hetong_price_door_name);
        commissionSellerFirstTv = (TextView)hasViews.findViewById(R.id.commission_seller_first);
        hetongPriceHousePriceTv = (TextView)hasViews.findViewById(R.id.hetong_price_house_price);
        paymentPayFirstTv = (TextView)hasViews.findViewById(R.id.payment_pay_first);
        commissionBuyerEndTv = (TextView)hasViews.findViewById(R.id.commission_buyer_end);
        paymentPayEndTv = (TextView)hasViews.findViewById(R.id.payment_pay_end);
        paymentPaySecondTv = (TextView)hasViews.findViewById(R.id.payment_pay_second);
        hetongPriceDateTv = (TextView)hasViews.findViewById(R.id.hetong_price_date);
        hetongPriceTotalCommissionTv = (TextView)hasViews.findViewById(R.id.hetong_price_total_commission);
        commissionBuyerSecondTv = (TextView)hasViews.findViewById(R.id.commission_buyer_second);
        hetongPriceCommissionBiliTv = (TextView)hasViews.findViewById(R.id.hetong_price_commission_bili);
        commissionSellerSecondTv = (TextView)hasViews.findViewById(R.id.commission_seller_second);
        commissionSellerEndTv = (TextView)hasViews.findViewById(R.id.commission_seller_end);
        // The null checks let a layout without these views still bind; found views forward taps to
        // onRightClick and onBackClick.
        if (rightTv != null)
        {
            rightTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onRightClick();
                }

            }
);
        }
        if (titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onBackClick();
                }

            }
);
        }
        // The agree and reject buttons are not kept in fields; they are looked up only to attach
        // onAgreeClick and onRejectClick.
        View agreeButton = hasViews.findViewById(R.id.agree_bt);
        if (agreeButton != null)
        {
            agreeButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onAgreeClick();
                }

            }
);
        }
        View rejectButton = hasViews.findViewById(R.id.reject_bt);
        if (rejectButton != null)
        {
            rejectButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onRejectClick();
                }

            }
);
        }
        setupViews();
    }

    /**
     * Calls the parent directly on the main thread; from another thread it posts the call and
     * returns at once, so the dialog is hidden later and the caller cannot rely on it being gone
     * yet. Every wrapper below except onKeyDown and showMessages follows this rule.
     */
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.hideConfirmDialog();
                }

            });
            return;
        }
    }

    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.dismissConfirm();
                }

            });
            return;
        }
    }

    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showLoading();
                }

            });
            return;
        }
    }

    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.dismissLoading();
                }

            });
            return;
        }
    }

    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.hideKeyboard();
                }

            });
            return;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Below ECLAIR, an initial back press with repeat count 0 calls onBackPressed directly and
        // held-key repeats are skipped; the event still reaches the parent in every case and its
        // result is returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    /**
     * The posted Runnable captures the arguments by reference; the objects array is not copied, so
     * changes made to it before the post runs are seen by the parent call.
     */
    public void showLoading(int strId, String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showLoading(strId, objects);
                }

            }
);
            return;
        }
    }

    public void showLoadingDialog(int strId, boolean cancelable, String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
);
            return;
        }
    }

    public void showToast(String message, int duration, Icon icons[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showToast(message, duration, icons);
                }

            }
);
            return;
        }
    }

    /**
     * The two showConfirm overloads, with and without sureText, are dispatched separately and each
     * keeps its own parent target.
     */
    public void showConfirm(String title, String message, DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showConfirm(title, message, listener);
                }

            }
);
            return;
        }
    }

    public void showConfirmDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
);
            return;
        }
    }

    public void showConfirm(String title, String message, String sureText, DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, sureText, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
);
            return;
        }
    }

    public void showDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
);
            return;
        }
    }

    public void showDialogCancelableDefault(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
);
            return;
        }
    }

    /**
     * cancelable is captured with the other arguments, so the posted call uses the value given at
     * call time.
     */
    public void showDialogCancelable(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
);
            return;
        }
    }

    public void showDefaultLoading(String textIds[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(textIds);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                public void run()
                {
                    HeTongPriceActivity_.super.showDefaultLoading(textIds);
                }

            }
);
            return;
        }
    }

    // Always queued on the main thread, even when called from it
    public void showMessages(String messages[])
    {
        // Because it always posts, a showMessages call made on the main thread runs after any
        // wrapper that ran directly during the same pass.
        mainHandler.post(new Runnable() {

            public void run()
            {
                HeTongPriceActivity_.super.showMessages(messages);
            }

        }
);
    }

}
