/*
 * Extends HftZfManagerActivity with AndroidAnnotations wiring for view binding, main-thread
 * dispatch and background tasks. onCreate makes injector the current notifier while it registers
 * this activity and runs the superclass onCreate, then sets the layout; that fires onViewChanged,
 * which fills the text fields, listView and emptyView, attaches click listeners and calls
 * initViews. loadHouseList, refreshHouse, onlineHouse, offlineHouse, deleteHouse and
 * loadFilterData are queued on BackgroundExecutor and return at once. showFilterData,
 * showHouseList and showEmptyList always post to mainHandler, and completeRefresh posts with a 300
 * ms delay. The other UI methods run directly on the main thread and post otherwise, while the
 * private super helpers reach the superclass bodies without re-entering these overrides.
 */
package com.fenralia.haofangtuo.business.zf;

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
import com.fenralia.haofangtuo.api.filter.HftHouseFilterData;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftZfManagerActivity_
  extends HftZfManagerActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the view-changed listener registered during onCreate. Each setContentView overload
   * notifies it, which is what drives onViewChanged.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Created against the main looper, so posts made from BackgroundExecutor threads still run on
   * the main thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Valid only while injector is the current notifier, which onCreate arranges around this call.
   * app is set before the superclass onCreate runs.
   */
  private void initInjection(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  // Static bridges through which the posted runnables and tasks reach the superclass implementations
  static void callSuperShowFragment(HftZfManagerActivity_ paramTarget, Fragment paramFragment)
  {
    paramTarget.superShowFragment(paramFragment);
  }

  static void callSuperShowFragment(HftZfManagerActivity_ paramTarget, Fragment paramFragment, String paramString)
  {
    paramTarget.superShowFragment(paramFragment, paramString);
  }

  static void callSuperShowFilterData(HftZfManagerActivity_ paramTarget, HftHouseFilterData paramHftHouseFilterData)
  {
    paramTarget.superShowFilterData(paramHftHouseFilterData);
  }

  static void callSuperLoadHouseList(HftZfManagerActivity_ paramTarget, boolean paramBoolean)
  {
    // Reaches the superclass loadHouseList through the private helper. Calling loadHouseList on
    // the target would queue yet another background task instead of doing the load.
    paramTarget.superLoadHouseList(paramBoolean);
  }

  static void callSuperHideLoading(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superHideLoading();
  }

  static void callSuperShowToast(HftZfManagerActivity_ paramTarget, int paramInt)
  {
    paramTarget.superShowToast(paramInt);
  }

  static void callSuperHandlePermissionsResult(HftZfManagerActivity_ paramTarget, int paramInt, String[] paramArrayOfString)
  {
    paramTarget.superHandlePermissionsResult(paramInt, paramArrayOfString);
  }

  static void callSuperHandlePermissionsResultFrom(HftZfManagerActivity_ paramTarget, Activity paramActivity, int paramInt, String[] paramArrayOfString)
  {
    paramTarget.superHandlePermissionsResultFrom(paramActivity, paramInt, paramArrayOfString);
  }

  static void callSuperUpdateView(HftZfManagerActivity_ paramTarget, View paramView, int paramInt)
  {
    paramTarget.superUpdateView(paramView, paramInt);
  }

  static void callSuperShowToast(HftZfManagerActivity_ paramTarget, String paramString)
  {
    paramTarget.superShowToast(paramString);
  }

  static void callSuperShowToast(HftZfManagerActivity_ paramTarget, String paramString, int paramInt)
  {
    paramTarget.superShowToast(paramString, paramInt);
  }

  static void callSuperShowAlertDialog(HftZfManagerActivity_ paramTarget, String paramString1, String paramString2,
      DialogInterface.OnClickListener paramOnClickListener)
  {
    paramTarget.superShowAlertDialog(paramString1, paramString2, paramOnClickListener);
  }

  static void callSuperShowConfirmDialog(HftZfManagerActivity_ paramTarget, String paramString1, String paramString2,
      DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramTarget.superShowConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  static void callSuperShowConfirmDialog(HftZfManagerActivity_ paramTarget, String paramString1, String paramString2, String paramString3, String paramString4,
      DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramTarget.superShowConfirmDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  static void callSuperShowOptions(HftZfManagerActivity_ paramTarget, String[] paramArrayOfString)
  {
    paramTarget.superShowOptions(paramArrayOfString);
  }

  static void callSuperRefreshHouse(HftZfManagerActivity_ paramTarget, int paramInt)
  {
    // The int is forwarded untouched through the helper; no range or validity check happens on
    // this path.
    paramTarget.superRefreshHouse(paramInt);
  }

  static void callSuperHideEmptyView(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superHideEmptyView();
  }

  static void callSuperOfflineHouse(HftZfManagerActivity_ paramTarget, int paramInt)
  {
    paramTarget.superOfflineHouse(paramInt);
  }

  static void callSuperDeleteHouse(HftZfManagerActivity_ paramTarget, int paramInt)
  {
    paramTarget.superDeleteHouse(paramInt);
  }

  static void callSuperShowEmptyView(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superShowEmptyView();
  }

  static void callSuperOnlineHouse(HftZfManagerActivity_ paramTarget, int paramInt)
  {
    paramTarget.superOnlineHouse(paramInt);
  }

  static void callSuperShowProgress(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superShowProgress();
  }

  static void callSuperHideProgress(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superHideProgress();
  }

  static void callSuperShowLoading(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superShowLoading();
  }

  static void callSuperShowHouseList(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superShowHouseList();
  }

  static void callSuperCompleteRefresh(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superCompleteRefresh();
  }

  static void callSuperShowEmptyList(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superShowEmptyList();
  }

  static void callSuperLoadFilterData(HftZfManagerActivity_ paramTarget)
  {
    paramTarget.superLoadFilterData();
  }

  @Override
  public void handlePermissionsResult(final int paramInt, final String[] paramArrayOfString)
  {
    // On the main thread the superclass handles the result immediately. From any other thread the
    // method returns first and the result is handled later, when the posted runnable runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handlePermissionsResult(paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new HandlePermissionsResultRunnable(this, paramInt, paramArrayOfString));
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Fields are found by resource id in paramHasViews. Any id missing from the layout leaves its
    // field null, and a wrong view type makes its cast throw.
    this.rightText = ((TextView)paramHasViews.findViewById(2131624151));
    this.titleText = ((TextView)paramHasViews.findViewById(2131624149));
    this.leftText = ((TextView)paramHasViews.findViewById(2131624150));
    this.listView = ((PullToRefreshListView)paramHasViews.findViewById(2131624676));
    // Kept as a plain View without a cast, so any view type under that id is accepted.
    this.emptyView = paramHasViews.findViewById(2131624164);
    // Null checks let a layout without leftText or rightText bind without an exception, though
    // those fields then stay null for initViews.
    if (this.leftText != null) {
      this.leftText.setOnClickListener(new LeftTextClickListener(this));
    }
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new RightTextClickListener(this));
    }
    // Runs last, after listView and emptyView are assigned, and again on every later
    // setContentView call.
    initViews();
  }

  @Override
  public void handlePermissionsResultFrom(final Activity paramActivity, final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handlePermissionsResultFrom(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new HandlePermissionsResultFromRunnable(this, paramActivity, paramInt, paramArrayOfString));
  }

  @Override
  public void showFragment(final Fragment paramFragment)
  {
    // Always posted, even from the main thread, so the fragment appears only after the current
    // message ends.
    this.mainHandler.post(new ShowFragmentRunnable(this, paramFragment));
  }

  @Override
  public void showFragment(final Fragment paramFragment, final String paramString)
  {
    this.mainHandler.post(new ShowFragmentWithTagRunnable(this, paramFragment, paramString));
  }

  @Override
  public void updateView(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.updateView(paramView, paramInt);
      return;
    }
    this.mainHandler.post(new UpdateViewRunnable(this, paramView, paramInt));
  }

  @Override
  public void showFilterData(final HftHouseFilterData paramHftHouseFilterData)
  {
    // Filter data from any thread is applied on the main thread; a main-thread call is deferred as
    // well.
    this.mainHandler.post(new ShowFilterDataRunnable(this, paramHftHouseFilterData));
  }

  @Override
  public void showToast(final String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString);
      return;
    }
    this.mainHandler.post(new ShowToastRunnable(this, paramString));
  }

  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt);
      return;
    }
    // Text and int are captured together, so a toast requested from a worker thread behaves the
    // same as a direct call.
    this.mainHandler.post(new ShowToastWithDurationRunnable(this, paramString, paramInt));
  }

  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new ShowAlertDialogRunnable(this, paramString1, paramString2, paramOnClickListener));
  }

  @Override
  public void showConfirmDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new ShowConfirmDialogRunnable(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
  }

  @Override
  public void showConfirmDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new ShowConfirmDialogWithButtonsRunnable(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
  }

  @Override
  public void showOptions(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showOptions(paramArrayOfString);
      return;
    }
    // The options array is captured for the posted call, and the menu is built on the main thread.
    this.mainHandler.post(new ShowOptionsRunnable(this, paramArrayOfString));
  }

  @Override
  public void showToast(final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramInt);
      return;
    }
    this.mainHandler.post(new ShowToastResRunnable(this, paramInt));
  }

  @Override
  public void loadHouseList(final boolean paramBoolean)
  {
    // The flag is carried unchanged to the task. The caller returns before the load starts, so
    // nothing after this call may assume the list has changed.
    BackgroundExecutor.execute(new LoadHouseListTask(this, "", 0, "", paramBoolean));
  }

  @Override
  public void showProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showProgress();
      return;
    }
    this.mainHandler.post(new ShowProgressRunnable(this));
  }

  @Override
  public void hideProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideProgress();
      return;
    }
    this.mainHandler.post(new HideProgressRunnable(this));
  }

  @Override
  public void refreshHouse(final int paramInt)
  {
    // Queued like the other per-item operations. The int reaches the superclass only when the
    // background task runs.
    BackgroundExecutor.execute(new RefreshHouseTask(this, "", 0, "", paramInt));
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    this.mainHandler.post(new ShowLoadingRunnable(this));
  }

  @Override
  public void offlineHouse(final int paramInt)
  {
    // Returns at once; the superclass offline operation runs on a BackgroundExecutor thread, not
    // on the caller's thread.
    BackgroundExecutor.execute(new OfflineHouseTask(this, "", 0, "", paramInt));
  }

  @Override
  public void onlineHouse(final int paramInt)
  {
    // Same as offlineHouse: the int goes unchanged to a background task and the caller does not
    // wait.
    BackgroundExecutor.execute(new OnlineHouseTask(this, "", 0, "", paramInt));
  }

  @Override
  public void deleteHouse(final int paramInt)
  {
    // Also asynchronous, so two quick calls with the same int each queue their own task; nothing
    // here filters duplicates.
    BackgroundExecutor.execute(new DeleteHouseTask(this, "", 0, "", paramInt));
  }

  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideLoading();
      return;
    }
    this.mainHandler.post(new HideLoadingRunnable(this));
  }

  @Override
  public void showEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showEmptyView();
      return;
    }
    this.mainHandler.post(new ShowEmptyViewRunnable(this));
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the previous current notifier, kept so it can be put back once
    // registration and the superclass onCreate are done.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjection(paramBundle);
    // app is set by this point, but listView and the other view fields are still null until the
    // setContentView call below.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Fires onViewChanged through the override, which is the first point at which views are bound
    // and initViews runs.
    setContentView(2130968678);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The branch runs only for SDK level below 5, key code 4 and repeat count 0; for example, SDK
    // 4, code 4, repeat 2 skips onBackPressed. The superclass result is always returned.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void hideEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideEmptyView();
      return;
    }
    this.mainHandler.post(new HideEmptyViewRunnable(this));
  }

  @Override
  public void loadFilterData()
  {
    // Returns before the filter data is loaded; the superclass loadFilterData runs on a background
    // thread.
    BackgroundExecutor.execute(new LoadFilterDataTask(this, "", 0, ""));
  }

  @Override
  public void completeRefresh()
  {
    // Delayed by 300 ms even on the main thread. A call at time t runs no earlier than t + 300 ms,
    // and calls made within that window each post their own runnable.
    this.mainHandler.postDelayed(new CompleteRefreshRunnable(this), 300L);
  }

  @Override
  public void showHouseList()
  {
    // Always posted, so a background task can call it and the list is shown on the main thread.
    this.mainHandler.post(new ShowHouseListRunnable(this));
  }

  @Override
  public void showEmptyList()
  {
    // Posted in the same way as showHouseList. If both are called, the one posted first runs
    // first.
    this.mainHandler.post(new ShowEmptyListRunnable(this));
  }

  @Override
  public void setContentView(int paramInt)
  {
    // The content is attached first and then the notifier fires, so onViewChanged finds views from
    // the new layout.
    super.setContentView(paramInt);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    // Replacing the content with a view also rebinds every field and calls initViews again.
    super.setContentView(paramView);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injector.notifyViewChanged(this);
  }

  /**
   * These helpers call super directly. Calling the public overrides instead would check the
   * thread, post again or queue another task, and for the methods that always post or queue this
   * would repeat without end.
   */
  private void superShowFragment(Fragment paramFragment)
  {
    super.showFragment(paramFragment);
  }

  private void superShowFragment(Fragment paramFragment, String paramString)
  {
    super.showFragment(paramFragment, paramString);
  }

  private void superShowFilterData(HftHouseFilterData paramHftHouseFilterData)
  {
    super.showFilterData(paramHftHouseFilterData);
  }

  /**
   * Runs the superclass load on whatever thread calls it, without queuing another task as the
   * override would.
   */
  private void superLoadHouseList(boolean paramBoolean)
  {
    super.loadHouseList(paramBoolean);
  }

  private void superHideLoading()
  {
    super.hideLoading();
  }

  private void superShowToast(int paramInt)
  {
    super.showToast(paramInt);
  }

  private void superHandlePermissionsResult(int paramInt, String... paramArrayOfString)
  {
    super.handlePermissionsResult(paramInt, paramArrayOfString);
  }

  private void superHandlePermissionsResultFrom(Activity paramActivity, int paramInt, String... paramArrayOfString)
  {
    super.handlePermissionsResultFrom(paramActivity, paramInt, paramArrayOfString);
  }

  private void superUpdateView(View paramView, int paramInt)
  {
    super.updateView(paramView, paramInt);
  }

  private void superShowToast(String paramString)
  {
    super.showToast(paramString);
  }

  private void superShowToast(String paramString, int paramInt)
  {
    super.showToast(paramString, paramInt);
  }

  private void superShowAlertDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
  }

  private void superShowConfirmDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  private void superShowConfirmDialog(String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1,
      DialogInterface.OnClickListener paramOnClickListener2)
  {
    super.showConfirmDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  private void superShowOptions(String... paramArrayOfString)
  {
    super.showOptions(paramArrayOfString);
  }

  /**
   * Calls the superclass refreshHouse directly on the calling thread, bypassing the
   * BackgroundExecutor queueing in the override.
   */
  private void superRefreshHouse(int paramInt)
  {
    super.refreshHouse(paramInt);
  }

  private void superHideEmptyView()
  {
    super.hideEmptyView();
  }

  private void superOfflineHouse(int paramInt)
  {
    super.offlineHouse(paramInt);
  }

  private void superDeleteHouse(int paramInt)
  {
    super.deleteHouse(paramInt);
  }

  private void superShowEmptyView()
  {
    super.showEmptyView();
  }

  private void superOnlineHouse(int paramInt)
  {
    super.onlineHouse(paramInt);
  }

  private void superShowProgress()
  {
    super.showProgress();
  }

  private void superHideProgress()
  {
    super.hideProgress();
  }

  private void superShowLoading()
  {
    super.showLoading();
  }

  private void superShowHouseList()
  {
    super.showHouseList();
  }

  private void superCompleteRefresh()
  {
    // Calls the superclass completeRefresh with no delay, unlike the override, which waits 300 ms
    // on the handler.
    super.completeRefresh();
  }

  private void superShowEmptyList()
  {
    super.showEmptyList();
  }

  private void superLoadFilterData()
  {
    // Runs the superclass filter load on the calling thread rather than handing it to
    // BackgroundExecutor again.
    super.loadFilterData();
  }
}
