package com.fenralia.haofangtuo.business.house.esf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HouseClueListActivity_
  extends HouseClueListActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * This is bound to the main looper whichever thread builds the activity, so every posted call
   * below runs on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  private void initialize(Bundle paramBundle) {
    // This registers with whatever notifier is current, which is viewInjector only because
    // onCreate swaps it in before this call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // appInstance is set before super.onCreate runs, so the base class can use it during creation.
    app = App_.getInstance();
    readIntentArgs();
  }
  
  // Query parameters of the intent data are read first; extras override them.
  private void readIntentArgs() {
    Uri localUri = getIntent().getData();
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0))
    {
      if (localUri.getQueryParameterNames().contains("_jobID")) {
        try
        {
          jobId = Integer.parseInt(localUri.getQueryParameter("_jobID"));
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("_taskState")) {
        try
        {
          taskState = Integer.parseInt(localUri.getQueryParameter("_taskState"));
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
      }
    }
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("_jobID")) {
        jobId = localBundle.getInt("_jobID");
      }
      if (localBundle.containsKey("_taskState")) {
        taskState = localBundle.getInt("_taskState");
      }
    }
  }
  
  /**
   * On the main thread this calls the base class directly. From any other thread it is posted to
   * the main looper, and this method returns before the base method runs. The array is captured as
   * the same reference, so changing it after the call can alter what is shown.
   */
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      }
    });
  }
  
  @Override
  public void showLoading(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showLoading(paramInt, paramArrayOfString);
      }
    });
  }
  
  @Override
  public void showToast(final String paramString1, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString1, paramInt, paramArrayOfIcon);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showToast(paramString1, paramInt, paramArrayOfIcon);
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
        HouseClueListActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        HouseClueListActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        HouseClueListActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        HouseClueListActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        HouseClueListActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    tabStrip = ((PagerSlidingTabStrip)paramViewFinder.findViewById(R.id.tabs));
    viewPager = ((ViewPager)paramViewFinder.findViewById(R.id.viewpager));
    if (rightTv != null) {
      // This routes a click on the right title text to onRightClick() in the base activity.
      rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HouseClueListActivity_.this.onRightClick();
        }
      });
    }
    if (titleBackTv != null) {
      // This routes a click on the back title text to onBackClick() in the base activity.
      titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          HouseClueListActivity_.this.onBackClick();
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showDefaultLoading(paramArrayOfString);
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
        HouseClueListActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    // Unlike the other UI wrappers, this one always posts, even from the main thread. The errors
    // are therefore shown only after the current message finishes, never synchronously.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showMessages(paramArrayOfString);
      }
    });
  }
  
  /**
   * On the main thread this loads synchronously. From other threads it is deferred to the main
   * looper like the other UI wrappers.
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
      @Override
      public void run()
      {
        HouseClueListActivity_.super.hideConfirmDialog();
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
        HouseClueListActivity_.super.dismissLoading();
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
      @Override
      public void run()
      {
        HouseClueListActivity_.super.showLoading();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The order here matters: this activity's notifier is made current first, so the listener
    // registration inside initialize() goes into viewInjector. The previous notifier is restored
    // after super.onCreate.
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initialize(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. On SDK levels below 5 the back key is turned into
    // onBackPressed() here, and a repeat count of 0 makes a held key fire only once. The event
    // still goes on to super afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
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
        HouseClueListActivity_.super.dismissConfirm();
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
        HouseClueListActivity_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    // Every setContentView variant notifies viewInjector afterwards, so replacing the content view
    // re-binds the fields and runs setupViews() again.
    super.setContentView(paramInt);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    // A new intent re-reads the arguments. Fields not present in the new intent keep the values
    // from the earlier one.
    super.setIntent(paramIntent);
    readIntentArgs();
  }
}
