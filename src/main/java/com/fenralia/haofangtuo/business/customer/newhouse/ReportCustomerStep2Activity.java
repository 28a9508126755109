/*
 * Second step of reporting a new-house customer. It shows the customer's name and mobile, the
 * remaining report quota, and the chosen loupans, each with an optional viewing time, and then
 * submits the report. On start it fetches detail for the loupan passed in, which becomes the row
 * that cannot be deleted. More loupans come back from another screen under request code 1 and are
 * re-fetched and merged. `selectedHouses` is the shared list read by the adapter, by submit and by
 * the time picker (through `clickedPosition`). Submitting runs an auth check. If authorised, it
 * opens the result screen (request 3) and binds the apply; otherwise it opens the agreement screen
 * (request 4).
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofang.statsdk.statis.StatisProxy;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HaofangtuoApi;
import com.fenralia.haofangtuo.api.condotour.CustomerApplyBean;
import com.fenralia.haofangtuo.api.customer.newhouse.NewHouseCustomerDetailBean;
import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.order.BaobeiNumberBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseBean;
import com.fenralia.haofangtuo.api.order.IntentionHouseData;
import com.fenralia.haofangtuo.api.order.NewHouseCustomerReportBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.newhouse.newversion.CheckXfAuthBean;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.haofangtuo.widget.timepickerdialog.HftTimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;
import com.fenralia.util.DateUtil;
import com.fenralia.util.JsonUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/view/newHouseReportCustomerStepTwo")
@Instrumented
public class ReportCustomerStep2Activity extends BaseHftTitleActivity implements OnDateSetListener {
    RecyclerView recyclerView;
    TextView nameText;
    TextView phoneText;
    TextView addMoreText;
    Button submitButton;
    private LinearLayout addLayout;
    TextView numberText;
    private IconFontTextView addIcon;
    private RecyclerView.Adapter adapter;
    /**
     * Adapter position of the row whose time button or delete was last confirmed; `onDateSet`
     * writes into this index, so it must still point at that row when the picker returns.
     */
    private int clickedPosition;
    @Autowired(name = "hft_page_reference")
    String pageReference;
    private HftTimePickerDialog timePickerDialog;
    //来源
    @Autowired(name = "source")
    String source = "";

    //预约看房时长（秒）
    private long seeHouseDuration = 3600;

    @Autowired(name = "name")
    String customerName;
    @Autowired(name = "key_hft_mobile")
    String customerMobile;
    @Autowired(name = "key_loupan")
    HftLoupanBean loupan;
    @Autowired(name = "city")
    CityBean city;

    //余的可报备楼盘个数 默认0
    private int remainingReportCount;

    @Autowired(name = "apply_id")
    int applyId;

    //传入的客户信息
    @Autowired(name = "key_customer")
    NewHouseCustomerDetailBean customerDetail;

    //默认带入楼盘Id，不可删除
    private int defaultLoupanId;

    //选中楼盘id
    private String loupanIds = "";

    //获取当前客户报备所需信息
    private ArrayList<IntentionHouseBean> selectedHouses = new ArrayList<>();

    /**
     * Last successful loupan response; forwarded to the agreement screen when the auth check is
     * not passed.
     */
    private IntentionHouseData intentionHouseData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        initViews();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    void setupViews() {
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.hft_report_customer_recycler_view);
        nameText = (TextView) findViewById(R.id.report_customer_step2_name_tv);
        phoneText = (TextView) findViewById(R.id.report_customer_step2_phone_tv);
        addMoreText = (TextView) findViewById(R.id.hft_report_customer_add_more);
        submitButton = (Button) findViewById(R.id.hft_report_customer_sub_btn);
        numberText = (TextView) findViewById(R.id.report_customer_number_tv);
        addIcon = (IconFontTextView) findViewById(R.id.hft_report_customer_add_icon);
        addLayout = (LinearLayout) findViewById(R.id.hft_report_customer_add_ll);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep2Activity.class);
                openAddLoupan();
                StatisProxy.onEventPa("XF_CLICK_REPORTCUS_ADDLOUPAN");
            }
        });

        nameText.setText(customerName);
        phoneText.setText(customerMobile);

        titlePageLabelTv.setText(getString(R.string.hft_report_customer_label));
        rightTv.setVisibility(View.GONE);

        // Seeds `loupanIds` from the passed loupan and starts the default load; with no loupan the
        // list starts empty.
        getListParamBuilder();

        // The adapter must exist before any load callback reaches `mergeLoupanData`, which
        // notifies it.
        initAdapter();

        loadCustomerNumber();

        //提交
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep2Activity.class);
                submitReport();

                StatisProxy.onEventPa("XF_CLICK_REPORTCUS_CONFIRM");
            }
        });
    }

    public void getListParamBuilder() {

        if (loupan != null) {
            loupanIds = String.valueOf(loupan.getiLoupanID());
            loadLoupanDetail(true);
        }
    }

    /**
     * Hands the current selection and remaining quota to the picker screen; `onActivityResult`
     * handles request 1 with result code 2 and the "selected_houses" extra.
     */
    void openAddLoupan() {
        //用于报备添加楼盘获取楼盘
        ARouter.getInstance().build("/view/addIntentionHouseList")
                .withParcelable("loupan", loupan)
                .withParcelableArrayList("selectedHouses", selectedHouses)
                .withInt("baobeinumber", remainingReportCount)
                .withString("customer_mobile", customerMobile)
                .withString("referer_m", "tjlp")
                .navigation(ReportCustomerStep2Activity.this, 1);
    }

    /**
     * 提交报备
     */
    public void submitReport() {
        NewHouseCustomerReportBean reportBean = new NewHouseCustomerReportBean();
        reportBean.setsCustName(customerName);
        reportBean.setsCustMobile(customerMobile);

        reportBean.setsFilingName(userInfo.getsName());
        reportBean.setsFilingTel(userInfo.getsMobile());

        //存储选中的楼盘实体类
        ArrayList<IntentionHouseBean> seeHouseTime = new ArrayList();

        // Only rows with both a start and an end time go into the viewing-time JSON; if none
        // qualify, an empty string is sent.
        if (selectedHouses != null && selectedHouses.size() > 0) {
            for (IntentionHouseBean item : selectedHouses) {
                if (item.getSeehouse_start_time() != 0 && item.getSeehouse_end_time() != 0) {
                    seeHouseTime.add(item);
                }
            }
        }

        //获取选中楼盘的看房时间，若无 则传空
        reportBean.setsSeeHouseTime(seeHouseTime.size() > 0 ? JsonUtil.toJson(seeHouseTime) : "");

        //获取选中楼盘,如若双选，则逗号分隔
        reportBean.setiItemNO(joinLoupanIds(selectedHouses));
        reportBean.setCityId(String.valueOf(userInfo.getiCityID()));
        reportBean.setiApplyID(applyId);

        showDefaultLoading();
        HaofangtuoApi.getInstance().checkXfAuthNew(source, reportBean, new HttpCallback<CheckXfAuthBean>() {
            @Override
            public void onSuccess(int code, String msg, CheckXfAuthBean data, HttpResult result) {
                dismissLoading();
                // Null data only dismisses loading. `isXfAuth` equal to 1 leads to the result
                // screen plus binding; any other value sends the last loupan response to the
                // agreement screen.
                if (data != null) {
                    if (data.isXfAuth() == 1) {
                        openReportResult(data);
                        bindApplyReport(data);
                    } else {
                        ARouter.getInstance().build("/view/sendAgreement")
                                .withParcelable("key_hft_send_agreement_info", data)
                                .withParcelable("key_hft_send_agreement_data", intentionHouseData)
                                .navigation(ReportCustomerStep2Activity.this, 4);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                dismissLoading();
                // Error code 350715 shows the fixed "already reported" text; every other code
                // shows the server message.
                if (code == 350715) {
                    showAlert("该楼盘已报备");
                } else {
                    showAlert(msg);
                }
            }

            @Override
            public void onFinal() {
                super.onFinal();
                // Loading is dismissed in `onSuccess`/`onFailure` and again here.
                dismissLoading();
            }
        });
    }

    /**
     * 绑定报备
     */
    private void bindApplyReport(CheckXfAuthBean data) {
        // Sends the report items as JSON, or "" when the data, its list or the list's contents are
        // absent.
        String reportItem = "";
        if (data != null && data.getReportItems() != null && data.getReportItems().size() > 0) {
            reportItem = JsonUtil.toJson(data.getReportItems());
        }
        // Both outcomes of the bind call are ignored; the result screen has already been opened by
        // the caller.
        app.getHaofangtuoApi().getApplyBindReport(applyId, reportItem, new HttpCallback<CustomerApplyBean>() {
            @Override
            public void onSuccess(int code, String msg, CustomerApplyBean data, HttpResult result) {
                //绑定结果不做处理
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {

            }
        });

    }

    /**
     * Request code 3 matches the branch in `onActivityResult` that passes result codes 3 or 4 back
     * and finishes.
     */
    private void openReportResult(CheckXfAuthBean data) {
        ARouter.getInstance().build("/view/newHouseReportResulte")
                .withParcelable("key_report_result_data", data)
                .withParcelableArrayList("key_reslute_report_loupans", data.getList())
                .withString("referer_m", "")
                .navigation(ReportCustomerStep2Activity.this, 3);
    }

    /**
     * 拼接楼盘ID
     */
    public String joinLoupanIds(ArrayList<IntentionHouseBean> houseBeanList) {
        // A comma goes only between ids, so [5, 9] gives "5,9", one id gives "5", and a null or
        // empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (houseBeanList != null) {
            int size = houseBeanList.size();
            for (int i = 0; i < size; i++) {
                IntentionHouseBean item = houseBeanList.get(i);
                int id = item.getLoupan_id();
                if (i == size - 1) {
                    sb.append(id);
                } else {
                    sb.append(id).append(",");
                }
            }
        }
        LogUtil.log("reportlog", "选中房源id字符串：" + sb.toString());
        return sb.toString();
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();

        openModifyIntention();
    }

    /**
     * Reached only through `onRightClick`, while `initViews` hides `rightTv`. The row count is
     * passed as "key_index", with no request code.
     */
    private void openModifyIntention() {
        ARouter.getInstance().build("/view/newHouseReportCustomerModifyIntention")
                .withInt("key_index", adapter.getItemCount())
                .withParcelable("city", city)
                .withString("key_loupan", null)
                .withString("referer_m", "tjlp")
                .navigation();
    }

    void initAdapter() {
        // The adapter reads `selectedHouses` directly, so every change to that list must be
        // followed by a notify call, as the delete, merge and clear paths do.
        adapter = new RecyclerView.Adapter() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindItemViewHolder((ReportItemViewHolder) holder, position);
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return createItemViewHolder(parent, viewType);
            }

            public ReportItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(ReportCustomerStep2Activity.this).inflate(R.layout.item_report_ctr_new_house_intention_layout, parent, false);
                ReportItemViewHolder viewHolder = new ReportItemViewHolder(view);
                return viewHolder;
            }

            public void bindItemViewHolder(final ReportItemViewHolder holder, int position) {
                final IntentionHouseBean item = selectedHouses.get(position);
                // District name first, then block name; if both are empty, the line reads "City·"
                // with nothing after the dot.
                String district = "";
                if (!TextUtils.isEmpty(item.getDistrict_name())) {
                    district = item.getDistrict_name();
                }

                if (TextUtils.isEmpty(district)) {
                    if (!TextUtils.isEmpty(item.getBlock_name())) {
                        district = item.getBlock_name();
                    }
                }

                holder.cityText.setText(item.getCity_name() + "·" + district);
                holder.loupanText.setText(item.getComm_name());//楼盘名称

                // Rows whose id differs from the passed loupan, or all rows when no loupan was
                // passed, are made non-clickable.
                if (loupan != null) {
                    if (item.getLoupan_id() != loupan.getiLoupanID()) {
                        holder.itemView.setClickable(false);
                    }
                } else {
                    holder.itemView.setClickable(false);
                }

                //设置预约时间，结束时间为开始时间+1h
                if (item.getSeehouse_start_time() != 0 && item.getSeehouse_end_time() != 0) {
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeDetailText.setText(DateUtil.format(item.getSeehouse_start_time() * 1000, "yyyy-MM-dd HH:mm~") + DateUtil.format(item.getSeehouse_end_time() * 1000, "HH:mm")); //看房时间
                    holder.modifyTimeText.setText("修改看房时间");
                    holder.modifyTimeText.setTextColor(getResources().getColor(R.color.orange_fcb95c));
                    holder.modifyTimeText.setBackgroundResource(R.drawable.background_big_corner_border_fcb95c);
                } else {
                    holder.timeText.setVisibility(View.GONE);
                    holder.timeDetailText.setText("");
                    holder.modifyTimeText.setText("预约看房时间");
                    holder.modifyTimeText.setTextColor(getResources().getColor(R.color.orange_ff8447));
                    holder.modifyTimeText.setBackgroundResource(R.drawable.background_big_corner_border_ff8447);
                }

                // The default loupan cannot be deleted. Its listener is cleared explicitly because
                // a recycled holder may carry one from another row.
                if (item.getLoupan_id() != defaultLoupanId) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showConfirmDialog("提示", "是否删除该楼盘?", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep2Activity.class);
                                    if (selectedHouses != null) {
                                        // The position is read when the user confirms, not when
                                        // the row was bound, because earlier removals shift rows.
                                        // Removing the last row disables submit.
                                        clickedPosition = holder.getAdapterPosition();
                                        selectedHouses.remove(clickedPosition);
                                        adapter.notifyItemRemoved(clickedPosition);
                                        //控制button是否可点击
                                        if (selectedHouses != null && selectedHouses.size() > 0) {
                                            setAutoCheck(true);
                                        } else {
                                            setAutoCheck(false);
                                        }

                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep2Activity.class);
                                    dismissConfirm();
                                }
                            });
                            return true;
                        }
                    });
                } else {
                    holder.itemView.setOnLongClickListener(null);
                }
                holder.modifyTimeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ReportCustomerStep2Activity.class);
                        // Records the row for `onDateSet` before the picker opens.
                        clickedPosition = holder.getAdapterPosition();
                        //设置默认开始结束时间
                        if (item.getSeehouse_start_time() == 0) {
                            initTimePicker(System.currentTimeMillis(), item.getSeehouse_start_time_limit(), item.getSeehouse_end_time_limit(),
                                    (item.getSeehouse_start_time() != 0 && item.getSeehouse_end_time() != 0));
                        } else {
                            initTimePicker(item.getSeehouse_start_time() * 1000, item.getSeehouse_start_time_limit(), item.getSeehouse_end_time_limit(),
                                    (item.getSeehouse_start_time() != 0 && item.getSeehouse_end_time() != 0));
                        }
                        timePickerDialog.show(getSupportFragmentManager(), "year_month_day_ampm");
                    }
                });
            }

            @Override
            public int getItemCount() {
                return selectedHouses.size();
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setAdapter(adapter);
    }


    private class ReportItemViewHolder extends RecyclerView.ViewHolder {
        TextView cityText;
        TextView loupanText;
        TextView timeDetailText;
        TextView modifyTimeText;
        TextView timeText;

        public ReportItemViewHolder(View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.item_report_ctr_intention_city_tv);
            loupanText = itemView.findViewById(R.id.item_report_ctr_intention_loupan_tv);
            timeDetailText = itemView.findViewById(R.id.item_report_ctr_intention_time_detail_tv);
            modifyTimeText = itemView.findViewById(R.id.item_report_ctr_modify_time_tv);
            timeText = itemView.findViewById(R.id.item_report_ctr_intention_time_tv);
        }
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.hft_report_customer_label);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName(), this.getClass().getName());
        // Re-syncs the submit button with the list each time the screen returns, including after
        // the picker screen.
        super.onResume();

        //控制button是否可点击
        if (selectedHouses.size() > 0) {
            setAutoCheck(true);
        } else {
            setAutoCheck(false);
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @SuppressLint("NewApi")
    public void setAutoCheck(boolean isAutoCheck) {
        if (isAutoCheck) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `RESULT_OK` from any child closes this screen with `RESULT_OK`. The checks below still
        // run, so an OK result from request 1 would not reach the reload branch, since that branch
        // needs result code 2.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finishActivity();
        }
        if (requestCode == 1) {
            if (resultCode == 2) {
                // A non-empty returned list replaces the id string and is re-fetched with
                // `isDefault` false, keeping `defaultLoupanId`. An empty or missing list clears
                // the whole selection.
                ArrayList<IntentionHouseBean> houseBeanList = data.getParcelableArrayListExtra("selected_houses");
                if (houseBeanList != null && houseBeanList.size() > 0) {
                    loupanIds = joinLoupanIds(houseBeanList);
                    loadLoupanDetail(false);
                } else {
                    clearSelection();
                }
            }
        }
        // Result codes 3 and 4 from the result or agreement screens are passed up unchanged and
        // this screen finishes.
        if (resultCode == 3 || resultCode == 4) {
            setResult(resultCode);
            finish();
        }

    }

    /**
     * Empties the ids and rows, refreshes the list, and ends with submit disabled.
     */
    private void clearSelection() {
        loupanIds = "";
        selectedHouses.clear();
        adapter.notifyDataSetChanged();
        if (selectedHouses.size() > 0) {
            setAutoCheck(true);
        } else {
            setAutoCheck(false);
        }
    }

    void loadLoupanDetail(final boolean isDefault) {
        showDefaultLoading();
        HaofangtuoApi.getInstance().getLoupanById(loupanIds, new HttpCallback<IntentionHouseData>() {
            @Override
            public void onSuccess(int code, String msg, IntentionHouseData data, HttpResult result) {
                // Only non-null data is merged, but `loupanIds` is reset on every success. A
                // failure keeps it and shows the server message.
                if (data != null) {
                    intentionHouseData = data;
                    mergeLoupanData(data);
                    if (isDefault) {
                        // The default id comes from the first returned row, not from the passed
                        // loupan's id, so it follows the server's ordering.
                        if (data.getList() != null && data.getList().size() > 0) {
                            defaultLoupanId = data.getList().get(0).getLoupan_id();
                        }
                    }
                }
                //重置loupanIds
                loupanIds = "";
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    /**
     * 获取客户可报备
     */
    void loadCustomerNumber() {
        showDefaultLoading();
        HaofangtuoApi.getInstance().getNewHouseCustomerNumber(customerMobile, new HttpCallback<BaobeiNumberBean>() {
            @Override
            public void onSuccess(int code, String msg, BaobeiNumberBean data, HttpResult result) {
                if (data != null) {
                    numberText.setVisibility(View.VISIBLE);
                    showRemainingCount(data);
                }

            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                numberText.setVisibility(View.GONE);
                showAlert(msg);
            }

            @Override
            public void onFinal() {
                super.onFinal();
                dismissLoading();
            }
        });
    }

    /**
     * 展现报备楼盘个数
     */
    private void showRemainingCount(BaobeiNumberBean data) {
        // Remaining quota is min(once limit, total − reserved), clamped at 0. Example: limit 3,
        // total 10, reserved 8 gives min(3, 2) = 2. Reserved above total gives a negative value,
        // which becomes 0.
        remainingReportCount = Math.min(data.getOnce_report_max(), data.getTotal_count() - data.getReserved_count());
        //展示剩余报备楼盘数量
        if (remainingReportCount < 0) {
            remainingReportCount = 0;
        }
        numberText.setText(" 还能报备" + remainingReportCount + "个楼盘");
        // When reserved equals total, the count text is replaced by the limit message carrying the
        // total.
        if (data.getReserved_count() == data.getTotal_count()) {
            numberText.setText("无法报备，已达到" + data.getTotal_count() + "个楼盘上限");
        }
    }


    /**
     * The server list replaces the selection, and viewing times are copied from existing rows with
     * the same id, so a re-fetch keeps booked times. Rows absent from the response are dropped. A
     * null list leaves the selection unchanged but still refreshes it.
     */
    private void mergeLoupanData(IntentionHouseData data) {
        if (selectedHouses != null && data.getList() != null) {
            List<IntentionHouseBean> tempBeanList = data.getList();
            for (IntentionHouseBean bean : tempBeanList) {
                int loupanId = bean.getLoupan_id();
                for (IntentionHouseBean inner : selectedHouses) {
                    if (inner.getLoupan_id() == loupanId) {
                        bean.setSeehouse_start_time(inner.getSeehouse_start_time());
                        bean.setSeehouse_end_time(inner.getSeehouse_end_time());
                    }
                }
            }

            selectedHouses.clear();
            selectedHouses.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        if (selectedHouses.size() > 0) {
            setAutoCheck(true);
        } else {
            setAutoCheck(false);
        }
    }

    /**
     * 初始化时间选择器
     *
     * @param titleIsShow  是否显示取消预约标题
     */
    private void initTimePicker(long currentTime, long hftBeginDate, long hftEndDate, boolean titleIsShow) {
        // The limits arrive in seconds and are scaled to milliseconds for the enabled-day range.
        // The dialog calls back into this activity's `onDateSet`.
        timePickerDialog = new HftTimePickerDialog.Builder()
                .setThemeColor(getResources().getColor(R.color.white))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.gray_a3a3a3))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.orange_ff8447))
                .setCancelStringId("关闭")
                .setTitleStringId("取消当前预约")
                .setTitleIsShow(titleIsShow)
                .setCallBack(this).setCyclic(false)
                .setCurrentMillseconds(currentTime)
                .setEnableDay(hftBeginDate * 1000, hftEndDate * 1000).build();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Converts the picked milliseconds to seconds and sets end to start + `seeHouseDuration`.
        // For example, 7,200,000 ms gives start 7200 and end 10800.
        IntentionHouseBean item = selectedHouses.get(clickedPosition);
        item.setSeehouse_start_time(millseconds / 1000);
        selectedHouses.get(clickedPosition).setSeehouse_end_time(millseconds / 1000 + seeHouseDuration);

        adapter.notifyItemChanged(clickedPosition);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_customer_step2;
    }
}
