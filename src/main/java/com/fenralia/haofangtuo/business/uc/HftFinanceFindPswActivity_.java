/*
 * Connects FinancePswBaseActivity to a layout holding ID-card and auth-code input fields, a
 * mobile-number label, a timer button for requesting an auth code and a submit button, and sends
 * its UI calls to the main thread. onCreate makes this activity's notifier current while init
 * registers the activity and sets app, then restores the old notifier and sets the layout. Each
 * setContentView override fires the notifier, so onViewChanged looks up the views, fills two alias
 * fields, attaches four click handlers and calls setupViews. UI and lifecycle methods run inline
 * on the main thread and are posted otherwise; the fragment methods, showStringsLater and
 * onStopSafe are always posted.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.TimerButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftFinanceFindPswActivity_ extends FinancePswBaseActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Fired by each setContentView override. onCreate makes it the current notifier only while the
     * activity registers itself.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Tied to the main looper; anything posted here runs on the UI thread in posting order.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Called while this.viewInjector is current, so the static registration attaches the activity
     * to its own notifier. app is set before the base onCreate runs.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.app = App_.getInstance();
    }

    @Override
    public void showItems(final int requestCode, final boolean flag, final String[] permissions) {
        // Main-thread callers get the base method at once. Callers on other threads get it queued,
        // and it has not run yet when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItems(requestCode, flag, permissions);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super reaches FinancePswBaseActivity from inside the anonymous
                    // Runnable.
                    HftFinanceFindPswActivity_.super.showItems(requestCode, flag, permissions);
                }
            });
        }
    }

    @Override
    public void showLabels(final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLabels(requestCode, permissions);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showLabels(requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void startActivityFor(final Activity activity, final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // From a worker thread, the launch waits for the UI thread to reach the posted
            // message.
            super.startActivityFor(activity, requestCode, permissions);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.startActivityFor(activity, requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Posted without a thread check, so even on the main thread the fragment appears only in a
        // later message.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftFinanceFindPswActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
        // Fragment and tag are captured together and applied in the same later message.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftFinanceFindPswActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void setViewVisibility(final View view, final int visibility) {
        // A visibility set from a worker thread takes effect later, so an immediate read may see
        // the previous state.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visibility);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.setViewVisibility(view, visibility);
                }
            });
        }
    }

    /**
     * Each lookup leaves its field null if the current layout lacks that id; the click handlers
     * below are attached only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews viewHost) {
        this.titleBackTv = (TextView) viewHost.findViewById(R.id.title_back_tv);
        this.rightTv = (TextView) viewHost.findViewById(R.id.right_tv);
        this.titlePageLabelTv = (TextView) viewHost.findViewById(R.id.title_pagelabel_tv);
        this.submitBtn = (Button) viewHost.findViewById(R.id.hft_finance_find_psw_submit_btn);
        // pageTitleTv and titlePageLabelTv then hold the same TextView, so either name reaches it;
        // both are null if the layout lacks the id.
        this.pageTitleTv = this.titlePageLabelTv;
        this.idCardEdit = (EditText) viewHost.findViewById(R.id.hft_finance_find_psw_edit_text_id_card);
        this.authCodeEdit = (EditText) viewHost.findViewById(R.id.hft_finance_find_psw_edit_text_auth_code);
        this.mobileTv = (TextView) viewHost.findViewById(R.id.hft_finance_find_psw_mobile_tv);
        // The auth-code button is cast to TimerButton; a view of another type under that id would
        // make this cast throw.
        this.authCodeBtn = (TimerButton) viewHost.findViewById(R.id.hft_finance_find_psw_get_auth_code_btn);
        // rightText becomes a second reference to the same view as rightTv, assigned before its
        // click handler is attached below.
        this.rightText = this.rightTv;

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFinanceFindPswActivity_.this.onRightClicked();
                }
            });
        }

        // Tapping the timer button calls onAuthCodeClicked; nothing here starts or checks the
        // button's timer.
        if (this.authCodeBtn != null) {
            this.authCodeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFinanceFindPswActivity_.this.onAuthCodeClicked();
                }
            });
        }

        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFinanceFindPswActivity_.this.onBackClicked();
                }
            });
        }

        // Submit clicks go to onSubmitClicked; the ID-card and auth-code fields are not read here.
        if (this.submitBtn != null) {
            this.submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftFinanceFindPswActivity_.this.onSubmitClicked();
                }
            });
        }

        // setupViews runs after every field and alias is assigned, and again on each later
        // setContentView, which also re-attaches all the listeners.
        this.setupViews();
    }

    @Override
    public void showIcons(final String title, final int color, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Title, color and icons are captured at call time and shown on the UI thread.
            super.showIcons(title, color, icons);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showIcons(title, color, icons);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final DialogInterface.OnClickListener dialogClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The dialog listener is handed to the base method unchanged; this method never calls
            // it.
            super.showDialog(title, message, dialogClickListener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showDialog(title, message, dialogClickListener);
                }
            });
        }
    }

    @Override
    public void showButtons(final String title, final String message, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showButtons(title, message, onClickListener, onClickListener1);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showButtons(title, message, onClickListener, onClickListener1);
                }
            });
        }
    }

    @Override
    public void showDialogWithTitle(final String title, final String message, final String which, final DialogInterface.OnClickListener dialogClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // All four arguments are captured, so a queued dialog keeps its own title, message,
            // which and listener even if other calls follow.
            super.showDialogWithTitle(title, message, which, dialogClickListener);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showDialogWithTitle(title, message, which, dialogClickListener);
                }
            });
        }
    }

    @Override
    public void showTwoButtonDialog(final String title, final String message, final String menu, final String message1, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showTwoButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
                }
            });
        }
    }

    @Override
    public void showTwoButtonDialogWithFlag(final String title, final String message, final String menu, final String message1,
                                            final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // cancelable is passed through with both listeners in one posted call, so they cannot
            // be split across messages.
            super.showTwoButtonDialogWithFlag(title, message, menu, message1, onClickListener, onClickListener1, cancelable);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showTwoButtonDialogWithFlag(title, message, menu, message1, onClickListener, onClickListener1, cancelable);
                }
            });
        }
    }

    @Override
    public void showStrings(final String[] message) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // The array is captured by reference, so later changes by the caller before the post
            // runs are seen by the base method.
            super.showStrings(message);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showStrings(message);
                }
            });
        }
    }

    @Override
    public void showButtonDialog(final String title, final String message, final String menu, final String message1, final View.OnClickListener onClickListener, final View.OnClickListener onClickListener1) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.showButtonDialog(title, message, menu, message1, onClickListener, onClickListener1);
                }
            });
        }
    }

    @Override
    public void showStringsLater(final String[] message) {
        // Always posted, so the strings appear only after the current message and anything already
        // queued on the main looper.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftFinanceFindPswActivity_.super.showStringsLater(message);
            }
        });
    }

    @Override
    public void onShowSafe() {
        // This Safe hook and the ones after it, apart from onStopSafe, run inline on the main
        // thread and are queued otherwise.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onShowSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.onShowSafe();
                }
            });
        }
    }

    @Override
    public void onHideSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onHideSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.onHideSafe();
                }
            });
        }
    }

    @Override
    public void onStartSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStartSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.onStartSafe();
                }
            });
        }
    }

    @Override
    public void onRestartSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRestartSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.onRestartSafe();
                }
            });
        }
    }

    @Override
    public void onDestroySafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDestroySafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.onDestroySafe();
                }
            });
        }
    }

    @Override
    public void onResumeSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onResumeSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.onResumeSafe();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept in this local, which shadows the field, and restored after
        // the base onCreate. Until then, registrations attach to this activity's notifier.
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        // setContentView fires this.viewInjector directly, so the views are bound and setupViews
        // has run before onCreate returns, even though the old notifier has already been restored.
        this.setContentView(R.layout.activity_hft_finance_find_password);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, an unrepeated back key press (KEYCODE_BACK is 4) calls onBackPressed,
        // and the event still goes to super.onKeyDown.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPauseSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPauseSafe();
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftFinanceFindPswActivity_.super.onPauseSafe();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base content is set before the notifier fires, so onViewChanged finds the new views;
        // the other overloads keep the same order.
        super.setContentView(layoutResID);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onStopSafe() {
        // No thread check here, unlike the other Safe hooks in this class. The base onStopSafe
        // always runs in a later main-thread message, after this call returns and after any
        // message already queued.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                HftFinanceFindPswActivity_.super.onStopSafe();
            }
        });
    }
}
