/*
 * Extends HouseClueListActivity to bind its views and click handlers, read the "_jobID" and
 * "_taskState" launch arguments, and force its UI helper calls onto the main thread. During
 * onCreate, the shared OnViewChangedNotifier is swapped for this instance's viewInjector so that
 * initialize registers this activity with it. Every setContentView overload then fires
 * viewInjector, which calls onViewChanged to look up the views and attach listeners. Each
 * overridden dialog, loading, toast and keyboard method checks the calling thread: on the main
 * thread it calls the superclass directly, and otherwise it posts that call to mainHandler.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseClueListActivity_
  extends HouseClueListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered while it is the installed notifier during onCreate, and is
   * fired after each setContentView so that onViewChanged sees the inflated layout.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every Runnable posted here runs on the UI thread in posting
   * order, after the currently running message finishes.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while viewInjector is the installed notifier, because registerOnViewChangedListener
   * adds this activity to whichever notifier is current at that moment.
   */
  private void initialize(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    readIntentArgs();
  }
  
  // Query parameters of the intent data are read first; extras override them.
  private void readIntentArgs() {
    Uri uri = getIntent().getData();
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      // The key is checked first, so a URI without "_jobID" leaves jobId untouched. A value such
      // as "_jobID=abc" throws NumberFormatException, and jobId keeps its previous value.
      if (uri.getQueryParameterNames().contains("_jobID")) {
        try
        {
          jobId = Integer.parseInt(uri.getQueryParameter("_jobID"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("_taskState")) {
        try
        {
          // Follows the same rule as jobId: if the value is missing or does not parse, taskState
          // keeps what it had.
          taskState = Integer.parseInt(uri.getQueryParameter("_taskState"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    Bundle extras = getIntent().getExtras();
    // Bundle.getInt returns 0 when the key exists but holds a non-int value, so such an extra
    // still replaces a value parsed from the URI.
    if (extras != null)
    {
      if (extras.containsKey("_jobID")) {
        jobId = extras.getInt("_jobID");
      }
      if (extras.containsKey("_taskState")) {
        taskState = extras.getInt("_taskState");
      }
    }
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // If the caller is already on the UI thread, the call runs synchronously. From any other
    // thread it is queued on mainHandler, so this method returns before the dialog appears. The
    // parameters are final so that the Runnable can capture them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }
  
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    // Uses the same thread check as showLoadingDialog. A call from a background thread only queues
    // the work, so a later dismissLoading from that thread runs after it, in posting order.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(strId, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showLoading(strId, objects);
      }
    });
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    // Toasts requested from worker threads are re-dispatched to the UI thread here, instead of
    // calling the superclass from the worker.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showToast(message, duration, icons);
      }
    });
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, listener);
      return;
    }
    // From a background thread the listener is captured now and passed to the superclass later on
    // the UI thread. Any change the caller makes to it in the meantime is therefore seen when the
    // dialog is built.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showConfirm(title, message, listener);
      }
    });
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, sureText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
  
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup returns null if the current layout lacks that id. The two click listeners are
    // attached only when their view exists, and the other fields may simply stay null.
    titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    tabStrip = ((PagerSlidingTabStrip)hasViews.findViewById(R.id.tabs));
    viewPager = ((ViewPager)hasViews.findViewById(R.id.viewpager));
    if (rightTv != null) {
      // Clicking the right-hand title view forwards to onRightClick. A layout without right_tv
      // gets no handler and throws nothing.
      rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HouseClueListActivity_.this.onRightClick();
        }
      });
    }
    if (titleBackTv != null) {
      titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HouseClueListActivity_.this.onBackClick();
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(textIds);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showMessages(final String[] messages)
  {
    // Unlike the other wrappers, this method has no thread check and always posts. Even on the UI
    // thread, the messages show only after the current message, for example the running click
    // handler, has returned.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showMessages(messages);
      }
    });
  }
  
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideConfirmDialog();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissLoading();
      return;
    }
    // Posting from a background thread preserves order relative to an earlier posted showLoading,
    // so the dialog is not dismissed before it is shown.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.dismissLoading();
      }
    });
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showLoading();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped before initialize and restored after super.onCreate. The
    // registration inside initialize therefore lands in this instance's viewInjector, and a
    // setContentView made during super.onCreate fires onViewChanged. Restoring the previous
    // notifier keeps later registrations from reaching this activity's injector.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Runs before super.onCreate, so app, jobId and taskState are already set when the
    // superclass's onCreate runs.
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below 5 the back key is turned into
    // onBackPressed() here, and a repeat count of 0 makes a held key fire only once. The event
    // still goes on to super afterwards.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissConfirm();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.dismissConfirm();
      }
    });
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideKeyboard();
      return;
    }
    // Keyboard hiding touches views, so calls from other threads are routed through mainHandler
    // like the dialog helpers.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Fired after super so that findViewById in onViewChanged can see the newly set content. Each
    // call re-runs the lookups and re-attaches fresh click listeners.
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the arguments from the replacement intent. Keys absent from it leave jobId and
    // taskState at their earlier values rather than resetting them.
    readIntentArgs();
  }
}
