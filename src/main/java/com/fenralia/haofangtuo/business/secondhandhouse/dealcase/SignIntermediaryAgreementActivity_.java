/*
 * Extends the agreement-signing screen with view binding, intent parsing and thread routing for
 * its UI and file callbacks. onCreate installs this activity's own view-change notifier, registers
 * itself with it, and reads the order, stage and phase values from the intent. Only after that
 * does it run the parent's onCreate. Any later setContentView call fires onViewChanged, which
 * looks up the form views and wires the title-bar and confirm clicks. Most UI helpers call the
 * parent directly on the main thread and otherwise post the call to a main-looper handler, while
 * onFileReady moves its parent work onto a background executor.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
 * 成交-签订居间协议
 */
public final class SignIntermediaryAgreementActivity_
        extends SignIntermediaryAgreementActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. onCreate makes it the current notifier so the registration in
     * initFromBundle attaches to it, and each setContentView override fires it so onViewChanged
     * runs once the layout exists.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so Runnables posted from any thread run on the UI thread, one at a
     * time, in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads the query string of the data URI first and the extras second, so a key present in both
     * takes its value from the extras. For example, a URI with _stageID=3 and an int extra
     * _stageID of 5 leaves stageId at 5. A key absent from both sources leaves its field
     * unchanged.
     */
    private void parseIntentParams()
    {
        android.net.Uri data = getIntent().getData();
        if (data!= null && data.getQueryParameterNames().size() > 0) {
            if(data.getQueryParameterNames().contains("_stageID")){
                try{
                    // A value that is not a whole number, such as _stageID=abc, makes parseInt
                    // throw. The exception is caught and printed, and stageId keeps its previous
                    // value; the phase lookup below behaves the same way.
                    stageId = Integer.parseInt(data.getQueryParameter("_stageID"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(data.getQueryParameterNames().contains("_phaseID")){
                try{
                    phaseId = Integer.parseInt(data.getQueryParameter("_phaseID"));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(data.getQueryParameterNames().contains("_orderID")){
                try{
                    // getQueryParameter returns the decoded text as it stands, so orderId is
                    // stored without any format check.
                    orderId = data.getQueryParameter("_orderID");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        android.os.Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("_stageID")) {
                // Bundle.getInt returns 0 when the key holds a value of another type, such as the
                // String "3". A mistyped extra therefore sets stageId (or phaseId below) to 0
                // rather than leaving it unchanged.
                stageId = extras_.getInt("_stageID");
            }
            if (extras_.containsKey("_phaseID")) {
                phaseId = extras_.getInt("_phaseID");
            }
            if (extras_.containsKey("_orderID")) {
                orderId = extras_.getString("_orderID");
            }
        }
    }

    /**
     * Registers this activity with the notifier that is current when it runs (the instance's
     * injector, as arranged by onCreate). It then caches the application singleton in app and
     * loads the intent values. The bundle argument is not read.
     */
    private void initFromBundle(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseIntentParams();
    }

    @Override
    public void showLoading() {
        // This is always posted, even from the main thread. The parent's showLoading therefore
        // runs only after the current main-thread task has finished, not at once.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                com.fenralia.haofangtuo.business.secondhandhouse.dealcase.SignIntermediaryAgreementActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the UI thread the parent runs at once, keeping call order with surrounding code. From
        // any other thread the call is posted to mainHandler, and this method returns before the
        // dialog shows. The other show, hide and dismiss helpers below follow the same
        // check-or-post pattern.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void onFileReady(final File file) {
        // The parent's onFileReady runs on a BackgroundExecutor thread, not the caller's. This
        // method returns immediately, and whatever the parent does with the file happens later,
        // off the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    com.fenralia.haofangtuo.business.secondhandhouse.dealcase.SignIntermediaryAgreementActivity_.super.onFileReady(file);
                } catch (Throwable e) {
                    // Anything thrown, errors included, is handed to the process-wide default
                    // uncaught-exception handler. A failure on a pooled executor thread therefore
                    // still reaches that handler instead of disappearing in the pool.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null when the id is not in the current layout. The cast throws
        // ClassCastException if the view found has another type. Fields are reassigned on every
        // setContentView call, so they refer to the most recent layout.
        this.titleBackTv = (TextView)finder.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv);
        this.rightTv = (TextView)finder.findViewById(com.fenralia.haofangtuo.R.id.right_tv);
        this.titlePageLabelTv = (TextView)finder.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv);
        this.transferTimeInput = (PaBasicInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.transfer_time);
        this.signTimeInput = (PaSelectInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.sign_time);
        this.memoView = (TextView)finder.findViewById(com.fenralia.haofangtuo.R.id.tv_memo);
        this.loanSwitchLayout = (PaSwitchLayout)finder.findViewById(com.fenralia.haofangtuo.R.id.switchlayout_ifloan);
        this.deliverTimeInput = (PaBasicInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.deliver_house_time);
        this.memoLayout = (FrameLayout)finder.findViewById(com.fenralia.haofangtuo.R.id.fl_memo);
        this.propertyInvestigationSwitchLayout = (PaSwitchLayout)finder.findViewById(com.fenralia.haofangtuo.R.id.switchlayout_ifpropertyinvestigation);
        this.taxPaymentInput = (PaSelectInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.tax_payment);
        this.depositInput = (PaBasicInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.deposit_amount);
        this.attachmentView = (CompseSquaredUpView)finder.findViewById(com.fenralia.haofangtuo.R.id.propertyinvestigation_compsesquaredupview);
        this.confirmBtn = (Button)finder.findViewById(com.fenralia.haofangtuo.R.id.check_confirm_btn);
        this.signedPriceInput = (PaBasicInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.signed_price);
        this.transactionPriceInput = (PaBasicInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.transaction_price);
        this.loanInput = (PaBasicInputView)finder.findViewById(com.fenralia.haofangtuo.R.id.loan_amount);
        // Click handlers are attached only to views that were found, so a layout without these
        // views leaves the fields null without failing here.
        if(titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignIntermediaryAgreementActivity_.this.handleBackPressed();
                }
            });
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignIntermediaryAgreementActivity_.this.handleBackPressed();
                }
            });
        }

        if(rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignIntermediaryAgreementActivity_.this.onRightClick();
                }
            });
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SignIntermediaryAgreementActivity_.this.savePhase();
                }
            });
        }

        if(confirmBtn != null) {
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the confirm button submits through commitPhase2; click callbacks
                    // arrive on the UI thread.
                    SignIntermediaryAgreementActivity_.this.commitPhase2();
                }
            });
        }

    }

    @Override
    public void setLoading(final boolean loading) {
        // Posted unconditionally, like showLoading(), so a call made on the main thread takes
        // effect on a later loop pass. setLoading(true) followed at once by setLoading(false)
        // still applies both, in that order, because mainHandler delivers in posting order.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SignIntermediaryAgreementActivity_.super.setLoading(loading);
            }
        });
    }

    @Override
    public void showMessages(final String[] messages) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Always deferred through mainHandler, so the textIds array is read by the parent only
        // when the posted Runnable runs.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SignIntermediaryAgreementActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showToast(final String message) {
        // Unlike the three-argument showToast, this overload always posts, so the toast appears
        // after the current main-thread work completes.
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SignIntermediaryAgreementActivity_.super.showToast(message);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // A dismissal posted from a worker thread is queued behind any show call posted earlier to
        // mainHandler. A show followed by a dismiss from the same thread therefore ends with
        // nothing shown.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is restored in the last
        // step so that registrations made by other components are not sent to this injector.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.injector);
        // This must come before super.onCreate. The listener has to be registered before any
        // setContentView call in the parent, or onViewChanged never runs and the view fields stay
        // null. It also puts app and the intent values in place in case the parent's onCreate uses
        // them.
        this.initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below Eclair, the first back-key press (repeat count 0) calls
        // onBackPressed directly. On later levels this branch never runs, and back handling is
        // left to the platform.
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        // The parent's result is returned in every case, so the key event still goes through
        // normal handling after any explicit onBackPressed call.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        // Posting from a worker thread is needed because keyboard and view operations must run on
        // the UI thread.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onResumeData() {
        // From a worker thread, the parent's onResumeData runs later on the UI thread, so callers
        // cannot rely on its effects when this method returns.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onResumeData();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SignIntermediaryAgreementActivity_.super.onResumeData();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the layout is set, so the findViewById calls in onViewChanged see the new
        // views. The other two setContentView overloads do the same.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Calling super first makes getIntent return the new intent before the values are re-read.
        // Keys absent from the new intent keep the values taken from the old one.
        super.setIntent(newIntent);
        this.parseIntentParams();
    }
}
