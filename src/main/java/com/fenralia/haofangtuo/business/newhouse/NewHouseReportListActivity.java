/*
 * Shows a paged list of new-house report records, with a building picker, a status filter and a
 * sort toggle. isAutoCheckEnabled builds the shared query object, then initTitleBar fetches the
 * filter options and turns them into condition trees before the first page loads. Every filter,
 * sort or refresh change edits conditionRequest in place and calls loadList. loadList either
 * replaces the shared reports list with the first page or appends the next page, depending on
 * loadingMore and offset. Row actions open dialogs or routes, and an appointment change goes
 * through clickedPosition, then timePicker, then onDateSet to the server. The activity is
 * registered with EventBus from onCreate to onDestroy so a posted refresh action can reload the
 * list.
 */
package com.fenralia.haofangtuo.business.newhouse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.customer.detail.QrcodeLinkBean;
import com.fenralia.haofangtuo.api.customer.newhouse.CustomeGroupBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseApplyBtnGroupBean;
import com.fenralia.haofangtuo.api.newhouse.HfLookModelBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListBean;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListConditionRequset;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListData;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListFilterData;
import com.fenralia.haofangtuo.api.newhouse.NewHouseReportListStatusFilterData;
import com.fenralia.haofangtuo.api.order.NewHouseCustomerReportBean;
import com.fenralia.haofangtuo.api.pub.BaseFilterItem;
import com.fenralia.haofangtuo.base.BaseFilterListActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.business.pub.util.PhoneDialer;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.eventbusbean.EventActionBean;
import com.fenralia.haofangtuo.util.PhoneMaskUtil;
import com.fenralia.haofangtuo.widget.QrcodeScanImgPopwindow;
import com.fenralia.haofangtuo.widget.categroybar.CategoryBar;
import com.fenralia.haofangtuo.widget.categroybar.CategoryCheckable;
import com.fenralia.haofangtuo.widget.categroybar.ConditionContainer;
import com.fenralia.haofangtuo.widget.categroybar.ConditionItemConverter;
import com.fenralia.haofangtuo.widget.categroybar.FilterMode;
import com.fenralia.haofangtuo.widget.categroybar.NewConditionItem;
import com.fenralia.haofangtuo.widget.categroybar.SorterContainer;
import com.fenralia.haofangtuo.widget.timepickerdialog.HftTimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.haofangtuo.widget.visitingcard.VisitingCardDialog;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新房报备列表
 */
@Route(path = "/view/newHouseReportList")
@Instrumented
public class NewHouseReportListActivity extends BaseFilterListActivity implements OnDateSetListener {

    /**
     * Read from the intent extra by the injector. Zero means no preset. A non-zero value is sent
     * as the initial status condition and marks matching options in buildStatusFilter.
     */
    @Autowired(name = "report_status")      //提示跳转过来时默认的筛选条件
    int reportStatus;

    /**
     * Edge length in pixels of the QR bitmap and the basis for the logo size. It starts at 400,
     * but isAutoCheckEnabled overwrites it with 220dp in pixels. Being static, it is shared by
     * every instance of the activity.
     */
    private static int qrcodeSize = 400;
    /**
     * Copied into the base class's filterType during setup.
     */
    private static int defaultTabIndex = 1;
    /**
     * The same list object is handed to each ReportListAdapter, so clearing or appending here
     * changes what the adapter shows once it is notified.
     */
    private ArrayList<NewHouseReportListBean> reports;
    /**
     * Query sent by every loadList. Filter confirmations, the sort toggle and paging each
     * overwrite their own fields, so it always carries the latest status, see type, building id,
     * sort direction, offset and page size together.
     */
    private NewHouseReportListConditionRequset conditionRequest;
    /**
     * Holds the filter options last returned by initTitleBar's request.
     */
    private NewHouseReportListFilterData filterData;

    /**
     * Created on the first QR request and reused afterwards.
     */
    private QrcodeScanImgPopwindow qrcodePopup;
    // 二维码图片
    private ImageView qrcodeImage;
    /**
     * Created on first use in showApplyTypes with applyListView as its content; after that it is
     * only shown and dismissed.
     */
    private BottomSheetDialog applyDialog;
    /**
     * Inflated once in initApplyList. It becomes the content view of applyDialog.
     */
    private RecyclerView applyListView;
    /**
     * A single instance whose items are replaced before each showing of the sheet.
     */
    private BottomSheetAdapter applyAdapter;
    /**
     * Adapter position of the row whose appointment button was tapped last. onDateSet reads
     * reports at this index, so it must be set before the picker is shown.
     */
    private int clickedPosition;

    /**
     * Rebuilt on every appointment tap with that row's time and limits.
     */
    private HftTimePickerDialog timePicker;
    /**
     * A new instance is set on each first-page load. recordPageStats uses its item count as the
     * next offset.
     */
    private ReportListAdapter reportAdapter;
    /**
     * Created on the first visiting-card tap and reused for later rows.
     */
    private VisitingCardDialog visitingCardDialog;
    /**
     * Reused across taps; every field it carries is overwritten from the tapped row before
     * navigation.
     */
    private HfLookModelBean lookModel;

    /**
     * Index of the first record to request. It is 0 for a fresh load and the current row count
     * when paging; for example, after two full pages of 20 it is 40.
     */
    private int offset = 0;
    private int pageSize = 20;
    /**
     * Read in loadList's success callback: true appends the page, false replaces the list and
     * installs a new adapter.
     */
    private boolean loadingMore = false;

    /**
     * Added to the chosen start, in seconds, to form the appointment end. A start of t gives an
     * end of t + 3600, one hour later.
     */
    private long reserveDurationSeconds = 3600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Trace markers of the instrumentation agent bracket the whole of onCreate.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEvent only receives posts while this
        // activity exists.
        EventBus.getDefault().register(this);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Subscribe
    public void onEvent(EventActionBean eventActionBean) {
        // Null events are ignored. Only the record-refresh action causes a reload, from offset 0.
        if (eventActionBean != null) {
            if (eventActionBean.getAction() == "newhouse_baobei_record_refresh") {
                initRefresh();
            }
        }
    }

