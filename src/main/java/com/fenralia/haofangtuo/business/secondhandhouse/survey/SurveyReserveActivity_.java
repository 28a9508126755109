/*
 * Wraps the survey reservation screen so that its job id, view fields, click handlers and UI
 * helpers are connected around the base activity. onCreate swaps in this instance's view notifier,
 * registers for view changes, reads _jobID from the intent's URI query and then from its extras,
 * and then runs the base onCreate. Each later setContentView triggers onViewChanged, which binds
 * the title, time and remark views and routes the time row and commit button to onReserveClick
 * before calling getListParamBuilder. Dialog, loading, toast and keyboard helpers run inline on
 * the main thread and are posted to a main-looper Handler from other threads.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.survey;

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
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SurveyReserveActivity_
  extends SurveyReserveActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. It receives this activity's registration in init_ and is fired by each
   * setContentView override, which leads to onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Runnables posted here run on the UI thread one at a time, in the order they were posted.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Runs ahead of super.onCreate, so app and jobId are set by the time the base onCreate executes.
   * The saved state is not used.
   */
  private void init_(Bundle savedInstanceState)
  {
    // Lands in onViewChangedNotifier_ only because onCreate made it the current notifier just
    // before this call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    readIntentParams();
  }

  /**
   * Only _jobID is read. The URI value is set first and an extra with the same key replaces it, so
   * an intent carrying both ends with the extra's value.
   */
  private void readIntentParams()
  {
    Uri data = getIntent().getData();
    // All three checks must pass. A null URI, a URI with no query, or a query without _jobID
    // leaves jobId untouched by this branch.
    if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("_jobID")))
      try
      {
        jobId = data.getQueryParameter("_jobID");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    Bundle extras = getIntent().getExtras();
    // An extra _jobID replaces any URI value. Bundle.getString returns null when the key holds a
    // non-String value, so such an extra clears jobId.
    if ((extras != null) && (extras.containsKey("_jobID")))
      jobId = extras.getString("_jobID");
  }

  public void onCreate(Bundle savedInstanceState)
  {
    // The swap lasts only until super.onCreate returns. The earlier notifier is restored
    // afterwards, so later registrations go to it and not to this instance.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDKs before ECLAIR (API level 5), a first back press without repeats calls onBackPressed.
    // super.onKeyDown still receives the event either way.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Pattern shared by the helpers below: inline on the main thread, otherwise posted. When posted,
   * the caller gets no signal of when or whether the base method has run.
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
        SurveyReserveActivity_.super.hideConfirmDialog();
      }
    });
  }

  /**
   * Layout views that are absent leave their fields null and get no listener. getListParamBuilder is called
   * only after every field is assigned.
   */
  public void onViewChanged(HasViews holder)
  {
    titleBackTv = ((TextView)holder.findViewById(R.id.title_back_tv));
    rightTv = ((TextView)holder.findViewById(R.id.right_tv));
    titlePageLabelTv = ((TextView)holder.findViewById(R.id.title_pagelabel_tv));
    timeArrow = ((TextView)holder.findViewById(R.id.survey_reserve_time_arrow));
    remarkEdit = ((EditText)holder.findViewById(R.id.survey_reserve_remark_edit));
    timeText = ((TextView)holder.findViewById(R.id.survey_reserve_time));
    remarkCountText = ((TextView)holder.findViewById(R.id.survey_reserve_remark_count));
    // Repeated setContentView calls rebind these fields to the new views, and setOnClickListener
    // replaces each view's previous handler.
    if (titleBackTv != null)
      titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onBackClick();
        }
      });
    if (rightTv != null)
      rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onRightClick();
        }
      });
    // The time row and the commit button share onReserveClick, which has to tell them apart by the
    // clicked view.
    View timeContainer = holder.findViewById(R.id.survey_reserve_time_container);
    if (timeContainer != null)
      timeContainer.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onReserveClick(view);
        }
      });
    // The time container and commit button stay local to this method. After binding, they are
    // reachable only through the view passed to onReserveClick.
    View commitButton = holder.findViewById(R.id.survey_reserve_commit_btn);
    if (commitButton != null)
      commitButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          onReserveClick(view);
        }
      });
    getListParamBuilder();
  }

  /**
   * The messages array is shared, not copied, so edits the caller makes before a posted Runnable
   * runs reach the base showMessages.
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
        SurveyReserveActivity_.super.showMessages(messages);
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
        SurveyReserveActivity_.super.showToast(message, duration, icons);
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
        SurveyReserveActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }

  /**
   * Posts on every thread, the main one included, so the base showDefaultLoading always runs
   * later, after the current message, and never before this call returns.
   */
  public void showDefaultLoading(final String[] textIds)
  {
    handler.post(new Runnable()
    {
      public void run()
      {
        SurveyReserveActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * Called off the main thread, strId and objects are held by the Runnable and passed unchanged to
   * the base showLoading when it runs.
   */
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
        SurveyReserveActivity_.super.showLoading(strId, objects);
      }
    });
  }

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
        SurveyReserveActivity_.super.showConfirm(title, message, listener);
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
        SurveyReserveActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        SurveyReserveActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * A dismissal posted from a background thread runs after any loading call posted before it, so a
   * queued show is still dismissed and not left on screen.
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
        SurveyReserveActivity_.super.dismissLoading();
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
        SurveyReserveActivity_.super.showLoading();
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
        SurveyReserveActivity_.super.hideKeyboard();
      }
    });
  }

  /**
   * All seven arguments, cancelable included, are held by the posted Runnable and reach the base
   * method unchanged.
   */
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
        SurveyReserveActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
        SurveyReserveActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
        SurveyReserveActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }

  /**
   * This variant of showConfirm adds a button label; its thread handling matches the
   * three-argument form.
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
        SurveyReserveActivity_.super.showConfirm(title, message, buttonText, listener);
      }
    });
  }

  /**
   * After the base class sets the content, notifyViewChanged leads to onViewChanged, so fields,
   * click handlers and getListParamBuilder reflect the new layout. The view-based overloads below
   * behave the same.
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
   * The new intent is stored first because readIntentParams reads it through getIntent. When the
   * new intent has no _jobID, the old jobId is kept.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentParams();
  }
}
