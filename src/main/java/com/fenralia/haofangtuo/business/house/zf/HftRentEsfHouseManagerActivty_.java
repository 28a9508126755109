/*
 * Binds the screen's views and click handlers each time content is set, and sends UI helper calls
 * onto the main thread, on top of HftRentEsfHouseManagerActivty. onCreate makes lifecycleHelper
 * the current OnViewChangedNotifier, registers this activity with it, runs super.onCreate, then
 * puts the previous notifier back. Every setContentView overload calls super and then notifies
 * lifecycleHelper, which calls onViewChanged to look up views and attach listeners. Most dialog,
 * loading, toast and keyboard overrides call super directly on the main thread and otherwise post
 * the same call to mainHandler; showMessages posts in every case.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftRentEsfHouseManagerActivty_
    extends HftRentEsfHouseManagerActivty
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper, so posted runnables run on the UI thread in the order they were
     * posted, whatever thread posted them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Per-instance notifier; it reaches onViewChanged only because initAppState registers this
     * activity while lifecycleHelper is the current notifier.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Must run while lifecycleHelper is installed, because registerOnViewChangedListener adds the
     * listener to whichever notifier is current at that moment.
     */
    private void initAppState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs synchronously; from any other thread this returns at
        // once and the dialog appears only when the main looper reaches the posted runnable.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches the parent implementation directly; an
                    // unqualified call would re-enter this override and repeat the thread check.
                    HftRentEsfHouseManagerActivty_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        // Same thread split as showLoadingDialog: a direct call when already on the UI thread, a
        // queued one otherwise.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // The message and icons are captured as final so the posted runnable can pass the same
        // values later.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // When posted, the listeners run whenever the user answers the dialog, which can be long
        // after the calling thread has moved on.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // A confirm requested from a worker thread is queued behind UI work already posted to the
        // main looper.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        // Thread check as in the other wrappers; the parent always receives the same six
        // arguments.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        // The cancelable flag is forwarded unchanged on both the direct and the posted path.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids not in the current layout, and the null checks below
        // then skip attaching that listener. These fields are reassigned every time the content
        // view is set.
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.housemanager_viewpager));
        this.sendButton = ((Button) hasViews.findViewById(R.id.hft_im_send_house));
        this.tabLayout = ((SlidingTabLayoutByCustomerList) hasViews.findViewById(R.id.slidingtablayout));
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are sent to the parent's handler through this activity, so any override
                    // of onRightClick in the parent chain is honoured.
                    HftRentEsfHouseManagerActivty_.this.onRightClick();
                }
            });
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentEsfHouseManagerActivty_.this.onBackClick();
                }
            });
        }
        // sendButton may be absent from a layout; without this check setOnClickListener would
        // throw a NullPointerException.
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentEsfHouseManagerActivty_.this.sendHouseMessage();
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // A loading indicator requested off the UI thread is shown only after the main looper
        // handles the post.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        // Thread check as in showDialog; only the parent method called differs.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always queued on the main thread, even when already on it
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Because the call is queued, showMessages returns before anything is shown even
                // on the main thread. Calls made one after another display in the order they were
                // posted.
                HftRentEsfHouseManagerActivty_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // A dismiss posted from a worker thread runs after any show posted earlier, because both
        // go through the same main-thread queue.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // The no-argument showLoading follows the same thread split as the overload that takes a
        // string id.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        // Thread check as in dismissLoading, so a queued dismissConfirm runs after a confirm
        // queued before it.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is kept so it can be
        // restored once creation ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Runs before super.onCreate, so app is already set and the listener is registered before
        // parent code could call setContentView.
        initAppState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing on this
        // activity's notifier. Views set later still reach onViewChanged, because setContentView
        // notifies lifecycleHelper directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    // Back key handling for very old API levels
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking getRepeatCount() == 0 means holding the
        // key down fires onBackPressed once, not on every repeat. The event is still passed to
        // super afterwards.
        if((org.androidannotations.api.SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) && ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Keyboard hiding touches views, so a call from a worker thread is posted to the UI
            // thread.
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Thread check as in dismissConfirm.
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentEsfHouseManagerActivty_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means the new layout is in place when onViewChanged looks up its
        // views.
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notified again for a view passed directly; fields that cannot be found in that view
        // become null.
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The layout params are handled by super before the views are bound.
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }
}
