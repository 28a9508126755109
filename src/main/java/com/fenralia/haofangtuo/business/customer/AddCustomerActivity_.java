/*
 * Extends the customer-entry screen with view binding, intent parameter reading and main-thread
 * dispatch of its UI helpers. In onCreate a private notifier is swapped in so this instance
 * registers for view-change callbacks, then the intent's URI query and extras are copied into
 * cellphone, customerName, editType and customerId, and finally the layout is set. Every
 * setContentView overload fires onViewChanged, which looks up each widget, attaches click handlers
 * for back, the right label, contact picking and confirm, and then calls setupViews. The dialog,
 * toast, loading and keyboard overrides run the superclass version directly when already on the
 * main thread and post it to the main looper otherwise, so background threads can call them.
 */
package com.fenralia.haofangtuo.business.customer;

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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddCustomerActivity_
  extends AddCustomerActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Holds this activity's view-change listener registration; the setContentView overloads notify
   * it, which is what makes onViewChanged run after each new content view.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper in the constructor, so runnables posted from any thread execute on
   * the UI thread in the order they were posted.
   */
  private Handler mainHandler;

  public AddCustomerActivity_()
  {
    mainHandler = new Handler(Looper.getMainLooper());
  }

  private void readIntentParams()
  {
    // URI query parameters are read first and extras second, so a key present in both ends with
    // the extra's value; for example query customerId=7 plus extra customerId=9 leaves customerId
    // at 9.
    Uri uri = getIntent().getData();
    // With no data URI, or a URI with an empty query, this block is skipped and the four fields
    // keep their current values.
    if(uri != null && uri.getQueryParameterNames().size() > 0)
    {
      if(uri.getQueryParameterNames().contains("cellphone"))
        try
        {
          cellphone = uri.getQueryParameter("cellphone");
        }
        catch(Exception exception)
        {
          exception.printStackTrace();
        }
      if(uri.getQueryParameterNames().contains("customerName"))
        try
        {
          customerName = uri.getQueryParameter("customerName");
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      if(uri.getQueryParameterNames().contains("edittype"))
        try
        {
          // A non-numeric value such as edittype=abc makes parseInt throw NumberFormatException,
          // which is caught and printed, leaving editType unchanged.
          editType = Integer.parseInt(uri.getQueryParameter("edittype"));
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      if(uri.getQueryParameterNames().contains("customerId"))
        try
        {
          customerId = Integer.parseInt(uri.getQueryParameter("customerId"));
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
    }
    // Extras use the same key names as the query; containsKey guards each read, so a field whose
    // key is absent is left as it was.
    Bundle extras = getIntent().getExtras();
    if(extras != null)
    {
      if(extras.containsKey("cellphone"))
        cellphone = extras.getString("cellphone");
      if(extras.containsKey("customerName"))
        customerName = extras.getString("customerName");
      if(extras.containsKey("edittype"))
        editType = extras.getInt("edittype");
      if(extras.containsKey("customerId"))
        customerId = extras.getInt("customerId");
    }
  }

  private void init(Bundle bundle)
  {
      // Registers with whatever notifier is current; onCreate installs viewHelper just before
      // calling init, so the registration lands in viewHelper rather than a shared notifier.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The application singleton is captured before the intent is read.
    appConfig = App_.getInstance();
    readIntentParams();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Any lookup returns null when the id is not in the current layout; the null checks below
    // attach click handlers only to views that were found.
    titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
      titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
    rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
    scrollView = (ScrollView)hasViews.findViewById(R.id.scrollView);
    sexSwitch = (ToggleButton)hasViews.findViewById(R.id.sex_switch);
    customerNameEt = (EditText)hasViews.findViewById(R.id.customer_name_et);
    cellphone2Et = (EditText)hasViews.findViewById(R.id.cellphone_2);
    confirmBtn = (Button)hasViews.findViewById(R.id.confirm_btn);
    otherNameEt = (EditText)hasViews.findViewById(R.id.other_name_et);
    cellphone1Et = (EditText)hasViews.findViewById(R.id.cellphone_1);
    getContactTv = (TextView)hasViews.findViewById(R.id.getContact);
    networkErrLy = hasViews.findViewById(R.id.network_err_ly);
    wechatIdEt = (EditText)hasViews.findViewById(R.id.wechat_id_et);
    tipsCountTv = (TextView)hasViews.findViewById(R.id.tips_count);
    customerPhoneEt = (EditText)hasViews.findViewById(R.id.customer_phone_et);
    inputNoteView = (TextView)hasViews.findViewById(R.id.input_note_view);
    activityRoot = hasViews.findViewById(R.id.activity_root);
    bottomLayout = (RelativeLayout)hasViews.findViewById(R.id.bottom_layout);
    tipsEt = (EditText)hasViews.findViewById(R.id.tips_et);
      if(titleBackTv != null){
          titleBackTv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  onBackClick();
              }
          });
      }
      if(rightTv != null){
          rightTv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  onRightClick();
              }
          });
      }
      if(getContactTv != null){
          getContactTv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  pickContact();
              }
          });
      }
      if(confirmBtn != null){
          confirmBtn.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  submit();
              }
          });
      }
    // Runs after every field is bound and every click handler attached, so setupViews can use all
    // the widgets found above.
    setupViews();
  }

  @Override
  public void hideConfirmDialog()
  {
    // On the UI thread the call completes before this method returns; from any other thread it is
    // only queued, so the dialog is hidden some time after the caller continues.
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
    {
        super.hideConfirmDialog();
    } else
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.hideConfirmDialog();
            }
        });
    }
  }

  @Override
  public void dismissLoading()
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
    {
        super.dismissLoading();
    } else
    {
        mainHandler.post(new Runnable() {
            public void run() {
                AddCustomerActivity_.super.dismissLoading();
            }
        });
    }
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // replaceNotifier returns the previously current notifier so it can be restored after
    // super.onCreate; init runs before super.onCreate, so the intent fields are already filled
    // when the superclass onCreate executes.
    OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
    init(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(viewinjector);
    // Called after the old notifier is restored, but viewHelper still holds this listener, so this
    // call triggers onViewChanged and binds all widgets.
    setContentView(R.layout.activity_add_customer);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
      // Only on SDK levels below Eclair is a first back press (repeat count zero) routed to
      // onBackPressed here; on newer levels, for other keys and for repeats the event goes
      // straight to the superclass.
      if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
      {
          onBackPressed();
      }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dismissConfirm()
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
    {
        super.dismissConfirm();
    } else
    {
        mainHandler.post(new Runnable() {
            public void run() {
                AddCustomerActivity_.super.dismissConfirm();
            }
        });
    }
  }

  @Override
  public void hideKeyboard()
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
    {
        super.hideKeyboard();
    } else
    {
        mainHandler.post(new Runnable() {
            public void run() {
                AddCustomerActivity_.super.hideKeyboard();
            }
        });
    }
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notification happens after the superclass installs the view, so findViewById inside
    // onViewChanged searches the new hierarchy.
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
  {
    super.setContentView(view, layoutparams);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    // Re-reading after replacement refreshes the four fields from the new intent; keys the new
    // intent lacks keep their old values.
    readIntentParams();
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // All parameters are final so the runnable can capture them; the dialog and its
                // listeners are created on the main thread when the runnable runs.
                AddCustomerActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
            }
        });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
        super.showConfirm(title, message, listener);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.showConfirm(title, message, listener);
            }
        });
  }

  @Override
  public void showToast(final String title, final int duration, final Icon icons[])
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
        super.showToast(title, duration, icons);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.showToast(title, duration, icons);
            }
        });
  }

  // Always posted to the main thread, even when already on it
  @Override
  public void showDefaultLoading(final String textIds[])
  {
    // Because the call is queued, a dismissLoading made on the main thread immediately afterwards
    // runs first, before this loading view is shown.
    mainHandler.post(new Runnable() {
      public void run()
      {
        AddCustomerActivity_.super.showDefaultLoading(textIds);
      }
     }
    );
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[])
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(strId, cancelable, objects);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Same dispatch rule as the other overrides: immediate on the UI thread, deferred
                // to the main looper from any other thread.
                AddCustomerActivity_.super.showLoadingDialog(strId, cancelable, objects);
            }
        });
  }

  @Override
  public void showLoading(final int strId, final String objects[])
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading(strId, objects);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.showLoading(strId, objects);
            }
        });
  }

  @Override
  public void showMessages(final String messages[])
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showMessages(messages);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.showMessages(messages);
            }
        });
  }

  @Override
  public void showLoading()
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
        super.showLoading();
    else
        mainHandler.post(new Runnable() {
            public void run() {
                AddCustomerActivity_.super.showLoading();
            }
        });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, buttonText, listener);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.showConfirm(title, message, buttonText, listener);
            }
        });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddCustomerActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    else
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // From a background thread the confirmation dialog appears only once the main
                // looper reaches this runnable, after earlier posted UI calls.
                AddCustomerActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
            }
        });
  }
}
