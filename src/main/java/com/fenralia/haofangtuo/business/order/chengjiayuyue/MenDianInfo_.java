package com.fenralia.haofangtuo.business.order.chengjiayuyue;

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

/**
 * Activity subclass that reads orderId, binds views from the same choice_mendian_activity layout,
 * and makes UI callbacks run on the main thread.
 */
public final class MenDianInfo_
  extends MenDianInfo
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Tied to the main looper, so posted work always runs on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Reads only orderId. The URI query is read first and the extras second, so an extra overwrites
   * a URI value. If the key is absent from both, orderId keeps its current value, which matters
   * when setIntent calls this again.
   */
  private void loadIntentParams()
  {
    Object localObject = getIntent();
    Uri localUri = ((Intent)localObject).getData();
    // A null URI, an empty query or a missing orderId key all skip the URI step; the extras are
    // still checked.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("orderId")))
    {
      try
      {
        this.orderId = localUri.getQueryParameter("orderId");
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    localObject = getIntent().getExtras();
    // A present key that holds no String sets orderId to null.
    if ((localObject != null) && (((Bundle)localObject).containsKey("orderId"))) {
      this.orderId = ((Bundle)localObject).getString("orderId");
    }
  }
  
  /**
   * Called before super.onCreate, so orderId and app are set when the base onCreate runs.
   */
  private void init(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
    loadIntentParams();
  }
  
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    // Main-thread callers run the base method at once; other threads queue it, and it runs after
    // this returns. The array reference is captured as passed, so later changes to it are seen.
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
        MenDianInfo_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
        MenDianInfo_.super.showLoading(paramInt, paramArrayOfString);
      }
    });
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt, paramArrayOfIcon);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
        MenDianInfo_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        MenDianInfo_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        MenDianInfo_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        MenDianInfo_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        MenDianInfo_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }
  
  /**
   * Assigns view fields and listeners after the content view is set. Views missing from the layout
   * stay null and get no listener.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView)paramViewFinder.findViewById(R.id.mendian_list_view));
    this.backTv = ((TextView)paramViewFinder.findViewById(R.id.back_tv));
    this.labelTv = ((TextView)paramViewFinder.findViewById(R.id.label_tv));
    this.emptyLayout = ((LinearLayout)paramViewFinder.findViewById(R.id.have_no_data_empty_layout));
    // Three separate controls all route to onBackClick.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          MenDianInfo_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          MenDianInfo_.this.onRightClick();
        }
      });
    }
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          MenDianInfo_.this.onBackClick();
        }
      });
    }
    View backBtn = paramViewFinder.findViewById(R.id.back_btn);
    if (backBtn != null) {
      backBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          MenDianInfo_.this.onBackClick();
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
        MenDianInfo_.super.showDefaultLoading(paramArrayOfString);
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
        MenDianInfo_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showMessages(paramArrayOfString);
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
        MenDianInfo_.super.hideConfirmDialog();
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
        MenDianInfo_.super.dismissConfirm();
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
        MenDianInfo_.super.dismissLoading();
      }
    });
  }
  
  /**
   * init must precede super.onCreate so orderId is available; setContentView comes last because it
   * triggers the binding in a().
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier localViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    init(paramBundle);
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK; a repeat count of 0 limits onBackPressed to the first press.
    // super still receives the event.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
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
        MenDianInfo_.super.showLoading();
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
        MenDianInfo_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * Binding follows every setContentView overload, so views are assigned whichever overload is
   * used.
   */
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    this.injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  /**
   * Re-reads orderId from the new intent; if the new intent lacks it, the old value stays.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    loadIntentParams();
  }
}
