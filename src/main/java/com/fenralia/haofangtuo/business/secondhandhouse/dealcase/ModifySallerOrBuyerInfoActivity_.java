/*
 * Loads a screen's state from its launching intent, binds its widgets once the layout is set, and
 * makes sure its dialog, loading, toast and keyboard calls run on the Android main thread. During
 * onCreate, init_ registers this object with a per-instance OnViewChangedNotifier and reads
 * contact type, order number and case detail from the intent. The layout set later through
 * setContentView fires that notifier, so onViewChanged looks up each widget and routes clicks to
 * onBackClick, onRightClick and onViewClick. Most UI helpers call the superclass version directly
 * when already on the main thread and otherwise post it through mainHandler; showMessages always
 * posts.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseDetailBean;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.haofangtuo.widget.PaSwitchLayout;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifySallerOrBuyerInfoActivity_ extends ModifySallerOrBuyerInfoActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it collects the listeners registered while it is the current global
     * notifier and fires them on every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any runnable posted here runs on the UI thread no matter which
     * thread posted it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Has to run before super.onCreate so that app and the intent-backed fields are already set
     * when the superclass builds the screen. savedInstanceState is accepted but not read here.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Reads the URI query first and the extras second, so an extra overrides a query value with
     * the same key. For example, a URI with contact_type=2 plus an int extra contact_type of 3
     * leaves contactType at 3. A key found in neither place leaves its field untouched.
     */
    private void loadIntentExtras() {
        Intent intent_ = getIntent();
        Uri data_ = intent_.getData();
        if (data_!= null) {
            if (data_.getQueryParameterNames().size()>0) {
                if (data_.getQueryParameterNames().contains("contact_type")) {
                    try {
                        // A value that is not an integer, such as "abc", throws
                        // NumberFormatException; it is printed and swallowed, and contactType
                        // keeps whatever value it had.
                        contactType = Integer.parseInt(data_.getQueryParameter("contact_type"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (data_.getQueryParameterNames().contains("order_no")) {
                    try {
                        orderNo = data_.getQueryParameter("order_no");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Handled after the URI, so these values win when both sources carry the same key.
        Bundle extras_ = intent_.getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("contact_type")) {
                // Bundle.getInt returns 0 instead of throwing if the value under this key was
                // stored as another type.
                contactType = extras_.getInt("contact_type");
            }
            if (extras_.containsKey("order_no")) {
                orderNo = extras_.getString("order_no");
            }
            if (extras_.containsKey("casedetail")) {
                // The cast throws ClassCastException if the parcelable under this key is some
                // other type, which would abort creation.
                caseDetail = ((CaseDetailBean) extras_.getParcelable("casedetail"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the previous global notifier. It is put back after
        // super.onCreate, so registrations made during creation land on this instance's notifier
        // and the global state ends as it began.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // By now contactType, orderNo, caseDetail and app have been filled by init_.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Widget fields stay null until one of these overloads runs, because only the notify call
        // triggers onViewChanged.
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
        // Fields whose keys are missing from the new intent keep the values loaded from the
        // previous one.
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        commitButton = ((Button) hasViews.findViewById(R.id.commitButton));
        mortgageAmountInput = ((PaBasicInputView) hasViews.findViewById(R.id.mortgage_amount_4));
        mortgageView = ((LinearLayout) hasViews.findViewById(R.id.mortgage_view));
        publicLoanInput = ((PaBasicInputView) hasViews.findViewById(R.id.mortgage_amount_2));
        networkErrorView = hasViews.findViewById(R.id.network_err_ly);
        contactListView = ((FullListView) hasViews.findViewById(R.id.contact_list));
        mortgageSwitch = ((PaSwitchLayout) hasViews.findViewById(R.id.switchlayout_ifmortgage));
        addButton = ((Button) hasViews.findViewById(R.id.addButton));
        wayInput = ((PaSelectInputView) hasViews.findViewById(R.id.mortgage_way));
        oneLoanInput = ((PaBasicInputView) hasViews.findViewById(R.id.mortgage_amount_3));
        businessLoanInput = ((PaBasicInputView) hasViews.findViewById(R.id.mortgage_amount));
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onRightClick();
                }

            }
            );
        }
        if (commitButton!= null) {
            commitButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    // commitButton and addButton both end up in onViewClick with the clicked view,
                    // so that method must tell them apart by the view it receives.
                    onViewClick(view);
                }

            }
            );
        }
        if (addButton!= null) {
            addButton.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onViewClick(view);
                }

            }
            );
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    // The textIds array is captured by reference, so changes the caller makes
                    // before this runs are what the superclass sees.
                    ModifySallerOrBuyerInfoActivity_.super.showDefaultLoading(textIds);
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
                    ModifySallerOrBuyerInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // No thread check here: even a main-thread call is queued and runs only after the current
        // message finishes.
        this.mainHandler.post(new Runnable() {

            public void run() {
                ModifySallerOrBuyerInfoActivity_.super.showMessages(messages);
            }

        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        // Off the main thread the hide is deferred, so a caller cannot assume the dialog is gone
        // when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifySallerOrBuyerInfoActivity_.super.hideConfirmDialog();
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
                    ModifySallerOrBuyerInfoActivity_.super.dismissLoading();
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
                    ModifySallerOrBuyerInfoActivity_.super.showLoading();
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
                    ModifySallerOrBuyerInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    ModifySallerOrBuyerInfoActivity_.super.showLoading(strId, objects);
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
                    ModifySallerOrBuyerInfoActivity_.super.showToast(message, duration, icons);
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
                    ModifySallerOrBuyerInfoActivity_.super.showConfirm(title, message, listener);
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
                    ModifySallerOrBuyerInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    ModifySallerOrBuyerInfoActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    ModifySallerOrBuyerInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    ModifySallerOrBuyerInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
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
                    // Repeated events from a held key have a repeat count above 0, so a long press
                    // triggers onBackPressed only once.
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
        // Deferred like hideConfirmDialog when called from a worker thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifySallerOrBuyerInfoActivity_.super.dismissConfirm();
                }

            }
            );
        }
    }

    @Override
    public void hideKeyboard() {
        // Keyboard handling touches views, so calls from other threads are routed through
        // mainHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {

                public void run() {
                    ModifySallerOrBuyerInfoActivity_.super.hideKeyboard();
                }

            }
            );
        }
    }

}
