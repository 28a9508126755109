/*
 * Ties this list activity's base class to the AndroidAnnotations view notifier. onCreate installs
 * this instance's notifier, registers the activity on it, sets the application reference and reads
 * intent parameters before the base onCreate runs. After that, each setContentView fires
 * onViewChanged, which binds the title-bar text views and their click handlers. Intent parameters
 * come from the data URI query and then from the extras, and they are read again whenever
 * setIntent supplies a new intent. The dialog, toast, loading and keyboard overrides call the base
 * method directly on the main thread and otherwise post it to a main-looper Handler, except
 * showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business.individualloupan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.melbetor.android.library.util.icon.Icon;

// Subclass that injects views and intent parameters and runs UI calls on the main thread.
public final class PrefectureLoupanListActivity_
  extends PrefectureLoupanListActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Holds this activity as its listener once onCreate has registered it, and every setContentView
   * override notifies it, so view binding reruns after each content change.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper when the activity is constructed, so Runnables posted from any thread
   * run on the UI thread in the order they were posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  // Reads parameters first from the intent's URI query, then from its extras.
  private void readIntentParams()
  {
    // getData() is null for an intent without a data URI, and a URI without a query has an empty
    // name set, so both cases go straight to the extras.
    Uri uri = getIntent().getData();
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      // Each key is handled on its own, and a key that is missing leaves its field at whatever
      // value it already held.
      if (uri.getQueryParameterNames().contains("search")) {
        try
        {
          // Integer.parseInt throws NumberFormatException for text such as "abc" or an empty
          // value; the catch prints the trace and keeps the previous searchMode, so one bad
          // parameter does not stop the remaining keys from being read.
          this.searchMode = Integer.parseInt(uri.getQueryParameter("search"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("name")) {
        try
        {
          this.pageTitle = uri.getQueryParameter("name");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("block")) {
        try
        {
          this.blockTypes = uri.getQueryParameter("block");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("_individualCode")) {
        try
        {
          this.individualCode = Integer.parseInt(uri.getQueryParameter("_individualCode"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras are read after the URI, so when both carry a key the extra wins: a query of search=2
    // with an extra search=5 leaves searchMode at 5.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("search")) {
        // Bundle.getInt returns 0 when the value stored under the key is not an int, so a String
        // extra "5" yields 0 here, not 5.
        this.searchMode = extras.getInt("search");
      }
      if (extras.containsKey("name")) {
        this.pageTitle = extras.getString("name");
      }
      if (extras.containsKey("block")) {
        this.blockTypes = extras.getString("block");
      }
      if (extras.containsKey("_individualCode")) {
        this.individualCode = extras.getInt("_individualCode");
      }
    }
  }
  
  /**
   * Called from onCreate before super.onCreate, so app and the intent fields are already set when
   * base-class code starts running.
   */
  private void initialize(Bundle savedInstanceState)
  {
    // registerOnViewChangedListener attaches to the notifier made current by replaceNotifier,
    // which onCreate has just set to viewNotifier.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
    readIntentParams();
  }
  
  /**
   * On the main thread the base method runs synchronously before this returns. From another thread
   * it is posted, so the caller returns at once and the dialog appears only after earlier queued
   * main-thread messages. The wrappers below follow the same rule.
   */
  public void showLoadingDialog(final int code, final boolean flag, final String[] items)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(code, flag, items);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showLoadingDialog(code, flag, items);
        }
      });
    }
  }
  
  public void showLoading(final int code, final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(code, messages);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showLoading(code, messages);
        }
      });
    }
  }
  
  public void showToast(final String title, final int code, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(title, code, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showToast(title, code, icons);
        }
      });
    }
  }
  
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, firstListener, secondListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
        }
      });
    }
  }
  
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, buttonText, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
    }
  }
  
  public void showDialog(final String title, final String message, final String firstButton, final String secondButton, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, firstButton, secondButton, firstListener, secondListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showDialog(title, message, firstButton, secondButton, firstListener, secondListener);
        }
      });
    }
  }
  
  public void showDialogCancelable(final String title, final String message, final String firstButton, final String secondButton, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, firstButton, secondButton, firstListener, secondListener, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showDialogCancelable(title, message, firstButton, secondButton, firstListener, secondListener, cancelable);
        }
      });
    }
  }
  
  /**
   * Reached through viewNotifier after each setContentView. findViewById returns null for ids
   * absent from the current layout, so listeners go only on views that exist, and titlePageLabelTv
   * is stored but gets no listener.
   */
  public void onViewChanged(org.androidannotations.api.view.HasViews views)
  {
    this.titleBackTv = ((TextView)views.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
    this.rightTv = ((TextView)views.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
    this.titlePageLabelTv = ((TextView)views.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PrefectureLoupanListActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          PrefectureLoupanListActivity_.this.onRightClick();
        }
      });
    }
  }
  
  public void showDefaultLoading(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(messages);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showDefaultLoading(messages);
        }
      });
    }
  }
  
  public void showDialogCancelableDefault(final String title, final String message, final String firstButton, final String secondButton, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, firstButton, secondButton, firstListener, secondListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showDialogCancelableDefault(title, message, firstButton, secondButton, firstListener, secondListener);
        }
      });
    }
  }
  
  /**
   * There is no thread check here, so even a main-thread call is deferred until the current
   * message and everything posted before it have run.
   */
  public void showMessages(final String[] messages)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        PrefectureLoupanListActivity_.super.showMessages(messages);
      }
    });
  }
  
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * Because the handler keeps posting order, a dismiss posted from a worker thread after a posted
   * showLoading cannot run before it.
   */
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  /**
   * replaceNotifier returns the notifier that was current, and it is restored after
   * super.onCreate, so viewNotifier is current only while initialize registers on it and the base
   * onCreate runs.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK level 5 the back key is routed to onBackPressed() here.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // The base onKeyDown still runs in every case, including after a back press was routed above.
    return super.onKeyDown(keyCode, event);
  }
  
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          PrefectureLoupanListActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  /**
   * The base class installs the content before the notify call, so onViewChanged sees the new
   * hierarchy. Calling any setContentView again rebinds the fields and replaces the click
   * listeners.
   */
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  /**
   * Re-reads the parameters from the new intent, but keys absent from it do not reset fields, so
   * values from the previous intent persist.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readIntentParams();
  }
}
