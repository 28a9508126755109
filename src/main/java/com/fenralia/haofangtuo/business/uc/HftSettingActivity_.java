/*
 * Binds the views of the activity_hft_setting layout onto the parent activity class, wires its
 * rows to the parent's open methods, and routes dialog, toast, loading and keyboard calls onto the
 * main thread. onCreate swaps in this instance's notifier, registers the activity and sets the app
 * field, runs the parent onCreate, restores the previous notifier and inflates the layout. Each
 * setContentView overload then fires the notifier, whose onViewChanged call looks up the title-bar
 * and row text views, attaches seven click handlers and ends with initViews. Each UI override runs
 * the parent method directly on the main thread and otherwise posts it there.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class HftSettingActivity_
  extends HftSettingActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Per-instance notifier that holds this activity as a listener once initInjection has run; all
   * three setContentView overloads fire it after the parent has set the content.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Handler bound to the main looper whichever thread builds the activity; every UI override
   * called from another thread queues its parent call here.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Has to run while viewInjector is the current static notifier, since the static registration
   * goes to whichever notifier is current; run after the swap back, onViewChanged would never be
   * called for this activity. Setting app here means it is filled before super.onCreate runs.
   */
  private void initInjection(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  /**
   * The thread test compares the caller with the main looper's thread. A main-thread call runs the
   * parent method synchronously; any other thread gets an immediate return while a Runnable
   * holding the final arguments runs the parent method later on the main thread, in the order
   * posted from that thread.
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
        HftSettingActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        HftSettingActivity_.super.showLoading(strId, objects);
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
        HftSettingActivity_.super.showToast(message, duration, icons);
      }
    });
  }

  /**
   * The showConfirm overloads take a DialogInterface listener, while showConfirmDialog and the
   * showDialog variants take View listeners; each is handed to the parent unchanged on whichever
   * thread path applies.
   */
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
        HftSettingActivity_.super.showConfirm(title, message, listener);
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
        HftSettingActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        HftSettingActivity_.super.showConfirm(title, message, sureText, listener);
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
        HftSettingActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        HftSettingActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Runs after every setContentView overload, so replacing the content rebinds all fields and
   * calls initViews again. Any id the current layout lacks yields null from findViewById; that
   * field stays null and no listener is attached to it.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = this.titleBackTv;
    this.modifyPayPswNextTv = ((TextView)hasViews.findViewById(R.id.hft_setting_modify_pay_psw_next_tv));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.messageSettingNextTv = ((TextView)hasViews.findViewById(R.id.hft_setting_message_setting_next_tv));
    this.versionNextTv = ((TextView)hasViews.findViewById(R.id.hft_setting_version_next_tv));
    this.versionTv = ((TextView)hasViews.findViewById(R.id.hft_setting_version_tv));
    this.modifyLoginPswNextTv = ((TextView)hasViews.findViewById(R.id.hft_setting_modify_login_psw_next_tv));
    // Stored as a field, unlike the other row layouts, so it stays reachable after binding and is
    // reused below for its click handler.
    this.modifyPayPswLayout = ((RelativeLayout)hasViews.findViewById(R.id.hft_setting_modify_pay_psw_layout));
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSettingActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSettingActivity_.this.onBackClick();
        }
      });
    // Each row layout from here on is looked up as a local only to attach its click handler; a row
    // missing from the layout is skipped rather than raising an error.
    View aboutLayout = hasViews.findViewById(R.id.hft_setting_about_layout);
    if (aboutLayout != null)
      aboutLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSettingActivity_.this.openAbout();
        }
      });
    View agreementLayout = hasViews.findViewById(R.id.hft_setting_agreement_layout);
    if (agreementLayout != null)
      agreementLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSettingActivity_.this.openAgreement();
        }
      });
    View modifyLoginPswLayout = hasViews.findViewById(R.id.hft_setting_modify_login_psw_layout);
    if (modifyLoginPswLayout != null)
      modifyLoginPswLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSettingActivity_.this.openModifyLoginPsw();
        }
      });
    // Reuses the field bound above instead of a second lookup, with the same null rule.
    if (this.modifyPayPswLayout != null)
      this.modifyPayPswLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSettingActivity_.this.openModifyPayPsw();
        }
      });
    View messageSettingLayout = hasViews.findViewById(R.id.hft_setting_message_setting_layout);
    if (messageSettingLayout != null)
      messageSettingLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSettingActivity_.this.openMessageSetting();
        }
      });
    // Called last so initViews sees every bound field with its click handlers already set.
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
        HftSettingActivity_.super.showMessages(messages);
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
        HftSettingActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * Here a main-thread call runs the parent at once, so it takes effect before any later work in
   * the same main-thread callback.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(textIds);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftSettingActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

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
        HftSettingActivity_.super.hideConfirmDialog();
      }
    });
  }

  /**
   * From a worker thread this is queued behind any show call that thread posted earlier, so
   * show-then-dismiss from one worker keeps that order.
   */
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
        HftSettingActivity_.super.dismissConfirm();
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
        HftSettingActivity_.super.hideKeyboard();
      }
    });
  }

  /**
   * initInjection registers while viewInjector is current, and super.onCreate then runs with app
   * set. Restoring the previous notifier does not stop notification, because setContentView fires
   * viewInjector directly.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // use this activity's notifier during injection, then restore the previous one
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here fires viewInjector, so the fields are bound and initViews has run before
    // onCreate returns.
    setContentView(R.layout.activity_hft_setting);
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
        HftSettingActivity_.super.showLoading();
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
        HftSettingActivity_.super.dismissLoading();
      }
    });
  }

  /**
   * Each overload calls the parent first so the new views exist when onViewChanged looks them up;
   * dropping the notify call would leave the fields null and no rows clickable.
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
