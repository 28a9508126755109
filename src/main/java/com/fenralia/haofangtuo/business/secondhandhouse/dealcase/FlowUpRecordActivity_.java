/*
 * Subclass of FlowUpRecordActivity that binds the follow-up record screen's views, reads the order
 * number from the launching intent, and moves its UI helper calls onto the main thread. onCreate
 * makes this instance's notifier current, registers this activity, sets app and orderNo, runs the
 * parent onCreate, and then restores the previous notifier. Each setContentView call fires the
 * notifier, and onViewChanged fills the view fields and attaches click handlers for back, the
 * right title item, see-all, edit-risk-warning and write-record. The loading, dialog, toast and
 * keyboard overrides run the parent directly on the main thread and post it from other threads,
 * except showMessages, which always posts.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlowUpRecordActivity_
  extends FlowUpRecordActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Made current only for the duration of onCreate, so this activity's registration goes into it.
   * The setContentView overrides notify it, and that is the only path shown that reaches
   * onViewChanged.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Targets the main looper. Posted calls run later on the UI thread in posting order, after the
   * calling method has returned.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Order matters. It must run inside onCreate's replaceNotifier window and before the parent
   * onCreate, so orderNo and app are ready when the parent reads them. The saved state argument
   * goes unused.
   */
  private void initBindings(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }
  
  // Reads the order number from the intent's query parameters, then from its bundle (which wins)
  private void loadIntentParams()
  {
    // Only order_no is read. The URI query is checked first and the bundle second, so a bundle
    // value replaces a URI value. For example, order_no=A in the URI plus an extra of B gives B.
    Uri data = getIntent().getData();
    // With no data, an empty query, or no order_no parameter, orderNo is left as it was before
    // this call.
    if ((data != null) && (data.getQueryParameterNames().size() > 0)
        && (data.getQueryParameterNames().contains("order_no")))
    {
      // A failing query read is printed and ignored, leaving orderNo unchanged.
      try
      {
        this.orderNo = data.getQueryParameter("order_no");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    Bundle extras = getIntent().getExtras();
    // An existing key whose value is null or not a String makes getString return null, and that
    // null still replaces a URI value.
    if ((extras != null) && (extras.containsKey("order_no"))) {
      this.orderNo = extras.getString("order_no");
    }
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // Running synchronously on the UI thread keeps the call order for main-thread callers. From
    // other threads the dialog appears only when the main looper reaches the posted Runnable.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    // The final arguments are captured by the Runnable. FlowUpRecordActivity_.super goes straight
    // to the parent method and so does not re-enter this override.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        FlowUpRecordActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        FlowUpRecordActivity_.super.showLoading(strId, objects);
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
        FlowUpRecordActivity_.super.showToast(message, duration, icons);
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
        FlowUpRecordActivity_.super.showConfirm(title, message, listener);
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
        FlowUpRecordActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        FlowUpRecordActivity_.super.showConfirm(title, message, buttonText, listener);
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
        FlowUpRecordActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        FlowUpRecordActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * A lookup gives null when the layout lacks that id. The null checks mean a missing button
   * simply gets no listener instead of failing.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    // noRiskView, noRecordView, trackLayout and riskWarningLayout are only looked up here, and no
    // listener is attached to them.
    this.noRiskView = ((RelativeLayout)hasViews.findViewById(R.id.no_risk_record));
    this.titleBackTv = this.titleBackTv;
    this.writeButton = ((Button)hasViews.findViewById(R.id.write_flow_up_btn));
    this.editRiskView = ((TextView)hasViews.findViewById(R.id.eidt_risk_warning_tv));
    this.trackLayout = ((LinearLayout)hasViews.findViewById(R.id.flow_up_record_layout));
    this.noRecordView = ((RelativeLayout)hasViews.findViewById(R.id.no_fllow_up_record));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.seeAllView = ((TextView)hasViews.findViewById(R.id.see_all_tv));
    this.riskWarningLayout = ((LinearLayout)hasViews.findViewById(R.id.risk_warning_layout));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FlowUpRecordActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FlowUpRecordActivity_.this.onRightClick();
        }
      });
    }
    if (this.seeAllView != null) {
      this.seeAllView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // openAllRecords, openEditRiskWarning and openWriteRecord come from the parent class.
          // Each is run on the main thread by the framework's click dispatch.
          FlowUpRecordActivity_.this.openAllRecords();
        }
      });
    }
    if (this.editRiskView != null) {
      this.editRiskView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FlowUpRecordActivity_.this.openEditRiskWarning();
        }
      });
    }
    if (this.writeButton != null) {
      this.writeButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          FlowUpRecordActivity_.this.openWriteRecord();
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
        FlowUpRecordActivity_.super.showDefaultLoading(textIds);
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
        FlowUpRecordActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  // Always queued on the main thread, even when already called from it
  @Override
  public void showMessages(final String[] messages)
  {
    // Unlike the other helpers, there is no thread check, so even a main-thread caller sees the
    // messages only after returning to the looper. The messages array is captured by reference.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        FlowUpRecordActivity_.super.showMessages(messages);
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
        FlowUpRecordActivity_.super.dismissLoading();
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
        FlowUpRecordActivity_.super.dismissConfirm();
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
        FlowUpRecordActivity_.super.showLoading();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier that was current before is saved and restored after the parent onCreate.
    // Between those two points, registrations and setContentView calls use this instance's
    // viewBinder.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initBindings(savedInstanceState);
    // The parent sees orderNo and app already set, and a setContentView call inside it binds views
    // before it returns.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }
  
  // Before API 5 the back key is not routed to onBackPressed by the framework
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The check is true only on SDK levels below ECLAIR and only for the first back event, not its
    // repeats. The parent onKeyDown runs in every case.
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
        FlowUpRecordActivity_.super.hideConfirmDialog();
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
        FlowUpRecordActivity_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after the parent has set the layout lets onViewChanged resolve the new views.
    // Calling setContentView again binds all fields again and attaches new click listeners.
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
    // The new intent is stored before fields are read, so loadIntentParams sees it. If the new
    // intent has no order_no, the earlier orderNo remains.
    super.setIntent(newIntent);
    loadIntentParams();
  }
}
