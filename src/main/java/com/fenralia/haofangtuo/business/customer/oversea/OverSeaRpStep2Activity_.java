/*
 * Wraps OverSeaRpStep2Activity so that its fields are filled from the launching intent, its title
 * bar and list view are bound, and its dialog, toast, loading and keyboard methods can be called
 * from any thread. onCreate makes this activity's notifier current, registers the activity, sets
 * app and parses the intent, and only then runs super.onCreate. The setContentView overrides fire
 * the notifier, so onViewChanged binds the views and calls initViews. Most UI methods run the
 * superclass directly on the main thread and otherwise post to a main-looper handler. setIntent
 * parses the new intent again.
 */
package com.fenralia.haofangtuo.business.customer.oversea;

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
import com.fenralia.haofangtuo.api.customer.detail.HwCustomerDetailBean;
import com.fenralia.haofangtuo.api.foreignloupan.HftForeignLoupanBean;
import com.fenralia.haofangtuo.api.pub.CountryBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that binds the views, reads the intent extras and runs the UI methods on the main thread.
 */
public final class OverSeaRpStep2Activity_
  extends OverSeaRpStep2Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Each instance has its own notifier. It is current only during onCreate's registration, and
   * afterwards it is reached through the setContentView overrides.
   */
  private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
  /**
   * Posted runnables run on the UI thread in posting order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Runs before super.onCreate, so customerName, mobile and the parcelable fields are already set
   * when the base class builds its views and initViews runs.
   */
  private void initInjection(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseIntentData();
  }

  // Reads values from the intent's URI query first, then from its extras.
  private void parseIntentData() {
    // Each key is assigned only when it is present, so extras read second win over the URI. For
    // example, a query name=A together with an extra name=B leaves customerName as B. Absent keys
    // leave a field unchanged rather than cleared.
    Uri data = getIntent().getData();
    // The query is read only when the intent has a URI with at least one parameter. An exception
    // while reading a value is printed, and that field keeps its previous value.
    if ((data != null) && (data.getQueryParameterNames().size() > 0)) {
      if (data.getQueryParameterNames().contains("name")) {
        try {
          this.customerName = data.getQueryParameter("name");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      if (data.getQueryParameterNames().contains("key_hft_mobile")) {
        try {
          this.mobile = data.getQueryParameter("key_hft_mobile");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    Bundle extras = getIntent().getExtras();
    // Extras may be null when the intent carries none. In that case only the URI values apply.
    if (extras != null) {
      if (extras.containsKey("key_customer"))
        this.customerDetail = ((HwCustomerDetailBean)extras.getParcelable("key_customer"));
      if (extras.containsKey("key_loupan"))
        this.loupan = ((HftForeignLoupanBean)extras.getParcelable("key_loupan"));
      if (extras.containsKey("city"))
        this.city = ((CityBean)extras.getParcelable("city"));
      if (extras.containsKey("country"))
        this.country = ((CountryBean)extras.getParcelable("country"));
      if (extras.containsKey("name"))
        this.customerName = extras.getString("name");
      if (extras.containsKey("key_hft_mobile"))
        this.mobile = extras.getString("key_hft_mobile");
    }
  }

  /**
   * The same thread test as the other wrappers: on the main thread it runs synchronously, and
   * elsewhere it is posted to mainHandler and returns at once.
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
          OverSeaRpStep2Activity_.super.showLoadingDialog(strId, cancelable, objects);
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
          OverSeaRpStep2Activity_.super.showLoading(strId, objects);
        }
      });
    }
  }

  /**
   * The text and icons array are captured by reference for the posted runnable.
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
          OverSeaRpStep2Activity_.super.showToast(text, duration, icons);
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
          OverSeaRpStep2Activity_.super.showConfirm(title, message, listener);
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
          OverSeaRpStep2Activity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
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
          OverSeaRpStep2Activity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
    }
  }

  /**
   * The dialog wrappers pass every argument through unchanged. Only the thread the base method
   * runs on differs.
   */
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
          OverSeaRpStep2Activity_.super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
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
          OverSeaRpStep2Activity_.super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        }
      });
    }
  }

  /**
   * Called through viewBinder after each setContentView. A view missing from the layout leaves its
   * field null, and its handler is skipped.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.listView = ((ListView)hasViews.findViewById(R.id.hft_report_customer_list_view));
    // Clicks on the right-hand title view go to onRightClick.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep2Activity_.this.onRightClick();
        }
      });
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep2Activity_.this.onRightClick();
        }
      });
    }

    // The back view in the title bar goes to onBackClick.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OverSeaRpStep2Activity_.this.onBackClick();
        }
      });
    }
    // Runs last, after the fields and handlers are set, and again on each later setContentView.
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
          OverSeaRpStep2Activity_.super.showMessages(messages);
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
          OverSeaRpStep2Activity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
        }
      });
    }
  }

  // Always posted to the main thread, even when already on it.
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // Because this always posts, a dismissLoading called on the main thread right after this one
    // runs first.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OverSeaRpStep2Activity_.super.showDefaultLoading(textIds);
      }
    });
  }

  @Override
  public void hideConfirmDialog()
  {
    // With no braces, the else covers only the post statement. From a background thread, this
    // returns before the dialog is hidden.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideConfirmDialog();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep2Activity_.super.hideConfirmDialog();
        }
      });
  }

  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep2Activity_.super.dismissConfirm();
        }
      });
  }

  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideKeyboard();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep2Activity_.super.hideKeyboard();
        }
      });
  }

  /**
   * No layout is set here, so the views are bound only if a setContentView overload runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Use this activity's notifier while the superclass initialises, then restore the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
    initInjection(savedInstanceState);
    // Intent fields are filled; the base's setContentView inside super.onCreate binds the views.
    super.onCreate(savedInstanceState);
    // Restored right after super.onCreate, so the swap lasts only for this activity's creation.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On platforms older than Eclair, the first back press (repeat count 0) calls onBackPressed.
    // The event still goes to the superclass, whose result is returned.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dismissLoading()
  {
    // dismissLoading, showLoading and the confirm and keyboard wrappers keep the same rule:
    // synchronous on the main thread and posted otherwise.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissLoading();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep2Activity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          OverSeaRpStep2Activity_.super.showLoading();
        }
      });
  }

  /**
   * Each overload calls the superclass first, so the new views exist when notifyViewChanged makes
   * onViewChanged look them up.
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

  /**
   * Stores the new intent before parsing, so getIntent inside parseIntentData reads it. Fields
   * whose keys the new intent lacks keep their earlier values, and the views are not rebound here.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    parseIntentData();
  }
}
