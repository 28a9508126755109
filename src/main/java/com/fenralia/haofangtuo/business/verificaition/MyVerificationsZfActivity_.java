/*
 * Adds view binding and main-thread dispatch to the verifications activity that has four tabs and
 * a ViewPager. onCreate installs viewDelegate as the notifier, registers the activity and sets
 * app. It then runs the base onCreate, restores the previous notifier and inflates the layout.
 * That setContentView fires onViewChanged, which binds the title bar, four tab labels with their
 * count labels and selection markers, and the ViewPager. It then wires the back, right and
 * tab-container clicks and ends in setupViews. Each dialog, toast and loading helper runs directly
 * on the main thread and is otherwise posted to mainHandler.
 */
package com.fenralia.haofangtuo.business.verificaition;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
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

public final class MyVerificationsZfActivity_
  extends MyVerificationsZfActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the listener registration made during onCreate; calling notifyViewChanged on it leads
   * to onViewChanged.
   */
  private final OnViewChangedNotifier viewDelegate = new OnViewChangedNotifier();
  /**
   * Tied to the main looper, so posted Runnables run on the UI thread in the order they were
   * posted.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Called while viewDelegate is installed, so the listener registration goes to it. app is
   * assigned before the base onCreate runs; no intent values are read here.
   */
  private void initialize(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.app = App_.getInstance();
  }

  @Override
  public void showLoadingDialog(final int strId,  final boolean cancelable, final String[] objects) 
  {
    // A main-thread caller gets the dialog immediately. From another thread, the final arguments
    // are captured and the dialog is shown when the main looper runs the Runnable.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoadingDialog(strId,cancelable, objects);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showLoadingDialog(strId,cancelable, objects);
      }
    });
  }

  @Override
  public void showLoading(final int strId, final String[] objects)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading(strId, objects);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showLoading(strId, objects);
      }
    });
  }

  @Override
  public void showToast( final String message, final int duration, final Icon[] icons)
  {
    // A background caller returns before the toast is shown; on the main thread the toast is shown
    // before this method returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showToast(message, duration,icons);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showToast(message,duration, icons);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message,listener);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showConfirm(title, message,listener);
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title,final String message, final View.OnClickListener listenerYes ,final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirmDialog(title, message, listenerYes ,listenerNo);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showConfirmDialog(title, message, listenerYes ,listenerNo);
      }
    });
  }

  @Override
  public void showConfirm(final String title, final String message, final String buttonText,final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showConfirm(title, message,buttonText,listener);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showConfirm(title, message, buttonText,listener);
      }
    });
  }

  @Override
  public void showDialog(final String title,final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes ,final View.OnClickListener listenerNo)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialog(title, message,confirm,cancel, listenerYes ,listenerNo);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showDialog(title, message,confirm,cancel, listenerYes ,listenerNo);
      }
    });
  }

  @Override
  public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes ,final View.OnClickListener listenerNo,final boolean cancelable)
  {
    // The cancelable flag and both listeners are passed to the deferred call unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelable(title, message,okPrompt,cancelTxt, listenerYes ,listenerNo,cancelable);
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showDialogCancelable(title, message,okPrompt,cancelTxt, listenerYes ,listenerNo,cancelable);
      }
    });
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Called from notifyViewChanged after every setContentView. An id missing from the layout
    // leaves its field null, and the null checks below then skip that listener.
    this.backView = ((TextView)hasViews.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)hasViews.findViewById(R.id.right_tv));
    this.titlePageLabelTv = ((TextView)hasViews.findViewById(R.id.title_pagelabel_tv));
    this.tabCount3 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_3_count));
    this.tabCount1 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_1_count));
    this.selectFlag3 = hasViews.findViewById(R.id.my_verifications_select_flag3);
    this.rightTv = this.rightTv;
    this.tabCount2 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_2_count));
    this.tab4 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_4));
    this.selectFlag4 = hasViews.findViewById(R.id.my_verifications_select_flag4);
    this.titlePageLabelTv = this.titlePageLabelTv;
    this.tabCount4 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_4_count));
    this.tab1 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_1));
    // backButton and backView both end up referring to the back text view. Only backView gets a
    // click listener here, and it calls onBackClick.
    this.backButton = this.backView;
    this.viewPager = ((ViewPager)hasViews.findViewById(R.id.my_verifications_viewpager));
    this.tab2 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_2));
    this.selectFlag2 = hasViews.findViewById(R.id.my_verifications_select_flag2);
    this.selectFlag1 = hasViews.findViewById(R.id.my_verifications_select_flag1);
    this.tab3 = ((TextView)hasViews.findViewById(R.id.my_verifications_tab_3));
    // Right-text clicks go to onRightClick, the base activity's handler.
    if (this.rightTv != null) {
    	this.rightTv.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	MyVerificationsZfActivity_.this.onRightClick();
        }
      });
    }
    if (this.backView != null) {
    	this.backView.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	MyVerificationsZfActivity_.this.onBackClick();
        }
      });
    }
    // The tab containers are looked up but not stored in fields. When present, all four forward to
    // the same onTabClick, passing the clicked container, so one handler serves every tab and must
    // tell them apart from that view.
    View tabLayout1 = hasViews.findViewById(R.id.my_verifications_tab_rl_1);
   
    if (tabLayout1 != null) {
    	tabLayout1.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	MyVerificationsZfActivity_.this.onTabClick(view);
        }
      });
    }
    View tabLayout2 = hasViews.findViewById(R.id.my_verifications_tab_rl_2);
    
    
    if (tabLayout2 != null) {
    	tabLayout2.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	MyVerificationsZfActivity_.this.onTabClick(view);
        }
      });
    }
    View tabLayout3 = hasViews.findViewById(R.id.my_verifications_tab_rl_3);
    
    
    if (tabLayout3 != null) {
    	tabLayout3.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
        	MyVerificationsZfActivity_.this.onTabClick(view);
        }
      });
    }
    View tabLayout4 = hasViews.findViewById(R.id.my_verifications_tab_rl_4);
    
    
    if (tabLayout4 != null) {
    	tabLayout4.setOnClickListener(new View.OnClickListener()
      { 
        public void onClick(View view)
        {
         MyVerificationsZfActivity_.this.onTabClick(view);
        }
      });
    }
    // Runs only after all tab, count, flag and pager fields are bound and every click listener is
    // attached.
    setupViews();
  }

  @Override
  public void showDefaultLoading(final String[] textIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDefaultLoading(textIds);
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          MyVerificationsZfActivity_.super.showDefaultLoading(textIds);
        }
      });
  }

  @Override
  public void showDialogCancelableDefault(final String title, final String message, final String confirm,  final String cancel,
          final android.view.View.OnClickListener listenerYes,  final android.view.View.OnClickListener listenerNo)
  {
    // Same dispatch as the other dialog helpers: the listeners are installed on the UI thread
    // whichever thread made the request.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showDialogCancelableDefault(title, message, confirm,  cancel,  listenerYes , listenerNo);
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          MyVerificationsZfActivity_.super.showDialogCancelableDefault(title, message, confirm,  cancel,  listenerYes , listenerNo);
        }
      });
  }

  @Override
  public void showMessages(final String[] messages)
  {
    // This always posts, even from the main thread, so the messages appear only after the current
    // main-thread work finishes.
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.showMessages(messages);
      }
    });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.showLoading();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          MyVerificationsZfActivity_.super.showLoading();
        }
      });
  }

  @Override
  public void dismissLoading()
  {
    // A show posted from a background thread followed by a dismiss from that same thread keeps its
    // order, since both go through the same queue.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissLoading();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          MyVerificationsZfActivity_.super.dismissLoading();
        }
      });
  }

  @Override
  public void hideConfirmDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideConfirmDialog();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          MyVerificationsZfActivity_.super.hideConfirmDialog();
        }
      });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // viewDelegate replaces the current notifier so that initialize registers the activity with
    // it. The earlier notifier is put back once the base onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewDelegate);
    initialize(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is inflated only after the base onCreate, so views are unbound while that code
    // runs. Binding and setupViews happen here.
    setContentView(R.layout.my_verifications); 
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only below the Eclair API level is a first back press sent to onBackPressed here. The event
    // is always passed on to the base onKeyDown, and its result is returned.
    if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0))
    {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void dismissConfirm()
  {
    // Runs immediately on the main thread and is otherwise posted, so a background caller cannot
    // assume the confirm dialog is already gone on return.
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.dismissConfirm();
    else
    this.mainHandler.post(new Runnable()
    {
      public void run()
      {
        MyVerificationsZfActivity_.super.dismissConfirm();
      }
    });
  }

  @Override
  public void hideKeyboard()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread())
      super.hideKeyboard();
    else
      this.mainHandler.post(new Runnable()
      {
        public void run()
        {
          MyVerificationsZfActivity_.super.hideKeyboard();
        }
      });
  }

  @Override
  public void setContentView(int layoutResID)
  {
    // Each setContentView variant notifies viewDelegate after the content changes. Fields, tab
    // listeners and setupViews are therefore redone for the new views.
    super.setContentView(layoutResID);
    this.viewDelegate.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.viewDelegate.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.viewDelegate.notifyViewChanged(this);
  }

}
