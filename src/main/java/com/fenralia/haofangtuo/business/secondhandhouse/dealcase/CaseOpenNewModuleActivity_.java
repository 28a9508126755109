package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass that wires views, click handlers and intent values into the base class, and
 * forces UI calls onto the main thread.
 */
public final class CaseOpenNewModuleActivity_ extends CaseOpenNewModuleActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while injectHelper is the current static notifier, otherwise this activity never
     * receives onViewChanged.
     */
    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseOrderId();
    }

    /**
     * Extras are read after the URI query, so an "_orderID" extra overrides the same key in the
     * data URI.
     */
    private void parseOrderId() {
        Uri data = getIntent().getData();
        // With no data URI, or one without query parameters, orderId keeps its current value.
        if (data != null&&data.getQueryParameterNames().size() >0) {
            if (data.getQueryParameterNames().contains("_orderID"))
            {
                try {
                    orderId = data.getQueryParameter("_orderID");

                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
        Bundle extras = this.getIntent().getExtras();
        if ((extras != null)) {
            if (extras.containsKey("_orderID")) {
                orderId = extras.getString("_orderID");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int flag, final boolean message, final String[] errors) {
        // Runs the base method directly on the main thread; from any other thread it is posted to
        // the main looper, so it returns before the UI work happens.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(flag, message, errors);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showLoadingDialog(flag, message, errors);
                }

            }
            );
        }
    }

    @Override
    public void showLoading(final int src, final String[] text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(src, text);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showLoading(src, text);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String title, final int text, final Icon[] iconType) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, text, iconType);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showToast(title, text, iconType);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener onCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, onCancel);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showConfirm(title, message, onCancel);
                }

            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener positive, final View.OnClickListener negative) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, positive, negative);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showConfirmDialog(title, message, positive, negative);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String link, final String email, final String phone, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(link, email, phone, listener);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showConfirm(link, email, phone, listener);
                }

            }
            );
        }
    }

    @Override
    public void showDialog(final String content, final String subContent1, final String subContent2, final String sendTip, final View.OnClickListener networkError, final View.OnClickListener salesNull) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(content, subContent1, subContent2, sendTip, networkError, salesNull);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDialog(content, subContent1, subContent2, sendTip, networkError, salesNull);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String contracted, final String phoneNumber, final String dealingContent, final String balanceAccount, final View.OnClickListener onClickListener, final View.OnClickListener onDismissListener, final boolean targetUrl) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(contracted, phoneNumber, dealingContent, balanceAccount, onClickListener, onDismissListener, targetUrl);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDialogCancelable(contracted, phoneNumber, dealingContent, balanceAccount, onClickListener, onDismissListener, targetUrl);
                }

            }
            );
        }
    }

    /**
     * Fields are looked up by id from the layout just set; a missing view leaves the field null
     * and its click handler is skipped.
     */
    @Override
    public void onViewChanged(final HasViews finder) {
        this.rightTv = (TextView) finder.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        this.moduleListView = (ListView) finder.findViewById(R.id.module_selector_list_view);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CaseOpenNewModuleActivity_.this.onBackClick();
                }

            }
            );
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CaseOpenNewModuleActivity_.this.onRightClick();
                }

            }
            );
        }
        {
            // This button is not kept in a field; only its click handler is bound.
            View view = finder.findViewById(R.id.open_module_btn);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        CaseOpenNewModuleActivity_.this.checkAndOpenModules();
                    }
                });
            }
        }
    }

    @Override
    public void showDefaultLoading(final String[] errors) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(errors);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDefaultLoading(errors);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String at, final String cn, final String isvCrmUrl, final String salemail, final View.OnClickListener ic_backspace, final View.OnClickListener altTitle) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(at, cn, isvCrmUrl, salemail, ic_backspace, altTitle);
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showDialogCancelableDefault(at, cn, isvCrmUrl, salemail, ic_backspace, altTitle);
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] array) {
        // Unlike the other UI methods, this always posts, even from the main thread, so the list
        // is shown on a later loop pass rather than at once.
        mainHandler.post(new Runnable() {

            public void run() {
                CaseOpenNewModuleActivity_.super.showMessages(array);
            }

        }
        );
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.dismissLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.dismissConfirm();
                }

            }
            );
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around initInjector and super.onCreate, so
        // registerOnViewChangedListener attaches this activity to injectHelper, then the previous
        // notifier is restored.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keycode 4 is the back key; below SDK level 5 a first press is routed to onBackPressed,
        // and the event still reaches super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.hideKeyboard();
                }

            }
            );
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        }  else {
            mainHandler.post(new Runnable() {

                public void run() {
                    CaseOpenNewModuleActivity_.super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies injectHelper, so views are re-bound each time the
        // content changes.
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(this /* finder */);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(this /* finder */);
    }

    /**
     * Replacing the intent re-parses it; orderId is overwritten only when the new intent carries
     * "_orderID".
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseOrderId();
    }

}
