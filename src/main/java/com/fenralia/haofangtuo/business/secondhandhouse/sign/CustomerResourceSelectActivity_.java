/*
 * Extends CustomerResourceSelectActivity to bind its views and click handlers, and makes its
 * dialog, toast, loading and keyboard helpers callable from any thread. onCreate makes
 * viewInjector the current notifier, registers this activity and sets app, then lets
 * super.onCreate run. Each later setContentView fires onViewChanged. That method binds the title
 * bar, the empty-state layout, the refreshable list, the search box and three customer text views.
 * It then wires the back, right, add-customer and cancel-search clicks and finally calls
 * bindViews. Helper calls made off the main thread are posted through mainHandler to run there; no
 * intent extras are read.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The two interfaces let viewInjector call back into onViewChanged, and let that method find views
 * through HasViews.
 */
public final class CustomerResourceSelectActivity_ extends CustomerResourceSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Handler on the main looper. It holds the queued helper calls, which run one at a time on the
     * main thread in posting order.
     */
    private Handler mainHandler;
    /**
     * Setting content notifies it, but it reaches onViewChanged only because initInjector
     * registers this activity while it is current.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public CustomerResourceSelectActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Called from onCreate between the two replaceNotifier calls; called at any other point, it
     * would register with whatever notifier is current then.
     */
    private void initInjector(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inherited app field is set before super.onCreate, so code the superclass runs from
        // onCreate can already use it.
        app = App_.getInstance();
    }

    /**
     * On the main looper's thread the superclass runs synchronously. Elsewhere the call is posted
     * and this method returns at once, so worker-thread callers cannot assume the dialog is
     * showing when it returns.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(strId, cancelable, objects);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // A qualified super is needed here: inside the anonymous Runnable an
                    // unqualified super would name the Runnable's superclass, not the activity's.
                    CustomerResourceSelectActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
    }

    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(strId, objects);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showLoading(strId, objects);
                }

            });
    }

    /**
     * The icons array is captured by reference; on a posted call the superclass sees the array's
     * contents as they are when the post runs.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(message, duration, icons);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showToast(message, duration, icons);
                }

            });
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, listener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showConfirm(title, message, listener);
                }

            });
    }

    /**
     * Both click listeners travel with the posted call and are handed to the superclass as given,
     * including when they are null.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, buttonText, listener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
    }

    /**
     * The same check-then-post dispatch, with six values captured; nothing here validates or
     * changes them.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
    }

    /**
     * Runs once per setContentView. Each lookup yields null when the current layout lacks its id,
     * and such fields are set to null anyway; only the four click bindings below are skipped for
     * missing views.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        emptyView = (LinearLayout)hasViews.findViewById(R.id.ll_no_data_empty);
        // Cast to SwipeRefreshRecyclerView, so a different view type under this id throws
        // ClassCastException while binding.
        recyclerView = (SwipeRefreshRecyclerView)hasViews.findViewById(R.id.search_customer_resource_list_view);
        customerNameText = (TextView)hasViews.findViewById(R.id.tv_customer_name);
        customerNoText = (TextView)hasViews.findViewById(R.id.tv_customer_no);
        searchEdit = (IconEditText)hasViews.findViewById(R.id.hft_search_text_name);
        customerMobileText = (TextView)hasViews.findViewById(R.id.tv_customer_mobile);
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        if (rightTv != null)
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
        // Kept only as a local; after this method the add-customer view is reachable just through
        // its listener, which calls openAddNewCustomer.
        View addCustomerView = hasViews.findViewById(R.id.add_new_customer_tv);
        if (addCustomerView != null)
            addCustomerView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view)
                {
                    openAddNewCustomer();
                }

            });
        // The cancel-search view is likewise not stored; a tap on it calls cancel on the activity.
        android.view.View cancelSearchView = hasViews.findViewById(R.id.cancel_page_search_tv);
        if (cancelSearchView != null)
            cancelSearchView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(android.view.View view)
                {
                    cancel();
                }

            });
        // Called after all fields and listeners are set, so list setup in bindViews sees bound
        // views. Each setContentView triggers it again.
        bindViews();
    }

    @Override
    public void showMessages(final String messages[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessages(messages);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showMessages(messages);
                }

            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
    }

    // always posted to the main thread, even when called from it
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        // Even from the main thread this defers the loading until the current message returns, so
        // a dismissLoading called on the main thread right after it runs before the show.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                CustomerResourceSelectActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * Dispatches by thread, whereas showDefaultLoading always posts.
     */
    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.showLoading();
                }

            });
    }

    @Override
    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.dismissLoading();
                }

            });
    }

    /**
     * From a worker thread this returns before the dialog is hidden; a show posted earlier still
     * runs first, so the hide takes effect after it.
     */
    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.hideConfirmDialog();
                }

            });
    }

    /**
     * Order: viewInjector becomes current, initInjector registers this activity, and
     * super.onCreate runs (a setContentView inside it fires onViewChanged and bindViews). The
     * previous notifier is then put back, so registrations made afterwards go to it instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    // routes the back key to onBackPressed on API levels below 5
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // After onBackPressed the event still goes to super.onKeyDown, and that result is returned
        // unchanged on every API level.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.dismissConfirm();
                }

            });
    }

    /**
     * Uses the same dispatch; when posted, it runs after any helper posted earlier, such as a
     * queued showLoading.
     */
    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CustomerResourceSelectActivity_.super.hideKeyboard();
                }

            });
    }

    /**
     * super.setContentView comes first and the notification follows, so findViewById in
     * onViewChanged searches the freshly set layout.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * With explicit layout params the same notification follows; each of the three setContentView
     * overrides rebinds all fields and calls bindViews again.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }
}
