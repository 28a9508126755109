/*
 * Extends SubscribeLoupanActivity so that its views are bound after a layout is set and its
 * dialog, toast, loading and keyboard calls run on the main thread. onCreate installs
 * activityHelper and registers this object with it before the parent's onCreate. Any
 * setContentView overload then makes activityHelper call onViewChanged. That method binds the
 * title bar views and the list view, attaches back and right click handlers, and calls initView
 * last. Each UI wrapper compares the current thread with the main looper's thread and either calls
 * the parent directly or posts the call to mainHandler.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.DialogInterface;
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
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity's own findViewById meets HasViews, so view lookups in onViewChanged run against this
 * activity.
 */
public final class SubscribeLoupanActivity_ extends SubscribeLoupanActivity implements HasViews, OnViewChangedListener
{
    /**
     * Receives the registration made in initActivity and is notified by each setContentView
     * overload.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public SubscribeLoupanActivity_()
    {
        // Created against the main looper, so posted Runnables run on the UI thread in the order
        // posted.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initActivity(final Bundle savedInstanceState)
    {
        // Registers with the notifier installed at that moment, which onCreate has just made
        // activityHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // No Intent extras are read; this setup only registers the listener and sets app.
        this.app = App_.getInstance();
    }

    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
    {
        // On the main thread the parent shows the dialog before this returns; elsewhere the call
        // is queued and this returns first.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(strId, cancelable, objects);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    // The qualified super call runs the parent's version instead of this override.
                    SubscribeLoupanActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
    }

    public void showLoading(final int strId, final String[] objects)
    {
        // Same routing as showLoadingDialog, without the cancelable flag.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showLoading(strId, objects);
            }
        });
    }

    public void showToast(final String message, final int duration, final Icon[] icons)
    {
        // A toast requested from a worker thread is shown only when the main thread reaches the
        // posted Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(message, duration, icons);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showToast(message, duration, icons);
                }
            });
    }

    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, listener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showConfirm(title, message, listener);
                }
            });
    }

    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
    }

    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
    {
        // Differs from the three-argument showConfirm only by passing sureText for the confirm
        // button.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, sureText, listener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
    }

    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
    {
        // cancelable is handed to the parent unchanged, whichever branch runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }
        });
    }

    public void showMessages(final String[] messages)
    {
        // The messages array is captured as passed, so later changes to it by the caller are seen
        // by a queued call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(messages);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showMessages(messages);
            }
        });
    }

    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    // Runs directly on the main thread, and is queued from any other thread
    public void showDefaultLoading(final String[] textIds)
    {
        // Called directly on the main thread, so a later dismiss in the same pass runs after it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(textIds);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    public void dismissLoading()
    {
        // From a background thread the dismiss runs after any show posted earlier to mainHandler,
        // since posted messages run in order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.dismissLoading();
            }
        });
    }

    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.dismissConfirm();
            }
        });
    }

    public void showLoading()
    {
        // The no-argument overload, routed like the others.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showLoading();
            }
        });
    }

    /**
     * Order matters. activityHelper is swapped in before initActivity so the listener registers
     * with it. The previous notifier is restored after super.onCreate, whose setContentView
     * fires onViewChanged.
     */
    public void onCreate(final Bundle savedInstanceState)
    {
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // Before API 5 there is no onBackPressed dispatch for the back key
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            // The key event is still passed to the parent afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideConfirmDialog()
    {
        // Closes the confirm dialog through the parent, always on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.hideConfirmDialog();
            }
        });
    }

    public void hideKeyboard()
    {
        // Keyboard hiding works on views, so it too is moved to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.hideKeyboard();
            }
        });
    }

    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        // The notify comes after the parent sets the layout so that onViewChanged finds the new
        // views; each call rebinds the fields and runs initView again.
        this.activityHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        this.activityHelper.notifyViewChanged(this);
    }

    public void onViewChanged(final HasViews hasViews)
    {
        // findViewById returns null for ids the current layout lacks, so these fields may be null.
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        // The list is the only content view bound here; the rest belong to the title bar.
        this.listView = ((SwipeRefreshRecyclerView) hasViews.findViewById(R.id.common_list_view));
        // A click handler is set only when the view was found, so a layout without these views
        // does not throw.
        if (this.rightTv != null)
        {
            this.rightTv.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    SubscribeLoupanActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null)
        {
            this.titleBackTv.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    SubscribeLoupanActivity_.this.onBackClick();
                }
            });
        }
        // Called after all four fields are assigned, so initView can use them.
        this.initView();
    }
}
