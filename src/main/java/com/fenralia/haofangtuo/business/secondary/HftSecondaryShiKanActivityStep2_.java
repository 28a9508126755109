/*
 * Extends HftSecondaryShiKanActivityStep2 to supply its intent data, view references and click
 * handling, and to make its UI helpers callable from any thread. onCreate registers this activity
 * with a view-change notifier, loads two Parcelable extras into the parent's bean fields, runs the
 * parent's onCreate and then sets the layout. Each setContentView call makes the notifier invoke
 * onViewChanged, which looks up every view field by ID, attaches click listeners that forward to
 * the parent's handlers, and finally calls initViews. Dialog, toast, loading and keyboard helpers
 * run the parent's version at once on the main thread and otherwise post it to a main-looper
 * Handler.
 */
package com.fenralia.haofangtuo.business.secondary;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.SecondaryShikanPubDataBean;
import com.fenralia.haofangtuo.api.secondary.ShikanInfoFromOther;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ACGridView;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.melbetor.android.library.widget.TimerButton;

public final class HftSecondaryShiKanActivityStep2_ extends HftSecondaryShiKanActivityStep2 implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier that holds this activity as its only registered listener; onCreate makes it the
     * current notifier while initialize registers, and each setContentView override fires it so
     * onViewChanged runs after the views exist.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread; posting is
     * asynchronous, so a caller on a worker thread returns before the dialog, toast or loading
     * view actually changes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copies the two known Parcelable extras into the parent's fields. When the intent has no
     * extras, or a key is absent, the matching field keeps whatever value it already had rather
     * than being reset to null.
     */
    private void loadIntentExtras() {
        Uri data = getIntent().getData();

        if (data != null && data.getQueryParameterNames().size() > 0) {
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The containsKey check stops a missing key from overwriting a bean already loaded
            // from an earlier intent; this matters when setIntent runs a second time.
            if (extras.containsKey("secondaryShikanPubDataBean")) {
                shikanPubDataBean = (SecondaryShikanPubDataBean) extras.getParcelable("secondaryShikanPubDataBean");
            }
            if (extras.containsKey("shikanInfoFromOther")) {
                shikanInfoFromOther = (ShikanInfoFromOther) extras.getParcelable("shikanInfoFromOther");
            }
        }
    }

    /**
     * Must run while injector is the current notifier, because the static
     * registerOnViewChangedListener call adds this activity to that notifier's listener list. It
     * also fills app and the bean fields before super.onCreate, so the parent's onCreate can
     * already read them.
     */
    private void initialize(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        loadIntentExtras();
    }

    /**
     * Every helper below follows the same pattern. A caller already on the main thread gets the
     * parent's implementation synchronously. Any other thread has the same arguments captured as
     * final and replayed later on the UI thread, where Android views may be touched.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Compares against the main looper's own thread rather than checking Looper.myLooper(), so
        // a worker thread that happens to have its own looper is still treated as off the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super call reaches the parent's method directly. A plain super
                    // inside the anonymous Runnable would refer to Runnable's superclass, and
                    // calling this.showLoadingDialog would pass through this override a second
                    // time.
                    HftSecondaryShiKanActivityStep2_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
                    );
        }
    }

    /**
     * Same thread routing as showLoadingDialog, for the parent's loading view with a string
     * resource and format arguments.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    /**
     * Toasts requested from a worker thread are queued on the main looper, so several such calls
     * appear in the order they were posted.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showToast(message, duration, icons);
                }

            }
                    );
        }
    }

    /**
     * Routes the two-button confirm variant with a DialogInterface listener to the main thread;
     * the listener itself is passed through unchanged.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showConfirm(title, message, listener);
                }

            }
           );
        }
    }

    /**
     * Unlike showConfirm, this variant takes separate View.OnClickListener callbacks for yes and
     * no; the thread routing is the same.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * Overload of showConfirm that adds custom button text; it is routed independently of the
     * three-argument version.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showConfirm(title, message, buttonText, listener);
                }

            }
           );
        }
    }

    /**
     * Six-argument dialog with custom confirm and cancel labels, deferred to the main thread when
     * called from elsewhere.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * Passes the cancelable flag through to the parent's dialog, whether the call runs at once or
     * is posted.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
           );
        }
    }

    /**
     * Runs after each setContentView. A findViewById that finds no matching ID leaves that field
     * null, and each listener below is attached only when its view is non-null, so a layout
     * lacking one of these IDs just loses that handler. Because this runs again on each
     * setContentView, fields are rebound and listeners reattached every time.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rentAreaEt = (EditText) finder.findViewById(R.id.hft_rent_area);
        floorTv = (TextView) finder.findViewById(R.id.hft_floor);
        icon1Tv = (TextView) finder.findViewById(R.id.icon1);
        submitBtn = (Button) finder.findViewById(R.id.submit_btn);
        plotNameTv = (TextView) finder.findViewById(R.id.plot_name);
        nameXuantianTv = (TextView) finder.findViewById(R.id.hft_secondary_name_xuantian);
        notHaveHouseTv = (TextView) finder.findViewById(R.id.not_have_house);
        houseTypeDescTv = (TextView) finder.findViewById(R.id.house_type_desc);
        phoneXuantianTv = (TextView) finder.findViewById(R.id.hft_secondary_phone_xuantian);
        labelGv = (ACGridView) finder.findViewById(R.id.hft_label_gv);
        fangyuanDescTv = (TextView) finder.findViewById(R.id.fangyuan_desc);
        sensitiveWordTv = (TextView) finder.findViewById(R.id.desc_sensitive_word);
        houseInfoLly = (LinearLayout) finder.findViewById(R.id.house_info_lly);
        icon3Tv = (TextView) finder.findViewById(R.id.icon3);
        houseStatusDescTv = (TextView) finder.findViewById(R.id.house_status_desc);
        shihaoEt = (EditText) finder.findViewById(R.id.hft_esf_shihao);
        qiandaoBtn = (TextView) finder.findViewById(R.id.qiandao_btn);
        sexSelectTb = (ToggleButton) finder.findViewById(R.id.sex_select);
        loudongEt = (EditText) finder.findViewById(R.id.hft_esf_loudong);
        sailPriceEt = (EditText) finder.findViewById(R.id.hft_sail_price);
        verificationCodeEt = (EditText) finder.findViewById(R.id.hft_verification_code);
        authCodeBtn = (TimerButton) finder.findViewById(R.id.hft_get_auth_code_btn);
        more1Tv = (TextView) finder.findViewById(R.id.more1);
        otherContextLly = (LinearLayout) finder.findViewById(R.id.other_context_lly);
        codeIsRightCb = (CheckBox) finder.findViewById(R.id.code_is_right);
        xiaoquAddressTv = (TextView) finder.findViewById(R.id.xiaoqu_address);
        inputNoteTv = (TextView) finder.findViewById(R.id.input_note_view);
        reasonRly = (LinearLayout) finder.findViewById(R.id.reason_rly);
        recordEt = (EditText) finder.findViewById(R.id.record_et);
        titleSensitiveWordTv = (TextView) finder.findViewById(R.id.title_sensitive_word);
        moreTv = (TextView) finder.findViewById(R.id.more);
        ownerMobileEt = (EditText) finder.findViewById(R.id.hft_owner_mobile_num);
        titleDescCountTv = (TextView) finder.findViewById(R.id.hft_title_desc_current_count);
        houseIsFalseTv = (TextView) finder.findViewById(R.id.house_is_false);
        jgYearEt = (EditText) finder.findViewById(R.id.hft_jg_year);
        icon2Tv = (TextView) finder.findViewById(R.id.icon2);
        scrollView = (ScrollView) finder.findViewById(R.id.scrollView);
        verificationCodeLly = (LinearLayout) finder.findViewById(R.id.verification_code_lly);
        danyuanEt = (EditText) finder.findViewById(R.id.hft_esf_danyuan);
        otherReasonTv = (TextView) finder.findViewById(R.id.other_reason);
        ownerNameEt = (EditText) finder.findViewById(R.id.htf_owner_name);
        addPicItv = (IconTextView) finder.findViewById(R.id.iconTv_add_pic);
        agentNameTv = (TextView) finder.findViewById(R.id.agent_name);
        titleDescEt = (EditText) finder.findViewById(R.id.title_desc);
        protocolInfoRl = (RelativeLayout) finder.findViewById(R.id.ll_protocol_info);
        content2Lly = (LinearLayout) finder.findViewById(R.id.content2_lly);
        protocolSelectedCb = (CheckBox) finder.findViewById(R.id.protocol_selected_lv);
        uploadImageTitleTv = (TextView) finder.findViewById(R.id.upload_image_title);
        qiandaoResultTv = (TextView) finder.findViewById(R.id.qiandao_result);
        fangyuanDescCountTv = (TextView) finder.findViewById(R.id.hft_fangyuan_desc_content_current_count);
        rootLly = (LinearLayout) finder.findViewById(R.id.root_view);
        houseIsTureTv = (TextView) finder.findViewById(R.id.house_is_ture);
        // These six views are held only as locals because nothing but their click listeners needs
        // them after binding.
        View view_layout_upload_image_wrap = finder.findViewById(R.id.layout_upload_image_wrap);
        View view_layout_fangyuan_desc_wrap = finder.findViewById(R.id.layout_fangyuan_desc_wrap);
        View view_layout_house_type = finder.findViewById(R.id.layout_house_type);
        View view_layout_house_status_wrap = finder.findViewById(R.id.layout_house_status_wrap);
        View view_hft_floor_wrap = finder.findViewById(R.id.hft_floor_wrap);
        View view_protocol_selected_tv = finder.findViewById(R.id.protocol_selected_tv);

        // Each listener forwards to a no-argument handler on the parent, except the onItemClicked
        // group below, which passes the clicked view along.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onRightClick();
                }
            });
        }
        if (otherReasonTv != null) {
            otherReasonTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onOtherReasonClicked();
                }
            });
        }
        if (view_layout_upload_image_wrap != null) {
            view_layout_upload_image_wrap.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onUploadImageClicked();
                }
            });
        }
        if (houseIsTureTv != null) {
            houseIsTureTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onHouseIsTureClicked();
                }
            });
        }
        // Five different views share onItemClicked and pass themselves as the argument, so the
        // parent must tell them apart from the view it receives, for example by its ID.
        if (view_layout_fangyuan_desc_wrap != null) {
            view_layout_fangyuan_desc_wrap.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onItemClicked(view);
                }
            });
        }
        if (view_layout_house_type != null) {
            view_layout_house_type.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onItemClicked(view);
                }
            });
        }
        if (view_layout_house_status_wrap != null) {
            view_layout_house_status_wrap.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onItemClicked(view);
                }
            });
        }
        if (view_hft_floor_wrap != null) {
            view_hft_floor_wrap.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onItemClicked(view);
                }
            });
        }
        if (fangyuanDescTv != null) {
            fangyuanDescTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onItemClicked(view);
                }
            });
        }
        // The listener sits on the protocol text view rather than on protocolSelectedCb, so
        // tapping the label calls onProtocolClicked, while the checkbox keeps its own toggle
        // behaviour.
        if (view_protocol_selected_tv != null) {
            view_protocol_selected_tv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onProtocolClicked();
                }
            });
        }
        if (qiandaoBtn != null) {
            qiandaoBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onQiandaoClicked();
                }
            });
        }
        if (notHaveHouseTv != null) {
            notHaveHouseTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onNotHaveHouseClicked();
                }
            });
        }
        // onSubmitClicked is attached only here; if submit_btn is missing from the layout, nothing
        // in this class triggers submission.
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onSubmitClicked();
                }
            });
        }
        if (houseIsFalseTv != null) {
            houseIsFalseTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HftSecondaryShiKanActivityStep2_.this.onHouseIsFalseClicked();
                }
            });
        }
        // Called last so the parent's initViews sees every field assigned and every listener in
        // place; it also runs again after each later setContentView.
        initViews();
    }

    /**
     * Same main-thread routing for the loading view driven by an array of texts.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showDefaultLoading(textIds);
                }

            }
            );
        }

    }

    /**
     * Routes the cancelable-by-default dialog variant; the listeners run on whichever thread the
     * parent's dialog dispatches them.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
           );
        }
    }

    // Always deferred to the main looper, even when already on the main thread
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // Because this call is always posted, the messages appear only after work already
                // queued on the main looper, and the caller returns before they are shown.
                HftSecondaryShiKanActivityStep2_.super.showMessages(messages);
            }

        }
        );
    }

    /**
     * Hiding is routed the same way as showing, so a hide posted from a worker thread runs after
     * any show posted earlier from that thread.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.hideConfirmDialog();
                }

            }
                    );
        }
    }

    /**
     * Dismissal of the confirm dialog, routed to the main thread like the other helpers.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.dismissConfirm();
                }

            }
                    );
        }
    }

    /**
     * No-argument loading overload; it is routed separately from showLoading(int, String[]).
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.showLoading();
                }

            }
           );
        }
    }

    /**
     * The order matters. First the injector is swapped in, then initialize registers with it, then
     * the parent's onCreate runs, and then the previous notifier is restored, so other objects
     * created later register with their own notifier. Finally setContentView fires onViewChanged,
     * which means every view field is still null while the parent's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_hft_secondary_shikanstep2);
    }

    /**
     * Only on platforms older than ECLAIR, a first, non-repeated press of the back key calls
     * onBackPressed here. The event is still passed to super in every case, so newer platforms
     * rely entirely on the framework's own handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.dismissLoading();
                }

            }
           );
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    HftSecondaryShiKanActivityStep2_.super.hideKeyboard();
                }

            }
           );
        }
    }

    /**
     * Notifying after super.setContentView ensures the views are inflated before onViewChanged
     * looks them up; all three overloads follow this order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Same rebinding as the resource-ID overload, for a content view supplied directly.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Layout params go to the framework unchanged; onViewChanged then binds against the new view
     * tree.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Updates the intent before re-reading extras so the bean fields take values from the new
     * intent; keys the new intent lacks keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

}
