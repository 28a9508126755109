/*
 * Adds main-thread dispatch and view binding on top of AddCommunitySuccess. Each show, dismiss and
 * hide helper it overrides, except showMessages, checks the calling thread. On the main thread it
 * calls the parent implementation at once. On any other thread it posts the same call to
 * uiHandler, which runs it later on the main looper. onCreate makes this instance's
 * OnViewChangedNotifier current around init_ and the parent's onCreate. Each setContentView
 * overload fires that notifier, so onViewChanged can look up the title bar views and attach their
 * click listeners.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.DialogInterface;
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

public final class AddCommunitySuccess_
        extends AddCommunitySuccess
        implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper when the object is built, so every Runnable posted here runs on the
     * UI thread, in the order it was posted, whichever thread posted it.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-instance notifier: it is made the current one only during onCreate, and each
     * setContentView overload uses it to call onViewChanged on this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Called from onCreate while onViewChangedNotifier_ is the current notifier, so the
     * registration below lands on this instance's notifier and not on whichever one was current
     * before.
     */
    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate runs, so app already holds the instance from
        // App_.getInstance() inside the parent's onCreate.
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int tasktype, final boolean flag, final String[] data)
    {
        // A main-thread caller gets a synchronous call. Any other thread gets a queued call and
        // returns before the dialog exists. The arguments are captured as finals, and data is the
        // same array object, so changes made to it before the Runnable runs are what the parent
        // sees.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(tasktype, flag, data);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The qualified super call goes straight to the parent implementation from
                    // inside the anonymous Runnable, skipping this override.
                    AddCommunitySuccess_.super.showLoadingDialog(tasktype, flag, data);
                }
            });
    }

    @Override
    public void showLoading(final int tasktype, final String[] data)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading(tasktype, data);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showLoading(tasktype, data);
                }
            });
    }

    @Override
    public void showToast(final String fontStyle, final int resId, final Icon icons[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(fontStyle, resId, icons);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showToast(fontStyle, resId, icons);
                }
            });
    }

    /**
     * This overload takes a title, a message and a DialogInterface listener; the other showConfirm
     * adds a subtitle. Both follow the same dispatch.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener onClick)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, onClick);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showConfirm(title, message, onClick);
                }
            });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener positiveClick, final android.view.View.OnClickListener negativeClick)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, positiveClick, negativeClick);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showConfirmDialog(title, message, positiveClick, negativeClick);
                }
            });
    }

    @Override
    public void showConfirm(final String title, final String subTitle, final String content, final DialogInterface.OnClickListener onClick)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, subTitle, content, onClick);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showConfirm(title, subTitle, content, onClick);
                }
            });
    }

    @Override
    public void showDialog(final String title, final String subTitle, final String content, final String btnText, final android.view.View.OnClickListener onPositiveClick, final android.view.View.OnClickListener onNegTiveClick)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showDialog(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick);
                }
            });
    }

    @Override
    public void showDialogCancelable(final String title, final String subTitle, final String content, final String btnText, final android.view.View.OnClickListener onPositiveClick, final android.view.View.OnClickListener onNegTiveClick, final boolean dissmiss)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelable(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick, dissmiss);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showDialogCancelable(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick, dissmiss);
                }
            });
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // findViewById returns null when the current content has no view with that id, so each of
        // these fields can be null after this runs.
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        TextView backButton = this.titleBackTv;
        // The listener is attached only when the view was found; with a layout lacking
        // title_back_tv, the back view simply has no click handling from here.
        if (backButton != null)
            backButton.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        TextView rightButton = this.rightTv;
        if (rightButton != null)
            rightButton.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Runs on the main thread when the right view is tapped; nothing is read at
                    // binding time.
                    onRightClick();
                }
            });
    }

    @Override
    public void showDefaultLoading(final String str[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDefaultLoading(str);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showDefaultLoading(str);
                }
            });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String subTitle, final String content, final String btnText, final android.view.View.OnClickListener onPositiveClick, final android.view.View.OnClickListener onNegTiveClick)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showDialogCancelableDefault(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick);
                }
            });
    }

    @Override
    public void showMessages(final String str[])
    {
        // Unlike the other helpers, this always posts, even from the main thread. The messages
        // therefore appear only after the current main-thread work finishes and after anything
        // already queued on uiHandler.
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                AddCommunitySuccess_.super.showMessages(str);
            }
        });
    }

    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoading();
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.showLoading();
                }
            });
    }

    @Override
    public void dismissLoading()
    {
        // Order across threads follows this split. Suppose a worker posts showLoading and the main
        // thread then calls dismissLoading directly. The dismiss runs first, and the queued
        // showLoading runs after it, leaving the loading view up. Two calls from the same worker
        // stay in order because both are queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.dismissLoading();
                }
            });
    }

    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideConfirmDialog();
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.hideConfirmDialog();
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes this instance's notifier current and returns the one it replaced.
        // Registrations made during init_ and super.onCreate go to this activity's notifier, and
        // the last step restores the old one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // If the parent's onCreate calls setContentView, the overrides below fire onViewChanged
        // before this call returns, so the view fields are set when onCreate finishes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only below API level ECLAIR, and only for the first back-key event (repeat count 0), is
        // onBackPressed called here. The event then still goes to super.onKeyDown, whose result is
        // returned; on newer levels the key goes straight to super.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.hideKeyboard();
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.hideKeyboard();
                }
            });
    }

    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunitySuccess_.super.dismissConfirm();
                }
            });
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // The notifier runs after the parent has installed the layout; lookups made before that
        // could not find the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        // Same order as the resource-id overload: install the view tree, then bind views from it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        // The layout params go to the parent unchanged; binding again follows installation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
