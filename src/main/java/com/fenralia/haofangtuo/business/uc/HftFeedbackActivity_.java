/*
 * Adds view binding and main-thread dispatch to the feedback screen. During onCreate the activity
 * installs its own OnViewChangedNotifier, registers itself as listener and fetches the App_
 * instance before the base onCreate runs. Each setContentView overload then fires onViewChanged,
 * which looks up the title, edit and commit views and routes their clicks to onBackClick,
 * onRightClick and onCommitClick. Most dialog, toast, loading and keyboard methods call the base
 * method directly on the main thread, and from any other thread post it through a main-looper
 * Handler.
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
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves both as the HasViews source that the view lookups run against and as the listener that
 * receives view-change notifications.
 */
public final class HftFeedbackActivity_
  extends HftFeedbackActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. Only listeners registered while it is the current notifier, which is
   * during onCreate, get onViewChanged when the content view is set.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables run on the UI thread whichever thread posted
   * them.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Must run before super.onCreate, which is why onCreate calls it first. The bundle argument is
   * not read here.
   */
  private void initInjection(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, and onCreate has just made that the injector.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigning app before the base onCreate lets base code use it during creation.
    this.app = App_.getInstance();
  }

  /**
   * Off the main thread the request is queued and the method returns at once, so the dialog
   * appears later and the caller cannot rely on it being shown on return.
   */
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          // The qualified HftFeedbackActivity_.super is required inside the anonymous Runnable,
          // because an unqualified super there would mean Object.
          HftFeedbackActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
      return;
    }
    super.showLoadingDialog(strId, cancelable, objects);
  }

  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showLoading(strId, objects);
        }
      });
      return;
    }
    super.showLoading(strId, objects);
  }

  /**
   * Same thread check as above. The final parameters are captured by the posted Runnable.
   */
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showToast(message, duration, icons);
        }
      });
      return;
    }
    super.showToast(message, duration, icons);
  }

  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showConfirm(title, message, listener);
        }
      });
      return;
    }
    super.showConfirm(title, message, listener);
  }

  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
      return;
    }
    super.showConfirmDialog(title, message, listenerYes, listenerNo);
  }

  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
      return;
    }
    super.showConfirm(title, message, sureText, listener);
  }

  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
      return;
    }
    super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
  }

  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
      return;
    }
    super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
  }

  /**
   * Called by injector.notifyViewChanged after each setContentView. Every view is looked up again,
   * so a new layout rebinds the fields, and an id missing from it leaves that field null.
   */
  public void onViewChanged(HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    // Only commitButton gets a click handler; feedbackEdit, bound from feedback_et just below, is
    // stored as a field with no listener.
    this.commitButton = ((Button)hasViews.findViewById(R.id.hft_commit_btn));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.feedbackEdit = ((EditText)hasViews.findViewById(R.id.feedback_et));
    this.titleBackTv = this.titleBackTv;
    // Each listener is attached only when its view exists in the current layout, so a layout
    // without that id gets no handler instead of a NullPointerException.
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftFeedbackActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftFeedbackActivity_.this.onRightClick();
        }
      });
    if (this.commitButton != null)
      this.commitButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftFeedbackActivity_.this.onCommitClick();
        }
      });
  }

  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDefaultLoading(textIds);
        }
      });
      return;
    }
    super.showDefaultLoading(textIds);
  }

  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
      return;
    }
    super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
  }

  /**
   * Unlike the other UI methods, this one has no thread check. The messages are always posted, so
   * even when called on the main thread they are shown on a later pass of the loop, after the
   * caller returns.
   */
  public void showMessages(final String[] messages)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        HftFeedbackActivity_.super.showMessages(messages);
      }
    });
  }

  /**
   * Posts made through this handler run in posting order, so a show posted from a worker thread
   * and a dismiss posted after it still run in that order.
   */
  public void dismissLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissLoading();
        }
      });
      return;
    }
    super.dismissLoading();
  }

  public void dismissConfirm()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissConfirm();
        }
      });
      return;
    }
    super.dismissConfirm();
  }

  public void hideConfirmDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.hideConfirmDialog();
        }
      });
      return;
    }
    super.hideConfirmDialog();
  }

  /**
   * The notifier swap and registration come before the base onCreate so that a setContentView made
   * inside it reaches onViewChanged. Restoring the previous notifier afterwards keeps
   * registrations made by other code from being sent to this activity.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, which is kept so it can be restored
    // below.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the back key is routed to onBackPressed here
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // The key event is always passed on to the base class and its result returned, even after
    // onBackPressed has run.
    return super.onKeyDown(keyCode, event);
  }

  public void showLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showLoading();
        }
      });
      return;
    }
    super.showLoading();
  }

  public void hideKeyboard()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.hideKeyboard();
        }
      });
      return;
    }
    super.hideKeyboard();
  }

  /**
   * Each overload lets the base class install the views first and only then notifies, so
   * findViewById in onViewChanged sees the new hierarchy.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
}
