package com.fenralia.haofangtuo.business.newhouse;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
 * Activity that binds its title bar and list views once the content view is set, and sends the
 * base class's toast, dialog and status-view calls to the main thread.
 */
public final class SubscribeLoupanActivity_ extends SubscribeLoupanActivity implements HasViews, OnViewChangedListener
{
    /**
     * Collects the OnViewChangedListener registrations made during onCreate, and tells them when a
     * content view is set.
     */
    private final OnViewChangedNotifier activityHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    public SubscribeLoupanActivity_()
    {
        // Bound to the main looper, so posts from any thread run on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Runs while activityHelper is the current notifier. This class reads no Intent extras.
     */
    private void initActivity(final Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    /**
     * Each wrapper below calls the base class directly on the main thread. From any other thread
     * it posts the call, which then runs later.
     */
    public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
                }
            });
    }

    public void showLoading(final int paramInt, final String[] paramArrayOfString)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(paramInt, paramArrayOfString);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showLoading(paramInt, paramArrayOfString);
            }
        });
    }

    public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showToast(paramString, paramInt, paramArrayOfIcon);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
                }
            });
    }

    public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(paramString1, paramString2, paramOnClickListener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
                }
            });
    }

    public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener, final View.OnClickListener paramOnClickListener2)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirmDialog(paramString1, paramString2, paramOnClickListener, paramOnClickListener2);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener, paramOnClickListener2);
                }
            });
    }

    public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
                }
            });
    }

    public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener, final View.OnClickListener paramOnClickListener3)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener3);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener3);
                }
            });
    }

    public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
            }
        });
    }

    public void showMessages(final String[] paramArrayOfString)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showMessages(paramArrayOfString);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showMessages(paramArrayOfString);
            }
        });
    }

    public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener, final View.OnClickListener paramOnClickListener2)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener2);
        else
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    SubscribeLoupanActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener2);
                }
            });
    }

    // Runs directly on the main thread, and is queued from any other thread
    public void showDefaultLoading(final String[] paramArrayOfString)
    {
        // Called directly on the main thread, so a later dismiss in the same pass runs after it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(paramArrayOfString);
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showDefaultLoading(paramArrayOfString);
            }
        });
    }

    public void dismissLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.dismissLoading();
            }
        });
    }

    public void dismissConfirm()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.dismissConfirm();
            }
        });
    }

    public void showLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.showLoading();
            }
        });
    }

    /**
     * Order matters. activityHelper is swapped in before initActivity so the listener registers
     * with it. The previous notifier is restored after super.onCreate, whose setContentView
     * fires onViewChanged.
     */
    public void onCreate(final Bundle savedInstanceState)
    {
        final OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.activityHelper);
        initActivity(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localViewInjector);
    }

    public boolean onKeyDown(final int i, final KeyEvent event)
    {
        // Before API 5 there is no onBackPressed dispatch for the back key
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (i == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(i, event);
    }

    public void hideConfirmDialog()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.hideConfirmDialog();
            }
        });
    }

    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        }
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                SubscribeLoupanActivity_.super.hideKeyboard();
            }
        });
    }

    /**
     * All three overloads notify after the view is set, so findViewById in onViewChanged sees the
     * new layout.
     */
    public void setContentView(int layoutResId)
    {
        super.setContentView(layoutResId);
        this.activityHelper.notifyViewChanged(this);
    }

    public void setContentView(View view)
    {
        super.setContentView(view);
        this.activityHelper.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
    {
        super.setContentView(view, layoutParams);
        this.activityHelper.notifyViewChanged(this);
    }

    /**
     * Views missing from the layout stay null. Click listeners are attached only when the view
     * exists.
     */
    public void onViewChanged(final HasViews finder)
    {
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.listView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.common_list_view));
        if (this.rightTv != null)
        {
            this.rightTv.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    SubscribeLoupanActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null)
        {
            this.titleBackTv.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    SubscribeLoupanActivity_.this.onBackClick();
                }
            });
        }
        // Runs last, once listView and the title views are bound.
        this.initView();
    }
}
