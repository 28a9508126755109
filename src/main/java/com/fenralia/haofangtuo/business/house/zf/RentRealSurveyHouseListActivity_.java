/*
 * Extends the real-survey house list screen with AndroidAnnotations wiring: its own view-change
 * registry, view lookup with click handlers, and main-thread forwarding of UI helpers. onCreate
 * swaps in the registry, registers this activity, sets app, runs the base onCreate, restores the
 * previous notifier, and then sets the filter-list layout. Each setContentView call notifies the
 * registry, whose onViewChanged binds the list, filter and header views, attaches listeners and
 * calls initViews. Nothing is read from the launching intent here.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.HftConditionFilterView;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.melbetor.android.library.util.icon.Icon;
import com.melbetor.android.library.widget.ObstrctEventFrameLayout;

public final class RentRealSurveyHouseListActivity_
    extends RentRealSurveyHouseListActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{


    /**
     * Receives this activity's registration during onCreate and is notified directly by each
     * setContentView overload, after the global notifier has been restored.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier surveyViewRegistry = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Main-looper handler used to move UI helper calls off worker threads. Runnables posted from
     * one thread run in the order they were posted.
     */
    private Handler surveyUiHandler = new Handler(Looper.getMainLooper());


    private void initSurveyFromBundle(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so it must run after surveyViewRegistry
        // has been swapped in. app is set here, before the base onCreate runs.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // Runs the base method directly on the UI thread. From other threads it posts and returns
        // at once, so the loading dialog appears only when the main looper reaches the runnable.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call targets the base implementation. Calling the method
                    // on this would route back through this override.
                    RentRealSurveyHouseListActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final OnClickListener listenerYes, final OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final OnClickListener listenerYes, final OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final OnClickListener listenerYes, final OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // cancelable is forwarded together with the other six captured arguments.
                    RentRealSurveyHouseListActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // For ids missing from the current layout, findViewById returns null and the field stays
        // null. For the clickable views, no listener is then set.
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        // Custom widget types are cast directly, so a view of another class under these ids would
        // throw ClassCastException here.
        this.filterView = ((HftConditionFilterView) hasViews.findViewById(R.id.ablwf_filter_cfv));
        this.listView = ((SwipeRefreshRecyclerView) hasViews.findViewById(R.id.list_with_filter_test));
        this.ablwfTitleLeftTv = ((TextView) hasViews.findViewById(R.id.ablwf_title_left_tv));
        this.packageLabel = ((TextView) hasViews.findViewById(R.id.package_label));
        this.ablwfTitleCenterTv = ((TextView) hasViews.findViewById(R.id.ablwf_title_center_tv));
        this.updateTimeTv = ((TextView) hasViews.findViewById(R.id.update_time_tv));
        this.packageLayout = ((RelativeLayout) hasViews.findViewById(R.id.package_layout));
        this.pageShade = ((ImageView) hasViews.findViewById(R.id.ablwf_page_shade));
        this.surveyPackageIcon = ((TextView) hasViews.findViewById(R.id.survey_package_icon));
        this.surveyTotalNum = ((TextView) hasViews.findViewById(R.id.survey_total_num));
        this.pageObstctLayout = ((ObstrctEventFrameLayout) hasViews.findViewById(R.id.ablwf_page_obstct_layout));
        // Four views get listeners: the right text, the title back text, the package layout and
        // the left title text, each calling its base-class handler.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentRealSurveyHouseListActivity_.this.onRightClick();
                }
            });
        }
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentRealSurveyHouseListActivity_.this.onBackClick();
                }
            });
        }
        if (packageLayout != null) {
            packageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentRealSurveyHouseListActivity_.this.onPackageClick();
                }
            });
        }
        if (ablwfTitleLeftTv != null) {
            ablwfTitleLeftTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentRealSurveyHouseListActivity_.this.onTitleLeftClick();
                }
            });
        }
        // Runs after every field and listener is set, so initViews can rely on them. Another
        // setContentView call repeats the whole binding and calls initViews again.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final OnClickListener listenerYes, final OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the UI thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Posting even from the main thread defers the messages until the current UI work
        // finishes, so the caller carries on before they appear.
        this.surveyUiHandler.post(new Runnable() {
            @Override
            public void run() {
                RentRealSurveyHouseListActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the process-wide notifier and installs this activity's registry, so the
        // registration in initSurveyFromBundle goes to it.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(surveyViewRegistry);
        initSurveyFromBundle(savedInstanceState);
        // The base onCreate sees app already set.
        super.onCreate(savedInstanceState);
        // Restored before setContentView. The layout call still reaches onViewChanged because the
        // overloads notify surveyViewRegistry through the field.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        setContentView(R.layout.activity_real_survey_list_with_filter);
    }

    // Devices older than Eclair do not call onBackPressed on their own.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed is called here only below Eclair and only for the first back press, when
        // the repeat count is 0. The event then still goes to the base handler.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        // Follows the same thread rule. A worker thread that calls this and then dismissLoading
        // gets both posted in that order, so the dismissal runs after the show.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.surveyUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentRealSurveyHouseListActivity_.super.dismissLoading();
                }
            });
        }
    }

    public void setContentView(int layoutResID) {
        // Notifies after the base call so the new hierarchy exists when onViewChanged looks up
        // views.
        super.setContentView(layoutResID);
        surveyViewRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view) {
        // Same order as the layout-id overload, so a view set directly also rebinds the fields and
        // reruns initViews.
        super.setContentView(view);
        surveyViewRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        surveyViewRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

}
