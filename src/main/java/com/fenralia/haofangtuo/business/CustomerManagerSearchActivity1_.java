/*
 * Wraps the customer search screen with view binding and main-thread dispatch. On create it makes
 * its own OnViewChangedNotifier current, registers itself, sets the app singleton and runs the
 * base creation before restoring the previous notifier. It sets no layout itself, so views are
 * bound whenever a setContentView overload fires the notifier. onViewChanged then binds the title
 * bar, history, search box and result list fields and wires the back, right, cancel and
 * result-item clicks. Most dialog, loading and keyboard overrides run directly on the main thread
 * and post from other threads, while showDefaultLoading, registerUpgradeReceiver and
 * clearSearchHistory always post to the main looper.
 */
package com.fenralia.haofangtuo.business;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.IconEditText;
import com.fenralia.haofangtuo.widget.flowlayout.TagFlowLayout;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Serves as both the view source that findViewById is called on and the listener that its own
 * notifier calls back.
 */
public final class CustomerManagerSearchActivity1_ extends CustomerManagerSearchActivity1 implements HasViews, OnViewChangedListener {

    /**
     * The setContentView overloads notify this instance field, not the static current notifier, so
     * binding still happens after onCreate has restored the previous one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whichever thread
     * posts it.
     */
    private Handler uiHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Route view notifications to this activity's notifier while the base class is created
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run while this activity's notifier is current; registerOnViewChangedListener adds
        // to the current notifier, and after the restore below the listener would land on another
        // one.
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier. Any setContentView made during or after super.onCreate
        // still binds views, since the overrides use the instance field.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so that base creation code can already use app.
        app = App_.getInstance();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change finds all views again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Same as the overload above: the base inflates first, then the lookups in onViewChanged
        // run against the new content.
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
        // Each lookup returns null if the current content lacks the id, so any of these eleven
        // fields may be null after this method.
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        historyLayout = ((LinearLayout) hasViews.findViewById(R.id.customer_history_ll));
        searchContentTv = ((TextView) hasViews.findViewById(R.id.customer_search_content_tv));
        historyTagLayout = ((TagFlowLayout) hasViews.findViewById(R.id.id_customer_search_flowlayout));
        noHistoryLayout = ((RelativeLayout) hasViews.findViewById(R.id.customer_no_history_rl));
        // Each cast is checked at run time, so an id bound to a view of another type throws
        // ClassCastException here rather than yielding null.
        searchEditText = ((IconEditText) hasViews.findViewById(R.id.hft_search_text_name));
        customerListView = ((ListView) hasViews.findViewById(R.id.customer_search_listview));
        noThinkModeLayout = ((LinearLayout) hasViews.findViewById(R.id.no_thinkmode_rl));
        deleteHistoryIcon = ((IconFontTextView) hasViews.findViewById(R.id.tv_del_history));
        // The right and back listeners are attached only when their views exist; if a view is
        // missing, its click wiring is skipped.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerManagerSearchActivity1_.this.onRightClick();
                }

            }

            );
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CustomerManagerSearchActivity1_.this.onBackClick();
                }

            }

            );
        }
        {
            // The cancel view is kept in no field and is looked up only here; a tap on it finishes
            // the activity directly instead of going through onBackClick.
            View view = hasViews.findViewById(R.id.cancel_page_search_tv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomerManagerSearchActivity1_.this.finish();
                    }

                }

                );
            }
        }
        {
            // Only the row position reaches onResultItemClick; the parent, view and row id are
            // dropped, so the handler must look up its data by position.
            if (customerListView != null) {
                customerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CustomerManagerSearchActivity1_.this.onResultItemClick(position);
                    }

                }

                );
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below ECLAIR a first back press is sent to onBackPressed by hand; on later platforms the
        // condition is false and only the super call runs.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showMessages(final String[] content) {
        // On the main thread the base method runs before this returns; from any other thread it is
        // posted and this returns at once. The override below uses the same check, as do most
        // others in this class.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(content);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base version directly and skips this
                    // override's thread check.
                    CustomerManagerSearchActivity1_.super.showMessages(content);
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
                    CustomerManagerSearchActivity1_.super.showLoading();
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
                    CustomerManagerSearchActivity1_.super.showToast(title, iconMode, icons);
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
                    CustomerManagerSearchActivity1_.super.showConfirm(message, title, confirmListener);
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
                    CustomerManagerSearchActivity1_.super.showConfirm(message, title, sureText, confirmListener);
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
                    CustomerManagerSearchActivity1_.super.showDialog(message, title, leftText, rightText, leftListener, rightListener);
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
                    CustomerManagerSearchActivity1_.super.showDialogCancelableDefault(message, title, leftText, rightText, leftListener, rightListener);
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
                    CustomerManagerSearchActivity1_.super.showDialogCancelable(message, title, leftText, rightText, leftListener, rightListener, cancalable);
                }
            });
        }
    }

    // Always deferred to the main looper, even when already on the UI thread
    @Override
    public void showDefaultLoading(final String[] msg) {
        // Posts even on the main thread, so the loading appears only after the current message
        // finishes; a main-thread dismissLoading made in the same pass runs first.
        uiHandler_.post(new Runnable() {
            @Override
            public void run() {
                CustomerManagerSearchActivity1_.super.showDefaultLoading(msg);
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
                    CustomerManagerSearchActivity1_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void registerUpgradeReceiver() {
        // Posted even from the main thread, so registration happens after the caller returns and
        // after the current message completes.
        uiHandler_.post(new Runnable() {
            @Override
            public void run() {
                CustomerManagerSearchActivity1_.super.registerUpgradeReceiver();
            }
        });
    }

    @Override
    public void clearSearchHistory() {
        // Posted unconditionally, so whatever state the base method clears is still unchanged when
        // this returns, even when the caller is on the main thread.
        uiHandler_.post(new Runnable() {
            @Override
            public void run() {
                CustomerManagerSearchActivity1_.super.clearSearchHistory();
            }
        });
    }

    @Override
    public void dismissLoading() {
        // From a worker thread the dismissal is queued behind any show already posted, since the
        // main looper runs this Handler's posts in order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerSearchActivity1_.super.dismissLoading();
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
                    CustomerManagerSearchActivity1_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void showLoadingDialog(final int type, final boolean isNew, final String[] items) {
        // type, isNew and items are captured as final so the Runnable passes the caller's values;
        // items is the same array, so later changes to it are seen.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(type, isNew, items);
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerSearchActivity1_.super.showLoadingDialog(type, isNew, items);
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
                    CustomerManagerSearchActivity1_.super.showLoading(type, msg);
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
                    CustomerManagerSearchActivity1_.super.showConfirmDialog(message, title, confirmListener, cancelListener);
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // On the main thread the keyboard is hidden before this returns; from other threads it
            // is hidden only once the post runs.
            super.hideKeyboard();
        } else {
            uiHandler_.post(new Runnable() {
                @Override
                public void run() {
                    CustomerManagerSearchActivity1_.super.hideKeyboard();
                }
            });
        }
    }

}
