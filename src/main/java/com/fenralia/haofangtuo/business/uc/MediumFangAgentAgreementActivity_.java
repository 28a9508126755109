/*
 * Prepares the agent agreement screen and keeps the parent's UI helpers on the main thread.
 * onCreate makes this activity's own OnViewChangedNotifier current while init_ sets app, reads an
 * HftUserInfo from the Intent extras and the parent's onCreate runs, then restores the previous
 * notifier. No layout is set here, so onViewChanged binds the title views, WebView, check icon,
 * agree text and bottom layout only when a setContentView overload runs, wiring the check icon to
 * toggleAgreeChecked and the agree text to submitAgreement. Every UI helper override except
 * showDefaultLoading runs the parent method inline on the main thread and posts it to mainHandler
 * otherwise; showDefaultLoading always posts.
 */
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
import com.tencent.smtt.sdk.WebView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.user.bean.HftUserInfo;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MediumFangAgentAgreementActivity_ extends MediumFangAgentAgreementActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; it is current only during onCreate, which is when this activity
     * registers on it, and the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Uses the main looper, so posted runnables run on the UI thread in the order they were
     * posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs while onViewChangedNotifier_ is current, because registerOnViewChangedListener adds
     * this activity to whichever notifier is current at that moment; app and userInfo are
     * therefore set before the parent's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        loadIntentParams();
    }

	/**
	 * userInfo comes only from the extras and is set only when key_hft_user is present; an Intent
	 * without extras, or without that key, leaves the field as it was.
	 */
	private void loadIntentParams() {
		Intent intent = getIntent();
		Uri uri = intent.getData();
		if (uri != null && uri.getQueryParameterNames().size() > 0) {
		}
		// process intent
		Bundle extras = intent.getExtras();
		if (extras != null) {
			if (extras.containsKey("key_hft_user")) {
				// The Parcelable under this key must be an HftUserInfo; a Parcelable of another
				// type makes this cast throw ClassCastException during onCreate or setIntent.
				userInfo = (HftUserInfo) extras.getParcelable("key_hft_user");
			}
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved and restored around init_ and the parent's onCreate, so
        // registrations made in that window go to this activity's notifier and later code sees the
        // notifier it had before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // No layout is installed here, so the widget fields stay unbound until a setContentView
        // overload runs; that may happen inside the parent's onCreate, because its calls dispatch
        // to the overrides below.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Each overload installs the content before notifying, so lookups in onViewChanged search the
     * new layout; calling one again re-binds every field and replaces the click listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Runs the parent method at once on the main thread; from any other thread it posts and
     * returns before the dialog is shown. The objects array is captured by reference, so element
     * changes made before the posted run are what the parent receives.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showLoading(strId, objects);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showToast(message, duration, icons);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showConfirm(title, message, listener);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * findViewById returns null for any id missing from the current layout, and each listener
     * below is attached only when its view was found, so a layout without the agree text leaves
     * submitAgreement with no click route.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        contentTextView = ((TextView) hasViews.findViewById(R.id.activity_agreement_checked_content));
        checkIcon = ((IconFontTextView) hasViews.findViewById(R.id.activity_agreement_checked_ck));
        rightTv = rightTv;
        agreeTextView = ((TextView) hasViews.findViewById(R.id.activity_agreement_agree_tv));
        webView = ((WebView) hasViews.findViewById(R.id.activity_agreement_wv));
        bottomLayout = ((LinearLayout) hasViews.findViewById(R.id.activity_bottom_ll));
        titlePageLabelTv = titlePageLabelTv;
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MediumFangAgentAgreementActivity_.this.onBackClick();
                }

            }
            );
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MediumFangAgentAgreementActivity_.this.onBackClick();
                }

            }
            );
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MediumFangAgentAgreementActivity_.this.onRightClick();
                }

            }
            );
        }
        // The icon and the agree text are wired separately: a tap on the icon only calls
        // toggleAgreeChecked, and submitAgreement runs only from a tap on agreeTextView.
        if (checkIcon != null) {
            checkIcon.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MediumFangAgentAgreementActivity_.this.toggleAgreeChecked();
                }

            }
            );
        }
        if (agreeTextView != null) {
            agreeTextView.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MediumFangAgentAgreementActivity_.this.submitAgreement();
                }

            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showMessages(messages);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * The only helper in this class that always posts. Called on the main thread and followed at
     * once by dismissLoading, the dismiss runs inline first and the posted showDefaultLoading runs
     * afterwards, so the parent's showDefaultLoading is the last of the two to run.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        Runnable runnable = new Runnable() {


            public void run() {
                MediumFangAgentAgreementActivity_.super.showDefaultLoading(textIds);
            }

        }
        ;
        mainHandler.post(runnable);
    }

    /**
     * From a background thread this returns before the keyboard is hidden; the parent method runs
     * later on the main thread.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.hideKeyboard();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * The no-argument form follows the same thread check as showLoading(int, String[]); calls
     * posted from background threads through either form keep their relative order in mainHandler.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.showLoading();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * Inline on the main thread, so a dismiss there takes effect before any show still waiting in
     * mainHandler's queue.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.dismissLoading();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * hideConfirmDialog and dismissConfirm below follow the same rule: inline on the main thread,
     * deferred to mainHandler from anywhere else.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.hideConfirmDialog();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            Runnable runnable = new Runnable() {


                public void run() {
                    MediumFangAgentAgreementActivity_.super.dismissConfirm();
                }

            }
            ;
            mainHandler.post(runnable);
        }
    }

    /**
     * Re-reads userInfo from the new Intent; one without key_hft_user keeps the previous userInfo,
     * and the widgets are not re-bound.
     */
    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        loadIntentParams();
    }

    // Back key handling for SDK versions below 5
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first key-down of a press, so holding back does
        // not call onBackPressed repeatedly; on newer versions the key goes straight to the
        // parent, whose result is returned in both cases.
        if (SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
