/*
 * Subclass of CustomerRentHouseActivity that fills customerName and customerId from the launching
 * intent and binds the title, selection-flag and pager views with their click handlers. It also
 * moves dialog, loading, toast and keyboard calls onto the main thread. onCreate makes this
 * instance's notifier current, runs init_ to register as a listener, fetch App_ and read intent
 * parameters, then calls the parent onCreate and restores the previous notifier. Setting content
 * notifies onViewChanged, which binds views, wires listeners and ends with initViews, so the
 * intent fields are filled before initViews runs. setIntent reads the parameters again when the
 * intent is replaced.
 */
package com.fenralia.haofangtuo.business.recommend.view;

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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerRentHouseActivity_
  extends CustomerRentHouseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Current notifier only during onCreate; every setContentView variant calls notifyViewChanged on
   * it to reach onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main Looper and shared by every thread-switching override, so posted Runnables
   * run on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Runs before super.onCreate, so app, customerName and customerId are already set when the
   * parent's onCreate runs. Registration must happen here while this instance's notifier is
   * current.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readIntentParams();
  }
  
  // Query parameters of the intent data are read first; matching extras override them.
  private void readIntentParams()
  {
    // getData is null when the intent carries no URI, and the size check skips a URI with no
    // query, so both cases leave the fields to the extras step below.
    Uri actionData = getIntent().getData();
    if ((actionData != null) && (actionData.getQueryParameterNames().size() > 0)) {
      if (actionData.getQueryParameterNames().contains("customer_name")) {
        try
        {
          this.customerName = actionData.getQueryParameter("customer_name");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (actionData.getQueryParameterNames().contains("customer_id")) {
        try
        {
          // For example, customer_id=12 sets customerId to 12, while customer_id=abc or an empty
          // value makes parseInt throw NumberFormatException. The catch prints that exception and
          // leaves customerId unchanged.
          this.customerId = Integer.parseInt(actionData.getQueryParameter("customer_id"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Applied after the URI, so an extra with the same key overwrites the query value. If
    // customer_id holds a non-int value, Bundle.getInt returns 0, and a key that maps to null sets
    // customerName to null.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("customer_name")) {
        this.customerName = extras_.getString("customer_name");
      }
      if (extras_.containsKey("customer_id")) {
        this.customerId = extras_.getInt("customer_id");
      }
    }
  }
  
  /**
   * Binds fields and wires listeners for the current layout. Views the layout lacks come back null
   * and get no listener.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.selectFlag2 = hasViews.findViewById(R.id.activity_customer_rent_house_list_select_flag2);
    this.rightTv = this.rightTv;
    this.selectFlag1 = hasViews.findViewById(R.id.activity_customer_rent_house_list_select_flag1);
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.viewPager = ((ViewPager)hasViews.findViewById(R.id.activity_customer_rent_house_list_vp));
    this.titleBackTv = this.titleBackTv;
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CustomerRentHouseActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CustomerRentHouseActivity_.this.onBackClick();
        }
      });
    }
    // The two status layouts are not kept in fields; they are looked up only to attach a listener,
    // and both pass the clicked view to the same incomeStatusClick.
    View statusLayout1 = hasViews.findViewById(R.id.activity_customer_rent_house_list_rl1);
    if (statusLayout1 != null) {
      statusLayout1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CustomerRentHouseActivity_.this.incomeStatusClick(view);
        }
      });
    }
    View statusLayout2 = hasViews.findViewById(R.id.activity_customer_rent_house_list_rl2);
    if (statusLayout2 != null) {
      statusLayout2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CustomerRentHouseActivity_.this.incomeStatusClick(view);
        }
      });
    }
    // Called last, after every field and listener above is set, and again each time content is
    // set.
    initViews();
  }
  
  /**
   * The swap must come before init_ so registration lands on this instance's notifier. The parent
   * onCreate runs inside it so that a setContentView made there notifies this activity. The
   * previous notifier is then restored.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Below SDK level ECLAIR (API 5), a first, non-repeated back key press calls onBackPressed; the
   * event always continues to super.onKeyDown.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * On the main thread the parent runs at once; from another thread the call is posted and this
   * method returns before the dialog is hidden. The other UI overrides use the same check.
   */
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  /**
   * Notifies after the parent has installed the view, so onViewChanged finds views in the new
   * hierarchy; the two other variants keep this order.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Replacing the intent reads its parameters again. A key absent from the new intent keeps its
   * previous value, and neither views nor initViews are refreshed here.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentParams();
  }
  
  /**
   * From a worker thread the permissions array is captured by reference, so later changes to its
   * contents are seen by the posted call.
   */
  @Override
  public void showLoadingDialog(final int requestCode, final boolean granted, final String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(requestCode, granted, permissions);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showLoadingDialog(requestCode, granted, permissions);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int requestCode, final String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(requestCode, permissions);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showLoading(requestCode, permissions);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String tag, final int requestCode, final Icon[] items)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(tag, requestCode, items);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showToast(tag, requestCode, items);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener button)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, button);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showConfirm(title, message, button);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, positiveListener, negativeListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String button, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, button, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showConfirm(title, message, button, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String positive, final String negative, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, positive, negative, positiveListener, negativeListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showDialog(title, message, positive, negative, positiveListener, negativeListener);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String positive, final String negative, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean canceledOnTouchOutside)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, positive, negative, positiveListener, negativeListener, canceledOnTouchOutside);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showDialogCancelable(title, message, positive, negative, positiveListener, negativeListener, canceledOnTouchOutside);
        }
      });
    }
  }
  
  /**
   * Same check; a worker-thread caller cannot assume the loading view is shown when this returns.
   */
  @Override
  public void showDefaultLoading(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(messages);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showDefaultLoading(messages);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String actionString, final String cancelString, final View.OnClickListener actionCallback, final View.OnClickListener cancelCallback)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, actionString, cancelString, actionCallback, cancelCallback);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showDialogCancelableDefault(title, message, actionString, cancelString, actionCallback, cancelCallback);
        }
      });
    }
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] messages)
  {
    // Posted even on the main thread, so messages appear only after main-thread work already
    // queued has run.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CustomerRentHouseActivity_.super.showMessages(messages);
      }
    });
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  /**
   * Posts through one Handler run in order, so a dismiss posted after a show from the same thread
   * runs after it.
   */
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.dismissLoading();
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CustomerRentHouseActivity_.super.showLoading();
        }
      });
    }
  }
}
