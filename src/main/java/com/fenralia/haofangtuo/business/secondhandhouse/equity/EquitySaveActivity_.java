/*
 * Wraps the equity save form so that launch parameters, view lookup and threading are handled
 * before the form's own logic runs. onCreate swaps in this instance's notifier, init sets app,
 * isFromHsf and jobId from the intent, and then the base onCreate runs. Each setContentView fires
 * onViewChanged, which looks up 29 widgets, wires ten click handlers and then calls initViews.
 * Most UI overrides run directly on the main thread and post from other threads, but
 * hideConfirmDialog, onSaveFinished, showMessages and showToast(String) always post. uploadFile
 * hands its base method to a BackgroundExecutor task instead of running it on the calling thread.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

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
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class EquitySaveActivity_
  extends EquitySaveActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. init registers this activity on it, and each setContentView overload
   * fires it, so onViewChanged and initViews rerun for every new layout.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper at construction, so every runnable posted through it runs on the UI
   * thread, whatever thread posts it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  // Values from the launch URI are read first; intent extras override them.
  private void injectExtras()
  {
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("seconderHandHousePublish_to_isFrom_hsf")) {
        try
        {
          // parseBoolean does not throw. Only the text true, in any letter case, gives true, so a
          // present but different value such as 1 or yes sets isFromHsf to false rather than
          // leaving it unchanged.
          this.isFromHsf = Boolean.parseBoolean(data.getQueryParameter("seconderHandHousePublish_to_isFrom_hsf"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("_jobID")) {
        try
        {
          // parseInt throws for non-numeric text such as _jobID=abc. The stack trace is printed
          // and jobId keeps its prior value, while _jobID=7 sets 7.
          this.jobId = Integer.parseInt(data.getQueryParameter("_jobID"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // Bundle.getBoolean and getInt return false and 0 when the key is present with a value of
      // another type, so such an extra still overwrites a value parsed from the URI.
      if (extras.containsKey("seconderHandHousePublish_to_isFrom_hsf")) {
        this.isFromHsf = extras.getBoolean("seconderHandHousePublish_to_isFrom_hsf");
      }
      if (extras.containsKey("_jobID")) {
        this.jobId = extras.getInt("_jobID");
      }
    }
  }
  
  /**
   * Must run before super.onCreate so that app, isFromHsf and jobId are set before the base
   * onCreate, and any onViewChanged and initViews it triggers, read them.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    injectExtras();
  }
  
  @Override
  public void hideConfirmDialog()
  {
    // Always posts, even from the main thread, so the dialog is hidden only on a later main-loop
    // turn. If a main-thread caller hides and then shows a confirm dialog, the show runs first,
    // because showConfirmDialog runs synchronously there.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EquitySaveActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String... objects)
  {
    // On the main thread the base method runs before this returns. From any other thread it is
    // posted, and this method returns before the dialog appears. The other checked UI overrides
    // here follow the same pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int strId, final String... objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  @Override
  public void uploadFile(final File file)
  {
    // Returns at once, and super.uploadFile runs on a BackgroundExecutor worker thread. Anything
    // it does to views must go through the posting overrides in this class, since Android views
    // may only be touched on the UI thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          EquitySaveActivity_.super.uploadFile(file);
        }
        catch (Throwable e)
        {
          // Any Throwable, including errors, is passed to the thread's default uncaught-exception
          // handler instead of being dropped inside the executor task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon... icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showToast(message, duration, icons);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showConfirm(title, message, listener);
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
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showConfirm(title, message, buttonText, listener);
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
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Lookups return null for ids the current layout lacks. Each click handler below is attached
    // only when its view was found, while widgets without handlers are stored as found.
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.equityTimeInput = ((PaSelectInputView)hasViews.findViewById(R.id.sv_equity_time));
    this.roomStateInput = ((PaSelectInputView)hasViews.findViewById(R.id.sv_equity_house_status));
    this.equityNoInput = ((PaBasicInputView)hasViews.findViewById(R.id.et_equity_id));
    this.creditMoneyInput = ((PaBasicInputView)hasViews.findViewById(R.id.sv_equity_relamin_money));
    this.buildAreaInput = ((PaBasicInputView)hasViews.findViewById(R.id.sv_equity_house_area));
    this.equityDateInput = ((PaSelectInputView)hasViews.findViewById(R.id.sv_equity_data));
    this.ownerNameInput = ((PaBasicInputView)hasViews.findViewById(R.id.et_equity_name));
    this.buildTypeInput = ((PaSelectInputView)hasViews.findViewById(R.id.sv_equity_house_type));
    this.carSwitchLayout = ((PaSwitchLayout)hasViews.findViewById(R.id.switchlayout_equity_park_ishas));
    this.mortgageSwitchLayout = ((PaSwitchLayout)hasViews.findViewById(R.id.switchlayout_equity_bank_isDiya));
    this.loanSwitchLayout = ((PaSwitchLayout)hasViews.findViewById(R.id.switchlayout_equity_bank_isLoan));
    this.saveButton = ((Button)hasViews.findViewById(R.id.bt_equity_addsave));
    this.creditBankInput1 = ((PaBasicInputView)hasViews.findViewById(R.id.sv_equity_bank_type));
    this.personCountInput = ((PaSelectInputView)hasViews.findViewById(R.id.sv_equity_person_count));
    this.uniqueSwitchLayout = ((PaSwitchLayout)hasViews.findViewById(R.id.switchlayout_equity_house_isOnly));
    this.agentNameInput = ((PaBasicInputView)hasViews.findViewById(R.id.sv_equity_proxy_name));
    this.addPersonButton = ((Button)hasViews.findViewById(R.id.bt_equity_add_eqpesoninfo));
    this.purchasePriceInput = ((PaBasicInputView)hasViews.findViewById(R.id.et_equity_purchase_price));
    this.ownerPhoneInput = ((PaBasicInputView)hasViews.findViewById(R.id.et_equity_persion_phonenummer));
    this.realPriceInput = ((PaBasicInputView)hasViews.findViewById(R.id.et_equity_purchase_price_reality));
    this.carAreaSwitchLayout = ((PaSwitchLayout)hasViews.findViewById(R.id.switchlayout_equity_car_ishas));
    // equityDateField is the same widget object as equityDateInput, not a separate view, so a
    // change through either field affects both. It is null whenever sv_equity_data is absent.
    this.equityDateField = this.equityDateInput;
    this.personList = ((RecyclerView)hasViews.findViewById(R.id.rv_equity_persion_list));
    this.equityAddrInput = ((PaBasicInputView)hasViews.findViewById(R.id.et_equity_address));
    this.agentPhoneInput = ((PaBasicInputView)hasViews.findViewById(R.id.sv_equity_proxy_phone));
    this.scrollView = ((ScrollView)hasViews.findViewById(R.id.sv_equity_scrollView));
    this.boughtTimeInput = ((PaSelectInputView)hasViews.findViewById(R.id.sv_equity_purchase_time));
    // The title-bar handlers forward to onRightClick and onBackClick. The eight form handlers that
    // follow use the same null-check-then-forward pattern for their base-class methods.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onBackClick();
        }
      });
    }
    if (this.boughtTimeInput != null) {
      this.boughtTimeInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onBoughtTimeClick();
        }
      });
    }
    // This listener also serves equityDateField, since that field holds the same widget.
    if (this.equityDateInput != null) {
      this.equityDateInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onEquityDateClick();
        }
      });
    }
    if (this.buildTypeInput != null) {
      this.buildTypeInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onBuildTypeClick();
        }
      });
    }
    if (this.roomStateInput != null) {
      this.roomStateInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onRoomStateClick();
        }
      });
    }
    if (this.saveButton != null) {
      this.saveButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onSaveClick();
        }
      });
    }
    if (this.personCountInput != null) {
      this.personCountInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onPersonCountClick();
        }
      });
    }
    if (this.equityTimeInput != null) {
      this.equityTimeInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.onEquityTimeClick();
        }
      });
    }
    if (this.addPersonButton != null) {
      this.addPersonButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          EquitySaveActivity_.this.addPerson();
        }
      });
    }
    // initViews runs after every field is bound and every listener is attached. It runs again
    // after each later setContentView, so it always works on the current layout's widgets.
    initViews();
  }
  
  @Override
  public void onSaveFinished(final boolean success)
  {
    // Always posted, even when already on the main thread, so this may be called from any thread,
    // such as a BackgroundExecutor worker. The base handler runs on a later UI-thread turn, after
    // the caller has returned.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EquitySaveActivity_.super.onSaveFinished(success);
      }
    });
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showDefaultLoading(textIds);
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
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showMessages(final String[] messages)
  {
    // Always posts, so even a main-thread caller sees the messages only after its current task
    // completes.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EquitySaveActivity_.super.showMessages(messages);
      }
    });
  }
  
  @Override
  public void showToast(final String message)
  {
    // Only this one-argument showToast always posts. The three-argument overload runs directly on
    // the main thread, so if a main-thread caller calls this one and then that one, the second
    // toast is shown first.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        EquitySaveActivity_.super.showToast(message);
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.dismissLoading();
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
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.dismissConfirm();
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
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showLoading();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped so init's registration binds onViewChanged to this injector. It is
    // restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below API level 5, a first back-key press with a repeat count of 0 goes to
    // onBackPressed. The event still reaches the base onKeyDown either way.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  @Override
  public void showEmptyView()
  {
    // Follows the main-thread check: it runs directly on the UI thread and posts from any other
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showEmptyView();
    } else {
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          EquitySaveActivity_.super.showEmptyView();
        }
      });
    }
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Firing the notifier after the base call lets onViewChanged find the new layout's widgets,
    // rebind all fields and rerun initViews.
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
  public void setIntent(Intent newIntent)
  {
    // Re-reads isFromHsf and jobId from the new intent. Views are not rebound and initViews is not
    // rerun here.
    super.setIntent(newIntent);
    injectExtras();
  }
}
