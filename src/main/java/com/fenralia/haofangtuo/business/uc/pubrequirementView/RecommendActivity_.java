/*
 * Extends RecommendActivity to inject the app instance, bind the title bar, the recommend image
 * and the second content text, and move many UI calls onto the main thread. onCreate installs this
 * activity's own OnViewChangedNotifier, registers itself as a listener and sets app, runs
 * super.onCreate, restores the previous notifier, then sets the layout. That setContentView call
 * notifies viewNotifier, which calls onViewChanged to look up views, attach click handlers and run
 * setupViews. The remaining overrides run their super method directly on the main thread, and
 * otherwise post it to mainHandler.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendActivity_ extends RecommendActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so posted runnables run on the UI thread in the order they were
   * posted; every thread-switching override shares it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Per-activity notifier: it holds the listeners registered while it was the current notifier
   * during onCreate, and each setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  /**
   * Must run while viewNotifier is installed, because the static registerOnViewChangedListener
   * adds to whichever notifier is current at that moment; the bundle is not read.
   */
  private void initInjections(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Assigned before super.onCreate runs, so the field is already set when the base onCreate
    // executes.
    this.app = App_.getInstance();
  }

  /**
   * Runs once per setContentView call; findViewById returns null for an id absent from the current
   * layout, so any of these fields can be null, and listeners are attached only to views that were
   * found.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleLabel = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightText = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.backText = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.twoDimensionCodeImg = ((ImageView)hasViews.findViewById(R.id.recommend_two_dimension_code_img));
    this.contentText2 = ((TextView)hasViews.findViewById(R.id.recommend_content2));
    // backView and titleView end up referring to the same objects as backText and titleLabel, not
    // to separate views.
    this.backView = this.backText;
    this.titleView = this.titleLabel;
    if (this.backText != null)
      this.backText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RecommendActivity_.this.onBackClicked();
        }
      });
    if (this.rightText != null)
      this.rightText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          RecommendActivity_.this.onRightClicked();
        }
      });
    // Called last, after every field is assigned and every listener attached; it runs again
    // whenever the layout is replaced.
    setupViews();
  }

  /**
   * Thread check: on the main thread the dismissal happens before this returns; from any other
   * thread it is queued and this returns at once, before the super method has run.
   */
  @Override
  public void dismissProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissProgress();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.dismissProgress();
      }
    });
  }

  /**
   * Parameters are final so the runnable can capture them; the array is captured by reference, so
   * changes the caller makes before the post runs are seen by super.
   */
  @Override
  public void handlePermissions(final int requestCode, final String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.handlePermissions(requestCode, permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.handlePermissions(requestCode, permissions);
      }
    });
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // replaceNotifier returns the notifier that was current, which is put back after
    // super.onCreate so later registrations do not land on this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    initInjections(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the restore, but it notifies the viewNotifier field directly, so onViewChanged
    // still fires; view fields are therefore still null while super.onCreate runs.
    setContentView(R.layout.activity_recommend);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Very old platforms have no onBackPressed dispatch of their own.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    // The super call happens in every case, including after onBackPressed was dispatched above.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Same thread check; from a background thread the super call runs later on the UI thread, not
   * during this call.
   */
  @Override
  public void onPauseSave()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onPauseSave();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.onPauseSave();
      }
    });
  }

  @Override
  public void onPermissionsGranted(final String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onPermissionsGranted(permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.onPermissionsGranted(permissions);
      }
    });
  }

  // Always posted to the main thread, even when already on it.
  @Override
  public void onPermissionsRefused(final String[] permissions)
  {
    // Code that follows a call to this on the main thread runs before the super method does.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.onPermissionsRefused(permissions);
      }
    });
  }

  @Override
  public void onResumeRefresh()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onResumeRefresh();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.onResumeRefresh();
      }
    });
  }

  @Override
  public void onStopRelease()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.onStopRelease();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.onStopRelease();
      }
    });
  }

  @Override
  public void refreshUi()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.refreshUi();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.refreshUi();
      }
    });
  }

  /**
   * Each setContentView overload notifies only after super has installed the new hierarchy, so
   * onViewChanged finds views in the new layout.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(view, layoutParams);
    this.viewNotifier.notifyViewChanged(this);
  }

  /**
   * All six arguments, including both listeners, reach super unchanged whether it runs now or
   * later.
   */
  @Override
  public void showAlternateDialog(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showAlternateDialog(title, message, leftText, rightText, leftListener, rightListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showAlternateDialog(title, message, leftText, rightText, leftListener, rightListener);
      }
    });
  }

  /**
   * The cancelable flag travels with the other six arguments into the posted runnable.
   */
  @Override
  public void showCancelableDetailDialog(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showCancelableDetailDialog(title, message, leftText, rightText, leftListener, rightListener, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showCancelableDetailDialog(title, message, leftText, rightText, leftListener, rightListener, cancelable);
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showConfirmDialog(title, message, listener);
      }
    });
  }

  @Override
  public void showDetailDialog(final String title, final String message, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDetailDialog(title, message, leftText, rightText, leftListener, rightListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showDetailDialog(title, message, leftText, rightText, leftListener, rightListener);
      }
    });
  }

  /**
   * position and the icons array are passed through unchanged; the array is captured by reference
   * when posted.
   */
  @Override
  public void showIconDialog(final String title, final int position, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showIconDialog(title, position, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showIconDialog(title, position, icons);
      }
    });
  }

  /**
   * granted and the permissions array travel with requestCode into the runnable, so the result
   * shown matches the values at call time except for later changes to the array.
   */
  @Override
  public void showRequestResult(final int requestCode, final boolean granted, final String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showRequestResult(requestCode, granted, permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showRequestResult(requestCode, granted, permissions);
      }
    });
  }

  @Override
  public void showTitledDialog(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showTitledDialog(title, message, buttonText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showTitledDialog(title, message, buttonText, listener);
      }
    });
  }

  @Override
  public void showTwoButtonDialog(final String title, final String message, final View.OnClickListener leftListener, final View.OnClickListener rightListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showTwoButtonDialog(title, message, leftListener, rightListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        RecommendActivity_.super.showTwoButtonDialog(title, message, leftListener, rightListener);
      }
    });
  }
}
