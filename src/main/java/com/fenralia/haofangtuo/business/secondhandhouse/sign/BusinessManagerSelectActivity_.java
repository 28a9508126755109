/*
 * Wraps BusinessManagerSelectActivity so that its layout views get bound and its dialog, toast,
 * loading and keyboard helpers run on the main thread. onCreate installs this activity's own
 * notifier, registers the activity on it and sets app, all before the parent's onCreate runs.
 * After that, each setContentView overload fires the notifier. Its onViewChanged finds the title
 * bar views and the manager list, attaches the back and right click handlers and calls initViews.
 * Each helper override calls the parent at once on the main thread and otherwise posts the same
 * call through handler, while showMessages always posts.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BusinessManagerSelectActivity_ extends BusinessManagerSelectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity alone. It reaches onViewChanged only because initInjection registers
     * the activity while onCreate has this notifier installed as the current one.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, no matter
     * which thread posted it.
     */
    private Handler handler;

    public BusinessManagerSelectActivity_()
    {
        // Uses Looper.getMainLooper() instead of the current thread's looper, so the handler
        // targets the UI thread even if the constructor runs on another thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * registerOnViewChangedListener adds this activity to whichever notifier is current at that
     * moment, so this must run while viewNotifier is installed, as onCreate arranges. The bundle
     * is not read. app is set before super.onCreate so that the parent's onCreate can already use
     * it.
     */
    private void initInjection(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        // Thread rule shared by the helper overrides below, except showMessages. On the main
        // thread the parent runs now. On any other thread a runnable with the same parent call is
        // queued on handler and this method returns before the dialog exists, so the caller must
        // not assume it is showing yet.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    // The qualified super reaches the parent's method from inside the anonymous
                    // Runnable. An unqualified call here would go back through this override's
                    // thread check.
                    BusinessManagerSelectActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
            return;
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[])
    {
        // The objects array is captured by reference, so a queued call passes the parent whatever
        // elements the array holds when the runnable runs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showLoading(strId, objects);
                }

            });
            return;
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        // A toast asked for from a background thread appears only once the main thread reaches the
        // posted runnable.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showToast(message, duration, icons);
                }

            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        // This overload takes one DialogInterface listener, while showConfirmDialog above takes
        // separate View listeners for yes and no. Both follow the same thread rule.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showConfirm(title, message, listener);
                }

            });
            return;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, buttonText, listener);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
            return;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        // cancelable is a primitive, so its value is copied into the runnable when it is posted.
        // The String and listener arguments stay shared references.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
            return;
        }
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // Called through viewNotifier after every setContentView overload. Each lookup searches
        // the current content view, and a missing id leaves its field null. Every call reassigns
        // all four fields, so a later layout replaces earlier references.
        titleBackTv = (TextView)finder.findViewById(R.id.title_back_tv);
        // titlePageLabelTv and managerListView get no listener here. Only the back and right text
        // views are wired for clicks.
        titlePageLabelTv = (TextView)finder.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView)finder.findViewById(R.id.right_tv);
        managerListView = (SwipeRefreshRecyclerView)finder.findViewById(R.id.business_manager_list_view);
        // The null checks keep a layout without title_back_tv or right_tv from throwing. In that
        // case onBackClick or onRightClick is never triggered from here.
        if(titleBackTv != null)
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }

            });
        if(rightTv != null)
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRightClick();
                }

            });
        // initViews runs after every field above is assigned, and runs again on each
        // setContentView call, so it must cope with running more than once.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String textIds[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(textIds);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showDefaultLoading(textIds);
                }

            });
            return;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    @Override
    public void showMessages(final String messages[])
    {
        // There is no thread check here. The call is posted even from the main thread, so the
        // messages are shown only after the current main-thread work returns, never inside this
        // call.
        handler.post(new Runnable() {

            @Override
            public void run()
            {
                BusinessManagerSelectActivity_.super.showMessages(messages);
            }

        });
    }

    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.showLoading();
                }

            });
            return;
        }
    }

    @Override
    public void dismissLoading()
    {
        // Calls from different threads can run out of order. A dismissLoading made directly on the
        // main thread takes effect before a show that a background thread posted earlier but that
        // has not run yet.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.dismissLoading();
                }

            });
            return;
        }
    }

    @Override
    public void hideConfirmDialog()
    {
        // As with dismissLoading, a hide posted from a background thread waits in the main queue
        // behind anything posted before it.
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.hideConfirmDialog();
                }

            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier makes viewNotifier current and returns the one it replaced. It stays
        // current through super.onCreate, so a setContentView there binds views before onCreate
        // returns. Restoring the previous notifier afterwards keeps later registrations off this
        // activity's notifier.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only below ECLAIR does a first, non-repeated BACK key call onBackPressed here; on later
        // SDK levels this branch never runs. Either way, the parent's onKeyDown still handles the
        // key and its result is returned.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.dismissConfirm();
                }

            });
            return;
        }
    }

    @Override
    public void hideKeyboard()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            handler.post(new Runnable() {

                @Override
                public void run()
                {
                    BusinessManagerSelectActivity_.super.hideKeyboard();
                }

            });
            return;
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // The parent installs the content first and the notifier fires second, so onViewChanged
        // searches the new views. In the other order it would find the views of the previous
        // layout, or none.
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }
}
