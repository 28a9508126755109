/*
 * Adds the Android wiring for the new-house detail screen on top of NewHouseDetailesActivity: it
 * fills fields from the launching intent, binds layout views to fields and click handlers, and
 * makes UI calls safe from any thread. onCreate runs initialize, which registers this activity as
 * the view listener and parses the intent, and only then runs the base onCreate. Every
 * setContentView override then calls notifyViewChanged, which reaches onViewChanged; that method
 * binds views, attaches listeners and ends with setupViews. The loading, toast, dialog and
 * keyboard overrides share mainHandler, so they can be called from a background thread. setIntent
 * parses the parameters again for a replacement intent.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenralia.haofangtuo.App_;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.LabelView;
import com.fenralia.haofangtuo.widget.LazyViewPager;
import com.fenralia.haofangtuo.widget.StepLineaLayout;
import com.fenralia.haofangtuo.widget.slidingview.SlidingTabLayoutOnlyClickByArray;
import com.fenralia.haofangtuo.widget.titlebar.TitleBar;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.common.widget.IconTextView;
import com.melbetor.android.library.widget.horizonlistview.HListView;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewHouseDetailesActivity_
        extends NewHouseDetailesActivity
        implements HasViews, OnViewChangedListener {


    /**
     * Holds the view listener for this instance. onCreate makes it current while initialize
     * registers, and each setContentView override notifies it directly. Because it is a field and
     * not only the static current notifier, setContentView calls made after onCreate still reach
     * onViewChanged.
     */
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    /**
     * Reads six parameters in two passes: first the query of the intent's data URI, then the
     * extras Bundle. The extras pass runs second, so when both carry a key the extras value wins.
     * A key found in neither source leaves its field at its previous value, whether that is the
     * field default or a value from an earlier intent.
     */
    private void parseIntentParams() {
        Uri data = getIntent().getData();
        // A null URI, or one with no query, skips the URI pass entirely, and the extras pass still
        // runs.
        if (data != null && data.getQueryParameterNames().size() > 0) {
            if (data.getQueryParameterNames().contains("refUrl")) {
                try {
                    // String parameters are stored as getQueryParameter returns them. A key
                    // present with an empty value, as in "refUrl=", stores an empty string and not
                    // null.
                    this.refUrl = data.getQueryParameter("refUrl");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            if (data.getQueryParameterNames().contains("cityName")) {
                try {
                    this.cityName = data.getQueryParameter("cityName");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            if (data.getQueryParameterNames().contains("loupanID")) {
                try {
                    // Integer.parseInt throws NumberFormatException for a value that is not a
                    // plain decimal int, and the catch then leaves loupanId unchanged. For
                    // example, "loupanID=123" sets 123, while "loupanID=12a" or a value above
                    // 2147483647 keeps the old value.
                    this.loupanId = Integer.parseInt(data.getQueryParameter("loupanID"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            if (data.getQueryParameterNames().contains("cityID")) {
                try {
                    this.cityId = Integer.parseInt(data.getQueryParameter("cityID"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            if (data.getQueryParameterNames().contains("h5ShareUrl")) {
                try {
                    this.h5ShareUrl = data.getQueryParameter("h5ShareUrl");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            if (data.getQueryParameterNames().contains("shop_id")) {
                try {
                    this.shopId = data.getQueryParameter("shop_id");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }
        // Extras are read after the URI, so an extra with the same key replaces a value just taken
        // from the query string.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("refUrl")) {
                this.refUrl = extras_.getString("refUrl");
            }
            if (extras_.containsKey("cityName")) {
                this.cityName = extras_.getString("cityName");
            }
            // Bundle.getInt returns 0 when the stored value is not an int, for example when the
            // extra was put as a String. In that case loupanId becomes 0 and does not keep its
            // earlier value.
            if (extras_.containsKey("loupanID")) {
                this.loupanId = extras_.getInt("loupanID");
            }
            if (extras_.containsKey("cityID")) {
                this.cityId = extras_.getInt("cityID");
            }
            if (extras_.containsKey("h5ShareUrl")) {
                this.h5ShareUrl = extras_.getString("h5ShareUrl");
            }
            if (extras_.containsKey("shop_id")) {
                this.shopId = extras_.getString("shop_id");
            }
        }
    }

    /**
     * Runs before super.onCreate. The base onCreate can therefore use app and the parsed intent
     * fields, and the first setContentView already finds this activity registered as a listener.
     */
    private void initialize(Bundle savedInstanceState) {
        // Registration must come before super.onCreate. If it came later, the notifyViewChanged
        // triggered by the first setContentView would find no listener, and no view fields would
        // be bound.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.app = App_.getInstance();
        parseIntentParams();
    }
    /**
     * Bound to the main looper when the activity is constructed, so posts from any thread run on
     * the UI thread. Runnables posted here run one at a time, in the order they were posted.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the base method immediately when called on the main thread. From any other thread it
     * posts the call to mainHandler and returns at once, so the dialog appears only later and the
     * caller must not rely on it being visible on return. The other UI overrides below follow the
     * same pattern.
     */
    @Override
    public void showLoadingDialog(final int curPos, final boolean refresh, final String[] strs) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoadingDialog(curPos, refresh, strs);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    // The qualified super calls the base implementation from inside the anonymous
                    // Runnable. A plain super there would refer to Runnable's supertype, and
                    // calling showLoadingDialog unqualified would go back through this override.
                    NewHouseDetailesActivity_.super.showLoadingDialog(curPos, refresh, strs);
                }
            });
        }
    }

    @Override
    public void showLoading(final int titleId, final String[] tabTitles) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading(titleId, tabTitles);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showLoading(titleId, tabTitles);
                }
            });
        }
    }

    @Override
    public void showToast(final String leftTxt, final int rightTxtId, final Icon[] extraIcons) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showToast(leftTxt, rightTxtId, extraIcons);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showToast(leftTxt, rightTxtId, extraIcons);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String titleStr, final String message, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(titleStr, message, listener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showConfirm(titleStr, message, listener);
                }
            });
        }
    }

    @Override
    public void showConfirmDialog(final String titleStr, final String message, final View.OnClickListener okListener, final View.OnClickListener cancelListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirmDialog(titleStr, message, okListener, cancelListener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showConfirmDialog(titleStr, message, okListener, cancelListener);
                }
            });
        }
    }

    @Override
    public void showConfirm(final String msg, final String title, final String btnTxt, final DialogInterface.OnClickListener listener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showConfirm(msg, title, btnTxt, listener);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showConfirm(msg, title, btnTxt, listener);
                }
            });
        }
    }

    @Override
    public void showDialog(final String msg, final String title, final String btnTxt1, final String btnTxt2, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialog(msg, title, btnTxt1, btnTxt2, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showDialog(msg, title, btnTxt1, btnTxt2, listener1, listener2);
                }
            });
        }
    }

    @Override
    public void showDialogCancelable(final String msg, final String title, final String btnTxt1, final String btnTxt2, final View.OnClickListener listener1, final View.OnClickListener listener2, final boolean cancelable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelable(msg, title, btnTxt1, btnTxt2, listener1, listener2, cancelable);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showDialogCancelable(msg, title, btnTxt1, btnTxt2, listener1, listener2, cancelable);
                }
            });
        }
    }

    /**
     * Called through injectionHelper after each setContentView. Each call looks up every view
     * again by id, so the fields always point at the current content hierarchy.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        // findViewById returns null when the layout has no view with that id, and the cast lets
        // null through, so the field simply stays null. A view of a different class under the same
        // id would throw ClassCastException at its cast.
        rightTv = (TextView) finder.findViewById(R.id.right_tv);
        titleBackTv = (TextView) finder.findViewById(R.id.title_back_tv);
        titlePageLabelTv = (TextView) finder.findViewById(R.id.title_pagelabel_tv);
        daogouLayout = (RelativeLayout) finder.findViewById(R.id.newhouse_detail_daogou_layout);
        titleBar = (TitleBar) finder.findViewById(R.id.titlebar);
        virtualStoreIcon = (TextView) finder.findViewById(R.id.virtual_store_icon);
        kanfangtuanLine = (TextView) finder.findViewById(R.id.kanfangtuan_line);
        cooperationTimeTv = (TextView) finder.findViewById(R.id.newhouse_detail_cooperation_time_tv);
        totalPriceTv = (TextView) finder.findViewById(R.id.newhouse_detail_total_price_tv);
        housePurchaseGoldPriceTv = (TextView) finder.findViewById(R.id.house_purchase_gold_price_tv);
        collectionName = (TextView) finder.findViewById(R.id.collection_name);
        kanfangtuanLayout = (RelativeLayout) finder.findViewById(R.id.kanfangtuan_layout);
        kanfangtuanLayout2 = (RelativeLayout) finder.findViewById(R.id.kanfangtuan_layout2);
        labelLayout = (LinearLayout) finder.findViewById(R.id.label_lly);
        sellingPointsLayout = (LinearLayout) finder.findViewById(R.id.selling_points_ll);
        mapTrafficTabLayout = (SlidingTabLayoutOnlyClickByArray) finder.findViewById(R.id.map_traffic_list_tablayout);
        projectIntroduceLine = (TextView) finder.findViewById(R.id.newhouse_detail_project_intruduce_line);
        reportCustomerTv = (TextView) finder.findViewById(R.id.report_customer_tv);
        newHouseTitleTv = (TextView) finder.findViewById(R.id.new_house_title_tv);
        advanceTime = (TextView) finder.findViewById(R.id.advance_time);
        sellingPointsList = (HListView) finder.findViewById(R.id.selling_points_list);
        projectIntroduceMoreTv = (TextView) finder.findViewById(R.id.newhouse_detail_project_intruduce_more_tv);
        collectionIcon = (TextView) finder.findViewById(R.id.collection_icon);
        mapContentTv = (TextView) finder.findViewById(R.id.newhouse_detail_map_content_tv);
        timeEnd = (TextView) finder.findViewById(R.id.time_end);
        housetypeLine = (TextView) finder.findViewById(R.id.housetype_line);
        averagePriceUnitTv = (TextView) finder.findViewById(R.id.newhouse_detail_average_price_unit_tv);
        advanceDay = (TextView) finder.findViewById(R.id.advance_day);
        housetypeMoreIcon = (TextView) finder.findViewById(R.id.housetype_more_icon);
        underlineLayout = (StepLineaLayout) finder.findViewById(R.id.underline_layout);
        housetypePicsList = (HListView) finder.findViewById(R.id.housetype_pics_list);
        kanfangtuanUpdownIcon = (TextView) finder.findViewById(R.id.kanfangtuan_updown_icon);
        bottomPhoneTv = (TextView) finder.findViewById(R.id.bottom_phone_tv);
        youhuiLayout = (RelativeLayout) finder.findViewById(R.id.newhouse_detail_youhui_layout);
        mapLayout = (RelativeLayout) finder.findViewById(R.id.newhouse_detail_map_layout);
        loupanDetailTabLayout = (SlidingTabLayoutOnlyClickByArray) finder.findViewById(R.id.loupan_detail_list_tablayout);
        commissionTv = (TextView) finder.findViewById(R.id.newhouse_detail_commission_tv);
        commissionMoreIcon = (IconTextView) finder.findViewById(R.id.commission_more_icon);
        virtualStoreLayout = (LinearLayout) finder.findViewById(R.id.virtual_store_ll);
        addressTv = (TextView) finder.findViewById(R.id.newhouse_detail_address_tv);
        kanfangtuanTimeTv = (TextView) finder.findViewById(R.id.newhouse_detail_kanfangtuan_time_tv);
        projectIntroduceTitle = (TextView) finder.findViewById(R.id.newhouse_detail_project_intruduce_title);
        projectIntroduceTv = (TextView) finder.findViewById(R.id.newhouse_detail_project_intruduce_tv);
        kanfangtuanLayoutLine = (TextView) finder.findViewById(R.id.kanfangtuan_layout_line);
        commissionMoreLayout = (RelativeLayout) finder.findViewById(R.id.commission_more_layout);
        houseAlbumLayout = (FrameLayout) finder.findViewById(R.id.zf_house_album_fl);
        dayEnd = (TextView) finder.findViewById(R.id.day_end);
        housePurchaseGoldBottomBlock = (TextView) finder.findViewById(R.id.tv_house_purchase_gold_bottom_block);
        sellingPointsLabelView = (LabelView) finder.findViewById(R.id.selling_points_label_LabelView);
        ruleLayout = (LinearLayout) finder.findViewById(R.id.rule_layout);
        averagePriceTv = (TextView) finder.findViewById(R.id.newhouse_detail_average_price_tv);
        timeStart = (TextView) finder.findViewById(R.id.time_start);
        housetypeTitle = (TextView) finder.findViewById(R.id.housetype_title);
        dayStart = (TextView) finder.findViewById(R.id.day_start);
        openTimeTv = (TextView) finder.findViewById(R.id.newhouse_detail_open_time_tv);
        kanfangtuanEnrollBt = (TextView) finder.findViewById(R.id.newhouse_detail_kanfangtuan_enroll_bt);
        makePostersTv = (TextView) finder.findViewById(R.id.selling_points_make_posters);
        loupanDetailViewPager = (LazyViewPager) finder.findViewById(R.id.loupan_detail_list_vp);
        sellingPointsTitleTv = (TextView) finder.findViewById(R.id.selling_points_tittle_tv);
        housePurchaseGoldExpiryDateTv = (TextView) finder.findViewById(R.id.house_purchase_gold_expiry_date_tv);
        virtualStoreName = (TextView) finder.findViewById(R.id.virtual_store_name);
        housePurchaseGoldLayout = (RelativeLayout) finder.findViewById(R.id.house_purchase_gold_layout);
        houseImgCountTv = (TextView) finder.findViewById(R.id.zf_house_img_count_tv);
        housePurchaseGoldIntroduceTv = (TextView) finder.findViewById(R.id.house_purchase_gold_introduce_tv);
        kanfangtuanTitleTv = (TextView) finder.findViewById(R.id.newhouse_detail_kanfangtuan_title_tv);
        scrollView = (ScrollView) finder.findViewById(R.id.second_house_srollView);

        // Each listener is attached only when its view was found, so a layout that omits one of
        // these views still loads. The matching click handler is then never reached.
        if (titleBackTv != null) {
            titleBackTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (rightTv != null) {
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRightClick();
                }
            });
        }
        // The click listener goes on kanfangtuanLayout2 only. kanfangtuanLayout is bound above but
        // gets no listener here.
        if (kanfangtuanLayout2 != null) {
            kanfangtuanLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onKanfangtuanLayoutClick();
                }
            });
        }
        if (bottomPhoneTv != null) {
            bottomPhoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBottomPhoneClick();
                }
            });
        }
        if (commissionMoreLayout != null) {
            commissionMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCommissionMoreClick();
                }
            });
        }
        if (kanfangtuanEnrollBt != null) {
            kanfangtuanEnrollBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onKanfangtuanEnrollClick();
                }
            });
        }
        if (youhuiLayout != null) {
            youhuiLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onYouhuiClick();
                }
            });
        }
        if (housetypeMoreIcon != null) {
            housetypeMoreIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHousetypeMoreClick();
                }
            });
        }
        if (makePostersTv != null) {
            makePostersTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPostersClick();
                }
            });
        }
        if (reportCustomerTv != null) {
            reportCustomerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onReportCustomerClick();
                }
            });
        }
        if (virtualStoreLayout != null) {
            virtualStoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVirtualStoreClick();
                }
            });
        }
        if (housePurchaseGoldLayout != null) {
            housePurchaseGoldLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHousePurchaseGoldClick();
                }
            });
        }
        if (daogouLayout != null) {
            daogouLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDaogouClick();
                }
            });
        }
        {
            // These two views are not kept in fields; only their clicks are wired. Each block
            // keeps its local variable scoped, so the lookups stay separate.
            View rulesView = finder.findViewById(R.id.newhouse_detail_to_rules);
            if (rulesView != null) {
                rulesView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRulesClick();
                    }
                });
            }
        }
        {
            View collectionView = finder.findViewById(R.id.collection_ll);
            if (collectionView != null) {
                collectionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCollectionClick();
                    }
                });
            }
        }
        // Runs last, after every field is bound and every listener set, so setupViews can use any
        // of them. Because each setContentView leads here, a second setContentView call runs
        // setupViews again on the new views.
        setupViews();
    }

    /**
     * Same main-thread routing as showLoadingDialog, here for the items-based loading view.
     */
    @Override
    public void showDefaultLoading(final String[] items) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDefaultLoading(items);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showDefaultLoading(items);
                }
            });
        }
    }

    /**
     * On the main thread the base method runs synchronously; otherwise its six arguments are
     * captured by the Runnable and used when the post runs.
     */
    @Override
    public void showDialogCancelableDefault(final String msg, final String title, final String btn1, final String btn2, final View.OnClickListener listener1, final View.OnClickListener listener2) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogCancelableDefault(msg, title, btn1, btn2, listener1, listener2);
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showDialogCancelableDefault(msg, title, btn1, btn2, listener1, listener2);
                }
            });
        }
    }

    // Always posted to the main thread, even when already on it.
    @Override
    public void showMessages(final String[] items) {
        // Because this always posts, a call made on the main thread still shows the messages only
        // after the current callback has returned.
        mainHandler.post(new Runnable() {
            public void run() {
                NewHouseDetailesActivity_.super.showMessages(items);
            }
        });
    }

    @Override
    public void showLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.showLoading();
                }
            });
        }
    }

    /**
     * The direct and posted paths can interleave. If showLoading is posted from a worker thread
     * and dismissLoading is then called on the main thread before that post runs, the dismiss runs
     * first and the queued show runs after it.
     */
    @Override
    public void dismissLoading() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissLoading();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.dismissLoading();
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
                public void run() {
                    NewHouseDetailesActivity_.super.hideConfirmDialog();
                }
            });
        }
    }

    /**
     * The order matters. initialize registers this activity while injectionHelper is current, and
     * super.onCreate runs with the intent fields already parsed; its setContentView's
     * notifyViewChanged reaches onViewChanged and setupViews.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while registering, then restore the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier means later views created elsewhere register with their
        // own notifier and not with injectionHelper.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key handling for platforms older than API level 5.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
            // Only the first press runs onBackPressed, because a repeated key event has a repeat
            // count above zero. The event is then still passed to super.onKeyDown, whose result is
            // returned.
            onBackPressed();
        }
        // On API level 5 and above this method adds nothing and just returns the base result.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismissConfirm() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.dismissConfirm();
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    NewHouseDetailesActivity_.super.dismissConfirm();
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
                    NewHouseDetailesActivity_.super.hideKeyboard();
                }
            });
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView ensures the new hierarchy exists when onViewChanged
        // looks up ids. Notifying before it would bind the old views or nulls.
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectionHelper.notifyViewChanged(this);
    }

    /**
     * Calling setIntent replaces the intent and then parses it again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // super.setIntent must run first so that getIntent inside parseIntentParams returns the
        // new intent. Fields are not reset, so any parameter absent from the new intent keeps the
        // value taken from the previous one.
        parseIntentParams();
    }
}
