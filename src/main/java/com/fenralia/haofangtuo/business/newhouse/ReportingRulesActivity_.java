/*
 * Extends ReportingRulesActivity so that it reads its inputs from the launching Intent, binds its
 * views once a layout is set, and moves dialog, toast, loading and keyboard calls onto the main
 * thread. onCreate installs activityHelper, registers this object with it and reads the Intent
 * before the parent's onCreate runs. Any setContentView overload then makes activityHelper call
 * onViewChanged, which looks up views, attaches click handlers and calls afterViews last. Each UI
 * wrapper checks whether the caller is on the main looper thread. It either calls the parent
 * method at once or posts that call through mainHandler.
 */
package com.fenralia.haofangtuo.business.newhouse;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.widget.StepLineaLayout;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews is met by the activity's own findViewById, so onViewChanged looks up views on this
 * activity.
 */
public final class ReportingRulesActivity_ extends ReportingRulesActivity implements HasViews, OnViewChangedListener
{
    /**
     * Holds the listeners registered while onCreate has it installed; every setContentView
     * overload notifies through it.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public ReportingRulesActivity_()
    {
        // Bound to the main looper whatever thread builds the activity, so every Runnable posted
        // here runs on the UI thread, in posting order.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initActivity(final Bundle savedInstanceState)
    {
        // Registers with whichever notifier is installed at call time, which onCreate has just set
        // to activityHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        // Reading the Intent here, before super.onCreate, means the fields are filled when the
        // parent's onCreate and afterViews run.
        readIntentExtras();
    }

    private void readIntentExtras()
    {
        // URI query parameters are read first and extras second, so an extra overrides the same
        // field; with loupan_id=12 in the URI and an extra of 34, loupanId ends as 34.
        final Uri uri = getIntent().getData();
        if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
        {
            // Each parameter has its own try block, so a failure reading one still lets the other
            // be read.
            try
            {
                if ((uri.getQueryParameterNames().contains("hft_page_reference")))
                {
                    this.pageReference = uri.getQueryParameter("hft_page_reference");
                }
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                if ((uri.getQueryParameterNames().contains("loupan_id")))
                {
                    // "12" parses to 12; a non-numeric value throws NumberFormatException, which
                    // is caught and printed, leaving loupanId unchanged.
                    this.loupanId = Integer.parseInt(uri.getQueryParameter("loupan_id"));
                }
            }
            catch (final Exception e)
            {
                e.printStackTrace();
            }
        }
        // Each key is checked on its own, and a missing key leaves its field as it was.
        final Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("city"))
            {
                this.city = ((CityBean) extras.getParcelable("city"));
            }
            if (extras.containsKey("ishowbutton"))
            {
                // The flag is read as a Serializable and cast, so the extra must have been put as
                // a Boolean.
                this.showButton = ((Boolean) extras.getSerializable("ishowbutton"));
            }
            if (extras.containsKey("hft_page_reference"))
            {
                this.pageReference = extras.getString("hft_page_reference");
            }
            if (extras.containsKey("key_loupan"))
            {
                this.loupanBean = ((HftLoupanBean) extras.getParcelable("key_loupan"));
            }
            if (extras.containsKey("loupan_id"))
            {
                // Bundle.getInt returns 0 when the value under the key is not an int.
                this.loupanId = extras.getInt("loupan_id");
            }
        }
    }

    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
    {
        // On the main thread the parent method runs before this returns; from any other thread the
        // call is only queued, and this returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(strId, cancelable, objects);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    // The qualified super call reaches the parent's version and bypasses this
                    // override.
                    ReportingRulesActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
    }

    public void showLoading(final int strId, final String[] objects)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showLoading(strId, objects);
            }
        });
    }

    public void showToast(final String message, final int duration, final Icon[] icons)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(message, duration, icons);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showToast(message, duration, icons);
                }
            });
    }

    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        // This overload and the one taking sureText follow the same pattern and differ only in the
        // confirm button text they pass on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, listener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showConfirm(title, message, listener);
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
                    ReportingRulesActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
    }

    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(title, message, sureText, listener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
    }

    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
    {
        // The Runnable captures all six arguments, so the posted call sees the listeners as they
        // were when the method was called.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
    {
        // cancelable is passed through unchanged to the parent.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }
        });
    }

    public void showMessages(final String[] messages)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(messages);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showMessages(messages);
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
                    ReportingRulesActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
    }

    // Always queued on the main thread, even when already on it
    public void showDefaultLoading(final String[] textIds)
    {
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    public void dismissLoading()
    {
        // A dismiss posted from a background thread runs after any show already posted to
        // mainHandler, because posted messages run in order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.dismissLoading();
            }
        });
    }

    public void dismissConfirm()
    {
        // Same main-thread check as the loading wrappers, applied to the confirm dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.dismissConfirm();
            }
        });
    }

    public void hideConfirmDialog()
    {
        // Closes the dialog opened by showConfirmDialog through the parent, on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.hideConfirmDialog();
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
            onBackPressed();
        }
        // The event still reaches the parent even after onBackPressed has run.
        return super.onKeyDown(keyCode, event);
    }

    public void hideKeyboard()
    {
        // Keyboard hiding touches views, so it is also moved to the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.hideKeyboard();
            }
        });
    }

    public void showLoading()
    {
        // The no-argument overload, routed the same way as showLoading(strId, objects).
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showLoading();
            }
        });
    }

    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        // Notifying after the parent sets the layout means the views exist when onViewChanged
        // looks them up; each call rebinds all fields and runs afterViews again.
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

    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reading makes the fields follow the new Intent; any key the new Intent lacks keeps
        // the value from the previous one.
        this.readIntentExtras();
    }

    public void onViewChanged(final HasViews hasViews)
    {
        // findViewById returns null for an id the current layout lacks, so any of these fields may
        // be null.
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.networkErrorView = hasViews.findViewById(R.id.network_err_ly);
        this.buttonRegion = ((LinearLayout) hasViews.findViewById(R.id.button_region));
        this.underlineLayout = ((StepLineaLayout) hasViews.findViewById(R.id.underline_layout));
        this.timeStart = ((TextView) hasViews.findViewById(R.id.time_start));
        this.emptyView = ((LinearLayout) hasViews.findViewById(R.id.common_empty_view));
        this.dayStart = ((TextView) hasViews.findViewById(R.id.day_start));
        this.advanceTime = ((TextView) hasViews.findViewById(R.id.advance_time));
        this.timeEnd = ((TextView) hasViews.findViewById(R.id.time_end));
        this.dayEnd = ((TextView) hasViews.findViewById(R.id.day_end));
        this.advanceDay = ((TextView) hasViews.findViewById(R.id.advance_day));
        // Click handlers are attached only to views that were found, so a layout without a title
        // bar does not throw here.
        if (this.rightTv != null)
        {
            this.rightTv.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ReportingRulesActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null)
        {
            this.titleBackTv.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ReportingRulesActivity_.this.onBackClick();
                }
            });
        }
        // The commit button is not kept in a field; it is looked up only to attach its click
        // handler.
        View view = hasViews.findViewById(R.id.commitButton);
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ReportingRulesActivity_.this.submitFirstReport();
                }
            });
        }
        // Runs last, after every view field is assigned, so afterViews can use them.
        this.afterViews();
    }
}
