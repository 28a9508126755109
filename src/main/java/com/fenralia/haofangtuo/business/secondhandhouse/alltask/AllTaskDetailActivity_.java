/*
 * Wraps AllTaskDetailActivity so the screen takes its leads id and type from the launching intent,
 * binds its views and click handlers whenever a content view is set, and runs its dialog, toast,
 * loading and keyboard helpers on the main thread. onCreate installs this class's notifier and
 * registers the activity with it before super.onCreate runs, so a setContentView call made during
 * super.onCreate reaches onViewChanged. onViewChanged looks up each view, attaches the click
 * handlers and then calls initViews. Each UI helper calls the superclass directly on the main
 * looper thread and otherwise posts the call through mainHandler. setIntent parses the new intent
 * again, so replacing the intent updates leadsId and leadsType.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.LabelView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllTaskDetailActivity_ extends AllTaskDetailActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds the listeners that setContentView notifies. It is the installed notifier only while
   * onCreate runs, so the registerOnViewChangedListener call in initFromArgs adds this activity to
   * this instance and not to another activity's notifier.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every runnable posted here runs on the UI thread, in the order it
   * was posted.
   */
  private Handler mainHandler = new Handler( Looper.getMainLooper() );

  /**
   * Reads leads_id and leads_type from the query of the intent's data URI first, then from the
   * extras. Extras are applied second, so an extra wins for the same key: a URI with leads_id=12
   * plus an int extra leads_id=30 leaves leadsId at 30. A key that is in neither source leaves its
   * field unchanged.
   */
  private void parseIntentParams() {
    Uri userDefinedScheme = getIntent().getData();

    // The URI branch runs only when there is a data URI and it has at least one query parameter.
    // An intent without data goes straight to the extras.
    if ( null != userDefinedScheme && userDefinedScheme.getQueryParameterNames().size() > 0 ) {

      if ( userDefinedScheme.getQueryParameterNames().contains( "leads_id" ) ) {

        // A non-numeric or empty value, such as leads_id=abc or leads_id=, makes parseInt throw.
        // The exception is printed and caught here, so leadsId keeps its previous value and
        // leads_type is still parsed.
        try {
          leadsId = Integer.parseInt( userDefinedScheme.getQueryParameter( "leads_id" ));
        } catch ( Exception e ) {
          e.printStackTrace();
        }
      }

      if ( userDefinedScheme.getQueryParameterNames().contains( "leads_type" ) ) {

        try {
          // Parsed in its own try block, so a bad leads_id does not stop leads_type from being
          // read.
          leadsType = Integer.parseInt( userDefinedScheme.getQueryParameter( "leads_type" ));
        } catch ( Exception e ) {
          e.printStackTrace();
        }
      }

    }

    // Bundle.getInt returns 0 when the key holds a value of another type, such as a String. A key
    // that is present in the wrong type therefore sets the field to 0 instead of leaving it as it
    // was.
    Bundle extras = getIntent().getExtras();

    if ( null != extras ) {

      if ( extras.containsKey( "leads_id" )) {
        leadsId = extras.getInt( "leads_id" );
      }

      if ( extras.containsKey( "leads_type" )) {
        leadsType = extras.getInt( "leads_type" );
      }
    }
  }

  /**
   * Runs before super.onCreate. It registers this activity with the notifier that onCreate has
   * just installed, and it sets app and the intent fields, so superclass code in onCreate already
   * sees them.
   */
  private void initFromArgs( Bundle untyped) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    parseIntentParams();
  }

  @Override
  public void showLoadingDialog( final int strId, final boolean cancelable,
                            final String[] objects ) {

    // On the main thread the superclass runs at once and the call is synchronous. From any other
    // thread the call is queued, so it returns before the dialog appears. The arguments are final
    // because the runnable captures them.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog( strId, cancelable, objects);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        // The qualified super reaches the superclass implementation. A plain call here would come
        // back into this override.
        AllTaskDetailActivity_.super.showLoadingDialog( strId, cancelable, objects);
      }
    }
    );
  }

  @Override
  public void showLoading( final int strId, final String[] objects ) {

    // Same main-thread dispatch as showLoadingDialog. Called from a background thread, the loading
    // view shows only once the main looper reaches the posted runnable.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading( strId, objects);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.showLoading( strId, objects);
      }
    }
    );
  }

  @Override
  public void showToast( final String message, final int duration, final Icon[] icons ) {

    // Toasts and dialogs must be created on the UI thread. This check and post make showToast
    // callable from worker threads.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast( message, duration, icons);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.showToast( message, duration, icons);
      }
    }
    );
  }

  @Override
  public void showConfirm( final String title, final String message,
                                 final DialogInterface.OnClickListener listener ) {

    // Both showConfirm overloads, and the dialog helpers below, use the same check-then-post
    // pattern. Each listener is handed to the superclass unchanged.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm( title, message, listener);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.showConfirm( title, message, listener);
      }
    }
    );
  }

  @Override
  public void showConfirmDialog( final String title, final String message,
                                final View.OnClickListener listenerYes, final View.OnClickListener listenerNo ) {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog( title, message, listenerYes, listenerNo);
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.showConfirmDialog( title, message, listenerYes, listenerNo);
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
        AllTaskDetailActivity_.super.showConfirm( title, message, buttonText, listener);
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
        AllTaskDetailActivity_.super.showDialog( title, message, confirm, cancel, listenerYes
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
        AllTaskDetailActivity_.super.showDialogCancelable( title, message, okPrompt, cancelTxt, listenerYes
            , listenerNo, cancelable);
      }
    }
    );
  }

  @Override
  public void onCreate( Bundle savedInstanceState) {
    // replaceNotifier installs viewHelper and returns the notifier it replaced. The previous one
    // is restored after super.onCreate, so activities created later do not register into this
    // activity's notifier.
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
    this.infoText = ((TextView)finder.findViewById(R.id.house_detail_info_tv) );
    this.contactText = ((TextView)finder.findViewById(R.id.contact_mobile_tv) );
    this.recommendIcon = ((IconFontTextView)finder.findViewById(R.id.recommend_icon_tv) );
    this.recyclerView = ((RecyclerView)finder.findViewById(R.id.all_task_detail_list_view) );
    this.communityTitleText = ((TextView)finder.findViewById(R.id.community_title_tv) );
    this.recommendCountText = ((TextView)finder.findViewById(R.id.recommend_collect_num_tv) );
    this.recommendLayout = ((LinearLayout)finder.findViewById(R.id.recommend_lly) );
    this.collectLayout = ((LinearLayout)finder.findViewById(R.id.collect_lly) );
    this.modifyPriceText = ((TextView)finder.findViewById(R.id.modify_price_tv) );
    this.addressText = ((TextView)finder.findViewById(R.id.house_detail_address_tv) );
    this.statusText = ((TextView)finder.findViewById(R.id.house_status_tv) );
    this.collectIcon = ((IconFontTextView)finder.findViewById(R.id.collect_icon_tv) );
    this.referencePriceText = ((TextView)finder.findViewById(R.id.reference_price_tv) );
    this.labelView = ((LabelView)finder.findViewById(R.id.label_LabelView) );
    this.areaPriceText = ((TextView)finder.findViewById(R.id.area_price_tv) );
    this.collectText = ((TextView)finder.findViewById(R.id.collect_tv) );
    // Each listener calls back into the activity through the outer instance, so a click always
    // reaches the handler of this activity object.
    if ( null != this.rightTv ) {
      this.rightTv.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskDetailActivity_.this.onRightClick();
        }
      }
      );
    }
    if ( null != this.titleBackTv ) {
      this.titleBackTv.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskDetailActivity_.this.onBackClick();
        }
      }
      );
    }
    {
      // ll_top_block is looked up only to attach a click handler and is not kept in a field.
      View view = finder.findViewById(R.id.ll_top_block);
      if ( null != view ) {
        view.setOnClickListener( new View.OnClickListener() {
          @Override
          public void onClick( View view) {
            AllTaskDetailActivity_.this.openHouseDetail();
          }
        }
        );
      }
    }
    if ( null != this.recommendLayout ) {
      this.recommendLayout.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskDetailActivity_.this.onRecommendClick();
        }
      }
      );
    }
    if ( null != this.modifyPriceText ) {
      this.modifyPriceText.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskDetailActivity_.this.openPriceChange();
        }
      }
      );
    }
    if ( null != this.contactText ) {
      this.contactText.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskDetailActivity_.this.onContactClick();
        }
      }
      );
    }
    // Clicks on the collect row go to onCollectClick. Clicks on recommendLayout go to
    // onRecommendClick.
    if ( null != this.collectLayout ) {
      this.collectLayout.setOnClickListener( new View.OnClickListener() {
        @Override
        public void onClick( View view) {
          AllTaskDetailActivity_.this.onCollectClick();
        }
      }
      );
    }
    // Runs last, so initViews can rely on every field above being assigned.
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
        AllTaskDetailActivity_.super.showDefaultLoading( textIds);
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
        AllTaskDetailActivity_.super.showDialogCancelableDefault( title, message, confirm, cancel, listenerYes
            , listenerNo);
      }
    }
    );
  }

  /**
   * Unlike the other helpers, this method always posts, even on the main thread. The superclass
   * call therefore runs after the current main-thread task finishes.
   */
  @Override
  public void showMessages( final String[] messages ) {
    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.showMessages( messages);
      }
    }
    );
  }

  @Override
  public void showLoading() {

    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.showLoading();
      }
    }
    );
  }

  @Override
  public void dismissLoading() {

    // Because a dismiss from a background thread is posted, it runs after any show call posted
    // earlier from that thread. The handler keeps the show and dismiss calls in order.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.dismissLoading();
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
        AllTaskDetailActivity_.super.hideConfirmDialog();
      }
    }
    );
  }

  @Override
  public boolean onKeyDown( int keyCode, KeyEvent event ) {

    // Calls onBackPressed itself only on SDK versions below ECLAIR, and only for the first press
    // of back (repeat count 0). In every case the event is still passed on to super.onKeyDown.
    if ( SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
        && event.getRepeatCount() == 0 ) {
      onBackPressed();
    }
    return super.onKeyDown( keyCode, event);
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
        AllTaskDetailActivity_.super.dismissConfirm();
      }
    }
    );
  }

  @Override
  public void hideKeyboard() {

    // Keyboard hiding is likewise moved onto the UI thread when it is called from elsewhere.
    if ( Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
      return ;
    }

    mainHandler.post( new Runnable() {
      @Override
      public void run() {
        AllTaskDetailActivity_.super.hideKeyboard();
      }
    }
    );
  }

  @Override
  public void setContentView( int layoutResID ) {
    super.setContentView( layoutResID);
    // Every setContentView overload notifies, so replacing the content view binds the fields again
    // and calls initViews again.
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView( View view ) {
    // Notifies after super.setContentView, so findViewById in onViewChanged searches the new
    // content.
    super.setContentView( view);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView( View view, ViewGroup.LayoutParams params ) {
    super.setContentView( view, params);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setIntent( Intent newIntent ) {
    // Parsing runs after super.setIntent, so getIntent returns the new intent. Keys missing from
    // the new intent leave the old leadsId and leadsType in place.
    super.setIntent( newIntent);
    parseIntentParams();
  }
}
