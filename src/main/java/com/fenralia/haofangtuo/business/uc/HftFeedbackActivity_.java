package com.fenralia.haofangtuo.business.uc;

import android.content.DialogInterface;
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
  public void showStyledProgressCancelable(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showStyledProgressCancelable(paramInt, paramBoolean, paramArrayOfString);
        }
      });
      return;
    }
    super.showStyledProgressCancelable(paramInt, paramBoolean, paramArrayOfString);
  }

  public void showStyledProgress(final int paramInt, final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showStyledProgress(paramInt, paramArrayOfString);
        }
      });
      return;
    }
    super.showStyledProgress(paramInt, paramArrayOfString);
  }

  public void showIconToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showIconToast(paramString, paramInt, paramArrayOfIcon);
        }
      });
      return;
    }
    super.showIconToast(paramString, paramInt, paramArrayOfIcon);
  }

  public void showMessageDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showMessageDialog(paramString1, paramString2, paramOnClickListener);
        }
      });
      return;
    }
    super.showMessageDialog(paramString1, paramString2, paramOnClickListener);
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

  public void showMessageDialogWithButton(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showMessageDialogWithButton(paramString1, paramString2, paramString3, paramOnClickListener);
        }
      });
      return;
    }
    super.showMessageDialogWithButton(paramString1, paramString2, paramString3, paramOnClickListener);
  }

  public void showTwoButtonDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  public void showTwoButtonDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showTwoButtonDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
        }
      });
      return;
    }
    super.showTwoButtonDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
  }

  /**
   * Called by the notifier after each setContentView. Any id missing from the layout leaves its
   * field null, so each listener is attached only when the view was found. Any code run before the
   * first setContentView sees these fields as null.
   */
  public void onViewChanged(HasViews paramHasViews)
  {
    this.titleLabel = ((TextView)paramHasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightText = ((TextView)paramHasViews.findViewById(R.id.right_tv));
    this.backText = ((TextView)paramHasViews.findViewById(R.id.title_back_tv));
    this.commitButton = ((Button)paramHasViews.findViewById(R.id.hft_commit_btn));
    // pageTitle and backRef are second references to the same views as titleLabel and backText.
    // When those views are missing, both stay null too.
    this.pageTitle = this.titleLabel;
    this.feedbackInput = ((EditText)paramHasViews.findViewById(R.id.feedback_et));
    this.backRef = this.backText;
    if (this.backText != null)
      this.backText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftFeedbackActivity_.this.onTitleBackClick();
        }
      });
    if (this.rightText != null)
      this.rightText.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View paramAnonymousView)
        {
          HftFeedbackActivity_.this.onTitleRightClick();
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
    // Runs last, so initViews can rely on every field and listener above already being set.
    initViews();
  }

  public void showLoadingProgress(final String[] paramArrayOfString)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showLoadingProgress(paramArrayOfString);
        }
      });
      return;
    }
    super.showLoadingProgress(paramArrayOfString);
  }

  public void showAlternateTwoButtonDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2)
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.showAlternateTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
        }
      });
      return;
    }
    super.showAlternateTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
  }

  /**
   * Unlike the other helpers, this always posts, even on the main thread. The toast therefore
   * appears after the current message finishes, never synchronously.
   */
  public void showToast(final String[] paramArrayOfString)
  {
    this.handler.post(new Runnable()
    {
      public void run()
      {
        HftFeedbackActivity_.super.showToast(paramArrayOfString);
      }
    });
  }

  public void closeLoadingProgress()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.closeLoadingProgress();
        }
      });
      return;
    }
    super.closeLoadingProgress();
  }

  public void dismissMessageDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissMessageDialog();
        }
      });
      return;
    }
    super.dismissMessageDialog();
  }

  public void dismissConfirmDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissConfirmDialog();
        }
      });
      return;
    }
    super.dismissConfirmDialog();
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
    setContentView(R.layout.activity_hft_feeback);
  }

  /**
   * keyCode 4 is KeyEvent.KEYCODE_BACK. A repeat count of 0 limits the call to the first press, so
   * holding the key calls onBackPressed only once. The event is still passed to super either way.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below API level 5 the back key is routed to onBackPressed here
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
      onBackPressed();
    return super.onKeyDown(keyCode, event);
  }

  public void dismissTwoButtonDialog()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissTwoButtonDialog();
        }
      });
      return;
    }
    super.dismissTwoButtonDialog();
  }

  public void dismissIconToast()
  {
    if (Thread.currentThread() != Looper.getMainLooper().getThread())
    {
      this.handler.post(new Runnable()
      {
        public void run()
        {
          HftFeedbackActivity_.super.dismissIconToast();
        }
      });
      return;
    }
    super.dismissIconToast();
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
