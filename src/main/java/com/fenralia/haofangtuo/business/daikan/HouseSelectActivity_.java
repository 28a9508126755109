package com.fenralia.haofangtuo.business.daikan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
 * Subclass that fills in the fields of HouseSelectActivity from the launching Intent, binds its
 * views once a layout is set, and moves UI calls onto the main thread.
 */
public final class HouseSelectActivity_
  extends HouseSelectActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listener registered during onCreate so that every setContentView overload can
   * rerun view binding through it.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper at construction, so posted work always runs on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * The Uri query values are read first and the extras second, so an extra with the same key takes
   * precedence. A key found in neither source leaves its field unchanged.
   */
  private void parseIntentParams()
  {
    Uri localUri = getIntent().getData();
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0))
    {
      // The keys differ in style: customerName is camel case, while customer_id uses an
      // underscore. Callers must use these exact spellings.
      if (localUri.getQueryParameterNames().contains("customerName")) {
        try
        {
          this.customerName = localUri.getQueryParameter("customerName");
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("customer_id")) {
        try
        {
          // A missing or non-numeric customer_id makes parseInt throw; the exception is printed
          // and customerId keeps its earlier value.
          this.customerId = Integer.parseInt(localUri.getQueryParameter("customer_id"));
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("mobile")) {
        try
        {
          this.mobile = localUri.getQueryParameter("mobile");
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
        }
      }
    }
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("customerName")) {
        this.customerName = localBundle.getString("customerName");
      }
      if (localBundle.containsKey("customer_id")) {
        // getInt returns 0 when the key holds a value that is not an int.
        this.customerId = localBundle.getInt("customer_id");
      }
      if (localBundle.containsKey("mobile")) {
        this.mobile = localBundle.getString("mobile");
      }
    }
  }
  
  /**
   * Must run while viewHelper is the active notifier, so that registering this activity reaches
   * it.
   */
  private void initState(Bundle savedInstantceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseIntentParams();
  }
  
  /**
   * Runs at once on the main thread; from any other thread it is posted, so the caller returns
   * before the message appears.
   */
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramVarArgs);
      }
    });
  }
  
  @Override
  public void showLoading(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(paramInt, paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showLoading(paramInt, paramVarArgs);
      }
    });
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt, final Icon... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt, paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showToast(paramString, paramInt, paramVarArgs);
      }
    });
  }
  
  @Override
  public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
      }
    });
  }
  
  @Override
  public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  @Override
  public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
      }
    });
  }
  
  @Override
  public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  @Override
  public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }
  
  /**
   * Called through viewHelper after every setContentView. Views absent from the layout stay null
   * and get no click listener.
   */
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.leftTv = ((TextView)paramViewFinder.findViewById(R.id.ablwf_title_left_tv));
    this.emptyView = ((LinearLayout)paramViewFinder.findViewById(R.id.common_empty_view));
    this.titleRightTv = ((TextView)paramViewFinder.findViewById(R.id.ablwf_title_right_tv));
    this.titleCenterTv = ((TextView)paramViewFinder.findViewById(R.id.ablwf_title_center_tv));
    this.pageShade = ((ImageView)paramViewFinder.findViewById(R.id.ablwf_page_shade));
    this.deleteBtn = ((Button)paramViewFinder.findViewById(R.id.house_select_delete_btn));
    this.obstructLayout = ((ObstrctEventFrameLayout)paramViewFinder.findViewById(R.id.ablwf_page_obstct_layout));
    this.recyclerView = ((SwipeRefreshRecyclerView)paramViewFinder.findViewById(R.id.house_select_recyclerview));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HouseSelectActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HouseSelectActivity_.this.onRightClick();
        }
      });
    }
    if (this.emptyView != null) {
      this.emptyView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HouseSelectActivity_.this.onEmptyViewClick();
        }
      });
    }
    if (this.deleteBtn != null) {
      this.deleteBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HouseSelectActivity_.this.onDeleteClick();
        }
      });
    }
    if (this.leftTv != null) {
      this.leftTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HouseSelectActivity_.this.onTitleLeftClick();
        }
      });
    }
    // setUpViews runs before setUpData, and both run only after all fields are bound.
    setUpViews();
    setUpData();
  }
  
  @Override
  public void showDefaultLoading(final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showDefaultLoading(paramVarArgs);
      }
    });
  }
  
  @Override
  public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  // Always enqueued on the main thread, even when already called from it.
  @Override
  public void showMessages(final String... paramVarArgs)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseSelectActivity_.super.showMessages(paramVarArgs);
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
   * The order matters. viewHelper is swapped in before initState registers the listener, and the
   * previous notifier is restored before setContentView notifies through viewHelper.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initState(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    setContentView(R.layout.activity_house_select);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back-key handling for SDK levels below 5: key code 4 on its first, non-repeated press calls
    // onBackPressed.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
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
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewHelper.notifyViewChanged(this);
  }
  
  /**
   * Parsing the new Intent again overwrites the fields from its extras. The list and other views
   * are not rebuilt here.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    parseIntentParams();
  }
}
