/*
 * Extends NetWorkSignActivity to wire up its views, click handlers and launch parameters, and to
 * move UI calls onto the main thread. During onCreate it installs its own view-change notifier, so
 * when the base class sets its content view, onViewChanged looks up the title, input, switch,
 * image-box and memo views and binds the back, right-text and confirm clicks. Launch parameters
 * are read from the intent's URI query and extras before the base onCreate, and again on each
 * setIntent. Most dialog, toast, loading and keyboard overrides call the base method directly on
 * the main thread and post it otherwise; processFile runs on a background executor.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;

/**
 * 网签信息
 *
 */
public final class NetWorkSignActivity_
    extends NetWorkSignActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread, whichever
     * thread made the call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Per-activity notifier that setContentView fires; onViewChanged is registered on it in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the current one while init_ and the base onCreate run, so the
        // registration in init_ lands on it. The previous notifier is put back afterwards so other
        // components are not affected. init_ must run before super.onCreate, because a
        // setContentView inside the base onCreate fires the notifier at once and would otherwise
        // find no listener and empty parameter fields.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier onCreate just installed; calling this outside that
        // window would attach to a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Reads intent parameters before the base onCreate and before any view exists, so
        // the screen sees them.
        readIntentParams();
    }

    /**
     * Each setContentView variant fires the notifier after the base call, because onViewChanged
     * can only find views once the content is in place.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads parameters so fields follow the new intent. Values missing from the new intent keep
     * their earlier values, since readIntentParams only assigns keys it finds.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

    @Override
    public void refreshViews() {
        // Always posts, even on the main thread, so the base refresh runs only after the current
        // message finishes and the caller returns before any view changes.
        handler.post(new Runnable() {


            @Override
            public void run() {
                NetWorkSignActivity_
                    .super
                    .refreshViews();
            }

        });
    }

    @Override
    public void showLoading() {
        // Pattern shared by most overrides below: on the main thread the base method runs at once,
        // so a call from there is synchronous; from another thread it is queued on handler and the
        // caller does not wait for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showLoading();
                }

            });
        }
    }

    /**
     * Same main-thread-or-post routing as showLoading.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .hideConfirmDialog();
                }

            });
        }
    }

    /**
     * Runs each time the content view is set and fills the view fields by id. A lookup that finds
     * nothing leaves its field null, which is why each listener below is guarded.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titlePageLabelTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
        propertySwitch = ((PaSwitchLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.switchlayout_ifpropertyinvestigation));
        taxPaymentInput = ((PaSelectInputView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.tax_payment));
        signTimeInput = ((PaSelectInputView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.network_sign_time));
        confirmButton = ((Button) hasViews.findViewById(com.fenralia.haofangtuo.R.id.check_confirm_btn));
        actualTransactionPriceInput = ((PaBasicInputView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.actual_transaction_price));
        memoLayout = ((FrameLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.fl_memo));
        imageBox = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.propertyinvestigation_compsesquaredupview));
        memoText = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.tv_memo));
        actualPriceInput = ((PaBasicInputView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.actual_network_sign_price));
        houseTimeInput = ((PaBasicInputView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.deliver_house_time));
        transferTimeInput = ((PaBasicInputView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.transfer_time));
        // Null checks let a layout without one of these views still load; that control just gets
        // no click handler.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    savePhase();
                }

            });
        }
        // Back-arrow taps go to onBackClick, separate from the hardware back key handled in
        // onKeyDown.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        // The confirm button submits the phase through submitPhase.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    submitPhase();
                }

            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only below API 5 (ECLAIR) does the back key call onBackPressed here, and only on
                // the first press (repeat count 0), so holding the key does not fire it again. On
                // newer versions the base onKeyDown handles back itself.
                if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
            default:
                break;
        }
        // Every key, including back, still reaches the base handler.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same immediate-or-post routing; the call is queued only when made off the main thread.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .dismissConfirm();
                }

            });
        }
    }

    /**
     * Arguments are final so the posted Runnable can capture them for the deferred call.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * The cancelable flag is passed through unchanged on both the direct and the posted path.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * This overload and the next both use the same routing; they differ only in whether button
     * text is passed.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showConfirm(title, message, buttonText, listener);
                }

            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showConfirm(title, message, listener);
                }

            });
        }
    }

    /**
     * Main-thread routing as in showDialog; the arguments are the same as showDialog's.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Always posts, like refreshViews, so even a call on the main thread changes the loading state
     * only on a later loop pass.
     */
    @Override
    public void setLoading(final boolean show) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                NetWorkSignActivity_
                    .super
                    .setLoading(show);
            }

        });
    }

    /**
     * Same routing as the no-argument showLoading; strId and objects are passed through unchanged.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showLoading(strId, objects);
                }

            });
        }
    }

    @Override
    public void processFile(final File url) {
        // Always runs the base processFile off the calling thread on the AndroidAnnotations
        // background executor, so the caller returns before the file work starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    NetWorkSignActivity_.super.processFile(url);
                } catch (Throwable e) {
                    // A failure is caught here and handed to the default uncaught-exception
                    // handler instead of being thrown inside the executor's task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Only this overload with duration and icons checks the thread; the one-argument showToast
     * below always posts.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * Always posts, so a toast requested on the main thread appears only after the current message
     * completes.
     */
    @Override
    public void showToast(final String message) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                NetWorkSignActivity_
                    .super
                    .showToast(message);
            }

        });
    }

    /**
     * Routed like the other loading methods; cancelable is passed through to the base dialog.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    /**
     * Because this runs immediately on the main thread but showLoading(strId, objects) posts when
     * called off it, a dismiss from the main thread can run before a show queued from a worker
     * thread.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .dismissLoading();
                }

            });
        }
    }

    /**
     * Same routing; hiding the keyboard touches views, so it must happen on the UI thread.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .hideKeyboard();
                }

            });
        }
    }

    /**
     * Passes both listeners through unchanged to the base confirm dialog.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Routed like showLoading; the text array is passed through as given.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {


                @Override
                public void run() {
                    NetWorkSignActivity_
                        .super
                        .showDefaultLoading(textIds);
                }

            });
        }
    }

    /**
     * Unlike showDefaultLoading, this always posts, even when already on the main thread.
     */
    @Override
    public void showMessages(final String[] messages) {
        handler.post(new Runnable() {


            @Override
            public void run() {
                NetWorkSignActivity_
                    .super
                    .showMessages(messages);
            }

        });
    }

    /**
     * Reads five keys first from the data URI's query string, then from extras. Extras are read
     * second, so they win. For example, a URI with phase_type=3 and an extra phase_type=5 leaves
     * phaseType at 5. A missing key leaves its field unchanged.
     */
    private void readIntentParams() {
        Intent intent_ = getIntent();
        Uri _URI = intent_.getData();
        if (_URI!= null) {
            // An empty query skips all the lookups below; a URI with no parameters changes no
            // field.
            if (_URI.getQueryParameterNames().size()> 0) {
                if (_URI.getQueryParameterNames().contains("phase_type")) {
                    try {
                        // A non-numeric value such as "abc" makes parseInt throw; the exception is
                        // printed and phaseType keeps its previous value. The same holds for the
                        // other integer keys below.
                        phaseType = Integer.parseInt(_URI.getQueryParameter("phase_type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (_URI.getQueryParameterNames().contains("stage_type")) {
                    try {
                        stageType = Integer.parseInt(_URI.getQueryParameter("stage_type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (_URI.getQueryParameterNames().contains("_orderID")) {
                    try {
                        // orderId is kept as a string, so no number parsing happens here, unlike
                        // the integer keys around it.
                        orderId = _URI.getQueryParameter("_orderID");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (_URI.getQueryParameterNames().contains("_stageID")) {
                    try {
                        stageId = Integer.parseInt(_URI.getQueryParameter("_stageID"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (_URI.getQueryParameterNames().contains("_phaseID")) {
                    try {
                        phaseId = Integer.parseInt(_URI.getQueryParameter("_phaseID"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Extras are typed: getInt returns 0 if a key exists but holds a non-int value, and
        // getString returns null if the value is not a string.
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("phase_type")) {
                phaseType = extras_.getInt("phase_type");
            }
            if (extras_.containsKey("stage_type")) {
                stageType = extras_.getInt("stage_type");
            }
            if (extras_.containsKey("_orderID")) {
                orderId = extras_.getString("_orderID");
            }
            if (extras_.containsKey("_stageID")) {
                stageId = extras_.getInt("_stageID");
            }
            if (extras_.containsKey("_phaseID")) {
                phaseId = extras_.getInt("_phaseID");
            }
        }
    }

}
