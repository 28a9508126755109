/*
 * Keeps this activity's UI work on the Android main thread and its list and filter loading off it.
 * Each check-then-post override calls the superclass directly when already on the main looper's
 * thread, and otherwise posts a Runnable to mainHandler, returning before the work runs.
 * showFragment, showFragmentWithTag and onListLoaded post without checking, and the two loaders
 * always submit background tasks. onCreate puts this activity's notifier in place while the
 * superclass creates itself, so each setContentView call drives onViewChanged to bind the three
 * text views.
 */
package com.fenralia.haofangtuo.business.individualloupan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;

import java.util.ArrayList;

public final class IndividualLouPanListActivity_
        extends IndividualLouPanListActivity
        implements HasViews, OnViewChangedListener
{
    /**
     * Held for the activity's lifetime. init_ registers this activity on it, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted Runnables run on the UI thread in the order one thread
     * posted them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Relies on onViewChangedNotifier_ being current when it runs, which onCreate sets up. It also
     * sets app before super.onCreate.
     */
    private void init_(Bundle savedInstanceState)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    @Override
    public void showLoading(final int position)
    {
        // position is an int captured by value, so the deferred call sees the value given at call
        // time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(position);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.showLoading(position);
                }
            });
        }
    }

    @Override
    public void applyFilter(final LouPanFilterBean filter)
    {
        // From a background thread the filter takes effect only after this returns, when the main
        // looper runs the Runnable; on the UI thread it is applied before returning.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.applyFilter(filter);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.applyFilter(filter);
                }
            });
        }
    }

    @Override
    public void onLoadMore()
    {
        // Can be called from a loader thread; the superclass body always runs on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onLoadMore();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.onLoadMore();
                }
            });
        }
    }

    @Override
    public void onListLoaded(final ListBaseBean<HftNewHouseListBean> baseBean)
    {
        // Posts with no thread check, so even a UI-thread caller returns before the superclass
        // handles baseBean. That handling runs after Runnables already posted to mainHandler.
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                IndividualLouPanListActivity_.super.onListLoaded(baseBean);
            }
        });
    }

    @Override
    @SuppressLint({"NewApi"})
    public void refreshLouPanList(
            final ArrayList<HftNewHouseListBean> louPanList, final ArrayList<HftNewHouseListBean> recommendLouPanList)
    {
        // The two lists are captured by reference, so changes the caller makes before a posted
        // Runnable runs reach the superclass.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshLouPanList(louPanList, recommendLouPanList);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.refreshLouPanList(louPanList, recommendLouPanList);
                }
            });
        }
    }

    @Override
    public void onEmpty()
    {
        // onEmpty and onNetworkError follow the same split: synchronous on the UI thread, deferred
        // elsewhere.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onEmpty();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.onEmpty();
                }
            });
        }
    }

    @Override
    public void onNetworkError()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onNetworkError();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.onNetworkError();
                }
            });
        }
    }

    @Override
    public void onLoadStart()
    {
        // A loader thread that calls onLoadStart and then onLoadComplete or onLoadFailed gets them
        // run on the UI thread in that order, since one handler runs its posts first in, first
        // out.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onLoadStart();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.onLoadStart();
                }
            });
        }
    }

    @Override
    public void onLoadComplete()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onLoadComplete();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.onLoadComplete();
                }
            });
        }
    }

    @Override
    public void onLoadFailed()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onLoadFailed();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.onLoadFailed();
                }
            });
        }
    }

    @Override
    public void onRetry()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onRetry();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.onRetry();
                }
            });
        }
    }

    @Override
    public void loadListData()
    {
        // Submits super.loadListData as a background task with zero delay and returns at once.
        // Overrides above that the loader calls are routed back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            public void execute()
            {
                IndividualLouPanListActivity_.super.loadListData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // replaceNotifier installs this activity's notifier as current and returns the one it
        // displaced.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // Comes before super.onCreate so the listener is registered and app is set before a layout
        // set during creation fires onViewChanged.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the displaced notifier so later registrations don't land on this activity's
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Below SDK 5 only, key code 4 on its first event (repeat count 0) calls onBackPressed.
        // The event is then still passed to super.onKeyDown, and its result is returned.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadFilterData()
    {
        // Runs super.loadFilterData on the background executor under a named task with no delay;
        // this method does not wait for the load to finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_get_filter_data", 0, "")
        {
            public void execute()
            {
                IndividualLouPanListActivity_.super.loadFilterData();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID)
    {
        // The notifier fires after the superclass installs the layout, so onViewChanged finds the
        // new views; calling again with another layout rebinds the fields.
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showFilterView()
    {
        // From a worker thread this is deferred; on the UI thread the superclass runs before this
        // returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showFilterView();
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.showFilterView();
                }
            });
        }
    }

    @Override
    public void showTimedToast(final String s, final int i)
    {
        // The string and the int are captured as final, so a deferred toast uses the values from
        // this call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTimedToast(s, i);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.showTimedToast(s, i);
                }
            });
        }
    }

    @Override
    public void showSingleButtonDialog(final String s, final String s1, final DialogInterface.OnClickListener doOnPosClick)
    {
        // doOnPosClick is handed over unchanged. The dialog appears synchronously only when this
        // is called on the UI thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showSingleButtonDialog(s, s1, doOnPosClick);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.showSingleButtonDialog(s, s1, doOnPosClick);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment pFragment)
    {
        // Always posted, even from the UI thread, so the fragment change waits until the current
        // message has finished.
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                IndividualLouPanListActivity_.super.showFragment(pFragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment pFragment, final String tag)
    {
        // The fragment and tag are captured as final, so the deferred call uses this call's
        // arguments.
        this.mainHandler.post(new Runnable()
        {
            public void run()
            {
                IndividualLouPanListActivity_.super.showFragmentWithTag(pFragment, tag);
            }
        });
    }

    @Override
    public void showTwoButtonDialog(final String s, final String s1, final DialogInterface.OnClickListener doOnNegClick, final DialogInterface.OnClickListener doOnPosClick)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showTwoButtonDialog(s, s1, doOnNegClick, doOnPosClick);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.showTwoButtonDialog(s, s1, doOnNegClick, doOnPosClick);
                }
            });
        }
    }

    @Override
    public void showCustomButtonDialog(final String s, final String s1, final String s2, final String s3,
            final DialogInterface.OnClickListener doOnNegClick, final DialogInterface.OnClickListener doOnPosClick)
    {
        // All four strings and both listeners go to the superclass in the order received; off the
        // main thread the dialog appears only once the posted Runnable runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showCustomButtonDialog(s, s1, s2, s3, doOnNegClick, doOnPosClick);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.showCustomButtonDialog(s, s1, s2, s3, doOnNegClick, doOnPosClick);
                }
            });
        }
    }

    @Override
    public void handleViewEvent(final View view, final int i)
    {
        // view and i are captured for the Runnable, so the view is handled on the UI thread even
        // when the event arrives from another thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handleViewEvent(view, i);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.handleViewEvent(view, i);
                }
            });
        }
    }

    @Override
    public void handleRequestResult(final int requestCode, final String[] permissionList)
    {
        // permissionList is captured by reference, not copied, so the deferred call sees any
        // changes made to it before it runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handleRequestResult(requestCode, permissionList);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.handleRequestResult(requestCode, permissionList);
                }
            });
        }
    }

    @Override
    public void showToast(final String s)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(s);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.showToast(s);
                }
            });
        }
    }

    @Override
    public void handlePermissionResult(final Activity activity, final int requestCode, final String[] permissionList)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handlePermissionResult(activity, requestCode, permissionList);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.handlePermissionResult(activity, requestCode, permissionList);
                }
            });
        }
    }

    @Override
    public void handlePermissionList(final String[] permissionList)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.handlePermissionList(permissionList);
        } else
        {
            this.mainHandler.post(new Runnable()
            {
                public void run()
                {
                    IndividualLouPanListActivity_.super.handlePermissionList(permissionList);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Each lookup yields null when the current layout lacks that ID, leaving the field null.
        titleText = (TextView)hasViews.findViewById(2131624149);
        leftText = (TextView)hasViews.findViewById(2131624150);
        rightText = (TextView)hasViews.findViewById(2131624151);
        // Only the left and right texts get listeners, each built with this activity. A missing
        // view is skipped, and titleText gets none.
        if (leftText != null)
        {
            leftText.setOnClickListener(new LouPanLeftTextClickListener(this));
        }
        if (rightText != null)
        {
            rightText.setOnClickListener(new LouPanRightTextClickListener(this));
        }
    }
}
