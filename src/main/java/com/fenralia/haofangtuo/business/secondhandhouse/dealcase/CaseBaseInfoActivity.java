/*
 * Shows the basic information of one second-hand-house deal case, fetched by the injected order
 * number: house details, the dealer and store, and the buyer and seller contact lists. onCreate
 * binds all views and their click listeners, hooks the network-error retry, then calls
 * loadCaseDetail. The success callback of loadCaseDetail stores the response in caseDetail and the
 * edit permission in canEdit before filling the views. Tapping a section opens an edit screen with
 * a request code, and onActivityResult reloads the case when that screen returns, so the page
 * reflects the edits. Edit taps are ignored until a case has loaded, and each one shows a toast
 * when editing is not allowed.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.dealcase;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welvilio.agent.android.harvest.ActivityInfo;
import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.CaseDetailBean;
import com.fenralia.haofangtuo.api.secondhandhouse.DealCaseHouseInfoBean;
import com.fenralia.haofangtuo.api.secondhandhouse.ModifyTransactionInfoBean;
import com.fenralia.haofangtuo.api.secondhandhouse.SecondBuyerListBean;
import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.http.HttpCallback;
import com.fenralia.haofangtuo.widget.FullListView;
import com.fenralia.haofangtuo.widget.baselistadapter.ListCommonAdapter;
import com.fenralia.haofangtuo.widget.baselistadapter.ViewHolder;
import com.fenralia.http.PaHttpException;
import com.fenralia.http.response.HttpResult;

/**
 * desc: 二手房成交案例详情-案例信息
 *
 */
@Instrumented()
@Route(path = "/view/CasebInfo")
public class CaseBaseInfoActivity extends BaseHftTitleActivity {

    /**
     * Injected from the "order_no" extra; used for the detail request, for analytics, and for the
     * house and contact edit screens.
     */
    @Autowired(name = "order_no")
    String orderNo;

    TextView originalNoText; // 编号
    TextView regionalPlateText; // 所在板块
    TextView propertyAddressText; // 物业地址
    TextView certificateAddressText; // 证件地址
    TextView certificateNoText; // 证件编号
    TextView buildingAreaText; // 建筑面积
    TextView dealSourceText; // 成交来源

    TextView dealerNameText; // 成交人
    TextView affiliatedStoreText; // 所属门店
    TextView managerInfoIc, houseInfoIc;

    private View houseRoot;
    private View managerRoot;
    private View buyerRoot;
    private View sellerRoot;
    View networkErrorView;

    FullListView buyerList; // 买家列表
    FullListView sellerList; // 卖家列表

    private ListCommonAdapter buyerAdapter; // 买家适配器
    private ListCommonAdapter sellerAdapter; // 卖家适配器

