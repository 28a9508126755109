/*
 * Wraps the survey mission screen so that its launch parameters, view fields, click handlers and
 * UI helpers are connected around the base activity. onCreate installs this instance's view
 * notifier, reads the job id and task state from the intent's URI query and extras, and then runs
 * the base onCreate. After that, each setContentView makes the notifier call onViewChanged, which
 * looks up the title bar, pager and tab views, attaches click handlers and then calls
 * getListParamBuilder. Each dialog, loading, toast and keyboard helper is routed to the main
 * thread. setIntent re-reads the parameters, so a new intent updates the same fields.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SurveyMissionActivity_
  extends SurveyMissionActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds this instance's view-changed listeners. init_ registers into it because onCreate makes
   * it the current notifier first, and the three setContentView overrides fire it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so each Runnable posted here runs on the UI thread in posting order,
   * after the message being handled at that moment.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Runs before super.onCreate, so app, jobId and taskState already hold their values when the
   * base onCreate executes. savedInstanceState is not read here.
   */
  private void init_(Bundle savedInstanceState)
  {
    // This static registration goes to whichever notifier is current, and onCreate has just made
    // that onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    readIntentParams();
  }

  /**
   * URI query parameters are applied first and intent extras second, so when both carry a key the
   * extra wins. A key missing from both leaves its field at the existing value, which matters when
   * setIntent calls this again.
   */
  private void readIntentParams()
  {
    Uri data = getIntent().getData();
    // A URI with no query string yields an empty name set, so the whole URI branch is skipped.
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("_jobID"))
        try
        {
          jobId = data.getQueryParameter("_jobID");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      if (data.getQueryParameterNames().contains("_taskState"))
        try
        {
          // parseInt throws on a non-numeric or out-of-range value, such as _taskState=abc or
          // 3000000000. The exception is printed and taskState keeps its previous value.
          taskState = Integer.parseInt(data.getQueryParameter("_taskState"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
    }
    // Extras override the URI. For example, a URI with _taskState=1 plus an int extra _taskState=2
    // leaves taskState at 2.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("_jobID"))
        jobId = extras.getString("_jobID");
      // Bundle.getInt returns 0 when the key holds a non-int value, so a string extra "2" sets
      // taskState to 0, not 2.
      if (extras.containsKey("_taskState"))
        taskState = extras.getInt("_taskState");
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // The earlier notifier is saved here and put back once super.onCreate returns, so the swap
    // covers only the registration in init_ and any views set during the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDKs before ECLAIR (API level 5), the first non-repeated back press is turned into
    // onBackPressed. On every SDK, the event is still passed on to super.onKeyDown afterwards.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The UI helpers below share one pattern. On the main thread, the base method runs at once and
   * has taken effect on return. From any other thread it is only queued, and the caller returns
   * before it runs.
   */
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideConfirmDialog();
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.hideConfirmDialog();
      }
    });
  }

  /**
   * Any view missing from the layout leaves its field null, and no listener is attached to it.
   * getListParamBuilder runs last, after every field is assigned.
   */
  public void onViewChanged(HasViews holder)
  {
    titleBackTv = ((TextView)holder.findViewById(R.id.title_back_tv));
    titlePageLabelTv = ((TextView)holder.findViewById(R.id.title_pagelabel_tv));
    rightTv = ((TextView)holder.findViewById(R.id.right_tv));
    viewPager = ((ViewPager)holder.findViewById(R.id.survey_psts_pager));
    tabStrip = ((PagerSlidingTabStrip)holder.findViewById(R.id.survey_psts_tabs));
    // A view holds one click listener, so binding again after another setContentView replaces the
    // handler instead of adding a second one.
    if (rightTv != null)
      rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onRightClick();
        }
      });
    if (titleBackTv != null)
      titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onBackClick();
        }
      });
    getListParamBuilder();
  }

  /**
   * The posted Runnable captures the array by reference, so changes the caller makes before it
   * runs are seen by the base showMessages.
   */
  public void showMessages(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(messages);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showMessages(messages);
      }
    });
  }

  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration, icons);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showToast(message, duration, icons);
      }
    });
  }

  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }

  /**
   * Unlike the other helpers, this one posts even when called on the main thread. The base
   * showDefaultLoading therefore never runs before this call returns; it runs after the current
   * message finishes.
   */
  public void showDefaultLoading(final String[] textIds)
  {
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(strId, objects);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showLoading(strId, objects);
      }
    });
  }

  /**
   * The listener is handed to the base showConfirm unchanged. When the call is posted, the
   * listener is kept alive until the Runnable runs.
   */
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, listener);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissConfirm();
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * Called from a background thread, the dismissal is queued behind any show call already posted,
   * so a show posted earlier still runs first and is then dismissed.
   */
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissLoading();
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.dismissLoading();
      }
    });
  }

  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showLoading();
      }
    });
  }

  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideKeyboard();
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.hideKeyboard();
      }
    });
  }

  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }

  /**
   * This overload adds a button label to the three-argument showConfirm and uses the same
   * main-thread routing.
   */
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, buttonText, listener);
      return;
    }
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyMissionActivity_.super.showConfirm(title, message, buttonText, listener);
      }
    });
  }

  /**
   * Once the base class has installed the layout, the notifier calls onViewChanged, so the view
   * fields, listeners and getListParamBuilder follow the new content. The other two overloads do
   * the same.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Re-reading keeps jobId and taskState in step with the new intent. Nothing here rebinds views
   * or reloads data.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentParams();
  }
}
