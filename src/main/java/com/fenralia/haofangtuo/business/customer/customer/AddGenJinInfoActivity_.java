/*
 * Extends the follow-up entry screen with intent parameter reading, view binding and main-thread
 * dispatch of its UI helpers. onCreate makes a private notifier current while init registers this
 * activity as its view-change listener, takes the app singleton and copies customerName,
 * customerId, houseId and loupanName from the intent's URI query and extras. Whenever a
 * setContentView overload runs, onViewChanged binds the title, customer, list and record widgets,
 * wires the back, right-label and save clicks, and calls setupViews. The dialog, toast, loading
 * and keyboard overrides call the superclass directly on the main thread and post to the main
 * looper from other threads.
 */
package com.fenralia.haofangtuo.business.customer.customer;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddGenJinInfoActivity_
  extends AddGenJinInfoActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Receives this activity's listener registration in init; each setContentView overload notifies
   * it, which in turn runs onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private Handler mainHandler;

  public AddGenJinInfoActivity_()
  {
    // Created against the main looper, so posted work always runs on the UI thread regardless of
    // which thread posts it.
    mainHandler = new Handler(Looper.getMainLooper());
  }

  private void init(Bundle bundle)
  {
      // Lands in viewHelper because onCreate made it the current notifier just before calling
      // init.
      OnViewChangedNotifier.registerOnViewChangedListener(this);
    app = App_.getInstance();
    readIntentParams();
  }

  private void readIntentParams()
  {
    // Query parameters are read before extras, so extras win when both carry a key; for example
    // query houseId=3 and extra houseId=5 leave houseId at 5.
    Uri uri = getIntent().getData();
    if(uri != null && uri.getQueryParameterNames().size() > 0)
    {
      // The customer name arrives under the key CustomerNameStr in both the query and the extras,
      // not under customerName.
      if(uri.getQueryParameterNames().contains("CustomerNameStr"))
        try
        {
          customerName = uri.getQueryParameter("CustomerNameStr");
        }
        catch(Exception exception)
        {
          exception.printStackTrace();
        }
      if(uri.getQueryParameterNames().contains("customerId"))
        try
        {
          // A value that is not an integer, such as customerId=x, throws inside the try; the
          // exception is printed and customerId keeps its previous value.
          customerId = Integer.parseInt(uri.getQueryParameter("customerId"));
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      if(uri.getQueryParameterNames().contains("houseId"))
        try
        {
          houseId = Integer.parseInt(uri.getQueryParameter("houseId"));
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
      if(uri.getQueryParameterNames().contains("loupanName"))
        try
        {
          loupanName = uri.getQueryParameter("loupanName");
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
    }
    // Each extra is read only when its key is present, so missing keys never clear a value set
    // from the URI.
    Bundle bundle = getIntent().getExtras();
    if(bundle != null)
    {
      if(bundle.containsKey("CustomerNameStr"))
        customerName = bundle.getString("CustomerNameStr");
      if(bundle.containsKey("customerId"))
        customerId = bundle.getInt("customerId");
      if(bundle.containsKey("houseId"))
        houseId = bundle.getInt("houseId");
      if(bundle.containsKey("loupanName"))
        loupanName = bundle.getString("loupanName");
    }
  }

  @Override
  public void hideConfirmDialog()
  {
    if(Thread.currentThread() == Looper.getMainLooper().getThread())
    {
        super.hideConfirmDialog();
    } else
    {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AddGenJinInfoActivity_.super.hideConfirmDialog();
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
                AddGenJinInfoActivity_.super.dismissLoading();
            }
        });
    }
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // The previous notifier is returned so it can be reinstated after super.onCreate, limiting the
    // swap to init and the superclass onCreate.
    OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewHelper);
    init(bundle);
    super.onCreate(bundle);
    // No layout is set here; view binding happens only when some setContentView overload runs,
    // since that is what notifies viewHelper.
    OnViewChangedNotifier.replaceNotifier(viewinjector);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below Eclair, the first back key press (repeat count zero) is sent to onBackPressed;
    // otherwise the event passes directly to the superclass.
    if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
      onBackPressed();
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
                AddGenJinInfoActivity_.super.dismissConfirm();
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
                AddGenJinInfoActivity_.super.hideKeyboard();
            }
        });
    }
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after the superclass call ensures onViewChanged looks up ids in the view hierarchy
    // just installed.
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
    // A replacement intent re-runs parameter reading, overwriting only the fields whose keys it
    // carries.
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
                AddGenJinInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                AddGenJinInfoActivity_.super.showDialogCancelable(title, message, confirm, cancel, listenerYes, listenerNo, cancelable);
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
                AddGenJinInfoActivity_.super.showConfirm(title, message, listener);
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
                AddGenJinInfoActivity_.super.showToast(title, duration, icons);
            }
        });
  }

  // Always posted to the main thread, even when already on it
  @Override
  public void showDefaultLoading(final String textIds[])
  {
    // Since this always posts, a loading view requested on the main thread appears only after the
    // current UI work finishes; a dismissLoading called on the main thread right after runs first.
    mainHandler.post(new Runnable() {
      public void run()
      {
        AddGenJinInfoActivity_.super.showDefaultLoading(textIds);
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
                AddGenJinInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                AddGenJinInfoActivity_.super.showLoading(strId, objects);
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
                AddGenJinInfoActivity_.super.showMessages(messages);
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
                AddGenJinInfoActivity_.super.showLoading();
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
                AddGenJinInfoActivity_.super.showConfirm(title, message, buttonText, listener);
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
                AddGenJinInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
                AddGenJinInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
            }
        });
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup yields null when the id is absent from the layout, and the click wiring below
    // checks for null before attaching.
    titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
    rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
    titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
    customerNameView = (TextView)hasViews.findViewById(R.id.customer_name);
    titleBackTv = titleBackTv;
    statusListView = (ListView)hasViews.findViewById(R.id.dt_ctr_status_listview);
    xiaoquNameView = (TextView)hasViews.findViewById(R.id.xiaoqu_name);
    recordEdit = (EditText)hasViews.findViewById(R.id.record_et);
    titlePageLabelTv = titlePageLabelTv;
    if(titleBackTv != null)
    {
      titleBackTv.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view)
          {
            onBackClick();
          }
        });
    }
    if(rightTv != null)
    {
      rightTv.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view)
          {
              onRightClick();
          }
        });
    }
    // The save view is not kept in a field; it is looked up only to attach the handler that calls
    // onSaveClicked, and skipped when the layout lacks it.
    View view = hasViews.findViewById(R.id.save_btn);
    if(view != null)
    {
      view.setOnClickListener(new View.OnClickListener() {
          public void onClick(View view)
          {
            onSaveClicked();
          }
        });
    }
    // Runs last, after all widgets are bound and handlers attached, so setupViews can rely on
    // them.
    setupViews();
  }
}
