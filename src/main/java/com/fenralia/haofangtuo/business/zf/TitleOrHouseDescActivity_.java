/*
 * Adds view binding, click wiring, the app instance and thread-safe UI calls to the parent
 * activity, which has an edit field and submit and back buttons. onCreate makes this activity's
 * own notifier current, registers this object on it, sets the app instance, runs the parent
 * onCreate and then restores the previous notifier. Whenever a content view is set through one of
 * the setContentView overloads, the notifier calls onViewChanged, which looks up the views by id,
 * attaches four click handlers and calls initViews last. Each UI override except
 * showDefaultLoading runs the parent method directly on the main thread and posts it to a
 * main-looper handler from other threads.
 */
package com.fenralia.haofangtuo.business.zf;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TitleOrHouseDescActivity_
  extends TitleOrHouseDescActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so runnables posted here run on the UI thread in the order they were
   * posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Holds the listener registered in init and is fired by every setContentView overload, so
   * onViewChanged runs each time the content view changes.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  /**
   * Must run while viewHelper is the current notifier, since registration targets whichever
   * notifier is current at that moment. It also runs before super.onCreate, so app is set before
   * the parent's onCreate runs. It reads nothing from the intent.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  /**
   * On the main thread the parent method runs before this returns. Elsewhere the call is queued on
   * mainHandler, and this returns at once, before the loading dialog shows. The parameters are
   * final so the queued runnable keeps this call's values.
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
      public void run()
      {
        // The qualified super call goes straight to the parent method instead of passing through
        // this override again.
        TitleOrHouseDescActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showLoading(strId, objects);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showToast(message, duration, icons);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showConfirm(title, message, listener);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showConfirm(title, message, sureText, listener);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Runs on every content change, not just once. Any id missing from the current layout leaves its
   * field null. container is kept as a plain View, so code using it can rely only on View methods.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleTv = ((TextView)hasViews.findViewById(R.id.house_title));
    this.contentEt = ((EditText)hasViews.findViewById(R.id.house_content_et));
    this.backTv = ((TextView)hasViews.findViewById(R.id.house_back_tv));
    this.container = hasViews.findViewById(R.id.house_container);
    this.tipTv = ((TextView)hasViews.findViewById(R.id.tipTV));
    this.submitTv = ((TextView)hasViews.findViewById(R.id.house_submit_tv));
    // Each listener is attached only if its view was found. The title bar views lead to
    // onRightClick and onBackClick, and the two house buttons lead to submitContent and goBack.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          TitleOrHouseDescActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          TitleOrHouseDescActivity_.this.onBackClick();
        }
      });
    }
    if (this.submitTv != null) {
      this.submitTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          TitleOrHouseDescActivity_.this.submitContent();
        }
      });
    }
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          TitleOrHouseDescActivity_.this.goBack();
        }
      });
    }
    // Called after all lookups and listeners are done, so initViews can use every bound field.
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showMessages(messages);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * Posts even when already on the main thread, so the parent method runs on a later pass of the
   * main loop and never before this returns.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        TitleOrHouseDescActivity_.super.showDefaultLoading(textIds);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.dismissLoading();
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.showLoading();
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  /**
   * onViewChanged does not run as part of this method; it runs only when one of the setContentView
   * overloads below is called.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Use this activity's notifier while the listener is registered, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the back key does not reach onBackPressed on its own
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.dismissConfirm();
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
      public void run()
      {
        TitleOrHouseDescActivity_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * Each overload notifies only after the parent has installed the views, so findViewById in
   * onViewChanged can see them.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
}
