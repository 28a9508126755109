/*
 * Adds view binding, intent parsing and main-thread dispatch of UI helpers to its parent activity.
 * onCreate installs viewHelper as the current notifier and registers the activity on it. It sets
 * app and reads the bank info extra, runs the parent's creation, then restores the former
 * notifier. Later setContentView calls fire viewHelper, so onViewChanged looks up the title views
 * and attaches click handlers. Each dialog, toast, loading and keyboard helper runs the parent's
 * version at once on the main thread, or else posts it to mainHandler. setIntent re-reads the
 * extras.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.bank.PubBankInfo;
import com.melbetor.android.library.util.icon.Icon;

public final class BankCardDetailActivity_
  extends BankCardDetailActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  
  /**
   * Owned by this instance. onCreate makes it the current notifier only while creation runs, and
   * each setContentView override fires it to bind views.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted here execute on the UI thread whichever thread
   * posts them. It is built in the constructor, so it exists before any helper can be called.
   */
  private Handler mainHandler;
  
  public BankCardDetailActivity_()
  {
    this.mainHandler = new Handler(Looper.getMainLooper());
  }
  
  /**
   * Must run before super.onCreate. It registers this activity on whichever notifier is current,
   * which onCreate has just set to viewHelper, and it fills app and bankInfo before the parent's
   * creation code runs. savedInstanceState is not read.
   */
  private void injectComponents(Bundle savedInstanceState)
  {
    // Registration goes to the current notifier, not to viewHelper by name, so calling this
    // outside onCreate's swap would attach the listener to another notifier.
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
    readIntentExtras();
  }
  
  // Copies the extras of the launching intent into the activity's fields
  private void readIntentExtras()
  {
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0)) {}
    // getExtras returns null for an intent with no extras; the null check lets such a launch pass,
    // leaving the field as it was.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("key_of_bankinfo"))) {
      // Senders must store a PubBankInfo parcelable under this key; a parcelable of another class
      // under it makes this cast throw ClassCastException. When the key is absent bankInfo is
      // untouched, so it stays null on a first launch or keeps the earlier card after setIntent.
      this.bankInfo = ((PubBankInfo)extras.getParcelable("key_of_bankinfo"));
    }
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // On the main thread the parent method runs synchronously. From any other thread the call is
    // queued and this method returns at once, before anything is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      // The runnable captures the final parameters. Arrays such as objects are held by reference,
      // so changes the caller makes before the post runs are seen by the parent method.
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super call is needed inside the anonymous class so the parent's
          // implementation runs, not this override, which would test the thread again.
          BankCardDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
          BankCardDetailActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    // message and icons reach the parent as given; no null or empty check happens here.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BankCardDetailActivity_.super.showToast(message, duration, icons);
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
          BankCardDetailActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // Both click listeners are forwarded untouched; which one fires and when is up to the
      // parent's dialog.
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BankCardDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
          BankCardDetailActivity_.super.showConfirm(title, message, sureText, listener);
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
          BankCardDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      // cancelable is only forwarded, also across the thread hop; its effect on the dialog is
      // decided by the parent.
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          BankCardDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    // findViewById returns null when the current layout has no view with that id. The field then
    // becomes null and the checks below skip its listener, so a layout without a title bar still
    // binds.
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    // Every setContentView call reruns this, so fields point at the newest layout's views and
    // fresh listeners replace earlier ones.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // A tap on the right-hand title view goes to the parent's onRightClick; the back view
          // below goes to onBackClick.
          BankCardDetailActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          BankCardDetailActivity_.this.onBackClick();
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
          BankCardDetailActivity_.super.showMessages(messages);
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
          BankCardDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // Unlike the other helpers, this always posts, even on the main thread. The loader therefore
    // appears only after the current main-thread task returns, and a dismissLoading made right
    // afterwards on the main thread runs before it.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        BankCardDetailActivity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    // Calls posted from worker threads share one handler queue and run in posting order, so a show
    // followed by a dismiss keeps that order.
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
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier hands back the previously current notifier, kept so the last line can put it
    // back.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // Placed ahead of super.onCreate so the listener is registered and fields are set before the
    // parent's creation, which may call setContentView and trigger onViewChanged.
    injectComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the earlier notifier, so registrations made by other components after creation do
    // not land on viewHelper.
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
  }
  
  // Back key handling for platforms older than API level 5
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // A repeat count of zero limits this to the first key-down of a press, so holding the key does
    // not call onBackPressed again and again. On API 5 and later the test fails and only the
    // parent's handling runs. The parent's result is returned either way.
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
  public void setContentView(int layoutResID)
  {
    // The layout is set first so the views exist when the notifier makes onViewChanged look them
    // up.
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view)
  {
    // Same order as the resource overload: attach the view, then rebind fields and listeners.
    super.setContentView(view);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    // The stored intent is replaced first because readIntentExtras reads getIntent(). If the new
    // intent lacks the key, bankInfo keeps the card from the earlier intent.
    super.setIntent(newIntent);
    readIntentExtras();
  }
}
