/*
 * Wraps the transit route screen so that its UI helper calls always reach the superclass on the
 * main thread, and so that it reads its route list from the launching intent and binds its views.
 * During onCreate, initInjection registers this activity with its own notifier, stores the app
 * instance and reads the "transit_routes" extra. Each setContentView overload then fires
 * onViewChanged, which looks up the title and list views, attaches click listeners and finally
 * calls afterViews. Every show, dismiss and hide override either calls super directly or posts the
 * same call to a main-looper Handler, depending on the calling thread.
 */
package com.fenralia.haofangtuo.business.map;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TransitRouteActivity_
  extends TransitRouteActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier that holds the listener registered in initInjection; the setContentView
   * overloads fire it so that onViewChanged runs on this activity.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so each runnable posted here runs on the UI thread after the
   * messages already queued, whichever thread posted it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while injectionHelper is the current notifier (see onCreate), because
   * registerOnViewChangedListener attaches to whichever notifier is current at that moment.
   */
  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate runs, so app is already filled in for the superclass's own
    // onCreate.
    this.app = App_.getInstance();
    // Runs before super.onCreate, so routes is already populated when the superclass creates the
    // screen.
    handleIntent();
  }
  
  private void handleIntent() {
    Uri data = getIntent().getData();
    // no query parameters are read for this screen
    if ((data != null) && (data.getQueryParameterNames().size() > 0)) {}
    // Extras are read after the URI check, and only an extra carrying the "transit_routes" key
    // changes routes.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && 
      (extras.containsKey("transit_routes"))) {
      // When a later intent passed through setIntent has no "transit_routes" key, this assignment
      // is skipped and the previous list stays in place.
      this.routes = extras.getParcelableArrayList("transit_routes");
    }
  }
  
  // UI calls run directly on the main thread and are posted to it from any other thread
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // The check compares thread identity, so a call from any background thread takes the posted
    // branch.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      // On this branch the method returns before the dialog is shown, and the super call runs
      // later with the captured arguments. Because the array reference is captured rather than its
      // contents, a change to objects before the runnable runs is what gets displayed.
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showToast(message, duration, icons);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, sureText, listener);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  /**
   * Runs each time one of the setContentView overloads notifies injectionHelper. An id that is
   * missing from the current layout leaves its field null, and the null checks below then skip
   * wiring its listener.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.routeListView = ((ListView)hasViews.findViewById(R.id.change_route_list_view));
    // Copies the looked-up views into the fields reached through super, so that code reading
    // either reference sees the same views.
    super.titlePageLabelTv = this.titlePageLabelTv;
    super.titleBackTv = this.titleBackTv;
    // The click handlers call onRightClick and onBackClick through the outer instance, so any
    // override of those methods in this activity is the one that runs.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TransitRouteActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TransitRouteActivity_.this.onBackClick();
        }
      });
      // replaces the listener set just above
      this.titleBackTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          TransitRouteActivity_.this.onBackClick();
        }
      });
    }
    // Called last so that afterViews sees every view field bound and every click listener
    // attached. A second setContentView call repeats the lookups and calls afterViews again.
    afterViews();
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showDefaultLoading(textIds);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  // always posted, even when already on the main thread
  @Override
  public void showMessages(final String[] messages) {
    // Because this call is queued even on the main thread, a direct call made right after it (for
    // example dismissLoading()) takes effect before the messages are shown.
    this.handler.post(new Runnable()
    {
      @Override
      public void run() {
        TransitRouteActivity_.super.showMessages(messages);
      }
    });
  }
  
  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.showLoading();
        }
      });
    }
  }
  
  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void hideConfirmDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes injectionHelper the current notifier and returns the previous one. It
    // stays current through initInjection and super.onCreate, and the previous notifier is put
    // back afterwards so that it is left as it was found.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below SDK 5 there is no onBackPressed dispatch, so the first
    // press is routed there by hand. The key event is still passed on to super.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && 
      (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // The result from super is returned in every case, even when onBackPressed has already run for
    // this key press.
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          TransitRouteActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  /**
   * The notification fires only after the content is set, so the findViewById lookups in
   * onViewChanged can find the new layout's views. The same rule applies to the other two
   * overloads.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  /**
   * Re-reading the intent here means routes follows the new intent's extras, though only when
   * those extras contain the key.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    handleIntent();
  }
}
