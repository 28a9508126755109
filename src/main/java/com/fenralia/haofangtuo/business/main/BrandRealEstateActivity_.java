/*
 * Extends the brand real-estate activity. onCreate installs this instance's notifier, registers
 * the activity on it and sets the application reference before the base onCreate runs, then
 * restores the previous notifier. Each setContentView override fires onViewChanged, which binds
 * the title-bar text views and the RecyclerView and wires the back and right-hand click handlers.
 * The dialog, toast, loading and keyboard overrides run the base method directly on the main
 * thread and otherwise post it to a main-looper Handler, while showMessages posts unconditionally.
 */
package com.fenralia.haofangtuo.business.main;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

// Subclass that injects views and runs UI calls on the main thread.
public final class BrandRealEstateActivity_
  extends BrandRealEstateActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Notified by every setContentView override, and it reaches this activity because initialize
   * registers it while onCreate holds it as the current notifier.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Created with the activity and bound to the main looper, so Runnables posted from worker
   * threads execute on the UI thread in the order they were posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Invoked by onCreate ahead of super.onCreate, so app is non-null and the listener is registered
   * before base-class code runs. This activity has no intent parameters to read.
   */
  private void initialize(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    this.app = App_.getInstance();
  }
  
  /**
   * On the main thread this calls the base method synchronously. Elsewhere it posts the call and
   * returns at once, so a worker-thread caller cannot assume the dialog is showing when the call
   * returns. The other wrappers below follow the same rule.
   */
  public void showLoadingDialog(final int code, final boolean flag, final String[] items)
  {
    // The path is chosen by comparing the current thread with the main looper's thread. The
    // Runnable captures the final parameters, so they reach the base call unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(code, flag, items);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showLoadingDialog(code, flag, items);
        }
      });
    }
  }
  
  public void showLoading(final int code, final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(code, messages);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showLoading(code, messages);
        }
      });
    }
  }
  
  public void showToast(final String title, final int code, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(title, code, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showToast(title, code, icons);
        }
      });
    }
  }
  
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, firstListener, secondListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
        }
      });
    }
  }
  
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, buttonText, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
    }
  }
  
  public void showDialog(final String title, final String message, final String firstButton, final String secondButton, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, firstButton, secondButton, firstListener, secondListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showDialog(title, message, firstButton, secondButton, firstListener, secondListener);
        }
      });
    }
  }
  
  public void showDialogCancelable(final String title, final String message, final String firstButton, final String secondButton, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, firstButton, secondButton, firstListener, secondListener, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showDialogCancelable(title, message, firstButton, secondButton, firstListener, secondListener, cancelable);
        }
      });
    }
  }
  
  /**
   * Runs after each setContentView, and any lookup may return null when the current layout lacks
   * that id. Only the two title views get click handlers, while recyclerView and titlePageLabelTv
   * are just stored.
   */
  public void onViewChanged(org.androidannotations.api.view.HasViews views)
  {
    this.rightTv = ((TextView)views.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)views.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)views.findViewById(R.id.title_back_tv));
    // This class assigns recyclerView only here, so the field is set by setContentView and not by
    // onCreate itself.
    this.recyclerView = ((RecyclerView)views.findViewById(R.id.activity_brand_real_estate_recyclerView));
    // The null check lets a layout without title_back_tv load without a NullPointerException here.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BrandRealEstateActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          BrandRealEstateActivity_.this.onRightClick();
        }
      });
    }
  }
  
  public void showDefaultLoading(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(messages);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showDefaultLoading(messages);
        }
      });
    }
  }
  
  public void showDialogCancelableDefault(final String title, final String message, final String firstButton, final String secondButton, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, firstButton, secondButton, firstListener, secondListener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showDialogCancelableDefault(title, message, firstButton, secondButton, firstListener, secondListener);
        }
      });
    }
  }
  
  /**
   * No thread check here: even from the main thread the base call is queued and runs only after
   * the current message and anything posted before it.
   */
  public void showMessages(final String[] messages)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        BrandRealEstateActivity_.super.showMessages(messages);
      }
    });
  }
  
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * Since the handler runs posts in order, a dismiss posted from a worker thread after a posted
   * showLoading cannot overtake it.
   */
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  /**
   * replaceNotifier hands back the notifier that was current, and it is put back after
   * super.onCreate, so viewNotifier is current only for initialize and the base onCreate.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK level 5 the back key is routed to onBackPressed() here.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // super.onKeyDown runs for every key, including a back press already routed to onBackPressed
    // above.
    return super.onKeyDown(keyCode, event);
  }
  
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  /**
   * From a worker thread the keyboard is hidden only once the posted Runnable runs on the UI
   * thread, not when this call returns.
   */
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          BrandRealEstateActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  /**
   * The base class installs the content first, so findViewById in onViewChanged sees the new
   * hierarchy. Each later call rebinds all four fields and replaces the click listeners.
   */
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
}
