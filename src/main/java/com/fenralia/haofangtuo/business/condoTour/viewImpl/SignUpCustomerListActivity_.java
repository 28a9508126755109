/*
 * Extends the SignUpCustomerListActivity screen with view binding, intent parsing and main-thread
 * dispatch of its UI calls. onCreate first has initBinding register this activity with viewBinder,
 * set appInstance and read lineId. It then runs the parent onCreate and finally sets the
 * activity_signup_customer_list layout. That layout call makes viewBinder call onViewChanged,
 * which finds the views, attaches click handlers and calls setupViews. Dialog, loading, toast and
 * keyboard methods are forwarded to the parent, inline on the main thread and through mainHandler
 * otherwise.
 */
package com.fenralia.haofangtuo.business.condoTour.viewImpl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignUpCustomerListActivity_
  extends SignUpCustomerListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the registration made in initBinding. Every setContentView override notifies it
   * directly, whichever notifier is globally current.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Tied to the main looper; Runnables posted here execute one at a time on the UI thread, in
   * posting order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Sets lineId from the current intent; unlike the add-customer screen, no customer list is read
   * here. Called at creation and on each setIntent.
   */
  private void loadIntentParams()
  {
    Uri uri = getIntent().getData();
    // All three checks must pass. A URI with no query, or a query without line_id, leaves lineId
    // as it was.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("line_id"))) {
      try
      {
        // parseInt throws for a missing or non-numeric value. The catch prints the trace and
        // leaves lineId unchanged.
        this.lineId = Integer.parseInt(uri.getQueryParameter("line_id"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Read after the URI, so an int extra overrides it: line_id=3 in the URI and 9 in the extras
    // ends with lineId 9.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("line_id")) {
        this.lineId = extras.getInt("line_id");
      }
    }
  }
  
  /**
   * Must run before super.onCreate so appInstance and lineId are already set for the parent's
   * onCreate. The listener lands in viewBinder because onCreate made it current just before.
   */
  private void initBinding(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.appInstance = App_.getInstance();
    loadIntentParams();
  }
  
  /**
   * Runs after each setContentView. Every view field is looked up again in the current content,
   * and ids the layout lacks leave their field null.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.titleLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.line2View = hasViews.findViewById(R.id.activity_signup_customer_line2);
    this.emptyContent2Tv = ((TextView)hasViews.findViewById(R.id.condo_tour_empty_view_content2));
    this.bottomConfirmTv = ((TextView)hasViews.findViewById(R.id.activity_signup_customer_list_bottomview_confirm));
    this.noticeLayout = hasViews.findViewById(R.id.activity_signup_customer_list_notice_rl);
    this.includeLayout = hasViews.findViewById(R.id.activity_signup_customer_list_include_rl);
    this.titleTv = ((TextView)hasViews.findViewById(R.id.activity_signup_customer_list_title));
    this.customerListView = ((ListView)hasViews.findViewById(R.id.activity_signup_customer_list_recyclerview));
    this.mainContentView = hasViews.findViewById(R.id.activity_signup_customer_list_maincontent);
    this.content2Tv = ((TextView)hasViews.findViewById(R.id.activity_signup_customer_content2));
    this.bottomFloatSwitch = ((SwitchCompat)hasViews.findViewById(R.id.activity_signup_customer_list_bottomview_float));
    this.line3View = hasViews.findViewById(R.id.activity_signup_customer_line3);
    this.totalTv = ((TextView)hasViews.findViewById(R.id.activity_signup_customer_list_total));
    this.emptyView = hasViews.findViewById(R.id.activity_signup_customer_list_empty_view);
    this.emptyIconTv = ((TextView)hasViews.findViewById(R.id.condo_tour_empty_view_icon));
    this.emptyContent1Tv = ((TextView)hasViews.findViewById(R.id.condo_tour_empty_view_content1));
    this.statusTv = ((TextView)hasViews.findViewById(R.id.activity_signup_customer_list_status));
    this.totalContent3Tv = ((TextView)hasViews.findViewById(R.id.activity_signup_customer_list_total_content3));
    this.watchTimeTv = ((TextView)hasViews.findViewById(R.id.activity_signup_customer_list_watch_time));
    // Each listener is set only on a view that was found; clicks just forward to the parent's
    // handler methods.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignUpCustomerListActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignUpCustomerListActivity_.this.onRightClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignUpCustomerListActivity_.this.onRightClick();
        }
      });
    }
    if (this.bottomConfirmTv != null) {
      this.bottomConfirmTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignUpCustomerListActivity_.this.onBottomConfirmClick();
        }
      });
    }
    if (this.content2Tv != null) {
      this.content2Tv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          SignUpCustomerListActivity_.this.onContent2Click();
        }
      });
    }
    // Runs only after all view fields and listeners are assigned, so setupViews sees each field
    // either found or null.
    setupViews();
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, so it can be put back after the
    // parent's onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initBinding(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the old notifier is restored, yet it still binds views, because the
    // setContentView overrides notify this.viewBinder directly. This call is what assigns the view
    // fields and runs setupViews.
    setContentView(R.layout.activity_signup_customer_list);
  }
  
  // Forwards the back key to onBackPressed on SDK levels below 5.
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Calls the parent inline on the main thread. Elsewhere it posts the call to mainHandler and
   * returns immediately, so the dialog may still be visible when a worker-thread caller continues.
   */
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideConfirmDialog();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissConfirm();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.dismissConfirm();
      }
    });
  }
  
  /**
   * super.setContentView attaches the layout first so onViewChanged can find its views. Calling it
   * again rebinds every field and reruns setupViews.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewBinder.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewBinder.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewBinder.notifyViewChanged(this);
  }
  
  /**
   * Keeps lineId in step with the new intent; if newIntent carries no line_id, the old value
   * remains.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadIntentParams();
  }
  
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showConfirm(title, message, listener);
      }
    });
  }
  
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * textIds is captured by reference, so changes a worker thread makes to the array before the
   * posted task runs are what the parent receives.
   */
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(textIds);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showToast(message, duration, icons);
      }
    });
  }
  
  /**
   * strId and objects reach the parent unchanged. The parent runs on the caller's thread only when
   * that thread is the main thread.
   */
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(strId, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showLoading(strId, objects);
      }
    });
  }
  
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }
  
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, sureText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
  
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }
  
  // Always queued on the main thread, even when called from it.
  public void showMessages(final String[] messages)
  {
    // Posting even from the main thread defers the messages until the current main-thread work
    // finishes, so inline calls made after this one take effect first.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showMessages(messages);
      }
    });
  }
  
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Paired with dismissLoading; from the same worker thread, the two posted tasks run in the order
   * they were called.
   */
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showLoading();
      }
    });
  }
  
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.dismissLoading();
      }
    });
  }
  
  /**
   * From a worker thread, the keyboard is hidden later, when mainHandler's task runs, not before
   * this method returns.
   */
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideKeyboard();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.hideKeyboard();
      }
    });
  }
}
