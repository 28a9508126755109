/*
 * Attaches the views and click handlers of the activity_my_recommends layout to the parent
 * activity and moves its UI helper calls onto the main thread. onCreate swaps in this activity's
 * OnViewChangedNotifier while injectDependencies registers it and sets app, then runs the parent's
 * onCreate, restores the previous notifier and inflates the layout. The setContentView overloads
 * then notify, so onViewChanged looks up the header, the summary counters, the
 * SwipeRefreshRecyclerView list, the error page and the main body, attaches listeners and ends
 * with initViews.
 */
package com.fenralia.haofangtuo.business.uc.pubrequirementView;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyRecommendsActivity_ extends MyRecommendsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives the registration made in injectDependencies only because onCreate makes it the
     * current notifier first; the setContentView overloads notify it afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Tied to the main looper: work posted here from other threads runs on the UI thread, first
     * in, first out.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only sets app; nothing is read from the intent here and setIntent is not overridden. The
     * registration call must happen while onCreate has this activity's notifier installed.
     */
    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Runs the parent directly when already on the UI thread; otherwise it queues the call on
        // mainHandler and returns at once, so the dialog appears when the main thread reaches the
        // posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // The captured final parameters and the MyRecommendsActivity_.super target keep the
            // posted call from looping back into this override.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            }
            );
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
                    MyRecommendsActivity_.super.showLoading(strId, objects);
                }
            }
            );
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // On the posted path the icons array is captured by reference, so changes made to it
        // before the task runs are seen by the parent's showToast.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.showToast(message, duration, icons);
                }
            }
            );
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
                    MyRecommendsActivity_.super.showConfirm(title, message, listener);
                }
            }
            );
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.showConfirm(title, message, sureText, listener);
                }
            }
            );
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            }
            );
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
                    MyRecommendsActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            }
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously current notifier so it can be restored after the parent's onCreate;
        // between the two swaps, registrations go to this activity's notifier.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
        // Inflation triggers onViewChanged through the overridden setContentView, so views are
        // bound only once the parent's onCreate has run.
        this.setContentView(R.layout.activity_my_recommends);
    }

    /**
     * All three overloads notify after the content is set; calling any of them again looks up
     * every view again and reruns initViews.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the current content comes back null; each cast assumes that the id,
        // when present, belongs to a view of the field's type.
        this.backView = (TextView) hasViews.findViewById(R.id.title_back_tv);
        this.titlePageLabelTv = (TextView) hasViews.findViewById(R.id.title_pagelabel_tv);
        this.rightTv = (TextView) hasViews.findViewById(R.id.right_tv);
        this.suggestView = (TextView) hasViews.findViewById(R.id.my_recommends_suggest);
        this.titlePageLabelTv = this.titlePageLabelTv;
        this.summaryNumberView = (TextView) hasViews.findViewById(R.id.my_recommends_summary_number);
        this.listView = (SwipeRefreshRecyclerView) hasViews.findViewById(R.id.my_recommends_list);
        this.dealNumberView = (TextView) hasViews.findViewById(R.id.my_recommends_summary_deal_number);
        // backButtonView and backView end up as the same TextView, or both null.
        this.backButtonView = this.backView;
        this.onShelfNumberView = (TextView) hasViews.findViewById(R.id.my_recommends_summary_onshelf_number);
        this.errorPageLayout = (RelativeLayout) hasViews.findViewById(R.id.my_recommends_error_page);
        this.mainBodyLayout = (LinearLayout) hasViews.findViewById(R.id.my_recommends_main_body);
        if (this.backView != null) {
            this.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyRecommendsActivity_.this.onBackClicked();
                }
            }
            );
            this.backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyRecommendsActivity_.this.onTitleBackTapped();
                }
            }
            );
        }
        // Taps on the right-hand title view, the suggestion view and the button forward to
        // onRightClick, onSuggestClicked and onButtonClicked, and each listener is attached only
        // when its view exists.
        if (this.rightTv != null) {
            this.rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyRecommendsActivity_.this.onRightClick();
                }
            }
            );
        }
        if (this.suggestView != null) {
            this.suggestView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyRecommendsActivity_.this.onSuggestClicked();
                }
            });
        }
        // my_recommends_button is used only for its click and is not kept in a field.
        View myRecommendsButton = hasViews.findViewById(R.id.my_recommends_button);
        if (myRecommendsButton != null) {
            myRecommendsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyRecommendsActivity_.this.onButtonClicked();
                }
            });
        }
        // initViews comes after every lookup, so the list, counter, error-page and main-body
        // fields are already assigned (or null) when it runs.
        this.initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.showDefaultLoading(textIds);
                }
            }
            );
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
                    MyRecommendsActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            }
            );
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Always posts, even from the main thread, so the messages are shown after the current UI
        // work instead of immediately.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyRecommendsActivity_.super.showMessages(messages);
            }
        }
        );
    }

    @Override
    public void hideConfirmDialog() {
        // Hiding from a background thread is queued, so a confirm dialog posted earlier to
        // mainHandler from that thread is shown before it is hidden.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.hideConfirmDialog();
                }
            }
            );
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
                    MyRecommendsActivity_.super.hideKeyboard();
                }
            }
            );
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
                    MyRecommendsActivity_.super.dismissConfirm();
                }
            }
            );
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) is sent to onBackPressed here only on devices below
        // ECLAIR; in either case the key event is then handed to the parent, whose result is
        // returned.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.showLoading();
                }
            }
            );
        }
    }

    @Override
    public void dismissLoading() {
        // A dismiss from a background thread is queued behind any show already posted to
        // mainHandler, so a show followed by a dismiss from one worker thread runs in that order.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MyRecommendsActivity_.super.dismissLoading();
                }
            }
            );
        }
    }
}
