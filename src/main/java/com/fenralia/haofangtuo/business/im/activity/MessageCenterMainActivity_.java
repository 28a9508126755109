/*
 * Binds views and click handlers for the message center screen once its content view is set, and
 * moves dialog, toast, loading and keyboard calls onto the main thread. During onCreate the class
 * makes its own notifier current, registers itself as the listener and sets app, all before the
 * parent's onCreate runs. Each setContentView overload then fires that notifier, which calls
 * onViewChanged to look up views by id and bind clicks to onBackClick and onRightClick. The UI
 * helpers run the parent's version at once on the main thread; from any other thread they post it
 * through a main-looper Handler, so it runs later.
 */
package com.fenralia.haofangtuo.business.im.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SimpleDateFormat")
public final class MessageCenterMainActivity_
        extends MessageCenterMainActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Only listeners registered while it is the current notifier (inside
     * onCreate) are told when the content view changes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread in posting
     * order, whatever thread posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier current and returns the one it replaced,
        // so it can be restored after onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run before super.onCreate: if the parent sets the layout there, this listener has
        // to be registered already, and app has to be set, or view binding would be missed.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_ because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // app comes from the application-wide App_ instance, not from the Bundle, so it is set the
        // same way on a fresh start and on a restore.
        app = App_.getInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below ECLAIR (API 5), and only for the first BACK press (repeat count
        // 0), is onBackPressed called by hand. The event is still passed to super in every case,
        // and its result is returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The view must be notified after super.setContentView, since onViewChanged looks views up
        // in the hierarchy that call just installed. The two overloads below do the same.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view,
                               android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout has no view with that id, so any of
        // these fields may end up null.
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        noDataView = hasViews.findViewById(R.id.no_data_msg);
        titleBackTv = titleBackTv;
        listView = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.message_layout_list);
        titlePageLabelTv = titlePageLabelTv;
        // Listeners are attached only to views that were found, so a layout without the back or
        // right view does not throw here.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MessageCenterMainActivity_.this.onBackClick();
                }
            });
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    MessageCenterMainActivity_.this.onBackClick();
                }
            });
        }
        // A right view that is found sends its clicks to onRightClick. If it is missing, no
        // handler is set and the field stays null.
        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    MessageCenterMainActivity_.this.onRightClick();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Compares the calling thread with the main looper's thread. On the main thread the parent
        // runs synchronously; on any other thread it is queued, and this method returns before the
        // dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {

            // Parameters are final so the anonymous Runnable can capture them. The queued call
            // sees the same array reference, so changes made to objects before it runs are
            // visible.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Same main-thread routing as above. A call from a worker thread returns at once, and the
        // loading view shows only when the main queue reaches the post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        // Queued calls keep their order. If a worker thread calls showDialog and then
        // dismissLoading, the dialog is shown before the loading view is dismissed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);


                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // Toasts requested from background threads are posted rather than shown in place, so UI
        // work is done only on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Unlike the other helpers this one never checks the thread. It always posts, so even a
        // main-thread call runs only after the current message finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                MessageCenterMainActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        // The no-argument loading view follows the same rule: direct on the main thread, posted
        // otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        // strId and objects are handed to the parent unchanged. Posting only changes which thread
        // runs it and when.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // The DialogInterface listener is passed through as it is. Its callbacks run wherever the
        // parent's dialog delivers them, not on the thread that called here.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showConfirm(title, message, listener);

                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        // Both View listeners are captured and handed over unchanged after the post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        // This overload adds buttonText and otherwise routes exactly like the three-argument
        // showConfirm.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        // All six arguments are captured for the posted call. Null listeners or texts are passed
        // to the parent as they are.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        // cancelable is captured by value when the call is made, so the posted call uses the flag
        // as it was then.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss posted from a worker thread runs after any show calls already queued, so a
        // show that was posted earlier cannot reopen the view after this dismiss.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        // Hiding follows the same routing, so it takes effect only once the main thread reaches
        // the queued call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        // Runs on the main thread like the show calls, keeping show and dismiss of the confirm
        // dialog on one thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        // Keyboard hiding is also routed to the main thread and, from a worker thread, happens
        // after earlier posted calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    MessageCenterMainActivity_.super.hideKeyboard();
                }
            });
        }
    }

}
