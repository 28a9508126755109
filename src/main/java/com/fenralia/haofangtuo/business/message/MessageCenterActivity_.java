/*
 * Wraps the message center screen so that its UI helper calls always reach the superclass on the
 * main thread, and so that it takes an incoming message count, loads the message list layout and
 * binds its views. In onCreate, initInjection registers this activity with its own notifier and
 * reads "MSGCOUNT" from the intent. After the previous notifier is restored, setContentView loads
 * the layout and notifies injectionHelper, which calls onViewChanged to look up the title and
 * count views and attach click listeners before afterViews. Show, dismiss and hide calls run
 * directly when made on the main thread and are otherwise posted through a main-looper Handler.
 */
package com.fenralia.haofangtuo.business.message;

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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageCenterActivity_
  extends MessageCenterActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in initInjection. The setContentView call at the end of onCreate
   * fires this notifier directly, so it still reaches onViewChanged after the previous notifier
   * has been restored.
   */
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
  /**
   * Runnables posted here always run on the UI thread, in the order they were posted.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  /**
   * Registration attaches to the notifier that is current at call time, which onCreate has set to
   * injectionHelper. The count is also read here, before super.onCreate, so msgCount is set before
   * the superclass creates the screen.
   */
  private void initInjection(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    handleIntent();
  }
  
  // the message count may come from the data URI or from the extras; extras win
  private void handleIntent() {
    // A data URI such as ...?MSGCOUNT=5 sets msgCount to 5. A URI without that parameter leaves
    // msgCount unchanged.
    Uri data = getIntent().getData();
    if ((data != null) && (data.getQueryParameterNames().size() > 0) && 
      (data.getQueryParameterNames().contains("MSGCOUNT"))) {
      try {
        // A value such as "abc" or a missing value makes parseInt throw. The catch then prints the
        // stack trace and msgCount keeps its earlier value, so a bad URI never stops the screen
        // from starting.
        this.msgCount = Integer.parseInt(data.getQueryParameter("MSGCOUNT"));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Extras are read after the URI, so an int extra overrides the URI value. For example, with
    // URI MSGCOUNT=5 and extra MSGCOUNT=2, msgCount ends up as 2.
    Bundle extras = getIntent().getExtras();
    if ((extras != null) && 
      (extras.containsKey("MSGCOUNT"))) {
      // Bundle.getInt returns 0 when the key is present but holds a value that is not an int, so a
      // wrongly typed extra resets msgCount to 0.
      this.msgCount = extras.getInt("MSGCOUNT");
    }
  }
  
  // UI calls run directly on the main thread and are posted to it from any other thread
  @Override
  public void showLoadingDialog(final int statusId, final boolean shouldHasActionBar, final String[] urls)
  {
    // Only the main thread takes the direct path. Any other thread gets the posted path below,
    // which returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoadingDialog(statusId, shouldHasActionBar, urls);
    } else {
      // The final parameters are captured by the runnable, and the array is passed by reference,
      // so changes made to urls before the runnable runs are what the superclass receives.
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showLoadingDialog(statusId, shouldHasActionBar, urls);
        }
      });
    }
  }
  
  @Override
  public void showLoading(final int categoryId, final String[] tabList)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading(categoryId, tabList);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showLoading(categoryId, tabList);
        }
      });
    }
  }
  
  @Override
  public void showToast(final String categoryId, final int iconId, final Icon[] iconUrl)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showToast(categoryId, iconId, iconUrl);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showToast(categoryId, iconId, iconUrl);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String categoryId, final String iconId, final DialogInterface.OnClickListener iconUrl)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(categoryId, iconId, iconUrl);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showConfirm(categoryId, iconId, iconUrl);
        }
      });
    }
  }
  
  @Override
  public void showConfirmDialog(final String categoryId, final String iconId, final View.OnClickListener iconUrl, final View.OnClickListener positive)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(categoryId, iconId, iconUrl, positive);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showConfirmDialog(categoryId, iconId, iconUrl, positive);
        }
      });
    }
  }
  
  @Override
  public void showConfirm(final String categoryId, final String iconId, final String iconUrl, final DialogInterface.OnClickListener positive)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirm(categoryId, iconId, iconUrl, positive);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showConfirm(categoryId, iconId, iconUrl, positive);
        }
      });
    }
  }
  
  @Override
  public void showDialog(final String categoryId, final String iconId, final String iconUrl, final String title, final View.OnClickListener positive, final View.OnClickListener negative)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(categoryId, iconId, iconUrl, title, positive, negative);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showDialog(categoryId, iconId, iconUrl, title, positive, negative);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelable(final String categoryId, final String iconId, final String iconUrl, final String title, final View.OnClickListener positive, final View.OnClickListener negative, final boolean shouldHasActionBar)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelable(categoryId, iconId, iconUrl, title, positive, negative, shouldHasActionBar);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showDialogCancelable(categoryId, iconId, iconUrl, title, positive, negative, shouldHasActionBar);
        }
      });
    }
  }
  
  /**
   * Runs each time a setContentView overload notifies injectionHelper. Views that are missing from
   * the layout stay null and receive no listener.
   */
  @Override
  public void onViewChanged(HasViews providerFinder) {
    this.pageLabelView = ((TextView)providerFinder.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)providerFinder.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)providerFinder.findViewById(R.id.right_tv));
    this.moreIconView = ((TextView)providerFinder.findViewById(R.id.message_center_icon_more));
    this.unreadCountView = ((TextView)providerFinder.findViewById(R.id.msg_unread_count));
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          MessageCenterActivity_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          MessageCenterActivity_.this.onRightClick();
        }
      });
    }
    {
      // This view is only looked up to attach its click handler and is not kept in a field.
      View view = providerFinder.findViewById(R.id.rl_message_layout);
      
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dispatching through the outer instance means an override of onMessageLayoutClick in
            // this class is the method that runs.
            MessageCenterActivity_.this.onMessageLayoutClick();
          }
        });
      }
    }
    
    // Runs after all five view fields and the three listeners are in place.
    afterViews();
  }
  
  @Override
  public void showDefaultLoading(final String[] texts)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDefaultLoading(texts);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showDefaultLoading(texts);
        }
      });
    }
  }
  
  @Override
  public void showDialogCancelableDefault(final String categoryId, final String iconId, final String iconUrl, final String layoutDialog, final View.OnClickListener positive, final View.OnClickListener bindedJson)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogCancelableDefault(categoryId, iconId, iconUrl, layoutDialog, positive, bindedJson);
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showDialogCancelableDefault(categoryId, iconId, iconUrl, layoutDialog, positive, bindedJson);
        }
      });
    }
  }
  
  // always posted, even when already on the main thread
  @Override
  public void showMessages(final String[] statuss) {
    // Posting unconditionally means that messages shown from the main thread appear only after the
    // current message finishes, so they come after any direct UI call made in the same step.
    this.handler.post(new Runnable()
    {
      @Override
      public void run() {
        MessageCenterActivity_.super.showMessages(statuss);
      }
    });
  }
  
  @Override
  public void showLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.showLoading();
        }
      });
    }
  }
  
  @Override
  public void dismissLoading() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissLoading();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.dismissLoading();
        }
      });
    }
  }
  
  @Override
  public void hideConfirmDialog() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideConfirmDialog();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.hideConfirmDialog();
        }
      });
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // injectionHelper stays current only for initInjection and super.onCreate. The previous
    // notifier comes back before setContentView runs, so that call does not depend on which
    // notifier is current.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // The layout is set after super.onCreate, so onViewChanged and afterViews run only after the
    // superclass has finished its creation steps.
    setContentView(R.layout.activity_message_list);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // On SDK levels below ECLAIR, the first back press (repeat count 0) is routed to onBackPressed
    // by hand. Held or repeated presses are passed on to super only.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && 
      (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    // Returns whatever super reports, whether or not onBackPressed ran.
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void dismissConfirm() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissConfirm();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.dismissConfirm();
        }
      });
    }
  }
  
  @Override
  public void hideKeyboard() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideKeyboard();
    } else {
      this.handler.post(new Runnable() {
        @Override
        public void run() {
          MessageCenterActivity_.super.hideKeyboard();
        }
      });
    }
  }
  
  /**
   * Notifying after super.setContentView means the new views already exist when onViewChanged
   * looks them up. Calling it again rebinds the fields and repeats afterViews.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  /**
   * A new intent reruns the same parsing, so the URI and extras rules above apply again, and
   * msgCount keeps its value when neither source carries "MSGCOUNT".
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    handleIntent();
  }
}
