/*
 * Adds intent parsing, view binding and main-thread dispatch to the invalid-case screen through
 * the AndroidAnnotations runtime. During onCreate the activity registers itself with its own
 * notifier, so each later setContentView call leads to onViewChanged, which looks up the title,
 * remark and button views and attaches click handlers for back, right and submit. The UI-call
 * overrides share one main-thread Handler: except showMessages, they run inline when already on
 * the main thread and post otherwise. The order id field is filled before the parent's onCreate
 * and again whenever the intent is replaced.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaseSetInvalidActivity_ extends CaseSetInvalidActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. onCreate makes it the current one so the registration in
     * initInjection lands here, and the setContentView overrides fire it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whichever thread
     * posts it.
     */
    private Handler mainHandler;

    public CaseSetInvalidActivity_()
    {
        // Created in the constructor so it already exists before onCreate or any background caller
        // needs it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs inside onCreate before super.onCreate while injector is current, so the listener
     * registration, the app field and orderId are all set by the time the parent's onCreate runs.
     */
    private void initInjection(Bundle bundle)
    {
        // Adds this listener to whichever notifier is current, which onCreate has just set to
        // injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadOrderId();
    }

    private void loadOrderId()
    {
        // The data URI can be null, for example for an intent built only with extras; then only
        // the extras branch below can set orderId.
        Uri uri = getIntent().getData();
        // The key must be among the query names, otherwise the URI leaves orderId untouched; a
        // query of _orderID=A12 sets orderId to A12.
        if (uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("_orderID"))
        {
            try
            {
                orderId = uri.getQueryParameter("_orderID");
            }
            catch (java.lang.Exception e)
            {
                // A failure here is only logged, and orderId keeps whatever value it already had.
                e.printStackTrace();
            }
        }
        // Extras take precedence over the URI query parameter
        Bundle extras = getIntent().getExtras();
        // Neither branch clears orderId, so an intent with the key in neither place keeps the
        // previous value; with query A12 and extra B7 the result is B7.
        if (extras != null && extras.containsKey("_orderID"))
        {
            // Bundle.getString yields null when the key holds a non-string value, and that null is
            // stored.
            orderId = extras.getString("_orderID");
        }
    }

    /**
     * On the main thread the parent method runs before this returns. From any other thread the
     * call is queued and this returns at once, so the caller cannot assume the dialog is showing
     * yet.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
        } else
        {
            // The Runnable captures the objects array reference, so changes the caller makes to
            // that array before the post runs are what the parent sees.
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    /**
     * Follows the same dispatch rule as showLoadingDialog, without the cancelable flag.
     */
    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * Lets worker threads raise a toast; message, duration and icons are captured as final values
     * for the queued Runnable.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * One of two showConfirm overloads; this one takes a DialogInterface listener and no button
     * text.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    /**
     * Both yes and no listeners are carried into the posted Runnable unchanged.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Overload with explicit button text; it posts only when called off the main thread.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, buttonText, listener);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    /**
     * Queued calls run on the main looper in the order they were posted, so two dialogs requested
     * from one worker appear in request order.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The cancelable flag is passed through with the value it had at call time.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Called through injector each time a setContentView override runs, so the fields point at
     * views of the latest content. findViewById returns null for ids missing from that content,
     * and the null checks skip listener setup for those views.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        remarkInput = (PaBasicInputView)hasViews.findViewById(R.id.edt_remark);
        if (titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
            // Replaces the listener set just above
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        }
        if (rightTv != null)
        {
            // Taps on the right title view go to onRightClick.
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }
            });
        }
        // The submit button is looked up only to attach its listener and is not kept in a field;
        // tapping it calls submit().
        View view = hasViews.findViewById(R.id.submit_case_set_invalid_btn);
        if (view != null)
        {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    submit();
                }
            });
        }
    }

    /**
     * Same main-thread dispatch, passing the textIds array reference through.
     */
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(textIds);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    /**
     * Cancelable-by-default dialog variant, dispatched like showDialog.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the main thread, even when called from it
    @Override
    public void showMessages(final String messages[])
    {
        // There is no thread check, so even on the main thread the messages appear only after the
        // current message handling finishes.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                CaseSetInvalidActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * A worker that calls showLoading and then dismissLoading has both posted, so they run in that
     * order on the main thread.
     */
    @Override
    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * No-argument loading indicator, dispatched by the same rule.
     */
    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Thread-checked like the show calls, so a worker can hide the confirm dialog it asked for.
     */
    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Register with this activity's notifier during init, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        initInjection(savedInstanceState);
        // If the parent's onCreate sets the content view, onViewChanged runs inside this call,
        // because this activity is registered with injector by then.
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so the swap lasts only for this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only below ECLAIR does a first, non-repeated back press call onBackPressed here, and the
        // key event still goes to the parent in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatched like the other dismiss calls.
     */
    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * Also thread-checked, so background work may request it.
     */
    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CaseSetInvalidActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * After the parent sets the layout, notifying injector runs onViewChanged on this activity,
     * rebinding fields and attaching fresh click listeners.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    /**
     * Same rebinding after a view-based content change.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * Same rebinding when layout params are supplied.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Replacing the intent re-reads orderId from it; as loadOrderId never clears the field, a new
     * intent without _orderID keeps the old id.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        loadOrderId();
    }
}
