/*
 * Sets up a community search screen when it runs. It reads a selection limit and a preselected
 * SelectionBean from the launching intent, then binds the layout's views to inherited fields each
 * time a content view is set. It also sends the inherited dialog, loading, toast and keyboard
 * calls to the main thread. onCreate installs this instance's view-change notifier while init and
 * the superclass onCreate run, so a later setContentView reaches onViewChanged here. Intent values
 * are read in init and again when setIntent brings a new intent. UI calls made on the main thread
 * run at once, and calls from other threads are posted to mainHandler and run later.
 */
package com.fenralia.haofangtuo.business.user;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.pub.SelectionBean;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchCommunityActivity_
  extends SearchCommunityActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that belongs to this instance. setContentView calls notifyViewChanged on it, and that
   * reaches onViewChanged only because init registered this activity while this notifier was the
   * installed one.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so each Runnable posted here runs on the UI thread in posting order,
   * after the posting method has already returned.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Must run while injector is the installed notifier (see onCreate). Otherwise
   * registerOnViewChangedListener attaches this activity to whichever notifier was installed
   * before, and the views are never bound. The savedInstanceState argument is not read.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Sets the inherited app field before super.onCreate runs, so code in the superclass onCreate
    // can already use it.
    this.app = App_.getInstance();
    loadIntentExtras();
  }
  
  /**
   * Reads the limit from the data URI first and then from the extras Bundle, so a Bundle value
   * wins. For example, a URI with community_selections_count=3 and an int extra of 5 leaves
   * selectionLimit at 5. A field is assigned only when its key is present, so a missing key keeps
   * the current value.
   */
  private void loadIntentExtras()
  {
    Uri uri = getIntent().getData();
    // Needs a data URI that carries the community_selections_count query parameter. An intent with
    // no data URI goes straight to the extras.
    if (uri != null && uri.getQueryParameterNames().size() > 0
        && uri.getQueryParameterNames().contains("community_selections_count"))
    {
      try
      {
        // A non-numeric or empty value such as "abc" or "" throws NumberFormatException. The
        // exception is caught and printed, and selectionLimit keeps its previous value.
        this.selectionLimit = Integer.parseInt(uri.getQueryParameter("community_selections_count"));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("community_selections_data")) {
        // The extra is cast to SelectionBean outside any try, so a different Parcelable type
        // stored under this key makes the cast throw.
        this.selectionData = ((SelectionBean)extras.getParcelable("community_selections_data"));
      }
      if (extras.containsKey("community_selections_count")) {
        // Bundle.getInt returns 0 when the key holds a value that is not an int. In that case the
        // limit becomes 0 instead of keeping the value read from the URI.
        this.selectionLimit = extras.getInt("community_selections_count");
      }
    }
  }
  
  /**
   * Runs through injector after each setContentView. It looks up each view by id and stores it in
   * the inherited field, and a field stays null when the current layout has no view with that id.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
    this.cancelView = ((TextView) hasViews.findViewById(R.id.cancel_page_search_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView) hasViews.findViewById(R.id.search_community_recycleview));
    this.searchText = ((IconEditText) hasViews.findViewById(R.id.hft_search_text_name));
    // Listeners are attached only to views that were found, so a layout without these views still
    // loads without a NullPointerException. The matching fields stay null, so other code that uses
    // them has to check for null.
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCommunityActivity_.this.onRightClick();
        }
      });
    }
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCommunityActivity_.this.onBackClick();
        }
      });
    }
    if (this.cancelView != null) {
      this.cancelView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCommunityActivity_.this.registerUpgradeReceiver();
        }
      });
    }
  }
  
  /**
   * Every UI override below except showMessages follows this pattern: on the main thread it calls
   * the superclass method directly, and on any other thread it posts the call to mainHandler so
   * that only the main thread touches views.
   */
  @Override
  public void dismissLoading()
  {
    // Compares threads, not loopers, so a background thread with its own Looper still takes the
    // posted branch.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      // The posted call runs later. A dismissLoading posted from a worker thread can therefore run
      // after a showLoading that was called directly on the main thread in the meantime.
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier installs injector as the current notifier and returns the previous one, so
    // the registration in init attaches to this instance's notifier.
    OnViewChangedNotifier origin = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    // Runs after init so that the intent fields and app are already set when the superclass builds
    // the screen. A setContentView made during this call fires onViewChanged right away.
    super.onCreate(savedInstanceState);
    // Restores the previous notifier, so registrations made after this point do not attach to this
    // activity's injector.
    OnViewChangedNotifier.replaceNotifier(origin);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK level ECLAIR, a first back-key press (repeat count 0) calls onBackPressed here.
    // The event is passed to the superclass in every case.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  /**
   * Each setContentView overload notifies injector after the view is installed, so findViewById in
   * onViewChanged sees the new view tree. Calling it again binds all fields to the new views.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injector.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injector.notifyViewChanged(this);
  }
  
  /**
   * Reads the intent values again from a replacement intent. Keys missing from newIntent keep
   * their earlier values and do not go back to defaults.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadIntentExtras();
  }
  
  /**
   * The parameters are final so the posted Runnable can capture them, and the captured references
   * are passed to the superclass unchanged.
   */
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showConfirm(title, message, listener);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(textIds);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showDefaultLoading(textIds);
        }
      });
    }
  }
  
  /**
   * This override posts even when it is already on the main thread. The messages are therefore
   * shown on a later pass of the message loop, never before showMessages returns.
   */
  @Override
  public void showMessages(final String[] messages)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SearchCommunityActivity_.super.showMessages(messages);
      }
    });
  }
  
  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(message, duration, icons);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showToast(message, duration, icons);
        }
      });
    }
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(strId, cancelable, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(strId, objects);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showLoading(strId, objects);
        }
      });
    }
  }
  
  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showLoading();
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(title, message, sureText, listener);
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
    }
  }
  
  /**
   * When called from a worker thread, hiding the keyboard is delayed in the same way, so the
   * keyboard may still be showing when this method returns.
   */
  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCommunityActivity_.super.hideKeyboard();
        }
      });
    }
  }
}
