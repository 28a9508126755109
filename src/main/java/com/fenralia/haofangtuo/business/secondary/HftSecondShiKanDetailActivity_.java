/*
 * Extends HftSecondShiKanDetailActivity to read a detail id from the launching intent, bind its
 * views and click handlers once a layout is set, and run its UI helper calls on the main thread.
 * In onCreate it makes its own OnViewChangedNotifier current, registers itself on it, stores
 * App_.getInstance() and the id, runs the superclass onCreate, restores the previous notifier, and
 * then sets the layout. Each setContentView overload ends by notifying viewInjector, which calls
 * onViewChanged; that fills every view field, wires three click handlers and calls afterViews
 * last. The dialog, loading, toast and keyboard overrides call the superclass at once on the main
 * thread and post to uiHandler from any other thread. setIntent re-reads the id, so a replacing
 * intent updates detailId without rebinding views.
 */
package com.fenralia.haofangtuo.business.secondary;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.ninegridimagebox.SquaredUpView;
import com.melbetor.android.library.util.icon.Icon;

public final class HftSecondShiKanDetailActivity_
    extends HftSecondShiKanDetailActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity. It is the current static notifier only in the first part of
     * onCreate, so the registration in initInjectorAndState attaches this activity to it, and each
     * setContentView overload fires it to run onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper. Runnables posted from worker threads run on the UI thread in post
     * order, after the calling method has already returned.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Sets detailId from an "id" entry, first from the data URI query, then from the extras, so
     * the extras value wins when both exist. Example: a data URI with query id=7 and an extra id
     * of "9" leave detailId as "9". When neither holds "id", detailId keeps whatever value it had
     * before.
     */
    private void readIdFromIntent() {
        Uri data_ = getIntent().getData();
        if (data_!= null && data_.getQueryParameterNames().size() > 0 && data_.getQueryParameterNames().contains("id")) {
            try {
                // Any exception while reading the query value is printed and detailId keeps its
                // earlier value.
                detailId = data_.getQueryParameter("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Bundle.getString returns null when the "id" entry is not a String, so a non-string
            // extra sets detailId to null and drops any value taken from the URI.
            if (extras_.containsKey("id")) {
                detailId = extras_.getString("id");
            }
        }
    }

    /**
     * Runs while viewInjector is the current notifier, so the registration lands on this
     * activity's own notifier. app and detailId are assigned here so both are set before
     * super.onCreate runs.
     */
    private void initInjectorAndState(Bundle savedInstanceState_) {
        // This registers this activity with the static OnViewChangedNotifier.replaceNotifier overload, which takes an
        // OnViewChangedListener.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        readIdFromIntent();
    }

    /**
     * Thread rule shared by the UI helpers below: on the main thread the superclass runs at once;
     * from any other thread the call is posted to uiHandler, so the caller returns before the
     * dialog appears and the final arguments are captured for later.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // The main thread is recognised by comparing the current thread's id with the id of the
        // main looper's thread.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    // The qualified super call skips this override and runs the superclass version
                    // directly, now on the UI thread.
                    HftSecondShiKanDetailActivity_ .super.showLoadingDialog(strId, cancelable, objects);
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
                    HftSecondShiKanDetailActivity_ .super.showLoading(strId, objects);
                }

            }
            );
        }
    }

    /**
     * A toast posted from a worker thread appears only after any UI work already queued on the
     * main looper.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showToast(message, duration, icons);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondShiKanDetailActivity_ .super.showToast(message, duration, icons);
                }

            }
            );
        }
    }

    /**
     * This overload and the one taking buttonText follow the same thread rule and differ only in
     * the extra button label passed on.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showConfirm(title, message, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondShiKanDetailActivity_ .super.showConfirm(title, message, listener);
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
                    HftSecondShiKanDetailActivity_ .super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondShiKanDetailActivity_ .super.showConfirm(title, message, buttonText, listener);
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
                    HftSecondShiKanDetailActivity_ .super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * cancelable is captured along with the six other arguments so the posted call receives the
     * same values.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondShiKanDetailActivity_ .super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }

            }
            );
        }
    }

    /**
     * Called through viewInjector after each setContentView, with this activity as viewFinder.
     * Each field is looked up by id; a view missing from the current layout leaves its field null.
     * Each cast throws ClassCastException if the view at that id has another type.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews viewFinder) {
        rightTv = ((TextView) viewFinder.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) viewFinder.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) viewFinder.findViewById(R.id.title_pagelabel_tv));
        zhuangxiuIconTv = ((TextView) viewFinder.findViewById(R.id.zhuangxiu_icon_tv));
        directionIconTv = ((TextView) viewFinder.findViewById(R.id.direction_icon_tv));
        reason = ((TextView) viewFinder.findViewById(R.id.reason));
        birthdayTv = ((TextView) viewFinder.findViewById(R.id.birthday_tv));
        huxingIconTv = ((TextView) viewFinder.findViewById(R.id.huxing_icon_tv));
        scrollView = ((ScrollView) viewFinder.findViewById(R.id.scrollView));
        floorTv = ((TextView) viewFinder.findViewById(R.id.floor_tv));
        locationInfo = ((TextView) viewFinder.findViewById(R.id.location_info));
        houseTypePicsList = ((SquaredUpView) viewFinder.findViewById(R.id.shikan_esf_house_type_pics_list));
        houseTypeIconTv = ((TextView) viewFinder.findViewById(R.id.house_type_icon_tv));
        houseDesc = ((TextView) viewFinder.findViewById(R.id.house_desc));
        rentIconTv = ((TextView) viewFinder.findViewById(R.id.rent_icon_tv));
        plotTypePicsTitle = ((TextView) viewFinder.findViewById(R.id.plot_type_pics_title));
        houseTitleDesc = ((TextView) viewFinder.findViewById(R.id.house_title_desc));
        houseTypeTv = ((TextView) viewFinder.findViewById(R.id.house_type_tv));
        birthdayIconTv = ((TextView) viewFinder.findViewById(R.id.birthday_icon_tv));
        shenheResultLly = ((RelativeLayout) viewFinder.findViewById(R.id.shenhe_result_lly));
        areaTv = ((TextView) viewFinder.findViewById(R.id.area_tv));
        agentNameTv = ((TextView) viewFinder.findViewById(R.id.agent_name_tv));
        indoorPicsList = ((SquaredUpView) viewFinder.findViewById(R.id.shikan_esf_indoor_pics_list));
        contextLly2 = ((LinearLayout) viewFinder.findViewById(R.id.context_lly2));
        directionTv = ((TextView) viewFinder.findViewById(R.id.direction_tv));
        judgeInfo = ((TextView) viewFinder.findViewById(R.id.judge_info));
        groupPhotoPicsList = ((SquaredUpView) viewFinder.findViewById(R.id.shikan_esf_group_photo_pics_list));
        shenHeResultIcon = ((TextView) viewFinder.findViewById(R.id.shen_he_result_icon));
        houseIfTrueIcon = ((ImageView) viewFinder.findViewById(R.id.house_if_true_icon));
        shenHeResult = ((TextView) viewFinder.findViewById(R.id.shen_he_result));
        descriptionMoreArrow = ((TextView) viewFinder.findViewById(R.id.description_more_arrow));
        houseNameTv = ((TextView) viewFinder.findViewById(R.id.house_name_tv));
        rentTv = ((TextView) viewFinder.findViewById(R.id.rent_tv));
        floorIconTv = ((TextView) viewFinder.findViewById(R.id.floor_icon_tv));
        huxingTv = ((TextView) viewFinder.findViewById(R.id.huxing_tv));
        plotTypePicsList = ((SquaredUpView) viewFinder.findViewById(R.id.shikan_esf_plot_type_pics_list));
        labelLly = ((LinearLayout) viewFinder.findViewById(R.id.label_lly));
        contextLly1 = ((LinearLayout) viewFinder.findViewById(R.id.context_lly1));
        areaIconTv = ((TextView) viewFinder.findViewById(R.id.area_icon_tv));
        zhuangxiuTv = ((TextView) viewFinder.findViewById(R.id.zhuangxiu_tv));
        houseAddressTv = ((TextView) viewFinder.findViewById(R.id.house_address_tv));
        agentPhoneTv = ((TextView) viewFinder.findViewById(R.id.agent_phone_tv));
        // The null checks skip wiring when a view is absent. setOnClickListener replaces any
        // earlier listener, so a later setContentView does not stack handlers.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }

            }
            );
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onRightClick();
                }

            }
            );
        }
        // Tapping descriptionMoreArrow calls onDescriptionMoreClick.
        if (descriptionMoreArrow!= null) {
            descriptionMoreArrow.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onDescriptionMoreClick();
                }

            }
            );
        }
        // afterViews runs last, so it sees every field assigned and, in this class, detailId
        // already read in onCreate. It runs again on each later setContentView call.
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
                    HftSecondShiKanDetailActivity_ .super.showDefaultLoading(textIds);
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
                    HftSecondShiKanDetailActivity_ .super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }

            }
            );
        }
    }

    /**
     * Unlike the other helpers, this one posts even when already on the main thread, so the
     * messages never show synchronously; they appear after the current UI work finishes.
     */
    @Override
    public void showMessages(final String[] messages) {
        uiHandler.post(new Runnable() {


            @Override
            public void run() {
                HftSecondShiKanDetailActivity_ .super.showMessages(messages);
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
                    HftSecondShiKanDetailActivity_ .super.hideConfirmDialog();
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
                    HftSecondShiKanDetailActivity_ .super.dismissLoading();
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
                    HftSecondShiKanDetailActivity_ .super.dismissConfirm();
                }

            }
            );
        }
    }

    /**
     * Order matters: the notifier swap and initInjectorAndState come before super.onCreate so app
     * and detailId are set first, and setContentView comes last so onViewChanged and afterViews
     * run after the previous notifier is restored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is passed back to OnViewChangedNotifier.replaceNotifier after super.onCreate, so that
        // OnViewChangedNotifier.replaceNotifier call and this one must stay paired around initInjectorAndState and
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier viewInjector_ = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initInjectorAndState(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector_);
        // Setting the layout fires viewInjector, so onViewChanged and afterViews run before
        // onCreate returns.
        setContentView(R.layout.activity_hft_second_shikan_detail);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case  KeyEvent.KEYCODE_BACK:
                // The back key is handled here only when SdkVersionHelper.getSdkInt() is below ECLAIR. Only the
                // first press with a repeat count of 0 calls onBackPressed. Either way the event
                // still goes to super.onKeyDown.
                if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                }
                break;
        }
        // The result is always the superclass result, whether or not onBackPressed was called
        // above.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The no-argument showLoading and hideKeyboard follow the same thread rule as the helpers
     * above.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            super.showLoading();
        } else {
            uiHandler.post(new Runnable() {


                @Override
                public void run() {
                    HftSecondShiKanDetailActivity_ .super.showLoading();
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
                    HftSecondShiKanDetailActivity_ .super.hideKeyboard();
                }

            }
            );
        }
    }

    /**
     * super.setContentView must run first so the lookups in onViewChanged find the new view
     * hierarchy; the notify then runs onViewChanged on the calling thread.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Same order for a view passed in directly: install it, then notify so the fields are rebound
     * from it.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * super.setIntent must run first because readIdFromIntent reads getIntent. Afterwards detailId
     * reflects the new intent, or keeps its old value when that intent has no "id"; views and
     * afterViews are not rerun here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIdFromIntent();
    }

}
