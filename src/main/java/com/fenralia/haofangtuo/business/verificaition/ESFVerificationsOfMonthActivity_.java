/*
 * Adds view binding, intent parsing and main-thread dispatch to the month-verification activity.
 * onCreate first installs its own notifier and registers the activity as a listener. It then reads
 * "date_format" and "date" from the intent, runs the base onCreate, restores the previous notifier
 * and only then inflates the layout. Inflating through setContentView fires onViewChanged, which
 * looks up the title bar, list and error views, sends their clicks to the base handlers and ends
 * in setupViews. Each dialog, toast and loading helper runs at once on the main thread; from any
 * other thread it is posted to mainHandler, so the caller returns before the UI changes.
 */
package com.fenralia.haofangtuo.business.verificaition;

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
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ESFVerificationsOfMonthActivity_
  extends ESFVerificationsOfMonthActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered while it is the installed notifier during onCreate. Calling
   * notifyViewChanged on it later triggers onViewChanged for this activity.
   */
  private final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every Runnable posted here runs on the UI thread, in the order it
   * was posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Fills dateFormat and date from the current intent, first from the data URI's query and then
   * from the extras. Keys found in neither place leave the fields as they were.
   */
  private void loadIntentParams()
  {
    Uri uri = getIntent().getData();

    
    // A URI without any query parameters is skipped before any key lookup.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0)) {
      
    	if (uri.getQueryParameterNames().contains("date_format"))
    		try {
				// A failure while reading a parameter is printed and leaves the field unchanged;
				// the "date" key is still tried afterwards.
				this.dateFormat = uri.getQueryParameter("date_format");
			} catch (Exception e) {
				e.printStackTrace();
			}
    	if (uri.getQueryParameterNames().contains("date"))
    		try {
				this.date = uri.getQueryParameter("date");
			} catch (Exception e) {
				e.printStackTrace();
			}
    }
    // Extras are read after the URI, so they take precedence: if the URI query and the extras both
    // carry "date", the field ends up holding the extras value.
    Bundle extras = getIntent().getExtras();

    
    if (extras != null)
    {if (extras.containsKey("date_format"))
        this.dateFormat = extras.getString("date_format");
      if (extras.containsKey("date"))
          this.date = extras.getString("date");
}
  }

  /**
   * Runs while viewDelegate is the installed notifier, so the registration lands on it. app and
   * the intent fields are set before the base onCreate runs, so that code can already use them.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();

    loadIntentParams();
  }

  @Override
  public void showLoadingDialog(final int strId,final boolean cancelable,final String[] objects)
  {
    // On the main thread the base dialog is shown at once. Otherwise the final arguments are
    // captured in a Runnable and the dialog appears when the main looper reaches it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(strId,cancelable, objects);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        ESFVerificationsOfMonthActivity_.super.showLoadingDialog(strId , cancelable, objects);
      }
    });
  }

  @Override
  public void showLoading(final int strId,final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    	super.showLoading(strId, objects);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
    	ESFVerificationsOfMonthActivity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
  public void showToast(final String message,final int duration,final Icon[] icons)
  {
    // A background caller returns immediately and the toast shows later on the UI thread; on the
    // main thread it shows before this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration, icons);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
    	ESFVerificationsOfMonthActivity_.super.showToast(message, duration, icons);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    // Both showConfirm overloads dispatch the same way, so the listener is attached on the UI
    // thread whichever thread asked for the dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, listener);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
    	ESFVerificationsOfMonthActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    	super.showConfirmDialog(title, message, listenerYes, listenerNo);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
    	ESFVerificationsOfMonthActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, buttonText, listener);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
    	ESFVerificationsOfMonthActivity_.super.showConfirm(title, message, buttonText, listener);
      }
    });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, 
		  final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    	super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
    	ESFVerificationsOfMonthActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, 
		  final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    // The cancelable flag travels into the posted Runnable unchanged, so a deferred dialog keeps
    // the caller's choice.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
      ESFVerificationsOfMonthActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Runs on every notifyViewChanged, that is after each setContentView. findViewById returns
    // null for an id the layout lacks, and the null checks below then skip that listener.
    this.backButton = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.simple_recyclerview_page_recyclerview));
    this.errorView = hasViews.findViewById(R.id.simple_recyclerview_page_errorpage);
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.backButton = this.backButton;
    // Clicks on the right text, the back text and the error view are forwarded to the base
    // activity's onRightClick, onBackClick and onRetry.
    if (this.rightTv != null) {
        
    	this.rightTv.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	ESFVerificationsOfMonthActivity_.this.onRightClick();
        }
      });
    }
    if (this.backButton != null) {
    	this.backButton.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	ESFVerificationsOfMonthActivity_.this.onBackClick();
        }
      });
    }
    if (this.errorView != null) {
    	this.errorView.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	ESFVerificationsOfMonthActivity_.this.onRetry();
        }
      });
    }

    // Runs last, once every field is bound and every listener is attached.
    setupViews();
  }

  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDefaultLoading(textIds);
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
        	ESFVerificationsOfMonthActivity_.super.showDefaultLoading(textIds);
        }
      });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message,final String confirm,final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelableDefault(title, message, confirm,cancel, listenerYes, listenerNo);
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
        	ESFVerificationsOfMonthActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showMessages(final String[] messages)
  {
    // Unlike the other helpers, this always posts, even from the main thread. The messages
    // therefore appear only after the current main-thread work finishes.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
    	  ESFVerificationsOfMonthActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    	super.showLoading();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
      	  ESFVerificationsOfMonthActivity_.super.showLoading();
        }
      });
  }

  @Override
  public void dismissLoading()
  {
    // Show and dismiss calls made from one background thread keep their order, because both are
    // posted to the same queue.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    	super.dismissLoading();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
      	  ESFVerificationsOfMonthActivity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    	super.hideConfirmDialog();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
      	  ESFVerificationsOfMonthActivity_.super.hideConfirmDialog();
        }
      });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping in viewDelegate makes the registration inside initialize go to this activity's own
    // notifier. The previous notifier is restored after the base onCreate, so later registrations
    // elsewhere are not collected here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewDelegate);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the base onCreate returns. Views are therefore still unbound
    // while that code runs, and onViewChanged plus setupViews happen here.
    setContentView(R.layout.activity_verifications_of_month); 
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below the Eclair API level, a first, non-repeated back press is routed to onBackPressed
    // here. In every case the event then still goes to the base onKeyDown, and its result is
    // returned.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
        	ESFVerificationsOfMonthActivity_.super.dismissConfirm();
        }
      });
  }

  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideKeyboard();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
        	ESFVerificationsOfMonthActivity_.super.hideKeyboard();
        }
      });
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // Every setContentView variant notifies viewDelegate after replacing the content. Fields are
    // re-bound, listeners re-attached and setupViews run again for the new views.
    super.setContentView(layoutResID);
    this.viewDelegate.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewDelegate.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewDelegate.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    // Replacing the intent re-reads both parameters; keys absent from the new intent keep the
    // values taken from the earlier one.
    super.setIntent(newIntent);
    loadIntentParams();
  }
}
