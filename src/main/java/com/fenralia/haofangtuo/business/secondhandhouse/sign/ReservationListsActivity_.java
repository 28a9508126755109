/*
 * Adds view binding, Intent reading and main-thread dispatch of UI calls to the reservation list
 * screen. onCreate installs this activity's own notifier, registers itself, reads listType and
 * tabStatus from the Intent, and then runs the parent onCreate. Any setContentView call fires
 * onViewChanged, which binds the title views, the tab strip and the pager, wires the back and
 * right title buttons, and calls initViews. The UI helpers run directly on the main thread and are
 * posted to a main-looper Handler from other threads.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.fenralia.haofangtuo.common.widget.PagerSlidingTabStrip;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews to act as the view finder passed to onViewChanged, and OnViewChangedListener
 * to receive that callback from injector.
 */
public final class ReservationListsActivity_
        extends ReservationListsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * This activity's own notifier. It is current only during onCreate and is fired by every
     * setContentView overload.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Set once in the constructor on the main looper, so every posted Runnable runs on the UI
     * thread.
     */
    private android.os.Handler mainHandler;

    public ReservationListsActivity_() {
        mainHandler = new android.os.Handler(Looper.getMainLooper());
    }

    /**
     * Must precede super.onCreate so the listener lands in injector and both fields are set before
     * the parent runs.
     */
    private void initAppAndIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Query parameters are read first and extras second, so an extra overrides a query value with
     * the same key. A key found in neither source leaves the field unchanged.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0 ) {
            if (data.getQueryParameterNames().contains( "_listType" )) {
                try {
                    // "2" sets listType to 2. A non-numeric value such as "all" throws
                    // NumberFormatException, which is printed and leaves listType as it was.
                    this.listType = Integer.parseInt(data.getQueryParameter( "_listType" ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains( "_tabStatus" )) {
                try {
                    this.tabStatus = Integer.parseInt(data.getQueryParameter( "_tabStatus" ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Example: query _tabStatus=3 together with extra _tabStatus=1 leaves tabStatus at 1,
        // because this block runs last.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey( "_listType" )) {
                // getInt yields 0 if _listType holds an extra that is not an int, and that 0
                // overwrites any value parsed from the URI.
                this.listType = extras.getInt( "_listType" );
            }
            if (extras.containsKey( "_tabStatus" )) {
                this.tabStatus = extras.getInt( "_tabStatus" );
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs at once. From another thread the call is queued and
        // returns before anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Calls the parent directly with no thread check, because run always executes
                    // on the main looper.
                    ReservationListsActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * injector calls this after each setContentView. The null checks below skip listeners for
     * title views that the current layout lacks.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.tabStrip = ((PagerSlidingTabStrip) finder.findViewById(R.id.sign_reservation_psts_tabs));
        this.viewPager = ((ViewPager) finder.findViewById(R.id.sign_reservation_psts_pager));
        if (this.titleBackTv!= null) {
            this.titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListsActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv!= null) {
            this.rightTv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListsActivity_.this.onRightClick();
                }
            });
        }
        // Runs after every field is bound, so tabStrip and viewPager are already set. A later
        // setContentView rebinds them and runs it again.
        initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Always posted, even from the main thread. A dismissLoading made on the main thread right
        // after this call runs before the loading view appears.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ReservationListsActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // A dismiss posted from a background thread queues behind any show already posted to the
        // same handler, so order from one thread is kept.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes injector current while setup runs, so both the registration and any view
        // notification from the parent onCreate reach this activity.
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initAppAndIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations elsewhere do not go into this
        // activity's injector.
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed on its own, so the first
        // press calls it here and repeats are ignored. The event still goes to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListsActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies only after the parent has attached the content, so onViewChanged finds the new
        // views. Each overload follows this order.
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads listType and tabStatus from the new Intent, keeping old values for keys it
        // lacks. The tabs and pager are not rebound, and initViews does not run again.
        super.setIntent(newIntent);
        readIntentParams();
    }
}
