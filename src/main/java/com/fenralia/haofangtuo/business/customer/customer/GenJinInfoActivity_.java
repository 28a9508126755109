/*
 * Prepares GenJinInfoActivity for its base class. At creation it reads customerName and customerId
 * from the launching intent's URI query, then customerName, customerId and baoBeiBean from its
 * extras, with extras overriding on shared keys. Each setContentView call fires a notifier owned
 * by this activity, which is registered on it. onViewChanged then binds the title bar, four
 * progress labels, the baoBei and house text views and the records layout, attaches the right,
 * back and add-button clicks, and calls initViews. Dialog, toast, loading and keyboard calls made
 * from a non-UI thread are moved onto the main thread through one shared handler.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GenJinInfoActivity_
        extends GenJinInfoActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Collects this activity's view-change listener. onCreate makes it the static current notifier
     * while init_ registers the activity, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Tied to the main looper from construction onward. Every Runnable posted by the UI overrides
     * below therefore runs on the UI thread.
     */
    private Handler mainHandler;

    public GenJinInfoActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ targets whichever notifier is current, so this activity's own
        // notifier has to be swapped in first. The previous notifier is kept so it can be
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs ahead of super.onCreate, so app, customerName, customerId and baoBeiBean are set
        // before the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the static notifier that was current before, so other components' registrations
        // do not land on this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Reads the intent in two passes, URI query first and extras second, so a later source wins
     * for each key. A key that is absent leaves its field unchanged, which is what setIntent
     * relies on when it calls this again.
     */
    private void readIntentParams() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if ((data!= null)&&(data.getQueryParameterNames().size()>0)) {
            // customerName is stored as the raw query string with no parsing, so unlike customerId
            // it cannot fail on format.
            if (data.getQueryParameterNames().contains("CustomerNameStr")) {
                try {
                    customerName = data.getQueryParameter("CustomerNameStr");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("customerId")) {
                try {
                    // A non-numeric value such as ?customerId=abc makes parseInt throw. The catch
                    // prints the trace and the field keeps its previous value.
                    customerId = Integer.parseInt(data.getQueryParameter("customerId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("CustomerNameStr")) {
                customerName = extras.getString("CustomerNameStr");
            }
            if (extras.containsKey("customerId")) {
                customerId = extras.getInt("customerId");
            }
            // The bean is read only from extras; the URI pass has no counterpart for it.
            if (extras.containsKey("bean")) {
                baoBeiBean = extras.getParcelable("bean");
            }
        }
    }

    /**
     * On the main thread the base dialog runs immediately. From any other thread the call is
     * posted to mainHandler and runs later, so the caller returns first. The check-then-post shape
     * repeats in every UI override here except showMessages.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call is needed inside the anonymous Runnable. An
                    // unqualified showLoadingDialog would call back into this override.
                    GenJinInfoActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    GenJinInfoActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    GenJinInfoActivity_.super.showToast(title, duration, icons);
                }
            });
        }
    }

    /**
     * Both showConfirm overloads follow the same route and differ only in whether a button text is
     * passed through.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    GenJinInfoActivity_.super.showConfirm(title, message, listener);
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
                    GenJinInfoActivity_.super.showConfirmDialog(title, message, onYesListener, onNoListener);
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
                    GenJinInfoActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    GenJinInfoActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    GenJinInfoActivity_.super.showDialogCancelable(title, message, confirm, cancel, onYesListener, onNoListener, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        progress1Text = ((TextView) hasViews.findViewById(R.id.progress1));
        progress4Text = ((TextView) hasViews.findViewById(R.id.progress4));
        recordsLayout = ((LinearLayout) hasViews.findViewById(R.id.genjin_records));
        titlePageLabelTv = (titlePageLabelTv);
        baoBeiDateText = ((TextView) hasViews.findViewById(R.id.baobei_date));
        progress3Text = ((TextView) hasViews.findViewById(R.id.progress3));
        progress2Text = ((TextView) hasViews.findViewById(R.id.progress2));
        houseNameText = ((TextView) hasViews.findViewById(R.id.house_name));
        baoBeiInfoText = ((TextView) hasViews.findViewById(R.id.baobei_info));
        baoBeiTimeText = ((TextView) hasViews.findViewById(R.id.baobei_time));
        titleBackTv = (titleBackTv);
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    onBackClick();
                }
            });
        }
        {
            // The add button is looked up into a local instead of a field, since only its click is
            // used. A layout without add_order_btn just gets no openAddGenJin handler.
            View view = hasViews.findViewById(R.id.add_order_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAddGenJin();
                    }
                });
            }
        }
        // initViews comes after all lookups and listener setup, so it sees the fully bound views.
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
                    GenJinInfoActivity_.super.showDefaultLoading(msg);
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
                    GenJinInfoActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, onYesListener, onNoListener);
                }
            });
        }
    }

    /**
     * Always posts, even when already on the main thread, so the messages appear only after the
     * current main-thread work returns.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GenJinInfoActivity_.super.showMessages(messages);
            }
        });
    }

    /**
     * Posting from a worker thread keeps order, because showLoading and dismissLoading sent from
     * the same thread enter the one main-looper queue in sequence.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    GenJinInfoActivity_.super.showLoading();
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
                    GenJinInfoActivity_.super.dismissLoading();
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
                    GenJinInfoActivity_.super.hideConfirmDialog();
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
                    GenJinInfoActivity_.super.dismissConfirm();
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
                    GenJinInfoActivity_.super.hideKeyboard();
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
