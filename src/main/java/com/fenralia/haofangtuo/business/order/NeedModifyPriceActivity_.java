/*
 * Binds the price-modification screen's views and click handlers into NeedModifyPriceActivity,
 * reads an order_id from the launching Intent, and moves its UI helper calls onto the main thread.
 * During onCreate, viewInjector is made the current OnViewChangedNotifier long enough for this
 * activity to register on it and for the parent onCreate to run; the previous notifier is then
 * restored and the layout set. Setting any content view fires onViewChanged, which fills the text,
 * edit and layout fields, wires the modify and commission controls, then calls setupViews. orderId
 * is refreshed on every setIntent, and all UI wrappers share one main-Looper Handler.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass of NeedModifyPriceActivity that supplies view lookup, listener wiring, Intent
 * parsing and thread-aware versions of the parent's UI helpers.
 */
public final class NeedModifyPriceActivity_ extends NeedModifyPriceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the listeners registered while it was current, only this activity here, and notifies
     * them on each setContentView.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Created in the constructor on the main Looper, so every wrapper can post to it from any
     * thread before onCreate has run.
     */
    private Handler mainHandler;

    public NeedModifyPriceActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Has to run while viewInjector is installed, since the static register call binds this
     * activity to the notifier current at that moment; the bundle parameter is unused.
     */
    private void initialize(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Setting app and orderId here, before the parent onCreate, makes both available to it.
        app = App_.getInstance();
        loadOrderId();
    }

    /**
     * Takes order_id from the data URI query first, then from the extras; an extra overrides the
     * URI value because it is written last, and with neither present orderId is left as it was.
     * Example: ?order_id=3 with no extras gives orderId 3.
     */
    private void loadOrderId() {
        Uri data = getIntent().getData();
        // Only a URI whose query names include order_id reaches the lookup; otherwise this step
        // changes nothing.
        if (data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("order_id"))
        {
            try
            {
                orderId = data.getQueryParameter("order_id");
            }
            catch (Exception e)
            {
                // A failing lookup is printed and ignored, leaving orderId unchanged.
                e.printStackTrace();
            }
        }
        Bundle bundle = getIntent().getExtras();
        // When the extra is present but not a String, Bundle.getString yields null and that null
        // overwrites any URI value.
        if (bundle != null && bundle.containsKey("order_id"))
        {
            orderId = bundle.getString("order_id");
        }
    }

    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier;
        // The returned notifier is kept so it can be reinstalled once this activity and its parent
        // have registered.
        previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(bundle);
        // No layout is set yet, so the parent onCreate sees only null view fields.
        super.onCreate(bundle);
        // Restored before setContentView; notifying still works because it goes through
        // viewInjector directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call reaches the override below and so binds all views and runs setupViews.
        setContentView(R.layout.activity_need_modify_price);
    }

    /**
     * All three overloads let the parent build the hierarchy, then notify, so each content change
     * rebinds every field and calls setupViews again.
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
        // A new Intent is parsed again; if it lacks order_id, the earlier orderId remains.
        super.setIntent(intent);
        loadOrderId();
    }

    /**
     * Each field comes from findViewById with a cast to its declared type, EditText for the four
     * price inputs and RelativeLayout for the notice area; a missing id leaves the field null and
     * a mismatched class throws ClassCastException. Listeners are attached only to views that
     * exist, and setupViews comes last so it can use every field.
     */
    public void onViewChanged(HasViews hasViews)
    {
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        needModifyPriceSecondEt = (EditText)hasViews.findViewById(R.id.need_modify_price_second_et);
        commissionAdjustmentTwoCommissionBuyerTv = (TextView)hasViews.findViewById(R.id.commission_adjustment_two_commission_buyer_tv);
        commissionAdjustmentEndCommissionBuyerTv = (TextView)hasViews.findViewById(R.id.commission_adjustment_end_commission_buyer_tv);
        needModifyPriceTimeTv = (TextView)hasViews.findViewById(R.id.need_modify_price_time);
        needModifyPriceNoticeDeleteTv = (TextView)hasViews.findViewById(R.id.need_modify_price_notice_delete);
        needModifyPriceDoorNameTv = (TextView)hasViews.findViewById(R.id.need_modify_price_door_name);
        needModifyPriceNoticeLayout = (RelativeLayout)hasViews.findViewById(R.id.need_modify_price_notice_layout);
        commissionAdjustmentShoufuBuyerTv = (TextView)hasViews.findViewById(R.id.commission_adjustment_shoufu_buyer_tv);
        commissionAdjustmentEndCommissionSellerTv = (TextView)hasViews.findViewById(R.id.commission_adjustment_end_commission_seller_tv);
        needModifyPriceTotalCommissionTv = (TextView)hasViews.findViewById(R.id.need_modify_price_total_commission_tv);
        needModifyPriceCityTv = (TextView)hasViews.findViewById(R.id.need_modify_price_city);
        needModifyPriceTotalCommissionBiliTv = (TextView)hasViews.findViewById(R.id.need_modify_price_total_commission_bili_tv);
        needModifyPriceHousePriceEt = (EditText)hasViews.findViewById(R.id.need_modify_price_house_price_et);
        commissionAdjustmentShoufuSellerTv = (TextView)hasViews.findViewById(R.id.commission_adjustment_shoufu_seller_tv);
        needModifyPriceShoufuEt = (EditText)hasViews.findViewById(R.id.need_modify_price_shoufu_et);
        needModifyPriceEndEt = (EditText)hasViews.findViewById(R.id.need_modify_price_end_et);
        needModifyPriceDateTv = (TextView)hasViews.findViewById(R.id.need_modify_price_date);
        commissionAdjustmentTwoCommissionSellerTv = (TextView)hasViews.findViewById(R.id.commission_adjustment_two_commission_seller_tv);
        // Title-bar taps forward to onRightClick and onBackClick when those views are in the
        // layout.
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
        // The modify button is not stored in a field; it is looked up only so taps reach
        // onModifyClick.
        View modifyButton = hasViews.findViewById(R.id.need_modify_price_bt);
        if (modifyButton != null)
        {
            modifyButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onModifyClick();
                }

            }
);
        }
        // The three commission buttons and the notice layout all call onCommissionClick with the
        // tapped view, so that handler has to tell them apart from the view it receives, for
        // example by its id.
        View shoufuButton = hasViews.findViewById(R.id.commission_adjustment_shoufu_bt);
        if (shoufuButton != null)
        {
            shoufuButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommissionClick(view);
                }

            }
);
        }
        View twoCommissionButton = hasViews.findViewById(R.id.commission_adjustment_two_commssion_bt);
        if (twoCommissionButton != null)
        {
            twoCommissionButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommissionClick(view);
                }

            }
);
        }
        View endCommissionButton = hasViews.findViewById(R.id.commission_adjustment_end_commssion_bt);
        if (endCommissionButton != null)
        {
            endCommissionButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommissionClick(view);
                }

            }
);
        }
        if (needModifyPriceNoticeLayout != null)
        {
            needModifyPriceNoticeLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view)
                {
                    onCommissionClick(view);
                }

            }
);
        }
        // Runs after every field and listener above is in place.
        setupViews();
    }

    /**
     * On the main thread the parent runs at once; elsewhere the call is posted and this returns
     * immediately, so the dialog closes later. The other wrappers below, apart from onKeyDown and
     * showMessages, behave the same way.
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
                    NeedModifyPriceActivity_.super.hideConfirmDialog();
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
                    NeedModifyPriceActivity_.super.dismissConfirm();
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
                    NeedModifyPriceActivity_.super.showLoading();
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
                    NeedModifyPriceActivity_.super.dismissLoading();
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
                    NeedModifyPriceActivity_.super.hideKeyboard();
                }

            });
            return;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Only below ECLAIR does a first back press, with repeat count 0, call onBackPressed here;
        // the parent still receives every key and its result is returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, keyevent);
    }

    /**
     * The Runnable keeps references to strId and the objects array as passed; the array is shared,
     * not copied, so edits before the post runs are visible to the parent call.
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
                    NeedModifyPriceActivity_.super.showLoading(strId, objects);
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
                    NeedModifyPriceActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
);
            return;
        }
    }

    /**
     * message, duration and icons are captured at call time and handed unchanged to the parent,
     * either directly or once the post runs.
     */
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
                    NeedModifyPriceActivity_.super.showToast(message, duration, icons);
                }

            }
);
            return;
        }
    }

    /**
     * This three-argument showConfirm and the four-argument one with sureText are dispatched
     * independently, each to its own parent overload.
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
                    NeedModifyPriceActivity_.super.showConfirm(title, message, listener);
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
                    NeedModifyPriceActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    NeedModifyPriceActivity_.super.showConfirm(title, message, sureText, listener);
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
                    NeedModifyPriceActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    NeedModifyPriceActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
);
            return;
        }
    }

    /**
     * The cancelable flag travels with the other captured arguments, so a posted call uses the
     * value from when it was made.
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
                    NeedModifyPriceActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
);
            return;
        }
    }

    /**
     * textIds is passed through as the same array reference in both the direct and the posted
     * path.
     */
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
                    NeedModifyPriceActivity_.super.showDefaultLoading(textIds);
                }

            }
);
            return;
        }
    }

    // Always queued on the main thread, even when called from it
    public void showMessages(String messages[])
    {
        // Since this always posts, a call from the main thread runs after any wrapper that ran
        // directly in the same pass of the queue.
        mainHandler.post(new Runnable() {

            public void run()
            {
                NeedModifyPriceActivity_.super.showMessages(messages);
            }

        }
);
    }

}
