/*
 * Wraps PublishHouseUploadImageActivity with view binding, intent parsing and thread routing.
 * onCreate first installs its own OnViewChangedNotifier and runs initInjector, which registers
 * this activity as a listener, sets app and reads roomNum and housingEstate from the intent; only
 * then does super.onCreate run. Every setContentView variant afterwards fires onViewChanged, which
 * looks up the title bar views and the root layout, attaches their click handlers and calls
 * setupViews. UI helpers go through a main-looper Handler, most of them only when called off the
 * main thread, while processFile is handed to BackgroundExecutor.
 */
package com.fenralia.haofangtuo.business.secondary;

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
import com.fenralia.api.entity.pub.HousingEstateBean;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class PublishHouseUploadImageActivity_
  extends PublishHouseUploadImageActivity
  implements HasViews, OnViewChangedListener
{

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes viewInjector the current notifier and returns the one it displaced, so
    // the registerOnViewChangedListener call inside initInjector attaches this activity to
    // viewInjector; the saved notifier is put back once super.onCreate returns, so the two calls
    // must stay paired around it.
    OnViewChangedNotifier lastInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // initInjector runs before super.onCreate so app, roomNum and housingEstate already hold their
    // values when the superclass onCreate, and any setContentView it makes, reads them.
    initInjector(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(lastInjector);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // notifyViewChanged calls back onViewChanged on each registered listener, this activity among
    // them, so view fields and click handlers are bound again after every content change; the two
    // other overloads do the same.
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the new intent; a key absent from it leaves roomNum or housingEstate at its
    // previous value rather than clearing it.
    parseIntent();
  }
  {
    // The initializer block runs before any constructor body, so viewInjector and handler exist
    // before onCreate. The Handler is bound to the main looper, so whatever is posted to it runs
    // on the UI thread, whichever thread posts it.
    viewInjector = new OnViewChangedNotifier();
    this.handler = new Handler(Looper.getMainLooper());
  }
  private final OnViewChangedNotifier viewInjector;
  private Handler handler;

  private void initInjector(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    parseIntent();
  }

  private void parseIntent() {
    // The URI query is read first and the extras second, so when both carry roomNum the extra
    // wins: a query of roomNum=3 with an int extra of 5 leaves roomNum at 5.
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0)) {
      if (data.getQueryParameterNames().contains("roomNum")) {
        try {
          // A value that is not an integer, such as "abc", throws NumberFormatException, which is
          // caught and printed, leaving roomNum unchanged.
          this.roomNum = Integer.parseInt(data.getQueryParameter("roomNum"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("extraEatateBean")) {
        // The extra must hold a HousingEstateBean under exactly this key; a parcelable of another
        // type makes the cast throw.
        this.housingEstate = ((HousingEstateBean) extras.getParcelable("extraEatateBean"));
      }
      if (extras.containsKey("roomNum")) {
        this.roomNum = extras.getInt("roomNum");
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On SDK levels below ECLAIR the first press of the back key (repeat count 0) is passed to
    // onBackPressed by hand; held-key repeats are ignored, and the event still goes on to
    // super.onKeyDown either way.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void hideConfirmDialog() {
    // This helper posts every time, even when called on the main thread, so the dialog is hidden
    // only after the current message finishes, not before the call returns.
    handler.post(new Runnable() {
      public void run() {
        PublishHouseUploadImageActivity_.super.hideConfirmDialog();
      }
    });
  }

  @Override
  public void showLoading() {
    // On the main thread the superclass runs at once and synchronously; from any other thread the
    // call is posted and returns before the UI changes. Every helper below with this same test
    // follows that rule, and their parameters are final so the Runnable can capture them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading();
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showLoading();
        }
      });
  }

  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissLoading();
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.dismissConfirm();
        }
      });
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(strId, cancelable, objects);
    else
      handler.post(new Runnable() {
        public void run() {
          // The objects array is captured by reference, so the superclass sees whatever the array
          // holds when the posted Runnable runs, not when this method was called.
          PublishHouseUploadImageActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
  }

  @Override
  public void showLoading(final int strId, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading(strId, objects);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showLoading(strId, objects);
        }
      });
  }

  // Runs the superclass implementation on a background thread
  @Override
  public void processFile(final File file) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          // Since this work runs off the main thread, any of this class's UI helpers called from
          // within it takes its posting branch rather than the direct one.
          PublishHouseUploadImageActivity_.super.processFile(file);
        } catch (Throwable exception) {
          // Any Throwable from the superclass is handed to the default uncaught exception handler
          // together with the worker thread, rather than being dropped inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }
    });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration, icons);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showToast(message, duration, icons);
        }
      });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, listener);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showConfirm(title, message, listener);
        }
      });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, buttonText, listener);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
  }

  @Override
  public void setAutoCheck(final boolean loading) {
    // Posted unconditionally, like hideConfirmDialog, so the new value is applied after the
    // current message even when the caller is already on the main thread.
    handler.post(new Runnable() {
      public void run() {
        PublishHouseUploadImageActivity_.super.setAutoCheck(loading);
      }
    });
  }

  @Override
  public void showToast(final String message) {
    // Unlike the three-argument showToast, this overload posts every time, so the toast is
    // deferred even when called from the UI thread.
    handler.post(new Runnable() {
      public void run() {
        PublishHouseUploadImageActivity_.super.showToast(message);
      }
    });
  }

  @Override
  public void showMessages(final String[] messages) {
    // Posted every time; the messages array is read when the Runnable runs, so later changes to it
    // before then are what the superclass shows.
    handler.post(new Runnable() {
      public void run() {
        PublishHouseUploadImageActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void showDefaultLoading(final String[] textIds) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDefaultLoading(textIds);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showDefaultLoading(textIds);
        }
      });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideKeyboard();
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.hideKeyboard();
        }
      });
  }

  @Override
  public void handleCaptureResult() {
    // Uses the main-thread test, so a call from a background thread defers the capture handling to
    // the UI thread and returns at once.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.handleCaptureResult();
    else
      handler.post(new Runnable() {
        public void run() {
          PublishHouseUploadImageActivity_.super.handleCaptureResult();
        }
      });
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // findViewById returns null when the current content has no view with that id, so each field
    // may be null, and click handlers are attached only to the views that were found.
    this.titleBackTv = ((TextView) viewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView) viewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView) viewFinder.findViewById(R.id.right_tv));
    this.rootLayout = ((LinearLayout) viewFinder.findViewById(R.id.root_layout));
    if (this.titleBackTv != null) {
      // Each run of onViewChanged sets a fresh listener, replacing any earlier one on the same
      // view.
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          PublishHouseUploadImageActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          PublishHouseUploadImageActivity_.this.onRightClick();
        }
      });
    }
    // setupViews runs only after all four view fields are assigned and the listeners attached, and
    // runs again on every setContentView call.
    setupViews();
  }
}
