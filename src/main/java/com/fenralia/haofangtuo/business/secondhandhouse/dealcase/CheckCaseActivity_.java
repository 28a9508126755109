/*
 * Adds intent parsing, view binding and main-thread dispatch to the check-case screen through the
 * AndroidAnnotations runtime. onCreate temporarily makes this activity's notifier current so that
 * registering itself there lets every setContentView call lead to onViewChanged, which binds
 * thirteen view fields covering title, remark, address, status, order number, label and attachment
 * views, and attaches back and right click handlers. The UI-call overrides share one Handler on
 * the main looper; except showMessages, each runs inline on the main thread and posts otherwise.
 * orderId is read from the intent's data URI and extras before the parent's onCreate and again on
 * setIntent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.LabelView;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckCaseActivity_ extends CheckCaseActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; listeners registered while it is current are the ones told
     * about content changes.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Handler on the main looper, shared by every dispatching override below.
     */
    private Handler mainHandler;

    public CheckCaseActivity_()
    {
        // Built at construction time so it is ready before any lifecycle or worker call.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sets the listener registration, the app field and orderId before super.onCreate, so all
     * three are in place when the parent's onCreate runs.
     */
    private void initInjection(Bundle bundle)
    {
        // Registration goes to the notifier made current in onCreate, which is injector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadOrderId();
    }

    private void loadOrderId()
    {
        // getData returns null for an intent with no URI; the extras branch still runs in that
        // case.
        Uri uri = getIntent().getData();
        // Requires the key among the query names; a query of _orderID=C30 sets orderId to C30,
        // while a query without the key leaves the field as it was.
        if (uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("_orderID"))
        {
            try
            {
                orderId = uri.getQueryParameter("_orderID");
            }
            catch (java.lang.Exception e)
            {
                // Only logged; orderId is left unchanged on failure.
                e.printStackTrace();
            }
        }
        // Extras take precedence over the URI query parameter
        Bundle extras = getIntent().getExtras();
        // orderId is never reset here, so a later intent with the key in neither the URI nor the
        // extras keeps the earlier id; URI C30 with extra D41 ends as D41.
        if (extras != null && extras.containsKey("_orderID"))
        {
            // A key holding a non-string value makes getString return null, which then overwrites
            // any id from the URI.
            orderId = extras.getString("_orderID");
        }
    }

    /**
     * Checks the calling thread: the main thread runs the parent method immediately, any other
     * thread queues it and returns before the dialog exists.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
        } else
        {
            // Arguments are captured as final locals; the objects array is shared by reference,
            // not copied.
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    CheckCaseActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    /**
     * Same rule as showLoadingDialog, without the cancelable flag.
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
                    CheckCaseActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * A worker thread may call this; the toast is then shown once the main looper reaches the
     * posted Runnable.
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
                    CheckCaseActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * Overload taking a DialogInterface listener and no button text.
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
                    CheckCaseActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    /**
     * Both button listeners travel into the Runnable unchanged.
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
                    CheckCaseActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Overload with button text, dispatched the same way.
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
                    CheckCaseActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    /**
     * Posted calls run in posting order, so a dialog requested after a toast from the same worker
     * appears after it.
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
                    CheckCaseActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The cancelable flag keeps the value it had when this was called.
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
                    CheckCaseActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs through injector after every setContentView, replacing all thirteen fields with views
     * from the new content.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Any id absent from the inflated layout leaves its field null. Only backView and
        // rightView are null-checked here, and the rest are used by the screen as they are.
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        remarkView = (TextView)hasViews.findViewById(R.id.tv_case_remark);
        addressView = (TextView)hasViews.findViewById(R.id.tv_check_case_address);
        attachmentLayout = (RelativeLayout)hasViews.findViewById(R.id.case_attachment_img_rl);
        // Kept as a plain View, so no cast is done for this id.
        bottomLine = hasViews.findViewById(R.id.bottom_line);
        orderNoView = (TextView)hasViews.findViewById(R.id.tv_check_case_no);
        remarkTitleView = (TextView)hasViews.findViewById(R.id.tv_case_remark_title);
        attachmentCount = (TextView)hasViews.findViewById(R.id.case_attachment_img_count);
        // Each cast throws ClassCastException if the layout holds a different view type under that
        // id.
        moduleLabelView = (LabelView)hasViews.findViewById(R.id.label_LabelView);
        attachmentList = (HListView)hasViews.findViewById(R.id.case_attachment_img_list_hlistview);
        statusView = (TextView)hasViews.findViewById(R.id.tv_check_case_status);
        // Right then back listeners are attached, each calling the parent's handler for that view.
        if (rightTv != null)
        {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }
            });
        }
        if (titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        }
    }

    /**
     * Same dispatch, passing the textIds array reference through.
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
                    CheckCaseActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    /**
     * Cancelable-by-default dialog, dispatched like showDialog.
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
                    CheckCaseActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the main thread, even when called from it
    @Override
    public void showMessages(final String messages[])
    {
        // No thread check here, so a main-thread caller sees the messages only after its current
        // work returns to the looper.
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                CheckCaseActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * If a worker posts showLoading and then dismissLoading, the main looper runs them in that
     * order.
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
                    CheckCaseActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * No-argument variant, same dispatch rule.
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
                    CheckCaseActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Thread-checked, so a worker can hide the confirm dialog.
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
                    CheckCaseActivity_.super.hideConfirmDialog();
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
        // If the parent's onCreate sets the content view, onViewChanged runs within this call,
        // since registration has already happened.
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so the swap does not outlast this call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below ECLAIR a first, non-repeated back press calls onBackPressed here; the event is
        // passed to the parent either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same dispatch as the other dismiss calls.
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
                    CheckCaseActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * Thread-checked so background work may request it.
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
                    CheckCaseActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * After the parent installs the layout, the notifier runs onViewChanged, rebinding fields and
     * attaching new click listeners.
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
     * A replaced intent re-runs loadOrderId; without _orderID in the new intent, orderId keeps its
     * old value.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        loadOrderId();
    }
}
