/*
 * Runs the customer list activity's methods on fixed threads by overriding them and calling the
 * base version. Some always post to the main looper, some run inline on the main thread and post
 * otherwise, and onCustomerAction, onAddCustomer and onShareCustomer run on a BackgroundExecutor
 * worker. View binding goes through viewInjector: onCreate installs it while init registers this
 * object, and each setContentView override then calls notifyViewChanged, which runs onViewChanged
 * to look up views, attach click listeners and call afterViews. The constructor builds mainHandler
 * before onCreate, so every posting method has a handler from the start.
 */
package com.fenralia.haofangtuo.business.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.customer.secondary.CustomerBean2;
import com.fenralia.haofangtuo.api.customer.secondary.SecondHandHouseCustomerFillingEntity;
import com.fenralia.haofangtuo.api.filter.CustomerListFilterBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.widget.HftConditionFilterView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of the customer list and runs the annotated methods
 * of the base activity on the UI thread or in the background.
 */
public final class FindCustomerListActivity_ extends FindCustomerListActivity
    implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listener registered in init; the setContentView overrides notify it directly, so
     * onViewChanged runs after each content view change even after onCreate restores the previous
     * notifier.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in a later message loop
     * turn, even when posted from the main thread itself.
     */
    private Handler mainHandler;

    /**
     * Handler(Looper) does not need the calling thread to have a looper, so construction works on
     * any thread and the handler exists before any override here can post.
     */
    public FindCustomerListActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registration goes to whichever notifier is installed when this runs, which onCreate has made
     * viewInjector; app is also assigned here, so it is already set when super.onCreate runs.
     */
    private void init(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Returns at once and runs the base method later on a worker thread, so the caller gets no
     * completion signal and the button passed in is handled off the UI thread unless the base code
     * routes that work back, for example through bindBeanButton or bindCustomerButton, which post
     * to the main thread.
     */
    @Override
    public void onCustomerAction(final int index, final int type, final CustomerBean2 customerBean, final Button button)
    {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                FindCustomerListActivity_.super.onCustomerAction(index, type, customerBean, button);
            }
        });
    }

    /**
     * Compares the current thread with the main looper's thread: on the main thread the base call
     * is synchronous, and from any other thread it is queued and this method returns before the
     * request is made.
     */
    @Override
    public void requestPermissions(final int requestCode, final String permissions[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.requestPermissions(requestCode, permissions);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.requestPermissions(requestCode, permissions);
                }
            });
    }

    /**
     * Each findViewById can return null when the current layout lacks that id; only leftTextView,
     * rightTextView, bottomLayout and bottomRightTextView get click listeners, and each only when
     * found.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        leftTextView = (TextView)hasViews.findViewById(0x7f0e00d7);
        titleTextView = (TextView)hasViews.findViewById(0x7f0e00d5);
        rightTextView = (TextView)hasViews.findViewById(0x7f0e00d6);
        bottomLayout = (LinearLayout)hasViews.findViewById(0x7f0e0bef);
        conditionFilterView = (HftConditionFilterView)hasViews.findViewById(0x7f0e0192);
        recyclerView = (SwipeRefreshRecyclerView)hasViews.findViewById(0x7f0e0193);
        bottomTextView = (TextView)hasViews.findViewById(0x7f0e0191);
        bottomRightTextView = (TextView)hasViews.findViewById(0x7f0e0190);
        if(leftTextView != null)
            leftTextView.setOnClickListener(new PostSuperString(this));
        if(rightTextView != null)
            rightTextView.setOnClickListener(new RightClickListener(this));
        if(bottomLayout != null)
            bottomLayout.setOnClickListener(new BottomLayoutClickListener(this));
        if(bottomRightTextView != null)
            bottomRightTextView.setOnClickListener(new BottomRightClickListener(this));
        // Runs after every view field above is assigned, so afterViews can read them all, though
        // any of them may be null; it also runs again on each later setContentView.
        afterViews();
    }

    /**
     * Same thread check as requestPermissions; the activity argument is captured and passed
     * unchanged to the base method, on the main thread or when the posted runnable runs.
     */
    @Override
    public void requestPermissionsFrom(final Activity activity, final int requestCode, final String permissions[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.requestPermissionsFrom(activity, requestCode, permissions);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.requestPermissionsFrom(activity, requestCode, permissions);
                }
            });
    }

    /**
     * Always posts, even from the main thread, so the fragment is shown only after the current
     * call returns; code that reads fragment state right after this call will not see it yet.
     */
    @Override
    public void showFragment(final Fragment fragment)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.showFragment(fragment);
            }
        });
    }

    /**
     * Like showFragment, always deferred; fragment and tag are captured as given and handed to the
     * base method when the runnable runs.
     */
    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    /**
     * Synchronous on the main thread, posted otherwise; view and position reach the base method
     * unchanged.
     */
    @Override
    public void attachView(final View view, final int position)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.attachView(view, position);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.attachView(view, position);
                }
            });
    }

    /**
     * Always posted, so it is safe to call from the background tasks above; the button is updated
     * in a later UI turn, not before this returns.
     */
    @Override
    public void bindBeanButton(final CustomerBean2 customerBean, final Button button)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.bindBeanButton(customerBean, button);
            }
        });
    }

    /**
     * Always deferred to the main thread; the entity is handed over by reference, so changes made
     * to it before the runnable runs are what the base method sees.
     */
    @Override
    public void showFillingEntity(final SecondHandHouseCustomerFillingEntity fillingEntity)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.showFillingEntity(fillingEntity);
            }
        });
    }

    /**
     * Always posted; the filter bean is passed by reference, so changes made to it before the
     * runnable runs are what the base method applies.
     */
    @Override
    public void applyFilter(final CustomerListFilterBean filterBean)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.applyFilter(filterBean);
            }
        });
    }

    /**
     * Shown immediately when called on the main thread, otherwise queued, so messages from worker
     * threads appear in the order they were posted.
     */
    @Override
    public void showMessage(final String message)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessage(message);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.showMessage(message);
                }
            });
    }

    /**
     * Same pattern as showMessage; duration is passed through unchanged to the base method.
     */
    @Override
    public void showMessageDuration(final String message, final int duration)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessageDuration(message, duration);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.showMessageDuration(message, duration);
                }
            });
    }

    /**
     * The listener is captured and handed to the base method, which may call it later on the UI
     * thread when the dialog is clicked.
     */
    @Override
    public void showDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, listener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.showDialog(title, message, listener);
                }
            });
    }

    /**
     * Both listeners are passed in one call, so either can be null only if the base method allows
     * it.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, positiveListener, negativeListener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
                }
            });
    }

    /**
     * Six arguments are forwarded in the same order whether the call runs inline or posted.
     */
    @Override
    public void showAlertDialog(final String title, final String message, final String positiveText, final String negativeText, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showAlertDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.showAlertDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
                }
            });
    }

    /**
     * Synchronous on the main thread, posted otherwise.
     */
    @Override
    public void requestPermissionList(final String permissions[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.requestPermissionList(permissions);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.requestPermissionList(permissions);
                }
            });
    }

    /**
     * The index is forwarded unchecked; range handling is left to the base method.
     */
    @Override
    public void switchTab(final int index)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.switchTab(index);
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.switchTab(index);
                }
            });
    }

    /**
     * Always posted, like bindBeanButton, so background work can call it without touching views
     * off the UI thread.
     */
    @Override
    public void bindCustomerButton(final CustomerBean2 customerBean, final Button button)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.bindCustomerButton(customerBean, button);
            }
        });
    }

    /**
     * Runs inline when already on the main thread, so a call from onRefresh or onLoadMore on the
     * UI thread starts loading before that method returns.
     */
    @Override
    public void loadData()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.loadData();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.loadData();
                }
            });
    }

    /**
     * Worker threads can call this; the base method then runs later on the main thread.
     */
    @Override
    public void onDataLoaded()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.onDataLoaded();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.onDataLoaded();
                }
            });
    }

    /**
     * Same main-thread pattern; when called inline it runs in the caller's stack, before anything
     * posted through mainHandler.
     */
    @Override
    public void initListView()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.initListView();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.initListView();
                }
            });
    }

    /**
     * Synchronous on the main thread, posted otherwise.
     */
    @Override
    public void refreshFilter()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.refreshFilter();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.refreshFilter();
                }
            });
    }

    /**
     * Synchronous on the main thread, posted otherwise.
     */
    @Override
    public void onLoadMore()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.onLoadMore();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.onLoadMore();
                }
            });
    }

    /**
     * Synchronous on the main thread, posted otherwise.
     */
    @Override
    public void onRefresh()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.onRefresh();
        else
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    FindCustomerListActivity_.super.onRefresh();
                }
            });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swap in this activity's notifier while the base class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // init has to run while viewInjector is installed; called after the restore below, it
        // would register this object with the previous notifier and onViewChanged would never
        // fire.
        init(bundle);
        super.onCreate(bundle);
        // Later registrations go back to the previous notifier; views are still bound because the
        // setContentView overrides notify viewInjector directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Ends in notifyViewChanged, so the views are bound after the base onCreate; if the base
        // onCreate also calls setContentView, dispatch reaches the overrides here and
        // onViewChanged runs for that call too.
        setContentView(0x7f040045);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Very old platforms do not dispatch the back key to onBackPressed themselves
        if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0)
            onBackPressed();
        // The key event always reaches the base handler as well, even after onBackPressed has run.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResId)
    {
        // Each setContentView overload calls super first, so findViewById in onViewChanged
        // searches the new content; all three then re-run the lookups, listeners and afterViews.
        super.setContentView(layoutResId);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        // Same order for a view passed directly: set first, then notify.
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        // Layout params are applied by super before the views are looked up again.
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onAddCustomer()
    {
        // Runs on a worker thread and returns immediately, like onCustomerAction.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                FindCustomerListActivity_.super.onAddCustomer();
            }
        });
    }

    @Override
    public void onSearch()
    {
        // Always posted, so a search started from a click runs after the click handler returns.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.onSearch();
            }
        });
    }

    @Override
    public void updateCounts()
    {
        // Always posted; several calls in a row each run the base method once, in order.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.updateCounts();
            }
        });
    }

    @Override
    public void onShareCustomer()
    {
        // Runs on a worker thread, like onAddCustomer.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute()
            {
                FindCustomerListActivity_.super.onShareCustomer();
            }
        });
    }

    @Override
    public void onEmptyDataRefresh()
    {
        // Always posted to the main thread, even when called from it.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                FindCustomerListActivity_.super.onEmptyDataRefresh();
            }
        });
    }
}
