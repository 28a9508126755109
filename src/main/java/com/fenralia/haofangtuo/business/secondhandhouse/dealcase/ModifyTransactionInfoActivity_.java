/*
 * Loads a parcelable transaction bean from the launching intent, binds a screen's text and
 * selection widgets once the layout is set, and makes its dialog, loading, toast and keyboard
 * helpers run on the Android main thread. onCreate swaps in a per-instance OnViewChangedNotifier,
 * runs init_ to register this object and read the extras, and then runs the superclass onCreate.
 * Setting the layout fires the notifier, which calls onViewChanged to fill widget fields and route
 * clicks to onRightClick, onBackClick and onViewClicked. The UI helpers call the superclass
 * directly on the main thread and otherwise post to mainHandler; showMessages always posts.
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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.ModifyTransactionInfoBean;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyTransactionInfoActivity_ extends ModifyTransactionInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that setContentView fires; it holds this activity as a listener after
     * init_ registers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Handler on the main looper; every deferred UI call in this class is posted here.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate so transactionInfo and app are set before the superclass uses
     * them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Only the extras matter for the field set here, and only the transactioninfo key is read.
     */
    private void loadIntentExtras() {
        Intent intent_ = getIntent();
        Uri data_ = intent_.getData();
        if (data_!= null) {
            if (data_.getQueryParameterNames().size()>0) {
            }
        }
        Bundle extras_ = intent_.getExtras();
        // With no extras, or no transactioninfo key, transactionInfo keeps its current value.
        if (extras_ != null) {
            if (extras_.containsKey("transactioninfo")) {
                // A parcelable of another type under this key makes the cast throw and aborts
                // creation.
                transactionInfo = ((ModifyTransactionInfoBean) extras_.getParcelable("transactioninfo"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is saved and restored after super.onCreate, so this swap
        // does not leak past creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Until a layout is set through one of these overloads, every widget field is still null.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new intent; if it has no transactioninfo, the earlier bean
        // stays.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        companyView = ((TextView) hasViews.findViewById(R.id.company_tv));
        phoneView = ((TextView) hasViews.findViewById(R.id.phone_tv));
        networkErrLayout = hasViews.findViewById(R.id.network_err_ly);
        sourceInput = ((PaSelectInputView) hasViews.findViewById(R.id.transaction_source));
        nextIcon = ((TextView) hasViews.findViewById(R.id.next_icon));
        brokerNameView = ((TextView) hasViews.findViewById(R.id.broker_name));
        storesView = ((TextView) hasViews.findViewById(R.id.stores_tv));
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onRightClick();
                }

            }
            );
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        {
            // The choose view and the commit button are kept only as locals, not as fields, and
            // both route to onViewClicked with the clicked view.
            final View view = hasViews.findViewById(R.id.choose);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onViewClicked(view);
                    }

                }
                );
            }
        }
        {
            final View view = hasViews.findViewById(R.id.commitButton);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onViewClicked(view);
                    }

                }
                );
            }
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showDefaultLoading(textIds);
                }

            }
            );
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Posted unconditionally, so messages appear only after the current main-thread work
        // completes, even when called from the main thread.
        this.mainHandler.post(new Runnable() {

            public void run() {
                ModifyTransactionInfoActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.dismissLoading();
                }

            }
            );
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String... objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon [] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showToast(message, duration, icons);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showConfirm(title, message, listener);
                }

            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkInt = SdkVersionHelper.getSdkInt();
        if (sdkInt < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        // When called from a worker thread the confirm stays visible until the posted call runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.dismissConfirm();
                }

            }
            );
        }
    }

    @Override
    public void hideKeyboard() {
        // Runs inline on the main thread, otherwise queued on mainHandler like the other helpers.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifyTransactionInfoActivity_.super.hideKeyboard();
                }

            }
            );
        }
    }

}
