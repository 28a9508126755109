/*
 * Subclass of MyCollectActivity that reads a _TabType setting from the launching intent and binds
 * the title bar, tab strip and pager views to superclass fields whenever a content view is set. It
 * also runs the superclass's dialog, toast, loading and keyboard helpers on the main thread.
 * onCreate swaps in this instance's OnViewChangedNotifier, registers the activity with it in init,
 * runs the superclass onCreate and then restores the earlier notifier. Each setContentView
 * overload then fires onViewChanged. A main-looper Handler made in the constructor carries helper
 * calls that arrive from other threads, and setIntent reloads tabType from a replacement intent.
 */
package com.fenralia.haofangtuo.business.collection;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.fenralia.haofangtuo.widget.ViewPagerWithScrollCtr;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectActivity_ extends MyCollectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. It is the process-wide current notifier only while onCreate runs, so
     * the registration in init lands on it. The setContentView overrides notify it directly at any
     * later time.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private Handler handler;

    public MyCollectActivity_()
        
    {
        // Bound to the main looper rather than the constructing thread's looper, so runnables
        // posted from worker threads run on the UI thread in the order they were posted.
        handler = new Handler(Looper.getMainLooper());
    }

    private void init(Bundle bundle)
        
    {
        // This static call adds the activity to whichever notifier is current. At this point that
        // is viewNotifier, because onCreate swapped it in just before calling init.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadTabTypeFromIntent();
    }

    private void loadTabTypeFromIntent()
        
    {
        // The query parameter is read first and the extras second, so when both carry _TabType the
        // extra wins. Example: data ending in ?_TabType=2 plus an int extra _TabType=1 leaves
        // tabType at 1. With neither present, tabType keeps the value it already had.
        Uri uri = getIntent().getData();
        if(uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("_TabType"))
            try
            {
                // A value that is not a decimal integer throws NumberFormatException. It is caught
                // and printed, tabType stays unchanged, and the extras check below still runs.
                tabType = Integer.parseInt(uri.getQueryParameter("_TabType"));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key exists but holds a non-int value such as a String,
        // so only an int extra carries its own number through.
        if(extras != null && extras.containsKey("_TabType"))
            tabType = extras.getInt("_TabType");
    }

    @Override
    public void showLoadingDialog(final int type, final boolean showActive, final String items[])
    {
        // Every helper except showDefaultLoading uses this pattern. On the main thread the
        // superclass method runs synchronously. From any other thread the call is posted and
        // returns at once, so the UI change happens later. The items array is read when the
        // runnable runs, not when it is posted.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(type, showActive, items);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showLoadingDialog(type, showActive, items);
                }

            });
    }

    @Override
    public void showLoading(final int showActive, final String items[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(showActive, items);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showLoading(showActive, items);
                }

            });
    }

    @Override
    public void showToast(final String titles, final int showActive, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(titles, showActive, icons);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showToast(titles, showActive, icons);
                }

            });
    }

    @Override
    public void showConfirm(final String body, final String title, final android.content.DialogInterface.OnClickListener ok)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(body, title, ok);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showConfirm(body, title, ok);
                }

            });
    }

    @Override
    public void showConfirmDialog(final String body, final String title, final android.view.View.OnClickListener ok, final android.view.View.OnClickListener cancel)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(body, title, ok, cancel);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showConfirmDialog(body, title, ok, cancel);
                }

            });
    }

    @Override
    public void showConfirm(final String body, final String title, final String note, final android.content.DialogInterface.OnClickListener ok)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(body, title, note, ok);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showConfirm(body, title, note, ok);
                }

            });
    }

    @Override
    public void showDialog(final String body, final String title, final String note, final String cancelButtonTitle, final android.view.View.OnClickListener ok, final android.view.View.OnClickListener cancel)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(body, title, note, cancelButtonTitle, ok, cancel);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showDialog(body, title, note, cancelButtonTitle, ok, cancel);
                }

            });
    }

    @Override
    public void showDialogCancelable(final String body, final String title, final String note, final String cancelButtonTitle, final android.view.View.OnClickListener ok, final android.view.View.OnClickListener cancel, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(body, title, note, cancelButtonTitle, ok, cancel, cancelable);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showDialogCancelable(body, title, note, cancelButtonTitle, ok, cancel, cancelable);
                }

            });
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Runs on each notifyViewChanged, which means after every setContentView overload, so the
        // fields are looked up again from the new hierarchy. An id missing from the layout leaves
        // that field null.
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        tabStrip = (PagerSlidingTabStrip)hasViews.findViewById(R.id.tabs);
        viewPager = (ViewPagerWithScrollCtr)hasViews.findViewById(R.id.my_collect_viewpager);
        // The null checks let a layout without a back or right title view skip its listener
        // instead of throwing. Taps delegate to the superclass's onBackClick and onRightClick.
        if(titleBackTv != null)
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        if(rightTv != null)
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
    }

    @Override
    public void showMessages(final String messages[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showMessages(messages);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showMessages(messages);
                }

            });
    }

    @Override
    public void showDialogCancelableDefault(final String body, final String title, final String btn1Ttl, final String btn2Ttl, final android.view.View.OnClickListener btn1, final android.view.View.OnClickListener btn2)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(body, title, btn1Ttl, btn2Ttl, btn1, btn2);
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showDialogCancelableDefault(body, title, btn1Ttl, btn2Ttl, btn1, btn2);
                }

            });
    }

    // Always queued on the main looper, even when already called from it
    @Override
    public void showDefaultLoading(final String items[])
    {
        // Posting even from the main thread defers the superclass call until the current message
        // finishes. A dismissLoading called directly on the main thread in the same pass therefore
        // runs before this show does.
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                MyCollectActivity_.super.showDefaultLoading(items);
            }

        });
    }

    @Override
    public void dismissLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.dismissLoading();
                }

            });
    }

    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.showLoading();
                }

            });
    }

    @Override
    public void hideConfirmDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.hideConfirmDialog();
                }

            });
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the previously current notifier. It is saved here and restored
        // at the end, so view changes elsewhere are not routed to this instance's notifier once
        // onCreate is done.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // init has to run before super.onCreate. Registration and tabType are then both in place
        // if the superclass sets the content view or reads tabType during its own onCreate.
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    // Below API level 5 the back key is not routed to onBackPressed() by the platform
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A repeat count of 0 limits this to the first key-down of a held key, so auto-repeat does
        // not call onBackPressed again.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // The superclass still handles the key after the manual onBackPressed, and its return
        // value is passed on unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.dismissConfirm();
                }

            });
    }

    @Override
    public void hideKeyboard()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCollectActivity_.super.hideKeyboard();
                }

            });
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // The notification comes after the superclass call so the new hierarchy exists when
        // onViewChanged runs findViewById. The other two overloads keep the same order.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads _TabType from the replacement intent. If that intent has no such parameter or
        // extra, tabType keeps the value taken from the previous one.
        loadTabTypeFromIntent();
    }



}
