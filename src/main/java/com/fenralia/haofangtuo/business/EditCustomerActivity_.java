/*
 * Extends BaseActivity to fill in the state the edit-customer layout relies on. At creation it
 * takes the app instance and the customer id, phone and name from the launching Intent. After the
 * layout is set, it looks up the title, phone, name and save views, hooks their clicks to
 * onTitleBackClick, onRightClick and onSaveClick, and calls afterViews. The view step is driven by
 * viewInjector: each setContentView override notifies it, and it calls back onViewChanged. Most
 * UI-facing base methods are overridden so that calls from a background thread are posted to
 * mainHandler and run on the main thread.
 */
package com.fenralia.haofangtuo.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditCustomerActivity_ extends BaseActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this activity; onCreate makes it the current one while registration runs,
   * and the setContentView overrides use it to trigger onViewChanged.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so everything posted through it runs on the UI thread in posting
   * order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  private void initInjection(Bundle savedInstanceState)
  {
    // Registers with whichever notifier is current; onCreate has swapped viewInjector in
    // beforehand, which is what links viewInjector to onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);

    this.app = App_.getInstance();
    // Extras are loaded here, before super.onCreate runs, so the customer fields are already set
    // when the base class's creation logic executes.
    loadIntentExtras();
  }

  /**
   * Copies only the keys present in the Intent; an absent key leaves its field at the current
   * value (0 or null on first load), and a null extras bundle changes nothing.
   */
  private void loadIntentExtras()
  {
    Intent intent = getIntent();
    Bundle extras = intent.getExtras();
    if (extras != null) {
      if (extras.containsKey("customer_id"))
        this.customerId = extras.getInt(
          "customer_id");
      if (extras.containsKey("customer_phone"))
        this.customerPhone = extras.getString(
          "customer_phone");
      if (extras.containsKey("customer_name"))
        this.customerName = extras.getString(
          "customer_name");
    }
  }

  @Override
  public void onPermissionsResult(final int requestCode, final boolean hasGrantedPermissions, final String[] permissionNames)
  {
    // On the main thread the base method runs at once; from any other thread it is queued on
    // mainHandler, so the caller returns before it runs and sees no result or exception from it.
    // The same pattern repeats in most overrides below.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onPermissionsResult(requestCode, hasGrantedPermissions, permissionNames);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          // The qualified super call reaches BaseActivity's implementation rather than this
          // override, so the posted task does not re-enter the thread check.
          EditCustomerActivity_.super.onPermissionsResult(requestCode, hasGrantedPermissions, permissionNames);
        }
      });
  }

  @Override
  public void requestPermissions(final int reqCode, final String[] permissionNames)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.requestPermissions(reqCode, permissionNames);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.requestPermissions(reqCode, permissionNames);
        }
      });
  }

  @Override
  public void requestPermissions(final Activity activtiy, final int reqCode, final String[] permissionNames)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.requestPermissions(activtiy, reqCode, permissionNames);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.requestPermissions(activtiy, reqCode, permissionNames);
        }
      });
  }

  @Override
  public void showFragment(final Fragment fragment)
  {
    // Unlike most overrides here, this always posts, even on the main thread, so the fragment is
    // shown only after the current message finishes; the two-argument variant behaves the same.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run() {
        EditCustomerActivity_.super.showFragment(fragment);
      }
    });
  }

  @Override
  public void showFragment(final Fragment framgent, final String tag)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run() {
        EditCustomerActivity_.super.showFragment(framgent, tag);
      }
    });
  }

  @Override
  public void updateViewState(final View v, final int source)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.updateViewState(v, source);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.updateViewState(v, source);
        }
      });
  }

  @Override
  public void setTitleIcons(final String page, final int page_type, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.setTitleIcons(page, page_type, icons);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.setTitleIcons(page, page_type, icons);
        }
      });
  }

  @Override
  public void showAlertDialog(final String title, final String msg, final DialogInterface.OnClickListener neguClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showAlertDialog(title, msg, neguClickListener);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showAlertDialog(title, msg, neguClickListener);
        }
      });
  }

  @Override
  public void showAlertDialog(final String title, final String msg, final View.OnClickListener negaClickListener, final View.OnClickListener posClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showAlertDialog(title, msg, negaClickListener, posClickListener);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showAlertDialog(title, msg, negaClickListener, posClickListener);
        }
      });
  }

  @Override
  public void showAlertDialog(final String title, final String msg, final String posText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showAlertDialog(title, msg, posText, listener);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showAlertDialog(title, msg, posText, listener);
        }
      });
  }

  @Override
  public void showAlertDialog(final String title, final String msg, final String posText, final String negaText, final View.OnClickListener negaClickListener, final View.OnClickListener posClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showAlertDialog(title, msg, posText, negaText, negaClickListener, posClickListener);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showAlertDialog(title, msg, posText, negaText, negaClickListener, posClickListener);
        }
      });
  }

  @Override
  public void showAlertDialog(final String title, final String msg, final String posText, final String negaText, final View.OnClickListener negaClickListener, final View.OnClickListener posClickListener, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showAlertDialog(title, msg, posText, negaText, negaClickListener, posClickListener, cancelable);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showAlertDialog(title, msg, posText, negaText, negaClickListener, posClickListener, cancelable);
        }
      });
  }

  @Override
  public void onPermissionsGranted(final String[] permissionNames)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.onPermissionsGranted(permissionNames);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.onPermissionsGranted(permissionNames);
        }
      });
  }

  @Override
  public void showConfirmDialog(final String title, final String msg, final String posText, final String negaText, final View.OnClickListener negaClickListener, final View.OnClickListener posClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, msg, posText, negaText, negaClickListener, posClickListener);
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showConfirmDialog(title, msg, posText, negaText, negaClickListener, posClickListener);
        }
      });
  }

  @Override
  public void onPermissionsDenied(final String[] permissionNames)
  {
    // Always deferred through mainHandler, even when called on the main thread.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run() {
        EditCustomerActivity_.super.onPermissionsDenied(permissionNames);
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
        public void run() {
          EditCustomerActivity_.super.showLoading();
        }
      });
  }

  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideLoading();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.hideLoading();
        }
      });
  }

  @Override
  public void showProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showProgress();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showProgress();
        }
      });
  }

  @Override
  public void hideProgress()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideProgress();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.hideProgress();
        }
      });
  }

  @Override
  public void showEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showEmptyView();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.showEmptyView();
        }
      });
  }

  @Override
  public void hideEmptyView()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideEmptyView();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.hideEmptyView();
        }
      });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes viewInjector current and keeps the previous notifier so it can be put back once this
    // activity's own wiring is done.
    OnViewChangedNotifier previousStateViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the prior notifier, so viewInjector is current only during this activity's setup.
    OnViewChangedNotifier.replaceNotifier(previousStateViewInjector);
    // Runs after the notifier is restored; the override below still notifies viewInjector
    // directly, which runs onViewChanged and then afterViews.
    setContentView(R.layout.edit_customer_activity);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before SDK 5 the platform does not route back presses to onBackPressed, so the first,
    // non-repeated back press is sent there by hand; the event is still passed on to super either
    // way.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void hideSoftInput()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideSoftInput();
    else
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run() {
          EditCustomerActivity_.super.hideSoftInput();
        }
      });
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Because each setContentView variant notifies, onViewChanged, and with it afterViews, runs
    // again on every content change, re-binding all view fields.
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View viewvView, ViewGroup.LayoutParams layoutParams)
  {
    super.setContentView(viewvView, layoutParams);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the customer extras from the new Intent; since absent keys are skipped, values from
    // the earlier Intent survive when the new one lacks them.
    loadIntentExtras();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup yields null when the current layout lacks that id, and the field is then
    // overwritten with that null.
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.ctrPhoneTv = ((TextView)hasViews.findViewById(R.id.edit_ctr_phone_tv));
    this.ctrNameEt = ((EditText)hasViews.findViewById(R.id.edit_ctr_name_et));

    // The null checks let layouts without a back or right title view still load; clicks on those
    // simply are not wired.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          EditCustomerActivity_.this.onTitleBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view) {
          EditCustomerActivity_.this.onRightClick();
        }
      });
    }
    // The save button is needed only for its click handler, so it is kept in a local rather than a
    // field.
    View view = hasViews.findViewById(
      R.id.edit_customer_save_bt);

    if (view != null)
      view.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EditCustomerActivity_.this.onSaveClick();
        }
      });
    // Runs once every lookup and listener is in place, including when some views were missing.
    afterViews();
  }
}
