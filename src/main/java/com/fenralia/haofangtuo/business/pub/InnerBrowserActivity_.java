/*
 * Subclasses InnerBrowserActivity to fill its fields from the launching intent, bind its views and
 * run its dialog, toast and loading helpers on the main thread. onCreate installs this instance's
 * OnViewChangedNotifier and then calls init, which registers the view listener and reads the
 * intent arguments. It then calls the parent onCreate, where any setContentView call fires
 * onViewChanged to look up the title bar, web view, progress bar and containers and to wire the
 * back and right buttons. The UI helpers either run directly or post to one shared main-looper
 * Handler, while saveBitmap runs on BackgroundExecutor. setIntent rereads the arguments, so a new
 * intent overrides earlier values.
 */
package com.fenralia.haofangtuo.business.pub;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.h5.H5ImageBean;
import com.fenralia.haofangtuo.api.h5.H5ResponsBean;
import com.fenralia.haofangtuo.business.pub.entity.QuestionBean;
import com.fenralia.haofangtuo.hybrid.core.view.HybridWebView;
import com.fenralia.palibrary.contentshare.ShareEntity;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.R;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class InnerBrowserActivity_
  extends InnerBrowserActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that onCreate installs as the current one, so views bound during setContentView reach
   * this instance's onViewChanged; setContentView later calls it again directly.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted call runs on the UI thread, in the order posted,
   * after the current message finishes.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  // Reads the deep-link query first; intent extras override it.
  private void loadIntentArgs()
  {
    // A key that is absent leaves its field at its earlier value. Each key is parsed in its own
    // try block, so a bad value such as key_load_type=abc only logs a stack trace, keeps loadType
    // unchanged, and still lets the later keys be read.
    Uri data = getIntent().getData();
    // The query is only read when it has at least one parameter; a URI with no data or no query
    // falls straight through to the extras.
    if ((data != null) && (data.getQueryParameterNames().size() > 0))
    {
      if (data.getQueryParameterNames().contains("key_load_type")) {
        try
        {
          this.loadType = Integer.parseInt(data.getQueryParameter("key_load_type"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("_url")) {
        try
        {
          this.mUrl = data.getQueryParameter("_url");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("post_data")) {
        try
        {
          this.mPostData = data.getQueryParameter("post_data");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("type")) {
        try
        {
          this.type = Integer.parseInt(data.getQueryParameter("type"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("_needsNavigationBar")) {
        try
        {
          this.needsNavigationBar = Integer.parseInt(data.getQueryParameter("_needsNavigationBar"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("key_can_goBack")) {
        try
        {
          // Boolean.parseBoolean never throws: only a case-insensitive "true" gives true, and any
          // other text, including an empty value, gives false.
          this.canGoBack = Boolean.parseBoolean(data.getQueryParameter("key_can_goBack"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("_title")) {
        try
        {
          this.title = data.getQueryParameter("_title");
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("key_is_supportZoom")) {
        try
        {
          this.supportZoom = Boolean.parseBoolean(data.getQueryParameter("key_is_supportZoom"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (data.getQueryParameterNames().contains("key_use_webTitle")) {
        try
        {
          this.useWebTitle = Boolean.parseBoolean(data.getQueryParameter("key_use_webTitle"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Extras are read after the query, so when both carry a key such as _url, the extra wins.
    // share_data and help_data arrive only here, as Parcelables.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("key_load_type")) {
        // A missing key is skipped by containsKey; a key holding a non-int value makes
        // Bundle.getInt return 0 rather than throw.
        this.loadType = extras.getInt("key_load_type");
      }
      if (extras.containsKey("_url")) {
        this.mUrl = extras.getString("_url");
      }
      if (extras.containsKey("post_data")) {
        this.mPostData = extras.getString("post_data");
      }
      if (extras.containsKey("type")) {
        this.type = extras.getInt("type");
      }
      if (extras.containsKey("_needsNavigationBar")) {
        this.needsNavigationBar = extras.getInt("_needsNavigationBar");
      }
      if (extras.containsKey("share_data")) {
        this.mShareEntity = (ShareEntity)extras.getParcelable("share_data");
      }
      if (extras.containsKey("key_can_goBack")) {
        this.canGoBack = extras.getBoolean("key_can_goBack");
      }
      if (extras.containsKey("_title")) {
        this.title = extras.getString("_title");
      }
      if (extras.containsKey("key_is_supportZoom")) {
        this.supportZoom = extras.getBoolean("key_is_supportZoom");
      }
      if (extras.containsKey("help_data")) {
        this.mHelpData = (QuestionBean)extras.getParcelable("help_data");
      }
      if (extras.containsKey("key_use_webTitle")) {
        this.useWebTitle = extras.getBoolean("key_use_webTitle");
      }
    }
  }

  /**
   * Runs before super.onCreate, so the parent already sees intent values and app when its own
   * onCreate runs. The listener is registered on whichever notifier is current, which onCreate has
   * just set to viewHelper. savedInstanceState is not used.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentArgs();
  }

  @Override
  public void showLoadingDialog(final int style, final boolean cancelable, final String[] messages)
  {
    // On the main thread the parent call runs at once and synchronously. From any other thread it
    // is posted and runs later, so the caller returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(style, cancelable, messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showLoadingDialog(style, cancelable, messages);
      }
    });
  }

  @Override
  public void showLoading(final int style, final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(style, messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showLoading(style, messages);
      }
    });
  }

  @Override
  public void callbackH5(final H5ResponsBean response)
  {
    // Unlike the helpers above, this always posts, even on the main thread, so the parent
    // callbackH5 runs only after the current message has finished.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.callbackH5(response);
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
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showToast(message, duration, icons);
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
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showConfirm(title, message, listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, confirmListener, cancelListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showConfirmDialog(title, message, confirmListener, cancelListener);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, buttonText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showConfirm(title, message, buttonText, listener);
      }
    });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirmText, cancelText, confirmListener, cancelListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showDialog(title, message, confirmText, cancelText, confirmListener, cancelListener);
      }
    });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, confirmText, cancelText, confirmListener, cancelListener, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showDialogCancelable(title, message, confirmText, cancelText, confirmListener, cancelListener, cancelable);
      }
    });
  }

  @Override
  public void showH5Images(final ArrayList<H5ImageBean> images, final String title, final String content)
  {
    // This always posts, like callbackH5, so the image display is deferred even when called on the
    // main thread.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showH5Images(images, title, content);
      }
    });
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each lookup gives null when the current layout lacks that id. Listeners are attached only to
    // views that were found, so a layout without the title bar still binds.
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.mTitleBar = hasViews.findViewById(R.id.browser_page_title);
    this.mEmptyLayout = ((LinearLayout)hasViews.findViewById(R.id.no_data_empty_layout));
    this.webView = ((HybridWebView)hasViews.findViewById(R.id.browse_page_wb));
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.mContainer = ((ViewGroup)hasViews.findViewById(R.id.browser_container));
    this.rightTv = this.rightTv;
    this.titleBackTv = this.titleBackTv;
    this.mProgressBar = ((ProgressBar)hasViews.findViewById(R.id.web_horizontal_progressbar));
    // The right title text forwards clicks to onRightClick, and the back text below forwards them
    // to onBackClick.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          InnerBrowserActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          InnerBrowserActivity_.this.onBackClick();
        }
      });
    }
  }

  @Override
  public void showDefaultLoading(final String[] messages)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(messages);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showDefaultLoading(messages);
      }
    });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String firstText, final String secondText, final View.OnClickListener firstListener, final View.OnClickListener secondListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
      }
    });
  }

  @Override
  public void showMessages(final String[] messages)
  {
    // This always posts, so messages show after the current main-thread work even when called from
    // the UI thread.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        InnerBrowserActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void saveBitmap(final String source, final String fileName, final String callbackId)
  {
    // Runs the parent saveBitmap on a BackgroundExecutor task with id "savebitMap" and no delay,
    // so the caller is not blocked. Any Throwable is handed to the default uncaught-exception
    // handler instead of being lost inside the task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("savebitMap", 0, "")
    {
      @Override
      public void execute()
      {
        try
        {
          InnerBrowserActivity_.super.saveBitmap(source, fileName, callbackId);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void dismissLoading()
  {
    // Same routing as the show helpers. A dismiss posted from a worker thread runs after any show
    // that was posted earlier, because the handler keeps posting order.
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
        InnerBrowserActivity_.super.dismissLoading();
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
        InnerBrowserActivity_.super.dismissConfirm();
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
        InnerBrowserActivity_.super.hideConfirmDialog();
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current. init must come after it so that
    // registration lands on viewHelper. Restoring the old notifier after super.onCreate keeps
    // later view creation elsewhere from reaching this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below ECLAIR does the first back press (repeat count 0) call onBackPressed here; on
    // newer SDKs the platform does that itself. In both cases the event still goes to super.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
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
        InnerBrowserActivity_.super.showLoading();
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
        InnerBrowserActivity_.super.hideKeyboard();
      }
    });
  }

  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // The notifier runs after super has inflated the layout, so onViewChanged can find the new
    // views; all three setContentView overloads do the same.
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

  @Override
  public void setIntent(Intent intent)
  {
    // Rereading arguments after the new intent is stored makes getIntent return it inside
    // loadIntentArgs. Keys absent from the new intent keep their old values.
    super.setIntent(intent);
    loadIntentArgs();
  }
}
