/*
 * Wraps the equity mission list screen so that launch parameters, view lookup and threading are
 * handled before the screen's own logic runs. onCreate swaps in this instance's notifier, init
 * fills app, jobId and taskState from the intent, and then the base onCreate runs. Each
 * setContentView fires onViewChanged, which looks up the title bar, pager and tab strip, attaches
 * the two title click handlers and calls getListParamBuilder. Every UI override except
 * showMessages checks the calling thread: on the main thread it calls the base method directly,
 * and on any other thread it posts the call to a main-looper handler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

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

public final class EquityMissonListActivity_
  extends EquityMissonListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. init registers this activity on it while it is the current notifier,
   * and each setContentView overload fires it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the instance is built, whatever thread builds it, so every
   * runnable posted here runs on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run before super.onCreate. It sets app, jobId and taskState so that code in the base
   * onCreate, including an onViewChanged triggered by its setContentView, already sees them.
   * savedInstanceState is not read here.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    injectExtras();
  }
  
  // Values from the launch URI are read first; intent extras override them.
  private void injectExtras()
  {
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("_jobID")) {
        // A value that is not a base-10 int, such as _jobID=abc, makes parseInt throw. The stack
        // trace is printed and jobId keeps its previous value, while _jobID=12 sets 12.
        try
        {
          this.jobId = Integer.parseInt(data.getQueryParameter("_jobID"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("_taskState")) {
        // Same rule as _jobID: _taskState=2 sets 2, and a non-numeric value leaves taskState
        // unchanged.
        try
        {
          this.taskState = Integer.parseInt(data.getQueryParameter("_taskState"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Bundle.getInt returns 0 when the key is present but holds a value of another type, so such
      // an extra still overwrites a value parsed from the URI.
      if (extras.containsKey("_jobID")) {
        this.jobId = extras.getInt("_jobID");
      }
      if (extras.containsKey("_taskState")) {
        this.taskState = extras.getInt("_taskState");
      }
    }
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String... objects)
  {
    // On the main thread the base method runs synchronously before this returns. From any other
    // thread the call is posted, and this method returns before anything is shown. The arguments
    // are captured as finals for the runnable, and the overrides below follow the same pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int strId, final String... objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon... icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showToast(message, duration, icons);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, buttonText, listener);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup yields null when the current layout lacks that id. Only the two title text views
    // are null-checked below; the pager and tab strip are stored as found.
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.viewPager = ((ViewPager)hasViews.findViewById(R.id.survey_psts_pager));
    this.tabStrip = ((PagerSlidingTabStrip)hasViews.findViewById(R.id.equity_psts_tabs));
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquityMissonListActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquityMissonListActivity_.this.onBackClick();
        }
      });
    }
    // getListParamBuilder runs last so it sees every bound field and both click handlers already attached.
    getListParamBuilder();
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showDefaultLoading(textIds);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showMessages(final String[] messages)
  {
    // Unlike the other UI overrides, this always posts, even when called on the main thread. The
    // messages are shown only after the current main-thread task finishes.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EquityMissonListActivity_.super.showMessages(messages);
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.showLoading();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps this instance's notifier in so that init's registerOnViewChangedListener attaches to
    // it, then restores the previous notifier once the base onCreate has run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below API level 5, a first back-key press with a repeat count of 0 is routed to
    // onBackPressed. The event is still passed to the base implementation either way.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquityMissonListActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Every setContentView variant re-notifies, so view fields are rebound and getListParamBuilder runs
    // again after each layout change.
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    // Re-reads jobId and taskState from the new intent. Views are not rebound and
    // getListParamBuilder is not called again here.
    super.setIntent(newIntent);
    injectExtras();
  }
}
