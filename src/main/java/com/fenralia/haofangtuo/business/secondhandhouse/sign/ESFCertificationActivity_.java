/*
 * Binds the ESF certification screen's views and launch values into ESFCertificationActivity and
 * moves the parent's UI calls onto the main thread. onCreate makes injectionHelper the current
 * notifier, registers this activity on it and reads the intent, then runs the parent onCreate and
 * restores the previous notifier. Each setContentView overload then fires onViewChanged, which
 * looks up thirteen views, attaches up to five click handlers and finally calls
 * getListParamBuilder. readIntentParams fills tag, serviceRange, workingMonth and tradeInviter
 * from URI query values and then from extras, and runs again whenever setIntent replaces the
 * intent. The loading, dialog, toast and keyboard overrides call the parent directly on the main
 * thread and otherwise post through mainHandler, while showMessages always posts.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.GroupBtnView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The class to launch; ESFCertificationActivity supplies the behavior. Implementing HasViews lets
 * the notifier hand this activity to onViewChanged as the view finder.
 */
public final class ESFCertificationActivity_
  extends ESFCertificationActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. It is the current notifier only while onCreate runs, so the
   * registration in initBindings attaches this activity to it; each setContentView overload fires
   * it afterward.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * Handler on the main looper. Every cross-thread UI call below is queued here, runs after the
   * caller has returned, and runs in posting order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run before super.onCreate so that app and the intent fields are already set when the
   * parent's onCreate runs. savedInstanceState is accepted but not read.
   */
  private void initBindings(Bundle savedInstanceState)
  {
        // Registers on whichever notifier is current, which onCreate has just swapped to
        // injectionHelper; at any other time this activity would be attached to a different
        // notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    app = App_.getInstance();
    readIntentParams();
  }
  
  /**
   * Runs in two passes, URI query first and extras second, so a key present in both ends with the
   * extra's value: data "?tag=3" plus extra tag 5 gives tag 5. A key absent from both leaves its
   * field as it was.
   */
  private void readIntentParams()
  {
    Uri _uri = getIntent().getData();
    // With no data URI, or a URI without query parameters, the whole first pass is skipped.
    if ((_uri != null) && (_uri.getQueryParameterNames().size() > 0))
    {
      if (_uri.getQueryParameterNames().contains("tag")) {
        try
        {
          // A non-numeric value such as tag=abc throws NumberFormatException, which is printed,
          // and tag keeps its previous value; working_month below behaves the same way.
          this.tag = Integer.parseInt(_uri.getQueryParameter("tag"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (_uri.getQueryParameterNames().contains("service_range")) {
        try
        {
          this.serviceRange = _uri.getQueryParameter("service_range");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (_uri.getQueryParameterNames().contains("working_month")) {
        try
        {
          this.workingMonth = Integer.parseInt(_uri.getQueryParameter("working_month"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (_uri.getQueryParameterNames().contains("trade_inviter")) {
        try
        {
          this.tradeInviter = _uri.getQueryParameter("trade_inviter");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras are null when the intent carries none, which skips the second pass.
    Bundle _extras = getIntent().getExtras();
    if (_extras != null)
    {
      if (_extras.containsKey("tag")) {
        // Bundle.getInt returns 0 if the key holds a non-int value, so that case sets tag to 0
        // rather than keeping the query value.
        this.tag = _extras.getInt("tag");
      }
      if (_extras.containsKey("service_range")) {
        // If the key maps to null, serviceRange becomes null even if the query supplied a value.
        this.serviceRange = _extras.getString("service_range");
      }
      if (_extras.containsKey("working_month")) {
        this.workingMonth = _extras.getInt("working_month");
      }
      if (_extras.containsKey("trade_inviter")) {
        this.tradeInviter = _extras.getString("trade_inviter");
      }
    }
  }
  
  /**
   * On the main thread the parent method runs at once. From any other thread it is posted and this
   * returns immediately, so the loading view appears only when the main looper reaches the
   * message.
   */
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    // Compares the calling thread with the main looper's thread, so a background thread that has
    // its own looper still takes the posting branch.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super reaches the parent's method from inside the anonymous Runnable,
          // where a plain super would mean the Runnable's own superclass.
          ESFCertificationActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  /**
   * The Runnable captures the same objects array, so changes the caller makes to it before the
   * post runs are seen by the parent call.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  /**
   * Off the main thread the dialog is not yet shown when this returns. A dismissConfirm posted
   * later from a background thread runs after it, but one called on the main thread runs at once
   * and can come first.
   */
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  /**
   * Follows the same dispatch rule; all seven arguments, including both listeners and the
   * cancelable flag, are forwarded unchanged.
   */
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  /**
   * Lets background work report through a toast; the icons array is forwarded by reference.
   */
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showToast(message, duration, icons);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, buttonText, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showConfirm(title, message, buttonText, listener);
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
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }
  
  /**
   * Runs on each setContentView call, so fields and listeners are rebound whenever the content
   * changes. findViewById returns null for an id missing from the layout, and the null checks
   * below allow that; a view of another type than its cast throws ClassCastException.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
    this.workingYearsInput = ((PaSelectInputView) hasViews.findViewById(R.id.Property_practitioners_years_lly));
    this.confirmButton = ((Button) hasViews.findViewById(R.id.esf_transaction_confirm_btn));
    this.rejectReasonView = ((TextView) hasViews.findViewById(R.id.reject_reason_tv));
    this.rejectReasonLayout = ((LinearLayout) hasViews.findViewById(R.id.reject_reason_ll));
    this.inviterInput = ((PaBasicInputView) hasViews.findViewById(R.id.transaction_nvite_people_lly));
    this.serviceRangeGroup = ((GroupBtnView) hasViews.findViewById(R.id.transaction_gbv));
    this.protocolView = ((TextView) hasViews.findViewById(R.id.esf_transaction_protocol));
    this.serviceClaimView = ((TextView) hasViews.findViewById(R.id.service_claim));
    this.houseLabelTv = ((TextView) hasViews.findViewById(R.id.house_label_tv));
    this.protocolLl = ((LinearLayout) hasViews.findViewById(R.id.esf_transaction_protocol_ll));
    // A view that was not found simply gets no handler; each handler calls a parent method on the
    // main thread when the view is clicked.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ESFCertificationActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ESFCertificationActivity_.this.onBackClick();
        }
      });
    }
    if (this.serviceClaimView != null) {
      this.serviceClaimView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ESFCertificationActivity_.this.openServiceAskPage();
        }
      });
    }
    if (this.confirmButton != null) {
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ESFCertificationActivity_.this.submitAuth();
        }
      });
    }
    if (this.protocolView != null) {
      this.protocolView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ESFCertificationActivity_.this.openServicePage();
        }
      });
    }
    // Called only after all thirteen view fields are assigned, so it sees the bound views, or null
    // for any view that was absent.
    getListParamBuilder();
  }
  
  /**
   * Same dispatch rule as the show methods. A hide posted from a background thread runs after any
   * show that was posted earlier.
   */
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  /**
   * A call from a background thread returns before the loading view is removed.
   */
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  /**
   * The order matters: swap the notifier, bind, run the parent onCreate, then restore the
   * notifier.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
        // replaceNotifier returns the notifier it displaces. Restoring it after super.onCreate
        // keeps later registrations elsewhere from landing on this activity's notifier.
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initBindings(savedInstanceState);
    // Any setContentView call made inside the parent onCreate triggers onViewChanged through
    // injectionHelper.
    super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldInjector);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Devices below API level 5 do not call onBackPressed on their own
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      // A repeat count of 0 means that holding the key calls onBackPressed only on the first down
      // event.
      onBackPressed();
    }
    // The parent's key handling still runs and supplies the return value.
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * Same dispatch rule; a call from a background thread returns before the keyboard is hidden.
   */
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifies only after the parent has set the content, so onViewChanged can find the new views.
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  /**
   * getIntent returns newIntent after the parent call, so the re-read uses the replacement intent.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    readIntentParams();
  }
  
  /**
   * The textIds array is forwarded by reference, as in the other array-taking overrides.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showDefaultLoading(textIds);
        }
      });
    }
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ESFCertificationActivity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * Unlike the other wrappers, this one always posts, so even on the main thread the parent's
   * showMessages runs only after the current message has finished.
   */
  @Override
  public void showMessages(final String[] messages)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ESFCertificationActivity_.super.showMessages(messages);
      }
    });
  }
}
