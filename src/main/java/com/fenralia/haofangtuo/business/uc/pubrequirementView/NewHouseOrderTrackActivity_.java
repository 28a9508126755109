/*
 * Extends the order-track screen with three jobs: binding its views, reading its order id from the
 * launching intent, and moving its dialog, toast, loading and keyboard calls onto the main thread.
 * onCreate makes bindingHelper the current notifier, registers this activity and loads the order
 * id, all before the parent's onCreate runs. Each setContentView then fires onViewChanged, which
 * looks up the widgets and attaches the back, right and press click handlers. The UI overrides
 * call the parent method directly on the main thread and otherwise post it through mainHandler, so
 * a background caller returns before the screen changes.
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

public final class NewHouseOrderTrackActivity_
  extends NewHouseOrderTrackActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while it is the current notifier; every setContentView override
   * uses it to pass the new view tree to onViewChanged.
   */
  private final OnViewChangedNotifier bindingHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so each Runnable posted here runs on the UI thread, in the order the
   * posts were made.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  // Reads the order id from the link query, then lets the intent extras override it.
  private void loadOrderId()
  {
    // getData is null when the intent carries no link; in that case only the extras can supply the
    // id.
    Uri data = getIntent().getData();
    // Example: a link ending in ?order_id=17 sets orderId to "17". If the extras also hold
    // order_id "20", the block below replaces it with "20".
    if ((data != null) && (data.getQueryParameterNames().size() > 0) && (data.getQueryParameterNames().contains("order_id"))) {
      try
      {
        this.orderId = data.getQueryParameter("order_id");
      }
      catch (Exception e)
      {
        // A failed lookup is only printed, and orderId keeps the value it held before.
        e.printStackTrace();
      }
    }
    Bundle extras = getIntent().getExtras();
    // The key is checked, not the value, so an extra stored as null still overwrites an id taken
    // from the link with null.
    if ((extras != null) && (extras.containsKey("order_id"))) {
      this.orderId = extras.getString("order_id");
    }
  }
  
  /**
   * Runs inside onCreate while bindingHelper is the current notifier, so the registration below
   * lands on bindingHelper; savedInstanceState is not read.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Fills the parent's app field before the parent's onCreate runs.
    this.app = App_.getInstance();
    loadOrderId();
  }
  
  /**
   * Reached through bindingHelper after each setContentView, so the parent's view fields always
   * point at widgets of the current layout.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null for an id the layout lacks, so any of these fields may be null;
    // the checks below attach listeners only to widgets that were found.
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.statusImage = ((ImageView)hasViews.findViewById(R.id.order_status_track_img));
    this.supportPhoneText = ((TextView)hasViews.findViewById(R.id.order_status_track_support_phone));
    this.trackList = ((ListView)hasViews.findViewById(R.id.order_status_track_list));
    this.houseNameText = ((TextView)hasViews.findViewById(R.id.order_status_track_house_name));
    this.orderIdText = ((TextView)hasViews.findViewById(R.id.order_status_track_order_id));
    this.pressButton = ((TextView)hasViews.findViewById(R.id.order_status_track_press));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewHouseOrderTrackActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewHouseOrderTrackActivity_.this.onRightClick();
        }
      });
    }
    // A tap on the press view calls remindAgent directly on the main thread.
    if (this.pressButton != null) {
      this.pressButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewHouseOrderTrackActivity_.this.remindAgent();
        }
      });
    }
  }
  
  /**
   * On the main thread the parent call runs at once. From any other thread it is posted, and this
   * method returns before the loading view is dismissed.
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
        NewHouseOrderTrackActivity_.super.dismissLoading();
      }
    });
  }
  
  /**
   * Uses the same direct-or-post choice; a posted hide runs after anything posted earlier through
   * mainHandler.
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
        NewHouseOrderTrackActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  /**
   * Calls from a worker thread are queued behind earlier posts, so a dismiss sent after a show is
   * handled after it.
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
        NewHouseOrderTrackActivity_.super.dismissConfirm();
      }
    });
  }
  
  /**
   * The platform dispatches onBackPressed itself only from API level 5 (ECLAIR). Below that, a
   * first, non-repeated back press calls it here, and the event is still passed to super in every
   * case.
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
   * Order matters here. The notifier swap and init must come before super.onCreate, so any
   * setContentView made during it reaches onViewChanged. The previous notifier is then restored,
   * so views built later do not register on this helper.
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
   * The layout is set first and only then announced, so onViewChanged finds the new widgets.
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
   * A new intent replaces the order id only when its link or extras carry one; otherwise the
   * earlier id stays.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    loadOrderId();
  }
  
  /**
   * Unlike the other UI overrides, this one always posts, even on the main thread, so the loading
   * view appears only after the current main-thread work returns.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        NewHouseOrderTrackActivity_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  /**
   * The final parameters are captured by the Runnable, so the texts and listeners passed here are
   * the ones used when a posted call runs.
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
        NewHouseOrderTrackActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        NewHouseOrderTrackActivity_.super.showConfirm(title, message, listener);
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
        NewHouseOrderTrackActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        NewHouseOrderTrackActivity_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * duration and icons reach the parent unchanged on either path.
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
        NewHouseOrderTrackActivity_.super.showToast(message, duration, icons);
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
        NewHouseOrderTrackActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        NewHouseOrderTrackActivity_.super.showLoading();
      }
    });
  }
  
  /**
   * The Runnable keeps the same objects array, not a copy, so changes made to it before a posted
   * call runs are seen by that call.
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
        NewHouseOrderTrackActivity_.super.showLoading(strId, objects);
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
        NewHouseOrderTrackActivity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
  
  /**
   * cancelable is captured with the other arguments and reaches the parent unchanged.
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
        NewHouseOrderTrackActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
        NewHouseOrderTrackActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * An empty messages array is forwarded as it is; this override does no filtering.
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
        NewHouseOrderTrackActivity_.super.showMessages(messages);
      }
    });
  }
}
