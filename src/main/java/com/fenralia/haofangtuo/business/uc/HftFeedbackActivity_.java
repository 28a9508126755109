package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
import android.os.Build;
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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of HftFeedbackActivity that binds views and click handlers and routes the UI helper
 * calls onto the main thread. It uses the AndroidAnnotations notifier and handler, so instances
 * should be created under this name rather than the superclass name.
 */
public final class HftFeedbackActivity_
  extends HftFeedbackActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. onCreate installs it as the current notifier so listeners registered
   * during injection attach here; setContentView then fires it.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper so every posted Runnable runs on the UI thread, whichever thread
   * created this activity.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Runs while this.injector is the current notifier, so the registration below attaches this
   * activity to its own notifier. It must run before super.onCreate so that app is set before the
   * superclass uses it.
   */
  private void initInjection(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  /**
   * All show and dismiss overrides below follow one rule. Called from a background thread, they
   * post the superclass call to the main thread and return at once, before the dialog or progress
   * exists. Called on the main thread, they run it directly. Parameters are final so the anonymous
   * Runnable can capture them.
   */
  public void showLoadingDialog(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
        }
      });
      return;
    }
    super.showLoadingDialog(paramInt, paramBoolean, paramArrayOfString);
  }

  public void showLoading(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showLoading(paramInt, paramArrayOfString);
        }
      });
      return;
    }
    super.showLoading(paramInt, paramArrayOfString);
  }

  public void showToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showToast(paramString, paramInt, paramArrayOfIcon);
        }
      });
      return;
    }
    super.showToast(paramString, paramInt, paramArrayOfIcon);
  }

  public void showConfirm(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showConfirm(paramString1, paramString2, paramOnClickListener);
        }
      });
      return;
    }
    super.showConfirm(paramString1, paramString2, paramOnClickListener);
  }

  public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
  }

  public void showConfirm(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showConfirm(paramString1, paramString2, paramString3, paramOnClickListener);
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
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  public void showDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
      return;
    }
    super.showDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
  }

  /**
   * Called by the notifier after each setContentView. Any id missing from the layout leaves its
   * field null, so each listener is attached only when the view was found. Any code run before the
   * first setContentView sees these fields as null.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.titlePageLabelTv = ((TextView)paramHasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)paramHasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView)paramHasViews.findViewById(R.id.title_back_tv));
    this.commitButton = ((Button)paramHasViews.findViewById(R.id.hft_commit_btn));
    // pageTitle and backRef are second references to the same views as titleLabel and backText.
    // When those views are missing, both stay null too.
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.feedbackEdit = ((EditText)paramHasViews.findViewById(R.id.feedback_et));
    this.titleBackTv = this.titleBackTv;
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftFeedbackActivity_.this.onBackClick();
        }
      });
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftFeedbackActivity_.this.onRightClick();
        }
      });
    if (this.commitButton != null)
      this.commitButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftFeedbackActivity_.this.onCommitClick();
        }
      });
  }

  public void showDefaultLoading(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDefaultLoading(paramArrayOfString);
        }
      });
      return;
    }
    super.showDefaultLoading(paramArrayOfString);
  }

  public void showDialogCancelableDefault(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showDialogCancelableDefault(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  /**
   * Unlike the other helpers, this always posts, even on the main thread. The toast therefore
   * appears after the current message finishes, never synchronously.
   */
  public void showMessages(final String[] paramArrayOfString)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        HftFeedbackActivity_.super.showMessages(paramArrayOfString);
      }
    });
  }

  public void dismissLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissLoading();
        }
      });
      return;
    }
    super.dismissLoading();
  }

  public void dismissConfirm()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissConfirm();
        }
      });
      return;
    }
    super.dismissConfirm();
  }

  public void hideConfirmDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.hideConfirmDialog();
        }
      });
      return;
    }
    super.hideConfirmDialog();
  }

  /**
   * The order matters. First swap in this.injector, then run injection and super.onCreate, then
   * restore the previous notifier. This keeps registrations scoped to this activity without
   * disturbing an outer notifier. setContentView comes after the restore and still fires
   * this.injector directly.
   */
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * keyCode 4 is KeyEvent.KEYCODE_BACK. A repeat count of 0 limits the call to the first press, so
   * holding the key calls onBackPressed only once. The event is still passed to super either way.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the back key is routed to onBackPressed here
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  public void showLoading()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showLoading();
        }
      });
      return;
    }
    super.showLoading();
  }

  public void hideKeyboard()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.hideKeyboard();
        }
      });
      return;
    }
    super.hideKeyboard();
  }

  /**
   * Each setContentView overload calls the notifier after the superclass has inflated or attached
   * the view. This rebinds the fields and listeners each time the content is replaced.
   */
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
}