    /**
     * 初始化排除头部以外的其他View
     */
    @Override
    protected void isAutoCheckEnabled() {
        // Setup order matters: the apply list, reports list and query object must exist before
        // initTitleBar's callback triggers the first loadList, which reads all of them.
        setTitleBarVisible(true);
        setSearchLayoutVisible(true);

        setAutoCheck(false);
        // The dp-based size replaces the default before any QR code is drawn, because
        // showQrcodeDialog and drawQrWithLogo both read it.
        qrcodeSize =  DensityUtil.dpToPx(this, 220f);
        filterType = defaultTabIndex;
        initApplyList();
        this.reports = new ArrayList<>();
        this.conditionRequest = new NewHouseReportListConditionRequset();
        // The page size goes in now and is written again on every loadList.
        this.conditionRequest.setPageSize(String.valueOf(pageSize));
        // Stays visible until initTitleBar's callback dismisses it.
        showDefaultLoading();

        initTitleBar();

        // A preset status from the intent is sent as the first query's condition, and the second
        // and third tabs are highlighted to match. Otherwise the status starts as an empty string,
        // which onConditionConfirmed compares against the string it builds.
        if (reportStatus != 0) {
            conditionRequest.setStatus(String.valueOf(reportStatus));

            categoryBar.setSecondTabStyleHighLight(true);
            categoryBar.setThirdTabStyleHighLight(true);
        } else {
            conditionRequest.setStatus("");
        }
    }

    @Override
    protected void onConditionConfirmed(ConditionContainer container) {
        // Any confirmation resets paging to a fresh, replacing load, even when the branch then
        // returns without loading.
        loadingMore = false;
        this.offset = 0;
        // Building picker: the first selected sub-item supplies the building id and the first
        // tab's text. The list is then reloaded and an analytics event records the id.
        if (container == categoryBar.getRegionContainer()) {
            NewConditionItem selectedItems = container.getConditionItem();
            NewConditionItem currentSelectedItem = selectedItems.firstSelectedSubItem();

            // An empty selection leaves the query unchanged and loads nothing.
            if (currentSelectedItem.isEmpty()) {
                return;
            }

            conditionRequest.setLoupanId(currentSelectedItem.id);

            categoryBar.setFristTabText(currentSelectedItem.name);

            // Only a non-zero id turns the highlight on; nothing in this branch turns it off.
            if (currentSelectedItem.id != 0) {
                categoryBar.setFristTabStyleHighLight(true);
            }

            loadList();

            HashMap<String,String> params = new HashMap<>();
            params.put("loupan_id",String.valueOf(currentSelectedItem.id));
            StatisHelper.onEventWithParams("CUSTOMER_CLICK_LIST_SXTJ",params);

            return;
        } else if (container == categoryBar.getFilterContainer()) {
            StringBuilder sbReportStates = new StringBuilder();
            StringBuilder sbSeeType = new StringBuilder();
            NewConditionItem root = container.getConditionItem();

            NewConditionItem reportItem = root.subItemById(0);
            List<NewConditionItem> reportList = reportItem.selectedSubItems();
            // A group is skipped when the group itself is empty or its selected list is null.
            if (!reportItem.isEmpty() && null != reportList) {
                for (NewConditionItem item : reportList) {
                    sbReportStates.append(item.id + ",");
                }
            }

            NewConditionItem takenLookItem = root.subItemById(1);
            List<NewConditionItem> takenLookList = takenLookItem.selectedSubItems();
            if (!takenLookItem.isEmpty() && null != takenLookList) {
                for (NewConditionItem item : takenLookList) {
                    sbReportStates.append(item.id + ",");
                }
            }

            NewConditionItem actionItem = root.subItemById(2);
            List<NewConditionItem> actionList = actionItem.selectedSubItems();
            if (!actionItem.isEmpty() && null != actionList) {
                for (NewConditionItem item : actionList) {
                    sbReportStates.append(item.id + ",");
                }
            }

            NewConditionItem seeModelItem = root.subItemById(3);
            List<NewConditionItem> seeModelList = seeModelItem.selectedSubItems();
            if (!seeModelItem.isEmpty() && null != seeModelList) {
                for (NewConditionItem item : seeModelList) {
                    sbSeeType.append(item.id + ",");
                }
            }
            // Removes the trailing comma, so "5,12," becomes "5,12". Each appended piece is at
            // least two characters, so a length above 1 means at least one id was added.
            if (sbReportStates.length() > 1) {
                sbReportStates.deleteCharAt(sbReportStates.length() - 1);
            }

            if (sbSeeType.length() > 1) {
                sbSeeType.deleteCharAt(sbSeeType.length() - 1);
            }

            // The highlight is only switched on here. Clearing every option leaves it as it was.
            if (!TextUtils.isEmpty(sbReportStates.toString()) || !TextUtils.isEmpty(sbSeeType.toString())) {
                categoryBar.setSecondTabStyleHighLight(true);
            }

            // The comparison is made before overwriting, so the reload and the analytics event
            // happen only when either string changed. Confirming the same selection again sends
            // nothing.
            boolean shouldRefresh = !this.conditionRequest.getStatus().equals(sbReportStates.toString()) ||
                    !this.conditionRequest.getSeeType().equals(sbSeeType.toString());
            this.conditionRequest.setStatus(sbReportStates.toString());
            this.conditionRequest.setSeeType(sbSeeType.toString());


            if (shouldRefresh) {
                loadList();

                HashMap<String,String> params = new HashMap<>();
                params.put("status",sbReportStates.toString());
                params.put("see_type",sbSeeType.toString());
                StatisHelper.onEventWithParams("CUSTOMER_CLICK_LIST_SXTJ",params);
            }
            return;
        }

    }

    @Override
    protected void recordPageStats() {
        // Loads the next page: with 40 rows shown, offset becomes 40 and the success callback
        // appends. This needs reportAdapter to exist, that is, a first-page load must already have
        // succeeded.
        loadingMore = true;
        offset = reportAdapter.getItemCount();
        loadList();
    }

    @Override
    protected void registerUpgradeReceiver() {
        // For this screen, this hook only restarts the list from the first page.
        initRefresh();
    }

    @Override
    public FilterMode setFiterMode() {
        return FilterMode.ENTER;
    }

