/*
 * Extends the rental house detail screen with the wiring the AndroidAnnotations runtime expects:
 * it fills base-class state from the launching intent, binds layout views to fields and click
 * handlers, and moves UI helper calls onto the main thread. onCreate installs its own
 * OnViewChangedNotifier, registers this activity with it, sets the app instance and reads intent
 * parameters, runs the base onCreate, then restores the prior notifier and sets the layout. Each
 * setContentView call notifies that registry, which calls onViewChanged to look up views, attach
 * listeners and finally call initViews. The dialog, loading, toast and keyboard helpers share one
 * main-looper Handler for calls made from other threads.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Set;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.melbetor.android.library.util.icon.Icon;

public final class RentHouseDetailActivity_
    extends RentHouseDetailActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{


    /**
     * Per-instance registry that receives this activity's registration during onCreate. Because
     * the setContentView overloads notify it through this field, view binding still reaches
     * onViewChanged after the process-wide notifier has been switched back.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier detailViewRegistry = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper, so runnables posted from any thread run on the UI thread. Every
     * thread-hopping override below shares it, so posts made from one thread run in the order they
     * were made.
     */
    private Handler detailUiHandler = new Handler(Looper.getMainLooper());


    // Query parameters of the data URI are read first; intent extras override them.
    private void readIntentParams() {
        Uri data = getIntent().getData();
        // The size check skips URIs that have no query. Each key is parsed on its own: a bad
        // number such as status=abc throws NumberFormatException, which is printed and leaves
        // status at its previous value, while the remaining keys are still read.
        if (data!= null&& data.getQueryParameterNames().size() > 0) {
            Set<String> queryParams = data.getQueryParameterNames();
            if(queryParams.contains("status")){
                String status = data.getQueryParameter("status");
                try {
                    this.status = Integer.parseInt(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(queryParams.contains("showComplainButton")){
                String showComplainButtonStr = data.getQueryParameter("showComplainButton");
                try {
                    // Boolean.parseBoolean does not throw, and only "true" in any letter case
                    // gives true, so showComplainButton=yes sets the field to false.
                    this.showComplainButton = Boolean.parseBoolean(showComplainButtonStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The key is matched case-sensitively, so houseid=12 is ignored while HouseId=12 sets
            // houseId to 12.
            if(queryParams.contains("HouseId")){
                String HouseIdStr = data.getQueryParameter("HouseId");
                try {
                   this.houseId = Integer.parseInt(HouseIdStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Extras are applied after the URI values, so a URI with status=2 plus an int extra
        // status=5 ends with status 5. Bundle getters return their default (0 or false) when the
        // key holds a value of another type, so a String extra under HouseId sets houseId to 0
        // rather than being parsed.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("status")) {
                this.status = extras.getInt("status");
            }
            if(extras.containsKey("showComplainButton")){
                this.showComplainButton = extras.getBoolean("showComplainButton");
            }
            if(extras.containsKey("HouseId")){
                this.houseId = extras.getInt("HouseId");
            }
        }
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, so this must run after onCreate has
        // installed detailViewRegistry. app and the intent fields are filled before the base
        // onCreate runs, so that method can already use them.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        app = App_.getInstance();
        readIntentParams();
    }

    @Override
    public void showLoadingDialog(final int strId, final boolean cancelable, final String[] objects) {
        // On the main thread the base dialog is shown at once. From any other thread the call is
        // posted, so it returns before the dialog exists, and the base method runs later on the UI
        // thread with the captured arguments.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(strId, cancelable, objects);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The qualified super call reaches the base implementation. Calling
                    // showLoadingDialog on this would go back through this override instead.
                    RentHouseDetailActivity_.super.showLoadingDialog(strId, cancelable, objects);
                }
            });
        }
    }

    @Override
    public void showLoading(final int strId, final String[] objects) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(strId, objects);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showLoading(strId, objects);
                }
            });
        }
    }

    @Override
    public void showToast(final String message, final int duration, final Icon[] icons) {
        // A toast requested from a worker thread waits in the main looper behind runnables already
        // posted by this handler, so it keeps its order relative to other posted UI calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(message, duration, icons);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showToast(message, duration, icons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, listener);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showConfirm(title, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String title, final String message, final OnClickListener listenerYes, final OnClickListener listenerNo) {
        // listenerYes and listenerNo are View click listeners, unlike the DialogInterface listener
        // taken by showConfirm; both are passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(title, message, listenerYes, listenerNo);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showConfirmDialog(title, message, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String title, final String message, final String sureText, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(title, message, sureText, listener);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showConfirm(title, message, sureText, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String title, final String message, final String confirm, final String cancel, final OnClickListener listenerYes, final OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showDialog(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String title, final String message, final String okPrompt, final String cancelTxt, final OnClickListener listenerYes, final OnClickListener listenerNo, final boolean cancelable) {
        // All seven arguments, including cancelable, are captured as finals and forwarded
        // unchanged on either path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showDialogCancelable(title, message, okPrompt, cancelTxt, listenerYes, listenerNo, cancelable);
                }
            });
        }
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Called by the notifier each time the content view is set. findViewById returns null for
        // an id that is not in the current layout, so any of these fields may end up null.
        this.rightTv = ((TextView) hasViews.findViewById(R.id.right_tv));
        this.titleBackTv = ((TextView) hasViews.findViewById(R.id.title_back_tv));
        this.titlePageLabelTv = ((TextView) hasViews.findViewById(R.id.title_pagelabel_tv));
        this.imgCountTv = ((TextView) hasViews.findViewById(R.id.zf_house_img_count_tv));
        this.backTv = ((TextView) hasViews.findViewById(R.id.zf_house_back_tv));
        this.titleTv = ((TextView) hasViews.findViewById(R.id.zf_house_title_tv));
        this.trafficInfoTv = ((TextView) hasViews.findViewById(R.id.traffic_info_tv));
        this.houseResourceDescribeTv = ((TextView) hasViews.findViewById(R.id.house_resource_describe_tv));
        this.equipmentContentTv = ((TextView) hasViews.findViewById(R.id.equipment_content_tv));
        this.houseResourceDescribeContentTv = ((TextView) hasViews.findViewById(R.id.house_resource_describe_content_tv));
        this.singleRoomInfoTv = ((TextView) hasViews.findViewById(R.id.single_room_info_tv));
        this.rentHouseDetailLockNumberLayout = ((LinearLayout) hasViews.findViewById(R.id.rent_house_detail_lock_number_layout));
        this.houseResourceTagTv = ((TextView) hasViews.findViewById(R.id.house_resource_tag_tv));
        this.landlordRequireTv = ((TextView) hasViews.findViewById(R.id.landlord_require_tv));
        this.rentHouseDetailLock = ((TextView) hasViews.findViewById(R.id.rent_house_detail_lock));
        this.rentWayTv = ((TextView) hasViews.findViewById(R.id.rent_way_tv));
        this.decorationTypeTv = ((TextView) hasViews.findViewById(R.id.decorationtype_tv));
        this.zfHouseAlbumFl = ((FrameLayout) hasViews.findViewById(R.id.zf_house_album_fl));
        this.zfHouseCollectTv = ((TextView) hasViews.findViewById(R.id.zf_house_collect_tv));
        this.zfHouseBaiduMapSnap = ((ImageView) hasViews.findViewById(R.id.zf_house_baidu_map_snap));
        this.trafficInfoLl = ((LinearLayout) hasViews.findViewById(R.id.traffic_info_ll));
        this.spaceTv = ((TextView) hasViews.findViewById(R.id.space_tv));
        this.singleRoomInfoLl = ((LinearLayout) hasViews.findViewById(R.id.single_room_info_ll));
        this.buildtimeTv = ((TextView) hasViews.findViewById(R.id.buildtime_tv));
        this.orientationTv = ((TextView) hasViews.findViewById(R.id.orientation_tv));
        this.houseSourcesFromTv = ((TextView) hasViews.findViewById(R.id.house_sources_from_tv));
        this.rentHousAddressTv = ((TextView) hasViews.findViewById(R.id.rent_hous_address_tv));
        this.payTypeTv = ((TextView) hasViews.findViewById(R.id.pay_type_tv));
        this.pbProgressbar = ((ProgressBar) hasViews.findViewById(R.id.pb_progressbar));
        this.houseIdTv = ((TextView) hasViews.findViewById(R.id.house_id_tv));
        this.equipmentTv = ((TextView) hasViews.findViewById(R.id.equipment_tv));
        this.zfHouseLabelTv = ((TextView) hasViews.findViewById(R.id.zf_house_label_tv));
        this.landlordRequireContentTv = ((TextView) hasViews.findViewById(R.id.landlord_require_content_tv));
        this.rentHouseDetailLockPhone = ((TextView) hasViews.findViewById(R.id.rent_house_detail_lock_phone));
        this.zfHouseShareTv = ((TextView) hasViews.findViewById(R.id.zf_house_share_tv));
        this.housetypeTv = ((TextView) hasViews.findViewById(R.id.housetype_tv));
        this.intelligentLockLl = ((LinearLayout) hasViews.findViewById(R.id.intelligent_lock_ll));
        this.floorinfoTv = ((TextView) hasViews.findViewById(R.id.floorinfo_tv));
        this.houseResourceTagLl = ((LinearLayout) hasViews.findViewById(R.id.house_resource_tag_ll));
        this.houseRzTimeTv = ((TextView) hasViews.findViewById(R.id.house_rz_time_tv));
        this.houseLevelTv = ((TextView) hasViews.findViewById(R.id.house_level_tv));
        this.rentHousTotalpriceTv = ((TextView) hasViews.findViewById(R.id.rent_hous_totalprice_tv));
        // Listeners are attached only to views that were found, and only after every field has
        // been assigned. A handler that reads other view fields therefore sees them already bound.
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentHouseDetailActivity_.this.onRightClick();
                }
            });
        }
        // titleBackTv and backTv both call onBackClick, so either view triggers the same back
        // handling.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentHouseDetailActivity_.this.onBackClick();
                }
            });
        }
        if (backTv != null) {
            backTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentHouseDetailActivity_.this.onBackClick();
                }
            });
        }
        if (houseSourcesFromTv != null) {
            houseSourcesFromTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentHouseDetailActivity_.this.onSourcesFromClick();
                }
            });
        }
        if (zfHouseBaiduMapSnap != null) {
            zfHouseBaiduMapSnap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RentHouseDetailActivity_.this.onMapClick();
                }
            });
        }
        // Runs last so initViews sees every view field bound and every click listener in place.
        // Setting the content view again repeats the lookups, replaces the listeners and calls
        // initViews again.
        initViews();
    }

    @Override
    public void showDefaultLoading(final String[] textIds) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(textIds);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showDefaultLoading(textIds);
                }
            });
        }
    }

    @Override
    public void showDialogCancelableDefault(final String title, final String message, final String confirm, final String cancel, final OnClickListener listenerYes, final OnClickListener listenerNo) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showDialogCancelableDefault(title, message, confirm, cancel, listenerYes, listenerNo);
                }
            });
        }
    }

    // Always posted to the UI thread, even when already on it.
    @Override
    public void showMessages(final String[] messages) {
        // Because this always posts, a call made on the main thread returns before the messages
        // are shown, unlike the other helpers here.
        this.detailUiHandler.post(new Runnable() {
            @Override
            public void run() {
                RentHouseDetailActivity_.super.showMessages(messages);
            }
        });
    }

    @Override
    public void hideConfirmDialog() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideConfirmDialog();
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.dismissConfirm();
                }
            });
        }
    }

    @Override
    public void hideKeyboard() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideKeyboard();
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves the process-wide notifier and installs this activity's registry. Listeners
        // registered before the swap back, including the one added in initFromBundle, therefore
        // land in detailViewRegistry.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewInjector = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(detailViewRegistry);
        initFromBundle(savedInstanceState);
        // Runs after app and the intent fields are set.
        super.onCreate(savedInstanceState);
        // Restored before the layout is set. setContentView notifies detailViewRegistry directly,
        // so binding still reaches onViewChanged.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout here, after the base onCreate, triggers onViewChanged, so initViews
        // runs as the last step of onCreate.
        setContentView(R.layout.activity_rent_house_detail);
    }

    // Devices older than Eclair do not call onBackPressed on their own.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On Eclair and later this check fails and the key goes straight to the base handler. On
        // older devices onBackPressed runs only for the first press, when the repeat count is 0,
        // and the event is still passed on to the base.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < android.os.Build.VERSION_CODES.ECLAIR && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.showLoading();
                }
            });
        }
    }

    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            this.detailUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    RentHouseDetailActivity_.super.dismissLoading();
                }
            });
        }
    }

    public void setContentView(int layoutResID) {
        // The base sets the view first, so the lookups in onViewChanged search the new hierarchy.
        super.setContentView(layoutResID);
        detailViewRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view) {
        // The view-based overloads notify the same way, so any route for setting the content view
        // rebinds the fields and reruns initViews.
        super.setContentView(view);
        detailViewRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        detailViewRegistry.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public void setIntent(Intent newIntent) {
        // Re-reads the parameters so the new intent's values apply. Keys absent from the new
        // intent leave their fields unchanged: a new intent carrying only HouseId=7 keeps the old
        // status and showComplainButton.
        super.setIntent(newIntent);
        readIntentParams();
    }

}
