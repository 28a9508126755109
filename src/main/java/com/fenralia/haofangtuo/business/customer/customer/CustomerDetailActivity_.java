/*
 * Extends the customer detail activity to fill in its view fields, click handlers, intent-supplied
 * IDs and thread handling. In onCreate it installs its own view-change notifier, registers itself
 * with it, reads the IDs, runs the parent's onCreate and then restores the earlier notifier. Every
 * setContentView overload notifies that injector, so onViewChanged looks up the views, attaches
 * listeners and calls initViews. Most dialog, loading, toast and keyboard methods call the parent
 * directly when already on the main thread and otherwise post the call to a main-looper Handler;
 * showMessages always posts. setIntent reads the IDs again from the new intent.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerDetailActivity_ extends CustomerDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity's view-change registration. It is the current notifier only during
     * onCreate, so the registration in initialize lands here, and each setContentView fires it to
     * run onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the activity object is built, so posted Runnables run on the
     * UI thread in posting order, after the posting call has already returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Sets customerId and commonUserId from the data URI's query first, then from the extras.
     * Because extras are read second, they win when both carry a key: a URI with customerId=12
     * plus an int extra customerId of 7 leaves customerId at 7.
     */
    private void readIntentExtras() {
        Uri data = this.getIntent().getData();
        // The query is only examined when it has at least one parameter; an absent URI or one with
        // no query leaves both IDs untouched at this stage.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("customerId")) {
                try {
                    // A value that is not an integer, for example "abc" or an empty value, makes
                    // parseInt throw; the exception is printed and customerId keeps whatever value
                    // it had before.
                    customerId = Integer.parseInt(data.getQueryParameter("customerId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("commonUserId")) {
                try {
                    // Same handling as customerId: a bad value is printed and ignored, leaving
                    // commonUserId unchanged.
                    commonUserId = Integer.parseInt(data.getQueryParameter("commonUserId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle extras = this.getIntent().getExtras();
        // With no extras, any IDs taken from the URI are kept as they are.
        if (extras == null) {
            return;
        }
        if (extras.containsKey("customerId")) {
            // Bundle.getInt returns 0 when the key holds a value of another type, so an extra
            // stored as a String here sets customerId to 0 rather than being skipped.
            customerId = extras.getInt("customerId");
        }
        if (extras.containsKey("commonUserId")) {
            commonUserId = extras.getInt("commonUserId");
        }
    }

    /**
     * Must run while injector is the current notifier, since registerOnViewChangedListener adds
     * this listener to whichever notifier is current. It also reads the IDs before the parent's
     * onCreate runs, so that code already sees them.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Main-thread callers get the dialog immediately; callers on other threads have the call
     * posted and return before it appears. Parameters are final so the Runnable can capture them.
     */
    @Override
    public void showLoadingDialog(final int code, final boolean flag, final String[] messages){
        // Compares threads by identity with the main looper's thread, which is how every wrapper
        // here decides between a direct call and a post.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showLoadingDialog(code, flag, messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showLoadingDialog(code, flag, messages);
                }

            });
        }
    }

    /**
     * Same direct-or-post dispatch as showLoadingDialog, for the code-and-messages form of
     * showLoading.
     */
    @Override
    public void showLoading(final int code, final String[] messages){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showLoading(code, messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showLoading(code, messages);
                }

            });
        }
    }

    /**
     * Toasts requested from a background thread are posted, so they appear only once the main
     * thread processes the queued Runnable.
     */
    @Override
    public void showToast(final String title, final int code, final Icon[] icons){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showToast(title, code, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showToast(title, code, icons);
                }

            });
        }
    }

    /**
     * Two-argument-listener form of showConfirm; the four-argument overload with a button name is
     * wrapped the same way further down.
     */
    @Override
    public void showConfirm(final String text, final String title, final DialogInterface.OnClickListener okListener){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showConfirm(text, title, okListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showConfirm(text, title, okListener);
                }

            });
        }
    }

    /**
     * Takes separate View listeners for the confirm and cancel actions; both are captured by the
     * posted Runnable unchanged.
     */
    @Override
    public void showConfirmDialog(final String text, final String title, final View.OnClickListener okListener, final View.OnClickListener cancelListener){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showConfirmDialog(text, title, okListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showConfirmDialog(text, title, okListener, cancelListener);
                }

            });
        }
    }

    /**
     * Overload of showConfirm that also passes a button label; dispatch matches the other
     * wrappers.
     */
    @Override
    public void showConfirm(final String text, final String title, final String buttonName, final DialogInterface.OnClickListener okListener){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showConfirm(text, title, buttonName, okListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showConfirm(text, title, buttonName, okListener);
                }

            });
        }
    }

    /**
     * Posts the full six-argument dialog call when off the main thread; the labels and listeners
     * reach the parent in the same order.
     */
    @Override
    public void showDialog(final String text, final String title, final String okName, final String cancelName, final View.OnClickListener okListener, final View.OnClickListener cancelListener){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showDialog(text, title, okName, cancelName, okListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showDialog(text, title, okName, cancelName, okListener, cancelListener);
                }

            });
        }
    }

    /**
     * Like showDialog with an extra hasNegButton flag, which is passed through without being
     * examined here.
     */
    @Override
    public void showDialogCancelable(final String text, final String title, final String okName, final String cancelName, final View.OnClickListener okListener, final View.OnClickListener cancelListener, final boolean hasNegButton){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showDialogCancelable(text, title, okName, cancelName, okListener, cancelListener, hasNegButton);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showDialogCancelable(text, title, okName, cancelName, okListener, cancelListener, hasNegButton);
                }

            });
        }
    }

    /**
     * Runs after every setContentView. findViewById returns null for an id the current layout
     * lacks, which is why each listener is attached only inside a null check; since it can run
     * more than once, fields are reassigned and listeners reattached each time, and initViews runs
     * again.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        seeMoreLine = finder.findViewById(R.id.see_more_line);
        titlePageLabelTv = titlePageLabelTv;
        otherContactTipTitle = ((TextView) finder.findViewById(R.id.other_contact_tip_title));
        tipTv = ((TextView) finder.findViewById(R.id.tip_tv));
        wechatNumTitleTv = ((TextView) finder.findViewById(R.id.wechat_num_tv_title));
        lineInterestHouse = finder.findViewById(R.id.line_interest_house);
        buyingHousesIntention = ((TextView) finder.findViewById(R.id.buying_houses_intention));
        seeMoreRl = ((RelativeLayout) finder.findViewById(R.id.see_more_rl));
        secondHouseTab = ((LinearLayout) finder.findViewById(R.id.ll_tab_secondhouse));
        buttonsLayout = ((LinearLayout) finder.findViewById(R.id.buttons_lly));
        customerName = ((TextView) finder.findViewById(R.id.customer_name));
        seeMoreMask2 = ((Button) finder.findViewById(R.id.see_more_mask2));
        haiwaiIntention = ((TextView) finder.findViewById(R.id.haiwai_intention));
        rightTv = rightTv;
        haiwaiHouseBaobeiTotal = ((TextView) finder.findViewById(R.id.haiwai_house_baobei_total));
        secondHouseBaobeiBt = ((TextView) finder.findViewById(R.id.second_house_baobei_bt));
        kycInfoTv = ((TextView) finder.findViewById(R.id.kyc_info_tv));
        indicatorView = finder.findViewById(R.id.indicator_view);
        seeMoreTip = ((TextView) finder.findViewById(R.id.see_more_tip));
        viewPager = ((ViewPager) finder.findViewById(R.id.baobei_viewpager));
        newHouseTab = ((LinearLayout) finder.findViewById(R.id.ll_tab_newhouse));
        newHouseBaobeiTotal = ((TextView) finder.findViewById(R.id.new_house_baobei_total));
        callPhoneIconTv = ((TextView) finder.findViewById(R.id.call_phone_icon_tv));
        newHouseBaobeiBt = ((TextView) finder.findViewById(R.id.new_house_baobei_bt));
        customerPhone = ((TextView) finder.findViewById(R.id.customer_phone));
        wechatNumTv = ((TextView) finder.findViewById(R.id.wechat_num_tv));
        seeMoreIcon = ((TextView) finder.findViewById(R.id.see_more_icon));
        seeMoreMask = ((Button) finder.findViewById(R.id.see_more_mask));
        haiwaiTab = ((LinearLayout) finder.findViewById(R.id.ll_tab_haiwai));
        hasKycLayout = ((LinearLayout) finder.findViewById(R.id.has_kyc_lly));
        haiwaiHouseBaobeiBt = ((TextView) finder.findViewById(R.id.haiwai_house_baobei_bt));
        customerBaseInfoLayout = ((LinearLayout) finder.findViewById(R.id.customer_base_info_ll));
        customerInfo = ((RelativeLayout) finder.findViewById(R.id.customer_info));
        otherContactTip = ((TextView) finder.findViewById(R.id.other_contact_tip));
        interestHouseRl = ((RelativeLayout) finder.findViewById(R.id.rl_interest_house));
        operateButton = ((TextView) finder.findViewById(R.id.btn_customer_operate));
        titleBackTv = titleBackTv;
        secondHouseBaobeiTotal = ((TextView) finder.findViewById(R.id.second_house_baobei_total));
        tipTvTitle = ((TextView) finder.findViewById(R.id.tip_tv_title));
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onRightClick();
                }
            });
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onRightClick();
                }
            });
        }
        // This container is looked up only to receive a click handler and is not stored in a
        // field.
        View haiwaiIntentionLly = finder.findViewById(R.id.haiwai_houses_intention_lly);
        if (haiwaiIntentionLly != null) {
            haiwaiIntentionLly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onHaiwaiIntentionClick();
                }
            });
        }
        // The new-house, second-house and overseas tabs and the operate button all call
        // onViewClick with the clicked view, so the parent receives which one was tapped.
        if (newHouseTab!= null) {
            newHouseTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onViewClick(view);
                }
            });
        }
        if (secondHouseTab!= null) {
            secondHouseTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onViewClick(view);
                }
            });
        }
        if (haiwaiTab!= null) {
            haiwaiTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onViewClick(view);
                }
            });
        }
        if (operateButton!= null) {
            operateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onViewClick(view);
                }
            });
        }
        // The see-more row and both mask buttons all route to onSeeMoreClick, so tapping any of
        // the three has the same effect.
        if (seeMoreRl!= null) {
            seeMoreRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onSeeMoreClick();
                }
            });
        }
        if (seeMoreMask!= null) {
            seeMoreMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onSeeMoreClick();
                }
            });
        }
        if (seeMoreMask2 != null) {
            seeMoreMask2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onSeeMoreClick();
                }
            });
        }
        // Clicks on the interest-house row go to onInterestHouseClick; the row field is set above
        // even when this block is skipped.
        if (interestHouseRl!= null) {
            interestHouseRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onInterestHouseClick();
                }
            });
        }
        // Looked up only to attach the buying-intention click handler, like the overseas intention
        // container above.
        View buyingIntentionLly = finder.findViewById(R.id.buying_houses_intention_lly);
        if (buyingIntentionLly != null) {
            buyingIntentionLly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onBuyingIntentionClick();
                }
            });
        }
        // The phone icon is the only view wired to onCallPhoneClick; tapping the phone number text
        // itself has no handler here.
        if (callPhoneIconTv!= null) {
            callPhoneIconTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerDetailActivity_.this.onCallPhoneClick();
                }
            });
        }
        // Called last so the parent's setup code sees every field and listener already in place.
        initViews();
    }

    /**
     * Same direct-or-post dispatch, passing the choice list through unchanged.
     */
    @Override
    public void showDefaultLoading(final String[] choiceList){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showDefaultLoading(choiceList);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showDefaultLoading(choiceList);
                }

            });
        }
    }

    /**
     * Six-argument variant; all four labels and both listeners are captured for the posted call.
     */
    @Override
    public void showDialogCancelableDefault(final String choice1, final String choice2, final String choice3, final String choice4, final View.OnClickListener clickListener1, final View.OnClickListener clickListener2){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showDialogCancelableDefault(choice1, choice2, choice3, choice4, clickListener1, clickListener2);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showDialogCancelableDefault(choice1, choice2, choice3, choice4, clickListener1, clickListener2);
                }

            });
        }
    }

    /**
     * Always posts, even from the main thread, so the messages are shown only after the current
     * main-thread work finishes, not during this call.
     */
    @Override
    public void showMessages(final String[] choiceList){
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                CustomerDetailActivity_.super.showMessages(choiceList);
            }

        });
    }

    /**
     * A hide requested from a background thread is queued behind any show already posted, so the
     * two run in posting order.
     */
    @Override
    public void hideConfirmDialog(){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * No-argument form of showLoading, dispatched the same way as the overload that takes a code
     * and messages.
     */
    @Override
    public void showLoading(){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.showLoading();
                }

            });
        }
    }

    /**
     * Because posted Runnables run in order, a dismiss posted after a showLoading from the same
     * background thread runs after it.
     */
    @Override
    public void dismissLoading(){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * The order matters: swap in injector, register and read the IDs, run the parent's onCreate
     * (during which setContentView triggers onViewChanged), then put the previous notifier back so
     * later registrations elsewhere do not land in this activity's injector.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Below SDK level 5, the first back key press (repeat count 0) calls onBackPressed; the event
     * still goes to super either way. At level 5 or higher the condition is false and the key is
     * only delegated.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismissal uses the same dispatch as the show methods, so it is queued behind any show posted
     * earlier.
     */
    @Override
    public void dismissConfirm(){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * Keyboard hiding is routed to the main thread like the dialog calls.
     */
    @Override
    public void hideKeyboard(){
        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CustomerDetailActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * The notification must follow super.setContentView, because onViewChanged looks the views up
     * in the layout just installed.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(((HasViews) this));
    }

    /**
     * Same as the layout-id overload: install the view, then rebind fields and listeners through
     * the injector.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(((HasViews) this));
    }

    /**
     * Same rebinding as the other overloads; the layout params only affect the parent call.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(((HasViews) this));
    }

    /**
     * Only the ID fields are refreshed from the new intent; nothing here reloads or redraws the
     * screen.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

}
