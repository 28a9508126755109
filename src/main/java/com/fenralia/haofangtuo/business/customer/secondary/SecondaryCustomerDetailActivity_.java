/*
 * Binds the secondary customer detail screen's widgets and routes UI calls onto the main thread,
 * on top of SecondaryCustomerBaseActivity2, using the AndroidAnnotations notifier API. onCreate
 * makes viewInjector the current notifier, registers this activity and sets app, runs the base
 * onCreate, restores the previous notifier and then inflates the layout. Each setContentView
 * overload then fires onViewChanged, which binds the widget fields, attaches three click handlers
 * and calls afterViews. Most UI-facing overrides run the base method at once on the main thread
 * and otherwise post it through the shared mainHandler. showFragment, showFragmentWithTag and
 * appendItems always post.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Every field assigned here (titleLabelView, statusList, radioGroup and the rest) and every
 * handler called (onBackClick, onRightClick, onFollowClick, afterViews) comes from the base class.
 * This class only looks views up, wires clicks and picks the thread each base method runs on.
 */
public final class SecondaryCustomerDetailActivity_
        extends SecondaryCustomerBaseActivity2
        implements HasViews, OnViewChangedListener {
    /**
     * Holds the OnViewChangedListener registrations made while it is the current notifier, which
     * is the window opened in onCreate. On notifyViewChanged it hands this activity to each
     * registered listener, so this activity's onViewChanged runs once per setContentView call.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    /**
     * Bound to the main looper and created in the constructor, so it exists before any dispatching
     * override can be reached. Runnables posted through it run on the main thread one after
     * another, in the order they were posted.
     */
    private Handler mainHandler;

    public SecondaryCustomerDetailActivity_() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Must run while viewInjector is the current notifier, because registerOnViewChangedListener
     * adds the activity to whichever notifier is current at that moment. app is set here, before
     * super.onCreate, so the base onCreate can already use it. savedInstanceState is not read.
     */
    private void setupInjection(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
    }

    @Override
    public void showStatus(final int status, final boolean m, final String[] args) {
        // Pattern shared by most overrides below. On the main thread the base method runs now and
        // has finished when this returns. From another thread the call is posted, so this returns
        // at once and the base method runs later on the main thread. It then receives the same
        // argument values, including the same array reference, so changes made to args before the
        // post runs are seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showStatus(status, m, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.showStatus(status, m, args);
                }
            });
        }
    }

    @Override
    public void showItems(final int status, final String[] args) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItems(status, args);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.showItems(status, args);
                }
            });
        }
    }

    @Override
    public void requestPermissions(final Activity activity, final int requestCode, final String[] permissions) {
        // The activity argument is passed to the base method as given, not replaced with this,
        // whichever thread the call comes from.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissions(activity, requestCode, permissions);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.requestPermissions(activity, requestCode, permissions);
                }
            });
        }
    }

    @Override
    public void showFragment(final Fragment fragment) {
        // Unlike the thread-checking overrides, this posts even when already on the main thread.
        // The fragment is therefore shown only after the current message has finished, so code
        // that expects it to be present right after this call will not find it yet.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SecondaryCustomerDetailActivity_.super.showFragment(fragment);
            }
        });
    }

    @Override
    public void showFragmentWithTag(final Fragment fragment, final String tag) {
        // Deferred in the same way as showFragment. Two show calls made in one message run in the
        // order they were made, once that message ends.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SecondaryCustomerDetailActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void setViewState(final View view, final int state) {
        // The view may belong to any part of the layout. When the call comes from a worker thread,
        // the state change is applied only once the posted runnable runs on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewState(view, state);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.setViewState(view, state);
                }
            });
        }
    }

    @Override
    public void onViewChanged(final HasViews viewHolder) {
        // findViewById searches the content just set, so a field stays null if its id is missing
        // from that layout. Every call rebinds all fields, replacing references into any earlier
        // content.
        this.titleLabelView = ((TextView) viewHolder.findViewById(R.id.title_pagelabel_tv));
        this.rightTextView = ((android.widget.TextView) viewHolder.findViewById(R.id.right_tv));
        this.backTextView = ((android.widget.TextView) viewHolder.findViewById(R.id.title_back_tv));
        this.statusList = ((ListView) viewHolder.findViewById(R.id.secondary_ctr_status_listview));
        this.telView = ((android.widget.TextView) viewHolder.findViewById(R.id.secondary_ctr_tel_tv));
        this.nameView = ((android.widget.TextView) viewHolder.findViewById(R.id.secondary_ctr_name_tv));
        this.editView = ((android.widget.TextView) viewHolder.findViewById(R.id.ctr_detail_edit_tv));
        this.radioGroup = ((RadioGroup) viewHolder.findViewById(R.id.ctr_detail_rg));
        // Listeners go only on views that were found. If a view is absent, clicks on that control
        // are left unhandled instead of failing.
        if (backTextView != null) {
            backTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecondaryCustomerDetailActivity_.this.onBackClick();
                }
            });
        }
        if (rightTextView != null) {
            rightTextView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecondaryCustomerDetailActivity_.this.onRightClick();
                }
            });
        }
        // The follow layout is looked up only to receive a click handler; no field keeps a
        // reference to it.
        View view = viewHolder.findViewById(R.id.secondary_ctr_follow_layout);
        if (view != null) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecondaryCustomerDetailActivity_.this.onFollowClick();
                }
            });
        }
        // Runs last so that afterViews sees every field bound and every listener attached. Calling
        // any setContentView overload again runs afterViews again.
        afterViews();
    }

    @Override
    public void showTabs(final String title, final int tabAction, final Icon[] textResArray) {
        // Title, tab action and icons are passed to the base method unchanged. The icon array
        // follows the same capture rule as the other array arguments.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTabs(title, tabAction, textResArray);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.showTabs(title, tabAction, textResArray);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String msg, final DialogInterface.OnClickListener confirmClickListener) {
        // A dialog requested from a background task is shown only after the post runs. By then the
        // activity may already be in another state, and this override does not check for that.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, msg, confirmClickListener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.showDialog(title, msg, confirmClickListener);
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
                    SecondaryCustomerDetailActivity_.super.showActionBar(leftText, rightText, leftL, rightL);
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
                    SecondaryCustomerDetailActivity_.super.showAlertDialog(title, content, buttonText, l);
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
                    SecondaryCustomerDetailActivity_.super.showConfirmDialog(title, content, positiveText, negativeText, positiveL, negativeL);
                }
            });
        }
    }

    @Override
    public void showCancelableConfirmDialog(final String title, final String content, final String positiveText, final String negativeText, final android.view.View.OnClickListener positiveL, final android.view.View.OnClickListener negativeL, final boolean cancelable) {
        // Same dispatch as showConfirmDialog, with cancelable also passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelableConfirmDialog(title, content, positiveText, negativeText, positiveL, negativeL, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.showCancelableConfirmDialog(title, content, positiveText, negativeText, positiveL, negativeL, cancelable);
                }
            });
        }
    }

    @Override
    public void setTags(final String[] tags) {
        // The tags array is handed over by reference, so changing it after calling from a worker
        // thread can change what the base method receives.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setTags(tags);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.setTags(tags);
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
                    SecondaryCustomerDetailActivity_.super.showFooterButtons(leftText, rightText, centerText, info, leftButtonClick, rightButtonClick);
                }
            });
        }
    }

    @Override
    public void appendItems(final String[] args) {
        // Always posted, even on the main thread. Several appendItems calls apply in call order,
        // but only behind messages already queued on the main looper. A showItems call made on the
        // main thread after them runs first.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SecondaryCustomerDetailActivity_.super.appendItems(args);
            }
        });
    }

    @Override
    public void refreshData() {
        // From a worker thread, refreshData and anything it starts happen on the main thread after
        // this call has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.refreshData();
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
                    SecondaryCustomerDetailActivity_.super.hideLoading();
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
                    SecondaryCustomerDetailActivity_.super.dismissProgress();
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
                    SecondaryCustomerDetailActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void onDataReady() {
        // Whichever path is taken, the base onDataReady runs on the main thread. Either it runs
        // directly there, or it is posted to mainHandler, which is bound to the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.onDataReady();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.onDataReady();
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
                    SecondaryCustomerDetailActivity_.super.clearCache();
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The swap must enclose setupInjection and super.onCreate, so that every registration made
        // in that span lands in viewInjector. The previous notifier is restored before
        // setContentView, because that notification goes through viewInjector directly rather than
        // through the current notifier.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.setupInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Inflating after super.onCreate means onViewChanged and afterViews run only once the base
        // class has finished its own onCreate.
        setContentView(R.layout.activity_secondary_ctr_detail_layout);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final android.view.KeyEvent event) {
        // Only below SDK level 5 does a first press of the back key (repeat count 0) call
        // onBackPressed here. On all levels the event then still goes to super.onKeyDown, whose
        // result is returned.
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
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Error handling reaches the base class on the main thread whether the load failed on
            // a worker thread or not.
            super.onLoadError();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SecondaryCustomerDetailActivity_.super.onLoadError();
                }
            });
        }
    }

    @Override
    public void setContentView(final int layoutResID) {
        // All three overloads notify only after the base call has set the content. Notifying first
        // would bind views from the previous content, or null fields if there was none.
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
}
