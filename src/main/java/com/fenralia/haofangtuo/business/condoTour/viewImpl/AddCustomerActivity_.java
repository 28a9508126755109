/*
 * Extends the AddCustomerActivity screen with view binding, intent parsing and main-thread
 * dispatch of its UI calls. At creation, initBinding registers this activity with viewBinder, sets
 * app, and reads lineId and signedUpCustomers from the intent. Each later setContentView call
 * makes viewBinder call onViewChanged, which finds the views by id, attaches click handlers and
 * then calls setupViews. Most dialog, loading, toast and keyboard methods run the parent method at
 * once when already on the main thread. From any other thread they post it to mainHandler, so
 * callers on worker threads get their UI work done on the main looper.
 */
package com.fenralia.haofangtuo.business.condoTour.viewImpl;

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
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.IconEditText;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCustomerActivity_
  extends AddCustomerActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the onViewChanged registration made in initBinding. Every setContentView override
   * notifies it, and that is what fills the view fields.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every Runnable posted here runs on the UI thread, in the order it
   * was posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Fills lineId, and signedUpCustomers, from the current intent. Runs at creation and again on
   * every setIntent call.
   */
  private void loadIntentParams()
  {
    Uri uri = getIntent().getData();
    // The URI form is read first. A URI with no query, or a query without a line_id key, leaves
    // lineId unchanged.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("line_id"))) {
      try
      {
        // A value that is missing or not a number throws inside parseInt. The exception is caught
        // and printed, and lineId keeps whatever it held before.
        this.lineId = Integer.parseInt(uri.getQueryParameter("line_id"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Extras are read after the URI, so an int extra wins: a data URI with line_id=12 plus an
    // extra line_id of 7 leaves lineId at 7.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("signup_customer_list")) {
        // Only assigned when the key exists, so a new intent without the list keeps the previous
        // list rather than clearing it.
        this.signedUpCustomers = extras.getParcelableArrayList("signup_customer_list");
      }
      if (extras.containsKey("line_id")) {
        this.lineId = extras.getInt("line_id");
      }
    }
  }
  
  /**
   * Runs from onCreate before super.onCreate, so app, lineId and signedUpCustomers are already set
   * when the parent's onCreate runs. The listener goes to whichever notifier is current, which
   * onCreate makes viewBinder.
   */
  private void initBinding(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }
  
  /**
   * Called through viewBinder after each setContentView. It looks up every view field in the new
   * content, so a layout lacking one of these ids leaves that field null.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.activity_condo_tour_add_customer_recyclerview));
    this.searchInput = ((IconEditText)hasViews.findViewById(R.id.activity_condo_tour_add_customer_input));
    this.confirmButton = ((TextView)hasViews.findViewById(R.id.activity_condo_tour_add_customer_confirm));
    this.emptyIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView)hasViews.findViewById(R.id.condo_tour_empty_view_icon));
    this.titleNotice = ((TextView)hasViews.findViewById(R.id.activity_condo_tour_add_customer_title_notice));
    this.emptyContentLine1 = ((TextView)hasViews.findViewById(R.id.condo_tour_empty_view_content1));
    this.emptyContentLine2 = ((TextView)hasViews.findViewById(R.id.condo_tour_empty_view_content2));
    this.emptyView = hasViews.findViewById(R.id.activity_condo_tour_add_customer_empty_view);
    // Listeners are attached only to views that were found, so a missing view skips its handler
    // instead of throwing.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AddCustomerActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AddCustomerActivity_.this.onRightClick();
        }
      });
    }
    if (this.emptyView != null) {
      this.emptyView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AddCustomerActivity_.this.onEmptyViewClick();
        }
      });
    }
    if (this.confirmButton != null) {
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          AddCustomerActivity_.this.onConfirmClick();
        }
      });
    }
    // Called last, after all fields and listeners are in place. Since setContentView can run more
    // than once, setupViews can run more than once too.
    setupViews();
  }
  
  /**
   * The order matters. Making viewBinder current before initBinding routes the listener
   * registration to it. The previous notifier is restored after super.onCreate, whose
   * setContentView triggers view binding through the override below.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initBinding(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
   * Runs the parent method directly when already on the main thread. From any other thread it
   * posts the call to mainHandler and returns before the dialog is hidden. The methods below
   * follow the same pattern unless noted.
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
        AddCustomerActivity_.super.hideConfirmDialog();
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
        AddCustomerActivity_.super.dismissConfirm();
      }
    });
  }
  
  /**
   * Notifying after super.setContentView means the new content is attached before onViewChanged
   * searches it for views.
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
   * Re-reads parameters so the fields match getIntent. Values absent from newIntent keep what the
   * earlier intent gave them.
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
        AddCustomerActivity_.super.showConfirm(title, message, listener);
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
        AddCustomerActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * The array is captured by reference. If the caller changes its elements before the posted
   * Runnable runs on the main thread, the parent receives the changed values.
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
        AddCustomerActivity_.super.showDefaultLoading(textIds);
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
        AddCustomerActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * duration and icons are passed through untouched. From a worker thread, the toast appears only
   * once the main looper reaches the posted task.
   */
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
        AddCustomerActivity_.super.showToast(message, duration, icons);
      }
    });
  }
  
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
        AddCustomerActivity_.super.showLoading(strId, objects);
      }
    });
  }
  
  /**
   * cancelable is passed through as given; this wrapper only decides which thread the parent's
   * showLoadingDialog runs on.
   */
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
        AddCustomerActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        AddCustomerActivity_.super.showConfirm(title, message, sureText, listener);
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
        AddCustomerActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }
  
  // Always queued on the main thread, even when called from it.
  public void showMessages(final String[] messages)
  {
    // Because this never runs inline, a main-thread caller that calls showMessages and then
    // dismissLoading sees dismissLoading take effect first.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        AddCustomerActivity_.super.showMessages(messages);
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
        AddCustomerActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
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
        AddCustomerActivity_.super.showLoading();
      }
    });
  }
  
  /**
   * Posts from one worker thread run in posting order. A showLoading followed by dismissLoading
   * from the same thread is therefore shown and then dismissed, in that order.
   */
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
        AddCustomerActivity_.super.dismissLoading();
      }
    });
  }
  
  /**
   * Off the main thread, the keyboard is hidden only once the posted task runs, not when this
   * method returns.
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
        AddCustomerActivity_.super.hideKeyboard();
      }
    });
  }
}
