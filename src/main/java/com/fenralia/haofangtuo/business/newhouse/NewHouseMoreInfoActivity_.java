/*
 * Subclasses the new-house more-info screen so that its parent's dialog, toast, loading and
 * keyboard methods can be called from any thread, and wires the layout's views into the parent's
 * fields. onCreate makes viewNotifier the current notifier while init_ registers this activity
 * with it, stores the App_ instance and reads loupanId from the launching Intent. Every
 * setContentView then fires onViewChanged, which looks up each view by id, attaches the back and
 * right click handlers and finally calls initViews. Replacing the Intent through setIntent reads
 * loupanId again.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Creating the parent class directly skips everything added here: the thread hops, the view
 * binding, the click handlers and the loupanId parsing.
 */
public final class NewHouseMoreInfoActivity_
        extends NewHouseMoreInfoActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and is told after each setContentView. It is the
     * global current notifier only while onCreate is running.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper, so each Runnable posted here runs on the UI thread, in the order
     * posted, after the calling method has already returned.
     */
    private android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the parent is called at once and its effect is in place on return.
        // From any other thread the call is only queued, so the caller must not assume the dialog
        // is showing when this returns.
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId,cancelable,objects);
            return;
        }
        // The arguments are captured now, so later changes to the objects array before the post
        // runs are what the parent sees.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                // The qualified super call runs the parent's implementation directly from inside
                // the Runnable, without passing through the thread check again.
                NewHouseMoreInfoActivity_.super.showLoadingDialog(strId,cancelable,objects);
            }

        });
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showLoading(strId,objects);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showLoading(strId,objects);
            }

        });
    }

    /**
     * Same thread hop as above. A toast requested from a worker thread appears only once the main
     * thread reaches the posted Runnable.
     */
    @Override
    public void showToast(final String message, final int duration, final com.melbetor.android.library.util.icon.Icon[] icons) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showToast(message,duration,icons);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showToast(message,duration,icons);
            }

        });
    }

    @Override
    public void showConfirm(final String title, final String message, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showConfirm(title,message,listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showConfirm(title,message,listener);
            }

        });
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title,message,listenerYes,listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showConfirmDialog(title,message,listenerYes,listenerNo);
            }

        });
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialog(title,message,confirm,cancel,listenerYes,listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showDialog(title,message,confirm,cancel,listenerYes,listenerNo);
            }

        });
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final android.content.DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showConfirm(title,message,sureText,listener);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showConfirm(title,message,sureText,listener);
            }

        });
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title,message,confirm,cancel,listenerYes,listenerNo);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showDialogCancelableDefault(title,message,confirm,cancel,listenerYes,listenerNo);
            }

        });
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final android.view.View.OnClickListener listenerYes, final android.view.View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title,message,okPrompt,cancelTxt,listenerYes,listenerNo,cancelable);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showDialogCancelable(title,message,okPrompt,cancelTxt,listenerYes,listenerNo,cancelable);
            }

        });
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showDefaultLoading(textIds);
            }

        });
    }

    // Always queued on the main thread, even when already called from it
    @Override
    public void showMessages(final String[] messages) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showMessages(messages);
            }

        });
    }

    /**
     * Background calls are kept in order: a show and then a dismiss, both posted from worker
     * threads, run show-then-dismiss. A dismiss made on the main thread while a show is still
     * queued runs first, so the queued show then appears and stays.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.dismissLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.dismissLoading();
            }

        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.showLoading();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.showLoading();
            }

        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.hideConfirmDialog();
            }

        });
    }

    /**
     * The order is needed so that this activity is listening before the parent's onCreate can call
     * setContentView. Any setContentView made inside super.onCreate then binds the views at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whatever notifier was current, so it can be put back below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs before the parent's onCreate, so app and loupanId are already set when the parent's
        // code first reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPressed exists from API level 5 (ECLAIR). On older versions the back key is mapped
        // to it here, only for the first key-down (repeat count 0), so holding the key fires it
        // once. The event still goes to super either way.
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.dismissConfirm();
            }

        });
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == android.os.Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
            return;
        }
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                NewHouseMoreInfoActivity_.super.hideKeyboard();
            }

        });
    }

    /**
     * Each overload notifies only after the parent has set the view, so onViewChanged can find the
     * new views. Calling setContentView again rebinds every field and reattaches the click
     * listeners.
     */
    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Registers with whichever notifier is current, which is viewNotifier while onCreate is on the
     * stack.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = App_.getInstance();
        readLoupanId();
    }

    /**
     * Reads the URI query first and then the extras, so an extra wins. For example, data
     * "...?loupanId=12" with an int extra loupanId=34 gives 34. With neither present, loupanId
     * keeps its earlier value.
     */
    private void readLoupanId() {
        Uri uri = this.getIntent().getData();
        // The names check means a URI with no query, or one without this key, leaves loupanId
        // untouched.
        if ((uri != null) && (uri.getQueryParameterNames().size() > 0) && (uri.getQueryParameterNames().contains("loupanId"))) {
            try {
                // A non-numeric or empty value throws from parseInt; the exception is printed and
                // loupanId keeps its previous value.
                loupanId = Integer.parseInt(uri.getQueryParameter("loupanId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Bundle extra = this.getIntent().getExtras();
        if ((extra != null) && (extra.containsKey("loupanId"))) {
            // If the key holds something other than an int, Bundle.getInt returns its default of
            // 0, which overwrites any value taken from the URI.
            loupanId = extra.getInt("loupanId");
        }
    }

    /**
     * Re-parses the replacement Intent. Keys it lacks leave the loupanId read from the earlier
     * Intent in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readLoupanId();
    }

    /**
     * findViewById returns null for ids absent from the current layout, so any of these fields may
     * be null. Click listeners are attached only to views that were found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        mFloorSpace = ((TextView) hasViews.findViewById(R.id.floor_space_content));
        mPropertyDevelopers = ((TextView) hasViews.findViewById(R.id.property_developers_content));
        mBuildingType = ((TextView) hasViews.findViewById(R.id.building_type_content));
        mPlanHouseholds = ((TextView) hasViews.findViewById(R.id.plan_households_content));
        mSalesAddress = ((TextView) hasViews.findViewById(R.id.sales_address_content));
        houseContent = ((TextView) hasViews.findViewById(R.id.house_content));
        mCanSellTip = ((TextView) hasViews.findViewById(R.id.can_sell_tip));
        mCarbarnInfo = ((TextView) hasViews.findViewById(R.id.carbarn_info_content));
        mLatestOpenTime = ((TextView) hasViews.findViewById(R.id.latest_open_time_content));
        mInvestor = ((TextView) hasViews.findViewById(R.id.investor_content));
        mPropertyManagmentCompany = ((TextView) hasViews.findViewById(R.id.property_managment_company_content));
        mPropertyManagmentFee = ((TextView) hasViews.findViewById(R.id.property_managment_fee_content));
        mPlotRatio = ((TextView) hasViews.findViewById(R.id.plot_ratio_content));
        mLoopLinePosition = ((TextView) hasViews.findViewById(R.id.loop_line_position_content));
        mPresaleLicence = ((TextView) hasViews.findViewById(R.id.presale_license_content));
        mAgent = ((TextView) hasViews.findViewById(R.id.agent_content));
        mFitmentCondition = ((TextView) hasViews.findViewById(R.id.fitment_condition_content));
        mBuildingArea = ((TextView) hasViews.findViewById(R.id.building_area_content));
        mGreeningRate = ((TextView) hasViews.findViewById(R.id.greening_rate_content));
        mPropertyType = ((TextView) hasViews.findViewById(R.id.property_type_content));
        mHouseSellCount = ((GridView) hasViews.findViewById(R.id.sell_count_gv));
        mEarliestSubmitTime = ((TextView) hasViews.findViewById(R.id.earliest_submit_time_content));
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseMoreInfoActivity_.this.onBackClick();
                }

            });
        }
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    NewHouseMoreInfoActivity_.this.onRightClick();
                }

            });
        }
        // Called last so that it sees every field bound above. It runs again on each
        // setContentView, not just once.
        initViews();
    }

}
