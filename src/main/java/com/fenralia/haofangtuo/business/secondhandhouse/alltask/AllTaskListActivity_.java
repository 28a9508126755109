/*
 * Wraps AllTaskListActivity to bind the list screen's title, search, shade, filter and list views,
 * attach the back and right-title click handlers, and run its UI helpers on the main thread.
 * onCreate installs viewHelper, registers the activity and sets app before super.onCreate, then
 * restores the previous notifier. After that, each setContentView overload notifies viewHelper, so
 * onViewChanged binds the fields and calls initViews. It reads no intent data and does not
 * override setIntent. Each helper runs directly on the main looper thread and is otherwise posted
 * through mainHandler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllTaskListActivity_ extends AllTaskListActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Installed as the current notifier only during onCreate, so registration in initFromArgs lands
   * here. The setContentView overloads call notifyViewChanged on it.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Posts helper calls made off the UI thread onto the main looper, which runs them in the order
   * they were posted.
   */
  private Handler mainHandler = new Handler( Looper.getMainLooper() );

  /**
   * Must run while viewHelper is installed, before super.onCreate. Only then does the registration
   * reach this activity's notifier and app is set for superclass code.
   */
  private void initFromArgs( Bundle untyped) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }

  @Override
  public void showLoadingDialog( final int strId, final boolean cancelable,
                            final String[] objects ) {

    // On the main thread the superclass is called synchronously. Any other thread queues the call
    // and returns at once, with the final arguments captured by the runnable.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog( strId, cancelable, objects);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        // The qualified super skips this override and calls the superclass version directly.
        AllTaskListActivity_.super.showLoadingDialog( strId, cancelable, objects);
      }
    }
    );
  }

  @Override
  public void showLoading( final int strId, final String[] objects ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading( strId, objects);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showLoading( strId, objects);
      }
    }
    );
  }

  @Override
  public void showToast( final String message, final int duration, final Icon[] icons ) {

    // Toasts are shown from the UI thread. Worker threads reach the superclass only through the
    // posted runnable.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast( message, duration, icons);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showToast( message, duration, icons);
      }
    }
    );
  }

  @Override
  public void showConfirm( final String title, final String message,
                                 final DialogInterface.OnClickListener listener ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm( title, message, listener);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showConfirm( title, message, listener);
      }
    }
    );
  }

  @Override
  public void showConfirmDialog( final String title, final String message,
                                final View.OnClickListener listenerYes, final View.OnClickListener listenerNo ) {

    // The confirm and dialog helpers repeat this check-then-post pattern, passing the listeners
    // through unchanged.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog( title, message, listenerYes, listenerNo);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showConfirmDialog( title, message, listenerYes, listenerNo);
      }
    }
    );
  }

  @Override
  public void showConfirm( final String title, final String message,
                                       final String buttonText, final DialogInterface.OnClickListener listener ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm( title, message, buttonText, listener);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showConfirm( title, message, buttonText, listener);
      }
    }
    );
  }

  @Override
  public void showDialog( final String title, final String message,
                                      final String confirm, final String cancel,
                                      final View.OnClickListener listenerYes, final View.OnClickListener listenerNo ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog( title, message, confirm, cancel, listenerYes, listenerNo);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showDialog( title, message, confirm, cancel, listenerYes
            , listenerNo);
      }
    }
    );
  }

  @Override
  public void showDialogCancelable( final String title, final String message,
                                          final String okPrompt, final String cancelTxt,
                                          final View.OnClickListener listenerYes, final View.OnClickListener listenerNo,
                                          final boolean cancelable ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable( title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showDialogCancelable( title, message, okPrompt, cancelTxt, listenerYes
            , listenerNo, cancelable);
      }
    }
    );
  }

  @Override
  public void onCreate( Bundle savedInstanceState) {
    // The previous notifier is saved and then restored after super.onCreate. Without the restore,
    // activities created later would register into this activity's viewHelper.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
    initFromArgs( savedInstanceState);
    super.onCreate( savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  @Override
  public void onViewChanged( HasViews finder ) {
    this.titlePageLabelTv = ((TextView)finder.findViewById(R.id.title_pagelabel_tv) );
    this.titleBackTv = ((TextView)finder.findViewById(R.id.title_back_tv) );
    this.rightTv = ((TextView)finder.findViewById(R.id.right_tv) );
    this.obstructLayout = ((ObstrctEventFrameLayout)finder.findViewById(R.id.ablwf_page_obstct_layout) );
    this.searchLayout = ((RelativeLayout)finder.findViewById(R.id.rl_hw_search) );
    this.searchView = ((IconEditText)finder.findViewById(R.id.iet_hw_search) );
    this.pageShadeView = ((ImageView)finder.findViewById(R.id.ablwf_page_shade) );
    this.recyclerView = ((SwipeRefreshRecyclerView)finder.findViewById(R.id.all_task_list_view) );
    this.filterView = ((HftConditionFilterView)finder.findViewById(R.id.all_task_filter_cfv) );
    // The null checks skip the click handler when the title views are absent, instead of failing.
    if ( null != this.titleBackTv ) {
      this.titleBackTv.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskListActivity_.this.onBackClick();
        }
      }
      );
    }
    if ( null != this.rightTv ) {
      this.rightTv.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskListActivity_.this.onRightClick();
        }
      }
      );
    }
    // Called last, so every field above is assigned, or null if absent, before initViews runs.
    initViews();
  }

  @Override
  public void showDefaultLoading( final String[] textIds ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading( textIds);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showDefaultLoading( textIds);
      }
    }
    );
  }

  @Override
  public void showDialogCancelableDefault( final String title, final String message,
                                   final String confirm, final String cancel,
                                   final View.OnClickListener listenerYes, final View.OnClickListener listenerNo ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault( title, message, confirm, cancel, listenerYes, listenerNo);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showDialogCancelableDefault( title, message, confirm, cancel, listenerYes
            , listenerNo);
      }
    }
    );
  }

  @Override
  public void showMessages( final String[] messages ) {
    // This is the only helper that posts even when already on the main thread, so the superclass
    // call is deferred until the current main-thread task returns.
    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showMessages( messages);
      }
    }
    );
  }

  @Override
  public void dismissLoading() {

    // A dismiss posted from a background thread runs after show calls posted earlier from that
    // thread, because the handler runs posted runnables in order.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.dismissLoading();
      }
    }
    );
  }

  @Override
  public void hideConfirmDialog() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.hideConfirmDialog();
      }
    }
    );
  }

  @Override
  public void dismissConfirm() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.dismissConfirm();
      }
    }
    );
  }

  @Override
  public boolean onKeyDown( int keyCode, KeyEvent event ) {

    // onBackPressed is forwarded by hand only on SDK levels below ECLAIR, and only for a first,
    // non-repeated back press. The key event always continues to super.onKeyDown.
    if ( SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0 ) {
      onBackPressed();
    }
    return super.onKeyDown( keyCode, event);
  }

  @Override
  public void hideKeyboard() {

    // The keyboard is hidden on the UI thread, so background callers go through mainHandler.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.hideKeyboard();
      }
    }
    );
  }

  @Override
  public void showLoading() {

    // The no-argument showLoading follows the same dispatch. A background caller sees the loading
    // view only after the main looper reaches the runnable.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showLoading();
      }
    }
    );
  }

  @Override
  public void setContentView( int layoutResID ) {
    super.setContentView( layoutResID);
    // Each overload notifies after the content is set, so any later setContentView call binds
    // again and calls initViews again.
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView( View view ) {
    // Notifies only after the new view is attached, so onViewChanged finds views in the new
    // hierarchy.
    super.setContentView( view);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView( View view, ViewGroup.LayoutParams params ) {
    super.setContentView( view, params);
    viewHelper.notifyViewChanged(this);
  }
}
