/*
 * Subclass of EditRiskWarningActivity that binds its views, reads the risk-warning text and order
 * number from the launching intent, and moves its UI helper calls onto the main thread. onCreate
 * makes this instance's notifier current, registers this activity as a listener, sets app and the
 * intent fields, and then runs the parent onCreate. When setContentView runs, the notifier calls
 * onViewChanged, which looks up views by id and attaches the back, right-title and commit click
 * handlers. The dialog, toast, loading and keyboard overrides call the parent at once on the main
 * thread and otherwise post to mainHandler; showMessages always posts. setIntent reads the fields
 * again from a new intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditRiskWarningActivity_
  extends EditRiskWarningActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this activity. onCreate makes it the current notifier while the parent runs, so the
   * listener registered in initBindings attaches here, and each setContentView override fires it
   * to run onViewChanged.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Bound to the main looper. Calls from other threads are posted here and run later, in the order
   * they were posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while viewBinder is current (see onCreate) so registration targets it, and before the
   * parent onCreate so app and the intent fields are already set when the parent reads them.
   * savedInstanceState is not read here.
   */
  private void initBindings(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }
  
  // Reads the extras from the intent's query parameters, then from its bundle (which wins)
  private void loadIntentParams()
  {
    // Query parameters are read first and extras second, so a key found in both ends with the
    // extra's value. For example, order_no=A in the URI plus an order_no extra of B leaves orderNo
    // as B.
    Uri data = getIntent().getData();
    // A key absent from both sources leaves its field unchanged, which matters when setIntent
    // calls this again for a new intent.
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("risk_warning_content")) {
        // An exception while reading a parameter is only printed, and that field keeps its
        // previous value.
        try
        {
          this.riskWarningContent = data.getQueryParameter("risk_warning_content");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("order_no")) {
        try
        {
          this.orderNo = data.getQueryParameter("order_no");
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
      if (extras.containsKey("risk_warning_content")) {
        // containsKey only proves the key exists. getString still gives null for a null or
        // non-String extra, and that null overwrites any value taken from the URI.
        this.riskWarningContent = extras.getString("risk_warning_content");
      }
      if (extras.containsKey("order_no")) {
        this.orderNo = extras.getString("order_no");
      }
    }
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // On the main thread the parent runs synchronously. On any other thread the call only queues,
    // so a worker-thread caller returns before the loading dialog is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    // The parameters are final so the Runnable can capture them. EditRiskWarningActivity_.super
    // calls the parent directly, which keeps the posted call from re-entering this override.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EditRiskWarningActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }
  
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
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
        EditRiskWarningActivity_.super.showLoading(strId, objects);
      }
    });
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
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
        EditRiskWarningActivity_.super.showToast(message, duration, icons);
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
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EditRiskWarningActivity_.super.showConfirm(title, message, listener);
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
        EditRiskWarningActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, buttonText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EditRiskWarningActivity_.super.showConfirm(title, message, buttonText, listener);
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
        EditRiskWarningActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        EditRiskWarningActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Each lookup can return null when the current layout lacks that id, so a listener is attached
   * only to a view that was found. Back maps to onBackClick, right_tv to onRightClick, and the
   * commit button to submitRiskWarning.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = this.titleBackTv;
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.riskWarningInput = ((PaBasicInputView)hasViews.findViewById(R.id.risk_warning_et));
    this.commitButton = ((Button)hasViews.findViewById(R.id.hft_commit_btn));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EditRiskWarningActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EditRiskWarningActivity_.this.onRightClick();
        }
      });
    }
    if (this.commitButton != null) {
      this.commitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EditRiskWarningActivity_.this.submitRiskWarning();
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
        EditRiskWarningActivity_.super.showDefaultLoading(textIds);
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
        EditRiskWarningActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  // Always queued on the main thread, even when already called from it
  @Override
  public void showMessages(final String[] messages)
  {
    // The array reference is captured, not copied, so changes the caller makes before the Runnable
    // runs are what the parent sees.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EditRiskWarningActivity_.super.showMessages(messages);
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
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EditRiskWarningActivity_.super.dismissLoading();
      }
    });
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
        EditRiskWarningActivity_.super.dismissConfirm();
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
        EditRiskWarningActivity_.super.showLoading();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current. This instance's notifier stays
    // current through initBindings and the parent onCreate, and then the previous one is restored
    // so later registrations do not land here.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initBindings(savedInstanceState);
    // By this point app, orderNo and riskWarningContent are filled. Any setContentView during the
    // parent onCreate reaches onViewChanged through viewBinder.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }
  
  // Before API 5 the back key is not routed to onBackPressed by the framework
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first press (repeat count zero) calls onBackPressed, and the event is still passed
    // on to the parent afterward.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
        EditRiskWarningActivity_.super.hideConfirmDialog();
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
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EditRiskWarningActivity_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after the parent has installed the layout lets onViewChanged find the new views.
    // Each setContentView call binds all fields again and attaches fresh listeners.
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // The parent stores the new intent first, so getIntent inside loadIntentParams returns it.
    // Fields that the new intent does not carry keep their old values.
    loadIntentParams();
  }
}
