/*
 * The list screen for the user's own condo tours, wired so its UI calls work from any thread and
 * its view fields are filled once a layout is set. onCreate makes a private OnViewChangedNotifier
 * current while init_ registers this activity and sets app, then runs the parent's onCreate. Each
 * setContentView override notifies that notifier, and onViewChanged binds the title bar, two
 * message tip labels, an empty-state layout and the swipe-refresh list, wires the back and right
 * taps and calls initViews. Most UI methods run at once on the main looper's thread and are posted
 * to mainHandler from other threads; showMessages always posts.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * HasViews lets the notifier look up views through this activity. OnViewChangedListener receives
 * the callback that fills the view fields.
 */
public final class MyCondoTourListActivity_ extends MyCondoTourListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Created before the constructor body runs. It is the current notifier only between the two
     * replaceNotifier calls in onCreate.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Binding the Handler to the main looper means posted Runnables run on the UI thread,
     * whichever thread constructs the activity.
     */
    public MyCondoTourListActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registration goes to whichever notifier is current, so this must run after onCreate installs
     * viewInjector. app is set before the parent's onCreate, so that code can use it. The bundle
     * is not read.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * On the main thread the parent runs synchronously. From a worker thread the call is queued
     * and this returns before the dialog exists.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // The qualified super reaches the parent activity's method from inside the
                    // anonymous Runnable instead of the Runnable's own superclass.
                    MyCondoTourListActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
            return;
        }
    }

    /**
     * Same dispatch as above, with strId and objects captured as final for the posted case.
     */
    @Override
    public void showLoading(final int strId, final String objects[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(strId, objects);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showLoading(strId, objects);
                }

            });
            return;
        }
    }

    /**
     * The message, duration and icons array are captured by reference for the posted path.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(message, duration, icons);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showToast(message, duration, icons);
                }

            });
            return;
        }
    }

    /**
     * This overload takes a DialogInterface listener. The four-argument overload adds the confirm
     * button text.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showConfirm(title, message, listener);
                }

            });
            return;
        }
    }

    /**
     * Both View listeners pass through unchanged on either path.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    /**
     * Dispatched like the three-argument overload.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, sureText, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showConfirm(title, message, sureText, listener);
                }

            });
            return;
        }
    }

    /**
     * Called off the main thread, this shows the dialog later, so code after the call must not
     * assume it is visible.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    /**
     * The cancelable flag is forwarded unchanged to the parent.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swap in this activity's notifier around init_ and super.onCreate so registration binds
        // to it, then restore the previous one. The base's setContentView inside super.onCreate
        // triggers onViewChanged.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    /**
     * The textIds array is handed on by reference.
     */
    @Override
    public void showDefaultLoading(final String textIds[])
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(textIds);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showDefaultLoading(textIds);
                }

            });
            return;
        }
    }

    /**
     * Same dispatch: a direct call on the main thread, a post otherwise.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo)
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    /**
     * No thread check, so this is always posted. Even a main-thread caller sees the messages only
     * after it returns and after Runnables already queued.
     */
    @Override
    public void showMessages(final String messages[])
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                MyCondoTourListActivity_.super.showMessages(messages);
            }

        });
    }

    /**
     * A worker-thread dismiss is queued behind earlier posted shows and keeps their order. A
     * main-thread dismiss runs at once and can run before a show that is still queued.
     */
    @Override
    public void dismissLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.dismissLoading();
                }

            });
            return;
        }
    }

    /**
     * Runs at once on the main thread, otherwise on the next main loop pass.
     */
    @Override
    public void showLoading()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.showLoading();
                }

            });
            return;
        }
    }

    /**
     * Dispatched like dismissConfirm below.
     */
    @Override
    public void hideConfirmDialog()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.hideConfirmDialog();
                }

            });
            return;
        }
    }

    /**
     * Below ECLAIR, the first back-key press that is not a repeat also triggers onBackPressed.
     * Every event still reaches super, whose result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on every setContentView call. A lookup whose id is missing from the current content
     * sets that field to null.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        msgTip2 = (TextView)hasViews.findViewById(R.id.my_condo_tour_msg_tip2);
        msgTip1 = (TextView)hasViews.findViewById(R.id.my_condo_tour_msg_tip1);
        emptyLayout = (LinearLayout)hasViews.findViewById(R.id.my_condo_tour_have_no_data_empty_layout);
        recyclerView = (SwipeRefreshRecyclerView)hasViews.findViewById(R.id.activity_my_condo_tour_recyclerview);
        // Listeners are attached only when the title views exist, so a layout without a title bar
        // does not fail here.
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
        // initViews comes last so it sees all seven fields. It runs again each time setContentView
        // is called.
        initViews();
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
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.dismissConfirm();
                }

            });
            return;
        }
    }

    /**
     * Same thread dispatch as the other wrappers.
     */
    @Override
    public void hideKeyboard()
    {
        if(Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    MyCondoTourListActivity_.super.hideKeyboard();
                }

            });
            return;
        }
    }

    /**
     * The parent sets the content before the notify, so the lookups in onViewChanged find the new
     * views.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Same order as the resource-id overload: content first, then the notify.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * The layout params go to the parent unchanged before views are bound.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Set only in the constructor and used by every posting wrapper.
     */
    private Handler mainHandler;
}