    private void initTitleBar() {
        // Requests the filter options with argument 1. On success both condition trees are built
        // before initRefresh, so the preset status is already marked when the first page loads. On
        // failure the message is shown and no list is requested.
        app.getHaofangtuoApi().getReportNewHouseListFilter(1, new HttpCallback<NewHouseReportListFilterData>() {
            @Override
            public void onSuccess(int statusCode, String msg, NewHouseReportListFilterData data, HttpResult<NewHouseReportListFilterData> response) {
                filterData = data;
                applyFilterData(data);
                dismissLoading();
                initRefresh();
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException rawEx) {
                dismissLoading();
                showAlert(errMsg);
                return;
            }
        });
    }

    @Override
    public void initCategoryBar() {
        // The first tab gets a SorterContainer labelled as all buildings. The fourth tab becomes
        // an ascending/descending toggle for update time. All of this is configured before
        // super.initCategoryBar runs.
        categoryBar.setFristTabText("全部楼盘");
        categoryBar.addFristContainer(new SorterContainer(this));
        categoryBar.setSorterShow(false);

        categoryBar.setAscSorterShow(true);
        categoryBar.setFourTabText("更新时间");
        categoryBar.setTableControllerListener(new CategoryBar.SortTableControllerListener() {
            @Override
            public void onItemClick(CategoryCheckable checkableItem, boolean isCheck) {
                // Checked maps to sort direction 1 and unchecked to 0. Each toggle reloads from
                // offset 0, then reports the new direction to analytics.
                conditionRequest.setSortDirect(isCheck ? 1 : 0);
                initRefresh();
                HashMap<String,String> params = new HashMap<>();
                params.put("sort_direct",String.valueOf(conditionRequest.getSortDirect()));
                StatisHelper.onEventWithParams("CUSTOMER_CLICK_LIST_SXTJ",params);
            }
        });
        super.initCategoryBar();
    }

    @Override
    public void openCustomerReport() {
        // Keeps the base behaviour and adds an analytics event for the search entry.
        super.openCustomerReport();
        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SEARCH");

    }

    public void applyFilterData(NewHouseReportListFilterData filterData) {
        // Stores the building tree in the base field regionItem and the status tree in filterItem,
        // and installs each in its container. onConditionConfirmed later reads the selections from
        // these same trees.
        regionItem = ConditionItemConverter.sorterRootCreate(filterData.getLoupan());

        categoryBar.getRegionContainer().setConditionItem(regionItem);

        filterItem = buildStatusFilter(filterData.getStatus());
        categoryBar.getFilterContainer().setConditionItem(filterItem);
    }

    public NewConditionItem buildStatusFilter(NewHouseReportListStatusFilterData data) {
        // Builds up to four groups with ids 0 to 3, the ids onConditionConfirmed looks up. Null
        // data or a null list omits that group. Options whose id equals a non-zero reportStatus
        // use the constructor with a trailing true; for example, reportStatus 5 gives that form to
        // the option with id 5 in every group that has one.
        NewConditionItem root = new NewConditionItem(null, 0, "filterRoot", true);

        if (null != data && null != data.getReportStatus()) {
            // Children are attached by passing the parent to the constructor, so the new objects
            // need not be stored. All four groups get canReset false and the DEFAULT processor.
            NewConditionItem node = new NewConditionItem(root, 0, "报备", true, 1);
            node.canReset = false;
            node.processor = NewConditionItem.DEFAULT;
            for (BaseFilterItem item : data.getReportStatus()) {
                if (reportStatus != 0 && reportStatus == item.getId()) {
                    new NewConditionItem(node, item.getId(), item.getValue(), true);
                } else {
                    new NewConditionItem(node, item.getId(), item.getValue());
                }

            }
        }
        if (null != data && null != data.getSeeStatus()) {
            NewConditionItem node = new NewConditionItem(root, 1, "带看", true, 1);
            node.canReset = false;
            node.processor = NewConditionItem.DEFAULT;
            for (BaseFilterItem item : data.getSeeStatus()) {
                if (reportStatus != 0 && reportStatus == item.getId()) {
                    new NewConditionItem(node, item.getId(), item.getValue(), true);
                } else {
                    new NewConditionItem(node, item.getId(), item.getValue());
                }
            }
        }
        if (null != data && null != data.getTransStatus()) {
            NewConditionItem node = new NewConditionItem(root, 2, "成交", true, 1);
            node.canReset = false;
            node.processor = NewConditionItem.DEFAULT;
            for (BaseFilterItem item : data.getTransStatus()) {
                if (reportStatus != 0 && reportStatus == item.getId()) {
                    new NewConditionItem(node, item.getId(), item.getValue(), true);
                } else {
                    new NewConditionItem(node, item.getId(), item.getValue());
                }

            }
        }
        if (null != data && null != data.getSeeModel()) {
            NewConditionItem node = new NewConditionItem(root, 3, "带看模式", true, 1);
            node.canReset = false;
            node.processor = NewConditionItem.DEFAULT;
            for (BaseFilterItem item : data.getSeeModel()) {
                if (reportStatus != 0 && reportStatus == item.getId()) {
                    new NewConditionItem(node, item.getId(), item.getValue(), true);
                } else {
                    new NewConditionItem(node, item.getId(), item.getValue());
                }
            }
        }
        return root;
    }


    /**
     * Clears the append flag and the offset so loadList replaces the list with the first page.
     */
    private void initRefresh() {
        loadingMore = false;
        this.offset = 0;
        loadList();
    }

