/*
 * Extends the house selection activity so that it takes customerName, customer_id and mobile from
 * the launching intent, binds its list, title and empty-state widgets with their click handlers
 * once a layout is set, and runs UI helper calls on the main thread. onCreate makes viewHelper the
 * current notifier. initState then registers this instance, sets app and parses the intent. Next
 * the superclass onCreate runs, the previous notifier is restored, and the house selection layout
 * is set. That layout change fires viewHelper, whose onViewChanged looks up eleven widgets, hooks
 * five of them to click methods, and then calls setUpViews and then setUpData. Every UI wrapper
 * except showMessages calls the superclass directly on the main thread and otherwise posts the
 * call to mainHandler.
 */
package com.fenralia.haofangtuo.business.daikan;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The activity is both the HasViews searched for widgets and the listener that viewHelper notifies
 * after each content view change.
 */
public final class HouseSelectActivity_
  extends HouseSelectActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Becomes the current notifier only during onCreate, and afterwards it is fired by each
   * setContentView override.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Created on the main looper with the instance, so posted UI calls always run on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Sets customerName, customerId and mobile. A key present in neither source leaves its field as
   * it was, which matters when setIntent calls this a second time.
   */
  private void parseIntentParams()
  {
    Uri uri = getIntent().getData();
    // The URI query is read first, and a URI without query parameters skips straight to the
    // extras.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      if (uri.getQueryParameterNames().contains("customerName")) {
        try
        {
          this.customerName = uri.getQueryParameter("customerName");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("customer_id")) {
        try
        {
          // A non-numeric value such as customer_id=12a makes parseInt throw. The exception is
          // printed and customerId stays at its previous value.
          this.customerId = Integer.parseInt(uri.getQueryParameter("customer_id"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("mobile")) {
        try
        {
          this.mobile = uri.getQueryParameter("mobile");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras override the URI because they are applied second. For example, customer_id=5 in the
    // URI and an int extra customer_id of 8 leave customerId at 8.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("customerName")) {
        this.customerName = extras.getString("customerName");
      }
      if (extras.containsKey("customer_id")) {
        // If the customer_id extra is not stored as an int, getInt falls back to 0.
        this.customerId = extras.getInt("customer_id");
      }
      if (extras.containsKey("mobile")) {
        this.mobile = extras.getString("mobile");
      }
    }
  }
  
  /**
   * Has to run while viewHelper is current so that the registration reaches it. It also parses the
   * intent before super.onCreate, so the superclass onCreate can read the customer fields.
   */
  private void initState(Bundle savedInstantceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseIntentParams();
  }
  
  /**
   * On the main thread the loading dialog is shown before this returns. From other threads the
   * caller returns at once and the dialog follows when the UI thread runs the post.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String... objects)
  {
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
        HouseSelectActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }
  
  @Override
  public void showLoading(final int strId, final String... objects)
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
        HouseSelectActivity_.super.showLoading(strId, objects);
      }
    });
  }
  
  /**
   * The icons array is captured by reference, not copied. Changes a worker thread makes to it
   * before the post runs are visible to the toast.
   */
  @Override
  public void showToast(final String message, final int duration, final Icon... icons)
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
        HouseSelectActivity_.super.showToast(message, duration, icons);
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
        HouseSelectActivity_.super.showConfirm(title, message, listener);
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
        HouseSelectActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        HouseSelectActivity_.super.showConfirm(title, message, sureText, listener);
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
        HouseSelectActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * The cancelable flag and both listeners are captured as they were at call time and passed
   * through unchanged.
   */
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
        HouseSelectActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Runs after each setContentView override. Any id missing from the current layout leaves its
   * field null, and that widget gets no click handler.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.leftTv = ((TextView)hasViews.findViewById(R.id.ablwf_title_left_tv));
    this.emptyView = ((LinearLayout)hasViews.findViewById(R.id.common_empty_view));
    this.titleRightTv = ((TextView)hasViews.findViewById(R.id.ablwf_title_right_tv));
    this.titleCenterTv = ((TextView)hasViews.findViewById(R.id.ablwf_title_center_tv));
    this.pageShade = ((ImageView)hasViews.findViewById(R.id.ablwf_page_shade));
    this.deleteBtn = ((Button)hasViews.findViewById(R.id.house_select_delete_btn));
    this.obstructLayout = ((ObstrctEventFrameLayout)hasViews.findViewById(R.id.ablwf_page_obstct_layout));
    this.recyclerView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.house_select_recyclerview));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HouseSelectActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HouseSelectActivity_.this.onRightClick();
        }
      });
    }
    // Tapping the empty-state container calls onEmptyViewClick, while the delete button and the
    // left title text call onDeleteClick and onTitleLeftClick.
    if (this.emptyView != null) {
      this.emptyView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HouseSelectActivity_.this.onEmptyViewClick();
        }
      });
    }
    if (this.deleteBtn != null) {
      this.deleteBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HouseSelectActivity_.this.onDeleteClick();
        }
      });
    }
    if (this.leftTv != null) {
      this.leftTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HouseSelectActivity_.this.onTitleLeftClick();
        }
      });
    }
    // Both calls come only after all eleven fields are assigned, with setUpViews first. They run
    // again whenever setContentView is called later.
    setUpViews();
    setUpData();
  }
  
  @Override
  public void showDefaultLoading(final String... textIds)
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
        HouseSelectActivity_.super.showDefaultLoading(textIds);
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
        HouseSelectActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  // Always enqueued on the main thread, even when already called from it.
  @Override
  public void showMessages(final String... messages)
  {
    // Because the call is queued even on the main thread, work done later in the same UI callback,
    // such as a direct dismissLoading, runs before these messages show.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showMessages(messages);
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
        HouseSelectActivity_.super.hideConfirmDialog();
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
        HouseSelectActivity_.super.dismissConfirm();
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
        HouseSelectActivity_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * The notifier swap precedes initState so that registration reaches viewHelper. The previous
   * notifier is restored after super.onCreate. The layout is set last, which fires onViewChanged
   * and then setUpViews and setUpData.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_house_select);
  }
  
  /**
   * Below ECLAIR, a back key with repeat count 0 triggers onBackPressed. Either way the event is
   * then passed to super.onKeyDown, which is all that happens on ECLAIR or newer.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
        HouseSelectActivity_.super.showLoading();
      }
    });
  }
  
  /**
   * From a worker thread the dismissal is queued, so the loading view stays up until the UI thread
   * handles it. An earlier post from that same thread, such as showLoading, is handled before it.
   */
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
        HouseSelectActivity_.super.dismissLoading();
      }
    });
  }
  
  /**
   * Each variant installs the view through the superclass and then notifies viewHelper, so
   * onViewChanged rebinds the widgets and repeats setUpViews and setUpData.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  /**
   * Swapping the intent re-parses it at once, but only keys present in the new intent change their
   * fields, and nothing is re-bound or reloaded here.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    parseIntentParams();
  }
}
