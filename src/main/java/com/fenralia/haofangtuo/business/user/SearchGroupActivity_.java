/*
 * Extends SearchGroupActivity with startup wiring. It reads store_id and group_id from the
 * launching intent, binds title-bar, list and call views to superclass fields, and moves UI helper
 * calls onto the main thread. onCreate installs viewHelper as the current notifier before
 * initInjection registers this object as its listener, so a setContentView call made during
 * super.onCreate fires notifyViewChanged and reaches onViewChanged. The dialog, toast, loading and
 * keyboard overrides call the superclass method directly on the main thread and otherwise post it
 * to mainHandler, so a worker-thread caller returns before the UI changes.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchGroupActivity_ extends SearchGroupActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Receives this activity as its listener in initInjection. Each setContentView override calls
     * notifyViewChanged on it, which is the only path shown that runs onViewChanged.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the object is constructed. Runnables posted to it run on the
     * UI thread in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());



    /**
     * This must run while viewHelper is the current notifier (see onCreate) so that the
     * registration lands on it. It also fills app and the id fields before the superclass onCreate
     * runs. savedInstanceState is not read.
     */
    private void initInjection(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        app = App_.getInstance();
        parseIntentParams();
    }

    // Reads the ids from the data URI first; extras with the same keys take precedence.
    private void parseIntentParams() {
        Uri data = getIntent().getData();

        // Query parsing is skipped when there is no data URI or the URI has no query parameters,
        // and storeId and groupId keep their prior values.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("store_id")) {
                try {
                    // For store_id=12, storeId becomes 12. An empty or non-numeric value such as
                    // store_id=abc makes parseInt throw; the exception is printed and storeId
                    // keeps its earlier value.
                    this.storeId = Integer.parseInt(data.getQueryParameter("store_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains("group_id")) {
                try {
                    // Same rule as store_id: a value that fails to parse leaves groupId unchanged
                    // instead of aborting the rest of the parsing.
                    this.groupId = Integer.parseInt(data.getQueryParameter("group_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Extras are applied second. A URI with group_id=3 plus an int extra group_id=7 therefore
        // ends with groupId 7.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("store_id")) {
                // Reached only when the key exists. If the key maps to a non-int value, the Bundle
                // returns 0 rather than the URI value.
                this.storeId = bundle.getInt("store_id");
            }
            if (bundle.containsKey("group_id")) {
                this.groupId = bundle.getInt("group_id");
            }
        }
    }

    /**
     * The arguments are final so the anonymous Runnable can capture them. The posted call sees the
     * same values the caller passed.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // The check compares identities against the main looper's thread and chooses between an
        // immediate call and a deferred one.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call makes the superclass version run, instead of
                    // re-entering this override.
                    SearchGroupActivity_.super.showLoadingDialog(strId, cancelable, objects);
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
                    SearchGroupActivity_.super.showLoading(strId, objects);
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
                    SearchGroupActivity_.super.showToast(message, duration, icons);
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
                    SearchGroupActivity_.super.showConfirm(title, message, listener);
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
                    SearchGroupActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * This overload adds sureText. Like the three-argument showConfirm, it takes a DialogInterface
     * listener, while showConfirmDialog takes View listeners.
     */
    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SearchGroupActivity_.super.showConfirm(title, message, sureText, listener);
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
                    SearchGroupActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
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
                    SearchGroupActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Looks up views in the layout just set and stores them in superclass fields. A listener is
     * attached only when its view was found, so a layout without one of these ids leaves that
     * field null instead of failing. A matching id on a view of another type makes the cast throw.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.titleBackTv = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        // Kept as a plain View, so any widget type under that id is accepted.
        this.noDataView = hasViews.findViewById(R.id.group_search_ll_no_data);

        this.recyclerView = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.search_recycleview);
        this.callButton = (IconFontTextView) hasViews.findViewById(R.id.group_search_btn_call);

        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchGroupActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv != null) {
            this.titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchGroupActivity_.this.onBackClick();
                }
            });
        }
        if (this.callButton != null) {
            this.callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchGroupActivity_.this.onCallClick();
                }
            });
        }

        // The list under search_listview is held only in this local. Taps pass just the position
        // to onItemClick and drop the row id and the clicked view.
        AdapterView listView = (AdapterView) hasViews.findViewById(R.id.search_listview);
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long row) {
                    SearchGroupActivity_.this.onItemClick(position);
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
                    SearchGroupActivity_.super.showMessages(messages);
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
                    SearchGroupActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers, this one always posts, even on the main thread. The loading view
     * therefore appears only after the current UI task finishes.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SearchGroupActivity_.super.showDefaultLoading(textIds);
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
                    SearchGroupActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * Called on the main thread, this runs at once, so it can act before a showDefaultLoading
     * still waiting on mainHandler.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SearchGroupActivity_.super.dismissLoading();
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
                    SearchGroupActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Order matters here. The notifier swap must come before initInjection registers the listener,
     * and initInjection comes before super.onCreate so intent fields and app are set first.
     * Restoring the previous notifier afterwards leaves any enclosing notifier as it was.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 (ECLAIR) does a first, non-repeated back press call onBackPressed
        // here. The event is still passed to super in every case.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            onBackPressed();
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
                    SearchGroupActivity_.super.dismissConfirm();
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
                    SearchGroupActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each content change rebinds every view field and attaches new listeners, so replacing the
     * layout later refreshes them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewHelper.notifyViewChanged(this);
    }

    /**
     * Fields are assigned only when their key is present. A new intent without store_id therefore
     * keeps the earlier storeId.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        parseIntentParams();
    }
}
