/*
 * Extends NewHouseDynamicActivity to fill in its fields and forward its UI calls to the main
 * thread. onCreate installs viewInjector while the parent's onCreate runs. Each setContentView
 * overload then triggers onViewChanged, which binds the title bar, empty view and list, hooks the
 * back and right buttons, and ends with initViews. loupanId is read from the launching Intent
 * before the parent's onCreate, and again whenever setIntent replaces the Intent. Most dialog,
 * loading, toast and keyboard methods run the parent's version at once on the main thread, or post
 * it to mainHandler from any other thread.
 */
package com.fenralia.haofangtuo.business.newhouse;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewHouseDynamicActivity_
  extends NewHouseDynamicActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier made current during onCreate; the setContentView overrides tell it the layout
   * changed, which is what calls onViewChanged.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted here run on the UI thread whichever thread posts
   * them.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Runs before super.onCreate, so app and loupanId are already set when the parent's onCreate
   * reads them. The registration goes to the notifier onCreate has just made current, which is
   * viewInjector.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readLoupanIdFromIntent();
  }

  /**
   * Leaves loupanId unchanged when neither the URI nor the extras hold it. Example: a URI with
   * ?loupanId=42 gives 42, and extras holding loupanId 7 then overwrite it with 7.
   */
  private void readLoupanIdFromIntent()
  {
    Uri uri = getIntent().getData();
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("loupanId")))
    {
      try
      {
        // A non-numeric value such as ?loupanId=abc makes parseInt throw. The exception is only
        // printed, so loupanId keeps its earlier value.
        this.loupanId = Integer.parseInt(uri.getQueryParameter("loupanId"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // an id passed in the extras takes precedence over the URI query parameter
    Bundle extras = getIntent().getExtras();
    // Bundle.getInt returns 0 when the key maps to a value of another type, so a wrongly typed
    // extra sets loupanId to 0.
    if ((extras != null) && (extras.containsKey("loupanId")))
      this.loupanId = extras.getInt("loupanId");
  }

  /**
   * Runs after each setContentView. findViewById returns null for ids the layout lacks, so
   * listeners are attached only to views that exist. initViews is called last so it sees every
   * field already assigned.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.emptyView = ((LinearLayout)hasViews.findViewById(R.id.common_empty_view));
    this.listView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.loupan_dynamic_list));
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewHouseDynamicActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewHouseDynamicActivity_.this.onRightClick();
        }
      });
    initViews();
  }

  /**
   * Every UI method below with this thread check behaves the same way. On the main thread the
   * parent runs at once and in call order. From another thread the call is queued and returns
   * before the parent has run.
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
        NewHouseDynamicActivity_.super.dismissLoading();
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
        NewHouseDynamicActivity_.super.hideConfirmDialog();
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
        NewHouseDynamicActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * viewInjector is current only for the span of initialize and super.onCreate. Restoring the
   * previous notifier afterwards stops later registrations from landing on this activity's
   * notifier.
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
    // The key event is always passed on, so the parent's default key handling still runs after the
    // explicit onBackPressed call.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Each overload notifies only after the parent has installed the new layout, so onViewChanged
   * looks views up in the current hierarchy.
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

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }

  /**
   * Keeps loupanId in step with a replacement Intent. If the new Intent carries no id, the value
   * from the previous Intent stays.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readLoupanIdFromIntent();
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    // The parameters are final so the posted Runnable can capture them. Listeners handed in from a
    // background thread are used later on the main thread.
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
        NewHouseDynamicActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        NewHouseDynamicActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * strId and objects are captured as they are at call time. If the objects array is changed
   * before the posted runnable runs, the parent sees the changed contents.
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
        NewHouseDynamicActivity_.super.showLoading(strId, objects);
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
        NewHouseDynamicActivity_.super.showConfirm(title, message, listener);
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
        NewHouseDynamicActivity_.super.hideKeyboard();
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
        // Because this is always posted, calling showDefaultLoading and then dismissLoading on the
        // main thread runs the dismiss first, and the loading view then appears afterwards.
        NewHouseDynamicActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  /**
   * Duration and icons are passed through unchanged; only the thread the parent runs on differs.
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
        NewHouseDynamicActivity_.super.showToast(message, duration, icons);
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
        NewHouseDynamicActivity_.super.showMessages(messages);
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
        NewHouseDynamicActivity_.super.showLoading();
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
        NewHouseDynamicActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  /**
   * Unlike showLoading, this overload also forwards the cancelable flag to the parent.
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
        NewHouseDynamicActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        NewHouseDynamicActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }

  /**
   * The same main-thread forwarding as showDialog, but it calls the parent's cancelable-default
   * variant with the same six arguments.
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
        NewHouseDynamicActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
}
