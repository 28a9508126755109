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
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of BaseAllTaskListActivity that binds the views of activity_esf_all_task_list and sends
 * UI calls from any thread to the main thread.
 */
public final class AllTaskListActivity_ extends BaseAllTaskListActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Posting to the main looper lets worker threads call the show and load methods below.
   */
  private Handler mainHandler = new Handler( Looper.getMainLooper() );

  /**
   * Reads no intent parameters, unlike the detail screen; it only registers for view binding and
   * sets app before super.onCreate.
   */
  private void initFromArgs( Bundle untyped) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
  }

  @Override
  public void showMessages( final int messageTyep, final boolean isShow,
                            final String[] msgs ) {

    // A call from the main thread runs at once; from other threads it is queued and finishes after
    // this method returns.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showMessages( messageTyep, isShow, msgs);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showMessages( messageTyep, isShow, msgs);
      }
    }
    );
  }

  @Override
  public void showMessage( final int resId, final String[] params ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showMessage( resId, params);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showMessage( resId, params);
      }
    }
    );
  }

  @Override
  public void showIconDialog( final String title, final int index, final Icon[] iconInfos ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showIconDialog( title, index, iconInfos);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showIconDialog( title, index, iconInfos);
      }
    }
    );
  }

  @Override
  public void showConfirmDialog( final String title, final String msg,
                                 final DialogInterface.OnClickListener onClickListener ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog( title, msg, onClickListener);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showConfirmDialog( title, msg, onClickListener);
      }
    }
    );
  }

  @Override
  public void showActionDialog( final String title, final String msg,
                                final View.OnClickListener positive, final View.OnClickListener negative ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showActionDialog( title, msg, positive, negative);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showActionDialog( title, msg, positive, negative);
      }
    }
    );
  }

  @Override
  public void showTitledConfirmDialog( final String title, final String subTitle,
                                       final String msg, final DialogInterface.OnClickListener onClickListener ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTitledConfirmDialog( title, subTitle, msg, onClickListener);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showTitledConfirmDialog( title, subTitle, msg, onClickListener);
      }
    }
    );
  }

  @Override
  public void showTitledActionDialog( final String title, final String subTitle,
                                      final String msg, final String negative,
                                      final View.OnClickListener positive, final View.OnClickListener negativeLsr ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTitledActionDialog( title, subTitle, msg, negative, positive, negativeLsr);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showTitledActionDialog( title, subTitle, msg, negative, positive
            , negativeLsr);
      }
    }
    );
  }

  @Override
  public void showCancelableActionDialog( final String title, final String subTitle,
                                          final String msg, final String negative,
                                          final View.OnClickListener positive, final View.OnClickListener negativeLsr,
                                          final boolean isButton ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showCancelableActionDialog( title, subTitle, msg, negative, positive, negativeLsr, isButton);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showCancelableActionDialog( title, subTitle, msg, negative, positive
            , negativeLsr, isButton);
      }
    }
    );
  }

  @Override
  public void onCreate( Bundle savedInstanceState) {
    // viewHelper is installed only for the span of initFromArgs and super.onCreate, so the
    // registration in initFromArgs goes to this activity's notifier.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
    initFromArgs( savedInstanceState);
    super.onCreate( savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // The overridden setContentView fires onViewChanged, which binds fields and then calls
    // setupViews.
    setContentView( R.layout.activity_esf_all_task_list);
  }

  @Override
  public void onViewChanged( HasViews finder ) {
    this.titleLabelTv = ((TextView)finder.findViewById(R.id.title_pagelabel_tv) );
    this.titleBackTv = ((TextView)finder.findViewById(R.id.title_back_tv) );
    this.rightTv = ((TextView)finder.findViewById(R.id.right_tv) );
    this.obstructLayout = ((ObstrctEventFrameLayout)finder.findViewById(R.id.ablwf_page_obstct_layout) );
    this.searchLayout = ((RelativeLayout)finder.findViewById(R.id.rl_hw_search) );
    this.searchEditText = ((IconEditText)finder.findViewById(R.id.iet_hw_search) );
    this.pageShadeView = ((ImageView)finder.findViewById(R.id.ablwf_page_shade) );
    this.listView = ((SwipeRefreshRecyclerView)finder.findViewById(R.id.all_task_list_view) );
    this.filterView = ((HftConditionFilterView)finder.findViewById(R.id.all_task_filter_cfv) );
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
    // Called last, so every field above is assigned, or null if absent, before setupViews runs.
    setupViews();
  }

  @Override
  public void showToasts( final String[] msg ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToasts( msg);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showToasts( msg);
      }
    }
    );
  }

  @Override
  public void showActionDialogAlt( final String title, final String subTitle,
                                   final String msg, final String negative,
                                   final View.OnClickListener positive, final View.OnClickListener negativeLsr ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showActionDialogAlt( title, subTitle, msg, negative, positive, negativeLsr);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.showActionDialogAlt( title, subTitle, msg, negative, positive
            , negativeLsr);
      }
    }
    );
  }

  @Override
  public void hideMessages( final String[] msg ) {
    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.hideMessages( msg);
      }
    }
    );
  }

  @Override
  public void onShow() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onShow();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.onShow();
      }
    }
    );
  }

  @Override
  public void onHide() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onHide();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.onHide();
      }
    }
    );
  }

  @Override
  public void onLoadStart() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onLoadStart();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.onLoadStart();
      }
    }
    );
  }

  @Override
  public boolean onKeyDown( int keyCode, KeyEvent event ) {

    // Calls onBackPressed by hand only below ECLAIR and only on the first, non-repeat press; super
    // still gets the key event.
    if ( SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0 ) {
      onBackPressed();
    }
    return super.onKeyDown( keyCode, event);
  }

  @Override
  public void onLoadEnd() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onLoadEnd();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.onLoadEnd();
      }
    }
    );
  }

  @Override
  public void onRefresh() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.onRefresh();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskListActivity_.super.onRefresh();
      }
    }
    );
  }

  @Override
  public void setContentView( int layoutResID ) {
    super.setContentView( layoutResID);
    // Each overload notifies after the content is set, so any later setContentView call binds
    // again and calls setupViews again.
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView( View view ) {
    super.setContentView( view);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView( View view, ViewGroup.LayoutParams params ) {
    super.setContentView( view, params);
    viewHelper.notifyViewChanged(this);
  }
}
