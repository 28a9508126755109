/*
 * Wraps the customer list screen with view binding and main-thread dispatch. On create it makes
 * its own OnViewChangedNotifier current, registers itself and sets the app singleton, runs the
 * base creation, restores the previous notifier, and then sets the list layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up the title bar,
 * tab layout and pager, wire the back and right clicks, and call initViews. Most dialog, loading,
 * toast and keyboard overrides run the base behaviour directly on the main thread and otherwise
 * post it to a Handler on the main looper; showDefaultLoading always posts.
 */
package com.fenralia.haofangtuo.business;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as both the view source that findViewById is called on and the listener that its own
 * notifier calls back.
 */
public final class CustomerManagerListActivity_
        extends CustomerManagerListActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds the listener registered during onCreate and lives as long as the activity, so every
     * later setContentView reaches onViewChanged through it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper rather than to the thread that builds the activity, so posted work
     * always runs on the UI thread.
     */
    private Handler uiHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view notifications to this activity's notifier while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this activity's notifier is current, because
        // registerOnViewChangedListener adds to whichever notifier is current; after the restore
        // below it would register elsewhere and onViewChanged would not be called.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so objects built later register with
        // their own notifier instead of this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate and the restore. Unless the base class sets content itself,
        // the view fields are still unset during super.onCreate; they are bound when this call
        // fires onViewChanged.
        setContentView(R.layout.activity_customer_list);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited app field before super.onCreate, so base creation code can already
        // read it.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after super.setContentView means findViewById sees the newly inflated
        // views; the two overloads below follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current content has no such id, so any of these
        // fields may be null; the listeners below are attached only to views that exist.
        backTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.customer_list_tablayout));
        viewPager = ((ViewPager) hasViews.findViewById(R.id.customer_list_vp));
        if (backTv != null) {
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerManagerListActivity_.this.onBackClick();
                }

            }

            );
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerManagerListActivity_.this.onRightClick();
                }

            }

            );
        }
        // Runs last, after every field is bound and both listeners are set. It runs again on each
        // later setContentView, since every overload fires this method.
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below ECLAIR does a first back press get routed to onBackPressed by hand; on later
        // platforms the condition is false and only the super call runs. Repeats with a count
        // above zero are skipped here.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMessages(final String[] content) {
        // On the main thread the base method runs before this returns; from any other thread it is
        // posted and this returns at once, so it runs later. The array is captured by reference,
        // so changes made to it before the post runs are what get shown. Every override below
        // except showDefaultLoading uses this same check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(content);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base version directly and skips this
                    // override's thread check.
                    CustomerManagerListActivity_.super.showMessages(content);
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void showToast(final String title, final int iconMode, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(title, iconMode, icons);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showToast(title, iconMode, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String message, final String title, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(message, title, confirmListener);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showConfirm(message, title, confirmListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String message, final String title, final String sureText, final DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(message, title, sureText, confirmListener);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showConfirm(message, title, sureText, confirmListener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String message, final String title, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(message, title, leftText, rightText, leftListener, rightListener);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showDialog(message, title, leftText, rightText, leftListener, rightListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String message, final String title, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(message, title, leftText, rightText, leftListener, rightListener);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showDialogCancelableDefault(message, title, leftText, rightText, leftListener, rightListener);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String message, final String title, final String leftText, final String rightText, final View.OnClickListener leftListener, final View.OnClickListener rightListener, final boolean cancalable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(message, title, leftText, rightText, leftListener, rightListener, cancalable);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showDialogCancelable(message, title, leftText, rightText, leftListener, rightListener, cancalable);
                }
            });
        }
    }

    // Always deferred to the main looper, even when already on the UI thread
    @Override
    public void showDefaultLoading(final String[] msg) {
        // Because this posts even on the main thread, a dismissLoading made on the main thread in
        // the same pass runs before this show takes effect.
        uiHandler_.post(new Runnable() {
            @Override
            public void run() {
                CustomerManagerListActivity_.super.showDefaultLoading(msg);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        // From a worker thread the dismissal is queued behind any show already posted, since one
        // Handler on the main looper runs its posts in order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int type, final boolean isNew, final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // type, isNew and items are captured as final so the Runnable passes the caller's
            // values; items is the same array, not a copy.
            super.showLoadingDialog(type, isNew, items);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showLoadingDialog(type, isNew, items);
                }
            });
        }
    }

    @Override
    public void showLoading(final int type, final String[] msg) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(type, msg);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showLoading(type, msg);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String message, final String title, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(message, title, confirmListener, cancelListener);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.showConfirmDialog(message, title, confirmListener, cancelListener);
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        // On the main thread the keyboard is hidden before this method returns; from other threads
        // it is hidden only once the post runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerListActivity_.super.hideKeyboard();
                }
            });
        }
    }

}
