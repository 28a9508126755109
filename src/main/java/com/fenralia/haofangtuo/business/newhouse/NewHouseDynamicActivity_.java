package com.fenralia.haofangtuo.business.newhouse;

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
 * Subclass of BaseCustomerActivity2 that wires views, click handlers and the loupanId from the
 * launching intent, and routes UI calls onto the main thread.
 */
public final class NewHouseDynamicActivity_
  extends NewHouseDynamicActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the notifyViewChanged calls made after each setContentView, so view fields are filled
   * only once a layout exists.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every Runnable posted here runs on the UI thread whatever thread
   * posts it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Runs from onCreate before super.onCreate, so app and loupanId are set before the base class
   * sees them.
   */
  private void initialize(Bundle paramBundle)
  {
    // Registers with whichever notifier is current; onCreate makes that this instance's own
    // notifier first.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readLoupanIdFromIntent();
  }

  /**
   * A query parameter is read first and a "loupanId" extra then overwrites it, so with both
   * present the extra wins. With neither, loupanId keeps its earlier value.
   */
  private void readLoupanIdFromIntent()
  {
    Uri localUri = getIntent().getData();
    // The containsKey check keeps getQueryParameter from returning null, but an empty or
    // non-numeric value still fails the parse.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("loupanId")))
    {
      try
      {
        // A bad number throws NumberFormatException, which is caught below, leaving loupanId
        // unchanged.
        this.loupanId = Integer.parseInt(localUri.getQueryParameter("loupanId"));
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // an id passed in the extras takes precedence over the URI query parameter
    Bundle localExtras = getIntent().getExtras();
    // getInt is only reached when the key exists, so a missing extra never resets loupanId to 0.
    if ((localExtras != null) && (localExtras.containsKey("loupanId")))
      this.loupanId = localExtras.getInt("loupanId");
  }

  /**
   * Called after every setContentView; fields come out null when the layout lacks an id, so
   * listeners are attached only to views that were found.
   */
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.emptyView = ((LinearLayout)paramViewFinder.findViewById(R.id.common_empty_view));
    this.listView = ((SwipeRefreshRecyclerView)paramViewFinder.findViewById(R.id.loupan_dynamic_list));
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          NewHouseDynamicActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          NewHouseDynamicActivity_.this.onRightClick();
        }
      });
    // Runs last so initViews sees every view field already assigned and every click listener
    // attached.
    initViews();
  }

  /**
   * On the main thread the call goes straight through; from any other thread it is posted and runs
   * later, after this method returns.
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
        NewHouseDynamicActivity_.super.dismissLoading();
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
        NewHouseDynamicActivity_.super.hideConfirmDialog();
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
        NewHouseDynamicActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * Swaps in this instance's notifier for the span of super.onCreate, then restores the previous
   * one so nested activities do not register with it.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initialize(paramBundle);
    // Must follow initialize so the listener registration and loupanId are in place during the
    // base onCreate.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
  }

  /**
   * Key code 4 is the back key; on SDK below 5 a first press calls onBackPressed, and the event is
   * still passed to super afterwards.
   */
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // older platforms do not call onBackPressed by themselves
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * Each setContentView variant notifies the listener so view fields are rebound to the new
   * layout.
   */
  @Override
  public void setContentView(int paramInt)
  {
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

  /**
   * Reparses loupanId whenever the intent is replaced, keeping it in step with getIntent.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    readLoupanIdFromIntent();
  }

  /**
   * Like the other show and hide overrides, arguments are captured as finals so a posted call uses
   * the values given at call time.
   */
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
        NewHouseDynamicActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        NewHouseDynamicActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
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
        NewHouseDynamicActivity_.super.showLoading(paramInt, paramArrayOfString);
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
        NewHouseDynamicActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        NewHouseDynamicActivity_.super.hideKeyboard();
      }
    });
  }

  // always queued on the main thread, even when called from it
  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        NewHouseDynamicActivity_.super.showDefaultLoading(paramArrayOfString);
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
        NewHouseDynamicActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
      }
    });
  }

  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        NewHouseDynamicActivity_.super.showMessages(paramArrayOfString);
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
        NewHouseDynamicActivity_.super.showLoading();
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
        NewHouseDynamicActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }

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
        NewHouseDynamicActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
        NewHouseDynamicActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        NewHouseDynamicActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
}
