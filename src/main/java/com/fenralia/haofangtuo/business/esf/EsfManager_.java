/*
 * Binds the EsfManager screen's title bar, tab layout and container, reads the "indextab" extra
 * into tabIndex, and routes UI calls onto the main thread, on top of EsfBaseActivity. onCreate
 * makes viewInjector the current notifier, registers this activity, sets app and reads the extras,
 * runs the base onCreate, restores the previous notifier and inflates the layout. Each
 * setContentView then fires onViewChanged, which binds fields, wires clicks and calls afterViews.
 * setIntent reads the extras again. Most UI-facing overrides run the base method at once on the
 * main thread and otherwise post it through mainHandler; showFragment, showFragmentWithTag and
 * appendItems always post.
 */
package com.fenralia.haofangtuo.business.esf;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutOnlyClickByArray;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * rightTextView, containerLayout, tabLayout, tabIndex, actionTextView and the click handlers come
 * from the base class. This class fills them in and decides on which thread each base method runs.
 */
public final class EsfManager_
        extends EsfBaseActivity
        implements HasViews, OnViewChangedListener {
    /**
     * Receives this activity's registration during the onCreate window and, on each
     * setContentView, calls onViewChanged on every listener registered with it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Main-looper handler created in the constructor. Every posted override goes through this one
     * handler, so posted calls run in the order they were made.
     */
    private Handler mainHandler;

    public EsfManager_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewInjector is current, so that the registration lands there. app and
     * tabIndex are both set before super.onCreate, so the base onCreate can read them.
     */
    private void setupInjection(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        this.readExtras();
    }

    private void readExtras() {
        // getIntent() is read each time, so after setIntent this looks at the new intent's extras.
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all, tabIndex keeps whatever value it already had, whether its initial
        // value or one read from an earlier intent.
        if (extras_ == null) {
            return;
        }
        // The key is checked first, so a missing "indextab" leaves tabIndex untouched instead of
        // overwriting it with getInt's default.
        if (extras_.containsKey("indextab")) {
            tabIndex = extras_.getInt("indextab");
        }
    }

    @Override
    public void showStatus(final int status, final boolean m, final String[] args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showStatus(status, m, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showStatus(status, m, args);
                }
            });
        }
    }

    @Override
    public void showItems(final int status, final String[] args) {
        // Pattern shared by most overrides below. On the main thread the base method runs
        // synchronously. From another thread it is posted and runs later on the main thread, with
        // the same argument values and the same array references.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItems(status, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showItems(status, args);
                }
            });
        }
    }

    @Override
    public void requestPermissions(final Activity activity, final int requestCode, final String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissions(activity, requestCode, permissions);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.requestPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Posts even on the main thread, so the fragment appears only after the current message
        // ends, and after any earlier posts through mainHandler.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EsfManager_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
        // Deferred exactly like showFragment, so the tag can be used to find the fragment only
        // once the posted runnable has run.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EsfManager_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void setViewState(final View view, final int state) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewState(view, state);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.setViewState(view, state);
                }
            });
        }
    }

    @Override
    public void onViewChanged(final HasViews viewHolder) {
        // Lookups search the content just set. A field stays null if its id is absent, and every
        // call replaces the earlier references.
        this.rightTextView = ((TextView) viewHolder.findViewById(R.id.right_tv));
        this.backTextView = ((android.widget.TextView) viewHolder.findViewById(R.id.title_back_tv));
        this.titleLabelView = ((TextView) viewHolder.findViewById(R.id.title_pagelabel_tv));
        this.containerLayout = ((FrameLayout) viewHolder.findViewById(R.id.esf_manager_container));
        // actionTextView and rightTextView are the same view object, so anything done through
        // either field affects the one widget.
        this.actionTextView = this.rightTextView;
        // The tab layout is looked up by id and stored without a null check. afterViews or other
        // base code must handle it being null if the layout lacks that id.
        this.tabLayout = ((SlidingTabLayoutOnlyClickByArray) viewHolder.findViewById(R.id.slidingtablayout));
        // Listeners are attached only to views that were found, so a missing view simply leaves
        // that click unhandled.
        if (backTextView != null) {
            backTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EsfManager_.this.onBackClick();
                }
            });
        }
        // Both blocks set the click listener on the same view. A view holds one click listener, so
        // the one set last stays and calls both handlers.
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EsfManager_.this.onRightClick();
                }
            });
        }
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EsfManager_.this.onRightClick();
                    // onActionClick runs after onRightClick within the same click, so it sees any
                    // state onRightClick changed.
                    EsfManager_.this.onActionClick();
                }
            });
        }
        // Runs last, so every field is bound and every listener attached. Each further
        // setContentView runs it again.
        afterViews();
    }

    @Override
    public void showTabs(final String title, final int tabAction, final Icon[] textResArray) {
        // From a worker thread, the tabs are built only once the post runs, so tabLayout content
        // is not there when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTabs(title, tabAction, textResArray);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showTabs(title, tabAction, textResArray);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String msg, final DialogInterface.OnClickListener confirmClickListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, msg, confirmClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showDialog(title, msg, confirmClickListener);
                }
            });
        }
    }

    @Override
    public void showActionBar(final String leftText, final String rightText, final android.view.View.OnClickListener leftL, final android.view.View.OnClickListener rightL) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActionBar(leftText, rightText, leftL, rightL);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showActionBar(leftText, rightText, leftL, rightL);
                }
            });
        }
    }

    @Override
    public void showAlertDialog(final String title, final String content, final String buttonText, final DialogInterface.OnClickListener l) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, content, buttonText, l);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showAlertDialog(title, content, buttonText, l);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String content, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveL, final android.view.View.OnClickListener negativeL) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, content, positiveText, negativeText, positiveL, negativeL);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showConfirmDialog(title, content, positiveText, negativeText, positiveL, negativeL);
                }
            });
        }
    }

    @Override
    public void showCancelableConfirmDialog(final String title, final String content, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveL, final android.view.View.OnClickListener negativeL, final boolean cancelable) {
        // Same dispatch as showConfirmDialog, with cancelable passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelableConfirmDialog(title, content, positiveText, negativeText, positiveL, negativeL, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showCancelableConfirmDialog(title, content, positiveText, negativeText, positiveL, negativeL, cancelable);
                }
            });
        }
    }

    @Override
    public void setTags(final String[] tags) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTags(tags);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.setTags(tags);
                }
            });
        }
    }

    @Override
    public void showFooterButtons(final String leftText, final String rightText, final String centerText, final String info, final android.view.View.OnClickListener leftButtonClick, final android.view.View.OnClickListener rightButtonClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFooterButtons(leftText, rightText, centerText, info, leftButtonClick, rightButtonClick);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showFooterButtons(leftText, rightText, centerText, info, leftButtonClick, rightButtonClick);
                }
            });
        }
    }

    @Override
    public void appendItems(final String[] args) {
        // Always posted: appendItems calls keep their order among themselves, but run after the
        // current main-thread message.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                EsfManager_.super.appendItems(args);
            }
        });
    }

    @Override
    public void refreshData() {
        // From a worker thread the refresh is deferred, so this returns before any data is
        // reloaded.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.refreshData();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.hideLoading();
                }
            });
        }
    }

    @Override
    public void dismissProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissProgress();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.dismissProgress();
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showEmptyView();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void onDataReady() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDataReady();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.onDataReady();
                }
            });
        }
    }

    @Override
    public void clearCache() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearCache();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.clearCache();
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The notifier swap encloses setupInjection and super.onCreate so that their registrations
        // go to viewInjector. The previous notifier is restored before inflation, whose
        // notification uses viewInjector directly.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Inflating last means onViewChanged and afterViews see tabIndex already read and the base
        // onCreate already finished.
        setContentView(R.layout.activity_esf_manager);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final android.view.KeyEvent event) {
        // Below SDK level 5, a first back press (repeat count 0) calls onBackPressed here. The key
        // event is then still passed to super.onKeyDown on every level.
        if ((SdkVersionHelper.getSdkInt() < 5)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    this.onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadError() {
        // The base error handler always ends up running on the main thread, either directly or
        // through mainHandler.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onLoadError();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    EsfManager_.super.onLoadError();
                }
            });
        }
    }

    @Override
    public void setContentView(final int layoutResID) {
        // Notifying after the base call is what lets onViewChanged find views in the new content.
        // All three overloads follow this order.
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(final Intent newIntent) {
        // The new intent is stored before readExtras runs, so getIntent() returns it. If it lacks
        // "indextab", the previously read tabIndex is kept. Tabs already shown are not rebuilt
        // here.
        super.setIntent(newIntent);
        this.readExtras();
    }
}
