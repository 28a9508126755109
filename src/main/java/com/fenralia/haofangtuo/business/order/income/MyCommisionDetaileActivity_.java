/*
 * Extends MyCommisionDetaileActivity to fill in its app field, intent parameters, view fields and
 * click handlers, and to move its UI helper calls onto the main thread. onCreate installs this
 * instance's OnViewChangedNotifier, registers the activity as a listener and then runs the
 * superclass. From then on, every setContentView notifies that listener, and onViewChanged binds
 * the views by id. houseType and commisionId are read first from the intent's data URI query and
 * then from its extras, and setIntent reads them again. Each dialog, toast, loading and keyboard
 * override calls the superclass at once on the main thread and posts the same call through
 * mainHandler from any other thread.
 */
package com.fenralia.haofangtuo.business.order.income;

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
import com.melbetor.android.library.util.icon.Icon;

public final class MyCommisionDetaileActivity_
  extends MyCommisionDetaileActivity
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Holds the listeners registered during onCreate and calls them from setContentView. It is the
   * static current notifier only while onCreate runs, so registrations made then land here and not
   * in another activity's notifier.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper when the activity is constructed, so a posted runnable runs on the UI
   * thread whatever thread posted it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Called from onCreate while viewHelper is the current notifier and before super.onCreate. The
   * registration below goes into this activity's own notifier, and app and the intent fields are
   * set before the superclass's onCreate runs.
   */
  private void injectDependencies(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    parseIntentParams();
  }
  
  /**
   * Sets houseType and commisionId from two sources in order, so the extras win. For example, a
   * URI with ?houseType=2 and an extra houseType=3 leaves houseType at 3. A key found in neither
   * source leaves the field at its current value.
   */
  private void parseIntentParams() {
    Uri uri = getIntent().getData();
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0)) {
      // A non-numeric value such as houseType=abc makes parseInt throw. The exception is caught,
      // its stack trace printed, and houseType keeps its previous value.
      if (uri.getQueryParameterNames().contains("houseType")) { try {
          houseType = Integer.parseInt(uri.getQueryParameter("houseType"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // The query key is "mCommisionId", while the field it fills is commisionId. Parse failures
      // are handled the same way as for houseType.
      if (uri.getQueryParameterNames().contains("mCommisionId")) { try {
          commisionId = Integer.parseInt(uri.getQueryParameter("mCommisionId"));
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // Bundle.getInt returns 0 when the key holds a value that is not an int. A String extra
    // "mCommisionId" therefore passes containsKey and sets commisionId to 0, replacing any value
    // parsed from the URI.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("houseType")) {
          houseType = extras.getInt("houseType");
      }
      if (extras.containsKey("mCommisionId")) {
          commisionId = extras.getInt("mCommisionId");
      }
    }
  }
  
  /**
   * Checks whether the current thread is the main looper's thread. On the main thread it calls the
   * base method synchronously. From any other thread the call is queued and runs after this method
   * has returned. The parameters are final so the runnable can capture them.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) { if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else { mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super call reaches the base implementation from inside the anonymous
          // class. An unqualified showLoadingDialog here would land in this override again.
          MyCommisionDetaileActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      }); }
  }
  
  /**
   * Follows the same routing as showLoadingDialog: a direct call on the main thread, otherwise a
   * post through mainHandler.
   */
  @Override
  public void showLoading(final int strId, final String[] objects) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else { mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          MyCommisionDetaileActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  /**
   * The icons array is captured by reference and passed on as it is when the posted runnable runs.
   */
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showToast(message, duration, icons);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  /**
   * Both listeners are passed through unchanged. Only the thread the base method runs on changes.
   */
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) { if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }
  
  /**
   * This four-argument overload of showConfirm adds sureText and is routed on its own, separately
   * from the three-argument form.
   */
  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, sureText, listener);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  /**
   * Runs after each setContentView, once the new content is attached. Each field is looked up by
   * id in the current content, so an id missing from the layout leaves that field null. Listeners
   * are attached only to the views that were found.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
    titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    customerNameView = ((TextView)hasViews.findViewById(R.id.tv_customer_name_content));
    bindBankCardView = ((TextView)hasViews.findViewById(R.id.tv_bind_bank_card_number));
    lastUpdatedTimeView = ((TextView)hasViews.findViewById(R.id.tv_last_updated_time));
    commissionBeforeTaxView = ((TextView)hasViews.findViewById(R.id.tv_individualcommissions_before_number));
    orderNumView = ((TextView)hasViews.findViewById(R.id.tv_order_num_content));
    commissionStatusView = ((TextView)hasViews.findViewById(R.id.tv_tv_commission_status_content));
    customerPhoneView = ((TextView)hasViews.findViewById(R.id.tv_customer_phone_number));
    housePriceView = ((TextView)hasViews.findViewById(R.id.tv_house_price_info));
    totalCommisionView = ((TextView)hasViews.findViewById(R.id.tv_totalcommision));
    remarkView = ((TextView)hasViews.findViewById(R.id.tv_remark_info));
    personalIncomeTaxView = ((TextView)hasViews.findViewById(R.id.tv_personal_income_tax_number));
    contentLin = ((LinearLayout)hasViews.findViewById(R.id.content_lin));
    emptyView = ((LinearLayout)hasViews.findViewById(R.id.common_empty_view));
    propertyDetailsView = ((TextView)hasViews.findViewById(R.id.tv_property_details_info));
    // Kept as a plain View, so the layout may use any view type for this id.
    networkErrorLayout = hasViews.findViewById(R.id.network_err_ly);
    
    if (rightTv != null) {
      rightTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onRightClick();
        }
      });
    }
    
    if (titleBackTv != null) {
      titleBackTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onBackClick();
        }
      });
    }
    
    // The property-details text and the empty view both call onDetailClick with the clicked view.
    // That method gets the same call from both and can only tell them apart by the view it
    // receives.
    if (propertyDetailsView != null) {
      propertyDetailsView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onDetailClick(view);
        }
      });
    }
    
    if (emptyView != null) {
      emptyView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onDetailClick(view);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showDefaultLoading(textIds);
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
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] messages) {
    // Because this always posts, messages requested from the main thread appear only after the
    // current callback has returned, unlike the other helpers.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        MyCommisionDetaileActivity_.super.showMessages(messages);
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
          MyCommisionDetaileActivity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * A dismiss requested from a worker thread is queued behind any show calls already posted, so it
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
          MyCommisionDetaileActivity_.super.dismissLoading();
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
          MyCommisionDetaileActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  /**
   * replaceNotifier returns the notifier that was current before. The order here is: install
   * viewHelper, register this activity, run super.onCreate (where setContentView triggers
   * onViewChanged), then put the previous notifier back.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Key code 4 is KEYCODE_BACK. When the value from SdkVersionHelper.getSdkInt() is below 5, the first press of
   * back calls onBackPressed, and then the key is still passed to super.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // From SDK 5 up this condition is false, so back-key handling is left entirely to
    // super.onKeyDown.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && 
      (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
          MyCommisionDetaileActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          MyCommisionDetaileActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    // Notifies only after the superclass has attached the layout, so the findViewById calls in
    // onViewChanged see the new views. Calling it again binds all fields and listeners again.
    super.setContentView(layoutResId); viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view); viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
    super.setContentView(view, layoutParams); viewHelper.notifyViewChanged(this);
  }
  
  /**
   * Parses the new intent after it is stored, because parseIntentParams reads getIntent(). Keys
   * the new intent lacks keep their old values.
   */
  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    parseIntentParams();
  }
}
