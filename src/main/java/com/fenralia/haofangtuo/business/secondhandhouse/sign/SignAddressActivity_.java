/*
 * Binds the sign-address screen's views and click handlers, reads an edit type and a parcelled
 * address from the launching intent, and makes sure the superclass's dialog, toast, loading and
 * keyboard calls run on the main thread. onCreate swaps in its own OnViewChangedNotifier and
 * registers this activity on it. It then reads the intent and runs the superclass onCreate. After
 * that, every setContentView fires that notifier, and onViewChanged looks up the views, attaches
 * listeners and calls initViews. Most UI wrappers call the superclass directly when already on the
 * main thread and otherwise post the same call through mainHandler.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.NewAdressBean;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implementing HasViews lets the activity itself serve as the view finder handed to onViewChanged.
 * Being final keeps the thread-routing overrides from being overridden again.
 */
public final class SignAddressActivity_
    extends SignAddressActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance. onCreate installs it as the current notifier so that
     * the registration in initialize lands here, and each setContentView overload fires it.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * The handler is bound to the main looper and created in the constructor, so it exists before
     * any wrapper can post to it. Posted calls run later, in FIFO order with other main-thread
     * messages.
     */
    private Handler mainHandler;

    public SignAddressActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This must run while viewBinder is the installed notifier, that is, inside onCreate between
     * the two replaceNotifier calls.
     */
    private void initialize(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Sets the inherited app field from the App_ singleton before super.onCreate runs, so the
        // field is already assigned during the superclass's creation.
        app = App_.getInstance();
        readIntentParams();
    }

    // Edit type may come from the deep-link query or from the extras; extras win.
    private void readIntentParams() {
        // obj holds the intent's Uri here and is reused for the extras Bundle below, which is why
        // each use is cast.
        Object obj = getIntent().getData();
        if (obj != null && ((Uri) (obj)).getQueryParameterNames().size() > 0 && ((Uri) (obj)).getQueryParameterNames().contains("_editType")) {
            // A value that is not a base-10 int, such as _editType=abc, throws
            // NumberFormatException. The exception is printed and swallowed, and editType keeps
            // its previous value. _editType=2 sets it to 2.
            try {
                editType = Integer.parseInt(((Uri) (obj)).getQueryParameter("_editType"));
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Extras are read after the query. With _editType=2 in the URI and 5 in the extras,
        // editType ends at 5.
        obj = getIntent().getExtras();
        if (obj != null) {
            // Each field changes only when its key is present. Otherwise it keeps its earlier
            // value, which matters when setIntent re-reads a later intent that lacks the key.
            if (((Bundle) (obj)).containsKey("newadress")) {
                newAddress = (NewAdressBean) ((Bundle) (obj)).getParcelable("newadress");
            }
            if (((Bundle) (obj)).containsKey("_editType")) {
                editType = ((Bundle) (obj)).getInt("_editType");
            }
        }
    }

    /**
     * On the main thread the superclass runs synchronously before returning. From any other thread
     * the call is queued and this method returns before the dialog appears. The parameters are
     * final so the anonymous Runnable can capture them.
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
                // SignAddressActivity_.super reaches the activity's superclass from inside the
                // Runnable. A bare super here would resolve against the anonymous class's own
                // superclass, Object.
                SignAddressActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                SignAddressActivity_.super.showLoading(strId, objects);
            }

        });
    }

    /**
     * The icons array is captured by reference. If the caller changes its elements before the
     * posted call runs, the superclass sees those changes.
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
                SignAddressActivity_.super.showToast(message, duration, icons);
            }

        });
    }

    /**
     * This is the showConfirm overload without button text. It is routed the same way as the
     * four-argument overload below.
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
                SignAddressActivity_.super.showConfirm(title, message, listener);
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
                SignAddressActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                SignAddressActivity_.super.showConfirm(title, message, buttonText, listener);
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
                SignAddressActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }

        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignAddressActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }

        });
    }

    /**
     * Each call reassigns every view field. A lookup that finds nothing stores null, and listeners
     * are attached only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews vfinder) {
        rightTv = (TextView) vfinder.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) vfinder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) vfinder.findViewById(R.id.title_back_tv);
        addressInput = (PaBasicInputView) vfinder.findViewById(R.id.narmal_adr);
        regionNameInput = (PaBasicInputView) vfinder.findViewById(R.id.region_name);
        normalAddressLayout = (LinearLayout) vfinder.findViewById(R.id.normal_adr_lin);
        cityNameInput = (PaBasicInputView) vfinder.findViewById(R.id.city_name);
        addressListView = (ListView) vfinder.findViewById(R.id.normal_address_list);
        // networkErrorLayout is stored as a plain View, so this lookup needs no cast.
        networkErrorLayout = vfinder.findViewById(R.id.network_err_ly);
        // The null check lets a layout without a back title still bind. A click on the back title
        // calls onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            });
        }
        // The commit button is not kept in a field. It is looked up only to attach a listener that
        // passes the clicked view to onCommitClicked.
        View view = vfinder.findViewById(R.id.commitButton);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCommitClicked(view);
                }

            });
        }
        // Runs only after every view field above has been looked up, so initViews can use them.
        initViews();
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
                SignAddressActivity_.super.showMessages(messages);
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
                SignAddressActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }

        });
    }

    /**
     * Unlike its neighbours, this wrapper has no thread check. Even on the main thread the call is
     * posted, so it runs after the current message finishes, not before this method returns.
     */
    @Override
    public void showDefaultLoading(final String textIds[]) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignAddressActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    /**
     * A dismiss from a background thread is queued behind any show call posted earlier, so FIFO
     * ordering keeps a posted show-then-dismiss pair in order.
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
                SignAddressActivity_.super.dismissLoading();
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
                SignAddressActivity_.super.showLoading();
            }

        });
    }

    /**
     * Work that touches the soft keyboard is kept on the main thread in the same way as the dialog
     * wrappers.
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
                SignAddressActivity_.super.hideKeyboard();
            }

        });
    }

    /**
     * initialize runs before super.onCreate, so the listener registration, app and intent fields
     * are ready before any setContentView the superclass may make. Restoring the saved notifier
     * afterwards gives later users of OnViewChangedNotifier the notifier they had before.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view-change notifications to this activity's notifier during initialization
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewBinder);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Only on API levels below ECLAIR is a first, non-repeated back key press turned into an
        // explicit onBackPressed call. The event is passed on to super in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When called from a worker thread, hiding the confirm dialog is posted, so it cannot run
     * before an earlier posted show call.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SignAddressActivity_.super.hideConfirmDialog();
            }

        });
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
                SignAddressActivity_.super.dismissConfirm();
            }

        });
    }

    /**
     * Every setContentView overload calls the superclass first, so the new views exist before
     * lookup. It then notifies viewBinder, which reruns onViewChanged and initViews for the new
     * content.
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
     * Replacing the intent re-reads its parameters. Keys missing from the new intent leave
     * editType and newAddress as they were.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }
}
