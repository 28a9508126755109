/*
 * Extends the customer-input activity with view binding, main-thread dispatch and background
 * execution. onCreate registers the activity with its own notifier, sets app, runs the parent's
 * onCreate and then sets the layout. Setting the layout fires onViewChanged, which binds the title
 * views and the nameEditText and phoneEditText fields, attaches four click handlers and calls
 * afterViews. The UI methods the parent defines are rerouted to the main thread through a
 * main-looper handler, the two fragment methods are always posted, and executeRequest hands its
 * work to the background executor.
 */
package com.fenralia.haofangtuo.business;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;

public final class InputCustomerActivity_
  extends InputCustomerActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Becomes current only during onCreate, so the static registration in initInjection adds this
   * activity to it. Each setContentView overload then fires it to run onViewChanged.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Tied to the main looper, so every runnable posted through it runs on the UI thread, later than
   * the call that posted it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Works only while viewInjector is the current notifier, which onCreate arranges. It assigns app
   * before the parent's onCreate, so that code can use it; the bundle is ignored.
   */
  private void initInjection(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  // The UI methods below run directly on the main thread and are posted to it from any other thread.
  @Override
  public void requestPermissionsCompat(int paramInt, String[] paramArrayOfString)
  {
    // The current thread is compared with the main looper's thread, so any other thread, even one
    // with its own looper, goes through the handler.
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      // The early return below keeps the parent's method from also running on the calling thread.
      this.handler.post(new InputCustomerRequestPermissions(this, paramInt, paramArrayOfString));
      return;
    }
    super.requestPermissionsCompat(paramInt, paramArrayOfString);
  }

  /**
   * Fields for views missing from the layout stay null, and the null checks skip their listeners
   * instead of failing. Because this runs on every setContentView, a second layout rebinds all
   * fields and listeners and calls afterViews again.
   */
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.titleView = ((TextView)paramViewFinder.findViewById(2131624149));
    this.rightButton = ((TextView)paramViewFinder.findViewById(2131624151));
    this.leftButton = ((TextView)paramViewFinder.findViewById(2131624150));
    this.phoneEditText = ((EditText)paramViewFinder.findViewById(2131625876));
    this.nameEditText = ((EditText)paramViewFinder.findViewById(2131625875));
    if (this.leftButton != null) {
      this.leftButton.setOnClickListener(new InputCustomerLeftButtonClick(this));
    }
    if (this.rightButton != null) {
      this.rightButton.setOnClickListener(new InputCustomerRightButtonClick(this));
    }
    // This view only gets a click handler and is not stored in a field.
    View localView = paramViewFinder.findViewById(2131625874);
    if (localView != null) {
      localView.setOnClickListener(new InputCustomerTopActionClick(this));
    }
    // The same local variable is reused for a second view that, like the first, only receives a
    // click handler.
    localView = paramViewFinder.findViewById(2131625877);
    if (localView != null) {
      localView.setOnClickListener(new InputCustomerSubmitClick(this));
    }
    // Called after all lookups and listeners are done, so afterViews can rely on the bound fields.
    afterViews();
  }

  @Override
  public void requestPermissionsFor(Activity paramActivity, int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerRequestPermissionsFor(this, paramActivity, paramInt, paramArrayOfString));
      return;
    }
    super.requestPermissionsFor(paramActivity, paramInt, paramArrayOfString);
  }

  @Override
  public void addFragment(Fragment paramFragment)
  {
    // Posted even when already on the main thread, so the runnable is deferred until the current
    // main-thread work completes.
    this.handler.post(new InputCustomerAddFragment(this, paramFragment));
  }

  @Override
  public void addFragmentWithTag(Fragment paramFragment, String paramString)
  {
    // Deferred unconditionally in the same way as addFragment.
    this.handler.post(new InputCustomerAddFragmentWithTag(this, paramFragment, paramString));
  }

  @Override
  public void setViewVisibility(View paramView, int paramInt)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerSetViewVisibility(this, paramView, paramInt));
      return;
    }
    super.setViewVisibility(paramView, paramInt);
  }

  @Override
  public void showToast(String paramString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowToast(this, paramString));
      return;
    }
    super.showToast(paramString);
  }

  @Override
  public void showToastWithDuration(String paramString, int paramInt)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowToastWithDuration(this, paramString, paramInt));
      return;
    }
    super.showToastWithDuration(paramString, paramInt);
  }

  @Override
  public void showConfirmDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowConfirmDialog(this, paramString1, paramString2, paramOnClickListener));
      return;
    }
    super.showConfirmDialog(paramString1, paramString2, paramOnClickListener);
  }

  @Override
  public void showTwoButtonDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowTwoButtonDialog(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
      return;
    }
    super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  @Override
  public void showCustomDialog(String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowCustomDialog(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
      return;
    }
    super.showCustomDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  @Override
  public void onPermissionsDenied(String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerPermissionsDenied(this, paramArrayOfString));
      return;
    }
    super.onPermissionsDenied(paramArrayOfString);
  }

  @Override
  public void showToastRes(int paramInt)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowToastRes(this, paramInt));
      return;
    }
    super.showToastRes(paramInt);
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowLoading(this));
      return;
    }
    super.showLoading();
  }

  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerHideLoading(this));
      return;
    }
    super.hideLoading();
  }

  @Override
  public void showProgressDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowProgressDialog(this));
      return;
    }
    super.showProgressDialog();
  }

  @Override
  public void dismissProgressDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerDismissProgressDialog(this));
      return;
    }
    super.dismissProgressDialog();
  }

  @Override
  public void showErrorView()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerShowErrorView(this));
      return;
    }
    super.showErrorView();
  }

  @Override
  public void hideErrorView()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new InputCustomerHideErrorView(this));
      return;
    }
    super.hideErrorView();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Order matters: the activity must be registered before setContentView, or the notify call
    // reaches no listener. The notifier that was current before is put back after the parent's
    // onCreate.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Triggers onViewChanged through the setContentView override, after the parent's onCreate has
    // run.
    setContentView(2130968890);
  }

  // Routes the back key to onBackPressed() on platforms below API level 5.
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // Whatever the platform level, the parent's result is returned, so the back key still gets its
    // default handling after onBackPressed. A zero repeat count limits onBackPressed to the first
    // press.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void executeRequest()
  {
    // Runs on the background executor, so executeRequest does not block the calling thread.
    BackgroundExecutor.execute(new InputCustomerBackgroundTask(this, "", 0, ""));
  }

  @Override
  public void setContentView(int paramInt)
  {
    // Each overload notifies after the parent installs the view, so onViewChanged looks up views
    // in the new tree.
    super.setContentView(paramInt);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged(this);
  }
}
