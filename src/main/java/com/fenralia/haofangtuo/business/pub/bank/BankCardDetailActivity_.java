package com.fenralia.haofangtuo.business.pub.bank;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.PubBankInfo;
import com.melbetor.android.library.util.icon.Icon;

/**
 * Wraps the base activity so UI calls from any thread run on the main thread, and injects fields
 * before the base class's onCreate runs.
 */
public final class BankCardDetailActivity_
  extends BankCardDetailActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler mainHandler;
  
  public BankCardDetailActivity_()
  {
    // This handler is bound to the main looper, so anything posted from a worker thread runs on
    // the UI thread.
    this.mainHandler = new Handler(Looper.getMainLooper());
  }
  
  private void injectComponents(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    // This must be set here, before super.onCreate, so the base class already has it during its
    // own onCreate.
    this.app = App_.getInstance();
    readIntentExtras();
  }
  
  // Copies the extras of the launching intent into the activity's fields
  private void readIntentExtras()
  {
    Uri localUri = getIntent().getData();
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0)) {}
    // Only a present key overwrites bankInfo. A missing bundle or key keeps the previous value,
    // which is null on first launch.
    Bundle localBundle = getIntent().getExtras();
    if ((localBundle != null) && (localBundle.containsKey("key_of_bankinfo"))) {
      this.bankInfo = ((PubBankInfo)localBundle.getParcelable("key_of_bankinfo"));
    }
  }
  
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    // On the main thread the call runs at once, so callers there see the effect before returning.
    // From other threads it is queued, and the caller returns before the UI changes.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The arguments are captured as final values, so the queued call uses the values given
          // at posting time.
          BankCardDetailActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
          BankCardDetailActivity_.super.showLoading(paramInt, paramArrayOfString);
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
          BankCardDetailActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
          BankCardDetailActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
          BankCardDetailActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          BankCardDetailActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
          BankCardDetailActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
          BankCardDetailActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    // Any of these views can be null if the layout lacks the id. Each listener is attached only
    // when its view exists.
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          BankCardDetailActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          BankCardDetailActivity_.this.onBackClick();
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
          BankCardDetailActivity_.super.showMessages(paramArrayOfString);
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
          BankCardDetailActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    // Unlike the other UI methods, this always posts, even from the main thread. The errors
    // therefore show on a later loop pass, never synchronously.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        BankCardDetailActivity_.super.showDefaultLoading(paramArrayOfString);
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
          BankCardDetailActivity_.super.dismissLoading();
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
          BankCardDetailActivity_.super.showLoading();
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
          BankCardDetailActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The value saved here is put back right after super.onCreate. The injection and the base
    // onCreate run while this activity's viewHelper is in place.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    injectComponents(paramBundle);
    // This runs after injection, so the base class sees app and bankInfo already set.
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }
  
  // Back key handling for platforms older than API level 5
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. A repeat count of 0 means a held key fires onBackPressed once,
    // not on every repeat. The event still goes to super.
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
          BankCardDetailActivity_.super.hideConfirmDialog();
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
          BankCardDetailActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every setContentView overload binds views again, so a later layout swap refreshes the view
    // fields and listeners.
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
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // A replacement intent refreshes the fields from its extras. Keys it lacks leave the earlier
    // values in place.
    readIntentExtras();
  }
}
