/*
 * Extends NewHouseDetailesYouhuiActivity with AndroidAnnotations-style wiring. onCreate reads an
 * integer houseId from the Intent under the key "mHouseId". Whenever content is set, the
 * view-changed notification binds the title, tv_privilege and tv_describe views, attaches the back
 * and right click handlers and calls initViews. onCreate here does not set content itself, so
 * binding waits until one of the setContentView overloads is called. The show, dismiss and hide
 * overrides use the shared handler to run each parent method on the main thread.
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
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as both the HasViews source handed to the notifier and the OnViewChangedListener that
 * receives the notification.
 */
public final class NewHouseDetailesYouhuiActivity_ extends NewHouseDetailesYouhuiActivity implements HasViews, OnViewChangedListener {
   /**
    * Per-instance notifier. This activity registers on it only while it is the installed static
    * notifier inside onCreate. It is fired from each setContentView overload.
    */
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
   // Forwards calls made off the main thread to the main thread
   private Handler handler = new Handler(Looper.getMainLooper());

   /**
    * Relies on this.notifier being the current notifier, since registration targets whichever
    * notifier is installed. It runs before super.onCreate so that app and houseId are ready for
    * the parent's onCreate.
    */
   private void initInjection(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
      this.app = App_.getInstance();
      this.injectExtras();
   }

   /**
    * houseId is taken from the URI query first and then from a Bundle extra, so the extra
    * overrides. For example, "...?mHouseId=12" with no extra gives 12, and adding extra mHouseId=7
    * gives 7. Without the key in either place, houseId keeps its previous value.
    */
   private void injectExtras() {
      Uri data = this.getIntent().getData();
      if(data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("mHouseId")) {
         // A value Integer.parseInt rejects, such as "12a" or one beyond the int range, throws
         // NumberFormatException. The exception is caught and printed, and houseId is left
         // unchanged.
         try {
            this.houseId = Integer.parseInt(data.getQueryParameter("mHouseId"));
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      Bundle extras = this.getIntent().getExtras();
      if(extras != null && extras.containsKey("mHouseId")) {
         // Bundle.getInt returns 0 when the key holds a value that is not an int. A String extra
         // "12", for example, yields 0 rather than 12.
         this.houseId = extras.getInt("mHouseId");
      }

   }

   /**
    * Shared pattern for the UI overrides below. On the main thread the parent method runs
    * synchronously. Otherwise it is posted to the main looper and runs later, after the caller has
    * returned, with posted calls keeping their order.
    */
   @Override
   public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoadingDialog(strId, cancelable, objects);
      } else {
         this.handler.post(new Runnable() {
            @Override
            public void run() {
               NewHouseDetailesYouhuiActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
               NewHouseDetailesYouhuiActivity_.super.showLoading(strId, objects);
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
               NewHouseDetailesYouhuiActivity_.super.showToast(message, duration, icons);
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
               NewHouseDetailesYouhuiActivity_.super.showConfirm(title, message, listener);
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
               NewHouseDetailesYouhuiActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
               NewHouseDetailesYouhuiActivity_.super.showConfirm(title, message, sureText, listener);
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
               NewHouseDetailesYouhuiActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
               NewHouseDetailesYouhuiActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }
         });
      }

   }

   /**
    * Invoked through the notifier after content is set. Views missing from the layout come back
    * null, and click handlers are attached only to views that are present. A matching id on a view
    * of another class would fail its cast. initViews is called after every field is assigned.
    */
   @Override
   public void onViewChanged(HasViews hasViews) {
      this.titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
      this.rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
      this.titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
      this.tv_privilege = (TextView)hasViews.findViewById(R.id.new_house_youhui_tv);
      this.tv_describe = (TextView)hasViews.findViewById(R.id.new_house_youhui_describe);
      if(this.rightTv != null) {
         this.rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               NewHouseDetailesYouhuiActivity_.this.onRightClick();
            }
         });
      }

      if(this.titleBackTv != null) {
         this.titleBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               NewHouseDetailesYouhuiActivity_.this.onBackClick();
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
               NewHouseDetailesYouhuiActivity_.super.showMessages(messages);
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
               NewHouseDetailesYouhuiActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
         });
      }

   }

   /**
    * Always posts, even on the main thread. The loading view therefore appears only after the
    * current main-thread work has finished.
    */
   @Override
   public void showDefaultLoading(final String[] textIds) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            NewHouseDetailesYouhuiActivity_.super.showDefaultLoading(textIds);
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
               NewHouseDetailesYouhuiActivity_.super.dismissLoading();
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
               NewHouseDetailesYouhuiActivity_.super.dismissConfirm();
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
               NewHouseDetailesYouhuiActivity_.super.hideKeyboard();
            }
         });
      }

   }

   /**
    * Installs this.notifier, registers the listener and injects extras, runs the parent onCreate,
    * then restores the previous notifier. Views are not bound here; that happens on the first
    * setContentView call, which notifies this.notifier directly.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
      this.initInjection(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   /**
    * Only below API level 5 (ECLAIR) does a first, non-repeated back press call onBackPressed. The
    * key event is passed to the parent in every case, and the parent's result is returned.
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
               NewHouseDetailesYouhuiActivity_.super.showLoading();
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
               NewHouseDetailesYouhuiActivity_.super.hideConfirmDialog();
            }
         });
      }

   }

   /**
    * Each overload fires the notifier after the parent has set the content. Every call therefore
    * rebinds the fields, reattaches the handlers and runs initViews again.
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
    * Refreshes houseId from the new Intent without rebinding views or calling initViews.
    */
   @Override
   public void setIntent(Intent intent) {
      super.setIntent(intent);
      this.injectExtras();
   }
}
