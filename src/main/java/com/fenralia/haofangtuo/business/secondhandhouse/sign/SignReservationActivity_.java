/*
 * Binds the reservation-signing form's views and click handlers, takes a reservation id from the
 * launching intent, and moves the superclass's dialog, toast, loading, keyboard, auto-check and
 * image-grid calls onto the main thread. onCreate installs viewBinder, registers this activity and
 * reads the intent before super.onCreate, then restores the previous notifier. Each later
 * setContentView fires viewBinder, whose onViewChanged assigns the view fields, attaches four
 * click handlers and calls initViews. Most wrappers call the superclass directly on the main
 * thread and post otherwise. hideConfirmDialog, setAutoCheck, showDefaultLoading and the
 * one-argument showToast always post.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.fenralia.haofangtuo.widget.inputview.PaSelectInputView;
import com.fenralia.haofangtuo.widget.ninegridimagebox.CompseSquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Activity that wires the reservation-signing screen, reads reserve_id and moves UI calls onto
 * the main thread.
 */
public final class SignReservationActivity_
    extends SignReservationActivity
    implements HasViews, OnViewChangedListener
{
	
    /**
     * This notifier belongs to this instance. It is current only during onCreate, which is when
     * registerOnViewChangedListener attaches this activity to it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * Because this handler is tied to the main looper, its Runnables always run on the UI thread,
     * whichever thread posted them.
     */
    private Handler mainHandler;

    public SignReservationActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Reservation id may come from the deep-link query or from the extras; extras win.
    private void readIntentParams() {
        // obj is first the data Uri and later the extras Bundle, so every access is cast to the
        // type it holds at that point.
        Object obj = getIntent().getData();
        if (obj != null && ((Uri) (obj)).getQueryParameterNames().size() > 0 && ((Uri) (obj)).getQueryParameterNames().contains("reserve_id")) {
            try {
                // reserve_id=42 gives 42. reserve_id=12a, or 3000000000 (which is past the int
                // range), throws NumberFormatException, which is printed and swallowed, leaving
                // reserveId unchanged.
                reserveId = Integer.parseInt(((Uri) (obj)).getQueryParameter("reserve_id"));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Extras are checked last, so they override a query value. If the key holds a value that
        // is not an int, Bundle.getInt returns 0.
        obj = getIntent().getExtras();
        if (obj != null && ((Bundle) (obj)).containsKey("reserve_id")) {
            reserveId = ((Bundle) (obj)).getInt("reserve_id");
        }
    }

    /**
     * This may only be called inside onCreate while viewBinder is installed, so the registration
     * reaches this instance's notifier.
     */
    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The inherited app field is filled from the App_ singleton before the superclass onCreate
        // runs.
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * There is no thread check here. Even a main-thread call is queued, so a hide issued right
     * after a synchronous showConfirmDialog takes effect on a later message.
     */
    @Override
    public void hideConfirmDialog() {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.hideConfirmDialog();
            }

        });
    }

    /**
     * Direct call on the main thread. Otherwise the arguments are captured and the superclass call
     * is posted, and this method returns before it runs.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super form calls the activity's superclass from inside the
                // anonymous Runnable, not the Runnable's own superclass.
                SignReservationActivity_.super.showLoadingDialog(strId, cancelable, objects);
            }

        });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showLoading(strId, objects);
            }

        });
    }

    /**
     * This is the three-argument toast. It checks the thread, unlike the one-argument showToast
     * further down.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showToast(message, duration, icons);
            }

        });
    }

    /**
     * This showConfirm overload takes no button text. The four-argument overload below follows the
     * same routing.
     */
    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showConfirm(title, message, listener);
            }

        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
            }

        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showConfirm(title, message, buttonText, listener);
            }

        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }

        });
    }

    /**
     * The cancelable flag is captured together with both listeners, so a posted call uses the
     * values given at call time.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }

        });
    }

    /**
     * Called after each setContentView. Null lookups leave fields null and skip listener setup;
     * initViews runs once every field is assigned.
     */
    @Override
    public void onViewChanged(HasViews vfinder) {
        // Ids are fully qualified through the app's R class. Each cast assumes the layout's view
        // has that type, and a mismatch throws ClassCastException during binding.
        titleBackTv = (TextView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv);
        titlePageLabelTv = (TextView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv);
        rightTv = (TextView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.right_tv);
        adverLayout = (LinearLayout) vfinder.findViewById(com.fenralia.haofangtuo.R.id.main_adver_ll);
        // Sign type, time, address and way are select-style inputs. Invite people, contact name
        // and contact mobile are basic text inputs.
        signTypeInput = (PaSelectInputView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.sign_type);
        timeInput = (PaSelectInputView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.sign_time);
        invitePeopleInput = (PaBasicInputView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.transaction_nvite_people_lly);
        takePhoneIcon = (TextView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.take_phone_icon);
        addressInput = (PaSelectInputView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.sign_address);
        houseLabelTv = (TextView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.house_label_tv);
        imageUploadView = (CompseSquaredUpView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.sign_reservation_compsesquaredupview);
        confirmButton = (Button) vfinder.findViewById(com.fenralia.haofangtuo.R.id.sign_confirm_btn);
        signWayInput = (PaSelectInputView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.sign_way);
        contactNameInput = (PaBasicInputView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.contact_name);
        contactMobileInput = (PaBasicInputView) vfinder.findViewById(com.fenralia.haofangtuo.R.id.contact_mobile);
        takePhoneLayout = (RelativeLayout) vfinder.findViewById(com.fenralia.haofangtuo.R.id.take_phone_rl);
        // The null checks let layouts that omit a title view or button still bind without failing.
        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        // The click is attached to the whole takePhoneLayout row, not just to takePhoneIcon, and
        // calls onTakePhoneClick.
        if (takePhoneLayout != null) {
            takePhoneLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onTakePhoneClick();
                }

            });
        }
        // A tap on the confirm button calls reserve with no arguments.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    reserve();
                }

            });
        }
        // initViews runs only after all sixteen fields above have been assigned or set to null.
        initViews();
    }

    /**
     * This method always posts, so the auto-check state changes after the caller returns, even
     * when it is called from the main thread.
     */
    @Override
    public void setAutoCheck(final boolean isRefreshing) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.setAutoCheck(isRefreshing);
            }

        }
);
    }

    @Override
    public void showMessages(final String messages[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showMessages(messages);
            }

        });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }

        });
    }

    /**
     * The loading view is always queued. It appears only after the current main-thread message
     * finishes, even on the UI thread.
     */
    @Override
    public void showDefaultLoading(final String textIds[]) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * The single-message toast is always posted, unlike the three-argument overload, which runs
     * immediately on the main thread.
     */
    @Override
    public void showToast(final String message) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showToast(message);
            }

        });
    }

    /**
     * From a background thread the dismiss is queued behind earlier posted show calls, so FIFO
     * order keeps a posted show and dismiss in sequence.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.dismissLoading();
            }

        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.showLoading();
            }

        });
    }

    /**
     * Keyboard hiding follows the same check-then-post routing as the dialog wrappers.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.hideKeyboard();
            }

        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier during initialization
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // initialize must come before super.onCreate so that reserveId, app and the listener
        // registration are in place before the superclass builds the screen. Afterwards the
        // previous notifier is put back.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only below ECLAIR is a first back key press, with a repeat count of 0, turned into
        // onBackPressed. The event always continues to super.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.dismissConfirm();
            }

        });
    }

    /**
     * The image-grid setup is routed to the main thread like the dialog wrappers. Off the main
     * thread it runs later, after this method returns.
     */
    @Override
    public void initSquaredUpViews() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.initSquaredUpViews();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignReservationActivity_.super.initSquaredUpViews();
            }

        });
    }

    /**
     * Each setContentView overload lets the superclass install the content first, then notifies
     * viewBinder, so onViewChanged looks views up in the new hierarchy and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(this);
    }

    /**
     * A replaced intent is re-read. If the new intent has no reserve_id, reserveId keeps its
     * earlier value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }
}
