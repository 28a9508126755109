/*
 * Sets up the loan calculator screen: before the parent's onCreate runs, it loads launch arguments
 * and the application instance into inherited fields, and each time a content view is set it binds
 * views and click handlers. Arguments are read from the launching Intent's data URI query string
 * and then from its extras, and are read again whenever setIntent replaces the Intent. The
 * inherited dialog, toast, loading and keyboard helpers are routed so the parent code runs on the
 * main thread, either at once or posted through a main-looper Handler. The per-instance view
 * notifier ties onCreate, setContentView and onViewChanged together, so views are bound only after
 * initialize has registered this activity.
 */
package com.fenralia.haofangtuo.business.calculator;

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
import com.fenralia.haofangtuo.common.widget.piechart.IrPieCircleChart;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HfCalculatorActivity_ extends HfCalculatorActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper at construction, so any Runnable posted here runs on the UI thread
   * whichever thread posts it.
   */
  private Handler mainHandler;
  /**
   * One notifier per activity; onCreate makes it the current notifier so the static registration
   * in initialize attaches this activity to it, and every setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewNotifier;

  public HfCalculatorActivity_()
  {
    OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    this.viewNotifier = notifier;
    Handler handler = new Handler(Looper.getMainLooper());
    this.mainHandler = handler;
  }

  /**
   * Must run while viewNotifier is installed (see onCreate). It registers for view callbacks,
   * stores the App_ singleton in the inherited app field and fills the argument fields before the
   * parent's onCreate can read them.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    this.app = App_.getInstance();
    readIntentArgs();
  }

  /**
   * Extras are read after the URI, so when a key appears in both, the extras value wins. Keys
   * absent from both sources leave their fields unchanged, which keeps the old values when
   * setIntent runs this again on a new Intent.
   */
  private void readIntentArgs()
  {
    Uri data = getIntent().getData();
    // Query parsing is skipped when there is no data URI or its query string carries no
    // parameters.
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("key_calculator_loan_amount"))
      {
        try
        {
          // A value such as "12.5" or "abc" throws NumberFormatException, which is caught and
          // printed, so loanAmount keeps whatever value it had.
          this.loanAmount = Integer.parseInt(data.getQueryParameter("key_calculator_loan_amount"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("key_calculator_lp_price"))
      {
        try
        {
          // Same rule as the loan amount: an unparsable value is printed and ignored.
          this.loanProductPrice = Integer.parseInt(data.getQueryParameter("key_calculator_lp_price"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("key_calculator_is_from_lp"))
      {
        try
        {
          // Boolean.parseBoolean never throws: "true" in any letter case gives true, and every
          // other string, null included, gives false.
          this.fromLoanProduct = Boolean.parseBoolean(data.getQueryParameter("key_calculator_is_from_lp"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Overrides anything parsed from the URI above; for example, a query amount of 500 and an
    // extra of 800 leave loanAmount at 800.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("key_calculator_loan_amount"))
        this.loanAmount = extras.getInt("key_calculator_loan_amount");
      if (extras.containsKey("key_calculator_lp_price"))
        this.loanProductPrice = extras.getInt("key_calculator_lp_price");
      if (extras.containsKey("key_calculator_is_from_lp"))
        this.fromLoanProduct = extras.getBoolean("key_calculator_is_from_lp");
    }
  }

  /**
   * On the main thread the parent version runs immediately. From any other thread the call is
   * posted and returns at once, so the caller cannot assume the dialog is showing when this
   * returns.
   */
  @Override
  public void showLoadingDialog(int requestCode, boolean allGranted, String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(requestCode, allGranted, permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showLoadingDialog(requestCode, allGranted, permissions);
      }
    });
  }

  /**
   * The permissions array is captured by reference, so a change the caller makes to it before the
   * posted Runnable executes is seen by the parent code.
   */
  @Override
  public void showLoading(int requestCode, String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(requestCode, permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showLoading(requestCode, permissions);
      }
    });
  }

  /**
   * Calls posted from worker threads run in the order they were posted. A direct call made on the
   * main thread can still run ahead of Runnables already waiting in the queue.
   */
  @Override
  public void showToast(String message, int icon, Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(message, icon, icons);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showToast(message, icon, icons);
      }
    });
  }

  /**
   * The listener is handed to the parent unchanged, so it is invoked on whatever thread the
   * parent's dialog uses.
   */
  @Override
  public void showConfirm(String title, String message, DialogInterface.OnClickListener listener)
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
        HfCalculatorActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  /**
   * Both the confirm and the cancel listener are captured as they are at call time.
   */
  @Override
  public void showConfirmDialog(String title, String message, View.OnClickListener listener, View.OnClickListener cancel)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listener, cancel);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showConfirmDialog(title, message, listener, cancel);
      }
    });
  }

  /**
   * Same routing as the three-argument showConfirm, with an extra button label passed through.
   */
  @Override
  public void showConfirm(String title, String message, String button, DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, button, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showConfirm(title, message, button, listener);
      }
    });
  }

  /**
   * All six arguments are captured for the posted Runnable, so they reach the parent exactly as
   * passed.
   */
  @Override
  public void showDialog(String title, String message, String button1, String button2, View.OnClickListener listener1, View.OnClickListener listener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, button1, button2, listener1, listener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showDialog(title, message, button1, button2, listener1, listener2);
      }
    });
  }

  /**
   * touchCancel is a primitive and is captured by value when the call is posted.
   */
  @Override
  public void showDialogCancelable(String title, String message, String button1, String button2, View.OnClickListener listener1, View.OnClickListener listener2, boolean touchCancel)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, button1, button2, listener1, listener2, touchCancel);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showDialogCancelable(title, message, button1, button2, listener1, listener2, touchCancel);
      }
    });
  }

  /**
   * Runs through the notifier after each setContentView and looks up every view field by id.
   * findViewById returns null for an id the current layout lacks, so the null checks below skip
   * wiring for views that are not present.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.resultTitleText = ((TextView)hasViews.findViewById(R.id.calculator_result_title_text_view));
    this.resultDetailLayout = ((LinearLayout)hasViews.findViewById(R.id.calculator_result_detail_layout));
    this.fundLoanSeekBar = ((LabelSeekBar)hasViews.findViewById(R.id.calculator_seek_bar_fund_loan_amount));
    this.loanRateDiscountRight = ((TextView)hasViews.findViewById(R.id.calculator_loan_rate_discount_right));
    this.pieChart = ((IrPieCircleChart)hasViews.findViewById(R.id.calculator_result_pie_chart));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.loanTypeText = ((TextView)hasViews.findViewById(R.id.calculator_loan_type_text_view));
    this.fundRateEdit = ((EditText)hasViews.findViewById(R.id.calculator_loan_rate_funder_value_text));
    this.discountText = ((TextView)hasViews.findViewById(R.id.calculator_loan_rate_discount_value_text_view));
    this.rateHintText = ((TextView)hasViews.findViewById(R.id.calculator_rate_hint_text_view));
    this.rightTv = this.rightTv;
    this.mortgageYearsSeekBar = ((LabelSeekBar)hasViews.findViewById(R.id.calculator_seek_bar_mortgage_years));
    this.patternText = ((TextView)hasViews.findViewById(R.id.calculator_loan_pattern_value_text_view));
    this.loanPatternRight = ((TextView)hasViews.findViewById(R.id.calculator_loan_pattern_right));
    this.commercialLoanSeekBar = ((LabelSeekBar)hasViews.findViewById(R.id.calculator_seek_bar_commercial_loan_amount));
    this.businessYearsSeekBar = ((LabelSeekBar)hasViews.findViewById(R.id.calculator_seek_bar_mortgage_years_business));
    this.titleBackTv = this.titleBackTv;
    this.commercialRateEdit = ((EditText)hasViews.findViewById(R.id.calculator_loan_rate_commercial_value_text));
    this.resultDetailRightTv = ((TextView)hasViews.findViewById(R.id.calculate_result_detail_right_tv));
    this.customRateLayout = ((LinearLayout)hasViews.findViewById(R.id.calculate_ll_customize_rate));
    this.resultText = ((TextView)hasViews.findViewById(R.id.calculator_result_text_view));
    if (this.rightTv != null)
    {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HfCalculatorActivity_.this.onRightClick();
        }
      });
      // the second listener replaces the first one
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HfCalculatorActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HfCalculatorActivity_.this.onBackClick();
        }
      });
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HfCalculatorActivity_.this.onBackClick();
        }
      });
    }
    // The discount and pattern rows are not kept in fields. They only forward clicks to the shared
    // onClick(View), which receives the clicked view.
    View discountLayout = hasViews.findViewById(R.id.calculator_loan_discount_layout);
    if (discountLayout != null)
      discountLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HfCalculatorActivity_.this.onClick(view);
        }
      });
    View patternLayout = hasViews.findViewById(R.id.calculator_loan_pattern_layout);
    if (patternLayout != null)
      patternLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HfCalculatorActivity_.this.onClick(view);
        }
      });
    // Plain clicks on the commercial loan seek bar also go to the shared onClick(View).
    if (this.commercialLoanSeekBar != null)
      this.commercialLoanSeekBar.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          HfCalculatorActivity_.this.onClick(view);
        }
      });
  }

  /**
   * Same main-thread routing as the other loading helpers.
   */
  @Override
  public void showDefaultLoading(String[] permissions)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(permissions);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showDefaultLoading(permissions);
      }
    });
  }

  /**
   * Routed like showDialogCancelable, but without the touch-cancel flag.
   */
  @Override
  public void showDialogCancelableDefault(String title, String message, String button1, String button2, View.OnClickListener listener1, View.OnClickListener listener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, button1, button2, listener1, listener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showDialogCancelableDefault(title, message, button1, button2, listener1, listener2);
      }
    });
  }

  /**
   * There is no thread check here: the parent call is always posted, so it is deferred even for a
   * main-thread caller until the current message has finished.
   */
  @Override
  public void showMessages(String[] permissions)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        HfCalculatorActivity_.super.showMessages(permissions);
      }
    });
  }

  /**
   * The no-argument overload is routed the same way as showLoading(int, String[]).
   */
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
        HfCalculatorActivity_.super.showLoading();
      }
    });
  }

  /**
   * If a show call from another thread was posted earlier, this dismissal runs after it only when
   * it is posted too. A direct main-thread call can run before the queued show.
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
        HfCalculatorActivity_.super.dismissLoading();
      }
    });
  }

  /**
   * Posted from background threads like the other helpers.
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
        HfCalculatorActivity_.super.hideConfirmDialog();
      }
    });
  }

  /**
   * The order matters. The notifier is swapped in first so that initialize registers with it, and
   * arguments are loaded before super.onCreate uses them. The previous notifier is restored
   * afterwards so that later registrations land elsewhere. Any setContentView inside
   * super.onCreate fires onViewChanged while this notifier is current.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Only on SDK levels below ECLAIR does a first, non-repeated Back press call onBackPressed here.
   * The event is passed to the parent in every case.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Routed to the main thread like hideConfirmDialog.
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
        HfCalculatorActivity_.super.dismissConfirm();
      }
    });
  }

  /**
   * Keyboard hiding goes through the same thread check.
   */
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
        HfCalculatorActivity_.super.hideKeyboard();
      }
    });
  }

  /**
   * Each overload notifies after the parent has attached the new hierarchy, so the lookups in
   * onViewChanged find the new views. Setting the content again binds every field again.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewNotifier.notifyViewChanged((HasViews) this);
  }

  /**
   * After super.setIntent, getIntent returns the new Intent. Only keys present in it change
   * fields, so values from the old Intent stay for any missing key.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    readIntentArgs();
  }
}
