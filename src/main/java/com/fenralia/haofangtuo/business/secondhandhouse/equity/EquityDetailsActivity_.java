/*
 * Adds view binding, job-id parsing and main-thread dispatch to the equity details screen it
 * extends. onCreate makes viewInjector current, registers this activity, sets app and jobId from
 * the intent, and then calls the parent's onCreate. Each setContentView then fires viewInjector,
 * which calls onViewChanged: that method binds the header views and about thirty detail views,
 * attaches three click handlers and finally calls initViews. Nearly every dialog, loading, toast
 * and keyboard helper checks the calling thread and either calls the parent directly or posts the
 * call to uiHandler; showMessages always posts. setIntent parses _jobID again so jobId follows the
 * current intent.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EquityDetailsActivity_ extends EquityDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity only; the setContentView overrides fire it, and onCreate makes it
     * current only while this activity registers.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Runnables posted here execute on the UI thread in the order they were posted, regardless of
     * the posting thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before the parent's onCreate, so jobId and app are already set and the listener is
     * registered if the parent inflates its layout there; the saved state bundle is ignored.
     */
    private void bindAndInit(Bundle savedInstanceState) {
        // Attaches to the notifier that onCreate has just made current, which is viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        parseJobIdFromIntent();
    }

    /**
     * Sets jobId from the URI query and then from extras, so an extra overrides the query:
     * ?_jobID=42 with an int extra _jobID=7 leaves jobId at 7. With no _jobID in either place,
     * jobId keeps its earlier value.
     */
    private void parseJobIdFromIntent() {
        Uri data;
        Bundle extras;
        data = getIntent().getData();
        if (data != null) {
            // The contains lookup is skipped for URIs with no query parameters.
            if (data.getQueryParameterNames().size() > 0) {
                if (data.getQueryParameterNames().contains("_jobID")) {
                    // Integer.parseInt throws NumberFormatException for text such as _jobID=abc
                    // and for an empty value; the catch prints it and leaves jobId unchanged.
                    try {
                        jobId = Integer.parseInt(data.getQueryParameter("_jobID"));
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("_jobID")) {
                // Bundle.getInt returns 0 when the stored value is not an int, so a String extra
                // "7" sets jobId to 0, not 7.
                jobId = extras.getInt("_jobID");
            }
        }
    }

    /**
     * On the main thread the parent shows the dialog before this returns; elsewhere the same call
     * is queued on uiHandler and runs later.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        // Only the main thread itself takes the direct path; every other caller posts.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The final parameters are captured by the Runnable, and objects is the same array
            // reference the caller passed.
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super reaches the activity's parent from inside the anonymous
                    // Runnable.
                    EquityDetailsActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    /**
     * The resource-id loading variant uses the same thread rule.
     */
    @Override
    public void showLoading(final int strId, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * A toast requested from a background thread appears only when the main thread reaches the
     * posted runnable.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * The DialogInterface-listener confirm uses the same dispatch.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showConfirm(title, message, listener);
                }

            });
        }
    }

    /**
     * Both view listeners pass to the parent unchanged on either path.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * The overload with button text is dispatched the same way.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
        }
    }

    /**
     * The four-string dialog goes through the identical check-then-post pattern.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * cancelable and both listeners are carried into the Runnable unchanged.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * viewInjector calls this after every setContentView, and it rebinds all fields from the
     * current content. Any id missing from the layout leaves its field null; only rightTv,
     * titleBackTv and callPhoneView are checked before listeners are attached.
     */
    @Override
    public void onViewChanged(HasViews viewfinder) {
        titleBackTv = (TextView) viewfinder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) viewfinder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) viewfinder.findViewById(R.id.title_pagelabel_tv);
        equityTimeView = (TextView) viewfinder.findViewById(R.id.equity_time_tv);
        houseNameView = (TextView) viewfinder.findViewById(R.id.house_name_tv);
        // detailLayout is the container the equity detail fields sit in, taken from
        // equity_detail_layout_rl.
        detailLayout = (RelativeLayout) viewfinder.findViewById(R.id.equity_detail_layout_rl);
        buyDateView = (TextView) viewfinder.findViewById(R.id.equity_information_data_buy_tv);
        mortgageView = (TextView) viewfinder.findViewById(R.id.equity_information_bank_isMorgage_tv);
        equityNoView = (TextView) viewfinder.findViewById(R.id.equity_information_no_tv);
        callPhoneView = (TextView) viewfinder.findViewById(R.id.equity_call_phone_tv);
        equityCountView = (TextView) viewfinder.findViewById(R.id.equity_person_information_conunt_tv);
        // personListView is a support-library RecyclerView; any adapter or layout manager is set
        // outside this method.
        personListView = (RecyclerView) viewfinder.findViewById(R.id.equity_information_person_list_rv);
        realPriceView = (TextView) viewfinder.findViewById(R.id.equity_information_Price_realy_tv);
        isCarAreaView = (TextView) viewfinder.findViewById(R.id.equity_information_park_isquity_tv);
        isOneView = (TextView) viewfinder.findViewById(R.id.equity_information_isOne_tv);
        jobNoView = (TextView) viewfinder.findViewById(R.id.house_owner_no_tv);
        buyPriceView = (TextView) viewfinder.findViewById(R.id.equity_information_Price_buy_tv);
        equityDateView = (TextView) viewfinder.findViewById(R.id.equity_information_date_tv);
        ownerNameView = (TextView) viewfinder.findViewById(R.id.equity_information_name_tv);
        typeView = (TextView) viewfinder.findViewById(R.id.equity_information_type_tv);
        statusView = (TextView) viewfinder.findViewById(R.id.equity_information_status_tv);
        creditBankView = (TextView) viewfinder.findViewById(R.id.equity_information_bank_name_tv);
        isCarView = (TextView) viewfinder.findViewById(R.id.equity_information_ispark_tv);
        areaView = (TextView) viewfinder.findViewById(R.id.equity_information_area_tv);
        agentNameView = (TextView) viewfinder.findViewById(R.id.equity_information_proxy_tv);
        agentPhoneView = (TextView) viewfinder.findViewById(R.id.equity_information_proxy_phone_tv);
        ownerPhoneView = (TextView) viewfinder.findViewById(R.id.equity_information_phone_no_tv);
        creditMoneyView = (TextView) viewfinder.findViewById(R.id.equity_information_bank_remaining_money_tv);
        houseAddressView = (TextView) viewfinder.findViewById(R.id.house_address_tv);
        equityAddrView = (TextView) viewfinder.findViewById(R.id.equity_information_address_tv);
        // picListView is the horizontal list bound to the survey image id.
        picListView = (HListView) viewfinder.findViewById(R.id.equity_survey_img_list_hlistview);
        loanView = (TextView) viewfinder.findViewById(R.id.equity_information_bank_loan_tv);
        // The right-hand title text forwards to onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
        }
        // Back arrow in the title bar forwards to onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        // The phone text forwards to onCallClick only when that view is present in the layout.
        if (callPhoneView != null) {
            callPhoneView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCallClick();
                }

            });
        }
        // initViews runs last, after every field is assigned and the listeners are attached, and
        // it runs again on each setContentView because each one triggers this method.
        initViews();
    }

    /**
     * The default loading indicator follows the same thread rule; textIds is passed by reference.
     */
    @Override
    public void showDefaultLoading(final String textIds[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showDefaultLoading(textIds);
                }

            });
        }
    }

    /**
     * The cancelable-by-default dialog variant is dispatched like the rest.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * This helper posts even from the main thread, so messages always appear after the current
     * main-thread work and never within this call.
     */
    @Override
    public void showMessages(final String messages[]) {
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                EquityDetailsActivity_.super.showMessages(messages);
            }

        });
    }

    /**
     * Calls posted from worker threads run first-in first-out, so a posted dismiss cannot run
     * before a posted show that was queued earlier.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * The no-argument loading overload follows the same pattern.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.showLoading();
                }

            });
        }
    }

    /**
     * Dismissal requested off the main thread happens only when the post runs.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * Swaps in viewInjector, initialises and calls super, then restores the old notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register with this activity's notifier during init, then restore the previous one
        OnViewChangedNotifier orig = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // jobId and app are filled before the parent's onCreate, so code there that reads jobId
        // sees the value taken from the intent.
        bindAndInit(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the previous notifier means listeners registered later go to it rather than
        // to this activity's viewInjector.
        OnViewChangedNotifier.replaceNotifier(orig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Very old platforms have no onBackPressed dispatch of their own
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The extra onBackPressed does not consume the key: super still handles it and its result
        // is returned.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hiding the confirm dialog from a worker thread is deferred like the other helpers.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * The keyboard is hidden on the UI thread whichever thread requests it.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    EquityDetailsActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * The notification comes after the parent installs the layout, so onViewChanged and initViews
     * see the new views, not the previous ones.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * The same notify-after-set order applies for a ready-made view.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * The same order applies when layout params are given.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Parsing after super.setIntent reads the new intent; if the new intent lacks _jobID, jobId
     * keeps its previous value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseJobIdFromIntent();
    }
}
