/*
 * Subclasses the recommend-see-house screen to fill in its fields and wire its views around the
 * parent's own setup. On creation it reads reportId and customerId from the launching intent:
 * first from the data URI's query string, then from the extras, which win when both carry a key.
 * Each setContentView call notifies a per-instance notifier, whose callback looks up the title
 * bar, error view, list and empty layout by id, attaches the two title-bar click handlers, and
 * then calls initViews. The dialog, loading, toast and keyboard overrides let callers on any
 * thread reach the parent's UI methods, which then run on the main thread.
 */
package com.fenralia.haofangtuo.business.daikan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendSeeHouseActivity_
        extends RecommendSeeHouseActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. onCreate makes it the current static notifier, so this activity's
     * listener registration and its later setContentView notifications go through it and not
     * through another screen's notifier.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper when the instance is built, so every Runnable posted through it
     * runs on the UI thread, whatever thread posted it. Posted calls run in the order they were
     * posted.
     */
    private android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is put back once the
        // parent's onCreate returns, so nesting with other screens stays balanced.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        // Must come before super.onCreate. The listener has to be registered before the parent
        // calls setContentView, and app, reportId and customerId must already hold their values
        // while the parent's onCreate runs.
        initAnnotations(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Below API level 5 the back key is routed to onBackPressed by hand
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) && (keyCode == android.view.KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // The event still goes on to super.onKeyDown below after this call.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAnnotations(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds this listener to whichever notifier is current. At
        // this point that is injectionHelper, because onCreate installed it just before.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Query-string values are applied first and extras second, so an extra overrides a query
     * parameter of the same name. A key absent from both sources leaves its field at its current
     * value.
     */
    private void readIntentParams() {
        android.net.Uri topScheme_ = getIntent().getData();
        // A URI with no query parameters skips straight to the extras.
        if (topScheme_ != null && topScheme_.getQueryParameterNames().size() > 0) {
            if (topScheme_.getQueryParameterNames().contains("reportId")) {
                try {
                    // parseInt throws on non-numeric or out-of-range text. For example,
                    // reportId=abc is caught below, printed, and leaves reportId as it was, so a
                    // reportId extra can still set it afterwards.
                    reportId = Integer.parseInt(topScheme_.getQueryParameter("reportId"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (topScheme_.getQueryParameterNames().contains("customerId")) {
                try {
                    customerId = Integer.parseInt(topScheme_.getQueryParameter("customerId"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // getExtras returns null when the intent carries no extras at all.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("reportId")) {
                // If the key is present but holds a non-int value, getInt returns 0, and that 0
                // overwrites whatever the query string set.
                reportId = extras_.getInt("reportId");
            }
            if (extras_.containsKey("customerId")) {
                customerId = extras_.getInt("customerId");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After the parent installs the layout, this triggers onViewChanged, which binds the view
        // fields and calls initViews. Every call to any of the three overloads does this again, so
        // setting content twice runs initViews twice.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps reportId and customerId in step with the new intent. Keys missing from
        // the new intent keep their old values.
        readIntentParams();
    }

    @Override
    public void showLoadingDialog(int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent is called directly and synchronously. From any other
        // thread the call is queued, and this method returns before the dialog is shown.
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            // Copied into a final local so the anonymous Runnable can capture it, since the
            // parameter itself is not declared final.
            final int strId_ = strId;
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showLoadingDialog(strId_, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDefaultLoading(textIds);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, DialogInterface.OnClickListener listener) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showMessages(final String[] messages) {
        // Always queued on the main thread, even when called from it
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                RecommendSeeHouseActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void dismissLoading() {
        // Posted calls keep their order. A loading view shown by an earlier posted call is
        // therefore dismissed after it appears, not before.
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.dismissLoading();
                }
            });
        }
    }

    @Override
    public void showLoading() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if ((Thread.currentThread() == android.os.Looper.getMainLooper().getThread())) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    RecommendSeeHouseActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the current layout lacks an id. The fields are assigned
        // anyway; only the click wiring below checks for null.
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        networkErrView = hasViews.findViewById(R.id.network_err);
        recyclerView = ((SwipeRefreshRecyclerView) hasViews.findViewById(R.id.recommend_see_house_recycler_view));
        emptyLayout = ((LinearLayout) hasViews.findViewById(R.id.have_no_reommend_house_empty_layout));
        // The title bar's right text forwards taps to onRightClick, and the back text below
        // forwards them to onBackClick.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecommendSeeHouseActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    RecommendSeeHouseActivity_.this.onBackClick();
                }
            });
        }
        // initViews runs last, so every field above is already assigned when it is called.
        initViews();
    }
}
