/*
 * Extends the second-hand business authentication screen with view binding, intent parameter
 * reading and main-thread dispatch of its UI calls. onCreate installs this instance's notifier
 * while setUp and super.onCreate run. setUp registers the activity, stores the App_ instance and
 * fills needFeedback, userId, authStatus and agentInfo from the launch intent. Each setContentView
 * overload then triggers onViewChanged, which binds the form widgets by id and wires their clicks
 * to superclass methods. Most dialog, toast and loading overrides run at once on the main thread
 * and post through mainHandler otherwise; hideConfirmDialog, showDefaultLoading and
 * showToast(String) always post.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.user.AgentAuthBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

public final class HftSecondhandBusinessAuthActivity_
  extends HftSecondhandBusinessAuthActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered during onCreate; the setContentView overrides ask it to call
   * them back once the layout is set, which is what fills the widget fields.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Posts to the main looper, so queued superclass calls always run on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  // Reads deep-link query parameters first, then lets intent extras override them.
  private void readIntentParams()
  {
    // URI query parameters are considered only when a URI with at least one parameter is present;
    // extras read afterwards override any value taken from here.
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("need_feedback"))
      {
        try
        {
          // parseBoolean never throws; any value other than "true", ignoring case, sets
          // needFeedback to false.
          this.needFeedback = Boolean.parseBoolean(data.getQueryParameter("need_feedback"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("user_id"))
      {
        try
        {
          // Integer.parseInt throws NumberFormatException for a value that is not a decimal int,
          // such as "12a"; the catch prints it and leaves userId unchanged.
          this.userId = Integer.parseInt(data.getQueryParameter("user_id"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("_authStatus"))
      {
        try
        {
          // The same rule as for user_id applies: for example, _authStatus=2 sets authStatus to 2,
          // and a non-numeric value leaves it as it was.
          this.authStatus = Integer.parseInt(data.getQueryParameter("_authStatus"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // For example, a URI with user_id=5 and an extra user_id of 7 ends with userId 7, because
    // extras are applied last.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      // agentInfo has no URI counterpart; it comes only from a Parcelable extra, cast to
      // AgentAuthBean.
      if (extras.containsKey("secondhand_agent_info"))
        this.agentInfo = ((AgentAuthBean)extras.getParcelable("secondhand_agent_info"));
      if (extras.containsKey("need_feedback"))
        this.needFeedback = extras.getBoolean("need_feedback");
      if (extras.containsKey("user_id"))
        this.userId = extras.getInt("user_id");
      // Bundle.getInt returns 0 when the key holds a value of another type, so a mistyped extra
      // gives authStatus 0.
      if (extras.containsKey("_authStatus"))
        this.authStatus = extras.getInt("_authStatus");
    }
  }

  /**
   * Called from onCreate before super.onCreate, so app and the intent fields are set before the
   * superclass's onCreate runs.
   */
  private void setUp(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    readIntentParams();
  }

  /**
   * Always posts, even from the main thread, so the dialog is hidden only after the current
   * message has finished.
   */
  @Override
  public void hideConfirmDialog()
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftSecondhandBusinessAuthActivity_.super.hideConfirmDialog();
      }
    });
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // On the main thread the superclass runs synchronously; elsewhere the call is queued and
    // returns at once, and the remaining thread-checking overrides behave the same way.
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
        // The qualified super form reaches the superclass method from inside the anonymous
        // Runnable, where a plain super would mean the anonymous class's own superclass.
        HftSecondhandBusinessAuthActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
        HftSecondhandBusinessAuthActivity_.super.showLoading(strId, objects);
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
        HftSecondhandBusinessAuthActivity_.super.showToast(message, duration, icons);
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
        HftSecondhandBusinessAuthActivity_.super.showConfirm(title, message, listener);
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
        HftSecondhandBusinessAuthActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
        HftSecondhandBusinessAuthActivity_.super.showConfirm(title, message, sureText, listener);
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
        HftSecondhandBusinessAuthActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
        HftSecondhandBusinessAuthActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }

  /**
   * Runs after each setContentView, so it may run more than once; every run re-reads the widgets
   * from the current content and replaces their click listeners.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById gives null for an id the current content lacks; fields for such views stay
    // null, and the null checks below skip attaching their listeners.
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.communityInput = ((PaSelectInputView)hasViews.findViewById(R.id.secondhand_business_approve_input_community));
    this.areaInput = ((PaSelectInputView)hasViews.findViewById(R.id.secondhand_business_approve_input_area));
    this.protocolText = ((TextView)hasViews.findViewById(R.id.secondhand_business_approve_tv_protocol));
    this.submitButton = ((Button)hasViews.findViewById(R.id.secondhand_business_approve_btn));
    this.cardImageView = ((CompseSquaredUpView)hasViews.findViewById(R.id.secondhand_business_approve_squared_view));
    this.introInput = ((PaBasicInputView)hasViews.findViewById(R.id.secondhand_business_approve_input_self_dec));
    this.yearInput = ((PaSelectInputView)hasViews.findViewById(R.id.secondhand_business_approve_input_year));
    this.titleBackTv = this.titleBackTv;
    this.approveTipsText = ((TextView)hasViews.findViewById(R.id.secondhand_business_approve_approve_tips));
    this.titlePageLabelTv = this.titlePageLabelTv;
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.onBackClick();
        }
      });
      // The later listener replaces the earlier one.
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.onBackClick();
        }
      });
    }
    if (this.protocolText != null)
      this.protocolText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.openCamera();
        }
      });
    if (this.submitButton != null)
      this.submitButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.hasCamera();
        }
      });
    // The area, community and year inputs each open their own picker through a superclass method.
    if (this.areaInput != null)
      this.areaInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.selectArea();
        }
      });
    if (this.communityInput != null)
      this.communityInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.selectCommunity();
        }
      });
    if (this.yearInput != null)
      this.yearInput.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HftSecondhandBusinessAuthActivity_.this.showYearPicker();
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
        HftSecondhandBusinessAuthActivity_.super.showMessages(messages);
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
        HftSecondhandBusinessAuthActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }

  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // Posts unconditionally, so a main-thread call takes effect only after the current message is
    // handled.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftSecondhandBusinessAuthActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  @Override
  public void showToast(final String message)
  {
    // This single-argument overload also always posts, unlike showToast with duration and icons,
    // which runs at once on the main thread.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HftSecondhandBusinessAuthActivity_.super.showToast(message);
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
        HftSecondhandBusinessAuthActivity_.super.dismissConfirm();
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
        HftSecondhandBusinessAuthActivity_.super.hideKeyboard();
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
        HftSecondhandBusinessAuthActivity_.super.dismissLoading();
      }
    });
  }

  @Override
  public void onCreate(Bundle bundle)
  {
    // The previous notifier is restored after super.onCreate, so viewHelper is current only while
    // this activity is being created.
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
    // The event is always handed to the superclass, also after the back handling above.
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
        HftSecondhandBusinessAuthActivity_.super.showLoading();
      }
    });
  }

  @Override
  public void setContentView(int layoutResId)
  {
    // Notifying after the superclass call means onViewChanged sees the newly set layout.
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

  @Override
  public void setIntent(Intent intent)
  {
    // Re-reads parameters for the new intent; keys it lacks keep their earlier values, including
    // agentInfo.
    super.setIntent(intent);
    readIntentParams();
  }
}
