/*
 * Extends the step-two booking activity with three jobs: reading its start arguments, binding its
 * views, and running UI calls on the main thread. Arguments come from the intent's data URI query
 * and its extras, and are read both at creation and whenever the intent is replaced. onCreate
 * makes viewBinder the current notifier, registers this activity with it and reads the arguments,
 * all before the parent's onCreate runs. It then restores the earlier notifier and sets the
 * layout. Each setContentView notifies viewBinder, which calls onViewChanged to look up views,
 * attach click handlers and then call afterViews.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.chengjiayuyueapi.SaveBothInfoAndGetYongJinBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can pass this activity into onViewChanged and call
 * findViewById on it, and OnViewChangedListener so it receives that call.
 */
public final class ChengjiaoyuyueStep2Activity_ extends ChengjiaoyuyueStep2Activity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier; this activity's own
     * setContentView overrides are what trigger it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    /**
     * The main handler is created here rather than where the field is declared at the bottom of
     * the class. Because that declaration has no initializer, this value is not overwritten.
     */
    public ChengjiaoyuyueStep2Activity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Query parameters of the intent's data URI are read first; extras override them.
    private void readIntentArguments()
    {
        // getData is null when the activity was started without a URI; the size check also skips
        // URIs that have no query string.
        Uri uri = getIntent().getData();
        if(uri != null && uri.getQueryParameterNames().size() > 0)
        {
            if(uri.getQueryParameterNames().contains("isSecondCome"))
                try
                {
                    // A missing or non-numeric value makes parseInt throw NumberFormatException,
                    // which is caught here, so isSecondCome keeps its previous value. For example,
                    // "?isSecondCome=abc" leaves the field unchanged.
                    isSecondCome = Integer.parseInt(uri.getQueryParameter("isSecondCome"));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            if(uri.getQueryParameterNames().contains("mOrderId"))
                try
                {
                    // The query key is "mOrderId" but the value is stored in orderId; the extras
                    // below use the same key.
                    orderId = uri.getQueryParameter("mOrderId");
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
        }
        Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            if(bundle.containsKey("isSecondCome"))
                isSecondCome = bundle.getInt("isSecondCome");
            if(bundle.containsKey("yongjinData"))
                yongjinData = (SaveBothInfoAndGetYongJinBean)bundle.getParcelable("yongjinData");
            if(bundle.containsKey("mOrderId"))
                orderId = bundle.getString("mOrderId");
        }
    }

    /**
     * Must run while viewBinder is the current notifier: the static register call adds this
     * activity to whichever notifier is current at that moment. Arguments are read here so the
     * fields are set before the parent's onCreate and before any view binding.
     */
    private void setupState(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentArguments();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current before. Anything registering
        // during the parent's onCreate therefore also joins viewBinder, not the earlier notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        setupState(bundle);
        super.onCreate(bundle);
        // Restoring the earlier notifier limits viewBinder to registrations made inside this
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This goes through the overridden setContentView below, so the layout is inflated first
        // and then onViewChanged binds its views.
        setContentView(com.fenralia.haofangtuo.R.layout.chengjiaoyuyue_step2_activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyevent)
    {
        // Only below API level 5 does this route the first back-key press (repeat count 0) to
        // onBackPressed by hand. The event still goes on to the parent in every case, so on newer
        // versions nothing extra happens here.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && keyevent.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, keyevent);
    }

    /**
     * Each setContentView variant notifies viewBinder after the parent inflates or attaches the
     * view. Replacing the content therefore rebinds every view field and runs afterViews again.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        // A new intent re-reads the arguments. Keys absent from the new intent leave their fields
        // at the values taken from the earlier one.
        super.setIntent(intent);
        readIntentArguments();
    }

    // The UI methods below run directly on the main thread and are posted to it otherwise.
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        // When posted, the call returns at once and the parent method runs later, once the main
        // looper reaches the message, so the caller cannot assume the dialog is showing yet.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(strId, cancelable, objects);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // The qualified super reaches the parent activity's method from inside the
                    // Runnable; a plain super here would refer to the Runnable's own superclass.
                    // It also skips the thread check, which is no longer needed on the main
                    // thread.
                    ChengjiaoyuyueStep2Activity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
    }

    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(strId, objects);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showLoading(strId, objects);
                }
            });
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(message, duration, icons);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showToast(message, duration, icons);
                }
            });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        // showConfirm has two overloads, this one and one with a sureText argument further down;
        // each forwards to the parent overload with the same parameters.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, listener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showConfirm(title, message, listener);
                }
            });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, sureText, listener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showConfirm(title, message, sureText, listener);
                }
            });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // findViewById returns null for any id missing from the current layout, so any of these
        // fields can end up null. The listener code below checks each view before use.
        titleLabelTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv);
        eryongSellerpayTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.eryong_sellerpay_tv);
        totalCommissionRate = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.total_commission_rate);
        lastPayEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.last_pay_et);
        totalYongjinTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.total_yongjin_tv);
        downPaymentEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.down_payment_et);
        shouyongBuyerpayTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.shouyong_buyerpay_tv);
        weiyongBuyerpayTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.weiyong_buyerpay_tv);
        shouyongSellerpayTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.shouyong_sellerpay_tv);
        housePriceEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_price_et);
        diyaValueEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.diya_value_et);
        rentingHouseRadio = (CheckBox)hasViews.findViewById(com.fenralia.haofangtuo.R.id.renting_house_radio);
        backTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.back_tv);
        weiyongSellerpayTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.weiyong_sellerpay_tv);
        secondPayEt = (EditText)hasViews.findViewById(com.fenralia.haofangtuo.R.id.second_pay_et);
        hasFangwudiyaRadio = (CheckBox)hasViews.findViewById(com.fenralia.haofangtuo.R.id.has_fangwudiya_radio);
        eryongBuyerpayTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.eryong_buyerpay_tv);
        shuifeiTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.shuifei_tv);
        labelTv = (TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.label_tv);
        // Both titleBackTv and backTv route to clickBack, while the separate back_btn view goes to
        // clickBackBtn.
        if(titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickBack();
                }
            });
        if(rightTv != null)
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickRight();
                }
            });
        // Views used only for clicks are looked up into locals rather than fields, because nothing
        // else needs them after the listener is attached.
        View setShouyongView = hasViews.findViewById(com.fenralia.haofangtuo.R.id.set_shouyong_tv);
        if(setShouyongView != null)
            setShouyongView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickSetShouyong();
                }
            });
        View saveInfoView = hasViews.findViewById(com.fenralia.haofangtuo.R.id.save_info_tv);
        if(saveInfoView != null)
            saveInfoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickSaveInfo();
                }
            });
        View nextStepView = hasViews.findViewById(com.fenralia.haofangtuo.R.id.next_step_btn);
        if(nextStepView != null)
            nextStepView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickNextStep();
                }
            });
        if(backTv != null)
            backTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickBack();
                }
            });
        View setWeiyongView = hasViews.findViewById(com.fenralia.haofangtuo.R.id.set_weiyong_tv);
        if(setWeiyongView != null)
            setWeiyongView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickSetWeiyong();
                }
            });
        View setShuifeiView = hasViews.findViewById(com.fenralia.haofangtuo.R.id.set_shuifei_tv);
        if(setShuifeiView != null)
            setShuifeiView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickSetShuifei();
                }
            });
        View setEryongView = hasViews.findViewById(com.fenralia.haofangtuo.R.id.set_eryong_tv);
        if(setEryongView != null)
            setEryongView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickSetEryong();
                }
            });
        View backBtnView = hasViews.findViewById(com.fenralia.haofangtuo.R.id.back_btn);
        if(backBtnView != null)
            backBtnView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    ChengjiaoyuyueStep2Activity_.this.clickBackBtn();
                }
            });
        // Called last so afterViews sees every field and listener already in place. It runs again
        // on each setContentView.
        afterViews();
    }

    @Override
    public void showMessages(final String messages[])
    {
        // messages is captured by reference in the Runnable, so changes the caller makes to the
        // array before the post runs are seen by the parent method.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessages(messages);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showMessages(messages);
                }
            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    // Always posted to the main handler, even when already on the main thread.
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        // The parent call runs only after the main thread finishes its current task, even when
        // this method is called from the main thread itself.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                ChengjiaoyuyueStep2Activity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void dismissLoading()
    {
        // On the main thread this dismisses at once; from another thread it is queued behind
        // earlier posts, such as a pending showDefaultLoading.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.dismissLoading();
                }
            });
    }

    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.showLoading();
                }
            });
    }

    @Override
    public void hideConfirmDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.hideConfirmDialog();
                }
            });
    }

    @Override
    public void dismissConfirm()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.dismissConfirm();
                }
            });
    }

    @Override
    public void hideKeyboard()
    {
        // Posted like the other UI calls, so hiding the keyboard from a worker thread happens only
        // once the main looper runs the message.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    ChengjiaoyuyueStep2Activity_.super.hideKeyboard();
                }
            });
    }

    /**
     * Bound to the main looper in the constructor, so posts from any thread run on the UI thread
     * whichever thread built the activity.
     */
    private Handler mainHandler;
}