    /**
     * Writes the current offset and page size into the shared query just before sending, so the
     * request always matches the paging state at call time.
     */
    private void loadList() {
        showDefaultLoading();
        listView.setRefreshing(true);
        this.conditionRequest.setOffset(String.valueOf(offset));
        this.conditionRequest.setPageSize(String.valueOf(pageSize));
        app.getHaofangtuoApi().getNewHouseReportList(this.conditionRequest, new HttpCallback<NewHouseReportListData>() {
            @Override
            public void onFinal() {
                // Loading is dismissed here, whether the request succeeded or failed.
                super.onFinal();
                dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, String msg, NewHouseReportListData data, HttpResult<NewHouseReportListData> response) {
                if (null != data) {
                    // Appending keeps the current adapter and rows. A fresh load clears the shared
                    // list, refills it, and installs a new adapter over the same list.
                    if (loadingMore) {
                        reports.addAll(data.getList());
                    } else {
                        reports.clear();
                        reports.addAll(data.getList());
                        reportAdapter = new ReportListAdapter(NewHouseReportListActivity.this, reports);
                        listView.setAdapter(reportAdapter);

                        // A first page with no rows shows the no-results view. An empty appended
                        // page does not change the empty view.
                        if (data.getList().size() == 0) {
                            listView.showEmptyViewMsg(true, "无筛选结果", "您可以更换筛选条件试试", R.drawable.shaixuan_no_result);
                        } else {
                            listView.showEmptyView(false);
                        }
                    }

                    reportAdapter.notifyDataSetChanged();
                    // A page shorter than pageSize is treated as the last one. With pageSize 20, a
                    // page of 20 keeps load-more on, and a page of 13 turns it off.
                    if (data.getList().size() < pageSize) {
                        listView.setIsLoadMore(false);
                    } else {
                        listView.setIsLoadMore(true);
                    }
                }

                // Reached on every success, including when data is null.
                listView.onCompleted();
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException rawEx) {
                // On failure the rows already loaded stay in reports; only the refresh state and
                // error view change.
                listView.setRefreshing(false);
                listView.showNetWorkErr(true);
            }
        });

    }

