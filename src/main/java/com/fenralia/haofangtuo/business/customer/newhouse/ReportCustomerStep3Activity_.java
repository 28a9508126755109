/*
 * Wraps ReportCustomerStep3Activity so that its screen-facing calls can be made from any thread,
 * and so that its views and intent extras are set before the superclass logic runs. onCreate
 * installs this instance's own OnViewChangedNotifier and registers the activity. It then reads the
 * customer, mobile, city, intentions and name extras, runs the superclass onCreate, restores the
 * previous notifier and sets the layout. Setting the layout fires onViewChanged, which binds the
 * views, wires three clickable rows plus the back, more and action controls, and calls setupViews.
 * The thread-checked overrides run directly on the main thread or post to a main-looper Handler;
 * the fragment methods always post, and submitReport runs on BackgroundExecutor.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.api.entity.pub.CityListEntity;
import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.customer.detail.CustomerDetailBean;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportCustomerStep3Activity_ extends ReportCustomerStep3Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Created against the main looper at construction, so runnables posted from any thread execute
   * on the UI thread in posting order.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Final and built in the constructor, so it is available both for the swap in onCreate and for
   * the notifications sent by the setContentView overrides.
   */
  private final OnViewChangedNotifier presenter;

  public ReportCustomerStep3Activity_()
  {
    OnViewChangedNotifier localNotifier = new OnViewChangedNotifier();
    this.presenter = localNotifier;
  }

  /**
   * Has to run inside onCreate's notifier swap. registerOnViewChangedListener registers with the
   * currently installed notifier, which at that moment is presenter. The extras are read before
   * super.onCreate so the superclass can use customer, city and the other fields from its first
   * line.
   */
  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readIntentExtras();
  }

  // Entry points that let the posted runnables and background tasks reach the superclass implementations.
  static void callSuperShowFragment(ReportCustomerStep3Activity_ paramActivity, Fragment paramFragment)
  {
    paramActivity.superShowFragment(paramFragment);
  }

  static void callSuperShowFragmentWithTag(ReportCustomerStep3Activity_ paramActivity, Fragment paramFragment, String paramString)
  {
    paramActivity.superShowFragmentWithTag(paramFragment, paramString);
  }

  /**
   * The seven arguments keep their order all the way through to the superclass submitReport. This
   * helper and superSubmitReport give code outside the class a way to run the superclass body,
   * which the submitReport override itself never calls.
   */
  static void callSuperSubmitReport(ReportCustomerStep3Activity_ paramActivity, String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    paramActivity.superSubmitReport(paramString1, paramString2, paramString3, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  static void callSuperReloadPage(ReportCustomerStep3Activity_ paramActivity)
  {
    paramActivity.superReloadPage();
  }

  static void callSuperShowEmptyState(ReportCustomerStep3Activity_ paramActivity, int paramInt)
  {
    paramActivity.superShowEmptyState(paramInt);
  }

  static void callSuperShowMessage(ReportCustomerStep3Activity_ paramActivity, int paramInt, String[] paramArrayOfString)
  {
    paramActivity.superShowMessage(paramInt, paramArrayOfString);
  }

  static void callSuperShowActivityPermission(ReportCustomerStep3Activity_ paramActivity, Activity paramTargetActivity, int paramInt, String[] paramArrayOfString)
  {
    paramActivity.superShowActivityPermission(paramTargetActivity, paramInt, paramArrayOfString);
  }

  static void callSuperShowViewWithCode(ReportCustomerStep3Activity_ paramActivity, View paramView, int paramInt)
  {
    paramActivity.superShowViewWithCode(paramView, paramInt);
  }

  static void callSuperShowToast(ReportCustomerStep3Activity_ paramActivity, String paramString)
  {
    paramActivity.superShowToast(paramString);
  }

  static void callSuperShowToastWithCode(ReportCustomerStep3Activity_ paramActivity, String paramString, int paramInt)
  {
    paramActivity.superShowToastWithCode(paramString, paramInt);
  }

  static void callSuperShowConfirmDialog(ReportCustomerStep3Activity_ paramActivity, String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    paramActivity.superShowConfirmDialog(paramString1, paramString2, paramOnClickListener);
  }

  static void callSuperShowTwoButtonDialog(ReportCustomerStep3Activity_ paramActivity, String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramActivity.superShowTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  static void callSuperShowFourFieldDialog(ReportCustomerStep3Activity_ paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramActivity.superShowFourFieldDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  static void callSuperShowItems(ReportCustomerStep3Activity_ paramActivity, String[] paramArrayOfString)
  {
    paramActivity.superShowItems(paramArrayOfString);
  }

  static void callSuperDismissDialog(ReportCustomerStep3Activity_ paramActivity)
  {
    paramActivity.superDismissDialog();
  }

  static void callSuperRefreshData(ReportCustomerStep3Activity_ paramActivity)
  {
    paramActivity.superRefreshData();
  }

  static void callSuperFinishWithResult(ReportCustomerStep3Activity_ paramActivity)
  {
    paramActivity.superFinishWithResult();
  }

  static void callSuperSubmitForm(ReportCustomerStep3Activity_ paramActivity)
  {
    paramActivity.superSubmitForm();
  }

  static void callSuperHideLoading(ReportCustomerStep3Activity_ paramActivity)
  {
    paramActivity.superHideLoading();
  }

  /**
   * Each field is written only when its key is present; a null extras bundle or an absent key
   * leaves the previous value. Parcelables are cast to CustomerDetailBean and
   * CityListEntity.CityBean. A bundle holding a different Parcelable type under those keys throws
   * ClassCastException at the cast.
   */
  private void readIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle == null)
      return;
    if (localBundle.containsKey("key_customer"))
      this.customer = ((CustomerDetailBean)localBundle.getParcelable("key_customer"));
    if (localBundle.containsKey("key_hft_mobile"))
      this.mobile = localBundle.getString("key_hft_mobile");
    if (localBundle.containsKey("city"))
      this.city = ((CityListEntity.CityBean)localBundle.getParcelable("city"));
    if (localBundle.containsKey("key_intentions"))
      this.intentions = localBundle.getString("key_intentions");
    if (localBundle.containsKey("name"))
      this.name = localBundle.getString("name");
  }

  /**
   * From a background thread the call returns before the superclass has handled the message; the
   * posted runnable does it later on the main thread.
   */
  @Override
  public void showMessage(int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessage(paramInt, paramArrayOfString);
      return;
    }
    this.handler.post(new ReportStep3ShowMessageRunnable(this, paramInt, paramArrayOfString));
  }

  /**
   * Triggered by presenter.notifyViewChanged once setContentView has installed the layout. Views
   * absent from the layout leave their fields null, and each listener is attached only when its
   * view was found. setupViews is called last, so it runs with every field already assigned.
   */
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.backButton = ((TextView)paramHasViews.findViewById(2131624151));
    this.moreButton = ((TextView)paramHasViews.findViewById(2131624150));
    this.titleView = ((TextView)paramHasViews.findViewById(2131624149));
    this.contentView = ((TextView)paramHasViews.findViewById(2131625145));
    this.levelView = ((TextView)paramHasViews.findViewById(2131625131));
    this.infoView = ((TextView)paramHasViews.findViewById(2131625148));
    this.typeView = ((TextView)paramHasViews.findViewById(2131625144));
    this.confirmView = ((TextView)paramHasViews.findViewById(2131625132));
    this.nameView = ((TextView)paramHasViews.findViewById(2131625149));
    // actionView is cast to Button here, while every other field is cast to TextView. The view
    // under this id must be a Button or this line throws.
    this.actionView = ((Button)paramHasViews.findViewById(2131625133));
    if (this.backButton != null)
      this.backButton.setOnClickListener(new ReportStep3BackClickListener(this));
    if (this.moreButton != null)
      this.moreButton.setOnClickListener(new ReportStep3MoreClickListener(this));
    // These three rows are looked up only to receive click listeners and are not stored in fields.
    // The same local variable is reused for each, and each is checked for null separately.
    View localView = paramHasViews.findViewById(2131625142);
    if (localView != null)
      localView.setOnClickListener(new ReportStep3TypeRowClickListener(this));
    localView = paramHasViews.findViewById(2131625146);
    if (localView != null)
      localView.setOnClickListener(new ReportStep3InfoRowClickListener(this));
    localView = paramHasViews.findViewById(2131625129);
    if (localView != null)
      localView.setOnClickListener(new ReportStep3LevelRowClickListener(this));
    if (this.actionView != null)
      this.actionView.setOnClickListener(new ReportStep3ActionClickListener(this));
    // Each notifyViewChanged, including one from a later setContentView call, rebinds the fields,
    // reattaches all listeners and runs setupViews again.
    setupViews();
  }

  /**
   * Forwards the target Activity, request code and strings together. When posted, the runnable
   * keeps the target Activity until the main loop executes it.
   */
  @Override
  public void showActivityPermission(Activity paramActivity, int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showActivityPermission(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    this.handler.post(new ReportStep3PermissionRunnable(this, paramActivity, paramInt, paramArrayOfString));
  }

  /**
   * Posts even when already on the main thread. The fragment is shown on a later loop pass, after
   * the current callback finishes.
   */
  @Override
  public void showFragment(Fragment paramFragment)
  {
    this.handler.post(new ReportStep3FragmentRunnable(this, paramFragment));
  }

  /**
   * Uses the same always-deferred path as showFragment; the tag reaches the superclass unchanged.
   */
  @Override
  public void showFragmentWithTag(Fragment paramFragment, String paramString)
  {
    this.handler.post(new ReportStep3TaggedFragmentRunnable(this, paramFragment, paramString));
  }

  @Override
  public void showViewWithCode(View paramView, int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showViewWithCode(paramView, paramInt);
      return;
    }
    this.handler.post(new ReportStep3ViewCodeRunnable(this, paramView, paramInt));
  }

  /**
   * A toast requested from a worker thread is queued behind anything that thread posted earlier
   * through handler.
   */
  @Override
  public void showToast(String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString);
      return;
    }
    this.handler.post(new ReportStep3ToastRunnable(this, paramString));
  }

  @Override
  public void showToastWithCode(String paramString, int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToastWithCode(paramString, paramInt);
      return;
    }
    this.handler.post(new ReportStep3ToastCodeRunnable(this, paramString, paramInt));
  }

  @Override
  public void showConfirmDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.handler.post(new ReportStep3ConfirmDialogRunnable(this, paramString1, paramString2, paramOnClickListener));
  }

  @Override
  public void showTwoButtonDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.handler.post(new ReportStep3TwoButtonDialogRunnable(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
  }

  /**
   * Returns as soon as the task is queued on BackgroundExecutor, so nothing about the report's
   * outcome is known when the call returns. Screen updates requested from that background thread,
   * such as hideLoading or showToast, go through the thread-checked overrides and reach the main
   * thread by posting.
   */
  @Override
  public void submitReport(String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    // The seven caller arguments follow the task's first four constructor arguments in the same
    // order as the superclass signature.
    BackgroundExecutor.execute(new ReportStep3SubmitReportTask(this, "", 0, "", paramString1, paramString2, paramString3, paramInt1, paramInt2, paramInt3, paramInt4));
  }

  @Override
  public void showFourFieldDialog(String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showFourFieldDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.handler.post(new ReportStep3FourFieldDialogRunnable(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
  }

  /**
   * The string array is held by the posted runnable until it runs. Items passed from a background
   * thread appear only after the main loop reaches that runnable.
   */
  @Override
  public void showItems(String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showItems(paramArrayOfString);
      return;
    }
    this.handler.post(new ReportStep3ItemsRunnable(this, paramArrayOfString));
  }

  /**
   * Same main-thread test as the other forwarders; the int argument reaches the superclass
   * unchanged on either path.
   */
  @Override
  public void showEmptyState(int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showEmptyState(paramInt);
      return;
    }
    this.handler.post(new ReportStep3EmptyStateRunnable(this, paramInt));
  }

  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideLoading();
      return;
    }
    this.handler.post(new ReportStep3HideLoadingRunnable(this));
  }

  @Override
  public void dismissDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissDialog();
      return;
    }
    this.handler.post(new ReportStep3DismissDialogRunnable(this));
  }

  /**
   * Off the main thread the finish is queued, so toasts or dialog dismissals posted earlier from
   * the same thread still run first.
   */
  @Override
  public void finishWithResult()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.finishWithResult();
      return;
    }
    this.handler.post(new ReportStep3FinishRunnable(this));
  }

  @Override
  public void refreshData()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshData();
      return;
    }
    this.handler.post(new ReportStep3RefreshRunnable(this));
  }

  @Override
  public void reloadPage()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.reloadPage();
      return;
    }
    this.handler.post(new ReportStep3ReloadRunnable(this));
  }

  @Override
  public void submitForm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.submitForm();
      return;
    }
    this.handler.post(new ReportStep3SubmitRunnable(this));
  }

  /**
   * The sequence matters. The own notifier is installed, then this activity is registered and the
   * extras are read, then the superclass onCreate runs, then the prior notifier is restored. View
   * fields are still null during super.onCreate because nothing is bound until the layout is set
   * on the last line.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.presenter);
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // The setContentView(int) override notifies through presenter itself, so onViewChanged fires
    // here even though the global notifier is back to its earlier value.
    setContentView(2130968747);
  }

  /**
   * Only the first key-down of a press triggers onBackPressed, because auto-repeats carry a
   * non-zero repeat count. super.onKeyDown still receives the event afterwards.
   */
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Older platforms do not route the back key to onBackPressed on their own.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * Notifies only after the superclass has attached the layout, so the lookups in onViewChanged
   * find views in the new hierarchy.
   */
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.presenter.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.presenter.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.presenter.notifyViewChanged(this);
  }

  /**
   * A replacement intent is read again right away. Only the keys it contains overwrite the stored
   * customer, mobile, city, intentions and name.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readIntentExtras();
  }

  /**
   * Private super bridges: a static method cannot make a super call on another instance, so each
   * static callSuper helper above goes through one of these.
   */
  private void superShowFragment(Fragment paramFragment)
  {
    super.showFragment(paramFragment);
  }

  private void superShowFragmentWithTag(Fragment paramFragment, String paramString)
  {
    super.showFragmentWithTag(paramFragment, paramString);
  }

  /**
   * Runs the superclass submitReport directly on whichever thread invokes it, skipping the
   * background scheduling of the override.
   */
  private void superSubmitReport(String paramString1, String paramString2, String paramString3, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.submitReport(paramString1, paramString2, paramString3, paramInt1, paramInt2, paramInt3, paramInt4);
  }

  private void superReloadPage()
  {
    super.reloadPage();
  }

  private void superShowEmptyState(int paramInt)
  {
    super.showEmptyState(paramInt);
  }

  private void superShowMessage(int paramInt, String... paramArrayOfString)
  {
    super.showMessage(paramInt, paramArrayOfString);
  }

  private void superShowActivityPermission(Activity paramActivity, int paramInt, String... paramArrayOfString)
  {
    super.showActivityPermission(paramActivity, paramInt, paramArrayOfString);
  }

  private void superShowViewWithCode(View paramView, int paramInt)
  {
    super.showViewWithCode(paramView, paramInt);
  }

  private void superShowToast(String paramString)
  {
    super.showToast(paramString);
  }

  private void superShowToastWithCode(String paramString, int paramInt)
  {
    super.showToastWithCode(paramString, paramInt);
  }

  private void superShowConfirmDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    super.showConfirmDialog(paramString1, paramString2, paramOnClickListener);
  }

  private void superShowTwoButtonDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  private void superShowFourFieldDialog(String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    super.showFourFieldDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  private void superShowItems(String... paramArrayOfString)
  {
    super.showItems(paramArrayOfString);
  }

  private void superDismissDialog()
  {
    super.dismissDialog();
  }

  private void superRefreshData()
  {
    super.refreshData();
  }

  private void superFinishWithResult()
  {
    super.finishWithResult();
  }

  private void superSubmitForm()
  {
    super.submitForm();
  }

  /**
   * Called only through callSuperHideLoading, which is itself used from the runnable that the
   * thread-checked hideLoading posts.
   */
  private void superHideLoading()
  {
    super.hideLoading();
  }
}
