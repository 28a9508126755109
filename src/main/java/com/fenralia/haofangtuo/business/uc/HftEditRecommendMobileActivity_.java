/*
 * Wraps the parent activity so its dialog, toast, loading and keyboard helpers may be called from
 * any thread and its views are bound after each setContentView. Apart from showMessages, each
 * helper runs the parent method directly when already on the main thread, and otherwise queues it
 * on a Handler tied to the main looper and returns at once. In onCreate the class makes its own
 * notifier current, registers itself, runs the parent onCreate and restores the previous notifier.
 * onViewChanged finds the title bar views, the mobile input and the submit button and attaches the
 * back, right and submit click handlers.
 */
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

public final class HftEditRecommendMobileActivity_ extends HftEditRecommendMobileActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Belongs to this instance alone. It collects the listener registered during onCreate and is
   * fired by every setContentView override below.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted from worker threads execute on the UI thread in
   * posting order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Called only from onCreate after the notifier swap, so the registration goes to this activity's
   * notifier. It also sets the parent's app field before the parent's onCreate can read it.
   */
  private void initState(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
    // The caller's thread decides the path. On the main thread the parent runs synchronously;
    // otherwise the work is deferred and this returns immediately, so callers must not expect the
    // dialog to be visible yet.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super makes the runnable call the parent's version rather than this
          // override.
          HftEditRecommendMobileActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }

  @Override
  public void showLoading(final int strId, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The duration and icons are captured when the call is made and passed unchanged to the
          // parent when the runnable runs.
          HftEditRecommendMobileActivity_.super.showToast(message, duration, icons);
        }
      });
    }
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }

  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, sureText, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
    }
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The same thread rule holds for all seven arguments; when queued, each reference is read at
      // run time, not at call time.
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }

  /**
   * Invoked by the notifier after setContentView. findViewById returns null for ids absent from
   * the layout, which leaves that field null, and a mismatched view type fails at the cast.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.mobileInput = ((IconEditText)hasViews.findViewById(R.id.hft_edit_recommend_mobile_edit_text_mobile));
    this.submitButton = ((Button)hasViews.findViewById(R.id.hft_edit_recommend_mobile_btn));
    // Each listener is attached only when its view exists, so layouts lacking one of these views
    // still inflate without errors.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftEditRecommendMobileActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftEditRecommendMobileActivity_.this.onRightClick();
        }
      });
    }
    // Submit presses are forwarded to the parent's onSubmitClicked; the mobile input gets no
    // listener here.
    if (this.submitButton != null) {
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftEditRecommendMobileActivity_.this.onSubmitClicked();
        }
      });
    }
  }

  @Override
  public void showDefaultLoading(final String[] textIds) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showDefaultLoading(textIds);
        }
      });
    }
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          HftEditRecommendMobileActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }

  // always posted to the main thread, also when already on it
  @Override
  public void showMessages(final String[] messages) {
    // The runnable holds the array reference, so any change made to it before the main looper
    // reaches the runnable is what gets shown.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftEditRecommendMobileActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void showLoading() {
    // Only calls made off the main thread are queued, so this and dismissLoading take effect in
    // the order they reach the main thread rather than the order they were issued.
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
  public void onCreate(Bundle savedInstanceState) {
    // view-changed events raised during the base onCreate go to this activity's notifier
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
    // Order matters: registration has to follow the swap and precede super.onCreate, so that a
    // content view set during the parent onCreate triggers onViewChanged.
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Putting back the earlier notifier isolates later registrations from this activity, while the
    // field keeps this notifier for future setContentView calls.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On platform levels before ECLAIR, a first back key press (repeat count 0) is routed to
    // onBackPressed, and auto-repeats are ignored. super.onKeyDown is still called in every case.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
  public void setContentView(int layoutResID) {
    // View binding happens after the parent has set the new content, so the lookups target the
    // current hierarchy. All three overloads rebind every field.
    super.setContentView(layoutResID);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewChangedNotifier.notifyViewChanged(this);
  }
}
