/*
 * Binds the address-type screen's title bar, recycler view and custom entry to inherited fields
 * and click handlers, and moves UI calls onto the main thread. onCreate makes viewChangedNotifier
 * current, registers this activity with it, and sets app before calling super.onCreate. Each
 * setContentView override then notifies, which runs onViewChanged to look up views and route
 * clicks to onBackClick, onRightClick and openCustomAddress. The dialog, loading, toast, keyboard
 * and confirm overrides run the superclass method directly on the main thread and post it from
 * elsewhere, except showMessages, which always posts. No intent values are read here.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class ChooseAddressTypeActivity_
    extends ChooseAddressTypeActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{


    /**
     * Holds this activity as its listener. notifyViewChanged, called from the setContentView
     * overrides, makes onViewChanged run after the superclass installs a layout.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * A main-looper Handler created with the activity. Runnables posted to it run in posting order
     * on the UI thread after the current task finishes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registers with whatever notifier is current at that moment, which onCreate has set to
     * viewChangedNotifier. Only app is assigned here; no values are taken from the intent.
     */
    private void initDependencies(Bundle args) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the dialog is shown before this returns. From another thread the call
        // is queued and returns at once, so the dialog appears later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call makes the Runnable reach
                    // ChooseAddressTypeActivity's method instead of entering this override again.
                    ChooseAddressTypeActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    ChooseAddressTypeActivity_.super.showLoading(strId, objects);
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
                    // The message, duration and icons captured by the Runnable are passed through
                    // unchanged when the post runs.
                    ChooseAddressTypeActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is handed over as given. A confirm dialog requested from a
                    // background thread is built later on the UI thread, with that same listener.
                    ChooseAddressTypeActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChooseAddressTypeActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    ChooseAddressTypeActivity_.super.showConfirm(title, message, buttonText, listener);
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
                    ChooseAddressTypeActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChooseAddressTypeActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Any id absent from the current layout leaves its field null. A found view of another
        // type fails the cast with ClassCastException.
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this. titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this. rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.addressRecyclerView = ((RecyclerView) finder.findViewById(R.id.recyclerview));
        {
            // Each listener is set only when its view exists, so a layout without the back, right
            // or custom view just loses that click instead of crashing.
            if (titleBackTv != null) {
                titleBackTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChooseAddressTypeActivity_.this.onBackClick();
                    }
                });
            }
        }
        {
            if (rightTv != null) {
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChooseAddressTypeActivity_.this.onRightClick();
                    }
                });
            }
        }
        {
            // The custom view is not kept in a field. It only receives a click listener, which
            // hands the clicked view to openCustomAddress.
            View view = finder.findViewById(R.id.custom);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ChooseAddressTypeActivity_.this.openCustomAddress(view);
                    }
                });
            }
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChooseAddressTypeActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChooseAddressTypeActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Posts even from the main thread, so the messages show only after the current main-thread
        // task returns, not during this call.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ChooseAddressTypeActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            // Posts run in order, so a dismiss posted after a posted showLoading from the same
            // background thread runs after the loading is shown.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChooseAddressTypeActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ChooseAddressTypeActivity_.super.showLoading();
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
                    ChooseAddressTypeActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Dependencies are set before super.onCreate, which sets the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while dependencies are set up
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so this activity is registered before the layout set there
        // fires notifyViewChanged. If the order were reversed, the first onViewChanged would be
        // missed.
        initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before onCreate, so later registrations do not
        // land on this activity's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On very old API levels the back key is routed to onBackPressed by hand
        if ((org.androidannotations.api.SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key event is always passed on to super.onKeyDown, and its result is returned,
        // whether or not onBackPressed ran.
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
                    ChooseAddressTypeActivity_.super.dismissConfirm();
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
                    ChooseAddressTypeActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has installed the new view hierarchy, so
        // onViewChanged finds the new views. A second setContentView rebinds every field and
        // listener.
        viewChangedNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(((org.androidannotations.api.view.HasViews) this));
    }

}
