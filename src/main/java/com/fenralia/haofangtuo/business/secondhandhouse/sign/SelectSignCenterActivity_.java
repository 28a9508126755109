/*
 * Wraps SelectSignCenterActivity so that its title views and list are looked up after a layout is
 * set, its addressType is read from the launching intent, and its dialog, loading, toast and
 * keyboard calls reach the superclass on the main thread. onCreate installs this instance's
 * notifier, registers the activity, reads the intent and then lets the superclass create. Each
 * setContentView overload notifies the notifier, which calls onViewChanged to bind the views,
 * attach the back and right handlers and run initViews. UI calls from other threads are posted to
 * a main-looper handler.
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

public final class SelectSignCenterActivity_
  extends SelectSignCenterActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * Made current only during onCreate, so the listener registration in initState is recorded here
   * and setContentView notifies this activity through it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewBinder = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Tied to the main looper when the activity is constructed, so every post from this class
   * executes on the UI thread.
   */
  private Handler mainHandler;

  public SelectSignCenterActivity_() {
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Called from onCreate before the superclass runs, so addressType and app are set before any
   * view binding can call initViews.
   */
  private void initState(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(((org.androidannotations.api.view.OnViewChangedListener) this));
    app = App_.getInstance();
    readAddressTypeFromIntent();
  }

  /**
   * The data Uri is read first and the extras second, so the extras win when both carry the key: a
   * Uri query with address_type=1 and an extra address_type "2" leave addressType as "2". Absent
   * keys leave the current value untouched.
   */
  private void readAddressTypeFromIntent() {
    Uri data = getIntent().getData();
    if (data != null) {
      if (data.getQueryParameterNames().size() > 0) {
        if (data.getQueryParameterNames().contains("address_type")) {
          try {
            addressType = data.getQueryParameter("address_type");
          } catch (Exception exception) {
            exception.printStackTrace();
          }
        }
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("address_type")) {
        // Bundle.getString yields null when the value under the key is not a String, so such an
        // extra sets addressType to null.
        addressType = extras.getString("address_type");
      }
    }
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final java.lang.String[] objects) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectSignCenterActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
          SelectSignCenterActivity_.super.showLoading(strId, objects);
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
          SelectSignCenterActivity_.super.showToast(message, duration, icons);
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
          SelectSignCenterActivity_.super.showConfirm(title, message, listener);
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
          SelectSignCenterActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
          SelectSignCenterActivity_.super.showConfirm(title, message, buttonText, listener);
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
          SelectSignCenterActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
          SelectSignCenterActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
    recyclerView = ((SwipeRefreshRecyclerView) provider.findViewById(R.id.recycler_view));
    // titleBackTv 设置点击事件
    android.widget.TextView view_titleBackTv = titleBackTv;
    // Handlers are attached only to title views the current layout contains.
    if (view_titleBackTv != null) {
      view_titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

        @Override
        public void onClick(android.view.View view) {
          SelectSignCenterActivity_.this.onBackClick();
        }

      });
    }
    // rightTv 设置点击事件
    android.widget.TextView view_rightTv = rightTv;
    if (view_rightTv != null) {
      view_rightTv.setOnClickListener(new android.view.View.OnClickListener() {

        @Override
        public void onClick(android.view.View view) {
          SelectSignCenterActivity_.this.onRightClick();
        }

      });
    }
    // Runs last, after all four fields are assigned, so initViews sees the views of the layout
    // just set, or null for any it lacks.
    initViews();
  }

  @Override
  public void showDefaultLoading(final java.lang.String[] textIds) {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectSignCenterActivity_.super.showDefaultLoading(textIds);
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


        public void run() {
          SelectSignCenterActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }

      });
    } else {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    }
  }

  // Always queued on the main thread, even when already on it
  @Override
  public void showMessages(final java.lang.String[] messages) {
    // Always posted, even on the main thread, so the messages show only after the current message
    // finishes, behind any UI call made directly in the same handler.
    mainHandler.post(new Runnable() {


      public void run() {
        SelectSignCenterActivity_.super.showMessages(messages);
      }

    });
  }

  @Override
  public void dismissLoading() {
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      mainHandler.post(new Runnable() {


        public void run() {
          SelectSignCenterActivity_.super.dismissLoading();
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
          SelectSignCenterActivity_.super.dismissConfirm();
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
          SelectSignCenterActivity_.super.showLoading();
        }

      });
    } else {
      super.showLoading();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier previousViewBinder = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewBinder);
    initState(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so this activity's notifier stays installed
    // only while it is being created.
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
          SelectSignCenterActivity_.super.hideConfirmDialog();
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
          SelectSignCenterActivity_.super.hideKeyboard();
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
    readAddressTypeFromIntent();
  }

}
