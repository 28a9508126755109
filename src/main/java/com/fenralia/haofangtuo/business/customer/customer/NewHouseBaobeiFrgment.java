/*
 * Shows a customer's new-house report records in a pull-to-refresh list whose first row is a
 * customer header card, and lets the agent act on each record. onCreateView builds the list and
 * the apply bottom sheet, then starts two requests at once: the customer detail and the first page
 * of reports. Their callbacks fill the shared fields customerDetail, reportList, totalCount and
 * loadOffset, which ReportAdapter reads when it binds. Adapter position 0 is the header and
 * position n is reportList element n-1. Row buttons lead to the time picker (onDateSet), the apply
 * flow (onApplyClick, showApplyDialog, BottomSheetAdapter), the re-report check and the QR code
 * popup (loadQrCodeLink, showQrCodeDialog, createQrCodeBitmap, drawLogo). EventBus events received
 * between onCreate and onDestroy trigger reloads.
 */
package com.fenralia.haofangtuo.business.customer.customer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.customer.detail.AllCustomerDetailBean;
import com.fenralia.haofangtuo.api.customer.detail.MatchLoupanParamBean;
import com.fenralia.haofangtuo.api.customer.detail.QrcodeLinkBean;
import com.fenralia.haofangtuo.api.customer.detail.RequirementTypeBean;
import com.fenralia.haofangtuo.api.customer.newhouse.CustomeGroupBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseApplyBtnGroupBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseBaoBeiBean;
import com.fenralia.haofangtuo.api.newhouse.HfLookModelBean;
import com.fenralia.haofangtuo.api.newhouse.HftNewHouseReportListBean;
import com.fenralia.haofangtuo.api.newhouse.SignAddPointBean;
import com.fenralia.haofangtuo.api.order.NewHouseCustomerReportBean;
import com.fenralia.haofangtuo.base.BaseHftFragment;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.widget.QrcodeScanImgPopwindow;
import com.fenralia.haofangtuo.widget.SwipeRefreshRecyclerView;
import com.fenralia.haofangtuo.widget.timepickerdialog.HftTimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.visitingcard.VisitingCardDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.util.DensityUtil;

import com.fenralia.haofangtuo.business.club.dialog.AddPointDialog;
import com.fenralia.haofangtuo.business.customer.customer.mviews.ScrollEvent;
import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新房报备
 */
@Instrumented
public class NewHouseBaobeiFrgment extends BaseHftFragment implements OnDateSetListener {

    /**
     * Pull-to-refresh wrapper around the list; its inner RecyclerView gets the adapter and the
     * scroll listener, and its refresh and load-more callbacks drive loadBaobeiList.
     */
    private SwipeRefreshRecyclerView refreshRecyclerView;
    /**
     * Created only while null in initRefreshView, so a recreated view reuses the same adapter and
     * the records it reads from reportList.
     */
    private ReportAdapter reportAdapter;

    /**
     * Host activity, set in onAttach; supplies customerId, userInfo, the loading spinner and
     * alerts, and is dereferenced without null checks in most callbacks.
     */
    private CustomerDetailActivity detailActivity;

    /**
     * Offset of the page being requested; 0 means first page, which makes a successful response
     * replace reportList instead of appending. The request callbacks read this field rather than
     * their own offset argument.
     */
    private int loadOffset = 0;
    /**
     * Total record count reported by the server with each page; compared with reportList.size() to
     * decide whether load-more stays enabled.
     */
    private int totalCount;

    /* Qrcode data */
    private ImageView qrCodeImage;
    /**
     * Built on the first showQrCodeDialog call and reused afterwards, so its image view is looked
     * up once.
     */
    private QrcodeScanImgPopwindow qrCodePopup;
    /**
     * Starts at 400 but onCreateView replaces it with 220dp in pixels; both the QR bitmap size and
     * the logo centring in drawLogo read it, so the logo lands in the middle only when the bitmap
     * was made with this same value. Being static, the value is shared by every instance.
     */
    private static int qrCodeSize = 400;

    /**
     * Index into reportList of the record whose time button was tapped last; set before the picker
     * opens and read by onDateSet when a time is chosen.
     */
    private int selectedIndex;

    /**
     * Created on the first showApplyDialog call that has at least one option, with
     * bottomSheetRecyclerView as its content.
     */
    private BottomSheetDialog bottomSheetDialog;
    private RecyclerView bottomSheetRecyclerView;

    /**
     * Rebuilt on every showTimePicker call, so each record's limits and start time are applied
     * fresh.
     */
    private HftTimePickerDialog timePickerDialog;

    /**
     * Loaded report records in server order; the adapter shows element n at adapter position n + 1
     * because of the header row.
     */
    private ArrayList<HftNewHouseReportListBean> reportList = new ArrayList<>();

    /**
     * Length of a booked viewing slot in seconds (3600). onDateSet adds it to the chosen start
     * time to form the end time, e.g. start 5000 s gives end 8600 s.
     */
    private long seeHouseDuration = 60 * 60L;

    /**
     * Filled by loadCustomerInfo; the header row is bound only after this is non-null.
     */
    private AllCustomerDetailBean customerDetail;

    /**
     * Set through setCustomerInfo after customer detail loads; the sign-in navigation passes
     * customerPhone on as the mobile number.
     */
    private String customerPhone;
    private String customerName;

    /**
     * Created in onCreateView and re-created lazily in the card click if it is null; shared by
     * every row.
     */
    private VisitingCardDialog visitingCardDialog;
    /**
     * One model reused for every entrust click; its order id, notice and time limits are
     * overwritten from the tapped record before navigation.
     */
    private HfLookModelBean lookModel;
    /**
     * Created in initBottomSheet; showApplyDialog writes into it, so initBottomSheet must have run
     * first.
     */
    BottomSheetAdapter bottomSheetAdapter;
    /**
     * Copied from the host activity in onCreateView and used by loadCustomerInfo; loadBaobeiList
     * reads the activity's value directly instead.
     */
    private int customerId;

    /**
     * Encodes contents as a QR code with the highest error-correction level and UTF-8 text,
     * returning null when ZXing throws WriterException. The logo drawLogo later paints covers one
     * fifth of the width in each direction, about 4% of the area, which this redundancy has to
     * absorb. The bitmap's size comes from the encoded matrix, not directly from width and height.
     */
    public static Bitmap createQrCodeBitmap(String contents, int width, int height) {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        com.google.zxing.common.BitMatrix matrix = null;
        try {
            matrix = new com.google.zxing.MultiFormatWriter().encode(contents,
                    BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // Each matrix cell becomes one pixel: set cells black, clear cells white.
        int matrixWidth = matrix.getWidth();
        int matrixHeight = matrix.getHeight();
        // 二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[matrixWidth * matrixHeight];
        // Pixels are stored row by row at index y * matrixWidth + x; for a 21-wide matrix, cell
        // (3, 2) goes to index 45.
        for (int y = 0; y < matrixHeight; y++) {
            for (int x = 0; x < matrixWidth; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * matrixWidth + x] = Color.BLACK;
                } else {
                    pixels[y * matrixWidth + x] = Color.WHITE;
                }
            }
        }

        // A bitmap made by createBitmap with a size and config is mutable, which drawLogo needs to
        // draw the logo onto it through a Canvas; setPixels uses matrixWidth as the row stride to
        // match the fill loop.
        Bitmap bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight,
                Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
        return bitmap;
    }

