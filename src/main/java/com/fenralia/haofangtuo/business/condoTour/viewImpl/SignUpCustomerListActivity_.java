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
   * Listeners registered during onCreate are collected here, and it notifies them each time the
   * content view is set.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted work always runs on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Sets lineId from the current intent. Runs at creation and again on each setIntent call.
   */
  private void loadIntentParams()
  {
    Uri localUri = getIntent().getData();
    // The URI query parameter is applied first. A "line_id" extra, if present, replaces it below.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("line_id"))) {
      try
      {
        // A malformed number throws. It is caught and logged, and lineId keeps its prior value.
        this.lineId = Integer.parseInt(localUri.getQueryParameter("line_id"));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      // Only an int extra under this key is read. If the key is absent, the value taken from the
      // URI stays.
      if (localBundle.containsKey("line_id")) {
        this.lineId = localBundle.getInt("line_id");
      }
    }
  }
  
  /**
   * Must run while viewBinder is the current notifier, so onViewChanged is registered with this
   * activity's binder.
   */
  private void initBinding(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.appInstance = App_.getInstance();
    loadIntentParams();
  }
  
  /**
   * Runs after every setContentView. Views absent from the layout stay null, and they get no click
   * listener.
   */
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.titleLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.line2View = paramViewFinder.findViewById(R.id.activity_signup_customer_line2);
    this.emptyContent2Tv = ((TextView)paramViewFinder.findViewById(R.id.condo_tour_empty_view_content2));
    this.bottomConfirmTv = ((TextView)paramViewFinder.findViewById(R.id.activity_signup_customer_list_bottomview_confirm));
    this.noticeLayout = paramViewFinder.findViewById(R.id.activity_signup_customer_list_notice_rl);
    this.includeLayout = paramViewFinder.findViewById(R.id.activity_signup_customer_list_include_rl);
    this.titleTv = ((TextView)paramViewFinder.findViewById(R.id.activity_signup_customer_list_title));
    this.customerListView = ((ListView)paramViewFinder.findViewById(R.id.activity_signup_customer_list_recyclerview));
    this.mainContentView = paramViewFinder.findViewById(R.id.activity_signup_customer_list_maincontent);
    this.content2Tv = ((TextView)paramViewFinder.findViewById(R.id.activity_signup_customer_content2));
    this.bottomFloatSwitch = ((SwitchCompat)paramViewFinder.findViewById(R.id.activity_signup_customer_list_bottomview_float));
    this.line3View = paramViewFinder.findViewById(R.id.activity_signup_customer_line3);
    this.totalTv = ((TextView)paramViewFinder.findViewById(R.id.activity_signup_customer_list_total));
    this.emptyView = paramViewFinder.findViewById(R.id.activity_signup_customer_list_empty_view);
    this.emptyIconTv = ((TextView)paramViewFinder.findViewById(R.id.condo_tour_empty_view_icon));
    this.emptyContent1Tv = ((TextView)paramViewFinder.findViewById(R.id.condo_tour_empty_view_content1));
    this.statusTv = ((TextView)paramViewFinder.findViewById(R.id.activity_signup_customer_list_status));
    this.totalContent3Tv = ((TextView)paramViewFinder.findViewById(R.id.activity_signup_customer_list_total_content3));
    this.watchTimeTv = ((TextView)paramViewFinder.findViewById(R.id.activity_signup_customer_list_watch_time));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          SignUpCustomerListActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          SignUpCustomerListActivity_.this.onRightClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          SignUpCustomerListActivity_.this.onRightClick();
        }
      });
    }
    if (this.bottomConfirmTv != null) {
      this.bottomConfirmTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          SignUpCustomerListActivity_.this.onBottomConfirmClick();
        }
      });
    }
    // Tapping content2Tv calls onContent2Click, so this text view acts as a clickable control.
    if (this.content2Tv != null) {
      this.content2Tv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          SignUpCustomerListActivity_.this.onContent2Click();
        }
      });
    }
    // Called only after all fields and listeners are in place, so setupViews may use them.
    setupViews();
  }
  
  /**
   * Making viewBinder current before initBinding captures the listener registration. The old
   * notifier is restored after super.onCreate. The final setContentView then binds the views.
   */
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initBinding(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    setContentView(R.layout.activity_signup_customer_list);
  }
  
  // Forwards the back key to onBackPressed on SDK levels below 5.
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  /**
   * This and the similar overrides below call the parent directly on the main thread and post the
   * call otherwise. An off-thread caller does not wait for it to finish.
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
   * Each setContentView overload re-runs view binding, and with it setupViews.
   */
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewBinder.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewBinder.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewBinder.notifyViewChanged(this);
  }
  
  /**
   * Re-reading the parameters here makes lineId follow whichever intent was last set.
   */
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    loadIntentParams();
  }
  
  public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
      }
    });
  }
  
  public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDefaultLoading(paramArrayOfString);
      }
    });
  }
  
  public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt, paramArrayOfIcon);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
      }
    });
  }
  
  public void showLoading(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showLoading(paramInt, paramArrayOfString);
      }
    });
  }
  
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      }
    });
  }
  
  public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
      }
    });
  }
  
  public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  // Always queued on the main thread, even when called from it.
  public void showMessages(final String[] paramArrayOfString)
  {
    // Since it is always posted, the refresh runs after work already queued on the main thread,
    // even when called from that thread.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showMessages(paramArrayOfString);
      }
    });
  }
  
  public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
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
    // Posted from a background thread, the progress view appears only when the main thread reaches
    // this task.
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
    // A dismiss posted from a background thread runs after a showProgress already queued, because
    // posts run in order.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        SignUpCustomerListActivity_.super.dismissLoading();
      }
    });
  }
  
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
