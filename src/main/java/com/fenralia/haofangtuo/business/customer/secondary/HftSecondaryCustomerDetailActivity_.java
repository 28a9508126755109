/*
 * Displays one customer's details on top of BaseActivity3. onCreate registers this activity on its
 * own view notifier and reads the customer id from the launching intent's extras. setContentView
 * then triggers onViewChanged, which binds the widgets, attaches click listeners and calls
 * initViews. Most UI-facing overrides check whether the caller is on the main thread and either
 * call the superclass directly or post a task through mainHandler. requestCustomerDetail hands its
 * work to BackgroundExecutor, and setIntent re-reads the customer id from any replacement intent.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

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
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can look views up on this activity, and
 * OnViewChangedListener so it receives the callback that binds them.
 */
public final class HftSecondaryCustomerDetailActivity_ extends BaseActivity3
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered during init; each setContentView overload notifies it so views
   * are rebound whenever the content changes.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every task posted here runs on the UI thread regardless of which
   * thread posts it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  private void init(Bundle paramBundle)
  {
    // Runs while viewHelper is the current notifier (see onCreate), so this activity is registered
    // on viewHelper rather than on whatever notifier was active before.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readCustomerId();
  }
  
  private void readCustomerId()
  {
    Bundle localBundle = getIntent().getExtras();
    // The id is only overwritten when the extra is present; with no extras or no customer_id key,
    // customerId keeps whatever value it already had.
    if ((localBundle != null) && (localBundle.containsKey("customer_id"))) {
      this.customerId = localBundle.getInt("customer_id");
    }
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Any lookup may return null if the current layout lacks that id; the fields are assigned
    // regardless, and only the listener setup below checks for null.
    this.titleView = ((TextView)paramHasViews.findViewById(2131624149));
    this.firstButton = ((TextView)paramHasViews.findViewById(2131624150));
    this.secondButton = ((TextView)paramHasViews.findViewById(2131624151));
    this.nameView = ((TextView)paramHasViews.findViewById(2131624518));
    this.phoneView = ((TextView)paramHasViews.findViewById(2131624519));
    this.addressView = ((TextView)paramHasViews.findViewById(2131624524));
    this.priceView = ((TextView)paramHasViews.findViewById(2131624522));
    this.areaView = ((TextView)paramHasViews.findViewById(2131624521));
    this.listView = ((ListView)paramHasViews.findViewById(2131624531));
    this.emptyView = ((TextView)paramHasViews.findViewById(2131624529));
    this.timeView = ((TextView)paramHasViews.findViewById(2131624527));
    this.statusView = ((TextView)paramHasViews.findViewById(2131624520));
    this.idView = ((TextView)paramHasViews.findViewById(2131624517));
    this.typeView = ((TextView)paramHasViews.findViewById(2131624526));
    this.fourthButton = ((TextView)paramHasViews.findViewById(2131624528));
    if (this.firstButton != null) {
      this.firstButton.setOnClickListener(new ClickListenerOne(this));
    }
    if (this.secondButton != null) {
      this.secondButton.setOnClickListener(new ClickListenerTwo(this));
    }
    // This view and the one at 2131624516 are not kept in fields; they are only looked up to
    // receive click listeners.
    View localView1 = paramHasViews.findViewById(2131624530);
    if (localView1 != null) {
      localView1.setOnClickListener(new ClickListenerThree(this));
    }
    if (this.fourthButton != null) {
      this.fourthButton.setOnClickListener(new ClickListenerFour(this));
    }
    View localView2 = paramHasViews.findViewById(2131624516);
    if (localView2 != null) {
      localView2.setOnClickListener(new ClickListenerFive(this));
    }
    // Called last so initViews sees every view field above already assigned.
    initViews();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Register listeners on this activity's notifier, then restore the previous one
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // init runs before super.onCreate, so customerId and app are already set while the
    // superclass's onCreate executes.
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Called after the old notifier is restored, yet it still reaches onViewChanged because the
    // overridden setContentView notifies viewHelper directly.
    setContentView(2130968670);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Old platform versions do not dispatch the back key to onBackPressed themselves
    if ((SdkVersionHelper.getSdkInt() < 5) && (4 == paramInt) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // The event is still passed to super afterwards, so the default key handling runs in addition
    // to the onBackPressed call above.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void onLoadFinished()
  {
    // On the main thread the superclass runs immediately; from any other thread the call is posted
    // to mainHandler and this method returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onLoadFinished();
      return;
    }
    this.mainHandler.post(new LoadFinishedTask(this));
  }
  
  @Override
  public void onRefreshComplete()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onRefreshComplete();
      return;
    }
    this.mainHandler.post(new RefreshCompleteTask(this));
  }
  
  @Override
  public void refreshData()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshData();
      return;
    }
    this.mainHandler.post(new RefreshTask(this));
  }
  
  @Override
  public void refreshView()
  {
    // Unlike the thread-checking methods, this always posts, so even a main-thread caller sees the
    // refresh happen later, after the current message finishes.
    this.mainHandler.post(new RefreshViewTask(this));
  }
  
  @Override
  public void requestCustomerDetail()
  {
    // Always handed to BackgroundExecutor, so the request runs off the calling thread and this
    // method returns at once.
    BackgroundExecutor.execute(new DetailRequestTask(this, "", 0, ""));
  }
  
  @Override
  public void requestPermissions(int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.requestPermissions(paramInt, paramArrayOfString);
      return;
    }
    // The request code and permission array are captured in the task so the posted call receives
    // the same arguments.
    this.mainHandler.post(new PermissionResultTask(this, paramInt, paramArrayOfString));
  }
  
  @Override
  public void requestPermissionsFromActivity(Activity paramActivity, int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.requestPermissionsFromActivity(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new ActivityPermissionTask(this, paramActivity, paramInt, paramArrayOfString));
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after super.setContentView means onViewChanged searches the newly set layout; the
    // other two overloads follow the same order.
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Keeps customerId in step with a replaced intent, though an intent lacking the extra leaves
    // the old id in place.
    readCustomerId();
  }
  
  @Override
  public void showConfirmDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new ConfirmDialogTask(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  public void showDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new DialogShowTask(this, paramString1, paramString2, paramOnClickListener));
  }
  
  @Override
  public void showDialogWithButtons(String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogWithButtons(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new DialogButtonsTask(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  public void showEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showEmptyView();
      return;
    }
    this.mainHandler.post(new EmptyViewTask(this));
  }
  
  @Override
  public void showFragment(Fragment paramFragment)
  {
    // Always posted, like refreshView, so the fragment is shown on a later main-thread turn even
    // when called from the main thread.
    this.mainHandler.post(new FragmentShowTask(this, paramFragment));
  }
  
  @Override
  public void showFragmentWithTag(Fragment paramFragment, String paramString)
  {
    // Posted unconditionally as well; the tag travels with the fragment inside the task.
    this.mainHandler.post(new FragmentTagShowTask(this, paramFragment, paramString));
  }
  
  @Override
  public void showMessage(String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessage(paramString);
      return;
    }
    this.mainHandler.post(new MessageShowTask(this, paramString));
  }
  
  @Override
  public void showMessageWithDuration(String paramString, int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessageWithDuration(paramString, paramInt);
      return;
    }
    this.mainHandler.post(new MessageDurationTask(this, paramString, paramInt));
  }
  
  @Override
  public void showPermissionList(String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showPermissionList(paramArrayOfString);
      return;
    }
    this.mainHandler.post(new PermissionListTask(this, paramArrayOfString));
  }
  
  @Override
  public void showState(int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showState(paramInt);
      return;
    }
    this.mainHandler.post(new StateTask(this, paramInt));
  }
  
  @Override
  public void showView(View paramView, int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showView(paramView, paramInt);
      return;
    }
    this.mainHandler.post(new ViewShowTask(this, paramView, paramInt));
  }
  
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissLoading();
      return;
    }
    // Same thread check as the other UI methods, so the loading indicator is only dismissed on the
    // main thread.
    this.mainHandler.post(new DismissLoadingTask(this));
  }
  
  @Override
  public void hideProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideProgress();
      return;
    }
    this.mainHandler.post(new HideProgressTask(this));
  }
}
