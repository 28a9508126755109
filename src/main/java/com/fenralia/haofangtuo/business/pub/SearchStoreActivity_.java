/*
 * Extends the store-search activity so that its views, click handlers and one intent extra are
 * filled in automatically, and so that its dialog, permission, fragment and lifecycle hooks run on
 * the main thread. onCreate installs this activity's own OnViewChangedNotifier, registers the
 * activity on it and reads the intent extras. It then calls the parent onCreate and puts the
 * earlier notifier back. The later setContentView call fires that notifier and so reaches
 * onViewChanged, where every view field is looked up, listeners are attached and setupViews runs
 * last. Most overridden hooks run at once when already on the main thread and are otherwise posted
 * to a Handler bound to the main looper; three of them are always posted.
 */
package com.fenralia.haofangtuo.business.pub;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.IconEditText;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Each override ends up calling the parent method of the same name, either directly or from a
 * posted Runnable, so the screen's behaviour itself lives in SearchStoreActivity.
 */
public final class SearchStoreActivity_
        extends SearchStoreActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Per-activity notifier: setContentView calls notifyViewChanged on it, which reaches
     * onViewChanged because initInjection registered this activity while this notifier was the
     * current one.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the object is built, so Runnables posted here run on the UI
     * thread in post order, after the message being handled finishes.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while injector is the installed notifier (see onCreate); savedInstanceState is
     * accepted but not read here.
     */
    private void initInjection(Bundle savedInstanceState) {
        // The static register call adds the listener to whichever notifier is current, which is
        // why onCreate swaps injector in first.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned before super.onCreate runs, so the parent's onCreate already sees a non-default
        // app field.
        app = App_.getInstance();
        // Extras are read before super.onCreate as well, so startForResult holds the launch value
        // during the parent's setup.
        readIntentExtras();
    }

    /**
     * Copies the boolean extra isStartForResult into startForResult; runs on creation and again
     * whenever setIntent replaces the intent.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // No extras, or extras without the key, leave startForResult at whatever value it already
        // had instead of resetting it to false.
        if (extras == null || !extras.containsKey("isStartForResult")) {
            return;
        }
        // Bundle.getBoolean yields false if the key holds a value that is not a boolean.
        startForResult = extras.getBoolean("isStartForResult");
    }

    /**
     * The permission and dialog overrides share one pattern: on the main thread the parent method
     * runs synchronously; on any other thread it is posted to mainHandler and the caller returns
     * before it has run, so callers must not rely on its effects right after the call.
     */
    @Override
    public void handlePermissionResult(final int requestCode, final boolean granted, final String[] permissions) {
        // Comparing the current thread with the main looper's thread decides between a direct call
        // and a posted one.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handlePermissionResult(requestCode, granted, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The qualified SearchStoreActivity_.super is needed inside the anonymous
                    // Runnable; a plain super there would refer to Object, the Runnable's own
                    // parent.
                    SearchStoreActivity_.super.handlePermissionResult(requestCode, granted, permissions);
                }
            });
        }
    }

    @Override
    public void checkPermissions(final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkPermissions(requestCode, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.checkPermissions(requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void checkActivityPermissions(final Activity activity, final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.checkActivityPermissions(activity, requestCode, permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.checkActivityPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    /**
     * No thread check here: the fragment is always added on a later main-loop pass, even when
     * called from the UI thread, so it is not yet added when this method returns.
     */
    @Override
    public void addFragment(final Fragment fragment) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SearchStoreActivity_.super.addFragment(fragment);
            }
        });
    }

    /**
     * Same always-deferred behaviour as addFragment, with the tag passed through unchanged.
     */
    @Override
    public void addFragmentWithTag(final Fragment fragment, final String tag) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SearchStoreActivity_.super.addFragmentWithTag(fragment, tag);
            }
        });
    }

    /**
     * From a worker thread, the view and layout id reach the parent only once the main looper runs
     * the posted Runnable, so the view must stay valid until then.
     */
    @Override
    public void showViewWithLayout(final View view, final int layoutResId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showViewWithLayout(view, layoutResId);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showViewWithLayout(view, layoutResId);
                }
            });
        }
    }

    /**
     * Reached through injector after each setContentView overload, so it can run more than once;
     * each run rebinds every field and attaches listeners to the views now in the layout.
     */
    @Override
    public void onViewChanged(HasViews r) {
        // findViewById returns null for ids absent from the current layout, so any of these fields
        // may be null after this block.
        backTextView = ((TextView) r.findViewById(R.id.title_back_tv));
        rightTextView = ((TextView) r.findViewById(R.id.right_tv));
        pageLabelTextView = ((TextView) r.findViewById(R.id.title_pagelabel_tv));
        emptyDataView = (r.findViewById(R.id.item_hft_search_empty_data));
        searchBackTextView = ((TextView) r.findViewById(R.id.search_page_back_tv));
        otherCompanyTextView = ((TextView) r.findViewById(R.id.other_company));
        searchListView = ((ListView) r.findViewById(R.id.search_listview));
        searchTextView = ((TextView) r.findViewById(R.id.search_page_search_tv));
        searchSectionLayout = ((LinearLayout) r.findViewById(R.id.search_section_textview));
        searchEditText = ((IconEditText) r.findViewById(R.id.search_page_edittext));
        agentTextView = ((TextView) r.findViewById(R.id.agent_textview));
        // Each listener is attached only if its view was found, so a layout missing one of these
        // ids skips that handler instead of failing.
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchStoreActivity_.this.onRightTextClick();
                }
            });
        }
        if (backTextView != null) {
            backTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchStoreActivity_.this.onBackClick();
                }
            });
        }
        if (searchBackTextView != null) {
            searchBackTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchStoreActivity_.this.onSearchBackClick();
                }
            });
        }
        if (otherCompanyTextView != null) {
            otherCompanyTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SearchStoreActivity_.this.onOtherCompanyClick();
                }
            });
        }
        if (searchListView != null) {
            searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the row position is forwarded; parent, view and id are dropped, so
                    // onItemClicked must map the position back to its data itself.
                    SearchStoreActivity_.this.onItemClicked(position);
                }
            });
        }
        // Runs last so that setupViews sees every field above assigned and every listener
        // attached.
        setupViews();
    }

    /**
     * The icon array is captured by reference; a caller on another thread that changes it before
     * the posted call runs changes what the parent receives.
     */
    @Override
    public void showIconMessage(final String title, final int contentId, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconMessage(title, contentId, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showIconMessage(title, contentId, icons);
                }
            });
        }
    }

    /**
     * Listener and strings are captured as given and handed to the parent unchanged, either now or
     * when the posted Runnable runs.
     */
    @Override
    public void showAlertDialog(final String title, final String content, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, content, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showAlertDialog(title, content, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String content, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showConfirmDialog(title, content, listener1, listener2);
                }
            });
        }
    }

    @Override
    public void showSingleButtonDialog(final String title, final String content, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showSingleButtonDialog(title, content, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showSingleButtonDialog(title, content, buttonText, listener);
                }
            });
        }
    }

    @Override
    public void showTwoButtonDialog(final String title, final String content, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTwoButtonDialog(title, content, confirmText, cancelText, confirmListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showTwoButtonDialog(title, content, confirmText, cancelText, confirmListener, cancelListener);
                }
            });
        }
    }

    /**
     * canCancel travels with the other arguments into the posted Runnable, so the dialog is built
     * with the value given at call time.
     */
    @Override
    public void showCancelableTwoButtonDialog(final String title, final String content, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener, final boolean canCancel) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelableTwoButtonDialog(title, content, confirmText, cancelText, confirmListener, cancelListener, canCancel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showCancelableTwoButtonDialog(title, content, confirmText, cancelText, confirmListener, cancelListener, canCancel);
                }
            });
        }
    }

    @Override
    public void handlePermissions(final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.handlePermissions(permissions);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.handlePermissions(permissions);
                }
            });
        }
    }

    @Override
    public void showOptionDialog(final String title, final String content, final String confirmText, final String cancelText, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOptionDialog(title, content, confirmText, cancelText, confirmListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.showOptionDialog(title, content, confirmText, cancelText, confirmListener, cancelListener);
                }
            });
        }
    }

    /**
     * Always posted, even from the main thread, unlike handlePermissions above; each call becomes
     * one queued Runnable, so several calls reach the parent one after another in call order.
     */
    @Override
    public void handlePermissionsQueued(final String[] permissions) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                SearchStoreActivity_.super.handlePermissionsQueued(permissions);
            }
        });
    }

    /**
     * The lifecycle hooks named with Safe use the same routing, so their parent code always
     * executes on the UI thread, inline when already there and later otherwise.
     */
    @Override
    public void onResumeSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onResumeSafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onResumeSafe();
                }
            });
        }
    }

    @Override
    public void onPauseSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPauseSafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onPauseSafe();
                }
            });
        }
    }

    @Override
    public void onStopSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onStopSafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onStopSafe();
                }
            });
        }
    }

    @Override
    public void onDestroySafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDestroySafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onDestroySafe();
                }
            });
        }
    }

    @Override
    public void onRestartSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onRestartSafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onRestartSafe();
                }
            });
        }
    }

    /**
     * When called off the main thread, the parent's save step runs after this call has returned,
     * not during it.
     */
    @Override
    public void onSaveStateSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onSaveStateSafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onSaveStateSafe();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Register view listeners on this activity's notifier, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // Registers this activity on injector and fills app and startForResult, so all are set
        // before the parent's onCreate runs.
        initInjection(savedInstanceState);
        // Views are not bound yet at this point, since setContentView has not run; the parent's
        // onCreate cannot rely on the view fields.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later static registrations are not added to this
        // activity's injector.
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Inflates the layout; the overridden setContentView then notifies injector, which runs
        // onViewChanged and binds the views.
        setContentView(R.layout.activity_store_search);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level 5 is the first back key press (repeat count 0) turned into
        // onBackPressed; held-key repeats and newer platforms skip this call.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The event is still passed to the parent in every case, so its default key handling also
        // runs after onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPostResumeSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onPostResumeSafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onPostResumeSafe();
                }
            });
        }
    }

    /**
     * Each setContentView overload notifies injector after the parent has installed the content,
     * so the lookups in onViewChanged find the new views.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    /**
     * Keeps startForResult in step with the replaced intent; a new intent without the key leaves
     * the old value in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    /**
     * Same main-thread routing as the other Safe hooks; this override does not reread extras
     * itself, which happens only in setIntent.
     */
    @Override
    public void onNewIntentSafe() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onNewIntentSafe();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    SearchStoreActivity_.super.onNewIntentSafe();
                }
            });
        }
    }
}
