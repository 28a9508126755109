/*
 * Adds view binding and main-thread dispatch of UI helpers to its parent activity; it reads
 * nothing from the intent. onCreate makes viewHelper the current notifier, registers the activity
 * on it and sets app before the parent's creation, then restores the former notifier. Each later
 * setContentView call notifies viewHelper, which calls onViewChanged to look up the three title
 * views and attach the back and right click handlers. Every helper override calls the parent
 * directly on the main thread or posts the same call to mainHandler. showDefaultLoading posts in
 * every case.
 */
package com.fenralia.haofangtuo.business.pub.bank;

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

public final class BindBankCardActivity_
  extends BindBankCardActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  
  /**
   * The notifier this activity registers on during onCreate; the three setContentView overrides
   * fire it so onViewChanged runs after each layout change.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Posts to the main looper's queue. Work handed to it from a background thread runs later on the
   * UI thread, in the order it was posted.
   */
  private Handler mainHandler;
  
  public BindBankCardActivity_()
  {
    this.mainHandler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Called only from onCreate, before super.onCreate. With no intent fields to fill, it only
   * registers the listener and sets app; savedInstanceState goes unused.
   */
  private void injectComponents(Bundle savedInstanceState)
  {
    // Adds this activity to the notifier current at that moment, which onCreate has just made
    // viewHelper. Without it, setContentView would notify nobody and the title views would stay
    // unbound.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    // Set before the parent's creation runs, so code there can use app.
    this.app = App_.getInstance();
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // Thread identity decides the path: the same thread calls straight through, and any other
    // thread posts, returning before the dialog is built.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      // The runnable keeps the final arguments until the main thread runs it. The objects array is
      // shared with the caller, not copied.
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // Naming the outer class's super reaches the parent's method, not this override, so the
          // posted call does not dispatch again.
          BindBankCardActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    // Toast arguments are passed on as received; the parent decides how duration and icons are
    // used.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showToast(message, duration, icons);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Both click listeners pass to the parent unchanged; their run order is set by the parent's
      // dialog.
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, sureText, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    // Each lookup yields null if the current layout lacks that id; only titlePageLabelTv is stored
    // with no listener.
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    // Listeners are attached only to views that were found, so a layout without these ids sets
    // nothing and raises no error.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // A back-view tap delegates to the parent's onBackClick.
          BindBankCardActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // A right-view tap delegates to the parent's onRightClick.
          BindBankCardActivity_.this.onRightClick();
        }
      });
    }
  }
  
  @Override
  public void showMessages(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showMessages(messages);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showMessages(messages);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BindBankCardActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // This helper skips the thread test and always posts. Even on the main thread the loader shows
    // only after the current task returns, after any main-thread call that follows it directly.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        BindBankCardActivity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    // dismissLoading follows the usual rule: immediate on the main thread, queued behind earlier
    // posts otherwise.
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
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps viewHelper in as the current notifier and keeps the old one, so that the registration
    // in injectComponents targets this activity's notifier.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    injectComponents(savedInstanceState);
    // The parent's creation runs with viewHelper current and the listener already registered, so a
    // setContentView made there binds the title views.
    super.onCreate(savedInstanceState);
    // Restores the former notifier, limiting the swap to this creation.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }
  
  // Back key handling for platforms older than API level 5
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Holding back emits repeated key-downs; only the first, with repeat count zero, calls
    // onBackPressed. On API 5 and later only the parent's handling runs, and its result is always
    // returned.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
  public void setContentView(int layoutResID)
  {
    // The notification follows super so findViewById in onViewChanged sees the new layout.
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view)
  {
    // Same order for a view supplied directly.
    super.setContentView(view);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    // The layout params are passed to the parent unchanged before views are rebound.
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
}
