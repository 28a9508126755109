/*
 * Subclass of TradeHouseBusinessActivity that wires up the house business list screen. It moves UI
 * helper calls onto the main thread, fills app and orderId before the parent's onCreate runs, and
 * binds views once the layout is set. onCreate swaps in this instance's OnViewChangedNotifier so
 * that injectFields can register the activity on it. The later setContentView then fires
 * notifyViewChanged, which calls onViewChanged to look up views, attach click handlers and finally
 * call setupViews. orderId comes from the launch Uri query or the extras, and is read again
 * whenever setIntent supplies a new Intent.
 */
package com.fenralia.haofangtuo.business.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeHouseBusinessActivity_ extends TradeHouseBusinessActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance owns its notifier. Every setContentView overload calls notifyViewChanged on
     * it, and that reaches onViewChanged because injectFields registered this activity while this
     * notifier was installed as the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the activity is constructed, so every Runnable posted here
     * runs on the UI thread, in posting order, whichever thread called the wrapper.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
    {
        // The comparison with the main looper's thread picks the path. On the UI thread the
        // parent's method runs at once and has finished when this returns; from any other thread
        // the call is only queued, and this method returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    // The qualified TradeHouseBusinessActivity_.super form reaches the parent
                    // activity's method; a plain super inside the anonymous Runnable would resolve
                    // against the Runnable class's own superclass.
                    TradeHouseBusinessActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects)
    {
        // Dispatch works as in showLoadingDialog. A direct call on the UI thread does not wait for
        // calls still queued from workers, so a showLoading posted from a worker can run after a
        // later dismissLoading made on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        // When called off the UI thread, the message, duration and icon array are captured and
        // read only when the Runnable runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showConfirm(title, message, listener);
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
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * This showConfirm overload differs from the three-argument one only by the extra sureText;
     * Java picks between them by argument count, and both dispatch the same way.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, sureText, listener);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        // Labels and both listeners are passed through unchecked, so null values reach the
        // parent's showDialog as given.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(messages);
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showMessages(messages);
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
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds)
    {
        // This wrapper has no thread test: the call is always posted. Even from the UI thread, the
        // parent's showDefaultLoading runs only after the current message finishes, never before
        // this method returns.
        mainHandler.post(new Runnable() { //运行在UI线程的Handler

            @Override
            public void run()
            {
                TradeHouseBusinessActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading()
    {
        // A dismissLoading posted from a worker runs after anything posted before it, including a
        // queued showLoading, so show-then-dismiss from one worker keeps its order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Installing this instance's notifier first makes the registerOnViewChangedListener call
        // inside injectFields attach this activity to onViewChangedNotifier_ rather than to
        // whichever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app and orderId already hold their values when the
        // parent's onCreate executes.
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the previous notifier stops listeners registered later by other objects
        // from landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the restore triggers notifyViewChanged, so view lookup and
        // setupViews happen at the end of onCreate, after the parent's onCreate has returned.
        setContentView(R.layout.activity_trade_house_business_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only on platforms below Eclair does a first, non-repeated back key press call
        // onBackPressed here; on newer ones the branch is skipped. Either way the event still goes
        // on to the parent's onKeyDown.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectFields(Bundle savedInstanceState)
    {
        // This registration must happen while onViewChangedNotifier_ is the current notifier,
        // which onCreate arranges just before calling this method.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentExtras();
    }

    @Override
    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard()
    {
        // Off the UI thread, hideKeyboard joins the same queue, so it runs after any dialog or
        // loading calls posted before it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
        } else
        {
            mainHandler.post(new Runnable() { //运行在UI线程的Handler

                @Override
                public void run()
                {
                    TradeHouseBusinessActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Each layout change makes onViewChanged run again: it rebinds every view field, attaches
        // fresh click handlers and calls setupViews once more.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reading after the intent is replaced lets a new launch update orderId. A new intent
        // without orderId leaves the earlier value in place, since the field is only assigned when
        // the key is present.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // findViewById returns null for ids missing from the current layout, so any of these
        // fields can end up null.
        titleLabel = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        listView = ((RecyclerView) hasViews.findViewById(R.id.house_business_list_view));
        leftTitle = ((TextView) hasViews.findViewById(R.id.my_trade_list_title_left_tv));
        nextStepButton = ((TextView) hasViews.findViewById(R.id.house_business_next_step_btn));
        // Click handlers go only on views that were found; each one forwards to a parent method on
        // this activity.
        if (titleBackTv != null)
        {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TradeHouseBusinessActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv != null)
        {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TradeHouseBusinessActivity_.this.onRightClick();
                }
            });
        }
        if (leftTitle != null)
        {
            leftTitle.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    TradeHouseBusinessActivity_.this.onLeftTitleClicked();
                }
            });
        }
        // setupViews runs last, after every view field is assigned and the handlers are attached.
        setupViews();
    }

    private void readIntentExtras()
    {
        // The Uri query is read first and the extras second, so when both carry orderId the extra
        // wins. For example, a Uri with ?orderId=12 plus an extra orderId of "34" leaves orderId
        // as "34".
        Uri data = getIntent().getData();
        if (data != null)
        {
            if (data.getQueryParameterNames().size() > 0)
            {
                // orderId is assigned only when the query names it; getQueryParameter returns the
                // decoded first value when the key repeats.
                if (data.getQueryParameterNames().contains("orderId"))
                {
                    try
                    {
                        orderId = data.getQueryParameter("orderId");
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // A present key goes through getString, which yields null for a null or non-String
            // value, so orderId can be overwritten with null.
            if (extras.containsKey("orderId"))
            {
                orderId = extras.getString("orderId");
            }
        }
    }
}
