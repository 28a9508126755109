/*
 * Fills in the DaoDianTime screen's door and order parameters, view fields and click handlers, and
 * runs its dialog, loading, toast and keyboard calls on the main thread. onCreate installs this
 * instance's notifier, then runs init to register the view listener and read doorName, doorId and
 * orderId from the intent, and only then calls the parent onCreate. Any later setContentView call
 * triggers onViewChanged, which looks up the views and attaches their click handlers. The UI
 * overrides share one main-looper Handler: on the main thread they call the parent directly, and
 * from any other thread they post the call and return at once.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;

public final class DaoDianTime_
  extends DaoDianTime
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Belongs to this instance alone. setContentView reports layout changes through it, and those
   * reports only reach onViewChanged because onCreate installs this notifier before init registers
   * the listener.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every Runnable posted here runs on the UI thread in the order it
   * was posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Reads doorName, doorId and orderId first from the data URI's query string, then from the
   * extras, so an extra wins over a query value with the same name. For example, a URI with
   * orderId=7 and an extra orderId of 9 leaves orderId as 9. A name found in neither source keeps
   * the field's current value.
   */
  private void loadIntentParams()
  {
    Object localObject = getIntent();
    Uri uri = ((Intent)localObject).getData();
    // The size check skips the name lookups when the URI has no query parameters, and then all
    // three fields are left untouched here.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      if (uri.getQueryParameterNames().contains("doorName"))
      {
        try
        {
          this.doorName = uri.getQueryParameter("doorName");
        }
        catch (Exception e)
        {
          // The exception is only printed, so a lookup that throws leaves doorName as it was, and
          // doorId and orderId are still read.
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("doorId"))
      {
        try
        {
          this.doorId = uri.getQueryParameter("doorId");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("orderId"))
      {
        try
        {
          this.orderId = uri.getQueryParameter("orderId");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras are read after the URI so that they take precedence. getExtras returns null when the
    // intent has no extras, which skips this block.
    localObject = getIntent().getExtras();
    if (localObject != null)
    {
      if (((Bundle)localObject).containsKey("doorName")) {
        // containsKey is true even for a key mapped to null or to a non-String value. In both
        // cases getString yields null, which overwrites any value taken from the URI.
        this.doorName = ((Bundle)localObject).getString("doorName");
      }
      if (((Bundle)localObject).containsKey("doorId")) {
        this.doorId = ((Bundle)localObject).getString("doorId");
      }
      if (((Bundle)localObject).containsKey("orderId")) {
        this.orderId = ((Bundle)localObject).getString("orderId");
      }
    }
  }
  
  /**
   * Must run while onCreate has this instance's notifier installed, because
   * registerOnViewChangedListener attaches the listener to whichever notifier is current at that
   * moment.
   */
  private void init(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // Every UI override below uses this same-thread check. On the main thread the parent runs
    // synchronously. Elsewhere the call is queued, and this method returns before the dialog is
    // shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    // The Runnable captures the arguments as references. An objects array that the caller changes
    // before the post runs is therefore shown with its changed contents. MenDianInfo-style super
    // access here reaches the parent, so the posted call does not re-enter this check.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        DaoDianTime_.super.showLoadingDialog(strId, cancelable, objects);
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
        DaoDianTime_.super.showLoading(strId, objects);
      }
    });
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    // A toast requested from a worker thread appears only when the main looper reaches the posted
    // Runnable, not when this method returns.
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
        DaoDianTime_.super.showToast(message, duration, icons);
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
        DaoDianTime_.super.showConfirm(title, message, listener);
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
        DaoDianTime_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        DaoDianTime_.super.showConfirm(title, message, sureText, listener);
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
        DaoDianTime_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        DaoDianTime_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Called through injectionHelper after each setContentView. It re-reads all seven view fields,
   * so any id missing from the current layout leaves its field null.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.backTv = ((TextView)hasViews.findViewById(R.id.back_tv));
    this.emptyLayout = ((LinearLayout)hasViews.findViewById(R.id.have_no_data_empty_layout));
    this.labelTv = ((TextView)hasViews.findViewById(R.id.label_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.mendian_list_view));
    // Listeners are attached only to views the layout actually contains, so a layout without
    // right_tv or any back control does not fail here.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DaoDianTime_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DaoDianTime_.this.onBackClick();
        }
      });
    }
    // titleBackTv, backTv and back_btn all route to onBackClick. back_btn is looked up locally and
    // is not kept in a field.
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DaoDianTime_.this.onBackClick();
        }
      });
    }
    View backBtn = hasViews.findViewById(R.id.back_btn);
    if (backBtn != null) {
      backBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          DaoDianTime_.this.onBackClick();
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
        DaoDianTime_.super.showDefaultLoading(textIds);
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
        DaoDianTime_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] messages)
  {
    // Because post is used with no thread check, a call made on the main thread returns first. The
    // messages appear only after the current main-thread work finishes.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        DaoDianTime_.super.showMessages(messages);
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
        DaoDianTime_.super.hideConfirmDialog();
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
        DaoDianTime_.super.dismissConfirm();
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
        DaoDianTime_.super.dismissLoading();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs injectionHelper and keeps the previous notifier so it can be put back. As a result,
    // app and the intent parameters are set before the parent onCreate runs, and a setContentView
    // made inside that call reaches onViewChanged.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier stops registrations made after this point from attaching to
    // this activity's helper.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below ECLAIR, and only for the first BACK key-down of a press (repeat count 0), is
    // onBackPressed called directly. The event still goes to super.onKeyDown in every case.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
        DaoDianTime_.super.showLoading();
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
        DaoDianTime_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    // The notification comes after super so that onViewChanged finds the views of the layout just
    // set. The other two overloads follow the same order.
    super.setContentView(layoutResID);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  /**
   * Re-reads the parameters from the new intent. Names absent from it keep their earlier values
   * rather than being cleared.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadIntentParams();
  }
}
