/*
 * Extends the overseas listing activity with view binding, click wiring and main-thread routing
 * for its dialog, toast, loading and keyboard calls. During onCreate it installs its own
 * OnViewChangedNotifier, registers itself and sets app, runs the base onCreate, then puts the
 * previous notifier back. From then on, each setContentView overload notifies viewHelper, whose
 * callback onViewChanged finds the header, country, search, filter, shade and list views by id,
 * attaches listeners and calls initViews. The UI overrides call the base directly on the main
 * thread and post to mainHandler from any other thread, except showMessages, which always posts.
 */
package com.fenralia.haofangtuo.business.house.overseas;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.widget.ObstrctEventFrameLayout;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverSeasListActivity1_

        extends OverSeasListActivity1

        implements HasViews, OnViewChangedListener



{



    /**
     * Notifier owned by this instance; listeners registered while it is installed in onCreate are
     * the ones called when the setContentView overrides notify it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    /**
     * Tied to the main looper at construction, so posted runnables execute on the UI thread, first
     * in first out.
     */
    private Handler mainHandler;



    public OverSeasListActivity1_() {

        mainHandler = new Handler(Looper.getMainLooper());

    }



    /**
     * Runs before super.onCreate while viewHelper is installed. This screen reads nothing from its
     * Intent here, so it only registers and sets app, which is then ready for the base onCreate.
     */
    private void initData(Bundle savedInstanceState) {

        OnViewChangedNotifier.registerOnViewChangedListener(this);

        app = App_.getInstance();

    }



    @Override

    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {

        // Synchronous on the main thread, so the loading dialog exists when this returns. From a
        // worker thread the call is queued and returns immediately, before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoadingDialog(strId, cancelable, objects);

        } else {

            // Final parameters let the anonymous runnable capture them. It sees the call-time
            // values, and objects is the same array reference the caller passed.
            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    // OverSeasListActivity1_.super reaches the base method from inside the
                    // runnable without passing back through this override.
                    OverSeasListActivity1_.super.showLoadingDialog(strId, cancelable, objects);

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

                    OverSeasListActivity1_.super.showLoading(strId, objects);

                }

            });

        }

    }



    @Override

    public void showToast(final String message, final int duration, final Icon[] icons) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showToast(message, duration, icons);

        } else {

            // A toast requested from a worker thread waits behind any runnables already queued on
            // mainHandler.
            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showToast(message, duration, icons);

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

                    OverSeasListActivity1_.super.showConfirm(title, message, listener);

                }

            });

        }

    }



    /**
     * Yes and no actions are View.OnClickListener objects here, forwarded as given on either path.
     */
    @Override

    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showConfirmDialog(title, message, listenerYes, listenerNo);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showConfirmDialog(title, message, listenerYes, listenerNo);

                }

            });

        }

    }



    /**
     * Adds sureText to the three-argument showConfirm; dispatch is identical, and the
     * DialogInterface listener is forwarded as given.
     */
    @Override

    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showConfirm(title, message, sureText, listener);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showConfirm(title, message, sureText, listener);

                }

            });

        }

    }



    /**
     * Both button texts and both listeners are captured together, so a posted dialog uses the set
     * passed in one call.
     */
    @Override

    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);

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

                    OverSeasListActivity1_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);

                }

            });

        }

    }



    /**
     * Called after every setContentView through viewHelper. It binds all fields first, then the
     * listeners, and calls initViews last so that it finds both in place. Another setContentView
     * repeats the whole pass against the new content.
     */
    @Override

    public void onViewChanged(HasViews hasViews) {

        // A missing id yields null from findViewById, and the cast lets null through, so the field
        // stays null.
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));

        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));

        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));

        this.countryLayout = ((RelativeLayout) hasViews.findViewById(R.id.country_select_rl));

        // Custom widget types are cast here. A view of a different class under one of these ids
        // throws ClassCastException and stops the binding midway.
        this.shadeLayout = ((ObstrctEventFrameLayout) hasViews.findViewById(R.id.ablwf_page_obstct_layout));

        this.filterView = ((HftConditionFilterView) hasViews.findViewById(R.id.overseas_filter_cfv));

        this.gpsIcon = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.country_gps_point));

        this.searchLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_hw_search));

        this.titleTextView = ((TextView) hasViews.findViewById(R.id.overseas_title_center_tv));

        this.shadeView = ((ImageView) hasViews.findViewById(R.id.ablwf_page_shade));

        this.countryTextView = ((TextView) hasViews.findViewById(R.id.country_tv));

        this.titleRightTv = ((TextView) hasViews.findViewById(R.id.overseas_title_right_tv));

        this.backButton = ((com.fenralia.haofangtuo.widget.iconfont.IconFontTextView) hasViews.findViewById(R.id.overseas_title_left_tv));

        this.listView = ((SwipeRefreshRecyclerView) hasViews.findViewById(R.id.overseas_list_view));

        this.searchView = ((IconEditText) hasViews.findViewById(R.id.iet_hw_search));

        {

            // Every listener block checks for null first, so an id absent from the layout leaves
            // that control without a handler rather than crashing.
            View view = this.rightTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onRightClick();

                    }

                });

            }

        }

        {

            View view = this.titleBackTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onBackClick();

                    }

                });

            }

        }

        {

            // countryLayout as a whole calls openCountrySelect; countryTextView and gpsIcon are
            // bound above but get no listener of their own here.
            View view = this.countryLayout;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.openCountrySelect();

                    }

                });

            }

        }

        {

            // backButton, titleRightTv and searchLayout share onHeaderViewClick. The clicked view
            // is passed as the argument, so that method receives which of the three was pressed.
            View view = this.backButton;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onHeaderViewClick(view);

                    }

                });

            }

        }

        {

            View view = this.titleRightTv;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        OverSeasListActivity1_.this.onHeaderViewClick(view);

                    }

                });

            }

        }

        {

            View view = this.searchLayout;

            if (view != null) {

                view.setOnClickListener(new View.OnClickListener() {

                    @Override

                    public void onClick(View view) {

                        // searchLayout's click goes to the header handler; searchView itself gets
                        // no listener here.
                        OverSeasListActivity1_.this.onHeaderViewClick(view);

                    }

                });

            }

        }

        // Runs once every lookup and listener above is done, so it works with complete bindings.
        initViews();

    }



    @Override

    public void showDefaultLoading(final String[] textIds) {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showDefaultLoading(textIds);

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showDefaultLoading(textIds);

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

                    OverSeasListActivity1_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);

                }

            });

        }

    }



    @Override

    public void showMessages(final String[] messages) {

        // There is no thread test here. Even a call from the main thread is posted, so the
        // messages show only after the current main-thread work and whatever is already queued.
        mainHandler.post(new Runnable() {

                             @Override

                             public void run() {

                                 OverSeasListActivity1_.super.showMessages(messages);

                             }

                         }

        );

    }



    @Override

    public void showLoading() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.showLoading();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.showLoading();

                }

            });

        }

    }



    @Override

    public void hideConfirmDialog() {

        // Off the main thread the hide is queued, so the dialog may still be visible briefly after
        // this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.hideConfirmDialog();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.hideConfirmDialog();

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

                @Override

                public void run() {

                    OverSeasListActivity1_.super.dismissConfirm();

                }

            });

        }

    }



    /**
     * The order is needed. Registration in initData has to happen while viewHelper is current. The
     * base's setContentView in super.onCreate notifies through viewHelper.
     */
    @Override

    public void onCreate(Bundle savedInstanceState) {

        // The notifier that was installed comes back from replaceNotifier and is kept for
        // restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);

        initData(savedInstanceState);

        super.onCreate(savedInstanceState);

        // Putting the previous notifier back keeps later registrations from landing on this
        // activity's viewHelper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }



    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On SDK levels below Eclair, the first BACK event of a press (repeat count 0) triggers
        // onBackPressed here. The event is then passed to the base onKeyDown in all cases and its
        // result returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR

                && keyCode == KeyEvent.KEYCODE_BACK

                && event.getRepeatCount() == 0) {

            onBackPressed();

        }

        return super.onKeyDown(keyCode, event);

    }



    @Override

    public void hideKeyboard() {

        // Deferred from a worker thread, so the keyboard can still be showing when this returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            super.hideKeyboard();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.hideKeyboard();

                }

            });

        }

    }



    @Override

    public void dismissLoading() {

        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            // A main-thread dismiss happens at once, while a show posted earlier from a worker may
            // still be pending; in that order the indicator appears after the dismiss.
            super.dismissLoading();

        } else {

            mainHandler.post(new Runnable() {

                @Override

                public void run() {

                    OverSeasListActivity1_.super.dismissLoading();

                }

            });

        }

    }



    @Override

    public void setContentView(int layoutResID) {

        // Layout first, notification second: onViewChanged needs the inflated views to exist
        // before it looks them up.
        super.setContentView(layoutResID);

        this.viewHelper.notifyViewChanged(this);

    }



    @Override

    public void setContentView(View view) {

        // Same sequence for a ready View: attach it, then notify.
        super.setContentView(view);

        this.viewHelper.notifyViewChanged(this);

    }



    @Override

    public void setContentView(View view, ViewGroup.LayoutParams params) {

        // The params are forwarded untouched; the notification still comes after the base call.
        super.setContentView(view, params);

        this.viewHelper.notifyViewChanged(this);

    }

}
