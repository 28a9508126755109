package com.fenralia.haofangtuo.business.customer.secondary;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.secondary.SeeCustomerHouseInfor;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that fills in the fields of SeeFollowCustomerActivity from the launching Intent, binds
 * its views once a layout is set, and moves UI calls onto the main thread.
 */
public final class SeeFollowCustomerActivity_
  extends SeeFollowCustomerActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Collects the listener registered during onCreate so that every setContentView overload can
   * rerun view binding through it.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper at construction, so posted work always runs on the UI thread whatever
   * thread calls the wrappers.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run inside the notifier swap in onCreate, so that registering this activity lands on
   * viewHelper and not on whatever notifier was active before.
   */
  private void initState(Bundle savedInstantceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    parseIntentParams();
  }
  
  /**
   * Reads the four query values from the data Uri first and then the extras, so an extra with the
   * same key overwrites the Uri value. A key found in neither source leaves its field unchanged.
   */
  private void parseIntentParams()
  {
    Uri localUri = getIntent().getData();
    // A Uri with no query gives an empty name set, and the whole block is skipped.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0))
    {
      if (localUri.getQueryParameterNames().contains("follow_desc")) {
        try
        {
          this.followDesc = localUri.getQueryParameter("follow_desc");
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("follow_id")) {
        try
        {
          // A missing or non-numeric follow_id makes parseInt throw; the exception is only printed
          // and followId keeps its earlier value.
          this.followId = Integer.parseInt(localUri.getQueryParameter("follow_id"));
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("customer_mobile")) {
        try
        {
          this.customerMobile = localUri.getQueryParameter("customer_mobile");
        }
        catch (Exception localException3)
        {
          localException3.printStackTrace();
        }
      }
      if (localUri.getQueryParameterNames().contains("customer_name")) {
        try
        {
          this.customerName = localUri.getQueryParameter("customer_name");
        }
        catch (Exception localException4)
        {
          localException4.printStackTrace();
        }
      }
    }
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null)
    {
      if (localBundle.containsKey("follow_desc")) {
        this.followDesc = localBundle.getString("follow_desc");
      }
      if (localBundle.containsKey("follow_id")) {
        // getInt returns 0 when the key holds a value that is not an int.
        this.followId = localBundle.getInt("follow_id");
      }
      if (localBundle.containsKey("customer_mobile")) {
        this.customerMobile = localBundle.getString("customer_mobile");
      }
      if (localBundle.containsKey("customer_name")) {
        this.customerName = localBundle.getString("customer_name");
      }
      // house_infor is read only from the extras, never from the Uri.
      if (localBundle.containsKey("house_infor")) {
        this.houseInfo = ((SeeCustomerHouseInfor)localBundle.getParcelable("house_infor"));
      }
    }
  }
  
  /**
   * Runs at once on the main thread; from any other thread it is posted and runs later, so the
   * caller returns before the message appears.
   */
  @Override
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Calls the superclass directly, because calling this override again would loop back into
        // the thread check.
        SeeFollowCustomerActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramVarArgs);
      }
    });
  }
  
  @Override
  public void showLoading(final int paramInt, final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(paramInt, paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showLoading(paramInt, paramVarArgs);
      }
    });
  }
  
  @Override
  public void showToast(final String paramString, final int paramInt, final Icon... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt, paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showToast(paramString, paramInt, paramVarArgs);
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
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }
  
  /**
   * Called through viewHelper after every setContentView. Views absent from the new layout become
   * null and get no click listener.
   */
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.backTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.ctrNumberTv = ((TextView)paramViewFinder.findViewById(R.id.see_follow_ctr_number_tv));
    this.houseFloorTv = ((TextView)paramViewFinder.findViewById(R.id.item_see_customer_house_floor_tv));
    this.telephoneTv = ((TextView)paramViewFinder.findViewById(R.id.see_follow_customer_telephone_tv));
    this.customerNameTv = ((TextView)paramViewFinder.findViewById(R.id.see_follow_customer_name_tv));
    this.commitBtn = ((Button)paramViewFinder.findViewById(R.id.follow_customer_commit_btn));
    this.followEt = ((EditText)paramViewFinder.findViewById(R.id.follow_customer_et));
    this.houseTypeTv = ((TextView)paramViewFinder.findViewById(R.id.item_see_customer_house_type_tv));
    this.housePriceTv = ((TextView)paramViewFinder.findViewById(R.id.item_see_customer_house_price_tv));
    this.houseNameTv = ((TextView)paramViewFinder.findViewById(R.id.item_see_customer_house_name_tv));
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          SeeFollowCustomerActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          SeeFollowCustomerActivity_.this.onRightClick();
        }
      });
    }
    if (this.commitBtn != null) {
      this.commitBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          SeeFollowCustomerActivity_.this.onCommitClick();
        }
      });
    }
    // Runs only after every view field is assigned and its listeners are attached, so initViews
    // can use them.
    initViews();
  }
  
  @Override
  public void showDefaultLoading(final String... paramVarArgs)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(paramVarArgs);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showDefaultLoading(paramVarArgs);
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
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  // Always enqueued on the main thread, even when already called from it.
  @Override
  public void showMessages(final String... paramVarArgs)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SeeFollowCustomerActivity_.super.showMessages(paramVarArgs);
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
        SeeFollowCustomerActivity_.super.hideConfirmDialog();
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
        SeeFollowCustomerActivity_.super.dismissConfirm();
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
        SeeFollowCustomerActivity_.super.hideKeyboard();
      }
    });
  }
  
  /**
   * The order matters. viewHelper is installed before initState registers the listener, and the
   * previous notifier is put back before setContentView, which then notifies through viewHelper.
   */
  @Override
  public void onCreate(Bundle paramBundle)
  {
    OnViewChangedNotifier localViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initState(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewInjector);
    setContentView(R.layout.see_follow_customer_activity);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Back-key handling for SDK levels below 5: key code 4 on its first, non-repeated press calls
    // onBackPressed.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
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
        SeeFollowCustomerActivity_.super.showLoading();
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
        SeeFollowCustomerActivity_.super.dismissLoading();
      }
    });
  }
  
  @Override
  public void setContentView(int paramInt)
  {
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
  
  /**
   * Parsing the new Intent again means later extras overwrite the fields. Views that were already
   * bound are not refreshed here.
   */
  @Override
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    parseIntentParams();
  }
}
