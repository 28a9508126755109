/*
 * Wires the search activity's title bar, search field, result list and buttons, reads its launch
 * parameters, and moves its dialog, loading, toast and keyboard calls onto the main thread. In
 * onCreate, init_ runs while this activity's own view-change notifier is the current one,
 * registering the activity on it and filling app and the parameters before the parent onCreate
 * runs. Each setContentView then calls onViewChanged, which looks up the views and routes button
 * taps and list item clicks to the parent's handlers. Parameters are read from the data URI query,
 * then overridden by matching intent extras, and re-read on every setIntent.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.melbetor.android.library.util.icon.Icon;
import java.util.List;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements both HasViews and OnViewChangedListener, so the notifier hands this same activity
 * back as the view source.
 */
public final class SearchActivity_
        extends SearchActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Current as the static notifier only during onCreate; setContentView calls it directly
     * whenever a layout is installed.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Its posts run on the UI thread in posting order, which decides the final state when show and
     * dismiss calls race.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * A main-thread caller gets the dialog before this returns; a background caller only queues
     * it.
     */
    @Override
    public void showLoadingDialog(final int id, final boolean flag, final String[] text) {
        // Thread identity is compared, so a worker thread that runs its own looper still posts.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(id, flag, text);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The outer-class super reference is needed because a bare super inside the
                    // Runnable would refer to Object.
                    SearchActivity_.super.showLoadingDialog(id, flag, text);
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
                    // The id and text captured here are whatever the caller passed; the text array
                    // is shared, not copied.
                    SearchActivity_.super.showLoading(id, text);
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int id, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, id, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.showToast(title, id, icons);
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
                    // The listener object is stored with the Runnable and handed to the parent
                    // unchanged when it runs.
                    SearchActivity_.super.showConfirm(ok, message, onClickListener);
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
                    SearchActivity_.super.showConfirmDialog(cancel, ok, cancelListener, okListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String ok, final String message, final String title, final DialogInterface.OnClickListener onClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(ok, message, title, onClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.showConfirm(ok, message, title, onClickListener);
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
                    // Six values are captured at call time; a caller that later changes its own
                    // variables does not affect the queued dialog.
                    SearchActivity_.super.showDialog(cancel, ok, title, message, cancelListener, okListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String cancel, final String ok, final String title, final String message, final View.OnClickListener cancelListener, final View.OnClickListener okListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(cancel, ok, title, message, cancelListener, okListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The cancelable flag is copied as a primitive when the Runnable is created.
                    SearchActivity_.super.showDialogCancelable(cancel, ok, title, message, cancelListener, okListener, cancelable);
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
                    SearchActivity_.super.showDefaultLoading(msgs);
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
                    SearchActivity_.super.showDialogCancelableDefault(cancel, ok, title, message, cancelListener, okListener);
                }
            });
        }
    }

    /**
     * This one posts unconditionally, even when already on the main thread, so the messages are
     * shown only after the current loop pass ends.
     */
    @Override
    public void showMessages(final String[] msgs) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SearchActivity_.super.showMessages(msgs);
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
                    SearchActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * A main-thread dismiss runs at once, while a show posted earlier from a background thread
     * still waits in the queue, so that show can appear after the dismiss and stay visible.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.dismissLoading();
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
                    SearchActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing onViewChangedNotifier_ first is what lets registerOnViewChangedListener in
        // init_ attach this activity to it; the displaced notifier is kept to restore.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // init_ has already set startForResult, pageType and app, so they hold their launch values
        // while the parent onCreate runs.
        super.onCreate(savedInstanceState);
        // The previous notifier comes back so later registrations do not land on this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        // Runs before the parent onCreate, so parameters are ready before any layout is built.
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
                    SearchActivity_.super.dismissConfirm();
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
                    SearchActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key emulation for platforms without onBackPressed dispatch
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                // 4 is KeyEvent.KEYCODE_BACK.
                case 4:
                    // getRepeatCount() == 0 accepts only the initial press, not the auto-repeats
                    // of a held key.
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
        // The notifier fires after the layout exists, so onViewChanged finds its views; every
        // later setContentView repeats the binding.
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
        // Without a data URI the query block is skipped, and only extras can set the fields.
        if (data != null) {
            java.util.Set<String> params = data.getQueryParameterNames();
            if (params.size() > 0) {
                if (data.getQueryParameterNames().contains("isStartForResult")) {
                    try {
                        // Boolean.parseBoolean never throws: "true" or "TRUE" gives true, while
                        // "1", "yes" or "" gives false and overwrites any earlier value.
                        startForResult = Boolean.parseBoolean(data.getQueryParameter("isStartForResult"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (data.getQueryParameterNames().contains("pagetype")) {
                    try {
                        // "2" gives 2, while "" or "two" throws NumberFormatException, which is
                        // caught and printed, so pageType keeps its prior value.
                        pageType = Integer.parseInt(data.getQueryParameter("pagetype"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        // Extras are read last, so pagetype=1 in the URI with pagetype=3 in extras leaves pageType
        // at 3.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("isStartForResult")) {
                // Bundle.getBoolean returns false when the stored value is not a boolean, such as
                // the String "true".
                startForResult = extras.getBoolean("isStartForResult");
            }
            if (extras.containsKey("pagetype")) {
                // A non-int extra, such as a String, makes getInt return 0.
                pageType = extras.getInt("pagetype");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keys missing from the new intent do not reset their fields, so values from the earlier
        // intent carry over.
        super.setIntent(newIntent);
        restoreIntentParam();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id absent from the current layout yields null; emptyView is kept as a plain View, so
        // no cast is needed.
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        addCommunityBtn = ((Button) hasViews.findViewById(R.id.add_community_button));
        searchEdit = ((IconEditText) hasViews.findViewById(R.id.hft_search_text_name));
        cancelTv = ((TextView) hasViews.findViewById(R.id.cancel_page_search_tv));
        sectionTv = ((TextView) hasViews.findViewById(R.id.search_section_textview));
        emptyView = hasViews.findViewById(R.id.item_hft_search_empty_data);
        resultListView = ((ListView) hasViews.findViewById(R.id.search_listview));
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids does not throw.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchActivity_.this.onBackClick();
                }
            });
        }
        if (addCommunityBtn!= null) {
            addCommunityBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchActivity_.this.openAddCommunity();
                }
            });
        }
        if (cancelTv!= null) {
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cancel text calls closeActivity, while the title back view calls
                    // onBackClick.
                    SearchActivity_.this.closeActivity();
                }
            });
        }
        if (resultListView!= null) {
            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the row position is forwarded; the parent, row view and id supplied by
                    // the ListView are dropped.
                    SearchActivity_.this.onResultItemClick(position);
                }
            });
        }
    }

}
