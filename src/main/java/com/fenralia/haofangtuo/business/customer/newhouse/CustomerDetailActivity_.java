/*
 * Wraps CustomerDetailActivity so that its screen-facing calls can be made from any thread, and so
 * that its views and intent extras are in place for the superclass logic. onCreate installs this
 * instance's own OnViewChangedNotifier and registers the activity with it. It then reads the
 * customer id and out-of-date id from the intent, runs the superclass onCreate, restores the
 * previous notifier and sets the layout. Setting the layout fires onViewChanged, which binds the
 * views, attaches click listeners and calls setupViews. Most show, dismiss, refresh and finish
 * overrides run the superclass body at once on the main thread and otherwise post it to a
 * main-looper Handler. The two fragment methods always post, and loadDetail is handed to
 * BackgroundExecutor.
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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseCustomerIntention;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

public final class CustomerDetailActivity_ extends CustomerDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper when the object is constructed. Every runnable posted through it
   * therefore runs on the UI thread, in the order it was posted, whichever thread posted it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Belongs to this instance and is created in the constructor. It exists before onCreate swaps it
   * in as the current notifier, and before any setContentView override notifies through it.
   */
  private final OnViewChangedNotifier presenter;

  public CustomerDetailActivity_()
  {
    OnViewChangedNotifier localNotifier = new OnViewChangedNotifier();
    this.presenter = localNotifier;
  }

  /**
   * Must run while presenter is the installed notifier. registerOnViewChangedListener adds this
   * activity to whichever notifier is current, so calling it outside the swap in onCreate would
   * mean onViewChanged is never triggered by presenter. The app and intent fields are set here,
   * before super.onCreate, so the superclass onCreate can already read them.
   */
  private void initialize(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readIntentExtras();
  }

  // Entry points that let the posted runnables and background tasks reach the superclass implementations.
  static void callSuperShowFragment(CustomerDetailActivity_ paramActivity, Fragment paramFragment)
  {
    paramActivity.superShowFragment(paramFragment);
  }

  static void callSuperShowFragmentWithTag(CustomerDetailActivity_ paramActivity, Fragment paramFragment, String paramString)
  {
    paramActivity.superShowFragmentWithTag(paramFragment, paramString);
  }

  static void callSuperFinishWithResult(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superFinishWithResult();
  }

  static void callSuperShowEmptyState(CustomerDetailActivity_ paramActivity, int paramInt)
  {
    paramActivity.superShowEmptyState(paramInt);
  }

  static void callSuperShowMessage(CustomerDetailActivity_ paramActivity, int paramInt, String[] paramArrayOfString)
  {
    paramActivity.superShowMessage(paramInt, paramArrayOfString);
  }

  static void callSuperShowActivityPermission(CustomerDetailActivity_ paramActivity, Activity paramTargetActivity, int paramInt, String[] paramArrayOfString)
  {
    paramActivity.superShowActivityPermission(paramTargetActivity, paramInt, paramArrayOfString);
  }

  static void callSuperShowViewWithCode(CustomerDetailActivity_ paramActivity, View paramView, int paramInt)
  {
    paramActivity.superShowViewWithCode(paramView, paramInt);
  }

  static void callSuperShowToast(CustomerDetailActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowToast(paramString);
  }

  static void callSuperShowToastWithCode(CustomerDetailActivity_ paramActivity, String paramString, int paramInt)
  {
    paramActivity.superShowToastWithCode(paramString, paramInt);
  }

  static void callSuperShowConfirmDialog(CustomerDetailActivity_ paramActivity, String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    paramActivity.superShowConfirmDialog(paramString1, paramString2, paramOnClickListener);
  }

  static void callSuperShowTwoButtonDialog(CustomerDetailActivity_ paramActivity, String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramActivity.superShowTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  static void callSuperShowFourFieldDialog(CustomerDetailActivity_ paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    paramActivity.superShowFourFieldDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  /**
   * Takes a raw List, while the public showIntentions is typed; the element type is not checked on
   * this path.
   */
  static void callSuperShowIntentions(CustomerDetailActivity_ paramActivity, List paramList)
  {
    paramActivity.superShowIntentions(paramList);
  }

  static void callSuperShowItems(CustomerDetailActivity_ paramActivity, String[] paramArrayOfString)
  {
    paramActivity.superShowItems(paramArrayOfString);
  }

  static void callSuperReloadPage(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superReloadPage();
  }

  static void callSuperRefreshData(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superRefreshData();
  }

  static void callSuperSubmitForm(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superSubmitForm();
  }

  static void callSuperHideLoading(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superHideLoading();
  }

  static void callSuperDismissDialog(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superDismissDialog();
  }

  static void callSuperOnDataLoaded(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superOnDataLoaded();
  }

  /**
   * The route by which code outside this class can reach the superclass loadDetail, since the
   * loadDetail override below only schedules a background task.
   */
  static void callSuperLoadDetail(CustomerDetailActivity_ paramActivity)
  {
    paramActivity.superLoadDetail();
  }

  /**
   * Copies only the keys that are present. A null extras bundle or a missing key leaves customerId
   * and outOfDateId holding their earlier values rather than resetting them. A key that is present
   * but holds a non-int value yields 0 from getInt.
   */
  private void readIntentExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    if (localBundle == null)
      return;
    if (localBundle.containsKey("key_customer_id"))
      this.customerId = localBundle.getInt("key_customer_id");
    if (localBundle.containsKey("key_out_of_date_id"))
      this.outOfDateId = localBundle.getInt("key_out_of_date_id");
  }

  /**
   * On a background thread this returns at once, and the message is only handled when the main
   * loop reaches the posted runnable. Callers must not assume it has been shown when the call
   * returns.
   */
  @Override
  public void showMessage(int paramInt, String[] paramArrayOfString)
  {
    // Comparing against the main looper's thread lets main-thread callers run synchronously, with
    // no queue delay. Every thread-checked override below uses the same test.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessage(paramInt, paramArrayOfString);
      return;
    }
    this.handler.post(new CustomerDetailShowMessageRunnable(this, paramInt, paramArrayOfString));
  }

  /**
   * Reached from presenter.notifyViewChanged after a setContentView call, and looks each view up
   * by resource id in the HasViews passed in. An id missing from the layout leaves its field null,
   * which is why the listener attachments are guarded. setupViews runs last, so it sees every
   * field already assigned or null.
   */
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.backButton = ((TextView)paramHasViews.findViewById(2131624151));
    this.titleView = ((TextView)paramHasViews.findViewById(2131624149));
    this.moreButton = ((TextView)paramHasViews.findViewById(2131624150));
    this.nameView = ((TextView)paramHasViews.findViewById(2131624219));
    this.actionView = ((TextView)paramHasViews.findViewById(2131626540));
    this.levelView = ((TextView)paramHasViews.findViewById(2131626539));
    this.typeView = ((TextView)paramHasViews.findViewById(2131626538));
    this.emptyView = ((TextView)paramHasViews.findViewById(2131625195));
    this.confirmView = ((TextView)paramHasViews.findViewById(2131624221));
    // Unlike the other fields this is cast to ListView. A layout that places another view type
    // under this id fails here with ClassCastException.
    this.contentView = ((ListView)paramHasViews.findViewById(2131624220));
    this.infoView = ((TextView)paramHasViews.findViewById(2131626541));
    if (this.backButton != null)
      this.backButton.setOnClickListener(new CustomerDetailBackClickListener(this));
    if (this.moreButton != null)
      this.moreButton.setOnClickListener(new CustomerDetailMoreClickListener(this));
    if (this.confirmView != null)
      this.confirmView.setOnClickListener(new CustomerDetailConfirmClickListener(this));
    // Runs on every notifyViewChanged. A later setContentView call therefore rebinds all fields,
    // replaces the click listeners and runs setupViews again.
    setupViews();
  }

  /**
   * Carries a target Activity as well as this one. On the posted path, the runnable holds that
   * reference until the main loop runs it.
   */
  @Override
  public void showActivityPermission(Activity paramActivity, int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showActivityPermission(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    this.handler.post(new CustomerDetailPermissionRunnable(this, paramActivity, paramInt, paramArrayOfString));
  }

  /**
   * Always posts, even from the main thread. The fragment change happens on a later loop pass,
   * after the current callback returns, and never synchronously inside the caller.
   */
  @Override
  public void showFragment(Fragment paramFragment)
  {
    this.handler.post(new CustomerDetailFragmentRunnable(this, paramFragment));
  }

  /**
   * Deferred through the handler in the same way as showFragment; the tag goes unchanged to the
   * superclass method.
   */
  @Override
  public void showFragmentWithTag(Fragment paramFragment, String paramString)
  {
    this.handler.post(new CustomerDetailTaggedFragmentRunnable(this, paramFragment, paramString));
  }

  /**
   * Thread-checked like showToast; the view and code are handed to the runnable together, so they
   * stay paired when run later.
   */
  @Override
  public void showViewWithCode(View paramView, int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showViewWithCode(paramView, paramInt);
      return;
    }
    this.handler.post(new CustomerDetailViewCodeRunnable(this, paramView, paramInt));
  }

  @Override
  public void showToast(String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString);
      return;
    }
    this.handler.post(new CustomerDetailToastRunnable(this, paramString));
  }

  @Override
  public void showToastWithCode(String paramString, int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToastWithCode(paramString, paramInt);
      return;
    }
    this.handler.post(new CustomerDetailToastCodeRunnable(this, paramString, paramInt));
  }

  /**
   * The click listener is passed on as given. On the posted path, whatever the superclass does
   * with it happens on the main thread, not on the calling thread.
   */
  @Override
  public void showConfirmDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.handler.post(new CustomerDetailConfirmDialogRunnable(this, paramString1, paramString2, paramOnClickListener));
  }

  @Override
  public void showTwoButtonDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.handler.post(new CustomerDetailTwoButtonDialogRunnable(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
  }

  @Override
  public void showFourFieldDialog(String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showFourFieldDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.handler.post(new CustomerDetailFourFieldDialogRunnable(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
  }

  /**
   * Typed here as List<NewHouseCustomerIntention>. The posted path reaches the superclass through
   * the raw-typed callSuperShowIntentions and superShowIntentions.
   */
  @Override
  public void showIntentions(List<NewHouseCustomerIntention> paramList)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showIntentions(paramList);
      return;
    }
    this.handler.post(new CustomerDetailIntentionsRunnable(this, paramList));
  }

  @Override
  public void showItems(String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showItems(paramArrayOfString);
      return;
    }
    this.handler.post(new CustomerDetailItemsRunnable(this, paramArrayOfString));
  }

  @Override
  public void showEmptyState(int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showEmptyState(paramInt);
      return;
    }
    this.handler.post(new CustomerDetailEmptyStateRunnable(this, paramInt));
  }

  /**
   * Posts share one FIFO queue. A hideLoading posted after a showIntentions from the same
   * background thread runs after it on the main thread.
   */
  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideLoading();
      return;
    }
    this.handler.post(new CustomerDetailHideLoadingRunnable(this));
  }

  @Override
  public void dismissDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissDialog();
      return;
    }
    this.handler.post(new CustomerDetailDismissDialogRunnable(this));
  }

  /**
   * When called off the main thread, work posted earlier through handler, such as a toast or a
   * dialog dismissal, runs before the finish.
   */
  @Override
  public void finishWithResult()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.finishWithResult();
      return;
    }
    this.handler.post(new CustomerDetailFinishRunnable(this));
  }

  @Override
  public void refreshData()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshData();
      return;
    }
    this.handler.post(new CustomerDetailRefreshRunnable(this));
  }

  @Override
  public void reloadPage()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.reloadPage();
      return;
    }
    this.handler.post(new CustomerDetailReloadRunnable(this));
  }

  @Override
  public void submitForm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.submitForm();
      return;
    }
    this.handler.post(new CustomerDetailSubmitRunnable(this));
  }

  /**
   * The order of steps is fixed. The own notifier is swapped in, initialize registers this
   * activity and reads the extras, the superclass onCreate runs, and the old notifier is restored.
   * Because views are bound only by the final setContentView, every view field is still null while
   * super.onCreate runs.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // replaceNotifier returns the notifier that was installed before, kept here so it can be put
    // back after super.onCreate.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.presenter);
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Fires onViewChanged through the setContentView(int) override below, which notifies through
    // presenter directly even though the global notifier was restored.
    setContentView(2130968631);
  }

  /**
   * The repeat-count test makes onBackPressed fire once per press rather than for each auto-repeat
   * while the key is held. The event is still passed to super.onKeyDown afterwards.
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
   * Never runs the superclass body on the calling thread. It hands a task to BackgroundExecutor
   * and returns at once, so a caller cannot assume the detail is loaded on return. Screen calls
   * made from that background thread pass through the thread-checked overrides and are posted to
   * the main thread.
   */
  @Override
  public void loadDetail()
  {
    BackgroundExecutor.execute(new CustomerDetailLoadTask(this, "get_ctr_detail", 0, ""));
  }

  /**
   * Each setContentView variant notifies only after the superclass has installed the view, so
   * findViewById inside onViewChanged searches the new hierarchy.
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
   * Re-reads the extras, so a replacement intent updates the ids. Keys it lacks leave the old
   * values.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readIntentExtras();
  }

  /**
   * Same thread test as the other forwarded calls; from a background thread the superclass
   * onDataLoaded runs later, on the main thread.
   */
  @Override
  public void onDataLoaded()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onDataLoaded();
      return;
    }
    this.handler.post(new CustomerDetailDataLoadedRunnable(this));
  }

  /**
   * These private methods let the static callSuper helpers reach the superclass bodies. A static
   * method cannot use a super call on another instance, so each helper goes through one of them.
   */
  private void superShowFragment(Fragment paramFragment)
  {
    super.showFragment(paramFragment);
  }

  private void superShowFragmentWithTag(Fragment paramFragment, String paramString)
  {
    super.showFragmentWithTag(paramFragment, paramString);
  }

  private void superFinishWithResult()
  {
    super.finishWithResult();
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

  private void superShowIntentions(List paramList)
  {
    super.showIntentions(paramList);
  }

  private void superShowItems(String... paramArrayOfString)
  {
    super.showItems(paramArrayOfString);
  }

  private void superReloadPage()
  {
    super.reloadPage();
  }

  private void superRefreshData()
  {
    super.refreshData();
  }

  private void superSubmitForm()
  {
    super.submitForm();
  }

  private void superHideLoading()
  {
    super.hideLoading();
  }

  private void superDismissDialog()
  {
    super.dismissDialog();
  }

  private void superOnDataLoaded()
  {
    super.onDataLoaded();
  }

  /**
   * Calls the superclass loadDetail directly on whichever thread invokes it, bypassing the
   * background scheduling in the override.
   */
  private void superLoadDetail()
  {
    super.loadDetail();
  }
}
