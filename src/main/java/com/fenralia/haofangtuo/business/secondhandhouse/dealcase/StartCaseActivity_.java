/*
 * Fills in the fields and wraps the UI calls of StartCaseActivity. onCreate registers it for
 * view-change notices, sets app, and reads orderId from the launch URI's query and then from the
 * Intent extras, all before the base onCreate runs. When content is set, onViewChanged binds nine
 * views by id and connects the right, back and submit buttons to onRightClick, onBackClick and
 * onSubmitClick. Most dialog, toast and loading methods run directly on the main thread and are
 * posted to uiHandler from other threads, a few always post, and onFileReceived hands the base
 * handler to a background task.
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
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;

public final class StartCaseActivity_ extends StartCaseActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * onCreate makes this notifier current while the activity registers its listener. Each
     * setContentView override then fires it so that views are bound.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Posts here run on the UI thread one at a time, in the order they were posted.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Only orderId is read. The query value is read first, and an extra with the same key then
     * overrides it. If neither source has the key, orderId is left as it was.
     */
    private void parseIntentArgs()
    {
        Uri data = getIntent().getData();
        // The query branch runs only when the URI has at least one parameter.
        if ((data != null) && (data.getQueryParameterNames().size() > 0))
        {
            if (data.getQueryParameterNames().contains("_orderID"))
            {
                try
                {
                    // The value is stored as the raw string, with no parsing, so any text is
                    // accepted.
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
            if (extras.containsKey("_orderID"))
            {
                // A key holding something other than a String yields null here, and that null
                // replaces any orderId taken from the URI.
                orderId = extras.getString("_orderID");
            }
        }
    }

    /**
     * Must run while viewInjector is the current notifier, so that the static registration
     * attaches this activity to it. app and orderId are set here, before the base onCreate can
     * read them.
     */
    private void initialize(Bundle bundle)
    {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        parseIntentArgs();
    }

    /**
     * Always posts, even on the main thread, so the dialog is hidden only after the current
     * message has finished.
     */
    @Override
    public void hideConfirmDialog()
    {
        uiHandler.post(new Runnable()
        {

            @Override
            public final void run()
            {
                StartCaseActivity_.super.hideConfirmDialog();
            }
        });
    }

    /**
     * Called synchronously on the UI thread; from any other thread it is queued and the caller
     * returns before the dialog appears.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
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
                    StartCaseActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    /**
     * Same main-thread check as showLoadingDialog; the array of string arguments is captured by
     * reference for the posted call.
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
                    StartCaseActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * Dispatched through BackgroundExecutor.execute, not uiHandler, so the base handler is not guaranteed to
     * run on the UI thread.
     */
    @Override
    public void onFileReceived(final File file)
    {
        // The base handler runs away from the caller's thread, and the caller returns at once.
        // Code in the base onFileReceived that touches views must switch back to the UI thread
        // itself.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "")
        {

            @Override
            public void execute()
            {
                try
                {
                    StartCaseActivity_.super.onFileReceived(file);
                } catch (Throwable throwable)
                {
                    // Any throwable from the base handler goes to the default uncaught-exception
                    // handler rather than being lost inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * The icons array is passed through as it is; on a worker thread it is read only when the
     * posted runnable runs.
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
                    StartCaseActivity_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * This overload takes a DialogInterface listener; showConfirmDialog below takes View listeners
     * for yes and no.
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
                    StartCaseActivity_.super.showConfirm(title, message, listener);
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
                    StartCaseActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Adds the button text to the three-argument showConfirm and dispatches in the same way.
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
                    StartCaseActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    StartCaseActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * The cancelable flag is captured as final along with the other arguments, so the posted call
     * uses the values from the time of the call.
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
                    StartCaseActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * viewInjector calls this after each setContentView. A field whose id is missing from the
     * layout becomes null, so each listener below is attached only when its view exists. Setting
     * the content again repeats the lookups.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder)
    {
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        inputView = (PaBasicInputView) finder.findViewById(R.id.pabasicinputview);
        statusView = (TextView) finder.findViewById(R.id.tv_start_case_status);
        labelView = (LabelView) finder.findViewById(R.id.label_LabelView);
        addressView = (TextView) finder.findViewById(R.id.tv_start_case_address);
        attachmentView = (CompseSquaredUpView) finder.findViewById(R.id.case_attachment_squared_view_id);
        caseNoView = (TextView) finder.findViewById(R.id.tv_start_case_no);

        // The submit button is looked up only to attach its listener and is not kept as a field.
        View submitBtn = finder.findViewById(R.id.submit_start_case_btn);

        // Unlike the sign-agreement screen, each button here calls its own handler rather than one
        // shared click method.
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
        }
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
                    onBackClick();
                }

            });
        }
        // Tapping submit calls onSubmitClick; what it does is left to the base activity.
        if (submitBtn != null)
        {
            submitBtn.setOnClickListener(new android.view.View.OnClickListener()
            {

                @Override
                public void onClick(View view)
                {
                    onSubmitClick();
                }

            });
        }

    }

    /**
     * Always posts, so visibility changes take effect after the current main-thread message, in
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
                StartCaseActivity_.super.setProgressVisible(visible);
            }

        });
    }

    /**
     * Runs at once on the main thread; from other threads the messages array is captured and the
     * call is queued.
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
                    StartCaseActivity_.super.showMessages(messages);
                }

            });
        }
    }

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
                    StartCaseActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
                StartCaseActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * Always posts, unlike the three-argument showToast, which runs at once when called on the
     * main thread.
     */
    @Override
    public void showToast(final String message)
    {
        uiHandler.post(new Runnable()
        {

            @Override
            public final void run()
            {
                StartCaseActivity_.super.showToast(message);
            }

        });
    }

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
                    StartCaseActivity_.super.hideKeyboard();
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
                    StartCaseActivity_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * From a worker thread the release is deferred, so the caller cannot assume the resources are
     * freed when the call returns.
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
                    StartCaseActivity_.super.releaseResources();
                }

            });
        }
    }

    /**
     * The previous injector is restored after super.onCreate. The layout is set within
     * super.onCreate by the base class, whose setContentView call triggers view binding through the
     * setContentView override.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes viewInjector the current notifier and keeps the one it replaced, so it can be put
        // back after onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier viewinjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        initialize(savedInstanceState);
        // The base onCreate is expected to set the content, and the setContentView override then
        // binds the views through onViewChanged.
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    /**
     * keyCode 4 is KEYCODE_BACK. Only a non-repeated press calls onBackPressed, and only while
     * SdkVersionHelper.getSdkInt() is below 5. super.onKeyDown still receives the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // From that SDK level on, the framework calls onBackPressed itself. This branch covers
        // only older levels.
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
                    StartCaseActivity_.super.showLoading();
                }

            });
        }
    }

    /**
     * A show and a dismiss posted from the same worker thread run in that order, because uiHandler
     * runs posts first in, first out.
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
                    StartCaseActivity_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * Calls onViewChanged only after the base class has inflated the layout, so findViewById sees
     * the new views.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Same step for content given as a View.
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
     * Reads orderId again from newIntent. If the new intent lacks the key, the earlier orderId is
     * kept.
     */
    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        parseIntentArgs();
    }
}
