/*
 * Runs the rent-house details screen, wiring view binding, background loading and UI-thread
 * dispatch around the superclass's screen logic. onCreate installs this activity's notifier,
 * stores the app instance and reads the house id from the launching intent. setContentView then
 * fires onViewChanged, which binds every view field, attaches click listeners and finally calls
 * afterViews. Loading and collect requests run as BackgroundExecutor tasks, and UI methods either
 * run directly on the main thread or are posted to a Handler bound to the main looper. The handler
 * and the houseId field are the state these paths share.
 */
package com.fenralia.haofangtuo.business.house.zf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.haofangtuo.api.zf.RentHouseDetailsEntity;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class RentHouseDetailsActivity_ extends RentHouseDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener; onCreate makes it the current notifier for a short time
     * so that the listener registration in init lands here.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread in posting
     * order, whatever thread posted it.
     */
    private    Handler handler = new Handler(Looper.getMainLooper());


    private void init(Bundle savedInstanceState) {
        // The static register call adds the listener to whichever notifier is current. init is
        // only reached from onCreate, after viewInjector has been swapped in, so this activity is
        // registered with viewInjector.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Set before super.onCreate runs, so superclass setup code can already use app.
        app = App_.getInstance();
        readHouseId();
    }

    private void readHouseId() {
        Bundle args = getIntent().getExtras();
        // With no extras, or no "HouseId" key, houseId keeps whatever value it already held; no
        // default is written here.
        if (args != null) {
            if (args.containsKey("HouseId")) {
                this.houseId = args.getInt("HouseId");
            }
        }
    }

    @Override
    public void checkCollected(int custIgnor, int counRetr, int housIgnor) {
        // The lookup runs off the UI thread with zero delay, and the three ints are passed to the
        // task unchanged.
        BackgroundExecutor.execute(new CheckCollectedTask(this, "bg_check_collected", 0, "", custIgnor, counRetr, housIgnor));
    }

    @Override
    public void requestPermission(int requestCode, String[] permissions) {
        // On the UI thread the superclass call runs at once, before this method returns. From any
        // other thread it is posted, so the caller returns before the permission request happens.
        // Most UI methods below follow this same check.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(requestCode, permissions);
        } else {
            handler.post(new RequestPermissionRunnable(this, requestCode, permissions));
        }
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup goes through the HasViews finder, and an id missing from the current layout
        // leaves its field null.
        this.titleText = ((TextView) finder.findViewById(R.id.text_title));
        this.priceText = ((TextView) finder.findViewById(R.id.text_price));
        this.areaText = ((TextView) finder.findViewById(R.id.text_area));
        this.contactLayout = ((RelativeLayout) finder.findViewById(R.id.layout_contact));
        this.ownerText = ((TextView) finder.findViewById(R.id.text_owner));
        this.phoneText = ((TextView) finder.findViewById(R.id.text_mobile));
        this.subtitleText = ((TextView) finder.findViewById(R.id.text_subtitle));
        this.addressText = ((TextView) finder.findViewById(R.id.text_address));
        this.mapLayout = ((FrameLayout) finder.findViewById(R.id.layout_map));
        this.photoIcon = ((ImageView) finder.findViewById(R.id.image_photo));
        this.picText = ((TextView) finder.findViewById(R.id.text_pic));
        this.shareText = ((TextView) finder.findViewById(R.id.text_share));
        this.tagLayout = ((LinearLayout) finder.findViewById(R.id.layout_tag));
        this.callText = ((TextView) finder.findViewById(R.id.text_call));
        this.bottomLayout = ((LinearLayout) finder.findViewById(R.id.layout_bottom));
        this.collectText = ((TextView) finder.findViewById(R.id.text_collect));
        this.loadingBar = ((ProgressBar) finder.findViewById(R.id.progressBar_loading));
        this.detailText1 = ((TextView) finder.findViewById(R.id.text_detail1));
        this.detailText2 = ((TextView) finder.findViewById(R.id.text_detail2));
        this.detailText3 = ((TextView) finder.findViewById(R.id.text_detail3));
        this.areaValueText = areaText;
        this.detailText4 = ((TextView) finder.findViewById(R.id.text_detail4));
        this.detailText5 = ((TextView) finder.findViewById(R.id.text_detail5));
        this.detailText6 = ((TextView) finder.findViewById(R.id.text_detail6));
        // collectTextRef, callTextRef, phoneTextRef and areaValueText point at the same widgets as
        // collectText, callText, phoneText and areaText, so a change made through either field
        // affects one view.
        this.collectTextRef = collectText;
        this.callTextRef = callText;
        this.detailText7 = ((TextView) finder.findViewById(R.id.text_detail7));
        this.detailText8 = ((TextView) finder.findViewById(R.id.text_detail8));
        this.detailText9 = ((TextView) finder.findViewById(R.id.text_detail9));
        this.detailText10 = ((TextView) finder.findViewById(R.id.text_detail10));
        this.detailText11 = ((TextView) finder.findViewById(R.id.text_detail11));
        this.phoneTextRef = phoneText;
        this.detailText12 = ((TextView) finder.findViewById(R.id.text_detail12));
        this.detailText13 = ((TextView) finder.findViewById(R.id.text_detail13));
        this.detailLayout = ((LinearLayout) finder.findViewById(R.id.layout_detail));
        this.detailText14 = ((TextView) finder.findViewById(R.id.text_detail14));
        this.detailText15 = ((TextView) finder.findViewById(R.id.text_detail15));
        this.detailText16 = ((TextView) finder.findViewById(R.id.text_detail16));
        this.detailText17 = ((TextView) finder.findViewById(R.id.text_detail17));
        this.detailLayout2 = ((LinearLayout) finder.findViewById(R.id.layout_detail2));
        this.detailText18 = ((TextView) finder.findViewById(R.id.text_detail18));
        this.detailText19 = ((TextView) finder.findViewById(R.id.text_detail19));
        this.detailText20 = ((TextView) finder.findViewById(R.id.text_detail20));
        this.detailText21 = ((TextView) finder.findViewById(R.id.text_detail21));
        this.detailText22 = ((TextView) finder.findViewById(R.id.text_detail22));
        this.detailText23 = ((TextView) finder.findViewById(R.id.text_detail23));
        // Listeners are attached only to views that were found, so a layout lacking one of these
        // ids does not throw here.
        if (shareText != null) {
            shareText.setOnClickListener(new ShareTextClickListener(this));
        }
        if (priceText != null) {
            priceText.setOnClickListener(new PriceTextClickListener(this));
        }
        if (phoneText != null) {
            phoneText.setOnClickListener(new PhoneTextClickListener(this));
        }
        if (callText != null) {
            callText.setOnClickListener(new CallTextClickListener(this));
        }
        if (contactLayout != null) {
            contactLayout.setOnClickListener(new ContactLayoutClickListener(this));
        }
        if (areaText != null) {
            areaText.setOnClickListener(new AreaTextClickListener(this));
        }
        // Called last, so afterViews sees every field bound and every listener attached.
        afterViews();
    }

    @Override
    public void requestPermission(Activity activity, int requestCode, String[] permissions) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.requestPermission(activity, requestCode, permissions);
        } else {
            // Same dispatch as the two-argument overload, with the target activity carried into
            // the posted runnable.
            handler.post(new ActivityRequestPermissionRunnable(this, activity, requestCode, permissions));
        }
    }

    @Override
    public void showFragment(Fragment layoutId) {
        // Unlike the thread-checking methods, this always posts, even from the UI thread, so the
        // fragment is shown only after the current message finishes.
        handler.post(new ShowFragmentRunnable(this, layoutId));
    }

    @Override
    public void showFragment(Fragment layoutId, String zoom) {
        // Also always posted, so two showFragment calls in a row take effect in call order but
        // never synchronously.
        handler.post(new ShowTaggedFragmentRunnable(this, layoutId, zoom));
    }

    @Override
    public void setViewState(View rootView, int isFav) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.setViewState(rootView, isFav);
        } else {
            // The view and flag are captured in the runnable, so the superclass sees the values as
            // they were when this was called.
            handler.post(new SetViewStateRunnable(this, rootView, isFav));
        }
    }

    @Override
    public void showGeo(GeoBean geoBean) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showGeo(geoBean);
        } else {
            handler.post(new ShowGeoRunnable(this, geoBean));
        }
    }

    @Override
    public void showPictures(ListBaseBean<String> listBaseBean, ArrayList<String> mImages, int custIgnor, int counRetr, int housIgnor) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showPictures(listBaseBean, mImages, custIgnor, counRetr, housIgnor);
        } else {
            // All five arguments are handed to the runnable as they are, so the list passed in is
            // the one the superclass later reads.
            handler.post(new ShowPicturesRunnable(this, listBaseBean, mImages, custIgnor, counRetr, housIgnor));
        }
    }

    @Override
    public void showAgent(AgentEntity agent, int cityCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAgent(agent, cityCode);
        } else {
            handler.post(new ShowAgentRunnable(this, agent, cityCode));
        }
    }

    @Override
    public void showAgent(AgentEntity agent, int cityCode, boolean isAgent) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAgent(agent, cityCode, isAgent);
        } else {
            handler.post(new ShowAgentFlagRunnable(this, agent, cityCode, isAgent));
        }
    }

    @Override
    public void showHouseDetails(RentHouseDetailsEntity houseDetail) {
        // Always posted, even from the UI thread, so the details entity is applied on a later UI
        // message and never during this call.
        handler.post(new ShowHouseDetailsRunnable(this, houseDetail));
    }

    @Override
    public void showToast(String content) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(content);
        } else {
            handler.post(new ShowToastRunnable(this, content));
        }
    }

    @Override
    public void showToast(String userText, int busiId) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(userText, busiId);
        } else {
            handler.post(new ShowToastDurationRunnable(this, userText, busiId));
        }
    }

    @Override
    public void showAlertDialog(String mes, String confirmButton, DialogInterface.OnClickListener okClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(mes, confirmButton, okClick);
        } else {
            handler.post(new ShowAlertDialogRunnable(this, mes, confirmButton, okClick));
        }
    }

    @Override
    public void showAlertDialog(String title, String mes, DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener cancelClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, mes, okClick, cancelClick);
        } else {
            handler.post(new ShowTwoButtonDialogRunnable(this, title, mes, okClick, cancelClick));
        }
    }

    @Override
    public void showAlertDialog(String title, String mes, String okText, String cancelText, DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener cancelClick) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialog(title, mes, okText, cancelText, okClick, cancelClick);
        } else {
            handler.post(new ShowCustomButtonDialogRunnable(this, title, mes, okText, cancelText, okClick, cancelClick));
        }
    }

    @Override
    public void showLoading(boolean flag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(flag);
        } else {
            handler.post(new ShowLoadingRunnable(this, flag));
        }
    }

    @Override
    public void showOptions(String[] arrayList) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showOptions(arrayList);
        } else {
            handler.post(new ShowOptionsRunnable(this, arrayList));
        }
    }

    @Override
    public void showMessage(int searchKey) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(searchKey);
        } else {
            handler.post(new ShowMessageRunnable(this, searchKey));
        }
    }

    @Override
    public void cancelCollect(int agentId, int cityCode, int isagent) {
        // Zero delay and the id "zf_cancel_collect"; collect below uses "zf_collect" with the same
        // three ints.
        BackgroundExecutor.execute(new CancelCollectTask(this, "zf_cancel_collect", 0, "", agentId, cityCode, isagent));
    }

    @Override
    public void collect(int agentId, int cityCode, int isagent) {
        BackgroundExecutor.execute(new CollectTask(this, "zf_collect", 0, "", agentId, cityCode, isagent));
    }

    @Override
    public void showErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorView();
        } else {
            handler.post(new ShowErrorViewRunnable(this));
        }
    }

    @Override
    public void showLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingView();
        } else {
            handler.post(new ShowLoadingViewRunnable(this));
        }
    }

    @Override
    public void hideLoadingView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideLoadingView();
        } else {
            handler.post(new HideLoadingViewRunnable(this));
        }
    }

    @Override
    public void showContentView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showContentView();
        } else {
            handler.post(new ShowContentViewRunnable(this));
        }
    }

    @Override
    public void showNetworkError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNetworkError();
        } else {
            handler.post(new ShowNetworkErrorRunnable(this));
        }
    }

    @Override
    public void hideErrorView() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.hideErrorView();
        } else {
            handler.post(new HideErrorViewRunnable(this));
        }
    }

    /**
     * Swaps in this activity's view notifier while the superclass initialises.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before, which is restored after
        // super.onCreate. Registration in init therefore targets viewInjector and leaves the
        // previous notifier unchanged.
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
        // Called after the notifier is restored. That is still enough, because the setContentView
        // override notifies viewInjector directly, which triggers onViewChanged and so afterViews.
        setContentView(R.layout.activity_rent_house_details);
    }

    /**
     * Platforms older than API 5 do not call onBackPressed() themselves.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. A repeat count of 0 limits this to the first event
        // of a held key, and the event still goes on to super.onKeyDown afterwards.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadHouseDetail() {
        // Starts the detail load off the UI thread with zero delay under the id
        // "secondHouse_detail"; results reach the screen through methods such as showHouseDetails,
        // which post back to the handler.
        BackgroundExecutor.execute(new LoadHouseDetailTask(this, "secondHouse_detail", 0, ""));
    }

    @Override
    public void updateHouseViews() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.updateHouseViews();
        } else {
            // Posted updates run after any UI messages already queued, such as an earlier
            // showHouseDetails post.
            handler.post(new UpdateHouseViewsRunnable(this));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView ensures the views exist when onViewChanged looks
        // them up. Each overload does this, so every content change rebinds all fields and
        // reattaches the listeners.
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setIntent(Intent sendIntent) {
        super.setIntent(sendIntent);
        // Re-reading here makes a replacement intent update houseId; if the new intent lacks the
        // key, the old id stays.
        readHouseId();
    }

    @Override
    public void loadPicDetail() {
        // Runs the picture load in the background with zero delay under the id "zf_pic_detail".
        BackgroundExecutor.execute(new LoadPicDetailTask(this, "zf_pic_detail", 0, ""));
    }

    @Override
    public void updateCollectView() {
        // Always posted rather than checked against the current thread, so the collect view
        // updates on a later UI message even when called from the UI thread.
        handler.post(new UpdateCollectViewRunnable(this));
    }

    @Override
    public void updatePicViews() {
        // Likewise always posted, so picture views refresh only after the current UI message
        // completes.
        handler.post(new UpdatePicViewsRunnable(this));
    }

}
