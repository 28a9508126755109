/*
 * Extends the second-hand house publishing screen with view binding, click wiring and main-thread
 * dispatch of its dialog, toast, loading and keyboard calls. onCreate installs the activity's own
 * notifier, registers the activity with it and sets app, then runs the superclass creation and
 * restores the earlier notifier. Each setContentView overload fires that notifier. onViewChanged
 * then looks up 36 form views and sends clicks to handlers: the title buttons to their own
 * handlers, the form rows and question icons to onIconClick, and the publish button to publish. It
 * ends with initViews. The UI wrappers call the superclass directly on the main thread and post to
 * mainHandler otherwise.
 */
package com.fenralia.haofangtuo.business.secondhandhouse;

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
import com.fenralia.haofangtuo.widget.inputview.PaBasicInputView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HftSecondhandHousePublishActivity_
    extends HftSecondhandHousePublishActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier is fired by the three setContentView overloads; the registration made in
     * initAppState is what ties it to onViewChanged.
     */
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    /**
     * A Handler on the main looper: Runnables posted from any thread run on the UI thread, one at
     * a time, in the order posted.
     */
    private Handler mainHandler;

    public HftSecondhandHousePublishActivity_() {
        // Set in the constructor, so posting works from the moment the object exists, before
        // onCreate.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Registration goes to whichever notifier is installed at call time. Because onCreate calls
     * this while viewBinder is installed, this activity's onViewChanged is tied to that binder.
     */
    private void initAppState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so the app field is already set while the superclass
        // builds the screen.
        app = App_.getInstance();
    }

    /**
     * The identity test on the current thread picks the path. On the UI thread the superclass
     * shows the dialog before this returns. Elsewhere the call is queued and returns immediately,
     * so the caller cannot expect the dialog to be up yet.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the superclass version from inside the
                    // anonymous Runnable and passes this override by.
                    HftSecondhandHousePublishActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    /**
     * Uses the same dispatch as showLoadingDialog; strId and the objects array are captured by the
     * Runnable when the call is posted.
     */
    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    /**
     * The icons array is captured by reference, so changes the caller makes to it before the
     * posted Runnable runs are what the toast uses.
     */
    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    /**
     * This overload has no button text; the listener is passed through as given on either thread
     * path.
     */
    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    /**
     * The yes and no View listeners are forwarded in the order they arrive.
     */
    @Override
    public void showConfirmDialog(final String title, final String message, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * This four-argument overload adds buttonText and follows the same main-thread test as the
     * three-argument one.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
        }
    }

    /**
     * A variant with confirm and cancel texts; all six arguments are captured when the call has to
     * be posted.
     */
    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The cancelable flag is a final parameter, so its value at call time is the one the posted
     * Runnable passes on.
     */
    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * Called by viewBinder after each setContentView, in three stages. First it looks up views
     * into fields, then it attaches listeners to those that exist, then it calls initViews.
     * initViews therefore sees the newest layout's views with their listeners already in place.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null when an id is absent from the current layout. Casting null is
        // allowed, but a view of another class under one of these ids would throw
        // ClassCastException here.
        estateLayout = ((LinearLayout) finder.findViewById(R.id.housing_estate_lly));
        estateAddressTv = ((TextView) finder.findViewById(R.id.housing_estate_address_tv));
        titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        ownerPhoneView = ((PaBasicInputView) finder.findViewById(R.id.homeowners_phone_lly));
        estateLabelTv = ((TextView) finder.findViewById(R.id.housing_estate_label));
        estateTv = ((TextView) finder.findViewById(R.id.housing_estate_tv));
        verificationQuestionTv = ((TextView) finder.findViewById(R.id.supplement_verification_question_icon));
        verificationIconTv = ((TextView) finder.findViewById(R.id.supplement_verification_icon));
        buildingNumberView = ((PaBasicInputView) finder.findViewById(R.id.building_number_rly));
        roomAreaView = ((PaBasicInputView) finder.findViewById(R.id.room_area_lly));
        roomPriceView = ((PaBasicInputView) finder.findViewById(R.id.room_price_lly));
        ownerNameView = ((PaBasicInputView) finder.findViewById(R.id.home_owners_lly));
        estateIconTv = ((TextView) finder.findViewById(R.id.housing_estate_icon));
        updateProxyIconTv = ((TextView) finder.findViewById(R.id.update_proxy_icon));
        propertyRightQuestionTv = ((TextView) finder.findViewById(R.id.supplement_building_property_right_question_icon));
        updateProxyQuestionTv = ((TextView) finder.findViewById(R.id.update_proxy_question_icon));
        rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        houseDescribeIconTv = ((TextView) finder.findViewById(R.id.supplement_house_describe_icon));
        titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        houseDescribeQuestionTv = ((TextView) finder.findViewById(R.id.supplement_house_describe_question_icon));
        unitNumberView = ((PaBasicInputView) finder.findViewById(R.id.unit_number_rly));
        roomNumberView = ((PaBasicInputView) finder.findViewById(R.id.room_number_rly));
        propertyRightIconTv = ((TextView) finder.findViewById(R.id.supplement_building_property_right_icon));
        houseDescribeBrokerageTv = ((TextView) finder.findViewById(R.id.supplement_house_describe_brokerage_tv));
        // Several of these views get no listener below. These include the state, brokerage, label
        // and plain icon text views, and the area, price, owner name and owner phone inputs.
        supplementTip = ((TextView) finder.findViewById(R.id.supplement_tip));
        proxyStateTv = ((TextView) finder.findViewById(R.id.supplement_proxy_state_tv));
        updateProxyRly = ((RelativeLayout) finder.findViewById(R.id.update_proxy_rly));
        verificationRly = ((RelativeLayout) finder.findViewById(R.id.supplement_verification_rly));
        propertyRightBrokerageTv = ((TextView) finder.findViewById(R.id.supplement_building_property_brokerage_tv));
        verificationBrokerageTv = ((TextView) finder.findViewById(R.id.supplement_verification_brokerage_tv));
        houseDescribeStateTv = ((TextView) finder.findViewById(R.id.supplement_house_describe_state_tv));
        houseDescribeRly = ((RelativeLayout) finder.findViewById(R.id.supplement_house_describe_rly));
        updateProxyBrokerageTv = ((TextView) finder.findViewById(R.id.update_proxy_brokerage_tv));
        propertyRightStateTv = ((TextView) finder.findViewById(R.id.supplement_building_property_state_tv));
        propertyRightRly = ((RelativeLayout) finder.findViewById(R.id.supplement_building_property_right_rly));
        verificationStateTv = ((TextView) finder.findViewById(R.id.supplement_verification_state_tv));
        // Each listener is a new object per layout change and replaces any listener that view had.
        // The null checks let a layout leave out any of these ids.
        if (rightTv!= null) {
            rightTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onRightClick();
                }

            });
        }
        // The back title button goes to onBackClick, separate from the shared form handler.
        if (titleBackTv!= null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onBackClick();
                }

            });
        }
        // All form rows and question icons share onIconClick, which is given the clicked view.
        // The handler has to tell them apart by the view, for example by its id.
        if (estateLayout!= null) {
            estateLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        // The building, unit and room number inputs are clickable as whole views and report to
        // onIconClick, unlike the area, price and owner inputs bound above.
        if (buildingNumberView!= null) {
            buildingNumberView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (unitNumberView!= null) {
            unitNumberView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (roomNumberView!= null) {
            roomNumberView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        // The four supplement rows share the handler with the form rows, which receives the row
        // view itself.
        if (verificationRly!= null) {
            verificationRly.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (updateProxyRly!= null) {
            updateProxyRly.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (propertyRightRly!= null) {
            propertyRightRly.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (houseDescribeRly!= null) {
            houseDescribeRly.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        // The question icons are wired separately from their rows, so a tap on an icon arrives
        // with the icon, not the row, as the view argument.
        if (verificationQuestionTv!= null) {
            verificationQuestionTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (updateProxyQuestionTv!= null) {
            updateProxyQuestionTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (propertyRightQuestionTv!= null) {
            propertyRightQuestionTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        if (houseDescribeQuestionTv!= null) {
            houseDescribeQuestionTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HftSecondhandHousePublishActivity_.this.onIconClick(view);
                }

            });
        }
        // The publish button is not kept in a field here; this listener is its only wiring in this
        // method.
        View view_secondhand_house_publish_btn = finder.findViewById(R.id.secondhand_house_publish_btn);
        if (view_secondhand_house_publish_btn!= null) {
            view_secondhand_house_publish_btn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // publish takes no arguments, so unlike onIconClick it is not told which view
                    // was tapped.
                    HftSecondhandHousePublishActivity_.this.publish();
                }

            });
        }
        // Runs last on every layout change, so a second setContentView runs initViews again
        // against the new views.
        initViews();
    }

    /**
     * The messages array is posted as given, with no copy taken, so the caller should not change
     * it before it is shown.
     */
    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showMessages(messages);
                }
            });
        }
    }

    /**
     * The custom confirm and cancel labels travel with the yes and no listeners in the same order
     * as the superclass signature.
     */
    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final View.OnClickListener listenerYes, final View.OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Always posts, even from the UI thread. The loading view appears only after the current
     * message and any earlier posts finish, and a dismissLoading made on the UI thread right after
     * this call would run before it.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HftSecondhandHousePublishActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    /**
     * This no-argument variant follows the main-thread test, unlike showDefaultLoading.
     */
    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * From a background thread, the dismiss is queued behind any loading call posted earlier to
     * mainHandler, so a show followed by a dismiss from one worker keeps its order.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.dismissLoading();
                }
            });
        }
    }

    /**
     * A posted call reaches the superclass only when the UI thread gets to it, so the dialog may
     * still be visible when this returns.
     */
    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HftSecondhandHousePublishActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The notifier swap brackets only super.onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs viewBinder as the current notifier and keeps the one it replaced, so that one
        // can be restored once creation is done.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        // Runs inside the swap, before super.onCreate, so the registration lands on viewBinder and
        // app is set before the superclass runs.
        initAppState(savedInstanceState);
        // A setContentView made during super.onCreate lands in the overrides below, which fire
        // viewBinder with this activity already registered.
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps registrations made after onCreate from going to
        // this activity's binder.
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    /**
     * On API levels below 5 (ECLAIR), a first back press that is not repeated calls onBackPressed
     * here. The superclass result is returned on every level, including after that call.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * dismissConfirm and hideKeyboard use the same dispatch; their Runnables carry no arguments.
     */
    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {


                public void run() {
                    HftSecondhandHousePublishActivity_.super.dismissConfirm();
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
                    HftSecondhandHousePublishActivity_.super.hideKeyboard();
                }

            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The superclass call comes first so the new hierarchy is attached before onViewChanged
        // looks up views in it.
        super.setContentView(layoutResID);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        // Same order for a ready-made view: attach it first, then notify, so the lookups search
        // the new view.
        super.setContentView(view);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // The layout params are applied by the superclass before the notifier fires, so views are
        // bound to the hierarchy as it will be laid out.
        super.setContentView(view, params);
        viewBinder.notifyViewChanged(((HasViews) this));
    }

}
