/*
 * Binds the verification-launch form on top of LaunchVerificationActivity and marshals its UI
 * helpers onto the main thread. onCreate installs this instance's OnViewChangedNotifier, reads a
 * SecondaryShiKanLimitBean from the Intent extras, runs the parent onCreate, and restores the
 * previous notifier. It then sets the layout, and the setContentView override notifies so
 * onViewChanged assigns the form's fields and click handlers before setupViews. Apart from
 * showMessages, the dialog, loading, toast and keyboard overrides run the parent method inline on
 * the main thread and post it through mainHandler from other threads. setIntent reads the bean
 * again from a newer Intent.
 */
package com.fenralia.haofangtuo.business.verificaition.view;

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
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondary.SecondaryShiKanLimitBean;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.melbetor.android.library.widget.TimerButton;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LaunchVerificationActivity_ extends LaunchVerificationActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the listener registered by initState. onCreate makes it current only around initState
     * and super.onCreate. The setContentView overrides call notifyViewChanged on it, which drives
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Created with the main looper at construction, so runnables posted from worker threads run on
     * the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the extras are used to set state. limitBean is replaced when the extras hold the
     * SecondaryShiKanLimitBean key, and is otherwise left as it was.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();
        if (data != null && data.getQueryParameterNames().size() > 0) {}

        Bundle bundle = getIntent().getExtras();
        // Null extras or a missing key skip the assignment. After setIntent with an Intent lacking
        // the key, the earlier bean therefore stays in limitBean.
        if (bundle != null && bundle.containsKey("SecondaryShiKanLimitBean")) {
            // The value is cast to SecondaryShiKanLimitBean, so an Intent that stores some other
            // Parcelable under this key makes the cast throw a ClassCastException.
            this.limitBean = (SecondaryShiKanLimitBean) bundle.getParcelable("SecondaryShiKanLimitBean");
        }

    }

    /**
     * Runs before super.onCreate, so the listener attaches to this activity's notifier and
     * limitBean is already set when the parent's onCreate executes.
     */
    private void initState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.appComponent = App_.getInstance();
        this.readIntentParams();
    }

    /**
     * On the main thread the parent method runs inline. From any other thread it is posted, and
     * the caller returns before the dialog is shown.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The captured parameters must be final. The qualified super call targets the parent's
            // implementation, because a plain call inside the Runnable would re-enter this
            // override.
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LaunchVerificationActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    LaunchVerificationActivity_.super.showLoading(strId, objects);
                }
            });
        }

    }

    /**
     * The same thread rule applies to toasts. A toast requested from a worker thread appears after
     * the main loop reaches the posted Runnable, not at the call.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LaunchVerificationActivity_.super.showToast(message, duration, icons);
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
                    LaunchVerificationActivity_.super.showConfirm(title, message, listener);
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
                    LaunchVerificationActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    LaunchVerificationActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    LaunchVerificationActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    LaunchVerificationActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }

    }

    /**
     * Every field comes from findViewById on the current content and is null when the layout lacks
     * that id. Listeners are attached only to views that were found, and setupViews runs once all
     * fields are set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.titlePageLabel = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.houseNumEdit = (EditText) hasViews.findViewById(R.id.house_num_et);
        this.protocolSelectButton = (Button) hasViews.findViewById(R.id.protocol_selected_lv);
        this.loupanAddressView = (TextView) hasViews.findViewById(R.id.launch_verification_loupan_address);
        this.inputNoteView = (TextView) hasViews.findViewById(R.id.launch_verification_input_note_view);
        this.noteContentView3 = (TextView) hasViews.findViewById(R.id.launch_verification_note_content_3);
        this.authCodeButton = (TimerButton) hasViews.findViewById(R.id.hft_get_auth_code_btn);
        this.plotInfoIcon = (IconTextView) hasViews.findViewById(R.id.plot_info_icon);
        this.launchButton = (TextView) hasViews.findViewById(R.id.launch_verification_launch_btn);
        this.loupanNameView = (TextView) hasViews.findViewById(R.id.launch_verification_loupan_name);
        this.ownerNameEdit = (EditText) hasViews.findViewById(R.id.owner_name);
        this.titleBackTv = this.titleBackTv;
        this.rootLayout = (LinearLayout) hasViews.findViewById(R.id.ll_rootview);
        this.ownerCodeLayout = (RelativeLayout) hasViews.findViewById(R.id.owner_code_rl);
        this.buildingNumEdit = (EditText) hasViews.findViewById(R.id.loudong_num_et);
        this.protocolSelectedView = (TextView) hasViews.findViewById(R.id.protocol_selected_tv);
        this.housePriceEdit = (EditText) hasViews.findViewById(R.id.house_price_et);
        this.noteContentView1 = (TextView) hasViews.findViewById(R.id.launch_verification_note_content_1);
        // pageLabel is given the same TextView as titlePageLabel, so changes made through either
        // field affect one view.
        this.pageLabel = this.titlePageLabel;
        this.ownerMobileEdit = (EditText) hasViews.findViewById(R.id.owner_mobile_num);
        this.houseSelectView = (TextView) hasViews.findViewById(R.id.launch_verification_house_select);
        this.ownerSexToggle = (ToggleButton) hasViews.findViewById(R.id.owner_sex_select);
        this.tipsView = (TextView) hasViews.findViewById(R.id.launch_verification_tips);
        this.ownerCodeEdit = (EditText) hasViews.findViewById(R.id.owner_code_et);
        this.protocolInfoLayout = (RelativeLayout) hasViews.findViewById(R.id.ll_protocol_info);
        this.unitNumEdit = (EditText) hasViews.findViewById(R.id.danyuan_num_et);
        // A tap on the back label goes to onBackClick, and the right label goes to onRightClick.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LaunchVerificationActivity_.this.onBackClick();
                }
            });
        }

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LaunchVerificationActivity_.this.onRightClick();
                }
            });
        }

        // The house selector and the launch button route taps to onHouseSelectClick and
        // onLaunchClick respectively.
        if (this.houseSelectView != null) {
            this.houseSelectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LaunchVerificationActivity_.this.onHouseSelectClick();
                }
            });
        }

        if (this.launchButton != null) {
            this.launchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LaunchVerificationActivity_.this.onLaunchClick();
                }
            });
        }

        // This container is kept in a local variable rather than a field. It is looked up only to
        // send its taps to onInfoClick.
        View view_launchVerificationLl1 = hasViews.findViewById(R.id.launch_verification_ll1);
        if (view_launchVerificationLl1 != null) {
            view_launchVerificationLl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchVerificationActivity_.this.onInfoClick();
                }
            });
        }
        // Called last so it can rely on every field above. Each setContentView call runs this
        // again through the notifier.
        this.setupViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LaunchVerificationActivity_.super.showDefaultLoading(textIds);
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
                    LaunchVerificationActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }

    }

    /**
     * A call on the main thread still returns before the messages show. For example, showMessages
     * followed by dismissLoading in the same pass dismisses the loading view first.
     */
    @Override
    public void showMessages(final String[] messages) {
        // always queued on the main thread, even when already on it
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LaunchVerificationActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void showLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LaunchVerificationActivity_.super.showLoading();
                }
            });
        }

    }

    /**
     * The thread rule also applies to dismissal. A worker thread that calls showLoading and then
     * dismissLoading gets both posted in order, so the dismiss still follows the show.
     */
    @Override
    public void dismissLoading() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LaunchVerificationActivity_.super.dismissLoading();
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
                    LaunchVerificationActivity_.super.hideConfirmDialog();
                }
            });
        }

    }

    /**
     * The order matters. Swapping in the notifier first ties the registration in initState to this
     * activity. Restoring it after super.onCreate sends later registrations elsewhere.
     * setContentView comes last so views bind after limitBean and appComponent are set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        initState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The override below inflates this layout and then fires onViewChanged.
        this.setContentView(R.layout.activity_launch_verification);
    }

    /**
     * Below API level 5 (ECLAIR) the first back press (repeat count 0) calls onBackPressed here.
     * On newer levels this branch is skipped, and super.onKeyDown still runs in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                this.onBackPressed();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LaunchVerificationActivity_.super.dismissConfirm();
                }
            });
        }

    }

    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    LaunchVerificationActivity_.super.hideKeyboard();
                }
            });
        }

    }

    /**
     * The parent sets the content first, so the lookups in onViewChanged find the new views. The
     * other two overloads keep the same order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Only limitBean is refreshed from the new Intent. The form's views and setupViews are not
     * rerun here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        this.readIntentParams();
    }
}
