/*
 * Wraps NewSingleAlbumActivity so that its dialog, loading, toast and keyboard helpers always
 * reach the superclass on the main thread, and binds the title bar views once a content view is
 * set. Each helper tests whether the current thread is the main looper's thread. It either calls
 * super directly or posts a Runnable through mainHandler and returns. onCreate briefly makes
 * viewChangedNotifier current so init can register this activity on it, then restores the previous
 * notifier. Each setContentView overload then fires onViewChanged, which looks up three title
 * views and wires the back and right buttons.
 */
package com.fenralia.haofangtuo.business.pub;

import android.content.DialogInterface;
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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements OnViewChangedListener so the notifier can hand this activity back to onViewChanged as
 * a HasViews source.
 */
public final class NewSingleAlbumActivity_ extends NewSingleAlbumActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener added in init and is fired from the setContentView overloads at the
     * end of the class.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Created with the main looper, so posts through it run on the UI thread.
     */
    private Handler mainHandler;

    /**
     * Must run while viewChangedNotifier is current, which onCreate arranges. It also gives the
     * inherited app field its value from App_ before super.onCreate runs. The bundle argument is
     * ignored.
     */
    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    public NewSingleAlbumActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void showLoadingDialog(final int index, final boolean flag, final String values[]) {
        // On the main thread the superclass dialog is shown before this returns. Elsewhere the
        // call is deferred and returns at once, so callers cannot rely on the dialog being visible
        // yet.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoadingDialog(index, flag, values);
            return;
        } else
        {
            // The Runnable captures index, flag and values; values is the caller's array
            // reference, not a copy.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // NewSingleAlbumActivity_.super selects the superclass method from inside the
                    // anonymous class, where a bare super would mean Object.
                    NewSingleAlbumActivity_.super.showLoadingDialog(index, flag, values);
                }
            });
            return;
        }
    }

    @Override
    public void showLoading(final int index, final String items[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading(index, items);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showLoading(index, items);
                }
            });
            return;
        }
    }

    @Override
    public void showToast(final String title, final int index, final Icon icons[]) {
        // Icons are forwarded as the same array; posting keeps the call order among toasts sent
        // from one background thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showToast(title, index, icons);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showToast(title, index, icons);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // Overload without buttonText; the one further down adds it, and otherwise both follow the
        // same dispatch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showConfirm(title, message, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirmDialog(title, message, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showConfirmDialog(title, message, firstListener, secondListener);
                }
            });
            return;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showConfirm(title, message, buttonText, listener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
            return;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showDialog(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
                }
            });
            return;
        }
    }

    /**
     * The cancelable flag travels with the other captured arguments, so a posted dialog keeps the
     * flag given at call time.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelable(title, message, firstButtonText, secondButtonText, firstListener, secondListener, cancelable);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showDialogCancelable(title, message, firstButtonText, secondButtonText, firstListener, secondListener, cancelable);
                }
            });
            return;
        }
    }

    /**
     * Called after every setContentView, and only the title bar views are looked up. A layout
     * without one of them leaves that field null and its click unbound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBackTv = (TextView)hasViews.findViewById(R.id.title_back_tv);
        rightTv = (TextView)hasViews.findViewById(R.id.right_tv);
        titlePageLabelTv = (TextView)hasViews.findViewById(R.id.title_pagelabel_tv);
        // Back and right clicks call into NewSingleAlbumActivity at click time; titlePageLabelTv
        // is stored but gets no listener.
        if (titleBackTv != null)
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        if (rightTv != null)
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
    }

    @Override
    public void showDefaultLoading(final String items[]) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDefaultLoading(items);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showDefaultLoading(items);
                }
            });
            return;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String firstButtonText, final String secondButtonText, final View.OnClickListener firstListener, final View.OnClickListener secondListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showDialogCancelableDefault(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showDialogCancelableDefault(title, message, firstButtonText, secondButtonText, firstListener, secondListener);
                }
            });
            return;
        }
    }

    @Override
    public void showMessages(final String items[]) {
        // Posted even when already on the main thread, so the messages are shown only after the
        // current main-thread work completes.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewSingleAlbumActivity_.super.showMessages(items);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.showLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.showLoading();
                }
            });
            return;
        }
    }

    @Override
    public void dismissLoading() {
        // Off the main thread this only queues the dismissal, so a loading view shown
        // synchronously stays up until the queue reaches this runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissLoading();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.dismissLoading();
                }
            });
            return;
        }
    }

    @Override
    public void hideConfirmDialog() {
        // Hiding the confirm dialog from a worker thread is deferred like showing it, so the two
        // stay in posting order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideConfirmDialog();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.hideConfirmDialog();
                }
            });
            return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The notifier returned here is whatever was current before and is put back after the
        // superclass onCreate. Registrations made between these calls go to viewChangedNotifier;
        // later ones do not.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        init(bundle);
        // Any setContentView the superclass makes here already triggers onViewChanged, because
        // init registered the listener one line earlier.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed here
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
            onBackPressed();
        // Whether or not onBackPressed ran, the superclass still receives the key and decides the
        // return value.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.dismissConfirm();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.dismissConfirm();
                }
            });
            return;
        }
    }

    @Override
    public void hideKeyboard() {
        // Like the other helpers, this returns before the keyboard hides when called off the main
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread())
        {
            super.hideKeyboard();
            return;
        } else
        {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    NewSingleAlbumActivity_.super.hideKeyboard();
                }
            });
            return;
        }
    }

    @Override
    public void setContentView(int resID) {
        // Notification follows super.setContentView so the lookups in onViewChanged see the newly
        // attached views; each further call repeats the binding.
        super.setContentView(resID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        // The view-based overloads use the same attach-then-notify order, with or without layout
        // params.
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }
}
