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
 * Activity subclass that reads its launch parameters, binds views from
 * R.layout.choice_mendian_activity, and makes every UI callback below run on the main thread.
 */
public final class DaoDianTime_
  extends DaoDianTime
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper when the object is built, so runnables posted from any thread run on
   * the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Fills doorName, doorId and orderId from the launch intent. The URI query is read first and the
   * extras second, so an extra with the same key overwrites the URI value. A key absent from both
   * leaves the field as it was, which matters when setIntent calls this again.
   */
  private void loadIntentParams()
  {
    Object localObject = getIntent();
    Uri localUri = ((Intent)localObject).getData();
    // A null URI or one with no query parameters skips the URI step entirely; the extras are still
    // read.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0))
    {
      if (localUri.getQueryParameterNames().contains("doorName"))
      {
        // Each key has its own try, so a failure reading one parameter does not stop the others
        // from being read.
        try
        {
          this.doorName = localUri.getQueryParameter("doorName");
        }
        catch (Exception localException6)
        {
          localException6.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("doorId"))
      {
        try
        {
          this.doorId = localUri.getQueryParameter("doorId");
        }
        catch (Exception localException5)
        {
          localException5.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("orderId"))
      {
        try
        {
          this.orderId = localUri.getQueryParameter("orderId");
        }
        catch (Exception localException4)
        {
          localException4.printStackTrace();
        }
      }
    }
    // Runs even when the URI supplied values; this is what gives extras priority.
    localObject = getIntent().getExtras();
    if (localObject != null)
    {
      // containsKey is checked first so a missing key does not reset a field set from the URI; a
      // present key that holds no String still yields null.
      if (((Bundle)localObject).containsKey("doorName")) {
        this.doorName = ((Bundle)localObject).getString("doorName");
      }
      if (((Bundle)localObject).containsKey("doorId")) {
        this.doorId = ((Bundle)localObject).getString("doorId");
      }
      if (((Bundle)localObject).containsKey("orderId")) {
        this.orderId = ((Bundle)localObject).getString("orderId");
      }
    }
  }
  
  /**
   * Runs inside onCreate before super.onCreate, so the intent fields and app are already set when
   * the base class's onCreate runs.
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
    // Same pattern throughout: on the main thread the base method runs at once; from any other
    // thread it is queued and runs later, so the caller cannot rely on its effect having happened
    // when this returns. The captured array is the caller's own reference, so later changes to it
    // are seen when the runnable runs.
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
        DaoDianTime_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
        DaoDianTime_.super.showLoading(paramInt, paramArrayOfString);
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
        DaoDianTime_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
        DaoDianTime_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        DaoDianTime_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        DaoDianTime_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        DaoDianTime_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        DaoDianTime_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }
  
  /**
   * Assigns the view fields and wires clicks once a content view exists. A view missing from the
   * layout leaves its field null and gets no listener.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.backTv = ((TextView)paramViewFinder.findViewById(R.id.back_tv));
    this.emptyLayout = ((LinearLayout)paramViewFinder.findViewById(R.id.have_no_data_empty_layout));
    this.labelTv = ((TextView)paramViewFinder.findViewById(R.id.label_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView)paramViewFinder.findViewById(R.id.mendian_list_view));
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          DaoDianTime_.this.onRightClick();
        }
      });
    }
    // titleBackTv, backTv and back_btn all lead to onBackClick, so any of them may be present in
    // the layout.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          DaoDianTime_.this.onBackClick();
        }
      });
    }
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          DaoDianTime_.this.onBackClick();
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
          DaoDianTime_.this.onBackClick();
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
        DaoDianTime_.super.showDefaultLoading(paramArrayOfString);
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
        DaoDianTime_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        DaoDianTime_.super.showMessages(paramArrayOfString);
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
        DaoDianTime_.super.hideConfirmDialog();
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
        DaoDianTime_.super.dismissConfirm();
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
        DaoDianTime_.super.dismissLoading();
      }
    });
  }
  
  /**
   * Order matters: init runs before super.onCreate so that intent values are in place, and
   * setContentView comes last because it is what triggers the view binding in a().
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
    // Key code 4 is KEYCODE_BACK; a repeat count of 0 means only the first press calls
    // onBackPressed, not repeats from holding the key. The event is still passed to super
    // afterwards.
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
        DaoDianTime_.super.showLoading();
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
        DaoDianTime_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * Each setContentView overload binds views right after the content is set, so views are assigned
   * whichever overload is used.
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
   * A new intent re-reads the parameters; keys absent from it keep their earlier values.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    loadIntentParams();
  }
}
