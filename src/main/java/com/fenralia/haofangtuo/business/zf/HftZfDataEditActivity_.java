/*
 * Builds the working form of HftZfDataEditActivity by reading the house id from the launching
 * intent, binding the layout's views into inherited fields and attaching click handlers. onCreate
 * puts a private view notifier in place while the parent class initialises, then sets the layout,
 * and that layout change drives onViewChanged to bind views and call initViews. Dialog, loading,
 * toast and keyboard methods are moved onto the main thread before reaching the parent class.
 * saveBitmap runs on a background executor instead.
 */
package com.fenralia.haofangtuo.business.zf;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftZfDataEditActivity_
  extends HftZfDataEditActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so any Runnable posted here runs on the UI thread whatever thread
   * posts it; every UI wrapper below depends on this.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Collects the view-changed listeners registered during initActivity; each setContentView
   * overload tells it to notify them once the layout has been set.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  /**
   * Reads houseId from the URI query first and then from the extras, so the extras win when both
   * are present: a URI with houseId=12 and an extra houseId of "34" leaves houseId as "34". If
   * neither source has the key, houseId keeps its earlier value.
   */
  private void loadHouseIdFromIntent()
  {
    Uri uri = getIntent().getData();
    // A null URI, or one without the houseId query key, skips the URI step, and the extras check
    // below still runs.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("houseId"))) {
      try
      {
        // Any exception from parsing the query is printed and swallowed, so a bad URI never stops
        // the extras from being read.
        this.houseId = uri.getQueryParameter("houseId");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("houseId")) {
        this.houseId = extras.getString("houseId");
      }
    }
  }
  
  /**
   * Runs before super.onCreate, so app and houseId are already set when the parent's onCreate
   * runs.
   */
  private void initActivity(Bundle savedInstanceState)
  {
    // Registers this activity on whichever notifier is installed at the moment, which onCreate has
    // just made viewHelper; calling this outside onCreate would register it on a different
    // notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadHouseIdFromIntent();
  }
  
  /**
   * Same thread-routing pattern as the other UI wrappers: from the UI thread the parent method
   * runs at once, and from any other thread it is queued on mainHandler and this method returns
   * before it runs, so callers cannot rely on it having run yet.
   */
  public void dismissConfirm()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.dismissConfirm();
        }
      });
      return;
    }
    super.dismissConfirm();
  }
  
  public void showLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showLoading();
        }
      });
      return;
    }
    super.showLoading();
  }
  
  public void dismissLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.dismissLoading();
        }
      });
      return;
    }
    super.dismissLoading();
  }
  
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.hideConfirmDialog();
        }
      });
      return;
    }
    super.hideConfirmDialog();
  }
  
  /**
   * Always hands the work to BackgroundExecutor with no delay, even when called from the UI
   * thread, so the parent's saveBitmap runs off the caller's thread and this call returns at once.
   */
  public void saveBitmap()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0, "")
    {
      public void execute()
      {
        try
        {
          HftZfDataEditActivity_.super.saveBitmap();
          return;
        }
        catch (Throwable e)
        {
          // A failure is passed to the process-wide default uncaught exception handler rather than
          // being lost inside the executor thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showLoading(strId, objects);
        }
      });
      return;
    }
    super.showLoading(strId, objects);
  }
  
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
      return;
    }
    super.showConfirm(title, message, sureText, listener);
  }
  
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
      return;
    }
    super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
  }
  
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
      return;
    }
    super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
  }
  
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
      return;
    }
    super.showConfirmDialog(title, message, listenerYes, listenerNo);
  }
  
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showConfirm(title, message, listener);
        }
      });
      return;
    }
    super.showConfirm(title, message, listener);
  }
  
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDefaultLoading(textIds);
        }
      });
      return;
    }
    super.showDefaultLoading(textIds);
  }
  
  /**
   * Unlike the other wrappers there is no thread check here: the call is always posted, so even
   * from the UI thread the messages appear only after the current main-thread work finishes, never
   * within this call.
   */
  public void showMessages(final String[] messages)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfDataEditActivity_.super.showMessages(messages);
      }
    });
  }
  
  public void hideKeyboard()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.hideKeyboard();
        }
      });
      return;
    }
    super.hideKeyboard();
  }
  
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
      return;
    }
    super.showLoadingDialog(strId, cancelable, objects);
  }
  
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showToast(message, duration, icons);
        }
      });
      return;
    }
    super.showToast(message, duration, icons);
  }
  
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
      return;
    }
    super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
  }
  
  /**
   * The order of steps matters: installing viewHelper, then initActivity, then super.onCreate,
   * then restoring the previous notifier, and only then setContentView.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    // Saves the notifier that was in place so it can be put back once the listener has been
    // registered on viewHelper.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initActivity(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier before the layout is set means the registration above stays
    // on viewHelper alone.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers notifyViewChanged, which calls onViewChanged, so view
    // fields are null until this line has run.
    setContentView(R.layout.activity_hft_zf_data_edit);
  }
  
  /**
   * Each setContentView overload notifies after the parent has attached the view, so onViewChanged
   * finds views in the new hierarchy and runs again on every layout change.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }
  
  /**
   * A replacement intent reloads houseId; because the loader only assigns when a key is found, an
   * intent without houseId keeps the old id.
   */
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadHouseIdFromIntent();
  }
  
  /**
   * Looks up each view by id, attaches click handlers, and then calls initViews last, so initViews
   * can rely on the binding done above.
   */
  public void onViewChanged(HasViews hasViews)
  {
    // A missing id makes findViewById return null, which leaves that field null rather than
    // failing here.
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.plotAddrTv = ((TextView)hasViews.findViewById(R.id.plot_addr));
    this.ownerAddressEt = ((EditText)hasViews.findViewById(R.id.hft_owner_address_long));
    this.ownerPhoneEt = ((EditText)hasViews.findViewById(R.id.hft_owner_phone_et));
    this.shiEt = ((EditText)hasViews.findViewById(R.id.hft_shi));
    this.picsTitleTv = ((TextView)hasViews.findViewById(R.id.authentication_type_pics_title));
    this.picsPreviousIcon = ((IconTextView)hasViews.findViewById(R.id.authentication_type_previous));
    this.tagIconTv = ((TextView)hasViews.findViewById(R.id.tag_icon));
    this.reasonTv = ((TextView)hasViews.findViewById(R.id.reason));
    this.picsNextIcon = ((IconTextView)hasViews.findViewById(R.id.authentication_type_next));
    this.ownerCertTypeTv = ((TextView)hasViews.findViewById(R.id.hft_owner_cert_type_et));
    this.danyuanIdEt = ((EditText)hasViews.findViewById(R.id.hft_danyuanid));
    this.plotNameTv = ((TextView)hasViews.findViewById(R.id.plot_name));
    this.picsList = ((HListView)hasViews.findViewById(R.id.authentication_type_pics_list));
    this.ownerNameEt = ((EditText)hasViews.findViewById(R.id.hft_owner_name_et));
    this.certNumEt = ((EditText)hasViews.findViewById(R.id.cert_num_et));
    this.ownerInfoLl = ((LinearLayout)hasViews.findViewById(R.id.owner_information_ll));
    // Handlers are attached only when the view exists, so a layout without right_tv, title_back_tv
    // or submit_btn just gets no handler for it.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftZfDataEditActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftZfDataEditActivity_.this.onBackClick();
        }
      });
    }
    // The submit button is kept only as a local, since its one job is to call submitData when
    // clicked.
    View submitButton = hasViews.findViewById(R.id.submit_btn);
    if (submitButton != null) {
      submitButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftZfDataEditActivity_.this.submitData();
        }
      });
    }
    // Runs after every field above is assigned and the listeners are attached, and runs again
    // whenever the layout is replaced.
    initViews();
  }
  
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels below 5 the back key is routed to onBackPressed here
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      // The first back press is sent to onBackPressed, and the event still
      // passes on to super.onKeyDown afterwards.
      onBackPressed();
    }
    // Key handling is always passed on to the parent, so the parent's own key behaviour stays in
    // effect.
    return super.onKeyDown(keyCode, event);
  }
}
