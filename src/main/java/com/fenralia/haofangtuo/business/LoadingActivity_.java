/*
 * Extends LoadingActivity to set up its state, window flags and title views, and to move its
 * dialog, toast, loading, keyboard and finishLoading calls onto the main thread. onCreate installs
 * this activity's OnViewChangedNotifier around initState and the superclass onCreate, so the
 * activity is registered with it, but sets no layout itself. Whenever a setContentView overload is
 * called, the helper triggers onViewChanged. onViewChanged finds the title texts, attaches the
 * back and right click handlers and runs afterViews. No intent data is read.
 */
package com.fenralia.haofangtuo.business;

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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingActivity_ extends LoadingActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Fired by every setContentView overload. onViewChanged reaches this activity only because
   * initState registered it while this helper was current.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * The looper is fixed to main at construction, so posted work always runs on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void initState(Bundle savedInstanceState)
  {
    // Must stay inside the replaceNotifier window in onCreate, or the listener lands on another
    // notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // app is set before super.onCreate so that the superclass can use it.
    this.app = App_.getInstance();
    // The window flags are applied here, before the superclass onCreate runs.
    getWindow().setFlags(1024, 1024);
  }

  // The UI wrappers below run on the main thread directly, otherwise post to it.
  @Override
  public void showLoadingDialog(final int code, final boolean flag, final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(code, flag, messages);
      return;
    }
    // Off the main thread the call returns before the dialog shows. The captured arguments are the
    // same references, not copies.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showLoadingDialog(code, flag, messages);
      }
    });
  }

  @Override
  public void showLoading(final int type, final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(type, messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showLoading(type, messages);
      }
    });
  }

  @Override
  public void showToast(final String message, final int code, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, code, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showToast(message, code, icons);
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
        LoadingActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, firstListener, secondListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, buttonText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showConfirm(title, message, buttonText, listener);
      }
    });
  }

  @Override
  public void showDialog(final String title, final String message, final String firstText, final String secondText, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, firstText, secondText, firstListener, secondListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showDialog(title, message, firstText, secondText, firstListener, secondListener);
      }
    });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String firstText, final String secondText, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean option)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, firstText, secondText, firstListener, secondListener, option);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showDialogCancelable(title, message, firstText, secondText, firstListener, secondListener, option);
      }
    });
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Lookups return null for ids the current layout lacks. This activity binds only the title
    // texts.
    this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
    // Handlers are set only for views that exist in the layout.
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          LoadingActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          LoadingActivity_.this.onRightClick();
        }
      });
    // Reruns on each setContentView, after the fields and listeners are refreshed.
    afterViews();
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
        LoadingActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String firstText, final String secondText, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
      }
    });
  }

  // Always queued on the main thread, even when already on it.
  @Override
  public void showDefaultLoading(final String[] messages)
  {
    // Even on the main thread this is posted, so a dismissLoading called on the main thread
    // straight after runs before the loading appears.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.showDefaultLoading(messages);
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
        LoadingActivity_.super.dismissLoading();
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
        LoadingActivity_.super.dismissConfirm();
      }
    });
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
        LoadingActivity_.super.showLoading();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Make this activity's injector current while the superclass initialises.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initState(savedInstanceState);
    // super.onCreate runs with injectionHelper current, and with app and the window flags already
    // set.
    super.onCreate(savedInstanceState);
    // No setContentView follows here, so onViewChanged and afterViews wait until the superclass or
    // later code calls one of the overloads.
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // For key code 4 with repeat count 0 on SDK levels below ECLAIR, onBackPressed is called
    // first. The event still reaches super.onKeyDown.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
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
        LoadingActivity_.super.hideConfirmDialog();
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
        LoadingActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void setContentView(int layoutResId)
  {
    // Notify only after the superclass attaches the layout, so that onViewChanged finds the new
    // views.
    super.setContentView(layoutResId);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void finishLoading()
  {
    // finishLoading uses the same main-thread routing: it runs directly on the UI thread, and from
    // any other thread it is posted so the superclass call runs there later.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.finishLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        LoadingActivity_.super.finishLoading();
      }
    });
  }
}
