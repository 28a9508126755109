/*
 * Adds view binding, intent-extra reading and main-thread dispatch to the user-info form screen.
 * During onCreate the activity installs its own OnViewChangedNotifier, registers itself, fetches
 * the App_ instance and reads the HftUserInfo extra, all before the base onCreate runs; setIntent
 * reads the extras again. Each setContentView overload fires onViewChanged, which binds the title,
 * input, switch, layout and button views and routes their clicks to methods such as searchCompany,
 * submit and openProtocol. Most dialog, toast, loading and keyboard methods call the base method
 * directly on the main thread, and from any other thread post it through a main-looper Handler.
 */
package com.fenralia.haofangtuo.business.uc;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.fenralia.haofangtuo.widget.IosSwitchView;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves both as the HasViews source for the view lookups and as the listener notified when the
 * content view changes.
 */
public final class HftFillUserInfoActivity_ extends HftFillUserInfoActivity
  implements HasViews, OnViewChangedListener {
    /**
     * Made the current notifier only for the span of onCreate. Listeners registered then receive
     * onViewChanged from each setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Main-looper handler that moves UI calls made from worker threads onto the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads from whichever intent is current at call time: the launch intent during onCreate, and
     * the new one after setIntent.
     */
    private void readIntentExtras() {
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
        }
        // getExtras returns null for an intent with no extras, hence the null check before
        // containsKey.
        Bundle extras = getIntent().getExtras();
        // When the key is absent, userInfo is left as it was, so a later intent without
        // key_hft_user keeps the previously read user rather than clearing it.
        if ((extras != null) && (extras.containsKey("key_hft_user")))
            this.userInfo = ((HftUserInfo) extras.getParcelable("key_hft_user"));
    }

    /**
     * Extras are read here, before super.onCreate, so userInfo is already set when the base
     * onCreate runs.
     */
    private void initInjection(Bundle savedInstanceState) {
        // Registers with the notifier that onCreate has just made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * From a worker thread the call is posted and returns at once. The dialog then appears later
     * on the UI thread, in posting order.
     */
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    // The qualified super is required because, inside the anonymous Runnable, an
                    // unqualified super would mean Object.
                    HftFillUserInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
            return;
        }
        super.showLoadingDialog(strId, cancelable, objects);
    }

    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showLoading(strId, objects);
                }
            });
            return;
        }
        super.showLoading(strId, objects);
    }

    /**
     * The final parameters are captured by the Runnable. The icons array is captured by reference,
     * so changes made to it before the post runs would be seen.
     */
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showToast(message, duration, icons);
                }
            });
            return;
        }
        super.showToast(message, duration, icons);
    }

    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showConfirm(title, message, listener);
                }
            });
            return;
        }
        super.showConfirm(title, message, listener);
    }

    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
            return;
        }
        super.showConfirmDialog(title, message, listenerYes, listenerNo);
    }

    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
            return;
        }
        super.showConfirm(title, message, sureText, listener);
    }

    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
            return;
        }
        super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
    }

    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
            return;
        }
        super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
    }

    /**
     * Runs after every setContentView. Any lookup returns null when the current layout lacks that
     * id, and the field then holds null until the next layout change.
     */
    public void onViewChanged(HasViews hasViews) {
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        // invitationInput, switchView and propertyLayout are only bound to fields; no click
        // handler is attached to them here.
        this.invitationInput = ((PaBasicInputView) hasViews.findViewById(R.id.fill_info_input_invitation));
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.titleBackTv = this.titleBackTv;
        this.groupInput = ((PaSelectInputView) hasViews.findViewById(R.id.fill_info_input_group));
        this.switchView = ((IosSwitchView) hasViews.findViewById(R.id.fill_info_switch));
        this.companyInput = ((PaSelectInputView) hasViews.findViewById(R.id.fill_info_input_company));
        this.submitButton = ((Button) hasViews.findViewById(R.id.fill_info_btn_submit));
        this.storeInput = ((PaSelectInputView) hasViews.findViewById(R.id.fill_info_input_store));
        this.rightTv = this.rightTv;
        this.cityInput = ((PaSelectInputView) hasViews.findViewById(R.id.fill_info_input_city));
        this.propertyLayout = ((LinearLayout) hasViews.findViewById(R.id.fill_info_ll_property));
        View protocolView;
        // Listeners are attached only to views that were found, so a layout missing an id gets no
        // handler instead of failing with a NullPointerException.
        if (this.rightTv != null)
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.onRightClick();
                }
            });
        // Tapping the back label calls onBackClick.
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.onBackClick();
                }
            });
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.onBackClick();
                }
            });
        }
        // Tapping the city input calls getListParamBuilder, and any result is discarded.
        if (this.cityInput != null)
            this.cityInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.getListParamBuilder();
                }
            });
        // The company, store and group inputs each call their own search method when tapped.
        if (this.companyInput != null)
            this.companyInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.searchCompany();
                }
            });
        if (this.storeInput != null)
            this.storeInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.searchStore();
                }
            });
        if (this.groupInput != null)
            this.groupInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.searchGroup();
                }
            });
        // Tapping the submit button calls submit.
        if (this.submitButton != null)
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.submit();
                }
            });
        // The protocol view is looked up only to attach openProtocol. It is not stored in a field,
        // so it is fetched again on each view change.
        protocolView = hasViews.findViewById(R.id.fill_info_tv_protocol);
        if (protocolView != null)
            protocolView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HftFillUserInfoActivity_.this.openProtocol();
                }
            });
    }

    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showDefaultLoading(textIds);
                }
            });
            return;
        }
        super.showDefaultLoading(textIds);
    }

    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
            return;
        }
        super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
    }

    /**
     * There is no thread check here. The messages are always posted, so even a main-thread caller
     * sees them only after it returns and the queue reaches the post.
     */
    public void showMessages(final String[] messages) {
        this.handler.post(new Runnable() {
            public void run() {
                HftFillUserInfoActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * A dismissal posted from a worker thread is queued after earlier posts through this handler,
     * which keeps show-then-dismiss order.
     */
    public void dismissLoading() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.dismissLoading();
                }
            });
            return;
        }
        super.dismissLoading();
    }

    public void dismissConfirm() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.dismissConfirm();
                }
            });
            return;
        }
        super.dismissConfirm();
    }

    public void hideConfirmDialog() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.hideConfirmDialog();
                }
            });
            return;
        }
        super.hideConfirmDialog();
    }

    /**
     * The notifier swap, the registration and the reading of extras all come before the base
     * onCreate, so a setContentView made inside it reaches onViewChanged with userInfo already
     * set. Restoring the previous notifier afterwards keeps registrations made elsewhere away from
     * this activity.
     */
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is held so it can be reinstated after creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
            onBackPressed();
        // The event still goes to the base class, and its result is returned, whether or not
        // onBackPressed ran.
        return super.onKeyDown(keyCode, event);
    }

    public void showLoading() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showLoading();
                }
            });
            return;
        }
        super.showLoading();
    }

    /**
     * Keyboard hiding follows the same rule: it runs directly on the main thread and is posted
     * from any other thread.
     */
    public void hideKeyboard() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.hideKeyboard();
                }
            });
            return;
        }
        super.hideKeyboard();
    }

    /**
     * The base class installs the views before the notification, so the lookups in onViewChanged
     * see the new hierarchy.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.injector.notifyViewChanged(this);
    }

    /**
     * Replaces the stored intent and then re-reads its extras. getIntent inside readIntentExtras
     * returns the new intent because super.setIntent runs first.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
