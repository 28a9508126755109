package com.fenralia.haofangtuo.business.pub.bank;

import android.content.DialogInterface;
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

/**
 * Same wrapper pattern as the detail screen. This one reads no intent extras, so only app is
 * injected before the base onCreate.
 */
public final class BindBankCardActivity_
  extends BindBankCardActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler mainHandler;
  
  public BindBankCardActivity_()
  {
    // This handler is tied to the main looper, so work posted from background threads reaches the
    // UI thread.
    this.mainHandler = new Handler(Looper.getMainLooper());
  }
  
  private void injectComponents(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
  }
  
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    // Main-thread callers get a synchronous call. Other threads get a queued call, and the caller
    // returns before it runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(paramInt, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showLoading(paramInt, paramArrayOfString);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramString, paramInt, paramArrayOfIcon);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(paramString1, paramString2, paramOnClickListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    // Views missing from the layout stay null, and only existing ones get click listeners.
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          BindBankCardActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          BindBankCardActivity_.this.onRightClick();
        }
      });
    }
  }
  
  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showMessages(paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showMessages(paramArrayOfString);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    // This is always queued, even on the main thread, so errors appear only after the current
    // message finishes.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        BindBankCardActivity_.super.showDefaultLoading(paramArrayOfString);
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showLoading();
        }
      });
    }
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The saved value is restored immediately after super.onCreate. Injection and the base
    // onCreate happen in between.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    injectComponents(paramBundle);
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }
  
  // Back key handling for platforms older than API level 5
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Only the first press, with repeat count 0, calls onBackPressed.
    // The event is still passed on.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Rebinding after every overload keeps the view fields in step with whichever content view was
    // set last.
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
}
