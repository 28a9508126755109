/*
 * Prepares TaskOrderGrabActivity. onCreate makes viewScope the current notifier, registers this
 * activity on it and sets app before super.onCreate, then restores the previous notifier. Each
 * setContentView overload notifies viewScope, which runs onViewChanged to reassign the nine view
 * fields and attach the title-bar click handlers. The show, dismiss and hide overrides call the
 * superclass directly on the main thread and post to mainHandler from other threads, except
 * showDefaultLoading, which always posts. Unlike the survey supplement screen, this class reads no
 * intent arguments and calls no initViews hook after binding.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.taskorderpool;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity subclass for the task-order grab screen. It binds the search, tab strip, filter and
 * viewPager views and routes UI-facing calls onto the main thread.
 */
public final class TaskOrderGrabActivity_
    extends TaskOrderGrabActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as a listener during initialize. Each setContentView overload
     * notifies it, so onViewChanged reruns whenever the content view is replaced.
     */
    private final OnViewChangedNotifier viewScope = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so Runnables posted here always execute on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must be called while viewScope is the current notifier, because
     * registerOnViewChangedListener adds this activity to whichever notifier is current. Only app
     * is set here; savedInstanceState is unused.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * On the main thread the superclass runs immediately and has finished when this returns.
     * Elsewhere the call is posted and runs later, so the caller continues before anything is
     * shown. The final parameters let the Runnable capture them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified TaskOrderGrabActivity_.super is needed here because inside the
                    // anonymous Runnable a bare super would name Object, not the activity's
                    // superclass.
                    TaskOrderGrabActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    /**
     * mainHandler runs posted calls in posting order. A direct main-thread call, such as
     * dismissLoading, can still run before a showLoading that a background thread posted earlier.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * The three- and four-argument showConfirm overloads are routed separately, each to its own
     * superclass method.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Same routing; cancelable is captured with the other arguments and passed to the superclass
     * unchanged.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Assigns the view fields and attaches back and right click handlers where those views exist.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Every field is reassigned on each notification. An id missing from the current layout
        // leaves its field null rather than keeping a previous view.
        this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
        this.searchEditText = ((IconEditText)viewFinder.findViewById(R.id.iet_hw_search));
        this.hwSearchLayout = ((RelativeLayout)viewFinder.findViewById(R.id.rl_hw_search));
        this.tabStrip = ((PagerSlidingTabStrip)viewFinder.findViewById(R.id.grab_task_order_tabs));
        this.headViewLayout = ((LinearLayout)viewFinder.findViewById(R.id.task_order_head_view_lly));
        this.filterLayout = ((LinearLayout)viewFinder.findViewById(R.id.task_order_filter_lly));
        this.viewPager = ((ViewPager)viewFinder.findViewById(R.id.grab_task_order_pager));
        // Only the back and right title views get click handlers here; the search, tab strip,
        // head, filter and pager views are assigned but given no listener.
        if (this.titleBackTv!= null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TaskOrderGrabActivity_.this.onBackClick();
                }
            }
            );
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TaskOrderGrabActivity_.this.onBackClick();
                }
            }
            );
        }
        // A layout without right_tv simply gets no right-click handling; onRightClick is never
        // reached.
        if (this.rightTv!= null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TaskOrderGrabActivity_.this.onRightClick();
                }
            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Has no thread check and always posts. A call on the main thread therefore takes effect only
     * after the current message, and a dismissLoading made directly in that same step runs before
     * it.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                TaskOrderGrabActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * The notifier returned by replaceNotifier is restored after super.onCreate, so viewScope is
     * current only during this activity's creation. initialize comes first so registration and app
     * are done before the superclass onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewScope);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    /**
     * Only below SDK level ECLAIR is back handled here: onBackPressed is called on the first press
     * (repeat count 0), never on auto-repeat. The event always reaches super.onKeyDown, whose
     * result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR)
        {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))
            {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Same main-thread routing. When called from a background thread, the keyboard is hidden only
     * once the posted Runnable runs.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    TaskOrderGrabActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The notification follows super.setContentView so onViewChanged finds views in the new
     * layout; each call rebinds all fields and listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewScope.notifyViewChanged(((HasViews) this));
    }

    /**
     * Same rebinding as the layout-id overload, for a view supplied directly.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewScope.notifyViewChanged(((HasViews) this));
    }

    /**
     * Same as the other overloads; params affect only the superclass call, not the rebinding.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewScope.notifyViewChanged(((HasViews) this));
    }

}
