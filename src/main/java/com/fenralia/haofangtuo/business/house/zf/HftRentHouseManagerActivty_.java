/*
 * Binds the screen's views and listeners, picks a starting tab from the launching intent, and
 * sends UI helper calls onto the main thread, on top of HftRentHouseManagerActivty. onCreate
 * installs lifecycleHelper as the current notifier, registers this activity, sets appInstance and
 * currentTab, runs super.onCreate, restores the previous notifier and then sets its own layout.
 * Each setContentView overload notifies lifecycleHelper, so onViewChanged binds views, attaches
 * listeners and calls setupViews. setIntent parses currentTab again from the new intent. Most UI
 * helper overrides call super directly on the main thread and otherwise post to mainHandler;
 * showMessages posts in every case.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutByCustomerList;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftRentHouseManagerActivty_
    extends HftRentHouseManagerActivty
    implements HasViews, OnViewChangedListener
{

    /**
     * Main-looper handler; posted runnables run on the UI thread in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Registered with this activity in initAppState, then notified from every setContentView
     * overload.
     */
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    /**
     * Must run while lifecycleHelper is the current notifier so the registration lands on it.
     */
    private void initAppState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        appInstance = App_.getInstance();
        // Parsed before super.onCreate and before the layout is set, so currentTab is ready by the
        // time setupViews runs.
        parseTabFromIntent();
    }

    // Reads the initial tab from the intent's URI query or its extras; extras win
    private void parseTabFromIntent() {
        Uri data = getIntent().getData();
        // Example: a data URI with tab=2 sets currentTab to 2; tab=abc makes parseInt throw, the
        // exception is caught and logged, and currentTab keeps its previous value.
        if (data != null && data.getQueryParameterNames().size() > 0 && data.getQueryParameterNames().contains("tab")) {
            try {
                // If the tab parameter has no value, getQueryParameter returns null, parseInt
                // throws, and the catch below leaves currentTab unchanged.
                currentTab = Integer.parseInt(data.getQueryParameter("tab"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras = getIntent().getExtras();
        // Example: a URI with tab=2 together with an int extra tab=1 leaves currentTab at 1.
        if (extras != null && extras.containsKey("tab")) {
            // Bundle.getInt returns 0 when the extra is stored under another type, so such an
            // extra selects tab 0.
            currentTab = extras.getInt("tab");
        }
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent runs synchronously; otherwise the call is posted, and the
        // dialog appears later.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super goes straight to the parent; an unqualified call would
                    // re-enter this override.
                    HftRentHouseManagerActivty_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        // Same thread split as showLoadingDialog.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // The arguments are final so the posted runnable can use them after this method returns.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        // When posted, the dialog's listeners run later on the UI thread, after the caller has
        // moved on.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        // Confirms requested from worker threads are queued behind UI work already posted.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        // Thread check as in the other wrappers; the six arguments are passed through unchanged.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        // The cancelable flag is forwarded on both paths.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids missing from the current layout; listeners are only
        // attached to views that were found.
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.viewPager = ((ViewPager) hasViews.findViewById(R.id.housemanager_viewpager));
        this.slidingTabLayout = ((SlidingTabLayoutByCustomerList) hasViews.findViewById(R.id.slidingtablayout));
        this.rightHelpTv = ((TextView) hasViews.findViewById(R.id.right_help_tv));
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back taps go to the parent's onBackClick.
                    HftRentHouseManagerActivty_.this.onBackClick();
                }
            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentHouseManagerActivty_.this.onRightClick();
                }
            });
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentHouseManagerActivty_.this.onSendHouseClick();
                }
            });
        }
        // rightHelpTv may be absent from a layout; the null check keeps setOnClickListener from
        // throwing.
        if (rightHelpTv!= null) {
            rightHelpTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HftRentHouseManagerActivty_.this.onRightHelpClick();
                }
            });
        }
        // Called after every field is assigned and the listeners attached, and again each time the
        // content view is set.
        setupViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Loading requested off the UI thread shows only after the main looper handles the
            // post.
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Thread check as in showDialog.
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always queued on the main thread, even when already on it
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Queued even on the main thread, so showMessages returns before anything is
                // displayed.
                HftRentHouseManagerActivty_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // A posted dismiss runs after any show posted before it on the same queue.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        // Same thread split as the showLoading overload with a string id.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        // Thread check as in dismissLoading.
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be put back after creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initAppState(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before the layout is set; the next line still reaches onViewChanged, because
        // setContentView notifies lifecycleHelper itself.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // By now appInstance and currentTab are set, so the onViewChanged and setupViews triggered
        // here can use them.
        setContentView(R.layout.activity_rent_house_manager);
    }

    // Back key handling for very old API levels
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs only below ECLAIR, and a repeat count of 0 means a held back key calls
        // onBackPressed once; the event then still goes to super.
        if((org.androidannotations.api.SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR) && ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideKeyboard() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Keyboard hiding touches views, so calls from worker threads are posted to the UI
            // thread.
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if(Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Thread check as in dismissConfirm.
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftRentHouseManagerActivty_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super means the views exist when onViewChanged looks them up.
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Fields not found in the given view become null.
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Layout params are applied by super before the views are bound.
        lifecycleHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Updates currentTab from the new intent; no views are rebound here, so the change takes
        // effect only where currentTab is read later.
        parseTabFromIntent();
    }
}
