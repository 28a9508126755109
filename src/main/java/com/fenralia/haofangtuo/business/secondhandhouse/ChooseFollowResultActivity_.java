/*
 * Binds the screen's views and click handlers, reads a house id from the launching intent, and
 * routes the inherited loading, dialog, toast and keyboard calls onto the main thread. onCreate
 * makes viewHelper the current notifier, registers this activity on it and reads the intent before
 * the superclass's onCreate runs. Each setContentView override then calls notifyViewChanged, which
 * runs onViewChanged to bind fields and listeners and finally call getListParamBuilder. The UI
 * wrappers run the superclass method at once on the main thread and otherwise post it to
 * mainHandler. setIntent re-reads the intent so houseId follows a newly delivered one.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseFollowResultActivity_
  extends ChooseFollowResultActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper when the activity object is constructed, so any Runnable posted to it
   * from a worker thread runs on the UI thread, in the order it was posted.
   */
  private Handler mainHandler;
  /**
   * Collects the listeners registered while it is the current notifier. onCreate makes it current
   * so the registration in initActivity lands here, and the setContentView overrides fire it.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  public ChooseFollowResultActivity_()
  {
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Must run while viewHelper is the current notifier, which onCreate arranges; the
   * savedInstanceState argument is not read here.
   */
  private void initActivity(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readIntentData();
  }

  /**
   * Reads house_id first from the data URI's query and then from the extras, so an extra wins when
   * both exist. Example: a URI ending in ?house_id=12 with an extra house_id of 34 leaves houseId
   * at 34. If neither carries the key, houseId keeps whatever value it already held.
   */
  private void readIntentData()
  {
    Uri uri = getIntent().getData();
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("house_id")))
    {
      try
      {
        // A non-numeric value such as house_id=abc makes parseInt throw NumberFormatException. The
        // stack trace is printed and houseId stays unchanged, so an extra can still supply it
        // below.
        this.houseId = Integer.parseInt(uri.getQueryParameter("house_id"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("house_id")))
    {
      // If the extra under this key is not an int, Bundle.getInt returns its default of 0, which
      // then overwrites any value taken from the URI.
      this.houseId = extras.getInt("house_id");
    }
  }

  /**
   * Called through viewHelper after the content view is set. Each findViewById returns null when
   * the layout lacks that id, and a view of another type would fail its cast with
   * ClassCastException.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
    this.titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
    this.rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
    this.emptyView = (LinearLayout)hasViews.findViewById(R.id.common_empty_view);
    this.reasonList = (ListView)hasViews.findViewById(R.id.secondhandhouse_canclereason_list);
    this.contentLayout = (LinearLayout)hasViews.findViewById(R.id.content_layout);
    this.networkErrorLayout = hasViews.findViewById(R.id.network_err_ly);
    this.inputView = (PaBasicInputView)hasViews.findViewById(R.id.pabasicinputview);
    // Listeners are attached only to views that were found, so a layout without the right or back
    // text view still binds the rest.
    if (this.rightTv != null)
    {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChooseFollowResultActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChooseFollowResultActivity_.this.onBackClick();
        }
      });
    }
    // The commit button is not kept in a field; it is looked up here only to route its clicks to
    // handleClick.
    View commitView = hasViews.findViewById(R.id.commitButton);
    if (commitView != null)
    {
      commitView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChooseFollowResultActivity_.this.handleClick(view);
        }
      });
    }
    // The empty view and the commit button both call handleClick, so the handler has to tell them
    // apart by the view it receives.
    if (this.emptyView != null)
    {
      this.emptyView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChooseFollowResultActivity_.this.handleClick(view);
        }
      });
    }
    // Runs after all fields are bound and all listeners attached, so getListParamBuilder can use every view
    // found above.
    getListParamBuilder();
  }

  /**
   * On the main thread the superclass method runs synchronously. From any other thread it is
   * posted and runs later, so the caller returns before the loading indicator appears.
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
        ChooseFollowResultActivity_.super.showLoading();
      }
    });
  }

  /**
   * Posted dismissals queue behind earlier posts on mainHandler, so a showLoading posted first
   * from the same worker thread runs before this dismiss.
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
        ChooseFollowResultActivity_.super.dismissLoading();
      }
    });
  }

  // Back key is handled here only on SDK versions before 5
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Swapping in viewHelper before initActivity and restoring the previous notifier after
   * super.onCreate keeps the registration on this activity's notifier. readIntentData also runs
   * before the superclass's onCreate, so houseId is already set when that code runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initActivity(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * The anonymous Runnable captures the arguments, so the deferred call uses the title, message,
   * labels and listeners passed at this moment even though it runs later.
   */
  @Override
  public void showDialog(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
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
        ChooseFollowResultActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showDialogCancelable(String title, String message, String okPrompt, String cancelTxt, View.OnClickListener listenerYes, View.OnClickListener listenerNo, boolean cancelable)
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
        ChooseFollowResultActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
        ChooseFollowResultActivity_.super.hideConfirmDialog();
      }
    });
  }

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
        ChooseFollowResultActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(String title, String message, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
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
        ChooseFollowResultActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showConfirm(String title, String message, String buttonText, DialogInterface.OnClickListener listener)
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
        ChooseFollowResultActivity_.super.showConfirm(title, message, buttonText, listener);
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
        ChooseFollowResultActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * Uses the same thread check as the other wrappers: the toast is shown directly only when called
   * on the main thread.
   */
  @Override
  public void showToast(String message, int duration, Icon[] icons)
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
        ChooseFollowResultActivity_.super.showToast(message, duration, icons);
      }
    });
  }

  @Override
  public void showLoading(int strId, String[] objects)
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
        ChooseFollowResultActivity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
  public void showMessages(String[] messages)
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
        ChooseFollowResultActivity_.super.showMessages(messages);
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
        ChooseFollowResultActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void showDialogCancelableDefault(String title, String message, String confirm, String cancel, View.OnClickListener listenerYes, View.OnClickListener listenerNo)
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
        ChooseFollowResultActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * Shares the thread check; strId, cancelable and objects are passed through unchanged.
   */
  @Override
  public void showLoadingDialog(int strId, boolean cancelable, String[] objects)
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
        ChooseFollowResultActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }

  // Always posted to the main thread, even when already on it
  @Override
  public void showDefaultLoading(String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * Each setContentView variant fires notifyViewChanged after the superclass sets the layout, so
   * onViewChanged re-binds every field and listener whenever the content view is replaced.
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

  /**
   * Re-reads the new intent so houseId reflects it; a key missing from the new intent leaves the
   * earlier value in place.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentData();
  }
}