    /**
     * Last successfully loaded case; it stays null until the first load succeeds, which
     * onSectionClick relies on to ignore early taps.
     */
    private CaseDetailBean caseDetail;
    /**
     * Replaced on each successful load by whether can_edit_case equals 1, e.g. a value of 0 gives
     * false and blocks every edit branch.
     */
    private boolean canEdit = true; // 是否可编辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // View lookup must come first, because initErrorView passes networkErrorView and the
        // callback of loadCaseDetail writes to the text views.
        getListParamBuilder();
        getWindow().setBackgroundDrawable(null);
        initErrorView();
        loadCaseDetail();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        if (!TextUtils.isEmpty(orderNo)) {
            StatisHelper.recordPageParameter("order_id", orderNo);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 comes from the buyer and seller screens and reloads whatever the result
        // code is, while codes 1 (dealer) and 3 (house) reload only on RESULT_OK.
        if (requestCode == 2) { // 修改买卖家信息后重新加载
            loadCaseDetail();
        } else if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 3)) { // 修改成交人或房屋信息成功后重新加载
            loadCaseDetail();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.dealcase_binfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_binfo;
    }

    /**
     * Despite its name, this only looks up views and sets click listeners, so it must run before
     * anything uses these fields; all four section roots route to onSectionClick, which branches
     * on the view id.
     */
    private void getListParamBuilder() {
        this.regionalPlateText = (TextView) this.findViewById(R.id.regional_plate_ct); // 所属板块
        this.originalNoText = (TextView) this.findViewById(R.id.house_number_ct); // 房源编号
        this.buildingAreaText = (TextView) this.findViewById(R.id.pro_license_size_ct); // 建筑面积
        this.dealSourceText = (TextView) this.findViewById(R.id.train_source_ct); // 交易来源
        this.propertyAddressText = (TextView) this.findViewById(R.id.property_address_ct); // 物业地址
        this.dealerNameText = (TextView) this.findViewById(R.id.dealer_name);
        this.buyerList = (FullListView) this.findViewById(R.id.list_buyer_a);
        this.sellerList = (FullListView) this.findViewById(R.id.list_saller_a);
        this.certificateNoText = (TextView) this.findViewById(R.id.certificate_address_num); // 证件编号
        this.networkErrorView = this.findViewById(R.id.network_err_ly);
        this.certificateAddressText = (TextView) this.findViewById(R.id.certificate_address_ct); // 证件地址
        this.affiliatedStoreText = (TextView) this.findViewById(R.id.affiliated_store);
        this.houseRoot = this.findViewById(R.id.house_root);
        this.managerRoot = this.findViewById(R.id.manager_root);
        this.buyerRoot = this.findViewById(R.id.lin_buyer);
        this.sellerRoot = this.findViewById(R.id.lin_saller);
        houseRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaseBaseInfoActivity.class);
                onSectionClick(v);
            }
        });
        managerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaseBaseInfoActivity.class);
                onSectionClick(v);
            }
        });
        buyerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaseBaseInfoActivity.class);
                onSectionClick(v);
            }
        });
        sellerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CaseBaseInfoActivity.class);
                onSectionClick(v);
            }
        });
    }

    /**
     * Hands the error view to the base class retry binding, so networkErrorView must already be
     * assigned.
     */
    private void initErrorView() {
        // 设置网络加载失败，点击重新加载
        this.bindNetworkRetry(this.networkErrorView);
    }

    /****
     * 加载案例详情信息
     */
    private void loadCaseDetail() {
        // Loading is shown on every call, including reloads after an edit, and dismissed in
        // onFinal after success or failure.
        showLoading();
        app.getHaofangtuoApi().getCaseDetail(orderNo, new HttpCallback<CaseDetailBean>() {

            @Override
            public void onSuccess(int code, String msg, CaseDetailBean caseDetailBean, HttpResult response) {

                if (caseDetailBean != null) {
                    caseDetail = caseDetailBean;
                    // Permission comes from the operate_button part of the response, and only the
                    // value 1 allows editing.
                    canEdit = caseDetailBean.getOperate_button().getCan_edit_case() == 1;
                    bindBaseInfo();
                    // Contact lists are rebound only when both the buyer and seller lists are
                    // non-empty; if either is empty, the lists keep whatever they showed before.
                    if (caseDetailBean.getSecond_buyer_list().size() > 0 && caseDetailBean.getSecond_seller_list().size() > 0) {
                        bindContactLists();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg, PaHttpException e) {
                // On failure caseDetail keeps its previous value, so edit taps still act on the
                // last loaded data.
                showToast(msg);
            }

            @Override
            public void onFinal() {
                dismissLoading();
            }
        });
    }

    /****
     * 绑定案例基本信息
     */
    private void bindBaseInfo() {
        originalNoText.setText(caseDetail.getOriginal_no());
        regionalPlateText.setText(caseDetail.getRegional_plate());
        propertyAddressText.setText(caseDetail.getProperty_address());
        certificateAddressText.setText(caseDetail.getCertificate_address());
        certificateNoText.setText(caseDetail.getCertificate_no());
        // Appends the unit, e.g. an area of 90 shows as "90平米".
        buildingAreaText.setText(caseDetail.getBuilding_area() + "平米");
        dealSourceText.setText(caseDetail.getDeal_source_name());
        // The dealer line is the name and phone joined by a space; the store line below joins
        // company and store with a full-width hyphen.
        dealerNameText.setText(caseDetail.getManager_name()+ " " +caseDetail.getManager_phone());
        affiliatedStoreText.setText(caseDetail.getManager_company()+ "\uff0d" + caseDetail.getManager_store());
    }

    /***
     * 绑定买卖家列表信息
     */
    private void bindContactLists() {
        // Each adapter is created once; later loads only swap its data and notify, keeping the
        // same adapter attached to the list.
        if (caseDetail.getSecond_buyer_list().size() > 0) {
            if (buyerAdapter == null) {
                buyerAdapter = new ListCommonAdapter<SecondBuyerListBean>(this, R.layout.item_list_buy, caseDetail.getSecond_buyer_list()) {
                    @Override
                    protected void convert(ViewHolder holder, final SecondBuyerListBean item, int position) {
                        bindHolder(holder, item, position);
                    }

                    protected void bindHolder(ViewHolder viewHolder, SecondBuyerListBean bean, int position) {

                        // Position 0 is labelled as the main contact and the others are numbered
                        // from 2, e.g. position 1 shows "买家联系人(2)".
                        if (position == 0) {
                            viewHolder.setText(R.id.buy_conta, "买家联系人(主)");
                        } else {
                            viewHolder.setText(R.id.buy_conta, "买家联系人(" + (position + 1) + ")");
                        }
                        // 末尾行显示购房方式
                        if (caseDetail.getSecond_buyer_list().size() - 1 == position) {
                            // Only the last row shows the purchase method, e.g. with 3 buyers just
                            // position 2; the size is read from the current caseDetail rather than
                            // from the adapter's data.
                            viewHolder.setVisible(R.id.buy_way, true).setVisible(R.id.pay_way_ct, true).setText(R.id.pay_way_ct, caseDetail.getOrder_buy_desc());
                        } else {
                            viewHolder.setVisible(R.id.buy_way, false).setVisible(R.id.pay_way_ct, false);
                        }

                        viewHolder.setText(R.id.buy_conta_name, bean.getContact_customer_name() + " " + bean.getContact_customer_phone());

                    }
                };
                buyerList.setAdapter(buyerAdapter);
            } else {
                buyerAdapter.setDatas(caseDetail.getSecond_buyer_list()).notifyDataSetChanged();
            }
        }

        if (caseDetail.getSecond_seller_list().size() > 0) {
            if (sellerAdapter == null) {
                sellerAdapter = new ListCommonAdapter<SecondBuyerListBean>(this, R.layout.item_list_buy, caseDetail.getSecond_seller_list()) {
                    @Override
                    protected void convert(ViewHolder holder, final SecondBuyerListBean item, int position) {
                        bindHolder(holder, item, position);
                    }

                    protected void bindHolder(ViewHolder viewHolder, SecondBuyerListBean bean, int position) {
                        // Seller rows reuse the buyer row layout, so the buy_way label is renamed
                        // to mortgage status on every bind.
                        viewHolder.setText(R.id.buy_way, "抵押状况");
                        if (position == 0) {
                            viewHolder.setText(R.id.buy_conta, "卖家联系人(主)");
                        } else {
                            viewHolder.setText(R.id.buy_conta, "卖家联系人(" + (position + 1) + ")");
                        }
                        // As with buyers, only the last seller row shows the value, here the
                        // mortgage loan description.
                        if (caseDetail.getSecond_seller_list().size() - 1 == position) {
                            viewHolder.setVisible(R.id.buy_way, true).setVisible(R.id.pay_way_ct, true).setText(R.id.pay_way_ct, caseDetail.getMortgage_Loan_desc());
                        } else {
                            viewHolder.setVisible(R.id.buy_way, false).setVisible(R.id.pay_way_ct, false);
                        }
                        viewHolder.setText(R.id.buy_conta_name, bean.getContact_customer_name() + " " + bean.getContact_customer_phone());
                    }
                };
                sellerList.setAdapter(sellerAdapter);
            } else {
                sellerAdapter.setDatas(caseDetail.getSecond_seller_list()).notifyDataSetChanged();
            }
        }
    }

    void onSectionClick(View v) {
        // Ignores taps until a case has loaded, since every branch reads caseDetail.
        if (caseDetail == null) return;
        switch (v.getId()) {
            case R.id.house_root:
                if (canEdit) {
                    // The house edit screen gets a copy of the current house fields; the area
                    // becomes a string by concatenation, e.g. 90 becomes "90".
                    DealCaseHouseInfoBean houseInfoBean = new DealCaseHouseInfoBean();
                    houseInfoBean.setOrder_no(orderNo);
                    houseInfoBean.setRegional_plate(caseDetail.getRegional_plate()); // 板块
                    houseInfoBean.setProperty_address(caseDetail.getProperty_address()); // 物业地址
                    houseInfoBean.setCertification_address(caseDetail.getCertificate_address()); // 证件地址
                    houseInfoBean.setCertification_no(caseDetail.getCertificate_no()); // 证件编号
                    houseInfoBean.setBuilding_area("" + caseDetail.getBuilding_area()); // 建筑面积
                    // Request code 3 makes onActivityResult reload the case on RESULT_OK.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/view/modifyHouseinfo").withString("referer_m", "fwxx")
                            .withParcelable("houseinfo", houseInfoBean)
                            .navigation(this, 3);
                } else {
                    showToast("没有修改房屋的权限");
                }
                break;
            case R.id.manager_root:
                if (canEdit) {
                    ModifyTransactionInfoBean transactionInfoBean = new ModifyTransactionInfoBean();
                    // Unlike the house branch, the order number here comes from the loaded case
                    // rather than from the injected field; numeric ids are turned into strings by
                    // concatenation.
                    transactionInfoBean.setOrder_no(caseDetail.getOrder_no());
                    transactionInfoBean.setManager_id(caseDetail.getManager_user_id() + "");
                    transactionInfoBean.setManager_name(caseDetail.getManager_name());
                    transactionInfoBean.setManager_mobile(caseDetail.getManager_phone());
                    transactionInfoBean.setManager_company(caseDetail.getManager_company());
                    transactionInfoBean.setManager_department(caseDetail.getManager_store());
                    transactionInfoBean.setDeal_source_name(caseDetail.getDeal_source_name());
                    transactionInfoBean.setDeal_source(caseDetail.getDeal_source() + "");
                    // Request code 1, which is reloaded on RESULT_OK.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/modifytransactioninfo").withString("referer_m", "cjxx")
                            .withParcelable("transactioninfo", transactionInfoBean)
                            .navigation(CaseBaseInfoActivity.this, 1);
                } else {
                    showToast("没有修改成交人的权限");
                }
                break;
            case R.id.lin_buyer:
                if (canEdit) {
                    // Buyer and seller share one edit route and request code 2 and are told apart
                    // by contact_type; the whole loaded case is passed as a Parcelable.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/modifysallerinfo").withString("referer_m", "mjxx")
                            .withParcelable("casedetail", caseDetail)
                            .withInt("contact_type", 1)  // buyer:1, seller:2
                            .withString("order_no", orderNo)
                            .navigation(this, 2);
                } else {
                    showToast("没有修改买家信息的权限");
                }
                break;
            case R.id.lin_saller:
                if (canEdit) {
                    // Same route as the buyer branch but with contact_type 2; any return from it
                    // reloads the case.
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                            .build("/view/modifysallerinfo").withString("referer_m", "mjxx")
                            .withParcelable("casedetail", caseDetail)
                            .withInt("contact_type", 2) // buyer:1, seller:2
                            .withString("order_no", orderNo)
                            .navigation(this, 2);
                } else {
                    showToast("没有修改卖家信息的权限");
                }
                break;

        }
    }
}
