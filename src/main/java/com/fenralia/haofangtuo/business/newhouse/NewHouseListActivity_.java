/*
 * Wraps NewHouseListActivity so that loading work runs on background threads and UI-facing calls
 * land on the Android main thread. The load methods pass the parent's implementation to
 * BackgroundExecutor. Most display methods check the current thread, then either call the parent
 * directly or post the call through mainHandler, a Handler bound to the main looper. Setup depends
 * on order: onCreate makes binder the active OnViewChangedNotifier and registers this class before
 * the parent's onCreate runs. Each setContentView overload then has binder call onViewChanged,
 * which looks up the header text views and attaches their click listeners.
 */
package com.fenralia.haofangtuo.business.newhouse;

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

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseListBean;
import com.fenralia.haofangtuo.api.xf.LouPanFilterBean;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewHouseListActivity_
    extends NewHouseListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; setContentView fires it, and it calls back onViewChanged on
     * each listener registered while it was the active notifier.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper at construction, so a Runnable posted from any thread later runs on
     * the main thread.
     */
    Handler mainHandler;

    public NewHouseListActivity_()
    {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void initData(Bundle bundle1)
    {
        // Registers with whichever notifier is active at this moment; onCreate installs binder
        // just before calling here, so this registration must stay inside that window.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field with the shared App_ instance before the parent's onCreate
        // can use it.
        app = App_.getInstance();
    }

    @Override
    public void finishActivity()
    {
        // Comparing the current thread with the main looper's thread picks the route. On the main
        // thread the parent runs at once and synchronously; on any other thread the call is
        // queued, and this method returns before it runs. The same check recurs throughout the
        // class.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.finishActivity();
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The qualified super is needed because a plain super inside the anonymous
                    // Runnable would refer to Runnable's superclass, not the parent activity.
                    NewHouseListActivity_.super.finishActivity();
                }
            });
        }
    }

    @Override
    public void hideLoading()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.hideLoading();
                }
            });
            return;
        }
    }

    @Override
    public void loadFilterData()
    {
        // Runs the parent's loadFilterData as a BackgroundExecutor task with zero delay and
        // returns at once. Any UI update the parent makes through this class's overridden methods
        // is routed back to the main thread by them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_get_filter_data", 0, "")
        {
            @Override
            public void execute()
            {
                NewHouseListActivity_.super.loadFilterData();
            }
        });
    }

    @Override
    public void loadListData()
    {
        // Same background hand-off as loadFilterData, under its own task id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_get_list_data", 0, "")
        {
            @Override
            public void execute()
            {
                NewHouseListActivity_.super.loadListData();
            }
        });
    }

    @Override
    public void loadListWithFilter(final LouPanFilterBean loupanfilterbean)
    {
        // The filter is captured final so the background task receives the value passed in; this
        // task has an empty id, unlike the two load tasks above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
        {
            @Override
            public void execute()
            {
                NewHouseListActivity_.super.loadListWithFilter(loupanfilterbean);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle1)
    {
        // Swaps in binder and keeps the previous notifier, so registrations made during setup go
        // to this activity's binder.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(binder);
        // Must precede super.onCreate: if the parent sets the content view there, binder already
        // holds this listener, and onViewChanged binds the views in the same pass.
        initData(bundle1);
        super.onCreate(bundle1);
        // Restores the earlier notifier so later registrations elsewhere are unaffected, while
        // binder keeps this activity's listener.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFilterChanged(Object o)
    {
        // The cast throws ClassCastException for any object that is not a LouPanFilterBean; null
        // passes the cast and reaches updateFilter as null.
        updateFilter((LouPanFilterBean) o);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        // Only the first press counts, because held-key repeats have counts above 0. For example,
        // SDK 4, key 4 and repeat 0 calls onBackPressed, but repeat 1 does not.
        if (SdkVersionHelper.getSdkInt() < 5 && i == 4 && keyevent.getRepeatCount() == 0)
        {
            onBackPressed();
        }
        // The parent's handler still runs in every case, including after onBackPressed above.
        return super.onKeyDown(i, keyevent);
    }

    @Override
    @SuppressLint("NewApi")
    public void onListLoaded(final ArrayList<HftNewHouseListBean> arraylist, final ArrayList<HftNewHouseListBean> arraylist1)
    {
        // Both lists are final so the posted Runnable passes the same references to the parent
        // when it runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onListLoaded(arraylist, arraylist1);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.onListLoaded(arraylist, arraylist1);
                }
            });
        }
    }

    @Override
    public void onLoadFailed()
    {
        // Posted calls run in posting order. If a background thread calls onLoadFailed and then
        // onRefreshComplete, the main thread applies them in that order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onLoadFailed();
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.onLoadFailed();
                }
            });
        }
    }

    @Override
    public void onLoadMore()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onLoadMore();
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.onLoadMore();
                }
            });
        }
    }

    @Override
    public void onLoadSuccess()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onLoadSuccess();
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.onLoadSuccess();
                }
            });
        }
    }

    @Override
    public void onRefreshComplete()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.onRefreshComplete();
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Bind the header views once the content view is set
        titleTextView = (TextView) hasViews.findViewById(2131624149);
        // Each lookup returns null when the current content view lacks that id.
        secondaryActionView = (TextView) hasViews.findViewById(2131624150);
        primaryActionView = (TextView) hasViews.findViewById(2131624151);
        // Listeners are attached only to views that were found, so a layout without these actions
        // leaves the fields null without throwing.
        if (primaryActionView != null)
        {
            primaryActionView.setOnClickListener(new PrimaryActionClickListener(this));
        }
        if (secondaryActionView != null)
        {
            secondaryActionView.setOnClickListener(new SecondaryActionClickListener(this));
        }
    }

    @Override
    public void refreshView()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.refreshView();
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.refreshView();
                }
            });
        }
    }

    @Override
    public void replaceFragment(final Fragment fragment, final String s)
    {
        // Posts even when already on the main thread, so the parent's replaceFragment runs only
        // after the current message is finished and never within this call. Code that expects the
        // new fragment in place right after calling this will not find it.
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                NewHouseListActivity_.super.replaceFragment(fragment, s);
            }
        });
    }

    @Override
    public void requestPermissions(final Activity activity, final int i, final String as[])
    {
        // Both requestPermissions overloads route the same way, and their arguments are captured
        // final for the posted call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.requestPermissions(activity, i, as);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.requestPermissions(activity, i, as);
                }
            });
        }
    }

    @Override
    public void requestPermissions(final int i, final String as[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.requestPermissions(i, as);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.requestPermissions(i, as);
                }
            });
        }
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifies only after the parent has installed the view, so findViewById in onViewChanged
        // sees the new hierarchy. Each setContentView overload does this, so every content change
        // binds the header views again and attaches new listeners.
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        binder.notifyViewChanged(this);
    }

    @Override
    public void setPageState(final int i)
    {
        // When called from a background thread, the state is applied only once the main thread
        // handles the post, so a main-thread call made later may run before it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.setPageState(i);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.setPageState(i);
                }
            });
        }
    }

    @Override
    public void setViewVisibility(final View view, final int i)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // The view and the visibility value are captured together, so the posted call applies
            // exactly the pair that was passed in.
            super.setViewVisibility(view, i);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.setViewVisibility(view, i);
                }
            });
        }
    }

    @Override
    public void showChoiceDialog(final String s, final String s1, final String s2, final String s3, final DialogInterface.OnClickListener onclicklistener, final DialogInterface.OnClickListener onclicklistener1)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // All four texts and both listeners reach the parent unchanged; called off the main
            // thread, the dialog appears only after the post is handled.
            super.showChoiceDialog(s, s1, s2, s3, onclicklistener, onclicklistener1);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.showChoiceDialog(s, s1, s2, s3, onclicklistener, onclicklistener1);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String s, final String s1, final DialogInterface.OnClickListener onclicklistener, final DialogInterface.OnClickListener onclicklistener1)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // Routed like showChoiceDialog, but with two texts and two listeners.
            super.showConfirmDialog(s, s1, onclicklistener, onclicklistener1);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.showConfirmDialog(s, s1, onclicklistener, onclicklistener1);
                }
            });
        }
    }

    @Override
    public void showDialog(final String s, final String s1, final DialogInterface.OnClickListener onclicklistener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // Routed like the other dialog methods, but with a single listener.
            super.showDialog(s, s1, onclicklistener);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.showDialog(s, s1, onclicklistener);
                }
            });
        }
    }

    @Override
    public void showEmptyView()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showEmptyView();
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment)
    {
        // Always posts, like replaceFragment, so the fragment is shown only after this call
        // returns, even when the caller is on the main thread.
        mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                NewHouseListActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showMessage(final String s, final int i)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            // The text and the integer reach the parent unchanged on whichever path is taken.
            super.showMessage(s, i);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.showMessage(s, i);
                }
            });
        }
    }

    @Override
    public void showPermissionDenied(final String as[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showPermissionDenied(as);
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.showPermissionDenied(as);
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
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.showToast(s);
                }
            });
        }
    }

    @Override
    public void updateFilter(final LouPanFilterBean loupanfilterbean)
    {
        // From a background thread the else branch posts the parent's updateFilter to the main
        // thread. On the main thread the inner check finds the same thread and calls the parent
        // directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            if (Thread.currentThread() == Looper.getMainLooper().getThread())
            {
                super.updateFilter(loupanfilterbean);
            } else
            {
                mainHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        NewHouseListActivity_.super.updateFilter(loupanfilterbean);
                    }
                });
            }
        } else
        {
            mainHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    NewHouseListActivity_.super.updateFilter(loupanfilterbean);
                }
            });
        }
    }

}
