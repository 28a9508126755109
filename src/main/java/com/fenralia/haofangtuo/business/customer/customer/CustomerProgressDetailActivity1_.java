/*
 * Prepares CustomerProgressDetailActivity1 for its base class and runs its setup. At creation it
 * reads six integer ids from the launching intent, first from URI query parameters and then from
 * extras; on the same key, the extra wins. Each setContentView call fires a notifier owned by this
 * activity, and the activity is registered on it, so onViewChanged binds the title bar, list and
 * name views, hooks the back and right clicks, then calls initViews. Dialog, toast, loading and
 * keyboard calls made from a non-UI thread are moved onto the main thread through one shared
 * handler.
 */
package com.fenralia.haofangtuo.business.customer.customer;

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
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerProgressDetailActivity1_
        extends CustomerProgressDetailActivity1
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the view-change listeners for this activity. onCreate makes it the static current
     * notifier just long enough for init_ to register this activity on it. Every setContentView
     * override then fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper in the constructor, before onCreate, so a Runnable posted here runs
     * on the UI thread whichever thread posts it. Every UI-forwarding override below shares this
     * handler.
     */
    private Handler mainHandler;

    public CustomerProgressDetailActivity1_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier must be current before init_, because
        // registerOnViewChangedListener adds to whichever notifier is current at that moment. The
        // returned previous notifier is kept so the global state can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so app and the intent-derived ids are already assigned when
        // the base onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back means later static registrations go to it, not to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Fills dkId, customerId, tag, loupanId, orderId and houseId from the current intent in two
     * passes, URI query first and extras second. A field is assigned only when its key is present,
     * so an absent key leaves the earlier value in place. This matters when setIntent calls this
     * method again.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        // Query parsing is skipped when the intent has no data URI or the URI carries no query
        // parameters, for example a launch that uses only extras.
        if ((data!= null)&&(data.getQueryParameterNames().size()>0)) {
            if (data.getQueryParameterNames().contains("dkId")) {
                // Each key has its own try block, so one bad value does not stop the others. For
                // ?dkId=12&tag=x, dkId becomes 12, parseInt throws on x, the stack trace is
                // printed and tag keeps its previous value.
                try {
                    dkId = Integer.parseInt(data.getQueryParameter("dkId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("customerId")) {
                try {
                    customerId = Integer.parseInt(data.getQueryParameter("customerId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("tag")) {
                try {
                    tag = Integer.parseInt(data.getQueryParameter("tag"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("loupanId")) {
                try {
                    loupanId = Integer.parseInt(data.getQueryParameter("loupanId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("orderId")) {
                try {
                    orderId = Integer.parseInt(data.getQueryParameter("orderId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("houseId")) {
                try {
                    houseId = Integer.parseInt(data.getQueryParameter("houseId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Extras are read after the URI, so they override it. A URI with customerId=5 plus a
        // customerId extra of 9 leaves the field at 9. Bundle.getInt returns 0 when the key holds
        // a value that is not an int.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("dkId")) {
                dkId = extras.getInt("dkId");
            }
            if (extras.containsKey("customerId")) {
                customerId = extras.getInt("customerId");
            }
            if (extras.containsKey("tag")) {
                tag = extras.getInt("tag");
            }
            if (extras.containsKey("loupanId")) {
                loupanId = extras.getInt("loupanId");
            }
            if (extras.containsKey("orderId")) {
                orderId = extras.getInt("orderId");
            }
            if (extras.containsKey("houseId")) {
                houseId = extras.getInt("houseId");
            }
        }
    }

    /**
     * On the main thread this calls the base method at once. From any other thread it posts the
     * call to mainHandler, so the caller returns before the dialog appears, and the final
     * parameters are captured by the Runnable. Every UI override below uses the same
     * check-then-post shape, except showMessages.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation from inside the
                    // anonymous Runnable. A plain showLoadingDialog call here would re-enter this
                    // override.
                    CustomerProgressDetailActivity1_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * The icons array is captured by reference. Any change made to it before a posted call runs is
     * seen by that call.
     */
    @Override
    public void showToast(final String title, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showToast(title, duration, icons);
                }
            });
        }
    }

    /**
     * Both showConfirm overloads, with and without button text, go through the same main-thread
     * check.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener onYesListener, final View.OnClickListener onNoListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, onYesListener, onNoListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showConfirmDialog(title, message, onYesListener, onNoListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener onYesListener, final View.OnClickListener onNoListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, confirm, cancel, onYesListener, onNoListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showDialogCancelable(title, message, confirm, cancel, onYesListener, onNoListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        progressListView = ((ListView) hasViews.findViewById(R.id.dt_ctr_status_listview));
        customerNameText = ((TextView) hasViews.findViewById(R.id.customer_name));
        loupanNameText = ((TextView) hasViews.findViewById(R.id.loupan_name));
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onRightClick();
                }
            });
        }
        // initViews runs last, so it sees every field bound and both click listeners set.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showDefaultLoading(msg);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener onYesListener, final View.OnClickListener onNoListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, onYesListener, onNoListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showDialogCancelableDefault(title, message, confirm, cancel, onYesListener, onNoListener);
                }
            });
        }
    }

    /**
     * Unlike the other UI overrides, this one always posts, even from the main thread. The
     * messages are shown only after the current main-thread work finishes, never synchronously.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CustomerProgressDetailActivity1_.super.showMessages(messages);
            }
        });
    }

    /**
     * A showLoading and a later dismissLoading called from the same worker thread keep their
     * order, because both are posted to the one main-looper queue.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)
                        && (event.getRepeatCount() == 0)) {
                    onBackPressed();
                }
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomerProgressDetailActivity1_.super.dismissConfirm();
                }
            });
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
                    CustomerProgressDetailActivity1_.super.hideKeyboard();
                }
            });
        }
    }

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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

}
