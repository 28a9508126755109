/*
 * Wraps OverSeaRpStep1Activity so that its view fields and click handlers are wired up from its
 * layout, and so that its dialog, toast, loading and keyboard methods can be called from any
 * thread. onCreate first makes this activity's notifier current and registers the activity with
 * it. It then loads the layout, and setContentView fires the notifier. onViewChanged then looks up
 * the views, attaches the click handlers and finally calls initViews. Most UI methods check the
 * calling thread: on the main thread they call the superclass directly, and from any other thread
 * they post the same call to a handler on the main looper.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that binds the views and runs the UI methods on the main thread.
 */
public final class OverSeaRpStep1Activity_
  extends OverSeaRpStep1Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Each instance has its own notifier. onCreate makes it current so that initInjection registers
   * this activity with it, and every setContentView overload fires it so that onViewChanged runs
   * again.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables run on the UI thread, one after another in
   * posting order, once the current message has finished.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while viewBinder is the current notifier, because the static register call adds this
   * activity to whichever notifier is current at that moment. It also sets appInstance before
   * super.onCreate, so the base class can already use it.
   */
  private void initInjection(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.appInstance = App_.getInstance();
  }
  
  /**
   * The thread test shared by the wrappers. On the main thread the superclass runs at once and has
   * finished when this returns. From any other thread the call is queued on mainHandler, and this
   * method returns before the dialog appears. The parameters are final so the runnable can capture
   * them.
   */
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super call makes the runnable reach the base implementation rather than
          // this override.
          OverSeaRpStep1Activity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  /**
   * The text and the icons array are captured by reference, so a caller that changes the array
   * before a posted runnable runs will see the changed contents shown.
   */
  @Override
  public void showToast(final String text, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(text, duration, icons);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showToast(text, duration, icons);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, positiveListener, negativeListener);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, buttonText, listener);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        }
      });
    }
  }
  
  /**
   * Called by viewBinder after each setContentView. The fields are assigned from the current
   * layout first. An id that is absent from it yields null, and the null checks below then skip
   * attaching that handler instead of throwing.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTextView = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.mobileLabelTextView = ((TextView)hasViews.findViewById(R.id.hft_report_customer_label_mobile));
    this.nextButton = ((Button)hasViews.findViewById(R.id.hft_new_house_report_customer_next_btn));
    this.nameEditText = ((EditText)hasViews.findViewById(R.id.hft_new_house_report_customer_edit_text_name));
    this.mobileEditText = ((EditText)hasViews.findViewById(R.id.hft_new_house_report_customer_edit_text_mobile));
    this.nameLabelTextView = ((TextView)hasViews.findViewById(R.id.hft_report_customer_label_name));
    if (this.rightTextView != null) {
      this.rightTextView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep1Activity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep1Activity_.this.onBackClick();
        }
      });
    }
    // The contact, mobile and name views are looked up only to attach click handlers; they are not
    // kept in fields.
    View contactView = hasViews.findViewById(R.id.new_house_getContact);
    if (contactView != null) {
      contactView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep1Activity_.this.onGetContactClick();
        }
      });
    }
    View mobileView = hasViews.findViewById(R.id.hft_report_customer_edit_text_mobile);
    if (mobileView != null) {
      mobileView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep1Activity_.this.onMobileClick();
        }
      });
    }
    if (this.nextButton != null) {
      this.nextButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep1Activity_.this.onNextClick();
        }
      });
    }
    View nameView = hasViews.findViewById(R.id.hft_report_customer_edit_text_name);
    if (nameView != null) {
      nameView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep1Activity_.this.onNameClick();
        }
      });
    }
    // Runs last, after every field and handler is in place, so initViews can rely on them. It runs
    // again on every later setContentView.
    initViews();
  }
  
  @Override
  public void showMessages(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showMessages(messages);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showMessages(messages);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
        }
      });
    }
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // Because this always posts, a dismissLoading called on the main thread straight after this
    // one runs immediately, and therefore before the loading posted here is shown.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OverSeaRpStep1Activity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  /**
   * hideConfirmDialog, dismissConfirm and hideKeyboard use the same dispatch. From a background
   * thread they return before anything is hidden.
   */
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.hideKeyboard();
        }
      });
    }
  }
  
  /**
   * Order matters. The notifier swap and initInjection come before super.onCreate, so any
   * setContentView made during the base class's creation already reaches onViewChanged.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Use this activity's notifier while the superclass initialises, then restore the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set after the previous notifier is restored. The override below fires
    // viewBinder directly, so the binding does not depend on which notifier is current.
    setContentView(R.layout.activity_oversea_report_customer_step1);
  }
  
  /**
   * On platforms older than Eclair, the first press of the back key (repeat count 0) is routed to
   * onBackPressed. The event is still passed to the superclass, and its result is what gets
   * returned.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  /**
   * dismissLoading and the no-argument showLoading follow the same rule: they run synchronously on
   * the main thread and are posted otherwise.
   */
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    }
    else
    {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep1Activity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * Each overload calls the superclass first, so the new views exist before notifyViewChanged
   * makes onViewChanged look them up.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewBinder.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewBinder.notifyViewChanged(this);
  }
}
