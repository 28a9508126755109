/*
 * Serves a list screen with filter controls by moving UI work onto the main thread and list loads
 * onto a background executor. `onCreate` makes `injector` the current notifier so `initInjection`
 * registers this activity with it. Each `setContentView` overload then triggers `onViewChanged`,
 * which binds the title bar, filter texts, condition filter, recycler view, mask and obstruct
 * layout, and wires their clicks before `initViews` runs. Toast, dialog, loading, error and
 * empty-view calls run directly on the main thread and are posted from other threads. The entity,
 * filter, refresh, scroll, filter-change and sort-change methods always post to `mainHandler`.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.api.entity.house.HouseListBaseEntitiy;
import com.fenralia.haofangtuo.api.house.OldHouseListFilterBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.widget.HftConditionFilterView;
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ESFHouseListActivity_
  extends EsfBaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered during `onCreate`; the `setContentView` overloads call
   * `notifyViewChanged` on it, which reaches `onViewChanged`.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Runnables posted here run on the UI thread, which lets worker threads reach views safely.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Only valid while `injector` is the current notifier, since the static registration goes to
   * whichever notifier is current. `app` is also set here, ahead of `super.onCreate`.
   */
  private void initInjection(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }
  
  @Override
  public void showToast(final int paramInt, final String[] paramArrayOfString)
  {
    // On the UI thread the base method runs synchronously and returns; from any other thread the
    // arguments go into a runnable and the call becomes asynchronous.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramInt, paramArrayOfString);
      return;
    }
    mainHandler.post(new ShowToastResArgsRunnable(this, paramInt, paramArrayOfString));
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews) {
    // Lookups that miss in the current layout leave the field null. Every later content-view
    // change repeats all these assignments.
    leftButton = ((TextView)paramHasViews.findViewById(2131624150));
    rightButton = ((TextView)paramHasViews.findViewById(2131624151));
    titleView = ((TextView)paramHasViews.findViewById(2131624149));
    iconImageView = ((ImageView)paramHasViews.findViewById(2131624147));
    moreFilterText = ((TextView)paramHasViews.findViewById(2131624133));
    conditionFilterView = ((HftConditionFilterView)paramHasViews.findViewById(2131624137));
    recyclerView = ((SwipeRefreshRecyclerView)paramHasViews.findViewById(2131624148));
    maskView = paramHasViews.findViewById(2131624106);
    secondFilterText = ((TextView)paramHasViews.findViewById(2131624131));
    thirdFilterText = ((TextView)paramHasViews.findViewById(2131624132));
    firstFilterText = ((TextView)paramHasViews.findViewById(2131624130));
    // Like the other views, this field stays null if the layout has no matching id.
    obstructLayout
      = ((ObstrctEventFrameLayout)paramHasViews.findViewById(2131624141));
    // Listeners are attached only to views that were found. Unlike the other screen's right
    // button, each view here gets exactly one handler.
    if (leftButton != null) {
      leftButton.setOnClickListener(new LeftButtonClickListener(this));
    }
    if (rightButton != null) {
      rightButton.setOnClickListener(new RightButtonClickListener(this));
    }
    if (moreFilterText != null) {
      moreFilterText.setOnClickListener(new MoreFilterClickListener(this));
    }
    if (maskView != null) {
      maskView.setOnClickListener(new MaskViewClickListener(this));
    }
    // Runs after all twelve fields are assigned, so view setup sees this layout's views.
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
    // Posts even from the main thread, so the fragment is shown only after the current message
    // finishes.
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
  public void showHouseEntity(final HouseListBaseEntitiy paramHouseListBaseEntitiy)
  {
    // The entity reference is passed to the runnable as is; the caller returns before it is
    // displayed on the UI thread.
    mainHandler.post(new ShowHouseEntityRunnable(this, paramHouseListBaseEntitiy));
  }
  
  @Override
  public void showFilterBean(final OldHouseListFilterBean paramOldHouseListFilterBean)
  {
    // As with the entity above, applying the filter bean is always deferred to a later main-loop
    // pass.
    mainHandler.post(new ShowFilterBeanRunnable(this, paramOldHouseListFilterBean));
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
  public void onCreate(Bundle paramBundle) {
    // The old notifier is saved and put back after `super.onCreate`; registration between these
    // two steps is what ties `onViewChanged` to `injector`.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(injector);
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Setting the layout last makes `onViewChanged` run after the base `onCreate`, so binding and
    // `initViews` follow base initialisation.
    setContentView(2130968613);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    // For SDK levels below 5, a non-repeated key code 4 calls `onBackPressed` first, and then the
    // event always reaches the base `onKeyDown`.
    if (SdkVersionHelper.getSdkInt() < 5 && paramInt == 4 && paramKeyEvent.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void loadHouseList()
  {
    // Starts the load on a background thread. The task receives an empty string, 0 and another
    // empty string, and this method returns at once.
    BackgroundExecutor.execute(new LoadHouseListTask(this, "", 0, ""));
  }
  
  @Override
  public void refreshListView()
  {
    // Always posted, so a refresh requested from the UI thread still waits for the current message
    // to complete.
    mainHandler.post(new RefreshListViewRunnable(this));
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    // Views must exist before they can be found, so the notify step follows
    // `super.setContentView`, here and in the other two overloads.
    super.setContentView(paramInt);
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
  public void stopRefreshing()
  {
    // Posted to the main thread whatever the caller's thread, so the refresh indicator is updated
    // on the UI thread.
    mainHandler.post(new StopRefreshingRunnable(this));
  }
  
  @Override
  public void loadHouseListRetry()
  {
    // Retry uses its own task with the same arguments as `loadHouseList` and also returns before
    // the load finishes.
    BackgroundExecutor.execute(new LoadHouseListRetryTask(this, "", 0, ""));
  }
  
  @Override
  public void scrollToTop()
  {
    // Runs on a later main-loop pass; a scroll requested just after new data is posted is queued
    // behind earlier posts from the same thread.
    mainHandler.post(new ScrollToTopRunnable(this));
  }
  
  @Override
  public void onFilterChanged()
  {
    // Filter changes are delivered through the main looper, so their handling never runs on the
    // caller's stack.
    mainHandler.post(new FilterChangedRunnable(this));
  }
  
  @Override
  public void onSortChanged()
  {
    // Sort changes are queued the same way as filter changes; two posts from one thread run in the
    // order they were made.
    mainHandler.post(new SortChangedRunnable(this));
  }
}
