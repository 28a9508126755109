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
   * Listeners registered during onCreate are collected here, and it notifies them each time the
   * content view is set.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so anything posted through it runs on the UI thread whichever thread
   * posts it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Fills lineId, and signedUpCustomers, from the current intent. Runs at creation and again on
   * every setIntent call.
   */
  private void loadIntentParams()
  {
    Uri localUri = getIntent().getData();
    // A "line_id" query parameter on the data URI is read first, so an extra with the same key
    // below overrides it.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("line_id"))) {
      try
      {
        // A non-numeric or missing value makes parseInt throw. It is caught and only logged, so
        // lineId keeps its previous value.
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
      // Each key is read only when present, so an absent extra never clears a value already set
      // from the URI or an earlier intent.
      if (localBundle.containsKey("signup_customer_list")) {
        this.signedUpCustomers = localBundle.getParcelableArrayList("signup_customer_list");
      }
      if (localBundle.containsKey("line_id")) {
        this.lineId = localBundle.getInt("line_id");
      }
    }
  }
  
  /**
   * Must run while viewBinder is the current notifier, so that this activity's onViewChanged is
   * registered with it.
   */
  private void initBinding(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }
  
  /**
   * Runs after every setContentView. Any view missing from the layout stays null, and its click
   * listener is skipped rather than failing.
   */
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView)paramViewFinder.findViewById(R.id.activity_condo_tour_add_customer_recyclerview));
    this.searchInput = ((IconEditText)paramViewFinder.findViewById(R.id.activity_condo_tour_add_customer_input));
    this.confirmButton = ((TextView)paramViewFinder.findViewById(R.id.activity_condo_tour_add_customer_confirm));
    this.emptyIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView)paramViewFinder.findViewById(R.id.condo_tour_empty_view_icon));
    this.titleNotice = ((TextView)paramViewFinder.findViewById(R.id.activity_condo_tour_add_customer_title_notice));
    this.emptyContentLine1 = ((TextView)paramViewFinder.findViewById(R.id.condo_tour_empty_view_content1));
    this.emptyContentLine2 = ((TextView)paramViewFinder.findViewById(R.id.condo_tour_empty_view_content2));
    this.emptyView = paramViewFinder.findViewById(R.id.activity_condo_tour_add_customer_empty_view);
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          AddCustomerActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          AddCustomerActivity_.this.onRightClick();
        }
      });
    }
    if (this.emptyView != null) {
      this.emptyView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          AddCustomerActivity_.this.onEmptyViewClick();
        }
      });
    }
    if (this.confirmButton != null) {
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          AddCustomerActivity_.this.onConfirmClick();
        }
      });
    }
    // Runs last, so setupViews can rely on every field above being assigned and every listener
    // attached.
    setupViews();
  }
  
  /**
   * The order matters. Making viewBinder current before initBinding routes the listener
   * registration to it. The previous notifier is restored after super.onCreate, whose
   * setContentView triggers view binding through the override below.
   */
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initBinding(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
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
   * This and the similar overrides below run the parent method at once on the main thread. From
   * any other thread they post it, so the caller returns before it runs.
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
   * All three setContentView overloads rebind views after the layout changes, so setupViews runs
   * again on each call.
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
   * Replacing the intent re-reads its parameters, so fields follow the newest intent rather than
   * the launching one.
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
        AddCustomerActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        AddCustomerActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        AddCustomerActivity_.super.showDefaultLoading(paramArrayOfString);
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
        AddCustomerActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        AddCustomerActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
        AddCustomerActivity_.super.showLoading(paramInt, paramArrayOfString);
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
        AddCustomerActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
        AddCustomerActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        AddCustomerActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  // Always queued on the main thread, even when called from it.
  public void showMessages(final String[] paramArrayOfString)
  {
    // Because it is posted, the update runs after work already queued on the main thread, even
    // when called from that thread.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        AddCustomerActivity_.super.showMessages(paramArrayOfString);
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
        AddCustomerActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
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
