/*
 * Extends the overseas intention editing screen so that it loads a city, a loupan, a country and
 * an index from the launching intent, binds the form views, and runs UI calls on the main thread.
 * onCreate makes viewHelper the current notifier, and init then registers this activity with it
 * and loads the arguments before the superclass creation code runs. onCreate then sets a fixed
 * layout, and that setContentView call fires viewHelper, which calls onViewChanged to bind the
 * text views and layouts, wire the save, loupan, back and right-button clicks, and finally call
 * initViews. Every show, dismiss and hide override except showMessages calls the superclass
 * directly on the main thread and otherwise posts the call through mainHandler. setIntent reloads
 * the arguments.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftReportOverseaModifyIntentionActivity_ extends HftReportOverseaModifyIntentionActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; it is current while init registers the listener, and every
     * setContentView overload fires it, including the one onCreate makes after restoring the
     * previous notifier.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order they were
     * posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from onCreate before super.onCreate, so app and the intent fields are set before the
     * superclass creation code and before initViews; the bundle is not read.
     */
    private void init(Bundle bundle)
    {
        // Attaches this activity to the current notifier, which is viewHelper only because
        // onCreate swapped it in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        loadIntentArgs();
    }

    /**
     * Reads arguments from getIntent(); a field whose key is absent keeps its current value, so
     * repeated loads through setIntent only overwrite what the new intent carries.
     */
    private void loadIntentArgs()
    {
        // The index may come from the data URI; a value in the extras overrides it.
        Uri data = getIntent().getData();
        // Skipped when there is no data URI or it has no query, leaving keyIndex as it was.
        if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("key_index")))
        {
            try
            {
                // Example: key_index=2 in the query sets 2, while key_index=x throws
                // NumberFormatException, which is caught below so keyIndex keeps its prior value.
                this.keyIndex = Integer.parseInt(data.getQueryParameter("key_index"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // city, key_loupan and country are read only from the extras and never from the URI.
            if (extras.containsKey("city"))
                this.city = ((CityBean)extras.getParcelable("city"));
            if (extras.containsKey("key_loupan"))
                this.loupan = ((HftForeignLoupanBean)extras.getParcelable("key_loupan"));
            // Runs after the URI branch, so the extra overrides the query value; Bundle.getInt
            // returns 0 if the key holds a non-int value.
            if (extras.containsKey("key_index"))
                this.keyIndex = extras.getInt("key_index");
            if (extras.containsKey("country"))
                this.country = ((CountryBean)extras.getParcelable("country"));
        }
    }

    /**
     * On the main thread the superclass runs at once; otherwise the call is posted to mainHandler
     * and this returns before the dialog appears. The final parameters let the runnable capture
     * them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showLoadingDialog(strId, cancelable, objects);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same main-thread routing; a caller off the UI thread cannot assume the loading view is
     * visible on return.
     */
    @Override
    public void showLoading(final int strId, final String[] objects)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showLoading(strId, objects);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; the icons array is captured by reference, so the posted call sees its contents
     * as they are when it runs.
     */
    @Override
    public void showToast(final String title, final int duration, final Icon[] icons)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(title, duration, icons);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showToast(title, duration, icons);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; this overload takes no button text.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showConfirm(title, message, listener);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; both listeners pass unchanged to the superclass.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener okListener, final View.OnClickListener cancelListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, okListener, cancelListener);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showConfirmDialog(title, message, okListener, cancelListener);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing as the three-argument showConfirm, with buttonTxt passed through.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonTxt, final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, buttonTxt, listener);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showConfirm(title, message, buttonTxt, listener);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; all six arguments are captured for the posted call.
     */
    @Override
    public void showDialog(final String title, final String message, final String okBtnTxt, final String cancelBtnTxt, final View.OnClickListener okClickListener, final View.OnClickListener cancelClickListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showDialog(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; the cancelable flag passes through unchanged.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okBtnTxt, final String cancelBtnTxt, final View.OnClickListener okClickListener, final View.OnClickListener cancelClickListener, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener, cancelable);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showDialogCancelable(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener, cancelable);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Called each time viewHelper is notified, first from the setContentView at the end of
     * onCreate. A lookup returns null when the layout lacks that id, so each listener below is
     * attached only to a view that was found. countryLayout and cityLayout are stored but get no
     * click listener here.
     */
    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
        this.countryLayout = ((RelativeLayout)viewFinder.findViewById(R.id.hft_report_customer_country_layout));
        this.loupanRightTv = ((TextView)viewFinder.findViewById(R.id.hft_report_customer_loupan_right_tv));
        this.countryTv = ((TextView)viewFinder.findViewById(R.id.hft_report_customer_country_tv));
        this.cityRightTv = ((TextView)viewFinder.findViewById(R.id.hft_report_customer_city_right_tv));
        this.loupanTv = ((TextView)viewFinder.findViewById(R.id.hft_report_customer_loupan_tv));
        this.otherLoupanEdit = ((EditText)viewFinder.findViewById(R.id.hft_report_customer_other_lp_edit_text));
        this.countryRightTv = ((TextView)viewFinder.findViewById(R.id.hft_report_customer_country_right_tv));
        this.cityTv = ((TextView)viewFinder.findViewById(R.id.hft_report_customer_city_tv));
        this.cityLayout = ((RelativeLayout)viewFinder.findViewById(R.id.hft_report_customer_city_layout));
        if (this.rightTv != null)
        {
            this.rightTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    HftReportOverseaModifyIntentionActivity_.this.onRightClick();
                }
            });
            // Replaces the listener set just above.
            this.rightTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    HftReportOverseaModifyIntentionActivity_.this.onCloseClick();
                }
            });
        }
        // Back clicks forward to onBackClick in the superclass.
        if (this.titleBackTv != null)
            this.titleBackTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    HftReportOverseaModifyIntentionActivity_.this.onBackClick();
                }
            });
        // Kept in a local rather than a field: the save view is only given a click listener that
        // calls onSaveClick.
        View saveButton = viewFinder.findViewById(R.id.hft_report_customer_intention_save_btn);
        if (saveButton != null)
            saveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    HftReportOverseaModifyIntentionActivity_.this.onSaveClick();
                }
            });
        // Also kept local; tapping the loupan row calls onLoupanClick.
        View loupanLayout = viewFinder.findViewById(R.id.hft_report_customer_loupan_layout);
        if (loupanLayout != null)
            loupanLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    HftReportOverseaModifyIntentionActivity_.this.onLoupanClick();
                }
            });
        // Called last, so initViews sees every bound field and the intent values loaded by init.
        initViews();
    }

    /**
     * Same main-thread routing as the other show methods.
     */
    @Override
    public void showDefaultLoading(final String[] textIds)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(textIds);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showDefaultLoading(textIds);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing as showDialog, with the superclass's default cancel behaviour.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String okBtnTxt, final String cancelBtnTxt, final View.OnClickListener okClickListener, final View.OnClickListener cancelClickListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener);
            return;
        }

        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showDialogCancelableDefault(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener);
            }
        };
        this.mainHandler.post(r);
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages)
    {
        // Because the call is always posted, super.showMessages runs after the current main-thread
        // task finishes and never within this call.
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showMessages(messages);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; off the UI thread the dialog is still showing when this returns.
     */
    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        }
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.hideConfirmDialog();
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing as hideConfirmDialog.
     */
    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        }
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.dismissConfirm();
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing as the parameterised showLoading, with no text arguments.
     */
    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        }
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.showLoading();
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * The order is needed: viewHelper must be current before init so the registration lands on it,
     * and the previous notifier is restored after super.onCreate so the swap covers only that
     * span.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, yet onViewChanged still fires because the overrides
        // notify this.viewHelper directly; views are therefore bound and initViews runs after
        // super.onCreate and after the intent fields are loaded.
        setContentView(R.layout.activity_report_customer_oversea_edit_intention);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK 5 the back key is routed to onBackPressed() by hand.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
            onBackPressed();
        // Runs even when onBackPressed was called above, so the key event still reaches the
        // superclass.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same routing; a dismiss posted from a worker thread runs after any show posted earlier from
     * that thread, because the handler keeps posting order.
     */
    @Override
    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        }
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.dismissLoading();
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing as the other overrides.
     */
    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        }
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                HftReportOverseaModifyIntentionActivity_.super.hideKeyboard();
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Each overload calls the superclass first so the new views exist before notifyViewChanged
     * runs onViewChanged to look them up.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    /**
     * super.setIntent must run first because loadIntentArgs reads getIntent(); views are not
     * rebound here, so initViews does not see the new values unless something calls it again.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadIntentArgs();
    }
}
