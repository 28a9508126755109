/*
 * Prepares a NodeRemindActivity screen before and after the base class builds it. Before the base
 * onCreate runs, it fills the node, order, phase, stage, remind and operation fields from the
 * launching intent: first from the data URI's query string, then from the extras. When a content
 * view is set, a view-change notifier calls onViewChanged, which looks up each widget by id and
 * attaches click handlers. The loading, toast, dialog and keyboard helpers are overridden so that
 * a call from any thread reaches the base implementation on the main thread.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ScollViewListView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NodeRemindActivity_
    extends NodeRemindActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during init are collected here. Each setContentView override notifies
     * it, so onViewChanged re-binds the widgets whenever the content view changes.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * This handler is bound to the main looper, so runnables posted from worker threads run on the
     * UI thread in the order they were posted.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * The registration call adds this activity to whichever notifier is current at that moment.
     * onCreate has already swapped that notifier for viewInjector. This method must run before
     * super.onCreate so the parameter fields are filled before the base class uses them.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentData();
    }

    /**
     * Two sources are read in turn, and the later one wins. For example, a URI with ?order_id=A
     * and an extra order_id=B leave orderId as B. A key absent from both sources leaves its field
     * unchanged, which matters when setIntent calls this again.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // A URI with no query parameters, or no URI at all, skips the whole block, and only the
        // extras are read.
        if ((data!= null)&&(data.getQueryParameterNames().size()> 0)) {
            if (data.getQueryParameterNames().contains("phase_id")) {
                try {
                    phaseId = data.getQueryParameter("phase_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("order_id")) {
                try {
                    orderId = data.getQueryParameter("order_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("phase_type")) {
                try {
                    phaseType = data.getQueryParameter("phase_type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("node_name")) {
                try {
                    nodeName = data.getQueryParameter("node_name");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The text value is parsed as an int: "12" becomes 12. Non-numeric text makes parseInt
            // throw, the catch logs it, and type keeps its previous value.
            if (data.getQueryParameterNames().contains("type")) {
                try {
                    type = Integer.parseInt(data.getQueryParameter("type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("remind_id")) {
                try {
                    remindId = data.getQueryParameter("remind_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("stage_id")) {
                try {
                    stageId = data.getQueryParameter("stage_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("stage_type")) {
                try {
                    stageType = data.getQueryParameter("stage_type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The query key opertation_id is the same string used for extras further down, and
            // both fill operationId.
            if (data.getQueryParameterNames().contains("opertation_id")) {
                try {
                    operationId = data.getQueryParameter("opertation_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Extras are read after the URI, so any key present here overrides the query value read
        // above.
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            // containsKey is true even when the key maps to null, in which case the field is
            // overwritten with null.
            if (bundle.containsKey("phase_id")) {
                phaseId = bundle.getString("phase_id");
            }
            if (bundle.containsKey("order_id")) {
                orderId = bundle.getString("order_id");
            }
            if (bundle.containsKey("phase_type")) {
                phaseType = bundle.getString("phase_type");
            }
            if (bundle.containsKey("node_name")) {
                nodeName = bundle.getString("node_name");
            }
            // Unlike the URI path, type is read directly as an int here, with no parsing.
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            if (bundle.containsKey("remind_id")) {
                remindId = bundle.getString("remind_id");
            }
            if (bundle.containsKey("stage_id")) {
                stageId = bundle.getString("stage_id");
            }
            if (bundle.containsKey("stage_type")) {
                stageType = bundle.getString("stage_type");
            }
            if (bundle.containsKey("opertation_id")) {
                operationId = bundle.getString("opertation_id");
            }
        }
    }

    /**
     * The current thread is compared with the main looper's thread. On the main thread the base
     * method runs at once. Otherwise the call is posted to uiHandler and returns before the dialog
     * appears. That is why every parameter is final: the runnable captures them.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId,cancelable,objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    /**
     * Follows the same thread check: runs directly on the main thread and is posted from any other
     * thread.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId,objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * A toast requested from a background thread is posted and shown later on the main thread. The
     * message, duration and icons are captured when the call is made.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message,duration,icons);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * The listener passed in is handed unchanged to the base dialog, on the main thread in both
     * branches.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title,message,listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showConfirm(title, message, listener);
                }

            });
        }
    }

    /**
     * Both listeners are captured and forwarded together, whichever thread makes the call.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title,message,listenerYes,listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * This overload adds the button text, and it uses the same direct-or-post routing as the
     * two-argument showConfirm.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title,message,buttonText,listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showConfirm(title, message, buttonText, listener);
                }

            });
        }
    }

    /**
     * All six arguments are captured by the posted runnable when the caller is off the main
     * thread.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title,message,confirm,cancel,listenerYes,listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * The cancelable flag is forwarded with the other six arguments under the same thread rule.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title,message,okPrompt,cancelTxt,listenerYes,listenerNo,cancelable);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * Called by viewInjector after each content-view change. It re-reads every widget reference
     * from the current layout and then attaches click handlers.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null when an id is not in the current layout. The field then
        // becomes null, which is why each listener below is attached only when its view was found.
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        sellerLayout = ((LinearLayout) finder.findViewById(R.id.seller_layout));
        confirmButton = ((Button) finder.findViewById(R.id.check_confirm_btn));
        nodeNameInput = ((PaSelectInputView) finder.findViewById(R.id.node_name));
        firstRemindTimeInput = ((PaSelectInputView) finder.findViewById(R.id.first_remind_time));
        memoInput = ((PaBasicInputView) finder.findViewById(R.id.write_remark_et));
        otherReminderListView = ((ScollViewListView) finder.findViewById(R.id.other_reminder_listview));
        secondRemindTimeInput = ((PaSelectInputView) finder.findViewById(R.id.second_remind_time));
        proxyManagementTimeInput = ((PaSelectInputView) finder.findViewById(R.id.proxy_management_time));
        handleAddressInput = ((PaSelectInputView) finder.findViewById(R.id.handle_address));
        buyerLayout = ((LinearLayout) finder.findViewById(R.id.buyer_layout));
        addOtherReminder = ((LinearLayout) finder.findViewById(R.id.add_other_reminder));
        buyerClickIcon = ((IconFontTextView) finder.findViewById(R.id.buyer_clickicon));
        sellerClickIcon = ((IconFontTextView) finder.findViewById(R.id.seller_clickicon));
        personnelPresent = ((LinearLayout) finder.findViewById(R.id.personnel_present));
        buyerInfoInput = ((PaBasicInputView) finder.findViewById(R.id.carrying_data_buyer));
        sellerInfoInput = ((PaBasicInputView) finder.findViewById(R.id.carrying_data_seller));
        // The right title label goes to onRightClick and the back label goes to onBackClick. Each
        // uses its own handler method, not the shared one.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NodeRemindActivity_.this.onRightClick();
                }

            });
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NodeRemindActivity_.this.onBackClick();
                }

            });
        }
        // The confirm button, buyer layout and seller layout all go to handleClick. It receives
        // the clicked view, so it can tell the three apart by view.
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NodeRemindActivity_.this.handleClick(view);
                }

            });
        }
        if (buyerLayout!= null) {
            buyerLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NodeRemindActivity_.this.handleClick(view);
                }

            });
        }
        if (sellerLayout!= null) {
            sellerLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NodeRemindActivity_.this.handleClick(view);
                }

            });
        }
    }

    /**
     * The text ids are captured and passed through, with the same direct-or-post routing.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showDefaultLoading(textIds);
                }

            });
        }
    }

    /**
     * Captures the same six arguments as showDialog and follows the same main-thread rule.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title,message,confirm,cancel,listenerYes,listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Unlike the other helpers, this one has no thread check and always posts. Even on the main
     * thread the messages appear only after the current call and any earlier posted work finish.
     */
    @Override
    public void showMessages(final String[] messages) {
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                NodeRemindActivity_.super.showMessages(messages);
            }

        });
    }

    /**
     * Hides the dialog directly on the main thread, or posts the hide, so it runs after any
     * earlier posted show.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * The no-argument overload takes the same route as showLoading with a string id.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.showLoading();
                }

            });
        }
    }

    /**
     * Because posted work runs in order, a dismiss posted after a posted show from the same thread
     * runs after that show.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * The global current notifier is swapped for viewInjector around init and super.onCreate. As a
     * result, the registration in init and any content view set by the base onCreate both go
     * through this activity's notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations elsewhere from landing in
        // viewInjector.
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    /**
     * Only on SDK levels below ECLAIR is the back key's first press (repeat count 0) turned into
     * an onBackPressed call. On newer levels this method just delegates.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() <Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case android.view.KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        // The base handler is called in every case, including after onBackPressed on old SDK
        // levels.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dismisses the confirm dialog either directly or through a post, depending on the calling
     * thread.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * Keyboard hiding is routed to the main thread in the same way as the dialog helpers.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    NodeRemindActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * Each setContentView overload calls the base first so the new views exist, then notifies
     * viewInjector so onViewChanged binds them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * A replacement intent is stored first and then re-read. Keys it carries overwrite the fields,
     * while keys it lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentData();
    }

}
