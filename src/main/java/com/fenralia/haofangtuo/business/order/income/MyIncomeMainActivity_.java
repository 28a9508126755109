/*
 * Sets up the main income screen by binding its layout's views into inherited fields and routing
 * clicks to handler methods. Every UI helper that can be called from a background thread is
 * overridden to run its base version on the main thread. During onCreate, viewInjector is swapped
 * in as the current notifier so that initPage registers this activity with it, and the previous
 * notifier is restored after super.onCreate. Setting the layout then fires viewInjector, which
 * calls onViewChanged to look up views, attach listeners and call initViews. No values are read
 * from the intent.
 */
package com.fenralia.haofangtuo.business.order.income;

import android.content.DialogInterface;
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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyIncomeMainActivity_ extends MyIncomeMainActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds this activity's registration. Each setContentView override fires it to call
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so Runnables posted from worker threads run on the UI thread in
     * posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called only while viewInjector is the current notifier, so the registration below goes into
     * it. The app reference is set before super.onCreate runs.
     */
    private void initPage(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    /**
     * On the main thread the base method runs synchronously. Otherwise it is posted and runs later
     * with the captured arguments, so the caller returns first. The other thread-testing helpers
     * below behave the same way.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    MyIncomeMainActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * The icons array is shared with the caller, not copied, so a posted toast sees any changes
     * made to it before the Runnable runs.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * Overload without a confirm-button label. It follows the same dispatch as the overload with
     * sureText.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.showConfirm(title, message, listener);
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
                public void run() {
                    MyIncomeMainActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    MyIncomeMainActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    /**
     * Listeners are captured and passed on unchanged, so button clicks are handled by the caller's
     * listeners whichever thread showed the dialog.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The cancelable flag is passed through unchanged on both paths.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Called via viewInjector after each setContentView. Any id missing from the current layout
     * gives null, so every field here may be null, and repeated calls rebind the fields and
     * reattach the listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.willCheckSelectFlag = hasViews.findViewById(R.id.my_income_detail_will_check_select_flag);
        this.alreadyPaySelectFlag = hasViews.findViewById(R.id.my_income_detail_already_pay_select_flag);
        this.totalStatusCommission = (TextView) hasViews.findViewById(R.id.my_income_total_status_commission);
        this.totalStatusCommissionContent = (TextView) hasViews.findViewById(R.id.my_income_total_status_commission_content);
        this.willPaySelectFlag = hasViews.findViewById(R.id.my_income_detail_will_pay_select_flag);
        this.viewPager = (ViewPager) hasViews.findViewById(R.id.my_income_vp);
        this.totalIncome = (TextView) hasViews.findViewById(R.id.my_income_total);
        this.mainTitlePagelabelTv = (TextView) hasViews.findViewById(R.id.my_income_main_title_pagelabel_tv);
        this.networkErrLayout = hasViews.findViewById(R.id.network_err_ly);
        this.mainTitleBackTv = (TextView) hasViews.findViewById(R.id.my_income_main_title_back_tv);
        // A listener is attached only when its view was found, and a missing view is skipped.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyIncomeMainActivity_.this.onBackClick();
                }
            });
        }
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyIncomeMainActivity_.this.onRightClick();
                }
            });
        }
        if (this.mainTitleBackTv != null) {
            this.mainTitleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyIncomeMainActivity_.this.onMainTitleBackClick();
                }
            });
        }
        // All three status rows call the same incomeStatusClick with the clicked view, so that
        // method can tell them apart only by the view it receives, for example by its id.
        View willCheckView = hasViews.findViewById(R.id.my_income_detail_will_check_rl);
        if (willCheckView != null) {
            willCheckView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyIncomeMainActivity_.this.incomeStatusClick(view);
                }
            });
        }
        View willPayView = hasViews.findViewById(R.id.my_income_detail_will_pay_rl);
        if (willPayView != null) {
            willPayView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyIncomeMainActivity_.this.incomeStatusClick(view);
                }
            });
        }
        View alreadyPayView = hasViews.findViewById(R.id.my_income_detail_already_pay_rl);
        if (alreadyPayView != null) {
            alreadyPayView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    MyIncomeMainActivity_.this.incomeStatusClick(view);
                }
            });
        }
        // Called last, so initViews runs with every field bound and every listener attached.
        initViews();
    }

    /**
     * Messages from a worker thread are shown only once the main thread runs the posted Runnable.
     */
    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.showMessages(messages);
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
                public void run() {
                    MyIncomeMainActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // So even a main-thread caller returns before super.showDefaultLoading runs, and the call
        // waits behind messages already queued on the main looper.
        mainHandler.post(new Runnable() {
            public void run() {
                MyIncomeMainActivity_.super.showDefaultLoading(textIds);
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
                    MyIncomeMainActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * A hide posted from a worker thread after a show posted from the same thread runs after that
     * show, in posting order.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Deferred to the main thread when called from elsewhere.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.dismissConfirm();
                }
            });
        }
    }

    /**
     * The order matters: swap in viewInjector, register in initPage, run super.onCreate, restore
     * the previous notifier, then set the layout. The view fields stay null throughout
     * super.onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initPage(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Setting the layout goes through the override below and so triggers onViewChanged and
        // initViews.
        setContentView(R.layout.activity_my_income_main);
    }

    /**
     * The super call below still runs for every key, including a back key that already triggered
     * onBackPressed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed by itself.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A keyboard hide requested from a worker thread runs later, on the main thread.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Same thread dispatch as the other helpers.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    MyIncomeMainActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * Each overload notifies viewInjector after setting the layout, so a later call rebinds all
     * view fields and runs initViews again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }
}