    /**
     * Sends the row's order id and the user's city id to check authorization again. A result of 1
     * shows the returned tips and reloads the list. Any other value opens the agreement screen
     * with the result as a parcelable. Null data does nothing.
     */
    private void checkReportAuth(NewHouseReportListBean bean) {
        NewHouseCustomerReportBean dataBean = new NewHouseCustomerReportBean();
        dataBean.setiItemNO(String.valueOf(bean.getOrder_id()));
        dataBean.setCityId(String.valueOf(userInfo.getiCityID()));
        HaofangtuoApi.getInstance().checkXfAuthAgain(dataBean, new HttpCallback<CheckXfAuthBean>() {
            @Override
            public void onSuccess(int statusCode, String msg, CheckXfAuthBean data, HttpResult<CheckXfAuthBean> response) {
                if (data != null) {
                    if (data.isXfAuth() == 1) {
                        showAlert(data.getTips());
                        initRefresh();
                    } else {
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/sendAgreement")
                                .withParcelable("key_hft_send_agreement_info", data)
                                .navigation();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException rawEx) {
                showAlert(errMsg);
            }
        });
    }

    /**
     * Does nothing before the dialog is first created. Hiding only dismisses a dialog that is
     * currently showing.
     */
    private void setApplyDialogVisible(boolean visible) {
        if (applyDialog != null) {
            if (visible) {
                applyDialog.show();
            } else {
                if (applyDialog.isShowing()) {
                    applyDialog.dismiss();
                }
            }
        }
    }

    /**
     * millis is the initial selection in milliseconds. The limits arrive in seconds and are
     * multiplied by 1000 for the enabled range, so 1,700,000,000 s becomes 1,700,000,000,000 ms.
     * Because this activity is the callback, the chosen time arrives in onDateSet.
     */
    private void buildTimePicker(long millis, long minInSeconds, long maxInSeconds, boolean titleIsShow) {
        // 创建时间选择器
        timePicker = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.gray_a3a3a3))//显示的项目字体颜色
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.orange_ff8447))//中心项目字体颜色
                .setCancelStringId("关闭")
                .setTitleStringId("取消当前预约")
                .setTitleIsShow(titleIsShow)
                .setCallBack(NewHouseReportListActivity.this)
                .setCyclic(false)
                .setCurrentMillseconds(millis)
                .setEnableDay(minInSeconds * 1000, maxInSeconds * 1000)
                .build();
    }

    private void initApplyList() {
        // The inflated root is cast to RecyclerView, so the layout's root must be one. The null
        // parent means no parent layout params are applied.
        applyListView = (RecyclerView) LayoutInflater.from(this)
                .inflate(R.layout.bottom_sheet_dialog, null);
        applyListView.setItemAnimator(new DefaultItemAnimator());
        applyListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        applyAdapter = new BottomSheetAdapter();
        applyListView.setAdapter(applyAdapter);
    }

    /**
     * 显示带有二维码的二维码弹窗
     */
    void showQrcodeDialog(QrcodeLinkBean qrcodeLink) {
        // The popup is made only the first time; its title and expiry text are set on every call,
        // so each report shows its own.
        if (qrcodePopup == null) {
            // Built with this activity as context, and kept in qrcodePopup so later codes reuse
            // the same popup.
            qrcodePopup = new QrcodeScanImgPopwindow(NewHouseReportListActivity.this);
            // 设置蒙层透明度
            qrcodePopup.setMaskLayerAlpha(0.3f);
            // Cached once; later calls draw into this same view.
            qrcodeImage = qrcodePopup.mQrcodeImg;
            // 二维码图片控件不存在时直接不显示
            if (qrcodeImage == null) {
                // Returns before any text is set or the popup is shown.
                return;
            }
        }
        // 设置二维码title及expiry-date
        qrcodePopup.showQrcodeTitle(qrcodeLink.getTipsTop());
        // These texts come from each new QrcodeLinkBean, so they change with every request.
        qrcodePopup.showQrcodeExpiryDate(qrcodeLink.getTipsBottom());

        // 直接生成二维码图片
        if (!TextUtils.isEmpty(qrcodeLink.getQrCode())) {
            Bitmap qrBitmap = createQrBitmap(qrcodeLink.getQrCode(),
                    qrcodeSize, qrcodeSize);
            // The logo is decoded on every call. drawQrWithLogo scales it and recycles this
            // decoded copy.
            Bitmap logoBitmap = BitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.qrcode_biguiyuan_logo);
            drawQrWithLogo(qrcodeImage, qrBitmap, logoBitmap);
        }
        // 二维码内容为空时提示错误
        else {
            showAlert(getResources().getString(R.string.qrcode_data_error));
        }

        // Avoids calling show on a popup that is already open.
        if (qrcodePopup != null && !qrcodePopup.isShowing()) {
            qrcodePopup.show();
        }
    }

    /**
     * 根据信息生成二维码
     *
     * @return Bitmap
     */
    public static Bitmap createQrBitmap(String str, int width, int height) {

        Bitmap qrBitmap = null;
        // Error-correction level H is ZXing's highest, which lets the code still decode with its
        // center covered by the logo. UTF-8 keeps non-ASCII content intact.
        Hashtable<EncodeHintType, Object> hashtable = new Hashtable<EncodeHintType, Object>();
        hashtable.put(EncodeHintType.ERROR_CORRECTION,
                ErrorCorrectionLevel.H);// 二维码纠错能力
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            BitMatrix bitMatrix = multiFormatWriter.encode(str,
                    BarcodeFormat.QR_CODE, width, height, hashtable);
            // Width and height are read back from the matrix rather than taken from the arguments,
            // so the pixel array matches the encoded size exactly.
            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] data = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are stored row by row at index y*w + x: set modules are opaque black
                    // and the rest opaque white. With w = 440, pixel (3, 2) is index 883.
                    if (bitMatrix.get(x, y))
                        data[y * w + x] = 0xff000000; // 产生ARGB编码
                    else
                        data[y * w + x] = 0xffffffff;
                }
            }
            // A bitmap created this way is mutable, which drawQrWithLogo needs to paint the logo
            // onto it.
            qrBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            qrBitmap.setPixels(data, 0, w, 0, 0, w, h);
        } catch (WriterException e) {
            e.printStackTrace();
            // Encoding failure returns null instead of a partial bitmap.
            return null;
        }
        return qrBitmap;
    }

    /**
     * 在二维码中添加logo图片
     */
    private void drawQrWithLogo(ImageView iv, Bitmap qrbitmap, Bitmap logobitmap) {
        Canvas canvas;
        // The view gets the same bitmap object that is then painted below, so the logo lands on
        // the bitmap the view holds.
        if (iv != null) {
            iv.setImageBitmap(qrbitmap);
        }
        // The logo is cut to a square one fifth of qrcodeSize; at 440 px that is 88 px.
        // OPTIONS_RECYCLE_INPUT recycles the source bitmap passed in.
        Bitmap logoBitmap = ThumbnailUtils.extractThumbnail(logobitmap, qrcodeSize / 5,
                qrcodeSize / 5, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        canvas = new Canvas(qrbitmap);
        int logowidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        Rect src = new Rect(0, 0, logowidth, logoHeight);
        // The destination rectangle is centered using qrcodeSize. At 440 and a logo of 88, the
        // offset is (440 - 88) / 2 = 176, so the logo fills 176..264 on both axes.
        canvas.drawBitmap(logoBitmap, src, new Rect((qrcodeSize - logowidth)
                / 2, (qrcodeSize - logoHeight) / 2, logowidth
                + (qrcodeSize - logowidth) / 2, logoHeight
                + (qrcodeSize - logoHeight) / 2), null);
    }

    /**
     * date picker callback
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        showDefaultLoading();

        final  int status;

        // Status codes: a non-positive time cancels (3), a row with no start time adds (1), and
        // any other case updates (2).
        if(millseconds <= 0L){  //时间不大于零时为取消当前预约时间
            status = 3;
        }else if(reports.get(clickedPosition).getSeehouse_start_time() == 0){
            status = 1;//添加
        }else{
            status = 2;
        }
        // Start is the chosen milliseconds divided by 1000, and end is start plus 3600. A pick of
        // 1,700,000,000,500 ms sends 1,700,000,000 and 1,700,003,600. A cancel with 0 sends 0 and
        // 3600. A success reloads the first page.
        HaofangtuoApi.getInstance().resetBaobeiTime(reports.get(clickedPosition).getOrder_id(), millseconds / 1000, (millseconds / 1000) + reserveDurationSeconds,status, new HttpCallback<BaseModel>() {
            @Override
            public void onFinal() {
                dismissLoading();
            }

            @Override
            public void onSuccess(int statusCode, String msg, BaseModel data, HttpResult<BaseModel> response) {
                initRefresh();
            }

            @Override
            public void onFailure(int statusCode, String errMsg, PaHttpException rawEx) {
                showAlert(errMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy ends event delivery before the activity is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onRightTextClick() {

    }

    @Override
    protected void getListParamBuilder() {

    }


    /**
     * Works on the same list object as the activity. As an inner class, it reads and writes the
     * activity's clickedPosition, lookModel, visitingCardDialog and timePicker, and calls its
     * dialogs and requests directly.
     */
    public class ReportListAdapter extends RecyclerView.Adapter<ReportListAdapter.ReportViewHolder> {

        private Activity activity;
        private ArrayList<NewHouseReportListBean> reports;
        /**
         * Recomputed on every bind. It is reset to true, cleared by each action button made
         * visible, and then decides whether the button block is shown.
         */
        private boolean noOperation = true;

        @Override
        public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ReportViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public ReportListAdapter(Activity activity, ArrayList<NewHouseReportListBean> data) {
            this.activity = activity;
            this.reports = data;
        }

        public ReportViewHolder inflateItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(activity)
                    .inflate(R.layout.item_new_house_report_list, parent, false);
            return new ReportViewHolder(itemView);
        }

        public void bindItem(ReportViewHolder holder, int position) {
            // A null entry leaves the holder's views as they were from its previous binding.
            final NewHouseReportListBean bean = reports.get(position);
            if (null != bean) {
                noOperation = true;
                // Every field below is set for both outcomes because holders are recycled; a row
                // would otherwise keep another row's visibility or text.
                if (TextUtils.isEmpty(bean.getHf_see_person())) {
                    holder.hfSeeLayout.setVisibility(View.GONE);
                } else {
                    holder.hfSeeLayout.setVisibility(View.VISIBLE);
                    holder.hfSeePeopleName.setText(bean.getHf_see_person());

                    // The dial listener is attached only when a phone number exists; otherwise the
                    // icon is hidden.
                    if (!TextUtils.isEmpty(bean.getHf_see_phone())) {
                        holder.hfSeePhoneIcon.setVisibility(View.VISIBLE);
                        holder.hfSeePhoneIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                                callPhone(bean.getHf_see_phone());
                            }
                        });
                    } else {
                        holder.hfSeePhoneIcon.setVisibility(View.GONE);
                    }
                }

                // 委托带看倒计时
                if (!"0".equals(bean.getSee_protect_time()) && !TextUtils.isEmpty(bean.getSee_protect_time())) {
                    holder.entrustEndTime.setText(Html.fromHtml("<font color='#555555'>委托带看倒计时：</font>" + bean.getSee_protect_time
                            ()));
                    holder.entrustEndTime.setVisibility(View.VISIBLE);
                } else {
                    holder.entrustEndTime.setVisibility(View.GONE);
                }

                // 代客看房
                if (bean.getHf_see_tag() == 1) {
                    holder.hfReplaceSeeButton.setVisibility(View.VISIBLE);
                } else {
                    holder.hfReplaceSeeButton.setVisibility(View.GONE);
                }

                // 代客报备
                if (bean.getReplace_report_tag() == 1) {
                    holder.replaceReportButton.setVisibility(View.VISIBLE);
                } else {
                    holder.replaceReportButton.setVisibility(View.GONE);
                }


                holder.customerName.setText(bean.getCustomer_name());

                // The row shows the masked number. A tap dials the full number and attaches the
                // order id as an extra.
                holder.customerPhone.setText(PhoneMaskUtil.maskPhone(activity,bean.getCustomer_mobile()));
                holder.orderStatus.setText(bean.getStatus_name());
                holder.statusTime.setText(" " + bean.getStatus_update_time());
                holder.customerPhoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_PHONE_CUS");
                        HashMap<String, String> params = new HashMap<>();
                        params.put("order_id",String.valueOf(bean.getOrder_id()));
                        callPhoneWithExtras(bean.getCustomer_mobile(), params);
                    }
                });
                holder.loupanName.setText(bean.getLoupan_name());
                holder.protectDesc.setText(bean.getProtect_desc());

                // An empty protect time clears the text so a recycled row cannot keep an earlier
                // value.
                if (!TextUtils.isEmpty(bean.getProtect_time())) {
                    holder.protectTime.setText(bean.getProtect_time());
                } else {
                    holder.protectTime.setText("");
                }

                if (TextUtils.isEmpty(bean.getSeetime_between())) {
                    holder.seeHouseTime.setVisibility(View.GONE);
                } else {
                    holder.seeHouseTime.setVisibility(View.VISIBLE);
                    holder.seeHouseTime.setText(bean.getSeetime_between());
                }


                holder.reportName.setText(bean.getResident_user());
                holder.visitingCardIcon.setText(R.string.ic_visiting_card_hft);

                //设置驻场名片
                if (bean.getResident_info() != null) {
                    holder.reportPeopleLayout.setVisibility(View.VISIBLE);

                    holder.visitingCardIcon.setOnClickListener(new View.OnClickListener() {
                        /*    弹名片*/
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                            if (visitingCardDialog == null) {
                                visitingCardDialog = new VisitingCardDialog(activity);
                                visitingCardDialog.show();
                            } else {
                                if (!visitingCardDialog.isShowing()) {
                                    visitingCardDialog.show();
                                }
                            }
                            if (bean.getResident_info() != null) {
                                visitingCardDialog.setmResidentInfo("销经：" + bean.getResident_info().getName(), "联系方式：" + bean.getResident_info().getPhone());
                                visitingCardDialog.setClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {//微信
                                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                                        visitingCardDialog.dismiss();
                                        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_IM_SITE");
                                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/chatDetail")
                                                .withString("type", "1")
                                                .withString("referer_m", "imlt")
                                                .withInt("chatId", bean.getResident_info().getWechatId())
                                                .navigation();
                                    }
                                }, new View.OnClickListener() {//打电话
                                    @Override
                                    public void onClick(View v) {
                                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                                        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_PHONE_SITE");
                                        visitingCardDialog.dismiss();
                                        PhoneDialer.dialPhone(activity, bean.getResident_info().getPhone());
                                    }

                                });

                            } else {
                                showAlert("暂无名片信息");
                            }
                        }
                    });
                } else {
                    holder.reportPeopleLayout.setVisibility(View.GONE);
                }

                // The scan area and its listener only appear when the flag is 1. A tap requests a
                // code for this order and building, and showQrcodeDialog then displays it.
                if (bean.getShowBgyQrcode() == 1) {
                    holder.qrcodeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                            StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SWEEP");
                            requestQrCode(bean.getOrder_id(), bean.getLoupan_id());
                        }
                    });
                    holder.scanLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.scanLayout.setVisibility(View.GONE);
                }

                // When the flag is 1, a tap on the sign-in area opens the sign-in route with the
                // building id and customer mobile.
                if (bean.getShow_sign() == 1) {
                    holder.signInIcon.setText(R.string.ic_feel_back);
                    holder.signInLayout.setVisibility(View.VISIBLE);

                    holder.signInLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                            StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SIGN_IN");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/signin")
                                    .withInt("loupanId", bean.getLoupan_id())
                                    .withString("key_hft_mobile", bean.getCustomer_mobile())
                                    .withString("referer_m", "qd")
                                    .navigation();
                        }
                    });
                } else {
                    holder.signInLayout.setVisibility(View.GONE);
                }


                // A tap anywhere on the row opens the progress detail for this order, with tag 0.
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SHOW_PROGRESS");
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfCustomerProgressDetailVC")
                                .withInt("_orderID", bean.getOrder_id())
                                .withInt("tag", 0)
                                .withString("referer_m", "ckjd")
                                .navigation();
                    }
                });


                // 委托代看
                if (null != bean.getOperate_button() && bean.getOperate_button().getCanHfSee() == 1) {
                    noOperation = false;
                    holder.entrustHfSeeButton.setVisibility(View.VISIBLE);
                    holder.entrustHfSeeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                            if (lookModel == null) {
                                lookModel = new HfLookModelBean();
                            }
                            lookModel.setOrder_id(bean.getOrder_id());
                            lookModel.setSeehouse_notice(bean.getSeehouse_notice());
                            lookModel.setSeehouse_start_time_limit(bean.getSeehouse_start_time_limit());
                            lookModel.setSeehouse_end_time_limit(bean.getSeehouse_end_time_limit());
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/selectLookModel")
                                    .withParcelable("key_hf_look_model", lookModel)
                                    .navigation();
                        }
                    });
                } else {
                    holder.entrustHfSeeButton.setVisibility(View.GONE);
                }

                // 跟进
                holder.followUpButton.setVisibility(View.GONE);

                // 二次报备
                if (null != bean.getOperate_button() && bean.getOperate_button().getCanTwoReport() == 1) {
                    noOperation = false;
                    holder.resubmitButton.setVisibility(View.VISIBLE);
                } else {
                    holder.resubmitButton.setVisibility(View.GONE);
                }

                // 申请
                if (null != bean.getOperate_button() && bean.getOperate_button().getCanSubmitApply() == 1) {
                    noOperation = false;
                    holder.commitButton.setVisibility(View.VISIBLE);
                    holder.commitButton.setText("提交申请");
                } else {
                    holder.commitButton.setVisibility(View.GONE);
                }


                // 预约看房时间
                if (null != bean.getOperate_button() && bean.getOperate_button().getCanAddSeehouse() == 1) {
                    noOperation = false;
                    holder.appointmentButton.setVisibility(View.VISIBLE);
                    holder.appointmentButton.setText("预约看房时间");
                } else if (null != bean.getOperate_button() && bean.getOperate_button().getCanUpdateSeehouse() == 1) {
                    noOperation = false;
                    holder.appointmentButton.setVisibility(View.VISIBLE);
                    holder.appointmentButton.setText("修改看房时间");
                } else {
                    holder.appointmentButton.setVisibility(View.GONE);
                }

                // The listener is attached whether or not the button is visible. isShowDialog
                // passes along whether the row also allows the entrust action.
                holder.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                        final boolean isShowDialog = null != bean.getOperate_button() && bean.getOperate_button().getCanHfSee() == 1;
                        onApplyClicked(bean.getOrder_id(), bean.getApply_btn_group(), isShowDialog);
                    }
                });

                holder.resubmitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                        StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_RE_REPORT");
                        checkReportAuth(bean);
                    }
                });
                holder.appointmentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                        // The position is read at tap time, not captured at bind time, so it
                        // follows the row if items shift. onDateSet depends on this value.
                        clickedPosition = holder.getAdapterPosition();
                        // With no existing appointment, the picker opens at the current time;
                        // otherwise it opens at the stored start, converted from seconds to
                        // milliseconds. The title shows only when both start and end are non-zero,
                        // so the first branch always passes false.
                        if (bean.getSeehouse_start_time() == 0) {
                            StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_APPOINTMENT_TIME");
                            buildTimePicker(System.currentTimeMillis(), bean.getSeehouse_start_time_limit(),
                                    bean.getSeehouse_end_time_limit(),
                                    bean.getSeehouse_start_time() != 0 && bean.getSeehouse_end_time() != 0);

                        } else {
                            buildTimePicker(bean.getSeehouse_start_time() * 1000, bean.getSeehouse_start_time_limit(),
                                    bean.getSeehouse_end_time_limit(),
                                    bean.getSeehouse_start_time() != 0 && bean.getSeehouse_end_time() != 0);
                        }

                        timePicker.show(getSupportFragmentManager(), "year_month_day_ampm");
                    }
                });
                // Only the buttons above that clear noOperation count toward showing the button
                // block.
                if (noOperation) {
                    holder.btnBlock.setVisibility(View.GONE);
                } else {
                    holder.btnBlock.setVisibility(View.VISIBLE);
                }
            }
        }

        private void requestQrCode(int orderId, int loupanId) {
            // The loading indicator is dismissed in onFinal, after either outcome.
            showDefaultLoading();
            app.getHaofangtuoApi().getQrCodeLink(orderId, loupanId, new HttpCallback<QrcodeLinkBean>() {
                @Override
                public void onFinal() {
                    super.onFinal();
                    dismissLoading();
                }

                @Override
                public void onSuccess(int statusCode, String msg, QrcodeLinkBean data, HttpResult<QrcodeLinkBean> response) {
                    if (null != data) {
                        showQrcodeDialog(data);
                    }
                }

                @Override
                public void onFailure(int statusCode, String errMsg, PaHttpException rawEx) {
                    showAlert(errMsg);
                }
            });
        }

        private void onApplyClicked(int orderId, NewHouseApplyBtnGroupBean btnGroup, boolean isShowDialog) {
            // A row with no button group does nothing on tap.
            if (null == btnGroup) {
                return;
            }
            // A non-empty see entry wins: it goes straight to the apply-see screen with the order
            // id widened to long, and no sheet is shown.
            if (!TextUtils.isEmpty(btnGroup.getSee())) {
                StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SUB_APPLY");
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplySeeHouseVC")
                        .withLong("_appointmentID", (long) orderId)
                        .withBoolean("isShowDialog", isShowDialog)
                        .withString("referer_m", "dksq")
                        .greenChannel()
                        .navigation();
                return;
            }

            showApplyTypes(btnGroup, orderId);
        }

        private void showApplyTypes(NewHouseApplyBtnGroupBean btnGroup, long orderId) {
            // Entries are added in a fixed order with codes 2, 3 and 4, the codes
            // BottomSheetAdapter switches on. An empty result shows an alert and opens no sheet.
            List<CustomeGroupBean> groupBeans = new ArrayList<>();
            if (!TextUtils.isEmpty(btnGroup.getPledged())) {
                groupBeans.add(new CustomeGroupBean(2, btnGroup.getPledged()));
            }
            if (!TextUtils.isEmpty(btnGroup.getSubscription())) {
                groupBeans.add(new CustomeGroupBean(3, btnGroup.getSubscription()));
            }
            if (!TextUtils.isEmpty(btnGroup.getSigning())) {
                groupBeans.add(new CustomeGroupBean(4, btnGroup.getSigning()));
            }
            if (groupBeans.size() == 0) {
                showAlert("无法申请，该报备已结束或您已申请");
                return;
            }

            if (applyDialog == null) {
                applyDialog = new BottomSheetDialog(activity);
                applyDialog.setContentView(applyListView);
            }
            // Items and order id are replaced and the adapter notified before the sheet is shown,
            // so it never shows the previous row's options.
            applyAdapter.setItems(groupBeans, orderId);
            applyAdapter.notifyDataSetChanged();

            setApplyDialogVisible(true);
        }

        @Override
        public int getItemCount() {
            return null != reports ? reports.size() : 0;
        }

        /**
         * Each view is looked up once per inflated item and reused on every bind.
         */
        public class ReportViewHolder extends RecyclerView.ViewHolder {
            TextView customerName;
            TextView customerPhone;
            IconFontTextView customerPhoneIcon;
            TextView orderStatus;
            TextView loupanName;
            TextView protectTime;
            TextView protectDesc;
            TextView seeHouseTime;
            TextView sellerName;
            TextView reportName;
            IconFontTextView visitingCardIcon;
            TextView qrcodeButton;
            IconFontTextView signInIcon;
            TextView followUpButton;
            TextView appointmentButton;
            TextView commitButton;
            TextView resubmitButton;
            LinearLayout scanLayout;
            LinearLayout signInLayout;
            TextView statusTime;
            LinearLayout reportPeopleLayout;

            //委托带看部分
            LinearLayout hfSeeLayout;
            TextView hfSeePeopleName;
            IconFontTextView hfSeePhoneIcon;
            TextView entrustEndTime;
            TextView entrustHfSeeButton;
            //代客报备
            TextView replaceReportButton;
            //代客看房
            TextView hfReplaceSeeButton;
            LinearLayout itemLayout;
            //按钮区域
            RelativeLayout btnBlock;

            public ReportViewHolder(View itemView) {
                super(itemView);
                customerName = (TextView) itemView.findViewById(R.id.tv_report_customer_name);
                customerPhone = (TextView) itemView.findViewById(R.id.tv_report_customer_phone);
                customerPhoneIcon = (IconFontTextView) itemView.findViewById(R.id.tv_report_customer_phone_icon);
                orderStatus = (TextView) itemView.findViewById(R.id.tv_report_order_status);
                loupanName = (TextView) itemView.findViewById(R.id.tv_report_loupan_name);
                protectTime = (TextView) itemView.findViewById(R.id.tv_protect_time);
                protectDesc = (TextView) itemView.findViewById(R.id.tv_protect_desc);
                seeHouseTime = (TextView) itemView.findViewById(R.id.tv_see_house_time);
                sellerName = (TextView) itemView.findViewById(R.id.tv_report_seller);
                reportName = (TextView) itemView.findViewById(R.id.tv_report_name);
                visitingCardIcon = (IconFontTextView) itemView.findViewById(R.id.tv_visiting_card_icon);
                qrcodeButton = (TextView) itemView.findViewById(R.id.tv_saoma_qiandao_picture);
                signInIcon = (IconFontTextView) itemView.findViewById(R.id.tv_sign_in_picture);
                followUpButton = (TextView) itemView.findViewById(R.id.genjin_btn);
                appointmentButton = (TextView) itemView.findViewById(R.id.baobei_order_date_button);
                commitButton = (TextView) itemView.findViewById(R.id.baobei_order_commit_button);
                resubmitButton = (TextView) itemView.findViewById(R.id.baobei_order_resubmmit_button);
                scanLayout = (LinearLayout) itemView.findViewById(R.id.ll_daikan_saoma);
                signInLayout = (LinearLayout) itemView.findViewById(R.id.ll_sign_in);
                statusTime = (TextView) itemView.findViewById(R.id.tv_report_status_time);
                reportPeopleLayout = (LinearLayout) itemView.findViewById(R.id.ll_report_people_info);

                hfSeeLayout = (LinearLayout) itemView.findViewById(R.id.ll_hf_see_house_people);
                hfSeePeopleName = (TextView) itemView.findViewById(R.id.tv_hf_see_people_name);
                hfSeePhoneIcon = (IconFontTextView) itemView.findViewById(R.id.hf_see_people_phone_icon);
                entrustEndTime = (TextView) itemView.findViewById(R.id.tv_entrust_see_end_time);
                entrustHfSeeButton = (TextView) itemView.findViewById(R.id.baobei_entrust_hf_see_button);
                replaceReportButton = (TextView) itemView.findViewById(R.id.tv_replace_report);
                hfReplaceSeeButton = (TextView) itemView.findViewById(R.id.tv_hf_replace_see);

                itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_baobei_house_list);
                btnBlock = (RelativeLayout) itemView.findViewById(R.id.rl_btn_block);
            }
        }
    }


    /**
     * Lists the apply types for one order in the bottom sheet. Its items and the order id are
     * always replaced together through setItems.
     */
    class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.BottomSheetViewHolder> {
        private List<CustomeGroupBean> items;
        private long appointmentId;

        public BottomSheetAdapter() {
        }

        private void setItems(List<CustomeGroupBean> items, long appointmentId) {
            this.items = items;
            this.appointmentId = appointmentId;
        }

        @Override
        public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(BottomSheetViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public BottomSheetViewHolder inflateItem(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false);
            return new BottomSheetViewHolder(itemView);
        }

        public void bindItem(final BottomSheetViewHolder holder, int position) {
            final CustomeGroupBean bean = items.get(position);
            if (null == bean) {
                return;
            }
            holder.titleView.setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, NewHouseReportListActivity.class);
                    // The code picks the apply route. Each route receives appointmentId and its
                    // own referer value and uses greenChannel, which skips ARouter interceptors. A
                    // code without a case only closes the sheet.
                    switch (bean.getCode()) {
                        case 1:
                            StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SUB_SEE");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplySeeHouseVC")
                                    .withLong("_appointmentID", appointmentId)
                                    .withString("referer_m", "dksq")
                                    .greenChannel()
                                    .navigation();
                            break;
                        case 2:
                            StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SUB_CONFESS");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplyPayVC")
                                    .withLong("_appointmentID", appointmentId)
                                    .withString("referer_m", "rcsq")
                                    .greenChannel()
                                    .navigation();

                            break;
                        case 3:
                            StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SUB_SUBSCRIBE");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplySubscribeVC")
                                    .withLong("_appointmentID", appointmentId)
                                    .withString("referer_m", "rgsq")
                                    .greenChannel()
                                    .navigation();
                            break;
                        case 4:
                            StatisHelper.onEventPa("CUSTOMER_CLICK_LIST_SUB_SIGN");
                            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/xfApplySignUpVC")
                                    .withLong("_appointmentID", appointmentId)
                                    .withString("referer_m", "qysq")
                                    .greenChannel()
                                    .navigation();
                            break;
                    }
                    // Runs for every tapped entry, matched or not, so the sheet closes after each
                    // choice.
                    setApplyDialogVisible(false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class BottomSheetViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public BottomSheetViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.text);
            }
        }
    }

}
