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
 * Activity that reads its launch data from the Intent, binds views once the content view is set,
 * and sends the base class's toast, dialog and status-view calls to the main thread.
 */
public final class ReportingRulesActivity_ extends ReportingRulesActivity implements HasViews, OnViewChangedListener
{
    /**
     * Collects the OnViewChangedListener registrations made during onCreate, and tells them when a
     * content view is set.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public ReportingRulesActivity_()
    {
        // Bound to the main looper, so posts from any thread run on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs while activityHelper is the current notifier, so the registration below goes to this
     * activity's helper.
     */
    private void initActivity(final Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * URI query parameters are read first and Bundle extras second. When both carry
     * hft_page_reference or loupan_id, the extra wins.
     */
    private void readIntentExtras()
    {
        final Uri uri = getIntent().getData();
        // Fields keep their current values for any key that is absent. A call from setIntent does
        // not clear values left by an earlier Intent.
        if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
        {
            try
            {
                if ((uri.getQueryParameterNames().contains("hft_page_reference")))
                {
                    this.pageReference = uri.getQueryParameter("hft_page_reference");
                }
            }
            catch (final Exception localException1)
            {
                localException1.printStackTrace();
            }
            // Handled apart from the block above, so a non-numeric loupan_id
            // (NumberFormatException) leaves pageReference set and loupanId unchanged.
            try
            {
                if ((uri.getQueryParameterNames().contains("loupan_id")))
                {
                    this.loupanId = Integer.parseInt(uri.getQueryParameter("loupan_id"));
                }
            }
            catch (final Exception localException0)
            {
                localException0.printStackTrace();
            }
        }
        final Bundle localBundle = getIntent().getExtras();
        if (localBundle != null)
        {
            if (localBundle.containsKey("city"))
            {
                this.city = ((CityBean) localBundle.getParcelable("city"));
            }
            if (localBundle.containsKey("ishowbutton"))
            {
                this.showButton = ((Boolean) localBundle.getSerializable("ishowbutton"));
            }
            if (localBundle.containsKey("hft_page_reference"))
            {
                this.pageReference = localBundle.getString("hft_page_reference");
            }
            if (localBundle.containsKey("key_loupan"))
            {
                this.loupanBean = ((HftLoupanBean) localBundle.getParcelable("key_loupan"));
            }
            if (localBundle.containsKey("loupan_id"))
            {
                this.loupanId = localBundle.getInt("loupan_id");
            }
        }
    }

    /**
     * Each wrapper below calls the base class directly on the main thread. From any other thread
     * it posts the call, which then runs later, after the caller has moved on.
     */
    public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
                }
            });
    }

    public void showLoading(final int paramInt, final String[] paramArrayOfString)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(paramInt, paramArrayOfString);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showLoading(paramInt, paramArrayOfString);
            }
        });
    }

    public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(paramString, paramInt, paramArrayOfIcon);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
                }
            });
    }

    public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(paramString1, paramString2, paramOnClickListener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
                }
            });
    }

    public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener, final View.OnClickListener paramOnClickListener2)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(paramString1, paramString2, paramOnClickListener, paramOnClickListener2);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener, paramOnClickListener2);
                }
            });
    }

    public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
                }
            });
    }

    public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener, final View.OnClickListener paramOnClickListener3)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener3);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener3);
                }
            });
    }

    public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            }
        });
    }

    public void showMessages(final String[] paramArrayOfString)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(paramArrayOfString);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showMessages(paramArrayOfString);
            }
        });
    }

    public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener, final View.OnClickListener paramOnClickListener2)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener2);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    ReportingRulesActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener2);
                }
            });
    }

    // Always queued on the main thread, even when already on it
    public void showDefaultLoading(final String[] paramArrayOfString)
    {
        // Because this posts even on the main thread, a hideLoading made on the main thread in the
        // same pass runs first, and the queued show then runs after it.
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                ReportingRulesActivity_.super.showDefaultLoading(paramArrayOfString);
            }
        });
    }

    public void dismissLoading()
    {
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
        final OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localViewInjector);
    }

    public boolean onKeyDown(final int i, final KeyEvent event)
    {
        // Before API 5 there is no onBackPressed dispatch for the back key
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (i == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(i, event);
    }

    public void hideKeyboard()
    {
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

    /**
     * All three overloads notify after the view is set, so findViewById in onViewChanged sees the
     * new layout.
     */
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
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

    /**
     * Keeps the fields in step with the new Intent. Keys it lacks leave their old values in place.
     */
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        this.readIntentExtras();
    }

    /**
     * Any of these views may be null if the layout lacks its id. Listeners are attached only to
     * views that were found.
     */
    public void onViewChanged(final HasViews finder)
    {
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.networkErrorView = finder.findViewById(R.id.network_err_ly);
        this.buttonRegion = ((LinearLayout) finder.findViewById(R.id.button_region));
        this.underlineLayout = ((StepLineaLayout) finder.findViewById(R.id.underline_layout));
        this.timeStart = ((TextView) finder.findViewById(R.id.time_start));
        this.emptyView = ((LinearLayout) finder.findViewById(R.id.common_empty_view));
        this.dayStart = ((TextView) finder.findViewById(R.id.day_start));
        this.advanceTime = ((TextView) finder.findViewById(R.id.advance_time));
        this.timeEnd = ((TextView) finder.findViewById(R.id.time_end));
        this.dayEnd = ((TextView) finder.findViewById(R.id.day_end));
        this.advanceDay = ((TextView) finder.findViewById(R.id.advance_day));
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
        // The clicked view is passed on to onCommitClick.
        View view = finder.findViewById(R.id.commitButton);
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
        // Runs last, once every field above is bound and every listener is attached.
        this.afterViews();
    }
}
