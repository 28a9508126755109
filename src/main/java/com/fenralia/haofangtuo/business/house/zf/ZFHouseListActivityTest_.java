/*
 * Extends the house list screen so its UI calls can be made from any thread and its views are
 * bound once a layout is set. onCreate makes this instance's view-change notifier current while
 * the superclass initialises, then sets the layout. Each setContentView variant fires that
 * notifier, which reaches onViewChanged to look up views, attach click listeners and call
 * initViews. Most overridden actions run the superclass version directly on the main thread and
 * otherwise post a runnable to a main-looper Handler; several always post, and two hand work to
 * BackgroundExecutor. Posted work reaches superclass code through static access methods that call
 * private super-forwarding wrappers.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.api.ListBaseEntity;
import com.fenralia.haofangtuo.App_;
import com.fenralia.api.entity.house.HouseListBaseEntitiy;
import com.fenralia.haofangtuo.api.zf.HftZfHouse;
import com.fenralia.haofangtuo.api.zf.ZfListFilterBean;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.widget.HftConditionFilterView;
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final, so this is the concrete type that carries the threading and view-binding behaviour; it
 * acts as its own view finder through HasViews and as its own view-change listener.
 */
public final class ZFHouseListActivityTest_ extends ZFHouseListActivityTest
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance: onCreate makes it the current notifier so init_ registers this
   * listener on it, and each setContentView later fires this field directly.
   */
  private final OnViewChangedNotifier onViewChangedNotifier;
  /**
   * Bound to the main looper at construction, so anything posted here runs on the UI thread
   * whichever thread built the activity or makes the call.
   */
  private Handler handler;

  public ZFHouseListActivityTest_()
  {
    OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    this.onViewChangedNotifier = notifier;
    this.handler = new Handler(Looper.getMainLooper());
  }

  /**
   * Must run while onViewChangedNotifier is the current notifier, because the static register call
   * attaches to whichever notifier is current; registered anywhere else, onViewChanged would never
   * be reached. It also sets app before super.onCreate, so superclass initialisation can already
   * use it.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void finishRefresh()
  {
    // Thread identity check: on the main thread the superclass runs synchronously and the method
    // returns before anything is posted; from any other thread the call returns at once and the
    // work runs later on the UI thread. The same pattern repeats in the methods below that test
    // the looper thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.finishRefresh();
      return;
    }
    this.handler.post(new FinishRefreshRunnable(this));
  }

  @Override
  public void hideEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideEmptyView();
      return;
    }
    this.handler.post(new HideEmptyViewRunnable(this));
  }

  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideLoading();
      return;
    }
    this.handler.post(new HideLoadingRunnable(this));
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Ids are resolved against the layout set in onCreate; an id absent from that layout yields
    // null, and the field is stored as null.
    this.emptyRetryText = ((TextView)hasViews.findViewById(2131624150));
    this.emptyResetText = ((TextView)hasViews.findViewById(2131624151));
    this.emptyHintText = ((TextView)hasViews.findViewById(2131624149));
    this.filterContainer = ((FrameLayout)hasViews.findViewById(2131624139));
    this.floatingImage = ((ImageView)hasViews.findViewById(2131624147));
    this.obstructLayout = ((ObstrctEventFrameLayout)hasViews.findViewById(2131624141));
    this.leftActionText = ((TextView)hasViews.findViewById(2131624132));
    this.titleText = ((TextView)hasViews.findViewById(2131624130));
    this.rightActionText = ((TextView)hasViews.findViewById(2131624133));
    this.houseRecyclerView = ((SwipeRefreshRecyclerView)hasViews.findViewById(2131624148));
    this.conditionFilterView = ((HftConditionFilterView)hasViews.findViewById(2131624137));
    this.subTitleText = ((TextView)hasViews.findViewById(2131624131));
    // Listeners are attached only to views that were found, so a layout lacking one of these four
    // ids skips that listener instead of throwing.
    if (this.emptyResetText != null)
      this.emptyResetText.setOnClickListener(new EmptyResetClickListener(this));
    if (this.emptyRetryText != null)
      this.emptyRetryText.setOnClickListener(new EmptyRetryClickListener(this));
    if (this.leftActionText != null)
      this.leftActionText.setOnClickListener(new LeftActionClickListener(this));
    if (this.rightActionText != null)
      this.rightActionText.setOnClickListener(new RightActionClickListener(this));
    // Runs last, after every field above is assigned, so initViews can rely on them.
    initViews();
  }

  @Override
  public void onActivityPermissionResult(Activity activity, int requestCode, String[] permissions)
  {
    // Permission callbacks follow the same rule: delivered from a worker thread, the activity,
    // code and array are captured in a runnable and handled on the UI thread later.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onActivityPermissionResult(activity, requestCode, permissions);
      return;
    }
    this.handler.post(new ActivityPermissionResultRunnable(this, activity, requestCode, permissions));
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swap in this instance's notifier only for init_ and super.onCreate, then restore the
    // previous one, so other code that uses the static current notifier sees it unchanged
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the restore, yet binding still happens, because setContentView notifies the
    // onViewChangedNotifier field rather than the static current notifier.
    setContentView(2130968613);
  }

  @Override
  public void onPermissionResult(int requestCode, String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onPermissionResult(requestCode, permissions);
      return;
    }
    this.handler.post(new PermissionResultRunnable(this, requestCode, permissions));
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5 an unrepeated keyCode 4 also calls onBackPressed. For example SDK 4,
    // keyCode 4, repeat count 0 runs onBackPressed and then still passes the event to
    // super.onKeyDown; a repeat count of 1, or SDK 5, goes only to super.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void openFilter()
  {
    // Always posts, even from the main thread, so the superclass openFilter runs on a later turn
    // of the main loop, after the current callback has returned.
    this.handler.post(new OpenFilterRunnable(this));
  }

  @Override
  public void openHouseDetail()
  {
    // Submits a task built on this instance to BackgroundExecutor and returns at once, so the
    // superclass openHouseDetail does not run on the calling thread.
    BackgroundExecutor.execute(new OpenHouseDetailTask(this, "", 0, ""));
  }

  @Override
  public void openMap()
  {
    // Same hand-off as openHouseDetail, with a map task instead.
    BackgroundExecutor.execute(new OpenMapTask(this, "", 0, ""));
  }

  @Override
  public void openSearch()
  {
    // Posted unconditionally, like openFilter, so search, sort, refresh and reset always run after
    // the caller returns.
    this.handler.post(new OpenSearchRunnable(this));
  }

  @Override
  public void openSort()
  {
    this.handler.post(new OpenSortRunnable(this));
  }

  @Override
  public void refreshData()
  {
    this.handler.post(new RefreshDataRunnable(this));
  }

  @Override
  public void requestPermissions(String[] permissions)
  {
    // When called off the main thread, the permission array is captured in the runnable as passed;
    // changes made to it before the post runs are seen by the superclass.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.requestPermissions(permissions);
      return;
    }
    this.handler.post(new RequestPermissionsRunnable(this, permissions));
  }

  @Override
  public void resetFilter()
  {
    this.handler.post(new ResetFilterRunnable(this));
  }

  @Override
  public void setContentView(int layoutResId)
  {
    // Each variant notifies only after the superclass has attached the view, so onViewChanged's
    // lookups find the new hierarchy; calling setContentView again rebinds every field and runs
    // initViews again.
    super.setContentView(layoutResId);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.onViewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setViewVisibility(View view, int visibility)
  {
    // The view and visibility are captured as given, so a worker thread can change visibility
    // without touching the view off the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.setViewVisibility(view, visibility);
      return;
    }
    this.handler.post(new SetViewVisibilityRunnable(this, view, visibility));
  }

  @Override
  public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
  {
    // Dialog methods keep the listeners they receive; from a worker thread the dialog appears only
    // after the posted runnable runs, not when this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, confirmListener, cancelListener);
      return;
    }
    this.handler.post(new ShowConfirmDialogRunnable(this, title, message, confirmListener, cancelListener));
  }

  @Override
  public void showDialog(String title, String message, DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, listener);
      return;
    }
    this.handler.post(new ShowDialogRunnable(this, title, message, listener));
  }

  @Override
  public void showEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showEmptyView();
      return;
    }
    this.handler.post(new ShowEmptyViewRunnable(this));
  }

  @Override
  public void showErrorView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showErrorView();
      return;
    }
    this.handler.post(new ShowErrorViewRunnable(this));
  }

  @Override
  public void showFragment(Fragment fragment)
  {
    // Fragment display is always deferred, even from the main thread, so the superclass
    // showFragment runs after the current callback finishes.
    this.handler.post(new ShowFragmentRunnable(this, fragment));
  }

  @Override
  public void showFragmentByTag(Fragment fragment, String tag)
  {
    this.handler.post(new ShowFragmentByTagRunnable(this, fragment, tag));
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    this.handler.post(new ShowLoadingRunnable(this));
  }

  @Override
  public void showMessage(String message, int duration)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessage(message, duration);
      return;
    }
    this.handler.post(new ShowMessageRunnable(this, message, duration));
  }

  @Override
  public void showToast(String message)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message);
      return;
    }
    this.handler.post(new ShowToastRunnable(this, message));
  }

  @Override
  public void showTwoButtonDialog(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showTwoButtonDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
      return;
    }
    this.handler.post(new ShowTwoButtonDialogRunnable(this, title, message, positiveText, negativeText, positiveListener, negativeListener));
  }

  @Override
  public void updateHouseList(HouseListBaseEntitiy<HftZfHouse> houseListEntity, ListBaseEntity<HftZfHouse> listEntity)
  {
    // List results are always posted, so updates from a network thread and from the UI thread both
    // apply on the main loop in the order they were posted.
    this.handler.post(new UpdateHouseListRunnable(this, houseListEntity, listEntity));
  }

  @Override
  public void updateFilter(ZfListFilterBean filterBean)
  {
    // Filter updates are posted the same way, keeping them ordered with list updates posted before
    // them.
    this.handler.post(new UpdateFilterRunnable(this, filterBean));
  }

  @Override
  public void updateViewState(int state)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.updateViewState(state);
      return;
    }
    this.handler.post(new UpdateViewStateRunnable(this, state));
  }

  // Accessors used by the posted runnables and background tasks to reach the superclass implementations.
  static void access$3300(ZFHouseListActivityTest_ instance, Fragment fragment)
  {
    // Each static accessor takes the instance explicitly and forwards to the private wrapper of
    // matching purpose, since code outside this class cannot write super.showFragment on this
    // activity.
    instance.superShowFragment(fragment);
  }

  static void access$3400(ZFHouseListActivityTest_ instance, Fragment fragment, String tag)
  {
    instance.superShowFragmentByTag(fragment, tag);
  }

  static void access$3600(ZFHouseListActivityTest_ instance, HouseListBaseEntitiy houseListEntity, ListBaseEntity listEntity)
  {
    // Takes the raw entity types, so the generic element type is not checked at this step.
    instance.superUpdateHouseList(houseListEntity, listEntity);
  }

  static void access$3700(ZFHouseListActivityTest_ instance, ZfListFilterBean filterBean)
  {
    instance.superUpdateFilter(filterBean);
  }

  static void access$4400(ZFHouseListActivityTest_ instance)
  {
    instance.superShowErrorView();
  }

  static void access$4500(ZFHouseListActivityTest_ instance, int state)
  {
    instance.superUpdateViewState(state);
  }

  static void access$4600(ZFHouseListActivityTest_ instance, int requestCode, String[] permissions)
  {
    // The String[] is passed into the varargs wrapper as the array itself, not wrapped in a second
    // array.
    instance.superOnPermissionResult(requestCode, permissions);
  }

  static void access$4700(ZFHouseListActivityTest_ instance, Activity activity, int requestCode, String[] permissions)
  {
    instance.superOnActivityPermissionResult(activity, requestCode, permissions);
  }

  static void access$4800(ZFHouseListActivityTest_ instance, View view, int visibility)
  {
    instance.superSetViewVisibility(view, visibility);
  }

  static void access$4900(ZFHouseListActivityTest_ instance, String message)
  {
    instance.superShowToast(message);
  }

  static void access$5000(ZFHouseListActivityTest_ instance, String message, int duration)
  {
    instance.superShowMessage(message, duration);
  }

  static void access$5100(ZFHouseListActivityTest_ instance, String title, String message, DialogInterface.OnClickListener listener)
  {
    instance.superShowDialog(title, message, listener);
  }

  static void access$5200(ZFHouseListActivityTest_ instance, String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
  {
    instance.superShowConfirmDialog(title, message, confirmListener, cancelListener);
  }

  static void access$5300(ZFHouseListActivityTest_ instance, String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener)
  {
    instance.superShowTwoButtonDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
  }

  static void access$5400(ZFHouseListActivityTest_ instance, String[] permissions)
  {
    instance.superRequestPermissions(permissions);
  }

  static void access$5600(ZFHouseListActivityTest_ instance)
  {
    instance.superHideLoading();
  }

  static void access$5800(ZFHouseListActivityTest_ instance)
  {
    instance.superFinishRefresh();
  }

  static void access$6000(ZFHouseListActivityTest_ instance)
  {
    instance.superShowEmptyView();
  }

  static void access$6200(ZFHouseListActivityTest_ instance)
  {
    instance.superShowLoading();
  }

  static void access$6400(ZFHouseListActivityTest_ instance)
  {
    instance.superHideEmptyView();
  }

  static void access$6500(ZFHouseListActivityTest_ instance)
  {
    instance.superRefreshData();
  }

  static void access$6600(ZFHouseListActivityTest_ instance)
  {
    instance.superOpenFilter();
  }

  static void access$6700(ZFHouseListActivityTest_ instance)
  {
    instance.superResetFilter();
  }

  static void access$6800(ZFHouseListActivityTest_ instance)
  {
    instance.superOpenSearch();
  }

  static void access$6900(ZFHouseListActivityTest_ instance)
  {
    instance.superOpenSort();
  }

  static void access$7000(ZFHouseListActivityTest_ instance)
  {
    instance.superOpenMap();
  }

  static void access$7100(ZFHouseListActivityTest_ instance)
  {
    instance.superOpenHouseDetail();
  }

  /**
   * Only this class can call super.method, so these wrappers give the static accessors a path to
   * superclass code that bypasses the thread checks and posting in the overrides, which would
   * otherwise post again instead of doing the work.
   */
  private void superShowFragment(Fragment fragment)
  {
    super.showFragment(fragment);
  }

  private void superShowFragmentByTag(Fragment fragment, String tag)
  {
    super.showFragmentByTag(fragment, tag);
  }

  private void superUpdateHouseList(HouseListBaseEntitiy houseListEntity, ListBaseEntity listEntity)
  {
    super.updateHouseList(houseListEntity, listEntity);
  }

  private void superUpdateFilter(ZfListFilterBean filterBean)
  {
    super.updateFilter(filterBean);
  }

  private void superShowErrorView()
  {
    super.showErrorView();
  }

  private void superUpdateViewState(int state)
  {
    super.updateViewState(state);
  }

  /**
   * Varargs parameter accepts the array from access$4600 unchanged and hands it on to the
   * superclass.
   */
  private void superOnPermissionResult(int requestCode, String... permissions)
  {
    super.onPermissionResult(requestCode, permissions);
  }

  private void superOnActivityPermissionResult(Activity activity, int requestCode, String... permissions)
  {
    super.onActivityPermissionResult(activity, requestCode, permissions);
  }

  private void superSetViewVisibility(View view, int visibility)
  {
    super.setViewVisibility(view, visibility);
  }

  private void superShowToast(String message)
  {
    super.showToast(message);
  }

  private void superShowMessage(String message, int duration)
  {
    super.showMessage(message, duration);
  }

  private void superShowDialog(String title, String message, DialogInterface.OnClickListener listener)
  {
    super.showDialog(title, message, listener);
  }

  private void superShowConfirmDialog(String title, String message, DialogInterface.OnClickListener confirmListener, DialogInterface.OnClickListener cancelListener)
  {
    super.showConfirmDialog(title, message, confirmListener, cancelListener);
  }

  private void superShowTwoButtonDialog(String title, String message, String positiveText, String negativeText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener)
  {
    super.showTwoButtonDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
  }

  private void superRequestPermissions(String... permissions)
  {
    super.requestPermissions(permissions);
  }

  private void superHideLoading()
  {
    super.hideLoading();
  }

  private void superFinishRefresh()
  {
    super.finishRefresh();
  }

  private void superShowEmptyView()
  {
    super.showEmptyView();
  }

  private void superShowLoading()
  {
    super.showLoading();
  }

  private void superHideEmptyView()
  {
    super.hideEmptyView();
  }

  private void superRefreshData()
  {
    // Calling super.refreshData here, not refreshData, matters: refreshData posts unconditionally,
    // so going through it from posted work would post again each time and never reach the
    // superclass.
    super.refreshData();
  }

  private void superOpenFilter()
  {
    super.openFilter();
  }

  private void superResetFilter()
  {
    super.resetFilter();
  }

  private void superOpenSearch()
  {
    super.openSearch();
  }

  private void superOpenSort()
  {
    super.openSort();
  }

  private void superOpenMap()
  {
    super.openMap();
  }

  private void superOpenHouseDetail()
  {
    // Calls the superclass directly, so it runs on the calling thread with no hop to the main
    // looper.
    super.openHouseDetail();
  }
}
