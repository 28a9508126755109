/*
 * Fills in the fields and wraps the UI calls of SignReguAgreeActivity. On creation it registers
 * itself for view-change notices and sets app. It then reads stageId, phaseId, type and orderId,
 * first from the launch URI's query and then from the Intent extras. Any later setContentView call
 * looks up the views by id and wires click listeners in onViewChanged. Most dialog, toast and
 * loading methods call the base version directly on the main thread and post it to uiHandler from
 * other threads, a few always post, and onFileReceived runs the base handler on a background task.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;

public final class SignReguAgreeActivity_ extends SignReguAgreeActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Listeners are registered on this notifier during onCreate. Each setContentView override
     * fires it, with this activity as the view finder.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread, in the order
     * it was posted, after the current message finishes.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads two sources in a fixed order: the URI query first, then the extras. Because the extras
     * are read second, an extra overrides a query value with the same key. A key found in neither
     * source leaves its field unchanged.
     */
    private void parseIntentArgs()
    {
        Uri data = getIntent().getData();
        // The query branch runs only for a URI with at least one parameter; a bare URI goes
        // straight to the extras.
        if ((data != null) && (data.getQueryParameterNames().size() > 0))
        {
            if (data.getQueryParameterNames().contains("_stageID"))
            {
                try
                {
                    // A non-numeric value such as _stageID=abc makes parseInt throw
                    // NumberFormatException. The catch prints the trace and stageId keeps its
                    // earlier value.
                    stageId = Integer.parseInt(data.getQueryParameter("_stageID"));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_phaseID"))
            {
                try
                {
                    // Same rule as for stageId: a value that is not a number leaves phaseId as it
                    // was.
                    phaseId = Integer.parseInt(data.getQueryParameter("_phaseID"));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_type"))
            {
                try
                {
                    // Same parsing rule: a value that is not a number leaves type as it was.
                    type = Integer.parseInt(data.getQueryParameter("_type"));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("_orderID"))
            {
                try
                {
                    // orderId is kept as the raw string, so values that are not numbers are
                    // accepted here.
                    orderId = data.getQueryParameter("_orderID");
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (extras.containsKey("_stageID"))
            {
                // Bundle.getInt returns 0 when the key holds something other than an int. For
                // example, an extra stored as the String "3" sets stageId to 0 rather than 3.
                stageId = extras.getInt("_stageID");
            }
            if (extras.containsKey("_phaseID"))
            {
                phaseId = extras.getInt("_phaseID");
            }
            if (extras.containsKey("_type"))
            {
                type = extras.getInt("_type");
            }
            if (extras.containsKey("_orderID"))
            {
                // A key holding something other than a String yields null here, and that null
                // replaces any orderId read from the URI.
                orderId = extras.getString("_orderID");
            }
        }
    }

    /**
     * Runs inside onCreate after viewInjector has been made the current notifier, so the listener
     * registration lands on viewInjector. It also sets app and the intent fields before any
     * base-class code reads them.
     */
    private void initialize(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        parseIntentArgs();
    }

    /**
     * Always posts, even when called on the main thread. A hide followed at once by a show on the
     * main thread therefore runs the show first and the queued hide afterwards.
     */
    @Override
    public void hideConfirmDialog()
    {
        uiHandler.post(new Runnable()
        {

            @Override
            public final void run()
            {
                SignReguAgreeActivity_.super.hideConfirmDialog();
            }
        });
    }

    /**
     * On the main thread the dialog is shown before the call returns. From any other thread the
     * call is queued on uiHandler and returns at once. The array is captured by reference, so
     * changes made to its contents before the post runs are seen by the deferred call.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        // The calling thread is compared with the main looper's thread by identity. This picks the
        // synchronous path only on the UI thread itself.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    /**
     * Uses the same main-thread check as showLoadingDialog, but without the cancelable flag.
     */
    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * The base handler runs through BackgroundExecutor.execute, not the uiHandler, so it does not follow the
     * main-thread rule used by the other methods.
     */
    @Override
    public void onFileReceived(final File file)
    {
        // The base handler runs off the caller's thread through BackgroundExecutor, and the caller
        // returns at once. Code in the base onFileReceived that touches views must therefore
        // switch back to the UI thread itself.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "")
        {

            @Override
            public void execute()
            {
                try
                {
                    SignReguAgreeActivity_.super.onFileReceived(file);
                } catch (Throwable throwable)
                {
                    // Any throwable from the base handler is passed to the default
                    // uncaught-exception handler rather than ending silently inside the executor
                    // task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * The icons array is passed through to the base version as it is. On a worker thread it is
     * read only when the posted runnable runs.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * This overload takes a DialogInterface listener, while showConfirmDialog below takes View
     * listeners; the two are separate base methods.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showConfirm(title, message, listener);
                }

            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Same dispatch as the three-argument showConfirm, with the added button text passed through.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, buttonText, listener);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * The cancelable flag is captured along with the six other arguments, so the posted call sees
     * the values from the time of the call.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * viewInjector calls this after each setContentView. Each field holds the view with that id in
     * the current content, or null if the layout lacks it, which is why every listener below is
     * guarded. Setting the content again repeats the lookups and replaces both the fields and the
     * listeners.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder)
    {
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        thawedPaymentsText = (TextView) finder.findViewById(R.id.thawed_payments);
        otherLayout = (RelativeLayout) finder.findViewById(R.id.other_re);
        // Stored as a plain View, so no cast is made whatever type the layout uses for this id.
        networkErrorLayout = finder.findViewById(R.id.network_err_ly);
        reguPayList = (RecyclerView) finder.findViewById(R.id.regu_pay_list);
        thawedPaymentLayout = (RelativeLayout) finder.findViewById(R.id.thawed_payment);
        otherPaymentsText = (TextView) finder.findViewById(R.id.other_payments);
        thawedPayList = (RecyclerView) finder.findViewById(R.id.thawed_pay_list);
        reguLayout = (RelativeLayout) finder.findViewById(R.id.re_regu);
        memoLayout = (FrameLayout) finder.findViewById(R.id.fl_memo);
        feesInput = (PaBasicInputView) finder.findViewById(R.id.regulatory_fees);
        memoText = (TextView) finder.findViewById(R.id.tv_memo);
        otherList = (RecyclerView) finder.findViewById(R.id.other_list);
        signTypeInput = (PaSelectInputView) finder.findViewById(R.id.sign_type);
        otherAddTv = (TextView) finder.findViewById(R.id.other_add);
        regulatoryPaymentsText = (TextView) finder.findViewById(R.id.regulatory_payments);
        uploadView = (CompseSquaredUpView) finder.findViewById(R.id.upload_the_output);
        signTimeInput = (PaSelectInputView) finder.findViewById(R.id.sign_time);
        thawedAddTv = (TextView) finder.findViewById(R.id.thawed_add);
        regulatoryAddTv = (TextView) finder.findViewById(R.id.regulatory_add);

        // Kept as a local variable: it is needed only to attach its listener and is not stored on
        // the activity.
        View confirmBtn = finder.findViewById(R.id.confirm_btn);

        // setOnClickListener keeps only the last listener set. After this block, rightTv runs
        // handleClick, not onRightClick.
        if (rightTv != null)
        {
            rightTv.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
            rightTv.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    handleClick(view);
                }

            });
        }
        // The same rule applies here: the second listener replaces the first, so backTv runs
        // handleClick.
        if (titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    handleClick(view);
                }

            });
        }
        // The four layouts and the confirm button all call handleClick with the clicked view, so
        // one method serves all of these taps.
        if (reguLayout != null)
        {
            reguLayout.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    handleClick(view);
                }

            });
        }
        if (confirmBtn != null)
        {
            confirmBtn.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    handleClick(view);
                }

            });
        }
        if (otherLayout != null)
        {
            otherLayout.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    handleClick(view);
                }

            });
        }
        if (thawedPaymentLayout != null)
        {
            thawedPaymentLayout.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    handleClick(view);
                }

            });
        }
    }

    /**
     * Always posts, so changes in visibility take effect after the current main-thread message, in
     * the order they were requested.
     */
    @Override
    public void setProgressVisible(final boolean visible)
    {
        uiHandler.post(new Runnable()
        {

            @Override
            public final void run()
            {
                SignReguAgreeActivity_.super.setProgressVisible(visible);
            }

        });
    }

    /**
     * The messages array is captured by reference for the posted call. The main-thread path passes
     * it straight through.
     */
    @Override
    public void showMessages(final String messages[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(messages);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showMessages(messages);
                }

            });
        }
    }

    /**
     * Same main-thread dispatch as showDialog, with the same six arguments.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Always posts, unlike showLoading, so even a call on the main thread shows the loading view
     * only after the current message.
     */
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        uiHandler.post(new Runnable()
        {

            @Override
            public final void run()
            {
                SignReguAgreeActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * Unlike the three-argument overload, this one always posts. A toast requested on the main
     * thread therefore appears only after the current message.
     */
    @Override
    public void showToast(final String message)
    {
        uiHandler.post(new Runnable()
        {

            @Override
            public final void run()
            {
                SignReguAgreeActivity_.super.showToast(message);
            }

        });
    }

    /**
     * Runs at once on the main thread; from other threads it is queued like the dialog methods.
     */
    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.hideKeyboard();
                }

            });
        }
    }

    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * From a worker thread the release is deferred to the UI thread, so the caller cannot assume
     * the resources are freed when the call returns.
     */
    @Override
    public void releaseResources()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.releaseResources();
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.releaseResources();
                }

            });
        }
    }

    /**
     * The injector swap around initialize and super.onCreate is restored right after. The layout
     * is set within super.onCreate by the base class, whose setContentView call triggers view
     * binding through the setContentView override.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes viewInjector the current notifier and returns the previous one,
        // which is saved here so it can be restored.
        org.androidannotations.api.view.OnViewChangedNotifier viewinjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        // The base onCreate is expected to set the content, and the setContentView override then
        // fires viewInjector, which runs onViewChanged.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations made elsewhere from landing
        // on this activity's viewInjector.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    /**
     * keyCode 4 is KEYCODE_BACK. Only the first press (repeat count 0) calls onBackPressed, and
     * only when SdkVersionHelper.getSdkInt() is below 5. The event is then still passed to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On SDK levels at or above that bound the framework calls onBackPressed by itself. This
        // branch handles the back key only below it.
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading()
    {

        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.showLoading();
                }

            });
        }
    }

    /**
     * When shows and dismisses are posted from the same worker thread, they keep their order,
     * because uiHandler runs posts first in, first out.
     */
    @Override
    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
        } else
        {
            uiHandler.post(new Runnable()
            {

                @Override
                public final void run()
                {
                    SignReguAgreeActivity_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * Runs onViewChanged after the base class has inflated the layout, so the lookups find the new
     * views.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Same step for content given as a View: the views are bound only after it is attached.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Same step for content given as a View with layout params.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Reads the arguments again from newIntent. Fields whose keys are missing from it keep their
     * earlier values, because parseIntentArgs assigns only keys that are present.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        parseIntentArgs();
    }
}
