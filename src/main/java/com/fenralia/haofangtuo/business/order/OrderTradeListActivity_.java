/*
 * Wires up the activity whose layout shows a swipe-refresh order list, two title tabs, an
 * agent-type label and an order count. onCreate installs this instance's notifier, registers the
 * activity and sets app before super.onCreate, then restores the previous notifier and sets the
 * layout. Setting the layout fires onViewChanged, which binds the views, attaches four click
 * handlers and calls setupViews. The dialog, toast, loading and keyboard methods run their
 * superclass versions directly on the main thread and post them to a main-looper Handler from any
 * other thread.
 */
package com.fenralia.haofangtuo.business.order;

import android.content.DialogInterface;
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
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderTradeListActivity_ extends OrderTradeListActivity implements HasViews, OnViewChangedListener {

    /**
     * The notifier is per instance. It is current only during onCreate and is fired by each
     * setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();
    /**
     * The Handler is tied to the main looper, so posted work runs on the UI thread in the order it
     * was posted.
     */
    private Handler mainHandler;

    {
        // It is created in an instance initializer, so it is ready before any lifecycle method or
        // wrapper runs.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This runs before super.onCreate, so app is already set for the superclass's creation code.
     * Unlike the house-select activity, nothing is read from the intent, and savedInstanceState is
     * unused.
     */
    private void initFromIntent(final Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has just installed, which is
        // viewChangedHelper.
        OnViewChangedNotifier.registerOnViewChangedListener(this);


        app = App_.getInstance();

    }

    /**
     * From a non-main thread the call is queued and returns at once, so callers must not assume
     * the dialog is up when it returns. On the main thread the superclass method has finished by
     * the time it returns.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);

        } else {
            // The final parameters, including the objects array by reference, are captured for the
            // deferred call.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super is needed inside the Runnable to reach the superclass
                    // method and not this override.
                    OrderTradeListActivity_.super.showLoadingDialog(strId, cancelable, objects);

                }
            });
        }
    }

    /**
     * Uses the same dispatch for the resource-id loading variant.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showLoading(strId, objects);

                }
            });
        }
    }

    /**
     * Toasts posted from one worker thread keep their order on the main thread.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showToast(message, duration, icons);

                }
            });
        }
    }

    /**
     * Only the thread changes; the title, message and listener are forwarded as given.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showConfirm(title, message, listener);

                }
            });
        }
    }

    /**
     * Both click listeners are forwarded as given, including null.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);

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
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showConfirm(title, message, sureText, listener);

                }
            });
        }
    }

    /**
     * The six arguments are passed through in the same order.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

                }
            });
        }
    }

    /**
     * The cancelable flag is forwarded along with the labels and listeners.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);

                }
            });
        }
    }

    /**
     * Runs after each setContentView. It binds nine fields by id, with titleRightTv copied from
     * rightTitleTv rather than looked up. It attaches click handlers to the four views that exist,
     * then calls setupViews. A missing id leaves its field null and skips its handler, and each
     * content change repeats the whole binding.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        backTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        rightTitleTv = (TextView) hasViews.findViewById(R.id.my_trade_list_title_right_tv);
        agentTypeTv = (TextView) hasViews.findViewById(R.id.agent_type_tv);
        leftTitleTv = (TextView) hasViews.findViewById(R.id.my_trade_list_title_left_tv);
        // titleRightTv and rightTitleTv refer to the same view object, or both are null, so a
        // change made through either one affects the same view.
        titleRightTv = rightTitleTv;
        recyclerView = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.order_list_view);
        // agentTypeTv, orderNumberTv, titlePageLabelTv and recyclerView are only bound here; none
        // of them gets a handler in this method.
        orderNumberTv = (TextView) hasViews.findViewById(R.id.commission_order_number_tv);
        {
            {
                // The null checks let a layout omit any of these views without a crash.
                if (backTv != null) {
                    backTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderTradeListActivity_.this.onBackClick();
                            }
                        });
                }
            }
            {
                if (rightTv != null) {
                    rightTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderTradeListActivity_.this.onRightClick();
                            }
                        });
                }
            }
            {
                if (leftTitleTv != null) {
                    leftTitleTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderTradeListActivity_.this.onLeftClick();
                            }
                        });
                }
            }
            {
                // A click on the right title label goes to onRightTitleClick; the left label goes
                // to onLeftClick above.
                if (rightTitleTv != null) {
                    rightTitleTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderTradeListActivity_.this.onRightTitleClick();
                            }
                        });
                }
            }
        }
        // Called last so that setupViews sees every field assigned above.
        setupViews();
    }

    /**
     * textIds is captured by reference for the posted call.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDefaultLoading(textIds);

                }
            });
        }
    }

    /**
     * The arguments are forwarded in the same order as in showDialog.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);

                }
            });
        }
    }

    /**
     * This always posts, even on the main thread, so the messages are handled only after the
     * current main-thread task finishes.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OrderTradeListActivity_.super.showMessages(messages);

            }
        });
    }

    /**
     * A hide posted from a worker thread runs after any show posted earlier from that thread.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.hideConfirmDialog();

                }
            });
        }
    }

    /**
     * Same ordering as hideConfirmDialog: it is queued behind earlier posted show calls.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.dismissLoading();

                }
            });
        }
    }

    /**
     * This no-argument overload is dispatched like the overload that takes strId.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showLoading();

                }
            });
        }
    }

    /**
     * The notifier swap must come before initFromIntent so that registration reaches
     * viewChangedHelper. The previous notifier is restored after super.onCreate. setContentView
     * runs last, and its notification binds the views and calls setupViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewChangedHelper = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangedHelper);
        // Goes through the overridden setContentView below, which fires onViewChanged.
        setContentView(R.layout.activity_order_trade_list);
    }

    /**
     * Only the first back press (repeat count 0) on those old versions calls onBackPressed. The
     * event always reaches super, and its result is returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is not routed to onBackPressed()
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the same dispatch as the other dismissal methods; it calls a separate superclass
     * method.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.dismissConfirm();

                }
            });
        }
    }

    /**
     * From a worker thread, the keyboard is hidden only when the main thread handles the posted
     * message.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.hideKeyboard();

                }
            });
        }
    }

    /**
     * Each overload calls the superclass and then notifies, so any change of content re-runs
     * onViewChanged and setupViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

}
