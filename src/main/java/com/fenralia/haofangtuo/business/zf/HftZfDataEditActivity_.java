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

/**
 * Subclass of HftZfDataEditActivity that binds views, reads houseId from the launching intent, and
 * forces the overridden UI calls onto the main thread.
 */
public final class HftZfDataEditActivity_
  extends HftZfDataEditActivity
  implements HasViews, OnViewChangedListener
{
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  private void loadHouseIdFromIntent()
  {
    Uri localUri = getIntent().getData();
    // The query parameter is read only when the URI carries a houseId key; a URI with no query
    // leaves houseId unchanged.
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("houseId"))) {
      try
      {
        this.houseId = localUri.getQueryParameter("houseId");
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // Read after the URI, so a houseId extra overrides the value taken from the data URI when both
    // are present.
    Bundle localBundle = getIntent().getExtras();
    if (localBundle != null) {
      if (localBundle.containsKey("houseId")) {
        // A key that is present with a null value sets houseId to null.
        this.houseId = localBundle.getString("houseId");
      }
    }
  }
  
  private void initActivity(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    // Runs before super.onCreate, so houseId and app are already set when the base class's
    // onCreate runs.
    loadHouseIdFromIntent();
  }
  
  public void dismissConfirm()
  {
    // Called from a background thread, the base call is posted to the main looper and this method
    // returns before it runs; on the main thread it runs at once.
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
  
  public void saveBitmap()
  {
    // Runs the base saveBitmap on a background executor task with id "savebitMap", no delay and an
    // empty serial, so the caller never blocks on it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0, "")
    {
      public void execute()
      {
        try
        {
          HftZfDataEditActivity_.super.saveBitmap();
          return;
        }
        catch (Throwable localThrowable)
        {
          // Any throwable, errors included, goes to the default uncaught handler instead of being
          // lost inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
        }
      }
    });
  }
  
  /**
   * The parameters are final because the posted Runnable captures them; the array is shared, not
   * copied, so later changes by the caller show up when it runs.
   */
  public void showLoading(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showLoading(paramInt, paramArrayOfString);
        }
      });
      return;
    }
    super.showLoading(paramInt, paramArrayOfString);
  }
  
  public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
        }
      });
      return;
    }
    super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
  }
  
  public void showDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }
  
  public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }
  
  public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }
  
  public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
        }
      });
      return;
    }
    super.showConfirm(paramString1, paramString2, paramOnClickListener);
  }
  
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDefaultLoading(paramArrayOfString);
        }
      });
      return;
    }
    super.showDefaultLoading(paramArrayOfString);
  }
  
  /**
   * Unlike the other UI methods, this always posts, even from the main thread, so the messages
   * appear only after the current message finishes.
   */
  public void showMessages(final String[] paramArrayOfString)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        HftZfDataEditActivity_.super.showMessages(paramArrayOfString);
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
  
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
        }
      });
      return;
    }
    super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
  }
  
  public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
        }
      });
      return;
    }
    super.showToast(paramString, paramInt, paramArrayOfIcon);
  }
  
  public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          HftZfDataEditActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
      return;
    }
    super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
  }
  
  public void onCreate(Bundle paramBundle)
  {
    // Installs this activity's notifier so that listeners registered during initActivity and
    // super.onCreate attach to viewHelper; the previous notifier is restored right after, so the
    // swap must stay around both calls.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initActivity(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so onViewChanged and initViews fire only once the base class has
    // finished its own setup.
    setContentView(R.layout.activity_hft_zf_data_edit);
  }
  
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Every setContentView variant notifies viewHelper, so the view fields are bound again
    // whenever the content view is replaced.
    this.viewHelper.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    this.viewHelper.notifyViewChanged(this);
  }
  
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    this.viewHelper.notifyViewChanged(this);
  }
  
  public void setIntent(Intent paramIntent)
  {
    super.setIntent(paramIntent);
    // Re-reads houseId whenever a new intent is set, so the field follows the latest intent rather
    // than the one from launch.
    loadHouseIdFromIntent();
  }
  
  /**
   * Any view missing from the layout leaves its field null; only the three click targets below are
   * null-checked.
   */
  public void onViewChanged(HasViews paramViewFinder)
  {
    this.titlePageLabelTv = ((TextView)paramViewFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)paramViewFinder.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)paramViewFinder.findViewById(R.id.right_tv));
    this.plotAddrTv = ((TextView)paramViewFinder.findViewById(R.id.plot_addr));
    this.ownerAddressEt = ((EditText)paramViewFinder.findViewById(R.id.hft_owner_address_long));
    this.ownerPhoneEt = ((EditText)paramViewFinder.findViewById(R.id.hft_owner_phone_et));
    this.shiEt = ((EditText)paramViewFinder.findViewById(R.id.hft_shi));
    this.picsTitleTv = ((TextView)paramViewFinder.findViewById(R.id.authentication_type_pics_title));
    this.picsPreviousIcon = ((IconTextView)paramViewFinder.findViewById(R.id.authentication_type_previous));
    this.tagIconTv = ((TextView)paramViewFinder.findViewById(R.id.tag_icon));
    this.reasonTv = ((TextView)paramViewFinder.findViewById(R.id.reason));
    this.picsNextIcon = ((IconTextView)paramViewFinder.findViewById(R.id.authentication_type_next));
    this.ownerCertTypeTv = ((TextView)paramViewFinder.findViewById(R.id.hft_owner_cert_type_et));
    this.danyuanIdEt = ((EditText)paramViewFinder.findViewById(R.id.hft_danyuanid));
    this.plotNameTv = ((TextView)paramViewFinder.findViewById(R.id.plot_name));
    this.picsList = ((HListView)paramViewFinder.findViewById(R.id.authentication_type_pics_list));
    this.ownerNameEt = ((EditText)paramViewFinder.findViewById(R.id.hft_owner_name_et));
    this.certNumEt = ((EditText)paramViewFinder.findViewById(R.id.cert_num_et));
    this.ownerInfoLl = ((LinearLayout)paramViewFinder.findViewById(R.id.owner_information_ll));
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftZfDataEditActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftZfDataEditActivity_.this.onBackClick();
        }
      });
    }
    // The submit button gets a listener but is kept in no field.
    View localView = paramViewFinder.findViewById(R.id.submit_btn);
    if (localView != null) {
      localView.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftZfDataEditActivity_.this.submitData();
        }
      });
    }
    // Called last, so initViews sees every field above already assigned and the listeners already
    // attached.
    initViews();
  }
  
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // On API levels below 5 the back key is routed to onBackPressed here
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0))
    {
      // Key code 4 is KEYCODE_BACK; the first press is sent to onBackPressed, and the event still
      // passes on to super.onKeyDown afterwards.
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
}
