/*
 * Extends the search activity with view binding, main-thread dispatch and background execution.
 * onCreate makes its own notifier current, registers the activity with it, fills app, runs the
 * parent's onCreate and then sets the layout. Each setContentView overload fires that notifier,
 * whose callback onViewChanged looks up the title bar, search, empty and result views, attaches
 * click handlers and calls afterViews. The UI methods the parent defines are rerouted through a
 * main-looper handler, executeRequest goes to the background executor, and updateList and
 * updateViews are always queued to the main thread.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.melbetor.android.library.widget.IconEditText;

public final class CustomerManagerSearchActivity_
  extends CustomerManagerSearchActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity as its only listener. It is made current only during onCreate, so that the
   * static registration lands here, and each setContentView call fires it.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so a runnable posted through it runs on the UI thread whichever
   * thread posts it, and only after the posting method has returned.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Must run while viewInjector is the current notifier, because the static register call adds
   * this activity to whichever notifier is current. It also sets app before the parent's onCreate
   * runs, so that code can already read it; the bundle is not used.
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
    // The check compares threads, not loopers, so a background thread that has its own looper
    // still takes the posting path.
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      // Returning here keeps the parent's method from also running off the main thread; the posted
      // runnable handles the call later instead.
      this.handler.post(new PostSuperRequestPermissions(this, paramInt, paramArrayOfString));
      return;
    }
    super.requestPermissionsCompat(paramInt, paramArrayOfString);
  }

  /**
   * Runs each time a content view is set. A view missing from the layout leaves its field null,
   * and the null checks below then skip attaching a listener to it. afterViews runs last, once
   * every field and listener is in place, and it runs again on any later setContentView.
   */
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.rightButton = ((TextView)paramViewFinder.findViewById(2131624151));
    this.leftButton = ((TextView)paramViewFinder.findViewById(2131624150));
    this.titleView = ((TextView)paramViewFinder.findViewById(2131624149));
    this.searchLayout = ((LinearLayout)paramViewFinder.findViewById(2131624258));
    this.emptyLayout = ((LinearLayout)paramViewFinder.findViewById(2131624261));
    this.searchEditText = ((IconEditText)paramViewFinder.findViewById(2131624257));
    this.resultLayout = ((RelativeLayout)paramViewFinder.findViewById(2131624259));
    this.resultListView = ((ListView)paramViewFinder.findViewById(2131624263));
    if (this.leftButton != null) {
      this.leftButton.setOnClickListener(new OnLeftButtonClick(this));
    }
    if (this.rightButton != null) {
      this.rightButton.setOnClickListener(new OnSecondButtonClick(this));
    }
    // This view is looked up only to attach a click listener; no field keeps it.
    View localView = paramViewFinder.findViewById(2131624256);
    if (localView != null) {
      localView.setOnClickListener(new PostSuperActivityPermission(this));
    }
    if (this.resultListView != null) {
      this.resultListView.setOnItemClickListener(new OnResultItemClick(this));
    }
    afterViews();
  }

  @Override
  public void requestPermissionsFor(Activity paramActivity, int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperS(this, paramActivity, paramInt, paramArrayOfString));
      return;
    }
    super.requestPermissionsFor(paramActivity, paramInt, paramArrayOfString);
  }

  @Override
  public void addFragment(Fragment paramFragment)
  {
    // Unlike the thread-checked methods, this always posts, even from the main thread, so the
    // runnable runs only after the current main-thread work finishes.
    this.handler.post(new PostSuperStringArray(this, paramFragment));
  }

  @Override
  public void addFragmentWithTag(Fragment paramFragment, String paramString)
  {
    // Also posted unconditionally, so it is deferred the same way as addFragment.
    this.handler.post(new PostSuperFragment(this, paramFragment, paramString));
  }

  @Override
  public void setViewVisibility(View paramView, int paramInt)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperDialog2(this, paramView, paramInt));
      return;
    }
    super.setViewVisibility(paramView, paramInt);
  }

  @Override
  public void showToast(String paramString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperViewInt(this, paramString));
      return;
    }
    super.showToast(paramString);
  }

  @Override
  public void showToastWithDuration(String paramString, int paramInt)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new OnFirstButtonClick(this, paramString, paramInt));
      return;
    }
    super.showToastWithDuration(paramString, paramInt);
  }

  @Override
  public void showConfirmDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperStringInt(this, paramString1, paramString2, paramOnClickListener));
      return;
    }
    super.showConfirmDialog(paramString1, paramString2, paramOnClickListener);
  }

  @Override
  public void showTwoButtonDialog(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperIntB(this, paramString1, paramString2, paramOnClickListener1, paramOnClickListener2));
      return;
    }
    super.showTwoButtonDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  @Override
  public void showCustomDialog(String paramString1, String paramString2, String paramString3, String paramString4, DialogInterface.OnClickListener paramOnClickListener1, DialogInterface.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperM(this, paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2));
      return;
    }
    super.showCustomDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  @Override
  public void onPermissionsDenied(String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperDialog5(this, paramArrayOfString));
      return;
    }
    super.onPermissionsDenied(paramArrayOfString);
  }

  @Override
  public void showToastRes(int paramInt)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperStringArrayInt(this, paramInt));
      return;
    }
    super.showToastRes(paramInt);
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperG(this));
      return;
    }
    super.showLoading();
  }

  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperL(this));
      return;
    }
    super.hideLoading();
  }

  @Override
  public void showProgressDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperFragmentTag(this));
      return;
    }
    super.showProgressDialog();
  }

  @Override
  public void dismissProgressDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperE(this));
      return;
    }
    super.dismissProgressDialog();
  }

  @Override
  public void showErrorView()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperString(this));
      return;
    }
    super.showErrorView();
  }

  @Override
  public void hideErrorView()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new PostSuperDialog3(this));
      return;
    }
    super.hideErrorView();
  }

  /**
   * Registration must happen before setContentView; otherwise the notify call finds no listener
   * and every view field stays null. replaceNotifier returns the notifier that was current before,
   * and it is restored once the parent's onCreate is done.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    // Setting the layout here goes through the override below, so the views are bound right after
    // the parent's onCreate has finished.
    setContentView(2130968635);
  }

  // Routes the back key to onBackPressed() on platforms below API level 5.
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // The default result is returned in every case, so on old platforms the back key both calls
    // onBackPressed and still reaches the parent's key handling. The repeat-count check stops a
    // held key from calling onBackPressed more than once.
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void executeRequest()
  {
    // Queued on the background executor, not the handler, so executeRequest returns at once and
    // the work runs off the main thread.
    BackgroundExecutor.execute(new PostSuperI(this, "", 0, ""));
  }

  @Override
  public void updateList()
  {
    // Always posted, even from the main thread, so the list update runs in a later turn of the
    // main loop.
    this.handler.post(new PostSuperLoadData(this));
  }

  @Override
  public void setContentView(int paramInt)
  {
    // Each overload notifies only after the parent has installed the view, so the lookups in
    // onViewChanged see the new view tree.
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

  @Override
  public void updateViews()
  {
    // Queued to the main thread in every case, like updateList.
    this.handler.post(new PostSuperR(this));
  }
}
