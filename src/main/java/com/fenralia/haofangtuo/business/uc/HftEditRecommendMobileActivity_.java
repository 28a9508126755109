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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.IconEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that binds the views of activity_hft_edit_recommend_mobile to the base recommend
 * activity's fields. The UI callbacks below run inline on the main thread and are posted to the
 * main looper from other threads.
 */
public final class HftEditRecommendMobileActivity_ extends HftEditRecommendMobileActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted Runnable runs on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void initState(Bundle paramBundle) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString) {
    // Runs inline on the main thread and is posted otherwise. When posted, the arguments are used
    // later, so callers must not change the array afterwards.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
          HftEditRecommendMobileActivity_.super.showLoading(paramInt, paramArrayOfString);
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
          HftEditRecommendMobileActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
          HftEditRecommendMobileActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
          HftEditRecommendMobileActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
          HftEditRecommendMobileActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
          HftEditRecommendMobileActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
          HftEditRecommendMobileActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
    }
  }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.mobileInput = ((IconEditText)paramViewFinder.findViewById(R.id.hft_edit_recommend_mobile_edit_text_mobile));
    this.submitButton = ((Button)paramViewFinder.findViewById(R.id.hft_edit_recommend_mobile_btn));
    // Unlike the change-mobile screen, back gets a single listener here, so a back tap calls
    // onBackClicked.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftEditRecommendMobileActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftEditRecommendMobileActivity_.this.onRightClick();
        }
      });
    }
    // Listeners are attached only to views that were found, so a missing id leaves that action
    // without a handler instead of throwing.
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          HftEditRecommendMobileActivity_.this.onSubmitClicked();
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
          HftEditRecommendMobileActivity_.super.showDefaultLoading(paramArrayOfString);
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
          HftEditRecommendMobileActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        HftEditRecommendMobileActivity_.super.showMessages(paramArrayOfString);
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
          HftEditRecommendMobileActivity_.super.showLoading();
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
          HftEditRecommendMobileActivity_.super.dismissLoading();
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
          HftEditRecommendMobileActivity_.super.hideConfirmDialog();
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
    // On SDK levels below 5, the first press of key code 4 with no repeat calls onBackPressed. The
    // event is still passed on to the base handler afterwards.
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
          HftEditRecommendMobileActivity_.super.dismissConfirm();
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
          HftEditRecommendMobileActivity_.super.hideKeyboard();
        }
      });
    }
  }

  @Override
  public void setContentView(int paramInt) {
    super.setContentView(paramInt);
    // Notifies after the base call so that onViewChanged finds views in the new hierarchy. All
    // three setContentView variants keep this order.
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
