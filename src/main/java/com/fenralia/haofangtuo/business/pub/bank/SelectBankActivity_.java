/*
 * Adds view binding, intent parsing and main-thread dispatch of UI helpers to its parent activity.
 * onCreate installs viewHelper as the current notifier and registers the activity on it. It sets
 * app and reads a preselected bank from the intent, then runs the parent's creation and restores
 * the former notifier. Each later setContentView call leads to onViewChanged, which stores the
 * title views and the list view and wires the back and right click handlers. Helper overrides run
 * the parent's method on the main thread or post it to mainHandler. setIntent reads the extras
 * again.
 */
package com.fenralia.haofangtuo.business.pub.bank;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.BankCardBean;
import com.melbetor.android.library.util.icon.Icon;

public final class SelectBankActivity_
  extends SelectBankActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  
  /**
   * Notifier private to this instance; onCreate makes it current for its own span, and the
   * setContentView overrides fire it so views are rebound.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Posts to the UI thread's queue; the helper overrides use it when called from another thread.
   */
  private Handler mainHandler;
  
  public SelectBankActivity_()
  {
    this.mainHandler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Runs inside onCreate ahead of super.onCreate, so the listener is on viewHelper and app and
   * preselectedBank are set before the parent's creation. savedInstanceState is not consulted.
   */
  private void injectComponents(Bundle savedInstanceState)
  {
    // Registers with whatever notifier is current; onCreate's swap is what makes that viewHelper.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
    readIntentExtras();
  }
  
  // Copies the extras of the launching intent into the activity's fields
  private void readIntentExtras()
  {
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0)) {}
    // With no extras the result is null and nothing is assigned, so launching without a bank
    // leaves preselectedBank as it was.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("bank"))) {
      // Senders must put a BankCardBean parcelable under "bank"; a different parcelable class
      // under that key fails this cast with ClassCastException. An absent key leaves the field
      // unchanged, null on first launch or the previous bank after setIntent.
      this.preselectedBank = ((BankCardBean)extras.getParcelable("bank"));
    }
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // On the main thread the parent is called directly; any other thread queues the call and
    // returns before the dialog exists.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      // The runnable holds the final parameters; the objects array is the caller's own instance,
      // so later edits to it before the post runs are visible.
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The outer class's super is named so the parent method runs and the thread test is not
          // repeated.
          SelectBankActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
          SelectBankActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    // Toast arguments pass through untouched, including null values.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SelectBankActivity_.super.showToast(message, duration, icons);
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
          SelectBankActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // The yes and no listeners reach the parent unchanged, on whichever thread ends up showing
      // the dialog.
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SelectBankActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
          SelectBankActivity_.super.showConfirm(title, message, sureText, listener);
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
          SelectBankActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    // cancelable is only relayed; the parent decides what it does.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SelectBankActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    // Lookups return null when the layout lacks the id; only views found get listeners below.
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    // The list view is only stored; what it shows and how taps on it are handled is left to the
    // parent.
    this.bankListView = ((ListView)hasViews.findViewById(R.id.hfb_select_list_view));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.titleBackTv = this.titleBackTv;
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectBankActivity_.this.onBackClick();
        }
      });
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectBankActivity_.this.onBackClick();
        }
      });
    }
    // A right-view tap goes to the parent's onRightClick; with no such view, nothing is attached.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SelectBankActivity_.this.onRightClick();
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
          SelectBankActivity_.super.showMessages(messages);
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
          SelectBankActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // Posted even on the main thread, so the loader appears only after the current main-thread
    // task finishes. A dismissLoading called directly afterwards on the main thread runs before
    // it.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SelectBankActivity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    // Calls posted from other threads run in the order they were queued, so a show then a dismiss
    // keep their sequence.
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
  public void onCreate(Bundle savedInstanceState)
  {
    // The returned notifier is the one current before, saved so the last line of this method can
    // reinstate it.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // Must come before super.onCreate: the parent's creation may call setContentView, and the
    // notification would reach no listener if registration came later.
    injectComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Reinstating the old notifier keeps later registrations elsewhere from landing on this
    // activity's viewHelper.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }
  
  // Back key handling for platforms older than API level 5
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // A zero repeat count keeps a held back key from calling onBackPressed more than once. On API
    // 5 and later only the parent's handling runs, and its result is returned.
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
  public void setContentView(int layoutResID)
  {
    // The layout is attached before notifying, so findViewById in onViewChanged finds the new
    // views, including the list.
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view)
  {
    // Same attach-then-rebind order for a view supplied directly.
    super.setContentView(view);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    // Layout params pass to the parent before the rebind.
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    // Replaces the stored intent first because readIntentExtras reads getIntent(). A new intent
    // without "bank" leaves the earlier preselectedBank in place.
    super.setIntent(newIntent);
    readIntentExtras();
  }
}
