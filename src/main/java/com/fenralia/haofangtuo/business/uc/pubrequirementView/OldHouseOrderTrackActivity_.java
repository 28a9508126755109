/*
 * Wraps the order-track screen so that its widgets are bound after each setContentView, its order
 * id comes from the launching link or extras, and its UI helpers run on the main thread. onCreate
 * makes bindingHelper the current notifier, registers the activity, stores the app object and
 * reads the id, all before the parent's onCreate runs. onViewChanged then attaches only the right
 * and back click handlers; pressText is looked up but gets no handler here. Each dialog, toast,
 * loading and keyboard override either calls the parent directly on the main thread or posts the
 * call through mainHandler.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OldHouseOrderTrackActivity_
  extends OldHouseOrderTrackActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * The notifier this activity registers on; the setContentView overrides fire it to trigger
   * onViewChanged.
   */
  private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();
  /**
   * Any Runnable posted here runs on the UI thread, in posting order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Needs bindingHelper to be the current notifier when it runs, which onCreate arranges, so that
   * the registration reaches it.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    // The id is read here, before the parent's onCreate runs.
    loadOrderId();
  }
  
  // Reads the order id from the link query, then lets the intent extras override it.
  private void loadOrderId()
  {
    // With no link on the intent, only the extras below can set the id.
    Uri data = getIntent().getData();
    // Example: a link with ?order_id=8 gives orderId "8", unless the extras also carry order_id,
    // in which case their value wins.
    if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("order_id"))) {
      try
      {
        this.orderId = data.getQueryParameter("order_id");
      }
      catch (Exception e)
      {
        // On failure the stack trace is printed and the previous orderId is left in place.
        e.printStackTrace();
      }
    }
    Bundle extras = getIntent().getExtras();
    // Keyed on presence, not value, so an extra holding null clears an id read from the link.
    if ((extras != null) && (extras.containsKey("order_id"))) {
      this.orderId = extras.getString("order_id");
    }
  }
  
  /**
   * Called via bindingHelper each time content is set, so it refreshes every widget field from the
   * current layout.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup may return null when the layout lacks that id; listeners are added below only
    // for views that exist.
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.supportPhoneText = ((TextView)hasViews.findViewById(R.id.order_status_track_support_phone));
    this.houseNameText = ((TextView)hasViews.findViewById(R.id.order_status_track_house_name));
    this.pressText = ((TextView)hasViews.findViewById(R.id.order_status_track_press));
    this.trackList = ((ListView)hasViews.findViewById(R.id.order_status_track_list));
    this.orderIdText = ((TextView)hasViews.findViewById(R.id.order_status_track_order_id));
    this.statusImage = ((ImageView)hasViews.findViewById(R.id.order_status_track_img));
    // A right-side tap calls onRightClick, and a title-back tap calls onBackClick.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OldHouseOrderTrackActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          OldHouseOrderTrackActivity_.this.onBackClick();
        }
      });
    }
  }
  
  /**
   * Calls the parent directly on the main thread. Otherwise it posts the call and returns at once,
   * before the loading view is gone.
   */
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.dismissLoading();
      }
    });
  }
  
  /**
   * Uses the same direct-or-post choice as dismissLoading.
   */
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideConfirmDialog();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  /**
   * A dismiss posted from a worker thread runs after earlier posts through mainHandler, such as a
   * confirm shown just before.
   */
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.dismissConfirm();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.dismissConfirm();
      }
    });
  }
  
  /**
   * Before API level 5 (ECLAIR), onBackPressed is not dispatched by the platform, so the first
   * back press without repeats triggers it here. super.onKeyDown still receives every key.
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
   * bindingHelper must be current while init and super.onCreate run, so a setContentView made
   * during them notifies this activity. The earlier notifier is put back afterwards.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.bindingHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * The view is set before notifying, so onViewChanged looks up widgets in the new layout.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.bindingHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.bindingHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.bindingHelper.notifyViewChanged(this);
  }
  
  /**
   * Replaces the order id only if the new intent carries one; otherwise the old id is kept.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    loadOrderId();
  }
  
  /**
   * Posts even when already on the main thread, so the loading view shows only once the current
   * main-thread task ends.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  /**
   * title, message, button texts and listeners are captured as finals so that a posted call uses
   * them unchanged.
   */
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showConfirm(title, message, listener);
      }
    });
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.hideKeyboard();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * On either path the parent receives the same message, duration and icons.
   */
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, duration, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showToast(message, duration, icons);
      }
    });
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showLoading();
      }
    });
  }
  
  /**
   * The varargs array is captured by reference, so edits to it before a posted call runs are
   * visible to that call.
   */
  @Override
  public void showLoading(final int strId, final String... objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(strId, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showLoading(strId, objects);
      }
    });
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, sureText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
  
  /**
   * cancelable travels with the other arguments to the parent on both paths.
   */
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * Messages are forwarded as given, including an empty array, with no filtering here.
   */
  @Override
  public void showMessages(final String... messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        OldHouseOrderTrackActivity_.super.showMessages(messages);
      }
    });
  }
}
