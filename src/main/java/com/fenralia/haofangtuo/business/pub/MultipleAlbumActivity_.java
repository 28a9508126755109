/*
 * Subclasses MultipleAlbumActivity to bind its grid and title views and click handlers, run its
 * dialog and loading helpers on the main thread, and move image compression onto a background
 * task. onCreate installs this instance's notifier and calls init, which registers it and fetches
 * the App_ instance. It then calls the parent onCreate, whose setContentView triggers
 * onViewChanged. Tapping the complete view calls compressImages, which runs the parent
 * implementation through BackgroundExecutor. Unlike the browser screen, no intent arguments are
 * read here.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultipleAlbumActivity_ extends MultipleAlbumActivity implements HasViews, OnViewChangedListener {
   /**
    * Notifier made current during onCreate, so setContentView inside the parent onCreate reaches
    * this instance's onViewChanged.
    */
   private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
   /**
    * Handler bound to the main looper, shared by every helper that must touch views; posted calls
    * run in the order they were posted.
    */
   private Handler mainHandler = new Handler(Looper.getMainLooper());

   /**
    * Runs before super.onCreate, so app is set before the parent code runs. Registration goes to
    * viewHelper, which onCreate has just made current. savedInstanceState is not used.
    */
   private void init(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.app = App_.getInstance();
   }

   @Override
   public void showLoadingDialog(final int style, final boolean cancelable, final String[] messages) {
      // The main-thread check lets UI calls run synchronously on the main thread and be posted
      // from workers. This matters here because compressImages runs the parent code on a
      // background thread.
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoadingDialog(style, cancelable, messages);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showLoadingDialog(style, cancelable, messages);
            }
         });
      }
   }

   @Override
   public void showLoading(final int style, final String[] messages) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoading(style, messages);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showLoading(style, messages);
            }
         });
      }
   }

   @Override
   public void showToast(final String message, final int duration, final Icon[] icons) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showToast(message, duration, icons);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showToast(message, duration, icons);
            }
         });
      }
   }

   @Override
   public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirm(title, message, listener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showConfirm(title, message, listener);
            }
         });
      }
   }

   @Override
   public void showConfirmDialog(final String title, final String message, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirmDialog(title, message, confirmListener, cancelListener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showConfirmDialog(title, message, confirmListener, cancelListener);
            }
         });
      }
   }

   @Override
   public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirm(title, message, buttonText, listener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showConfirm(title, message, buttonText, listener);
            }
         });
      }
   }

   @Override
   public void showDialog(final String title, final String message, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showDialog(title, message, confirmText, cancelText, confirmListener, cancelListener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showDialog(title, message, confirmText, cancelText, confirmListener, cancelListener);
            }
         });
      }
   }

   @Override
   public void showDialogCancelable(final String title, final String message, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener, final boolean cancelable) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showDialogCancelable(title, message, confirmText, cancelText, confirmListener, cancelListener, cancelable);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showDialogCancelable(title, message, confirmText, cancelText, confirmListener, cancelListener, cancelable);
            }
         });
      }
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Any lookup gives null if the inflated layout lacks that id. Only views that were found get
      // listeners, so both title-bar and album-style layouts bind without errors.
      this.titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
      this.rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
      this.titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
      this.gridView = (GridView)hasViews.findViewById(R.id.multiple_gv);
      // When the layout has no title_pagelabel_tv, the label falls back to page_label_tv. Either
      // layout variant therefore fills titlePageLabelTv.
      if(this.titlePageLabelTv == null) {
         this.titlePageLabelTv = (TextView)hasViews.findViewById(R.id.page_label_tv);
      }
      // albumBackTv and titleBackTv both lead to onBackClick, so whichever back control the layout
      // offers behaves the same.
      this.albumBackTv = (TextView)hasViews.findViewById(R.id.back_tv);
      if(this.titleBackTv != null) {
         this.titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.onBackClick();
            }
         });
      }

      if(this.rightTv != null) {
         this.rightTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.onRightClick();
            }
         });
      }

      if(this.albumBackTv != null) {
         this.albumBackTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.onBackClick();
            }
         });
      }

      // The complete view is only looked up, not stored. Its click calls compressImages through
      // this subclass, so compression starts on a background task rather than on the UI thread.
      View completeView = hasViews.findViewById(R.id.mul_album_complete);
      if(completeView != null) {
         completeView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.compressImages();
            }
         });
      }

   }

   @Override
   public void showDefaultLoading(final String[] messages) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showDefaultLoading(messages);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showDefaultLoading(messages);
            }
         });
      }
   }

   @Override
   public void showDialogCancelableDefault(final String title, final String message, final String firstText, final String secondText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showDialogCancelableDefault(title, message, firstText, secondText, firstListener, secondListener);
            }
         });
      }
   }

   @Override
   public void showMessages(final String[] messages) {
      // This always posts, even on the main thread, so the messages appear only after the current
      // main-thread work finishes.
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            MultipleAlbumActivity_.super.showMessages(messages);
         }
      });
   }

   @Override
   public void dismissLoading() {
      // Same routing as the show helpers. A dismiss sent from the compression thread is posted
      // behind any earlier posted show, so the two cannot swap order.
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.dismissLoading();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.dismissLoading();
            }
         });
      }
   }

   @Override
   public void dismissConfirm() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.dismissConfirm();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.dismissConfirm();
            }
         });
      }
   }

   @Override
   public void hideConfirmDialog() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.hideConfirmDialog();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.hideConfirmDialog();
            }
         });
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Swaps in viewHelper before init so that registration and view binding during
      // super.onCreate use it. Restoring the previous notifier afterwards stops later view
      // creation from notifying this activity.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
      this.init(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Below ECLAIR the first back press (repeat count 0) calls onBackPressed here; newer SDKs do
      // this in the platform. The key still goes to super either way.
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
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showLoading();
            }
         });
      }
   }

   @Override
   public void hideKeyboard() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.hideKeyboard();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.hideKeyboard();
            }
         });
      }
   }

   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
      // Notifies after super inflates the layout so onViewChanged can find the new views; the
      // other two overloads follow the same order.
      this.viewHelper.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      this.viewHelper.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.viewHelper.notifyViewChanged(this);
   }

   @Override
   public void compressImages() {
      // Runs the parent compressImages on a BackgroundExecutor task with id "compressing" and no
      // delay, so the click returns at once. The parent work runs off the UI thread and must use
      // the routed helpers for any view updates.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("compressing", 0, "") {
         @Override
         public void execute() {
            try {
               MultipleAlbumActivity_.super.compressImages();
            } catch (Throwable e) {
               // Any Throwable from the parent work goes to the default uncaught-exception
               // handler, so failures are not silently lost inside the executor.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }

         }
      });
   }
}
