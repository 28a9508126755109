/*
 * Extends the follow-up screen's activity so that it reads its inputs from the launching intent,
 * binds its widgets and click handlers whenever a layout is set, and runs dialog, toast, loading
 * and keyboard calls on the main thread. onCreate first installs viewHelper as the current
 * notifier. initState then registers this instance with it, sets app and parses the intent. After
 * that the superclass onCreate runs, the previous notifier is put back, and the layout is set.
 * Setting any content view fires viewHelper, whose onViewChanged looks up the widgets, wires the
 * back, right and commit clicks, and then calls initViews. Every UI wrapper except showMessages
 * calls the superclass directly on the main thread and posts the call to mainHandler from any
 * other thread.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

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
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.secondary.SeeCustomerHouseInfor;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The activity plays both sides of the view notification: it is the HasViews whose findViewById is
 * searched, and it is the listener that viewHelper calls back.
 */
public final class SeeFollowCustomerActivity_
  extends SeeFollowCustomerActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance. onCreate makes it current while initState registers the activity, and
   * each setContentView override fires it so that onViewChanged runs.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the instance is built, so any runnable posted here runs on the
   * UI thread no matter which thread posted it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while viewHelper is the current notifier, because registration goes to whichever
   * notifier is current. It also fills app and the intent fields before super.onCreate, so the
   * superclass onCreate already sees them.
   */
  private void initState(Bundle savedInstantceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseIntentParams();
  }
  
  /**
   * Fills followDesc, followId, customerMobile, customerName and houseInfo. A key found in neither
   * the URI nor the extras leaves its field unchanged.
   */
  private void parseIntentParams()
  {
    Uri uri = getIntent().getData();
    // Query parameters of the data URI are read first, and a URI with no query skips this block
    // entirely.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      if (uri.getQueryParameterNames().contains("follow_desc")) {
        try
        {
          this.followDesc = uri.getQueryParameter("follow_desc");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("follow_id")) {
        try
        {
          // A value such as follow_id=abc makes parseInt throw. The exception is only printed, so
          // followId keeps whatever value it had before.
          this.followId = Integer.parseInt(uri.getQueryParameter("follow_id"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("customer_mobile")) {
        try
        {
          this.customerMobile = uri.getQueryParameter("customer_mobile");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("customer_name")) {
        try
        {
          this.customerName = uri.getQueryParameter("customer_name");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras are applied after the URI, so when a key is in both, the extra wins. For example,
    // follow_id=7 in the URI and an int extra follow_id of 9 leave followId at 9.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("follow_desc")) {
        this.followDesc = extras.getString("follow_desc");
      }
      if (extras.containsKey("follow_id")) {
        // getInt returns 0 when the key holds something other than an int, so a follow_id extra
        // stored as a string sets followId to 0.
        this.followId = extras.getInt("follow_id");
      }
      if (extras.containsKey("customer_mobile")) {
        this.customerMobile = extras.getString("customer_mobile");
      }
      if (extras.containsKey("customer_name")) {
        this.customerName = extras.getString("customer_name");
      }
      if (extras.containsKey("house_infor")) {
        // houseInfo comes only from a parcelable extra. The URI branch has no counterpart for it.
        this.houseInfo = ((SeeCustomerHouseInfor)extras.getParcelable("house_infor"));
      }
    }
  }
  
  /**
   * On the main thread the superclass shows the dialog before this method returns. From another
   * thread the call is queued, so the caller returns first and the dialog appears once the UI
   * thread reaches it.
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
        SeeFollowCustomerActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        SeeFollowCustomerActivity_.super.showLoading(strId, objects);
      }
    });
  }
  
  /**
   * The icons varargs array is captured by reference. If a worker thread changes its elements
   * before the posted runnable runs, the toast uses the changed elements.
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
        SeeFollowCustomerActivity_.super.showToast(message, duration, icons);
      }
    });
  }
  
  /**
   * The same thread rule applies, and the listener is passed through unchanged to the superclass.
   */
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
        SeeFollowCustomerActivity_.super.showConfirm(title, message, listener);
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
        SeeFollowCustomerActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        SeeFollowCustomerActivity_.super.showConfirm(title, message, buttonText, listener);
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
        SeeFollowCustomerActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Runs every time viewHelper fires, which means after each setContentView override. A widget
   * whose id is missing from the current layout leaves its field null, and that widget gets no
   * click handler.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.backTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.ctrNumberTv = ((TextView)hasViews.findViewById(R.id.see_follow_ctr_number_tv));
    this.houseFloorTv = ((TextView)hasViews.findViewById(R.id.item_see_customer_house_floor_tv));
    this.telephoneTv = ((TextView)hasViews.findViewById(R.id.see_follow_customer_telephone_tv));
    this.customerNameTv = ((TextView)hasViews.findViewById(R.id.see_follow_customer_name_tv));
    this.commitBtn = ((Button)hasViews.findViewById(R.id.follow_customer_commit_btn));
    this.followEt = ((EditText)hasViews.findViewById(R.id.follow_customer_et));
    this.houseTypeTv = ((TextView)hasViews.findViewById(R.id.item_see_customer_house_type_tv));
    this.housePriceTv = ((TextView)hasViews.findViewById(R.id.item_see_customer_house_price_tv));
    this.houseNameTv = ((TextView)hasViews.findViewById(R.id.item_see_customer_house_name_tv));
    // The back, right and commit clicks each forward to a method of this activity: onBackClick,
    // onRightClick and onCommitClick.
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SeeFollowCustomerActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SeeFollowCustomerActivity_.this.onRightClick();
        }
      });
    }
    if (this.commitBtn != null) {
      this.commitBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SeeFollowCustomerActivity_.this.onCommitClick();
        }
      });
    }
    // Called only after all twelve view fields have been assigned, so initViews can use any of
    // them. It runs again on every later setContentView.
    initViews();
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
        SeeFollowCustomerActivity_.super.showDefaultLoading(textIds);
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
        SeeFollowCustomerActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  // Always enqueued on the main thread, even when already called from it.
  @Override
  public void showMessages(final String... messages)
  {
    // The runnable is queued even on the main thread. So when a click handler calls showMessages
    // and then dismissLoading, dismissLoading runs first and the messages appear only after the
    // current callback returns.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showMessages(messages);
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
        SeeFollowCustomerActivity_.super.hideConfirmDialog();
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
        SeeFollowCustomerActivity_.super.dismissConfirm();
      }
    });
  }
  
  /**
   * From a worker thread the keyboard is hidden later, when the UI thread handles the post, not
   * when this method returns.
   */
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
        SeeFollowCustomerActivity_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * The order of steps matters. The notifier swap must come before initState so that registration
   * lands on viewHelper. Restoring previousNotifier after super.onCreate sends later registrations
   * elsewhere. setContentView comes last because it fires viewHelper and with it onViewChanged.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.see_follow_customer_activity);
  }
  
  /**
   * Below ECLAIR, only the first back press (repeat count 0) calls onBackPressed, and held-key
   * repeats do not. The event still reaches super.onKeyDown in every case. On ECLAIR or newer the
   * condition is false, so only super runs.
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
        SeeFollowCustomerActivity_.super.showLoading();
      }
    });
  }
  
  /**
   * From a worker thread the dismissal is queued, so the loading view stays up until the UI thread
   * processes the post.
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
        SeeFollowCustomerActivity_.super.dismissLoading();
      }
    });
  }
  
  /**
   * The superclass installs the layout first so that the views exist, and then viewHelper is
   * notified, which runs onViewChanged. Calling this twice binds the views and runs initViews
   * twice.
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
   * The new intent is re-read right away. Fields for keys the new intent lacks keep their old
   * values, and the views are neither re-bound nor refreshed here.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    parseIntentParams();
  }
}
