/*
 * Prepares the MenDianInfo screen by reading its orderId from the launching intent, binding seven
 * view fields with their click handlers, and moving its dialog, toast, loading and keyboard calls
 * onto the main thread. onCreate installs this instance's notifier, then init registers the view
 * listener and loads orderId, and then the parent onCreate runs. Each later setContentView tells
 * the notifier, which calls onViewChanged. All UI overrides share one Handler on the main looper:
 * they call the parent directly when already on the main thread and post the call otherwise,
 * except showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;

public final class MenDianInfo_
  extends MenDianInfo
  implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
  /**
   * Belongs to this activity only. Registration goes through the static notifier slot, which
   * onCreate points at this helper while init runs.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Handler on the main looper. Posting to it is how UI requests from other threads reach the UI
   * thread, and they are queued in call order.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  
  /**
   * Takes orderId from the data URI's query string, then lets an orderId extra override it. For a
   * URI with orderId=3 and an extra orderId of 5, the field ends as 5. With neither present,
   * orderId is left unchanged.
   */
  private void loadIntentParams()
  {
    Object localObject = getIntent();
    Uri uri = ((Intent)localObject).getData();
    // All three conditions short-circuit, so a URI without a query, or without orderId, never
    // reaches getQueryParameter.
    if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("orderId")))
    {
      try
      {
        this.orderId = uri.getQueryParameter("orderId");
      }
      catch (Exception e)
      {
        // The exception is only logged. orderId stays unchanged and the extras are still checked
        // below.
        e.printStackTrace();
      }
    }
    localObject = getIntent().getExtras();
    // An extra stored under orderId that holds null or a non-String value makes getString return
    // null, which clears any orderId read from the URI.
    if ((localObject != null) && (((Bundle)localObject).containsKey("orderId"))) {
      this.orderId = ((Bundle)localObject).getString("orderId");
    }
  }
  
  /**
   * registerOnViewChangedListener attaches this listener to the notifier that is current at that
   * moment, which is why onCreate swaps in injectionHelper first.
   */
  private void init(Bundle savedInstanceState)
  {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
    loadIntentParams();
  }
  
  @Override
  public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects)
  {
    // On the main thread the parent is called at once. From another thread the call is posted, and
    // this method returns before the loading dialog appears. Every UI override below follows the
    // same rule.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoadingDialog(strId, cancelable, objects);
      return;
    }
    // The anonymous Runnable holds the final arguments. MenDianInfo_.super reaches the parent
    // implementation rather than this override, so the posted call does not loop back into the
    // thread check.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showLoadingDialog(strId, cancelable, objects);
      }
    });
  }
  
  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showLoading(strId, objects);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showLoading(strId, objects);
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
        MenDianInfo_.super.showToast(message, duration, icons);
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
        MenDianInfo_.super.showConfirm(title, message, listener);
      }
    });
  }
  
  @Override
  public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirmDialog(title, message, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showConfirm(title, message, sureText, listener);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showConfirm(title, message, sureText, listener);
      }
    });
  }
  
  @Override
  public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      }
    });
  }
  
  /**
   * Runs each time the content view changes. Every field is looked up again, so an id missing from
   * the new layout leaves its field null.
   */
  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews hasViews)
  {
    this.titleBackTv = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.recyclerView = ((SwipeRefreshRecyclerView)hasViews.findViewById(R.id.mendian_list_view));
    this.backTv = ((TextView)hasViews.findViewById(R.id.back_tv));
    this.labelTv = ((TextView)hasViews.findViewById(R.id.label_tv));
    this.emptyLayout = ((LinearLayout)hasViews.findViewById(R.id.have_no_data_empty_layout));
    // Each listener is set only when its view exists. titleBackTv, backTv and the unstored
    // back_btn all call onBackClick, while rightTv calls onRightClick.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MenDianInfo_.this.onBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MenDianInfo_.this.onRightClick();
        }
      });
    }
    if (this.backTv != null) {
      this.backTv.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MenDianInfo_.this.onBackClick();
        }
      });
    }
    View backBtn = hasViews.findViewById(R.id.back_btn);
    if (backBtn != null) {
      backBtn.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MenDianInfo_.this.onBackClick();
        }
      });
    }
  }
  
  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDefaultLoading(textIds);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showDefaultLoading(textIds);
      }
    });
  }
  
  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
    {
      super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      return;
    }
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      }
    });
  }
  
  // Always posted to the main thread, even when already on it.
  @Override
  public void showMessages(final String[] messages)
  {
    // With no thread check here, even a main-thread call returns before the messages are shown.
    this.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        MenDianInfo_.super.showMessages(messages);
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
        MenDianInfo_.super.hideConfirmDialog();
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
        MenDianInfo_.super.dismissConfirm();
      }
    });
  }
  
  @Override
  public void dismissLoading()
  {
    // Off-thread calls are posted in order, so a dismissLoading from a worker thread runs after
    // any earlier show call that the same thread posted.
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
        MenDianInfo_.super.dismissLoading();
      }
    });
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The order is: install injectionHelper, run init so that orderId and app are set, call the
    // parent onCreate, then put back the notifier that was current before.
    org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Below ECLAIR, the first BACK key-down (repeat count 0) calls onBackPressed, and held repeats
    // do not. super.onKeyDown still receives every event.
    if ((org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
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
        MenDianInfo_.super.showLoading();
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
        MenDianInfo_.super.hideKeyboard();
      }
    });
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    // Notifying after the layout is installed lets onViewChanged find its views. The other two
    // setContentView overloads do the same.
    super.setContentView(layoutResID);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged(this);
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    // A replacement intent reloads orderId, but an intent without orderId in its URI or extras
    // leaves the previous value in place.
    super.setIntent(newIntent);
    loadIntentParams();
  }
}
