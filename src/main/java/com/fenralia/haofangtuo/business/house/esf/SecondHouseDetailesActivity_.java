/*
 * Extends SecondHouseDetailesActivity to fill its fields from the launching intent, look up its
 * views and attach click handlers, and move UI helper calls onto the main thread. onCreate
 * installs this instance's notifier, runs init (which registers the listener, stores the App_
 * instance and reads the intent), then calls super.onCreate and restores the previous notifier.
 * Each setContentView overload then notifies, which runs onViewChanged: views are assigned to
 * parent fields, listeners are attached and initView is called last. Dialog, toast, loading and
 * keyboard overrides run directly on the main thread and otherwise post to a main-looper handler.
 */
package com.fenralia.haofangtuo.business.house.esf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.titlebar.TitleBar;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementing HasViews lets the notifier hand this activity to onViewChanged as the source for
 * findViewById lookups, and OnViewChangedListener is the callback that receives it.
 */
public final class SecondHouseDetailesActivity_
  extends SecondHouseDetailesActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. It is made current only during onCreate, so the listener registered in
   * init lands here and not on another activity's notifier.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
   * them.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Reads the URI query first and the extras second, so an extra with the same key overrides the
   * query value. For example, a URI with "_id=12" and an extra "_id" of 30 leave houseId at 30.
   * Fields whose key appears in neither keep their current value.
   */
  private void initIntentParams()
  {
    Uri uri = getIntent().getData();
    // With no data URI, or a URI without query parameters, all query parsing is skipped and only
    // the extras are read.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
    {
      if (uri.getQueryParameterNames().contains("shop_id"))
      {
        try
        {
          // getQueryParameter returns the decoded value of the first occurrence when the key is
          // repeated.
          this.shopId = uri.getQueryParameter("shop_id");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("identifyType"))
      {
        try
        {
          // A non-numeric value such as "identifyType=abc" makes parseInt throw
          // NumberFormatException. It is caught and printed, and identifyType keeps its previous
          // value.
          this.identifyType = Integer.parseInt(uri.getQueryParameter("identifyType"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("h5ShareUrl"))
      {
        try
        {
          this.h5ShareUrl = uri.getQueryParameter("h5ShareUrl");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("draftId"))
      {
        try
        {
          // Same rule as identifyType: an unparsable draftId is logged and ignored, not defaulted.
          this.draftId = Integer.parseInt(uri.getQueryParameter("draftId"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("_id"))
      {
        try
        {
          // The "_id" key feeds houseId; an empty or non-numeric value leaves houseId unchanged.
          this.houseId = Integer.parseInt(uri.getQueryParameter("_id"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras are applied after the URI, so a key present in both ends with the extra's value.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("shop_id"))
        this.shopId = extras.getString("shop_id");
      if (extras.containsKey("identifyType"))
        this.identifyType = extras.getInt("identifyType");
      if (extras.containsKey("h5ShareUrl"))
        this.h5ShareUrl = extras.getString("h5ShareUrl");
      if (extras.containsKey("draftId"))
        this.draftId = extras.getInt("draftId");
      if (extras.containsKey("_id"))
        this.houseId = extras.getInt("_id");
    }
  }

  /**
   * Must run while viewInjector is the current notifier, that is between the two replaceNotifier
   * calls in onCreate.
   */
  private void init(Bundle savedInstanceState)
  {
    // Registers this activity with whichever notifier is current, which onCreate has just set to
    // viewInjector, so later notifyViewChanged calls reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    // Intent values are in place before super.onCreate runs, so any view setup that it triggers
    // already sees them.
    initIntentParams();
  }

  /**
   * Each overridden UI helper below follows this shape: on the main thread it calls the parent at
   * once, and on any other thread it posts the same call to the main-looper handler to run later.
   * Callers on background threads therefore return before the dialog appears.
   */
  @Override
  public void showLoadingDialog(final int resId, final boolean longDuration, final String[] args)
  {
    // Compares thread identity with the main looper's thread instead of checking a flag, so it
    // holds for any caller.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(resId, longDuration, args);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          // The qualified super reaches the parent's implementation from inside the anonymous
          // Runnable. The args array is captured by reference, so changes a caller makes to it
          // before the post runs are seen by the parent.
          SecondHouseDetailesActivity_.super.showLoadingDialog(resId, longDuration, args);
        }
      });
  }

  @Override
  public void showLoading(final int resId, final String[] args)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading(resId, args);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showLoading(resId, args);
        }
      });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration, icons);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showToast(message, duration, icons);
        }
      });
  }

  /**
   * Two showConfirm overloads exist. This one has no button text, and the one that takes
   * buttonText forwards it unchanged.
   */
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, listener);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showConfirm(title, message, listener);
        }
      });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, message, positiveListener, negativeListener);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showConfirmDialog(title, message, positiveListener, negativeListener);
        }
      });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, buttonText, listener);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
  }

  @Override
  public void showDialog(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
        }
      });
  }

  /**
   * The cancelable flag is captured with the other arguments and passed through on either path.
   */
  @Override
  public void showDialogCancelable(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showDialogCancelable(title, message, positiveText, negativeText, positiveListener, negativeListener, cancelable);
        }
      });
  }

  /**
   * Called through viewInjector after each setContentView. A view id missing from the current
   * layout gives null here, and that field stays null.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.houseNumberTitleTv = ((TextView)hasViews.findViewById(R.id.house_number_title_tv));
    this.followUpNoInfoTv = ((TextView)hasViews.findViewById(R.id.follow_up_information_no_info));
    this.onlineTimeTv = ((TextView)hasViews.findViewById(R.id.time_tv));
    this.followUp3TitleTv = ((TextView)hasViews.findViewById(R.id.follow_up_information_3_title));
    this.followUp3Tv = ((TextView)hasViews.findViewById(R.id.follow_up_information_3_tv));
    this.peopleNumTv = ((TextView)hasViews.findViewById(R.id.property_information_people_num_tv));
    this.entrustInfoLl = ((LinearLayout)hasViews.findViewById(R.id.Entrust_information_ll));
    this.modifyPriceBt = ((TextView)hasViews.findViewById(R.id.modify_price_bt));
    this.collectIconTv = ((TextView)hasViews.findViewById(R.id.collect_icon_tv));
    this.isUniqueTv = ((TextView)hasViews.findViewById(R.id.property_information_is_unique_tv));
    this.collectTv = ((TextView)hasViews.findViewById(R.id.collect_tv));
    this.visitDescribeRl = ((RelativeLayout)hasViews.findViewById(R.id.visit_house_describe_rl));
    this.isCreditTv = ((TextView)hasViews.findViewById(R.id.property_information_is_credit_tv));
    this.surveyImageList = ((HListView)hasViews.findViewById(R.id.survey_img_list_hlistview));
    this.entrustInformationRobBt = ((TextView)hasViews.findViewById(R.id.Entrust_information_rob_bt));
    this.phoneTv = ((TextView)hasViews.findViewById(R.id.phone_tv));
    this.propertyMoreLl = ((LinearLayout)hasViews.findViewById(R.id.property_information_more_ll));
    this.recommendIconTv = ((TextView)hasViews.findViewById(R.id.recommend_icon_tv));
    this.followUp1TitleTv = ((TextView)hasViews.findViewById(R.id.follow_up_information_1_title));
    this.houseAddressTv = ((TextView)hasViews.findViewById(R.id.house_address_tv));
    this.bottomerLl = ((LinearLayout)hasViews.findViewById(R.id.bottomer));
    this.houseTitleTv = ((TextView)hasViews.findViewById(R.id.house_title_tv));
    this.followUpLl = ((LinearLayout)hasViews.findViewById(R.id.follow_up_information_ll));
    this.boughtPriceTv = ((TextView)hasViews.findViewById(R.id.property_information_bought_price_tv));
    this.propertyInfoLl = ((LinearLayout)hasViews.findViewById(R.id.property_information_ll));
    this.recommendedCollectionTv = ((TextView)hasViews.findViewById(R.id.recommended_collection_tv));
    this.isCarAreaTv = ((TextView)hasViews.findViewById(R.id.property_information_is_car_area_tv));
    this.houseSurroundMoreRl = ((RelativeLayout)hasViews.findViewById(R.id.house_surround_more_rl));
    this.buildTypeTv = ((TextView)hasViews.findViewById(R.id.property_information_build_type_tv));
    this.entrustAddressTitleTv = ((TextView)hasViews.findViewById(R.id.Entrust_information_address_title));
    this.tagLabelView = ((LabelView)hasViews.findViewById(R.id.label_LabelView));
    this.followUpInformation2Ll = ((LinearLayout)hasViews.findViewById(R.id.follow_up_information_2_ll));
    this.propertyNumLl = ((LinearLayout)hasViews.findViewById(R.id.property_information_num_ll));
    this.followUp2Tv = ((TextView)hasViews.findViewById(R.id.follow_up_information_2_tv));
    this.propertyAddrTv = ((TextView)hasViews.findViewById(R.id.property_information_addr_tv));
    this.propertyDateTv = ((TextView)hasViews.findViewById(R.id.property_date_tv));
    this.propertyInformationNoTv = ((TextView)hasViews.findViewById(R.id.property_information_no_tv));
    this.housePriceTv = ((TextView)hasViews.findViewById(R.id.house_price_tv));
    this.houseNumberTv = ((TextView)hasViews.findViewById(R.id.house_number_tv));
    this.followUp2TitleTv = ((TextView)hasViews.findViewById(R.id.follow_up_information_2_title));
    this.followUpInformation1Ll = ((LinearLayout)hasViews.findViewById(R.id.follow_up_information_1_ll));
    this.isMortgageTv = ((TextView)hasViews.findViewById(R.id.property_information_is_morgage_tv));
    this.houseDescribeMoreRl = ((RelativeLayout)hasViews.findViewById(R.id.house_describe_more_rl));
    this.houseInfoTv = ((TextView)hasViews.findViewById(R.id.house_info_tv));
    this.followUpInformation3Ll = ((LinearLayout)hasViews.findViewById(R.id.follow_up_information_3_ll));
    this.followUp1Tv = ((TextView)hasViews.findViewById(R.id.follow_up_information_1_tv));
    this.boughtRealPriceTv = ((TextView)hasViews.findViewById(R.id.property_information_bought_real_price_tv));
    this.entrustValidityTv = ((TextView)hasViews.findViewById(R.id.Entrust_information_validity_tv));
    this.followUpMoreTv = ((TextView)hasViews.findViewById(R.id.follow_up_information_more_tv));
    this.propertyAddrLl = ((LinearLayout)hasViews.findViewById(R.id.property_information_addr_ll));
    this.buildAreaTv = ((TextView)hasViews.findViewById(R.id.property_information_build_area_tv));
    this.entrustTimeTv = ((TextView)hasViews.findViewById(R.id.Entrust_information_time_tv));
    this.unitPriceTv = ((TextView)hasViews.findViewById(R.id.each_price_tv));
    this.entrustBookTv = ((TextView)hasViews.findViewById(R.id.Entrust_information_book_tv));
    this.propertyTimeTv = ((TextView)hasViews.findViewById(R.id.property_information_time_tv));
    this.surveyRobBt = ((TextView)hasViews.findViewById(R.id.survey_rob_bt));
    this.roomStateTv = ((TextView)hasViews.findViewById(R.id.property_information_room_state_tv));
    this.followUpAddBt = ((TextView)hasViews.findViewById(R.id.follow_up_information_add_bt));
    this.entrustAddressTv = ((TextView)hasViews.findViewById(R.id.Entrust_information_address_tv));
    this.collectLly = ((LinearLayout)hasViews.findViewById(R.id.collect_lly));
    this.propertyMoreBt = ((TextView)hasViews.findViewById(R.id.property_information_more_bt));
    this.propertyPicTv = ((TextView)hasViews.findViewById(R.id.property_information_pic_tv));
    this.followUpAddIcon = ((TextView)hasViews.findViewById(R.id.follow_up_information_add_icon));
    this.boughtTimeTv = ((TextView)hasViews.findViewById(R.id.property_information_bought_time_tv));
    this.propertyNumTv = ((TextView)hasViews.findViewById(R.id.property_information_num_tv));
    this.visitDescribeBt = ((TextView)hasViews.findViewById(R.id.visit_house_describe_bt));
    this.creditMoneyTv = ((TextView)hasViews.findViewById(R.id.property_information_credit_money_tv));
    this.isCarTv = ((TextView)hasViews.findViewById(R.id.property_information_is_car_tv));
    this.titlebar = ((TitleBar)hasViews.findViewById(R.id.titlebar));
    this.creditBankTv = ((TextView)hasViews.findViewById(R.id.property_information_credit_bank_tv));
    this.recommendLly = ((LinearLayout)hasViews.findViewById(R.id.recommend_lly));
    // Each listener is attached only when its view exists, so a layout without the control skips
    // it without error.
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.onRightClick();
        }
      });
    // This view and the second back control are looked up only to attach listeners and are not
    // kept in fields.
    View moreCommentsView = hasViews.findViewById(R.id.more_comments_layout);
    if (moreCommentsView != null)
      moreCommentsView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.openMoreComments();
        }
      });
    if (this.houseSurroundMoreRl != null)
      this.houseSurroundMoreRl.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.openSurroundMore();
        }
      });
    // The survey button, the entrust button and the property "no" text all call onActionClick with
    // the clicked view, so the parent tells them apart by that argument.
    if (this.surveyRobBt != null)
      this.surveyRobBt.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.onActionClick(view);
        }
      });
    if (this.entrustInformationRobBt != null)
      this.entrustInformationRobBt.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.onActionClick(view);
        }
      });
    if (this.propertyInformationNoTv != null)
      this.propertyInformationNoTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.onActionClick(view);
        }
      });
    if (this.modifyPriceBt != null)
      this.modifyPriceBt.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.modifyPrice();
        }
      });
    if (this.recommendLly != null)
      this.recommendLly.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.openRecommend();
        }
      });
    if (this.phoneTv != null)
      this.phoneTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.callPhone();
        }
      });
    if (this.houseDescribeMoreRl != null)
      this.houseDescribeMoreRl.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.openHouseDescribeMore();
        }
      });
    if (this.followUpAddBt != null)
      this.followUpAddBt.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.addFollowUp();
        }
      });
    // A second back control that, like titleBackTv, calls onBackClick.
    View houseBackView = hasViews.findViewById(R.id.house_back_tv);
    if (houseBackView != null)
      houseBackView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.onBackClick();
        }
      });
    if (this.collectLly != null)
      this.collectLly.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.onCollectClick();
        }
      });
    if (this.followUpMoreTv != null)
      this.followUpMoreTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SecondHouseDetailesActivity_.this.openFollowUpMore();
        }
      });
    // Runs after every field and listener is assigned, so initView can use them. A later
    // setContentView reassigns all fields and calls initView again.
    initView();
  }

  /**
   * Same main-thread routing as the other helpers. The messages array is captured by reference for
   * the posted case.
   */
  @Override
  public void showDefaultLoading(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDefaultLoading(messages);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showDefaultLoading(messages);
        }
      });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String positiveText, final String negativeText, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showDialogCancelableDefault(title, message, positiveText, negativeText, positiveListener, negativeListener);
        }
      });
  }

  // Always queued on the main looper, even when already on the main thread
  @Override
  public void showMessages(final String[] messages)
  {
    // On the main thread this means anything shown directly in the same pass, for example a
    // showLoading called just before, appears before these messages.
    this.handler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SecondHouseDetailesActivity_.super.showMessages(messages);
      }
    });
  }

  /**
   * Off the main thread the dismissal is queued behind any show call posted earlier, so a posted
   * show followed by a posted dismiss runs in that order.
   */
  @Override
  public void dismissLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissLoading();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.dismissConfirm();
        }
      });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.showLoading();
        }
      });
  }

  /**
   * The notifier swap brackets both init and super.onCreate, so listener registration and any
   * setContentView inside the parent's onCreate go through viewInjector.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the notifier that was current before, so registrations made later by other objects
    // do not attach to this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels below 5, where the platform does not call onBackPressed, a first press of key
    // code 4 (back) calls it here. Repeated events are ignored.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    // The event is still forwarded to the parent on every path, including after onBackPressed has
    // run.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideConfirmDialog();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.hideConfirmDialog();
        }
      });
  }

  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideKeyboard();
    else
      this.handler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SecondHouseDetailesActivity_.super.hideKeyboard();
        }
      });
  }

  /**
   * Every content change notifies viewInjector, which calls onViewChanged to rebind the views.
   * Skipping the notify would leave the view fields null or stale.
   */
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }

  /**
   * Re-reads the parameters from the new intent. Keys missing from it leave the earlier values in
   * place rather than clearing them.
   */
  @Override
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    initIntentParams();
  }
}
