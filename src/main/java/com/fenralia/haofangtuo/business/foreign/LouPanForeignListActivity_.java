/*
 * Routes UI work for a list screen onto the main thread and starts list loading on a background
 * executor. In `onCreate`, `injector` is made the current notifier so that `initInjection`
 * registers this activity with it. Each `setContentView` overload then calls `onViewChanged`
 * through `injector`, which binds the views and their click listeners before `initViews` runs.
 * Most display methods run directly when called on the main thread and otherwise post a runnable
 * to `mainHandler`. The fragment, footer and delayed-refresh methods always post, even from the
 * main thread.
 */
package com.fenralia.haofangtuo.business.foreign;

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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenralia.haofangtuo.App_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LouPanForeignListActivity_
  extends LoupanBaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owns the view-changed listeners for this activity; it stays the same instance for the
   * activity's lifetime, so every `setContentView` call notifies the same registered listener.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so any runnable posted here runs on the UI thread no matter which
   * thread posts it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while `injector` is the current notifier, or the registration would go to whatever
   * notifier was current before. It also sets `app` before `super.onCreate` runs.
   */
  private void initInjection(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }
  
  @Override
  public void showToast(final int paramInt, final String[] paramArrayOfString)
  {
    // Comparing with the main looper's thread decides the path: on the UI thread the base method
    // runs at once and returns; on any other thread the call is queued instead.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramInt, paramArrayOfString);
      return;
    }
    // Off the main thread, the arguments are captured in a runnable and handed to the UI thread;
    // the caller returns before the toast appears.
    mainHandler.post(new ShowToastResArgsRunnable(this, paramInt, paramArrayOfString));
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Each lookup returns null if the current layout lacks that id. The fields are reassigned on
    // every content-view change, so they always reflect the latest layout.
    leftButton = ((TextView)paramHasViews.findViewById(2131624150));
    rightButton = ((TextView)paramHasViews.findViewById(2131624151));
    titleView = ((TextView)paramHasViews.findViewById(2131624149));
    listView = ((PullToRefreshListView)paramHasViews.findViewById(2131624347));
    // The action view and the right button are the same object, which is why the click wiring
    // below covers both roles with one listener.
    actionView = rightButton;
    emptyLayout = paramHasViews.findViewById(2131624164);
    emptyTextView = ((TextView)paramHasViews.findViewById(2131626992));
    // A view can hold only one click listener, so the two handlers are chained inside one wrapper.
    // The right-button handler runs first, then the action handler, on every click.
    if (rightButton != null) {
      final View.OnClickListener rightListener = new RightButtonClickListener(this);
      final View.OnClickListener actionListener = new ActionViewClickListener(this);
      rightButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View paramView) {
          rightListener.onClick(paramView);
          actionListener.onClick(paramView);
        }
      });
    }
    if (leftButton != null) {
      leftButton.setOnClickListener(new LeftButtonClickListener(this));
    }
    // Called only after every field above has been assigned, so `initViews` sees the bound views
    // (possibly null) rather than stale ones.
    initViews();
  }
  
  @Override
  public void showToast(Activity paramActivity, final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    mainHandler.post(new ShowToastActivityRunnable(this, paramActivity, paramInt, paramArrayOfString));
  }
  
  @Override
  public void showFragment(final Fragment paramFragment)
  {
    // Unlike the toast methods, there is no thread check here: the fragment is shown on a later
    // pass of the main loop, even when called from the UI thread.
    mainHandler.post(new ShowFragmentRunnable(this, paramFragment));
  }
  
  @Override
  public void showFragment(final Fragment paramFragment, final String paramString)
  {
    mainHandler.post(new ShowFragmentTagRunnable(this, paramFragment, paramString));
  }
  
  @Override
  public void setViewVisibility(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setViewVisibility(paramView, paramInt);
      return;
    }
    mainHandler.post(new SetViewVisibilityRunnable(this, paramView, paramInt));
  }
  
  @Override
  public void showToast(final String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramString);
      return;
    }
    mainHandler.post(new ShowToastRunnable(this, paramString));
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramString, paramInt);
      return;
    }
    mainHandler.post(new ShowToastDurationRunnable(this, paramString, paramInt));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    mainHandler.post(new ShowDialogRunnable(this, paramString1, paramString2, paramOnClickListener));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showAlertDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    mainHandler.post(new ShowTwoButtonDialogRunnable(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showAlertDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    mainHandler.post(new ShowCustomDialogRunnable(this, paramString1, paramString2, paramString3, paramString4
      , paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  public void loadLoupanList(final boolean paramBoolean)
  {
    // The load runs off the UI thread; besides the boolean flag, the task receives the string
    // "load_loupan_list", 0 and an empty string.
    BackgroundExecutor.execute(new LoadLoupanListTask(this, "load_loupan_list", 0, "", paramBoolean));
  }
  
  @Override
  public void showLoadingDialog(String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(paramArrayOfString);
      return;
    }
    mainHandler.post(new ShowLoadingDialogRunnable(this, paramArrayOfString));
  }
  
  @Override
  public void showLoadingProgress(final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingProgress(paramInt);
      return;
    }
    mainHandler.post(new ShowLoadingProgressRunnable(this, paramInt));
  }
  
  @Override
  public void showLoadingView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingView();
      return;
    }
    mainHandler.post(new ShowLoadingViewRunnable(this));
  }
  
  @Override
  public void hideLoadingView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoadingView();
      return;
    }
    mainHandler.post(new HideLoadingViewRunnable(this));
  }
  
  @Override
  public void showNetworkError()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showNetworkError();
      return;
    }
    mainHandler.post(new ShowNetworkErrorRunnable(this));
  }
  
  @Override
  public void hideNetworkError()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideNetworkError();
      return;
    }
    mainHandler.post(new HideNetworkErrorRunnable(this));
  }
  
  @Override
  public void showEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showEmptyView();
      return;
    }
    mainHandler.post(new ShowEmptyViewRunnable(this));
  }
  
  @Override
  public void hideEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideEmptyView();
      return;
    }
    mainHandler.post(new HideEmptyViewRunnable(this));
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous notifier is saved so it can be restored once `super.onCreate` has run;
    // registration in `initInjection` must happen between the swap and the restore.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Setting the content view last triggers `onViewChanged`, so views are bound only after the
    // base `onCreate` has finished.
    setContentView(2130968647);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On SDK levels below 5, a first press (repeat count 0) of key code 4 is turned into
    // `onBackPressed`. The event is still passed to the base handler in every case.
    if (SdkVersionHelper.getSdkInt() < 5 && paramInt == 4 && paramKeyEvent.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void refreshDelayed()
  {
    // Waits 300 ms before running the refresh on the main thread; calling this twice queues two
    // separate refreshes.
    mainHandler.postDelayed(new RefreshDelayedRunnable(this), 300L);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // The notify step comes after `super.setContentView`, since views can only be found once the
    // new content is in place; the other two overloads follow the same order.
    injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    injector.notifyViewChanged(this);
  }
  
  @Override
  public void showLoadingFooter()
  {
    // Always posted, so the footer change happens after the current main-thread message, even when
    // called on the UI thread.
    mainHandler.post(new ShowLoadingFooterRunnable(this));
  }
  
  @Override
  public void hideLoadingFooter()
  {
    mainHandler.post(new HideLoadingFooterRunnable(this));
  }
}
