/*
 * Sets up a company search screen when it runs. It reads a start-for-result flag and a city id
 * from the launching intent, binds the title bar, empty and default views, action buttons, search
 * box and list to inherited fields each time a content view is set, and connects their clicks to
 * the inherited handlers. onCreate installs this instance's view-change notifier while init and
 * the superclass onCreate run, so a later setContentView calls onViewChanged here. Intent values
 * are read in init and again when setIntent brings a new intent. The inherited dialog, loading,
 * toast and keyboard calls run directly on the main thread and are posted to mainHandler from any
 * other thread.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchCompanyActivity_
  extends SearchCompanyActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier that belongs to this instance. It reaches onViewChanged only because init registered
   * this activity while the notifier was installed by onCreate.
   */
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so each posted Runnable runs on the UI thread in posting order,
   * after the posting method has returned.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Reads the URI query parameters first and the extras Bundle second, so a Bundle value overrides
   * the URI. For example, a URI with cityId=12 and an int extra cityId of 7 leaves cityId at 7.
   * Each field is assigned only when its key exists, so missing keys keep the current values.
   */
  private void loadIntentExtras()
  {
    Uri uri = getIntent().getData();
    // Each parameter is checked on its own, so a URI that carries only cityId still sets cityId
    // and leaves isStartForResult as it was.
    if (uri != null && uri.getQueryParameterNames().size() > 0)
    {
      if (uri.getQueryParameterNames().contains("isStartForResult"))
      {
        try
        {
          // Boolean.parseBoolean returns true only for "true" in any letter case. Any other value,
          // such as "1" or "yes", sets the flag to false.
          this.isStartForResult = Boolean.parseBoolean(uri.getQueryParameter("isStartForResult"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      if (uri.getQueryParameterNames().contains("cityId"))
      {
        try
        {
          // A value that is not an integer, such as "12a", throws NumberFormatException. The
          // exception is caught and printed, and cityId stays unchanged.
          this.cityId = Integer.parseInt(uri.getQueryParameter("cityId"));
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    // Reading the Bundle second lets extras override the URI values read above.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("isStartForResult")) {
        // getBoolean and getInt return false and 0 when the key holds another type. A mistyped
        // extra therefore replaces the URI value with that default instead of keeping it.
        this.isStartForResult = extras.getBoolean("isStartForResult");
      }
      if (extras.containsKey("cityId")) {
        this.cityId = extras.getInt("cityId");
      }
    }
  }
  
  /**
   * Must run while injector is the installed notifier, or the registration attaches to the
   * previous notifier and the views are never bound. The savedInstanceState argument is not read.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Sets app before super.onCreate, so the superclass can use it during creation.
    this.app = App_.getInstance();
    loadIntentExtras();
  }
  
  /**
   * Runs through injector after each setContentView. It looks up every view by id and stores it in
   * the matching inherited field, and a field stays null when the layout has no view with that id.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
    this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
    // noDataView and defaultView are kept as plain Views because they are only looked up here, not
    // cast to a narrower type.
    this.noDataView = hasViews.findViewById(R.id.company_search_ll_no_data);
    this.defaultView = hasViews.findViewById(R.id.company_search_ll_default);
    this.agentButton = ((Button) hasViews.findViewById(R.id.company_search_btn_agent));
    this.callButton = ((IconFontTextView) hasViews.findViewById(R.id.company_search_btn_call));
    this.cancelView = ((TextView) hasViews.findViewById(R.id.cancel_page_search_tv));
    this.searchBox = ((IconEditText) hasViews.findViewById(R.id.hft_search_text_name));
    this.listView = ((ListView) hasViews.findViewById(R.id.search_listview));
    // Each listener is attached only when its view exists, so a layout that lacks one of these ids
    // still loads without a NullPointerException.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCompanyActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCompanyActivity_.this.onRightClick();
        }
      });
    }
    if (this.callButton != null) {
      this.callButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCompanyActivity_.this.onCallClick();
        }
      });
    }
    if (this.agentButton != null) {
      this.agentButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCompanyActivity_.this.recordPageStats();
        }
      });
    }
    // Cancel closes the screen with finish directly and does not go through onBackClick.
    if (this.cancelView != null) {
      this.cancelView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          SearchCompanyActivity_.this.finish();
        }
      });
    }
    // Only the position is passed on. The adapter view, row view and row id are dropped, so
    // onItemClick has to index its own data with it. In a ListView, header rows also count toward
    // position.
    if (this.listView != null) {
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
      {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
          SearchCompanyActivity_.this.onItemClick(position);
        }
      });
    }
  }
  
  /**
   * Same pattern as the other UI overrides except showMessages: on the main thread the superclass
   * runs at once, and from any other thread the call is posted to mainHandler.
   */
  @Override
  public void dismissLoading()
  {
    // Compares threads rather than loopers, so a background thread that has its own Looper still
    // takes the posted branch.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      // Because the call is posted, it runs after any UI calls that the main thread makes before
      // its next loop pass. A dismissLoading posted from a worker thread can therefore close a
      // loading view shown after it was posted.
      this.mainHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          SearchCompanyActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Installs injector as the current notifier and keeps the previous one in origin, so init
    // registers this activity with its own notifier.
    OnViewChangedNotifier origin = OnViewChangedNotifier.replaceNotifier(this.injector);
    init(savedInstanceState);
    // Runs after init, so isStartForResult, cityId and app are already set when the superclass
    // builds the screen. A setContentView made during this call binds the views right away.
    super.onCreate(savedInstanceState);
    // Puts the earlier notifier back so that later registrations elsewhere do not attach to this
    // activity.
    OnViewChangedNotifier.replaceNotifier(origin);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below SDK level ECLAIR, only the first back-key press (repeat count 0) calls onBackPressed
    // here. The event is still passed to the superclass in every case.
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
          SearchCompanyActivity_.super.hideConfirmDialog();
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
          SearchCompanyActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  /**
   * Notifying after super.setContentView lets onViewChanged find the views of the new layout. Each
   * later call binds the fields again and attaches new listeners to the new views.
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
   * Reads the values again from the replacement intent. Values missing from newIntent keep their
   * previous state.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    loadIntentExtras();
  }
  
  /**
   * The final parameters are captured by the posted Runnable, and their references reach the
   * superclass unchanged when it runs.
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
          SearchCompanyActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
          SearchCompanyActivity_.super.showConfirm(title, message, listener);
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
          SearchCompanyActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
          SearchCompanyActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
          SearchCompanyActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
          SearchCompanyActivity_.super.showDefaultLoading(textIds);
        }
      });
    }
  }
  
  /**
   * This override always posts, even on the main thread, so the messages appear on a later loop
   * pass and never during the call to showMessages.
   */
  @Override
  public void showMessages(final String[] messages)
  {
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        SearchCompanyActivity_.super.showMessages(messages);
      }
    });
  }
  
  /**
   * A toast requested from a worker thread is shown only after the main thread handles the posted
   * Runnable. The duration and icons are passed through as given.
   */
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
          SearchCompanyActivity_.super.showToast(message, duration, icons);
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
          SearchCompanyActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
          SearchCompanyActivity_.super.showLoading(strId, objects);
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
          SearchCompanyActivity_.super.showLoading();
        }
      });
    }
  }
  
  /**
   * This four-argument overload of showConfirm, which also takes sureText, follows the same thread
   * rule as the three-argument one above.
   */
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
          SearchCompanyActivity_.super.showConfirm(title, message, sureText, listener);
        }
      });
    }
  }
  
  /**
   * When called from a worker thread, hiding the keyboard is delayed, so the keyboard may still be
   * showing when this method returns.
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
          SearchCompanyActivity_.super.hideKeyboard();
        }
      });
    }
  }
}
