/*
 * Extends the estate search screen so that its intent parameters, views and clicks are set up
 * around the base class, and so that each dialog, toast, loading and keyboard helper runs on the
 * main thread. Before the base onCreate runs, onCreate registers the activity with its own
 * viewHelper, sets app, and reads pagetype and isStartForResult from the data URI's query and then
 * from the extras. Each setContentView call fires onViewChanged, which binds the title, search,
 * list and empty views and routes taps and list item clicks to the base handlers. setIntent
 * re-reads the parameters, so a replaced intent updates pageType and startForResult. UI helpers
 * called off the main thread are queued on one main-looper Handler in call order.
 */
package com.fenralia.haofangtuo.business.pub.util;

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
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchEstateActivity_ extends SearchEstateActivity
        implements HasViews , OnViewChangedListener {

    /**
     * Made current only during onCreate, so this activity's registration lands here; each
     * setContentView override fires it to rebind views.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper: posted Runnables run on the UI thread in posting order, after the
     * posting method has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * On the main thread the base dialog is shown synchronously. Otherwise it is queued, and the
     * messages array is captured by reference, so edits to its elements before the queued run are
     * what the base method receives.
     */
    @Override
    public void showLoadingDialog(final int code, final boolean forceCancel, final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(code, forceCancel, messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showLoadingDialog(code, forceCancel, messages);
                }
            });
        }
    }

    /**
     * Posts from a worker thread share one queue with dismissLoading, so a show followed by a
     * dismiss from that thread reaches the base class in that order.
     */
    @Override
    public void showLoading(final int status, final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(status, messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showLoading(status, messages);
                }
            });
        }
    }

    /**
     * Arguments pass through unchanged; only the thread the base showToast runs on is decided
     * here.
     */
    @Override
    public void showToast(final String message, final int dialogIconId, final Icon[] iconOptions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, dialogIconId, iconOptions);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showToast(message, dialogIconId, iconOptions);
                }
            });
        }
    }

    /**
     * From a background thread the listener and text are queued together, so the base call and
     * anything it invokes run later on the main thread.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener onlyListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, onlyListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showConfirm(title, message, onlyListener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, onPositiveListener, onNegativeListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showConfirmDialog(title, message, onPositiveListener, onNegativeListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonName, final DialogInterface.OnClickListener onlyListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonName, onlyListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showConfirm(title, message, buttonName, onlyListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String positiveName, final String negativeName, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showDialog(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
                }
            });
        }
    }

    /**
     * cancelable is a final primitive copied at call time, so the queued call uses the value that
     * was passed.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String positiveName, final String negativeName, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showDialogCancelable(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener, cancelable);
                }
            });
        }
    }

    // Reads the URI query parameters first; extras with the same keys take precedence
    private void readIntentParams() {
        // getIntent returns the activity's current intent, which is the new one when this runs
        // from setIntent.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A data URI with no query parameters skips this block, and only the extras are consulted.
        if (uri != null && uri.getQueryParameterNames().size() > 0) {
            if (uri.getQueryParameterNames().contains("pagetype")) {
                try {
                    // A value that is not a decimal int, such as pagetype=two, throws
                    // NumberFormatException. It is printed and pageType keeps its earlier value.
                    pageType = Integer.parseInt(uri.getQueryParameter("pagetype"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (uri.getQueryParameterNames().contains("isStartForResult")) {
                try {
                    // parseBoolean never throws: only "true" in any letter case gives true, so
                    // isStartForResult=1 or isStartForResult=yes sets false.
                    startForResult = Boolean.parseBoolean(uri.getQueryParameter("isStartForResult"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // This runs after the URI block. With pagetype=2 in the query and pagetype 5 in the
        // extras, pageType ends as 5. A key found in neither place leaves its field at its current
        // value.
        Bundle extras_ = intent.getExtras();
        if (extras_!=null) {
            if(extras_.containsKey("pagetype")) {
                // If the extra under this key is not an int, for example a String, getInt returns
                // 0, and that 0 overwrites any value taken from the URI.
                pageType = extras_.getInt("pagetype");
            }
            if(extras_.containsKey("isStartForResult")) {
                // Likewise, a non-boolean extra under this key yields false, replacing any URI
                // value.
                startForResult = extras_.getBoolean("isStartForResult");
            }
        }
    }

    /**
     * Reads the intent parameters before super.onCreate runs, so pageType and startForResult are
     * already set for the base onCreate; savedInstanceState is not read.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * The notifier swap and registration must precede super.onCreate, so a setContentView inside
     * it rebinds this instance's views. Restoring the previous notifier afterwards leaves other
     * components' notifiers untouched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each field is looked up by id in the current content and is null if the layout lacks
        // that id; the null checks below then skip its listener. This runs again on every
        // setContentView.
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        searchEditText = (IconEditText) finder.findViewById(R.id.hft_search_text_name);
        listView = (ListView) finder.findViewById(R.id.search_listview);
        sectionTextView = (TextView) finder.findViewById(R.id.search_section_textview);
        addCommunityButton = (Button) finder.findViewById(R.id.add_community_button);
        // Kept as a plain View, since no widget-specific calls are made on it here.
        emptyView = finder.findViewById(R.id.item_hft_search_empty_data);
        if (rightTv!=null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchEstateActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv!=null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchEstateActivity_.this.onBackClick();
                }
            });
        }
        if (addCommunityButton!=null) {
            addCommunityButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchEstateActivity_.this.onAddCommunityClick();
                }
            });
        }
        // The cancel view is not kept in a field; it is looked up on each rebind only to hook its
        // tap to onCancelClick.
        View view = finder.findViewById(R.id.cancel_page_search_tv);
        if (view!=null) {
            view .setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    SearchEstateActivity_.this.onCancelClick();
                }
            });
        }
        if (listView!=null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Only the adapter position reaches onItemSelected; the clicked row view and the
                // row id are dropped.
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    SearchEstateActivity_.this.onItemSelected(position);
                }
            });
        }
    }

    /**
     * Same main-thread rule; the messages array is captured by reference, as in showLoadingDialog.
     */
    @Override
    public void showDefaultLoading(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showDefaultLoading(messages);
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
                public void run() {
                    SearchEstateActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String positiveName, final String negativeName, final View.OnClickListener onPositiveListener, final View.OnClickListener onNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showDialogCancelableDefault(title, message, positiveName, negativeName, onPositiveListener, onNegativeListener);
                }
            });
        }
    }

    /**
     * Always posts, even when already on the main thread, so the base showMessages runs after the
     * current main-thread work rather than before this method returns.
     */
    @Override
    public void showMessages(final String[] menuLabels) {
        mainHandler.post(new Runnable() {
            public void run() {
                SearchEstateActivity_.super.showMessages(menuLabels);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * A dismiss from a background thread runs after any show that the same thread queued earlier.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SearchEstateActivity_.super.dismissLoading();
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
                public void run() {
                    SearchEstateActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * The base class installs the layout first, then viewHelper fires so that onViewChanged finds
     * the new views. Notifying earlier would search content not yet in place.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Replacing the intent re-reads both keys. A key absent from the new intent leaves its field
     * at the value from the previous one rather than resetting it.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key to onBackPressed on API levels below 5
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event is always passed to super, and its result returned, whether or not
        // onBackPressed ran above.
        return super.onKeyDown(keyCode, event);
    }
}
