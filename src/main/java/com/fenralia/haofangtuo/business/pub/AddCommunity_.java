/*
 * Adds main-thread dispatch, view binding and intent reading on top of AddCommunity. Before the
 * parent's onCreate, init_ registers for view callbacks, sets app and reads communityName from the
 * launching intent: first the community_name URI query parameter, then an extra with the same key.
 * setIntent re-reads that name from the replacement intent. When setContentView fires the
 * notifier, onViewChanged binds the title views and form fields. It wires the back and right title
 * views, the region row, which calls loadLouPanFilter with the current cityId, and the submit
 * button. UI helpers other than showMessages run at once on the main thread and are posted to
 * uiHandler from other threads.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCommunity_
        extends AddCommunity
        implements HasViews, OnViewChangedListener
{

    /**
     * Main-looper handler; Runnables posted from any thread run on the UI thread in posting order.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Made current only for the span of onCreate; each setContentView overload triggers it
     * afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs before super.onCreate, so communityName taken from the launching intent is already set
     * when the parent's onCreate runs.
     */
    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readCommunityName();
    }

    // Takes the community name from the intent's URI query, then lets an extra of the same key override it.
    private void readCommunityName()
    {
        Uri uri = getIntent().getData();
        // With no URI, or a query lacking community_name, this branch is skipped and communityName
        // keeps its current value before the extras are checked.
        if (uri != null && uri.getQueryParameterNames().size() > 0
                && uri.getQueryParameterNames().contains("community_name"))
        {
            try
            {
                communityName = uri.getQueryParameter("community_name");
            }
            catch (Exception e)
            {
                // A failure while reading the parameter is printed and swallowed; communityName
                // stays as it was and the extras check still runs.
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        // Extras win. A launch whose URI has community_name=A and whose extras map community_name
        // to B ends with B. A present key whose value is null or not a String sets communityName
        // to null, since Bundle.getString returns null in both cases.
        if (extras != null && extras.containsKey("community_name"))
        {
            communityName = extras.getString("community_name");
        }
    }

    @Override
    public void showLoadingDialog(final int tasktype, final boolean flag, final String[] data)
    {
        // A main-thread caller gets a synchronous call; other threads get a queued call and return
        // before the dialog exists. data is passed as the same array object, not a copy.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(tasktype, flag, data);
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The qualified super call reaches the parent implementation from inside the
                    // anonymous Runnable without re-entering this override.
                    AddCommunity_.super.showLoadingDialog(tasktype, flag, data);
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
                    AddCommunity_.super.showLoading(tasktype, data);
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
                    AddCommunity_.super.showToast(fontStyle, resId, icons);
                }
            });
    }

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
                    AddCommunity_.super.showConfirm(title, message, onClick);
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
                    AddCommunity_.super.showConfirmDialog(title, message, positiveClick, negativeClick);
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
                    AddCommunity_.super.showConfirm(title, subTitle, content, onClick);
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
                    AddCommunity_.super.showDialog(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick);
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
                    AddCommunity_.super.showDialogCancelable(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick, dissmiss);
                }
            });
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // findViewById returns null for ids missing from the current content, so any of these
        // fields can be null after this runs.
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        // Of the form fields, only submitButton is null-checked here before use; the edit fields
        // and areaView are just stored for the parent class.
        submitButton = (Button) finder.findViewById(R.id.add_community_submit_button);
        addressEdit = (EditText) finder.findViewById(R.id.community_addr_et);
        areaView = (TextView) finder.findViewById(R.id.community_area_et);
        nameEdit = (EditText) finder.findViewById(R.id.community_name_et);
        areaArrow = (TextView) finder.findViewById(R.id.area_right_arrow);
        TextView textView = titleBackTv;
        if (textView != null)
            textView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        textView = rightTv;
        if (textView != null)
            textView.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }
            });
        // The region row is not kept in a field; it is looked up only to attach its listener.
        View view = finder.findViewById(R.id.region_ll);
        if (view != null)
            view.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // cityId is read when the row is tapped, not when the listener is attached, so
                    // a value set after onViewChanged is the one passed.
                    loadLouPanFilter(cityId);
                }
            });
        // With a layout lacking the submit button, submitCommunity is not reachable through a
        // click wired here.
        if (submitButton != null)
            submitButton.setOnClickListener(new android.view.View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    submitCommunity();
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
                    AddCommunity_.super.showDefaultLoading(str);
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
                    AddCommunity_.super.showDialogCancelableDefault(title, subTitle, content, btnText, onPositiveClick, onNegTiveClick);
                }
            });
    }

    @Override
    public void showMessages(final String str[])
    {
        // This always posts, even from the main thread, so the messages show only after current
        // main-thread work and anything already queued on uiHandler.
        uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                AddCommunity_.super.showMessages(str);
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
                    AddCommunity_.super.showLoading();
                }
            });
    }

    @Override
    public void dismissLoading()
    {
        // Mixing threads changes order. If a worker posts showLoading and the main thread then
        // calls dismissLoading directly, the dismiss runs first and the queued showLoading runs
        // after it. Calls from one worker stay in order because both are queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissLoading();
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunity_.super.dismissLoading();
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
                    AddCommunity_.super.hideConfirmDialog();
                }
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The old notifier is held so it can be restored once super.onCreate returns; this
        // instance's notifier is current only in between.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // If the parent's onCreate calls setContentView, onViewChanged runs before this returns,
        // so the views and listeners are in place when onCreate finishes.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below API level ECLAIR, the first back-key event (repeat count 0) calls onBackPressed
        // here. The event is still passed to super.onKeyDown, whose result is returned.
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
                    AddCommunity_.super.hideKeyboard();
                }
            });
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Views are bound only after the parent has installed the layout, so findViewById in
        // onViewChanged searches the new content.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        // Same order as the resource-id overload: install the view, then notify.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        // The params go to the parent unchanged; notification follows installation.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void dismissConfirm()
    {
        // A main-thread caller dismisses at once; other threads queue the dismiss behind anything
        // already posted to uiHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.dismissConfirm();
        else
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    AddCommunity_.super.dismissConfirm();
                }
            });
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        // super.setIntent changes what getIntent returns, so readCommunityName must come after it
        // to read the new intent. Only values found there overwrite communityName: if the new
        // intent has neither the query parameter nor the extra, the previous name stays.
        super.setIntent(newIntent);
        readCommunityName();
    }
}
