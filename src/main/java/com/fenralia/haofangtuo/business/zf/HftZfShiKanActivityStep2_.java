/*
 * Subclass of the zf on-site inspection step-two screen that wires it to the AndroidAnnotations
 * runtime. Creation first reads the intent extras into parent fields, then sets the layout;
 * setting any content view notifies the view injector, which calls back into onViewChanged to look
 * up every widget into a parent field, attach click handlers and finally call initListeners.
 * loadData runs the parent's loading on a BackgroundExecutor thread. The UI helpers it overrides
 * run the parent method on the main thread, either directly or by posting to a main-looper
 * Handler, so background work can call them.
 */
package com.fenralia.haofangtuo.business.zf;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.fenralia.haofangtuo.api.zf.ZfShiKanPubDataBean;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final, so the screen's view binding, intent parsing and main-thread routing all live in this one
 * class; the parent supplies the widget fields and the real behavior of every overridden method.
 */
public final class HftZfShiKanActivityStep2_
    extends HftZfShiKanActivityStep2
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this activity as its listener; notifyViewChanged on it is
     * what drives onViewChanged after each setContentView.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread whichever thread
     * posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copies the two parcelable extras into parent fields. A key that is missing leaves its field
     * as it was, so a later intent without that key keeps the earlier value rather than clearing
     * it.
     */
    private void loadIntentExtras() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size()> 0) {
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The cast fails with ClassCastException if the extra under this key is a different
            // Parcelable type.
            if (extras.containsKey("shikanInfoFromOther")) {
                shikanInfoFromOther = ((ShikanInfoFromOther) extras.getParcelable("shikanInfoFromOther"));
            }
            // Set only when the key is present, so this field stays null on a plain first launch
            // that carries no such extra.
            if (extras.containsKey("reject_detail_data")) {
                rejectDetailData = ((ZfShiKanPubDataBean) extras.getParcelable("reject_detail_data"));
            }
        }
    }

    /**
     * Runs before super.onCreate, which lets the parent's onCreate already see app and the
     * intent-derived fields.
     */
    private void init(Bundle bundle) {
        // Registers with whichever notifier is current; onCreate has swapped in viewInjector just
        // before this call, so the registration lands on this activity's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Hands the parent's loadData to a background thread and returns at once. Any UI work the
     * parent does from there has to go through the overridden show and dismiss helpers, which
     * route back to the main thread.
     */
    @Override
    public void loadData() {
        // Queues the task with a zero delay; the calling thread does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HftZfShiKanActivityStep2_.super.loadData();
                } catch (Throwable exception) {
                    // A failure on the worker thread is not rethrown to the caller. It is passed
                    // to the process-wide default uncaught exception handler as if the current
                    // thread had thrown it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), (exception));
                }
            }

        });
    }

    /**
     * Same routing pattern as every UI helper below: when called on the main thread the parent
     * method runs at once, inside this call. From any other thread it is posted and runs later,
     * after this method has already returned.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Compares threads rather than loopers, so only the UI thread itself takes the direct
        // path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The final parameters are captured by the Runnable, so the values passed in are the
            // ones used when it finally runs.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showLoadingDialog(strId, cancelable, objects);
                }

            });
        }
    }

    /**
     * Loading indicator with a string resource id and format arguments, run on the main thread as
     * above.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showLoading(strId, objects);
                }

            });
        }
    }

    /**
     * Toast display, run on the main thread as above; the message and icon array are captured as
     * passed.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showToast(message, duration, icons);
                }

            });
        }
    }

    /**
     * Two-button confirm using a DialogInterface listener, run on the main thread as above.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showConfirm(title, message, listener);
                }

            });
        }
    }

    /**
     * Confirm dialog with separate yes and no View listeners, run on the main thread as above.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Overload of showConfirm that also takes the confirm button text; it is routed the same way
     * as the shorter one.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showConfirm(title, message, sureText, listener);
                }

            });
        }
    }

    /**
     * General dialog with custom button texts and listeners, run on the main thread as above.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Like showDialog, with an extra flag passed through to the parent unchanged.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            });
        }
    }

    /**
     * Called through viewInjector once a content view is set. It looks up every widget into the
     * parent's fields, then attaches click handlers. Each lookup yields null when the current
     * layout has no view with that id, and each handler is attached only when its view was found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if the layout puts a different widget class under
        // the id.
        super.rightTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
        super.titlePageLabelTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
        super.titleBackTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        super.protocolSelectedTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.protocol_selected_tv));
        super.submitBtn = ((Button) hasViews.findViewById(com.fenralia.haofangtuo.R.id.submit_btn));
        super.rentShihaoEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_shihao));
        super.reasonKantanTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.reason_kantan));
        super.llProtocolInfo = ((RelativeLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.ll_protocol_info));
        super.xiaoquNameTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.xiaoqu_name));
        super.houseTypePicsTitleTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_type_pics_title));
        super.scrollView = ((ScrollView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.scrollView));
        super.protocolSelectedLv = ((Button) hasViews.findViewById(com.fenralia.haofangtuo.R.id.protocol_selected_lv));
        super.houseOrientationDescTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_orientation_desc));
        super.moreTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.more));
        super.rentAreaEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_area));
        super.otherReasonTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.other_reason));
        super.rentPriceEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_price));
        super.propertyPicsList = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.property_pics_list));
        super.indoorPicView = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.indoor_pic_view));
        super.hftFloorTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_floor));
        super.otherContextLly = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.other_context_lly));
        super.icon3Tv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.icon3));
        super.houseIsTrueTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_is_ture));
        super.content2Lly = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.content2_lly));
        super.agentNameTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.agent_name));
        super.commentEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.comment_et));
        super.mandatePicView = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.mandate_pic_view));
        super.houseTypeDescTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_type_desc));
        super.qiandaoResultTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.qiandao_result));
        super.icon2Tv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.icon2));
        super.ownerCodeEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.owner_code_et));
        super.houseIsFalseTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_is_false));
        super.rentDanyuanEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_danyuan));
        super.notHaveHouseTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.not_have_house));
        super.rentLoudongEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_rent_loudong));
        super.plotTypePicView = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.plot_type_pic_view));
        super.ownerNameEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.owner_name));
        super.protocolLayout = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.protocol_layout));
        super.producePicView = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.produce_pic_view));
        super.qiandaoBtn = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.qiandao_btn));
        super.rootView = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.root_view));
        super.adjustmentPicView = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.adjustment_pic_view));
        super.ownerCodeRl = ((RelativeLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.owner_code_rl));
        super.idcardPicView = ((CompseSquaredUpView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.idcard_pic_view));
        super.inputNoteView = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.input_note_view));
        super.xiaoquAddressTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.xiaoqu_address));
        super.reasonRly = ((LinearLayout) hasViews.findViewById(com.fenralia.haofangtuo.R.id.reason_rly));
        super.getAuthCodeBtn = ((TimerButton) hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_get_auth_code_btn));
        super.more1Tv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.more1));
        super.tipTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.tipTV));
        super.icon4Tv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.icon4));
        super.ownerMobileNumEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.owner_mobile_num));
        super.ownerSexSelect = ((ToggleButton) hasViews.findViewById(com.fenralia.haofangtuo.R.id.owner_sex_select));
        super.houseZhuangxiuDescTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.house_zhuangxiu_desc));
        super.icon1Tv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.icon1));
        super.recordEt = ((EditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.record_et));
        // Reads the fields just assigned, so these handlers always attach to the views from the
        // current layout.
        TextView iv_right = rightTv;
        if (iv_right!= null) {
            iv_right.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
        }
        TextView iv_back = titleBackTv;
        if (iv_back!= null) {
            iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        TextView tv_not_have_house = notHaveHouseTv;
        if (tv_not_have_house!= null) {
            tv_not_have_house.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onNotHaveHouseClick();
                }

            });
        }
        // Only the View type is needed here because just setOnClickListener is called.
        View btn_submit = submitBtn;
        if (btn_submit!= null) {
            btn_submit.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }

            });
        }
        // The five picker containers below are not kept in fields; they are looked up here only to
        // attach a handler. All five share onPickerClick(view), so the parent must tell them apart
        // by the view it receives.
        View layout_plot = hasViews.findViewById(com.fenralia.haofangtuo.R.id.layout_plot);
        if (layout_plot!= null) {
            layout_plot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPickerClick(view);
                }

            });
        }
        View layout_house_type = hasViews.findViewById(com.fenralia.haofangtuo.R.id.layout_house_type);
        if (layout_house_type!= null) {
            layout_house_type.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPickerClick(view);
                }

            });
        }
        View layout_zhuangxiu = hasViews.findViewById(com.fenralia.haofangtuo.R.id.layout_zhuangxiu);
        if (layout_zhuangxiu!= null) {
            layout_zhuangxiu.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPickerClick(view);
                }

            });
        }
        View layout_orientation = hasViews.findViewById(com.fenralia.haofangtuo.R.id.layout_orientation);
        if (layout_orientation!= null) {
            layout_orientation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPickerClick(view);
                }

            });
        }
        // Floor picker, the fifth container routed to the shared onPickerClick.
        View rentreceive_page2_floor_wrap = hasViews.findViewById(com.fenralia.haofangtuo.R.id.hft_floor_wrap);
        if (rentreceive_page2_floor_wrap!= null) {
            rentreceive_page2_floor_wrap.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onPickerClick(view);
                }

            });
        }
        // The true and false house buttons, sign-in, other-reason and not-have-house each call
        // their own parent method; none of them receive the clicked view.
        TextView house_is_false = houseIsFalseTv;
        if (house_is_false!= null) {
            house_is_false.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onHouseIsFalseClick();
                }

            });
        }
        // Although the field is declared as a TextView, it is used here through the plain View
        // type.
        View tv_entrust_qiandao = qiandaoBtn;
        if (tv_entrust_qiandao!= null) {
            tv_entrust_qiandao.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onQiandaoClick();
                }

            });
        }
        View tv_entrust_otherreason = otherReasonTv;
        if (tv_entrust_otherreason!= null) {
            tv_entrust_otherreason.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onOtherReasonClick();
                }

            });
        }
        View house_is_true = houseIsTrueTv;
        if (house_is_true!= null) {
            house_is_true.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onHouseIsTrueClick();
                }

            });
        }
        // Called last, after every field has been looked up, so the parent's listener setup can
        // use any bound widget. It runs again on every later setContentView.
        initListeners();
    }

    /**
     * Default loading display for an array of text entries, run on the main thread as above.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showDefaultLoading(textIds);
                }

            });
        }
    }

    /**
     * Cancelable dialog variant with the parent's default settings, run on the main thread as
     * above.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            });
        }
    }

    /**
     * Unlike the other helpers, this one posts unconditionally. Even a call made on the main
     * thread is deferred to a later pass of the message loop instead of running inside the call.
     */
    @Override
    public void showMessages(final String[] messages) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                HftZfShiKanActivityStep2_.super.showMessages(messages);
            }

        });
    }

    /**
     * Hides the confirm dialog; from a background thread the hide is only queued, so it takes
     * effect after this method returns.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.hideConfirmDialog();
                }

            });
        }
    }

    /**
     * Dismisses the confirm; the same direct-or-posted routing applies, so a background caller
     * cannot assume it is gone on return.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.dismissConfirm();
                }

            });
        }
    }

    /**
     * Keyboard hiding, run on the main thread as above.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * The order matters: the swapped notifier must be current while init registers, the extras
     * must be loaded before super.onCreate, and the layout is set only at the end. So the parent's
     * widget fields are still null throughout super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one and keeps the old one so it can be
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Registration and extra loading happen here, before the parent's onCreate.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so that registrations made elsewhere go to it, not to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView below, which notifies viewInjector and so
        // runs onViewChanged right away.
        setContentView(com.fenralia.haofangtuo.R.layout.activity_hft_zf_shikan_step2);
    }

    /**
     * Below Eclair, a back key press with repeat count 0 is routed to onBackPressed, and any other
     * key is passed to the superclass. On newer SDKs the check fails and the event goes straight
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    return super.onKeyDown(keyCode, event);
            }
        }
        // Reached for every key on newer SDKs, and after the back-key branch on older ones.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No-argument loading indicator, run on the main thread as above.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.showLoading();
                }

            });
        }
    }

    /**
     * Dismisses loading; called from a worker, the dismiss is queued and has not happened yet when
     * this returns.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    HftZfShiKanActivityStep2_.super.dismissLoading();
                }

            });
        }
    }

    /**
     * All three setContentView overloads inflate first and then notify. The rebinding therefore
     * always sees the new hierarchy, and a later call re-runs onViewChanged and replaces every
     * widget field.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Synchronous: onViewChanged and initListeners finish before setContentView returns.
        viewInjector.notifyViewChanged(this);
    }

    /**
     * View-instance variant; the notify step is the same, so a view built in code is bound just
     * like an inflated layout.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Variant with layout parameters, handled like the other two.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Keeps the parent fields in step with whatever intent is current, such as one delivered to a
     * running instance.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Parses the intent just stored, so getIntent inside loadIntentExtras returns newIntent.
        loadIntentExtras();
    }

}
