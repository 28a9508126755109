/*
 * Extends TradeHouseStep3Activity to bind the layout's views and click handlers, to read orderId
 * from the launching intent, and to run UI calls on the main thread. onCreate makes injector the
 * current notifier while init registers this activity with it and loads the app and orderId. It
 * then runs the parent's onCreate, restores the earlier notifier and sets the layout. That
 * setContentView notifies injector, which calls onViewChanged to look up views, attach listeners
 * and finally call initViews. The show, dismiss and hide overrides run the parent method at once
 * on the main thread and otherwise post it to mainHandler, and saveBitmap hands the parent's work
 * to BackgroundExecutor.
 */
package com.fenralia.haofangtuo.business.order;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TradeHouseStep3Activity_
  extends TradeHouseStep3Activity
  implements HasViews, OnViewChangedListener
{
  /**
   * Listeners registered during init land here because onCreate makes this the current notifier
   * first; each setContentView override then calls notifyViewChanged on it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  // UI methods called off the main thread are posted here
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Reads the query parameter first and the extras second, so a value in both places ends as the
   * extra: a URI with orderId=12 plus an extra orderId "34" leaves "34". If neither holds the key,
   * orderId keeps whatever value it had before.
   */
  private void loadOrderId()
  {
    Uri uri = getIntent().getData();
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("orderId"))) {
      try
      {
        this.orderId = uri.getQueryParameter("orderId");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // Extras are read after the URI on purpose, so an extra overrides a query value.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && (extras.containsKey("orderId"))) {
      this.orderId = extras.getString("orderId");
    }
  }
  
  /**
   * Must run while injector is the current notifier, so that registering this listener attaches it
   * to injector; it also sets app and orderId before the parent's onCreate runs.
   */
  private void init(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadOrderId();
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String... objects)
  {
    // On the main thread the parent is called synchronously; from any other thread the call is
    // posted and returns at once, so the caller cannot assume the dialog is already showing.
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
        // The qualified super is needed inside the anonymous Runnable, where plain super would
        // mean Object; it reaches the parent activity's method, not this override, so the call is
        // not posted again.
        TradeHouseStep3Activity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }
  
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
        TradeHouseStep3Activity_.super.showLoading(strId, objects);
      }
    });
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon... icons)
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
        TradeHouseStep3Activity_.super.showToast(message, duration, icons);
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
        TradeHouseStep3Activity_.super.showConfirm(title, message, listener);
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
        TradeHouseStep3Activity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        TradeHouseStep3Activity_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
  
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
        TradeHouseStep3Activity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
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
        TradeHouseStep3Activity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * A view id absent from the layout leaves its field null and its listener unset rather than
   * failing; initViews runs last so it sees every bound view and listener.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.addImage = ((ImageView)hasViews.findViewById(R.id.add_image));
    this.submitBtn = ((Button)hasViews.findViewById(R.id.house_business_submit_btn));
    this.zfAdd = ((TextView)hasViews.findViewById(R.id.zf_add));
    this.noSubmitBtn = ((Button)hasViews.findViewById(R.id.house_business_nosubmit_btn));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          // Each click listener only forwards to the parent's handler, so click behavior is
          // changed there, not here.
          TradeHouseStep3Activity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TradeHouseStep3Activity_.this.onRightClick();
        }
      });
    }
    if (this.noSubmitBtn != null) {
      this.noSubmitBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TradeHouseStep3Activity_.this.onNoSubmitClick();
        }
      });
    }
    if (this.submitBtn != null) {
      this.submitBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TradeHouseStep3Activity_.this.onSubmitClick();
        }
      });
    }
    if (this.addImage != null) {
      this.addImage.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TradeHouseStep3Activity_.this.onAddImageClick();
        }
      });
    }
    if (this.zfAdd != null) {
      this.zfAdd.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TradeHouseStep3Activity_.this.onZfAddClick();
        }
      });
    }
    initViews();
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(textIds);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        TradeHouseStep3Activity_.super.showDefaultLoading(textIds);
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
        TradeHouseStep3Activity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  // always queued on the main thread, even when already on it
  @Override
  public void showMessages(final String... messages)
  {
    // Because this always posts, the messages appear only after the current main-thread task
    // returns, after any UI calls made synchronously in that task.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        TradeHouseStep3Activity_.super.showMessages(messages);
      }
    });
  }
  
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
        TradeHouseStep3Activity_.super.dismissLoading();
      }
    });
  }
  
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
        TradeHouseStep3Activity_.super.hideConfirmDialog();
      }
    });
  }
  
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
        TradeHouseStep3Activity_.super.dismissConfirm();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // replaceNotifier returns the notifier that was current, kept here so it can be put back once
    // the parent's onCreate is done.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    // init runs before the parent's onCreate so the fields it sets are ready when that onCreate
    // runs.
    init(bundle);
    super.onCreate(bundle);
    // Restores the earlier notifier; setContentView below still reaches this activity because its
    // override notifies injector directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_tradehousethree);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only on SDK levels below ECLAIR, a first (non-repeated) back key press calls onBackPressed;
    // the event is still passed to the parent's onKeyDown in every case.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
        TradeHouseStep3Activity_.super.showLoading();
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
        TradeHouseStep3Activity_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    // The parent call comes first so the views exist when onViewChanged looks them up; a later
    // setContentView call binds the views again.
    super.setContentView(layoutResId);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    // A new intent reloads orderId; if that intent carries no orderId, the old value stays.
    super.setIntent(intent);
    loadOrderId();
  }
  
  @Override
  public void saveBitmap()
  {
    // Queues the parent's saveBitmap as a task with id "savebitMap" and zero delay, and returns
    // before the work runs, so callers must not expect the bitmap saved yet.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TradeHouseStep3Activity_.super.saveBitmap();
          return;
        }
        catch (Throwable e)
        {
          // Any Throwable from the task is passed to the default uncaught exception handler of the
          // worker thread instead of being swallowed.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
}
