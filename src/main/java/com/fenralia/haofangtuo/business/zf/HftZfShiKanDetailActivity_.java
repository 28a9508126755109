package com.fenralia.haofangtuo.business.zf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Wraps HftZfShiKanDetailActivity. It binds views once the layout is set, wires click handlers and
 * reads surveyId from the launch Intent. Its UI callbacks run on the main thread whichever thread
 * calls them.
 */
public final class HftZfShiKanDetailActivity_
  extends HftZfShiKanDetailActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so anything posted here runs on the UI thread. The show and hide
   * overrides rely on this when called from a background thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  /**
   * Must run while viewHelper is the current notifier, which onCreate arranges. Otherwise this
   * activity would register with another notifier and onViewChanged would never fire.
   */
  private void init(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    // Parsed before super.onCreate, so the base class already sees surveyId during its own
    // creation.
    parseSurveyId();
  }
  
  /**
   * Reads surveyId from two places, and the extras win. A URI like ...?surveyId=12 sets "12"
   * first, then an extra "surveyId" overwrites it, even with null. If neither source has the key,
   * the current value is kept.
   */
  private void parseSurveyId()
  {
    Uri localUri = getIntent().getData();
    // The key is looked up only when the URI has a query. A URI with no query, or a null
    // getData(), leaves surveyId untouched.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("surveyId")))
    {
      try
      {
        this.surveyId = localUri.getQueryParameter("surveyId");
      }
      catch (Exception localException)
      {
        // A failed read is only logged, so surveyId keeps its earlier value and the extras check
        // below still runs.
        localException.printStackTrace();
      }
    }
    Bundle localBundle = getIntent().getExtras();
    if ((localBundle != null) && (localBundle.containsKey("surveyId"))) {
      this.surveyId = localBundle.getString("surveyId");
    }
  }
  
  /**
   * This and the same pattern below run directly when already on the main thread. From any other
   * thread they post the super call to mainHandler, so the call returns before the UI changes.
   */
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      }
    });
  }
  
  @Override
  public void showLoading(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(paramInt, paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showLoading(paramInt, paramArrayOfString);
      }
    });
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt, paramArrayOfIcon);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
      }
    });
  }
  
  @Override
  public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
      }
    });
  }
  
  @Override
  public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  @Override
  public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
      }
    });
  }
  
  @Override
  public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  @Override
  public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // A view whose id is missing from the layout stays null here. Each listener below is attached
    // only when its view was found, so a smaller layout does not crash.
    this.titleTextView = ((TextView)paramHasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramHasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)paramHasViews.findViewById(R.id.title_pagelabel_tv));
    this.plotTypePicsTitle = ((TextView)paramHasViews.findViewById(R.id.plot_type_pics_title));
    this.huxingIconTv = ((TextView)paramHasViews.findViewById(R.id.huxing_icon_tv));
    this.plotTypePicsList = ((SquaredUpView)paramHasViews.findViewById(R.id.shikan_plot_type_pics_list));
    this.agentNameTv = ((TextView)paramHasViews.findViewById(R.id.agent_name_tv));
    this.shenHeResultIcon = ((TextView)paramHasViews.findViewById(R.id.shen_he_result_icon));
    this.zhuangxiuTv = ((TextView)paramHasViews.findViewById(R.id.zhuangxiu_tv));
    this.propertyPicsList = ((SquaredUpView)paramHasViews.findViewById(R.id.property_pics_list));
    this.rentIconTv = ((TextView)paramHasViews.findViewById(R.id.rent_icon_tv));
    this.agentPhoneTv = ((TextView)paramHasViews.findViewById(R.id.agent_phone_tv));
    this.shenHeResult = ((TextView)paramHasViews.findViewById(R.id.shen_he_result));
    this.rentTv = ((TextView)paramHasViews.findViewById(R.id.rent_tv));
    this.areaTv = ((TextView)paramHasViews.findViewById(R.id.area_tv));
    this.indoorPicsList = ((SquaredUpView)paramHasViews.findViewById(R.id.shikan_indoor_pics_list));
    this.floorTv = ((TextView)paramHasViews.findViewById(R.id.floor_tv));
    this.houseNameTv = ((TextView)paramHasViews.findViewById(R.id.house_name_tv));
    this.contextLly1 = ((LinearLayout)paramHasViews.findViewById(R.id.context_lly1));
    this.heyingLayout = ((LinearLayout)paramHasViews.findViewById(R.id.heying));
    this.zhuangxiuIconTv = ((TextView)paramHasViews.findViewById(R.id.zhuangxiu_icon_tv));
    this.floorIconTv = ((TextView)paramHasViews.findViewById(R.id.floor_icon_tv));
    this.areaIconTv = ((TextView)paramHasViews.findViewById(R.id.area_icon_tv));
    this.directionIconTv = ((TextView)paramHasViews.findViewById(R.id.direction_icon_tv));
    this.reasonTv = ((TextView)paramHasViews.findViewById(R.id.reason));
    this.directionTv = ((TextView)paramHasViews.findViewById(R.id.direction_tv));
    this.houseAddressTv = ((TextView)paramHasViews.findViewById(R.id.house_address_tv));
    this.locationInfoTv = ((TextView)paramHasViews.findViewById(R.id.location_info));
    this.judgeInfoTv = ((TextView)paramHasViews.findViewById(R.id.judge_info));
    this.contextLly2 = ((LinearLayout)paramHasViews.findViewById(R.id.context_lly2));
    this.huxingTv = ((TextView)paramHasViews.findViewById(R.id.huxing_tv));
    this.shenheResultLayout = ((RelativeLayout)paramHasViews.findViewById(R.id.shenhe_result_lly));
    this.commentTv = ((TextView)paramHasViews.findViewById(R.id.comment_tv));
    this.houseIfTrueIcon = ((ImageView)paramHasViews.findViewById(R.id.house_if_true_icon));
    this.commentMoreArrow = ((TextView)paramHasViews.findViewById(R.id.comment_more_arrow));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftZfShiKanDetailActivity_.this.onBackClick();
        }
      });
    }
    if (this.titleTextView != null) {
      this.titleTextView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftZfShiKanDetailActivity_.this.onRightClick();
        }
      });
    }
    if (this.commentMoreArrow != null) {
      this.commentMoreArrow.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftZfShiKanDetailActivity_.this.onCommentMoreClick();
        }
      });
    }
    // Called last, so initViews can use every field bound above and the click handlers are already
    // in place.
    initViews();
  }
  
  @Override
  public void showMessages(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(paramArrayOfString);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showMessages(paramArrayOfString);
      }
    });
  }
  
  @Override
  public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  /**
   * Unlike the other UI calls, this always posts, even on the main thread. Errors show only after
   * the current message finishes, in order behind earlier posts.
   */
  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfShiKanDetailActivity_.super.showDefaultLoading(paramArrayOfString);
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
  public void onCreate(Bundle paramBundle)
  {
    // Use this activity's notifier while the listener is registered, then restore the previous one
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // Registers the listener before super.onCreate, while viewHelper is current. Reversing this
    // order would register it with the previous notifier.
    init(paramBundle);
    super.onCreate(paramBundle);
    // Restored before setContentView. The view notification goes through the viewHelper field
    // directly, so it no longer needs to be the current notifier.
    OnViewChangedNotifier.replaceNotifier(localNotifier);
    // Sets the layout after super.onCreate has run, and this triggers onViewChanged and so
    // initViews.
    setContentView(R.layout.activity_hft_zf_shikan_detail);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5 the back key does not reach onBackPressed on its own
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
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
  
  @Override
  public void setContentView(int paramInt)
  {
    // Notifies after super has inflated the layout, so findViewById in onViewChanged can see the
    // new views. The other two overloads follow the same order.
    super.setContentView(paramInt);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    // Parses again so a new Intent replaces surveyId. A new Intent without the key keeps the old
    // value.
    super.setIntent(paramIntent);
    parseSurveyId();
  }
}
