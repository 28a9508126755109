/*
 * Sets up an activity that shows an avatar image, wiring its title-bar views, a photo control and
 * the image view to the superclass's handlers. onCreate makes this activity's notifier current,
 * registers the activity, stores the App_ instance and sets the layout. Setting the layout fires
 * onViewChanged, which binds the fields, attaches listeners and calls initUploadViews. UI helpers,
 * including showAvatar, run directly on the main thread and are otherwise posted to a main-looper
 * Handler, while showProgressMessages and both showFragment overloads always post. No intent
 * extras are read.
 */
package com.fenralia.haofangtuo.business.uc;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftUploadAvatarActivity_ extends ProjectBaseImageActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This activity's own notifier, made current during onCreate and fired by each setContentView
     * overload once the content is in place.
     */
    private final OnViewChangedNotifier activityScope = new OnViewChangedNotifier();
    /**
     * Handler on the main looper shared by every wrapper, so posted calls from one thread keep
     * their order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The notifier is swapped in before setUp so that the registration reaches activityScope, and
     * is restored after the superclass onCreate. The layout is set last, and that triggers view
     * binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.activityScope);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
        // Goes through the override below, so view binding and initUploadViews happen inside this
        // call.
        setContentView(R.layout.activity_hft_upload_avatar);
    }

    /**
     * Runs before the superclass onCreate, so app is already set when the superclass code runs.
     * Unlike the register screen, no intent data is loaded.
     */
    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    /**
     * Notifies listeners only after the superclass has set the content. Calling any overload again
     * rebinds the fields and reruns initUploadViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.activityScope.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.activityScope.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.activityScope.notifyViewChanged(this);
    }

    /**
     * Shows the alert synchronously on the UI thread. From a worker thread the call is queued and
     * returns before the dialog appears.
     */
    @Override
    public void showAlert(final String title, final String message, final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlert(title, message, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showAlert(title, message, listener);
                }

            });
        }
    }

    /**
     * Same dispatch as the three-argument showAlert, with the button label passed through
     * unchanged.
     */
    @Override
    public void showAlert(final String title, final String message, final String buttonText,
            final DialogInterface.OnClickListener listener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlert(title, message, buttonText, listener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showAlert(title, message, buttonText, listener);
                }

            });
        }
    }

    /**
     * Listeners are captured when posted and used once the Runnable runs on the main thread.
     */
    @Override
    public void showConfirm(final String title, final String message,
            final View.OnClickListener positiveListener, final View.OnClickListener negativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positiveListener, negativeListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showConfirm(title, message, positiveListener, negativeListener);
                }

            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String positiveText,
            final String negativeText, final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showConfirm(title, message, positiveText, negativeText,
                            positiveListener, negativeListener);
                }

            });
        }
    }

    /**
     * cancelable travels with the other arguments into the posted Runnable.
     */
    @Override
    public void showConfirm(final String title, final String message, final String positiveText,
            final String negativeText, final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener, final boolean cancelable)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, positiveText, negativeText, positiveListener, negativeListener,
                    cancelable);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showConfirm(title, message, positiveText, negativeText,
                            positiveListener, negativeListener, cancelable);
                }

            });
        }
    }

    @Override
    public void showPrompt(final String title, final String message, final String positiveText,
            final String negativeText, final View.OnClickListener positiveListener,
            final View.OnClickListener negativeListener)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPrompt(title, message, positiveText, negativeText, positiveListener, negativeListener);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showPrompt(title, message, positiveText, negativeText,
                            positiveListener, negativeListener);
                }

            });
        }
    }

    /**
     * A worker-thread call only schedules hiding the keyboard; it happens when the main looper
     * runs the post.
     */
    @Override
    public void hideKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.hideKeyboard();
                }

            });
        }
    }

    /**
     * Same dispatch as hideKeyboard. Posts from one worker run in order, so an earlier showAlert
     * from that worker runs before this close.
     */
    @Override
    public void closeAlert()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeAlert();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.closeAlert();
                }

            });
        }
    }

    @Override
    public void showNetworkError()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNetworkError();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showNetworkError();
                }

            });
        }
    }

    /**
     * From a background thread the page closes later, so the caller keeps running while the
     * activity is still open.
     */
    @Override
    public void closePage()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closePage();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.closePage();
                }

            });
        }
    }

    /**
     * Forwards the target activity, request code and permission array unchanged, on the main
     * thread.
     */
    @Override
    public void requestActivityPermissions(final Activity activity, final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestActivityPermissions(activity, requestCode, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.requestActivityPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void closeLoadingProgress()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.closeLoadingProgress();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.closeLoadingProgress();
                }

            });
        }
    }

    @Override
    public void showKeyboard()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showKeyboard();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showKeyboard();
                }

            });
        }
    }

    @Override
    public void hideNetworkError()
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideNetworkError();
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.hideNetworkError();
                }

            });
        }
    }

    /**
     * Checks permissions immediately on the UI thread, otherwise via mainHandler.
     */
    @Override
    public void checkPermissions(final int requestCode, final String permissions[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(requestCode, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.checkPermissions(requestCode, permissions);
                }

            });
        }
    }

    /**
     * There is no thread check: even on the main thread this is queued, so it runs after the
     * current callback and after earlier posts.
     */
    @Override
    public void showProgressMessages(final String messages[])
    {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftUploadAvatarActivity_.super.showProgressMessages(messages);
            }
        });
    }

    /**
     * Unlike showProgressMessages, this is synchronous when already on the main thread.
     */
    @Override
    public void showLoadingProgress(final String messages[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingProgress(messages);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showLoadingProgress(messages);
                }

            });
        }
    }

    /**
     * Delivers the permission result to the superclass on the main thread.
     */
    @Override
    public void onPermissionResult(final int requestCode, final boolean granted, final String permissions[])
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPermissionResult(requestCode, granted, permissions);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.onPermissionResult(requestCode, granted, permissions);
                }

            });
        }
    }

    @Override
    public void setViewVisibility(final View view, final int visibility)
    {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewVisibility(view, visibility);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.setViewVisibility(view, visibility);
                }

            });
        }
    }

    /**
     * Always posted, so even a main-thread caller returns before the fragment is shown.
     */
    @Override
    public void showFragment(final Fragment fragment, final String tag)
    {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftUploadAvatarActivity_.super.showFragment(fragment, tag);
            }

        });
    }

    /**
     * Same always-post behaviour as the tagged overload.
     */
    @Override
    public void showFragment(final Fragment fragment)
    {
        this.mainHandler.post(new Runnable() {
            public void run() {
                HftUploadAvatarActivity_.super.showFragment(fragment);
            }

        });
    }

    /**
     * The File is handed to the superclass on the main thread. From a worker thread it is posted,
     * so the image updates only after this method has returned.
     */
    @Override
    public void showAvatar(final File avatarFile) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAvatar(avatarFile);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showAvatar(avatarFile);
                }

            });
        }
    }

    /**
     * Message, type and icon array are forwarded as given, synchronously on the UI thread or
     * posted otherwise.
     */
    @Override
    public void showToast(final String message, final int msgType, final Icon[] replaceIcons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, msgType, replaceIcons);
        } else {
            this.mainHandler.post(new Runnable() {
                public void run() {
                    HftUploadAvatarActivity_.super.showToast(message, msgType, replaceIcons);
                }

            });
        }
    }

    /**
     * The back key (keyCode 4, KeyEvent.KEYCODE_BACK) is routed to onBackPressed by hand only on
     * API levels below 5 and only on its first press. The superclass still handles the event
     * afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs each time the content view is set. Missing ids give null views, which are skipped when
     * attaching listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews)
    {
        this.pageTitle = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightView = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.avatarView = ((RoundedImageView) hasViews.findViewById(R.id.hft_upload_avatar_image_view));
        // titleLabel and backTitle point to the same TextViews as pageTitle and backView.
        this.titleLabel = this.pageTitle;
        this.backView = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.backTitle = this.backView;
        if (this.rightView != null) {
            this.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftUploadAvatarActivity_.this.onRightClick();
                }
            });
            // setOnClickListener keeps a single listener, so this replaces the previous one, and a
            // tap on the right view calls only onUploadRightClick.
            this.rightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftUploadAvatarActivity_.this.onUploadRightClick();
                }
            });
        }
        if (this.backView != null) {
            this.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftUploadAvatarActivity_.this.onBackClick();
                }
            });
            // This likewise replaces the listener set just above, so a back tap calls only
            // onUploadBackClick.
            this.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftUploadAvatarActivity_.this.onUploadBackClick();
                }
            });
        }
        // The take-photo view is looked up only to attach its listener and is not stored in a
        // field.
        View takePhotoLabel = hasViews.findViewById(R.id.take_photo_bt);
        if (takePhotoLabel != null) {
            takePhotoLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftUploadAvatarActivity_.this.onTakePhotoClick();
                }
            });
        }
        // Taps on the avatar image call onAvatarClick, separate from the take-photo control.
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftUploadAvatarActivity_.this.onAvatarClick();
                }
            });
        }
        // Called after all fields and listeners are set, and called even when some of the views
        // were not found.
        this.initUploadViews();
    }

}
