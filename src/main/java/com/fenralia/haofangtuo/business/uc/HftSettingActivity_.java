package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

/**
 * Final subclass of BaseSettingsActivity that binds the rows of activity_hft_setting, routes each
 * row tap to its open method, and makes the UI callbacks run on the main thread whatever thread
 * calls them.
 */
public final class HftSettingActivity_
  extends HftSettingActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Tied to the main looper. Calls from worker threads are queued and run after the current UI
   * message, so they take effect after the caller has moved on.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Runs before super.onCreate so that app is available during the base class's onCreate.
   */
  private void initInjection(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
  }

  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    // When already on the main thread the super call is synchronous, which keeps it in order with
    // surrounding UI work. Other threads only enqueue it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      return;
    }
    // The captured arguments are the caller's references, so an array changed after this call is
    // seen as changed when the post runs.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // A qualified super is required. A bare super inside the Runnable would not reach
        // BaseSettingsActivity's method.
        HftSettingActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
        HftSettingActivity_.super.showLoading(paramInt, paramArrayOfString);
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
        HftSettingActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
        HftSettingActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        HftSettingActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        HftSettingActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        HftSettingActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        HftSettingActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }

  /**
   * Called again after every setContentView, which rebinds all fields and reattaches listeners.
   * Null checks let a layout leave out any row without a crash. initViews runs last, so every
   * field it reads is already set.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    // backButton and titleBackTv point to the same view, so a listener set through either
    // reference replaces the other's.
    this.titleBackTv = this.titleBackTv;
    this.modifyPayPswNextTv = ((TextView)paramViewFinder.findViewById(R.id.hft_setting_modify_pay_psw_next_tv));
    // pageLabel and titlePageLabelTv are the same view, so text set through one shows through the
    // other.
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.messageSettingNextTv = ((TextView)paramViewFinder.findViewById(R.id.hft_setting_message_setting_next_tv));
    this.versionNextTv = ((TextView)paramViewFinder.findViewById(R.id.hft_setting_version_next_tv));
    this.versionTv = ((TextView)paramViewFinder.findViewById(R.id.hft_setting_version_tv));
    this.modifyLoginPswNextTv = ((TextView)paramViewFinder.findViewById(R.id.hft_setting_modify_login_psw_next_tv));
    // This row is kept as a field, unlike the other rows, which are only looked up to attach a
    // click listener.
    this.modifyPayPswLayout = ((RelativeLayout)paramViewFinder.findViewById(R.id.hft_setting_modify_pay_psw_layout));
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftSettingActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftSettingActivity_.this.onBackClick();
        }
      });
    // The about, agreement, login-password and message-setting rows are held only in locals. Their
    // sole use here is the listener.
    View localView1 = paramViewFinder.findViewById(R.id.hft_setting_about_layout);
    if (localView1 != null)
      localView1.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftSettingActivity_.this.openAbout();
        }
      });
    View localView2 = paramViewFinder.findViewById(R.id.hft_setting_agreement_layout);
    if (localView2 != null)
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftSettingActivity_.this.openAgreement();
        }
      });
    View localView3 = paramViewFinder.findViewById(R.id.hft_setting_modify_login_psw_layout);
    if (localView3 != null)
      localView3.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftSettingActivity_.this.openModifyLoginPsw();
        }
      });
    if (this.modifyPayPswLayout != null)
      this.modifyPayPswLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftSettingActivity_.this.openModifyPayPsw();
        }
      });
    View localView4 = paramViewFinder.findViewById(R.id.hft_setting_message_setting_layout);
    if (localView4 != null)
      localView4.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftSettingActivity_.this.openMessageSetting();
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
        HftSettingActivity_.super.showMessages(paramArrayOfString);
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
        HftSettingActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        HftSettingActivity_.super.showDefaultLoading(paramArrayOfString);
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
        HftSettingActivity_.super.hideConfirmDialog();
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
        HftSettingActivity_.super.dismissConfirm();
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
        HftSettingActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // use this activity's notifier during injection, then restore the previous one
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    // Injection must precede super.onCreate so that base setup sees the injected state.
    initInjection(paramBundle);
    super.onCreate(paramBundle);
    // The earlier value is put back before setContentView, so binding runs without this activity's
    // notifier in place.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The overridden setContentView binds all rows and listeners, so they are ready when onCreate
    // returns.
    setContentView(R.layout.activity_hft_setting);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // on SDK levels below 5 the back key is routed to onBackPressed here
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    // The event is forwarded to super even after onBackPressed, so the default key handling is not
    // skipped.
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
        HftSettingActivity_.super.showLoading();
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
        HftSettingActivity_.super.dismissLoading();
      }
    });
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // This runs after super.setContentView, so findViewById searches the newly set content.
    this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    // The View overload binds the same way, so replacing the content view keeps the fields
    // current.
    this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
}
