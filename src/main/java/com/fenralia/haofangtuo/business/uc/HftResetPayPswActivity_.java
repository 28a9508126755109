/*
 * Binds the views of the activity_reset_pay_pw layout onto the parent activity class and routes
 * its dialog, toast, loading and keyboard calls onto the main thread. onCreate swaps in this
 * instance's view notifier, registers the activity and sets the app field, runs the parent
 * onCreate, then inflates the layout. Each setContentView overload fires the notifier, whose
 * onViewChanged call looks up three IconEditText fields and the title-bar text views, wires the
 * right, back and finish clicks, and ends with initViews. Most UI overrides run the parent method
 * directly on the main thread and otherwise post it there.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;

public final class HftResetPayPswActivity_
  extends HftResetPayPswActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Per-instance notifier that holds this activity as a listener once initInjection has run; each
   * setContentView overload fires it, so view lookups follow whatever content was just set.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Handler tied to the main looper whichever thread builds the activity; every UI override called
   * off the main thread posts its work here.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Must run while viewInjector is the current static notifier, because the static registration
   * adds this activity to whichever notifier is current; registering later would leave
   * onViewChanged unreached and no views bound. The app field is also set here, so it is already
   * filled when super.onCreate runs.
   */
  private void initInjection(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  /**
   * On the main thread the parent method runs at once and returns after it; from any other thread
   * the final arguments are captured in a Runnable and the call returns straight away, with the
   * parent method running later on the main thread. Posts from one thread run in posting order, so
   * a worker that calls showLoading() then dismissLoading() sees them applied in that order.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }

  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(strId, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showToast(message, duration, icons);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, sureText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Runs on every notifyViewChanged, that is after each setContentView overload, so setting
   * content twice binds the fields again and calls initViews again. findViewById returns null for
   * an id the current layout lacks; such a field stays null and gets no listener.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.confirmPayPwEdit = ((IconEditText)hasViews.findViewById(R.id.hft_reset_confirm_pay_pw_edit_text));
    this.oldPayPwEdit = ((IconEditText)hasViews.findViewById(R.id.hft_reset_old_pay_pw_edit_text));
    this.newPayPwEdit = ((IconEditText)hasViews.findViewById(R.id.hft_reset_new_pay_pw_edit_text));
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftResetPayPswActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftResetPayPswActivity_.this.onBackClick();
        }
      });
    // Kept only as a local, since it is needed just to attach the handler that calls
    // onFinishClick.
    View finishButton = hasViews.findViewById(R.id.hft_reset_pay_pw_finish_btn);
    if (finishButton != null)
      finishButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftResetPayPswActivity_.this.onFinishClick();
        }
      });
    // Called last so initViews sees every field bound above with its click listener already
    // attached.
    initViews();
  }

  @Override
  public void showMessages(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * Because the work is queued even on the main thread, anything done later in the same
   * main-thread callback runs before the parent showDefaultLoading does.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // always posted to the main thread, even when already on it
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftResetPayPswActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * From a worker thread this queues behind any show call that thread posted earlier, so
   * show-then-hide from one worker keeps that order on the main thread.
   */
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
        HftResetPayPswActivity_.super.hideConfirmDialog();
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
        HftResetPayPswActivity_.super.dismissConfirm();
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
        HftResetPayPswActivity_.super.hideKeyboard();
      }
    });
  }

  /**
   * initInjection must register while viewInjector is current, and super.onCreate then runs with
   * app already set. Notification still reaches this activity after the previous notifier is
   * restored because setContentView fires viewInjector directly, not the static current notifier.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // use this activity's notifier during injection, then restore the previous one
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here fires viewInjector, so onViewChanged and initViews run before onCreate
    // returns.
    setContentView(R.layout.activity_reset_pay_pw);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // on SDK levels below 5 the back key is routed to onBackPressed here
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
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
        HftResetPayPswActivity_.super.showLoading();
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
        HftResetPayPswActivity_.super.dismissLoading();
      }
    });
  }

  /**
   * Each overload calls the parent first so the new views exist when onViewChanged looks them up;
   * without the notify call the fields would stay null and no listeners would be set.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }
}
