/*
 * Extends the customer list screen so its UI-facing calls run on the Android main thread and its
 * view fields are bound once a layout is set. onCreate makes this instance's notifier current,
 * registers the activity with it, then sets the layout; each setContentView overload fires the
 * notifier, which calls onViewChanged to look up views, attach click listeners and then call
 * initViews. Most overridden methods call the superclass version at once when already on the main
 * thread and otherwise post a Runnable to uiHandler. attachFragment, addFragment, onCitySelected,
 * loadData and reloadData always post, and loadLoupanList always goes to a background executor.
 */
package com.fenralia.haofangtuo.business.customer;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenralia.api.entity.pub.CityListEntity;
import com.fenralia.haofangtuo.App_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerListActivity_
  extends CustomerListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier: onCreate makes it current so the registration in initAppState lands
   * here, and every setContentView overload fires it directly.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper rather than to the constructing thread's looper, so Runnables posted
   * from worker threads always run on the UI thread.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while lifecycleHelper is the current notifier, which onCreate arranges. The bundle is
   * not read, and app is already set by the time super.onCreate runs.
   */
  private void initAppState(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void requestAppPermissions(final int paramInt, final String[] paramArrayOfString)
  {
    // On the main thread the call runs synchronously before returning; from any other thread it is
    // queued, and this method returns before the request is made.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.requestAppPermissions(paramInt, paramArrayOfString);
      return;
    }
    this.uiHandler.post(new PostRequestPermissionsResult(this, paramInt, paramArrayOfString));
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // Any lookup returns null if the current layout lacks that id. The listener blocks below check
    // for null, but these field assignments do not.
    this.headerTitleText = ((TextView)paramViewFinder.findViewById(2131624149));
    this.headerLeftText = ((TextView)paramViewFinder.findViewById(2131624150));
    this.headerRightText = ((TextView)paramViewFinder.findViewById(2131624151));
    this.tabBar = ((LinearLayout)paramViewFinder.findViewById(2131626256));
    this.headerLayout = paramViewFinder.findViewById(2131624164);
    this.secondTabTitle = ((TextView)paramViewFinder.findViewById(2131626261));
    this.secondTabDetail = ((TextView)paramViewFinder.findViewById(2131626262));
    this.customerListView = ((PullToRefreshListView)paramViewFinder.findViewById(2131625206));
    this.thirdTabDetail = ((TextView)paramViewFinder.findViewById(2131626265));
    this.headerTitleText = this.headerTitleText;
    this.noticeText = ((TextView)paramViewFinder.findViewById(2131626992));
    this.thirdTabTitle = ((TextView)paramViewFinder.findViewById(2131626264));
    this.firstTabDetail = ((TextView)paramViewFinder.findViewById(2131626259));
    this.headerLeftText = this.headerLeftText;
    this.firstTabTitle = ((TextView)paramViewFinder.findViewById(2131626258));
    // A listener is attached only to a view that exists, so a layout without one of these ids
    // simply leaves that action unhandled.
    if (this.headerRightText != null) {
      this.headerRightText.setOnClickListener(new CustomerListFirstClickListener(this));
    }
    if (this.headerLeftText != null) {
      this.headerLeftText.setOnClickListener(new CustomerListSecondClickListener(this));
    }
    View secondTabView = paramViewFinder.findViewById(2131626260);
    if (secondTabView != null) {
      secondTabView.setOnClickListener(new SecondTabClickListener(this));
    }
    View firstTabView = paramViewFinder.findViewById(2131626257);
    if (firstTabView != null) {
      firstTabView.setOnClickListener(new FirstTabClickListener(this));
    }
    View thirdTabView = paramViewFinder.findViewById(2131626263);
    if (thirdTabView != null) {
      thirdTabView.setOnClickListener(new ThirdTabClickListener(this));
    }
    View actionView = paramViewFinder.findViewById(2131627017);
    if (actionView != null) {
      actionView.setOnClickListener(new ActionViewClickListener(this));
    }
    // Runs last, after every field above is assigned, so initViews can read them. It runs again on
    // each later setContentView call, since each call fires the notifier.
    initViews();
  }
  
  @Override
  public void requestAppPermissions(final Activity paramActivity, final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.requestAppPermissions(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    this.uiHandler.post(new PostActivityPermissionsResult(this, paramActivity, paramInt, paramArrayOfString));
  }
  
  @Override
  public void attachFragment(final Fragment paramFragment)
  {
    // Always posts, even from the main thread, so the fragment is attached only after the current
    // message finishes and is not yet present when this method returns.
    this.uiHandler.post(new PostFragmentAttach(this, paramFragment));
  }
  
  @Override
  public void addFragment(final Fragment paramFragment, final String paramString)
  {
    // Deferred the same way as attachFragment, so a caller that adds and then immediately looks up
    // the fragment by this tag will not find it yet.
    this.uiHandler.post(new PostFragmentAdd(this, paramFragment, paramString));
  }
  
  @Override
  public void performViewAction(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.performViewAction(paramView, paramInt);
      return;
    }
    this.uiHandler.post(new PostViewAction(this, paramView, paramInt));
  }
  
  @Override
  public void onCitySelected(CityListEntity.CityBean paramCityBean)
  {
    // Always deferred to a later main-thread message, so the superclass handling never runs inside
    // the caller's own stack.
    this.uiHandler.post(new PostCitySelected(this, paramCityBean));
  }
  
  @Override
  public void loadLoupanList(CityListEntity.CityBean paramCityBean, boolean paramBoolean)
  {
    // The superclass work runs off the UI thread through the background executor, under the id
    // load_loupan_list with a zero delay, so this method returns before any loading happens.
    BackgroundExecutor.execute(new LoadLoupanListTask(this, "load_loupan_list", 0, "", paramCityBean, paramBoolean));
  }
  
  @Override
  public void showToast(final String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString);
      return;
    }
    this.uiHandler.post(new PostToast(this, paramString));
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt);
      return;
    }
    this.uiHandler.post(new PostStringInt(this, paramString, paramInt));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.uiHandler.post(new PostDialogTwo(this, paramString1, paramString2, paramOnClickListener));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlertDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.uiHandler.post(new PostDialogThree(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlertDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.uiHandler.post(new PostDialogSix(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(paramArrayOfString);
      return;
    }
    this.uiHandler.post(new PostStringArray(this, paramArrayOfString));
  }
  
  @Override
  public void showMessage(int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessage(paramInt);
      return;
    }
    this.uiHandler.post(new PostInt(this, paramInt));
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    // Called from a worker thread, the loading indicator appears only when the main thread reaches
    // this message, so a quick showLoading followed by hideLoading keeps its order.
    this.uiHandler.post(new PostShowLoading(this));
  }
  
  @Override
  public void refreshView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshView();
      return;
    }
    this.uiHandler.post(new PostRefresh(this));
  }
  
  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideLoading();
      return;
    }
    this.uiHandler.post(new PostHideLoading(this));
  }
  
  @Override
  public void dismissDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissDialog();
      return;
    }
    this.uiHandler.post(new PostDismiss(this));
  }
  
  @Override
  public void handleResume()
  {
    // When called from a worker thread, the resume handling runs after the main thread's pending
    // messages, not at the moment of the call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handleResume();
      return;
    }
    this.uiHandler.post(new PostOnResume(this));
  }
  
  @Override
  public void handlePause()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handlePause();
      return;
    }
    this.uiHandler.post(new PostOnPause(this));
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Saves whichever notifier was current and installs this one, so the registration inside
    // initAppState targets lifecycleHelper.
    Object localObject = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initAppState(paramBundle);
    super.onCreate(paramBundle);
    // Restores the previous notifier so that later registrations by other objects are not routed
    // to this activity.
    OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)localObject);
    // Runs after the restore, yet it still reaches onViewChanged because setContentView fires
    // lifecycleHelper directly rather than the current notifier.
    setContentView(2130968758);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the back key does not call onBackPressed() by itself
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      // A repeat count of 0 limits this to the first event of a press, and the event still reaches
      // super.onKeyDown below.
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifying after super means the new view tree exists when onViewChanged looks views up in
    // it.
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.lifecycleHelper.notifyViewChanged(this);
  }
  
  @Override
  public void loadData()
  {
    // Always posted, so loading starts on a later main-thread message even when this is called
    // from the main thread.
    this.uiHandler.post(new PostLoadData(this));
  }
  
  @Override
  public void reloadData()
  {
    // Deferred like loadData, so a reload requested from the main thread still runs only after the
    // current message completes.
    this.uiHandler.post(new PostReloadData(this));
  }
}
