/*
 * Binds the transaction-picker screen's title bar, search box, network-error view and refreshable
 * result list into the parent activity's fields once a content view is set. It also lets the
 * parent's dialog, toast, loading and keyboard helpers be called from any thread. onCreate makes
 * viewHelper the current notifier so that init can register this activity as its listener, then
 * restores the earlier notifier after the parent's onCreate. Each setContentView overload fires
 * viewHelper, which calls onViewChanged to look up views by id and wire the right and back title
 * buttons. Most helpers run at once on the main thread and otherwise post to a main-looper
 * handler.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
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
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseTransActivity_
  extends ChooseTransActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in init. It is the current notifier only while onCreate runs,
   * and every setContentView overload fires it.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so each posted Runnable runs on the UI thread, in posting order,
   * after the posting code has returned.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  /**
   * Runs while viewHelper is the current notifier, so the registration lands on viewHelper and not
   * on whatever notifier was current before. app is filled from the application singleton before
   * the parent's onCreate runs, so parent code can use it from the start.
   */
  private void init(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // findViewById gives null for an id missing from the current layout, so any of these fields
    // can end up null. Here only rightTv and titleBackTv are checked before use.
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.searchEditText = ((IconEditText)hasViews.findViewById(R.id.hft_search_text_name));
    this.networkErrorView = hasViews.findViewById(R.id.network_err_ly);
    this.resourceListView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.search_customer_resource_list_view));
    this.cancelSearchView = ((TextView)hasViews.findViewById(R.id.cancel_page_search_tv));
    // This method runs on every setContentView, so the listeners are attached again to whatever
    // views the new layout holds.
    if (this.rightTv != null)
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChooseTransActivity_.this.onRightClick();
        }
      });
    if (this.titleBackTv != null)
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ChooseTransActivity_.this.onBackClick();
        }
      });
  }

  @Override
  public void dismissLoading()
  {
    // Comparing the current thread with the main looper's thread picks the path. On the UI thread
    // the parent runs synchronously; elsewhere the call is queued, and this method returns before
    // anything is dismissed.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissLoading();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    // Unlike the other helpers, this one posts even from the UI thread. The loading view therefore
    // never appears before this returns. For example, a showDefaultLoading followed at once by
    // dismissLoading on the UI thread runs the dismiss first and the show afterwards.
    this.uiHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        ChooseTransActivity_.super.showDefaultLoading(textIds);
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, which is put back once the parent's
    // onCreate finishes. Without the restore, registrations made later elsewhere would attach to
    // this activity's viewHelper.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Route the back key to onBackPressed() on API levels below 5
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
      onBackPressed();
    // The event always reaches the parent as well, so below API 5 a first back press both calls
    // onBackPressed and gets the parent's own key handling.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void hideConfirmDialog()
  {
    // Uses the same thread test as dismissLoading: a direct call on the UI thread, a posted one
    // elsewhere.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideConfirmDialog();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.hideConfirmDialog();
        }
      });
  }

  @Override
  public void dismissConfirm()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.dismissConfirm();
        }
      });
  }

  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideKeyboard();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.hideKeyboard();
        }
      });
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // The notify call comes after the parent has set the view, so the lookups in onViewChanged see
    // the new hierarchy. Calling setContentView again rebinds every field to the new views.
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
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    // The arguments are final so the posted Runnable can pass the same title, message and listener
    // when it runs later on the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, listener);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showConfirm(title, message, listener);
        }
      });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        }
      });
  }

  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showToast(final String message, final int duration, final Icon[] icons)
  {
    // The icons array is captured by reference. If the caller changes it before the posted task
    // runs, the toast shows the changed contents.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration, icons);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showToast(message, duration, icons);
        }
      });
  }

  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(strId, cancelable, objects);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showLoadingDialog(strId, cancelable, objects);
        }
      });
  }

  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading(strId, objects);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showLoading(strId, objects);
        }
      });
  }

  @Override
  public void showLoading()
  {
    // When called off the UI thread, the spinner shows only once the main looper reaches this
    // post.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading();
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showLoading();
        }
      });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        }
      });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message, buttonText, listener);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showConfirm(title, message, buttonText, listener);
        }
      });
  }

  @Override
  public void showMessages(final String[] messages)
  {
    // The messages array is captured as is, like icons in showToast, so off-thread callers should
    // not change it before the post runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showMessages(messages);
    else
      this.uiHandler.post(new Runnable()
      {
        @Override
        public void run()
        {
          ChooseTransActivity_.super.showMessages(messages);
        }
      });
  }
}
