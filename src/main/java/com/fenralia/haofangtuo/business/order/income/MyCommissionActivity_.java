/*
 * Extends MyCommissionActivity to set its app field, bind its views and click handlers, and move
 * its UI helper calls onto the main thread. onCreate installs this instance's notifier, registers
 * the activity as a listener and runs the superclass. Each setContentView then calls
 * onViewChanged, which looks up the views by id, attaches listeners and finally calls setupViews.
 * No intent data is read here. Dialog, toast, loading and keyboard overrides call the superclass
 * directly on the main thread and post through mainHandler from other threads, while showMessages
 * posts in every case.
 */
package com.fenralia.haofangtuo.business.order.income;

import android.content.DialogInterface;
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
import com.melbetor.android.library.util.icon.Icon;

public final class MyCommissionActivity_ extends MyCommissionActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * This activity's own notifier. It is the static current one only during onCreate, so the
   * registration made then is stored here.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Created with the main looper, so a runnable posted from any thread executes on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Runs inside onCreate after viewHelper has been installed and before super.onCreate. This ties
   * the registration to this activity and sets app before the superclass code runs.
   */
  private void injectDependencies(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    app = App_.getInstance();
  }
  
  /**
   * Compares the current thread with the main looper's thread. On the main thread it calls the
   * base method synchronously, and from other threads the call is queued and runs later.
   */
  @Override
  public void showLoadingDialog(final int statusType, final boolean enabled, final String[] items) { if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(statusType, enabled, items);
    } else { mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super call reaches the base method from the anonymous class. An
          // unqualified call would re-enter this override.
          MyCommissionActivity_.super.showLoadingDialog(statusType, enabled, items);
        }
      }); }
  }
  
  @Override
  public void showLoading(final int itemType, final String[] items) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(itemType, items);
    } else { mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          MyCommissionActivity_.super.showLoading(itemType, items);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String title, final int value, final Icon[] icons) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(title, value, icons);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showToast(title, value, icons);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener onOkClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, onOkClickListener);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showConfirm(title, message, onOkClickListener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener leftListener, final View.OnClickListener rightListener) { if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, leftListener, rightListener);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showConfirmDialog(title, message, leftListener, rightListener);
        }
      });
    }
  }
  
  /**
   * This four-argument showConfirm overload, with the extra buttonText, is routed separately from
   * the three-argument one.
   */
  @Override
  public void showConfirm(final String title, final String subtitle, final String buttonText, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, subtitle, buttonText, listener);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showConfirm(title, subtitle, buttonText, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String subtitle, final String buttonText, final String detail, final View.OnClickListener onLeftButtonClickListener, final View.OnClickListener onRightButtonClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, subtitle, buttonText, detail, onLeftButtonClickListener, onRightButtonClickListener);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showDialog(title, subtitle, buttonText, detail, onLeftButtonClickListener, onRightButtonClickListener);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String subtitle, final String buttonText, final String detail, final View.OnClickListener onLeftButtonClickListener, final View.OnClickListener onRightButtonClickListener, final boolean isCancelable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, subtitle, buttonText, detail, onLeftButtonClickListener, onRightButtonClickListener, isCancelable);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showDialogCancelable(title, subtitle, buttonText, detail, onLeftButtonClickListener, onRightButtonClickListener, isCancelable);
        }
      });
    }
  }
  
  /**
   * Called after each setContentView. Any id missing from the current layout leaves its field
   * null, and listeners are attached only to views that were found.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews views) {
    titleBackTv = ((TextView)views.findViewById(R.id.title_back_tv));
    titlePageLabelTv = ((TextView)views.findViewById(R.id.title_pagelabel_tv));
    rightTv = ((TextView)views.findViewById(R.id.right_tv));
    // These four are stored as plain View, so their layouts may use any view type.
    sanjiaoView = views.findViewById(R.id.sanjiao2);
    layer01View = views.findViewById(R.id.layer01);
    layer02View = views.findViewById(R.id.layer02);
    networkErrView = views.findViewById(R.id.network_err_ly);
    commisionLin = ((LinearLayout)views.findViewById(R.id.mycommision_lin));
    arrivedTv = ((TextView)views.findViewById(R.id.my_commision_arrived));
    notArrivedTv = ((TextView)views.findViewById(R.id.my_commision_notarrived));
    notSanjiaoView = views.findViewById(R.id.not_sanjiao);
    
    if (titleBackTv != null) {
      titleBackTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onBackClick();
        }
      });
    }
    
    if (rightTv != null) {
      rightTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onRightClick();
        }
      });
    }
    
    // These two rows are looked up into locals only to attach listeners and are not kept in
    // fields. Both call incomeStatusClick with the clicked view, which is the only thing that
    // separates the arrived row from the not-arrived row.
    android.view.View view = views.findViewById(R.id.rl_commision_arrived);
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          incomeStatusClick(view);
        }
      });
    }
    
    android.view.View view2 = views.findViewById(R.id.rl_commision_notarrived);
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          incomeStatusClick(view);
        }
      });
    }
    // Called after every field and listener above has been assigned, so setupViews sees the bound
    // views. It runs again on each later setContentView.
    setupViews();
  }
  
  @Override
  public void showDefaultLoading(final String[] items) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(items);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showDefaultLoading(items);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String leftText, final String rightText, final android.view.View.OnClickListener leftListener, final android.view.View.OnClickListener rightListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, leftText, rightText, leftListener, rightListener);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showDialogCancelableDefault(title, message, leftText, rightText, leftListener, rightListener);
        }
      });
    }
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] items) {
    // Because the post is unconditional, a call made on the main thread shows the messages only
    // after the current callback returns.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        MyCommissionActivity_.super.showMessages(items);
      }
    });
  }
  
  
  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * A dismiss posted from a worker thread is queued after any show calls already posted, so it
   * runs after them.
   */
  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void hideConfirmDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  /**
   * replaceNotifier swaps in viewHelper and returns the previous notifier. super.onCreate runs
   * while viewHelper is current, so its setContentView triggers onViewChanged. The previous
   * notifier is then put back.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Key code 4 is KEYCODE_BACK and 5 is ECLAIR. Below that SDK level the first back press calls
    // onBackPressed, and super.onKeyDown still receives the key in every case.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  /**
   * Routed like the dialog helpers, so a request from a background thread runs later on the UI
   * thread.
   */
  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommissionActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    // Notifies after the superclass attaches the layout, so findViewById in onViewChanged sees the
    // new views. Every overload below behaves the same way.
    super.setContentView(layoutResId); viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view); viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
  
  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutParams) {
    super.setContentView(view, layoutParams); viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }
}
