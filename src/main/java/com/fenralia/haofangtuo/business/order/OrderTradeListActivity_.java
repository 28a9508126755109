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

/**
 * Trade-list subclass of OrderBaseListActivity. It binds the title, agent type, order count and
 * list views by id and routes every *OnUi call to the main thread.
 */
public final class OrderTradeListActivity_ extends OrderTradeListActivity implements HasViews, OnViewChangedListener {

    /**
     * Installed as the current notifier only during onCreate, so this activity's registration goes
     * to its own notifier.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();
    private Handler mainHandler;

    {
        // Bound to the main looper, so anything posted here runs on the UI thread whatever thread
        // posted it.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Only registers the listener and sets app. Unlike the house-select screen, it reads nothing
     * from the intent, and savedInstanceState is unused.
     */
    private void initFromIntent(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);


        // Set before super.onCreate, so the base class's onCreate can already rely on it.
        app = App_.getInstance();

    }

    @Override
    public void showLoadingDialog(final int status, final boolean isSuccess, final String[] messages) {
        // From a worker thread the call is queued, not run, so it finishes only after this method
        // returns. Every *OnUi method below that checks the thread works this way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(status, isSuccess, messages);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showLoadingDialog(status, isSuccess, messages);

                }
            });
        }
    }

    @Override
    public void showLoading(final int status, final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(status, messages);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showLoading(status, messages);

                }
            });
        }
    }

    @Override
    public void showToast(final String iconFontPath, final int iconType, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(iconFontPath, iconType, icons);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showToast(iconFontPath, iconType, icons);

                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String msg, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, msg, listener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showConfirm(title, msg, listener);

                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String subTitle, final View.OnClickListener leftButtonListener, final View.OnClickListener rightButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, subTitle, leftButtonListener, rightButtonListener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showConfirmDialog(title, subTitle, leftButtonListener, rightButtonListener);

                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String subTitle, final String msg, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, subTitle, msg, listener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showConfirm(title, subTitle, msg, listener);

                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String subTitle, final String leftText, final String rightText, final View.OnClickListener leftButtonListener, final View.OnClickListener rightButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, subTitle, leftText, rightText, leftButtonListener, rightButtonListener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDialog(title, subTitle, leftText, rightText, leftButtonListener, rightButtonListener);

                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String subTitle, final String positiveText, final String negativeText, final View.OnClickListener positiveButtonListener, final View.OnClickListener negativeButtonListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, subTitle, positiveText, negativeText, positiveButtonListener, negativeButtonListener, cancelable);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDialogCancelable(title, subTitle, positiveText, negativeText, positiveButtonListener, negativeButtonListener, cancelable);

                }
            });
        }
    }

    /**
     * Runs after each setContentView. Ids missing from the layout leave their fields null, and the
     * null checks below then skip those listeners.
     */
    @Override
    public void onViewChanged(final HasViews finder) {
        backTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        rightTitleTv = (TextView) finder.findViewById(R.id.my_trade_list_title_right_tv);
        agentTypeTv = (TextView) finder.findViewById(R.id.agent_type_tv);
        leftTitleTv = (TextView) finder.findViewById(R.id.my_trade_list_title_left_tv);
        // titleRightTv and rightTitleTv point to the same view, so code using either name acts on
        // the one TextView.
        titleRightTv = rightTitleTv;
        recyclerView = (SwipeRefreshRecyclerView) finder.findViewById(R.id.order_list_view);
        orderNumberTv = (TextView) finder.findViewById(R.id.commission_order_number_tv);
        {
            {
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
        // Called only after all fields and listeners are set, so setupViews can use every view.
        setupViews();
    }

    @Override
    public void showDefaultLoading(final String[] msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(msgs);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDefaultLoading(msgs);

                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String msg, final String leftText, final String rightText, final View.OnClickListener leftButtonListener, final View.OnClickListener rightButtonListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, msg, leftText, rightText, leftButtonListener, rightButtonListener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderTradeListActivity_.super.showDialogCancelableDefault(title, msg, leftText, rightText, leftButtonListener, rightButtonListener);

                }
            });
        }
    }

    @Override
    public void showMessages(final String[] msgs) {
        // Always posted, even on the main thread, so the update happens after the current call and
        // any work already queued.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OrderTradeListActivity_.super.showMessages(msgs);

            }
        });
    }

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is active only while the listener registers and the base onCreate runs.
        // The previous one is restored before the layout is set.
        OnViewChangedNotifier previousViewChangedHelper = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangedHelper);
        // After inflation, setContentView notifies viewChangedHelper directly, which leads to
        // onViewChanged and setupViews.
        setContentView(R.layout.activity_order_trade_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is not routed to onBackPressed()
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            // Only the first event of a held back key is handled. The event still goes to super
            // either way.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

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

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after the content is set, so onViewChanged finds the new views. Each
        // overload triggers a full rebind.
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
