/*
 * Extends NewHouseDetailesBlockActivity with AndroidAnnotations-style wiring. During onCreate it
 * reads a "des" string from the launching Intent and then sets the block-detail layout. The
 * view-changed notification that follows binds the title bar and text views, attaches the back and
 * right click handlers and calls initViews. The notifier field and the static
 * OnViewChangedNotifier hand-off connect setContentView to onViewChanged, so views are bound again
 * each time content is set. The show, dismiss and hide overrides share the handler field so that
 * each parent method runs on the main thread.
 */
package com.fenralia.haofangtuo.business.newhouse;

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
import com.fenralia.haofangtuo.widget.titlebar.TitleBar;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so it can be passed to the notifier as the source of views, and
 * OnViewChangedListener so it receives that same notification in onViewChanged.
 */
public final class NewHouseDetailesBlockActivity_ extends NewHouseDetailesBlockActivity implements HasViews, OnViewChangedListener {
   /**
    * Per-instance notifier. This activity joins it as a listener only while it is the installed
    * static notifier during onCreate. Each setContentView overload then fires it.
    */
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
   // Forwards calls made off the main thread to the main thread
   private Handler handler = new Handler(Looper.getMainLooper());

   /**
    * Must run while this.notifier is the installed notifier, because registerOnViewChangedListener
    * adds the listener to whichever notifier is current. It is called before super.onCreate so
    * that app and des are already set when the parent's onCreate body runs.
    */
   private void initInjection(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
      this.app = App_.getInstance();
      this.injectExtras();
   }

   /**
    * Fills des from the Intent in two passes: first from a URI query parameter, then from a Bundle
    * extra. An extra therefore wins when both are present. For example, data "...?des=a" together
    * with extra des="b" leaves des as "b". If neither source has the key, des keeps the value it
    * already held.
    */
   private void injectExtras() {
      Uri data = this.getIntent().getData();
      if(data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("des")) {
         // Any exception from reading the query parameter is printed and swallowed, and des is
         // left as it was.
         try {
            this.des = data.getQueryParameter("des");
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      Bundle extras = this.getIntent().getExtras();
      if(extras != null && extras.containsKey("des")) {
         this.des = extras.getString("des");
      }

   }

   /**
    * Pattern shared by the show, dismiss and hide overrides below. On the main thread the parent
    * method runs at once and has finished by the time this returns. On any other thread the call
    * is queued on the main looper, and the caller returns before it runs. Queued calls run in the
    * order they were posted.
    */
   @Override
   public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoadingDialog(strId, cancelable, objects);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showLoadingDialog(strId, cancelable, objects);
            }
         });
      }

   }

   @Override
   public void showLoading(final int strId, final String[] objects) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoading(strId, objects);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showLoading(strId, objects);
            }
         });
      }

   }

   @Override
   public void showToast(final String message, final int duration, final Icon[] icons) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showToast(message, duration, icons);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showToast(message, duration, icons);
            }
         });
      }

   }

   @Override
   public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirm(title, message, listener);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showConfirm(title, message, listener);
            }
         });
      }

   }

   @Override
   public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirmDialog(title, message, listenerYes, listenerNo);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
            }
         });
      }

   }

   @Override
   public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirm(title, message, sureText, listener);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showConfirm(title, message, sureText, listener);
            }
         });
      }

   }

   @Override
   public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }
         });
      }

   }

   @Override
   public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }
         });
      }

   }

   /**
    * Runs through the notifier after each setContentView. findViewById returns null when the
    * current layout lacks an id, so click handlers are attached only to views that exist. A view
    * with a matching id but a different class would fail its cast. initViews runs last so that it
    * sees every field just bound.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      this.titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
      this.titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
      this.rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
      this.projectDetailTv = (TextView)hasViews.findViewById(R.id.newhouse_detail_project_detail_tv);
      this.titleBar = (TitleBar)hasViews.findViewById(R.id.titlebar);
      if(this.rightTv != null) {
         this.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               NewHouseDetailesBlockActivity_.this.onRightClick();
            }
         });
      }

      if(this.titleBackTv != null) {
         this.titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               NewHouseDetailesBlockActivity_.this.onBackClick();
            }
         });
      }

      this.initViews();
   }

   @Override
   public void showMessages(final String[] messages) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showMessages(messages);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showMessages(messages);
            }
         });
      }

   }

   @Override
   public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
         });
      }

   }

   /**
    * Unlike its neighbours, this always posts, even when called on the main thread. The parent
    * call therefore runs only after the current main-thread task, such as an ongoing onCreate, has
    * returned.
    */
   @Override
   public void showDefaultLoading(final String[] textIds) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            NewHouseDetailesBlockActivity_.super.showDefaultLoading(textIds);
         }
      });
   }

   @Override
   public void dismissLoading() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.dismissLoading();
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.dismissLoading();
            }
         });
      }

   }

   @Override
   public void dismissConfirm() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.dismissConfirm();
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.dismissConfirm();
            }
         });
      }

   }

   @Override
   public void hideKeyboard() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.hideKeyboard();
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.hideKeyboard();
            }
         });
      }

   }

   /**
    * The order matters. First this.notifier is installed, then the listener is registered and
    * extras are injected, then the parent onCreate runs. After that the previous notifier is
    * restored so registrations made elsewhere are unaffected. setContentView comes last, so the
    * notification reaches onViewChanged and initViews with des set and the parent's onCreate
    * complete.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      this.initInjection(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      this.setContentView(R.layout.activity_new_house_details_block);
   }

   /**
    * Below API level 5 (ECLAIR), a first, non-repeated back press is routed to onBackPressed. The
    * event is still passed to the parent, and the parent's result is returned. On later levels
    * this branch never runs.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
         this.onBackPressed();
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public void showLoading() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoading();
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.showLoading();
            }
         });
      }

   }

   @Override
   public void hideConfirmDialog() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.hideConfirmDialog();
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesBlockActivity_.super.hideConfirmDialog();
            }
         });
      }

   }

   /**
    * Each overload notifies after the parent has set the content. Every content change therefore
    * rebinds the view fields, reattaches the click handlers and reruns initViews.
    */
   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      this.notifier.notifyViewChanged((HasViews)this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.notifier.notifyViewChanged((HasViews)this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.notifier.notifyViewChanged((HasViews)this);
   }

   /**
    * Re-reads des from the new Intent. Only the field changes here: no view binding or initViews
    * call is triggered.
    */
   @Override
   public void setIntent(Intent intent) {
      super.setIntent(intent);
      this.injectExtras();
   }
}
