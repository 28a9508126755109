package com.fenralia.haofangtuo.business.zf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wraps TitleOrHouseDescActivity. It binds the title and description editing views, wires their
 * click handlers and runs UI callbacks on the main thread.
 */
public final class TitleOrHouseDescActivity_
  extends TitleOrHouseDescActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Bound to the main looper, so calls posted from background threads run on the UI thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  /**
   * Must run while viewHelper is the current notifier, as onCreate arranges, or onViewChanged
   * would never be called for this activity. This wrapper reads nothing from the Intent.
   */
  private void init(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }
  
  /**
   * This and the same pattern below call super directly on the main thread. Otherwise they post
   * the call to mainHandler and return before it runs.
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
        TitleOrHouseDescActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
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
        TitleOrHouseDescActivity_.super.showLoading(paramInt, paramArrayOfString);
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
        TitleOrHouseDescActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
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
        TitleOrHouseDescActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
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
        TitleOrHouseDescActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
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
        TitleOrHouseDescActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
        TitleOrHouseDescActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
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
        TitleOrHouseDescActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
      }
    });
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    // Views whose ids are missing from the layout stay null. Each click listener below is attached
    // only when its view exists.
    this.titleBackTv = ((TextView)paramHasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)paramHasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)paramHasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleTv = ((TextView)paramHasViews.findViewById(R.id.house_title));
    this.contentEt = ((EditText)paramHasViews.findViewById(R.id.house_content_et));
    this.backTv = ((TextView)paramHasViews.findViewById(R.id.house_back_tv));
    // Kept as a plain View, so any view type may carry this id.
    this.container = paramHasViews.findViewById(R.id.house_container);
    this.tipTv = ((TextView)paramHasViews.findViewById(R.id.tipTV));
    this.submitTv = ((TextView)paramHasViews.findViewById(R.id.house_submit_tv));
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          TitleOrHouseDescActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          TitleOrHouseDescActivity_.this.onBackClick();
        }
      });
    }
    if (this.submitTv != null) {
      this.submitTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          TitleOrHouseDescActivity_.this.hideDownloadDialog();
        }
      });
    }
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          TitleOrHouseDescActivity_.this.getListParamBuilder();
        }
      });
    }
    // Runs after every field above is bound and all handlers are attached.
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
        TitleOrHouseDescActivity_.super.showMessages(paramArrayOfString);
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
        TitleOrHouseDescActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
      }
    });
  }
  
  /**
   * Always posts, even on the main thread, so errors appear after the current message is handled
   * and after anything posted earlier.
   */
  @Override
  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        TitleOrHouseDescActivity_.super.showDefaultLoading(paramArrayOfString);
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
        TitleOrHouseDescActivity_.super.dismissLoading();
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
        TitleOrHouseDescActivity_.super.showLoading();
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
        TitleOrHouseDescActivity_.super.hideConfirmDialog();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Use this activity's notifier while the listener is registered, then restore the previous one
    OnViewChangedNotifier localNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // Runs before super.onCreate so the listener joins viewHelper, not the notifier restored just
    // after.
    init(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localNotifier);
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
        TitleOrHouseDescActivity_.super.dismissConfirm();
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
        TitleOrHouseDescActivity_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    // Notifies after super sets the layout so the new views can be found. The other two overloads
    // keep the same order.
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
}
