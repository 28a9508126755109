/*
 * Lets the verifications screen's view-updating methods be called from any thread. Each override
 * runs the inherited method at once when already on the main thread, or else posts it to a
 * main-looper Handler. setTabCounts, addFragment and showFragment post in every case. onCreate
 * installs this class's notifier, registers for view injection and sets the layout. setContentView
 * then fires onViewChanged, which looks up the title, tab and pager views, wires their clicks and
 * calls afterViews.
 */
package com.fenralia.haofangtuo.business.verificaition;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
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

public final class MyVerificationsEsfActivity_ extends MyVerificationsEsfActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the view-injection listeners registered during onCreate; each setContentView override
   * calls notifyViewChanged on it, which reaches onViewChanged.
   */
  private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every posted Runnable runs on the UI thread, in the order it was
   * posted, after the current message finishes.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  // Registers for view injection and injects the application instance
  private void initBinder(Bundle duplicateState)
  {
    // Runs while binder is installed as the current notifier, so this activity is registered on
    // binder rather than on whichever notifier was current before.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Set before super.onCreate runs, so app is already filled when the inherited onCreate starts.
    app = App_.getInstance();
  }

  @Override
  public void hideEmptyView() {
    // Pattern shared by the overrides below: on the main thread the inherited method runs
    // synchronously, so the caller sees its effect on return; from any other thread the call
    // returns at once and the work runs later on the UI thread, so callers must not assume it is
    // done.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideEmptyView();
      return;
    }
    this.mainHandler.post(new Runnable() {
    public void run() {
      // The qualified super call reaches the inherited method directly; calling hideEmptyView here
      // would enter this override again instead.
      MyVerificationsEsfActivity_.super.hideEmptyView();
        }
    });
  }

  @Override
  public void showEmptyView() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showEmptyView();
      return;
    }
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.showEmptyView();
        }
    });
  }

  @Override
  public void refreshTabs(final int currentPosition, final String[] titles) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshTabs(currentPosition, titles);
      return;
    }
    // Parameters are final so the Runnable can capture them; the titles array is captured by
    // reference, so changes made to it before the post runs are seen by the inherited method.
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.refreshTabs(currentPosition, titles);
        }
    });
  }

  @Override
  public void updateDialog(final String leftTitle, final String leftMsg, final String rightTitle, final String rightMsg, final View.OnClickListener leftListener, final View.OnClickListener rightListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.updateDialog(leftTitle, leftMsg, rightTitle, rightMsg, leftListener, rightListener);
      return;
    }
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.updateDialog(leftTitle, leftMsg, rightTitle, rightMsg, leftListener, rightListener);
        }
    });
  }

  @Override
  public void hideLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.hideLoading();
      return;
    }
    // Posted calls keep their order, so a showLoading posted earlier from the same background
    // thread is applied before this hideLoading.
    this.mainHandler.post(new Runnable() {
      public void run()
      {
        MyVerificationsEsfActivity_.super.hideLoading();
      }
    });
  }

  @Override
  public void showLoading()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showLoading();
      return;
    }
    this.mainHandler.post(new Runnable() {
      public void run()
      {
        MyVerificationsEsfActivity_.super.showLoading();
      }
    });
  }

  @Override
  public void dismissDialog()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.dismissDialog();
      return;
    }
    // A dismiss posted from a background thread can run after a dialog shown later from the main
    // thread, because main-thread calls skip the queue.
    this.mainHandler.post(new Runnable() {
      public void run()
      {
        MyVerificationsEsfActivity_.super.dismissDialog();
      }
    });
  }

  @Override
  public void showConfirmDialog(final String title, final String msg, final View.OnClickListener l1, final View.OnClickListener l2)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showConfirmDialog(title, msg, l1, l2);
      return;
    }
    this.mainHandler.post(new Runnable() {
      public void run()
      {
        MyVerificationsEsfActivity_.super.showConfirmDialog(title, msg, l1, l2);
      }
    });
  }

  @Override
  public void updateTabState(final int position, final boolean enabled, final String[] counts)
  {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateTabState(position, enabled, counts);
            return;
        }
        this.mainHandler.post(new Runnable() {
            public void run() {
                MyVerificationsEsfActivity_.super.updateTabState(position, enabled, counts);
            }
        });
    }

  @Override
  public void showCancelableDialog(final String leftTitle, final String leftMsg, final String rightTitle, final String rightMsg, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final boolean isCancelable)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showCancelableDialog(leftTitle, leftMsg, rightTitle, rightMsg, leftListener, rightListener, isCancelable);
      return;
    }
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.showCancelableDialog(leftTitle, leftMsg, rightTitle, rightMsg, leftListener, rightListener, isCancelable);
        }
    });
  }

  @Override
  public void showTabIcons(final String tag, final int position, final Icon[] icons)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTabIcons(tag, position, icons);
      return;
    }
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.showTabIcons(tag, position, icons);
        }
    });
  }

  @Override
  public void showTwoButtonDialog(final String leftTitle, final String leftMsg, final String rightTitle, final String rightMsg, final View.OnClickListener leftListener, final View.OnClickListener rightListener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showTwoButtonDialog(leftTitle, leftMsg, rightTitle, rightMsg, leftListener, rightListener);
      return;
    }
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.showTwoButtonDialog(leftTitle, leftMsg, rightTitle, rightMsg, leftListener, rightListener);
        }
    });
  }

  @Override
  public void showDialog(final String tag, final String title, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialog(tag, title, listener);
      return;
    }
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.showDialog(tag, title, listener);
        }
   });
  }

  @Override
  public void showAlertDialog(final String title, final String message, final String button, final DialogInterface.OnClickListener listener)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showAlertDialog(title, message, button, listener);
      return;
    }
    this.mainHandler.post(new Runnable() {
        public void run() {
            MyVerificationsEsfActivity_.super.showAlertDialog(title, message, button, listener);
        }
    });
  }

  @Override
  public void setTabTitles(final String[] counts)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setTabTitles(counts);
      return;
    }
    this.mainHandler.post(new Runnable() {
      public void run() {
            MyVerificationsEsfActivity_.super.setTabTitles(counts);
      }
    });
  }

  @Override
  public void setTabCounts(final String[] counts) {
      // No thread check: even a main-thread call is queued, so the counts change only after the
      // current message, and code running right after this call still sees the old counts.
      this.mainHandler.post(new Runnable() {
        public void run() {
            // Must stay the qualified super call: calling setTabCounts here would post again on
            // each run and never reach the inherited method.
            MyVerificationsEsfActivity_.super.setTabCounts(counts);
        }
    });
  }

  @Override
  public void refreshData()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.refreshData();
      return;
    }
    this.mainHandler.post(new Runnable() {
      public void run() {
            MyVerificationsEsfActivity_.super.refreshData();
      }
    });
  }

  @Override
  public void showNetworkError()
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showNetworkError();
      return;
    }
    this.mainHandler.post(new Runnable() {
      public void run() {
            MyVerificationsEsfActivity_.super.showNetworkError();
      }
    });
  }

  @Override
  public void startPage(Activity toSubmitActivity, final int requestCode, final String[] orderIds)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.startPage(toSubmitActivity, requestCode, orderIds);
      return;
    }
    // toSubmitActivity has no final modifier but is captured by the Runnable, which Java accepts
    // because the method never reassigns it.
    this.mainHandler.post(new Runnable() {
      public void run() {
            MyVerificationsEsfActivity_.super.startPage(toSubmitActivity, requestCode, orderIds);
      }
    });
  }

  @Override
  public void addFragment(final Fragment fragment) {
    // Always posted, even from the main thread; because addFragment and showFragment both post
    // unconditionally, calls made from one thread run in the order they were made.
    this.mainHandler.post(new Runnable() {
      public void run() {
        MyVerificationsEsfActivity_.super.addFragment(fragment);
      }
    });
  }

  @Override
  public void showFragment(Fragment fragment, String tag) {
    // Copied to final locals so the anonymous Runnable can capture them; like addFragment, the
    // post happens on every call.
    final Fragment fragment1 = fragment;
    final String tag1 = tag;
    this.mainHandler.post(new Runnable() {
      public void run() {
        MyVerificationsEsfActivity_.super.showFragment(fragment1, tag1);
      }
    });
  }

  @Override
  public void bindTabView(View view, int position)
  {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.bindTabView(view, position);
      return;
    }
    // The copies are needed only on the posting path; the main-thread path above uses the
    // parameters directly.
    final int position1 = position;
    final View view1 = view;
    this.mainHandler.post(new Runnable() {
      public void run() {
        MyVerificationsEsfActivity_.super.bindTabView(view1, position1);
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
     // replaceNotifier returns the notifier that was current, so it can be put back once this
     // activity's listeners are registered on binder.
     OnViewChangedNotifier previousBinder = OnViewChangedNotifier.replaceNotifier(this.binder);
     initBinder(savedInstanceState);
     // Runs while binder is still installed, so any view-change listener registered during the
     // inherited onCreate also lands on binder.
     super.onCreate(savedInstanceState);
     // The old notifier is restored before setContentView, so later registrations outside this
     // activity go back to it.
     OnViewChangedNotifier.replaceNotifier(previousBinder);
     // Goes through the setContentView override, which fires binder and therefore onViewChanged;
     // views are looked up only from this point on.
     setContentView(R.layout.my_verifications);
    }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is Android's back key, and before SDK 5 the platform does not call onBackPressed
    // itself; so the initial down event (repeat count 0) is routed to it, while held-down repeats
    // are not.
    if ((SdkVersionHelper.getSdkInt() < 5) && 
      (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }

    // The event still reaches the inherited handler even after onBackPressed has run, and that
    // handler's result is returned.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews host) {
    // Any id missing from the layout leaves its field null; only the click wiring below checks for
    // that.
    this.titlePageLabelTv = ((TextView)host.findViewById(R.id.title_pagelabel_tv));
    this.titleBackTv = ((TextView)host.findViewById(R.id.title_back_tv));
    this.rightTv = ((TextView)host.findViewById(R.id.right_tv));
    this.selectFlag2 = host.findViewById(R.id.my_verifications_select_flag2);
    // backView, pageTitleView and rightView are second names for the title-bar TextViews, so each
    // pair refers to one view object.
    this.backView = this.titleBackTv;
    this.tabTitle3 = ((TextView)host.findViewById(R.id.my_verifications_tab_3));
    this.selectFlag3 = host.findViewById(R.id.my_verifications_select_flag3);
    this.selectFlag4 = host.findViewById(R.id.my_verifications_select_flag4);
    this.tabCount3 = ((TextView)host.findViewById(R.id.my_verifications_tab_3_count));
    this.tabCount2 = ((TextView)host.findViewById(R.id.my_verifications_tab_2_count));
    this.tabTitle4 = ((TextView)host.findViewById(R.id.my_verifications_tab_4));
    this.tabCount4 = ((TextView)host.findViewById(R.id.my_verifications_tab_4_count));
    this.pageTitleView = this.titlePageLabelTv;
    this.rightView = this.rightTv;
    this.tabTitle2 = ((TextView)host.findViewById(R.id.my_verifications_tab_2));
    this.viewPager = ((ViewPager)host.findViewById(R.id.my_verifications_viewpager));
    this.tabTitle1 = ((TextView)host.findViewById(R.id.my_verifications_tab_1));
    this.tabCount1 = ((TextView)host.findViewById(R.id.my_verifications_tab_1_count));
    this.selectFlag1 = host.findViewById(R.id.my_verifications_select_flag1);

    // The null checks let the same binding run against a layout without the title bar without
    // throwing.
    if (this.titleBackTv != null) {
      this.titleBackTv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          MyVerificationsEsfActivity_.this.onTitleBackClick();
        }
      });
    }
    if (this.rightTv != null) {
      this.rightTv.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          MyVerificationsEsfActivity_.this.onRightClick();
        }
      });
    }
    // All four tab rows share onTabClick and pass the clicked view, so the inherited handler must
    // tell the tabs apart from that view.
    View view1 = host.findViewById(R.id.my_verifications_tab_rl_1);
    if (view1 != null)
      view1.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          MyVerificationsEsfActivity_.this.onTabClick(view);
        }
      });
    View view2 = host.findViewById(R.id.my_verifications_tab_rl_2);
    if (view2 != null)
      view2.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          MyVerificationsEsfActivity_.this.onTabClick(view);
        }
      });
    View view3 = host.findViewById(R.id.my_verifications_tab_rl_3);
    if (view3 != null)
      view3.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          MyVerificationsEsfActivity_.this.onTabClick(view);
        }
      });
    View view4 = host.findViewById(R.id.my_verifications_tab_rl_4);
    if (view4 != null)
      view4.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          MyVerificationsEsfActivity_.this.onTabClick(view);
        }
      });
    // Called last, after every field and listener is set, so afterViews can use any of them.
    afterViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies binder, so replacing the content runs onViewChanged
    // again: fields are rebound, listeners attached anew and afterViews called again.
    this.binder.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.binder.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.binder.notifyViewChanged(this);
  }
}
