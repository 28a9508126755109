/*
 * Prepares the contract-editing screen. Before the parent's onCreate, it takes agent_mode and
 * contract_id from the launching Intent, taking URI query values first and letting extras override
 * them. After the layout is set, the notifier's onViewChanged binds about twenty form views. The
 * title-bar views go to onBackClick and onRightClick; the date, pay type, month, agreement text
 * and the reject and agree buttons all go to one shared onClick(View). Dialog, loading, toast and
 * keyboard overrides run the parent directly on the main thread and post to a main-looper Handler
 * otherwise. setIntent re-reads the two parameters whenever the Intent is replaced.
 */
package com.fenralia.haofangtuo.business.contract;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditContractDetailActivity_
    extends EditContractDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Made current only during onCreate; fired by every setContentView overload to rebind views
     * and rerun initViews.
     */
    private final OnViewChangedNotifier viewNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper Handler created at construction, so worker threads can post UI work before or
     * after onCreate.
     */
    private Handler mainHandler;

    public EditContractDetailActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private void injectDependencies_(Bundle savedInstanceState) {
        // Registration goes to the notifier onCreate has just installed; calling this at any other
        // time would attach onViewChanged to a different notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The app reference is set before super.onCreate so the parent can use it during creation.
        app = App_.getInstance();
        // Intent parameters are parsed here, before super.onCreate, so agentMode and contractId
        // hold their Intent values when the parent's onCreate runs.
        parseIntentParams_();
    }

    // Reads agent_mode and contract_id from the URI query first, then lets intent extras override them
    private void parseIntentParams_() {
        // getData is null for Intents without a URI, and the null check skips the query block
        // entirely in that case.
        Uri uri = getIntent().getData();
        if (uri != null
            && (uri.getQueryParameterNames().size() > 0)) {
            if (uri.getQueryParameterNames().contains("agent_mode")) {
                try {
                    // A non-numeric value makes parseInt throw NumberFormatException; it is caught
                    // and printed, and agentMode keeps its earlier value.
                    agentMode = Integer.parseInt(uri.getQueryParameter("agent_mode"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uri.getQueryParameterNames().contains("contract_id")) {
                try {
                    // For a URI query of contract_id=12, contractId becomes 12 unless an extra
                    // below replaces it. A value such as "abc" leaves contractId unchanged.
                    contractId = Integer.parseInt(uri.getQueryParameter("contract_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Extras are read after the URI, so they win. With query contract_id=12 and an int extra
        // contract_id of 34, contractId ends up as 34.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("agent_mode")) {
                // containsKey guards the read, but Bundle.getInt returns 0 when the stored value
                // is not an int, so a String extra "5" sets agentMode to 0.
                agentMode = extras.getInt("agent_mode");
            }
            if (extras.containsKey("contract_id")) {
                // Same rule as agentMode: a present key always overwrites, and a non-int value
                // yields 0.
                contractId = extras.getInt("contract_id");
            }
        }
    }

    // UI methods run directly on the main thread, otherwise they are posted to it
    @Override
    public void showLoadingDialog(final int requestCode, final boolean flag, final String[] permissions) {
        // Only the UI thread satisfies this identity check; there the parent runs immediately, and
        // everywhere else the call is deferred.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(requestCode, flag, permissions);
            return;
        }
        // The Runnable captures the final parameters. The permissions array is shared by
        // reference, so element changes made before it runs reach the parent.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call bypasses this override; an unqualified call would
                // re-enter the thread check.
                EditContractDetailActivity_.super.showLoadingDialog(requestCode, flag, permissions);
            }
        }
        );
    }

    @Override
    public void showLoading(final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(requestCode, permissions);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showLoading(requestCode, permissions);
            }
        }
        );
    }

    @Override
    public void showToast(final String title, final int selectedIndex, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, selectedIndex, icons);
            return;
        }
        // From a worker thread the toast is only queued; it shows once the main looper reaches it,
        // possibly after the caller's next steps.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showToast(title, selectedIndex, icons);
            }
        }
        );
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showConfirm(title, message, listener);
            }
        }
        );
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerLeft, listenerRight);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showConfirmDialog(title, message, listenerLeft, listenerRight);
            }
        }
        );
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        }
        // Unlike the three-argument showConfirm, this overload also passes buttonText through
        // unchanged.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showConfirm(title, message, buttonText, listener);
            }
        }
        );
    }

    @Override
    public void showDialog(final String title, final String info, final String goal, final String buttonText, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, info, goal, buttonText, listenerLeft, listenerRight);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showDialog(title, info, goal, buttonText, listenerLeft, listenerRight);
            }
        }
        );
    }

    @Override
    public void showDialogCancelable(final String title, final String info, final String goal, final String buttonText, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, info, goal, buttonText, listenerLeft, listenerRight, cancelable);
            return;
        }
        // cancelable is captured along with the other arguments and applied only when the posted
        // Runnable runs.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showDialogCancelable(title, info, goal, buttonText, listenerLeft, listenerRight, cancelable);
            }
        }
        );
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from activity_edit_contract_detail gives a null field; later null checks
        // then skip its listener, but fields without a listener stay null for initViews as well.
        pageLabelTextView = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        // The EditText fields hold user-editable values, while the TextView fields such as
        // monthText and startDateText are read-only labels.
        landlordNameEdit = ((EditText) hasViews.findViewById(R.id.landlord_name));
        unitIdEdit = ((EditText) hasViews.findViewById(R.id.unit_id));
        monthText = ((TextView) hasViews.findViewById(R.id.month));
        buildingNoEdit = ((EditText) hasViews.findViewById(R.id.building_no));
        landlordInfoLayout = ((LinearLayout) hasViews.findViewById(R.id.landlord_infor_layout));
        contractCheckBox = ((CheckBox) hasViews.findViewById(R.id.contract_cb));
        landlordCardEdit = ((EditText) hasViews.findViewById(R.id.landlord_card));
        rentTypeText = ((TextView) hasViews.findViewById(R.id.rent_type));
        priceEdit = ((EditText) hasViews.findViewById(R.id.price));
        startDateText = ((TextView) hasViews.findViewById(R.id.start_date));
        roomIdEdit = ((EditText) hasViews.findViewById(R.id.room_id));
        houseRentalAgreementText = ((TextView) hasViews.findViewById(R.id.house_rental_agreement));
        addressText = ((TextView) hasViews.findViewById(R.id.address));
        ctrUserNameText = ((TextView) hasViews.findViewById(R.id.ctr_user_name));
        ctrUserPhoneText = ((TextView) hasViews.findViewById(R.id.ctr_user_phone));
        loupanNameText = ((TextView) hasViews.findViewById(R.id.loupan_name));
        payTypeText = ((TextView) hasViews.findViewById(R.id.pay_type_str));
        landlordPhoneEdit = ((EditText) hasViews.findViewById(R.id.landlord_phone));
        ctrUserCardIdText = ((TextView) hasViews.findViewById(R.id.ctr_user_card_id));
        // The title back text is routed to onBackClick rather than onBackPressed, so the hardware
        // back key and this view can behave differently.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EditContractDetailActivity_.this.onBackClick();
                }
            }
            );
        }
        // The right-hand title text triggers onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EditContractDetailActivity_.this.onRightClick();
                }
            }
            );
        }
        // These listeners pass the clicked view to one shared onClick, so that method receives
        // which view was tapped.
        if (startDateText != null) {
            startDateText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EditContractDetailActivity_.this.onClick(view);
                }
            }
            );
        }
        if (payTypeText != null) {
            payTypeText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EditContractDetailActivity_.this.onClick(view);
                }
            }
            );
        }
        if (monthText != null) {
            monthText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EditContractDetailActivity_.this.onClick(view);
                }
            }
            );
        }
        {
            // The reject and agree buttons are looked up into block-local variables, not fields,
            // so only their click listeners keep them reachable from this class.
            View rejectButton = hasViews.findViewById(R.id.reject_bt);
            if (rejectButton != null) {
                rejectButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        EditContractDetailActivity_.this.onClick(view);
                    }
                }
                );
            }
        }
        {
            // Same forwarding as the reject button; both reach the shared onClick with their own
            // view.
            View agreeButton = hasViews.findViewById(R.id.agree_bt);
            if (agreeButton != null) {
                agreeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        EditContractDetailActivity_.this.onClick(view);
                    }
                }
                );
            }
        }
        if (houseRentalAgreementText != null) {
            houseRentalAgreementText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    EditContractDetailActivity_.this.onClick(view);
                }
            }
            );
        }
        // initViews runs after all fields and listeners are set. It repeats on every later
        // setContentView, which rebinds everything.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(permissions);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showDefaultLoading(permissions);
            }
        }
        );
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String info, final String message, final String buttonText, final View.OnClickListener listenerLeft, final View.OnClickListener listenerRight) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, info, message, buttonText, listenerLeft, listenerRight);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showDialogCancelableDefault(title, info, message, buttonText, listenerLeft, listenerRight);
            }
        }
        );
    }

    // Always deferred to the main looper, even when called on the main thread
    @Override
    public void showMessages(final String[] permissions) {
        // Because this is posted even from the main thread, the caller returns before the messages
        // show, after the current main-thread task.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showMessages(permissions);
            }
        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        // Calls posted from one worker thread keep their order, so a hide issued after a show runs
        // after it.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.hideConfirmDialog();
            }
        }
        );
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.dismissLoading();
            }
        }
        );
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.dismissConfirm();
            }
        }
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewNotifier_ so the registration in injectDependencies_ attaches to it; the
        // prior notifier is kept to be restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier_);
        injectDependencies_(savedInstanceState);
        // The parent's onCreate sees app, agentMode and contractId already set, but not the view
        // fields, which are bound only after the layout below is inflated.
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other objects off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This layout call fires viewNotifier_ through the override, leading to onViewChanged and
        // initViews.
        setContentView(R.layout.activity_edit_contract_detail);
    }

    // Below API level 5 the back key is routed to onBackPressed here
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDKs below ECLAIR, only for the back key, and only on its first press; the event
        // still goes on to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR
            && (keyCode == KeyEvent.KEYCODE_BACK)
            && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.showLoading();
            }
        }
        );
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                EditContractDetailActivity_.super.hideKeyboard();
            }
        }
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier fires after inflation, so onViewChanged finds the new views.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // All three setContentView forms notify the same way, so a view set with layout params
        // rebinds fields exactly like a layout id.
        viewNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The Intent is replaced first, so parseIntentParams_ reads the new one. Platform
        // onNewIntent does not call setIntent by itself, so the fields update only when setIntent
        // is called.
        super.setIntent(newIntent);
        parseIntentParams_();
    }

}
