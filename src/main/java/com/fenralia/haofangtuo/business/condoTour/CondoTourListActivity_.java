/*
 * Wraps a list screen so that its UI callbacks run on the main thread and its views are bound once
 * the layout is set. onCreate makes viewInjector the current notifier while initDependencies
 * registers this activity with it and sets app, then restores the previous notifier and sets the
 * layout. Each setContentView overload notifies viewInjector, which calls onViewChanged to look up
 * the title bar, tips text and recycler view, attach click handlers and finally call initViews.
 * The show, hide and dismiss overrides call the parent at once on the main thread and otherwise
 * post the call to mainHandler, while updateList always posts.
 */
package com.fenralia.haofangtuo.business.condoTour;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CondoTourListActivity_ extends CondoTourListActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; it only has this activity as a listener because it was the current
     * notifier when initDependencies called registerOnViewChangedListener.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it; posted runnables run later, in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Must run while viewInjector is the current notifier, which onCreate arranges before calling
     * it; savedInstanceState is not read here.
     */
    private void initDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Done before super.onCreate, so app is already set while the parent's onCreate runs.
        this.app = App_.getInstance();
    }

    @Override
    public void showResult(final int requestType, final boolean status, final String[] messages) {
        // Comparing the main looper's thread with the current thread picks the path: on the UI
        // thread the parent runs synchronously and is done when this returns, while from any other
        // thread the call is queued and runs later, so a worker caller cannot assume the result is
        // shown on return.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showResult(requestType, status, messages);
        } else {
            // The parameters are final so the runnable can capture them; the messages array is
            // captured by reference, so changes made to it before the runnable runs are what the
            // parent sees.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    // A plain super inside the anonymous Runnable would refer to Runnable's own
                    // superclass, so the outer class's parent is named explicitly.
                    CondoTourListActivity_.super.showResult(requestType, status, messages);
                }
            });
        }
    }

    @Override
    public void showError(final int requestType, final String[] messages) {
        // Same thread dispatch as showResult, passing the requestType and messages through
        // unchanged.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showError(requestType, messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showError(requestType, messages);
                }
            });
        }
    }

    @Override
    public void showIcons(final String title, final int duration, final Icon[] icons) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showIcons(title, duration, icons);
        } else {
            // Calls posted from worker threads keep their relative order, since mainHandler runs
            // them first in, first out.
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showIcons(title, duration, icons);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        // The DialogInterface listener is handed to the parent unchanged; a dialog requested from
        // a worker thread appears only after the main thread reaches the posted runnable.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showDialog(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showDialog(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showButtonDialog(final String title, final String message, final View.OnClickListener listener, final View.OnClickListener cansel) {
        // Both View listeners, including the one named cansel, reach the parent as given.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showButtonDialog(title, message, listener, cansel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showButtonDialog(title, message, listener, cansel);
                }
            });
        }
    }

    @Override
    public void showTitledDialog(final String title, final String notifyTitle, final String message, final android.content.DialogInterface.OnClickListener listener) {
        // Same dispatch for a dialog with a separate notifyTitle.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showTitledDialog(title, notifyTitle, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showTitledDialog(title, notifyTitle, message, listener);
                }
            });
        }
    }

    @Override
    public void showCustomDialog(final String title, final String subTitle, final String message, final String positiveLabel, final View.OnClickListener listener, final View.OnClickListener cansel) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showCustomDialog(title, subTitle, message, positiveLabel, listener, cansel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showCustomDialog(title, subTitle, message, positiveLabel, listener, cansel);
                }
            });
        }
    }

    @Override
    public void showCancelableDialog(final String title, final String subTitle, final String message, final String positiveLabel, final View.OnClickListener listener, final View.OnClickListener cansel, final boolean cancelable) {
        // cancelable is a primitive copied into the runnable, so the value at call time is what
        // the parent receives.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showCancelableDialog(title, subTitle, message, positiveLabel, listener, cansel, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showCancelableDialog(title, subTitle, message, positiveLabel, listener, cansel, cancelable);
                }
            });
        }
    }

    /**
     * Runs on every setContentView, so it can run more than once, looking each view up again and
     * setting new listeners each time. findViewById gives null for ids not in the current layout,
     * which is why only the listener setup is null-checked.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titlePageLabel = (TextView) viewFinder.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) viewFinder.findViewById(R.id.right_tv);
        this.titleBackTv = (TextView) viewFinder.findViewById(R.id.title_back_tv);
        this.tipsTv = (TextView) viewFinder.findViewById(R.id.activity_condo_tour_list_tishi);
        // rightAction and rightTv point at the same view, and both are null when right_tv is
        // absent.
        this.rightAction = rightTv;
        this.recyclerView = (SwipeRefreshRecyclerView) viewFinder.findViewById(R.id.activity_condo_tour_list_recyclerview);
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CondoTourListActivity_.this.goBack();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CondoTourListActivity_.this.onRightClick();
                }
            });
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CondoTourListActivity_.this.onRightClick(view);
                }
            });
        }
        // Runs last, after every field above is assigned, and after super.onCreate, since onCreate
        // only sets the layout once the parent's onCreate has returned.
        this.initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showMessages(messages);
                }
            });
        }
    }


    @Override
    public void showOptionsDialog(final String title, final String subTitle, final String message, final String positiveLabel, final View.OnClickListener listener, final View.OnClickListener cansel) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showOptionsDialog(title, subTitle, message, positiveLabel, listener, cansel);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showOptionsDialog(title, subTitle, message, positiveLabel, listener, cansel);
                }
            });
        }
    }

    @Override
    public void updateList(final String[] result) {
        // Unlike the other callbacks this posts even on the main thread, so the parent's
        // updateList never runs inside this call and a UI-thread caller sees the old list until
        // its current work finishes.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                CondoTourListActivity_.super.updateList(result);
            }
        });
    }

    @Override
    public void showProgress() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showProgress();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showProgress();
                }
            });
        }
    }

    @Override
    public void hideProgress() {
        // A hideProgress on the main thread runs at once, while an earlier showProgress from a
        // worker may still be queued and run after it.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.hideProgress();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.hideProgress();
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showEmptyView();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before; it is put back once
        // super.onCreate returns, so only registrations in between reach viewInjector.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        this.initDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // The layout is set after the restore; notification goes straight through viewInjector, so
        // onViewChanged still runs, and the view fields stay null while super.onCreate runs.
        setContentView(R.layout.activity_condo_tour_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key does not reach onBackPressed by itself
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case 4:
                    // A repeat count of zero limits this to the first down event, so holding the
                    // key does not call onBackPressed again and again.
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        // Every key, at every SDK level, still goes to the parent.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showNetworkError() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.showNetworkError();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.showNetworkError();
                }
            });
        }
    }

    @Override
    public void dismissDialog() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.dismissDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    CondoTourListActivity_.super.dismissDialog();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the parent has installed the layout lets onViewChanged find the new
        // views; the cast holds because this class implements HasViews.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same rebinding as the layout-id overload, for a view passed in directly.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        // Same rebinding, with the given layout parameters passed to the parent.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

}
