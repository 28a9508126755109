package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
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
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;

/**
 * Final subclass of BaseResetPswActivity that binds the views of activity_reset_pay_pw to
 * inherited fields, wires the click handlers, and makes the UI callbacks below run on the main
 * thread whatever thread calls them.
 */
public final class HftResetPayPswActivity_
  extends HftResetPayPswActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread after the message
   * currently being handled. A caller on a worker thread gets control back before the super method
   * has run.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Called from onCreate before super.onCreate, so that app is already set when the base class's
   * onCreate runs.
   */
  private void initInjection(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
  }

  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    // On the main thread the super method runs at once, so the caller sees its effects when this
    // returns. From any other thread the call is queued and runs later.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      return;
    }
    // The runnable holds the same array reference the caller passed. A change the caller makes to
    // that array before the post runs will show up in the delivered result.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // The qualified super is needed here. Inside the anonymous Runnable a plain super would
        // refer to Runnable's superclass, not to BaseResetPswActivity.
        HftResetPayPswActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
        HftResetPayPswActivity_.super.showLoading(paramInt, paramArrayOfString);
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
        HftResetPayPswActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
        HftResetPayPswActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        HftResetPayPswActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        HftResetPayPswActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        HftResetPayPswActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        HftResetPayPswActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }

  /**
   * Runs after every setContentView call, so fields are looked up again and listeners attached
   * again each time the content changes. A view missing from the layout leaves its field null and
   * gets no listener. initViews comes last so it sees the fields already bound.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.confirmPayPwEdit = ((IconEditText)paramViewFinder.findViewById(R.id.hft_reset_confirm_pay_pw_edit_text));
    this.oldPayPwEdit = ((IconEditText)paramViewFinder.findViewById(R.id.hft_reset_old_pay_pw_edit_text));
    this.newPayPwEdit = ((IconEditText)paramViewFinder.findViewById(R.id.hft_reset_new_pay_pw_edit_text));
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftResetPayPswActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftResetPayPswActivity_.this.onBackClick();
        }
      });
    // The finish button is only needed for its listener, so it is kept in a local rather than a
    // field.
    View localView = paramViewFinder.findViewById(R.id.hft_reset_pay_pw_finish_btn);
    if (localView != null)
      localView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftResetPayPswActivity_.this.onFinishClick();
        }
      });
    initViews();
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
        HftResetPayPswActivity_.super.showMessages(paramArrayOfString);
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
        HftResetPayPswActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }

  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    // always posted to the main thread, even when already on it
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showDefaultLoading(paramArrayOfString);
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
        HftResetPayPswActivity_.super.hideConfirmDialog();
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
        HftResetPayPswActivity_.super.dismissConfirm();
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
        HftResetPayPswActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // use this activity's notifier during injection, then restore the previous one
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // This must come before super.onCreate so that injected state exists while the base class sets
    // itself up.
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    // The previous value is restored before setContentView, so view binding does not run under
    // this activity's notifier.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The overridden setContentView binds views right after inflating, so the fields are usable
    // once onCreate returns.
    setContentView(R.layout.activity_reset_pay_pw);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // on SDK levels below 5 the back key is routed to onBackPressed here
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    // Even when onBackPressed was called above, the event still goes to super, so default key
    // handling also runs.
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
        HftResetPayPswActivity_.super.showLoading();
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
        HftResetPayPswActivity_.super.dismissLoading();
      }
    });
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Binding has to come after super.setContentView, because before that findViewById cannot find
    // the new views.
    this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    // This is the same binding step as the layout-id overload, so views stay bound whichever
    // overload is used.
    this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
}
