/*
 * Extends the registration screen HftRegisterActivity with view binding, reading of intent
 * parameters and main-thread dispatch of its UI calls. onCreate makes this instance's notifier the
 * current one. setUp then registers the activity with it, stores the App_ instance and reads
 * isFromLogin and mobile from the launch intent, all before super.onCreate runs. When the
 * superclass calls any setContentView overload, the notifier calls onViewChanged, which looks up
 * the form widgets by id and attaches click handlers that forward to the superclass's action
 * methods. Most dialog, toast, loading and keyboard overrides run the superclass method at once on
 * the main thread and otherwise post it through mainHandler.
 */
package com.fenralia.haofangtuo.business.user;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectSingleView;
import com.fenralia.haofangtuo.widget.inputview.PaInputNumberView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.TimerButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftRegisterActivity_
  extends HftRegisterActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listeners registered while it is the current notifier during onCreate; every
   * setContentView override asks it to call them back, so widget fields are bound only once a
   * layout exists.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every Runnable posted here runs on the UI thread whichever thread
   * posts it.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  // Reads deep-link query parameters first, then lets intent extras override them.
  private void readIntentParams()
  {
    // Query values are read only when the intent carries a URI with at least one query parameter;
    // for example, a URI ending in ?mobile=123 sets mobile to "123" and leaves isFromLogin as it
    // was.
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("isFromLogin"))
      {
        try
        {
          // Boolean.parseBoolean does not throw: any value other than "true", ignoring case, gives
          // false.
          this.isFromLogin = Boolean.parseBoolean(data.getQueryParameter("isFromLogin"));
        }
        catch (Exception e)
        {
          // A failure is only printed; the field keeps its previous value and reading goes on with
          // the next parameter.
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("mobile"))
      {
        try
        {
          this.mobile = data.getQueryParameter("mobile");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras are read after the URI, so a key present in both takes its value from the extras; for
    // example, ?isFromLogin=true together with an extra isFromLogin=false ends as false.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("isFromLogin"))
        this.isFromLogin = extras.getBoolean("isFromLogin");
      if (extras.containsKey("mobile"))
        this.mobile = extras.getString("mobile");
    }
  }

  /**
   * Runs inside onCreate before super.onCreate, so app, isFromLogin and mobile are already set
   * when the superclass's onCreate starts.
   */
  private void setUp(Bundle bundle)
  {
    // Static call that adds this activity to whichever notifier is current, which onCreate has
    // just set to viewHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readIntentParams();
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // On the main thread the superclass method runs synchronously. From any other thread the call
    // is queued on mainHandler, and the caller returns before anything is shown; the other
    // overrides that check the thread follow the same rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    // The parameters are final so the anonymous Runnable can capture them, and the qualified
    // HftRegisterActivity_.super form is needed because a plain super inside the Runnable would
    // refer to the anonymous class's own superclass.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftRegisterActivity_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }

  @Override
  public void showLoading(final int strId, final String[] objects)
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
        HftRegisterActivity_.super.showLoading(strId, objects);
      }
    });
  }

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
        HftRegisterActivity_.super.showToast(message, duration, icons);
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
        HftRegisterActivity_.super.showConfirm(title, message, listener);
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
        HftRegisterActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        HftRegisterActivity_.super.showConfirm(title, message, sureText, listener);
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
        HftRegisterActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
        HftRegisterActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Called by viewHelper after every setContentView, so it can run more than once; each run
   * re-reads every widget from the current content and sets fresh listeners, replacing the ones
   * set before.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById returns null when the current content has no view with that id, so every
    // listener below is attached only after a null check, and fields for missing views stay null.
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.sendAuthButton = ((TimerButton)hasViews.findViewById(R.id.register_btn_send_auth));
    this.companySelectView = ((PaSelectSingleView)hasViews.findViewById(R.id.register_input_company));
    this.titleBackTv = this.titleBackTv;
    this.passwordEdit = ((IconEditText)hasViews.findViewById(R.id.register_input_pwd));
    this.citySelectView = ((PaSelectSingleView)hasViews.findViewById(R.id.register_input_city));
    this.authCodeInput = ((PaInputNumberView)hasViews.findViewById(R.id.register_input_auth));
    this.mobileInput = ((PaBasicInputView)hasViews.findViewById(R.id.register_input_mobile));
    this.groupSelectView = ((PaSelectSingleView)hasViews.findViewById(R.id.register_input_group));
    this.storeSelectView = ((PaSelectSingleView)hasViews.findViewById(R.id.register_input_store));
    this.submitButton = ((Button)hasViews.findViewById(R.id.register_btn_submit));
    this.propertyLayout = ((LinearLayout)hasViews.findViewById(R.id.register_ll_property));
    this.switchView = ((IosSwitchView)hasViews.findViewById(R.id.register_switch));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.invitationInput = ((PaBasicInputView)hasViews.findViewById(R.id.register_input_invitation));
    this.rightTv = this.rightTv;
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.onBackClick();
        }
      });
      // The later listener replaces the earlier one.
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null)
    {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.onRightClick();
        }
      });
      // The later listener replaces the earlier one.
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.onRightClick();
        }
      });
    }
    // Each select view opens its own search or picker through a superclass method: company, store,
    // group and city each have a separate handler.
    if (this.companySelectView != null)
      this.companySelectView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.openCompanySearch();
        }
      });
    // The protocol view is held only in a local; it is looked up just to attach the openProtocol
    // handler.
    View protocolView = hasViews.findViewById(R.id.register_tv_protocol);
    if (protocolView != null)
      protocolView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.openProtocol();
        }
      });
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.onSubmit();
        }
      });
    if (this.storeSelectView != null)
      this.storeSelectView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.openStoreSearch();
        }
      });
    if (this.groupSelectView != null)
      this.groupSelectView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.openGroupSearch();
        }
      });
    if (this.citySelectView != null)
      this.citySelectView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftRegisterActivity_.this.openCitySelect();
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
        HftRegisterActivity_.super.hideConfirmDialog();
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
        HftRegisterActivity_.super.dismissConfirm();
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
        HftRegisterActivity_.super.dismissLoading();
      }
    });
  }

  /**
   * Swaps in viewHelper as the static current notifier while setUp and super.onCreate run, then
   * restores the previous notifier. Listeners registered in that window therefore go to this
   * activity's notifier and not to one left from another screen.
   */
  @Override
  public void onCreate(Bundle bundle)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    setUp(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API 5 the back key does not reach onBackPressed() by itself.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // The key event is always passed on to the superclass, also after onBackPressed has been
    // called.
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The binding is triggered here rather than in onCreate, so the widget fields are usable only
   * after the superclass has set its layout.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }

  /**
   * Re-reads parameters whenever a new intent is installed. Keys missing from the new intent leave
   * the old values of isFromLogin and mobile in place.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readIntentParams();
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
        HftRegisterActivity_.super.hideKeyboard();
      }
    });
  }

  /**
   * Unlike most UI overrides here, this one always posts, so even a main-thread call shows the
   * loading view only after the current message has finished.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftRegisterActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  @Override
  public void showMessages(final String[] messages)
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
        HftRegisterActivity_.super.showMessages(messages);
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
        HftRegisterActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
        HftRegisterActivity_.super.showLoading();
      }
    });
  }
}
