/*
 * Subclasses the Tuijian list screen so that its parent's dialog, toast, loading and keyboard
 * methods may be called from any thread, and binds the layout's title views and recycler view into
 * the parent's fields. During onCreate, viewNotifier is made the current notifier so that init_
 * can register this activity with it and store the App_ instance. Each later setContentView fires
 * onViewChanged, which looks up the views by id and hooks the back and right title views to
 * onBackClick and onRightClick. Unlike the more-info screen, nothing is read from the Intent and
 * no initialisation method is called after binding.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Extending the parent is what adds the main-thread routing and the view lookups; an instance of
 * the parent alone has neither.
 */
public final class NewHouseTuijianListActivity_
        extends NewHouseTuijianListActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Gets this activity as a listener in init_ and tells it about every new content view. It is
     * installed globally only for the span of onCreate.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Posting here puts work on the UI thread's queue. Runnables run first-in first-out, but
     * always after the posting method returns.
     */
    private android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // A main-thread caller gets the parent's behaviour synchronously. A worker-thread caller
        // gets it later, once the main thread reaches the posted Runnable.
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId,cancelable,objects);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super reaches the parent's method from the anonymous class, so the
                // thread test is not repeated on the main thread.
                NewHouseTuijianListActivity_.super.showLoadingDialog(strId,cancelable,objects);
            }

        });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showLoading(strId,objects);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showLoading(strId,objects);
            }

        });
    }

    @Override
    public void showToast(final String message, final int duration, final com.melbetor.android.library.util.icon.Icon[] icons) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showToast(message,duration,icons);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showToast(message,duration,icons);
            }

        });
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showConfirm(title,message,listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showConfirm(title,message,listener);
            }

        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title,message,listenerYes,listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showConfirmDialog(title,message,listenerYes,listenerNo);
            }

        });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialog(title,message,confirm,cancel,listenerYes,listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showDialog(title,message,confirm,cancel,listenerYes,listenerNo);
            }

        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showConfirm(title,message,sureText,listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showConfirm(title,message,sureText,listener);
            }

        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title,message,confirm,cancel,listenerYes,listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showDialogCancelableDefault(title,message,confirm,cancel,listenerYes,listenerNo);
            }

        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title,message,okPrompt,cancelTxt,listenerYes,listenerNo,cancelable);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showDialogCancelable(title,message,okPrompt,cancelTxt,listenerYes,listenerNo,cancelable);
            }

        });
    }

    /**
     * Same routing as the other show methods. textIds is handed to the parent as the same array
     * reference the caller passed.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    // Always queued on the main thread, even when already called from it
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showMessages(messages);
            }

        });
    }

    /**
     * A dismiss on the main thread does not cancel a show that a worker thread has already queued.
     * That show still runs afterwards.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.dismissLoading();
            }

        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.showLoading();
            }

        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.hideConfirmDialog();
            }

        });
    }

    /**
     * Swaps in this activity's notifier, registers, runs the parent's onCreate, then swaps back.
     * Views set during the parent's onCreate therefore reach onViewChanged straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Must come before super.onCreate, or a setContentView inside it would notify before this
        // activity was registered and the fields would stay null.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so registrations made elsewhere later do
        // not go to this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (ECLAIR) the back key is turned into an onBackPressed call here, only
        // on its first key-down event. The key event is still passed to super afterwards.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.dismissConfirm();
            }

        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseTuijianListActivity_.super.hideKeyboard();
            }

        });
    }

    /**
     * Notifying after the parent's setContentView means the new hierarchy is in place when the
     * views are looked up. Every call rebinds all fields.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Adds this activity to the current notifier and stores the App_ singleton in the inherited
     * app field. No Intent data is read for this screen.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    /**
     * Runs after each setContentView. Any id missing from the layout leaves its field null, and
     * the null checks below skip attaching listeners to such views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        // The result of findViewById is cast to SwipeRefreshRecyclerView, so the view with this id
        // in the layout must be of that class, or the cast throws.
        recyclerView = ((com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView) hasViews.findViewById(R.id.tuijian_recycler_view));
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseTuijianListActivity_.this.onBackClick();
                }

            });
        }
        // Attaching the listener again after each content change replaces any earlier one on the
        // newly found view.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseTuijianListActivity_.this.onRightClick();
                }

            });
        }
    }

}
