/*
 * Sets up the repayment detail screen. At creation it installs its own view notifier, registers
 * itself, stores the App_ instance and takes the calculator result Bundle from the Intent extras,
 * all before the parent's onCreate runs. Setting a content view triggers onViewChanged, which
 * binds the title bar views and the detail list and wires the back and right title actions. The
 * inherited dialog, toast, loading and keyboard helpers run directly when already on the main
 * thread and are otherwise posted to a main-looper Handler; showMessages is always posted.
 * setIntent reads the result Bundle again from a replacement Intent.
 */
package com.fenralia.haofangtuo.business.calculator;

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
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaybackDetailActivity_ extends PaybackDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Main-looper Handler that moves helper calls made on other threads onto the UI thread.
   */
  private Handler mainHandler;
  /**
   * Made the current notifier during onCreate and fired from each setContentView overload.
   */
  private final OnViewChangedNotifier viewNotifier;

  public PaybackDetailActivity_()
  {
    OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    this.viewNotifier = notifier;
    Handler handler = new Handler(Looper.getMainLooper());
    this.mainHandler = handler;
  }

  /**
   * Runs before super.onCreate, so resultBundle and app are already set when the parent's creation
   * code runs.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.app = App_.getInstance();
    readIntentArgs();
  }

  /**
   * The result arrives as a nested Bundle under one extras key. If the key is absent, resultBundle
   * is left as it was, which keeps the earlier value when setIntent runs this again.
   */
  private void readIntentArgs()
  {
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0)) {}
    Bundle extras = getIntent().getExtras();
    // Bundle.getBundle returns null when the key holds a non-Bundle value, so resultBundle can be
    // null even though the key exists.
    if ((extras != null) && (extras.containsKey("key_of_calculator_result")))
      this.resultBundle = extras.getBundle("key_of_calculator_result");
  }

  /**
   * On the main thread this runs directly. From other threads it is posted, so the caller gets no
   * guarantee that the dialog is up when this returns.
   */
  @Override
  public void showLoadingDialog(int requestCode, boolean allGranted, String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(requestCode, allGranted, permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showLoadingDialog(requestCode, allGranted, permissions);
      }
    });
  }

  /**
   * The permissions array reference is captured, so later changes by the caller before the
   * Runnable runs are visible to the parent.
   */
  @Override
  public void showLoading(int requestCode, String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(requestCode, permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showLoading(requestCode, permissions);
      }
    });
  }

  /**
   * Toasts requested from worker threads appear in the order they were posted.
   */
  @Override
  public void showToast(String message, int icon, Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, icon, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showToast(message, icon, icons);
      }
    });
  }

  /**
   * The listener is passed through unchanged to the parent dialog.
   */
  @Override
  public void showConfirm(String title, String message, DialogInterface.OnClickListener listener)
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
        PaybackDetailActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  /**
   * Both listeners are captured at call time for the posted Runnable.
   */
  @Override
  public void showConfirmDialog(String title, String message, View.OnClickListener listener, View.OnClickListener cancel)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listener, cancel);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showConfirmDialog(title, message, listener, cancel);
      }
    });
  }

  /**
   * Same as the three-argument showConfirm, with an extra button label.
   */
  @Override
  public void showConfirm(String title, String message, String button, DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, button, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showConfirm(title, message, button, listener);
      }
    });
  }

  /**
   * All six arguments are captured and forwarded unchanged.
   */
  @Override
  public void showDialog(String title, String message, String button1, String button2, View.OnClickListener listener1, View.OnClickListener listener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, button1, button2, listener1, listener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showDialog(title, message, button1, button2, listener1, listener2);
      }
    });
  }

  /**
   * touchCancel is captured by value when the call is posted.
   */
  @Override
  public void showDialogCancelable(String title, String message, String button1, String button2, View.OnClickListener listener1, View.OnClickListener listener2, boolean touchCancel)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, button1, button2, listener1, listener2, touchCancel);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showDialogCancelable(title, message, button1, button2, listener1, listener2, touchCancel);
      }
    });
  }

  /**
   * Runs after each setContentView. Only the title bar views and the detail list are bound, and
   * each click handler is attached only when its view exists in the layout.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = this.titlePageLabelTv;
    // findViewById yields null for an id missing from the current layout, so detailList can be
    // null after this step.
    this.detailList = ((ListView)hasViews.findViewById(R.id.detail_listview));
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PaybackDetailActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          PaybackDetailActivity_.this.onRightClick();
        }
      });
  }

  /**
   * Routed to the main thread like the other loading helpers.
   */
  @Override
  public void showDefaultLoading(String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showDefaultLoading(permissions);
      }
    });
  }

  /**
   * Routed like showDialogCancelable, without the touch-cancel flag.
   */
  @Override
  public void showDialogCancelableDefault(String title, String message, String button1, String button2, View.OnClickListener listener1, View.OnClickListener listener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, button1, button2, listener1, listener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showDialogCancelableDefault(title, message, button1, button2, listener1, listener2);
      }
    });
  }

  /**
   * This always posts with no thread check, so even main-thread callers see the parent run later.
   */
  @Override
  public void showMessages(String[] permissions)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        PaybackDetailActivity_.super.showMessages(permissions);
      }
    });
  }

  /**
   * The no-argument loading helper uses the same thread check.
   */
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
        PaybackDetailActivity_.super.showLoading();
      }
    });
  }

  /**
   * A direct main-thread dismissal can run before a show call that another thread has already
   * posted.
   */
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
        PaybackDetailActivity_.super.dismissLoading();
      }
    });
  }

  /**
   * Posted from background threads like the other helpers.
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
        PaybackDetailActivity_.super.hideConfirmDialog();
      }
    });
  }

  /**
   * The notifier is swapped in before initialize so the registration attaches to it, arguments are
   * loaded before super.onCreate, and the previous notifier is restored afterwards.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Below ECLAIR only, a first non-repeated Back press calls onBackPressed. The key event still
   * reaches the parent.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Routed to the main thread like hideConfirmDialog.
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
        PaybackDetailActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * Keyboard hiding goes through the same thread check.
   */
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
        PaybackDetailActivity_.super.hideKeyboard();
      }
    });
  }

  /**
   * Each overload notifies after the parent attaches the new views, so onViewChanged binds the
   * detail list again for the new hierarchy.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  /**
   * Reads the result Bundle from the new Intent. When the key is missing, the old Bundle stays.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readIntentArgs();
  }
}
