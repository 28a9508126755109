/*
 * Extends HftStatisticActivity with AndroidAnnotations wiring for view binding, main-thread
 * dispatch and background execution. onCreate makes injector the current notifier while it
 * registers this activity and runs the superclass onCreate, then restores the old notifier and
 * sets the layout. Each setContentView overload then fires onViewChanged, which fills the view
 * fields, attaches click listeners to leftText and rightText, and calls initViews. The UI methods
 * either run the superclass body directly on the main thread or post a runnable to mainHandler,
 * while showError is handed to BackgroundExecutor. The private super helpers call the superclass
 * bodies directly, so a call through them never re-enters these overrides and never posts again.
 */
package com.fenralia.haofangtuo.business.statistic;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.statistic.HftStatisticData;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftStatisticActivity_
  extends HftStatisticActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Becomes the current notifier only during onCreate, so the registration in initInjection lands
   * on it. The setContentView overloads later call notifyViewChanged on it, and that call drives
   * onViewChanged.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the field is set, so the object can be built on any thread.
   * Every runnable posted through it runs on the main thread in the order it was posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Must run while injector is the current notifier, as onCreate arranges; otherwise this activity
   * would be registered on whichever notifier happens to be current. It also sets app before the
   * superclass onCreate runs.
   */
  private void initInjection(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  // Static bridges through which the posted runnables reach the superclass implementations
  static void callSuperShowFragment(HftStatisticActivity_ paramTarget, Fragment paramFragment)
  {
    // Goes to the private helper rather than to showFragment, because that override only posts
    // again and would never reach the superclass body.
    paramTarget.superShowFragment(paramFragment);
  }

  static void callSuperShowFragment(HftStatisticActivity_ paramTarget, Fragment paramFragment, String paramString)
  {
    paramTarget.superShowFragment(paramFragment, paramString);
  }

  static void callSuperShowStatisticData(HftStatisticActivity_ paramTarget, HftStatisticData paramHftStatisticData)
  {
    paramTarget.superShowStatisticData(paramHftStatisticData);
  }

  static void callSuperHideEmptyView(HftStatisticActivity_ paramTarget)
  {
    paramTarget.superHideEmptyView();
  }

  static void callSuperShowToast(HftStatisticActivity_ paramTarget, int paramInt)
  {
    paramTarget.superShowToast(paramInt);
  }

  static void callSuperHandlePermissionsResult(HftStatisticActivity_ paramTarget, int paramInt, String[] paramArrayOfString)
  {
    paramTarget.superHandlePermissionsResult(paramInt, paramArrayOfString);
  }

  static void callSuperHandlePermissionsResultFrom(HftStatisticActivity_ paramTarget, Activity paramActivity, int paramInt, String[] paramArrayOfString)
  {
    paramTarget.superHandlePermissionsResultFrom(paramActivity, paramInt, paramArrayOfString);
  }

  static void callSuperUpdateView(HftStatisticActivity_ paramTarget, View paramView, int paramInt)
  {
    paramTarget.superUpdateView(paramView, paramInt);
  }

  static void callSuperShowToast(HftStatisticActivity_ paramTarget, String paramString)
  {
    paramTarget.superShowToast(paramString);
  }

  static void callSuperShowToast(HftStatisticActivity_ paramTarget, String paramString, int paramInt)
  {
    paramTarget.superShowToast(paramString, paramInt);
  }

  static void callSuperShowAlertDialog(HftStatisticActivity_ paramTarget, String paramString1, String paramString2,
      DialogInterface.OnClickListener paramOnClickListener)
  {
    paramTarget.superShowAlertDialog(paramString1, paramString2, paramOnClickListener);
  }

  static void callSuperShowConfirmDialog(HftStatisticActivity_ paramTarget, String paramString1, String paramString2,
      DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramTarget.superShowConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  static void callSuperShowConfirmDialog(HftStatisticActivity_ paramTarget, String paramString1, String paramString2, String paramString3, String paramString4,
      DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramTarget.superShowConfirmDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  static void callSuperShowOptions(HftStatisticActivity_ paramTarget, String[] paramArrayOfString)
  {
    paramTarget.superShowOptions(paramArrayOfString);
  }

  static void callSuperShowLoading(HftStatisticActivity_ paramTarget)
  {
    paramTarget.superShowLoading();
  }

  static void callSuperShowProgress(HftStatisticActivity_ paramTarget)
  {
    paramTarget.superShowProgress();
  }

  static void callSuperHideLoading(HftStatisticActivity_ paramTarget)
  {
    paramTarget.superHideLoading();
  }

  static void callSuperShowEmptyView(HftStatisticActivity_ paramTarget)
  {
    paramTarget.superShowEmptyView();
  }

  static void callSuperHideProgress(HftStatisticActivity_ paramTarget)
  {
    paramTarget.superHideProgress();
  }

  static void callSuperShowError(HftStatisticActivity_ paramTarget)
  {
    paramTarget.superShowError();
  }

  @Override
  public void handlePermissionsResult(final int paramInt, final String[] paramArrayOfString)
  {
    // Compares the calling thread with the main looper's thread. On the main thread the superclass
    // runs now and synchronously. From any other thread the method returns at once and the work
    // runs later, in posted order.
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
    // Each field is looked up by its resource id in paramHasViews. A view missing from the layout
    // leaves its field null, and a cast throws ClassCastException if an id points to a view of
    // another type.
    this.rightText = ((TextView)paramHasViews.findViewById(2131624151));
    this.leftText = ((TextView)paramHasViews.findViewById(2131624150));
    this.titleText = ((TextView)paramHasViews.findViewById(2131624149));
    this.actionText = ((TextView)paramHasViews.findViewById(2131624603));
    this.tipLayout = ((LinearLayout)paramHasViews.findViewById(2131624599));
    this.tipImage = ((ImageView)paramHasViews.findViewById(2131624600));
    this.contentLayout = ((LinearLayout)paramHasViews.findViewById(2131624598));
    this.tipText = ((TextView)paramHasViews.findViewById(2131624602));
    // Listeners are attached only to views that were found, so a layout without leftText or
    // rightText still binds without throwing here.
    if (this.leftText != null) {
      this.leftText.setOnClickListener(new LeftTextClickListener(this));
    }
    if (this.rightText != null) {
      this.rightText.setOnClickListener(new RightTextClickListener(this));
    }
    // Runs after every field above has been assigned, so initViews can use them. It runs again
    // each time a setContentView overload fires the notifier.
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
    // Posts even when already on the main thread, unlike the methods that check the thread. The
    // fragment is handled only after the current message finishes, so code right after this call
    // cannot rely on it being shown.
    this.mainHandler.post(new ShowFragmentRunnable(this, paramFragment));
  }

  @Override
  public void showFragment(final Fragment paramFragment, final String paramString)
  {
    // Also always deferred through the handler; the tag is carried along with the fragment.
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
    // From a background thread the view and int are held until the main thread runs the posted
    // runnable, so the update lands after this method has returned.
    this.mainHandler.post(new UpdateViewRunnable(this, paramView, paramInt));
  }

  @Override
  public void showStatisticData(final HftStatisticData paramHftStatisticData)
  {
    // Always posted, so data delivered from a background thread is applied on the main thread. A
    // call made on the main thread is delayed in the same way.
    this.mainHandler.post(new ShowStatisticDataRunnable(this, paramHftStatisticData));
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
    // Same dispatch as the one-argument toast; both the text and the int travel together so the
    // posted call matches a direct one.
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
    // All six arguments are captured for the posted call, so a dialog requested from a worker
    // thread is built on the main thread.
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
  public void showProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showProgress();
      return;
    }
    // Progress calls from worker threads are queued behind any runnables posted earlier, so show
    // and hide requests keep the order in which they were made.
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
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the notifier that was current before. Keeping it lets the code
    // restore it, so injector is current only during initInjection and the superclass onCreate.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjection(paramBundle);
    // app is already assigned here, but the view fields stay null until setContentView below fires
    // the notifier.
    super.onCreate(paramBundle);
    // Restoring before setContentView does not lose the listener: it stays registered on injector,
    // and setContentView notifies injector directly.
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Goes through the override below, so this is the point where views are first bound and
    // initViews first runs.
    setContentView(2130968673);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // The branch runs only when the SDK level is below 5, the key code is 4 and the event is a
    // first press with repeat count 0. For example, SDK 4, code 4, repeat 0 calls onBackPressed;
    // repeat 1 or SDK 5 skips it. The superclass result is returned in every case.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void showError()
  {
    // Queued on BackgroundExecutor rather than on the handler, so the superclass showError runs
    // off the main thread and this call returns before it does.
    BackgroundExecutor.execute(new ShowErrorTask(this, "", 0, ""));
  }

  @Override
  public void setContentView(int paramInt)
  {
    // The superclass attaches the content first, so when the notifier fires, findViewById in
    // onViewChanged can see the new views.
    super.setContentView(paramInt);
    this.injector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    // Same order as the int overload. Replacing the content in any of these ways rebinds every
    // field and calls initViews again.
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
   * These helpers call super directly. Going through the public overrides would check the thread
   * or post again, and for the methods that always post, such as showFragment, that would repeat
   * without end.
   */
  private void superShowFragment(Fragment paramFragment)
  {
    super.showFragment(paramFragment);
  }

  private void superShowFragment(Fragment paramFragment, String paramString)
  {
    super.showFragment(paramFragment, paramString);
  }

  /**
   * Runs the superclass display on the calling thread, so it belongs on the main thread, where the
   * posted path runs it.
   */
  private void superShowStatisticData(HftStatisticData paramHftStatisticData)
  {
    super.showStatisticData(paramHftStatisticData);
  }

  private void superHideEmptyView()
  {
    super.hideEmptyView();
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

  private void superShowLoading()
  {
    super.showLoading();
  }

  private void superShowProgress()
  {
    super.showProgress();
  }

  private void superHideLoading()
  {
    super.hideLoading();
  }

  private void superShowEmptyView()
  {
    super.showEmptyView();
  }

  private void superHideProgress()
  {
    super.hideProgress();
  }

  private void superShowError()
  {
    // Runs the superclass showError on the calling thread, without handing it to
    // BackgroundExecutor again as the override would.
    super.showError();
  }
}
