/*
 * Wires the photo album activity's views, click handlers and launch parameters, and moves its
 * dialog, loading, toast and keyboard calls onto the main thread. In onCreate it makes its own
 * view-change notifier current, registers itself on it, sets the app field and reads launch
 * parameters, then runs the parent onCreate. Each later setContentView fires onViewChanged, which
 * looks up the views and attaches the back, right-title and choice listeners. Launch parameters
 * come first from the data URI query and then from intent extras, which win on conflict, and they
 * are read again whenever setIntent supplies a new intent.
 */
package com.fenralia.haofangtuo.business.pub;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import java.util.List;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as both the view source and the listener for its own notifier, so onViewChanged always
 * receives this activity as hasViews.
 */
public final class PhotoMultipleAlbumActivity_
        extends PhotoMultipleAlbumActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this activity; it is the static current notifier only while onCreate runs, but
     * setContentView calls it directly at any time.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread in the order they were
     * posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the parent runs synchronously; from any other thread the call is queued
     * and this method returns before the dialog exists.
     */
    @Override
    public void showLoadingDialog(final int id, final boolean flag, final String[] text) {
        // Compares thread identity rather than checking for a looper, so a background thread with
        // its own looper still takes the posting branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(id, flag, text);
        } else {
            // The Runnable captures the final parameters; the text array is held by reference, so
            // edits the caller makes before the post runs are what the dialog shows.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call goes straight to the parent, skipping this override
                    // and its thread test a second time.
                    PhotoMultipleAlbumActivity_.super.showLoadingDialog(id, flag, text);
                }
            });
        }
    }

    @Override
    public void showLoading(final int id, final String[] text) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(id, text);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showLoading(id, text);
                }
            });
        }
    }

    /**
     * The icons array travels with the Runnable; a background caller gets no signal of when the
     * toast actually appears.
     */
    @Override
    public void showToast(final String title, final int id, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, id, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showToast(title, id, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String ok, final String message, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(ok, message, onClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showConfirm(ok, message, onClickListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String cancel, final String ok, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(cancel, ok, cancelListener, okListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showConfirmDialog(cancel, ok, cancelListener, okListener);
                }
            });
        }
    }

    /**
     * Overload that adds a title but is dispatched by the same thread test as the three-argument
     * form.
     */
    @Override
    public void showConfirm(final String ok, final String message, final String title, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(ok, message, title, onClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showConfirm(ok, message, title, onClickListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String cancel, final String ok, final String title, final String message, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(cancel, ok, title, message, cancelListener, okListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showDialog(cancel, ok, title, message, cancelListener, okListener);
                }
            });
        }
    }

    /**
     * The cancelable flag is captured by value at call time, so the queued dialog uses the value
     * passed even if the caller's variable changes.
     */
    @Override
    public void showDialogCancelable(final String cancel, final String ok, final String title, final String message, final View.OnClickListener cancelListener, final View.OnClickListener okListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(cancel, ok, title, message, cancelListener, okListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showDialogCancelable(cancel, ok, title, message, cancelListener, okListener, cancelable);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] msgs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(msgs);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showDefaultLoading(msgs);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String cancel, final String ok, final String title, final String message, final View.OnClickListener cancelListener, final View.OnClickListener okListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(cancel, ok, title, message, cancelListener, okListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showDialogCancelableDefault(cancel, ok, title, message, cancelListener, okListener);
                }
            });
        }
    }

    /**
     * Unlike its neighbours this always posts, even from the main thread, so the parent's
     * showMessages runs on a later loop pass and not before this call returns.
     */
    @Override
    public void showMessages(final String[] msgs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PhotoMultipleAlbumActivity_.super.showMessages(msgs);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Posted calls run in order, so a background showLoading followed by a background
     * dismissLoading ends hidden. A direct main-thread dismiss issued while an earlier show is
     * still queued runs first, and the show then appears afterwards.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.dismissLoading();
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
                    PhotoMultipleAlbumActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ the current static notifier and returns the
        // displaced one, so the registration in init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so app and the launch parameters are already set inside the parent
        // onCreate; a setContentView there reaches the overrides below and binds the views.
        super.onCreate(savedInstanceState);
        // Restores the displaced notifier so registrations made after onCreate do not attach to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Parameters are read here, before super.onCreate, rather than after it.
        restoreIntentParam();
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PhotoMultipleAlbumActivity_.super.dismissConfirm();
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
                    PhotoMultipleAlbumActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key emulation for platforms without onBackPressed dispatch
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                // Key code 4 is KeyEvent.KEYCODE_BACK.
                case 4:
                    // A repeat count of 0 limits this to the first press, ignoring auto-repeat
                    // while the key is held; the event still reaches super.onKeyDown afterwards.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent has installed the layout, so findViewById in onViewChanged
        // sees the new hierarchy; calling setContentView again rebinds every field and listener.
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

    // Reads parameters from the data URI query first, then lets intent extras override them.
    private void restoreIntentParam() {
        Uri data = getIntent().getData();
        // Query parsing is skipped without a data URI, but the extras below are still read.
        if (data != null) {
            java.util.Set<String> params = data.getQueryParameterNames();
            if (params.size() > 0) {
                if (data.getQueryParameterNames().contains("selectedNum")) {
                    try {
                        // For "3" this sets 3; "", "abc" or "3.5" throws NumberFormatException,
                        // which is caught and printed, leaving selectedNum at its previous value.
                        selectedNum = Integer.parseInt(data.getQueryParameter("selectedNum"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (data.getQueryParameterNames().contains("maxSelected")) {
                    try {
                        maxSelected = Integer.parseInt(data.getQueryParameter("maxSelected"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (data.getQueryParameterNames().contains("currentItem")) {
                    try {
                        // currentItem follows the same rule: an unparsable value leaves the field
                        // untouched.
                        currentItem = Integer.parseInt(data.getQueryParameter("currentItem"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // Extras are applied after the query, so selectedNum=2 in the URI and selectedNum=5 in
        // extras ends with selectedNum at 5.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("selectedNum")) {
                // Bundle.getInt returns 0 when the stored value is not an int, such as the String
                // "5", so a wrongly typed extra sets 0 rather than keeping the query value.
                selectedNum = extras.getInt("selectedNum");
            }
            if (extras.containsKey("maxSelected")) {
                maxSelected = extras.getInt("maxSelected");
            }
            if (extras.containsKey("currentItem")) {
                currentItem = extras.getInt("currentItem");
            }
            // choiceArray has no query form; getBooleanArray yields null if the extra is not a
            // boolean array, and the array reference itself is stored.
            if (extras.containsKey("choiceArray")) {
                choiceArray = extras.getBooleanArray("choiceArray");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keys absent from the new intent keep their old values, because restoreIntentParam only
        // assigns fields whose keys are present.
        super.setIntent(newIntent);
        restoreIntentParam();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout lacks that id, and the cast passes null
        // through unchanged.
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        photoCheckbox = ((ImageView) hasViews.findViewById(R.id.photo_checkbox));
        chooseLayout = ((LinearLayout) hasViews.findViewById(R.id.choose_ll));
        imageContainer = ((FrameLayout) hasViews.findViewById(R.id.image_container));
        // The null checks leave a missing view without a listener instead of throwing;
        // photoCheckbox, titlePageLabelTv and imageContainer are bound but get no listener here.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoMultipleAlbumActivity_.this.onBackClick();
                }
            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoMultipleAlbumActivity_.this.onRightClick();
                }
            });
        }
        if (chooseLayout!= null) {
            chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere in chooseLayout, not only on the checkbox image, calls
                    // toggleChoice.
                    PhotoMultipleAlbumActivity_.this.toggleChoice();
                }
            });
        }
    }

}