    /**
     * Screen size in pixels, filled in onAttach.
     */
    int screenWidth;
    int screenHeight;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a CustomerDetailActivity, or this cast throws. Many methods
        // below call detailActivity directly.
        this.detailActivity = (CustomerDetailActivity) activity;

        // These display-size reads are replaced right below by the DisplayMetrics values, which
        // are what the fields end up holding.
        WindowManager wm = activity.getWindowManager();
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

    }

    /**
     * Looks up the list widget in the inflated layout, hides its footer and attaches the single
     * ReportAdapter; must run before setupRefresh, which configures the same widget.
     */
    private void initRefreshView(View parentView) {

        refreshRecyclerView = (SwipeRefreshRecyclerView) parentView
                .findViewById(R.id.swiperefreshrecyclerview);

        refreshRecyclerView.setHideFooter(true);
        if (reportAdapter == null) {
            reportAdapter = new ReportAdapter(this.getActivity());
        }

        refreshRecyclerView.setAdapter(reportAdapter);
    }

    /**
     * Inner RecyclerView of the refresh widget, kept so the scroll listener can be attached.
     */
    RecyclerView recyclerView;

    /**
     * Order matters here: the list must exist before setupRefresh, customerId and qrCodeSize must
     * be set before any load or QR display, and initBottomSheet must run before any apply click
     * reaches showApplyDialog.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        View view = layoutInflater.inflate(R.layout.fragment_house_baobei, container, false);
        initRefreshView(view);

        // Requires onAttach to have stored the host activity already.
        customerId = detailActivity.customerId;

        // Converts 220dp to pixels for this device; drawLogo's centring depends on this matching
        // the bitmap size.
        qrCodeSize = DensityUtil.dp2px(getActivity(), 220.0F);
        setupRefresh();
        initBottomSheet();
        visitingCardDialog = new VisitingCardDialog(getContext());
        // Both requests start together and each clears its own loaded flag, so the shared spinner
        // stays up until both have finished.
        loadBaobeiList(loadOffset);
        loadCustomerInfo();
        recyclerView = refreshRecyclerView.getRecyclerView();
        if (recyclerView != null){

            // Every onScrolled call posts ScrollEvent.create with the list to the default EventBus
            // for any subscriber; the state-change override only passes through to the default.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    EventBus.getDefault().post(ScrollEvent.create(recyclerView));
                }
            });
        }
        return view;
    }

    /**
     * Called from loadCustomerInfo's success path; only customerPhone is read in the shown code,
     * by the sign-in navigation.
     */
    public void setCustomerInfo(String customerPhone, String customerName) {
        this.customerPhone = customerPhone;
        this.customerName = customerName;
    }

    /**
     * Registration here and unregistration in onDestroy keep event delivery tied to the fragment's
     * create-destroy span, not to its view.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles two actions and ignores any other. A record refresh reloads from the first page and,
     * when the event carries a SignAddPointBean with non-zero exp or amount (e.g. exp 0, amount
     * 5), shows the points dialog; a customer refresh reloads the header data only.
     */
    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        if (eventActionBean == null) {
            return;
        }
        if ("newhouse_baobei_record_refresh".equals(eventActionBean.getAction())) {
            // Resetting to 0 makes the reload replace the list instead of appending to it.
            loadOffset = 0;
            loadBaobeiList(loadOffset);
            if (eventActionBean.obj != null && eventActionBean.obj instanceof SignAddPointBean) {
                SignAddPointBean signAddPointBean = (SignAddPointBean) eventActionBean.obj;
                int exp = signAddPointBean.getExp();
                int amount = signAddPointBean.getAmount();
                if (exp != 0 || amount != 0) {
                    AddPointDialog addPointDialog = new AddPointDialog(getContext());
                    addPointDialog.show();
                    addPointDialog.showTitleBonus(signAddPointBean);
                }
            }
        } else if ("customer_info_refresh".equals(eventActionBean.getAction())) {
            loadCustomerInfo();
        }
    }

    /**
     * currentMills is in milliseconds while both limits arrive in seconds and are multiplied by
     * 1000 for the picker. The dialog calls back into this fragment's onDateSet; the caller still
     * has to show it.
     */
    private void showTimePicker(long currentMills, long sevenDayLimit, long thirtyDayLimit, boolean isShowTitle) {
        timePickerDialog = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.gray_a3a3a3))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.orange_ff8447))
                .setCancelStringId("关闭")
                .setTitleStringId("取消当前预约")
                .setTitleIsShow(isShowTitle)
                .setCallBack(this)
                .setCyclic(false)
                .setCurrentMillseconds(currentMills)
                .setEnableDay(sevenDayLimit * 1000l, thirtyDayLimit * 1000l)
                .build();
    }

    /**
     * m is the picked time in milliseconds, and m of 0 or less takes the cancel path. A positive m
     * gives type 1 when the selected record has no start time yet and type 2 when it has one. The
     * server receives seconds, e.g. m = 5,000,000 sends start 5000 and end 8600. On success the
     * list reloads from the first page.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long m) {

        detailActivity.showDefaultLoading();
        int type;
        if (m <= 0) {
            //取消
            type = 3;
        } else {
            // Relies on selectedIndex having been set by the time-button click that opened this
            // picker.
            if (reportList.get(selectedIndex).getSeehouseStartTime() == 0L) {
                type = 1;
            } else {
                //否则更新
                type = 2;
            }
        }

        // Integer division drops the milliseconds; the end time is the start plus
        // seeHouseDuration.
        HaofangtuoApi.getInstance().resetBaobeiTime(reportList.get(selectedIndex).getOrderId(), m / 1000, m / 1000 + seeHouseDuration, type, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(int code, String msg, BaseModel baseModel, HttpResult httpResult) {
                loadOffset = 0;
                loadBaobeiList(loadOffset);
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                detailActivity.showAlert(msg);
            }

            @Override
            public void onFinal() {
                detailActivity.dismissLoading();
            }
        });
    }

    /**
     * Enables pull-to-refresh and load-more, offsets the refresh indicator by 50dp and starts in
     * the refreshing state for the initial load. Load-more uses the current list size as the next
     * offset: with 10 of 25 loaded it requests offset 10; with 25 of 25 it only updates state and
     * alerts.
     */
    public void setupRefresh() {
        refreshRecyclerView.setRefreshable(true);
        refreshRecyclerView.setIsLoadMore(true);
        refreshRecyclerView.setProgressViewOffset(false, 0, DensityUtil.dp2px(getActivity(), 50.0F));
        // Shows the indicator straight away to match the first load that onCreateView starts.
        refreshRecyclerView.setRefreshing(true);
        refreshRecyclerView.setSwipeRefreshListener(new SwipeRefreshRecyclerView.SwipeRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.log("zhangsan", "onrefresh-----");
                loadOffset = 0;
                loadBaobeiList(loadOffset);
            }

            @Override
            public void onLoadMore() {
                // Offset equals records already held, so the next page starts right after them.
                loadOffset = reportList.size();
                if (totalCount > loadOffset) {
                    loadBaobeiList(loadOffset);
                } else {
                    updateLoadMoreState();
                    detailActivity.showAlert("暂无更多数据");
                }
            }
        });
    }

    /**
     * Set to false when the matching request starts and to true in its onFinal; showLoading hides
     * the spinner only when both are true.
     */
    private boolean customerLoaded = false;
    private boolean listLoaded = false;

    /**
     * Fetches the header data, stores it, pushes the contact details to both the activity and this
     * fragment, then rebinds adapter row 0. A null response leaves the previous detail in place.
     */
    private void loadCustomerInfo() {

        customerLoaded = false;
        showLoading(true);

        app.getHaofangtuoApi().getCustomerInfo(customerId, new HttpCallback<AllCustomerDetailBean>() {
            @Override
            public void onSuccess(int statusCode, String tips, AllCustomerDetailBean responseBean, HttpResult originalResult) {
                detailActivity.dismissLoading();
                if (responseBean == null) {
                    return;
                }
                // Once stored, bindHolder starts binding the header at position 0.
                customerDetail = responseBean;
                detailActivity.setContactInfo(customerDetail.getCustomerMobile(), customerDetail.getCustomerName());
                setCustomerInfo(customerDetail.getCustomerMobile(), customerDetail.getCustomerName());
                // Position 0 is the header row, so only the customer card is rebound.
                refreshRecyclerView.notifyItemChanged(0);
            }

            @Override
            public void onFailure(int errorType, String tips, PaHttpException e) {
                detailActivity.dismissLoading();
            }

            @Override
            public void onFinal() {
                customerLoaded = true;
                showLoading(false);
            }
        });
    }

    /**
     * Showing is skipped while the activity already shows a spinner. Hiding waits for both flags:
     * if the customer detail finishes first, nothing is dismissed until the list's onFinal also
     * calls this.
     */
    private void showLoading(boolean isShow) {
        if (isShow) {
            if (!detailActivity.isLoading()) {
                detailActivity.showDefaultLoading();
            }
        } else {
            if (customerLoaded && listLoaded) {
                detailActivity.dismissLoading();
            }
        }

    }

    /**
     * Requests one page of 10 records for the activity's customer and user. On success, a
     * loadOffset of 0 scrolls to the top and replaces reportList, while any other offset appends.
     * totalCount only changes when the response carries a list. On failure an alert is shown, and
     * onFinal updates the flags, spinner and load-more state.
     */
    public void loadBaobeiList(final int offset) {
        listLoaded = false;
        showLoading(true);
        // Page size is 10, so load-more offsets advance in steps of up to 10.
        app.getHaofangtuoApi().getNewHouseBaoBei(detailActivity.customerId, detailActivity.userInfo.getiUserID(), offset, 10, new HttpCallback<NewHouseBaoBeiBean>() {
            @Override
            public void onSuccess(int statusCode, String tips, NewHouseBaoBeiBean responseBean, HttpResult originalResult) {
                if (responseBean == null) {
                    return;
                }
                // The clear happens before the list null check, so a first-page response without a
                // list leaves reportList empty.
                if (loadOffset == 0) {
                    refreshRecyclerView.scrollToPosition(0);
                    refreshRecyclerView.setmIsRefreshing(true);
                    reportList.clear();
                }
                if (null != responseBean.getList()) {
                    totalCount = responseBean.getTotalNum();
                    if (loadOffset == 0) {
                        reportList.clear();
                        reportList.addAll(responseBean.getList());
                    } else {
                        reportList.addAll(responseBean.getList());
                    }
                }

            }

            @Override
            public void onFailure(int errorType, String tips, PaHttpException e) {
                // After a failed first-page load, loadOffset becomes the current size so
                // refreshList scrolls to the existing records instead of the top.
                if (loadOffset == 0) {
                    loadOffset = reportList.size();
                }
                detailActivity.showAlert(tips);
            }

            @Override
            public void onFinal() {
                // Runs the list-side cleanup: mark loaded, maybe hide the spinner, then refresh
                // the load-more state and scroll position.
                listLoaded = true;
                showLoading(false);
                refreshList();
            }
        });
    }

    /**
     * 回到报备列表的第一页并重新加载（客户详情页只有这一页列表，index 为 0）。
     */
    public void selectTab(int index) {
        // The index is used as-is for the request offset, so any non-zero index makes the response
        // append rather than replace.
        loadOffset = index;
        loadBaobeiList(loadOffset);
    }

    /**
     * Scrolls to adapter position loadOffset; because the header shifts rows by one, after
     * appending from offset 10 this lands on the last record of the previous page.
     */
    void refreshList() {
        updateLoadMoreState();
        refreshRecyclerView.scrollToPosition(loadOffset);
    }

    /**
     * Load-more is switched off once totalCount is at most the records held, e.g. total 25 with 25
     * loaded, and on while more remain, e.g. total 25 with 20 loaded. onCompleted then ends the
     * current refresh or load indicator.
     */
    void updateLoadMoreState() {
        if (totalCount <= reportList.size()) {
            refreshRecyclerView.setIsLoadMore(false);
        } else {
            if (totalCount > reportList.size()) {
                refreshRecyclerView.setIsLoadMore(true);
            } else {
                if (loadOffset == 0) {
                    refreshRecyclerView.setIsLoadMore(true);
                }
            }
        }
        refreshRecyclerView.onCompleted();
    }

    /**
     * Adapter over reportList plus one header row. Position 0 uses the customer layout and every
     * other position uses the report layout, so the item count is always at least one even when no
     * records are loaded.
     */
    public class ReportAdapter extends RecyclerView.Adapter {
        private final int viewTypeCustomer = 1;
        private final int viewTypeReport = 2;
        private Context context;
        /**
         * 文本框可布局最大宽度（单位dp）
         */
        private int textMaxWidth;
        /**
         * Reset to true at the start of each record bind; any action button made visible sets it
         * false, and the result hides or shows the whole button block.
         */
        private boolean needHideButtons = true;

        public ReportAdapter(Context context) {
            this.context = context;
        }

        /**
         * Defers to the default, which gives no stable ids.
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }


        /**
         * Attaches the click handlers for one record row. Sign-in is shown only when showSign is
         * 1. Handlers for the time, apply and resubmit buttons are attached on every bind, while
         * bindHolder decides whether those buttons are visible.
         */
        private void bindActions(final ReportViewHolder viewHolder, final HftNewHouseReportListBean listBean) {

            //签到
            if (listBean.getShowSign() == 1) {
                // Sign-in opens the sign-in page with the record's loupan id, the customer phone
                // and the referer tag.
                viewHolder.signInLayout.setVisibility(View.VISIBLE);

                viewHolder.signInIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, NewHouseBaobeiFrgment.class);
                        HashMap<String, String> report = new HashMap<>();
                        report.put("loupan_id", String.valueOf(listBean.getLoupanId()));
                        StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_SIGN_IN", report);
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/signin").withInt("loupanId", listBean.getLoupanId()).
                                withString("key_hft_mobile", customerPhone).withString("referer_m", "qd").navigation();
                    }
                });
            } else {
                viewHolder.signInLayout.setVisibility(View.GONE);
            }

            //跳转报备流程
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap anywhere on the row opens the progress detail for this order with the
                    // row-level referer tag.
                    CrashTrail.getInstance().onClickEventEnter(view, NewHouseBaobeiFrgment.class);
                    if (reportList != null) {
                        com.alibaba.android.arouter.launcher.ARouter
                                .getInstance()
                                .build("/view/xfCustomerProgressDetailVC")
                                .withInt("_orderID", listBean.getOrderId())
                                .withInt("tag", 0)
                                .withString("referer_m", "khjdxq")
                                .navigation();
                    }
                }
            });

            //选择时间实体类选择上门时间
            viewHolder.orderDateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, NewHouseBaobeiFrgment.class);

                    // Adapter position minus one turns the row into a reportList index because of
                    // the header; the record at adapter position 3 is index 2.
                    selectedIndex = viewHolder.getAdapterPosition() - 1;
                    // With no start time yet the picker opens at the current time; otherwise it
                    // opens at the stored start, converted from seconds to milliseconds. The title
                    // shows only when both start and end are non-zero, which is never the case in
                    // this first branch.
                    if (listBean.getSeehouseStartTime() == 0L) {
                        HashMap<String, String> confirmTime = new HashMap<>();
                        confirmTime.put("loupan_id", String.valueOf(listBean.getLoupanId()));
                        StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_APPOINTMENT_TIME", confirmTime);
                        showTimePicker(System.currentTimeMillis(), listBean.getSeehouseStartTimeLimit(),
                                listBean.getSeehouseEndTimeLimit(),
                                listBean.getSeehouseStartTime() == 0L
                                        || listBean.getSeehouseEndTime() == 0L ? false
                                        : true);
                    } else {
                        HashMap<String, String> editTime = new HashMap<>();
                        editTime.put("loupan_id", String.valueOf(listBean.getLoupanId()));
                        StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_EDIT_TIME", editTime);
                        showTimePicker(listBean.getSeehouseStartTime() * 1000l,
                                listBean.getSeehouseStartTimeLimit(),
                                listBean.getSeehouseEndTimeLimit(),
                                listBean.getSeehouseStartTime() == 0L
                                        || listBean.getSeehouseEndTime() == 0L ? false
                                        : true);
                    }
                    // The picker built by showTimePicker is shown here, after timePickerDialog was
                    // replaced with the one for this record.
                    timePickerDialog.show(getActivity().getSupportFragmentManager(), "year_month_day_ampm");

                }
            });

            //申请
            viewHolder.commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CrashTrail.getInstance().onClickEventEnter(view, NewHouseBaobeiFrgment.class);

                    // Without operate-button data, entrust viewing counts as unavailable for the
                    // apply page.
                    boolean canHfSee;
                    if (listBean.getOperateButton() == null) {
                        canHfSee = false;
                    } else {
                        canHfSee = listBean.getOperateButton().getCanHfSee() == 1;
                    }

                    onApplyClick(listBean.getOrderId(), listBean.getApplyBtnGroup(), canHfSee);
                }
            });

            //提交二次报备
            viewHolder.resubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                    // Runs the server-side eligibility check before any re-report screen opens.
                    reReport(listBean);
                }
            });

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int rawPosition) {
            bindHolder((ReportViewHolder) holder, rawPosition);
        }

        /**
         * Binds the header from customerDetail at position 0, skipping it until that data has
         * loaded. Other positions read record position - 1 and set every optional part's
         * visibility, so a recycled row keeps nothing from its previous record.
         */
        public void bindHolder(final ReportViewHolder holder, int rawPosition) {
            if (rawPosition == 0) {
                if (customerDetail != null) {
                    bindCustomerView(customerDetail, holder);
                }
            } else {
                // Converts an adapter position into the reportList index.
                final int position = toListPosition(rawPosition);
                final HftNewHouseReportListBean reportListBean = reportList.get(position);
                if (reportListBean == null) {
                    return;
                }
                final ReportViewHolder reportViewHolder = holder;
                // Starts from hidden; each visible action button below clears this.
                needHideButtons = true;
                // Deal with data
                if (TextUtils.isEmpty(reportListBean.getHf_see_person())) {
                    reportViewHolder.hfSeePeopleLayout.setVisibility(View.GONE);
                } else {
                    // The viewing person's row appears only with a name, and its phone icon only
                    // with a phone number, which it dials on tap.
                    reportViewHolder.hfSeePeopleLayout.setVisibility(View.VISIBLE);
                    reportViewHolder.hfSeePeopleName.setText(reportListBean.getHf_see_person());
                    if (!TextUtils.isEmpty(reportListBean.getHf_see_phone())) {
                        reportViewHolder.hfSeePhoneIcon.setVisibility(View.VISIBLE);
                        reportViewHolder.hfSeePhoneIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                                PhoneDialer.dialPhone(getActivity(), reportListBean.getHf_see_phone());
                            }
                        });

                    } else {
                        reportViewHolder.hfSeePhoneIcon.setVisibility(View.GONE);
                    }
                }

                // A countdown of "0" or empty hides the line; otherwise a grey HTML label is
                // prefixed to the value.
                if ("0".equals(reportListBean.getSee_protect_time()) || TextUtils.isEmpty(reportListBean.getSee_protect_time())) {
                    reportViewHolder.entrustEndTime.setVisibility(View.GONE);
                } else {
                    reportViewHolder.entrustEndTime.setText(Html.fromHtml("<font color='#555555'>委托带看倒计时：</font>" + reportListBean.getSee_protect_time()));
                    reportViewHolder.entrustEndTime.setVisibility(View.VISIBLE);
                }
                textMaxWidth = 250;

                if (reportListBean.getHf_see_tag() == 1) {
                    textMaxWidth -= 80;
                    reportViewHolder.hfReplaceSee.setVisibility(View.VISIBLE);
                } else {
                    reportViewHolder.hfReplaceSee.setVisibility(View.GONE);
                }

                if (reportListBean.getReplace_report_tag() == 1) {
                    textMaxWidth -= 50;
                    reportViewHolder.replaceReportText.setVisibility(View.VISIBLE);
                } else {
                    reportViewHolder.replaceReportText.setVisibility(View.GONE);
                }

                reportViewHolder.houseName.setMaxWidth(DensityUtil.dp2px(context, textMaxWidth));

                reportViewHolder.houseName.setText(reportListBean.getLoupanName());
                reportViewHolder.date.setText(TextUtils.isEmpty(reportListBean.getStatusUpdateTime()) ? "" : reportListBean.getStatusUpdateTime());
                reportViewHolder.info.setText(reportListBean.getStatusName());
                // The house block opens the same progress page as the row tap, but with its own
                // event and referer tag.
                reportViewHolder.houseListContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SHOW_PROGRESS");
                        com.alibaba.android.arouter.launcher.ARouter
                                .getInstance()
                                .build("/view/xfCustomerProgressDetailVC")
                                .withInt("_orderID", reportListBean.getOrderId())
                                .withInt("tag", 0)
                                .withString("referer_m", "ckjd")
                                .navigation();
                    }
                });

                // 委托带看
                if (reportListBean.getOperateButton() != null && reportListBean.getOperateButton().getCanHfSee() == 1) {
                    needHideButtons = false;
                    reportViewHolder.entrustSeeButton.setVisibility(View.VISIBLE);
                    reportViewHolder.entrustSeeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                            // Fills the shared look model from this record just before navigating,
                            // so the page always receives the tapped record's order and limits.
                            if (lookModel == null){
                                lookModel = new HfLookModelBean();
                            }
                            lookModel.setOrder_id(reportListBean.getOrderId());
                            lookModel.setSeehouse_notice(reportListBean.getSeehouse_notice());
                            lookModel.setSeehouse_start_time_limit(reportListBean.getSeehouseStartTimeLimit());
                            lookModel.setSeehouse_end_time_limit(reportListBean.getSeehouseEndTimeLimit());
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/selectLookModel").withParcelable("key_hf_look_model", lookModel).navigation();
                        }
                    });
                } else {
                    reportViewHolder.entrustSeeButton.setVisibility(View.GONE);
                }

                // The follow button is hidden on every bind.
                reportViewHolder.followButton.setVisibility(View.GONE);

                // 二次报备
                if (reportListBean.getOperateButton() != null && reportListBean.getOperateButton().getCanTwoReport() == 1) {
                    // Re-report is offered only when the server flags canTwoReport as 1.
                    needHideButtons = false;
                    reportViewHolder.resubmitButton.setVisibility(View.VISIBLE);
                } else {
                    reportViewHolder.resubmitButton.setVisibility(View.GONE);
                }

                //新增实体类选择时间
                if (reportListBean.getOperateButton() != null) {
                    // The "book" permission wins over the "update" one; only when adding is not
                    // allowed does canUpdateSeehouse give the edit label, and with neither the
                    // button is hidden.
                    if (reportListBean.getOperateButton().getCanAddSeehouse() == 1) {
                        needHideButtons = false;
                        reportViewHolder.orderDateButton.setVisibility(View.VISIBLE);
                        reportViewHolder.orderDateButton.setText("预约看房时间");
                    } else {
                        if (reportListBean.getOperateButton().getCanUpdateSeehouse() == 1) {
                            needHideButtons = false;
                            reportViewHolder.orderDateButton.setVisibility(View.VISIBLE);
                            reportViewHolder.orderDateButton.setText("修改看房时间");
                        } else {
                            reportViewHolder.orderDateButton.setVisibility(View.GONE);
                        }
                    }
                } else {//其他：隐藏看房时间
                    reportViewHolder.orderDateButton.setVisibility(View.GONE);
                }

                // 申请
                if (reportListBean.getOperateButton() != null && reportListBean.getOperateButton().getCanSubmitApply() == 1) {
                    // The apply button appears only when canSubmitApply is 1; its click handler in
                    // bindActions decides between the viewing-apply page and the option sheet.
                    needHideButtons = false;
                    reportViewHolder.commitButton.setVisibility(View.VISIBLE);
                    reportViewHolder.commitButton.setText("提交申请");
                } else {
                    reportViewHolder.commitButton.setVisibility(View.GONE);
                }

                /* 看房时间 */

                if (!TextUtils.isEmpty(reportListBean.getSeetimeBetween())) {

                    // The booked time range shows only when the server sends a non-empty text.
                    reportViewHolder.orderDate.setText(reportListBean.getSeetimeBetween());
                    reportViewHolder.seeTimeLayout.setVisibility(View.VISIBLE);
                } else {
                    reportViewHolder.seeTimeLayout.setVisibility(View.GONE);
                }

                //名片, 驻场人名称
                reportViewHolder.visitingCardIcon.setText(R.string.ic_visiting_card_hft);
                reportViewHolder.residentName.setText(reportListBean.getResidentUser());
                // The shared card dialog is shown first and then filled. With resident info, its
                // first listener opens a chat with the resident's wechat id and its second dials
                // the resident's phone, both after dismissing; without it only the empty labels
                // are set.
                reportViewHolder.visitingCardIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);

                        if (visitingCardDialog == null) {
                            visitingCardDialog = new VisitingCardDialog(context);
                        }

                        if (!visitingCardDialog.isShowing()){
                            visitingCardDialog.show();
                        }

                        if (reportListBean.getResidentInfo() != null) {
                            visitingCardDialog.setmResidentInfo("驻场：" + reportListBean.getResidentInfo().getName(), "联系方式：" + reportListBean.getResidentInfo().getPhone());
                            visitingCardDialog.setClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                                    visitingCardDialog.dismiss();
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/chatDetail")
                                            .withString("type", "1")
                                            .withInt("chatId", reportListBean.getResidentInfo().getWechatId()).navigation();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                                    visitingCardDialog.dismiss();
                                    PhoneDialer.dialPhone(detailActivity, reportListBean.getResidentInfo().getPhone());
                                }
                            });
                        } else {
                            // No listeners are set in this branch, so ones set by an earlier tap
                            // on another record stay attached.
                            visitingCardDialog.setmResidentInfo("驻场：", "联系方式：");
                        }
                    }
                });


                //扫码
                reportViewHolder.scanIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                        StatisHelper.onEventPa("CUSTOMER_CLICK_DETAIL_SWEEP");

                        // Fetches the QR link for this order and loupan; showQrCodeDialog runs
                        // once it arrives.
                        loadQrCodeLink(reportListBean.getOrderId(),
                                reportListBean.getLoupanId());
                    }
                });

                // The scan block shows only when showBgyQrcode is 1; the scan icon's handler is
                // attached either way.
                if (reportListBean.getShowBgyQrcode() == 1) {
                    reportViewHolder.scanLayout.setVisibility(View.VISIBLE);
                } else {
                    reportViewHolder.scanLayout.setVisibility(View.GONE);
                }

                // Null or empty values become empty text; the title gets a trailing colon only
                // when it has content.
                reportViewHolder.otherInfo.setText(TextUtils.isEmpty(reportListBean.getProtectTime()) ? "" : reportListBean.getProtectTime());
                reportViewHolder.otherInfoTitle.setText(TextUtils.isEmpty(reportListBean.getProtectDesc()) ? "" : reportListBean.getProtectDesc() + ":");

                // Runs after visibility is settled, so the sign-in layout visibility is decided
                // inside bindActions.
                bindActions(reportViewHolder, reportListBean);

                // Hides the whole button area when no action button was made visible, e.g. a
                // record with no operate-button data.
                if (needHideButtons) {
                    reportViewHolder.buttonBlock.setVisibility(View.GONE);
                } else {
                    reportViewHolder.buttonBlock.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the header, so record n sits at position n + 1.
            return reportList.size() + 1;
        }

        private int toListPosition(int rawPosition) {
            // Inverse of the +1 header offset in getItemCount; position 1 maps to index 0.
            return rawPosition - 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the customer header; every other position is a report row.
            if (position == 0) {
                return viewTypeCustomer;
            } else {
                return viewTypeReport;
            }
        }

        public ReportViewHolder createHolder(ViewGroup parent, int viewType) {

            // The two-argument constructor sets up header fields and the one-argument one sets up
            // report fields; the other group stays null, so a holder must only be bound for its
            // own view type.
            ReportViewHolder viewHolder = null;
            if (viewType == viewTypeCustomer) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_customer_detail, parent, false);
                viewHolder = new ReportViewHolder(itemView, true);
            } else {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_baobei_house_list, parent, false);
                viewHolder = new ReportViewHolder(itemView);
            }
            return viewHolder;
        }

    }

    /**
     * One holder class serves both layouts; each constructor fills a separate group of fields, and
     * bindHolder and bindCustomerView each touch only their own group.
     */
    public class ReportViewHolder extends RecyclerView.ViewHolder {
        // Views
        TextView houseName;
        TextView followButton;
        TextView date;
        TextView otherInfo;
        TextView info;
        TextView otherInfoTitle;
        LinearLayout otherInfoLayout;
        TextView orderDateIcon;
        TextView orderDate;
        TextView orderDateButton;
        TextView commitButton;
        TextView residentLabel;
        TextView residentName;
        IconFontTextView scanIcon;
        TextView signScanText;
        TextView signInIcon;
        IconFontTextView visitingCardIcon;
        TextView hfSeePeopleName;
        IconFontTextView hfSeePhoneIcon;
        TextView entrustEndTime;
        TextView entrustSeeButton;
        TextView replaceReportText;
        TextView hfReplaceSee;
        TextView resubmitButton;
        LinearLayout houseListLayout;
        LinearLayout residentLayout;
        LinearLayout scanLayout;
        LinearLayout seeTimeLayout;
        LinearLayout signInLayout;
        LinearLayout hfSeePeopleLayout;
        LinearLayout houseListContainer;
        RelativeLayout buttonBlock;

        TextView customerName;
        TextView customerPhone;
        IconFontTextView callPhoneIcon;
        TextView xfTag;
        TextView esfTag;
        TextView zfTag;
        TextView hwTag;
        TextView intentionText;
        TextView matchCountText;
        TextView gradeText;
        TextView authorizeIcon;
        private Button editButton;
        private LinearLayout matchCountLayout;
        private LinearLayout dividerLayout;

        /**
         * Header-row constructor; the boolean only selects this overload and is otherwise unread.
         * The phone icon logs an event and hands the call to the host activity.
         */
        public ReportViewHolder(View itemView, boolean isCustomer) {
            super(itemView);
            customerName = (TextView) itemView.findViewById(R.id.customer_name);
            customerPhone = (TextView) itemView.findViewById(R.id.customer_phone);
            callPhoneIcon = (IconFontTextView) itemView.findViewById(R.id.call_phone_icon_tv);
            callPhoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                    StatisHelper.onEventPa("CUSTOMER_CLICK_DETAIL_PHONE_CUS");
                    detailActivity.onPhoneClick();
                }
            });
            xfTag = (TextView) itemView.findViewById(R.id.tv_xf_tag);
            esfTag = (TextView) itemView.findViewById(R.id.tv_esf_tag);
            zfTag = (TextView) itemView.findViewById(R.id.tv_zf_tag);
            hwTag = (TextView) itemView.findViewById(R.id.tv_hw_tag);
            intentionText = (TextView) itemView.findViewById(R.id.tv_customer_intention);
            matchCountText = (TextView) itemView.findViewById(R.id.tv_match_loupan_count);
            gradeText = (TextView) itemView.findViewById(R.id.tv_customer_grade);

            authorizeIcon = (TextView) itemView.findViewById(R.id.icon_authorize);

            editButton = (Button) itemView.findViewById(R.id.tv_customer_eidt);
            matchCountLayout = (LinearLayout) itemView.findViewById(R.id.ll_match_loupan_count);
            dividerLayout = (LinearLayout) itemView.findViewById(R.id.divider_ll);
        }

        /**
         * Report-row constructor; the header fields stay null in these holders.
         */
        public ReportViewHolder(View itemView) {
            super(itemView);
            // bind from xml with R.id.view
            houseName = (TextView) itemView.findViewById(R.id.house_name);

            date = (TextView) itemView.findViewById(R.id.baobei_date);
            otherInfo = (TextView) itemView.findViewById(R.id.baobei_otherinfo);
            info = (TextView) itemView.findViewById(R.id.baobei_info);
            otherInfoTitle = (TextView) itemView.findViewById(R.id.baobei_otherinfo_title);
            otherInfoLayout = (LinearLayout) itemView.findViewById(R.id.ll_baobei_other_info);

            orderDateIcon = (TextView) itemView.findViewById(R.id.baobei_order_date_icon);
            orderDate = (TextView) itemView.findViewById(R.id.baobei_order_date);
            orderDateButton = (TextView) itemView.findViewById(R.id.baobei_order_date_button);
            followButton = (TextView)itemView. findViewById(R.id.genjin_btn);
            commitButton = (TextView) itemView.findViewById(R.id.baobei_order_commit_button);
            resubmitButton = (TextView) itemView.findViewById(R.id.baobei_order_resubmmit_button);
            houseListLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_baobei_house_list);

            residentLabel = (TextView) itemView.findViewById(R.id.tv_zhuchang_people);
            residentName = (TextView) itemView.findViewById(R.id.tv_zhuchang_people_name);
            scanIcon = (IconFontTextView) itemView.findViewById(R.id.tv_saoma_qiandao_picture);
            residentLayout = (LinearLayout) itemView.findViewById(R.id.ll_zhuchang_people);
            scanLayout = (LinearLayout) itemView.findViewById(R.id.ll_daikan_saoma);
            seeTimeLayout = (LinearLayout) itemView.findViewById(R.id.ll_yuyue_look_house_time);
            signScanText = (TextView) itemView.findViewById(R.id.tv_saoma_qiandao);
            signInIcon = (TextView) itemView.findViewById(R.id.icon_sign_in);
            signInLayout = (LinearLayout) itemView.findViewById(R.id.ll_sign_in);
            visitingCardIcon = (IconFontTextView) itemView.findViewById(R.id.tv_visiting_card_icon);

            hfSeePeopleLayout = (LinearLayout) itemView.findViewById(R.id.ll_hf_see_house_people);
            hfSeePeopleName = (TextView) itemView.findViewById(R.id.tv_hf_see_people_name);
            hfSeePhoneIcon = (IconFontTextView) itemView.findViewById(R.id.hf_see_people_phone_icon);
            entrustEndTime = (TextView) itemView.findViewById(R.id.tv_entrust_see_end_time);
            entrustSeeButton = (TextView) itemView.findViewById(R.id.baobei_entrust_hf_see_button);
            replaceReportText = (TextView) itemView.findViewById(R.id.tv_replace_report);
            hfReplaceSee = (TextView) itemView.findViewById(R.id.tv_hf_replace_see);

            // Same view id as houseListLayout, so both fields refer to one view; the click handler
            // is set on this field.
            houseListContainer = (LinearLayout) itemView.findViewById(R.id.ll_item_baobei_house_list);
            // The block hidden or shown by needHideButtons.
            buttonBlock = (RelativeLayout) itemView.findViewById(R.id.rl_button_block);

        }
    }

    /**
     * Shows the QR popup for one report. If the popup's image view is missing on first creation,
     * the method returns before showing anything.
     */
    void showQrCodeDialog(QrcodeLinkBean qrcodeLinkBean) {
        // The popup is set up only on first use; its title and expiry text are set on every call,
        // so each report shows its own.
        if (qrCodePopup == null) {
            qrCodePopup = new QrcodeScanImgPopwindow(getActivity());
            qrCodePopup.setMaskLayerAlpha(0.3f);

            qrCodeImage = qrCodePopup.mQrcodeImg;
            if (qrCodeImage == null) {
                return;
            }
        }
        // Title and expiry texts come from the response and are set on every call.
        qrCodePopup.showQrcodeTitle(qrcodeLinkBean.getTipsTop());
        qrCodePopup.showQrcodeExpiryDate(qrcodeLinkBean.getTipsBottom());
        if (!TextUtils.isEmpty(qrcodeLinkBean.getQrCode())) {

            // Renders the code at qrCodeSize and decodes the logo resource, then drawLogo paints
            // the logo into the centre; an empty code shows a toast instead, and the popup still
            // opens.
            Bitmap qrCodeBitmap = createQrCodeBitmap(qrcodeLinkBean.getQrCode(), qrCodeSize, qrCodeSize);
            Bitmap logoBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.qrcode_biguiyuan_logo);
            drawLogo(qrCodeImage, qrCodeBitmap, logoBitmap);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.qrcode_data_error), Toast.LENGTH_LONG).show();
        }
        // Opens the popup only when it is hidden, so repeated taps update the content in place.
        if (!qrCodePopup.isShowing()) {
            qrCodePopup.show();
        }
    }

    /**
     * Sets the QR bitmap on the image view, then paints the logo onto that same bitmap. The logo
     * is cropped and scaled to a qrCodeSize/5 square, recycling the decoded source. With
     * qrCodeSize 660 the logo is 132 px and is drawn at 264..396 on both axes.
     */
    private void drawLogo(ImageView qrCodeImage, Bitmap qrcodeImageMap, Bitmap logoBitmap) {
        if (null != qrCodeImage) {
            qrCodeImage.setImageBitmap(qrcodeImageMap);
        }
        logoBitmap = ThumbnailUtils.extractThumbnail(logoBitmap, qrCodeSize / 5, qrCodeSize / 5,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        int width = logoBitmap.getWidth();
        int height = logoBitmap.getHeight();
        // Centring uses qrCodeSize rather than the bitmap's own width, so it matches only when the
        // bitmap was created at qrCodeSize.
        int left = (qrCodeSize - width) / 2;
        int top = (qrCodeSize - height) / 2;
        Rect rect = new Rect(left, top, left + width, top
                + height);
        // Draws the whole logo into the centred rectangle; the bitmap is mutable because
        // createQrCodeBitmap built it with createBitmap.
        new Canvas(qrcodeImageMap).drawBitmap(logoBitmap, new Rect(0, 0, width,
                height), rect, null);
    }

    /**
     * Nothing happens without apply-button data. Otherwise it logs the apply event and, when a
     * viewing option exists, opens the viewing-apply page directly with canHfSee as the dialog
     * flag; failing that, it falls through to the option sheet.
     */
    private void onApplyClick(int orderId, NewHouseApplyBtnGroupBean apply, boolean canHfSee) {
        if (apply == null) {
            return;
        }
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put("order_id", String.valueOf(orderId));
        StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_SUB_APPLY", eventParams);

        // The viewing option takes priority, and returning here keeps the sheet from also opening.
        if (!TextUtils.isEmpty(apply.getSee())) {
            //有来访申请
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_SUB_SEE", eventParams);
            com.alibaba.android.arouter.launcher.ARouter
                    .getInstance()
                    .build("/view/xfApplySeeHouseVC")
                    .withLong("_appointmentID", (long) orderId)
                    .withBoolean("isShowDialog", canHfSee)
                    .withString("referer_m", "dksq")
                    .greenChannel()
                    .navigation();
            return;
        }

        // The order id is widened to long and serves as the appointment id.
        showApplyDialog(apply, orderId);
    }

    /**
     * Builds sheet options from the non-empty pledged, subscription and signing texts with codes
     * 2, 3 and 4, in that order, so a record with only signing text gives one option, code 4. With
     * no options it alerts and returns; otherwise the dialog is created once, the adapter is
     * refilled and the sheet opens.
     */
    private void showApplyDialog(NewHouseApplyBtnGroupBean apply, long appointmentId) {

        List<CustomeGroupBean> items = new ArrayList<>();
        if (!TextUtils.isEmpty(apply.getPledged())) {
            items.add(new CustomeGroupBean(2, apply.getPledged()));
        }

        if (!TextUtils.isEmpty(apply.getSubscription())) {
            items.add(new CustomeGroupBean(3, apply.getSubscription()));
        }

        if (!TextUtils.isEmpty(apply.getSigning())) {
            items.add(new CustomeGroupBean(4, apply.getSigning()));
        }

        if (items.size() == 0) {
            if (detailActivity != null) detailActivity.showAlert("无法申请，该报备已结束或您已申请");
            return;
        } else {
            // The dialog is created only on first use and wraps the RecyclerView built in
            // initBottomSheet.
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(detailActivity);
                bottomSheetDialog.setContentView(bottomSheetRecyclerView);
            }
        }

        // Replaces the adapter's list and appointment id, then redraws before showing.
        bottomSheetAdapter.setData(items, appointmentId);
        bottomSheetAdapter.notifyDataSetChanged();
        toggleBottomSheet(true);
    }

    /**
     * Builds the sheet's RecyclerView from its own layout with no parent, a vertical layout
     * manager and the adapter; the dialog itself is created later in showApplyDialog.
     */
    private void initBottomSheet() {
        bottomSheetRecyclerView = (RecyclerView) LayoutInflater.from(detailActivity).inflate(R.layout.bottom_sheet_dialog, null);
        bottomSheetRecyclerView.setItemAnimator(new DefaultItemAnimator());
        bottomSheetRecyclerView.setLayoutManager(new LinearLayoutManager(detailActivity, LinearLayoutManager.VERTICAL, false));
        bottomSheetAdapter = new BottomSheetAdapter();
        bottomSheetRecyclerView.setAdapter(bottomSheetAdapter);
    }

    /**
     * Logs the event, then asks the server whether this order can be re-reported, sending the
     * order id and the user's city. If the check flag is 1, the tips are shown and the list
     * reloads from the first page. Any other value opens the agreement page with the returned
     * bean. A null result does nothing.
     */
    private void reReport(final HftNewHouseReportListBean bean) {
        HashMap<String, String> report = new HashMap<>();
        report.put("loupan_id", String.valueOf(bean.getLoupanId()));
        StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_RE_REPORT", report);
        NewHouseCustomerReportBean newHouseCustomerReportBean = new NewHouseCustomerReportBean();
        // The order id is sent as the item number, converted to text.
        newHouseCustomerReportBean.setiItemNO(String.valueOf(bean.getOrderId()));
        newHouseCustomerReportBean.setCityId(String.valueOf(detailActivity.userInfo.getiCityID()));
        HaofangtuoApi.getInstance().checkXfAuthAgain(newHouseCustomerReportBean, new HttpCallback<CheckXfAuthBean>() {
            @Override
            public void onSuccess(int code, String msg, CheckXfAuthBean checkXfAuthBean, HttpResult httpResult) {
                if (checkXfAuthBean != null) {
                    if (checkXfAuthBean.isXfAuth() == 1) {
                        detailActivity.showAlert(checkXfAuthBean.getTips());
                        loadOffset = 0;
                        loadBaobeiList(loadOffset);
                    } else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                                .build("/view/sendAgreement")
                                .withParcelable("key_hft_send_agreement_info", checkXfAuthBean)
                                .navigation();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                detailActivity.showAlert(msg);
            }
        });
    }

    /**
     * Does nothing before the dialog exists; hiding only dismisses a dialog that is currently
     * showing.
     */
    private void toggleBottomSheet(boolean show) {
        if (null == bottomSheetDialog) {
            return;
        }
        if (show) {
            bottomSheetDialog.show();
        } else {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
        }
    }

    /**
     * Adapter for the apply options sheet; items and appointmentId are replaced as a pair by
     * setData before each showing.
     */
    class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder> {
        /**
         * Null until the first setData call.
         */
        private List<CustomeGroupBean> items;
        private long appointmentId;

        public BottomSheetAdapter() {
        }

        /**
         * Stores the given list reference and the id used by every option's navigation.
         */
        private void setData(List<CustomeGroupBean> items, long appointmentId) {
            this.items = items;
            this.appointmentId = appointmentId;
        }

        public BottomSheetViewHolder createHolder(ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);
            return new BottomSheetViewHolder(mView);
        }

        /**
         * Each option's code picks the event name and the apply page, all passing the appointment
         * id with a referer tag. showApplyDialog supplies codes 2 to 4, and code 1 opens the
         * viewing-apply page.
         */
        public void bindHolder(final BottomSheetViewHolder holder, int position) {
            final CustomeGroupBean itemBean = items.get(position);
            if (null == itemBean) {
                return;
            }

            holder.labelView.setText(itemBean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);

                            HashMap<String, String> apply = new HashMap<>();
                            switch (itemBean.getCode()) {
                                case 1:
                                    apply.put("appointment_id", String.valueOf(appointmentId));
                                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_SUB_SEE", apply);
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplySeeHouseVC")
                                            .withLong("_appointmentID", appointmentId)
                                            .withString("referer_m", "dksq")
                                            .greenChannel()
                                            .navigation();
                                    break;
                                case 2:
                                    apply.put("appointment_id", String.valueOf(appointmentId));
                                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_SUB_CONFESS", apply);
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplyPayVC")
                                            .withLong("_appointmentID", appointmentId)
                                            .withString("referer_m", "rcsq")
                                            .greenChannel()
                                            .navigation();
                                    break;
                                case 3:
                                    apply.put("appointment_id", String.valueOf(appointmentId));
                                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_SUB_SCRIBE", apply);
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplySubscribeVC")
                                            .withLong("_appointmentID", appointmentId)
                                            .withString("referer_m", "rgsq")
                                            .greenChannel()
                                            .navigation();
                                    break;
                                case 4:
                                    apply.put("appointment_id", String.valueOf(appointmentId));
                                    StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_SUB_SIGN", apply);
                                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplySignUpVC")
                                            .withLong("_appointmentID", appointmentId)
                                            .withString("referer_m", "qysq")
                                            .greenChannel()
                                            .navigation();
                                    break;
                            }
                            // The sheet closes after every tap, including for a code with no
                            // matching case.
                            toggleBottomSheet(false);
                        }
                    });
        }

        @Override
        public void onBindViewHolder(BottomSheetViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public int getItemCount() {
            // One row per option set by setData.
            return items.size();
        }

        /**
         * Holds the single label that shows the option name.
         */
        class BottomSheetViewHolder extends RecyclerView.ViewHolder {
            TextView labelView;

            public BottomSheetViewHolder(View itemView) {
                super(itemView);
                labelView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }

    //直接绑定客户view(头部)
    private void bindCustomerView(final AllCustomerDetailBean item, final ReportViewHolder holder) {
        // Fills the header card from the customer detail. The mobile number is shown through the
        // host activity's isNewVersion. Requirement tags change only when requirement data is
        // present, and the divider shows when intention text or a match count is visible.
        holder.customerName.setText(item.getCustomerName());
        holder.customerPhone.setText(detailActivity.isNewVersion(item.getCustomerMobile()));

        if (item.getIsAuth() == 1) {
            holder.authorizeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.authorizeIcon.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getCustomerLevel())) {
            holder.gradeText.setText(item.getCustomerLevel());
            holder.gradeText.setVisibility(View.VISIBLE);
        } else {
            holder.gradeText.setVisibility(View.GONE);
        }

        RequirementTypeBean requirementTypeBean = item.getRequirementType();
        // Each tag shows when its flag is 1; without requirement data the tags keep their current
        // visibility.
        if (requirementTypeBean != null) {
            if (requirementTypeBean.getHasXf() == 1) {
                holder.xfTag.setVisibility(View.VISIBLE);
            } else {
                holder.xfTag.setVisibility(View.GONE);
            }

            if (requirementTypeBean.getHasEsf() == 1) {
                holder.esfTag.setVisibility(View.VISIBLE);
            } else {
                holder.esfTag.setVisibility(View.GONE);
            }

            if (requirementTypeBean.getHasZf() == 1) {
                holder.zfTag.setVisibility(View.VISIBLE);
            } else {
                holder.zfTag.setVisibility(View.GONE);
            }
            if (requirementTypeBean.getHasHw() == 1) {
                holder.hwTag.setVisibility(View.VISIBLE);
            } else {
                holder.hwTag.setVisibility(View.GONE);
            }
        }

        // True when either the intention text or the match count is visible; the divider below
        // depends on it.
        boolean hasRowOne = false;

        if (!TextUtils.isEmpty(item.getCustomerIntention())) {
            holder.intentionText.setVisibility(View.VISIBLE);
            holder.intentionText.setText(item.getCustomerIntention());
            hasRowOne = true;
        } else {
            holder.intentionText.setVisibility(View.GONE);
        }

        if (item.getMatchLoupanCount() > 0) {
            holder.matchCountLayout.setVisibility(View.VISIBLE);
            // The count is formatted into the resource string, e.g. a count of 3 is inserted into
            // str_match_count_detail.
            holder.matchCountText.setText(String.format(getResources().getString(R.string.str_match_count_detail), item.getMatchLoupanCount()));
            hasRowOne = true;
        } else {
            holder.matchCountLayout.setVisibility(View.GONE);
        }

        if (hasRowOne) {
            holder.dividerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLayout.setVisibility(View.GONE);
        }

        //match loupan layout
        holder.matchCountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                // Navigates only when match parameters exist, passing city, layout type and price
                // range to the recommendation page.
                MatchLoupanParamBean matchLoupanParamBean = item.getMatchLoupanParam();

                if (matchLoupanParamBean != null) {
                    StatisHelper.onEventPa("CUSTOMER_CLICK_DETAIL_REMOMMEND_BUILDING");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/recommend_house").withInt("city_id", matchLoupanParamBean.getCityid())
                            .withInt("layout_type", matchLoupanParamBean.getLayoutType())
                            .withInt("min_price", matchLoupanParamBean.getMinTotalPrice())
                            .withInt("max_price", matchLoupanParamBean.getMaxTotalPrice()).withString("referer_m", "pplp").greenChannel().navigation();
                }
            }
        });

        //edit customer info
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, NewHouseBaobeiFrgment.class);
                // Opens the customer edit page with this customer's id and type 2.
                HashMap<String, String> report = new HashMap<>();
                report.put("customer_id", String.valueOf(item.getId()));
                StatisHelper.onEventWithParams("CUSTOMER_CLICK_DETAIL_EDIT", report);
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/newCustomerAddCustomer").withString("referer_m", "bjkh").withLong("id", (long) item.getId()).withInt("type", 2).greenChannel().navigation();
            }
        });
    }

    //获取二维码链接
    private void loadQrCodeLink(int orderId, int loupanId) {
        // The spinner is shown before the request and dismissed in onFinal, while failures show
        // the server's tips.
        detailActivity.showDefaultLoading();
        app.getHaofangtuoApi().getQrCodeLink(orderId, loupanId, new HttpCallback<QrcodeLinkBean>() {
            @Override
            public void onSuccess(int statusCode, String tips, QrcodeLinkBean responseBean, HttpResult originalResult) {
                // showQrCodeDialog reads responseBean directly, so an empty response shows nothing.
                if (responseBean == null) {
                    return;
                }
                showQrCodeDialog(responseBean);
            }

            @Override
            public void onFailure(int errorType, String tips, PaHttpException e) {
                detailActivity.showAlert(tips);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                detailActivity.dismissLoading();
            }
        });
    }
}
