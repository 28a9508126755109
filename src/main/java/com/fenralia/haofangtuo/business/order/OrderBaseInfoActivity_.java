/*
 * Wires the order base-info screen on top of OrderBaseInfoActivity. It reads order_id and
 * agent_type from the launching intent, binds the layout's views and click handlers, and lets the
 * inherited dialog, loading, toast and keyboard helpers be called from any thread. During onCreate
 * the intent values are read before super.onCreate runs. The final setContentView then fires the
 * view-change notifier, which calls onViewChanged to fill the view fields and then setupViews. One
 * main-looper Handler serves every thread-forwarding override: each runs the parent method at once
 * on the main thread and posts it otherwise.
 */
package com.fenralia.haofangtuo.business.order;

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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as both the view source (HasViews) and the listener on its own notifier, so this same
 * instance receives onViewChanged after each setContentView.
 */
public final class OrderBaseInfoActivity_ extends OrderBaseInfoActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this activity's view-change listeners. It is the current notifier only while initialize
   * and super.onCreate run, and the setContentView overrides tell it of each content change.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper at construction, so every Runnable posted here runs on the UI thread
   * in the order it was posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Fills orderId and agentType from the intent in two passes: URI query parameters first, then
   * extras, so an extra with the same key replaces the URI value. Example: query order_id=12 with
   * extra order_id 7 leaves orderId at 7; with no extras it stays 12.
   */
  private void loadIntentParams()
  {
    Uri data = getIntent().getData();
    // The size check skips URIs with no query at all, leaving both fields at whatever they held
    // before.
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("order_id"))
      {
        // A non-numeric or missing value makes parseInt throw. The exception is only printed, so
        // orderId keeps its previous value; for example, order_id=abc changes nothing.
        try
        {
          this.orderId = Integer.parseInt(data.getQueryParameter("order_id"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      // Parsed separately from order_id, so a bad order_id does not stop agent_type from loading.
      if (data.getQueryParameterNames().contains("agent_type"))
      {
        try
        {
          this.agentType = Integer.parseInt(data.getQueryParameter("agent_type"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // extras override values taken from the URI
    Bundle extras = getIntent().getExtras();
    // Bundle.getInt returns 0 when the key holds a value of another type, so a string extra under
    // order_id sets orderId to 0 instead of keeping the URI value.
    if (extras != null)
    {
      if (extras.containsKey("order_id"))
        this.orderId = extras.getInt("order_id");
      if (extras.containsKey("agent_type"))
        this.agentType = extras.getInt("agent_type");
    }
  }

  /**
   * Runs through the notifier after each setContentView and rebinds every view field by id, so a
   * layout lacking one of these ids leaves that field null.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.houseStatusTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_house_status));
    this.phoneIconTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_phone_icon));
    this.commissionRateTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_commission_rate));
    this.commissionTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_commission));
    this.storeAddressTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_store_address));
    this.housePriceTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_house_price));
    this.agentInfoLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_base_info_agent_info));
    this.paymentPayEndTv = ((TextView)hasViews.findViewById(R.id.payment_pay_end));
    this.storeNameTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_store_name));
    this.houseAreaTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_house_area));
    this.commissionSellerSecondTv = ((TextView)hasViews.findViewById(R.id.commission_seller_second));
    this.paymentPaySecondTv = ((TextView)hasViews.findViewById(R.id.payment_pay_second));
    this.storeTelTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_store_tel));
    this.agentNameTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_agent_name));
    this.agentPhoneTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_agent_phone));
    this.agentTitleTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_agent_title));
    this.buyerNameTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_buyer_name));
    this.houseAddressTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_house_address));
    this.taxDesTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_tax_des));
    this.commissionSellerFirstTv = ((TextView)hasViews.findViewById(R.id.commission_seller_first));
    this.commissionBuyerSecondTv = ((TextView)hasViews.findViewById(R.id.commission_buyer_second));
    this.commissionBuyerFirstTv = ((TextView)hasViews.findViewById(R.id.commission_buyer_first));
    this.agentIncomeTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_agent_income));
    this.sellerNameTv = ((TextView)hasViews.findViewById(R.id.tv_base_info_seller_name));
    this.commissionBuyerEndTv = ((TextView)hasViews.findViewById(R.id.commission_buyer_end));
    this.commissionSellerEndTv = ((TextView)hasViews.findViewById(R.id.commission_seller_end));
    this.paymentPayFirstTv = ((TextView)hasViews.findViewById(R.id.payment_pay_first));
    // Kept local because this view is not stored in a field; it is looked up only to attach the
    // store click handler.
    View storeIconView;
    // Each listener is attached only when its view exists, so a missing id skips the handler
    // instead of throwing.
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrderBaseInfoActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrderBaseInfoActivity_.this.onBackClick();
        }
      });
    if (this.phoneIconTv != null)
      this.phoneIconTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrderBaseInfoActivity_.this.onPhoneClick();
        }
      });
    storeIconView = hasViews.findViewById(R.id.tv_base_info_store_icon);
    if (storeIconView != null)
      storeIconView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrderBaseInfoActivity_.this.onStoreClick();
        }
      });
    // Called last so setupViews sees all fields bound and listeners attached. Every setContentView
    // overload notifies, so replacing the content view runs setupViews again.
    setupViews();
  }

  /**
   * Same pattern as the UI helpers below: on the main thread the parent runs synchronously; from
   * any other thread it is posted, and this call returns before the dialog is hidden.
   */
  @Override
  public void hideConfirmDialog()
  {
    // Checks the main looper's thread instead of always posting, so main-thread callers see the
    // effect before the call returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideConfirmDialog();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        OrderBaseInfoActivity_.super.hideConfirmDialog();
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
      public void run()
      {
        OrderBaseInfoActivity_.super.dismissLoading();
      }
    });
  }

  /**
   * Must run while viewHelper is the current notifier so the registration lands on this activity's
   * own notifier. It also loads the intent values before super.onCreate can use them.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current so it can be restored afterwards. The
    // swap limits listener registration to initialize and super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after the notifier is restored. This call goes through the override below, which
    // triggers onViewChanged and so setupViews.
    setContentView(R.layout.activity_order_base_info);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below API 5 (ECLAIR) is the first back-key press turned into onBackPressed; newer
    // platforms dispatch onBackPressed themselves. The event reaches super either way.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Unlike the other helpers, this always posts, even on the main thread, so the loading view
   * appears only after the current message finishes. A dismissLoading called on the main thread in
   * the same pass therefore runs before it.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        OrderBaseInfoActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * Each overload notifies after the parent has installed the content, so onViewChanged always
   * finds the new views.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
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
   * Re-reads the intent parameters so orderId and agentType follow the replacement intent. Keys
   * absent from the new intent keep their current values.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    loadIntentParams();
  }

  /**
   * The arguments are final so the posted Runnable can capture them; the deferred call uses these
   * same listener objects.
   */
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
      public void run()
      {
        OrderBaseInfoActivity_.super.dismissConfirm();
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showConfirm(title, message, listener);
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
      public void run()
      {
        OrderBaseInfoActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void showMessages(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        OrderBaseInfoActivity_.super.showMessages(messages);
      }
    });
  }

  /**
   * These parameters are not marked final but are never reassigned, so the Runnable captures them
   * as effectively final.
   */
  @Override
  public void showToast(String message, int duration, Icon[] icons)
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
        OrderBaseInfoActivity_.super.showToast(message, duration, icons);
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showLoading();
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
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
        OrderBaseInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Overload of showConfirm that adds custom confirm text; it is forwarded the same way as the
   * three-argument version.
   */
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
      public void run()
      {
        OrderBaseInfoActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
}
