package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.TimerButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that binds the views of activity_hft_change_mobile to the base activity's fields
 * and wires their click handlers. Every UI callback below either runs directly when called on the
 * main thread or is posted to the main looper otherwise, so background callers never touch views
 * directly.
 */
public final class HftChangeMobileActivity_ extends HftChangeMobileActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted Runnable runs on the UI thread whichever thread
   * called in.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void initState(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString) {
    // Runs inline on the main thread and is posted otherwise. A posted call runs later, so the
    // arguments must not be changed by the caller after this returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
        }
      });
    }
  }

  @Override
  public void showLoading(final int paramInt, final String[] paramArrayOfString) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(paramInt, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showLoading(paramInt, paramArrayOfString);
        }
      });
    }
  }

  @Override
  public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(paramString, paramInt, paramArrayOfIcon);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
        }
      });
    }
  }

  @Override
  public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(paramString1, paramString2, paramOnClickListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
        }
      });
    }
  }

  @Override
  public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }

  @Override
  public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
        }
      });
    }
  }

  @Override
  public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }

  @Override
  public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
    }
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.mobileInput = ((IconEditText)paramViewFinder.findViewById(R.id.hft_change_mobile_edit_text_mobile));
    // backView and titleLabel are aliases of the title views, not separate lookups, so they are
    // null exactly when those views are missing from the layout.
    this.titleBackTv = this.titleBackTv;
    this.mobileLabel = ((TextView)paramViewFinder.findViewById(R.id.hft_change_mobile_label_mobile));
    this.authCodeInput = ((EditText)paramViewFinder.findViewById(R.id.hft_change_mobile_edit_text_auth_code));
    this.authCodeLabel = ((TextView)paramViewFinder.findViewById(R.id.hft_change_mobile_label_auth_code));
    this.authCodeButton = ((TimerButton)paramViewFinder.findViewById(R.id.hft_change_mobile_get_auth_code_btn));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.submitButton = ((Button)paramViewFinder.findViewById(R.id.hft_change_mobile_btn));
    // Each listener is attached only when its view was found, so a layout without that id leaves
    // the handler unwired instead of throwing.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftChangeMobileActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftChangeMobileActivity_.this.onBackClick();
        }
      });
      // This replaces the listener set just above, because a view holds only one click listener. A
      // back tap therefore calls onTitleBackClicked and never onBackClicked; removing this block
      // would switch which handler runs.
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftChangeMobileActivity_.this.onBackClick();
        }
      });
    }
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftChangeMobileActivity_.this.onSubmitClicked();
        }
      });
    }
  }

  @Override
  public void showDefaultLoading(final String[] paramArrayOfString) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showDefaultLoading(paramArrayOfString);
        }
      });
    }
  }

  @Override
  public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
    }
  }

  // always posted to the main thread, also when already on it
  @Override
  public void showMessages(final String[] paramArrayOfString) {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftChangeMobileActivity_.super.showMessages(paramArrayOfString);
      }
    });
  }

  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.showLoading();
        }
      });
    }
  }

  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.dismissLoading();
        }
      });
    }
  }

  @Override
  public void hideConfirmDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.hideConfirmDialog();
        }
      });
    }
  }

  @Override
  public void onCreate(Bundle paramBundle) {
    // view-changed events raised during the base onCreate go to this activity's notifier
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    initState(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back-key fallback for SDK levels below 5: the first press of key code 4 with no repeat calls
    // onBackPressed. The event still goes on to the base handler afterwards.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.dismissConfirm();
        }
      });
    }
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftChangeMobileActivity_.super.hideKeyboard();
        }
      });
    }
  }

  @Override
  public void setContentView(int paramInt) {
    super.setContentView(paramInt);
    // Each setContentView variant notifies after the base call, so the view lookups in
    // onViewChanged see the new hierarchy. Any new variant needs the same notify call.
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView) {
    super.setContentView(paramView);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams) {
    super.setContentView(paramView, paramLayoutParams);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
}
