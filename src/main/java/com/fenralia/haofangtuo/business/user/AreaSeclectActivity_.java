/*
 * Subclass of CommunitySeclectActivity that reads its starting data from the intent, binds its
 * views once a layout is set, and moves dialog, loading, toast and keyboard calls onto the main
 * thread. onCreate makes lifecycleHelper the current notifier, then runs initialize, which
 * registers this activity as a view-change listener, sets app and reads the intent extras. It then
 * runs the parent onCreate, restores the previous notifier and sets the layout last. Each
 * setContentView overload then calls notifyViewChanged, which runs onViewChanged to look up the
 * title, search and confirm views and attach click handlers. The UI overrides call the parent
 * method directly when already on the main thread and otherwise post it through mainHandler.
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
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AreaSeclectActivity_
    extends AreaSeclectActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while it is the current notifier in onCreate; the
     * setContentView overloads later ask it to notify them, so onViewChanged runs only once a
     * layout exists.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    // Used to run UI calls on the main thread when invoked from a background thread
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up in whatever layout was just set; an id absent from it gives null,
        // and the null checks below then skip attaching a listener to that view.
        titleBackTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.title_pagelabel_tv));
        rightTv = ((TextView) hasViews.findViewById(com.fenralia.haofangtuo.R.id.right_tv));
        titleBackTv = titleBackTv;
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
        // The confirm button hands the current selection to confirmSelection in the parent.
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
     * Runs before super.onCreate, so the parent already sees app, regionId and selectedAreas
     * filled from the intent. The listener is registered with whichever notifier is current, which
     * onCreate has just set to lifecycleHelper.
     */
    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentExtras();
    }

    // The region id may come from the intent's URI query or from its extras
    private void readIntentExtras() {
        // The URI query is read first; a non-numeric region_id makes parseInt throw, the trace is
        // printed and regionId keeps its previous value, so a query of region_id=abc changes
        // nothing.
        Uri uri = getIntent().getData();
        if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("region_id"))) {
            try {
                regionId = Integer.parseInt(uri.getQueryParameter("region_id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Extras are read after the URI, so an int region_id extra overrides a value parsed from
        // the query; a key that is absent leaves its field as it was.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("area_selections_data")) {
                // selectedAreas is replaced by the parcelable list stored under this key, or set
                // to null if the stored value is null.
                selectedAreas = bundle.getParcelableArrayList("area_selections_data");
            }
            if (bundle.containsKey("region_id")) {
                regionId = bundle.getInt("region_id");
            }
        }
    }

    @Override
    public void dismissLoading() {
        // The thread check picks a direct call or a posted one; off the main thread the method
        // returns before the loading view is actually dismissed.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.dismissLoading();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current, and it is put back once
        // super.onCreate finishes, so only registrations made during this activity's own setup go
        // to lifecycleHelper.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initialize(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means onViewChanged runs afterwards, so the view
        // fields are still unset while the parent's onCreate runs.
        setContentView(com.fenralia.haofangtuo.R.layout.activity_area_select);
    }

    // Back key handling for API levels below 5, which lack onBackPressed dispatch
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of zero keeps a held back key from calling onBackPressed more than once;
        // in every case the event still goes on to super.onKeyDown, whose result is returned.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        // No thread check here: the call is always posted, so even on the main thread the loading
        // view appears on a later pass of the message loop, not before this method returns.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                AreaSeclectActivity_.super.showDefaultLoading(textIds);
            }

        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        // Direct call on the main thread, otherwise queued through mainHandler, with the same
        // early return as dismissLoading.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.hideConfirmDialog();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void dismissConfirm() {
        // Same main-thread dispatch as hideConfirmDialog, applied to the parent's dismissConfirm.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.dismissConfirm();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has installed the view, so setting a new
        // content view looks the fields up again and attaches listeners to the new views.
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
        // Rereading the intent keeps regionId and selectedAreas in step with a replacement intent;
        // values the new intent lacks are kept from the old one.
        super.setIntent(intent);
        readIntentExtras();
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // The final parameters are captured by the posted Runnable, so when it runs later the
        // parent gets the same title, message and both listeners.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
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
                    AreaSeclectActivity_.super.showConfirm(title, message, listener);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // All six arguments, including the button texts, reach the parent unchanged on either
        // path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        // The cancelable flag is passed through untouched; only the thread the parent runs on
        // differs between the two branches.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        // Overload with a custom confirm text, dispatched the same way as the three-argument
        // showConfirm.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showConfirm(title, message, sureText, listener);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void hideKeyboard() {
        // Posting from a background thread means the keyboard is hidden only once the main loop
        // runs the Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.hideKeyboard();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showLoading(final int strId, final String objects[]) {
        // strId and the objects array reach the parent unchanged; the array reference, not a copy,
        // is captured for the posted call.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showLoading(strId, objects);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon icons[]) {
        // message, duration and icons are captured as given; a caller that changes the icons array
        // before the post runs changes what is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showToast(message, duration, icons);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showMessages(final String messages[]) {
        // The messages array is handed to the parent as is, directly or from the posted Runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showMessages(messages);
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
                    AreaSeclectActivity_.super.showLoading();
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // The default-cancelable dialog variant takes the same six arguments as showDialog and is
        // dispatched the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
            return ;
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String objects[]) {
        // strId, cancelable and objects are captured together, so the posted call shows the same
        // dialog the caller asked for.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
            return ;
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    AreaSeclectActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
            return ;
        }
    }
}
