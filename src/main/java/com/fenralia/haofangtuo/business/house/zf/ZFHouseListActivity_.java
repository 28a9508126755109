/*
 * Keeps the house list activity's UI callbacks on the Android main thread and moves its two
 * loaders onto a background executor. Most overrides compare the current thread with the main
 * looper's thread. On it, they call the superclass at once; on any other thread, they post a
 * Runnable to mainHandler and return before the work runs. onCreate swaps in this activity's
 * notifier while the superclass creates itself, so setting the layout fires onViewChanged, which
 * binds the title, left and right text views and attaches click listeners.
 */
package com.fenralia.haofangtuo.business.house.zf;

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
import com.fenralia.haofangtuo.api.zf.HftZfHouse;
import com.fenralia.haofangtuo.api.zf.ZfListFilterBean;

import java.util.ArrayList;

public final class ZFHouseListActivity_
  extends ZFHouseListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * One notifier per activity. It holds the listener registered in initInjection, and each
   * setContentView overload fires it, so onViewChanged runs once per layout change.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so a Runnable posted here runs on the UI thread whichever thread
   * posts it, and Runnables posted from one thread run in posting order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Only correct while injectionHelper is the current notifier, which onCreate arranges. It also
   * fills app from the App_ singleton before super.onCreate runs.
   */
  private void initInjection(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void showFragment(final Fragment paramFragment)
  {
    // Posts even when already on the main thread, so the call returns first and the fragment is
    // shown only after the current message has finished.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showFragment(paramFragment);
      }
    });
  }
  
  @Override
  public void showFragmentWithTag(final Fragment paramFragment, final String paramString)
  {
    // Same unconditional deferral as showFragment. The fragment and tag are captured as final, so
    // the Runnable uses this call's values.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showFragmentWithTag(paramFragment, paramString);
      }
    });
  }
  
  @Override
  public void showSingleButtonDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    // On the main thread the dialog is shown before this returns. From another thread it appears
    // only when the main looper reaches the posted Runnable, and the same split holds for every
    // check-then-post override below.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showSingleButtonDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showSingleButtonDialog(paramString1, paramString2, paramOnClickListener);
      }
    });
  }
  
  @Override
  public void showTwoButtonDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener, final DialogInterface.OnClickListener paramOnClickListener1)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener, paramOnClickListener1);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener, paramOnClickListener1);
      }
    });
  }
  
  @Override
  public void showCustomButtonDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final DialogInterface.OnClickListener paramOnClickListener, final DialogInterface.OnClickListener paramOnClickListener1)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showCustomButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener1);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showCustomButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener, paramOnClickListener1);
      }
    });
  }
  
  // Untyped filter callbacks are routed to the typed UI-thread variant.
  @Override
  public void applyFilter(Object paramObject)
  {
    // The argument must be a ZfListFilterBean: any other type throws ClassCastException here on
    // the calling thread, while null passes the cast and reaches the superclass.
    applyFilterOnUiThread((ZfListFilterBean)paramObject);
  }
  
  /**
   * Calls super.applyFilter rather than this.applyFilter, because the latter is the override above
   * and would route straight back into this method without end.
   */
  public void applyFilterOnUiThread(final ZfListFilterBean paramZfListFilterBean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.applyFilter(paramZfListFilterBean);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.applyFilter(paramZfListFilterBean);
      }
    });
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // findViewById returns null for an ID absent from the current layout, so each of these fields
    // can end up null.
    this.rightText = ((TextView)paramHasViews.findViewById(2131624151));
    this.titleText = ((TextView)paramHasViews.findViewById(2131624149));
    this.leftText = ((TextView)paramHasViews.findViewById(2131624150));
    // Only the left and right texts get listeners, each built with this activity; titleText is
    // bound without one, and a missing view is skipped rather than failing.
    if (this.leftText != null) {
      this.leftText.setOnClickListener(new ZfLeftTextClickListener(this));
    }
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new ZfRightTextClickListener(this));
    }
  }
  
  @Override
  public void showLoading(final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(paramInt);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showLoading(paramInt);
      }
    });
  }
  
  /**
   * The load-state callbacks from here through onNetworkError all make the main-thread check, so a
   * background loader can call them directly.
   */
  @Override
  public void onLoadFailed()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onLoadFailed();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.onLoadFailed();
      }
    });
  }
  
  @Override
  public void onRetry()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onRetry();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.onRetry();
      }
    });
  }
  
  @Override
  public void onLoadComplete()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onLoadComplete();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.onLoadComplete();
      }
    });
  }
  
  @Override
  public void showTimedToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showTimedToast(paramString, paramInt);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showTimedToast(paramString, paramInt);
      }
    });
  }
  
  @Override
  public void onLoadStart()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onLoadStart();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.onLoadStart();
      }
    });
  }
  
  /**
   * The String array is captured by reference, so changes the caller makes to it before a posted
   * Runnable runs are seen by the deferred call.
   */
  @Override
  public void handlePermissionResult(final Activity paramActivity, final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handlePermissionResult(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.handlePermissionResult(paramActivity, paramInt, paramArrayOfString);
      }
    });
  }
  
  @Override
  public void handlePermissionList(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handlePermissionList(paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.handlePermissionList(paramArrayOfString);
      }
    });
  }
  
  @Override
  public void handleRequestResult(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handleRequestResult(paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.handleRequestResult(paramInt, paramArrayOfString);
      }
    });
  }
  
  @Override
  public void handleViewEvent(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handleViewEvent(paramView, paramInt);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.handleViewEvent(paramView, paramInt);
      }
    });
  }
  
  @Override
  public void onEmpty()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onEmpty();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.onEmpty();
      }
    });
  }
  
  @Override
  public void onNetworkError()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onNetworkError();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.onNetworkError();
      }
    });
  }
  
  @Override
  public void showToast(final String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.showToast(paramString);
      }
    });
  }
  
  /**
   * Synchronous on the UI thread, deferred otherwise. A caller off the main thread cannot assume
   * the list has been refreshed when this returns.
   */
  @Override
  public void refreshListView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshListView();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.refreshListView();
      }
    });
  }
  
  @Override
  public void loadFilterData()
  {
    // super.loadFilterData runs as a background executor task named by the first argument, with
    // zero delay. This method returns at once, and any UI override above that the loader calls
    // hops back to the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_get_filter_data", 0, "")
    {
      public void execute()
      {
        ZFHouseListActivity_.super.loadFilterData();
      }
    });
  }
  
  @Override
  public void loadListData()
  {
    // Same background dispatch under its own task name. No main-thread check is made, so even a
    // UI-thread caller gets the load asynchronously.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("bg_get_list_data", 0, "")
    {
      public void execute()
      {
        ZFHouseListActivity_.super.loadListData();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier makes injectionHelper the current notifier and hands back the previous one,
    // so initInjection's registration attaches to this activity.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    // Has to come before super.onCreate: a layout set there fires onViewChanged only if the
    // listener is already registered, and app must already be filled.
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    // Putting the previous notifier back keeps later registrations from attaching to this
    // activity's helper.
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On SDK versions below 5, key code 4 with repeat count 0 (the first event of a press, not
    // held repeats) calls onBackPressed. The event still goes to super.onKeyDown, whose result is
    // returned.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    // The notification follows the superclass call, so the views exist when onViewChanged looks
    // them up; setting a new layout rebinds the fields.
    super.setContentView(paramInt);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void str2EntityList(final ArrayList<HftZfHouse> paramArrayList1, final ArrayList<HftZfHouse> paramArrayList2)
  {
    // Both lists are passed by reference. Off the main thread, any changes the caller makes to
    // them before the Runnable runs are what the superclass sees.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.str2EntityList(paramArrayList1, paramArrayList2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ZFHouseListActivity_.super.str2EntityList(paramArrayList1, paramArrayList2);
      }
    });
  }
}
