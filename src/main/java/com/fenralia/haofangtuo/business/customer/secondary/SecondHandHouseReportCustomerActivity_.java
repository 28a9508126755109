/*
 * Binds a report-customer form screen's views, click handlers and launch extras onto the fields
 * and methods of SecondHandHouseReportCustomerBase, and moves its UI calls onto the main thread.
 * onCreate makes a private OnViewChangedNotifier current, registers this activity with it while
 * reading the intent extras, then puts the previous notifier back and sets the layout. Each
 * setContentView variant fires that notifier, which calls onViewChanged to look up views, attach
 * click listeners and finally run setupViews. Most UI overrides run the base method directly when
 * already on the main thread and otherwise post it through mainHandler; four of them always post.
 */
package com.fenralia.haofangtuo.business.customer.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.customer.secondary.SecondaryCtrDetailBean;
import com.fenralia.haofangtuo.widget.ExtendGridlayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass that adds lifecycle wiring and thread dispatch to the base screen; the base class
 * declares the view fields, extras fields and behavior methods that this class fills in and calls.
 */
public final class SecondHandHouseReportCustomerActivity_
        extends SecondHandHouseReportCustomerBase
        implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance. onCreate makes it the current notifier only while init registers the
     * listener, and every setContentView override later fires it so onViewChanged runs.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Created at field initialization against the main looper, so anything posted through it runs
     * on the UI thread no matter which thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Copies each recognized extra into its field only when its key is present, so an absent key
     * leaves the field's current value in place; with no extras at all nothing changes. Called
     * from init during onCreate and again from setIntent.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("type")) {
                // getInt is reached only after containsKey, so a missing key never resets type to
                // the default 0.
                this.type = extras_.getInt("type");
            }
            if (extras_.containsKey("key_hft_mobile")) {
                this.mobile = extras_.getString("key_hft_mobile");
            }
            if (extras_.containsKey("name")) {
                this.customerName = extras_.getString("name");
            }
            if (extras_.containsKey("second_hand_house_customer")) {
                // The cast requires the stored parcelable to be a SecondaryCtrDetailBean; any
                // other type throws ClassCastException here.
                this.customer = (SecondaryCtrDetailBean) extras_.getParcelable("second_hand_house_customer");
            }
        }
    }

    /**
     * Runs inside onCreate while viewInjector is the current notifier, which is why the static
     * registration on the next line lands on this instance's notifier. savedInstanceState is
     * accepted but not read here.
     */
    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // app is set before super.onCreate runs, so base-class code in onCreate can already use
        // it.
        this.app = App_.getInstance();
        readIntentExtras();
    }

    /**
     * Pattern shared by most overrides below: on the main thread the base method runs
     * synchronously; on any other thread it is posted to mainHandler and the call returns before
     * the work happens.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void showOptionsList(final int requestCode, final boolean multipleSelections, final java.lang.String[] options) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOptionsList(requestCode, multipleSelections, options);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showOptionsList(requestCode, multipleSelections, options);
                }
            });
        }
    }

    @Override
    public void showItemList(final int requestCode, final java.lang.String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showItemList(requestCode, items);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showItemList(requestCode, items);
                }
            });
        }
    }

    /**
     * The activity argument is passed through rather than replaced by this, so the base method
     * receives whatever activity the caller chose.
     */
    @Override
    public void requestPermissions(final android.app.Activity activity, final int id, final java.lang.String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermissions(activity, id, permissions);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.requestPermissions(activity, id, permissions);
                }
            });
        }
    }

    /**
     * No thread check here: the call always posts, even from the main thread, so the fragment is
     * shown only after the current main-thread message finishes.
     */
    @Override
    public void showFragment(final android.support.v4.app.Fragment fragment) {
        mainHandler.post(new Runnable() {
            public void run() {
                SecondHandHouseReportCustomerActivity_.super.showFragment(fragment);
            }
        });
    }

    /**
     * Always posts like showFragment, so a fragment and tag given on the main thread are applied
     * on a later pass of the main loop, not before this method returns.
     */
    @Override
    public void showFragmentWithTag(final android.support.v4.app.Fragment fragment, final java.lang.String tag) {
        mainHandler.post(new Runnable() {
            public void run() {
                SecondHandHouseReportCustomerActivity_.super.showFragmentWithTag(fragment, tag);
            }
        });
    }

    @Override
    public void showViewAt(final android.view.View view, final int pos) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showViewAt(view, pos);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showViewAt(view, pos);
                }
            });
        }
    }

    /**
     * Called through viewInjector each time setContentView runs. findViewById returns null for an
     * id absent from the current layout, so any of these fields can be null, which is why each
     * listener block below checks first.
     */
    @Override
    public void onViewChanged(HasViews rootView) {
        this.titleLabel = ((android.widget.TextView) rootView.findViewById(R.id.title_pagelabel_tv));
        this.rightText = ((android.widget.TextView) rootView.findViewById(R.id.right_tv));
        this.backText = ((android.widget.TextView) rootView.findViewById(R.id.title_back_tv));
        this.phoneEdit = ((android.widget.EditText) rootView.findViewById(R.id.activity_nh_filing_phone_et));
        this.customerInfoContent = ((android.widget.LinearLayout) rootView.findViewById(R.id.ll_customerinfo_content));
        this.submitButton = ((android.widget.Button) rootView.findViewById(R.id.activity_nh_filing_submit_tv));
        this.extendTitle = ((android.widget.TextView) rootView.findViewById(R.id.view_extend_title_ll));
        this.jobGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_job_gl));
        this.extendIcon = ((android.widget.TextView) rootView.findViewById(R.id.view_extend_icon_ll));
        this.totalPriceGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_totalprice_gl));
        this.intentionText = ((android.widget.TextView) rootView.findViewById(R.id.activity_nh_filing_intention_tv01));
        this.commissionGrid = ((ExtendGridlayout) rootView.findViewById(R.id.commission_egl));
        this.nameEdit = ((android.widget.EditText) rootView.findViewById(R.id.activity_nh_filing_name_et));
        this.extendTitleLayout = ((android.widget.LinearLayout) rootView.findViewById(R.id.ll_view_extend_title));
        this.propertyGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_property_gl));
        this.commentEdit = ((android.widget.EditText) rootView.findViewById(R.id.et_report_comment));
        this.targetCityGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_tagertcity_gl));
        this.incomeGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_income_gl));
        this.houseTypeGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_housetype_gl));
        this.ageGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_age_gl));
        this.targetRegionGrid = ((ExtendGridlayout) rootView.findViewById(R.id.activity_nh_filing_tagertregion_gl));
        {
            // Skipped when the layout has no right_tv, leaving the click without a handler instead
            // of failing with a null pointer.
            if (rightText != null) {
                rightText.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        SecondHandHouseReportCustomerActivity_.this.onRightClick();
                    }
                });
            }
        }
        {
            if (backText != null) {
                backText.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        SecondHandHouseReportCustomerActivity_.this.onBackClick();
                    }
                });
            }
        }
        {
            if (submitButton != null) {
                submitButton.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        SecondHandHouseReportCustomerActivity_.this.onSubmitClick();
                    }
                });
            }
        }
        {
            // The whole extend-title row is the click target rather than the title text or icon
            // views bound above.
            if (extendTitleLayout != null) {
                extendTitleLayout.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View view) {
                        SecondHandHouseReportCustomerActivity_.this.onTitleClick();
                    }
                });
            }
        }
        // Runs last so every view field is bound and every listener attached before the base class
        // configures the views; it runs again on each later setContentView call.
        setupViews();
    }

    @Override
    public void showIconDialog(final java.lang.String id, final int requestCode, final com.melbetor.android.library.util.icon.Icon[] options) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showIconDialog(id, requestCode, options);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showIconDialog(id, requestCode, options);
                }
            });
        }
    }

    /**
     * Same thread check as showLoading; the listener is handed to the base dialog unchanged, and a
     * background caller gets no signal of when the dialog actually appears.
     */
    @Override
    public void showConfirmDialog(final java.lang.String title, final java.lang.String message, final android.content.DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, confirmListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showConfirmDialog(title, message, confirmListener);
                }
            });
        }
    }

    @Override
    public void showDualButtonDialog(final java.lang.String title, final java.lang.String message, final android.view.View.OnClickListener confirmListener, final android.view.View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDualButtonDialog(title, message, confirmListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showDualButtonDialog(title, message, confirmListener, cancelListener);
                }
            });
        }
    }

    @Override
    public void showTitledDialog(final java.lang.String title, final java.lang.String label, final java.lang.String message, final android.content.DialogInterface.OnClickListener confirmListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showTitledDialog(title, label, message, confirmListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showTitledDialog(title, label, message, confirmListener);
                }
            });
        }
    }

    @Override
    public void showActionDialog(final java.lang.String title, final java.lang.String label, final java.lang.String message, final java.lang.String actionId, final android.view.View.OnClickListener confirmListener, final android.view.View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showActionDialog(title, label, message, actionId, confirmListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showActionDialog(title, label, message, actionId, confirmListener, cancelListener);
                }
            });
        }
    }

    /**
     * isEditable is forwarded unchanged with the other six arguments; all are final so the posted
     * task can capture them.
     */
    @Override
    public void showCancelableDialog(final java.lang.String title, final java.lang.String label, final java.lang.String message, final java.lang.String actionId, final android.view.View.OnClickListener confirmListener, final android.view.View.OnClickListener cancelListener, final boolean isEditable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCancelableDialog(title, label, message, actionId, confirmListener, cancelListener, isEditable);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showCancelableDialog(title, label, message, actionId, confirmListener, cancelListener, isEditable);
                }
            });
        }
    }

    /**
     * showMessages uses the thread check while hideMessages always posts, which decides their
     * order when both are called on the main thread.
     */
    @Override
    public void showMessages(final java.lang.String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showMessages(messages);
                }
            });
        }
    }

    @Override
    public void showPromptDialog(final java.lang.String title, final java.lang.String message, final java.lang.String input, final java.lang.String hint, final android.view.View.OnClickListener confirmListener, final android.view.View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPromptDialog(title, message, input, hint, confirmListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showPromptDialog(title, message, input, hint, confirmListener, cancelListener);
                }
            });
        }
    }

    /**
     * Always posts, so calling showMessages then hideMessages on the main thread shows first and
     * hides on the next pass of the main loop, never the other way round.
     */
    @Override
    public void hideMessages(final java.lang.String[] messages) {
        mainHandler.post(new Runnable() {
            public void run() {
                SecondHandHouseReportCustomerActivity_.super.hideMessages(messages);
            }
        });
    }

    /**
     * From a background thread the refresh only starts once the main thread reaches the posted
     * task; code after this call cannot assume the data is already refreshed.
     */
    @Override
    public void refreshData() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.refreshData();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.refreshData();
                }
            });
        }
    }

    @Override
    public void hideProgress() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideProgress();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.hideProgress();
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
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showEmptyView();
                }
            });
        }
    }

    @Override
    public void clearInput() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.clearInput();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.clearInput();
                }
            });
        }
    }

    @Override
    public void resetSelections() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.resetSelections();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.resetSelections();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Order matters: the private notifier must be current before init registers the listener, and
     * the previous notifier is restored after super.onCreate so registrations made elsewhere go to
     * it again. The layout is set last; its setContentView override fires viewInjector directly,
     * which works even though that notifier is no longer current.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousInjector_ = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector_);
        setContentView(R.layout.activity_second_hand_report_customer);
    }

    /**
     * The repeat-count test limits the call to the first down event of a held key; super.onKeyDown
     * is still called afterwards and its result returned in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dispatch back presses manually on SDK versions before 5
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same main-thread dispatch as the other UI overrides, so the detail view is always touched on
     * the UI thread.
     */
    @Override
    public void showCustomerDetail() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCustomerDetail();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.showCustomerDetail();
                }
            });
        }
    }

    /**
     * Each setContentView variant calls the base first so the new views exist before the notifier
     * triggers onViewChanged to rebind fields and listeners.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    /**
     * Re-reads extras from the new intent; because readIntentExtras only overwrites present keys,
     * a new intent carrying just type changes type and keeps the earlier mobile, customerName and
     * customer.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public void enableSubmit() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.enableSubmit();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.enableSubmit();
                }
            });
        }
    }

    /**
     * Shares the thread check with enableSubmit, so calls from one background thread are posted
     * and run on the main thread in the order they were made.
     */
    @Override
    public void disableSubmit() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.disableSubmit();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    SecondHandHouseReportCustomerActivity_.super.disableSubmit();
                }
            });
        }
    }

    /**
     * Always posts; if called on the main thread just before hideProgress, hideProgress runs first
     * because it executes synchronously while this task waits in the queue.
     */
    @Override
    public void showSuccessMessage() {
        mainHandler.post(new Runnable() {
            public void run() {
                SecondHandHouseReportCustomerActivity_.super.showSuccessMessage();
            }
        });
    }
}
