/*
 * Wraps SelectCategoryActivity so that its view fields are looked up and wired once a layout is
 * set, its secondCat value is read from the launching intent, and its dialog, loading, toast and
 * keyboard calls reach the superclass on the main thread. During onCreate the instance installs
 * its own notifier, registers itself with it and reads the intent before the superclass creates.
 * Every setContentView overload then notifies that notifier, which calls onViewChanged to assign
 * the views, attach the back and right click handlers, and call getListParamBuilder. UI calls made
 * from another thread are posted through a handler bound to the main looper.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;

public final class SelectCategoryActivity_
  extends SelectCategoryActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * Per-instance notifier that onCreate makes current, so the registration in initState lands here
   * and setContentView can later reach onViewChanged through it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewBinder = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper at construction, so Runnables posted here run on the UI thread
   * whichever thread posts them.
   */
  private Handler mainHandler;

  public SelectCategoryActivity_() {
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Must run before super.onCreate, so this activity is registered for view callbacks and app and
   * secondCat are filled before any layout is bound.
   */
  private void initState(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    app = App_.getInstance();
    readSecondCatFromIntent();
  }

  /**
   * When the extras are null or lack the key, secondCat keeps the value it already had, so a later
   * intent without it does not clear an earlier one.
   */
  private void readSecondCatFromIntent() {
    Uri data = getIntent().getData();
    if (data != null && data.getQueryParameterNames().size() > 0) {

    }
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("secondcat")) {
        // The parcelable under "secondcat" is cast to SecondCatBean; a parcelable of another type
        // under that key would throw ClassCastException here.
        secondCat = ((com.fenralia.haofangtuo.api.secondhandhouse.SecondCatBean)(extras.getParcelable("secondcat")));
      }
    }
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final java.lang.String[] objects) {
    // Compares thread identity rather than looper, so any other thread, even one with its own
    // looper, takes the posting path.
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }

      });
    } else {
      super.showLoadingDialog(strId, cancelable, objects);
    }
  }

  @Override
  public void showLoading(final int strId, final java.lang.String[] objects) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showLoading(strId, objects);
        }

      });
    } else {
      super.showLoading(strId, objects);
    }
  }

  @Override
  public void showToast(final String message, final int duration, final com.melbetor.android.library.util.icon.Icon[] icons) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showToast(message, duration, icons);
        }

      });
    } else {
      super.showToast(message, duration, icons);
    }
  }

  @Override
  public void showConfirm(final java.lang.String title, final java.lang.String message, final android.content.DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showConfirm(title, message, listener);
        }

      });
    } else {
      super.showConfirm(title, message, listener);
    }
  }

  @Override
  public void showConfirmDialog(final java.lang.String title, final java.lang.String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }

      });
    } else {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    }
  }

  @Override
  public void showConfirm(final java.lang.String title, final java.lang.String message, final java.lang.String buttonText, final android.content.DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showConfirm(title, message, buttonText, listener);
        }

      });
    } else {
      super.showConfirm(title, message, buttonText, listener);
    }
  }

  @Override
  public void showDialog(final java.lang.String title, final java.lang.String message, final java.lang.String confirm, final java.lang.String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }

      });
    } else {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    }
  }

  @Override
  public void showDialogCancelable(final java.lang.String title, final java.lang.String message, final java.lang.String okPrompt, final java.lang.String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }

      });
    } else {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    }
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews provider) {
    titleBackTv = ((android.widget.TextView) provider.findViewById(R.id.title_back_tv));
    rightTv = ((android.widget.TextView) provider.findViewById(R.id.right_tv));
    titlePageLabelTv = ((android.widget.TextView) provider.findViewById(R.id.title_pagelabel_tv));
    leftRecyclerView = ((android.support.v7.widget.RecyclerView) provider.findViewById(R.id.multi_choice_recycleview_left));
    networkErrorView = provider.findViewById(R.id.network_err_ly);
    rightRecyclerView = ((SwipeRefreshRecyclerView) provider.findViewById(R.id.multi_choice_recycleview_right));
    contentLayout = ((android.widget.LinearLayout) provider.findViewById(R.id.conten_lin));
    emptyView = ((android.widget.LinearLayout) provider.findViewById(R.id.common_empty_view));
    // titleBackTv 设置点击事件
    android.widget.TextView view_titleBackTv = titleBackTv;
    // The local copy pins the listener to the view found in this pass.
    if (view_titleBackTv != null) {
      view_titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

        @Override
        public void onClick(android.view.View view) {
          SelectCategoryActivity_.this.onBackClick();
        }

      });
    }
    // rightTv 设置点击事件
    android.widget.TextView view_rightTv = rightTv;
    if (view_rightTv != null) {
      view_rightTv.setOnClickListener(new android.view.View.OnClickListener() {

        @Override
        public void onClick(android.view.View view) {
          SelectCategoryActivity_.this.onRightClick();
        }

      });
    }
    // Called only after all fields are assigned, so getListParamBuilder can rely on them being looked up.
    getListParamBuilder();
  }

  @Override
  public void showDefaultLoading(final java.lang.String[] textIds) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showDefaultLoading(textIds);
        }

      });
    } else {
      super.showDefaultLoading(textIds);
    }
  }

  @Override
  public void showDialogCancelableDefault(final java.lang.String title, final java.lang.String message, final java.lang.String confirm, final java.lang.String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        @Override
        public void run() {
          SelectCategoryActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }

      });
    } else {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    }
  }

  // Always queued on the main thread, even when already on it
  @Override
  public void showMessages(final java.lang.String[] messages) {
    // With no thread check, a call made on the main thread runs only after the current message
    // finishes, so it comes after any direct UI call made later in the same handler.
    mainHandler.post(new Runnable() {


      public void run() {
        SelectCategoryActivity_.super.showMessages(messages);
      }

    });
  }

  @Override
  public void dismissLoading() {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.dismissLoading();
        }

      });
    } else {
      super.dismissLoading();
    }
  }

  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        @Override
        public void run() {
          SelectCategoryActivity_.super.dismissConfirm();
        }

      });
    } else {
      super.dismissConfirm();
    }
  }

  @Override
  public void showLoading() {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.showLoading();
        }

      });
    } else {
      super.showLoading();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it displaced, which is put back afterwards so this
    // activity's notifier does not stay current for other objects.
    org.androidannotations.api.view.OnViewChangedNotifier previousViewBinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewBinder);
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewBinder);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void hideConfirmDialog() {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectCategoryActivity_.super.hideConfirmDialog();
        }

      });
    } else {
      super.hideConfirmDialog();
    }
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        @Override
        public void run() {
          SelectCategoryActivity_.super.hideKeyboard();
        }

      });
    } else {
      super.hideKeyboard();
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewBinder.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
  }

  @Override
  public void setContentView(android.view.View view) {
    super.setContentView(view);
    viewBinder.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
  }

  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewBinder.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
  }

  @Override
  public void setIntent(android.content.Intent newIntent) {
    super.setIntent(newIntent);
    readSecondCatFromIntent();
  }

}
