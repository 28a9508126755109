/*
 * Wraps the activate-house detail screen. It reads a leads_id from the starting intent, binds the
 * title bar, the building, unit, room and community text views, and the area, price, owner name
 * and owner mobile inputs. It wires the back, right and activate buttons, then calls initViews.
 * The id is read in initInjection before super.onCreate, and read again whenever setIntent
 * replaces the intent. Every dialog, loading, toast and keyboard override runs the base method
 * directly on the main thread and otherwise posts it to a main-looper Handler. onCreate swaps in
 * this instance's notifier so that each setContentView override can trigger onViewChanged.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.activatehouse;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final, so the routing and binding order cannot be altered further. The class acts as both the
 * view source and the listener for its own notifier.
 */
public final class ActivateHouseDetailActivity_
    extends ActivateHouseDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes the current notifier only for the span of onCreate. setContentView fires it
     * afterwards, each time content is set.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Tied to the main looper, so posted calls run on the UI thread in posting order.
     */
    private Handler handler;

    public ActivateHouseDetailActivity_() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The order matters. The listener is registered with the notifier current during onCreate, app
     * comes from the application singleton, and leadsId is filled before super.onCreate, so it is
     * set before the first onViewChanged and initViews.
     */
    private void initInjection(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readLeadsId();
    }

    /**
     * Two sources, and the later one wins. A leads_id query parameter on the intent's data URI is
     * parsed first, then an int extra with the same key overrides it. For example, data with
     * leads_id=42 and an extra of 7 gives 7, while the data alone gives 42. With neither source,
     * leadsId keeps whatever value it already had.
     */
    private void readLeadsId() {
        Uri uri = getIntent().getData();
        if (uri != null && uri.getQueryParameterNames().size() > 0 && uri.getQueryParameterNames().contains("leads_id"))
            try {
                // Integer.parseInt throws NumberFormatException for a non-numeric or out-of-range
                // value such as "abc" or "3000000000". It is caught, the stack trace is printed,
                // and leadsId is left unchanged.
                leadsId = Integer.parseInt(uri.getQueryParameter("leads_id"));
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        Bundle bundle = getIntent().getExtras();
        // containsKey only checks that the key is present. Bundle.getInt returns 0 when the stored
        // value is not an int, so a string extra under leads_id sets the id to 0.
        if (bundle != null && bundle.containsKey("leads_id"))
            leadsId = bundle.getInt("leads_id");
    }

    /**
     * Callers off the main thread get an immediate return, and the dialog appears only when the
     * posted Runnable runs.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified super reaches the base implementation from inside the
                    // anonymous Runnable. An unqualified call would re-enter this override, and a
                    // plain super would mean Object.
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
            return;
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showLoading(strId, objects);
                }
            });
            return;
        }
    }

    /**
     * For example, a network callback calling showToast returns at once, and the toast shows after
     * the main looper handles the post.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showToast(message, duration, icons);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showConfirm(title, message, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
            return;
        }
    }

    /**
     * This overload adds the button label and otherwise routes like the three-argument
     * showConfirm.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
            return;
        }
    }

    /**
     * findViewById yields null for ids missing from the current layout, so the input and text
     * fields may remain null. Only views that receive a listener are null-checked.
     */
    @Override
    public void onViewChanged(final HasViews viewFinder) {
        rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
        buildNumberTv = (TextView) viewFinder.findViewById(R.id.build_number_tv);
        roomAreaInput = (PaBasicInputView) viewFinder.findViewById(R.id.room_area_tv);
        communityNameTv = (TextView) viewFinder.findViewById(R.id.community_name_tv);
        roomPriceInput = (PaBasicInputView) viewFinder.findViewById(R.id.room_price_tv);
        ownerNameInput = (PaBasicInputView) viewFinder.findViewById(R.id.owner_name_tv);
        roomNumberTv = (TextView) viewFinder.findViewById(R.id.room_number_tv);
        unitNumberTv = (TextView) viewFinder.findViewById(R.id.unit_number_tv);
        ownerMobileInput = (PaBasicInputView) viewFinder.findViewById(R.id.owner_mobile_tv);
        // Wiring happens only when the back view exists in the layout. A click calls onBackClick
        // on this activity.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivateHouseDetailActivity_.this.onBackClick();
                }
            });
            // the second listener replaces the first one
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivateHouseDetailActivity_.this.onBackClick();
                }
            });
        }
        // A click on right_tv calls onRightClick. Without that view, nothing is attached.
        if (rightTv != null)
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivateHouseDetailActivity_.this.onRightClick();
                }
            });
        // Kept in a local rather than a field because only its click is needed. A layout lacking
        // activate_house_ok_btn leaves onActivateClick unreachable from this button.
        View view = viewFinder.findViewById(R.id.activate_house_ok_btn);
        if (view != null)
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ActivateHouseDetailActivity_.this.onActivateClick();
                }
            });
        // Runs after every field above is assigned, and again on each later setContentView.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String textIds[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showDefaultLoading(textIds);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
            return;
        }
    }

    /**
     * Always posts, even on the main thread, so messages show only after the current main-thread
     * task completes.
     */
    @Override
    public void showMessages(final String messages[]) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.hideConfirmDialog();
                }
            });
            return;
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.dismissLoading();
                }
            });
            return;
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.showLoading();
                }
            });
            return;
        }
    }

    /**
     * The notifier is swapped in around injection and super.onCreate, then restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before initInjection, because the static registration there targets
        // whichever notifier is current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initInjection(savedInstanceState);
        // A setContentView reached inside the base onCreate notifies viewInjector, which calls
        // onViewChanged here.
        super.onCreate(savedInstanceState);
        // Put back so that registrations made elsewhere after this point do not reach this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 (ECLAIR) the back key is not routed to onBackPressed by the platform,
        // so it is dispatched here. A repeat count of 0 skips auto-repeat events while the key is
        // held.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
            switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0)
                    onBackPressed();
                break;
            }
        // Delegates in every case, so default key handling is kept.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.dismissConfirm();
                }
            });
            return;
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.ActivateHouseDetailActivity_.super.hideKeyboard();
                }
            });
            return;
        }
    }

    /**
     * super first so the layout exists before onViewChanged searches it. Notifying earlier would
     * bind against the old content.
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

    /**
     * All three overloads share this order, so binding happens regardless of how the content is
     * supplied.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // super.setIntent must come first so that getIntent inside readLeadsId returns the new
        // intent. If the new intent carries no leads_id, the previous value stays.
        super.setIntent(newIntent);
        readLeadsId();
    }
}
