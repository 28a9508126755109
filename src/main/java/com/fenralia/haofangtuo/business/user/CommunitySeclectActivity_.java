/*
 * Subclass of CommunitySeclectActivity that reads the community and block selection lists from the
 * intent, binds its views once a layout is set, and moves dialog, loading, toast and keyboard
 * calls onto the main thread. onCreate makes lifecycleHelper the current notifier, then runs
 * initialize, which registers this activity as a listener, sets app and reads the extras. It then
 * runs the parent onCreate, restores the previous notifier and sets the layout last. Each
 * setContentView overload then fires notifyViewChanged, and onViewChanged looks up the title,
 * search and confirm views and attaches click handlers. The UI overrides call the parent directly
 * on the main thread and otherwise post it through mainHandler.
 */
package com.fenralia.haofangtuo.business.user;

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
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunitySeclectActivity_
    extends CommunitySeclectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier in onCreate;
     * setContentView later asks it to notify them, so onViewChanged runs only after a layout
     * exists.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    // Used to run UI calls on the main thread when invoked from a background thread
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up in the layout just set; an id that layout lacks gives null, and
        // the null checks below then skip that view's listener.
        titleBackTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
        titleBackTv = titleBackTv;
        // searchEdit is only looked up here; this method attaches no handler to it.
        searchEdit = ((IconEditText) hasViews.findViewById(com.fenralia.haofangtuo.R.id.layout_search_edit_iet));
        confirmButton = ((Button) hasViews.findViewById(com.fenralia.haofangtuo.R.id.area_search_btn_confirm));
        titlePageLabelTv = titlePageLabelTv;
        // A tap on the right-hand title text runs onRightClick in the parent.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            }
            );
        }
        // A tap on the back text in the title bar runs onBackClick in the parent.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        // The confirm button runs confirmSelection in the parent.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    confirmSelection();
                }

            }
            );
        }
    }

    /**
     * Runs before super.onCreate, so the parent's onCreate already sees app and both selection
     * lists. Registration goes to whichever notifier is current, which onCreate has just set to
     * lifecycleHelper.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentExtras();
    }

    private void readIntentExtras() {
        Uri uri = getIntent().getData();
        if ((uri != null) && (uri.getQueryParameterNames().size() > 0))
            ;
        // Only the extras supply data; each list is replaced when its key is present and left as
        // it was when the key is missing, so an intent carrying only block_selections_data keeps
        // the earlier communitySelections.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("community_selections_data")) {
                communitySelections = bundle.getParcelableArrayList("community_selections_data");
            }
            if (bundle.containsKey("block_selections_data")) {
                blockSelections = bundle.getParcelableArrayList("block_selections_data");
            }
        }
    }

    /**
     * The thread check picks a direct call or a posted one; off the main thread the method returns
     * before the loading view is gone.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.dismissLoading();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current, and it is put back right after
        // super.onCreate, so only registrations made during this activity's setup go to
        // lifecycleHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged runs afterwards and the view
        // fields are still unset during the parent's onCreate.
        setContentView(com.fenralia.haofangtuo.R.layout.activity_community_select);
    }

    // Back key handling for API levels below 5, which lack onBackPressed dispatch
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero keeps a held back key from calling onBackPressed more than once;
        // the event still always goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showDefaultLoading(final String textIds[]) {
        // No thread check here: the call is always posted, so even from the main thread the
        // loading view appears on a later loop pass, after this method has returned.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                CommunitySeclectActivity_.super.showDefaultLoading(textIds);
            }

        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        // Direct call on the main thread, otherwise queued through mainHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.hideConfirmDialog();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void dismissConfirm() {
        // Same dispatch as hideConfirmDialog, applied to the parent's dismissConfirm.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.dismissConfirm();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has installed the view, so a new content
        // view gets its fields looked up again and its listeners attached.
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // Rereading the intent keeps both selection lists in step with a replacement intent; lists
        // the new intent lacks keep their old values.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // The final parameters are captured by the posted Runnable, so a later run passes the
        // parent the same title, message and listeners.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // Three-argument showConfirm; off the main thread the listener is captured for the posted
        // call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showConfirm(title, message, listener);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // All six arguments, button texts included, reach the parent unchanged on either branch.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        // The cancelable flag passes through untouched; only the calling thread differs between
        // the branches.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        // Overload with a custom confirm text, dispatched like the three-argument showConfirm.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void hideKeyboard() {
        // From a background thread the keyboard is hidden only once the main loop runs the posted
        // Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.hideKeyboard();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[]) {
        // strId and the objects array go to the parent unchanged; the array reference itself is
        // captured for the posted call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showLoading(strId, objects);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        // message, duration and icons are captured as given, so changes a caller makes to the
        // icons array before the post runs change what is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showToast(message, duration, icons);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        // The messages array is passed to the parent as is, either directly or from the posted
        // Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showMessages(messages);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showLoading() {
        // No-argument showLoading, with the same main-thread dispatch as the overload taking
        // strId.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showLoading();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // Takes the same six arguments as showDialog and is dispatched the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        // strId, cancelable and objects are captured together, so the posted call shows exactly
        // the dialog requested.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CommunitySeclectActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
            return ;
        }
    }
}
