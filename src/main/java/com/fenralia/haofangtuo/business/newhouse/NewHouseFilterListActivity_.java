/*
 * Extends NewHouseFilterListActivity to fill in its app reference and title-bar views and to
 * forward its UI calls to the main thread. onCreate makes viewInjector current while the parent's
 * onCreate runs. Each setContentView overload then triggers onViewChanged, which looks up the page
 * label, back and right views and attaches click handlers. Dialog, loading, toast and keyboard
 * methods call the parent directly on the main thread, or post the call to mainHandler from other
 * threads. showDefaultLoading always posts.
 */
package com.fenralia.haofangtuo.business.newhouse;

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
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewHouseFilterListActivity_
  extends NewHouseFilterListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notified by the setContentView overrides after the layout changes; that notification is what
   * runs onViewChanged.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Handler on the main looper; UI calls arriving from background threads are queued here.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Called before super.onCreate so app is set when the parent's onCreate runs. The registration
   * goes to viewInjector, the notifier onCreate has just made current.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  /**
   * No follow-up initialisation method is called here, so the parent only sees these fields once
   * it touches them after setContentView. Missing ids yield null fields and no listener.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewHouseFilterListActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewHouseFilterListActivity_.this.onBackClick();
        }
      });
  }

  /**
   * On the main thread the parent runs at once. From another thread the call is queued and returns
   * before the loading view is dismissed.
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
        NewHouseFilterListActivity_.super.dismissLoading();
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
        NewHouseFilterListActivity_.super.hideConfirmDialog();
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
        NewHouseFilterListActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * The previous notifier is restored after super.onCreate, so only listeners registered during
   * this span go to viewInjector.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // older platforms do not call onBackPressed by themselves
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // The event always reaches the parent, so its default key handling still runs after the
    // explicit onBackPressed call.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Notifying after super.setContentView ensures findViewById in onViewChanged searches the newly
   * installed layout.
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

  /**
   * Same refresh as the other overloads; the layout params are passed through without change.
   */
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    // The final parameters are captured by the posted Runnable, so dialogs requested from worker
    // threads open on the main thread with the same listeners.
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
        NewHouseFilterListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        NewHouseFilterListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * When posted, the parent receives the objects array itself, so changes made to it before the
   * runnable runs are visible to the parent.
   */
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
        NewHouseFilterListActivity_.super.showLoading(strId, objects);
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
        NewHouseFilterListActivity_.super.showConfirm(title, message, listener);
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
        NewHouseFilterListActivity_.super.hideKeyboard();
      }
    });
  }

  // always queued on the main thread, even when called from it
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Because this is always posted, calling it and then dismissLoading on the main thread
        // runs the dismiss first, and the loading view appears afterwards.
        NewHouseFilterListActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * Message, duration and icons reach the parent unchanged; only the calling thread differs.
   */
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
        NewHouseFilterListActivity_.super.showToast(message, duration, icons);
      }
    });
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
        NewHouseFilterListActivity_.super.showMessages(messages);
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
        NewHouseFilterListActivity_.super.showLoading();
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
        NewHouseFilterListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * Besides strId and objects, this variant forwards the cancelable flag to the parent.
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
        NewHouseFilterListActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        NewHouseFilterListActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }

  /**
   * Forwards the same six arguments as showDialog, but to the parent's cancelable-default variant,
   * on the main thread.
   */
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
        NewHouseFilterListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
}
