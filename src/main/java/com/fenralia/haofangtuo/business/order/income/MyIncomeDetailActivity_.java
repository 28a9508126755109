/*
 * Sets up the income detail screen by reading two integer settings, incomeStatus and incomeType,
 * from the launching intent, binding the layout's views into inherited fields, and routing clicks
 * to handler methods. During onCreate, viewInjector is made the current notifier so that initPage
 * registers this activity with it. Once super.onCreate has run, setContentView fires viewInjector,
 * which calls onViewChanged to look up views, attach listeners and finally call initViews. Every
 * UI helper that can be called from a background thread is overridden to run its base version on
 * the main thread. setIntent re-reads the intent values, so a new intent updates the two settings.
 */
package com.fenralia.haofangtuo.business.order.income;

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

import java.util.Set;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyIncomeDetailActivity_
        extends MyIncomeDetailActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier. Each setContentView
     * override fires it, which calls onViewChanged on this activity.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper when the field is set, so a Runnable posted from any thread runs on
     * the UI thread, in the order it was posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fills incomeStatus and incomeType from the intent's data URI query first, then from its
     * extras, so an extra overrides a query value with the same key. A key found in neither source
     * leaves the field at its current value.
     */
    private void parseIntentParams() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            Set<String> paramNames = uri.getQueryParameterNames();
            // A URI with no query parameters skips straight to the extras.
            if (paramNames.size() > 0) {
                if (paramNames.contains("IncomeStatus")) {
                    try {
                        // A non-numeric value, or a key with no value, makes parseInt throw. The
                        // exception is printed and the field keeps its previous value.
                        this.incomeStatus = Integer.parseInt(uri.getQueryParameter("IncomeStatus"));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                if (paramNames.contains("IncomeType")) {
                    try {
                        this.incomeType = Integer.parseInt(uri.getQueryParameter("IncomeType"));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }
        }

        // Read after the URI so extras win. For example, data "...?IncomeStatus=1" together with
        // an extra IncomeStatus=2 leaves incomeStatus at 2.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("IncomeStatus")) {
                // Bundle.getInt returns 0 when the key holds a value of another type, so a string
                // extra here sets the field to 0 rather than leaving it unchanged.
                this.incomeStatus = bundle.getInt("IncomeStatus");
            }

            if (bundle.containsKey("IncomeType")) {
                this.incomeType = bundle.getInt("IncomeType");
            }
        }
    }

    /**
     * Runs while viewInjector is the current notifier, so the registration below attaches this
     * activity to viewInjector. The app reference and both intent values are set before
     * super.onCreate, so the base onCreate can already read them.
     */
    private void initPage(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();

        this.parseIntentParams();

    }

    /**
     * On the main thread the base method runs at once. From any other thread it is posted to
     * mainHandler, so this call returns before the dialog shows and the arguments are captured as
     * they are. The methods below that test the current thread follow the same rule.
     */
    @Override
    public void showLoadingDialog(final int strId,
                                   final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showLoadingDialog(
                            strId, cancelable, objects);
                }
            });

        }
    }

    /**
     * Same thread dispatch. When posted, the strId and objects array are those passed in; the
     * array is shared, not copied, so changes the caller makes before the Runnable runs are
     * visible to it.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showLoading(strId,
                            objects);
                }
            });

        }
    }

    /**
     * A toast requested from a worker thread appears only after the main thread reaches the posted
     * Runnable.
     */
    @Override
    public void showToast(final String message, final int duration,
                             final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showToast(message,
                            duration, icons);
                }
            });

        }
    }

    /**
     * Overload without a confirm-button label. It dispatches like the other overloads.
     */
    @Override
    public void showConfirm(final String title, final String message,
                           final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showConfirm(title,
                            message, listener);
                }
            });

        }
    }

    @Override
    public void showConfirmDialog(final String title,
                                    final String message,
                                    final View.OnClickListener listenerYes,
                                    final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes,
                    listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showConfirmDialog(title,
                            message, listenerYes, listenerNo);
                }
            });

        }
    }

    /**
     * Overload that also takes the text for the confirm button (sureText).
     */
    @Override
    public void showConfirm(final String title, final String message,
                                 final String sureText,
                                 final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText,
                    listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showConfirm(title,
                            message, sureText, listener);
                }
            });

        }
    }

    /**
     * All six arguments are captured for a posted call, so the listeners fire on the main thread,
     * whichever thread asked for the dialog.
     */
    @Override
    public void showDialog(final String title,
                                          final String message,
                                          final String confirm,
                                          final String cancel,
                                          final View.OnClickListener listenerYes,
                                          final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message,
                    confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super
                            .showDialog(title, message,
                                    confirm, cancel, listenerYes,
                                    listenerNo);
                }
            });

        }
    }

    /**
     * Carries the cancelable flag through to the base method unchanged, on whichever thread path
     * is taken.
     */
    @Override
    public void showDialogCancelable(final String title,
                                        final String message, final String okPrompt,
                                        final String cancelTxt,
                                        final View.OnClickListener listenerYes,
                                        final View.OnClickListener listenerNo,
                                        final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt,
                    cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showDialogCancelable(title,
                            message, okPrompt, cancelTxt, listenerYes, listenerNo,
                            cancelable);
                }
            });

        }
    }

    /**
     * Called through viewInjector after each setContentView. findViewById returns null for an id
     * the current layout lacks, so any of these fields can be null. Fields are bound again and
     * listeners attached again on every call.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.willPayText = (TextView) hasViews.findViewById(R.id.my_income_detail_will_pay_text);
        this.viewPager = (ViewPager) hasViews.findViewById(R.id.my_income_detail_vp);
        this.alreadyPayText = (TextView) hasViews.findViewById(R.id.my_income_detail_already_pay_text);
        this.willPaySelectFlag = hasViews.findViewById(R.id.my_income_detail_will_pay_select_flag);
        this.detailTitlePagelabelTv = (TextView) hasViews.findViewById(R.id.my_income_detail_title_pagelabel_tv);
        this.willCheckSelectFlag = hasViews.findViewById(R.id.my_income_detail_will_check_select_flag);
        this.alreadyPaySelectFlag = hasViews.findViewById(R.id.my_income_detail_already_pay_select_flag);
        this.detailTitleBackTv = (TextView) hasViews.findViewById(R.id.my_income_detail_title_back_tv);
        this.willCheckText = (TextView) hasViews.findViewById(R.id.my_income_detail_will_check_text);
        // Each listener is attached only when its view exists in the layout. A missing view is
        // skipped without error.
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyIncomeDetailActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyIncomeDetailActivity_.this.onBackClick();
                }
            });
        }
        {
            // These row containers are not kept in fields. They are looked up only to wire their
            // click handlers.
            View view = hasViews.findViewById(R.id.my_income_detail_will_check_rl);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyIncomeDetailActivity_.this.onWillCheckClick();
                    }
                });
            }
        }
        if (this.detailTitleBackTv != null) {
            this.detailTitleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyIncomeDetailActivity_.this.onDetailTitleBackClick();
                }
            });
        }
        {
            View view = hasViews.findViewById(R.id.my_income_detail_will_pay_rl);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyIncomeDetailActivity_.this.onWillPayClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.my_income_detail_already_pay_rl);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyIncomeDetailActivity_.this.onAlreadyPayClick();
                    }
                });
            }
        }
        // Runs last, so initViews sees every field bound and every listener attached above.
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
                    MyIncomeDetailActivity_.super.showMessages(messages);
                }
            });

        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message,
                                 final String confirm, final String cancel,
                                 final View.OnClickListener listenerYes,
                                 final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel,
                    listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showDialogCancelableDefault(title,
                            message, confirm, cancel, listenerYes,
                            listenerNo);
                }
            });

        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Because of this, a call made on the main thread returns before super.showDefaultLoading
        // runs, and it runs only after messages already queued on the main looper.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                MyIncomeDetailActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    /**
     * No-argument form of showLoading, dispatched the same way.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.showLoading();
                }
            });

        }
    }

    /**
     * From a worker thread, a hide posted after a show posted from that thread runs after it,
     * because mainHandler keeps posting order.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.hideConfirmDialog();
                }
            });

        }
    }

    /**
     * Dismissal from a background thread is deferred to the main thread like the show calls.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.dismissConfirm();
                }
            });

        }
    }

    /**
     * Order matters here. viewInjector is swapped in so that initPage registers into it,
     * super.onCreate runs, the previous notifier is restored, and only then is the layout set. The
     * view fields are therefore still null while super.onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initPage(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing in this
        // activity's injector.
        OnViewChangedNotifier.replaceNotifier(oldInjector);
        // Sets the layout and so triggers onViewChanged and initViews through the setContentView
        // override.
        setContentView(R.layout.activity_my_income_detail);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not call onBackPressed by itself.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The base handler still receives every key, including a back key already handled above.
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

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.hideKeyboard();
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

                @Override
                public void run() {
                    MyIncomeDetailActivity_.super.dismissLoading();
                }
            });

        }
    }

    /**
     * Each setContentView overload notifies viewInjector after the layout is set, so calling any
     * of them again reruns onViewChanged and initViews against the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    /**
     * Re-reads the two values from the new intent. A key absent from it keeps the old value: with
     * IncomeStatus=1 from the first intent and a new intent carrying only IncomeType=2,
     * incomeStatus stays 1.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.parseIntentParams();
    }

}
