/*
 * Subclass of CaptureActivity that binds its views and click handlers once the layout is set, and
 * moves a set of dialog, loading, toast and keyboard calls onto the main thread. onCreate makes
 * this instance's notifier current and runs init_ to register as a listener and fetch the App_
 * instance. It then calls the parent onCreate and restores the previous notifier. Each
 * setContentView override fires the notifier, so onViewChanged looks up the title, crop, preview,
 * container and scan-line views and attaches the back and right click handlers. The UI overrides
 * share one Handler bound to the main Looper: on the main thread they call the parent method
 * directly, and from any other thread they post that call.
 */
package com.fenralia.haofangtuo.business.qrcode;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CaptureActivity_
  extends CaptureActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered while it is the current notifier during onCreate; each
   * setContentView calls notifyViewChanged on it, which reaches onViewChanged below.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Built on the main Looper, so every Runnable posted through it runs on the UI thread, whichever
   * thread posts it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while onViewChangedNotifier_ is current, because the static
   * registerOnViewChangedListener adds this listener to whichever notifier is current at that
   * moment. app is assigned here so that it is already set when super.onCreate runs. The bundle is
   * not read.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  /**
   * findViewById returns null when the current layout lacks an id, so a field can stay null; that
   * is why every listener below is attached only behind a null check. Each setContentView call
   * runs this again and rebinds all fields to the new hierarchy.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.cropView = ((RelativeLayout)hasViews.findViewById(R.id.capture_crop_view));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.previewContainer = ((FrameLayout)hasViews.findViewById(R.id.capture_preview));
    this.titleBackTv = this.titleBackTv;
    this.container = ((RelativeLayout)hasViews.findViewById(R.id.capture_container));
    this.scanLine = ((ImageView)hasViews.findViewById(R.id.capture_scan_line));
    // A tap on the title back view calls onBackClick on this activity.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CaptureActivity_.this.onBackClick();
        }
      });
    }
    // This listener replaces the one set just above.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CaptureActivity_.this.onBackClick();
        }
      });
    }
    // A tap on the right title view calls onRightClick on this activity.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          CaptureActivity_.this.onRightClick();
        }
      });
    }
  }
  
  /**
   * Order matters. The notifier swap must come before init_ so that registration lands on this
   * instance's notifier. The parent onCreate also runs inside the swap, so a setContentView call
   * made there notifies this activity. Restoring the previous notifier afterwards leaves other
   * components' registrations unaffected.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Below SDK level ECLAIR (API 5), a first, non-repeated back key press is routed to
   * onBackPressed; in every case the event is still passed on to super.onKeyDown.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Pattern shared by the UI overrides: compare the calling thread with the main Looper's thread
   * and call super directly if they match. Otherwise post a Runnable that calls super later, so
   * the method returns before the work is done. Parameters are final so the Runnable can capture
   * them.
   */
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  /**
   * Notifies only after the parent has installed the view, so onViewChanged searches the new
   * hierarchy; the two other setContentView variants follow the same order.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Off the main thread the array is captured by reference, so changes the caller makes to its
   * contents before the posted call runs are seen by the parent method.
   */
  @Override
  public void showLoadingDialog(final int requestCode, final boolean granted, final String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(requestCode, granted, permissions);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showLoadingDialog(requestCode, granted, permissions);
        }
      });
    }
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int requestCode, final String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(requestCode, permissions);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showLoading(requestCode, permissions);
        }
      });
    }
  }
  
  /**
   * Same main-thread check; from a worker thread the toast appears only once the main thread
   * processes the posted Runnable.
   */
  @Override
  public void showToast(final String tag, final int requestCode, final Icon[] items)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(tag, requestCode, items);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showToast(tag, requestCode, items);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener button)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, button);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showConfirm(title, message, button);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, positiveListener, negativeListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String button, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, button, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showConfirm(title, message, button, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String positive, final String negative, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, positive, negative, positiveListener, negativeListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showDialog(title, message, positive, negative, positiveListener, negativeListener);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String positive, final String negative, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean canceledOnTouchOutside)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, positive, negative, positiveListener, negativeListener, canceledOnTouchOutside);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showDialogCancelable(title, message, positive, negative, positiveListener, negativeListener, canceledOnTouchOutside);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(messages);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showDefaultLoading(messages);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String actionString, final String cancelString, final View.OnClickListener actionCallback, final View.OnClickListener cancelCallback)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, actionString, cancelString, actionCallback, cancelCallback);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showDialogCancelableDefault(title, message, actionString, cancelString, actionCallback, cancelCallback);
        }
      });
    }
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] messages)
  {
    // Because the post is unconditional, showMessages returns before anything is shown even on the
    // main thread, and the call runs after main-thread work already queued.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        CaptureActivity_.super.showMessages(messages);
      }
    });
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  /**
   * Posts through one Handler run in the order they were made, so a dismiss posted after a show
   * from the same worker thread runs after that show.
   */
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          CaptureActivity_.super.showLoading();
        }
      });
    }
  }
}
