/*
 * Extends ImageTipsActivity to set up its state and views and to move its dialog, toast, loading
 * and keyboard calls onto the main thread. onCreate makes this activity's OnViewChangedNotifier
 * current so that initState registers the activity with it, then sets the image tips layout. Each
 * setContentView overload notifies the helper, which calls onViewChanged. onViewChanged finds the
 * title texts and view pager, hooks up the back and right click handlers and runs afterViews. The
 * imageTips int array is taken from the intent extras at creation and again on each setIntent.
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

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageTipsActivity_ extends ImageTipsActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in initState. Each setContentView overload fires it so that
   * onViewChanged runs for the new layout.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * Tied to the main looper, so posted Runnables run on the UI thread no matter which thread posts
   * them.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void initState(Bundle savedInstanceState)
  {
    // Registration targets the currently installed notifier, which is injectionHelper only between
    // the two replaceNotifier calls in onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate, so the superclass can already use app.
    this.app = App_.getInstance();
    readIntentExtras();
  }

  private void readIntentExtras()
  {
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0));
    Bundle extras = getIntent().getExtras();
    // Only the extras supply imageTips. If the key is absent, as after a setIntent with an intent
    // lacking it, the array keeps its previous value. A value under the key that is not an int
    // array yields null.
    if ((extras != null) && (extras.containsKey("images_Tps_data")))
      this.imageTips = extras.getIntArray("images_Tps_data");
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
    // From another thread this returns before the dialog shows. The messages array is passed by
    // reference, so edits made to it before the Runnable runs reach the superclass call.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ImageTipsActivity_.super.showLoadingDialog(code, flag, messages);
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
        ImageTipsActivity_.super.showLoading(type, messages);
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
        ImageTipsActivity_.super.showToast(message, code, icons);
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
        ImageTipsActivity_.super.showConfirm(title, message, listener);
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
        ImageTipsActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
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
        ImageTipsActivity_.super.showConfirm(title, message, buttonText, listener);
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
        ImageTipsActivity_.super.showDialog(title, message, firstText, secondText, firstListener, secondListener);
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
        ImageTipsActivity_.super.showDialogCancelable(title, message, firstText, secondText, firstListener, secondListener, option);
      }
    });
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Here the back text view is stored in backTv. Each lookup is null when the layout has no such
    // id, and every lookup is redone on each notification.
    this.backTv = ((TextView)viewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)viewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)viewFinder.findViewById(R.id.right_tv));
    this.viewPager = ((ViewPager)viewFinder.findViewById(R.id.viewPager));
    // The null checks let layouts without a back or right view skip those handlers.
    if (this.backTv != null)
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ImageTipsActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ImageTipsActivity_.this.onRightClick();
        }
      });
    // afterViews runs once per notification, so every setContentView call repeats it after the
    // fields are refreshed.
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
        ImageTipsActivity_.super.showMessages(messages);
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
        ImageTipsActivity_.super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
      }
    });
  }

  // Always queued on the main thread, even when already on it.
  @Override
  public void showDefaultLoading(final String[] messages)
  {
    // Main-thread callers return before the loading shows. A main-thread dismissLoading issued
    // right after runs directly, ahead of this posted show.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ImageTipsActivity_.super.showDefaultLoading(messages);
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
        ImageTipsActivity_.super.dismissLoading();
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
        ImageTipsActivity_.super.dismissConfirm();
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
        ImageTipsActivity_.super.showLoading();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Make this activity's injector current while the superclass initialises.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initState(savedInstanceState);
    // imageTips and app are already set when the superclass onCreate runs, because initState came
    // first.
    super.onCreate(savedInstanceState);
    // Puts back the earlier notifier so that registrations made after this point do not attach to
    // this activity's helper.
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // Inflating here triggers onViewChanged, and through it afterViews, via the overridden
    // setContentView.
    setContentView(R.layout.activity_imagetips_layout);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On SDK levels below ECLAIR, the first back press also calls onBackPressed. super.onKeyDown
    // still receives the event.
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
        ImageTipsActivity_.super.hideConfirmDialog();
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
        ImageTipsActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void setContentView(int layoutResId)
  {
    // The notification must come after super.setContentView, because onViewChanged looks up views
    // in the layout that was just attached.
    super.setContentView(layoutResId);
    this.injectionHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    // The same order applies to a View set directly: attach it, then notify.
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
    // getIntent returns the new intent from here on, so readIntentExtras picks up its imageTips.
    super.setIntent(intent);
    readIntentExtras();
  }
}
