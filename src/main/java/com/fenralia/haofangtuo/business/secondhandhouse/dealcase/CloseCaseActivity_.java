/*
 * Binds the close-case screen's title bar, reason list, attachment grid, remark input and submit
 * button into the parent's fields, and reads the order id from the launching intent. It also moves
 * the parent's UI helpers onto the main thread and its file upload onto a background thread.
 * onCreate makes viewHelper the current notifier while init registers this activity and parses the
 * order id, then restores the earlier notifier after the parent's onCreate. Each setContentView
 * overload fires onViewChanged, which looks up the views and wires the right, back and submit
 * buttons. setIntent parses the order id again for a newly delivered intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class CloseCaseActivity_
  extends CloseCaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in init. It is current only during onCreate and is fired by each
   * setContentView overload.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Posts work to the UI thread, where it runs in order after the posting code returns.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  /**
   * parseOrderId runs here, before super.onCreate, so orderId is already set when the base class's
   * onCreate runs.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseOrderId();
  }

  // Reads the order id from the intent's URI query, then from its extras
  private void parseOrderId()
  {
    // Take an intent whose URI ends in ?_orderID=42. With no extras, orderId becomes "42". If the
    // extras also hold _orderID set to "43", the extras branch below runs later and leaves "43".
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("_orderID")))
    {
      try
      {
        // Any exception here is printed, and orderId keeps the value it had before this call.
        this.orderId = data.getQueryParameter("_orderID");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // When neither the URI nor the extras hold _orderID, orderId is left untouched. A later intent
    // without the key therefore keeps the earlier id.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("_orderID")))
      this.orderId = extras.getString("_orderID");
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A missing id yields null from findViewById, so these fields can be null. Only rightTv and
    // titleBackTv are checked before a listener is set.
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.reasonListView = ((ListView)hasViews.findViewById(R.id.reason_selector_list_view));
    this.attachmentView = ((CompseSquaredUpView)hasViews.findViewById(R.id.close_case_attachment_squared_view_id));
    this.remarkInput = ((PaBasicInputView)hasViews.findViewById(R.id.pabasicinputview));
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CloseCaseActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CloseCaseActivity_.this.onBackClick();
        }
      });
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CloseCaseActivity_.this.onBackClick();
        }
      });
    }
    // The submit button is kept in no field. It is only looked up here to attach onSubmitClick,
    // and a layout without it simply has no submit handler.
    View submitButton = hasViews.findViewById(R.id.submit_close_case_btn);
    if (submitButton != null)
      submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CloseCaseActivity_.this.onSubmitClick();
        }
      });
  }

  @Override
  public void dismissLoading()
  {
    // On the UI thread the parent is called directly; on any other thread the call is queued, and
    // this returns before the dismiss happens.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissLoading();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // Always posts, even from the UI thread, so the loading view appears only after the current UI
    // work finishes.
    this.uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CloseCaseActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is restored after the parent's onCreate, so listeners registered
    // elsewhere later do not attach to viewHelper.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Route the back key to onBackPressed() on API levels below 5
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // The parent still receives every key, including a back press already passed to onBackPressed
    // on old API levels.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideConfirmDialog();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.hideConfirmDialog();
        }
      });
  }

  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.dismissConfirm();
        }
      });
  }

  @Override
  public void hideKeyboard()
  {
    // Always posts, so even on the UI thread the keyboard is hidden only after the caller's
    // current work returns.
    this.uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CloseCaseActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void refreshData()
  {
    // Off the UI thread the refresh is deferred to the main looper and this returns at once. On
    // it, the refresh runs before returning.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.refreshData();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.refreshData();
        }
      });
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The notify call follows the parent's call so the view lookups see the newly set hierarchy.
    // Each overload rebinds the fields the same way.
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

  @Override
  public void setIntent(Intent newIntent)
  {
    // The new intent is stored first so that parseOrderId reads it through getIntent. Reversing
    // the two lines would parse the old intent.
    super.setIntent(newIntent);
    parseOrderId();
  }

  @Override
  public void setLoading(final boolean loading)
  {
    // Always posted, so calls from one thread take effect in order. For example, setLoading(true)
    // then setLoading(false) leaves loading off once both posts have run.
    this.uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CloseCaseActivity_.super.setLoading(loading);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, listener);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showConfirm(title, message, listener);
        }
      });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showToast(final String message)
  {
    // Posts even on the UI thread, while the three-argument overload runs directly there. So on
    // the UI thread, showToast("a") then showToast("b", d, icons) shows "b" first.
    this.uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CloseCaseActivity_.super.showToast(message);
      }
    });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration, icons);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showToast(message, duration, icons);
        }
      });
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // The strId, cancelable flag and objects are captured so the deferred call gets the same
    // values.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(strId, cancelable, objects);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
  }

  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading(strId, objects);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showLoading(strId, objects);
        }
      });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showLoading();
        }
      });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, buttonText, listener);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
  }

  @Override
  public void showMessages(final String[] messages)
  {
    // Off the UI thread, the messages array is read only when the post runs, so changes made to it
    // in the meantime are seen.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showMessages(messages);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CloseCaseActivity_.super.showMessages(messages);
        }
      });
  }

  @Override
  public void uploadFile(final File file)
  {
    // Hands the parent's uploadFile to the library's background executor, so this returns at once
    // and the upload runs off the UI thread. If the parent's upload calls helpers such as
    // showLoading or dismissLoading, dispatch reaches the overrides above, which move them onto
    // the UI thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          CloseCaseActivity_.super.uploadFile(file);
        }
        catch (Throwable e)
        {
          // Any Throwable, errors included, is passed to the default uncaught-exception handler
          // together with the worker thread it occurred on.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
