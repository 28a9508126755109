package com.fenralia.haofangtuo.business.uc;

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
 * Subclass of HftFillUserInfoActivity that binds views and click handlers, reads the user extra,
 * and routes the UI helper calls onto the main thread.
 */
public final class HftFillUserInfoActivity_ extends HftFillUserInfoActivity
  implements HasViews, OnViewChangedListener {
    /**
     * Installed as the current notifier only during onCreate. It fires again on each later
     * setContentView.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads the intent again on every call. userInfo is only overwritten when the extras contain
     * "key_hft_user". If the bundle is absent or lacks that key, the previous value is kept, which
     * is null on first creation. A present key with a null parcelable sets userInfo to null.
     */
    private void readIntentExtras() {
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
        }
        Bundle localBundle = getIntent().getExtras();
        if ((localBundle != null) && (localBundle.containsKey("key_hft_user")))
            this.userInfo = ((HftUserInfo) localBundle.getParcelable("key_hft_user"));
    }

    /**
     * Runs before super.onCreate, so app and userInfo are already available when the superclass
     * onCreate executes.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * All show and dismiss overrides below follow one rule. Off the main thread, they post the
     * superclass call through the main-looper handler and return before it runs. On the main
     * thread, they call it directly.
     */
    public void showStyledProgressCancelable(final int paramInt, final boolean paramBoolean, final String[] paramArrayOfString) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showStyledProgressCancelable(paramInt, paramBoolean, paramArrayOfString);
                }
            });
            return;
        }
        super.showStyledProgressCancelable(paramInt, paramBoolean, paramArrayOfString);
    }

    public void showStyledProgress(final int paramInt, final String[] paramArrayOfString) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showStyledProgress(paramInt, paramArrayOfString);
                }
            });
            return;
        }
        super.showStyledProgress(paramInt, paramArrayOfString);
    }

    public void showIconToast(final String paramString, final int paramInt, final Icon[] paramArrayOfIcon) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showIconToast(paramString, paramInt, paramArrayOfIcon);
                }
            });
            return;
        }
        super.showIconToast(paramString, paramInt, paramArrayOfIcon);
    }

    public void showMessageDialog(final String paramString1, final String paramString2, final DialogInterface.OnClickListener paramOnClickListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showMessageDialog(paramString1, paramString2, paramOnClickListener);
                }
            });
            return;
        }
        super.showMessageDialog(paramString1, paramString2, paramOnClickListener);
    }

    public void showConfirmDialog(final String paramString1, final String paramString2, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
                }
            });
            return;
        }
        super.showConfirmDialog(paramString1, paramString2, paramOnClickListener1, paramOnClickListener2);
    }

    public void showMessageDialogWithButton(final String paramString1, final String paramString2, final String paramString3, final DialogInterface.OnClickListener paramOnClickListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showMessageDialogWithButton(paramString1, paramString2, paramString3, paramOnClickListener);
                }
            });
            return;
        }
        super.showMessageDialogWithButton(paramString1, paramString2, paramString3, paramOnClickListener);
    }

    public void showTwoButtonDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
                }
            });
            return;
        }
        super.showTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    }

    public void showTwoButtonDialogCancelable(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2, final boolean paramBoolean) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showTwoButtonDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
                }
            });
            return;
        }
        super.showTwoButtonDialogCancelable(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2, paramBoolean);
    }

    /**
     * Fires after each setContentView. Views absent from the layout leave their fields null, and
     * only found views receive click listeners.
     */
    public void onViewChanged(HasViews paramHasViews) {
        this.titleLabel = ((TextView) paramHasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightText = ((TextView) paramHasViews.findViewById(R.id.right_tv));
        this.backText = ((TextView) paramHasViews.findViewById(R.id.title_back_tv));
        this.invitationInput = ((PaBasicInputView) paramHasViews.findViewById(R.id.fill_info_input_invitation));
        // pageTitle, backRef and rightRef alias titleLabel, backText and rightText. They are null
        // whenever those views are missing.
        this.pageTitle = this.titleLabel;
        this.backRef = this.backText;
        this.groupInput = ((PaSelectInputView) paramHasViews.findViewById(R.id.fill_info_input_group));
        this.propertySwitch = ((IosSwitchView) paramHasViews.findViewById(R.id.fill_info_switch));
        this.companyInput = ((PaSelectInputView) paramHasViews.findViewById(R.id.fill_info_input_company));
        this.submitButton = ((Button) paramHasViews.findViewById(R.id.fill_info_btn_submit));
        this.storeInput = ((PaSelectInputView) paramHasViews.findViewById(R.id.fill_info_input_store));
        this.rightRef = this.rightText;
        this.cityInput = ((PaSelectInputView) paramHasViews.findViewById(R.id.fill_info_input_city));
        this.propertyLayout = ((LinearLayout) paramHasViews.findViewById(R.id.fill_info_ll_property));
        View localView;
        if (this.rightText != null)
            this.rightText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onTitleRightClick();
                }
            });
        // A view holds one OnClickListener, so the second setOnClickListener replaces the first.
        // Back taps reach onBackClick, not onTitleBackClick.
        if (this.backText != null) {
            this.backText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onTitleBackClick();
                }
            });
            this.backText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onBackClick();
                }
            });
        }
        if (this.cityInput != null)
            this.cityInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onCityClick();
                }
            });
        if (this.companyInput != null)
            this.companyInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onCompanyClick();
                }
            });
        if (this.storeInput != null)
            this.storeInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onStoreClick();
                }
            });
        if (this.groupInput != null)
            this.groupInput.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onGroupClick();
                }
            });
        if (this.submitButton != null)
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onSubmitClick();
                }
            });
        // The protocol view is looked up locally and never kept in a field, so only its click
        // listener remains reachable.
        localView = paramHasViews.findViewById(R.id.fill_info_tv_protocol);
        if (localView != null)
            localView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    HftFillUserInfoActivity_.this.onProtocolClick();
                }
            });
        // Runs after every field and listener is bound, so initViews sees the final state of the
        // layout.
        initViews();
    }

    public void showLoadingProgress(final String[] paramArrayOfString) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showLoadingProgress(paramArrayOfString);
                }
            });
            return;
        }
        super.showLoadingProgress(paramArrayOfString);
    }

    public void showAlternateTwoButtonDialog(final String paramString1, final String paramString2, final String paramString3, final String paramString4, final View.OnClickListener paramOnClickListener1, final View.OnClickListener paramOnClickListener2) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.showAlternateTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
                }
            });
            return;
        }
        super.showAlternateTwoButtonDialog(paramString1, paramString2, paramString3, paramString4, paramOnClickListener1, paramOnClickListener2);
    }

    /**
     * Always posts, even when already on the main thread. The toast is deferred until the current
     * message completes.
     */
    public void showToast(final String[] paramArrayOfString) {
        this.handler.post(new Runnable() {
            public void run() {
                HftFillUserInfoActivity_.super.showToast(paramArrayOfString);
            }
        });
    }

    public void closeLoadingProgress() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.closeLoadingProgress();
                }
            });
            return;
        }
        super.closeLoadingProgress();
    }

    public void dismissMessageDialog() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.dismissMessageDialog();
                }
            });
            return;
        }
        super.dismissMessageDialog();
    }

    public void dismissConfirmDialog() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.dismissConfirmDialog();
                }
            });
            return;
        }
        super.dismissConfirmDialog();
    }

    /**
     * Scopes listener registration to this.injector for the duration of injection and
     * super.onCreate, then restores the earlier notifier. The layout is set afterwards, which
     * triggers onViewChanged through this.injector.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_hft_fill_user_info);
    }

    /**
     * keyCode 4 is the back key. With a repeat count of 0, only the initial press triggers
     * onBackPressed, and super still receives the event.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0))
            onBackPressed();
        return super.onKeyDown(keyCode, event);
    }

    public void dismissTwoButtonDialog() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.dismissTwoButtonDialog();
                }
            });
            return;
        }
        super.dismissTwoButtonDialog();
    }

    public void dismissIconToast() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            this.handler.post(new Runnable() {
                public void run() {
                    HftFillUserInfoActivity_.super.dismissIconToast();
                }
            });
            return;
        }
        super.dismissIconToast();
    }

    /**
     * Notifies only after super has installed the content, so findViewById in onViewChanged sees
     * the new hierarchy.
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
     * Re-reads extras so that userInfo follows a replacement intent. If the new intent lacks
     * "key_hft_user", the earlier userInfo stays.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }
}
