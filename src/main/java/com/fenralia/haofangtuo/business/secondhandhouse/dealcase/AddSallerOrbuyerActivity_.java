/*
 * Adds launch-parameter reading, view binding and main-thread dispatch on top of
 * AddSallerOrbuyerActivity. During onCreate, injectorHelper becomes the current notifier and this
 * activity registers with it. Any setContentView call during the parent's onCreate then reaches
 * onViewChanged, which fills the parent's view fields and attaches click handlers. orderNo and
 * addType are read from the intent's data URI and extras before the parent's onCreate runs, and
 * read again on setIntent. The dialog, toast, loading and keyboard methods run the parent version
 * directly on the main thread and otherwise post it through mainHandler, so background threads may
 * call them.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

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
 * HasViews lets this activity be passed to onViewChanged as the view finder, and
 * OnViewChangedListener lets injectorHelper call onViewChanged back.
 */
public final class AddSallerOrbuyerActivity_ extends AddSallerOrbuyerActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this activity and made the static current notifier only while onCreate runs; every
     * setContentView overload below notifies through it.
     */
    private final OnViewChangedNotifier injectorHelper = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so each Runnable posted here runs on the UI thread whatever thread
     * posted it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs before super.onCreate, so app, orderNo and addType are set when the parent's onCreate
     * starts. registerOnViewChangedListener attaches to whichever notifier is current, which
     * onCreate has just made injectorHelper.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Runs from onCreate and again from setIntent, so a new intent overwrites orderNo and
     * addType.
     */
    private void readIntentParams() {
        // The URI query is read first and the extras second, so an extra with the same key wins.
        // Example: data ending in ?order_no=A plus an extra order_no=B leaves orderNo as B.
        Uri data = getIntent().getData();

        // A URI without query parameters skips both lookups, leaving the fields as they were.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("order_no")) {
                try {
                    orderNo = data.getQueryParameter("order_no");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (data.getQueryParameterNames().contains("addsallerorbuyer")) {
                // A value that is not an integer, or is missing, makes parseInt throw; the
                // exception is printed and addType keeps its previous value.
                try {
                    addType = Integer.parseInt(data.getQueryParameter("addsallerorbuyer"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            if (extras.containsKey("order_no")) {
                // Bundle.getString returns null when the stored value is not a String, so orderNo
                // can become null even though the key is present.
                orderNo = extras.getString("order_no");
            }
            if (extras.containsKey("addsallerorbuyer")) {
                // Bundle.getInt returns 0 when the stored value is not an int, so a String extra
                // "2" sets addType to 0, while the URI path parses text.
                addType = extras.getInt("addsallerorbuyer");
            }
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return;
        }

        // The Runnable holds the same objects array reference as the caller, so the array is not
        // copied before the queued call runs.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                AddSallerOrbuyerActivity_.super.showLoading(strId, objects);
            }
        });
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showToast(message, duration, icons);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showConfirm(title, message, listener);
            }
        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showConfirm(title, message, buttonText, listener);
            }
        });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            }
        });
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // A view missing from the layout leaves its field null. The listener blocks below check
        // for null.
        titlePageLabelTv = ((TextView)finder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView)finder.findViewById(R.id.right_tv));
        titleBackTv = ((TextView)finder.findViewById(R.id.title_back_tv));
        networkErrLayout = finder.findViewById(R.id.network_err_ly);
        nameInput = ((PaBasicInputView)finder.findViewById(R.id.name));
        contactWayInput = ((PaBasicInputView)finder.findViewById(R.id.contact_way));

        // The back label's click goes to the parent's onBackClick.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }

        // The right-hand title label's click goes to the parent's onRightClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }

        {
            // The commit button is not kept in a field; only its click handler is attached, and
            // the clicked view is passed to handleClick.
            View view = finder.findViewById(R.id.commitButton);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        handleClick(view);
                    }
                }
                );
            }
        }

    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            }
        });
    }

    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.hideConfirmDialog();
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
                AddSallerOrbuyerActivity_.super.dismissConfirm();
            }
        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.hideKeyboard();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjectorHelper = OnViewChangedNotifier.replaceNotifier(injectorHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjectorHelper);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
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
                AddSallerOrbuyerActivity_.super.showLoading();
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }

        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AddSallerOrbuyerActivity_.super.dismissLoading();
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectorHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
