/*
 * Extends the acceptor-selection screen to read orderNo and moduleType from the launching intent,
 * bind its views and three click handlers by resource id, and run its UI helper calls on the main
 * thread. onCreate installs this instance's notifier and runs init, which registers the listener,
 * sets app and reads the intent, before the base onCreate runs. Each setContentView fires the
 * notifier, so onViewChanged fills the view fields again and attaches the listeners. The dialog,
 * toast, loading and keyboard overrides share mainHandler: they call the base method directly on
 * the main thread and post the same call from any other thread.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.melbetor.android.library.util.icon.Icon;

public final class AcceptorSelectionActivity_ extends AcceptorSelectionActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Owned by this instance. onCreate makes it the current notifier so init's registration
     * targets it, and every setContentView override fires it to run onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so each Runnable posted by the helper overrides runs its base call
     * on the UI thread, in the order it was posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Reads URI query values first and extras second, so an extra replaces a query value with the
     * same key. A key found in neither leaves its field as it was. Example: order_no=A1 in the
     * query and an extra order_no of B2 ends with orderNo B2.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();

        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("order_no")) {
                try {
                    // order_no is kept as text, so unlike module_type it needs no parsing.
                    orderNo = data.getQueryParameter("order_no");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("module_type")) {
                try {
                    // A non-numeric module_type makes parseInt throw NumberFormatException, which
                    // is caught and printed. moduleType stays unchanged and the extras are still
                    // read.
                    moduleType = Integer.parseInt(data.getQueryParameter("module_type"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each read sits behind containsKey, because getString gives null and getInt gives 0
            // for a missing key and would otherwise wipe a value taken from the URI.
            if (extras.containsKey("order_no")) {
                orderNo = extras.getString("order_no");
            }
            if (extras.containsKey("module_type")) {
                moduleType = extras.getInt("module_type");
            }
        }
    }

    /**
     * Called from onCreate before super.onCreate, so app, orderNo and moduleType are set by the
     * time the base class's onCreate runs.
     */
    private void init(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * The thread check picks the path. On the main thread the base method runs before this
     * returns. From any other thread the call is queued on mainHandler, so the caller returns
     * before anything is shown.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation rather than this
                    // override, so the posted Runnable does not repeat the thread check.
                    AcceptorSelectionActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    AcceptorSelectionActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message,
            final DialogInterface.OnClickListener listener) {
        // Both showConfirm overloads and the dialog variants follow the same routing. Their
        // listeners are handed through unchanged to the base dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message,
            final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message,
            final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message,
            final String confirm, final String cancel, final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message,
            final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo, final boolean cancelable) {
        // cancelable and the other arguments are final copies, so a posted call uses the values
        // given at call time.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Runs after each setContentView. findViewById returns null for ids absent from the layout, so
     * each listener is attached only behind a null check. Nothing further is called once binding
     * ends.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        rightTv = (TextView) views.findViewById(R.id.right_tv);
        titleBackTv = (TextView) views.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) views.findViewById(R.id.title_pagelabel_tv);
        acceptorListView = (ListView) views.findViewById(R.id.secondhandhouse_teminatereason_list);
        searchEdit = (IconEditText) views.findViewById(R.id.hft_search_text_name);
        // searchEdit, networkErrorView and cancelSearchTv receive no listener here. Only the three
        // views below are wired.
        networkErrorView = views.findViewById(R.id.network_err_ly);
        cancelSearchTv = (TextView) views.findViewById(R.id.cancel_page_search_tv);
        confirmButton = (Button) views.findViewById(R.id.confirm_btn);

        if (rightTv != null) {
            rightTv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    AcceptorSelectionActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    AcceptorSelectionActivity_.this.onBackClick();
                }
            });
        }
        // The confirm button's click goes to submit, while the two title views go to onRightClick
        // and onBackClick.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    AcceptorSelectionActivity_.this.submit();
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm,
            final String cancel, final View.OnClickListener listenerYes,
            final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // Always posts, even from the main thread. The loading view therefore shows only after the
        // current message and any earlier posted work finish.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AcceptorSelectionActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        // Routed like the show helpers, so a hide from a worker thread waits in the queue behind
        // any show that thread posted before it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.dismissConfirm();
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
                    AcceptorSelectionActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // use this activity's notifier while the base class is created, then restore the previous one
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        // init runs after the swap so its registration attaches to injector, and before
        // super.onCreate so a setContentView there reaches onViewChanged with the intent values
        // already read.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored once the base onCreate has set the layout.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by hand only when the value from SdkVersionHelper.getSdkInt() is below 5, and
        // only for a first press, not a repeat; the base handler still receives the event.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss on the main thread runs immediately, so it can take effect before a
        // showLoading that a worker thread posted and that is still queued.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AcceptorSelectionActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload binds the views again, so a new layout also attaches its
        // listeners again.
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replaces the stored intent, then re-reads its parameters. Keys missing from the new
        // intent leave orderNo and moduleType as they were, and the views are not bound again.
        super.setIntent(newIntent);
        readIntentParams();
    }

}
