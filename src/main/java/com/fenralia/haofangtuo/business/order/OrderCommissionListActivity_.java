/*
 * Prepares the commission-list screen on top of OrderCommissionListActivity. It takes an orderId
 * string from the launching intent and binds the title bar, commission totals, list and
 * empty-state views, with their click handlers. It also routes the inherited dialog, loading,
 * toast and keyboard helpers onto the UI thread. onCreate reads the intent before super.onCreate,
 * then setContentView triggers the notifier so onViewChanged binds the fields and calls
 * setupViews. All thread-forwarding overrides share one main-looper Handler: from the main thread
 * they call the parent directly, and from other threads they post it.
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
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as both the view source and the listener on its own notifier, so one instance gets
 * onViewChanged for every content change.
 */
public final class OrderCommissionListActivity_ extends OrderCommissionListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Current notifier only during initialize and super.onCreate; after that it is reached only
   * through the setContentView overrides.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Posts made here land on the UI thread and run in the order they were posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Order matters here. Registration must happen while viewHelper is the current notifier, and
   * orderId must be set before super.onCreate, which runs right after this.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }

  /**
   * Reads orderId as a string, first from the URI query and then from extras, with the extra
   * taking priority. Example: query orderId=A1 with extra orderId B2 gives B2.
   */
  private void loadIntentParams()
  {
    Uri data = getIntent().getData();
    // All three checks must pass; a URI without the orderId key leaves orderId untouched.
    if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("orderId")))
    {
      try
      {
        this.orderId = data.getQueryParameter("orderId");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // extras override the value taken from the URI
    Bundle extras = getIntent().getExtras();
    // Bundle.getString returns null when the key maps to a non-string value, so an int extra under
    // orderId sets orderId to null.
    if ((extras != null) && (extras.containsKey("orderId")))
      this.orderId = extras.getString("orderId");
  }

  /**
   * Invoked through the notifier after content is set. Rebinding by id means a layout missing an
   * id leaves the matching field null.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.pageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.buyerCommissionTv = ((TextView)hasViews.findViewById(R.id.tv_buyer_commission));
    this.commissionListView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.commission_list_view));
    this.earnTv = ((TextView)hasViews.findViewById(R.id.tv_earn));
    this.emptyLayout = ((LinearLayout)hasViews.findViewById(R.id.have_no_data_empty_layout));
    this.sellerCommissionTv = ((TextView)hasViews.findViewById(R.id.tv_seller_commission));
    this.commissionListTitleLeftTv = ((TextView)hasViews.findViewById(R.id.commission_list_title_left_tv));
    // Listeners go only on views that exist. Besides the title-bar handlers,
    // commissionListTitleLeftTv gets onTitleLeftClick.
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrderCommissionListActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrderCommissionListActivity_.this.onBackClick();
        }
      });
    if (this.commissionListTitleLeftTv != null)
      this.commissionListTitleLeftTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          OrderCommissionListActivity_.this.onTitleLeftClick();
        }
      });
    // Runs after all fields and listeners are set; replacing the content view later repeats both
    // the binding and setupViews.
    setupViews();
  }

  /**
   * On the main thread the parent hides the dialog right away. Elsewhere the call is posted and
   * returns before anything changes on screen.
   */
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
      public void run()
      {
        OrderCommissionListActivity_.super.hideConfirmDialog();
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
        OrderCommissionListActivity_.super.dismissLoading();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this activity's notifier and keeps the returned one so it can be put back once
    // super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the overriding setContentView, which fires onViewChanged after the layout is
    // inflated.
    setContentView(R.layout.activity_order_commission_list);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API 5 the first back-key press is forwarded to onBackPressed here; repeat events are
    // ignored, and super still handles the event in every case.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Posts even when already on the main thread, so the loading view shows only after the current
   * message. A dismissLoading called on the main thread in the same pass runs first.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        OrderCommissionListActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * Notifies only after super has installed the layout, so findViewById in onViewChanged sees the
   * new views.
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
   * Reloads orderId from the new intent; if the new intent lacks the key, the old orderId stays.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    loadIntentParams();
  }

  /**
   * The Runnable captures these parameters, so the dialog shown later uses these exact listeners.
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
        OrderCommissionListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        OrderCommissionListActivity_.super.dismissConfirm();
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
        OrderCommissionListActivity_.super.showConfirm(title, message, listener);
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
        OrderCommissionListActivity_.super.hideKeyboard();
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
        OrderCommissionListActivity_.super.showMessages(messages);
      }
    });
  }

  /**
   * These parameters are effectively final, which lets the Runnable capture them without the final
   * keyword.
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
        OrderCommissionListActivity_.super.showToast(message, duration, icons);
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
        OrderCommissionListActivity_.super.showLoading();
      }
    });
  }

  /**
   * Forwarded like the no-argument showLoading; strId and objects are captured for the deferred
   * call.
   */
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
        OrderCommissionListActivity_.super.showLoading(strId, objects);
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
        OrderCommissionListActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        OrderCommissionListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        OrderCommissionListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
        OrderCommissionListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Four-argument showConfirm with custom confirm text, forwarded the same way as the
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
        OrderCommissionListActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
}
