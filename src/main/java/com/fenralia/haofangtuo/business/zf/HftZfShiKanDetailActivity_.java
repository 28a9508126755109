/*
 * Adds view binding, click wiring, the app instance, a survey id read from the launching intent
 * and thread-safe UI calls to the parent activity. onCreate makes this activity's own notifier
 * current, registers this object on it, sets the app and surveyId, runs the parent onCreate,
 * restores the previous notifier and then sets the layout. Setting any content view fires the
 * notifier, which calls onViewChanged; that method looks up every view by id, attaches three click
 * handlers and calls initViews last. Each UI override except showDefaultLoading runs the parent
 * method directly on the main thread and posts it to a main-looper handler from any other thread.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftZfShiKanDetailActivity_
  extends HftZfShiKanDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so runnables posted here run on the UI thread in the order they were
   * posted; the UI overrides use it to move calls off background threads.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Holds the listener registered in init and is fired by every setContentView overload, so
   * onViewChanged runs each time the content view changes, not once per onCreate.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  /**
   * Must run while viewHelper is the current notifier, because registerOnViewChangedListener adds
   * this object to whichever notifier is current at that moment. It also runs before
   * super.onCreate, so app and surveyId are already set when the parent's onCreate runs.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseSurveyId();
  }
  
  /**
   * Reads surveyId in two passes, and the later pass wins: first a surveyId query parameter on the
   * intent's data URI, then a surveyId extra. With data ending in ?surveyId=12 and an extra
   * surveyId of "34", the result is "34". With only the URI it is "12". With neither, surveyId
   * keeps its earlier value.
   */
  private void parseSurveyId()
  {
    Uri uri = getIntent().getData();
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("surveyId")))
    {
      // A failed lookup is only printed, so surveyId keeps its value and the extras pass below can
      // still set it.
      try
      {
        this.surveyId = uri.getQueryParameter("surveyId");
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    Bundle extras = getIntent().getExtras();
    // containsKey is also true for a key stored with a null value, and then surveyId becomes null,
    // replacing any value taken from the URI.
    if ((extras != null) && (extras.containsKey("surveyId"))) {
      this.surveyId = extras.getString("surveyId");
    }
  }
  
  /**
   * On the main thread the parent method runs before this returns. From any other thread the call
   * is queued on mainHandler, and this returns at once, before the dialog appears. The parameters
   * are final so the queued runnable keeps this call's values.
   */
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
      public void run()
      {
        // The qualified super call goes straight to the parent method instead of passing through
        // this override again.
        HftZfShiKanDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showLoading(strId, objects);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showToast(message, duration, icons);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showConfirm(title, message, listener);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showConfirm(title, message, sureText, listener);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Runs each time a content view is set. A lookup returns null when the current layout has no
   * view with that id, so any of these fields can be null afterwards.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTextView = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.plotTypePicsTitle = ((TextView)hasViews.findViewById(R.id.plot_type_pics_title));
    this.huxingIconTv = ((TextView)hasViews.findViewById(R.id.huxing_icon_tv));
    this.plotTypePicsList = ((SquaredUpView)hasViews.findViewById(R.id.shikan_plot_type_pics_list));
    this.agentNameTv = ((TextView)hasViews.findViewById(R.id.agent_name_tv));
    this.shenHeResultIcon = ((TextView)hasViews.findViewById(R.id.shen_he_result_icon));
    this.zhuangxiuTv = ((TextView)hasViews.findViewById(R.id.zhuangxiu_tv));
    this.propertyPicsList = ((SquaredUpView)hasViews.findViewById(R.id.property_pics_list));
    this.rentIconTv = ((TextView)hasViews.findViewById(R.id.rent_icon_tv));
    this.agentPhoneTv = ((TextView)hasViews.findViewById(R.id.agent_phone_tv));
    this.shenHeResult = ((TextView)hasViews.findViewById(R.id.shen_he_result));
    this.rentTv = ((TextView)hasViews.findViewById(R.id.rent_tv));
    this.areaTv = ((TextView)hasViews.findViewById(R.id.area_tv));
    this.indoorPicsList = ((SquaredUpView)hasViews.findViewById(R.id.shikan_indoor_pics_list));
    this.floorTv = ((TextView)hasViews.findViewById(R.id.floor_tv));
    this.houseNameTv = ((TextView)hasViews.findViewById(R.id.house_name_tv));
    this.contextLly1 = ((LinearLayout)hasViews.findViewById(R.id.context_lly1));
    this.heyingLayout = ((LinearLayout)hasViews.findViewById(R.id.heying));
    this.zhuangxiuIconTv = ((TextView)hasViews.findViewById(R.id.zhuangxiu_icon_tv));
    this.floorIconTv = ((TextView)hasViews.findViewById(R.id.floor_icon_tv));
    this.areaIconTv = ((TextView)hasViews.findViewById(R.id.area_icon_tv));
    this.directionIconTv = ((TextView)hasViews.findViewById(R.id.direction_icon_tv));
    this.reasonTv = ((TextView)hasViews.findViewById(R.id.reason));
    this.directionTv = ((TextView)hasViews.findViewById(R.id.direction_tv));
    this.houseAddressTv = ((TextView)hasViews.findViewById(R.id.house_address_tv));
    this.locationInfoTv = ((TextView)hasViews.findViewById(R.id.location_info));
    this.judgeInfoTv = ((TextView)hasViews.findViewById(R.id.judge_info));
    this.contextLly2 = ((LinearLayout)hasViews.findViewById(R.id.context_lly2));
    this.huxingTv = ((TextView)hasViews.findViewById(R.id.huxing_tv));
    this.shenheResultLayout = ((RelativeLayout)hasViews.findViewById(R.id.shenhe_result_lly));
    this.commentTv = ((TextView)hasViews.findViewById(R.id.comment_tv));
    this.houseIfTrueIcon = ((ImageView)hasViews.findViewById(R.id.house_if_true_icon));
    this.commentMoreArrow = ((TextView)hasViews.findViewById(R.id.comment_more_arrow));
    // Each listener is attached only if its view was found, so a layout without one of these ids
    // does not fail here.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftZfShiKanDetailActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTextView != null) {
      this.rightTextView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftZfShiKanDetailActivity_.this.onRightClick();
        }
      });
    }
    if (this.commentMoreArrow != null) {
      this.commentMoreArrow.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          HftZfShiKanDetailActivity_.this.onCommentMoreClick();
        }
      });
    }
    // Called after every field is bound and every listener is attached, so initViews can use all
    // of them.
    initViews();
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showMessages(messages);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  /**
   * Unlike the other UI overrides, this posts even when already on the main thread. The parent
   * method therefore runs on a later pass of the main loop, after the caller has returned.
   */
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDefaultLoading(textIds);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.dismissLoading();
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showLoading();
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Use this activity's notifier while the listener is registered, then restore the previous one
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the old notifier is restored still reaches onViewChanged, because
    // setContentView fires viewHelper directly rather than the current notifier.
    setContentView(R.layout.activity_hft_zf_shikan_detail);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the back key does not reach onBackPressed on its own
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.dismissConfirm();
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
      public void run()
      {
        HftZfShiKanDetailActivity_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * Each overload notifies only after the parent has installed the views, so the lookups in
   * onViewChanged can find them.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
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
   * Only surveyId is read again from the new intent; views are not rebound and initViews is not
   * called again.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    parseSurveyId();
  }
}
