/*
 * Makes the new-house condo tour list screen's UI calls usable from any thread and fills its view
 * fields once a layout is set. onCreate puts a private OnViewChangedNotifier in place and
 * registers this activity on it. It then reads the NewHouseDetailBean extra from the launching
 * intent before the parent onCreate runs. Every setContentView then fires onViewChanged, which
 * looks up the title bar, header and list views, attaches the back and right click handlers and
 * calls initViews. Most show, hide and dismiss methods run at once on the main looper's thread and
 * otherwise post to mainHandler; showLoupanList, showMessages and setLoading always post.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.condotour.LoupanCondoTourListBean;
import com.fenralia.haofangtuo.api.xf.detail.NewHouseDetailBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can call findViewById on this activity, and
 * OnViewChangedListener so it gets the onViewChanged callback after each layout change.
 */
public final class LouPanCondoTourListActivity_ extends LouPanCondoTourListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity and created before the constructor body runs. onCreate makes it the
     * current notifier while init_ registers listeners, and the three setContentView overrides
     * notify through it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * The Handler is bound to the main looper whichever thread builds the activity, so every
     * Runnable posted below runs on the UI thread.
     */
    public LouPanCondoTourListActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewInjector is the current notifier, because registerOnViewChangedListener
     * adds this activity to whichever notifier is current at that moment. The app and
     * newHouseDetail fields are set here, so the parent's onCreate can already use them. The
     * bundle argument is not read.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntent();
    }

    /**
     * Copies the parcelable under the key NewHouseDetailBean into newHouseDetail. If there are no
     * extras or the key is absent, the field keeps its previous value rather than being cleared.
     */
    private void readIntent()
    {
        Object obj = getIntent().getData();
        if(obj != null && ((Uri) (obj)).getQueryParameterNames().size() > 0) { }
        // The same local is reused for the extras Bundle. A null from getExtras skips the read
        // entirely.
        obj = getIntent().getExtras();
        if(obj != null && ((Bundle) (obj)).containsKey("NewHouseDetailBean"))
            newHouseDetail = (NewHouseDetailBean)((Bundle) (obj)).getParcelable("NewHouseDetailBean");
    }

    /**
     * Compares the calling thread with the main looper's thread. On the main thread the parent
     * method runs synchronously and is done when this returns. From a worker thread, for example a
     * network callback calling showLoadingDialog(id, false, args), the call is queued and this
     * returns at once, so the dialog appears on a later main loop pass.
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
            // The parameters are final so the anonymous Runnable can capture them. The posted call
            // gets the same argument references the caller passed.
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // Inside the anonymous Runnable a plain super would mean the Runnable's own
                    // superclass. The qualified Outer.super form reaches the parent activity's
                    // implementation on this instance.
                    LouPanCondoTourListActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
            return;
        }
    }

    /**
     * Same dispatch: a direct call on the main thread, otherwise a post to mainHandler.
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
                    LouPanCondoTourListActivity_.super.showLoading(strId, objects);
                }

            });
            return;
        }
    }

    /**
     * No thread check here, so the parent's list update is posted even when called on the main
     * thread. It runs after the current call returns and after Runnables already in the queue, so
     * a caller must not expect the list to have changed on return.
     */
    @Override
    public void showLoupanList(final LoupanCondoTourListBean data, final boolean isRefresh)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                // Calling showLoupanList here without the qualified super would reach this
                // override again and post a new Runnable on every run, never reaching the parent.
                LouPanCondoTourListActivity_.super.showLoupanList(data, isRefresh);
            }

        });
    }

    /**
     * Dispatched like the other wrappers. The icons array is handed on by reference, so changes
     * the caller makes before a posted call runs are seen by it.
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
                    LouPanCondoTourListActivity_.super.showToast(message, duration, icons);
                }

            });
            return;
        }
    }

    /**
     * This overload takes a DialogInterface listener. The four-argument overload further down adds
     * the confirm button text.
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
                    LouPanCondoTourListActivity_.super.showConfirm(title, message, listener);
                }

            });
            return;
        }
    }

    /**
     * The two View listeners are passed through unchanged, whether the call runs now or later.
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
                    LouPanCondoTourListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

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
                    LouPanCondoTourListActivity_.super.showConfirm(title, message, sureText, listener);
                }

            });
            return;
        }
    }

    /**
     * From a worker thread the dialog is shown asynchronously, so code after the call must not
     * assume the dialog is visible.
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
                    LouPanCondoTourListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    /**
     * The cancelable flag reaches the parent unchanged.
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
                    LouPanCondoTourListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
            return;
        }
    }

    /**
     * Order matters. Swap in this activity's notifier, register and read the intent, run the
     * parent onCreate, then restore the previous notifier so other objects built later are not
     * bound here. The base's setContentView inside super.onCreate fires onViewChanged.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    /**
     * The textIds array is passed through by reference, as with the other array arguments.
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
                    LouPanCondoTourListActivity_.super.showDefaultLoading(textIds);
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
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    LouPanCondoTourListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
            return;
        }
    }

    /**
     * Always posted, even from the main thread, so messages appear only after the current call
     * returns.
     */
    @Override
    public void showMessages(final String messages[])
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                LouPanCondoTourListActivity_.super.showMessages(messages);
            }

        });
    }

    /**
     * Always posted. Two calls made from the main thread, such as setLoading(true) and then
     * setLoading(false), are both queued and run in call order, and neither takes effect before
     * the caller returns.
     */
    @Override
    public void setLoading(final boolean loading)
    {
        mainHandler.post(new Runnable() {

            @Override
            public void run()
            {
                LouPanCondoTourListActivity_.super.setLoading(loading);
            }

        });
    }

    /**
     * A dismiss from a worker thread is queued behind any show posted earlier, so it cannot
     * overtake that show. A dismiss made on the main thread runs at once, though, and can run
     * before a show that was posted but not yet run.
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
                    LouPanCondoTourListActivity_.super.dismissLoading();
                }

            });
            return;
        }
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
            mainHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    LouPanCondoTourListActivity_.super.showLoading();
                }

            });
            return;
        }
    }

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
                    LouPanCondoTourListActivity_.super.hideConfirmDialog();
                }

            });
            return;
        }
    }

    /**
     * Below ECLAIR, the first back-key press that is not a repeat calls onBackPressed. The key
     * event is passed to super in every case, and super's result is returned. On ECLAIR and later
     * only the super call applies.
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
     * Runs on every setContentView call. Each lookup returns null if the id is absent from the
     * current content view, and the field is set to null in that case. Click listeners are
     * attached only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        coverImage = (ImageView)hasViews.findViewById(R.id.activity_loupan_condo_tour_iv);
        nameText = (TextView)hasViews.findViewById(R.id.activity_loupan_condo_tour_name);
        recyclerView = (SwipeRefreshRecyclerView)hasViews.findViewById(R.id.activity_loupan_condo_tour_recyclerview);
        fragTextView = (TextView)hasViews.findViewById(R.id.activity_loupan_condo_tour_frag);
        totalNumberText = (TextView)hasViews.findViewById(R.id.activity_loupan_condo_tour_total_number);
        openTimeText = (TextView)hasViews.findViewById(R.id.activity_loupan_condo_tour_open_time);
        priceText = (TextView)hasViews.findViewById(R.id.activity_loupan_condo_tour_money);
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
        // Called after all ten lookups and both listeners, so initViews can read any of these
        // fields. Because it sits in onViewChanged, it runs again on each setContentView.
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
                    LouPanCondoTourListActivity_.super.dismissConfirm();
                }

            });
            return;
        }
    }

    /**
     * Dispatched like the others: on the main thread at once, otherwise on the next main loop
     * pass.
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
                    LouPanCondoTourListActivity_.super.hideKeyboard();
                }

            });
            return;
        }
    }

    /**
     * The parent sets the content first, so findViewById inside onViewChanged sees the new views.
     * Notifying before the super call would bind the previous content, or none.
     */
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras so newHouseDetail follows the new intent when it carries the key. It
     * does not run onViewChanged or initViews again.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        readIntent();
    }

    /**
     * Assigned only in the constructor and used by every posting wrapper.
     */
    private Handler mainHandler;
}
