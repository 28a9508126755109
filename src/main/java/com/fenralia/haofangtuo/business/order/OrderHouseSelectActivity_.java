/*
 * Wires up the activity whose layout holds a swipe-refresh list, an empty-state view, a delete
 * button and title-bar labels. onCreate installs this instance's notifier, registers the activity
 * with it, fills app and jumpType from the launching intent, and then sets the layout. That
 * setContentView fires onViewChanged, which looks up the views, attaches click handlers and
 * finally calls setupViews. jumpType is read again whenever setIntent supplies a new intent. Each
 * dialog, toast, loading and keyboard method runs its superclass version at once on the main
 * thread and otherwise posts it to a main-looper Handler, so these methods can be called from
 * background threads.
 */
package com.fenralia.haofangtuo.business.order;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderHouseSelectActivity_ extends OrderHouseSelectActivity implements HasViews, OnViewChangedListener {

    /**
     * This instance owns the notifier. onCreate makes it the current notifier so that the
     * registration in initFromIntent lands here, and each setContentView overload fires it to run
     * onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();
    /**
     * This Handler is bound to the main looper, so runnables posted from any thread run on the UI
     * thread in the order they were posted.
     */
    private Handler mainHandler;

    {
        // It is set in an instance initializer, so it exists before onCreate runs and before any
        // wrapper below can be called.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Reads the data URI's query first and the extras second, so an extras value wins. For
     * example, a URI with jumpType=a plus extras holding jumpType=b leave jumpType as b. If
     * neither source carries the key, jumpType keeps whatever it held before.
     */
    private void readJumpType() {
        final Uri data = getIntent().getData();
        // The value is read only when the URI has at least one query parameter and one of them is
        // named jumpType. A URI without a query is skipped.
        if (((data != null) && (data.getQueryParameterNames().size() > 0)) && data.getQueryParameterNames().contains("jumpType")) {
            try {
                jumpType = data.getQueryParameter("jumpType");
            } catch (Exception e) {
                // A failure while reading the query value is only printed. jumpType is left as it
                // was, and the extras are still checked below.
                e.printStackTrace();
            }
        }
        final Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.containsKey("jumpType"))) {
            // If the key is present but its value is not a String, Bundle.getString returns null
            // and jumpType becomes null.
            jumpType = extras.getString("jumpType");
        }
    }

    /**
     * This runs before super.onCreate, so app and jumpType are already set when the superclass's
     * creation code runs. savedInstanceState is not read here.
     */
    private void initFromIntent(final Bundle savedInstanceState) {
        // Registers with whichever notifier is current. onCreate has just installed
        // viewChangedHelper, so that is the notifier that will call this activity back.
        OnViewChangedNotifier.registerOnViewChangedListener(this);


        app = App_.getInstance();


        readJumpType();
    }

    /**
     * Each UI wrapper in this class uses the same dispatch. On the main thread the superclass
     * method runs and finishes before the call returns. From any other thread it is queued on
     * mainHandler and the call returns at once, so the dialog may not be showing yet when the
     * caller continues.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);

        } else {
            // The parameters are final so that the anonymous Runnable can capture them. The
            // objects array is captured by reference, so changes the caller makes to it before the
            // runnable runs are seen by the superclass.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified OrderHouseSelectActivity_.super is needed inside the Runnable
                    // to reach the superclass method rather than this override.
                    OrderHouseSelectActivity_.super.showLoadingDialog(strId, cancelable, objects);

                }
            });
        }
    }

    /**
     * Uses the same dispatch for the variant that takes a string resource id and arguments.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showLoading(strId, objects);

                }
            });
        }
    }

    /**
     * Toasts requested from one worker thread are posted in order, so they reach the superclass in
     * the order they were requested.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showToast(message, duration, icons);

                }
            });
        }
    }

    /**
     * The listener is passed on unchanged; this wrapper only chooses the thread.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showConfirm(title, message, listener);

                }
            });
        }
    }

    /**
     * The two View.OnClickListener arguments are forwarded as given, including null.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);

                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showConfirm(title, message, sureText, listener);

                }
            });
        }
    }

    /**
     * The confirm and cancel labels and both listeners go to the superclass in the same order.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

                }
            });
        }
    }

    /**
     * The cancelable flag is captured together with the other arguments for the posted call.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);

                }
            });
        }
    }

    /**
     * Runs after each setContentView. It binds eight view fields by id, attaches handlers to the
     * five clickable ones that exist, and then calls setupViews. An id missing from the layout
     * leaves its field null and skips its handler. Because every setContentView runs this again,
     * each content change rebinds the fields, replaces the handlers and calls setupViews again.
     */
    @Override
    public void onViewChanged(final HasViews hasViews) {
        rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        leftTv = (TextView) hasViews.findViewById(R.id.ablwf_title_left_tv);
        emptyView = (LinearLayout) hasViews.findViewById(R.id.common_empty_view);
        centerTv = (TextView) hasViews.findViewById(R.id.ablwf_title_center_tv);
        // recyclerView is only bound here; no handler is attached to it.
        recyclerView = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.house_select_recyclerview);
        deleteBtn = (Button) hasViews.findViewById(R.id.house_select_delete_btn);
        {
            {
                // Each block checks for null, so a view absent from the layout is skipped instead
                // of throwing.
                if (rightTv != null) {
                    rightTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderHouseSelectActivity_.this.onRightClick();
                            }
                        });
                }
            }
            {
                if (titleBackTv != null) {
                    titleBackTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderHouseSelectActivity_.this.onBackClick();
                            }
                        });
                }
            }
            {
                if (leftTv != null) {
                    leftTv.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderHouseSelectActivity_.this.onLeftClick();
                            }
                        });
                }
            }
            {
                // A click anywhere on the empty-state container goes to onEmptyClick.
                if (emptyView != null) {
                    emptyView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderHouseSelectActivity_.this.onEmptyClick();
                            }
                        });
                }
            }
            {
                if (deleteBtn != null) {
                    deleteBtn.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OrderHouseSelectActivity_.this.onDeleteClick();
                            }
                        });
                }
            }
        }
        // This call comes last so that setupViews can rely on the fields above being assigned.
        setupViews();
    }

    /**
     * Uses the same dispatch for the default loading indicator; textIds is captured by reference.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showDefaultLoading(textIds);

                }
            });
        }
    }

    /**
     * Uses the same dispatch as showDialog, forwarding the six arguments in the same order.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);

                }
            });
        }
    }

    /**
     * Unlike the other wrappers, this one always posts, even from the main thread. The messages
     * therefore reach the superclass only after the current main-thread task returns.
     */
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OrderHouseSelectActivity_.super.showMessages(messages);

            }
        });
    }

    /**
     * If this is called from a worker thread before a show call that was posted earlier, it still
     * runs after that show call, because both go through the same queue.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.hideConfirmDialog();

                }
            });
        }
    }

    /**
     * The dismissal follows the same ordering: it runs after any earlier posted show call from the
     * same thread.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.dismissLoading();

                }
            });
        }
    }

    /**
     * This is the no-argument overload; it is dispatched like the one that takes strId.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.showLoading();

                }
            });
        }
    }

    /**
     * The order of steps matters. The notifier swap comes first so that initFromIntent registers
     * with viewChangedHelper. The previous notifier is restored after super.onCreate, so later
     * registrations no longer go to this instance. setContentView runs last, and its notification
     * binds the views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewChangedHelper = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewChangedHelper);
        // Goes through the overridden setContentView, which fires onViewChanged.
        setContentView(R.layout.activity_house_select);
    }

    /**
     * On those old versions, only the first press (repeat count 0) calls onBackPressed; repeats
     * from a held key do not. The event is still passed to super in every case, and its result is
     * returned.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is not routed to onBackPressed()
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the same dispatch as hideConfirmDialog; the two are separate superclass methods.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.dismissConfirm();

                }
            });
        }
    }

    /**
     * Posting from a worker thread means the keyboard is hidden only once the main thread handles
     * the message.
     */
    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();

        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderHouseSelectActivity_.super.hideKeyboard();

                }
            });
        }
    }

    /**
     * Every content change notifies the listener, which re-runs onViewChanged. The three overloads
     * differ only in the arguments they pass to the superclass.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHelper.notifyViewChanged(this);
    }

    /**
     * Keeps jumpType in step with the replacement intent. If the new intent lacks the key, the old
     * value stays.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readJumpType();
    }

}
