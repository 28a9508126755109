/*
 * Sets up the price-change record list for one house, keeping the house id as a String taken from
 * the launching Intent. onCreate swaps in a private notifier, registers this activity, reads the
 * id, runs the parent's onCreate and restores the previous notifier, so a later setContentView
 * triggers onViewChanged. That callback binds the title, list, empty-state and record text views,
 * attaches the title click handlers and then calls initViews. UI show and dismiss wrappers run
 * directly on the main thread and otherwise post to a main-looper Handler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.alltask;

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
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyPriceRecordListActivity_
  extends ModifyPriceRecordListActivity
  implements HasViews, OnViewChangedListener

{


  /**
   * Receives this activity's registration only while onCreate has made it the current notifier.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  /**
   * Built on the main looper so posted wrapper calls run on the UI thread regardless of the
   * calling thread.
   */
  private Handler handler = new Handler(
    Looper.getMainLooper());
  
  /**
   * Must run before super.onCreate so app and houseId are set before the parent's onCreate code
   * runs.
   */
  private void initInjections(Bundle savecdInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    app = App_.getInstance();
    
    readHouseIdFromIntent();
  }
  
  /**
   * The URI value is read first and an extra with the same key replaces it: with data ?house_id=7
   * and a String extra house_id "9", houseId becomes "9". The id stays a String, so no numeric
   * check happens here.
   */
  private void readHouseIdFromIntent() {
    Intent intent_ = getIntent();
    
    Uri uri_ = intent_.getData();
    if (uri_!= null) {
      if ((uri_ .getQueryParameterNames().size()>0)&&(uri_ .getQueryParameterNames().contains("house_id"))) {
        try {
          // getQueryParameter returns the decoded text as-is, so a value like "abc" is stored
          // unchanged and the catch rarely has anything to handle.
          houseId = uri_ .getQueryParameter("house_id");
        } catch (Exception ex) { 
          ex.printStackTrace();
        }
      }
    }

    // Bundle.getString returns null when the key maps to a non-String value, so an int extra named
    // house_id replaces any URI value with null.
    Bundle extras_ = intent_ .getExtras();
    if (extras_ != null) {
      if (extras_ .containsKey("house_id")) {
        houseId = extras_ .getString("house_id");
      }
    }
  }

  /**
   * Same dispatch as the other wrappers except showMessages: a main-thread call runs the parent
   * method synchronously; from another thread it is posted and this method returns before the UI
   * changes.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showLoadingDialog(strId, cancelable, objects);
        }

      }
      );
    }
  }

  @Override
  public void showLoading(final int strId, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showLoading(strId, objects);
        }

      }
      );
    }
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[]icons) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showToast(message, duration, icons);
        }

      }
      );
    }
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showConfirm(title, message, listener);
        }

      }
      );
    }
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }

      }
      );
    }
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, buttonText, listener);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showConfirm(title, message, buttonText, listener);
        }

      }
      );
    }
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }

      }
      );
    }
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }

      }
      );
    }
  }

  /**
   * Binds fields from whichever layout was just set; an absent id leaves its field null and a
   * mismatched view type throws ClassCastException at the cast.
   */
  @Override
  public void onViewChanged(HasViews finder) {


    rightTv = ((TextView) finder.findViewById(R.id.right_tv));
    titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
    titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
    recordListView = ((SwipeRefreshRecyclerView) finder.findViewById(R.id.modify_price_recond_list_view));
    noDataLayout = ((LinearLayout) finder.findViewById(R.id.have_no_data_layout));
    recordTitleText = ((TextView) finder.findViewById(R.id.record_title_tv));
    recordContentText = ((TextView) finder.findViewById(R.id.record_content_tv));
    
    // Listeners are attached only to views that exist in the current layout.
    if (rightTv != null) {
      rightTv.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onRightClick();
        }

      }
      );
    }
    if (titleBackTv != null) {
      titleBackTv.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onBackClick();
        }

      }
      );
    }
    // Called after every field and click handler is in place, so initViews sees the bound list,
    // empty-state and record text views.
    initViews();
  }

  @Override
  public void showDefaultLoading(final String[] textIds) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showDefaultLoading(textIds);
        }

      }
      );
    }
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }

      }
      );
    }
  }

  /**
   * Always posted, even from the main thread, so the messages show after the current main-thread
   * task completes.
   */
  @Override
  public void showMessages(final String[] messages) {
    handler .post(new Runnable() {


      @Override
      public void run() {
         ModifyPriceRecordListActivity_
         .super.showMessages(messages);
      }

    }
    );
  }

  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.showLoading();
        }

      }
      );
    }
  }

  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.dismissLoading();
        }

      }
      );
    }
  }

  @Override
  public void hideConfirmDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.hideConfirmDialog();
        }

      }
      );
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {


    // The private notifier is current only while initInjections and the parent's onCreate run; a
    // setContentView inside that window fires onViewChanged before onCreate returns.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(notifier);
    this.initInjections(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Route the back key to onBackPressed on API levels below 5
    if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // Parent key handling runs in every case, including after the old-API back routing above.
    return super .onKeyDown(keyCode, event);
  }

  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.dismissConfirm();
        }

      }
      );
    }
  }

  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      handler.post(new Runnable() {


        @Override
        public void run() {
           ModifyPriceRecordListActivity_
           .super.hideKeyboard();
        }

      }
      );
    }
  }

  /**
   * Notification follows the parent's layout change so onViewChanged finds the new views; the
   * other two overloads behave the same way.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  /**
   * Replacing the Intent re-reads house_id from it; if the new Intent lacks the key, the previous
   * houseId remains.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readHouseIdFromIntent();
  }

}
