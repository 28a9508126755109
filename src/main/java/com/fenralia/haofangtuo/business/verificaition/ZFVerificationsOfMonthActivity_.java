/*
 * Runs the month-verification list screen's startup, view binding and thread switching on top of
 * ZFVerificationsOfMonthActivity. onCreate installs this instance's OnViewChangedNotifier and
 * reads date and date_format from the launching Intent. It then runs the parent onCreate, restores
 * the previous notifier, and finally sets the layout. The setContentView override fires
 * onViewChanged, which looks up the views, attaches click handlers and ends with setupViews. Apart
 * from showMessages, the UI helper overrides run the parent method directly on the main thread and
 * otherwise post it to the main looper through handler_. setIntent reads the Intent values again
 * so a newer Intent replaces them.
 */
package com.fenralia.haofangtuo.business.verificaition;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ZFVerificationsOfMonthActivity_
  extends ZFVerificationsOfMonthActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listener registered in initState. It is the installed notifier only between the
   * two replaceNotifier calls in onCreate, and each setContentView override later calls
   * notifyViewChanged on it, which is what makes onViewChanged run.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper when the activity is constructed, so anything posted here runs on the
   * UI thread whichever thread asked for it.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  /**
   * URI query parameters are read first and extras with the same keys second, so an extra wins
   * when both carry a value. A key absent from both sources leaves its field unchanged.
   */
  private void readIntentParams()
  {
    Intent intent=getIntent();

    final Uri uri=intent.getData();
    // A URI without a query string has an empty name set, so the block is skipped. A query holding
    // only date sets date and leaves dateFormat alone.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      // Each read has its own catch, so an exception while reading date is printed and the
      // date_format read still runs.
      if (uri.getQueryParameterNames().contains("date")) try
      {
        date=uri.getQueryParameter("date");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      
      if (uri.getQueryParameterNames().contains("date_format")) try
      {
        dateFormat=uri.getQueryParameter("date_format");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    final Bundle extras=intent.getExtras();
    // Without extras the method returns here, keeping whatever the URI supplied.
    if (extras == null) {
      return;
    }

    // The containsKey check means a missing key keeps the earlier value, while a key stored with a
    // null value sets the field to null.
    if (extras.containsKey("date")) date=extras.getString("date");
    if (extras.containsKey("date_format")) dateFormat = extras.getString("date_format");
  }

  /**
   * Registers this activity on whichever notifier is current, which is onViewChangedNotifier_ when
   * called from onCreate. It sets appComponent and reads the Intent values, so date and dateFormat
   * are ready before super.onCreate runs.
   */
  private void initState(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.appComponent = App_.getInstance();
    readIntentParams();
  }

  /**
   * Main-thread callers get the parent dialog at once. Other threads post it, so the call returns
   * before the dialog exists and it appears on a later main-loop pass.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    // The parameters are final so the Runnable can capture them. The qualified super call reaches
    // the parent method, because an unqualified call would land back in this override.
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showLoadingDialog(strId, cancelable, objects);
          }
        });
  }

  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()){
      super.showLoading(strId,objects);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showLoading(strId, objects);
          }
        });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message,duration,icons);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showToast(message, duration, icons);
          }
        });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title,message,listener);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showConfirm(title, message, listener);
          }
        });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title,message,listenerYes,listenerNo);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
          }
        });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title,message,buttonText,listener);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showConfirm(title, message, buttonText, listener);
          }
        });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
          }
        });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
          }
        });
  }

  /**
   * The notifier is swapped in before initState so registerOnViewChangedListener attaches to this
   * activity's notifier. It is restored after super.onCreate so listeners registered later go to
   * the previous one.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);

    // The setContentView override below notifies after inflating, so onViewChanged runs here with
    // date and dateFormat already read.
    setContentView(R.layout.activity_verifications_of_month);
  }

  /**
   * Each lookup may return null when the layout lacks that id, and a listener is attached only to
   * views that were found. The three click targets call onRightClick, onBackClick and onErrorRetry
   * on this activity.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    titleBack = ((TextView) hasViews.findViewById(R.id.title_back_tv));
    titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
    rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
    errorPage = hasViews.findViewById(R.id.simple_recyclerview_page_errorpage);
    titlePageLabelTv = titlePageLabelTv;
    recyclerView = ((SwipeRefreshRecyclerView) hasViews.findViewById(R.id.simple_recyclerview_page_recyclerview));
    titleBack = titleBack;
    if (rightTv != null)
    {
      rightTv.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              ZFVerificationsOfMonthActivity_.this.onRightClick();
            }
          });
    }

    if (titleBack != null)
    {
      titleBack.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              ZFVerificationsOfMonthActivity_.this.onBackClick();
            }
          });
    }

    if (errorPage != null)
    {
      errorPage.setOnClickListener(new View.OnClickListener()
          {
            @Override
            public void onClick(View view)
            {
              ZFVerificationsOfMonthActivity_.this.onErrorRetry();
            }
          });
    }

    // Runs after every field is assigned, and again on each later setContentView call, since each
    // one re-runs this method.
    setupViews();
  }

  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showDefaultLoading(textIds);
          }
        });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
          }
        });
  }

  /**
   * Because the post happens even on the main thread, helpers called directly in the same pass run
   * first. For example, showMessages followed by dismissLoading on the main thread dismisses
   * before the messages appear.
   */
  @Override
  public void showMessages(final String[] messages)
  {
    // always queued on the main thread, even when already on it
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showMessages(messages);
          }
        });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.showLoading();
          }
        });
  }

  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.dismissLoading();
          }
        });
  }

  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.hideConfirmDialog();
          }
        });
  }

  /**
   * Below API level 5 (ECLAIR) a first back press (repeat count 0) is sent to onBackPressed here.
   * On later levels the check is skipped, and the parent onKeyDown is called in every case.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.dismissConfirm();
          }
        });
  }

  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
      return;
    }
    handler_.post(new Runnable()
        {
          @Override
          public void run()
          {
            ZFVerificationsOfMonthActivity_.super.hideKeyboard();
          }
        });
  }

  /**
   * The parent inflates first so the views exist when notifyViewChanged triggers onViewChanged.
   * The other two overloads follow the same order.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * Only the Intent fields are refreshed here. Views and setupViews are not rerun, so code that
   * needs the new date must read it after this call.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentParams();
  }
}
