/*
 * Extends the country selector screen so that it reads a request code and a preselected country
 * from the launching intent, binds its title, list and side-bar views, and runs UI calls on the
 * main thread. onCreate makes viewHelper the current notifier, and init then registers this
 * activity with it and loads the intent arguments before the superclass creation code runs. Each
 * setContentView overload fires viewHelper, which calls onViewChanged to look up views, attach
 * click handlers and then call initViews. Every show, dismiss and hide override except
 * showMessages calls the superclass directly when already on the main thread and otherwise posts
 * the call through mainHandler; showMessages always posts. setIntent reloads the arguments from
 * the new intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.widget.SideBar;
import com.fenralia.haofangtuo.widget.TouchListenListView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CountrySelectorActivity_ extends CountrySelectorActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current one while init runs, so the
     * registration there attaches this activity to it, and the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread in the order
     * they were posted; the thread-routing overrides below use it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from onCreate before super.onCreate, so app, requestCode and selectedCountry are
     * already set when the superclass creation code runs; the bundle argument is not read here.
     */
    private void init(Bundle bundle)
    {
        // Registers with whichever notifier is current at this moment, which is viewHelper only
        // because onCreate swapped it in just before calling init.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        loadIntentArgs();
    }

    /**
     * Reads arguments from getIntent(); a field whose key is absent keeps its current value rather
     * than being reset.
     */
    private void loadIntentArgs()
    {
        // The request code may come from the data URI; a value in the extras overrides it.
        Uri data = getIntent().getData();
        // The size check short-circuits before the contains lookup, so a URI with no query
        // parameters leaves requestCode untouched.
        if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("REQUEST_CODE")))
        {
            try
            {
                // Example: a query of REQUEST_CODE=3 sets 3, while REQUEST_CODE=abc throws
                // NumberFormatException, which is caught below so requestCode keeps its prior
                // value.
                this.requestCode = Integer.parseInt(data.getQueryParameter("REQUEST_CODE"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // Runs after the URI branch, so an extra wins over the query value; Bundle.getInt
            // returns 0 if the key holds a non-int value.
            if (extras.containsKey("REQUEST_CODE"))
                this.requestCode = extras.getInt("REQUEST_CODE");
            // Left unchanged when the extra is absent, so a missing key does not clear an earlier
            // selection.
            if (extras.containsKey("country"))
                this.selectedCountry = ((CountryBean)extras.getParcelable("country"));
        }
    }

    /**
     * On the main thread the superclass runs at once; from any other thread the call is posted to
     * mainHandler and this method returns before the dialog appears. The parameters are final so
     * the runnable can capture them.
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
                CountrySelectorActivity_.super.showLoadingDialog(strId, cancelable, objects);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same main-thread routing; a caller off the UI thread cannot assume the loading view is
     * visible when this returns.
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
                CountrySelectorActivity_.super.showLoading(strId, objects);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; the icons array is captured by reference, so changes made to it before the
     * posted call runs are what the toast sees.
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
                CountrySelectorActivity_.super.showToast(title, duration, icons);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing as the other overrides; this overload takes no button text.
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
                CountrySelectorActivity_.super.showConfirm(title, message, listener);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; both listeners are handed unchanged to the superclass dialog.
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
                CountrySelectorActivity_.super.showConfirmDialog(title, message, okListener, cancelListener);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing as the three-argument showConfirm, with buttonTxt passed through as well.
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
                CountrySelectorActivity_.super.showConfirm(title, message, buttonTxt, listener);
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
                CountrySelectorActivity_.super.showDialog(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Same routing; the cancelable flag is passed through unchanged.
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
                CountrySelectorActivity_.super.showDialogCancelable(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener, cancelable);
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * Called each time viewHelper is notified, so the views are looked up again for every new
     * content view. A lookup returns null when the layout lacks that id, and each listener below
     * is attached only to a view that was found.
     */
    @Override
    public void onViewChanged(HasViews viewFinder)
    {
        this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
        this.dialogTextView = ((TextView)viewFinder.findViewById(R.id.dialog));
        this.closeTv = ((TextView)viewFinder.findViewById(R.id.country_list_closetv));
        this.titleLayout = ((LinearLayout)viewFinder.findViewById(R.id.title_layout));
        // This lookup runs after the title label lookup and is used only when the layout lacks
        // the title label.
        if (this.titlePageLabelTv == null) {
            this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.country_list_page_label));
        }
        this.sideBar = ((SideBar)viewFinder.findViewById(R.id.sidrbar));
        this.catalogTextView = ((TextView)viewFinder.findViewById(R.id.title_layout_catalog));
        this.listView = ((TouchListenListView)viewFinder.findViewById(R.id.main_listview));
        // The three click handlers forward to onBackClick, onRightClick and onCloseClick in the
        // superclass.
        if (this.titleBackTv != null)
            this.titleBackTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    CountrySelectorActivity_.this.onBackClick();
                }
            });
        if (this.rightTv != null)
            this.rightTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    CountrySelectorActivity_.this.onRightClick();
                }
            });
        if (this.closeTv != null)
            this.closeTv.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    CountrySelectorActivity_.this.onCloseClick();
                }
            });
        // Called last, so initViews sees every field bound above and the click listeners already
        // in place.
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
                CountrySelectorActivity_.super.showDefaultLoading(textIds);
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
                CountrySelectorActivity_.super.showDialogCancelableDefault(title, message, okBtnTxt, cancelBtnTxt, okClickListener, cancelClickListener);
            }
        };
        this.mainHandler.post(r);
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] messages)
    {
        // Because the call is always posted, super.showMessages runs only after the current
        // main-thread task finishes and never within this call.
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                CountrySelectorActivity_.super.showMessages(messages);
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
                CountrySelectorActivity_.super.hideConfirmDialog();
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
                CountrySelectorActivity_.super.dismissConfirm();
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
                CountrySelectorActivity_.super.showLoading();
            }
        };
        this.mainHandler.post(r);
    }

    /**
     * The order is needed: viewHelper must be current before init so the listener registration
     * lands on it, and the previous notifier is put back after super.onCreate so the swap covers
     * only this call.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
     * Same routing; a dismiss posted from a worker thread runs after any show posted earlier,
     * because the handler keeps posting order.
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
                CountrySelectorActivity_.super.dismissLoading();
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
                CountrySelectorActivity_.super.hideKeyboard();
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
     * super.setIntent must run first because loadIntentArgs reads getIntent(); keys in the new
     * intent overwrite fields, and missing keys leave them as they were.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        loadIntentArgs();
    }
}
