/*
 * Extends DaoDianDate to fill orderId and doorId from the launching intent, bind its title bar,
 * list and empty-state views, and send UI calls to the main thread. onCreate installs this
 * instance's OnViewChangedNotifier and registers the activity on it, reads both strings from the
 * intent's data URI and then its extras, runs the parent onCreate, and restores the previous
 * notifier. This class sets no layout itself; onViewChanged runs whenever one of the
 * setContentView overrides is called. Most show, hide and dismiss methods call the parent at once
 * on the main thread and post it to mainHandler otherwise, and setIntent re-reads the intent.
 */
package com.fenralia.haofangtuo.business.order.chengjiayuyue;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Created by the platform through the no-argument constructor; its state is filled from the intent
 * and the layout, not from arguments.
 */
public final class DaoDianDate_
    extends DaoDianDate
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration in initBindings; each setContentView override notifies
     * it so onViewChanged can bind views.
     */
    private final OnViewChangedNotifier viewListeners = new OnViewChangedNotifier();
    /**
     * Tied to the main looper; queues UI calls that arrive on other threads.
     */
    private Handler mainHandler;

    public DaoDianDate_() {
        // Passing Looper.getMainLooper() fixes the handler to the main thread regardless of which
        // thread constructs the activity.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * URI parameters are read before extras, so an extra under the same key replaces the URI
     * value. For example, ?doorId=3 with a doorId extra of "9" ends with "9". A key found in
     * neither place leaves the field as it was.
     */
    private void readIntentArgs() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            if (uri.getQueryParameterNames().size() > 0) {
                if (uri.getQueryParameterNames().contains("orderId")) {
                    try {
                        // The value is stored as a string without parsing, so any text, including
                        // an empty one, is accepted.
                        orderId = uri.getQueryParameter("orderId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (uri != null) {
            if (uri.getQueryParameterNames().size() > 0) {
                if (uri.getQueryParameterNames().contains("doorId")) {
                    try {
                        doorId = uri.getQueryParameter("doorId");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // getExtras is null when the intent has no extras, hence the null check before each
        // lookup.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("orderId")) {
                // If the extra under this key is not a String, Bundle.getString yields null, so
                // orderId becomes null even when the URI had supplied a value.
                orderId = extras.getString("orderId");
            }
        }
        Bundle extras2 = getIntent().getExtras();
        if (extras2!= null) {
            if (extras2.containsKey("doorId")) {
                doorId = extras2.getString("doorId");
            }
        }
    }

    /**
     * Must run while viewListeners is the installed notifier so that registerOnViewChangedListener
     * attaches this activity to it; reading the intent here lets the parent onCreate see orderId
     * and doorId.
     */
    private void initBindings(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentArgs();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs directly and finishes before this returns. From
        // another thread it is posted, so the caller continues before anything is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    // The qualified super call runs the parent method from inside the Runnable
                    // rather than calling this override again.
                    DaoDianDate_.super.showLoadingDialog(strId, cancelable, objects);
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
                public void run() {
                    DaoDianDate_.super.showLoading(strId, objects);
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
                public void run() {
                    DaoDianDate_.super.showToast(message, duration, icons);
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
                public void run() {
                    DaoDianDate_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs after each setContentView. Views missing from the layout leave their fields null, and
     * the casts assume the layout's views have these types. Unlike the parent's other setup,
     * nothing here refreshes the list; it only stores references and attaches handlers.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.labelTv = ((TextView) hasViews.findViewById(R.id.label_tv));
        // The list field recyclerView is filled from the view with id mendian_list_view.
        this.recyclerView = ((SwipeRefreshRecyclerView) hasViews.findViewById(R.id.mendian_list_view));
        this.backTv = ((TextView) hasViews.findViewById(R.id.back_tv));
        // The empty-state container is kept in emptyLayout for the parent to show or hide.
        this.emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.have_no_data_empty_layout));
        {
            // Each handler is attached only when its view exists, so a layout lacking one id still
            // binds the others.
            View view = hasViews.findViewById(R.id.title_back_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DaoDianDate_.this.onBackClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.right_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DaoDianDate_.this.onRightClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.back_tv);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DaoDianDate_.this.onBackClick();
                    }
                });
            }
        }
        {
            // title_back_tv, back_tv and back_btn all lead to onBackClick, so the three back
            // controls behave the same.
            View view = hasViews.findViewById(R.id.back_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DaoDianDate_.this.onBackClick();
                    }
                });
            }
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // This override posts even when already on the main thread, so the parent's
        // showDefaultLoading runs on a later turn of the main loop rather than within this call.
        mainHandler.post(new Runnable() {
            public void run() {
                DaoDianDate_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.showLoading();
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
                public void run() {
                    DaoDianDate_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * Order matters: the notifier must be installed before initBindings registers on it, and
     * restored only after the parent onCreate, so any setContentView during that call reaches
     * onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current before, so it can be reinstated
        // afterwards.
        OnViewChangedNotifier previousViewListeners = OnViewChangedNotifier.replaceNotifier(viewListeners);
        initBindings(savedInstanceState);
        super.onCreate(savedInstanceState);
        // After restoring, this activity remains registered on viewListeners, which the
        // setContentView overrides still notify.
        OnViewChangedNotifier.replaceNotifier(previousViewListeners);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below ECLAIR (5) and only for the first BACK key event is
        // onBackPressed called here. The event then goes to the parent regardless, and its result
        // is returned.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    DaoDianDate_.super.dismissConfirm();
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
                public void run() {
                    DaoDianDate_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each form calls the parent first so the new views exist before notifyViewChanged runs
     * onViewChanged; calling any of them again rebinds every field and listener.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewListeners.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewListeners.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewListeners.notifyViewChanged(this);
    }

    /**
     * Re-reads the new intent; a key it lacks keeps the earlier value, and bound views are not
     * refreshed.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentArgs();
    }

}
