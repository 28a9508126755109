/*
 * Extends GuideActivity to set up its state, views and click handlers, and to route its dialog,
 * toast, loading and keyboard calls onto the main thread. onCreate makes this activity's
 * OnViewChangedNotifier current so that initState can register the activity with it, then sets the
 * guide layout. Each setContentView overload notifies that helper, which calls onViewChanged.
 * onViewChanged looks up the title texts, page indicator and view pager, attaches the back and
 * right click handlers and runs afterViews. The formAbout flag is read from the launching intent's
 * data URI and extras at creation, and again whenever setIntent is called.
 */
package com.fenralia.haofangtuo.business;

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
import com.melbetor.android.library.util.icon.Icon;
import com.pingan.im.imlibrary.widget.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_ extends GuideActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-activity notifier. Only listeners registered while it is the current notifier (see
   * onCreate) receive onViewChanged when a setContentView overload fires it.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper at construction, so every Runnable posted through it runs on the UI
   * thread, whichever thread posted it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Must run while injectionHelper is the current notifier. The savedInstanceState argument is not
   * read here.
   */
  private void initState(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current, which onCreate has just set to
    // injectionHelper. Called outside that window, the registration would go to a different
    // notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate runs, so superclass code can already use app from onCreate onward.
    this.app = App_.getInstance();
    readIntentExtras();
  }

  private void readIntentExtras()
  {
    Uri data = getIntent().getData();
    // Reads the flag from a query parameter only when the URI carries one by that name. For
    // example, a data URI ending in ?extra_formabout=true sets formAbout to true.
    if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("extra_formabout")))
    {
      try
      {
        // parseBoolean yields true only for "true" in any letter case. Any other text, an empty
        // value or null gives false.
        this.formAbout = Boolean.parseBoolean(data.getQueryParameter("extra_formabout"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Extras are read after the URI, so when both carry the key the extra wins: if the URI says
    // true and the extra says false, formAbout ends false. If neither has the key, formAbout keeps
    // its current value.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("extra_formabout")))
      this.formAbout = extras.getBoolean("extra_formabout");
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
    // Off the main thread the call returns at once and the dialog appears later. The captured
    // arguments are the same references, so changes made to the messages array before the Runnable
    // runs are seen by the superclass call.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        GuideActivity_.super.showLoadingDialog(code, flag, messages);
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
        GuideActivity_.super.showLoading(type, messages);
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
        GuideActivity_.super.showToast(message, code, icons);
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
        GuideActivity_.super.showConfirm(title, message, listener);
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
        GuideActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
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
        GuideActivity_.super.showConfirm(title, message, buttonText, listener);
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
        GuideActivity_.super.showDialog(title, message, firstText, secondText, firstListener, secondListener);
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
        GuideActivity_.super.showDialogCancelable(title, message, firstText, secondText, firstListener, secondListener, option);
      }
    });
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Each lookup yields null when the current layout lacks that id. The fields are reassigned on
    // every notification, so after each setContentView they refer to views of the new layout.
    this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
    this.indicator = ((CirclePageIndicator)viewFinder.findViewById(R.id.indicator));
    this.viewPager = ((ViewPager)viewFinder.findViewById(R.id.viewPager));
    // Listeners are attached only when the view exists, so a layout without the back or right text
    // view skips that handler instead of failing.
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          GuideActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          GuideActivity_.this.onRightClick();
        }
      });
    // Runs after the fields and listeners are set, and again on every later setContentView call,
    // not once per activity.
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
        GuideActivity_.super.showMessages(messages);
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
        GuideActivity_.super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
      }
    });
  }

  // Always queued on the main thread, even when already on it.
  @Override
  public void showDefaultLoading(final String[] messages)
  {
    // Because even a main-thread call is posted, the loading appears only after the current
    // message finishes. A dismissLoading made on the main thread right after this call runs first,
    // before the posted show.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        GuideActivity_.super.showDefaultLoading(messages);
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
        GuideActivity_.super.dismissLoading();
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
        GuideActivity_.super.dismissConfirm();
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
        GuideActivity_.super.showLoading();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Make this activity's injector current while the superclass initialises.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initState(savedInstanceState);
    // The superclass onCreate runs with injectionHelper current, and with app and formAbout
    // already set by initState.
    super.onCreate(savedInstanceState);
    // Restores whichever notifier was current before, so registrations made after this point do
    // not land on this activity's helper.
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Called after the injector has been restored. This overridden setContentView notifies
    // injectionHelper directly, which triggers onViewChanged and then afterViews.
    setContentView(R.layout.activity_guide);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below ECLAIR, the first press of the back key (repeat count 0) calls onBackPressed directly.
    // The event is still passed on to the superclass either way.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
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
        GuideActivity_.super.hideConfirmDialog();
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
        GuideActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Every setContentView overload notifies after the layout is in place, so findViewById in
    // onViewChanged can see the new views.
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
  public void setIntent(Intent intent)
  {
    // Re-reads the flag from the new intent, which getIntent now returns. If the new intent lacks
    // the key, formAbout is left unchanged.
    super.setIntent(intent);
    readIntentExtras();
  }
}
