/*
 * Adds view binding, Intent reading and main-thread dispatch of UI calls to the reservation detail
 * screen. onCreate installs this activity's own notifier, registers itself, fills app and the
 * three reservation fields from the launching Intent, and only then runs the parent onCreate. Any
 * setContentView call fires onViewChanged, which looks up thirty-eight view fields, wires the
 * click handlers and finally calls initViews. The dialog, toast, loading and keyboard overrides
 * run the parent method at once on the main thread and post it to a main-looper Handler from any
 * other thread. setIntent re-reads the parameters but does not rebind views.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.sign;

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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.melbetor.android.library.util.icon.Icon;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements HasViews so the notifier can pass this activity to onViewChanged as the view finder,
 * and OnViewChangedListener so it receives that callback.
 */
public final class ReservationListDetailActivity_
        extends ReservationListDetailActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity instance. onCreate makes it the current notifier only while setup
     * runs, and each setContentView overload fires it.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread posts
     * them. It is set once in the constructor and never reassigned.
     */
    private android.os.Handler mainHandler;

    public ReservationListDetailActivity_() {
        mainHandler = new android.os.Handler(Looper.getMainLooper());
    }

    /**
     * Must run before super.onCreate. Registration adds this activity to whichever notifier is
     * current, and onCreate has just made that injector. savedInstanceState is accepted but never
     * read.
     */
    private void initAppAndIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        readIntentParams();
    }

    /**
     * Fills remindStatus, reserveId and sourceType from the Intent. URI query parameters are read
     * first and extras second, so an extra wins when both carry the same key. A key found in
     * neither source leaves the field's previous value in place.
     */
    private void readIntentParams() {
        Uri data = getIntent().getData();
        // The size check skips all three lookups when the URI carries no query parameters.
        if (data != null && data.getQueryParameterNames().size() > 0 ) {
            if (data.getQueryParameterNames().contains( "remind_status" )) {
                try {
                    // A value of "12" gives 12. Text such as "abc" or "1.5" makes parseInt throw
                    // NumberFormatException, which is printed and leaves remindStatus unchanged.
                    remindStatus = Integer.parseInt(data.getQueryParameter( "remind_status" ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains( "_reserveID" )) {
                try {
                    // Same parse-or-keep rule as remindStatus. A value outside int range, such as
                    // 3000000000, also throws and is ignored.
                    reserveId = Integer.parseInt(data.getQueryParameter( "_reserveID" ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (data.getQueryParameterNames().contains( "_sourceType" )) {
                try {
                    sourceType = Integer.parseInt(data.getQueryParameter( "_sourceType" ));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Extras are applied after the URI. A launch with query _reserveID=5 and extra
        // _reserveID=9 therefore ends with reserveId at 9.
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey( "remind_status" )) {
                // Bundle.getInt returns 0 when the key holds a value that is not an int, such as a
                // String. A wrongly typed extra therefore sets the field to 0 rather than keeping
                // the URI value.
                this.remindStatus = extras.getInt( "remind_status" );
            }
            if (extras.containsKey( "_reserveID" )) {
                this.reserveId = extras.getInt( "_reserveID" );
            }
            if (extras.containsKey( "_sourceType" )) {
                this.sourceType = extras.getInt( "_sourceType" );
            }
        }
    }

    /**
     * On the main thread the parent runs synchronously. From any other thread the call is queued
     * and returns before the dialog appears, so code that follows on that thread cannot assume the
     * dialog is showing.
     */
    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Calls the parent method directly, with no thread check, because run always
                    // executes on the main looper.
                    ReservationListDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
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
                    ReservationListDetailActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListDetailActivity_.super.showToast(message, duration, icons);
                }
            });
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
                    ReservationListDetailActivity_.super.showConfirm(title, message, listener);
                }
            });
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
                    ReservationListDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * The two showConfirm overloads differ only by buttonText. Each one forwards to the parent
     * overload with the same parameters, under the same thread rule.
     */
    @Override
    public void showConfirm(final String title, final String message, final String buttonText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, buttonText, listener);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListDetailActivity_.super.showConfirm(title, message, buttonText, listener);
                }
            });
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
                    ReservationListDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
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
                    ReservationListDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    /**
     * injector calls this after each setContentView. Views absent from the layout come back as
     * null, and the null checks below then skip their listeners instead of throwing.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup overwrites its field. A later setContentView with a different layout rebinds
        // every field, and a view that layout lacks becomes null.
        this.titlePageLabelTv = ((TextView) finder.findViewById(R.id.title_pagelabel_tv));
        this.rightTv = ((TextView) finder.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) finder.findViewById(R.id.title_back_tv));
        this.methodNameText = ((TextView) finder.findViewById(R.id.sign_reserve_method_name));
        this.addressText = ((TextView) finder.findViewById(R.id.sign_reserve_address));
        this.modifyContainer = ((LinearLayout) finder.findViewById(R.id.sign_reserve_modify_container));
        this.phoneContainer = ((LinearLayout) finder.findViewById(R.id.sign_reserve_phone_container));
        this.customerNoText = ((TextView) finder.findViewById(R.id.sign_reserve_customer_no));
        this.appointmentTimeText = ((TextView) finder.findViewById(R.id.sign_reserve_appointment_time));
        this.contactNameText = ((TextView) finder.findViewById(R.id.sign_reserve_contact_name));
        this.modifyIcon = ((IconFontTextView) finder.findViewById(R.id.sign_reserve_modify_icon));
        this.commitButton = ((TextView) finder.findViewById(R.id.sign_reserve_commit_btn));
        this.typeNameText = ((TextView) finder.findViewById(R.id.sign_reserve_type_name));
        this.houseNoText = ((TextView) finder.findViewById(R.id.sign_reserve_house_no));
        this.orderNoText = ((TextView) finder.findViewById(R.id.sign_reserve_order_no));
        this.creatorText = ((TextView) finder.findViewById(R.id.sign_reserve_creator));
        this.orderOwnerNameText = ((TextView) finder.findViewById(R.id.sign_reserve_trade_owner_name));
        this.superButton = ((TextView) finder.findViewById(R.id.sign_reserve_super_button));
        this.reserveNoText = ((TextView) finder.findViewById(R.id.sign_reserve_no));
        this.writeTrackButton = ((TextView) finder.findViewById(R.id.sign_reserve_write_track_btn));
        this.imageNumText = ((TextView) finder.findViewById(R.id.sign_reserve_image_num));
        this.orderModeText = ((TextView) finder.findViewById(R.id.sign_reserve_order_mode));
        this.detailGuideView = ((FrameLayout) finder.findViewById(R.id.sign_reserve_detail_guide));
        this.trackDetailContainer = ((LinearLayout) finder.findViewById(R.id.sign_reserve_track_detail));
        this.takeUserText = ((TextView) finder.findViewById(R.id.sign_reserve_take_user));
        this.signedTimeText = ((TextView) finder.findViewById(R.id.sign_reserve_signed_time));
        this.customerInfoText = ((TextView) finder.findViewById(R.id.sign_reserve_customer_info));
        this.orderSourceText = ((TextView) finder.findViewById(R.id.sign_reserve_order_source));
        this.ownerInfoText = ((TextView) finder.findViewById(R.id.sign_reserve_owner_info));
        this.imageContainer = ((LinearLayout) finder.findViewById(R.id.sign_reserve_image_container));
        this.creatorContainer = ((RelativeLayout) finder.findViewById(R.id.sign_reserve_creator_container));
        this.propertyAddressText = ((TextView) finder.findViewById(R.id.sign_reserve_property_address));
        this.phoneIconTv = ((TextView) finder.findViewById(R.id.sign_reserve_phone_icon));
        this.createTimeText = ((TextView) finder.findViewById(R.id.sign_reserve_create_time));
        this.imageListView = ((com.melbetor.android.library.widget.horizonlistview.HListView) finder.findViewById(R.id.sign_reserve_detail_img_list_hlistview));
        // Kept as a plain View, so there is no cast and any view type with this id fits.
        this.imageDivider = (finder.findViewById( R.id.sign_reserve_image_divider ));
        this.orderDetailContainer = ((LinearLayout) finder.findViewById(R.id.sign_reserve_order_detail));
        this.statusText = ((TextView) finder.findViewById(R.id.sign_reserve_status));
        if (this.rightTv!= null) {
            this.rightTv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onRightClick();
                }
            });
        }
        if (this.titleBackTv!= null) {
            this.titleBackTv.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onBackClick();
                }
            });
        }
        // These five views share onActionButtonClick and pass the clicked view itself. The handler
        // must tell them apart by the view's id.
        if (this.phoneContainer!= null) {
            this.phoneContainer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onActionButtonClick(view);
                }
            });
        }
        if (this.modifyContainer!= null) {
            this.modifyContainer.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onActionButtonClick(view);
                }
            });
        }
        if (this.writeTrackButton!= null) {
            this.writeTrackButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onActionButtonClick(view);
                }
            });
        }
        if (this.commitButton!= null) {
            this.commitButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onActionButtonClick(view);
                }
            });
        }
        if (this.superButton!= null) {
            this.superButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onActionButtonClick(view);
                }
            });
        }
        // The guide confirm view is looked up only to attach its listener and is not kept in a
        // field. Its click also goes to onActionButtonClick with the clicked view.
        View view = finder.findViewById( R.id.sign_reserve_detail_guide_ok );
        if (view != null) {
            view.setOnClickListener( new android.view.View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReservationListDetailActivity_.this.onActionButtonClick(view);
                }
            });
        }
        // Called last so initViews sees every field bound and every listener attached. It runs
        // again after each later setContentView.
        initViews();
    }

    @Override
    public void showMessages(final String[] messages) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessages(messages);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListDetailActivity_.super.showMessages(messages);
                }
            });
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
                    ReservationListDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    /**
     * Unlike the other wrappers, this always posts, even from the main thread. The loading view
     * appears only after the current message finishes, so a dismissLoading made on the main thread
     * right after this call runs first.
     */
    @Override
    public void showDefaultLoading(final String[] textIds) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ReservationListDetailActivity_.super.showDefaultLoading(textIds);
            }
        });
    }

    /**
     * A dismiss posted from a background thread queues behind any show already posted to the same
     * handler, so show-then-dismiss order from one thread is kept.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListDetailActivity_.super.dismissLoading();
                }
            });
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
                    ReservationListDetailActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ReservationListDetailActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * Makes injector the current notifier for the length of setup. The registration in
     * initAppAndIntent, and any notification raised if the parent onCreate calls setContentView,
     * then reach this activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier oldViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        initAppAndIntent(savedInstanceState);
        // Runs after the intent fields are set, so the parent onCreate, and any initViews it leads
        // to, already see remindStatus, reserveId and sourceType.
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so that later registrations by other objects do not land
        // in this activity's injector.
        OnViewChangedNotifier.replaceNotifier(oldViewInjector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the platform does not route the back key to onBackPressed, so the
        // first press (repeat count 0) calls it here and held-key repeats are ignored. The event
        // still goes to super afterwards.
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
                    ReservationListDetailActivity_.super.showLoading();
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
                @Override
                public void run() {
                    ReservationListDetailActivity_.super.hideKeyboard();
                }
            });
        }
    }

    /**
     * Each overload notifies only after the parent has attached the content, so findViewById in
     * onViewChanged sees the new hierarchy. Without the notify every view field would stay
     * unbound.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    /**
     * Re-reads the parameters from the new Intent. Keys the new Intent lacks keep their old
     * values. Views are not rebound and initViews does not run again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentParams();
    }
}
