package com.fenralia.haofangtuo.business.secondhandhouse;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity that binds views, click handlers and intent data for its superclass, and forwards the
 * superclass's UI calls to the main thread.
 */
public final class ChooseFollowResultActivity_
  extends ChooseFollowResultActivity
  implements HasViews, OnViewChangedListener
{
  private Handler mainHandler;
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  public ChooseFollowResultActivity_()
  {
    // Bound to the main looper when the object is built, so a post from any thread runs on the UI
    // thread.
    Handler localHandler = new Handler(Looper.getMainLooper());
    this.mainHandler = localHandler;
  }

  private void initActivity(Bundle paramBundle)
  {
    // Registers this object with the notifier active at this moment, which onCreate has just
    // swapped in as viewHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    App_ localApp_ = App_.getInstance();
    this.app = localApp_;
    // Reads the intent before super.onCreate runs, so houseId is already set by the time the
    // superclass starts.
    readIntentData();
  }

  private void readIntentData()
  {
    Uri localUri = getIntent().getData();
    // The query parameter is read only when the URI has at least one query parameter and one of
    // them is "house_id".
    if ((localUri != null) && (localUri.getQueryParameterNames().size() > 0) && (localUri.getQueryParameterNames().contains("house_id")))
    {
      try
      {
        String str = localUri.getQueryParameter("house_id");
        // A value that is not an integer throws NumberFormatException; the catch leaves houseId at
        // its earlier value.
        int k = Integer.parseInt(str);
        this.houseId = k;
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
      }
    }
    // Extras are read after the URI, so an integer "house_id" extra replaces any value parsed from
    // the query.
    Bundle localBundle = getIntent().getExtras();
    if ((localBundle != null) && (localBundle.containsKey("house_id")))
    {
      // getInt returns 0 when the key holds a value that is not an int, and that 0 still
      // overwrites houseId.
      int j = localBundle.getInt("house_id");
      this.houseId = j;
    }
  }

  /**
   * Runs after each setContentView, so every call looks up the views again and attaches new
   * listeners.
   */
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.titleBackTv = (TextView)paramHasViews.findViewById(R.id.title_back_tv);
    this.titlePageLabelTv = (TextView)paramHasViews.findViewById(R.id.title_pagelabel_tv);
    this.rightTv = (TextView)paramHasViews.findViewById(R.id.right_tv);
    this.emptyView = (LinearLayout)paramHasViews.findViewById(R.id.common_empty_view);
    this.reasonList = (ListView)paramHasViews.findViewById(R.id.secondhandhouse_canclereason_list);
    this.contentLayout = (LinearLayout)paramHasViews.findViewById(R.id.content_layout);
    this.networkErrorLayout = paramHasViews.findViewById(R.id.network_err_ly);
    this.inputView = (PaBasicInputView)paramHasViews.findViewById(R.id.pabasicinputview);
    // Each view is null when the layout lacks its id; listeners are attached only to views that
    // were found.
    if (this.rightTv != null)
    {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ChooseFollowResultActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null)
    {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ChooseFollowResultActivity_.this.onBackClick();
        }
      });
    }
    // The commit button is looked up but not kept in a field; it only gets a click listener here.
    View localView2 = paramHasViews.findViewById(R.id.commitButton);
    if (localView2 != null)
    {
      localView2.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ChooseFollowResultActivity_.this.handleClick(paramView);
        }
      });
    }
    // The empty view and the commit button both call handleClick, so the handler has to tell them
    // apart by the view it receives.
    if (this.emptyView != null)
    {
      this.emptyView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramView)
        {
          ChooseFollowResultActivity_.this.handleClick(paramView);
        }
      });
    }
    // Runs after all fields are bound and all listeners attached, so getListParamBuilder can use every view
    // found above.
    getListParamBuilder();
  }

  @Override
  public void showLoading()
  {
    // On the main thread the call runs at once; from any other thread it is queued to run on the
    // main thread later.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading();
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showLoading();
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
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.dismissLoading();
      }
    });
  }

  // Back key is handled here only on SDK versions before 5
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is the back key; only its first press counts, and repeats are ignored.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The notifier in place before this call is saved so it can be put back after super.onCreate
    // returns.
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    initActivity(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
  }

  @Override
  public void showDialog(String paramString1, String paramString2, String paramString3, String paramString4, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }

  @Override
  public void showDialogCancelable(String paramString1, String paramString2, String paramString3, String paramString4, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2, boolean paramBoolean)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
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
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.hideConfirmDialog();
      }
    });
  }

  @Override
  public void showConfirm(String paramString1, String paramString2, DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramOnClickListener);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
      }
    });
  }

  @Override
  public void showConfirmDialog(String paramString1, String paramString2, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }

  @Override
  public void showConfirm(String paramString1, String paramString2, String paramString3, DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.dismissConfirm();
      }
    });
  }

  @Override
  public void showToast(String paramString, int paramInt, Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showToast(paramString, paramInt, paramArrayOfIcon);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
      }
    });
  }

  @Override
  public void showLoading(int paramInt, String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(paramInt, paramArrayOfString);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showLoading(paramInt, paramArrayOfString);
      }
    });
  }

  @Override
  public void showMessages(String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showMessages(paramArrayOfString);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showMessages(paramArrayOfString);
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
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void showDialogCancelableDefault(String paramString1, String paramString2, String paramString3, String paramString4, View.OnClickListener paramOnClickListener1, View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }

  @Override
  public void showLoadingDialog(int paramInt, boolean paramBoolean, String[] paramArrayOfString)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      return;
    }
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
      }
    });
  }

  // Always posted to the main thread, even when already on it
  @Override
  public void showDefaultLoading(String[] paramArrayOfString)
  {
    // Even on the main thread this runs later through the queue, not at once, unlike the other
    // show methods.
    Handler localHandler = this.mainHandler;
    localHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseFollowResultActivity_.super.showDefaultLoading(paramArrayOfString);
      }
    });
  }

  @Override
  public void setContentView(int paramInt)
  {
    super.setContentView(paramInt);
    // Notifies listeners after each layout change so the view fields are bound again.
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
    super.setIntent(paramIntent);
    // A new intent replaces houseId with the same rules used when the activity is created.
    readIntentData();
  }
}
