/*
 * Wraps the second-hand customer list screen so its UI calls reach the main thread, its list and
 * filter loading run on a background executor, and its header views are bound. onCreate installs
 * this instance's notifier around super.onCreate, and onViewChanged binds the header only when a
 * setContentView overload fires that notifier. Unlike the other list screen, onCreate sets no
 * layout itself. loadFilterData and loadListData hand their work to background tasks, while
 * updateCustomerLists, updateList and applyFilter run at once on the main thread or otherwise post
 * to uiHandler.
 */
package com.fenralia.haofangtuo.business.customer;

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

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.customer.secondary.CustomerBean2;
import com.fenralia.haofangtuo.api.filter.CustomerListFilterBean;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ESFCustomerListActivity_
  extends ESFCustomerListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Made current only during onCreate, so the registration in initAppState lands here; each
   * setContentView overload then fires it.
   */
  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
  /**
   * Tied to the main looper, so any thread can post to it and the Runnables execute on the UI
   * thread.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Depends on onCreate having installed lifecycleHelper first; the bundle is ignored, and app is
   * set before the superclass onCreate runs.
   */
  private void initAppState(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void requestAppPermissions(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.requestAppPermissions(paramInt, paramArrayOfString);
      return;
    }
    this.uiHandler.post(new PostRequestPermissionsResultEsf(this, paramInt, paramArrayOfString));
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // Only the three header views are bound here. A layout missing one of these ids leaves that
    // field null and skips its listener.
    this.headerLeftText = ((TextView)paramViewFinder.findViewById(2131624150));
    this.headerTitleText = ((TextView)paramViewFinder.findViewById(2131624149));
    this.headerRightText = ((TextView)paramViewFinder.findViewById(2131624151));
    if (this.headerLeftText != null) {
      this.headerLeftText.setOnClickListener(new EsfHeaderLeftClickListener(this));
    }
    if (this.headerRightText != null) {
      this.headerRightText.setOnClickListener(new EsfHeaderRightClickListener(this));
    }
  }
  
  @Override
  public void requestAppPermissions(final Activity paramActivity, final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.requestAppPermissions(paramActivity, paramInt, paramArrayOfString);
      return;
    }
    this.uiHandler.post(new PostEsfActivityPermissionsResult(this, paramActivity, paramInt, paramArrayOfString));
  }
  
  @Override
  public void attachFragment(final Fragment paramFragment)
  {
    // Always posts, even on the main thread, so the fragment is attached only after the current
    // message finishes.
    this.uiHandler.post(new PostEsfFragmentAttach(this, paramFragment));
  }
  
  @Override
  public void addFragment(final Fragment paramFragment, final String paramString)
  {
    // Deferred like attachFragment, so the fragment and its tag are not registered when this
    // returns.
    this.uiHandler.post(new PostEsfFragmentAdd(this, paramFragment, paramString));
  }
  
  @Override
  public void performViewAction(final View paramView, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.performViewAction(paramView, paramInt);
      return;
    }
    this.uiHandler.post(new PostEsfViewAction(this, paramView, paramInt));
  }
  
  @Override
  public void onFilterDataLoaded(Object paramObject)
  {
    // Throws ClassCastException if the loaded object is some other type, while a null passes the
    // cast and reaches showFilterData unchanged.
    applyFilter((CustomerListFilterBean)paramObject);
  }
  
  @Override
  public void showToast(final String paramString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString);
      return;
    }
    this.uiHandler.post(new PostEsfToast(this, paramString));
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt);
      return;
    }
    this.uiHandler.post(new PostEsfStringInt(this, paramString, paramInt));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlertDialog(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.uiHandler.post(new PostEsfDialogTwo(this, paramString1, paramString2, paramOnClickListener));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlertDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.uiHandler.post(new PostEsfDialogThree(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  public void showAlertDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final DialogInterface.OnClickListener paramOnClickListener1, final DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlertDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.uiHandler.post(new PostEsfDialogSix(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
  }
  
  @Override
  @SuppressLint({"NewApi"})
  public void updateCustomerLists(final ArrayList<CustomerBean2> paramArrayList1, final ArrayList<CustomerBean2> paramArrayList2)
  {
    // On the main thread both lists go straight to the superclass; otherwise the screen keeps
    // showing the old lists until the posted message runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.updateCustomerLists(paramArrayList1, paramArrayList2);
      return;
    }
    this.uiHandler.post(new PostEsfFilterLists(this, paramArrayList1, paramArrayList2));
  }
  
  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(paramArrayOfString);
      return;
    }
    this.uiHandler.post(new PostEsfStringArray(this, paramArrayOfString));
  }
  
  @Override
  public void showMessage(int paramInt)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessage(paramInt);
      return;
    }
    this.uiHandler.post(new PostEsfInt(this, paramInt));
  }
  
  /**
   * Not an override: it bridges to the superclass showFilterData, so onFilterDataLoaded can be
   * invoked from any thread and the filter is still shown on the main thread.
   */
  public void applyFilter(final CustomerListFilterBean paramCustomerListFilterBean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showFilterData(paramCustomerListFilterBean);
      return;
    }
    this.uiHandler.post(new PostEsfApplyFilter(this, paramCustomerListFilterBean));
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    this.uiHandler.post(new PostEsfShowLoading(this));
  }
  
  @Override
  public void refreshView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshView();
      return;
    }
    this.uiHandler.post(new PostEsfRefresh(this));
  }
  
  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideLoading();
      return;
    }
    this.uiHandler.post(new PostEsfHideLoading(this));
  }
  
  @Override
  public void dismissDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissDialog();
      return;
    }
    this.uiHandler.post(new PostEsfDismiss(this));
  }
  
  @Override
  public void handleResume()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handleResume();
      return;
    }
    this.uiHandler.post(new PostEsfOnResume(this));
  }
  
  @Override
  public void handlePause()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handlePause();
      return;
    }
    this.uiHandler.post(new PostEsfOnPause(this));
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Saves the previously current notifier and installs this one, so initAppState's registration
    // targets lifecycleHelper.
    Object localObject = OnViewChangedNotifier.replaceNotifier(this.lifecycleHelper);
    initAppState(paramBundle);
    super.onCreate(paramBundle);
    // No setContentView follows, so views are bound only if super.onCreate or later code calls one
    // of the overloads.
    OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)localObject);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Before API level 5 the back key does not call onBackPressed() by itself
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      // Only the first event of a press triggers this, since auto-repeats have a nonzero count,
      // and the event is still passed to super.onKeyDown.
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void loadFilterData()
  {
    // Filter loading runs off the UI thread under the id bg_get_filter_data with a zero delay, so
    // this returns before any data arrives.
    BackgroundExecutor.execute(new AsyncLoadFilterData(this, "bg_get_filter_data", 0, ""));
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Fired after super so the new views exist, which makes onViewChanged re-bind the header on
    // every layout change.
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
  public void loadListData()
  {
    // List loading runs on the background executor under the id bg_get_list_data with a zero
    // delay, separate from the filter task.
    BackgroundExecutor.execute(new AsyncLoadListData(this, "bg_get_list_data", 0, ""));
  }
  
  @Override
  public void updateList()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.updateList();
      return;
    }
    // When called from a worker thread, the list redraw waits for a later main-thread message
    // instead of touching views off the UI thread.
    this.uiHandler.post(new PostEsfUpdateList(this));
  }
}
