/*
 * Makes the deal-case main screen's UI helper calls callable from any thread, binds its views
 * after layout, and keeps orderNo matched to the activity's intent. orderNo is read from the
 * intent's URI query and extras in initInjection, before super.onCreate, and again whenever
 * setIntent replaces the intent. Most helper overrides call the superclass directly on the main
 * thread and otherwise post the call to a main-looper Handler; showMessages always posts. onCreate
 * makes this activity's notifier current during creation, each setContentView overload fires it,
 * and onViewChanged then looks up 37 views. It routes title-bar clicks to onBackClick and
 * onRightClick, and clicks on six other views to onActionClick.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ExpandableLayout;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.melbetor.android.library.util.icon.Icon;

/**
 * Implementing HasViews lets the activity act as the finder for its own lookups. Implementing
 * OnViewChangedListener lets its notifier call onViewChanged after each setContentView.
 */
public final class DealCaseMainActivity_ extends DealCaseMainActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Made current only during onCreate, so registration in initInjection targets it, and fired by
     * every setContentView overload below.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted runnables execute on the UI thread in the order they were
     * posted.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private void initInjection(Bundle savedInstanceState) {
        // Must run while this.injector is the current notifier, which onCreate arranges by calling
        // this between its two replaceNotifier calls.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Parsed before super.onCreate so orderNo already holds the intent's value when the
        // superclass's onCreate runs.
        parseOrderNo();
    }

    /**
     * Extras win over the URI. With data ending in ?order_no=A and an extra order_no=B, orderNo is
     * first set to A and then overwritten with B. If neither source has the key, orderNo keeps
     * whatever value it had before.
     */
    private void parseOrderNo() {
        Uri uri = getIntent().getData();
        // Requiring the key to be present means a URI without order_no leaves orderNo untouched
        // rather than overwriting it with null.
        if (uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("order_no")) {
            try {
                orderNo = uri.getQueryParameter("order_no");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Read after the URI so a matching extra overrides it. containsKey is also true for a key
        // mapped to null, and then getString gives null and orderNo becomes null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("order_no"))
            orderNo = bundle.getString("order_no");
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the superclass shows the dialog before this returns; from another
        // thread the call is queued and returns immediately.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super calls the superclass method from within the anonymous
                    // Runnable, using the captured final arguments.
                    DealCaseMainActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The objects array is passed by reference, so edits the caller makes before the post
            // runs are seen by the superclass.
            super.showLoading(strId, objects);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Toasts requested from background threads queue on the main looper and appear in
            // request order.
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The listener is captured by the runnable and passed on unchanged when the post runs.
            super.showConfirm(title, message, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Both click listeners travel with the runnable; only the thread the dialog is built
            // on differs.
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The button-text variant of the confirm follows the same main-thread rule.
            super.showConfirm(title, message, buttonText, listener);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A dialog posted from a worker thread shows only after earlier posts on the main
            // looper have run.
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The cancelable flag captured here is the value at call time, even if the caller's
            // state changes before the post runs.
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each lookup returns null when the layout lacks that id; the casts must match the
        // layout's view classes, or a ClassCastException is thrown from setContentView.
        titleBackTv = ((TextView) (finder.findViewById(R.id.title_back_tv)));
        rightTv = ((TextView) (finder.findViewById(R.id.right_tv)));
        titlePageLabelTv = ((TextView) (finder.findViewById(R.id.title_pagelabel_tv)));
        phoneIconTv = ((TextView) (finder.findViewById(R.id.deal_case_main_phone_icon)));
        timelineScrollView = ((ScrollView) (finder.findViewById(R.id.deal_case_main_mode_timeline)));
        abortButton = ((TextView) (finder.findViewById(R.id.deal_case_main_module_base_info_button_abort)));
        ownerStartTimeView = ((TextView) (finder.findViewById(R.id.deal_case_main_module_owner_start_time)));
        orderNoView = ((TextView) (finder.findViewById(R.id.deal_case_main_order_no)));
        tradeOwnerView = ((TextView) (finder.findViewById(R.id.deal_case_main_trade_owner_name)));
        // Container layouts are kept in fields alongside the text views so the rest of the
        // activity can fill or toggle them after binding.
        moduleInfoLayout = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_module_info)));
        baseInfoButtonContainer = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_module_base_info_button_container)));
        trackButton = ((TextView) (finder.findViewById(R.id.deal_case_main_track_btn)));
        bottomActionContainer = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_bottom_action_container)));
        completeExpandLayout = ((ExpandableLayout) (finder.findViewById(R.id.deal_case_main_timeline_node_complete_expand_layout)));
        riskTagView = ((TextView) (finder.findViewById(R.id.deal_case_main_tag_feng_xian)));
        modeSwitchIcon = ((IconFontTextView) (finder.findViewById(R.id.deal_case_main_mode_switch_icon)));
        timelineExpandIcon = ((IconFontTextView) (finder.findViewById(R.id.deal_case_main_timeline_node_complete_expand_icon)));
        modeNormalLayout = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_mode_normal)));
        incompleteNodeLayout = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_timeline_node_incomplete)));
        commissionTagView = ((TextView) (finder.findViewById(R.id.deal_case_main_tag_yong_jin)));
        completeFirstContainer = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_timeline_node_complete_first)));
        phoneIcon = ((IconFontTextView) (finder.findViewById(R.id.deal_case_main_module_phone_icon)));
        // Both RecyclerView fields are bound here, but no adapter or layout manager is set in this
        // method.
        nodeRecycler = ((RecyclerView) (finder.findViewById(R.id.deal_case_main_module_node)));
        phoneContainer = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_phone_container)));
        phoneButton = ((TextView) (finder.findViewById(R.id.deal_case_main_phone_btn)));
        incompleteContainer = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_timeline_node_incomplete_container)));
        completeTitleView = ((TextView) (finder.findViewById(R.id.deal_case_main_timeline_node_complete_title)));
        ownerNameView = ((TextView) (finder.findViewById(R.id.deal_case_main_module_owner_name)));
        modeNameView = ((TextView) (finder.findViewById(R.id.deal_case_main_mode_name)));
        completeLayout = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_timeline_node_complete)));
        baseInfoContainer = ((RelativeLayout) (finder.findViewById(R.id.deal_case_main_module_base_info_container)));
        completeContainer = ((LinearLayout) (finder.findViewById(R.id.deal_case_main_timeline_node_complete_container)));
        incompleteTitleView = ((TextView) (finder.findViewById(R.id.deal_case_main_timeline_node_incomplete_title)));
        houseAddressView = ((TextView) (finder.findViewById(R.id.deal_case_main_house_address)));
        dealButton = ((TextView) (finder.findViewById(R.id.deal_case_main_module_base_info_button_deal)));
        orderStatusView = ((TextView) (finder.findViewById(R.id.deal_case_main_order_status)));
        // This is the last lookup; only the views below that get listeners depend on the null
        // checks that follow.
        moduleRecycler = ((RecyclerView) (finder.findViewById(R.id.deal_case_main_module)));
        {
            final View view = (View) (titleBackTv);
            // Listeners are attached only to views that were found, so a layout without this id
            // simply has no handler for it.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackClick();
                    }
                });
            }
            final View rightView = (View) (rightTv);
            if (rightView != null) {
                rightView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRightClick();
                    }
                });
            }
            // Looked up only to attach a click listener; unlike the other views it is not stored
            // in a field.
            final View infoContainer = finder.findViewById(R.id.deal_case_main_info_container);
            if (infoContainer != null) {
                infoContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // All these views share onActionClick, which gets the clicked view and so
                        // must tell them apart by the view itself.
                        onActionClick(view);
                    }
                });
            }
            final View phoneButtonView = (View) (phoneButton);
            // phoneButton and phoneContainer both lead to onActionClick, so tapping either reaches
            // the same handler with a different view.
            if (phoneButtonView != null) {
                phoneButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onActionClick(view);
                    }
                });
            }
            final View phoneContainerView = (View) (phoneContainer);
            if (phoneContainerView != null) {
                phoneContainerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onActionClick(view);
                    }
                });
            }
            final View trackButtonView = (View) (trackButton);
            // The track button joins the same onActionClick routing.
            if (trackButtonView != null) {
                trackButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onActionClick(view);
                    }
                });
            }
            final View modeSwitchView = (View) (modeSwitchIcon);
            // The mode-switch icon and the timeline expand icon are handled the same way, each
            // passing itself as the view argument.
            if (modeSwitchView != null) {
                modeSwitchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onActionClick(view);
                    }
                });
            }
            final View timelineExpandView = (View) (timelineExpandIcon);
            // This is the last listener set up here; re-running onViewChanged replaces every
            // listener in this block on the newly found views.
            if (timelineExpandView != null) {
                timelineExpandView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onActionClick(view);
                    }
                });
            }
        }
    }

    @Override
    public void showDefaultLoading(final String textIds[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Same marshaling as the other loading helpers: direct on the main thread, posted
            // otherwise.
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The cancelable-default dialog takes the same path as showDialog, with all six
            // arguments captured for the post.
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        // Always deferred to the main looper, even when already on the main thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Because the post is unconditional, statements after a main-thread showMessages
                // call run before the messages are shown.
                DealCaseMainActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The no-argument loading indicator follows the same thread check.
            super.showLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // A dismiss posted from a worker thread runs after any show posted earlier, because
            // the main looper keeps post order.
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Direct on the main thread, queued otherwise, like the other hide and dismiss
            // helpers.
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored once super.onCreate has
        // finished.
        org.androidannotations.api.view.OnViewChangedNotifier injector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        // Registers the listener, sets app and parses orderNo while this.injector is current.
        initInjection(savedInstanceState);
        // If super.onCreate sets the content view, onViewChanged runs inside this call and the
        // fields are bound before it returns.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere do not land on this
        // activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before ECLAIR, a first, non-repeated back key press also calls onBackPressed; on later
        // SDKs this check is always false.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // super.onKeyDown is called in every case, and its result is what this returns.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Direct on the main thread, queued otherwise.
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Hiding the keyboard from a worker thread is queued to the main looper like the
            // dialog helpers.
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    DealCaseMainActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is set so onViewChanged finds the new views; calling it again
        // rebinds every field and listener.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same rebinding for a view passed directly. Ids missing from it leave their fields null.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // The params do not change binding; the notification is the same as for the other
        // overloads.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Runs after super.setIntent so getIntent inside parseOrderNo already returns newIntent. A
        // new intent without order_no leaves the earlier orderNo in place.
        parseOrderNo();
    }
}
