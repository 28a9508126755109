package com.fenralia.haofangtuo.business.pub;

import android.content.DialogInterface;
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
   private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
   private Handler mainHandler = new Handler(Looper.getMainLooper());

   private void init(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.app = App_.getInstance();
   }

   @Override
   public void showLoadingDialog(final int style, final boolean cancelable, final String[] messages) {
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
   public void showLoadingDialog(final int style, final String[] messages) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoadingDialog(style, messages);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showLoadingDialog(style, messages);
            }
         });
      }
   }

   @Override
   public void showIconToast(final String message, final int duration, final Icon[] icons) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showIconToast(message, duration, icons);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showIconToast(message, duration, icons);
            }
         });
      }
   }

   @Override
   public void showAlertDialog(final String title, final String message, final DialogInterface.OnClickListener listener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showAlertDialog(title, message, listener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showAlertDialog(title, message, listener);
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
   public void showAlertDialog(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showAlertDialog(title, message, buttonText, listener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showAlertDialog(title, message, buttonText, listener);
            }
         });
      }
   }

   @Override
   public void showConfirmDialog(final String title, final String message, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirmDialog(title, message, confirmText, cancelText, confirmListener, cancelListener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showConfirmDialog(title, message, confirmText, cancelText, confirmListener, cancelListener);
            }
         });
      }
   }

   @Override
   public void showConfirmDialog(final String title, final String message, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener, final boolean cancelable) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showConfirmDialog(title, message, confirmText, cancelText, confirmListener, cancelListener, cancelable);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showConfirmDialog(title, message, confirmText, cancelText, confirmListener, cancelListener, cancelable);
            }
         });
      }
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      this.backTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
      this.rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
      this.pageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
      this.albumGridView = (GridView)hasViews.findViewById(R.id.multiple_gv);
      this.pageLabelTv = (TextView)hasViews.findViewById(R.id.page_label_tv);
      this.albumBackTv = (TextView)hasViews.findViewById(R.id.back_tv);
      if(this.backTv != null) {
         this.backTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.onTitleBackClick();
            }
         });
      }

      if(this.rightTv != null) {
         this.rightTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.onTitleRightClick();
            }
         });
      }

      if(this.albumBackTv != null) {
         this.albumBackTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.onAlbumBackClick();
            }
         });
      }

      View completeView = hasViews.findViewById(R.id.mul_album_complete);
      if(completeView != null) {
         completeView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
               MultipleAlbumActivity_.this.onCompleteClick();
            }
         });
      }

      this.initAlbum();
   }

   @Override
   public void showLoadingDialog(final String[] messages) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showLoadingDialog(messages);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showLoadingDialog(messages);
            }
         });
      }
   }

   @Override
   public void showChoiceDialog(final String title, final String message, final String firstText, final String secondText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.showChoiceDialog(title, message, firstText, secondText, firstListener, secondListener);
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.showChoiceDialog(title, message, firstText, secondText, firstListener, secondListener);
            }
         });
      }
   }

   @Override
   public void showToast(final String[] messages) {
      this.mainHandler.post(new Runnable() {
         @Override
         public void run() {
            MultipleAlbumActivity_.super.showToast(messages);
         }
      });
   }

   @Override
   public void hideLoadingDialog() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.hideLoadingDialog();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.hideLoadingDialog();
            }
         });
      }
   }

   @Override
   public void dismissAlertDialog() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.dismissAlertDialog();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.dismissAlertDialog();
            }
         });
      }
   }

   @Override
   public void dismissConfirmDialog() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.dismissConfirmDialog();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.dismissConfirmDialog();
            }
         });
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
      this.init(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      this.setContentView(R.layout.activity_mul_album);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if(SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
         this.onBackPressed();
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public void dismissChoiceDialog() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.dismissChoiceDialog();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.dismissChoiceDialog();
            }
         });
      }
   }

   @Override
   public void hideIconToast() {
      if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
         super.hideIconToast();
      } else {
         this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
               MultipleAlbumActivity_.super.hideIconToast();
            }
         });
      }
   }

   @Override
   public void setContentView(int layoutResId) {
      super.setContentView(layoutResId);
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
      BackgroundExecutor.execute(new BackgroundExecutor.Task("compressing", 0, "") {
         @Override
         public void execute() {
            try {
               MultipleAlbumActivity_.super.compressImages();
            } catch (Throwable e) {
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }

         }
      });
   }
}
