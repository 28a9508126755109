/*
 * Extends HftSecondaryHouseQGActivity to bind its title bar, filter, list and overlay views and to
 * run UI helper calls on the main thread. onCreate makes viewInjector the current
 * OnViewChangedNotifier, registers this activity on it, stores App_.getInstance(), runs the
 * superclass onCreate and restores the previous notifier. No layout is set in this class's
 * onCreate, so onViewChanged runs only when one of the setContentView overloads is called.
 * onViewChanged then fills the view fields, wires three click handlers and calls afterViews.
 * Dialog, toast, loading and keyboard overrides call the superclass at once on the main thread and
 * post to uiHandler from any other thread.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;

public final class HftSecondaryHouseQGActivity_
    extends HftSecondaryHouseQGActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity; it collects the registration made in initInjector and is
     * fired by each setContentView overload to run onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread in post order, after the
     * posting method has returned.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs while viewInjector is the current notifier, so this activity registers on its own
     * notifier; app is assigned before super.onCreate runs.
     */
    private void initInjector(Bundle savedInstanceState_) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
    }

    /**
     * On the main thread the superclass runs at once; from any other thread the call is posted to
     * uiHandler, so the caller returns before the dialog appears. The other UI helpers below use
     * the same rule.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified super call skips this override and runs the superclass version
                    // on the UI thread.
                    HftSecondaryHouseQGActivity_ .super.showLoadingDialog(strId, cancelable, objects);
                }

            }
            );
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showLoading(strId, objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    /**
     * A toast posted from a worker thread appears only after UI work already queued on the main
     * looper.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showToast(message, duration, icons);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showConfirm(title, message, listener);
                }

            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * Same thread rule as the three-argument showConfirm; only the extra buttonText is passed
     * along.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showConfirm(title, message, buttonText, listener);
                }

            }
            );
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * cancelable is captured with the other arguments so the posted call gets the same values.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
        }
    }

    /**
     * Called through viewInjector after each setContentView, with this activity as viewFinder. A
     * view missing from the layout leaves its field null, and each cast throws ClassCastException
     * if the view at that id has another type.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        titleBackTv = ((TextView) viewFinder.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) viewFinder.findViewById(R.id.title_pagelabel_tv));
        rightTv = ((TextView) viewFinder.findViewById(R.id.right_tv));
        filterView = ((HftConditionFilterView) viewFinder.findViewById(R.id.ablwf_filter_cfv));
        errorLayout = ((FrameLayout) viewFinder.findViewById(R.id.ablwf_page_data_error_fl));
        titleRightText = ((TextView) viewFinder.findViewById(R.id.ablwf_title_right_tv));
        searchLayout = ((RelativeLayout) viewFinder.findViewById(R.id.rl_esf_search));
        pageShade = ((ImageView) viewFinder.findViewById(R.id.ablwf_page_shade));
        listView = ((SwipeRefreshRecyclerView) viewFinder.findViewById(R.id.list_with_filter_test));
        // The view at this id must be an IconFontTextView for the cast to succeed.
        titleLeftText = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) viewFinder.findViewById(R.id.ablwf_title_left_tv));
        pageObstructLayout = ((ObstrctEventFrameLayout) viewFinder.findViewById(R.id.ablwf_page_obstct_layout));
        titleCenterText = ((TextView) viewFinder.findViewById(R.id.ablwf_title_center_tv));
        // Wiring is skipped for absent views; setOnClickListener replaces any earlier listener, so
        // rebinding does not stack handlers.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            }
            );
        }
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        // titleLeftText forwards to onTitleLeftClick, separate from titleBackTv. Both can be
        // present in the same layout, and each keeps its own handler.
        if (titleLeftText!= null) {
            // Tapping titleLeftText finishes the activity directly, without going through
            // onBackClick or onBackPressed.
            titleLeftText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    finish();
                }

            }
            );
        }
        // afterViews runs last, so every field above is already assigned; it runs again on each
        // later setContentView call.
        afterViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showDefaultLoading(textIds);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showDefaultLoading(textIds);
                }

            }
            );
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * This helper posts even when already on the main thread, so the messages never show
     * synchronously; they appear after the current UI work finishes.
     */
    @Override
    public void showMessages(final String[] messages) {
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                HftSecondaryHouseQGActivity_ .super.showMessages(messages);
            }

        }
        );
    }

    /**
     * hideConfirmDialog, dismissLoading and dismissConfirm follow the same thread rule; a
     * dismissal posted from a worker thread runs after any show call posted before it.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.hideConfirmDialog();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.hideConfirmDialog();
                }

            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.dismissLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.dismissLoading();
                }

            }
            );
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.dismissConfirm();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.dismissConfirm();
                }

            }
            );
        }
    }

    /**
     * If super.onCreate sets a layout, onViewChanged fires during that call, after app is assigned
     * and while this activity is registered on viewInjector.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned by this call is handed back to OnViewChangedNotifier.replaceNotifier after super.onCreate.
        // The two calls must bracket initInjector and super.onCreate in this order.
        org.androidannotations.api.view.OnViewChangedNotifier viewInjector_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before onCreate; nothing in this onCreate binds
        // views, so the fields stay null until a setContentView overload runs.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector_);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case  KeyEvent.KEYCODE_BACK:
                // onBackPressed is called from here only when SdkVersionHelper.getSdkInt() is below ECLAIR, and
                // only on the first key press with a repeat count of 0. The event is still passed
                // to super.onKeyDown.
                if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
        }
        // The superclass result is always returned, whether or not onBackPressed was called above.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The no-argument showLoading and hideKeyboard use the same thread rule as the other helpers.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.showLoading();
                }

            }
            );
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.hideKeyboard();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondaryHouseQGActivity_ .super.hideKeyboard();
                }

            }
            );
        }
    }

    /**
     * super.setContentView must run first so the lookups in onViewChanged find the new hierarchy;
     * the notify then runs onViewChanged and afterViews on the calling thread.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Same order with layout params: install the view, then notify so the fields are rebound from
     * it.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

}
