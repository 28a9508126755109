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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.BankCardBean;
import com.melbetor.android.library.util.icon.Icon;

/**
 * Same wrapper pattern, plus a list view and a bank card taken from the launching intent.
 */
public final class SelectBankActivity_
  extends SelectBankActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler mainHandler;
  
  public SelectBankActivity_()
  {
    // This handler runs posted calls on the UI thread whichever thread posts them.
    this.mainHandler = new Handler(Looper.getMainLooper());
  }
  
  private void injectComponents(Bundle paramBundle)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
    readIntentExtras();
  }
  
  // Copies the extras of the launching intent into the activity's fields
  private void readIntentExtras()
  {
    Uri localUri = getIntent().getData();
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0)) {}
    Bundle localBundle = getIntent().getExtras();
    // The card is replaced only when the bundle has the key. Otherwise bankCard keeps its previous
    // value.
    if ((localBundle != null) && (localBundle.containsKey("bank"))) {
      this.preselectedBank = ((BankCardBean)localBundle.getParcelable("bank"));
    }
  }
  
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    // The call runs directly on the main thread. From any other thread it is queued, and the
    // caller does not wait.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SelectBankActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
          SelectBankActivity_.super.showLoading(paramInt, paramArrayOfString);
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
          SelectBankActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
          SelectBankActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
          SelectBankActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          SelectBankActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
          SelectBankActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
          SelectBankActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews paramViewFinder)
  {
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    // Any of these lookups returns null if the layout lacks the id.
    this.bankListView = ((ListView)paramViewFinder.findViewById(R.id.hfb_select_list_view));
    // The generic view fields point at the same objects as the text views, so both names see one
    // instance.
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.titleBackTv = this.titleBackTv;
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          SelectBankActivity_.this.onBackClick();
        }
      });
      // A view holds one click listener. This assignment replaces the one set just above, so a
      // back tap calls onBackRequested.
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          SelectBankActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          SelectBankActivity_.this.onRightClick();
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
          SelectBankActivity_.super.showMessages(paramArrayOfString);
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
          SelectBankActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    // This is always posted, even from the main thread, so it never runs synchronously.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SelectBankActivity_.super.showDefaultLoading(paramArrayOfString);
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
          SelectBankActivity_.super.dismissLoading();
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
          SelectBankActivity_.super.showLoading();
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
          SelectBankActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The saved value is restored right after super.onCreate. Injection, including reading the
    // intent's bank card, happens before the base onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    injectComponents(paramBundle);
    super.onCreate(paramBundle);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }
  
  // Back key handling for platforms older than API level 5
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Repeats are ignored, and the event is still passed to super.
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
          SelectBankActivity_.super.hideConfirmDialog();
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
          SelectBankActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Each overload rebinds the views and listeners to the newly set content.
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
    // A new intent refreshes bankCard only if it carries the bank extra.
    readIntentExtras();
  }
}
