/*
 * Wraps the release-request step-two screen so that its view fields, click handlers, intent
 * arguments and UI calls are set up before and around the parent's own logic. onCreate installs a
 * per-activity view notifier, registers this object, sets the app field and reads customer_id, and
 * only then runs the parent's onCreate. Every later setContentView notifies the listener, and
 * onViewChanged binds the views and routes their clicks to the parent's handlers. Dialog, toast,
 * loading and keyboard methods check the calling thread: on the main thread they run the parent's
 * version at once, and from any other thread they post it to a main-looper handler. setIntent
 * re-reads the arguments, so a replacement intent can update customerId.
 */
package com.fenralia.haofangtuo.business;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class ReleaseRequestStep2Activity_
  extends ReleaseRequestStep2Activity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

  /**
   * Notifier owned by this activity. onCreate makes it the current one so that registration lands
   * here, and each setContentView overload uses it to call onViewChanged.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Handler tied to the main looper and shared by every method below that must touch the UI from
   * another thread; posted calls run in order on the main thread.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  /**
   * Must run before super.onCreate. It registers this object with whichever notifier is current,
   * which onCreate has just set to viewInjector, and it fills app and customerId so the parent's
   * onCreate can read them. savedInstanceState is not used here.
   */
  private void initComponents(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    app = App_.getInstance();
    loadIntentArgs();
  }

  /**
   * Reads customer_id from the intent's data URI first and then from the extras, so an extra
   * overrides a URI value. The field is written only when the key is present, so a missing key
   * keeps whatever value customerId already had.
   */
  private void loadIntentArgs() {
    Uri data = getIntent().getData();
    if (data != null) {
      if (data.getQueryParameterNames().size() > 0) {
        if (data.getQueryParameterNames().contains("customer_id")) {
          try {
            // A non-numeric value such as customer_id=abc makes parseInt throw; the exception is
            // printed and customerId keeps its previous value.
            this.customerId = Integer.parseInt(data.getQueryParameter("customer_id"));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("customer_id")) {
        // Bundle.getInt returns 0 when the key holds a non-int value, so an extra stored as a
        // string sets customerId to 0. Example: a URI with customer_id=5 and an extra of 9 ends
        // with customerId 9.
        this.customerId = extras.getInt("customer_id");
      }
    }
  }

  @Override
  public void showLoadingDialog(final int dialogType, final boolean showForce, final String[] tels) {
    // On the main thread the parent's method runs synchronously. From any other thread it is
    // posted and runs later, so the caller returns before the dialog appears. Each UI method below
    // follows the same pattern except showMessages.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(dialogType, showForce, tels);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          // The qualified super call reaches the parent's implementation from inside the anonymous
          // Runnable; a plain call would enter this override again.
          ReleaseRequestStep2Activity_.super.showLoadingDialog(dialogType, showForce, tels);
        }
      });
    }
  }

  /**
   * Arguments are captured by reference. If a caller on a worker thread changes the objects array
   * after this call returns, the posted call sees the changed contents.
   */
  @Override
  public void showLoading(final int strId, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showLoading(strId, objects);
        }
      });
    }
  }

  @Override
  public void showToast(final String title, final int icon, final Icon[] icons) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(title, icon, icons);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showToast(title, icon, icons);
        }
      });
    }
  }

  @Override
  public void showConfirm(final String title, final String content, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, content, listener);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showConfirm(title, content, listener);
        }
      });
    }
  }

  @Override
  public void showConfirmDialog(final String title, final String content, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, content, leftListener, rightListener);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showConfirmDialog(title, content, leftListener, rightListener);
        }
      });
    }
  }

  @Override
  public void showConfirm(final String title, final String content, final String button, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, content, button, listener);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showConfirm(title, content, button, listener);
        }
      });
    }
  }

  @Override
  public void showDialog(final String title, final String message, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, leftButton, rightButton, leftListener, rightListener);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showDialog(title, message, leftButton, rightButton, leftListener, rightListener);
        }
      });
    }
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final boolean showHeader) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, leftButton, rightButton, leftListener, rightListener, showHeader);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showDialogCancelable(title, message, leftButton, rightButton, leftListener, rightListener, showHeader);
        }
      });
    }
  }

  /**
   * Runs each time a content view is set through the overloads below. It looks up views by id; an
   * id missing from the current layout leaves its field null and gets no listener. A view whose
   * type differs from the cast throws ClassCastException here.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
    rightTv = (TextView) finder.findViewById(R.id.right_tv);
    titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
    titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
    intentionTv = (TextView) finder.findViewById(R.id.release_request_step2_intention_tv);
    intentionLayout = (LinearLayout) finder.findViewById(R.id.perfect_intention_layout);
    contentEdit = (EditText) finder.findViewById(R.id.release_request_step2_content_et);
    titleEdit = (EditText) finder.findViewById(R.id.release_request_step2_title_et);
    telText = (TextView) finder.findViewById(R.id.release_request_step2_tel_tv);
    nameText = (TextView) finder.findViewById(R.id.release_request_step2_name_tv);
    if (rightTv != null) {
      rightTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onRightClick();
        }
      });
    }
    if (titleBackTv != null) {
      titleBackTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onBackClick();
        }
      });
    }
    // The intention row, the preview button and the release button all share onActionClick and
    // pass the clicked view, so the parent has to tell them apart from the view itself, for
    // example by its id.
    if (intentionLayout != null) {
      intentionLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onActionClick(view);
        }
      });
    }
    View previewBt;
    previewBt = finder.findViewById(R.id.preview_bt);
    if (previewBt != null) {
      previewBt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onActionClick(view);
        }
      });
    }
    View releaseBt;
    releaseBt = finder.findViewById(R.id.release_bt);
    if (releaseBt != null) {
      releaseBt.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onActionClick(view);
        }
      });
    }
  }

  @Override
  public void showDefaultLoading(final String[] tels) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(tels);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showDefaultLoading(tels);
        }
      });
    }
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String leftButton, final String rightButton, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, leftButton, rightButton, leftListener, rightListener);
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showDialogCancelableDefault(title, message, leftButton, rightButton, leftListener, rightListener);
        }
      });
    }
  }

  // Always queued on the main thread, even when already on it
  @Override
  public void showMessages(final String[] tels) {
    // Because the post happens even on the main thread, any code the caller runs after this call
    // executes before the messages are shown.
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        ReleaseRequestStep2Activity_.super.showMessages(tels);
      }
    });
  }

  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.showLoading();
        }
      });
    }
  }

  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.dismissLoading();
        }
      });
    }
  }

  @Override
  public void hideConfirmDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.hideConfirmDialog();
        }
      });
    }
  }

  /**
   * Order matters. First install viewInjector, then register and load arguments, then run the
   * parent's onCreate, where any setContentView triggers onViewChanged through viewInjector. Last,
   * restore the previous notifier so activities created later do not register into this one.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier previousInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
    initComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousInjector);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key is mapped to onBackPressed here only below API level 5 (Eclair), and only for
    // the first press, with repeat count 0. The event still goes on to the parent either way.
    if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        onBackPressed();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.dismissConfirm();
        }
      });
    }
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      uiHandler.post(new Runnable() {
        @Override
        public void run() {
          ReleaseRequestStep2Activity_.super.hideKeyboard();
        }
      });
    }
  }

  /**
   * Each setContentView overload lets the parent attach the view first and then notifies, so
   * onViewChanged can find the new views. Calling it again rebinds every field and listener.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  /**
   * Re-reads arguments from the new intent; keys absent from it leave the old customerId in place.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadIntentArgs();
  }

}
