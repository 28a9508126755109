/*
 * Connects the submit-sign screen's views and launch intent to EsfSubmitSignActivity and moves its
 * UI calls onto the main thread. onCreate makes injectionHelper the current notifier while it
 * registers this activity and reads reserveId and dispatchUser from the intent, runs the parent
 * onCreate, and then restores the previous notifier. Each setContentView overload fires
 * onViewChanged, which assigns twenty view fields, attaches click handlers to the views it finds
 * and finishes with initViews. The loading, dialog, toast and keyboard overrides call the parent
 * directly on the main thread and otherwise post through mainHandler; showMessages always posts.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.TradeWorkerListBean;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to launch; EsfSubmitSignActivity supplies the behavior. Implementing HasViews lets the
 * notifier pass this activity to onViewChanged for view lookups.
 */
public final class EsfSubmitSignActivity_
  extends EsfSubmitSignActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Current notifier only while onCreate runs, so the registration in initBindings lands here;
   * each setContentView overload fires it.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * Main-looper handler; posted calls run after the caller returns, in the order they were posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Only reserveId can come from the URI; dispatchUser comes only from extras. The extras pass
   * runs second, so data "?_reserveID=12" plus extra 30 gives reserveId 30.
   */
  private void readIntentParams()
  {
    Uri _uri = getIntent().getData();
    // All three conditions must hold; a query without _reserveID skips the URI pass entirely.
    if ((_uri != null) && (_uri.getQueryParameterNames().size() > 0) && (_uri.getQueryParameterNames().contains("_reserveID"))) {
      try
      {
        // A non-numeric value throws NumberFormatException, which is printed, and reserveId keeps
        // its previous value.
        this.reserveId = Integer.parseInt(_uri.getQueryParameter("_reserveID"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    Bundle _extras = getIntent().getExtras();
    // An intent with no extras leaves both fields as the URI pass or earlier reads set them.
    if (_extras != null)
    {
      if (_extras.containsKey("_reserveID")) {
        // Bundle.getInt returns 0 if the key holds a non-int value, which overrides a reserveId
        // taken from the URI.
        this.reserveId = _extras.getInt("_reserveID");
      }
      if (_extras.containsKey("dispatch_user_bean")) {
        // A Parcelable of another class throws ClassCastException here, and nothing catches it. A
        // key mapped to null sets dispatchUser to null.
        this.dispatchUser = ((TradeWorkerListBean) _extras.getParcelable("dispatch_user_bean"));
      }
    }
  }
  
  /**
   * Runs before super.onCreate so that app, reserveId and dispatchUser are set when the parent's
   * onCreate starts. savedInstanceState is not read.
   */
  private void initBindings(Bundle savedInstanceState)
  {
        // Attaches to the notifier that onCreate has just made current, which is injectionHelper.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    app = App_.getInstance();
    readIntentParams();
  }
  
  /**
   * On the main thread the parent runs at once. From another thread the call is posted and this
   * returns immediately, before anything is shown.
   */
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    // Compares against the main looper's thread, so a worker thread that has its own looper still
    // posts.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super is needed inside the anonymous Runnable to reach the parent's
          // method instead of the Runnable's superclass.
          EsfSubmitSignActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  /**
   * The objects array is captured by reference, so changes made before the posted run are visible
   * to the parent.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  /**
   * A dismissConfirm posted later from a background thread runs after this show, while one made on
   * the main thread runs at once and may come first.
   */
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showConfirm(title, message, listener);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  /**
   * Lets background work raise a toast; the message, duration and icons are forwarded unchanged.
   */
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showToast(message, duration, icons);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showConfirm(title, message, buttonText, listener);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }
  
  /**
   * Runs on each setContentView call. Ids missing from the layout give null fields, which the
   * checks below tolerate; a view of an unexpected type throws ClassCastException at its cast.
   */
  @Override
  public void onViewChanged(HasViews finder)
  {
    this.titlePageLabelTv = ((TextView)finder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)finder.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)finder.findViewById(R.id.right_tv));
    this.houseInfoLayout = ((LinearLayout)finder.findViewById(R.id.ll_house_info));
    this.managerInput = ((PaSelectInputView)finder.findViewById(R.id.select_trade_manager));
    this.addressText = ((TextView)finder.findViewById(R.id.tv_house_address));
    this.signImageList = ((HListView)finder.findViewById(R.id.submit_sign_img_list_hlistview));
    this.sourceInput = ((PaSelectInputView)finder.findViewById(R.id.select_trade_resource));
    this.houseNoLayout = ((LinearLayout)finder.findViewById(R.id.ll_house_no));
    this.imageCountText = ((TextView)finder.findViewById(R.id.house_resource_img_count));
    this.nextTv = ((TextView)finder.findViewById(R.id.house_resource_next_tv));
    this.modifyHouseInfoText = ((TextView)finder.findViewById(R.id.tv_modify_house_info));
    this.houseNoText = ((TextView)finder.findViewById(R.id.tv_house_no));
    this.ownerMobileText = ((TextView)finder.findViewById(R.id.tv_owner_mobile));
    this.ownerNameText = ((TextView)finder.findViewById(R.id.tv_owner_name));
    this.houseTitleImgTv = ((TextView)finder.findViewById(R.id.tv_house_title_img));
    this.tradeTypeInput = ((PaSelectInputView)finder.findViewById(R.id.select_trade_type));
    this.regionText = ((TextView)finder.findViewById(R.id.tv_house_region));
    this.customerInput = ((PaSelectInputView)finder.findViewById(R.id.select_customer_resource));
    this.houseResourceLayout = ((RelativeLayout)finder.findViewById(R.id.house_resource_rl));
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.onBackClick();
        }
      });
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.onBackClick();
        }
      });
    }
    // The submit button has no field; it is looked up only to route its clicks to onSubmitClick.
    View view = finder.findViewById(R.id.submit_sign_btn);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.onSubmitClick();
        }
      });
    }
    // house_info_rl is a separate view from the ll_house_info layout held in houseInfoLayout;
    // tapping it opens the house resource selection.
    View houseInfoRl = finder.findViewById(R.id.house_info_rl);
    if (houseInfoRl != null) {
      houseInfoRl.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.openHouseResourceSelect();
        }
      });
    }
    if (this.modifyHouseInfoText != null) {
      this.modifyHouseInfoText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.openAddHouseResourceSelect();
        }
      });
    }
    // Only customerInput and managerInput get handlers here; sourceInput and tradeTypeInput are
    // bound to fields without click listeners.
    if (this.customerInput != null) {
      this.customerInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.openCustomerResourceSelect();
        }
      });
    }
    if (this.managerInput != null) {
      this.managerInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View clicked)
        {
          EsfSubmitSignActivity_.this.onTradeManagerClick();
        }
      });
    }
    // Runs last, once all twenty fields are assigned, whether each holds its view or null.
    initViews();
  }
  
  /**
   * Same dispatch rule; a hide posted from a worker thread runs after any show posted before it.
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
          EsfSubmitSignActivity_.super.hideConfirmDialog();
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
          EsfSubmitSignActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  /**
   * A call from a worker thread returns before the loading view is removed.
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
          EsfSubmitSignActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  /**
   * The order matters: swap the notifier, bind, run the parent onCreate, then restore the
   * notifier.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
        // Keeps the displaced notifier so that it can be reinstated once the parent onCreate has
        // finished.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initBindings(savedInstanceState);
    // setContentView calls made inside the parent onCreate reach onViewChanged through
    // injectionHelper.
    super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Devices below API level 5 do not call onBackPressed on their own
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      // Requiring a repeat count of 0 means a held back key calls onBackPressed only once.
      onBackPressed();
    }
    // The parent's key handling still runs and supplies the return value.
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Same dispatch rule; from a worker thread the keyboard is hidden only after this returns.
   */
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
          EsfSubmitSignActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies only after the parent has set the content, so onViewChanged finds the new views.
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
  
  @Override
  public void setIntent(Intent newIntent)
  {
    // Must come first so that getIntent returns newIntent when the parameters are re-read.
    super.setIntent(newIntent);
    // A new intent re-reads reserveId and dispatchUser; keys it lacks leave the existing
    // values in place.
    readIntentParams();
  }
  
  /**
   * The textIds array is forwarded by reference.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EsfSubmitSignActivity_.super.showDefaultLoading(textIds);
        }
      });
    }
  }
  
  /**
   * Same dispatch rule as the parameterized showLoading.
   */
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
          EsfSubmitSignActivity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * Always posts, even from the main thread, so the parent's showMessages runs only after the
   * current message has finished.
   */
  @Override
  public void showMessages(final String[] messages)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EsfSubmitSignActivity_.super.showMessages(messages);
      }
    });
  }
}
